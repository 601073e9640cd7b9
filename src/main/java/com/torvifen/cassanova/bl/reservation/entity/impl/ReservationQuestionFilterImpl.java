/*
 * Holds the criteria for selecting reservation questions: an array of ids, a single clock value, a
 * clock range given by clockFrom and clockTo, a ValraTec value and a live flag. Each criterion is
 * a plain field behind a getter and a void setter, with no annotations, checks or defaults, so
 * every criterion starts null.
 */
package com.torvifen.cassanova.bl.reservation.entity.impl;

import com.torvifen.cassanova.bl.reservation.entity.ReservationQuestionFilter;

public class ReservationQuestionFilterImpl implements ReservationQuestionFilter {

    private String[] mId;

    private Long mClock;

    private Long mClockFrom;

    private Long mClockTo;

    private Long mValraTec;

    private Boolean mLive;

    public String[] getId() {
        return mId;
    }

    /**
     * The array is kept by reference, so later changes the caller makes to it show up in the
     * filter.
     */
    public void setId(String[] id) {
        mId = id;
    }

    public Long getClock() {
        return mClock;
    }

    public void setClock(Long clock) {
        mClock = clock;
    }

    public Long getClockFrom() {
        return mClockFrom;
    }

    public void setClockFrom(Long clockFrom) {
        mClockFrom = clockFrom;
    }

    public Long getClockTo() {
        return mClockTo;
    }

    public void setClockTo(Long clockTo) {
        mClockTo = clockTo;
    }

    public Long getValraTec() {
        return mValraTec;
    }

    public void setValraTec(Long valraTec) {
        mValraTec = valraTec;
    }

    public Boolean getLive() {
        return mLive;
    }

    public void setLive(Boolean live) {
        mLive = live;
    }
}
