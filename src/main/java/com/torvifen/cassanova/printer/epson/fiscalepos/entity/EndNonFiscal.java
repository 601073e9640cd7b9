/*
 * Maps the endNonFiscal element, whose only attribute is the inherited operator; the override
 * narrows the return type so chained calls keep EndNonFiscal.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Closes the non-fiscal document.
 */
@Root(name = "endNonFiscal")
public class EndNonFiscal extends Operator {

    @Override
    public EndNonFiscal setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }
}
