/*
 * Declares one tax's line in a reconciliation. It links to its parent by idReconciliation and to
 * the tax both by idTax and by the Tax object, with two child lists for departments and payments.
 * Thirteen amounts come in pairs: an original value and an entered one with the same name minus
 * the prefix. The originals for bills, canceled bills and canceled invoices have no entered
 * counterpart. Every setter declared here returns ReconciliationTax, so a record can be filled in
 * one chain.
 */
package com.torvifen.cassanova.bl.reconciliation.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The totals of one tax in an end-of-day reconciliation: the amounts computed from the documents (original*) and the ones entered.
 */
public interface ReconciliationTax extends Parcelable, SynchronizedEntity {

    /**
     * Points back to the owning reconciliation; idTax and getTax below describe the same tax
     * twice, and nothing in this interface ties one to the other.
     */
    String getIdReconciliation();

    ReconciliationTax setIdReconciliation(String idReconciliation);

    String getIdTax();

    ReconciliationTax setIdTax(String idTax);

    Tax getTax();

    ReconciliationTax setTax(Tax tax);

    List<ReconciliationTaxDepartment> getReconciliationTaxDepartments();

    ReconciliationTax setReconciliationTaxDepartments(List<ReconciliationTaxDepartment> reconciliationTaxDepartments);

    List<ReconciliationTaxPayment> getReconciliationTaxPayments();

    ReconciliationTax setReconciliationTaxPayments(List<ReconciliationTaxPayment> reconciliationTaxPayments);

    /**
     * Amounts are BigDecimal, whose equals also compares scale: an originalReceiptsAmount of 10.0
     * and a receiptsAmount of 10.00 are unequal through equals but give 0 through compareTo.
     */
    BigDecimal getOriginalReceiptsAmount();

    ReconciliationTax setOriginalReceiptsAmount(BigDecimal originalReceiptsAmount);

    BigDecimal getOriginalNotCashedAmount();

    ReconciliationTax setOriginalNotCashedAmount(BigDecimal originalNotCashedAmount);

    BigDecimal getOriginalInvoicesAmount();

    ReconciliationTax setOriginalInvoicesAmount(BigDecimal originalInvoicesAmount);

    BigDecimal getOriginalReceiptsCanceledAmount();

    ReconciliationTax setOriginalReceiptsCanceledAmount(BigDecimal originalReceiptsCanceledAmount);

    BigDecimal getOriginalCreditNotesAmount();

    ReconciliationTax setOriginalCreditNotesAmount(BigDecimal originalCreditNotesAmount);

    BigDecimal getOriginalPendingGoodsAmount();

    ReconciliationTax setOriginalPendingGoodsAmount(BigDecimal originalPendingGoodsAmount);

    BigDecimal getOriginalNotCashedServicesAmount();

    ReconciliationTax setOriginalNotCashedServicesAmount(BigDecimal originalNotCashedServicesAmount);

    BigDecimal getOriginalDeferredReceiptsAmount();

    ReconciliationTax setOriginalDeferredReceiptsAmount(BigDecimal originalDeferredReceiptsAmount);

    BigDecimal getOriginalNotCashedGiftsAmount();

    ReconciliationTax setOriginalNotCashedGiftsAmount(BigDecimal originalNotCashedGiftsAmount);

    BigDecimal getOriginalCashAmount();

    ReconciliationTax setOriginalCashAmount(BigDecimal originalCashAmount);

    BigDecimal getOriginalElectronicAmount();

    ReconciliationTax setOriginalElectronicAmount(BigDecimal originalElectronicAmount);

    BigDecimal getOriginalDiscountOnPaymentAmount();

    ReconciliationTax setOriginalDiscountOnPaymentAmount(BigDecimal originalDiscountOnPaymentAmount);

    BigDecimal getOriginalTicketsAmount();

    ReconciliationTax setOriginalTicketsAmount(BigDecimal originalTicketsAmount);

    /**
     * The entered amounts start here; each one, from receiptsAmount to notCashedGiftsAmount,
     * mirrors the original of the same name, thirteen in all.
     */
    BigDecimal getReceiptsAmount();

    ReconciliationTax setReceiptsAmount(BigDecimal receiptsAmount);

    BigDecimal getNotCashedAmount();

    ReconciliationTax setNotCashedAmount(BigDecimal notCashedAmount);

    BigDecimal getInvoicesAmount();

    ReconciliationTax setInvoicesAmount(BigDecimal invoicesAmount);

    BigDecimal getReceiptsCanceledAmount();

    ReconciliationTax setReceiptsCanceledAmount(BigDecimal receiptsCanceledAmount);

    BigDecimal getCreditNotesAmount();

    ReconciliationTax setCreditNotesAmount(BigDecimal creditNotesAmount);

    BigDecimal getCashAmount();

    ReconciliationTax setCashAmount(BigDecimal cashAmount);

    BigDecimal getElectronicAmount();

    ReconciliationTax setElectronicAmount(BigDecimal electronicAmount);

    BigDecimal getDiscountOnPaymentAmount();

    ReconciliationTax setDiscountOnPaymentAmount(BigDecimal discountOnPaymentAmount);

    BigDecimal getTicketsAmount();

    ReconciliationTax setTicketsAmount(BigDecimal ticketsAmount);

    BigDecimal getPendingGoodsAmount();

    ReconciliationTax setPendingGoodsAmount(BigDecimal pendingGoodsAmount);

    BigDecimal getNotCashedServicesAmount();

    ReconciliationTax setNotCashedServicesAmount(BigDecimal notCashedServicesAmount);

    BigDecimal getDeferredReceiptsAmount();

    ReconciliationTax setDeferredReceiptsAmount(BigDecimal deferredReceiptsAmount);

    BigDecimal getNotCashedGiftsAmount();

    ReconciliationTax setNotCashedGiftsAmount(BigDecimal notCashedGiftsAmount);

    /**
     * These three originals, for bills, canceled bills and canceled invoices, have no entered
     * amount to compare with.
     */
    BigDecimal getOriginalBillsAmount();

    ReconciliationTax setOriginalBillsAmount(BigDecimal originalBillsAmount);

    BigDecimal getOriginalBillsCanceledAmount();

    ReconciliationTax setOriginalBillsCanceledAmount(BigDecimal originalBillsCanceledAmount);

    BigDecimal getOriginalInvoicesCanceledAmount();

    ReconciliationTax setOriginalInvoicesCanceledAmount(BigDecimal originalInvoicesCanceledAmount);

    @Override
    String getId();

    /**
     * Redeclared so setId returns ReconciliationTax, letting a chain go on with this interface's
     * setters.
     */
    @Override
    ReconciliationTax setId(String id);

}
