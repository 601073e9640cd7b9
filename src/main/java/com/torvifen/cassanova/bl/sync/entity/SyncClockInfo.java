package com.torvifen.cassanova.bl.sync.entity;

/**
 * The sync clocks of this device: the client clock of its own changes, the server clock reached,
 * and the history clocks (current and synced).
 */
public interface SyncClockInfo {

    String getId();

    SyncClockInfo setId(String id);

    Long getClientClock();

    SyncClockInfo setClientClock(Long clientClock);

    Long getServerClock();

    SyncClockInfo setServerClock(Long serverClock);

    Long getCurrentHistoryClock();

    SyncClockInfo setCurrentHistoryClock(Long currentHistoryClock);

    Long getSyncedHistoryClock();

    SyncClockInfo setSyncedHistoryClock(Long syncedHistoryClock);
}
