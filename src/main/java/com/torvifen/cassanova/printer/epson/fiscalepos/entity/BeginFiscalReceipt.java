/*
 * Maps the beginFiscalReceipt element, whose only attribute is the inherited operator; the
 * override narrows the return type so chained calls keep BeginFiscalReceipt.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Opens a fiscal receipt.
 */
@Root(name = "beginFiscalReceipt")
public class BeginFiscalReceipt extends Operator {

    @Override
    public BeginFiscalReceipt setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }
}
