/*
 * Holds one payment line of a reconciliation tax: links to its tax line and custom payment, the
 * payment type, and current and original amounts for receipts, invoices and bills with their
 * canceled parts. Fields are filled either through the JSONElement-annotated getter and setter
 * pairs, which share an element name per field, or by the Parcel constructor, which reads back
 * what writeToParcel wrote in the same order. The CustomPayment object has no annotation, so only
 * its id, idCustomPayment, takes part in the JSON form, while a Parcel carries both. Setters
 * return this so calls can be chained.
 */
package com.torvifen.cassanova.bl.reconciliation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.payment.entity.CustomPayment;
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxPayment;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import java.math.BigDecimal;
import org.daltelin.framework.serialization.JSONElement;
import payment.PaymentType;

/**
 * Implementation of ReconciliationTaxPayment mapped to JSON through the getter and setter annotations; the
 * custom payment is kept beside its id (the interface has no getter for it).
 */
public class ReconciliationTaxPaymentImpl implements ReconciliationTaxPayment {

    /**
     * Rebuilds instances when a Parcel is read; typed on the interface so code unparceling a
     * ReconciliationTaxPayment gets this implementation.
     */
    public static final Parcelable.Creator<ReconciliationTaxPayment> CREATOR = new Parcelable.Creator<ReconciliationTaxPayment>() {

        public ReconciliationTaxPayment createFromParcel(Parcel in) {
            return new ReconciliationTaxPaymentImpl(in);
        }

        // Returns an array of nulls of the requested size for Parcel to fill.
        public ReconciliationTaxPayment[] newArray(int size) {
            return (new ReconciliationTaxPayment[size]);
        }

    };

    /**
     * Entity id; setId returns it as BaseEntity, so a chain that starts with setId no longer sees
     * the ReconciliationTaxPayment setters without a cast.
     */
    private String mId;

    /**
     * Object form of the custom payment; neither setCustomPayment nor setIdCustomPayment updates
     * the other field, so a caller changing one must set the other as well.
     */
    private CustomPayment mCustomPayment;

    /**
     * Id of the tax line this payment line belongs to.
     */
    private String mIdReconciliationTax;

    private String mIdCustomPayment;

    private PaymentType mPaymentType;

    /**
     * All amounts start as null and stay null until set, as nothing here gives them a default.
     */
    private BigDecimal mReceiptsAmount;

    private BigDecimal mReceiptsCanceledAmount;

    /**
     * The original fields split amounts by receipts, invoices and bills, each with a canceled
     * counterpart below.
     */
    private BigDecimal mOriginalReceiptsAmount;

    private BigDecimal mOriginalInvoicesAmount;

    private BigDecimal mOriginalBillsAmount;

    private BigDecimal mOriginalReceiptsCanceledAmount;

    private BigDecimal mOriginalInvoicesCanceledAmount;

    private BigDecimal mOriginalBillsCanceledAmount;

    /**
     * Leaves every field null, for callers or the JSON mapping to fill through the setters.
     */
    public ReconciliationTaxPaymentImpl() {
    }

    /**
     * Getter and setter carry the same name and type; renaming one side alone would make the JSON
     * element read and written under different keys.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    /**
     * Not annotated, so this object is not in the JSON form; only its id is.
     */
    public CustomPayment getCustomPayment() {
        return mCustomPayment;
    }

    public ReconciliationTaxPayment setCustomPayment(CustomPayment customPayment) {
        mCustomPayment = customPayment;
        return this;
    }

    @JSONElement(name = "idReconciliationTax", type = String.class)
    public String getIdReconciliationTax() {
        return mIdReconciliationTax;
    }

    @JSONElement(name = "idReconciliationTax", type = String.class)
    public ReconciliationTaxPayment setIdReconciliationTax(String idReconciliationTax) {
        mIdReconciliationTax = idReconciliationTax;
        return this;
    }

    @JSONElement(name = "idCustomPayment", type = String.class)
    public String getIdCustomPayment() {
        return mIdCustomPayment;
    }

    @JSONElement(name = "idCustomPayment", type = String.class)
    public ReconciliationTaxPayment setIdCustomPayment(String idCustomPayment) {
        mIdCustomPayment = idCustomPayment;
        return this;
    }

    /**
     * The payment type is mapped as its own type, PaymentType, rather than as a string.
     */
    @JSONElement(name = "paymentType", type = PaymentType.class)
    public PaymentType getPaymentType() {
        return mPaymentType;
    }

    @JSONElement(name = "paymentType", type = PaymentType.class)
    public ReconciliationTaxPayment setPaymentType(PaymentType paymentType) {
        mPaymentType = paymentType;
        return this;
    }

    /**
     * Current receipt total, paired below with its canceled amount.
     */
    @JSONElement(name = "receiptsAmount", type = BigDecimal.class)
    public BigDecimal getReceiptsAmount() {
        return mReceiptsAmount;
    }

    @JSONElement(name = "receiptsAmount", type = BigDecimal.class)
    public ReconciliationTaxPayment setReceiptsAmount(BigDecimal receiptsAmount) {
        mReceiptsAmount = receiptsAmount;
        return this;
    }

    @JSONElement(name = "receiptsCanceledAmount", type = BigDecimal.class)
    public BigDecimal getReceiptsCanceledAmount() {
        return mReceiptsCanceledAmount;
    }

    @JSONElement(name = "receiptsCanceledAmount", type = BigDecimal.class)
    public ReconciliationTaxPayment setReceiptsCanceledAmount(BigDecimal receiptsCanceledAmount) {
        mReceiptsCanceledAmount = receiptsCanceledAmount;
        return this;
    }

    /**
     * Original amounts follow the same annotated getter and setter pattern as the current ones.
     */
    @JSONElement(name = "originalReceiptsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalReceiptsAmount() {
        return mOriginalReceiptsAmount;
    }

    @JSONElement(name = "originalReceiptsAmount", type = BigDecimal.class)
    public ReconciliationTaxPayment setOriginalReceiptsAmount(BigDecimal originalReceiptsAmount) {
        mOriginalReceiptsAmount = originalReceiptsAmount;
        return this;
    }

    @JSONElement(name = "originalInvoicesAmount", type = BigDecimal.class)
    public BigDecimal getOriginalInvoicesAmount() {
        return mOriginalInvoicesAmount;
    }

    @JSONElement(name = "originalInvoicesAmount", type = BigDecimal.class)
    public ReconciliationTaxPayment setOriginalInvoicesAmount(BigDecimal originalInvoicesAmount) {
        mOriginalInvoicesAmount = originalInvoicesAmount;
        return this;
    }

    @JSONElement(name = "originalBillsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalBillsAmount() {
        return mOriginalBillsAmount;
    }

    @JSONElement(name = "originalBillsAmount", type = BigDecimal.class)
    public ReconciliationTaxPayment setOriginalBillsAmount(BigDecimal originalBillsAmount) {
        mOriginalBillsAmount = originalBillsAmount;
        return this;
    }

    @JSONElement(name = "originalReceiptsCanceledAmount", type = BigDecimal.class)
    public BigDecimal getOriginalReceiptsCanceledAmount() {
        return mOriginalReceiptsCanceledAmount;
    }

    @JSONElement(name = "originalReceiptsCanceledAmount", type = BigDecimal.class)
    public ReconciliationTaxPayment setOriginalReceiptsCanceledAmount(BigDecimal originalReceiptsCanceledAmount) {
        mOriginalReceiptsCanceledAmount = originalReceiptsCanceledAmount;
        return this;
    }

    @JSONElement(name = "originalInvoicesCanceledAmount", type = BigDecimal.class)
    public BigDecimal getOriginalInvoicesCanceledAmount() {
        return mOriginalInvoicesCanceledAmount;
    }

    @JSONElement(name = "originalInvoicesCanceledAmount", type = BigDecimal.class)
    public ReconciliationTaxPayment setOriginalInvoicesCanceledAmount(BigDecimal originalInvoicesCanceledAmount) {
        mOriginalInvoicesCanceledAmount = originalInvoicesCanceledAmount;
        return this;
    }

    @JSONElement(name = "originalBillsCanceledAmount", type = BigDecimal.class)
    public BigDecimal getOriginalBillsCanceledAmount() {
        return mOriginalBillsCanceledAmount;
    }

    @JSONElement(name = "originalBillsCanceledAmount", type = BigDecimal.class)
    public ReconciliationTaxPayment setOriginalBillsCanceledAmount(BigDecimal originalBillsCanceledAmount) {
        mOriginalBillsCanceledAmount = originalBillsCanceledAmount;
        return this;
    }

    /**
     * 0 tells Parcel that no special objects such as file descriptors are in this entity's data.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back position by position;
     * adding, removing or reordering a field must be mirrored there, or later values land in the
     * wrong fields. writeValue tags each value with its type and accepts null, so unset fields
     * come back as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        // writeParcelable stores the payment's class name before its data, null included, so
        // readParcelable can find the matching CREATOR.
        parcel.writeParcelable(mCustomPayment, i);
        parcel.writeValue(mIdReconciliationTax);
        parcel.writeValue(mIdCustomPayment);
        parcel.writeValue(mPaymentType);
        parcel.writeValue(mReceiptsAmount);
        parcel.writeValue(mReceiptsCanceledAmount);
        parcel.writeValue(mOriginalReceiptsAmount);
        parcel.writeValue(mOriginalInvoicesAmount);
        parcel.writeValue(mOriginalBillsAmount);
        parcel.writeValue(mOriginalReceiptsCanceledAmount);
        parcel.writeValue(mOriginalInvoicesCanceledAmount);
        parcel.writeValue(mOriginalBillsCanceledAmount);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; each cast assumes the value at
     * that position has the field's type, so an order mismatch shows up as a ClassCastException.
     */
    public ReconciliationTaxPaymentImpl(Parcel in) {
        // This class's loader lets readValue and readParcelable resolve the classes of stored
        // values, such as the concrete CustomPayment.
        ClassLoader loader = ReconciliationTaxPaymentImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        // Read with readParcelable to match the writeParcelable call, not readValue, because the
        // two use different formats.
        mCustomPayment = in.readParcelable(loader);
        mIdReconciliationTax = (String) in.readValue(loader);
        mIdCustomPayment = (String) in.readValue(loader);
        mPaymentType = (PaymentType) in.readValue(loader);
        mReceiptsAmount = (BigDecimal) in.readValue(loader);
        mReceiptsCanceledAmount = (BigDecimal) in.readValue(loader);
        mOriginalReceiptsAmount = (BigDecimal) in.readValue(loader);
        mOriginalInvoicesAmount = (BigDecimal) in.readValue(loader);
        mOriginalBillsAmount = (BigDecimal) in.readValue(loader);
        mOriginalReceiptsCanceledAmount = (BigDecimal) in.readValue(loader);
        mOriginalInvoicesCanceledAmount = (BigDecimal) in.readValue(loader);
        // Last field, matching the last writeValue call.
        mOriginalBillsCanceledAmount = (BigDecimal) in.readValue(loader);
    }

}
