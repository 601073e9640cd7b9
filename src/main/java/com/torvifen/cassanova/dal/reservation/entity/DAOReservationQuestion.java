/*
 * Declares a read-only reservation question: string constants naming its four properties, one
 * getter for each, and parcel transport plus the sync contract through its parent interfaces.
 */
package com.torvifen.cassanova.dal.reservation.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

import types.ReservationQuestionType;

public interface DAOReservationQuestion extends Parcelable, DAOSynchronizedEntity {

    String ID = "id";
    String RESERVATIONQUESTION = "reservationQuestion";
    String QUESTIONORDER = "questionOrder";
    String RESERVATIONQUESTIONTYPE = "reservationQuestionType";

    String getId();

    String getReservationQuestion();

    Integer getQuestionOrder();

    ReservationQuestionType getReservationQuestionType();
}
