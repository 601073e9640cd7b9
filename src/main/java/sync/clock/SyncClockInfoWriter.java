/*
 * Turns DAOSyncClockInfoImpl objects into ContentValues and inserts them into the sync_clock_info
 * table. toContentValues leaves out null properties, so SQLite applies the column defaults for
 * them. toContentValuesWithNulls puts an explicit NULL for each null property, so all five columns
 * are always present. insert uses the form without nulls, with CONFLICT_FAIL, and wraps any
 * database error in AppException.
 */
package sync.clock;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;

import com.torvifen.cassanova.dal.syncInfo.entity.impl.DAOSyncClockInfoImpl;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class SyncClockInfoWriter {

    public static final String TAG = "SQLITE_MANAGE";

    public final SQLiteDatabase database;

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public SyncClockInfoWriter(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Keys carry double quotes so they reach SQL as quoted identifiers, matching the quoted names
     * the reader projects. Example: id "a" with only serverClock 5 gives exactly two entries, "id"
     * and "serverClock".
     */
    public static ContentValues toContentValues(final DAOSyncClockInfoImpl syncClockInfo) {

        final ContentValues contentValues = new ContentValues();

        if (syncClockInfo.getId() != null) {
            contentValues.put("\"id\"", syncClockInfo.getId());
        }

        if (syncClockInfo.getClientClock() != null) {
            contentValues.put("\"clientClock\"", syncClockInfo.getClientClock());
        }

        if (syncClockInfo.getServerClock() != null) {
            contentValues.put("\"serverClock\"", syncClockInfo.getServerClock());
        }

        if (syncClockInfo.getCurrentHistoryClock() != null) {
            contentValues.put("\"currentHistoryClock\"", syncClockInfo.getCurrentHistoryClock());
        }

        if (syncClockInfo.getSyncedHistoryClock() != null) {
            contentValues.put("\"syncedHistoryClock\"", syncClockInfo.getSyncedHistoryClock());
        }

        return contentValues;
    }

    /**
     * Same mapping as toContentValues, except that every null property becomes putNull, so the
     * result always holds all five keys.
     */
    public static ContentValues toContentValuesWithNulls(final DAOSyncClockInfoImpl syncClockInfo) {

        final ContentValues contentValues = new ContentValues();

        if (syncClockInfo.getId() != null) {
            contentValues.put("\"id\"", syncClockInfo.getId());
        } else {
            contentValues.putNull("\"id\"");
        }

        if (syncClockInfo.getClientClock() != null) {
            contentValues.put("\"clientClock\"", syncClockInfo.getClientClock());
        } else {
            contentValues.putNull("\"clientClock\"");
        }

        if (syncClockInfo.getServerClock() != null) {
            contentValues.put("\"serverClock\"", syncClockInfo.getServerClock());
        } else {
            contentValues.putNull("\"serverClock\"");
        }

        if (syncClockInfo.getCurrentHistoryClock() != null) {
            contentValues.put("\"currentHistoryClock\"", syncClockInfo.getCurrentHistoryClock());
        } else {
            contentValues.putNull("\"currentHistoryClock\"");
        }

        if (syncClockInfo.getSyncedHistoryClock() != null) {
            contentValues.put("\"syncedHistoryClock\"", syncClockInfo.getSyncedHistoryClock());
        } else {
            contentValues.putNull("\"syncedHistoryClock\"");
        }

        return contentValues;
    }

    public final void insert(final DAOSyncClockInfoImpl syncClockInfo) throws AppException {
        long t1 = System.currentTimeMillis();

        try {
            final ContentValues contentValues = SyncClockInfoWriter.toContentValues(syncClockInfo);
            try {
                // CONFLICT_FAIL makes a constraint violation abort this statement with an
                // exception, which is wrapped in AppException; the row id returned by
                // insertWithOnConflict is not used.
                database.insertWithOnConflict("sync_clock_info", null, contentValues, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (android.util.Log.isLoggable(TAG, android.util.Log.INFO)) {
                t1 = System.currentTimeMillis();
            }
        }
    }

}
