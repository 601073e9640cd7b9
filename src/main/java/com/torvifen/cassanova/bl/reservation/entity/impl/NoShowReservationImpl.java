package com.torvifen.cassanova.bl.reservation.entity.impl;

import com.torvifen.cassanova.bl.reservation.entity.NoShowReservation;

/**
 * The no-show record a reservation points at; ReservationLoader loads it as a reference holding its id.
 */
public class NoShowReservationImpl implements NoShowReservation {

    public String id;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public NoShowReservation setId(String id) {
        this.id = id;
        return this;
    }
}
