package com.torvifen.cassanova.bl.reservation.entity;

import com.torvifen.cassanova.bl.risto.entity.Room;
import com.torvifen.cassanova.bl.risto.entity.Table;

/**
 * A table held by a reservation; its fields mirror the stored row (DAOReservationTableImpl) plus
 * the table and room it names.
 */
public interface ReservationTable {

    String getId();

    ReservationTable setId(String id);

    String getIdReservation();

    ReservationTable setIdReservation(String idReservation);

    String getIdTable();

    ReservationTable setIdTable(String idTable);

    String getIdRoom();

    ReservationTable setIdRoom(String idRoom);

    Table getRistoTable();

    ReservationTable setRistoTable(Table ristoTable);

    Room getRoom();

    ReservationTable setRoom(Room room);

    Integer getSeats();

    ReservationTable setSeats(Integer seats);

    Boolean getFullyReserved();

    ReservationTable setFullyReserved(Boolean fullyReserved);
}
