/*
 * Maps a printRecSubtotal element whose option attribute is a plain number, left out of the XML
 * while null.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Prints (option 1) the receipt subtotal.
 */
@Root(name = "printRecSubtotal")
public class PrintRecSubtotal extends Operator {

    @Attribute(name = "option", required = false)
    private Long option;

    @Override
    public PrintRecSubtotal setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }

    public Long getOption() {
        return option;
    }

    /**
     * Any Long is accepted, and no value is checked here.
     */
    public PrintRecSubtotal setOption(Long option) {
        this.option = option;
        return this;
    }
}
