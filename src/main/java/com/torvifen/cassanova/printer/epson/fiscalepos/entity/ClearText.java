/*
 * Maps the clearText element, which carries only the inherited operator; the override keeps
 * ClearText as the type of a chained call.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Clears the customer display.
 */
@Root(name = "clearText")
public class ClearText extends Operator {

    @Override
    public ClearText setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }
}
