package com.torvifen.cassanova.dal.deferred.invoice.bill.entity.impl;

import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.DAODeferredBillInvoice;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAODeferredBillInvoiceImpl implements DAODeferredBillInvoice {

    public String id;
    public Boolean invoiceLive;
    public String idBillInvoice;
    public String idReceipt;

    public DAODeferredBillInvoiceImpl() {
    }

    /**
     * The readers pass 0: no flag is defined, so the value is not kept.
     */
    public DAODeferredBillInvoiceImpl(int flags) {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Boolean getInvoiceLive() {
        return invoiceLive;
    }

    @Override
    public String getIdBillInvoice() {
        return idBillInvoice;
    }

    @Override
    public String getIdReceipt() {
        return idReceipt;
    }
}
