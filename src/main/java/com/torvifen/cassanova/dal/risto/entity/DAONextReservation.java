package com.torvifen.cassanova.dal.risto.entity;

/**
 * A table with its next confirmed reservation.
 */
public interface DAONextReservation {
    String getIdTable();

    String getIdReservation();
}
