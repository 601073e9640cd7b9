/*
 * Holds the id arrays that select reservation answers, with setters that return this concrete
 * class, so calls chain without a cast.
 */
package com.torvifen.cassanova.bl.reservation.entity.impl;

import com.torvifen.cassanova.bl.reservation.entity.ReservationAnswerFilter;

public class ReservationAnswerFilterImpl implements ReservationAnswerFilter {

    private String[] mId;

    private String[] mIdReservation;

    private String[] mIdReservationQuestion;

    public String[] getId() {
        return mId;
    }

    /**
     * The array is stored as given, not copied: changing the caller's array afterwards changes
     * what the filter selects.
     */
    public ReservationAnswerFilterImpl setId(String[] id) {
        mId = id;
        return this;
    }

    public String[] getIdReservation() {
        return mIdReservation;
    }

    public ReservationAnswerFilterImpl setIdReservation(String[] idReservation) {
        mIdReservation = idReservation;
        return this;
    }

    public String[] getIdReservationQuestion() {
        return mIdReservationQuestion;
    }

    public ReservationAnswerFilterImpl setIdReservationQuestion(String[] idReservationQuestion) {
        mIdReservationQuestion = idReservationQuestion;
        return this;
    }
}
