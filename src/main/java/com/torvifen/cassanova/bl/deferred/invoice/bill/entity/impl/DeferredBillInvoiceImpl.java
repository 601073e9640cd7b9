/*
 * Holds one receipt-to-bill link as a mutable bean. Each setter stores its argument and returns
 * this, typed as DeferredBillInvoice, so calls can chain. The id fields and the object fields are
 * stored separately and never synced with each other.
 */
package com.torvifen.cassanova.bl.deferred.invoice.bill.entity.impl;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.DeferredBillInvoice;
import com.torvifen.cassanova.bl.receipt.entity.Receipt;

public class DeferredBillInvoiceImpl implements DeferredBillInvoice {

    private String mId;
    /**
     * A Boolean, so null is a third state besides true and false; unboxing it into a boolean
     * throws NullPointerException.
     */
    private Boolean mInvoiceLive;
    /**
     * Set independently of mBillInvoice. setIdBillInvoice leaves the Bill object untouched, and
     * setBillInvoice leaves this id untouched, so a caller that changes one must change the other
     * to keep them matching.
     */
    private String mIdBillInvoice;
    private Bill mBillInvoice;
    /**
     * Same split as the bill pair: mIdReceipt and mReceipt are each written only by their own
     * setter.
     */
    private String mIdReceipt;
    private Receipt mReceipt;

    public DeferredBillInvoiceImpl() {
    }

    public String getId() {
        return mId;
    }

    public DeferredBillInvoice setId(String id) {
        mId = id;
        return this;
    }

    public Boolean getInvoiceLive() {
        return mInvoiceLive;
    }

    public DeferredBillInvoice setInvoiceLive(Boolean invoiceLive) {
        mInvoiceLive = invoiceLive;
        return this;
    }

    public String getIdBillInvoice() {
        return mIdBillInvoice;
    }

    public DeferredBillInvoice setIdBillInvoice(String idBillInvoice) {
        mIdBillInvoice = idBillInvoice;
        return this;
    }

    public Bill getBillInvoice() {
        return mBillInvoice;
    }

    public DeferredBillInvoice setBillInvoice(Bill billInvoice) {
        mBillInvoice = billInvoice;
        return this;
    }

    public String getIdReceipt() {
        return mIdReceipt;
    }

    public DeferredBillInvoice setIdReceipt(String idReceipt) {
        mIdReceipt = idReceipt;
        return this;
    }

    public Receipt getReceipt() {
        return mReceipt;
    }

    public DeferredBillInvoice setReceipt(Receipt receipt) {
        mReceipt = receipt;
        return this;
    }
}
