/*
 * Carries a table's next reservation as the reservation id, the table id and the Reservation
 * object itself, set through chained setters that return this. The fields are public, so they can
 * also be written directly; nothing keeps idReservation in step with the object in reservation,
 * which may stay null while the ids are set.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import com.torvifen.cassanova.bl.reservation.entity.Reservation;
import com.torvifen.cassanova.bl.risto.entity.NextReservation;

/**
 * A table's next reservation, as NextReservationMapper builds it from DAONextReservation.
 */
public class NextReservationImpl implements NextReservation {

    public String idReservation;

    public String idTable;

    public Reservation reservation;

    @Override
    public String getIdReservation() {
        return idReservation;
    }

    @Override
    public NextReservation setIdReservation(String idReservation) {
        this.idReservation = idReservation;
        return this;
    }

    @Override
    public String getIdTable() {
        return idTable;
    }

    @Override
    public NextReservation setIdTable(String idTable) {
        this.idTable = idTable;
        return this;
    }

    @Override
    public Reservation getReservation() {
        return reservation;
    }

    @Override
    public NextReservation setReservation(Reservation reservation) {
        this.reservation = reservation;
        return this;
    }
}
