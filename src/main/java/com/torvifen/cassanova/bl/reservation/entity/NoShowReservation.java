package com.torvifen.cassanova.bl.reservation.entity;

/**
 * The no-show record a reservation points at; ReservationLoader loads it as a reference holding its id.
 */
public interface NoShowReservation {

    String getId();

    NoShowReservation setId(String id);
}
