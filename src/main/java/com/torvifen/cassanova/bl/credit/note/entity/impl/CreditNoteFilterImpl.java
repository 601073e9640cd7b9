/*
 * Mutable holder for the five array criteria of a credit-note filter. Each setter stores one array
 * and returns the filter so criteria can be chained, and each getter returns the stored array.
 * Criteria that are never set stay null.
 */
package com.torvifen.cassanova.bl.credit.note.entity.impl;

import com.torvifen.cassanova.bl.credit.note.entity.CreditNoteFilter;

public class CreditNoteFilterImpl implements CreditNoteFilter {

    /**
     * The setters keep the caller's array itself rather than a copy, so changing that array after
     * passing it in changes what the filter holds.
     */
    private String[] mId;
    private String[] mIdPrinter;
    private Long[] mReceiptNumber;
    private Long[] mRefundNumber;
    private String[] mIdBill;

    public CreditNoteFilterImpl() {
    }

    public String[] getId() {
        return mId;
    }

    public CreditNoteFilter setId(String[] id) {
        mId = id;
        return this;
    }

    public String[] getIdPrinter() {
        return mIdPrinter;
    }

    public CreditNoteFilter setIdPrinter(String[] idPrinter) {
        mIdPrinter = idPrinter;
        return this;
    }

    public Long[] getReceiptNumber() {
        return mReceiptNumber;
    }

    public CreditNoteFilter setReceiptNumber(Long[] receiptNumber) {
        mReceiptNumber = receiptNumber;
        return this;
    }

    public Long[] getRefundNumber() {
        return mRefundNumber;
    }

    public CreditNoteFilter setRefundNumber(Long[] refundNumber) {
        mRefundNumber = refundNumber;
        return this;
    }

    public String[] getIdBill() {
        return mIdBill;
    }

    public CreditNoteFilter setIdBill(String[] idBill) {
        mIdBill = idBill;
        return this;
    }
}
