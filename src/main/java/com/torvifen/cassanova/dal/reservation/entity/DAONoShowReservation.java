package com.torvifen.cassanova.dal.reservation.entity;

import android.os.Parcelable;

/**
 * A reservation whose guests did not come.
 */
public interface DAONoShowReservation extends Parcelable {
}
