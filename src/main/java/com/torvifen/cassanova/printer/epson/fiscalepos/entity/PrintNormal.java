/*
 * Maps a printNormal element with an optional font number and the text in data, plus the inherited
 * operator.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A text line of a non-fiscal document.
 */
@Root(name = "printNormal")
public class PrintNormal extends Operator {

    @Attribute(name = "font", required = false)
    private Long font;

    /**
     * data is written verbatim; the class does no wrapping or trimming, so line length is left to
     * the caller.
     */
    @Attribute(name = "data", required = false)
    private String data;

    @Override
    public PrintNormal setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }

    public Long getFont() {
        return font;
    }

    public PrintNormal setFont(Long font) {
        this.font = font;
        return this;
    }

    public String getData() {
        return data;
    }

    public PrintNormal setData(String data) {
        this.data = data;
        return this;
    }
}
