package com.torvifen.cassanova.bl.reservation.entity;

/**
 * A reservation's answer to one reservation question; its fields mirror the stored row
 * (DAOReservationAnswerImpl) plus the question it answers.
 */
public interface ReservationAnswer {

    String getId();

    ReservationAnswer setId(String id);

    String getIdReservation();

    ReservationAnswer setIdReservation(String idReservation);

    String getIdReservationQuestion();

    ReservationAnswer setIdReservationQuestion(String idReservationQuestion);

    ReservationQuestion getReservationQuestion();

    ReservationAnswer setReservationQuestion(ReservationQuestion reservationQuestion);

    String getResponse();

    ReservationAnswer setResponse(String response);
}
