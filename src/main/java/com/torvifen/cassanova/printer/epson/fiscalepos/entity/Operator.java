package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;

/**
 * An operation sent to the fiscal printer; operator is the cashier number it runs under.
 */
public abstract class Operator {

    @Attribute(name = "operator", required = false)
    private Long operator;

    public Long getOperator() {
        return operator;
    }

    public Operator setOperator(Long operator) {
        this.operator = operator;
        return this;
    }
}
