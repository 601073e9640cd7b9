/*
 * Holds one outgoing stock movement as a mutable bean. Plain fields carry ids, quantities, type,
 * dates and bookkeeping values, and three more fields hold the loaded stock status, stock
 * configuration and order movement. It can be filled in one call through the sixteen-argument
 * constructor or step by step through the setters, each of which assigns one field and returns
 * this. Setters of plain fields return the OutgoingMovement interface, while the three object
 * setters return OutgoingMovementImpl. No method derives one field from another, so each id and
 * its loaded object are kept in step by the caller.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import app.enums.OutgoingMovementType;
import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.bl.bill.entity.OutgoingMovement;
import com.torvifen.cassanova.bl.items.entity.StockConfig;
import com.torvifen.cassanova.bl.items.entity.StockStatus;

/**
 * A stock movement out of a stock status for a sold bill row, as DAOOutgoingMovement stores it.
 */
public class OutgoingMovementImpl implements OutgoingMovement {

    private String mId;

    private String mIdStockStatus;

    private String mIdOrderOutgoingMovement;

    private BigDecimal mQuantity;

    private BigDecimal mQuantityDelta;

    private BigDecimal mQuantityDeltaSyncPending;

    private OutgoingMovementType mMovementType;

    private Date mDate;

    private Date mDatetime;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves all sixteen fields null.
     */
    public OutgoingMovementImpl() {
    }

    /**
     * A movement with its row and the stock status, stock configuration and order movement it
     * belongs to (BillStock builds one this way for a sold row without a movement yet).
     */
    public OutgoingMovementImpl(String idStockStatus, String idOrderOutgoingMovement, BigDecimal quantity, BigDecimal quantityDelta, BigDecimal quantityDeltaSyncPending, OutgoingMovementType movementType, Date date, Date datetime, StockStatus stockStatus, StockConfig stockConfig, OutgoingMovement orderOutgoingMovement, Long clock, Date lastUpdate, Boolean live, Long idSalesPoint, String id) {
        // The parameter order differs from the field order: id comes last, and clock, lastUpdate
        // and live follow the related objects. Several neighbours share a type (three BigDecimals,
        // two Dates, two id Strings), so a call that swaps them still compiles and stores values
        // in the wrong fields, for example quantity and quantityDeltaSyncPending.
        mIdStockStatus = idStockStatus;
        mIdOrderOutgoingMovement = idOrderOutgoingMovement;
        mQuantity = quantity;
        mQuantityDelta = quantityDelta;
        mQuantityDeltaSyncPending = quantityDeltaSyncPending;
        mMovementType = movementType;
        mDate = date;
        mDatetime = datetime;
        // These three fields are declared below the constructor but have no initializers, so
        // nothing resets what is assigned here.
        mStockStatus = stockStatus;
        mStockConfig = stockConfig;
        mOrderOutgoingMovement = orderOutgoingMovement;
        mClock = clock;
        mLastUpdate = lastUpdate;
        mLive = live;
        mIdSalesPoint = idSalesPoint;
        mId = id;
    }

    /**
     * Loaded stock status, paired with mIdStockStatus; neither setter updates the other field.
     */
    private StockStatus mStockStatus;

    private StockConfig mStockConfig;

    /**
     * The order movement is itself an OutgoingMovement, so movements can point at one another. Its
     * id is kept separately in mIdOrderOutgoingMovement.
     */
    private OutgoingMovement mOrderOutgoingMovement;

    public StockStatus getStockStatus() {
        return mStockStatus;
    }

    /**
     * Returns OutgoingMovementImpl, so a chain that starts here can still call the other object
     * setters. After any interface-typed setter it cannot do so without a cast.
     */
    public OutgoingMovementImpl setStockStatus(StockStatus stockStatus) {
        mStockStatus = stockStatus;
        return this;
    }

    public StockConfig getStockConfig() {
        return mStockConfig;
    }

    public OutgoingMovementImpl setStockConfig(StockConfig stockConfig) {
        mStockConfig = stockConfig;
        return this;
    }

    public OutgoingMovement getOrderOutgoingMovement() {
        return mOrderOutgoingMovement;
    }

    public OutgoingMovementImpl setOrderOutgoingMovement(OutgoingMovement orderOutgoingMovement) {
        mOrderOutgoingMovement = orderOutgoingMovement;
        return this;
    }

    public String getId() {
        return mId;
    }

    public OutgoingMovement setId(String id) {
        mId = id;
        return this;
    }

    public String getIdStockStatus() {
        return mIdStockStatus;
    }

    public OutgoingMovement setIdStockStatus(String idStockStatus) {
        mIdStockStatus = idStockStatus;
        return this;
    }

    public String getIdOrderOutgoingMovement() {
        return mIdOrderOutgoingMovement;
    }

    public OutgoingMovement setIdOrderOutgoingMovement(String idOrderOutgoingMovement) {
        mIdOrderOutgoingMovement = idOrderOutgoingMovement;
        return this;
    }

    public BigDecimal getQuantity() {
        return mQuantity;
    }

    public OutgoingMovement setQuantity(BigDecimal quantity) {
        mQuantity = quantity;
        return this;
    }

    public BigDecimal getQuantityDelta() {
        return mQuantityDelta;
    }

    public OutgoingMovement setQuantityDelta(BigDecimal quantityDelta) {
        mQuantityDelta = quantityDelta;
        return this;
    }

    /**
     * Compare this with compareTo rather than equals when testing for zero, since equals tells 0
     * from 0.00 by scale.
     */
    public BigDecimal getQuantityDeltaSyncPending() {
        return mQuantityDeltaSyncPending;
    }

    public OutgoingMovement setQuantityDeltaSyncPending(BigDecimal quantityDeltaSyncPending) {
        mQuantityDeltaSyncPending = quantityDeltaSyncPending;
        return this;
    }

    public OutgoingMovementType getMovementType() {
        return mMovementType;
    }

    public OutgoingMovement setMovementType(OutgoingMovementType movementType) {
        mMovementType = movementType;
        return this;
    }

    /**
     * date and datetime are two independent fields, and both Dates are kept by reference.
     */
    public Date getDate() {
        return mDate;
    }

    public OutgoingMovement setDate(Date date) {
        mDate = date;
        return this;
    }

    public Date getDatetime() {
        return mDatetime;
    }

    public OutgoingMovement setDatetime(Date datetime) {
        mDatetime = datetime;
        return this;
    }

    /**
     * Boolean wrapper that starts as null; unboxing it while unset throws NullPointerException.
     */
    public Boolean getLive() {
        return mLive;
    }

    public OutgoingMovement setLive(Boolean live) {
        mLive = live;
        return this;
    }

    public Date getLastUpdate() {
        return mLastUpdate;
    }

    public OutgoingMovement setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    public Long getClock() {
        return mClock;
    }

    public OutgoingMovement setClock(Long clock) {
        mClock = clock;
        return this;
    }

    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    public OutgoingMovement setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }
}
