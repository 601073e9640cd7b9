package com.torvifen.cassanova.bl.reservation.entity.enumeration;

/**
 * A reservation's state, mapped by name to and from the stored app.model.ReservationStatus.
 */
public enum ReservationStatus {
    COMPLETED
}
