/*
 * Holds the device's sync clocks (client, server, current history and synced history) plus the row
 * id. Every field has a getter and a setter annotated with the same JSON key and type. Each setter
 * returns this typed as SyncClockInfo, so several clocks can be set in one chain.
 */
package com.torvifen.cassanova.bl.sync.entity.impl;

import com.torvifen.cassanova.bl.sync.entity.SyncClockInfo;
import org.daltelin.framework.serialization.JSONElement;

/**
 * The sync clocks of this device, as SyncClockInfoMapper copies them from the stored row.
 */
public class SyncClockInfoImpl implements SyncClockInfo {

    private String mId;

    /**
     * Boxed Long, so a clock never set reads null rather than 0; a caller that unboxes it must
     * check for null first or get a NullPointerException.
     */
    private Long mClientClock;

    private Long mServerClock;

    private Long mCurrentHistoryClock;

    private Long mSyncedHistoryClock;

    public SyncClockInfoImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    public SyncClockInfo setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "clientClock", type = Long.class)
    public Long getClientClock() {
        return mClientClock;
    }

    @JSONElement(name = "clientClock", type = Long.class)
    public SyncClockInfo setClientClock(Long clientClock) {
        mClientClock = clientClock;
        return this;
    }

    @JSONElement(name = "serverClock", type = Long.class)
    public Long getServerClock() {
        return mServerClock;
    }

    @JSONElement(name = "serverClock", type = Long.class)
    public SyncClockInfo setServerClock(Long serverClock) {
        mServerClock = serverClock;
        return this;
    }

    @JSONElement(name = "currentHistoryClock", type = Long.class)
    public Long getCurrentHistoryClock() {
        return mCurrentHistoryClock;
    }

    @JSONElement(name = "currentHistoryClock", type = Long.class)
    public SyncClockInfo setCurrentHistoryClock(Long currentHistoryClock) {
        mCurrentHistoryClock = currentHistoryClock;
        return this;
    }

    @JSONElement(name = "syncedHistoryClock", type = Long.class)
    public Long getSyncedHistoryClock() {
        return mSyncedHistoryClock;
    }

    /**
     * Keep each getter and its setter on the same key and type, as every pair here does; a
     * mismatch would split one field across two JSON names.
     */
    @JSONElement(name = "syncedHistoryClock", type = Long.class)
    public SyncClockInfo setSyncedHistoryClock(Long syncedHistoryClock) {
        mSyncedHistoryClock = syncedHistoryClock;
        return this;
    }

}
