package com.torvifen.cassanova.dal.reservation.entity;

import android.os.Parcelable;

/**
 * A row of reservation_table: a table held for a reservation.
 */
public interface DAOReservationTable extends Parcelable {

    String getId();

    String getIdReservation();

    String getIdTable();

    String getIdRoom();

    Integer getSeats();

    Boolean getFullyReserved();

}
