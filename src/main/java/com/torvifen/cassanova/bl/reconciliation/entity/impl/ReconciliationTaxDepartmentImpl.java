/*
 * Holds one department's share of a reconciliation tax line: its own id, the ids of the tax line
 * and the department, an optional embedded Department, and two groups of nullable BigDecimal
 * amounts, thirteen with the Original prefix and ten without. Each property is a private field
 * reached through a getter and a setter that carry the same JSONElement name, so the JSON mapper
 * reads and writes the object through matching accessors, and every setter returns this. The same
 * state crosses Android component or process boundaries as a Parcelable: writeToParcel emits the
 * fields in one fixed sequence, and the Parcel constructor, reached through CREATOR, reads them
 * back in exactly that sequence. No method computes, derives or checks anything, so every value,
 * null included, comes back as it was stored.
 */
package com.torvifen.cassanova.bl.reconciliation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import java.math.BigDecimal;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of ReconciliationTaxDepartment mapped to JSON through the getter and setter annotations.
 */
public class ReconciliationTaxDepartmentImpl implements ReconciliationTaxDepartment {

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds the object from a
     * Parcel; it is typed to the interface, so callers get a ReconciliationTaxDepartment while the
     * instance built is always this implementation.
     */
    public static final Parcelable.Creator<ReconciliationTaxDepartment> CREATOR = new Parcelable.Creator<ReconciliationTaxDepartment>() {

        public ReconciliationTaxDepartment createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes the values in the same order
            // writeToParcel produced them.
            return new ReconciliationTaxDepartmentImpl(in);
        }

        public ReconciliationTaxDepartment[] newArray(int size) {
            // Returns an array of the interface type with every slot null, which
            // Parcelable.Creator uses when a typed array of these objects is read back.
            return (new ReconciliationTaxDepartment[size]);
        }

    };

    /**
     * Primary key of this row; setId is the one setter here typed to return BaseEntity rather than
     * the interface.
     */
    private String mId;

    /**
     * Reference by id to a reconciliation tax line, stored as given with no lookup or check
     * against any loaded ReconciliationTax.
     */
    private String mIdReconciliationTax;

    /**
     * This id and mDepartment are independent: setting one never updates the other, so a caller
     * that replaces the Department object must also set the id if the two are to agree.
     */
    private String mIdDepartment;

    /**
     * Typed to the Department interface; it is written with writeParcelable, so the object
     * assigned here must be Parcelable at runtime for parceling to work.
     */
    private Department mDepartment;

    /**
     * First of the thirteen Original amounts; no method in this class derives them from, or copies
     * them to, the unprefixed amounts declared below.
     */
    private BigDecimal mOriginalReceiptsAmount;

    private BigDecimal mOriginalNotCashedAmount;

    private BigDecimal mOriginalInvoicesAmount;

    private BigDecimal mOriginalReceiptsCanceledAmount;

    private BigDecimal mOriginalCreditNotesAmount;

    private BigDecimal mOriginalCashAmount;

    private BigDecimal mOriginalElectronicAmount;

    private BigDecimal mOriginalDiscountOnPaymentAmount;

    private BigDecimal mOriginalTicketsAmount;

    private BigDecimal mOriginalDeferredReceiptsAmount;

    /**
     * The bills, bills-canceled and invoices-canceled amounts exist only in the Original group;
     * the unprefixed group has no counterpart for any of the three.
     */
    private BigDecimal mOriginalBillsAmount;

    private BigDecimal mOriginalBillsCanceledAmount;

    private BigDecimal mOriginalInvoicesCanceledAmount;

    /**
     * First of the ten unprefixed amounts, each matching an Original field by name, such as
     * mReceiptsAmount and mOriginalReceiptsAmount.
     */
    private BigDecimal mReceiptsAmount;

    private BigDecimal mNotCashedAmount;

    private BigDecimal mInvoicesAmount;

    private BigDecimal mReceiptsCanceledAmount;

    private BigDecimal mCreditNotesAmount;

    private BigDecimal mCashAmount;

    private BigDecimal mElectronicAmount;

    private BigDecimal mDiscountOnPaymentAmount;

    private BigDecimal mTicketsAmount;

    private BigDecimal mDeferredReceiptsAmount;

    /**
     * No-argument constructor for the JSON mapper and for callers that fill the object through the
     * setters; every field starts null.
     */
    public ReconciliationTaxDepartmentImpl() {
    }

    /**
     * Getter and setter share the JSON name id, so a value the mapper writes out lands back in the
     * same field when read in.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns this typed as BaseEntity, so a chain that starts with setId sees only BaseEntity's
     * methods unless the result is cast back.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idReconciliationTax", type = String.class)
    public String getIdReconciliationTax() {
        return mIdReconciliationTax;
    }

    /**
     * Stores the string as given, including null; like the other setters, it returns this so calls
     * can be chained.
     */
    @JSONElement(name = "idReconciliationTax", type = String.class)
    public ReconciliationTaxDepartment setIdReconciliationTax(String idReconciliationTax) {
        mIdReconciliationTax = idReconciliationTax;
        return this;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    public String getIdDepartment() {
        return mIdDepartment;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    public ReconciliationTaxDepartment setIdDepartment(String idDepartment) {
        mIdDepartment = idDepartment;
        return this;
    }

    /**
     * The annotation names the concrete DepartmentImpl as the type while the property is declared
     * as the Department interface, so the mapper has a concrete class for the nested department
     * object.
     */
    @JSONElement(name = "department", type = DepartmentImpl.class)
    public Department getDepartment() {
        return mDepartment;
    }

    /**
     * Accepts null; a null department is later written to the parcel as a null Parcelable and read
     * back as null.
     */
    @JSONElement(name = "department", type = DepartmentImpl.class)
    public ReconciliationTaxDepartment setDepartment(Department department) {
        mDepartment = department;
        return this;
    }

    /**
     * Each Original getter returns null until its setter or the mapper supplies a value, so
     * callers doing BigDecimal arithmetic on it must handle null first.
     */
    @JSONElement(name = "originalReceiptsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalReceiptsAmount() {
        return mOriginalReceiptsAmount;
    }

    @JSONElement(name = "originalReceiptsAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setOriginalReceiptsAmount(BigDecimal originalReceiptsAmount) {
        mOriginalReceiptsAmount = originalReceiptsAmount;
        return this;
    }

    @JSONElement(name = "originalNotCashedAmount", type = BigDecimal.class)
    public BigDecimal getOriginalNotCashedAmount() {
        return mOriginalNotCashedAmount;
    }

    @JSONElement(name = "originalNotCashedAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setOriginalNotCashedAmount(BigDecimal originalNotCashedAmount) {
        mOriginalNotCashedAmount = originalNotCashedAmount;
        return this;
    }

    @JSONElement(name = "originalInvoicesAmount", type = BigDecimal.class)
    public BigDecimal getOriginalInvoicesAmount() {
        return mOriginalInvoicesAmount;
    }

    @JSONElement(name = "originalInvoicesAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setOriginalInvoicesAmount(BigDecimal originalInvoicesAmount) {
        mOriginalInvoicesAmount = originalInvoicesAmount;
        return this;
    }

    @JSONElement(name = "originalReceiptsCanceledAmount", type = BigDecimal.class)
    public BigDecimal getOriginalReceiptsCanceledAmount() {
        return mOriginalReceiptsCanceledAmount;
    }

    @JSONElement(name = "originalReceiptsCanceledAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setOriginalReceiptsCanceledAmount(BigDecimal originalReceiptsCanceledAmount) {
        mOriginalReceiptsCanceledAmount = originalReceiptsCanceledAmount;
        return this;
    }

    @JSONElement(name = "originalCreditNotesAmount", type = BigDecimal.class)
    public BigDecimal getOriginalCreditNotesAmount() {
        return mOriginalCreditNotesAmount;
    }

    @JSONElement(name = "originalCreditNotesAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setOriginalCreditNotesAmount(BigDecimal originalCreditNotesAmount) {
        mOriginalCreditNotesAmount = originalCreditNotesAmount;
        return this;
    }

    @JSONElement(name = "originalCashAmount", type = BigDecimal.class)
    public BigDecimal getOriginalCashAmount() {
        return mOriginalCashAmount;
    }

    @JSONElement(name = "originalCashAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setOriginalCashAmount(BigDecimal originalCashAmount) {
        mOriginalCashAmount = originalCashAmount;
        return this;
    }

    @JSONElement(name = "originalElectronicAmount", type = BigDecimal.class)
    public BigDecimal getOriginalElectronicAmount() {
        return mOriginalElectronicAmount;
    }

    @JSONElement(name = "originalElectronicAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setOriginalElectronicAmount(BigDecimal originalElectronicAmount) {
        mOriginalElectronicAmount = originalElectronicAmount;
        return this;
    }

    @JSONElement(name = "originalDiscountOnPaymentAmount", type = BigDecimal.class)
    public BigDecimal getOriginalDiscountOnPaymentAmount() {
        return mOriginalDiscountOnPaymentAmount;
    }

    @JSONElement(name = "originalDiscountOnPaymentAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setOriginalDiscountOnPaymentAmount(BigDecimal originalDiscountOnPaymentAmount) {
        mOriginalDiscountOnPaymentAmount = originalDiscountOnPaymentAmount;
        return this;
    }

    @JSONElement(name = "originalTicketsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalTicketsAmount() {
        return mOriginalTicketsAmount;
    }

    @JSONElement(name = "originalTicketsAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setOriginalTicketsAmount(BigDecimal originalTicketsAmount) {
        mOriginalTicketsAmount = originalTicketsAmount;
        return this;
    }

    @JSONElement(name = "originalDeferredReceiptsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalDeferredReceiptsAmount() {
        return mOriginalDeferredReceiptsAmount;
    }

    @JSONElement(name = "originalDeferredReceiptsAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setOriginalDeferredReceiptsAmount(BigDecimal originalDeferredReceiptsAmount) {
        mOriginalDeferredReceiptsAmount = originalDeferredReceiptsAmount;
        return this;
    }

    /**
     * The bills amounts go through JSON and the parcel like every other amount, although they have
     * no unprefixed twin.
     */
    @JSONElement(name = "originalBillsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalBillsAmount() {
        return mOriginalBillsAmount;
    }

    @JSONElement(name = "originalBillsAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setOriginalBillsAmount(BigDecimal originalBillsAmount) {
        mOriginalBillsAmount = originalBillsAmount;
        return this;
    }

    @JSONElement(name = "originalBillsCanceledAmount", type = BigDecimal.class)
    public BigDecimal getOriginalBillsCanceledAmount() {
        return mOriginalBillsCanceledAmount;
    }

    @JSONElement(name = "originalBillsCanceledAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setOriginalBillsCanceledAmount(BigDecimal originalBillsCanceledAmount) {
        mOriginalBillsCanceledAmount = originalBillsCanceledAmount;
        return this;
    }

    @JSONElement(name = "originalInvoicesCanceledAmount", type = BigDecimal.class)
    public BigDecimal getOriginalInvoicesCanceledAmount() {
        return mOriginalInvoicesCanceledAmount;
    }

    @JSONElement(name = "originalInvoicesCanceledAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setOriginalInvoicesCanceledAmount(BigDecimal originalInvoicesCanceledAmount) {
        mOriginalInvoicesCanceledAmount = originalInvoicesCanceledAmount;
        return this;
    }

    /**
     * Unprefixed amounts follow; they use the same JSON names as their fields and, like the
     * Original ones, return null until set.
     */
    @JSONElement(name = "receiptsAmount", type = BigDecimal.class)
    public BigDecimal getReceiptsAmount() {
        return mReceiptsAmount;
    }

    @JSONElement(name = "receiptsAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setReceiptsAmount(BigDecimal receiptsAmount) {
        mReceiptsAmount = receiptsAmount;
        return this;
    }

    @JSONElement(name = "notCashedAmount", type = BigDecimal.class)
    public BigDecimal getNotCashedAmount() {
        return mNotCashedAmount;
    }

    @JSONElement(name = "notCashedAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setNotCashedAmount(BigDecimal notCashedAmount) {
        mNotCashedAmount = notCashedAmount;
        return this;
    }

    @JSONElement(name = "invoicesAmount", type = BigDecimal.class)
    public BigDecimal getInvoicesAmount() {
        return mInvoicesAmount;
    }

    @JSONElement(name = "invoicesAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setInvoicesAmount(BigDecimal invoicesAmount) {
        mInvoicesAmount = invoicesAmount;
        return this;
    }

    @JSONElement(name = "receiptsCanceledAmount", type = BigDecimal.class)
    public BigDecimal getReceiptsCanceledAmount() {
        return mReceiptsCanceledAmount;
    }

    @JSONElement(name = "receiptsCanceledAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setReceiptsCanceledAmount(BigDecimal receiptsCanceledAmount) {
        mReceiptsCanceledAmount = receiptsCanceledAmount;
        return this;
    }

    @JSONElement(name = "creditNotesAmount", type = BigDecimal.class)
    public BigDecimal getCreditNotesAmount() {
        return mCreditNotesAmount;
    }

    @JSONElement(name = "creditNotesAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setCreditNotesAmount(BigDecimal creditNotesAmount) {
        mCreditNotesAmount = creditNotesAmount;
        return this;
    }

    @JSONElement(name = "cashAmount", type = BigDecimal.class)
    public BigDecimal getCashAmount() {
        return mCashAmount;
    }

    @JSONElement(name = "cashAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setCashAmount(BigDecimal cashAmount) {
        mCashAmount = cashAmount;
        return this;
    }

    @JSONElement(name = "electronicAmount", type = BigDecimal.class)
    public BigDecimal getElectronicAmount() {
        return mElectronicAmount;
    }

    @JSONElement(name = "electronicAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setElectronicAmount(BigDecimal electronicAmount) {
        mElectronicAmount = electronicAmount;
        return this;
    }

    @JSONElement(name = "discountOnPaymentAmount", type = BigDecimal.class)
    public BigDecimal getDiscountOnPaymentAmount() {
        return mDiscountOnPaymentAmount;
    }

    @JSONElement(name = "discountOnPaymentAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setDiscountOnPaymentAmount(BigDecimal discountOnPaymentAmount) {
        mDiscountOnPaymentAmount = discountOnPaymentAmount;
        return this;
    }

    @JSONElement(name = "ticketsAmount", type = BigDecimal.class)
    public BigDecimal getTicketsAmount() {
        return mTicketsAmount;
    }

    @JSONElement(name = "ticketsAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setTicketsAmount(BigDecimal ticketsAmount) {
        mTicketsAmount = ticketsAmount;
        return this;
    }

    @JSONElement(name = "deferredReceiptsAmount", type = BigDecimal.class)
    public BigDecimal getDeferredReceiptsAmount() {
        return mDeferredReceiptsAmount;
    }

    @JSONElement(name = "deferredReceiptsAmount", type = BigDecimal.class)
    public ReconciliationTaxDepartment setDeferredReceiptsAmount(BigDecimal deferredReceiptsAmount) {
        mDeferredReceiptsAmount = deferredReceiptsAmount;
        return this;
    }

    /**
     * Zero declares that the flattened form holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 27 values in a fixed order that the Parcel constructor mirrors one for one; the flags
     * argument is passed only to the nested Department. Adding, dropping or reordering a write
     * without the same change to the reads shifts every later value: for example, dropping the
     * mIdDepartment write would make the constructor's third readValue consume what was written
     * for the Department, and every value after it would be misaligned.
     */
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue tags each value with its type, so null ids and amounts come back as null;
        // BigDecimal has no dedicated Parcel tag and is written through Java serialization because
        // it is Serializable.
        parcel.writeValue(mId);
        parcel.writeValue(mIdReconciliationTax);
        parcel.writeValue(mIdDepartment);
        // writeParcelable records the object's class name so that readParcelable can find that
        // class's CREATOR; a null department is written as a null marker.
        parcel.writeParcelable(mDepartment, i);
        parcel.writeValue(mOriginalReceiptsAmount);
        parcel.writeValue(mOriginalNotCashedAmount);
        parcel.writeValue(mOriginalInvoicesAmount);
        parcel.writeValue(mOriginalReceiptsCanceledAmount);
        parcel.writeValue(mOriginalCreditNotesAmount);
        parcel.writeValue(mOriginalCashAmount);
        parcel.writeValue(mOriginalElectronicAmount);
        parcel.writeValue(mOriginalDiscountOnPaymentAmount);
        parcel.writeValue(mOriginalTicketsAmount);
        parcel.writeValue(mOriginalDeferredReceiptsAmount);
        parcel.writeValue(mOriginalBillsAmount);
        parcel.writeValue(mOriginalBillsCanceledAmount);
        parcel.writeValue(mOriginalInvoicesCanceledAmount);
        parcel.writeValue(mReceiptsAmount);
        parcel.writeValue(mNotCashedAmount);
        parcel.writeValue(mInvoicesAmount);
        parcel.writeValue(mReceiptsCanceledAmount);
        parcel.writeValue(mCreditNotesAmount);
        parcel.writeValue(mCashAmount);
        parcel.writeValue(mElectronicAmount);
        parcel.writeValue(mDiscountOnPaymentAmount);
        parcel.writeValue(mTicketsAmount);
        parcel.writeValue(mDeferredReceiptsAmount);
    }

    /**
     * Reached through CREATOR; each read must match the type and position of the write made for
     * it, and a cast throws ClassCastException once the two drift apart.
     */
    public ReconciliationTaxDepartmentImpl(Parcel in) {
        // This class's loader lets readValue and readParcelable resolve application classes, such
        // as the concrete Department class, and not only framework classes.
        ClassLoader loader = ReconciliationTaxDepartmentImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdReconciliationTax = (String) in.readValue(loader);
        mIdDepartment = (String) in.readValue(loader);
        // Returns whatever Parcelable the stored class name resolves to; the assignment relies on
        // that object being a Department.
        mDepartment = in.readParcelable(loader);
        mOriginalReceiptsAmount = (BigDecimal) in.readValue(loader);
        mOriginalNotCashedAmount = (BigDecimal) in.readValue(loader);
        mOriginalInvoicesAmount = (BigDecimal) in.readValue(loader);
        mOriginalReceiptsCanceledAmount = (BigDecimal) in.readValue(loader);
        mOriginalCreditNotesAmount = (BigDecimal) in.readValue(loader);
        mOriginalCashAmount = (BigDecimal) in.readValue(loader);
        mOriginalElectronicAmount = (BigDecimal) in.readValue(loader);
        mOriginalDiscountOnPaymentAmount = (BigDecimal) in.readValue(loader);
        mOriginalTicketsAmount = (BigDecimal) in.readValue(loader);
        mOriginalDeferredReceiptsAmount = (BigDecimal) in.readValue(loader);
        mOriginalBillsAmount = (BigDecimal) in.readValue(loader);
        mOriginalBillsCanceledAmount = (BigDecimal) in.readValue(loader);
        mOriginalInvoicesCanceledAmount = (BigDecimal) in.readValue(loader);
        mReceiptsAmount = (BigDecimal) in.readValue(loader);
        mNotCashedAmount = (BigDecimal) in.readValue(loader);
        mInvoicesAmount = (BigDecimal) in.readValue(loader);
        mReceiptsCanceledAmount = (BigDecimal) in.readValue(loader);
        mCreditNotesAmount = (BigDecimal) in.readValue(loader);
        mCashAmount = (BigDecimal) in.readValue(loader);
        mElectronicAmount = (BigDecimal) in.readValue(loader);
        mDiscountOnPaymentAmount = (BigDecimal) in.readValue(loader);
        mTicketsAmount = (BigDecimal) in.readValue(loader);
        mDeferredReceiptsAmount = (BigDecimal) in.readValue(loader);
    }

}
