/*
 * Holds one quotation's values with a getter and a chaining setter per field. Each setter stores
 * its argument unchecked, null included, and returns this typed as Quotation. Nothing is computed
 * or defaulted, so every getter returns null until its setter is called.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.bl.bill.entity.Quotation;

/**
 * The quotation document of a bill, as DAOQuotation stores it.
 */
public class QuotationImpl implements Quotation {

    private String mId;

    /**
     * The bill is referenced only by its id string; no bill object is held.
     */
    private String mIdBill;

    private String mTitle;

    private Long mNumber;

    private String mIdDocumentNumbering;

    /**
     * Expiration date and expiration datetime are two independent fields: setting one leaves the
     * other unchanged, so a caller that needs both must set both.
     */
    private Date mExpirationDate;

    private Date mExpirationDatetime;

    /**
     * Boxed Boolean: null until set, and unboxing a null value throws NullPointerException.
     */
    private Boolean mLive;

    /**
     * Stores the caller's Date reference, not a copy, so later changes to that Date show through
     * getLastUpdate.
     */
    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Creates an empty quotation in which every field is null.
     */
    public QuotationImpl() {
    }

    public String getId() {
        return mId;
    }

    public Quotation setId(String id) {
        mId = id;
        return this;
    }

    public String getIdBill() {
        return mIdBill;
    }

    public Quotation setIdBill(String idBill) {
        mIdBill = idBill;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public Quotation setTitle(String title) {
        mTitle = title;
        return this;
    }

    public Long getNumber() {
        return mNumber;
    }

    public Quotation setNumber(Long number) {
        mNumber = number;
        return this;
    }

    public String getIdDocumentNumbering() {
        return mIdDocumentNumbering;
    }

    public Quotation setIdDocumentNumbering(String idDocumentNumbering) {
        mIdDocumentNumbering = idDocumentNumbering;
        return this;
    }

    public Date getExpirationDate() {
        return mExpirationDate;
    }

    public Quotation setExpirationDate(Date expirationDate) {
        mExpirationDate = expirationDate;
        return this;
    }

    public Date getExpirationDatetime() {
        return mExpirationDatetime;
    }

    public Quotation setExpirationDatetime(Date expirationDatetime) {
        mExpirationDatetime = expirationDatetime;
        return this;
    }

    public Boolean getLive() {
        return mLive;
    }

    public Quotation setLive(Boolean live) {
        mLive = live;
        return this;
    }

    public Date getLastUpdate() {
        return mLastUpdate;
    }

    public Quotation setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    public Long getClock() {
        return mClock;
    }

    public Quotation setClock(Long clock) {
        mClock = clock;
        return this;
    }

    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    public Quotation setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }
}
