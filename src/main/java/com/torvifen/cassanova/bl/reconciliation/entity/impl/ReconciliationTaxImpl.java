/*
 * Holds one tax line of a reconciliation: its id, the ids of the reconciliation and the tax, an
 * optional Tax object, lists of department and payment rows, twenty-nine nullable BigDecimal
 * amounts split into sixteen with the Original prefix and thirteen without, and four
 * synchronization fields for the live flag, last update, clock and sales point id. Getter and
 * setter pairs that share a JSONElement name expose the ids, amounts and sync fields to the JSON
 * mapper; the Tax object and both lists carry no annotation. writeToParcel and the Parcel
 * constructor, reached through CREATOR, move the annotated state in one fixed order, and the Tax
 * object and the lists are not part of it. Nothing is computed or validated: each setter stores
 * its argument and returns this.
 */
package com.torvifen.cassanova.bl.reconciliation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax;
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment;
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxPayment;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of ReconciliationTax mapped to JSON through the getter and setter annotations.
 */
public class ReconciliationTaxImpl implements ReconciliationTax {

    /**
     * Android finds this static field by the name CREATOR when it rebuilds a tax line from a
     * Parcel; callers see the ReconciliationTax interface, but the instance is always this class.
     */
    public static final Parcelable.Creator<ReconciliationTax> CREATOR = new Parcelable.Creator<ReconciliationTax>() {

        public ReconciliationTax createFromParcel(Parcel in) {
            // Hands the parcel to the constructor below, which reads the values in the order
            // writeToParcel wrote them.
            return new ReconciliationTaxImpl(in);
        }

        public ReconciliationTax[] newArray(int size) {
            // Returns an array with every slot null, which Parcelable.Creator uses when a typed
            // array of tax lines is read back.
            return (new ReconciliationTax[size]);
        }

    };

    /**
     * Primary key; unlike the department row, setId here returns the ReconciliationTax interface.
     */
    private String mId;

    private String mIdReconciliation;

    /**
     * Only this id, not mTax, reaches JSON and the parcel; setTax never changes it, so the two can
     * disagree unless a caller sets both.
     */
    private String mIdTax;

    /**
     * Held only in memory: it has no JSON annotation and is not parceled, so it is null on a copy
     * rebuilt through CREATOR.
     */
    private Tax mTax;

    /**
     * Department rows of this tax line, held by reference: changes a caller makes to the list
     * after passing it to the setter show up through the getter.
     */
    private List<ReconciliationTaxDepartment> mReconciliationTaxDepartments;

    /**
     * Payment rows, held the same way; it starts null and stays null unless a caller sets it, and
     * a parceled copy comes back with it null.
     */
    private List<ReconciliationTaxPayment> mReconciliationTaxPayments;

    /**
     * First of the sixteen Original amounts, counting the three bills and invoices-canceled fields
     * declared further down; no method derives them from, or copies them to, the unprefixed group.
     */
    private BigDecimal mOriginalReceiptsAmount;

    private BigDecimal mOriginalNotCashedAmount;

    private BigDecimal mOriginalInvoicesAmount;

    private BigDecimal mOriginalReceiptsCanceledAmount;

    private BigDecimal mOriginalCreditNotesAmount;

    /**
     * Pending goods, not-cashed services, deferred receipts and not-cashed gifts appear in both
     * groups here, while the department row carries only deferred receipts among them.
     */
    private BigDecimal mOriginalPendingGoodsAmount;

    private BigDecimal mOriginalNotCashedServicesAmount;

    private BigDecimal mOriginalDeferredReceiptsAmount;

    private BigDecimal mOriginalNotCashedGiftsAmount;

    private BigDecimal mOriginalCashAmount;

    private BigDecimal mOriginalElectronicAmount;

    private BigDecimal mOriginalDiscountOnPaymentAmount;

    private BigDecimal mOriginalTicketsAmount;

    /**
     * First of the thirteen unprefixed amounts, each matching an Original field by name.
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

    private BigDecimal mPendingGoodsAmount;

    private BigDecimal mNotCashedServicesAmount;

    private BigDecimal mDeferredReceiptsAmount;

    private BigDecimal mNotCashedGiftsAmount;

    /**
     * These three Original amounts are declared after the unprefixed group, and they are written
     * to and read from the parcel in that same late position, not beside the other Original
     * fields.
     */
    private BigDecimal mOriginalBillsAmount;

    private BigDecimal mOriginalBillsCanceledAmount;

    private BigDecimal mOriginalInvoicesCanceledAmount;

    /**
     * The four sync fields are wrapper types, so each can be null; their setters return
     * SynchronizedEntity rather than the ReconciliationTax interface.
     */
    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * No-argument constructor for the JSON mapper and for callers that fill the object through
     * setters; every field, the lists included, starts null.
     */
    public ReconciliationTaxImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    public ReconciliationTax setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idReconciliation", type = String.class)
    public String getIdReconciliation() {
        return mIdReconciliation;
    }

    @JSONElement(name = "idReconciliation", type = String.class)
    public ReconciliationTax setIdReconciliation(String idReconciliation) {
        mIdReconciliation = idReconciliation;
        return this;
    }

    @JSONElement(name = "idTax", type = String.class)
    public String getIdTax() {
        return mIdTax;
    }

    @JSONElement(name = "idTax", type = String.class)
    public ReconciliationTax setIdTax(String idTax) {
        mIdTax = idTax;
        return this;
    }

    /**
     * No JSONElement annotation, unlike the id accessors, so the annotation-driven mapping does
     * not carry this object; in JSON, only mIdTax names the tax.
     */
    public Tax getTax() {
        return mTax;
    }

    public ReconciliationTax setTax(Tax tax) {
        mTax = tax;
        return this;
    }

    /**
     * Returns the stored list itself, or null if none was set, so callers must check before
     * iterating.
     */
    public List<ReconciliationTaxDepartment> getReconciliationTaxDepartments() {
        return mReconciliationTaxDepartments;
    }

    /**
     * Keeps the caller's list instance, not a copy, and accepts null.
     */
    public ReconciliationTax setReconciliationTaxDepartments(List<ReconciliationTaxDepartment> reconciliationTaxDepartments) {
        mReconciliationTaxDepartments = reconciliationTaxDepartments;
        return this;
    }

    public List<ReconciliationTaxPayment> getReconciliationTaxPayments() {
        return mReconciliationTaxPayments;
    }

    public ReconciliationTax setReconciliationTaxPayments(List<ReconciliationTaxPayment> reconciliationTaxPayments) {
        mReconciliationTaxPayments = reconciliationTaxPayments;
        return this;
    }

    /**
     * Each Original getter and setter share one JSON name, so a value the mapper writes comes back
     * into the same field when read; the getter returns null until a value is set.
     */
    @JSONElement(name = "originalReceiptsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalReceiptsAmount() {
        return mOriginalReceiptsAmount;
    }

    @JSONElement(name = "originalReceiptsAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalReceiptsAmount(BigDecimal originalReceiptsAmount) {
        mOriginalReceiptsAmount = originalReceiptsAmount;
        return this;
    }

    @JSONElement(name = "originalNotCashedAmount", type = BigDecimal.class)
    public BigDecimal getOriginalNotCashedAmount() {
        return mOriginalNotCashedAmount;
    }

    @JSONElement(name = "originalNotCashedAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalNotCashedAmount(BigDecimal originalNotCashedAmount) {
        mOriginalNotCashedAmount = originalNotCashedAmount;
        return this;
    }

    @JSONElement(name = "originalInvoicesAmount", type = BigDecimal.class)
    public BigDecimal getOriginalInvoicesAmount() {
        return mOriginalInvoicesAmount;
    }

    @JSONElement(name = "originalInvoicesAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalInvoicesAmount(BigDecimal originalInvoicesAmount) {
        mOriginalInvoicesAmount = originalInvoicesAmount;
        return this;
    }

    @JSONElement(name = "originalReceiptsCanceledAmount", type = BigDecimal.class)
    public BigDecimal getOriginalReceiptsCanceledAmount() {
        return mOriginalReceiptsCanceledAmount;
    }

    @JSONElement(name = "originalReceiptsCanceledAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalReceiptsCanceledAmount(BigDecimal originalReceiptsCanceledAmount) {
        mOriginalReceiptsCanceledAmount = originalReceiptsCanceledAmount;
        return this;
    }

    @JSONElement(name = "originalCreditNotesAmount", type = BigDecimal.class)
    public BigDecimal getOriginalCreditNotesAmount() {
        return mOriginalCreditNotesAmount;
    }

    @JSONElement(name = "originalCreditNotesAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalCreditNotesAmount(BigDecimal originalCreditNotesAmount) {
        mOriginalCreditNotesAmount = originalCreditNotesAmount;
        return this;
    }

    /**
     * Accessors for pending goods, not-cashed services and not-cashed gifts exist only on the tax
     * line, since the department row has no such fields.
     */
    @JSONElement(name = "originalPendingGoodsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalPendingGoodsAmount() {
        return mOriginalPendingGoodsAmount;
    }

    @JSONElement(name = "originalPendingGoodsAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalPendingGoodsAmount(BigDecimal originalPendingGoodsAmount) {
        mOriginalPendingGoodsAmount = originalPendingGoodsAmount;
        return this;
    }

    @JSONElement(name = "originalNotCashedServicesAmount", type = BigDecimal.class)
    public BigDecimal getOriginalNotCashedServicesAmount() {
        return mOriginalNotCashedServicesAmount;
    }

    @JSONElement(name = "originalNotCashedServicesAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalNotCashedServicesAmount(BigDecimal originalNotCashedServicesAmount) {
        mOriginalNotCashedServicesAmount = originalNotCashedServicesAmount;
        return this;
    }

    @JSONElement(name = "originalDeferredReceiptsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalDeferredReceiptsAmount() {
        return mOriginalDeferredReceiptsAmount;
    }

    @JSONElement(name = "originalDeferredReceiptsAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalDeferredReceiptsAmount(BigDecimal originalDeferredReceiptsAmount) {
        mOriginalDeferredReceiptsAmount = originalDeferredReceiptsAmount;
        return this;
    }

    @JSONElement(name = "originalNotCashedGiftsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalNotCashedGiftsAmount() {
        return mOriginalNotCashedGiftsAmount;
    }

    @JSONElement(name = "originalNotCashedGiftsAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalNotCashedGiftsAmount(BigDecimal originalNotCashedGiftsAmount) {
        mOriginalNotCashedGiftsAmount = originalNotCashedGiftsAmount;
        return this;
    }

    @JSONElement(name = "originalCashAmount", type = BigDecimal.class)
    public BigDecimal getOriginalCashAmount() {
        return mOriginalCashAmount;
    }

    @JSONElement(name = "originalCashAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalCashAmount(BigDecimal originalCashAmount) {
        mOriginalCashAmount = originalCashAmount;
        return this;
    }

    @JSONElement(name = "originalElectronicAmount", type = BigDecimal.class)
    public BigDecimal getOriginalElectronicAmount() {
        return mOriginalElectronicAmount;
    }

    @JSONElement(name = "originalElectronicAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalElectronicAmount(BigDecimal originalElectronicAmount) {
        mOriginalElectronicAmount = originalElectronicAmount;
        return this;
    }

    @JSONElement(name = "originalDiscountOnPaymentAmount", type = BigDecimal.class)
    public BigDecimal getOriginalDiscountOnPaymentAmount() {
        return mOriginalDiscountOnPaymentAmount;
    }

    @JSONElement(name = "originalDiscountOnPaymentAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalDiscountOnPaymentAmount(BigDecimal originalDiscountOnPaymentAmount) {
        mOriginalDiscountOnPaymentAmount = originalDiscountOnPaymentAmount;
        return this;
    }

    @JSONElement(name = "originalTicketsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalTicketsAmount() {
        return mOriginalTicketsAmount;
    }

    @JSONElement(name = "originalTicketsAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalTicketsAmount(BigDecimal originalTicketsAmount) {
        mOriginalTicketsAmount = originalTicketsAmount;
        return this;
    }

    /**
     * Unprefixed accessors follow the same pattern: the JSON name equals the field name without
     * the m prefix, and the getter returns null until set.
     */
    @JSONElement(name = "receiptsAmount", type = BigDecimal.class)
    public BigDecimal getReceiptsAmount() {
        return mReceiptsAmount;
    }

    @JSONElement(name = "receiptsAmount", type = BigDecimal.class)
    public ReconciliationTax setReceiptsAmount(BigDecimal receiptsAmount) {
        mReceiptsAmount = receiptsAmount;
        return this;
    }

    @JSONElement(name = "notCashedAmount", type = BigDecimal.class)
    public BigDecimal getNotCashedAmount() {
        return mNotCashedAmount;
    }

    @JSONElement(name = "notCashedAmount", type = BigDecimal.class)
    public ReconciliationTax setNotCashedAmount(BigDecimal notCashedAmount) {
        mNotCashedAmount = notCashedAmount;
        return this;
    }

    @JSONElement(name = "invoicesAmount", type = BigDecimal.class)
    public BigDecimal getInvoicesAmount() {
        return mInvoicesAmount;
    }

    @JSONElement(name = "invoicesAmount", type = BigDecimal.class)
    public ReconciliationTax setInvoicesAmount(BigDecimal invoicesAmount) {
        mInvoicesAmount = invoicesAmount;
        return this;
    }

    @JSONElement(name = "receiptsCanceledAmount", type = BigDecimal.class)
    public BigDecimal getReceiptsCanceledAmount() {
        return mReceiptsCanceledAmount;
    }

    @JSONElement(name = "receiptsCanceledAmount", type = BigDecimal.class)
    public ReconciliationTax setReceiptsCanceledAmount(BigDecimal receiptsCanceledAmount) {
        mReceiptsCanceledAmount = receiptsCanceledAmount;
        return this;
    }

    @JSONElement(name = "creditNotesAmount", type = BigDecimal.class)
    public BigDecimal getCreditNotesAmount() {
        return mCreditNotesAmount;
    }

    @JSONElement(name = "creditNotesAmount", type = BigDecimal.class)
    public ReconciliationTax setCreditNotesAmount(BigDecimal creditNotesAmount) {
        mCreditNotesAmount = creditNotesAmount;
        return this;
    }

    @JSONElement(name = "cashAmount", type = BigDecimal.class)
    public BigDecimal getCashAmount() {
        return mCashAmount;
    }

    @JSONElement(name = "cashAmount", type = BigDecimal.class)
    public ReconciliationTax setCashAmount(BigDecimal cashAmount) {
        mCashAmount = cashAmount;
        return this;
    }

    @JSONElement(name = "electronicAmount", type = BigDecimal.class)
    public BigDecimal getElectronicAmount() {
        return mElectronicAmount;
    }

    @JSONElement(name = "electronicAmount", type = BigDecimal.class)
    public ReconciliationTax setElectronicAmount(BigDecimal electronicAmount) {
        mElectronicAmount = electronicAmount;
        return this;
    }

    @JSONElement(name = "discountOnPaymentAmount", type = BigDecimal.class)
    public BigDecimal getDiscountOnPaymentAmount() {
        return mDiscountOnPaymentAmount;
    }

    @JSONElement(name = "discountOnPaymentAmount", type = BigDecimal.class)
    public ReconciliationTax setDiscountOnPaymentAmount(BigDecimal discountOnPaymentAmount) {
        mDiscountOnPaymentAmount = discountOnPaymentAmount;
        return this;
    }

    @JSONElement(name = "ticketsAmount", type = BigDecimal.class)
    public BigDecimal getTicketsAmount() {
        return mTicketsAmount;
    }

    @JSONElement(name = "ticketsAmount", type = BigDecimal.class)
    public ReconciliationTax setTicketsAmount(BigDecimal ticketsAmount) {
        mTicketsAmount = ticketsAmount;
        return this;
    }

    /**
     * Pending goods, not-cashed services and not-cashed gifts have no field on the department row,
     * so the tax line's values for them cannot be rebuilt from its department list.
     */
    @JSONElement(name = "pendingGoodsAmount", type = BigDecimal.class)
    public BigDecimal getPendingGoodsAmount() {
        return mPendingGoodsAmount;
    }

    @JSONElement(name = "pendingGoodsAmount", type = BigDecimal.class)
    public ReconciliationTax setPendingGoodsAmount(BigDecimal pendingGoodsAmount) {
        mPendingGoodsAmount = pendingGoodsAmount;
        return this;
    }

    @JSONElement(name = "notCashedServicesAmount", type = BigDecimal.class)
    public BigDecimal getNotCashedServicesAmount() {
        return mNotCashedServicesAmount;
    }

    @JSONElement(name = "notCashedServicesAmount", type = BigDecimal.class)
    public ReconciliationTax setNotCashedServicesAmount(BigDecimal notCashedServicesAmount) {
        mNotCashedServicesAmount = notCashedServicesAmount;
        return this;
    }

    @JSONElement(name = "deferredReceiptsAmount", type = BigDecimal.class)
    public BigDecimal getDeferredReceiptsAmount() {
        return mDeferredReceiptsAmount;
    }

    @JSONElement(name = "deferredReceiptsAmount", type = BigDecimal.class)
    public ReconciliationTax setDeferredReceiptsAmount(BigDecimal deferredReceiptsAmount) {
        mDeferredReceiptsAmount = deferredReceiptsAmount;
        return this;
    }

    @JSONElement(name = "notCashedGiftsAmount", type = BigDecimal.class)
    public BigDecimal getNotCashedGiftsAmount() {
        return mNotCashedGiftsAmount;
    }

    @JSONElement(name = "notCashedGiftsAmount", type = BigDecimal.class)
    public ReconciliationTax setNotCashedGiftsAmount(BigDecimal notCashedGiftsAmount) {
        mNotCashedGiftsAmount = notCashedGiftsAmount;
        return this;
    }

    /**
     * Accessors for the three late-declared Original amounts; they have no unprefixed
     * counterparts.
     */
    @JSONElement(name = "originalBillsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalBillsAmount() {
        return mOriginalBillsAmount;
    }

    @JSONElement(name = "originalBillsAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalBillsAmount(BigDecimal originalBillsAmount) {
        mOriginalBillsAmount = originalBillsAmount;
        return this;
    }

    @JSONElement(name = "originalBillsCanceledAmount", type = BigDecimal.class)
    public BigDecimal getOriginalBillsCanceledAmount() {
        return mOriginalBillsCanceledAmount;
    }

    @JSONElement(name = "originalBillsCanceledAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalBillsCanceledAmount(BigDecimal originalBillsCanceledAmount) {
        mOriginalBillsCanceledAmount = originalBillsCanceledAmount;
        return this;
    }

    @JSONElement(name = "originalInvoicesCanceledAmount", type = BigDecimal.class)
    public BigDecimal getOriginalInvoicesCanceledAmount() {
        return mOriginalInvoicesCanceledAmount;
    }

    @JSONElement(name = "originalInvoicesCanceledAmount", type = BigDecimal.class)
    public ReconciliationTax setOriginalInvoicesCanceledAmount(BigDecimal originalInvoicesCanceledAmount) {
        mOriginalInvoicesCanceledAmount = originalInvoicesCanceledAmount;
        return this;
    }

    /**
     * Returns null, not false, when the flag was never set by a caller, the mapper or a parcel.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Typed to return SynchronizedEntity, like the other three sync setters, so a chain continuing
     * after it sees only that type's methods unless the result is cast.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * DateType.TIMESTAMP on both accessors makes the mapper read and write lastUpdate as a
     * timestamp.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public SynchronizedEntity setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    /**
     * Stored and returned as given; nothing in this class increments, compares or checks the
     * clock.
     */
    @JSONElement(name = "clock", type = Long.class)
    public Long getClock() {
        return mClock;
    }

    @JSONElement(name = "clock", type = Long.class)
    public SynchronizedEntity setClock(Long clock) {
        mClock = clock;
        return this;
    }

    /**
     * Unlike the string ids above, the sales point id is a Long and is parceled through the Long
     * tag of writeValue.
     */
    @JSONElement(name = "idSalesPoint", type = Long.class)
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public SynchronizedEntity setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    /**
     * Zero declares that the flattened form holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 36 values: the three ids, the 29 amounts and the four sync fields, in an order the
     * Parcel constructor repeats exactly. mTax and both lists are not written, so a copy rebuilt
     * through CREATOR has them null even when the source had them set. The flags argument goes
     * unused because no nested Parcelable is written.
     */
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue tags each value with its type, so null is written as a null marker and read
        // back as null; String, Boolean and Long have dedicated tags, while BigDecimal and Date go
        // through Java serialization as Serializable types.
        parcel.writeValue(mId);
        parcel.writeValue(mIdReconciliation);
        parcel.writeValue(mIdTax);
        parcel.writeValue(mOriginalReceiptsAmount);
        parcel.writeValue(mOriginalNotCashedAmount);
        parcel.writeValue(mOriginalInvoicesAmount);
        parcel.writeValue(mOriginalReceiptsCanceledAmount);
        parcel.writeValue(mOriginalCreditNotesAmount);
        parcel.writeValue(mOriginalPendingGoodsAmount);
        parcel.writeValue(mOriginalNotCashedServicesAmount);
        parcel.writeValue(mOriginalDeferredReceiptsAmount);
        parcel.writeValue(mOriginalNotCashedGiftsAmount);
        parcel.writeValue(mOriginalCashAmount);
        parcel.writeValue(mOriginalElectronicAmount);
        parcel.writeValue(mOriginalDiscountOnPaymentAmount);
        parcel.writeValue(mOriginalTicketsAmount);
        parcel.writeValue(mReceiptsAmount);
        parcel.writeValue(mNotCashedAmount);
        parcel.writeValue(mInvoicesAmount);
        parcel.writeValue(mReceiptsCanceledAmount);
        parcel.writeValue(mCreditNotesAmount);
        parcel.writeValue(mCashAmount);
        parcel.writeValue(mElectronicAmount);
        parcel.writeValue(mDiscountOnPaymentAmount);
        parcel.writeValue(mTicketsAmount);
        parcel.writeValue(mPendingGoodsAmount);
        parcel.writeValue(mNotCashedServicesAmount);
        parcel.writeValue(mDeferredReceiptsAmount);
        parcel.writeValue(mNotCashedGiftsAmount);
        // These three go after the unprefixed amounts because the constructor reads them there;
        // moving only these writes next to the other Original ones would feed their values into
        // the wrong fields.
        parcel.writeValue(mOriginalBillsAmount);
        parcel.writeValue(mOriginalBillsCanceledAmount);
        parcel.writeValue(mOriginalInvoicesCanceledAmount);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reached through CREATOR; each read must match the type and position of its write, and a
     * drift between the two surfaces as a ClassCastException or as values landing in the wrong
     * field.
     */
    @SuppressWarnings("unchecked")
    public ReconciliationTaxImpl(Parcel in) {
        // This class's loader lets readValue resolve application classes as well as framework
        // ones.
        ClassLoader loader = ReconciliationTaxImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdReconciliation = (String) in.readValue(loader);
        mIdTax = (String) in.readValue(loader);
        // Amounts are read in the same order as written: the thirteen Original amounts that lead
        // the group first, then the thirteen unprefixed ones, then the three late Original ones.
        mOriginalReceiptsAmount = (BigDecimal) in.readValue(loader);
        mOriginalNotCashedAmount = (BigDecimal) in.readValue(loader);
        mOriginalInvoicesAmount = (BigDecimal) in.readValue(loader);
        mOriginalReceiptsCanceledAmount = (BigDecimal) in.readValue(loader);
        mOriginalCreditNotesAmount = (BigDecimal) in.readValue(loader);
        mOriginalPendingGoodsAmount = (BigDecimal) in.readValue(loader);
        mOriginalNotCashedServicesAmount = (BigDecimal) in.readValue(loader);
        mOriginalDeferredReceiptsAmount = (BigDecimal) in.readValue(loader);
        mOriginalNotCashedGiftsAmount = (BigDecimal) in.readValue(loader);
        mOriginalCashAmount = (BigDecimal) in.readValue(loader);
        mOriginalElectronicAmount = (BigDecimal) in.readValue(loader);
        mOriginalDiscountOnPaymentAmount = (BigDecimal) in.readValue(loader);
        mOriginalTicketsAmount = (BigDecimal) in.readValue(loader);
        mReceiptsAmount = (BigDecimal) in.readValue(loader);
        mNotCashedAmount = (BigDecimal) in.readValue(loader);
        mInvoicesAmount = (BigDecimal) in.readValue(loader);
        mReceiptsCanceledAmount = (BigDecimal) in.readValue(loader);
        mCreditNotesAmount = (BigDecimal) in.readValue(loader);
        mCashAmount = (BigDecimal) in.readValue(loader);
        mElectronicAmount = (BigDecimal) in.readValue(loader);
        mDiscountOnPaymentAmount = (BigDecimal) in.readValue(loader);
        mTicketsAmount = (BigDecimal) in.readValue(loader);
        mPendingGoodsAmount = (BigDecimal) in.readValue(loader);
        mNotCashedServicesAmount = (BigDecimal) in.readValue(loader);
        mDeferredReceiptsAmount = (BigDecimal) in.readValue(loader);
        mNotCashedGiftsAmount = (BigDecimal) in.readValue(loader);
        // Read here, after the unprefixed amounts, because writeToParcel places them in this
        // position.
        mOriginalBillsAmount = (BigDecimal) in.readValue(loader);
        mOriginalBillsCanceledAmount = (BigDecimal) in.readValue(loader);
        mOriginalInvoicesCanceledAmount = (BigDecimal) in.readValue(loader);
        // The sync fields come last, as they were written; any that were never set come back null.
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
