package com.torvifen.cassanova.dal.syncInfo.entity;

/**
 * The row of sync_clock_info: the device's and the server's sync clocks.
 */
public interface DAOSyncClockInfo {

    String getId();

    Long getClientClock();

    Long getServerClock();

    Long getCurrentHistoryClock();

    Long getSyncedHistoryClock();
}
