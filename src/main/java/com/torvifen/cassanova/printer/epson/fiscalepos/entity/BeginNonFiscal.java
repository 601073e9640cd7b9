/*
 * Maps the beginNonFiscal element, whose only attribute is the inherited operator; the override
 * narrows the return type so chained calls keep BeginNonFiscal.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Opens a non-fiscal document.
 */
@Root(name = "beginNonFiscal")
public class BeginNonFiscal extends Operator {

    @Override
    public BeginNonFiscal setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }
}
