/*
 * Holds one invoice-to-bill link as a mutable bean whose setters store their argument and return
 * this, typed as DeferredInvoiceBill, so calls can chain.
 */
package com.torvifen.cassanova.bl.deferred.invoice.bill.entity.impl;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.DeferredInvoiceBill;
import com.torvifen.cassanova.bl.invoice.entity.Invoice;

public class DeferredInvoiceBillImpl implements DeferredInvoiceBill {

    private String mId;
    /**
     * mIdBill and mBill are written only by their own setters, so setting the Bill object does not
     * fill in mIdBill; keep both in step.
     */
    private String mIdBill;
    private Bill mBill;
    /**
     * The same rule holds for the invoice pair: setInvoice leaves mIdInvoice as it was, and
     * setIdInvoice leaves mInvoice as it was.
     */
    private String mIdInvoice;
    private Invoice mInvoice;

    public DeferredInvoiceBillImpl() {
    }

    public String getId() {
        return mId;
    }

    public DeferredInvoiceBill setId(String id) {
        mId = id;
        return this;
    }

    public String getIdBill() {
        return mIdBill;
    }

    public DeferredInvoiceBill setIdBill(String idBill) {
        mIdBill = idBill;
        return this;
    }

    public Bill getBill() {
        return mBill;
    }

    public DeferredInvoiceBill setBill(Bill bill) {
        mBill = bill;
        return this;
    }

    public String getIdInvoice() {
        return mIdInvoice;
    }

    public DeferredInvoiceBill setIdInvoice(String idInvoice) {
        mIdInvoice = idInvoice;
        return this;
    }

    public Invoice getInvoice() {
        return mInvoice;
    }

    public DeferredInvoiceBill setInvoice(Invoice invoice) {
        mInvoice = invoice;
        return this;
    }
}
