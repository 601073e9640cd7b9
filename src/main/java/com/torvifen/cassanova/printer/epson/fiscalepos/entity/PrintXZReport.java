package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Prints the X report followed by the daily closure.
 */
@Root(name = "printXZReport")
public class PrintXZReport extends Operator {

    @Override
    public PrintXZReport setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }
}
