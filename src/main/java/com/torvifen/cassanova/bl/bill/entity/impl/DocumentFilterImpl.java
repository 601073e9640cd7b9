package com.torvifen.cassanova.bl.bill.entity.impl;

import java.util.Date;

/**
 * Which fiscal documents (receipts, invoices, credit notes) the document lists and StorageHandle.getDocuments return:
 * a bill filter (bill types, date range, live) with the receipt numbers.
 */
public class DocumentFilterImpl extends BillFilterImpl {

    public Integer receiptNumber;

    public Integer receiptNumberFrom;

    public Integer receiptZNumber;
    /** The document number the invoice and credit note lists look for, and the second number of their NumberFilter. */
    public Integer numberFrom;
    public Integer numberTo;

    public DocumentFilterImpl() {
    }

    @Override
    public DocumentFilterImpl setBillType(String[] billType) {
        super.setBillType(billType);
        return this;
    }

    @Override
    public DocumentFilterImpl setDateFrom(Date dateFrom) {
        super.setDateFrom(dateFrom);
        return this;
    }

    @Override
    public DocumentFilterImpl setDateTo(Date dateTo) {
        super.setDateTo(dateTo);
        return this;
    }

    public Integer getReceiptNumber() {
        return receiptNumber;
    }

    public DocumentFilterImpl setReceiptNumber(Integer receiptNumber) {
        this.receiptNumber = receiptNumber;
        return this;
    }

    public Integer getReceiptNumberFrom() {
        return receiptNumberFrom;
    }

    public DocumentFilterImpl setReceiptNumberFrom(Integer receiptNumberFrom) {
        this.receiptNumberFrom = receiptNumberFrom;
        return this;
    }

    public Integer getReceiptZNumber() {
        return receiptZNumber;
    }

    public DocumentFilterImpl setReceiptZNumber(Integer receiptZNumber) {
        this.receiptZNumber = receiptZNumber;
        return this;
    }

    @Override
    public DocumentFilterImpl setLive(Boolean live) {
        super.setLive(live);
        return this;
    }
}
