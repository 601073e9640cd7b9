/*
 * Links a reservation to a table in a room, with a seat count and a fully-reserved flag, held in
 * public fields behind final getters, and copies them through an Android Parcel. It has no sync
 * base class, so the parcel holds exactly six tagged values. CREATOR reads them back in write
 * order into an instance made with the ignored-int constructor.
 */
package com.torvifen.cassanova.dal.reservation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.dal.reservation.entity.DAOReservationTable;

public class DAOReservationTableImpl implements DAOReservationTable {

    public String id;
    public String idReservation;
    public String idTable;
    public String idRoom;
    public Integer seats;
    public Boolean fullyReserved;

    public DAOReservationTableImpl() {}

    // Constructor used by CREATOR; the argument is not used
    public DAOReservationTableImpl(int unused) {}

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getIdReservation() {
        return idReservation;
    }

    @Override
    public final String getIdTable() {
        return idTable;
    }

    @Override
    public final String getIdRoom() {
        return idRoom;
    }

    @Override
    public final Integer getSeats() {
        return seats;
    }

    /**
     * Boolean, not boolean: null is a third state distinct from false, and unboxing it in a
     * condition throws NullPointerException.
     */
    @Override
    public final Boolean getFullyReserved() {
        return fullyReserved;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Each writeValue prefixes a type tag, so null seats or flags are written and read back as
     * null rather than zero or false.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.idReservation);
        dest.writeValue(this.idTable);
        dest.writeValue(this.idRoom);
        dest.writeValue(this.seats);
        dest.writeValue(this.fullyReserved);
    }

    public static final Parcelable.Creator<DAOReservationTable> CREATOR = new Parcelable.Creator<DAOReservationTable>() {

        public DAOReservationTable createFromParcel(Parcel source) {
            DAOReservationTableImpl result = new DAOReservationTableImpl(0);
            result.id = (String) source.readValue(String.class.getClassLoader());
            result.idReservation = (String) source.readValue(String.class.getClassLoader());
            result.idTable = (String) source.readValue(String.class.getClassLoader());
            result.idRoom = (String) source.readValue(String.class.getClassLoader());
            result.seats = (Integer) source.readValue(Integer.class.getClassLoader());
            result.fullyReserved = (Boolean) source.readValue(Boolean.class.getClassLoader());
            return result;
        }

        // Returns a sized array of nulls for the Parcel framework to fill.
        public DAOReservationTable[] newArray(int size) {
            return new DAOReservationTable[size];
        }
    };
}
