/*
 * Holds one incoming stock movement as a mutable bean whose properties are bound to JSON keys by
 * JSONElement annotations, repeated with the same name and type on each getter and its setter.
 * Getters return the stored field, and setters assign it and return this as IncomingMovement, so
 * calls can be chained. Nothing is computed or checked here. idSalesPoint is the only property
 * without an annotation.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import app.enums.IncomingMovementType;
import com.torvifen.cassanova.bl.bill.entity.IncomingMovement;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * IncomingMovement as the sync JSON (incoming_movement) carries it, through the getter and setter annotations.
 */
public class IncomingMovementImpl implements IncomingMovement {

    /**
     * Null until set; the no-argument constructor assigns nothing.
     */
    private String mId;

    /**
     * The stock status and the order movement are referred to only by id string. No loaded objects
     * are kept here, unlike OutgoingMovementImpl.
     */
    private String mIdStockStatus;

    private String mIdOrderIncomingMovement;

    /**
     * The three quantities are stored separately. None is computed from another here, so a caller
     * that changes mQuantity must update the two deltas itself.
     */
    private BigDecimal mQuantity;

    private BigDecimal mQuantityDelta;

    /**
     * A BigDecimal, so a test against zero needs compareTo: equals also compares scale and treats
     * 0 and 0.00 as different.
     */
    private BigDecimal mQuantityDeltaSyncPending;

    /**
     * Declared to the mapping with the enum class as its type.
     */
    private IncomingMovementType mMovementType;

    /**
     * date and datetime are two independent TIMESTAMP properties; setting one leaves the other as
     * it was.
     */
    private Date mDate;

    private Date mDatetime;

    private Boolean mLive;

    /**
     * Dates are kept by reference, so mutating a Date after setting it, or one taken from the
     * getter, changes this movement.
     */
    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public IncomingMovementImpl() {
    }

    /**
     * The annotation on a getter and on its setter are kept identical for every pair; renaming a
     * JSON key means changing both.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    public IncomingMovement setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idStockStatus", type = String.class)
    public String getIdStockStatus() {
        return mIdStockStatus;
    }

    @JSONElement(name = "idStockStatus", type = String.class)
    public IncomingMovement setIdStockStatus(String idStockStatus) {
        mIdStockStatus = idStockStatus;
        return this;
    }

    @JSONElement(name = "idOrderIncomingMovement", type = String.class)
    public String getIdOrderIncomingMovement() {
        return mIdOrderIncomingMovement;
    }

    @JSONElement(name = "idOrderIncomingMovement", type = String.class)
    public IncomingMovement setIdOrderIncomingMovement(String idOrderIncomingMovement) {
        mIdOrderIncomingMovement = idOrderIncomingMovement;
        return this;
    }

    @JSONElement(name = "quantity", type = BigDecimal.class)
    public BigDecimal getQuantity() {
        return mQuantity;
    }

    @JSONElement(name = "quantity", type = BigDecimal.class)
    public IncomingMovement setQuantity(BigDecimal quantity) {
        mQuantity = quantity;
        return this;
    }

    @JSONElement(name = "quantityDelta", type = BigDecimal.class)
    public BigDecimal getQuantityDelta() {
        return mQuantityDelta;
    }

    @JSONElement(name = "quantityDelta", type = BigDecimal.class)
    public IncomingMovement setQuantityDelta(BigDecimal quantityDelta) {
        mQuantityDelta = quantityDelta;
        return this;
    }

    @JSONElement(name = "quantityDeltaSyncPending", type = BigDecimal.class)
    public BigDecimal getQuantityDeltaSyncPending() {
        return mQuantityDeltaSyncPending;
    }

    @JSONElement(name = "quantityDeltaSyncPending", type = BigDecimal.class)
    public IncomingMovement setQuantityDeltaSyncPending(BigDecimal quantityDeltaSyncPending) {
        mQuantityDeltaSyncPending = quantityDeltaSyncPending;
        return this;
    }

    @JSONElement(name = "movementType", type = IncomingMovementType.class)
    public IncomingMovementType getMovementType() {
        return mMovementType;
    }

    @JSONElement(name = "movementType", type = IncomingMovementType.class)
    public IncomingMovement setMovementType(IncomingMovementType movementType) {
        mMovementType = movementType;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public Date getDate() {
        return mDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public IncomingMovement setDate(Date date) {
        mDate = date;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "datetime", type = Date.class)
    public Date getDatetime() {
        return mDatetime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "datetime", type = Date.class)
    public IncomingMovement setDatetime(Date datetime) {
        mDatetime = datetime;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public IncomingMovement setLive(Boolean live) {
        mLive = live;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public IncomingMovement setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    @JSONElement(name = "clock", type = Long.class)
    public Long getClock() {
        return mClock;
    }

    @JSONElement(name = "clock", type = Long.class)
    public IncomingMovement setClock(Long clock) {
        mClock = clock;
        return this;
    }

    /**
     * No JSONElement here, unlike the other properties, so the annotation mapping has no entry for
     * idSalesPoint.
     */
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    public IncomingMovement setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }
}
