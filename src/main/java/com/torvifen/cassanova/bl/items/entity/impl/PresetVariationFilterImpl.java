/*
 * Stores the criteria for a preset variation search in private fields, reached only through
 * getters and fluent setters that return the same instance, so a filter can be built in one
 * chained expression such as new PresetVariationFilterImpl().setLive(true).setClockFrom(10L).
 * Values are stored as given. No field is checked against another, so nothing here keeps
 * mClockFrom at or below mClockTo.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

/**
 * Which preset variations a search returns: by id, live flag and sync clock range; a null field
 * does not filter.
 */
public class PresetVariationFilterImpl {

    private String[] mId;
    private Boolean mLive;
    private Long mClock;
    private Long mClockFrom;
    private Long mClockTo;
    private Long mValraTec;

    public PresetVariationFilterImpl() {

    }

    public String[] getId() {
        return mId;
    }

    /**
     * Stores the array by reference, so later changes to the caller's array show through this
     * filter.
     */
    public PresetVariationFilterImpl setId(String[] id) {
        this.mId = id;
        return this;
    }

    public Boolean getLive() {
        return mLive;
    }

    public PresetVariationFilterImpl setLive(Boolean live) {
        this.mLive = live;
        return this;
    }

    public Long getClock() {
        return mClock;
    }

    public PresetVariationFilterImpl setClock(Long clock) {
        this.mClock = clock;
        return this;
    }

    public Long getClockFrom() {
        return mClockFrom;
    }

    /**
     * Boxed; passing null clears this bound again.
     */
    public PresetVariationFilterImpl setClockFrom(Long clockFrom) {
        this.mClockFrom = clockFrom;
        return this;
    }

    public Long getClockTo() {
        return mClockTo;
    }

    public PresetVariationFilterImpl setClockTo(Long clockTo) {
        this.mClockTo = clockTo;
        return this;
    }

    public Long getValraTec() {
        return mValraTec;
    }

    public PresetVariationFilterImpl setValraTec(Long valraTec) {
        this.mValraTec = valraTec;
        return this;
    }
}
