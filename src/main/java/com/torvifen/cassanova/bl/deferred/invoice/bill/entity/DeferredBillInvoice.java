package com.torvifen.cassanova.bl.deferred.invoice.bill.entity;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.receipt.entity.Receipt;

/**
 * The link of a receipt to the bill that invoices it later (a deferred invoice).
 */
public interface DeferredBillInvoice {

    String getId();

    DeferredBillInvoice setId(String id);

    Boolean getInvoiceLive();

    DeferredBillInvoice setInvoiceLive(Boolean invoiceLive);

    String getIdBillInvoice();

    DeferredBillInvoice setIdBillInvoice(String idBillInvoice);

    Bill getBillInvoice();

    DeferredBillInvoice setBillInvoice(Bill billInvoice);

    String getIdReceipt();

    DeferredBillInvoice setIdReceipt(String idReceipt);

    Receipt getReceipt();

    DeferredBillInvoice setReceipt(Receipt receipt);
}
