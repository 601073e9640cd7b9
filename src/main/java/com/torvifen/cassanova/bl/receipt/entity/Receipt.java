/*
 * Describes a fiscal receipt record that can travel through a Parcel and takes part in
 * synchronization through SynchronizedEntity. Each setter returns Receipt so calls can be chained.
 * Besides the plain ids of the bill and the printer, it carries the linked Bill and Printer
 * objects, the deferred invoices and a receipt URL.
 */
package com.torvifen.cassanova.bl.receipt.entity;

import com.torvifen.cassanova.bl.printer.entity.Printer;

import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.DeferredBillInvoice;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The fiscal receipt printed for a bill: printer, number and Z (closure) number.
 */
public interface Receipt extends Parcelable, SynchronizedEntity {

    String getIdBill();

    Receipt setIdBill(String idBill);

    String getIdPrinter();

    Receipt setIdPrinter(String idPrinter);

    Long getNumber();

    Receipt setNumber(Long number);

    String getTaxCode();

    Receipt setTaxCode(String taxCode);

    String getVatNumber();

    Receipt setVatNumber(String vatNumber);

    Long getZNumber();

    Receipt setZNumber(Long zNumber);

    String getLotteryCode();

    Receipt setLotteryCode(String lotteryCode);

    @Override
    String getId();

    /**
     * setId is redeclared to return Receipt, so a chain that starts with setId can go on with
     * Receipt setters.
     */
    @Override
    Receipt setId(String id);

    List<DeferredBillInvoice> getDeferredInvoices();

    Receipt setDeferredInvoices(List<DeferredBillInvoice> deferredInvoices);

    Printer getPrinter();

    Receipt setPrinter(Printer printer);

    String getReceiptUrl();

    Receipt setReceiptUrl(String receiptUrl);

    com.torvifen.cassanova.bl.bill.entity.Bill getBill();

    Receipt setBill(com.torvifen.cassanova.bl.bill.entity.Bill bill);
}
