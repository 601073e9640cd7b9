package com.torvifen.cassanova.bl.printer.entity.impl;

/**
 * Which printers a search returns; a null field does not filter. PrinterService copies it into
 * the reader's Envelope2.
 */
public class PrinterFilterImpl {

    public String[] ids;

    public Boolean live;

    public Long clockFrom;

    public PrinterFilterImpl() {

    }
}
