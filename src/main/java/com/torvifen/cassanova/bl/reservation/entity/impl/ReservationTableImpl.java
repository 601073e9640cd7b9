/*
 * Joins a reservation to a table. It holds the ids of the reservation, table and room, the
 * attached Table and Room objects, a seat count and a fullyReserved flag. Each property is a
 * getter and setter pair that carry the same JSONElement annotation, so a JSON serializer can map
 * it both ways. The class has no parcel support.
 */
package com.torvifen.cassanova.bl.reservation.entity.impl;

import com.torvifen.cassanova.bl.reservation.entity.ReservationTable;
import com.torvifen.cassanova.bl.risto.entity.Room;
import com.torvifen.cassanova.bl.risto.entity.Table;
import com.torvifen.cassanova.bl.risto.entity.impl.RoomImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.TableImpl;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of ReservationTable mapped to JSON through the getter and setter annotations.
 */
public class ReservationTableImpl implements ReservationTable {

    private String mId;

    private String mIdReservation;

    private String mIdTable;

    private String mIdRoom;

    /**
     * These objects are set separately from mIdTable and mIdRoom, and setting one does not update
     * the other. A caller that changes the table or room should set both the id and the object.
     */
    private Table mRistoTable;

    private Room mRoom;

    private Integer mSeats;

    private Boolean mFullyReserved;

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Unlike the entities whose setId returns BaseEntity, every setter here returns
     * ReservationTable, so chained calls compile in any order.
     */
    @JSONElement(name = "id", type = String.class)
    public ReservationTable setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idReservation", type = String.class)
    public String getIdReservation() {
        return mIdReservation;
    }

    @JSONElement(name = "idReservation", type = String.class)
    public ReservationTable setIdReservation(String idReservation) {
        mIdReservation = idReservation;
        return this;
    }

    @JSONElement(name = "idTable", type = String.class)
    public String getIdTable() {
        return mIdTable;
    }

    @JSONElement(name = "idTable", type = String.class)
    public ReservationTable setIdTable(String idTable) {
        mIdTable = idTable;
        return this;
    }

    @JSONElement(name = "idRoom", type = String.class)
    public String getIdRoom() {
        return mIdRoom;
    }

    @JSONElement(name = "idRoom", type = String.class)
    public ReservationTable setIdRoom(String idRoom) {
        mIdRoom = idRoom;
        return this;
    }

    /**
     * The annotation names the concrete TableImpl, although the property is typed as the Table
     * interface. The room pair likewise names RoomImpl. If the implementation class changes, both
     * annotations of each pair must change with it.
     */
    @JSONElement(name = "ristoTable", type = TableImpl.class)
    public Table getRistoTable() {
        return mRistoTable;
    }

    @JSONElement(name = "ristoTable", type = TableImpl.class)
    public ReservationTable setRistoTable(Table ristoTable) {
        mRistoTable = ristoTable;
        return this;
    }

    @JSONElement(name = "room", type = RoomImpl.class)
    public Room getRoom() {
        return mRoom;
    }

    @JSONElement(name = "room", type = RoomImpl.class)
    public ReservationTable setRoom(Room room) {
        mRoom = room;
        return this;
    }

    @JSONElement(name = "seats", type = Integer.class)
    public Integer getSeats() {
        return mSeats;
    }

    @JSONElement(name = "seats", type = Integer.class)
    public ReservationTable setSeats(Integer seats) {
        mSeats = seats;
        return this;
    }

    /**
     * fullyReserved is a Boolean object, so it can be true, false or null. Callers that unbox it
     * must allow for null.
     */
    @JSONElement(name = "fullyReserved", type = Boolean.class)
    public Boolean getFullyReserved() {
        return mFullyReserved;
    }

    @JSONElement(name = "fullyReserved", type = Boolean.class)
    public ReservationTable setFullyReserved(Boolean fullyReserved) {
        mFullyReserved = fullyReserved;
        return this;
    }
}
