/*
 * Holds the fields of one transport document as a plain mutable record. The no-argument
 * constructor leaves every field null, and each setter stores its argument unchanged and returns
 * this object typed as DDT, so several setters can be chained in one expression. No setter checks
 * or converts its input: nulls, empty strings and negative numbers are all kept, so any rule on
 * them must be enforced by the caller. Objects such as the Date and the BigDecimal are kept by
 * reference, not copied.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.bl.bill.entity.DDT;

/**
 * The transport document (documento di trasporto) of a bill, as DAODDT stores it.
 */
public class DDTImpl implements DDT {

    /**
     * Like every id here, kept as given; nothing in this class rejects null, empty or repeated
     * ids.
     */
    private String mId;

    private String mIdBill;

    private String mInternalWorkflowStatus;

    private String mStatus;

    /**
     * Boxed Boolean, so it has three states; a null left by the constructor throws
     * NullPointerException when unboxed, as in if (ddt.getNeedInvoice()). The same holds for
     * mPrices and mLive.
     */
    private Boolean mNeedInvoice;

    /**
     * Long rather than long, so null stays distinct from zero; comparing two numbers with ==
     * checks object identity and only agrees with equals for values between -128 and 127.
     */
    private Long mNumber;

    private String mIdDocumentNumbering;

    private Boolean mPrices;

    private Integer mPackages;

    /**
     * BigDecimal keeps the scale it is given, so 2.5 and 2.50 are not equal under equals although
     * compareTo returns 0 for them.
     */
    private BigDecimal mWeight;

    private String mTransporter;

    private String mTransportReason;

    private String mAppearance;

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

    private String mTransportNote;

    private Boolean mLive;

    /**
     * The Date passed to setLastUpdate is the same object getLastUpdate returns, so changing it
     * afterwards changes this entity.
     */
    private Date mLastUpdate;

    private Long mClock;

    /**
     * The only id typed Long; the other ids are strings, so matching it against them needs an
     * explicit conversion.
     */
    private Long mIdSalesPoint;

    /**
     * Leaves every field null, so each getter returns null until its setter has run.
     */
    public DDTImpl() {
    }

    public String getId() {
        return mId;
    }

    /**
     * Returns the interface type, not DDTImpl, so a chain continuing from here reaches only
     * methods that DDT declares.
     */
    public DDT setId(String id) {
        mId = id;
        return this;
    }

    public String getIdBill() {
        return mIdBill;
    }

    public DDT setIdBill(String idBill) {
        mIdBill = idBill;
        return this;
    }

    public String getInternalWorkflowStatus() {
        return mInternalWorkflowStatus;
    }

    public DDT setInternalWorkflowStatus(String internalWorkflowStatus) {
        mInternalWorkflowStatus = internalWorkflowStatus;
        return this;
    }

    public String getStatus() {
        return mStatus;
    }

    public DDT setStatus(String status) {
        mStatus = status;
        return this;
    }

    public Boolean getNeedInvoice() {
        return mNeedInvoice;
    }

    public DDT setNeedInvoice(Boolean needInvoice) {
        mNeedInvoice = needInvoice;
        return this;
    }

    public Long getNumber() {
        return mNumber;
    }

    public DDT setNumber(Long number) {
        mNumber = number;
        return this;
    }

    public String getIdDocumentNumbering() {
        return mIdDocumentNumbering;
    }

    public DDT setIdDocumentNumbering(String idDocumentNumbering) {
        mIdDocumentNumbering = idDocumentNumbering;
        return this;
    }

    public Boolean getPrices() {
        return mPrices;
    }

    public DDT setPrices(Boolean prices) {
        mPrices = prices;
        return this;
    }

    public Integer getPackages() {
        return mPackages;
    }

    public DDT setPackages(Integer packages) {
        mPackages = packages;
        return this;
    }

    public BigDecimal getWeight() {
        return mWeight;
    }

    public DDT setWeight(BigDecimal weight) {
        mWeight = weight;
        return this;
    }

    public String getTransporter() {
        return mTransporter;
    }

    public DDT setTransporter(String transporter) {
        mTransporter = transporter;
        return this;
    }

    public String getTransportReason() {
        return mTransportReason;
    }

    public DDT setTransportReason(String transportReason) {
        mTransportReason = transportReason;
        return this;
    }

    public String getAppearance() {
        return mAppearance;
    }

    public DDT setAppearance(String appearance) {
        mAppearance = appearance;
        return this;
    }

    public String getCarrierName() {
        return mCarrierName;
    }

    public DDT setCarrierName(String carrierName) {
        mCarrierName = carrierName;
        return this;
    }

    public String getCarrierFirstname() {
        return mCarrierFirstname;
    }

    public DDT setCarrierFirstname(String carrierFirstname) {
        mCarrierFirstname = carrierFirstname;
        return this;
    }

    public String getCarrierLastname() {
        return mCarrierLastname;
    }

    public DDT setCarrierLastname(String carrierLastname) {
        mCarrierLastname = carrierLastname;
        return this;
    }

    public String getCarrierVatNumber() {
        return mCarrierVatNumber;
    }

    public DDT setCarrierVatNumber(String carrierVatNumber) {
        mCarrierVatNumber = carrierVatNumber;
        return this;
    }

    public String getCarrierCountry() {
        return mCarrierCountry;
    }

    public DDT setCarrierCountry(String carrierCountry) {
        mCarrierCountry = carrierCountry;
        return this;
    }

    public String getDestinationStreet() {
        return mDestinationStreet;
    }

    public DDT setDestinationStreet(String destinationStreet) {
        mDestinationStreet = destinationStreet;
        return this;
    }

    public String getDestinationCity() {
        return mDestinationCity;
    }

    public DDT setDestinationCity(String destinationCity) {
        mDestinationCity = destinationCity;
        return this;
    }

    public String getDestinationZipcode() {
        return mDestinationZipcode;
    }

    public DDT setDestinationZipcode(String destinationZipcode) {
        mDestinationZipcode = destinationZipcode;
        return this;
    }

    public String getDestinationDistrict() {
        return mDestinationDistrict;
    }

    public DDT setDestinationDistrict(String destinationDistrict) {
        mDestinationDistrict = destinationDistrict;
        return this;
    }

    public String getDestinationCountry() {
        return mDestinationCountry;
    }

    public DDT setDestinationCountry(String destinationCountry) {
        mDestinationCountry = destinationCountry;
        return this;
    }

    public String getTransportNote() {
        return mTransportNote;
    }

    public DDT setTransportNote(String transportNote) {
        mTransportNote = transportNote;
        return this;
    }

    /**
     * May return null as well as true or false; Boolean.TRUE.equals(ddt.getLive()) treats null as
     * false without unboxing.
     */
    public Boolean getLive() {
        return mLive;
    }

    public DDT setLive(Boolean live) {
        mLive = live;
        return this;
    }

    public Date getLastUpdate() {
        return mLastUpdate;
    }

    public DDT setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    public Long getClock() {
        return mClock;
    }

    /**
     * Stores the value with no check against the current one, so it can move backwards or repeat.
     */
    public DDT setClock(Long clock) {
        mClock = clock;
        return this;
    }

    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    public DDT setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }
}
