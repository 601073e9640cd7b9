/*
 * Declares the per-department totals that sit inside one tax line of a reconciliation, with each
 * computed Original amount next to an entered amount of the same kind. Every setter returns the
 * same object typed as this interface, so calls can be chained in one expression. Amounts are
 * BigDecimal objects; nothing here sets a scale, a rounding mode or a default, so an unset amount
 * is whatever the implementation starts with. Because it extends Parcelable and BaseEntity, an
 * implementation must also supply parcel writing, a CREATOR field and the members of BaseEntity.
 */
package com.torvifen.cassanova.bl.reconciliation.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import java.math.BigDecimal;

/**
 * The totals of one department within a tax line of an end-of-day reconciliation: the amounts computed
 * from the documents (original*) and the ones entered.
 */
public interface ReconciliationTaxDepartment extends Parcelable, BaseEntity {

    /**
     * Links this row back to its parent tax line by id only; the interface holds no reference to
     * the parent object, so the id is the sole way back to it.
     */
    String getIdReconciliationTax();

    ReconciliationTaxDepartment setIdReconciliationTax(String idReconciliationTax);

    /**
     * The department id and the Department object have separate setters and nothing in this
     * contract keeps them in step, so code that replaces one should also replace the other.
     */
    String getIdDepartment();

    ReconciliationTaxDepartment setIdDepartment(String idDepartment);

    Department getDepartment();

    ReconciliationTaxDepartment setDepartment(Department department);

    /**
     * The Original group starts here and runs to getOriginalInvoicesCanceledAmount; the entered
     * group further down pairs with it by name, for example getCashAmount with
     * getOriginalCashAmount.
     */
    BigDecimal getOriginalReceiptsAmount();

    ReconciliationTaxDepartment setOriginalReceiptsAmount(BigDecimal originalReceiptsAmount);

    BigDecimal getOriginalNotCashedAmount();

    ReconciliationTaxDepartment setOriginalNotCashedAmount(BigDecimal originalNotCashedAmount);

    BigDecimal getOriginalInvoicesAmount();

    ReconciliationTaxDepartment setOriginalInvoicesAmount(BigDecimal originalInvoicesAmount);

    BigDecimal getOriginalReceiptsCanceledAmount();

    ReconciliationTaxDepartment setOriginalReceiptsCanceledAmount(BigDecimal originalReceiptsCanceledAmount);

    BigDecimal getOriginalCreditNotesAmount();

    ReconciliationTaxDepartment setOriginalCreditNotesAmount(BigDecimal originalCreditNotesAmount);

    BigDecimal getOriginalCashAmount();

    ReconciliationTaxDepartment setOriginalCashAmount(BigDecimal originalCashAmount);

    BigDecimal getOriginalElectronicAmount();

    ReconciliationTaxDepartment setOriginalElectronicAmount(BigDecimal originalElectronicAmount);

    BigDecimal getOriginalDiscountOnPaymentAmount();

    ReconciliationTaxDepartment setOriginalDiscountOnPaymentAmount(BigDecimal originalDiscountOnPaymentAmount);

    BigDecimal getOriginalTicketsAmount();

    ReconciliationTaxDepartment setOriginalTicketsAmount(BigDecimal originalTicketsAmount);

    BigDecimal getOriginalDeferredReceiptsAmount();

    ReconciliationTaxDepartment setOriginalDeferredReceiptsAmount(BigDecimal originalDeferredReceiptsAmount);

    /**
     * The bills amount, the canceled bills amount and the canceled invoices amount exist only in
     * Original form and have no entered counterpart, so they cannot be adjusted through the
     * entered setters.
     */
    BigDecimal getOriginalBillsAmount();

    ReconciliationTaxDepartment setOriginalBillsAmount(BigDecimal originalBillsAmount);

    BigDecimal getOriginalBillsCanceledAmount();

    ReconciliationTaxDepartment setOriginalBillsCanceledAmount(BigDecimal originalBillsCanceledAmount);

    BigDecimal getOriginalInvoicesCanceledAmount();

    ReconciliationTaxDepartment setOriginalInvoicesCanceledAmount(BigDecimal originalInvoicesCanceledAmount);

    /**
     * Entered amounts start here; setting one leaves its Original counterpart untouched, so both
     * values of a pair can be read side by side after an edit.
     */
    BigDecimal getReceiptsAmount();

    ReconciliationTaxDepartment setReceiptsAmount(BigDecimal receiptsAmount);

    BigDecimal getNotCashedAmount();

    ReconciliationTaxDepartment setNotCashedAmount(BigDecimal notCashedAmount);

    BigDecimal getInvoicesAmount();

    ReconciliationTaxDepartment setInvoicesAmount(BigDecimal invoicesAmount);

    BigDecimal getReceiptsCanceledAmount();

    ReconciliationTaxDepartment setReceiptsCanceledAmount(BigDecimal receiptsCanceledAmount);

    BigDecimal getCreditNotesAmount();

    ReconciliationTaxDepartment setCreditNotesAmount(BigDecimal creditNotesAmount);

    BigDecimal getCashAmount();

    ReconciliationTaxDepartment setCashAmount(BigDecimal cashAmount);

    BigDecimal getElectronicAmount();

    ReconciliationTaxDepartment setElectronicAmount(BigDecimal electronicAmount);

    BigDecimal getDiscountOnPaymentAmount();

    ReconciliationTaxDepartment setDiscountOnPaymentAmount(BigDecimal discountOnPaymentAmount);

    BigDecimal getTicketsAmount();

    ReconciliationTaxDepartment setTicketsAmount(BigDecimal ticketsAmount);

    BigDecimal getDeferredReceiptsAmount();

    ReconciliationTaxDepartment setDeferredReceiptsAmount(BigDecimal deferredReceiptsAmount);

}
