package com.torvifen.cassanova.bl.bill.entity.impl;

import java.util.Date;

/**
 * Which fiscal documents (receipts, invoices, credit notes) the document lists and StorageHandle.getDocuments return.
 */
public class DocumentFilterImpl {

    public String[] billType;

    public Date dateFrom;

    public Date dateTo;

    public Integer receiptNumber;

    public Integer receiptNumberFrom;

    public Integer receiptZNumber;

    public Boolean live;

    public DocumentFilterImpl() {
    }

    public String[] getBillType() {
        return billType;
    }

    public DocumentFilterImpl setBillType(String[] billType) {
        this.billType = billType;
        return this;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public DocumentFilterImpl setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
        return this;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public DocumentFilterImpl setDateTo(Date dateTo) {
        this.dateTo = dateTo;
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

    public Boolean getLive() {
        return live;
    }

    public DocumentFilterImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }
}
