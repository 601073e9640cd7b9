package com.torvifen.cassanova.bl.printer.entity;

/**
 * What a printer reports for a printed receipt: its receipt number and, on RT printers, the
 * number of the current Z closure.
 */
public interface PrinterReceiptResponse {

    Long getNumber();

    Long getZNumber();

    String getReceiptUrl();
}
