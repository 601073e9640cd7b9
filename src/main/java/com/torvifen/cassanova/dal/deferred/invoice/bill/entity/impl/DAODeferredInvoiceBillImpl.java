package com.torvifen.cassanova.dal.deferred.invoice.bill.entity.impl;

import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.DAODeferredInvoiceBill;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAODeferredInvoiceBillImpl implements DAODeferredInvoiceBill {

    public String id;
    public String idBill;
    public String idInvoice;

    public DAODeferredInvoiceBillImpl() {
    }

    /**
     * The readers pass 0: no flag is defined, so the value is not kept.
     */
    public DAODeferredInvoiceBillImpl(int flags) {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdBill() {
        return idBill;
    }

    @Override
    public String getIdInvoice() {
        return idInvoice;
    }
}
