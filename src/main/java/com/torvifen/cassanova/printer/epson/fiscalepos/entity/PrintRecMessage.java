/*
 * Maps a printRecMessage element with a numeric message type, index and font and the message text,
 * plus the inherited operator.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A text line of a fiscal receipt (header, trailer or additional row, by message type).
 */
@Root(name = "printRecMessage")
public class PrintRecMessage extends Operator {

    /**
     * messageType and index are plain numbers passed straight through; the class does not check
     * them against each other or against any range.
     */
    @Attribute(name = "messageType", required = false)
    private Long messageType;

    @Attribute(name = "index", required = false)
    private Long index;

    @Attribute(name = "font", required = false)
    private Long font;

    /**
     * The message is written verbatim and is omitted while null.
     */
    @Attribute(name = "message", required = false)
    private String message;

    @Override
    public PrintRecMessage setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }

    public Long getMessageType() {
        return messageType;
    }

    public PrintRecMessage setMessageType(Long messageType) {
        this.messageType = messageType;
        return this;
    }

    public Long getIndex() {
        return index;
    }

    public PrintRecMessage setIndex(Long index) {
        this.index = index;
        return this;
    }

    public Long getFont() {
        return font;
    }

    public PrintRecMessage setFont(Long font) {
        this.font = font;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public PrintRecMessage setMessage(String message) {
        this.message = message;
        return this;
    }
}
