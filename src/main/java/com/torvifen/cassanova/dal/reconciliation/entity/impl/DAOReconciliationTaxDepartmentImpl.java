/*
 * Carries the three identifiers and twenty-three amounts of one row as public fields, exposes them
 * read-only through the DAOReconciliationTaxDepartment getters, and moves them between Android
 * components as a Parcelable. A row is filled either by assigning the public fields after the
 * no-argument or int constructor, or by the Parcel constructor, which reads back what
 * writeToParcel wrote. The one rule tying the members together is that the read order in the
 * Parcel constructor must match the write order in writeToParcel, value for value, since the
 * parcel stores no field names.
 */
package com.torvifen.cassanova.dal.reconciliation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import com.torvifen.cassanova.dal.reconciliation.entity.DAOReconciliationTaxDepartment;

/**
 * A row of reconciliation_tax_department.
 */
public class DAOReconciliationTaxDepartmentImpl implements DAOReconciliationTaxDepartment {

    /**
     * Identifiers are kept as strings; like every field here, each one is null until something
     * assigns it, and that null is carried through the parcel unchanged.
     */
    public String id;
    public String idReconciliationTax;
    public String idDepartment;
    /**
     * Amounts with the original prefix; each has an unprefixed twin below except the three
     * declared last, and no code in this class derives one from the other or compares them.
     */
    public BigDecimal originalReceiptsAmount;
    public BigDecimal originalNotCashedAmount;
    public BigDecimal originalInvoicesAmount;
    public BigDecimal originalReceiptsCanceledAmount;
    public BigDecimal originalCreditNotesAmount;
    public BigDecimal originalCashAmount;
    public BigDecimal originalElectronicAmount;
    public BigDecimal originalDiscountOnPaymentAmount;
    public BigDecimal originalTicketsAmount;
    public BigDecimal originalDeferredReceiptsAmount;
    /**
     * Unprefixed amounts, listed and parcelled in the same relative order as their original twins,
     * from receipts through deferred receipts.
     */
    public BigDecimal receiptsAmount;
    public BigDecimal notCashedAmount;
    public BigDecimal invoicesAmount;
    public BigDecimal receiptsCanceledAmount;
    public BigDecimal creditNotesAmount;
    public BigDecimal cashAmount;
    public BigDecimal electronicAmount;
    public BigDecimal discountOnPaymentAmount;
    public BigDecimal ticketsAmount;
    public BigDecimal deferredReceiptsAmount;
    /**
     * These three original-only amounts come after the unprefixed group in both the declarations
     * and the parcel, so the position in the parcel list, not the name prefix, decides where a new
     * field must be read and written.
     */
    public BigDecimal originalBillsAmount;
    public BigDecimal originalBillsCanceledAmount;
    public BigDecimal originalInvoicesCanceledAmount;

    /**
     * Declared explicitly because the other constructors suppress Java's implicit one; it leaves
     * every field null.
     */
    public DAOReconciliationTaxDepartmentImpl() {
    }

    /**
     * The readers build the row with this constructor and then set each selected field; the
     * argument carries nothing.
     */
    public DAOReconciliationTaxDepartmentImpl(int unused) {
    }

    /**
     * Rebuilds a row from a parcel written by writeToParcel, reading 26 values in order: 3
     * strings, then 23 amounts. Each cast relies on that order, so reading one value out of place
     * shifts every later value into the wrong field, or can throw ClassCastException where a
     * String slot meets a BigDecimal.
     */
    public DAOReconciliationTaxDepartmentImpl(Parcel in) {
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.idReconciliationTax = (String) in.readValue(String.class.getClassLoader());
        this.idDepartment = (String) in.readValue(String.class.getClassLoader());
        // BigDecimal is not one of Parcel's built-in value types, so writeValue stores it through
        // its Serializable form and readValue deserializes it here.
        this.originalReceiptsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalNotCashedAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalInvoicesAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalReceiptsCanceledAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalCreditNotesAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalCashAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalElectronicAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalDiscountOnPaymentAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalTicketsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalDeferredReceiptsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.receiptsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.notCashedAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.invoicesAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.receiptsCanceledAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.creditNotesAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.cashAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.electronicAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.discountOnPaymentAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.ticketsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.deferredReceiptsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalBillsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalBillsCanceledAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalInvoicesCanceledAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
    }

    /**
     * Each writeValue prefixes a type tag, so nulls and both value types round-trip; flags is
     * ignored. For example, a row with only id and cashAmount set still writes 26 values, 24 of
     * them null tags, and the reader restores exactly those two fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(idReconciliationTax);
        dest.writeValue(idDepartment);
        dest.writeValue(originalReceiptsAmount);
        dest.writeValue(originalNotCashedAmount);
        dest.writeValue(originalInvoicesAmount);
        dest.writeValue(originalReceiptsCanceledAmount);
        dest.writeValue(originalCreditNotesAmount);
        dest.writeValue(originalCashAmount);
        dest.writeValue(originalElectronicAmount);
        dest.writeValue(originalDiscountOnPaymentAmount);
        dest.writeValue(originalTicketsAmount);
        dest.writeValue(originalDeferredReceiptsAmount);
        dest.writeValue(receiptsAmount);
        dest.writeValue(notCashedAmount);
        dest.writeValue(invoicesAmount);
        dest.writeValue(receiptsCanceledAmount);
        dest.writeValue(creditNotesAmount);
        dest.writeValue(cashAmount);
        dest.writeValue(electronicAmount);
        dest.writeValue(discountOnPaymentAmount);
        dest.writeValue(ticketsAmount);
        dest.writeValue(deferredReceiptsAmount);
        dest.writeValue(originalBillsAmount);
        dest.writeValue(originalBillsCanceledAmount);
        dest.writeValue(originalInvoicesCanceledAmount);
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only content kind Parcelable flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this public static final field up by name when unparceling; it is typed on the
     * interface, so callers get a DAOReconciliationTaxDepartment whose runtime class is always
     * this implementation.
     */
    public static final Parcelable.Creator<DAOReconciliationTaxDepartment> CREATOR = new Parcelable.Creator<DAOReconciliationTaxDepartment>() {
        @Override
        public DAOReconciliationTaxDepartment createFromParcel(Parcel in) {
            return new DAOReconciliationTaxDepartmentImpl(in);
        }

        @Override
        public DAOReconciliationTaxDepartment[] newArray(int size) {
            // The array is typed on the interface and every slot starts null.
            return new DAOReconciliationTaxDepartment[size];
        }
    };

    /**
     * Each getter returns the stored field as is, null included; BigDecimal is immutable, so a
     * caller cannot change an amount through the returned value.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdReconciliationTax() {
        return idReconciliationTax;
    }

    @Override
    public String getIdDepartment() {
        return idDepartment;
    }

    @Override
    public BigDecimal getOriginalReceiptsAmount() {
        return originalReceiptsAmount;
    }

    @Override
    public BigDecimal getOriginalNotCashedAmount() {
        return originalNotCashedAmount;
    }

    @Override
    public BigDecimal getOriginalInvoicesAmount() {
        return originalInvoicesAmount;
    }

    @Override
    public BigDecimal getOriginalReceiptsCanceledAmount() {
        return originalReceiptsCanceledAmount;
    }

    @Override
    public BigDecimal getOriginalCreditNotesAmount() {
        return originalCreditNotesAmount;
    }

    @Override
    public BigDecimal getOriginalCashAmount() {
        return originalCashAmount;
    }

    @Override
    public BigDecimal getOriginalElectronicAmount() {
        return originalElectronicAmount;
    }

    @Override
    public BigDecimal getOriginalDiscountOnPaymentAmount() {
        return originalDiscountOnPaymentAmount;
    }

    @Override
    public BigDecimal getOriginalTicketsAmount() {
        return originalTicketsAmount;
    }

    @Override
    public BigDecimal getOriginalDeferredReceiptsAmount() {
        return originalDeferredReceiptsAmount;
    }

    @Override
    public BigDecimal getReceiptsAmount() {
        return receiptsAmount;
    }

    @Override
    public BigDecimal getNotCashedAmount() {
        return notCashedAmount;
    }

    @Override
    public BigDecimal getInvoicesAmount() {
        return invoicesAmount;
    }

    @Override
    public BigDecimal getReceiptsCanceledAmount() {
        return receiptsCanceledAmount;
    }

    @Override
    public BigDecimal getCreditNotesAmount() {
        return creditNotesAmount;
    }

    @Override
    public BigDecimal getCashAmount() {
        return cashAmount;
    }

    @Override
    public BigDecimal getElectronicAmount() {
        return electronicAmount;
    }

    @Override
    public BigDecimal getDiscountOnPaymentAmount() {
        return discountOnPaymentAmount;
    }

    @Override
    public BigDecimal getTicketsAmount() {
        return ticketsAmount;
    }

    @Override
    public BigDecimal getDeferredReceiptsAmount() {
        return deferredReceiptsAmount;
    }

    @Override
    public BigDecimal getOriginalBillsAmount() {
        return originalBillsAmount;
    }

    @Override
    public BigDecimal getOriginalBillsCanceledAmount() {
        return originalBillsCanceledAmount;
    }

    /**
     * Like the other getters, this has no fallback, so callers must handle null for any amount the
     * reader did not set.
     */
    @Override
    public BigDecimal getOriginalInvoicesCanceledAmount() {
        return originalInvoicesCanceledAmount;
    }

}
