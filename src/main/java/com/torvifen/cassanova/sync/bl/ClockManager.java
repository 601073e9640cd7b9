package com.torvifen.cassanova.sync.bl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.sync.entity.SyncClockInfo;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncClockInfoImpl;

import javax.inject.Inject;

import app.db.migration.DatabaseManager;

/**
 * Keeps this device's sync clocks, the one row of sync_clock_info that AppDatabaseHelper writes at
 * creation. Local writes are stamped with the client clock; a sync sends the rows of the current
 * client clock and then moves it on, and stores the server and history clocks that came back.
 */
public class ClockManager {

    public static ClockManager instance;

    private SyncClockInfo syncClockInfo;

    @Inject
    public ClockManager() {
    }

    public static synchronized ClockManager getInstance() {
        if (instance == null) {
            throw new UnsupportedOperationException("need initialization before call getInstance");
        }
        return instance;
    }

    /**
     * The stored clocks, read once from the database and then kept; the caller may change them and
     * hand them to saveSyncClockInfo.
     */
    public final synchronized SyncClockInfo getSyncClockInfo() {
        if (syncClockInfo == null) {
            SQLiteDatabase db = DatabaseManager.getInstance().acquire();
            try {
                syncClockInfo = readSyncClockInfo(db);
            } finally {
                DatabaseManager.getInstance().release();
            }
        }
        return syncClockInfo;
    }

    /**
     * The clock that an entity written now takes: the current client clock.
     */
    public final synchronized Long currentClock() {
        return getSyncClockInfo().getClientClock();
    }

    public final synchronized void increaseClientClock() {
        SyncClockInfo info = getSyncClockInfo();
        info.setClientClock(info.getClientClock() + 1L);
        saveSyncClockInfo(info);
    }

    public final synchronized void updateServerClock(Long serverClock) {
        SyncClockInfo info = getSyncClockInfo();
        info.setServerClock(serverClock);
        saveSyncClockInfo(info);
    }

    public final synchronized void updateHistoryClock(Long historyClock) {
        SyncClockInfo info = getSyncClockInfo();
        info.setSyncedHistoryClock(historyClock);
        saveSyncClockInfo(info);
    }

    /**
     * Writes the four clocks to the stored row.
     */
    public static void saveSyncClockInfo(SyncClockInfo info) {
        ContentValues values = new ContentValues();
        values.put("clientClock", info.getClientClock());
        values.put("serverClock", info.getServerClock());
        values.put("currentHistoryClock", info.getCurrentHistoryClock());
        values.put("syncedHistoryClock", info.getSyncedHistoryClock());
        SQLiteDatabase db = DatabaseManager.getInstance().acquire();
        try {
            if (info.getId() == null || db.update("sync_clock_info", values, "id = ?", new String[]{info.getId()}) == 0) {
                if (info.getId() == null) {
                    info.setId(java.util.UUID.randomUUID().toString());
                }
                values.put("id", info.getId());
                db.insert("sync_clock_info", null, values);
            }
        } finally {
            DatabaseManager.getInstance().release();
        }
    }

    /**
     * Without a stored row the clocks start as AppDatabaseHelper starts them: 0 for the server and
     * synced history clocks, 1 for the client and current history clocks.
     */
    private static SyncClockInfo readSyncClockInfo(SQLiteDatabase db) {
        SyncClockInfoImpl info = new SyncClockInfoImpl();
        Cursor cursor = db.query("sync_clock_info", new String[]{"id", "clientClock", "serverClock", "currentHistoryClock", "syncedHistoryClock"}, null, null, null, null, null, "1");
        try {
            if (cursor.moveToFirst()) {
                info.setId(cursor.getString(0));
                info.setClientClock(cursor.isNull(1) ? 1L : cursor.getLong(1));
                info.setServerClock(cursor.isNull(2) ? 0L : cursor.getLong(2));
                info.setCurrentHistoryClock(cursor.isNull(3) ? 1L : cursor.getLong(3));
                info.setSyncedHistoryClock(cursor.isNull(4) ? 0L : cursor.getLong(4));
                return info;
            }
        } finally {
            cursor.close();
        }
        info.setClientClock(1L).setServerClock(0L).setCurrentHistoryClock(1L).setSyncedHistoryClock(0L);
        return info;
    }
}
