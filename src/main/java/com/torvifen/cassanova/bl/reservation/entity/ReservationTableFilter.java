package com.torvifen.cassanova.bl.reservation.entity;

/**
 * Which reservation tables a search returns; a null field does not filter.
 */
public interface ReservationTableFilter {

    String[] getId();

    void setId(String[] id);

    String[] getIdReservation();

    void setIdReservation(String[] idReservation);

    String[] getIdTable();

    void setIdTable(String[] idTable);

    String[] getIdRoom();

    void setIdRoom(String[] idRoom);
}
