/*
 * Holds one credit note row: receipt and refund numbers, the bill it refers to, a split payment
 * flag, and a set of extra data strings with a date. Unlike the other entities here it extends no
 * synchronization base, so it has no clock, last update or live values, and it has only Java's
 * implicit no-argument constructor.
 */
package com.torvifen.cassanova.dal.credit.note.entity.impl;

import com.torvifen.cassanova.dal.credit.note.entity.DAOCreditNote;
import java.util.Date;

/**
 * Fields are public: the mapper and the readers fill them one by one, and unset columns stay null.
 */
public class DAOCreditNoteImpl implements DAOCreditNote {

    public String id;
    public String idPrinter;
    /**
     * receiptNumber, refundNumber and receiptZNumber are three separate boxed Longs; none is
     * derived from another and each may be null.
     */
    public Long receiptNumber;
    public String idDocumentNumbering;
    public Long refundNumber;
    public String idBill;
    public String extraDataDocumentId;
    public Date extraDataDate;
    public Long receiptZNumber;
    /**
     * Boxed Boolean, so a credit note built without this column reports null rather than false.
     */
    public Boolean splitPayment;
    public String extraDataNature;
    public String extraDataCCC;
    public String extraDataCUP;
    public String extraDataCIG;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdPrinter() {
        return idPrinter;
    }

    @Override
    public Long getReceiptNumber() {
        return receiptNumber;
    }

    @Override
    public String getIdDocumentNumbering() {
        return idDocumentNumbering;
    }

    @Override
    public Long getRefundNumber() {
        return refundNumber;
    }

    @Override
    public String getIdBill() {
        return idBill;
    }

    @Override
    public String getExtraDataDocumentId() {
        return extraDataDocumentId;
    }

    @Override
    public Date getExtraDataDate() {
        return extraDataDate;
    }

    @Override
    public Long getReceiptZNumber() {
        return receiptZNumber;
    }

    @Override
    public Boolean getSplitPayment() {
        return splitPayment;
    }

    @Override
    public String getExtraDataNature() {
        return extraDataNature;
    }

    @Override
    public String getExtraDataCCC() {
        return extraDataCCC;
    }

    @Override
    public String getExtraDataCUP() {
        return extraDataCUP;
    }

    @Override
    public String getExtraDataCIG() {
        return extraDataCIG;
    }
}
