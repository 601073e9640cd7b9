/*
 * Maps a directIO element that carries a command and its data as text attributes, plus the
 * inherited operator.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A raw printer command: its code and data string.
 */
@Root(name = "directIO")
public class DirectIO extends Operator {

    /**
     * Both attributes are optional; a null value leaves the attribute out of the written XML, and
     * nothing here checks the command or data text.
     */
    @Attribute(name = "command", required = false)
    private String command;

    @Attribute(name = "data", required = false)
    private String data;

    @Override
    public DirectIO setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }

    public String getCommand() {
        return command;
    }

    public DirectIO setCommand(String command) {
        this.command = command;
        return this;
    }

    public String getData() {
        return data;
    }

    public DirectIO setData(String data) {
        this.data = data;
        return this;
    }
}
