/*
 * Holds every value of one reconciliation in nullable fields, reached through getter and setter
 * pairs where each setter returns this so calls chain. The same state moves two ways: each
 * accessor pair is bound to one JSON key and type, and writeToParcel with the Parcel constructor
 * carries the fields through Android parcels in one fixed order that both sides must share. The
 * no-argument constructor leaves every field null, so JSON reading or the caller fills only what
 * it has. Object references such as the user and the sales account sit beside their ids and are
 * set independently, and the last fields back the BaseEntity and SynchronizedEntity setters, which
 * is why those setters return the narrower types.
 */
package com.torvifen.cassanova.bl.reconciliation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.cash.flow.entity.CashFlowMovement;
import com.torvifen.cassanova.bl.cash.flow.entity.WorkShift;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.reconciliation.entity.Reconciliation;
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationPayment;
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax;
import com.torvifen.cassanova.bl.reconciliation.entity.SalesAccount;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.JSONElement;
import reconciliation.ReconciliationStatus;
import reconciliation.ReconciliationType;
import sdi.SdiStatus;
import app.cashflow.CashFlowMode;

/**
 * Implementation of Reconciliation mapped to JSON through the getter and setter annotations.
 */
public class ReconciliationImpl implements Reconciliation {

    /**
     * Android finds this field by its name CREATOR on the concrete class when it rebuilds a
     * parcelled object, so it must stay public, static and named exactly so; createFromParcel
     * hands the Parcel to the reading constructor, which must consume values in the order
     * writeToParcel produced them.
     */
    public static final Parcelable.Creator<Reconciliation> CREATOR = new Parcelable.Creator<Reconciliation>() {

        public Reconciliation createFromParcel(Parcel in) {
            return new ReconciliationImpl(in);
        }

        // Only allocates an array of the requested size typed as the interface; every slot is null
        // until Android fills it.
        public Reconciliation[] newArray(int size) {
            return (new Reconciliation[size]);
        }

    };

    /**
     * The four lists hold child records of this reconciliation; the setters keep the list passed
     * in, not a copy, so a caller that later changes its list also changes what this object
     * returns and later writes.
     */
    private List<ReconciliationPayment> mReconciliationPayments;

    private List<ReconciliationTax> mReconciliationTaxes;

    private List<CashFlowMovement> mCashflowMovements;

    private List<WorkShift> mWorkshifts;

    /**
     * The User object and mIdUserApp are set independently, so an instance can carry an id with a
     * null user, a user with a null id, or two that disagree.
     */
    private User mUserApp;

    private String mIdUserApp;

    /**
     * The front-office user id is an Integer while mIdUserApp is a String; neither is derived from
     * the other in this class.
     */
    private Integer mIdUserFO;

    private Long mIdDevice;

    private String mSerialNumber;

    /**
     * mDate and mReferenceDate are two separate dates; nothing here computes one from the other or
     * checks their order.
     */
    private Date mDate;

    private Date mReferenceDate;

    private ReconciliationType mReconciliationType;

    /**
     * A Boolean rather than a boolean, so null is a third state distinct from false, and code that
     * unboxes it must test for null first.
     */
    private Boolean mIsFromFiscalPrinter;

    private CashFlowMode mWorkshiftType;

    private SalesAccount mSalesAccount;

    private String mIdSalesAccount;

    /**
     * Entered totals; each amount from here down to mDeferredReceiptsAmount has an Original
     * counterpart of the same name further down.
     */
    private BigDecimal mCashAmount;

    private BigDecimal mNotCashedAmount;

    private BigDecimal mElectronicAmount;

    private BigDecimal mCreditNotesAmount;

    private BigDecimal mReceiptsAmount;

    private BigDecimal mReceiptsCanceledAmount;

    private BigDecimal mInvoicesAmount;

    private BigDecimal mTicketsAmount;

    private BigDecimal mDiscountOnPaymentAmount;

    private BigDecimal mDeferredReceiptsAmount;

    /**
     * The two status enums are independent fields; setting one never changes the other.
     */
    private ReconciliationStatus mEReconciliationStatus;

    private SdiStatus mSdiStatus;

    /**
     * Original totals; the bills amounts, the canceled invoices and bills amounts and the deferred
     * invoice amount appear only in this group and have no entered field.
     */
    private BigDecimal mOriginalCashAmount;

    private BigDecimal mOriginalNotCashedAmount;

    private BigDecimal mOriginalElectronicAmount;

    private BigDecimal mOriginalCreditNotesAmount;

    private BigDecimal mOriginalReceiptsAmount;

    private BigDecimal mOriginalInvoicesAmount;

    private BigDecimal mOriginalBillsAmount;

    private BigDecimal mOriginalTicketsAmount;

    private BigDecimal mOriginalInvoicesCanceledAmount;

    private BigDecimal mOriginalReceiptsCanceledAmount;

    private BigDecimal mOriginalBillsCanceledAmount;

    private BigDecimal mOriginalDiscountOnPaymentAmount;

    private BigDecimal mOriginalDeferredReceiptsAmount;

    private BigDecimal mOriginalDeferredInvoiceAmount;

    /**
     * A Long, so a reconciliation number beyond the int range survives both JSON and parcel
     * transfer unchanged.
     */
    private Long mNumber;

    /**
     * Entered document counts, each paired by name with an Original count below; they are Integer
     * objects, so an unset count is null rather than zero and must be checked before arithmetic.
     */
    private Integer mReceiptsCount;

    private Integer mInvoicesCount;

    private Integer mTicketsCount;

    private Integer mCreditNotesCount;

    private Integer mReceiptsCanceledCount;

    private Integer mOriginalReceiptsCount;

    private Integer mOriginalInvoicesCount;

    private Integer mOriginalTicketsCount;

    private Integer mOriginalCreditNotesCount;

    private Integer mOriginalReceiptsCanceledCount;

    private Integer mOriginalInvoicesCanceledCount;

    /**
     * The first and last invoice values are plain strings, entered and Original alike, with no
     * check that the first precedes the last.
     */
    private String mFirstInvoice;

    private String mLastInvoice;

    private String mOriginalFirstInvoice;

    private String mOriginalLastInvoice;

    /**
     * These two Original bill counts are declared after the invoice range fields, and the parcel
     * code writes and reads them at that same position, not next to the other Original counts.
     */
    private Integer mOriginalBillsCount;

    private Integer mOriginalBillsCanceledCount;

    /**
     * Names one work shift by id beside the mWorkshifts list; the two are set separately and
     * nothing here checks the id against the list.
     */
    private String mIdWorkshift;

    /**
     * From here to the end the fields serve the BaseEntity and SynchronizedEntity accessors rather
     * than Reconciliation ones.
     */
    private String mId;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null, lists included, so getters on a fresh instance return null rather
     * than empty collections or zero amounts.
     */
    public ReconciliationImpl() {

    }

    /**
     * Each getter and its setter carry the same name and type in their annotations, so one JSON
     * key maps to one field; renaming a key means changing both annotations together.
     */
    @JSONElement(name = "reconciliationPayments", type = List.class)
    public List<ReconciliationPayment> getReconciliationPayments() {
        return mReconciliationPayments;
    }

    /**
     * Returns this typed as Reconciliation, so callers chain through the interface and never need
     * the concrete class.
     */
    @JSONElement(name = "reconciliationPayments", type = List.class)
    public Reconciliation setReconciliationPayments(List<ReconciliationPayment> reconciliationPayments) {
        mReconciliationPayments = reconciliationPayments;
        return this;
    }

    @JSONElement(name = "reconciliationTaxes", type = List.class)
    public List<ReconciliationTax> getReconciliationTaxes() {
        return mReconciliationTaxes;
    }

    @JSONElement(name = "reconciliationTaxes", type = List.class)
    public Reconciliation setReconciliationTaxes(List<ReconciliationTax> reconciliationTaxes) {
        mReconciliationTaxes = reconciliationTaxes;
        return this;
    }

    /**
     * Cash flow movements are a list of their own, separate from the payment lines; nothing here
     * totals either list into the amount fields.
     */
    @JSONElement(name = "cashflowMovements", type = List.class)
    public List<CashFlowMovement> getCashflowMovements() {
        return mCashflowMovements;
    }

    @JSONElement(name = "cashflowMovements", type = List.class)
    public Reconciliation setCashflowMovements(List<CashFlowMovement> cashflowMovements) {
        mCashflowMovements = cashflowMovements;
        return this;
    }

    /**
     * The workshift list and the single mIdWorkshift are serialized under different keys,
     * workshifts and idWorkshift, and travel independently.
     */
    @JSONElement(name = "workshifts", type = List.class)
    public List<WorkShift> getWorkshifts() {
        return mWorkshifts;
    }

    @JSONElement(name = "workshifts", type = List.class)
    public Reconciliation setWorkshifts(List<WorkShift> workshifts) {
        mWorkshifts = workshifts;
        return this;
    }

    /**
     * The whole User is its own JSON element under userApp, separate from the idUserApp key, so
     * one payload can carry both.
     */
    @JSONElement(name = "userApp", type = User.class)
    public User getUserApp() {
        return mUserApp;
    }

    @JSONElement(name = "userApp", type = User.class)
    public Reconciliation setUserApp(User userApp) {
        mUserApp = userApp;
        return this;
    }

    @JSONElement(name = "idUserApp", type = String.class)
    public String getIdUserApp() {
        return mIdUserApp;
    }

    @JSONElement(name = "idUserApp", type = String.class)
    public Reconciliation setIdUserApp(String idUserApp) {
        mIdUserApp = idUserApp;
        return this;
    }

    @JSONElement(name = "idUserFO", type = Integer.class)
    public Integer getIdUserFO() {
        return mIdUserFO;
    }

    @JSONElement(name = "idUserFO", type = Integer.class)
    public Reconciliation setIdUserFO(Integer idUserFO) {
        mIdUserFO = idUserFO;
        return this;
    }

    /**
     * The device id is a Long and the sales point id further down is also a Long, while the user
     * ids are an Integer and a String; the types differ per field and are not converted here.
     */
    @JSONElement(name = "idDevice", type = Long.class)
    public Long getIdDevice() {
        return mIdDevice;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public Reconciliation setIdDevice(Long idDevice) {
        mIdDevice = idDevice;
        return this;
    }

    @JSONElement(name = "serialNumber", type = String.class)
    public String getSerialNumber() {
        return mSerialNumber;
    }

    @JSONElement(name = "serialNumber", type = String.class)
    public Reconciliation setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
        return this;
    }

    @JSONElement(name = "date", type = Date.class)
    public Date getDate() {
        return mDate;
    }

    @JSONElement(name = "date", type = Date.class)
    public Reconciliation setDate(Date date) {
        mDate = date;
        return this;
    }

    @JSONElement(name = "referenceDate", type = Date.class)
    public Date getReferenceDate() {
        return mReferenceDate;
    }

    @JSONElement(name = "referenceDate", type = Date.class)
    public Reconciliation setReferenceDate(Date referenceDate) {
        mReferenceDate = referenceDate;
        return this;
    }

    /**
     * The reconciliation type and the workshift type use two different enum types, set through
     * separate setters with no rule tying them.
     */
    @JSONElement(name = "reconciliationType", type = ReconciliationType.class)
    public ReconciliationType getReconciliationType() {
        return mReconciliationType;
    }

    @JSONElement(name = "reconciliationType", type = ReconciliationType.class)
    public Reconciliation setReconciliationType(ReconciliationType reconciliationType) {
        mReconciliationType = reconciliationType;
        return this;
    }

    /**
     * Returned as stored, so a caller writing if (getIsFromFiscalPrinter()) throws
     * NullPointerException when the value was never set.
     */
    @JSONElement(name = "isFromFiscalPrinter", type = Boolean.class)
    public Boolean getIsFromFiscalPrinter() {
        return mIsFromFiscalPrinter;
    }

    @JSONElement(name = "isFromFiscalPrinter", type = Boolean.class)
    public Reconciliation setIsFromFiscalPrinter(Boolean isFromFiscalPrinter) {
        mIsFromFiscalPrinter = isFromFiscalPrinter;
        return this;
    }

    @JSONElement(name = "workshiftType", type = CashFlowMode.class)
    public CashFlowMode getWorkshiftType() {
        return mWorkshiftType;
    }

    @JSONElement(name = "workshiftType", type = CashFlowMode.class)
    public Reconciliation setWorkshiftType(CashFlowMode workshiftType) {
        mWorkshiftType = workshiftType;
        return this;
    }

    /**
     * As with the user, the SalesAccount object and idSalesAccount are separate keys and separate
     * fields that may disagree.
     */
    @JSONElement(name = "salesAccount", type = SalesAccount.class)
    public SalesAccount getSalesAccount() {
        return mSalesAccount;
    }

    @JSONElement(name = "salesAccount", type = SalesAccount.class)
    public Reconciliation setSalesAccount(SalesAccount salesAccount) {
        mSalesAccount = salesAccount;
        return this;
    }

    @JSONElement(name = "idSalesAccount", type = String.class)
    public String getIdSalesAccount() {
        return mIdSalesAccount;
    }

    @JSONElement(name = "idSalesAccount", type = String.class)
    public Reconciliation setIdSalesAccount(String idSalesAccount) {
        mIdSalesAccount = idSalesAccount;
        return this;
    }

    /**
     * Amounts are kept exactly as set with no rounding or scale change, so 10.0 and 10.00 stay
     * distinct values whose equals is false though compareTo returns zero.
     */
    @JSONElement(name = "cashAmount", type = BigDecimal.class)
    public BigDecimal getCashAmount() {
        return mCashAmount;
    }

    @JSONElement(name = "cashAmount", type = BigDecimal.class)
    public Reconciliation setCashAmount(BigDecimal cashAmount) {
        mCashAmount = cashAmount;
        return this;
    }

    @JSONElement(name = "notCashedAmount", type = BigDecimal.class)
    public BigDecimal getNotCashedAmount() {
        return mNotCashedAmount;
    }

    @JSONElement(name = "notCashedAmount", type = BigDecimal.class)
    public Reconciliation setNotCashedAmount(BigDecimal notCashedAmount) {
        mNotCashedAmount = notCashedAmount;
        return this;
    }

    @JSONElement(name = "electronicAmount", type = BigDecimal.class)
    public BigDecimal getElectronicAmount() {
        return mElectronicAmount;
    }

    @JSONElement(name = "electronicAmount", type = BigDecimal.class)
    public Reconciliation setElectronicAmount(BigDecimal electronicAmount) {
        mElectronicAmount = electronicAmount;
        return this;
    }

    @JSONElement(name = "creditNotesAmount", type = BigDecimal.class)
    public BigDecimal getCreditNotesAmount() {
        return mCreditNotesAmount;
    }

    @JSONElement(name = "creditNotesAmount", type = BigDecimal.class)
    public Reconciliation setCreditNotesAmount(BigDecimal creditNotesAmount) {
        mCreditNotesAmount = creditNotesAmount;
        return this;
    }

    @JSONElement(name = "receiptsAmount", type = BigDecimal.class)
    public BigDecimal getReceiptsAmount() {
        return mReceiptsAmount;
    }

    @JSONElement(name = "receiptsAmount", type = BigDecimal.class)
    public Reconciliation setReceiptsAmount(BigDecimal receiptsAmount) {
        mReceiptsAmount = receiptsAmount;
        return this;
    }

    @JSONElement(name = "receiptsCanceledAmount", type = BigDecimal.class)
    public BigDecimal getReceiptsCanceledAmount() {
        return mReceiptsCanceledAmount;
    }

    @JSONElement(name = "receiptsCanceledAmount", type = BigDecimal.class)
    public Reconciliation setReceiptsCanceledAmount(BigDecimal receiptsCanceledAmount) {
        mReceiptsCanceledAmount = receiptsCanceledAmount;
        return this;
    }

    @JSONElement(name = "invoicesAmount", type = BigDecimal.class)
    public BigDecimal getInvoicesAmount() {
        return mInvoicesAmount;
    }

    @JSONElement(name = "invoicesAmount", type = BigDecimal.class)
    public Reconciliation setInvoicesAmount(BigDecimal invoicesAmount) {
        mInvoicesAmount = invoicesAmount;
        return this;
    }

    @JSONElement(name = "ticketsAmount", type = BigDecimal.class)
    public BigDecimal getTicketsAmount() {
        return mTicketsAmount;
    }

    @JSONElement(name = "ticketsAmount", type = BigDecimal.class)
    public Reconciliation setTicketsAmount(BigDecimal ticketsAmount) {
        mTicketsAmount = ticketsAmount;
        return this;
    }

    @JSONElement(name = "discountOnPaymentAmount", type = BigDecimal.class)
    public BigDecimal getDiscountOnPaymentAmount() {
        return mDiscountOnPaymentAmount;
    }

    @JSONElement(name = "discountOnPaymentAmount", type = BigDecimal.class)
    public Reconciliation setDiscountOnPaymentAmount(BigDecimal discountOnPaymentAmount) {
        mDiscountOnPaymentAmount = discountOnPaymentAmount;
        return this;
    }

    @JSONElement(name = "deferredReceiptsAmount", type = BigDecimal.class)
    public BigDecimal getDeferredReceiptsAmount() {
        return mDeferredReceiptsAmount;
    }

    @JSONElement(name = "deferredReceiptsAmount", type = BigDecimal.class)
    public Reconciliation setDeferredReceiptsAmount(BigDecimal deferredReceiptsAmount) {
        mDeferredReceiptsAmount = deferredReceiptsAmount;
        return this;
    }

    /**
     * The annotation spells the key eReconciliationStatus with a lowercase e, while the accessor
     * names capitalise it; the key lives in the annotation, not in the method name.
     */
    @JSONElement(name = "eReconciliationStatus", type = ReconciliationStatus.class)
    public ReconciliationStatus getEReconciliationStatus() {
        return mEReconciliationStatus;
    }

    @JSONElement(name = "eReconciliationStatus", type = ReconciliationStatus.class)
    public Reconciliation setEReconciliationStatus(ReconciliationStatus eReconciliationStatus) {
        mEReconciliationStatus = eReconciliationStatus;
        return this;
    }

    @JSONElement(name = "sdiStatus", type = SdiStatus.class)
    public SdiStatus getSdiStatus() {
        return mSdiStatus;
    }

    @JSONElement(name = "sdiStatus", type = SdiStatus.class)
    public Reconciliation setSdiStatus(SdiStatus sdiStatus) {
        mSdiStatus = sdiStatus;
        return this;
    }

    /**
     * Original setters are independent of the entered ones: setting the original cash amount
     * leaves getCashAmount unchanged, and the reverse.
     */
    @JSONElement(name = "originalCashAmount", type = BigDecimal.class)
    public BigDecimal getOriginalCashAmount() {
        return mOriginalCashAmount;
    }

    @JSONElement(name = "originalCashAmount", type = BigDecimal.class)
    public Reconciliation setOriginalCashAmount(BigDecimal originalCashAmount) {
        mOriginalCashAmount = originalCashAmount;
        return this;
    }

    @JSONElement(name = "originalNotCashedAmount", type = BigDecimal.class)
    public BigDecimal getOriginalNotCashedAmount() {
        return mOriginalNotCashedAmount;
    }

    @JSONElement(name = "originalNotCashedAmount", type = BigDecimal.class)
    public Reconciliation setOriginalNotCashedAmount(BigDecimal originalNotCashedAmount) {
        mOriginalNotCashedAmount = originalNotCashedAmount;
        return this;
    }

    @JSONElement(name = "originalElectronicAmount", type = BigDecimal.class)
    public BigDecimal getOriginalElectronicAmount() {
        return mOriginalElectronicAmount;
    }

    @JSONElement(name = "originalElectronicAmount", type = BigDecimal.class)
    public Reconciliation setOriginalElectronicAmount(BigDecimal originalElectronicAmount) {
        mOriginalElectronicAmount = originalElectronicAmount;
        return this;
    }

    @JSONElement(name = "originalCreditNotesAmount", type = BigDecimal.class)
    public BigDecimal getOriginalCreditNotesAmount() {
        return mOriginalCreditNotesAmount;
    }

    @JSONElement(name = "originalCreditNotesAmount", type = BigDecimal.class)
    public Reconciliation setOriginalCreditNotesAmount(BigDecimal originalCreditNotesAmount) {
        mOriginalCreditNotesAmount = originalCreditNotesAmount;
        return this;
    }

    @JSONElement(name = "originalReceiptsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalReceiptsAmount() {
        return mOriginalReceiptsAmount;
    }

    @JSONElement(name = "originalReceiptsAmount", type = BigDecimal.class)
    public Reconciliation setOriginalReceiptsAmount(BigDecimal originalReceiptsAmount) {
        mOriginalReceiptsAmount = originalReceiptsAmount;
        return this;
    }

    @JSONElement(name = "originalInvoicesAmount", type = BigDecimal.class)
    public BigDecimal getOriginalInvoicesAmount() {
        return mOriginalInvoicesAmount;
    }

    @JSONElement(name = "originalInvoicesAmount", type = BigDecimal.class)
    public Reconciliation setOriginalInvoicesAmount(BigDecimal originalInvoicesAmount) {
        mOriginalInvoicesAmount = originalInvoicesAmount;
        return this;
    }

    @JSONElement(name = "originalBillsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalBillsAmount() {
        return mOriginalBillsAmount;
    }

    @JSONElement(name = "originalBillsAmount", type = BigDecimal.class)
    public Reconciliation setOriginalBillsAmount(BigDecimal originalBillsAmount) {
        mOriginalBillsAmount = originalBillsAmount;
        return this;
    }

    @JSONElement(name = "originalTicketsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalTicketsAmount() {
        return mOriginalTicketsAmount;
    }

    @JSONElement(name = "originalTicketsAmount", type = BigDecimal.class)
    public Reconciliation setOriginalTicketsAmount(BigDecimal originalTicketsAmount) {
        mOriginalTicketsAmount = originalTicketsAmount;
        return this;
    }

    @JSONElement(name = "originalInvoicesCanceledAmount", type = BigDecimal.class)
    public BigDecimal getOriginalInvoicesCanceledAmount() {
        return mOriginalInvoicesCanceledAmount;
    }

    @JSONElement(name = "originalInvoicesCanceledAmount", type = BigDecimal.class)
    public Reconciliation setOriginalInvoicesCanceledAmount(BigDecimal originalInvoicesCanceledAmount) {
        mOriginalInvoicesCanceledAmount = originalInvoicesCanceledAmount;
        return this;
    }

    @JSONElement(name = "originalReceiptsCanceledAmount", type = BigDecimal.class)
    public BigDecimal getOriginalReceiptsCanceledAmount() {
        return mOriginalReceiptsCanceledAmount;
    }

    @JSONElement(name = "originalReceiptsCanceledAmount", type = BigDecimal.class)
    public Reconciliation setOriginalReceiptsCanceledAmount(BigDecimal originalReceiptsCanceledAmount) {
        mOriginalReceiptsCanceledAmount = originalReceiptsCanceledAmount;
        return this;
    }

    @JSONElement(name = "originalBillsCanceledAmount", type = BigDecimal.class)
    public BigDecimal getOriginalBillsCanceledAmount() {
        return mOriginalBillsCanceledAmount;
    }

    @JSONElement(name = "originalBillsCanceledAmount", type = BigDecimal.class)
    public Reconciliation setOriginalBillsCanceledAmount(BigDecimal originalBillsCanceledAmount) {
        mOriginalBillsCanceledAmount = originalBillsCanceledAmount;
        return this;
    }

    @JSONElement(name = "originalDiscountOnPaymentAmount", type = BigDecimal.class)
    public BigDecimal getOriginalDiscountOnPaymentAmount() {
        return mOriginalDiscountOnPaymentAmount;
    }

    @JSONElement(name = "originalDiscountOnPaymentAmount", type = BigDecimal.class)
    public Reconciliation setOriginalDiscountOnPaymentAmount(BigDecimal originalDiscountOnPaymentAmount) {
        mOriginalDiscountOnPaymentAmount = originalDiscountOnPaymentAmount;
        return this;
    }

    @JSONElement(name = "originalDeferredReceiptsAmount", type = BigDecimal.class)
    public BigDecimal getOriginalDeferredReceiptsAmount() {
        return mOriginalDeferredReceiptsAmount;
    }

    @JSONElement(name = "originalDeferredReceiptsAmount", type = BigDecimal.class)
    public Reconciliation setOriginalDeferredReceiptsAmount(BigDecimal originalDeferredReceiptsAmount) {
        mOriginalDeferredReceiptsAmount = originalDeferredReceiptsAmount;
        return this;
    }

    /**
     * This key spells Invoice in the singular, unlike originalDeferredReceiptsAmount; the key is
     * used exactly as written.
     */
    @JSONElement(name = "originalDeferredInvoiceAmount", type = BigDecimal.class)
    public BigDecimal getOriginalDeferredInvoiceAmount() {
        return mOriginalDeferredInvoiceAmount;
    }

    @JSONElement(name = "originalDeferredInvoiceAmount", type = BigDecimal.class)
    public Reconciliation setOriginalDeferredInvoiceAmount(BigDecimal originalDeferredInvoiceAmount) {
        mOriginalDeferredInvoiceAmount = originalDeferredInvoiceAmount;
        return this;
    }

    @JSONElement(name = "number", type = Long.class)
    public Long getNumber() {
        return mNumber;
    }

    @JSONElement(name = "number", type = Long.class)
    public Reconciliation setNumber(Long number) {
        mNumber = number;
        return this;
    }

    /**
     * Nothing here defaults a count, so after a round trip an unset count is still null, not zero.
     */
    @JSONElement(name = "receiptsCount", type = Integer.class)
    public Integer getReceiptsCount() {
        return mReceiptsCount;
    }

    @JSONElement(name = "receiptsCount", type = Integer.class)
    public Reconciliation setReceiptsCount(Integer receiptsCount) {
        mReceiptsCount = receiptsCount;
        return this;
    }

    @JSONElement(name = "invoicesCount", type = Integer.class)
    public Integer getInvoicesCount() {
        return mInvoicesCount;
    }

    @JSONElement(name = "invoicesCount", type = Integer.class)
    public Reconciliation setInvoicesCount(Integer invoicesCount) {
        mInvoicesCount = invoicesCount;
        return this;
    }

    @JSONElement(name = "ticketsCount", type = Integer.class)
    public Integer getTicketsCount() {
        return mTicketsCount;
    }

    @JSONElement(name = "ticketsCount", type = Integer.class)
    public Reconciliation setTicketsCount(Integer ticketsCount) {
        mTicketsCount = ticketsCount;
        return this;
    }

    @JSONElement(name = "creditNotesCount", type = Integer.class)
    public Integer getCreditNotesCount() {
        return mCreditNotesCount;
    }

    @JSONElement(name = "creditNotesCount", type = Integer.class)
    public Reconciliation setCreditNotesCount(Integer creditNotesCount) {
        mCreditNotesCount = creditNotesCount;
        return this;
    }

    @JSONElement(name = "receiptsCanceledCount", type = Integer.class)
    public Integer getReceiptsCanceledCount() {
        return mReceiptsCanceledCount;
    }

    @JSONElement(name = "receiptsCanceledCount", type = Integer.class)
    public Reconciliation setReceiptsCanceledCount(Integer receiptsCanceledCount) {
        mReceiptsCanceledCount = receiptsCanceledCount;
        return this;
    }

    @JSONElement(name = "originalReceiptsCount", type = Integer.class)
    public Integer getOriginalReceiptsCount() {
        return mOriginalReceiptsCount;
    }

    @JSONElement(name = "originalReceiptsCount", type = Integer.class)
    public Reconciliation setOriginalReceiptsCount(Integer originalReceiptsCount) {
        mOriginalReceiptsCount = originalReceiptsCount;
        return this;
    }

    @JSONElement(name = "originalInvoicesCount", type = Integer.class)
    public Integer getOriginalInvoicesCount() {
        return mOriginalInvoicesCount;
    }

    @JSONElement(name = "originalInvoicesCount", type = Integer.class)
    public Reconciliation setOriginalInvoicesCount(Integer originalInvoicesCount) {
        mOriginalInvoicesCount = originalInvoicesCount;
        return this;
    }

    @JSONElement(name = "originalTicketsCount", type = Integer.class)
    public Integer getOriginalTicketsCount() {
        return mOriginalTicketsCount;
    }

    @JSONElement(name = "originalTicketsCount", type = Integer.class)
    public Reconciliation setOriginalTicketsCount(Integer originalTicketsCount) {
        mOriginalTicketsCount = originalTicketsCount;
        return this;
    }

    @JSONElement(name = "originalCreditNotesCount", type = Integer.class)
    public Integer getOriginalCreditNotesCount() {
        return mOriginalCreditNotesCount;
    }

    @JSONElement(name = "originalCreditNotesCount", type = Integer.class)
    public Reconciliation setOriginalCreditNotesCount(Integer originalCreditNotesCount) {
        mOriginalCreditNotesCount = originalCreditNotesCount;
        return this;
    }

    @JSONElement(name = "originalReceiptsCanceledCount", type = Integer.class)
    public Integer getOriginalReceiptsCanceledCount() {
        return mOriginalReceiptsCanceledCount;
    }

    @JSONElement(name = "originalReceiptsCanceledCount", type = Integer.class)
    public Reconciliation setOriginalReceiptsCanceledCount(Integer originalReceiptsCanceledCount) {
        mOriginalReceiptsCanceledCount = originalReceiptsCanceledCount;
        return this;
    }

    @JSONElement(name = "originalInvoicesCanceledCount", type = Integer.class)
    public Integer getOriginalInvoicesCanceledCount() {
        return mOriginalInvoicesCanceledCount;
    }

    @JSONElement(name = "originalInvoicesCanceledCount", type = Integer.class)
    public Reconciliation setOriginalInvoicesCanceledCount(Integer originalInvoicesCanceledCount) {
        mOriginalInvoicesCanceledCount = originalInvoicesCanceledCount;
        return this;
    }

    /**
     * Stored as text, so two invoice values are compared as strings wherever a caller compares
     * them, for example "9" sorting after "10".
     */
    @JSONElement(name = "firstInvoice", type = String.class)
    public String getFirstInvoice() {
        return mFirstInvoice;
    }

    @JSONElement(name = "firstInvoice", type = String.class)
    public Reconciliation setFirstInvoice(String firstInvoice) {
        mFirstInvoice = firstInvoice;
        return this;
    }

    @JSONElement(name = "lastInvoice", type = String.class)
    public String getLastInvoice() {
        return mLastInvoice;
    }

    @JSONElement(name = "lastInvoice", type = String.class)
    public Reconciliation setLastInvoice(String lastInvoice) {
        mLastInvoice = lastInvoice;
        return this;
    }

    @JSONElement(name = "originalFirstInvoice", type = String.class)
    public String getOriginalFirstInvoice() {
        return mOriginalFirstInvoice;
    }

    @JSONElement(name = "originalFirstInvoice", type = String.class)
    public Reconciliation setOriginalFirstInvoice(String originalFirstInvoice) {
        mOriginalFirstInvoice = originalFirstInvoice;
        return this;
    }

    @JSONElement(name = "originalLastInvoice", type = String.class)
    public String getOriginalLastInvoice() {
        return mOriginalLastInvoice;
    }

    @JSONElement(name = "originalLastInvoice", type = String.class)
    public Reconciliation setOriginalLastInvoice(String originalLastInvoice) {
        mOriginalLastInvoice = originalLastInvoice;
        return this;
    }

    @JSONElement(name = "originalBillsCount", type = Integer.class)
    public Integer getOriginalBillsCount() {
        return mOriginalBillsCount;
    }

    @JSONElement(name = "originalBillsCount", type = Integer.class)
    public Reconciliation setOriginalBillsCount(Integer originalBillsCount) {
        mOriginalBillsCount = originalBillsCount;
        return this;
    }

    @JSONElement(name = "originalBillsCanceledCount", type = Integer.class)
    public Integer getOriginalBillsCanceledCount() {
        return mOriginalBillsCanceledCount;
    }

    @JSONElement(name = "originalBillsCanceledCount", type = Integer.class)
    public Reconciliation setOriginalBillsCanceledCount(Integer originalBillsCanceledCount) {
        mOriginalBillsCanceledCount = originalBillsCanceledCount;
        return this;
    }

    /**
     * Unlike the list, this id is a single string; an empty list and a null id are both possible
     * at once.
     */
    @JSONElement(name = "idWorkshift", type = String.class)
    public String getIdWorkshift() {
        return mIdWorkshift;
    }

    @JSONElement(name = "idWorkshift", type = String.class)
    public Reconciliation setIdWorkshift(String idWorkshift) {
        mIdWorkshift = idWorkshift;
        return this;
    }

    /**
     * Returns this typed as BaseEntity, so a chain continuing after setId sees only BaseEntity
     * methods and needs a cast to reach Reconciliation setters.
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

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * The sync setters return SynchronizedEntity, narrowing a chain in the same way as setId.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    @JSONElement(name = "lastUpdate", type = Date.class)
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(name = "lastUpdate", type = Date.class)
    public SynchronizedEntity setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    /**
     * A Long, written and read as a boxed value, so a null clock comes back from a parcel as null.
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
     * Zero states that none of the written values carries a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one writeValue per field in a fixed order, and the Parcel constructor reads them back
     * one to one; inserting, removing or moving a line here without the same change there shifts
     * every later value into the wrong field and breaks the casts. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        // Lists go through writeValue element by element, so each payment, tax line, movement and
        // shift must be a type that method accepts, such as Parcelable or Serializable, or writing
        // throws at runtime.
        parcel.writeValue(mReconciliationPayments);
        parcel.writeValue(mReconciliationTaxes);
        parcel.writeValue(mCashflowMovements);
        parcel.writeValue(mWorkshifts);
        // The User and later the SalesAccount go through the same writeValue dispatch and must
        // likewise be types Parcel accepts.
        parcel.writeValue(mUserApp);
        parcel.writeValue(mIdUserApp);
        parcel.writeValue(mIdUserFO);
        parcel.writeValue(mIdDevice);
        parcel.writeValue(mSerialNumber);
        parcel.writeValue(mDate);
        parcel.writeValue(mReferenceDate);
        parcel.writeValue(mReconciliationType);
        parcel.writeValue(mIsFromFiscalPrinter);
        parcel.writeValue(mWorkshiftType);
        parcel.writeValue(mSalesAccount);
        parcel.writeValue(mIdSalesAccount);
        // BigDecimal is none of Parcel's special cases, so writeValue stores it through Java
        // serialization, which keeps both its unscaled value and its scale.
        parcel.writeValue(mCashAmount);
        parcel.writeValue(mNotCashedAmount);
        parcel.writeValue(mElectronicAmount);
        parcel.writeValue(mCreditNotesAmount);
        parcel.writeValue(mReceiptsAmount);
        parcel.writeValue(mReceiptsCanceledAmount);
        parcel.writeValue(mInvoicesAmount);
        parcel.writeValue(mTicketsAmount);
        parcel.writeValue(mDiscountOnPaymentAmount);
        parcel.writeValue(mDeferredReceiptsAmount);
        parcel.writeValue(mEReconciliationStatus);
        parcel.writeValue(mSdiStatus);
        parcel.writeValue(mOriginalCashAmount);
        parcel.writeValue(mOriginalNotCashedAmount);
        parcel.writeValue(mOriginalElectronicAmount);
        parcel.writeValue(mOriginalCreditNotesAmount);
        parcel.writeValue(mOriginalReceiptsAmount);
        parcel.writeValue(mOriginalInvoicesAmount);
        parcel.writeValue(mOriginalBillsAmount);
        parcel.writeValue(mOriginalTicketsAmount);
        parcel.writeValue(mOriginalInvoicesCanceledAmount);
        parcel.writeValue(mOriginalReceiptsCanceledAmount);
        parcel.writeValue(mOriginalBillsCanceledAmount);
        parcel.writeValue(mOriginalDiscountOnPaymentAmount);
        parcel.writeValue(mOriginalDeferredReceiptsAmount);
        parcel.writeValue(mOriginalDeferredInvoiceAmount);
        // The number is written after all amounts and before the counts; the constructor reads it
        // at the same position.
        parcel.writeValue(mNumber);
        parcel.writeValue(mReceiptsCount);
        parcel.writeValue(mInvoicesCount);
        parcel.writeValue(mTicketsCount);
        parcel.writeValue(mCreditNotesCount);
        parcel.writeValue(mReceiptsCanceledCount);
        parcel.writeValue(mOriginalReceiptsCount);
        parcel.writeValue(mOriginalInvoicesCount);
        parcel.writeValue(mOriginalTicketsCount);
        parcel.writeValue(mOriginalCreditNotesCount);
        parcel.writeValue(mOriginalReceiptsCanceledCount);
        parcel.writeValue(mOriginalInvoicesCanceledCount);
        parcel.writeValue(mFirstInvoice);
        parcel.writeValue(mLastInvoice);
        parcel.writeValue(mOriginalFirstInvoice);
        parcel.writeValue(mOriginalLastInvoice);
        parcel.writeValue(mOriginalBillsCount);
        parcel.writeValue(mOriginalBillsCanceledCount);
        parcel.writeValue(mIdWorkshift);
        // The sync fields are written last, and the constructor reads them last too.
        parcel.writeValue(mId);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * The unchecked warning is suppressed because readValue returns Object and the generic List
     * casts cannot be checked at runtime; a wrong element type would only fail later, when an
     * element is used.
     */
    @SuppressWarnings("unchecked")
    public ReconciliationImpl(Parcel in) {
        // readValue needs a class loader to resolve Parcelable and Serializable classes met in the
        // data; the loader of this class is used for every field.
        ClassLoader loader = ReconciliationImpl.class.getClassLoader();
        // Lists come back as new lists built by Parcel, not the instances that were written.
        mReconciliationPayments = (List<ReconciliationPayment>) in.readValue(loader);
        mReconciliationTaxes = (List<ReconciliationTax>) in.readValue(loader);
        mCashflowMovements = (List<CashFlowMovement>) in.readValue(loader);
        mWorkshifts = (List<WorkShift>) in.readValue(loader);
        mUserApp = (User) in.readValue(loader);
        mIdUserApp = (String) in.readValue(loader);
        mIdUserFO = (Integer) in.readValue(loader);
        mIdDevice = (Long) in.readValue(loader);
        mSerialNumber = (String) in.readValue(loader);
        mDate = (Date) in.readValue(loader);
        mReferenceDate = (Date) in.readValue(loader);
        mReconciliationType = (ReconciliationType) in.readValue(loader);
        mIsFromFiscalPrinter = (Boolean) in.readValue(loader);
        mWorkshiftType = (CashFlowMode) in.readValue(loader);
        mSalesAccount = (SalesAccount) in.readValue(loader);
        mIdSalesAccount = (String) in.readValue(loader);
        // A field written as null reads back as null, so each cast here also accepts a missing
        // value.
        mCashAmount = (BigDecimal) in.readValue(loader);
        mNotCashedAmount = (BigDecimal) in.readValue(loader);
        mElectronicAmount = (BigDecimal) in.readValue(loader);
        mCreditNotesAmount = (BigDecimal) in.readValue(loader);
        mReceiptsAmount = (BigDecimal) in.readValue(loader);
        mReceiptsCanceledAmount = (BigDecimal) in.readValue(loader);
        mInvoicesAmount = (BigDecimal) in.readValue(loader);
        mTicketsAmount = (BigDecimal) in.readValue(loader);
        mDiscountOnPaymentAmount = (BigDecimal) in.readValue(loader);
        mDeferredReceiptsAmount = (BigDecimal) in.readValue(loader);
        mEReconciliationStatus = (ReconciliationStatus) in.readValue(loader);
        mSdiStatus = (SdiStatus) in.readValue(loader);
        mOriginalCashAmount = (BigDecimal) in.readValue(loader);
        mOriginalNotCashedAmount = (BigDecimal) in.readValue(loader);
        mOriginalElectronicAmount = (BigDecimal) in.readValue(loader);
        mOriginalCreditNotesAmount = (BigDecimal) in.readValue(loader);
        mOriginalReceiptsAmount = (BigDecimal) in.readValue(loader);
        mOriginalInvoicesAmount = (BigDecimal) in.readValue(loader);
        mOriginalBillsAmount = (BigDecimal) in.readValue(loader);
        mOriginalTicketsAmount = (BigDecimal) in.readValue(loader);
        mOriginalInvoicesCanceledAmount = (BigDecimal) in.readValue(loader);
        mOriginalReceiptsCanceledAmount = (BigDecimal) in.readValue(loader);
        mOriginalBillsCanceledAmount = (BigDecimal) in.readValue(loader);
        mOriginalDiscountOnPaymentAmount = (BigDecimal) in.readValue(loader);
        mOriginalDeferredReceiptsAmount = (BigDecimal) in.readValue(loader);
        mOriginalDeferredInvoiceAmount = (BigDecimal) in.readValue(loader);
        mNumber = (Long) in.readValue(loader);
        mReceiptsCount = (Integer) in.readValue(loader);
        mInvoicesCount = (Integer) in.readValue(loader);
        mTicketsCount = (Integer) in.readValue(loader);
        mCreditNotesCount = (Integer) in.readValue(loader);
        mReceiptsCanceledCount = (Integer) in.readValue(loader);
        mOriginalReceiptsCount = (Integer) in.readValue(loader);
        mOriginalInvoicesCount = (Integer) in.readValue(loader);
        mOriginalTicketsCount = (Integer) in.readValue(loader);
        mOriginalCreditNotesCount = (Integer) in.readValue(loader);
        mOriginalReceiptsCanceledCount = (Integer) in.readValue(loader);
        mOriginalInvoicesCanceledCount = (Integer) in.readValue(loader);
        mFirstInvoice = (String) in.readValue(loader);
        mLastInvoice = (String) in.readValue(loader);
        mOriginalFirstInvoice = (String) in.readValue(loader);
        mOriginalLastInvoice = (String) in.readValue(loader);
        mOriginalBillsCount = (Integer) in.readValue(loader);
        mOriginalBillsCanceledCount = (Integer) in.readValue(loader);
        mIdWorkshift = (String) in.readValue(loader);
        // mId must be read right after mIdWorkshift and before mLive to match the write order;
        // reading out of step would cast a Boolean or a Date to String and throw
        // ClassCastException.
        mId = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        // This last read consumes the last value written, leaving the parcel positioned just after
        // this object.
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
