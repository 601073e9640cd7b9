/*
 * Declares a till shift's values as getter and setter pairs whose setters return the shift, so
 * calls chain; as a Parcelable, each implementation must be writable to an Android Parcel.
 */
package com.torvifen.cassanova.bl.cash.flow.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A work shift at the till, from its opening cash to its closing cash; fields as WorkShiftReader reads the row.
 */
public interface WorkShift extends Parcelable, SynchronizedEntity {

    Date getStartDate();

    WorkShift setStartDate(Date startDate);

    /**
     * Start and end each have a date and a datetime with their own setters; nothing declared here
     * derives one from the other.
     */
    Date getStartDatetime();

    WorkShift setStartDatetime(Date startDatetime);

    Date getEndDate();

    WorkShift setEndDate(Date endDate);

    Date getEndDatetime();

    WorkShift setEndDatetime(Date endDatetime);

    /**
     * Each cash amount exists twice, a computed one and an entered one, with separate setters;
     * nothing here compares or reconciles them.
     */
    BigDecimal getComputedStartCashAmount();

    WorkShift setComputedStartCashAmount(BigDecimal computedStartCashAmount);

    BigDecimal getStartCashAmount();

    WorkShift setStartCashAmount(BigDecimal startCashAmount);

    BigDecimal getComputedEndCashAmount();

    WorkShift setComputedEndCashAmount(BigDecimal computedEndCashAmount);

    BigDecimal getEndCashAmount();

    WorkShift setEndCashAmount(BigDecimal endCashAmount);

    String getIdStartUser();

    WorkShift setIdStartUser(String idStartUser);

    String getIdEndUser();

    WorkShift setIdEndUser(String idEndUser);

    String getIdReconciliation();

    WorkShift setIdReconciliation(String idReconciliation);

    String getNote();

    WorkShift setNote(String note);

    Long getIdDevice();

    WorkShift setIdDevice(Long idDevice);

    @Override
    String getId();

    /**
     * As in CashFlowMovement, setId returns BaseEntity, which ends a WorkShift-typed chain.
     */
    @Override
    BaseEntity setId(String id);
}
