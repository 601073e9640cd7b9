/*
 * Maps the printZReport element, whose only attribute is the inherited operator; the override
 * narrows the return type so chained calls keep PrintZReport.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Prints the daily closure (Z report).
 */
@Root(name = "printZReport")
public class PrintZReport extends Operator {

    @Override
    public PrintZReport setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }
}
