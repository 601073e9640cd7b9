/*
 * Maps the endFiscalReceipt element, whose only attribute is the inherited operator; the override
 * narrows the return type so chained calls keep EndFiscalReceipt.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Closes the fiscal receipt.
 */
@Root(name = "endFiscalReceipt")
public class EndFiscalReceipt extends Operator {

    @Override
    public EndFiscalReceipt setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }
}
