package com.torvifen.cassanova.bl.permission.entity.impl;

/**
 * Which roles a search returns, as RoleAssembler copies it into the reader's criteria. A null
 * field does not restrict; clockFrom is exclusive and clockTo inclusive.
 */
public class RoleFilterImpl {

    private String[] mId;

    private String[] mDescription;

    private Boolean mLocal;

    private Long mClock;

    private Long mClockFrom;

    private Long mClockTo;

    private Long mValraTec;

    private Boolean mLive;

    public RoleFilterImpl() {
    }

    public String[] getId() {
        return mId;
    }

    public RoleFilterImpl setId(String[] id) {
        mId = id;
        return this;
    }

    public String[] getDescription() {
        return mDescription;
    }

    public Boolean getLocal() {
        return mLocal;
    }

    public Long getClock() {
        return mClock;
    }

    public Long getClockFrom() {
        return mClockFrom;
    }

    public Long getClockTo() {
        return mClockTo;
    }

    public Long getValraTec() {
        return mValraTec;
    }

    public Boolean getLive() {
        return mLive;
    }
}
