/*
 * Declares a synced reservation question: its text, its answer type and an Integer order, with the
 * id and sync fields from SynchronizedEntity; being Parcelable, it can pass between Android
 * components.
 */
package com.torvifen.cassanova.bl.reservation.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import com.torvifen.cassanova.bl.reservation.entity.enumeration.ReservationQuestionType;

/**
 * Reservation question as the backend syncs it; its fields mirror the stored row (DAOReservationQuestionImpl).
 */
public interface ReservationQuestion extends Parcelable, SynchronizedEntity {

    String getReservationQuestion();

    ReservationQuestion setReservationQuestion(String reservationQuestion);

    ReservationQuestionType getReservationQuestionType();

    ReservationQuestion setReservationQuestionType(ReservationQuestionType reservationQuestionType);

    Integer getQuestionOrder();

    ReservationQuestion setQuestionOrder(Integer questionOrder);

    @Override
    String getId();

    /**
     * setId returns BaseEntity, so it ends a chain of ReservationQuestion setters.
     */
    @Override
    BaseEntity setId(String id);

}
