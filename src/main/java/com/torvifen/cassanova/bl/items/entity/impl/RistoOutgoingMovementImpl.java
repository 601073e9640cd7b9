/*
 * Holds one outgoing stock movement as private fields behind getters and fluent setters. Each
 * setter returns the movement as the RistoOutgoingMovement interface, so a chain continues through
 * interface methods only. It can be built empty and filled by setters, or filled at once through
 * the all-fields constructor. No value is checked or derived, and a field never set stays null.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.bl.items.entity.RistoOutgoingMovement;

/**
 * A stock movement out for a restaurant order row, as DAORistoOutgoingMovement stores it.
 */
public class RistoOutgoingMovementImpl implements RistoOutgoingMovement {

    private String mId;

    private String mIdStockStatus;

    private String mIdOrder;

    private String mIdSku;

    private BigDecimal mQuantity;

    private Date mDate;

    /**
     * A second Date beside mDate; the two are stored independently and nothing here derives one
     * from the other.
     */
    private Date mDatetime;

    private String mIdUserApp;

    /**
     * Integer, while mIdUserApp is a String; the two user references are separate fields.
     */
    private Integer mIdUserFo;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null, for callers that fill the movement through setters.
     */
    public RistoOutgoingMovementImpl() {
    }

    /**
     * Parameter order differs from field order: clock comes before lastUpdate and live, and id
     * comes last. Neighbouring parameters share types (idStockStatus, idOrder and idSku are all
     * String; date and datetime are both Date), so swapped arguments still compile and silently
     * land in the wrong field.
     */
    public RistoOutgoingMovementImpl(String idStockStatus, String idOrder, String idSku, BigDecimal quantity, Date date, Date datetime, String idUserApp, Integer idUserFo, Long clock, Date lastUpdate, Boolean live, Long idSalesPoint, String id) {
        mIdStockStatus = idStockStatus;
        mIdOrder = idOrder;
        mIdSku = idSku;
        mQuantity = quantity;
        mDate = date;
        mDatetime = datetime;
        mIdUserApp = idUserApp;
        mIdUserFo = idUserFo;
        mClock = clock;
        mLastUpdate = lastUpdate;
        mLive = live;
        mIdSalesPoint = idSalesPoint;
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public RistoOutgoingMovement setId(String id) {
        mId = id;
        return this;
    }

    public String getIdStockStatus() {
        return mIdStockStatus;
    }

    public RistoOutgoingMovement setIdStockStatus(String idStockStatus) {
        mIdStockStatus = idStockStatus;
        return this;
    }

    public String getIdOrder() {
        return mIdOrder;
    }

    public RistoOutgoingMovement setIdOrder(String idOrder) {
        mIdOrder = idOrder;
        return this;
    }

    public String getIdSku() {
        return mIdSku;
    }

    public RistoOutgoingMovement setIdSku(String idSku) {
        mIdSku = idSku;
        return this;
    }

    public BigDecimal getQuantity() {
        return mQuantity;
    }

    /**
     * Stores the BigDecimal as given, with no scale or sign handling.
     */
    public RistoOutgoingMovement setQuantity(BigDecimal quantity) {
        mQuantity = quantity;
        return this;
    }

    public Date getDate() {
        return mDate;
    }

    public RistoOutgoingMovement setDate(Date date) {
        mDate = date;
        return this;
    }

    public Date getDatetime() {
        return mDatetime;
    }

    public RistoOutgoingMovement setDatetime(Date datetime) {
        mDatetime = datetime;
        return this;
    }

    public String getIdUserApp() {
        return mIdUserApp;
    }

    public RistoOutgoingMovement setIdUserApp(String idUserApp) {
        mIdUserApp = idUserApp;
        return this;
    }

    public Integer getIdUserFo() {
        return mIdUserFo;
    }

    public RistoOutgoingMovement setIdUserFo(Integer idUserFo) {
        mIdUserFo = idUserFo;
        return this;
    }

    public Boolean getLive() {
        return mLive;
    }

    public RistoOutgoingMovement setLive(Boolean live) {
        mLive = live;
        return this;
    }

    public Date getLastUpdate() {
        return mLastUpdate;
    }

    public RistoOutgoingMovement setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    public Long getClock() {
        return mClock;
    }

    /**
     * The clock is a Long kept apart from mLastUpdate; setting one does not change the other.
     */
    public RistoOutgoingMovement setClock(Long clock) {
        mClock = clock;
        return this;
    }

    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    public RistoOutgoingMovement setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }
}
