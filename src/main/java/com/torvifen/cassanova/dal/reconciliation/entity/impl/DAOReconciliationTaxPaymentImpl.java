/*
 * Holds one reconciliation tax payment row and carries it across Android Parcel boundaries. A row
 * is either built empty and filled through its public fields, or rebuilt from a Parcel.
 * writeToParcel emits the twelve fields in a fixed sequence, and the Parcel constructor reads them
 * back in that same sequence, so the two lists must stay aligned. CREATOR is the static hook the
 * Parcelable contract requires; it rebuilds rows through the Parcel constructor and hands them
 * back as the interface type.
 */
package com.torvifen.cassanova.dal.reconciliation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import payment.PaymentType;
import com.torvifen.cassanova.dal.reconciliation.entity.DAOReconciliationTaxPayment;

/**
 * A row of reconciliation_tax_payment.
 */
public class DAOReconciliationTaxPaymentImpl implements DAOReconciliationTaxPayment {

    /**
     * Every field starts null and may stay null. writeValue and readValue carry null through, so a
     * partly filled row round-trips with its gaps intact.
     */
    public String id;
    public String idReconciliationTax;
    public PaymentType paymentType;
    public String idCustomPayment;
    /**
     * Receipts have both an original and a plain amount, for issued and for canceled. Bills and
     * invoices carry only the original pair.
     */
    public BigDecimal originalReceiptsAmount;
    public BigDecimal receiptsAmount;
    public BigDecimal originalReceiptsCanceledAmount;
    public BigDecimal receiptsCanceledAmount;
    public BigDecimal originalBillsAmount;
    public BigDecimal originalBillsCanceledAmount;
    public BigDecimal originalInvoicesAmount;
    public BigDecimal originalInvoicesCanceledAmount;

    public DAOReconciliationTaxPaymentImpl() {
    }

    /**
     * The readers build the row with this constructor and then set each selected field; the
     * argument carries nothing.
     */
    public DAOReconciliationTaxPaymentImpl(int unused) {
    }

    public DAOReconciliationTaxPaymentImpl(Parcel in) {
        // Reads must follow writeToParcel exactly, because readValue just takes the next value in
        // the Parcel. A reordered line either fails the cast with ClassCastException, for example
        // a BigDecimal read into a String field, or, between two same-typed fields, silently swaps
        // them and shifts nothing else.
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.idReconciliationTax = (String) in.readValue(String.class.getClassLoader());
        this.paymentType = (PaymentType) in.readValue(PaymentType.class.getClassLoader());
        this.idCustomPayment = (String) in.readValue(String.class.getClassLoader());
        this.originalReceiptsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.receiptsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalReceiptsCanceledAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.receiptsCanceledAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalBillsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalBillsCanceledAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalInvoicesAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalInvoicesCanceledAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here needs a matching readValue at the same position in the Parcel
        // constructor.
        dest.writeValue(id);
        dest.writeValue(idReconciliationTax);
        dest.writeValue(paymentType);
        dest.writeValue(idCustomPayment);
        dest.writeValue(originalReceiptsAmount);
        dest.writeValue(receiptsAmount);
        dest.writeValue(originalReceiptsCanceledAmount);
        dest.writeValue(receiptsCanceledAmount);
        dest.writeValue(originalBillsAmount);
        dest.writeValue(originalBillsCanceledAmount);
        dest.writeValue(originalInvoicesAmount);
        dest.writeValue(originalInvoicesCanceledAmount);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor. newArray returns an interface-typed
     * array whose slots are all null.
     */
    public static final Parcelable.Creator<DAOReconciliationTaxPayment> CREATOR = new Parcelable.Creator<DAOReconciliationTaxPayment>() {
        @Override
        public DAOReconciliationTaxPayment createFromParcel(Parcel in) {
            return new DAOReconciliationTaxPaymentImpl(in);
        }

        @Override
        public DAOReconciliationTaxPayment[] newArray(int size) {
            return new DAOReconciliationTaxPayment[size];
        }
    };

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdReconciliationTax() {
        return idReconciliationTax;
    }

    @Override
    public PaymentType getPaymentType() {
        return paymentType;
    }

    @Override
    public String getIdCustomPayment() {
        return idCustomPayment;
    }

    @Override
    public BigDecimal getOriginalReceiptsAmount() {
        return originalReceiptsAmount;
    }

    @Override
    public BigDecimal getReceiptsAmount() {
        return receiptsAmount;
    }

    @Override
    public BigDecimal getOriginalReceiptsCanceledAmount() {
        return originalReceiptsCanceledAmount;
    }

    @Override
    public BigDecimal getReceiptsCanceledAmount() {
        return receiptsCanceledAmount;
    }

    @Override
    public BigDecimal getOriginalBillsAmount() {
        return originalBillsAmount;
    }

    @Override
    public BigDecimal getOriginalBillsCanceledAmount() {
        return originalBillsCanceledAmount;
    }

    @Override
    public BigDecimal getOriginalInvoicesAmount() {
        return originalInvoicesAmount;
    }

    @Override
    public BigDecimal getOriginalInvoicesCanceledAmount() {
        return originalInvoicesCanceledAmount;
    }

}
