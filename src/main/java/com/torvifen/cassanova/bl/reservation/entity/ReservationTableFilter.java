package com.torvifen.cassanova.bl.reservation.entity;

/**
 * Which reservation tables a search returns; a null field does not filter.
 */
public interface ReservationTableFilter {

    String[] getId();

    ReservationTableFilter setId(String[] id);

    String[] getIdReservation();

    ReservationTableFilter setIdReservation(String[] idReservation);

    String[] getIdTable();

    ReservationTableFilter setIdTable(String[] idTable);

    String[] getIdRoom();

    ReservationTableFilter setIdRoom(String[] idRoom);
}
