/*
 * Declares read-only access to one department's share of a closure tax line, as ids plus
 * BigDecimal amounts; like the tax line it extends Parcelable, not DAOSynchronizedEntity, so
 * implementations must travel through an Android Parcel.
 */
package com.torvifen.cassanova.dal.reconciliation.entity;

import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * The part of a closure's tax line that falls on one department.
 */
public interface DAOReconciliationTaxDepartment extends Parcelable {

    String getId();

    String getIdReconciliationTax();

    String getIdDepartment();

    BigDecimal getOriginalReceiptsAmount();

    BigDecimal getOriginalNotCashedAmount();

    BigDecimal getOriginalInvoicesAmount();

    BigDecimal getOriginalReceiptsCanceledAmount();

    BigDecimal getOriginalCreditNotesAmount();

    BigDecimal getOriginalCashAmount();

    BigDecimal getOriginalElectronicAmount();

    BigDecimal getOriginalDiscountOnPaymentAmount();

    BigDecimal getOriginalTicketsAmount();

    BigDecimal getOriginalDeferredReceiptsAmount();

    /**
     * Each confirmed amount here has an original getter of the same name above.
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

    BigDecimal getDeferredReceiptsAmount();

    /**
     * As on the tax line, bills, canceled bills and canceled invoices are offered only in original
     * form.
     */
    BigDecimal getOriginalBillsAmount();

    BigDecimal getOriginalBillsCanceledAmount();

    BigDecimal getOriginalInvoicesCanceledAmount();

}
