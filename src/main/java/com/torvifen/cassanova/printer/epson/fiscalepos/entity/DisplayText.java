/*
 * Maps a displayText element whose data attribute holds the text, written as given with no length
 * or content check.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Text for the customer display.
 */
@Root(name = "displayText")
public class DisplayText extends Operator {

    @Attribute(name = "data", required = false)
    private String data;

    /**
     * The covariant return keeps chained setters on DisplayText.
     */
    @Override
    public DisplayText setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }

    public String getData() {
        return data;
    }

    public DisplayText setData(String data) {
        this.data = data;
        return this;
    }
}
