package com.torvifen.cassanova.bl.reservation.entity.impl;

import com.torvifen.cassanova.bl.reservation.entity.ReservationTableFilter;

public class ReservationTableFilterImpl implements ReservationTableFilter {

    private String[] mId;

    private String[] mIdReservation;

    private String[] mIdTable;

    private String[] mIdRoom;

    public String[] getId() {
        return mId;
    }

    public void setId(String[] id) {
        mId = id;
    }

    public String[] getIdReservation() {
        return mIdReservation;
    }

    public void setIdReservation(String[] idReservation) {
        mIdReservation = idReservation;
    }

    public String[] getIdTable() {
        return mIdTable;
    }

    public void setIdTable(String[] idTable) {
        mIdTable = idTable;
    }

    public String[] getIdRoom() {
        return mIdRoom;
    }

    public void setIdRoom(String[] idRoom) {
        mIdRoom = idRoom;
    }
}
