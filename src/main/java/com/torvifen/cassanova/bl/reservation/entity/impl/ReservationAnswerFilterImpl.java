package com.torvifen.cassanova.bl.reservation.entity.impl;

import com.torvifen.cassanova.bl.reservation.entity.ReservationAnswerFilter;

public class ReservationAnswerFilterImpl implements ReservationAnswerFilter {

    private String[] mId;

    private String[] mIdReservation;

    private String[] mIdReservationQuestion;

    public String[] getId() {
        return mId;
    }

    public void setId(String[] id) {
        mId = id;
    }

    public String[] getIdReservation() {
        return mIdReservation;
    }

    public void setIdReservation(String[] idReservation) {
        mIdReservation = idReservation;
    }

    public String[] getIdReservationQuestion() {
        return mIdReservationQuestion;
    }

    public void setIdReservationQuestion(String[] idReservationQuestion) {
        mIdReservationQuestion = idReservationQuestion;
    }
}
