/*
 * Reads sync clock info rows from an SQLite table into DAOSyncClockInfoImpl objects. query builds
 * a projection from the field selection and an ORDER BY clause from the sort. It runs the query
 * with an empty where clause, so no row is filtered, and maps each row with fromCursor into a
 * QueryResult of row count and list. database and tableName are plain fields that must be set
 * before query, and tableName qualifies every projected and sorted column. The id column is always
 * read; the four clock columns are read only when the selection includes them.
 */
package sync.clock;

import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.collection.f;

import app.selection.FieldFilter;
import app.payment.ReceiptHelper;
import app.dao.AppException;
import app.dao.NamedList;

import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import com.torvifen.cassanova.dal.syncInfo.entity.impl.DAOSyncClockInfoImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class SyncClockInfoReader {

    /**
     * Tag checked by isLoggable in query.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    public SQLiteDatabase database;

    public String tableName;

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Maps the cursor's current row. Each clock field stays null when it is unselected or its
     * value is NULL, so the two cases look the same to callers.
     */
    public static DAOSyncClockInfoImpl fromCursor(final Cursor cursor, final FieldSelection fields) {
        // id is read unconditionally because getProjection always adds it.
        final String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));


        // isIncluded is checked first so that isNull is never called for a column the projection
        // left out, whose index would be -1.
        final Long clientClock = (FieldFilter.isIncluded("clientClock", fields) && !cursor.isNull(cursor.getColumnIndex("clientClock")))
                ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clientClock")
                : null;

        final Long serverClock = (FieldFilter.isIncluded("serverClock", fields) && !cursor.isNull(cursor.getColumnIndex("serverClock")))
                ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "serverClock")
                : null;

        final Long currentHistoryClock = (FieldFilter.isIncluded("currentHistoryClock", fields) && !cursor.isNull(cursor.getColumnIndex("currentHistoryClock")))
                ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "currentHistoryClock")
                : null;

        final Long syncedHistoryClock = (FieldFilter.isIncluded("syncedHistoryClock", fields) && !cursor.isNull(cursor.getColumnIndex("syncedHistoryClock")))
                ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "syncedHistoryClock")
                : null;

        final DAOSyncClockInfoImpl syncClockInfo = new DAOSyncClockInfoImpl();
        syncClockInfo.id = id;
        syncClockInfo.clientClock = clientClock;
        syncClockInfo.serverClock = serverClock;
        syncClockInfo.currentHistoryClock = currentHistoryClock;
        syncClockInfo.syncedHistoryClock = syncedHistoryClock;
        return syncClockInfo;
    }

    /**
     * id always comes first; selected clock columns follow in the fixed order clientClock,
     * serverClock, currentHistoryClock, syncedHistoryClock, each qualified by tableName.
     */
    public final String[] getProjection(final FieldSelection fields) {
        final List<String> projectionItems = new LinkedList<String>();

        projectionItems.add(this.tableName + ".\"id\"");

        if (FieldFilter.isIncluded("clientClock", fields)) {
            androidx.compose.animation.b_2.addQualifiedColumn(this.tableName, ".\"clientClock\"", projectionItems);
        }

        if (FieldFilter.isIncluded("serverClock", fields)) {
            androidx.compose.animation.b_2.addQualifiedColumn(this.tableName, ".\"serverClock\"", projectionItems);
        }

        if (FieldFilter.isIncluded("currentHistoryClock", fields)) {
            androidx.compose.animation.b_2.addQualifiedColumn(this.tableName, ".\"currentHistoryClock\"", projectionItems);
        }

        if (FieldFilter.isIncluded("syncedHistoryClock", fields)) {
            androidx.compose.animation.b_2.addQualifiedColumn(this.tableName, ".\"syncedHistoryClock\"", projectionItems);
        }

        return projectionItems.toArray(new String[projectionItems.size()]);
    }

    /**
     * Joins one tableName-qualified, quoted column per sort key, separated by ", ". A null or
     * empty sort returns "", which leaves SQLite's row order unspecified.
     */
    public final String buildOrderBy(final SortOrder sort) {
        String orderByFields = "";
        boolean isFirst = true;

        if ((sort != null) && (sort.size() > 0)) {
            for (final String key : sort.keySet()) {

                if (!isFirst) {
                    orderByFields = StringUtils2.append(orderByFields, ", ");
                }

                orderByFields = androidx.compose.animation.b_2.appendToString(f.newBuilder(orderByFields), this.tableName, ".\"", key, "\"");

                // Only an Integer -1 selects DESC; a Long -1L or the string "-1" fails the
                // instanceof check and sorts ascending.
                if (sort.get(key) instanceof Integer && sort.get(key).equals(-1)) {
                    orderByFields = StringUtils2.append(orderByFields, " DESC");
                }

                // Keeps the separator off the first key.
                isFirst = false;
            }
        }

        return orderByFields;
    }

    public final QueryResult query(FieldSelection fields, final SortOrder order, final ReceiptHelper page) throws AppException {
        long t1 = System.currentTimeMillis();
        Cursor cursor = null;

        try {
            int count = 0;
            // startIndex stays 0 and maxCount equals the row count, so the loop copies every row.
            int startIndex = 0;

            QueryResult qr = null;

            String[] projection = getProjection(fields);
            // An empty NamedList yields the empty where string and no arguments, so no filter is
            // applied.
            NamedList whereParams = new NamedList("", new LinkedList());
            String where = whereParams.name;
            LinkedList whereArgList = whereParams.items;
            String[] whereArgs = (String[]) whereArgList.toArray(new String[whereArgList.size()]);
            String orderBy = buildOrderBy(order);

            if (android.util.Log.isLoggable(TAG, android.util.Log.DEBUG)) {
                Arrays.toString(projection);
            }

            cursor = database.query(tableName, projection, where, whereArgs, null, null, orderBy);

            count = cursor.getCount();
            // On an empty cursor, isAfterLast is already true, so the loop runs zero times and the
            // result holds count 0 and an empty list.
            cursor.moveToFirst();

            Integer maxCount = count;

            final List<DAOSyncClockInfoImpl> queryResultList = new ArrayList<DAOSyncClockInfoImpl>(maxCount);
            int index = 0;

            try {

                while (!cursor.isAfterLast() && queryResultList.size() < maxCount) {
                    if (index >= startIndex) {
                        queryResultList.add(fromCursor(cursor, fields));
                    }

                    index++;
                    cursor.moveToNext();
                }

                cursor.close();
                qr = new QueryResult(count, queryResultList);

            } catch (final Throwable t) {
                throw new AppException(t);
            }

            return qr;

        } finally {
            // Closes the cursor on every exit path, including when the query succeeded but mapping
            // failed.
            if (cursor != null) {
                cursor.close();
            }

            if (android.util.Log.isLoggable(TAG, android.util.Log.INFO)) {
                t1 = System.currentTimeMillis();
            }
        }
    }

}
