package com.torvifen.cassanova.bl.reservation.entity.enumeration;

/**
 * Where a reservation came from, mapped by name to and from the stored app.model.ReservationSource
 * (no source is named in the code yet).
 */
public enum ReservationSource {
}
