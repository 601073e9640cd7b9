package com.torvifen.cassanova.bl.reservation.entity;

/**
 * Which reservation answers a search returns; a null field does not filter.
 */
public interface ReservationAnswerFilter {

    String[] getId();

    ReservationAnswerFilter setId(String[] id);

    String[] getIdReservation();

    ReservationAnswerFilter setIdReservation(String[] idReservation);

    String[] getIdReservationQuestion();

    ReservationAnswerFilter setIdReservationQuestion(String[] idReservationQuestion);
}
