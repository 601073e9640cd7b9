package com.torvifen.cassanova.bl.reservation.entity;

/**
 * Which reservation answers a search returns; a null field does not filter.
 */
public interface ReservationAnswerFilter {

    String[] getId();

    void setId(String[] id);

    String[] getIdReservation();

    void setIdReservation(String[] idReservation);

    String[] getIdReservationQuestion();

    void setIdReservationQuestion(String[] idReservationQuestion);
}
