/*
 * Stores one invoice as thirty-four invoice fields, four synchronization fields (live, lastUpdate,
 * clock, idSalesPoint) and three linked objects. The first thirty-eight travel two ways: as JSON
 * through matching getter and setter keys, with every Date marked TIMESTAMP, and as an Android
 * Parcel, where writeToParcel and the Parcel constructor walk them in one fixed order. The linked
 * Bill, DocumentNumbering and deferred-bill list carry no JSONElement annotation and are not
 * parceled, so a copy rebuilt from a Parcel has them null.
 */
package com.torvifen.cassanova.bl.invoice.entity.impl;

import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.DeferredInvoiceBill;

import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;

import com.torvifen.cassanova.bl.bill.entity.Bill;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.invoice.entity.Invoice;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Invoice mapped to JSON through the getter and setter annotations.
 */
public class InvoiceImpl implements Invoice {

    /**
     * Android finds this public static field to rebuild an Invoice from a Parcel; createFromParcel
     * hands off to the Parcel constructor, and newArray types its arrays by the Invoice interface.
     */
    public static final Parcelable.Creator<Invoice> CREATOR = new Parcelable.Creator<Invoice>() {

        public Invoice createFromParcel(Parcel in) {
            return new InvoiceImpl(in);
        }

        public Invoice[] newArray(int size) {
            return (new Invoice[size]);
        }

    };

    /**
     * The invoice's own String id, read and set through getId and setId, which the Invoice
     * interface redeclares.
     */
    private String mId;

    /**
     * Id of the bill this invoice belongs to. It is kept apart from the bill field further down,
     * and setIdBill does not touch that field.
     */
    private String mIdBill;

    private String mIdPrinter;

    /**
     * Boxed like the other flags, so null is a third state next to true and false.
     */
    private Boolean mDeferred;

    /**
     * The invoice number as a Long; nothing in this class assigns it or checks it against the
     * document numbering.
     */
    private Long mNumber;

    /**
     * Payment and shipping flags, both boxed Booleans, written to the Parcel right after the
     * number.
     */
    private Boolean mPayed;

    private Boolean mShipping;

    /**
     * Workflow status as a free String; nothing in this class limits its values.
     */
    private String mInternalWorkflowStatus;

    /**
     * Package count, boxed so null is possible; readValue brings it back as an Integer.
     */
    private Integer mPackages;

    /**
     * Weight as a BigDecimal, which the Parcel carries as a Serializable value.
     */
    private BigDecimal mWeight;

    /**
     * Transport fields (transporter, reason, note and appearance) are plain Strings, stored and
     * returned unchanged.
     */
    private String mTransporter;

    private String mTransportReason;

    private String mTransportNote;

    private String mAppearance;

    /**
     * Carrier details: a single name field beside separate first and last names, plus VAT number
     * and country, each a free String with no check that they agree.
     */
    private String mCarrierName;

    private String mCarrierFirstname;

    private String mCarrierLastname;

    private String mCarrierVatNumber;

    private String mCarrierCountry;

    private String mDestinationStreet;

    private String mDestinationCity;

    private String mDestinationZipcode;

    private String mDestinationDistrict;

    private String mDestinationCountry;

    /**
     * Due date and due date-time are two independent Dates; Dates go through the Parcel as
     * Serializable values.
     */
    private Date mDueDate;

    private Date mDueDateTime;

    /**
     * Id of the document numbering used; the documentNumbering object below is set independently
     * of it.
     */
    private String mIdDocumentNumbering;

    /**
     * Split-payment flag, written to the Parcel between idDocumentNumbering and the extra-data
     * fields.
     */
    private Boolean mSplitPayment;

    /**
     * Extra-data fields: a nature, a referenced document id and date, and the CCC, CUP and CIG
     * values, all stored as given without format checks.
     */
    private String mExtraDataNature;

    private String mExtraDataDocumentId;

    private Date mExtraDataDate;

    private String mExtraDataCCC;

    private String mExtraDataCUP;

    private String mExtraDataCIG;

    /**
     * The four fields from here on are not declared in Invoice, and their setters return
     * SynchronizedEntity instead of Invoice.
     */
    private Boolean mLive;

    /**
     * The fourth Date field, and the only one outside Invoice's own members.
     */
    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null until it is set.
     */
    public InvoiceImpl() {

    }

    /**
     * Each getter and its setter carry the same JSONElement name and type; keep the pair in step
     * when renaming a key, or the two directions will use different keys.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    public Invoice setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idBill", type = String.class)
    public String getIdBill() {
        return mIdBill;
    }

    /**
     * Returns this as Invoice so calls chain; it neither looks up nor replaces the linked Bill.
     */
    @JSONElement(name = "idBill", type = String.class)
    public Invoice setIdBill(String idBill) {
        mIdBill = idBill;
        return this;
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public String getIdPrinter() {
        return mIdPrinter;
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public Invoice setIdPrinter(String idPrinter) {
        mIdPrinter = idPrinter;
        return this;
    }

    @JSONElement(name = "deferred", type = Boolean.class)
    public Boolean getDeferred() {
        return mDeferred;
    }

    /**
     * Setting the flag does not touch the deferredBills list; a caller that switches it must
     * manage the list itself.
     */
    @JSONElement(name = "deferred", type = Boolean.class)
    public Invoice setDeferred(Boolean deferred) {
        mDeferred = deferred;
        return this;
    }

    @JSONElement(name = "number", type = Long.class)
    public Long getNumber() {
        return mNumber;
    }

    /**
     * Stores the number as given, with no uniqueness or sign check.
     */
    @JSONElement(name = "number", type = Long.class)
    public Invoice setNumber(Long number) {
        mNumber = number;
        return this;
    }

    @JSONElement(name = "payed", type = Boolean.class)
    public Boolean getPayed() {
        return mPayed;
    }

    @JSONElement(name = "payed", type = Boolean.class)
    public Invoice setPayed(Boolean payed) {
        mPayed = payed;
        return this;
    }

    @JSONElement(name = "shipping", type = Boolean.class)
    public Boolean getShipping() {
        return mShipping;
    }

    @JSONElement(name = "shipping", type = Boolean.class)
    public Invoice setShipping(Boolean shipping) {
        mShipping = shipping;
        return this;
    }

    @JSONElement(name = "internalWorkflowStatus", type = String.class)
    public String getInternalWorkflowStatus() {
        return mInternalWorkflowStatus;
    }

    @JSONElement(name = "internalWorkflowStatus", type = String.class)
    public Invoice setInternalWorkflowStatus(String internalWorkflowStatus) {
        mInternalWorkflowStatus = internalWorkflowStatus;
        return this;
    }

    @JSONElement(name = "packages", type = Integer.class)
    public Integer getPackages() {
        return mPackages;
    }

    @JSONElement(name = "packages", type = Integer.class)
    public Invoice setPackages(Integer packages) {
        mPackages = packages;
        return this;
    }

    /**
     * Bound with no precision setting, unlike the amount in NiceCardTransactionParamImpl.
     */
    @JSONElement(name = "weight", type = BigDecimal.class)
    public BigDecimal getWeight() {
        return mWeight;
    }

    @JSONElement(name = "weight", type = BigDecimal.class)
    public Invoice setWeight(BigDecimal weight) {
        mWeight = weight;
        return this;
    }

    @JSONElement(name = "transporter", type = String.class)
    public String getTransporter() {
        return mTransporter;
    }

    @JSONElement(name = "transporter", type = String.class)
    public Invoice setTransporter(String transporter) {
        mTransporter = transporter;
        return this;
    }

    @JSONElement(name = "transportReason", type = String.class)
    public String getTransportReason() {
        return mTransportReason;
    }

    @JSONElement(name = "transportReason", type = String.class)
    public Invoice setTransportReason(String transportReason) {
        mTransportReason = transportReason;
        return this;
    }

    @JSONElement(name = "transportNote", type = String.class)
    public String getTransportNote() {
        return mTransportNote;
    }

    @JSONElement(name = "transportNote", type = String.class)
    public Invoice setTransportNote(String transportNote) {
        mTransportNote = transportNote;
        return this;
    }

    @JSONElement(name = "appearance", type = String.class)
    public String getAppearance() {
        return mAppearance;
    }

    @JSONElement(name = "appearance", type = String.class)
    public Invoice setAppearance(String appearance) {
        mAppearance = appearance;
        return this;
    }

    @JSONElement(name = "carrierName", type = String.class)
    public String getCarrierName() {
        return mCarrierName;
    }

    @JSONElement(name = "carrierName", type = String.class)
    public Invoice setCarrierName(String carrierName) {
        mCarrierName = carrierName;
        return this;
    }

    @JSONElement(name = "carrierFirstname", type = String.class)
    public String getCarrierFirstname() {
        return mCarrierFirstname;
    }

    @JSONElement(name = "carrierFirstname", type = String.class)
    public Invoice setCarrierFirstname(String carrierFirstname) {
        mCarrierFirstname = carrierFirstname;
        return this;
    }

    @JSONElement(name = "carrierLastname", type = String.class)
    public String getCarrierLastname() {
        return mCarrierLastname;
    }

    @JSONElement(name = "carrierLastname", type = String.class)
    public Invoice setCarrierLastname(String carrierLastname) {
        mCarrierLastname = carrierLastname;
        return this;
    }

    @JSONElement(name = "carrierVatNumber", type = String.class)
    public String getCarrierVatNumber() {
        return mCarrierVatNumber;
    }

    @JSONElement(name = "carrierVatNumber", type = String.class)
    public Invoice setCarrierVatNumber(String carrierVatNumber) {
        mCarrierVatNumber = carrierVatNumber;
        return this;
    }

    @JSONElement(name = "carrierCountry", type = String.class)
    public String getCarrierCountry() {
        return mCarrierCountry;
    }

    @JSONElement(name = "carrierCountry", type = String.class)
    public Invoice setCarrierCountry(String carrierCountry) {
        mCarrierCountry = carrierCountry;
        return this;
    }

    @JSONElement(name = "destinationStreet", type = String.class)
    public String getDestinationStreet() {
        return mDestinationStreet;
    }

    @JSONElement(name = "destinationStreet", type = String.class)
    public Invoice setDestinationStreet(String destinationStreet) {
        mDestinationStreet = destinationStreet;
        return this;
    }

    @JSONElement(name = "destinationCity", type = String.class)
    public String getDestinationCity() {
        return mDestinationCity;
    }

    @JSONElement(name = "destinationCity", type = String.class)
    public Invoice setDestinationCity(String destinationCity) {
        mDestinationCity = destinationCity;
        return this;
    }

    @JSONElement(name = "destinationZipcode", type = String.class)
    public String getDestinationZipcode() {
        return mDestinationZipcode;
    }

    @JSONElement(name = "destinationZipcode", type = String.class)
    public Invoice setDestinationZipcode(String destinationZipcode) {
        mDestinationZipcode = destinationZipcode;
        return this;
    }

    @JSONElement(name = "destinationDistrict", type = String.class)
    public String getDestinationDistrict() {
        return mDestinationDistrict;
    }

    @JSONElement(name = "destinationDistrict", type = String.class)
    public Invoice setDestinationDistrict(String destinationDistrict) {
        mDestinationDistrict = destinationDistrict;
        return this;
    }

    @JSONElement(name = "destinationCountry", type = String.class)
    public String getDestinationCountry() {
        return mDestinationCountry;
    }

    @JSONElement(name = "destinationCountry", type = String.class)
    public Invoice setDestinationCountry(String destinationCountry) {
        mDestinationCountry = destinationCountry;
        return this;
    }

    /**
     * All four Date members (dueDate, dueDateTime, extraDataDate and lastUpdate) share the
     * TIMESTAMP date type, so they are read and written in one format.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "dueDate", type = Date.class)
    public Date getDueDate() {
        return mDueDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "dueDate", type = Date.class)
    public Invoice setDueDate(Date dueDate) {
        mDueDate = dueDate;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "dueDateTime", type = Date.class)
    public Date getDueDateTime() {
        return mDueDateTime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "dueDateTime", type = Date.class)
    public Invoice setDueDateTime(Date dueDateTime) {
        mDueDateTime = dueDateTime;
        return this;
    }

    @JSONElement(name = "idDocumentNumbering", type = String.class)
    public String getIdDocumentNumbering() {
        return mIdDocumentNumbering;
    }

    /**
     * Changes only the id; the documentNumbering object stays as it was.
     */
    @JSONElement(name = "idDocumentNumbering", type = String.class)
    public Invoice setIdDocumentNumbering(String idDocumentNumbering) {
        mIdDocumentNumbering = idDocumentNumbering;
        return this;
    }

    @JSONElement(name = "splitPayment", type = Boolean.class)
    public Boolean getSplitPayment() {
        return mSplitPayment;
    }

    @JSONElement(name = "splitPayment", type = Boolean.class)
    public Invoice setSplitPayment(Boolean splitPayment) {
        mSplitPayment = splitPayment;
        return this;
    }

    @JSONElement(name = "extraDataNature", type = String.class)
    public String getExtraDataNature() {
        return mExtraDataNature;
    }

    @JSONElement(name = "extraDataNature", type = String.class)
    public Invoice setExtraDataNature(String extraDataNature) {
        mExtraDataNature = extraDataNature;
        return this;
    }

    @JSONElement(name = "extraDataDocumentId", type = String.class)
    public String getExtraDataDocumentId() {
        return mExtraDataDocumentId;
    }

    @JSONElement(name = "extraDataDocumentId", type = String.class)
    public Invoice setExtraDataDocumentId(String extraDataDocumentId) {
        mExtraDataDocumentId = extraDataDocumentId;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "extraDataDate", type = Date.class)
    public Date getExtraDataDate() {
        return mExtraDataDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "extraDataDate", type = Date.class)
    public Invoice setExtraDataDate(Date extraDataDate) {
        mExtraDataDate = extraDataDate;
        return this;
    }

    @JSONElement(name = "extraDataCCC", type = String.class)
    public String getExtraDataCCC() {
        return mExtraDataCCC;
    }

    @JSONElement(name = "extraDataCCC", type = String.class)
    public Invoice setExtraDataCCC(String extraDataCCC) {
        mExtraDataCCC = extraDataCCC;
        return this;
    }

    @JSONElement(name = "extraDataCUP", type = String.class)
    public String getExtraDataCUP() {
        return mExtraDataCUP;
    }

    @JSONElement(name = "extraDataCUP", type = String.class)
    public Invoice setExtraDataCUP(String extraDataCUP) {
        mExtraDataCUP = extraDataCUP;
        return this;
    }

    @JSONElement(name = "extraDataCIG", type = String.class)
    public String getExtraDataCIG() {
        return mExtraDataCIG;
    }

    @JSONElement(name = "extraDataCIG", type = String.class)
    public Invoice setExtraDataCIG(String extraDataCIG) {
        mExtraDataCIG = extraDataCIG;
        return this;
    }

    /**
     * From here on the setters return SynchronizedEntity rather than Invoice, so a chain such as
     * setClock(c).setNumber(n) does not compile without a cast back to Invoice.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public SynchronizedEntity setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    @JSONElement(name = "clock", type = Long.class)
    public Long getClock() {
        return mClock;
    }

    /**
     * Stores the clock as given; nothing here compares it with the value already held.
     */
    @JSONElement(name = "clock", type = Long.class)
    public SynchronizedEntity setClock(Long clock) {
        mClock = clock;
        return this;
    }

    /**
     * The last synchronization field and the last value in the Parcel order.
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
     * Zero, because no file descriptors are written to the Parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the thirty-eight fields in declaration order. writeValue tags each value with its
     * type, so null survives, and the flags argument is ignored. The linked bill, numbering and
     * deferred bills are not written.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdBill);
        parcel.writeValue(mIdPrinter);
        parcel.writeValue(mDeferred);
        parcel.writeValue(mNumber);
        parcel.writeValue(mPayed);
        parcel.writeValue(mShipping);
        parcel.writeValue(mInternalWorkflowStatus);
        parcel.writeValue(mPackages);
        parcel.writeValue(mWeight);
        parcel.writeValue(mTransporter);
        parcel.writeValue(mTransportReason);
        parcel.writeValue(mTransportNote);
        parcel.writeValue(mAppearance);
        parcel.writeValue(mCarrierName);
        parcel.writeValue(mCarrierFirstname);
        parcel.writeValue(mCarrierLastname);
        parcel.writeValue(mCarrierVatNumber);
        parcel.writeValue(mCarrierCountry);
        parcel.writeValue(mDestinationStreet);
        parcel.writeValue(mDestinationCity);
        parcel.writeValue(mDestinationZipcode);
        parcel.writeValue(mDestinationDistrict);
        parcel.writeValue(mDestinationCountry);
        // Parcel has no dedicated Date type, so writeValue falls back to writing these as
        // Serializable.
        parcel.writeValue(mDueDate);
        parcel.writeValue(mDueDateTime);
        parcel.writeValue(mIdDocumentNumbering);
        parcel.writeValue(mSplitPayment);
        parcel.writeValue(mExtraDataNature);
        parcel.writeValue(mExtraDataDocumentId);
        parcel.writeValue(mExtraDataDate);
        parcel.writeValue(mExtraDataCCC);
        parcel.writeValue(mExtraDataCUP);
        parcel.writeValue(mExtraDataCIG);
        // The synchronization fields go last; any new field must be added at the same position
        // here and in the Parcel constructor.
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads back in exactly the writeToParcel order. One missing or swapped read shifts every
     * later value; for example, if mClock were read before mLastUpdate, the Date written for
     * lastUpdate would reach the Long cast and fail.
     */
    @SuppressWarnings("unchecked")
    public InvoiceImpl(Parcel in) {
        // Passes the loader of InvoiceImpl so readValue can resolve the classes it meets; the
        // values read here are wrappers, Strings, Dates and one BigDecimal.
        ClassLoader loader = InvoiceImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdBill = (String) in.readValue(loader);
        mIdPrinter = (String) in.readValue(loader);
        mDeferred = (Boolean) in.readValue(loader);
        mNumber = (Long) in.readValue(loader);
        mPayed = (Boolean) in.readValue(loader);
        mShipping = (Boolean) in.readValue(loader);
        mInternalWorkflowStatus = (String) in.readValue(loader);
        mPackages = (Integer) in.readValue(loader);
        mWeight = (BigDecimal) in.readValue(loader);
        mTransporter = (String) in.readValue(loader);
        mTransportReason = (String) in.readValue(loader);
        mTransportNote = (String) in.readValue(loader);
        mAppearance = (String) in.readValue(loader);
        mCarrierName = (String) in.readValue(loader);
        mCarrierFirstname = (String) in.readValue(loader);
        mCarrierLastname = (String) in.readValue(loader);
        mCarrierVatNumber = (String) in.readValue(loader);
        mCarrierCountry = (String) in.readValue(loader);
        mDestinationStreet = (String) in.readValue(loader);
        mDestinationCity = (String) in.readValue(loader);
        mDestinationZipcode = (String) in.readValue(loader);
        mDestinationDistrict = (String) in.readValue(loader);
        mDestinationCountry = (String) in.readValue(loader);
        mDueDate = (Date) in.readValue(loader);
        mDueDateTime = (Date) in.readValue(loader);
        mIdDocumentNumbering = (String) in.readValue(loader);
        mSplitPayment = (Boolean) in.readValue(loader);
        mExtraDataNature = (String) in.readValue(loader);
        mExtraDataDocumentId = (String) in.readValue(loader);
        mExtraDataDate = (Date) in.readValue(loader);
        mExtraDataCCC = (String) in.readValue(loader);
        mExtraDataCUP = (String) in.readValue(loader);
        mExtraDataCIG = (String) in.readValue(loader);
        // The synchronization fields come back last, matching their place in writeToParcel.
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /**
     * The linked Bill object, with no JSONElement binding and no place in the Parcel, so an
     * Invoice rebuilt from a Parcel has it null even when idBill is set.
     */
    private Bill bill;


    /**
     * Returns whatever setBill stored, or null on a copy rebuilt from a Parcel.
     */
    public Bill getBill() {
        return bill;
    }


    /**
     * Returns InvoiceImpl, a narrower type than the Invoice the interface declares, and leaves
     * idBill unchanged.
     */
    public InvoiceImpl setBill(Bill bill) {
        this.bill = bill;
        return this;
    }

    /**
     * Linked numbering object, set apart from idDocumentNumbering and, like bill, missing from the
     * Parcel.
     */
    private DocumentNumbering documentNumbering;


    /**
     * Null after unparceling, for the same reason as bill.
     */
    public DocumentNumbering getDocumentNumbering() {
        return documentNumbering;
    }


    public InvoiceImpl setDocumentNumbering(DocumentNumbering documentNumbering) {
        this.documentNumbering = documentNumbering;
        return this;
    }

    /**
     * Deferred bills, stored as the very list passed in, so later changes to the caller's list
     * show here; it is not parceled.
     */
    private List<DeferredInvoiceBill> deferredBills;


    /**
     * Returns the stored list itself, so a caller can change it in place.
     */
    public List<DeferredInvoiceBill> getDeferredBills() {
        return deferredBills;
    }


    /**
     * Returns InvoiceImpl for chaining; passing null is accepted and clears the list.
     */
    public InvoiceImpl setDeferredBills(List<DeferredInvoiceBill> deferredBills) {
        this.deferredBills = deferredBills;
        return this;
    }
}
