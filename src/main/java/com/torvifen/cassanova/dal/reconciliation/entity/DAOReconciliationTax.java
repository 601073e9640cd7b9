/*
 * Declares read-only access to one tax line of a closure, as ids plus BigDecimal amounts, with no
 * setters. It extends Parcelable rather than DAOSynchronizedEntity, so each implementation must
 * write and rebuild itself through an Android Parcel.
 */
package com.torvifen.cassanova.dal.reconciliation.entity;

import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * One tax line of a daily closure: the amounts per document kind for one tax rate, each as first
 * computed (original*) and as confirmed.
 */
public interface DAOReconciliationTax extends Parcelable {

    String getId();

    String getIdReconciliation();

    String getIdTax();

    BigDecimal getOriginalReceiptsAmount();

    BigDecimal getOriginalNotCashedAmount();

    BigDecimal getOriginalInvoicesAmount();

    BigDecimal getOriginalReceiptsCanceledAmount();

    BigDecimal getOriginalCreditNotesAmount();

    /**
     * Pending goods, not-cashed services and not-cashed gifts are on the tax line but not in the
     * per-department split.
     */
    BigDecimal getOriginalPendingGoodsAmount();

    BigDecimal getOriginalNotCashedServicesAmount();

    BigDecimal getOriginalDeferredReceiptsAmount();

    BigDecimal getOriginalNotCashedGiftsAmount();

    BigDecimal getOriginalCashAmount();

    BigDecimal getOriginalElectronicAmount();

    BigDecimal getOriginalDiscountOnPaymentAmount();

    BigDecimal getOriginalTicketsAmount();

    /**
     * The confirmed amounts mirror the original ones above, name for name without the prefix.
     */
    BigDecimal getReceiptsAmount();

    BigDecimal getNotCashedAmount();

    BigDecimal getInvoicesAmount();

    BigDecimal getReceiptsCanceledAmount();

    BigDecimal getCreditNotesAmount();

    BigDecimal getCashAmount();

    BigDecimal getElectronicAmount();

    BigDecimal getDiscountOnPaymentAmount();

    BigDecimal getTicketsAmount();

    BigDecimal getPendingGoodsAmount();

    BigDecimal getNotCashedServicesAmount();

    BigDecimal getDeferredReceiptsAmount();

    BigDecimal getNotCashedGiftsAmount();

    /**
     * Bills, canceled bills and canceled invoices have only an original getter, with no confirmed
     * counterpart.
     */
    BigDecimal getOriginalBillsAmount();

    BigDecimal getOriginalBillsCanceledAmount();

    BigDecimal getOriginalInvoicesCanceledAmount();

}
