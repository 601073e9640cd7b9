package com.torvifen.cassanova.bl.deferred.invoice.bill.entity;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.invoice.entity.Invoice;

/**
 * The link of a deferred invoice to one of the bills it invoices.
 */
public interface DeferredInvoiceBill {

    String getId();

    DeferredInvoiceBill setId(String id);

    String getIdBill();

    DeferredInvoiceBill setIdBill(String idBill);

    Bill getBill();

    DeferredInvoiceBill setBill(Bill bill);

    String getIdInvoice();

    DeferredInvoiceBill setIdInvoice(String idInvoice);

    Invoice getInvoice();

    DeferredInvoiceBill setInvoice(Invoice invoice);
}
