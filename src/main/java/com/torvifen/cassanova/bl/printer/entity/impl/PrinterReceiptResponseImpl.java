package com.torvifen.cassanova.bl.printer.entity.impl;

import com.torvifen.cassanova.bl.printer.entity.PrinterReceiptResponse;

/**
 * The drivers fill the fields directly: receiptNumber is the number the document gets, zNumber the
 * Z closure it falls in, url the link of a digital receipt.
 */
public class PrinterReceiptResponseImpl implements PrinterReceiptResponse {

    public Long id;

    public Long receiptNumber;

    public Long zNumber;

    public Long sourceBillReceiptNumber;

    public Long fiscalNumber;

    /**
     * The printer's own document counter, where the model reports one.
     */
    public Long printerCounter;

    public Long timestamp;

    public String url;

    /**
     * The code an anonymous digital receipt is fetched with, where the printer issues one.
     */
    public String anonymizationCode;

    @Override
    public Long getNumber() {
        return receiptNumber;
    }

    public void setNumber(Long number) {
        receiptNumber = number;
    }

    @Override
    public Long getZNumber() {
        return zNumber;
    }

    @Override
    public String getReceiptUrl() {
        return url;
    }
}
