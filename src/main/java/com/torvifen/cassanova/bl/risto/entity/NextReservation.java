package com.torvifen.cassanova.bl.risto.entity;

import com.torvifen.cassanova.bl.reservation.entity.Reservation;

/**
 * A table's next reservation, as NextReservationMapper builds it from DAONextReservation.
 */
public interface NextReservation {

    String getIdReservation();

    NextReservation setIdReservation(String idReservation);

    String getIdTable();

    NextReservation setIdTable(String idTable);

    Reservation getReservation();

    NextReservation setReservation(Reservation reservation);
}
