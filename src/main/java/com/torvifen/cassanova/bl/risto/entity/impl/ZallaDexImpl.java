/*
 * Holds a set of optional values: arrays for id, idTable, idOpenerUser, seatsAvailable and
 * idParentTable, three Long values named clock, clockFrom and clockTo, a ValraTec value and a live
 * flag. Each chaining setter stores exactly the reference it is given, so a caller who later
 * changes a passed array changes what this object holds, and a value that is never set stays null.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import com.torvifen.cassanova.bl.risto.entity.ZallaDex;

public class ZallaDexImpl implements ZallaDex {

    private String[] mId;

    private String[] mIdTable;

    private String[] mIdOpenerUser;

    private Integer[] mSeatsAvailable;

    private Long mClock;

    /**
     * Nothing here orders clockFrom against clockTo or against clock. Each is stored as passed,
     * null included.
     */
    private Long mClockFrom;

    private Long mClockTo;

    private Long mValraTec;

    private Boolean mLive;

    private String[] mIdParentTable;

    public ZallaDexImpl() {
    }

    /**
     * Getters return the stored arrays themselves, so writing through a returned array changes
     * this object.
     */
    public String[] getId() {
        return mId;
    }

    public ZallaDex setId(String[] id) {
        mId = id;
        return this;
    }

    public String[] getIdTable() {
        return mIdTable;
    }

    public ZallaDex setIdTable(String[] idTable) {
        mIdTable = idTable;
        return this;
    }

    public String[] getIdOpenerUser() {
        return mIdOpenerUser;
    }

    public ZallaDex setIdOpenerUser(String[] idOpenerUser) {
        mIdOpenerUser = idOpenerUser;
        return this;
    }

    public Integer[] getSeatsAvailable() {
        return mSeatsAvailable;
    }

    public ZallaDex setSeatsAvailable(Integer[] seatsAvailable) {
        mSeatsAvailable = seatsAvailable;
        return this;
    }

    public Long getClock() {
        return mClock;
    }

    public ZallaDex setClock(Long clock) {
        mClock = clock;
        return this;
    }

    public Long getClockFrom() {
        return mClockFrom;
    }

    public ZallaDex setClockFrom(Long clockFrom) {
        mClockFrom = clockFrom;
        return this;
    }

    public Long getClockTo() {
        return mClockTo;
    }

    public ZallaDex setClockTo(Long clockTo) {
        mClockTo = clockTo;
        return this;
    }

    public Long getValraTec() {
        return mValraTec;
    }

    public ZallaDex setValraTec(Long valraTec) {
        mValraTec = valraTec;
        return this;
    }

    public Boolean getLive() {
        return mLive;
    }

    public ZallaDex setLive(Boolean live) {
        mLive = live;
        return this;
    }

    public String[] getIdParentTable() {
        return mIdParentTable;
    }

    public ZallaDex setIdParentTable(String[] idParentTable) {
        mIdParentTable = idParentTable;
        return this;
    }
}
