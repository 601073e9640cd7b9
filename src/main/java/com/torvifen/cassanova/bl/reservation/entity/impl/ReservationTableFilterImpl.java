/*
 * Holds id arrays for selecting reservation tables: by record id, reservation, table and room,
 * each null until set. Setters return the concrete ReservationTableFilterImpl, so a chain like new
 * ReservationTableFilterImpl().setIdTable(t).setIdRoom(r) keeps every setter available. Arrays are
 * kept by reference, not copied.
 */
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

    public ReservationTableFilterImpl setId(String[] id) {
        mId = id;
        return this;
    }

    public String[] getIdReservation() {
        return mIdReservation;
    }

    public ReservationTableFilterImpl setIdReservation(String[] idReservation) {
        mIdReservation = idReservation;
        return this;
    }

    public String[] getIdTable() {
        return mIdTable;
    }

    public ReservationTableFilterImpl setIdTable(String[] idTable) {
        mIdTable = idTable;
        return this;
    }

    public String[] getIdRoom() {
        return mIdRoom;
    }

    public ReservationTableFilterImpl setIdRoom(String[] idRoom) {
        mIdRoom = idRoom;
        return this;
    }
}
