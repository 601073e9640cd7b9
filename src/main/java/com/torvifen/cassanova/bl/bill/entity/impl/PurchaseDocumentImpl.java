/*
 * Holds one purchase document's header values and, apart from them, the entities loaded with it,
 * with no logic beyond storing and returning each value. Each synced property has a private field,
 * a getter and a fluent setter. Both accessors carry a JSONElement with the same name and type, so
 * reading and writing a property use one JSON key, and the Date properties are also marked
 * TIMESTAMP. Every setter stores its argument unchanged and returns this same instance as
 * PurchaseDocument, so calls can be chained in any order. Id fields and the linked objects are
 * independent, and setting one never updates the other.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import com.torvifen.cassanova.app.bl.supplier.entity.Supplier;
import com.torvifen.cassanova.bl.bill.entity.DocumentConnection;
import com.torvifen.cassanova.bl.bill.entity.PurchaseDDT;
import com.torvifen.cassanova.bl.bill.entity.PurchaseDocument;
import com.torvifen.cassanova.bl.bill.entity.PurchaseDocumentItem;
import com.torvifen.cassanova.bl.bill.entity.PurchaseInvoice;
import com.torvifen.cassanova.bl.bill.entity.PurchaseOrder;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import java.util.List;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * PurchaseDocument as the sync JSON (purchase_document) carries it, through the getter and setter annotations.
 */
public class PurchaseDocumentImpl implements PurchaseDocument {

    /**
     * Every field has a reference or boxed type, so each starts null after construction and a
     * setter may store null.
     */
    private String mId;

    private String mUserType;

    /**
     * This user id is a Long while mIdUserApp is a String, so the two ids cannot be compared or
     * swapped without a conversion.
     */
    private Long mIdUserFO;

    private String mIdUserApp;

    /**
     * Only the supplier's id; the Supplier object lives in mSupplier, and neither setter touches
     * the other field.
     */
    private String mIdSupplier;

    private Long mIdSupplierSalesPoint;

    private Long mIdDevice;

    /**
     * A Boolean rather than a boolean, so it has three states: true, false, or null when never
     * set.
     */
    private Boolean mTaxFree;

    private String mDescription;

    /**
     * Stored exactly as handed in, with no scale or rounding applied, so 12.5 and 12.50 stay
     * distinct values (BigDecimal.equals tells them apart, compareTo does not).
     */
    private BigDecimal mAmount;

    /**
     * Kept apart from mDatetime; nothing here keeps the two in step, so a caller that changes one
     * must set the other itself.
     */
    private Date mDate;

    private Date mDatetime;

    /**
     * Same pairing as mDate and mDatetime: the supplier's date and datetime are set and read
     * independently.
     */
    private Date mSupplierDate;

    private Date mSupplierDatetime;

    private Boolean mConfirmed;

    private String mDocumentType;

    private String mNote;

    private String mIdPurchaseInvoice;

    private String mIdPurchaseDDT;

    private String mIdPurchaseOrder;

    private Boolean mLive;

    private Date mLastUpdate;

    /**
     * A Long, so a missing clock is null rather than 0.
     */
    private Long mClock;

    /**
     * The only header field whose accessors carry no JSONElement, so the annotation mapping gives
     * it no JSON key.
     */
    private Long mIdSalesPoint;

    /**
     * Assigns nothing, so the object is filled afterwards through the setters or the annotated
     * JSON mapping.
     */
    public PurchaseDocumentImpl() {
    }

    /**
     * The getter and setter annotations must keep the same name; renaming only one would make
     * reading and writing use different JSON keys.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns this instance typed as the interface, so a chain such as setId(a).setNote(b) keeps
     * acting on one object.
     */
    @JSONElement(name = "id", type = String.class)
    public PurchaseDocument setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "userType", type = String.class)
    public String getUserType() {
        return mUserType;
    }

    @JSONElement(name = "userType", type = String.class)
    public PurchaseDocument setUserType(String userType) {
        mUserType = userType;
        return this;
    }

    @JSONElement(name = "idUserFO", type = Long.class)
    public Long getIdUserFO() {
        return mIdUserFO;
    }

    @JSONElement(name = "idUserFO", type = Long.class)
    public PurchaseDocument setIdUserFO(Long idUserFO) {
        mIdUserFO = idUserFO;
        return this;
    }

    @JSONElement(name = "idUserApp", type = String.class)
    public String getIdUserApp() {
        return mIdUserApp;
    }

    @JSONElement(name = "idUserApp", type = String.class)
    public PurchaseDocument setIdUserApp(String idUserApp) {
        mIdUserApp = idUserApp;
        return this;
    }

    @JSONElement(name = "idSupplier", type = String.class)
    public String getIdSupplier() {
        return mIdSupplier;
    }

    @JSONElement(name = "idSupplier", type = String.class)
    public PurchaseDocument setIdSupplier(String idSupplier) {
        mIdSupplier = idSupplier;
        return this;
    }

    @JSONElement(name = "idSupplierSalesPoint", type = Long.class)
    public Long getIdSupplierSalesPoint() {
        return mIdSupplierSalesPoint;
    }

    @JSONElement(name = "idSupplierSalesPoint", type = Long.class)
    public PurchaseDocument setIdSupplierSalesPoint(Long idSupplierSalesPoint) {
        mIdSupplierSalesPoint = idSupplierSalesPoint;
        return this;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public Long getIdDevice() {
        return mIdDevice;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public PurchaseDocument setIdDevice(Long idDevice) {
        mIdDevice = idDevice;
        return this;
    }

    @JSONElement(name = "taxFree", type = Boolean.class)
    public Boolean getTaxFree() {
        return mTaxFree;
    }

    @JSONElement(name = "taxFree", type = Boolean.class)
    public PurchaseDocument setTaxFree(Boolean taxFree) {
        mTaxFree = taxFree;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public PurchaseDocument setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "amount", type = BigDecimal.class)
    public BigDecimal getAmount() {
        return mAmount;
    }

    @JSONElement(name = "amount", type = BigDecimal.class)
    public PurchaseDocument setAmount(BigDecimal amount) {
        mAmount = amount;
        return this;
    }

    /**
     * The setter carries the same TIMESTAMP marking, so this Date takes one form in both
     * directions.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public Date getDate() {
        return mDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public PurchaseDocument setDate(Date date) {
        mDate = date;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "datetime", type = Date.class)
    public Date getDatetime() {
        return mDatetime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "datetime", type = Date.class)
    public PurchaseDocument setDatetime(Date datetime) {
        mDatetime = datetime;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "supplierDate", type = Date.class)
    public Date getSupplierDate() {
        return mSupplierDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "supplierDate", type = Date.class)
    public PurchaseDocument setSupplierDate(Date supplierDate) {
        mSupplierDate = supplierDate;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "supplierDatetime", type = Date.class)
    public Date getSupplierDatetime() {
        return mSupplierDatetime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "supplierDatetime", type = Date.class)
    public PurchaseDocument setSupplierDatetime(Date supplierDatetime) {
        mSupplierDatetime = supplierDatetime;
        return this;
    }

    /**
     * Three-state like mTaxFree: null means never set, not false.
     */
    @JSONElement(name = "confirmed", type = Boolean.class)
    public Boolean getConfirmed() {
        return mConfirmed;
    }

    @JSONElement(name = "confirmed", type = Boolean.class)
    public PurchaseDocument setConfirmed(Boolean confirmed) {
        mConfirmed = confirmed;
        return this;
    }

    /**
     * Any string is accepted; no value is checked or mapped here.
     */
    @JSONElement(name = "documentType", type = String.class)
    public String getDocumentType() {
        return mDocumentType;
    }

    @JSONElement(name = "documentType", type = String.class)
    public PurchaseDocument setDocumentType(String documentType) {
        mDocumentType = documentType;
        return this;
    }

    @JSONElement(name = "note", type = String.class)
    public String getNote() {
        return mNote;
    }

    @JSONElement(name = "note", type = String.class)
    public PurchaseDocument setNote(String note) {
        mNote = note;
        return this;
    }

    /**
     * Each of the three link ids is set on its own; the loaded mInvoice, mDdt and mOrder are held
     * apart, and a setter here changes none of them.
     */
    @JSONElement(name = "idPurchaseInvoice", type = String.class)
    public String getIdPurchaseInvoice() {
        return mIdPurchaseInvoice;
    }

    @JSONElement(name = "idPurchaseInvoice", type = String.class)
    public PurchaseDocument setIdPurchaseInvoice(String idPurchaseInvoice) {
        mIdPurchaseInvoice = idPurchaseInvoice;
        return this;
    }

    @JSONElement(name = "idPurchaseDDT", type = String.class)
    public String getIdPurchaseDDT() {
        return mIdPurchaseDDT;
    }

    @JSONElement(name = "idPurchaseDDT", type = String.class)
    public PurchaseDocument setIdPurchaseDDT(String idPurchaseDDT) {
        mIdPurchaseDDT = idPurchaseDDT;
        return this;
    }

    @JSONElement(name = "idPurchaseOrder", type = String.class)
    public String getIdPurchaseOrder() {
        return mIdPurchaseOrder;
    }

    @JSONElement(name = "idPurchaseOrder", type = String.class)
    public PurchaseDocument setIdPurchaseOrder(String idPurchaseOrder) {
        mIdPurchaseOrder = idPurchaseOrder;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public PurchaseDocument setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * No other setter refreshes this value, so a document changed through the setters keeps its
     * old lastUpdate until it is set explicitly.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public PurchaseDocument setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    /**
     * Independent of mLastUpdate; setting one leaves the other as it was.
     */
    @JSONElement(name = "clock", type = Long.class)
    public Long getClock() {
        return mClock;
    }

    @JSONElement(name = "clock", type = Long.class)
    public PurchaseDocument setClock(Long clock) {
        mClock = clock;
        return this;
    }

    /**
     * Unannotated, unlike the accessors above, so this value is set and read only from code.
     */
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    public PurchaseDocument setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    // The linked entities PurchaseDocumentService loads with a document (not synced).

    private List<PurchaseDocumentItem> mPurchaseDocumentItems;

    /**
     * Held by reference like the item list; whatever list is passed in is the one later returned.
     */
    private List<Payment> mPayments;

    /**
     * Separate from mIdPurchaseInvoice: storing an invoice here does not copy its id into that
     * field.
     */
    private PurchaseInvoice mInvoice;

    private PurchaseDDT mDdt;

    private PurchaseOrder mOrder;

    private List<DocumentConnection> mDocumentConnections;

    /**
     * Kept apart from mIdUserApp and mUserFO from mIdUserFO; each pair is set separately.
     */
    private User mUserApp;

    private User mUserFO;

    private Supplier mSupplier;

    /**
     * Returns the stored list itself, not a copy, and null if none was set.
     */
    public List<PurchaseDocumentItem> getPurchaseDocumentItems() {
        return mPurchaseDocumentItems;
    }

    /**
     * Stores the caller's reference, so later changes to that list show through the getter.
     */
    public PurchaseDocument setPurchaseDocumentItems(List<PurchaseDocumentItem> purchaseDocumentItems) {
        mPurchaseDocumentItems = purchaseDocumentItems;
        return this;
    }

    public List<Payment> getPayments() {
        return mPayments;
    }

    public PurchaseDocument setPayments(List<Payment> payments) {
        mPayments = payments;
        return this;
    }

    public PurchaseInvoice getInvoice() {
        return mInvoice;
    }

    /**
     * Only assigns the field; the header's mIdPurchaseInvoice stays whatever it was.
     */
    public PurchaseDocument setInvoice(PurchaseInvoice invoice) {
        mInvoice = invoice;
        return this;
    }

    public PurchaseDDT getDdt() {
        return mDdt;
    }

    /**
     * Only assigns the field; mIdPurchaseDDT is not touched.
     */
    public PurchaseDocument setDdt(PurchaseDDT ddt) {
        mDdt = ddt;
        return this;
    }

    public PurchaseOrder getOrder() {
        return mOrder;
    }

    /**
     * Only assigns the field; mIdPurchaseOrder is not touched.
     */
    public PurchaseDocument setOrder(PurchaseOrder order) {
        mOrder = order;
        return this;
    }

    public List<DocumentConnection> getDocumentConnections() {
        return mDocumentConnections;
    }

    public PurchaseDocument setDocumentConnections(List<DocumentConnection> documentConnections) {
        mDocumentConnections = documentConnections;
        return this;
    }

    public User getUserApp() {
        return mUserApp;
    }

    /**
     * Assigns the User only; mIdUserApp keeps its own value.
     */
    public PurchaseDocument setUserApp(User userApp) {
        mUserApp = userApp;
        return this;
    }

    public User getUserFO() {
        return mUserFO;
    }

    /**
     * Assigns the User only; mIdUserFO keeps its own value.
     */
    public PurchaseDocument setUserFO(User userFO) {
        mUserFO = userFO;
        return this;
    }

    public Supplier getSupplier() {
        return mSupplier;
    }

    /**
     * Assigns the Supplier only; mIdSupplier keeps its own value, so both must be set to keep them
     * matching.
     */
    public PurchaseDocument setSupplier(Supplier supplier) {
        mSupplier = supplier;
        return this;
    }
}
