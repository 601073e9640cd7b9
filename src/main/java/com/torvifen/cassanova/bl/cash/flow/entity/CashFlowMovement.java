/*
 * Declares a cash movement's values as getter and setter pairs whose setters return the movement,
 * so calls chain; extending Parcelable obliges each implementation to write itself to an Android
 * Parcel.
 */
package com.torvifen.cassanova.bl.cash.flow.entity;

import cashflowtype.CashFlowReason;

import android.os.Parcelable;

import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Cash put into or taken out of the drawer during a work shift, as CashFlowMovementMapper builds it.
 */
public interface CashFlowMovement extends Parcelable, SynchronizedEntity {

    String getIdWorkShift();

    CashFlowMovement setIdWorkShift(String idWorkShift);

    /**
     * The work shift can be held both as an id and as an object through separate setters; keeping
     * the two consistent is left to the caller.
     */
    WorkShift getWorkShift();

    CashFlowMovement setWorkShift(WorkShift workShift);

    Date getDate();

    CashFlowMovement setDate(Date date);

    Date getDatetime();

    CashFlowMovement setDatetime(Date datetime);

    String getIdUser();

    CashFlowMovement setIdUser(String idUser);

    BigDecimal getAmount();

    CashFlowMovement setAmount(BigDecimal amount);

    CashFlowReason getReason();

    CashFlowMovement setReason(CashFlowReason reason);

    String getNote();

    CashFlowMovement setNote(String note);

    Long getIdDevice();

    CashFlowMovement setIdDevice(Long idDevice);

    @Override
    String getId();

    /**
     * Returns BaseEntity rather than CashFlowMovement, so a chain continued after setId sees only
     * BaseEntity methods.
     */
    @Override
    BaseEntity setId(String id);
}
