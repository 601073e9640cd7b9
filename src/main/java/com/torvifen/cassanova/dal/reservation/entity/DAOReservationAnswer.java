package com.torvifen.cassanova.dal.reservation.entity;

import android.os.Parcelable;

/**
 * A row of reservation_answer: the answer given to one reservation question.
 */
public interface DAOReservationAnswer extends Parcelable {

    String getId();

    String getIdReservation();

    String getIdReservationQuestion();

    String getResponse();

}
