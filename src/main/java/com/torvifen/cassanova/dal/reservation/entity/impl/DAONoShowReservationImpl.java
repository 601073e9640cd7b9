/*
 * Holds a reduced reservation (id, guest count, customer id and status) in public mutable fields
 * and moves it through an Android Parcel. writeToParcel emits the four fields in a fixed order,
 * and CREATOR reads them back in that same order into a fresh instance.
 */
package com.torvifen.cassanova.dal.reservation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.dal.reservation.entity.DAONoShowReservation;

import app.model.ReservationStatus;

public class DAONoShowReservationImpl implements DAONoShowReservation {

    public String id;
    public Integer guests;
    public String idCustomer;
    public ReservationStatus status;

    public DAONoShowReservationImpl() {}

    // Constructor used by CREATOR; the argument is not used
    public DAONoShowReservationImpl(int unused) {}

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so null fields survive the round trip and come
     * back as null.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.guests);
        dest.writeValue(this.idCustomer);
        dest.writeValue(this.status);
    }

    public static final Parcelable.Creator<DAONoShowReservation> CREATOR = new Parcelable.Creator<DAONoShowReservation>() {

        public DAONoShowReservation createFromParcel(Parcel source) {
            // Reads must follow writeToParcel's order exactly; inserting or reordering a field on
            // one side only would shift every later value and fail on the cast.
            DAONoShowReservationImpl result = new DAONoShowReservationImpl(0);
            result.id = (String) source.readValue(String.class.getClassLoader());
            result.guests = (Integer) source.readValue(Integer.class.getClassLoader());
            result.idCustomer = (String) source.readValue(String.class.getClassLoader());
            result.status = (ReservationStatus) source.readValue(ReservationStatus.class.getClassLoader());
            return result;
        }

        public DAONoShowReservation[] newArray(int size) {
            return new DAONoShowReservation[size];
        }
    };
}
