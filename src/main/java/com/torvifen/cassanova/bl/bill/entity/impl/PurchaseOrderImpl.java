/*
 * Holds one purchase order's values in private fields, with one getter and one setter per field
 * and no checks or derived values. Each setter stores its argument as given, null included, and
 * returns this typed as PurchaseOrder, so calls such as setId(...).setNumber(...) can be chained
 * in any order. No field has a default, so every getter returns null until its setter has run.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.bl.bill.entity.PurchaseOrder;
import transport.Transporter;

/**
 * The order of a purchase document, as DAOPurchaseOrder stores it and PurchaseOrderFinder reads it.
 */
public class PurchaseOrderImpl implements PurchaseOrder {

    /**
     * Nothing here generates the id, so it stays null until setId is called.
     */
    private String mId;

    /**
     * The owning purchase document is held only as an id string; no document object is kept
     * alongside it.
     */
    private String mIdPurchaseDocument;

    /**
     * Boxed Long, so null (never set) is distinct from 0; unboxing it into a long while null
     * throws NullPointerException.
     */
    private Long mNumber;

    /**
     * Kept as a string, unlike mNumber, so it is never parsed or compared numerically here.
     */
    private String mSupplierNumber;

    private String mIdDocumentNumbering;

    /**
     * Boxed, so null marks an unset count and arithmetic on it needs a null check first.
     */
    private Integer mPackages;

    /**
     * Stored with whatever scale the caller gave; BigDecimal.equals treats 1.0 and 1.00 as
     * different, so compare weights with compareTo.
     */
    private BigDecimal mWeight;

    private String mTransportReason;

    private String mTransportNote;

    /**
     * The transporter object itself, not an id: the order keeps a reference to the same instance
     * the caller passed in.
     */
    private Transporter mTransporter;

    private String mAppearance;

    /**
     * The destination address is five separate strings (street, country, city, zip code,
     * district), each set on its own with no check that they fit together.
     */
    private String mDestinationStreet;

    private String mDestinationCountry;

    private String mDestinationCity;

    private String mDestinationZipcode;

    private String mDestinationDistrict;

    /**
     * The carrier is described by name, first name, last name, VAT number and country as
     * independent strings, none of them required here.
     */
    private String mCarrierName;

    private String mCarrierFirstname;

    private String mCarrierLastname;

    private String mCarrierVatNumber;

    private String mCarrierCountry;

    /**
     * Boxed Boolean with three states: null until set, then true or false; testing a null
     * getLive() in an if throws NullPointerException.
     */
    private Boolean mLive;

    /**
     * Holds the caller's Date instance rather than a copy, so changing that Date afterwards
     * changes the value this order reports.
     */
    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public String getId() {
        return mId;
    }

    /**
     * The return type is the PurchaseOrder interface, so a chain of calls sees only the
     * interface's methods.
     */
    public PurchaseOrder setId(String id) {
        mId = id;
        return this;
    }

    public String getIdPurchaseDocument() {
        return mIdPurchaseDocument;
    }

    public PurchaseOrder setIdPurchaseDocument(String idPurchaseDocument) {
        mIdPurchaseDocument = idPurchaseDocument;
        return this;
    }

    public Long getNumber() {
        return mNumber;
    }

    public PurchaseOrder setNumber(Long number) {
        mNumber = number;
        return this;
    }

    public String getSupplierNumber() {
        return mSupplierNumber;
    }

    public PurchaseOrder setSupplierNumber(String supplierNumber) {
        mSupplierNumber = supplierNumber;
        return this;
    }

    public String getIdDocumentNumbering() {
        return mIdDocumentNumbering;
    }

    public PurchaseOrder setIdDocumentNumbering(String idDocumentNumbering) {
        mIdDocumentNumbering = idDocumentNumbering;
        return this;
    }

    public Integer getPackages() {
        return mPackages;
    }

    public PurchaseOrder setPackages(Integer packages) {
        mPackages = packages;
        return this;
    }

    public BigDecimal getWeight() {
        return mWeight;
    }

    public PurchaseOrder setWeight(BigDecimal weight) {
        mWeight = weight;
        return this;
    }

    public String getTransportReason() {
        return mTransportReason;
    }

    public PurchaseOrder setTransportReason(String transportReason) {
        mTransportReason = transportReason;
        return this;
    }

    public String getTransportNote() {
        return mTransportNote;
    }

    public PurchaseOrder setTransportNote(String transportNote) {
        mTransportNote = transportNote;
        return this;
    }

    public Transporter getTransporter() {
        return mTransporter;
    }

    public PurchaseOrder setTransporter(Transporter transporter) {
        mTransporter = transporter;
        return this;
    }

    public String getAppearance() {
        return mAppearance;
    }

    public PurchaseOrder setAppearance(String appearance) {
        mAppearance = appearance;
        return this;
    }

    public String getDestinationStreet() {
        return mDestinationStreet;
    }

    public PurchaseOrder setDestinationStreet(String destinationStreet) {
        mDestinationStreet = destinationStreet;
        return this;
    }

    public String getDestinationCountry() {
        return mDestinationCountry;
    }

    public PurchaseOrder setDestinationCountry(String destinationCountry) {
        mDestinationCountry = destinationCountry;
        return this;
    }

    public String getDestinationCity() {
        return mDestinationCity;
    }

    public PurchaseOrder setDestinationCity(String destinationCity) {
        mDestinationCity = destinationCity;
        return this;
    }

    public String getDestinationZipcode() {
        return mDestinationZipcode;
    }

    public PurchaseOrder setDestinationZipcode(String destinationZipcode) {
        mDestinationZipcode = destinationZipcode;
        return this;
    }

    public String getDestinationDistrict() {
        return mDestinationDistrict;
    }

    public PurchaseOrder setDestinationDistrict(String destinationDistrict) {
        mDestinationDistrict = destinationDistrict;
        return this;
    }

    public String getCarrierName() {
        return mCarrierName;
    }

    public PurchaseOrder setCarrierName(String carrierName) {
        mCarrierName = carrierName;
        return this;
    }

    public String getCarrierFirstname() {
        return mCarrierFirstname;
    }

    public PurchaseOrder setCarrierFirstname(String carrierFirstname) {
        mCarrierFirstname = carrierFirstname;
        return this;
    }

    public String getCarrierLastname() {
        return mCarrierLastname;
    }

    public PurchaseOrder setCarrierLastname(String carrierLastname) {
        mCarrierLastname = carrierLastname;
        return this;
    }

    public String getCarrierVatNumber() {
        return mCarrierVatNumber;
    }

    public PurchaseOrder setCarrierVatNumber(String carrierVatNumber) {
        mCarrierVatNumber = carrierVatNumber;
        return this;
    }

    public String getCarrierCountry() {
        return mCarrierCountry;
    }

    public PurchaseOrder setCarrierCountry(String carrierCountry) {
        mCarrierCountry = carrierCountry;
        return this;
    }

    public Boolean getLive() {
        return mLive;
    }

    public PurchaseOrder setLive(Boolean live) {
        mLive = live;
        return this;
    }

    public Date getLastUpdate() {
        return mLastUpdate;
    }

    public PurchaseOrder setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    public Long getClock() {
        return mClock;
    }

    public PurchaseOrder setClock(Long clock) {
        mClock = clock;
        return this;
    }

    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    public PurchaseOrder setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }
}
