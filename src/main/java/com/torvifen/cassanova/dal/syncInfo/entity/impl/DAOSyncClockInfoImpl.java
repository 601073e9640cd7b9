/*
 * Holds the sync_clock_info row: an id with the client, server, current history and synced history
 * clocks, all boxed Longs that stay null until read. It does not extend the sync base, so it has
 * no clock, last update or live flag of its own.
 */
package com.torvifen.cassanova.dal.syncInfo.entity.impl;

import com.torvifen.cassanova.dal.syncInfo.entity.DAOSyncClockInfo;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOSyncClockInfoImpl implements DAOSyncClockInfo {

    public String id;
    public Long clientClock;
    public Long serverClock;
    public Long currentHistoryClock;
    public Long syncedHistoryClock;

    public DAOSyncClockInfoImpl() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Long getClientClock() {
        return clientClock;
    }

    @Override
    public Long getServerClock() {
        return serverClock;
    }

    @Override
    public Long getCurrentHistoryClock() {
        return currentHistoryClock;
    }

    @Override
    public Long getSyncedHistoryClock() {
        return syncedHistoryClock;
    }
}
