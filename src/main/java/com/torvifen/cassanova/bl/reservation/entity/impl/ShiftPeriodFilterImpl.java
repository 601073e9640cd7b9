/*
 * Holds the criteria for selecting shift periods: arrays of period ids and shift ids, a single
 * clock value, a clock range given by clockFrom and clockTo, a ValraTec value and a live flag.
 * Each getter and setter pair carries the same JSONElement annotation, so a JSON serializer can
 * map the filter both ways. Every criterion starts null.
 */
package com.torvifen.cassanova.bl.reservation.entity.impl;

import com.torvifen.cassanova.bl.reservation.entity.ShiftPeriodFilter;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of ShiftPeriodFilter mapped to JSON through the getter and setter annotations.
 */
public class ShiftPeriodFilterImpl implements ShiftPeriodFilter {

    private String[] mId;

    private String[] mIdShift;

    private Long mClock;

    private Long mClockFrom;

    private Long mClockTo;

    private Long mValraTec;

    private Boolean mLive;

    public ShiftPeriodFilterImpl() {

    }

    /**
     * The annotation type is String[].class, matching the array property. Changing the property to
     * another collection type would mean changing both annotations.
     */
    @JSONElement(name = "id", type = String[].class)
    public String[] getId() {
        return mId;
    }

    /**
     * Setters here return void, unlike the chaining setters of ReservationTableFilterImpl, so each
     * criterion has to be set in its own statement. The array is kept by reference.
     */
    @JSONElement(name = "id", type = String[].class)
    public void setId(String[] id) {
        mId = id;
    }

    @JSONElement(name = "idShift", type = String[].class)
    public String[] getIdShift() {
        return mIdShift;
    }

    @JSONElement(name = "idShift", type = String[].class)
    public void setIdShift(String[] idShift) {
        mIdShift = idShift;
    }

    @JSONElement(name = "clock", type = Long.class)
    public Long getClock() {
        return mClock;
    }

    @JSONElement(name = "clock", type = Long.class)
    public void setClock(Long clock) {
        mClock = clock;
    }

    @JSONElement(name = "clockFrom", type = Long.class)
    public Long getClockFrom() {
        return mClockFrom;
    }

    @JSONElement(name = "clockFrom", type = Long.class)
    public void setClockFrom(Long clockFrom) {
        mClockFrom = clockFrom;
    }

    @JSONElement(name = "clockTo", type = Long.class)
    public Long getClockTo() {
        return mClockTo;
    }

    @JSONElement(name = "clockTo", type = Long.class)
    public void setClockTo(Long clockTo) {
        mClockTo = clockTo;
    }

    @JSONElement(name = "valraTec", type = Long.class)
    public Long getValraTec() {
        return mValraTec;
    }

    @JSONElement(name = "valraTec", type = Long.class)
    public void setValraTec(Long valraTec) {
        mValraTec = valraTec;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public void setLive(Boolean live) {
        mLive = live;
    }

}
