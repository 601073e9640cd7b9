package com.torvifen.cassanova.bl.printer.entity.impl;

import java.io.Serializable;

/**
 * Which printers a search returns; a null field does not filter. PrinterService copies it into
 * the reader's Envelope2.
 */
public class PrinterFilterImpl {

    public String[] ids;

    public Serializable extra;

    public Object payload;

    public PrinterFilterImpl() {

    }
}
