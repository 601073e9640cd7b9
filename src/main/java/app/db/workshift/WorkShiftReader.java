/*
 * Reads work-shift rows from the SQLite table table_work_shift and turns them into
 * DAOWorkShiftImpl objects. query is the entry point. It builds a column list from a
 * FieldSelection, a WHERE clause with positional arguments from a filter, and an ORDER BY string
 * from a SortOrder, runs one db.query, then converts each cursor row with readWorkShift.
 * projectionColumns and readWorkShift check the same field names through FieldFilter.isSelected,
 * so the columns read are the columns fetched. The only shared mutable object is the static date
 * parser, which every parse locks.
 */
package app.db.workshift;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;
import androidx.compose.animation.ColumnListHelpers;

import app.selection.FieldFilter;

import app.constants.workshift.ReconciliationConstants;

import com.torvifen.cassanova.dal.cash.flow.entity.impl.DAOWorkShiftImpl;

import app.dao.AppException;
import app.dao.NamedList;

import filter.ScaleFilter;

import app.result.QueryResult;

import app.selection.FieldSelection;
import app.selection.SortOrder;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class WorkShiftReader {

    /**
     * Log tag that query checks with Log.isLoggable before its debug and info blocks.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * One parser is shared by all instances and threads, and SimpleDateFormat keeps internal state
     * while parsing, so every use in readWorkShift locks on this object. The pattern has no zone,
     * so text is read in the JVM's default time zone, and the fixed English locale keeps parsing
     * independent of the device language.
     */
    public static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", java.util.Locale.ENGLISH);

    /**
     * Supplied by the caller; this class only queries it and never opens or closes it.
     */
    public final SQLiteDatabase db;

    public WorkShiftReader(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Builds one DAOWorkShiftImpl from the cursor's current row without moving the cursor. Every
     * field except id is read only when fs selects it and the column is not SQL NULL, and is left
     * null otherwise, so callers cannot tell an unselected field from a stored NULL. The cursor
     * must come from projectionColumns(fs) with the same fs, because a column missing from the
     * projection gives getColumnIndex -1, which is not a valid column index.
     */
    public static DAOWorkShiftImpl readWorkShift(Cursor cur, FieldSelection fs) {
        // id is read whatever fs says, matching projectionColumns, which always puts the id column
        // first.
        java.lang.String c1 = cur.isNull(cur.getColumnIndex("id")) ? null : cur.getString(cur.getColumnIndex("id"));
        java.util.Date c2;
        if (FieldFilter.isSelected("startDate", fs) && !cur.isNull(cur.getColumnIndex("startDate"))) {
            // readScaledLong is passed the factor 1000L, and Date takes its result as milliseconds
            // since the epoch. startDate, endDate and lastUpdate all go through this path.
            c2 = new java.util.Date(DatabaseHelpers.readScaledLong(cur, "startDate", 1000L));
        } else {
            c2 = null;
        }
        java.util.Date c3;
        if (FieldFilter.isSelected("startDatetime", fs) && !cur.isNull(cur.getColumnIndex("startDatetime"))) {
            java.lang.String v = cur.getString(cur.getColumnIndex("startDatetime"));
            // Text that does not match the pattern yields null instead of an error, so a malformed
            // stored value looks the same as a missing one.
            try {
                synchronized (isoDateTimeFormat) {
                    c3 = isoDateTimeFormat.parse(v);
                }
            } catch (ParseException pe) {
                c3 = null;
            }
        } else {
            c3 = null;
        }
        java.util.Date c4;
        if (FieldFilter.isSelected("endDate", fs) && !cur.isNull(cur.getColumnIndex("endDate"))) {
            c4 = new java.util.Date(DatabaseHelpers.readScaledLong(cur, "endDate", 1000L));
        } else {
            c4 = null;
        }
        java.util.Date c5;
        if (FieldFilter.isSelected("endDatetime", fs) && !cur.isNull(cur.getColumnIndex("endDatetime"))) {
            // Same locked parse and same null-on-mismatch rule as startDatetime.
            java.lang.String v = cur.getString(cur.getColumnIndex("endDatetime"));
            try {
                synchronized (isoDateTimeFormat) {
                    c5 = isoDateTimeFormat.parse(v);
                }
            } catch (ParseException pe) {
                c5 = null;
            }
        } else {
            c5 = null;
        }
        java.math.BigDecimal c6;
        if (FieldFilter.isSelected("computedStartCashAmount", fs) && !cur.isNull(cur.getColumnIndex("computedStartCashAmount"))) {
            java.lang.String v = cur.getString(cur.getColumnIndex("computedStartCashAmount"));
            // Amounts are stored and read as text, then set to exactly five decimal places with
            // HALF_UP: "12.345675" becomes 12.34568 and "10" becomes 10.00000. Text that is not a
            // decimal number makes the BigDecimal constructor throw NumberFormatException, which
            // query wraps in AppException.
            c6 = (new java.math.BigDecimal(v)).setScale(5, java.math.RoundingMode.HALF_UP);
        } else {
            c6 = null;
        }
        java.math.BigDecimal c7;
        if (FieldFilter.isSelected("startCashAmount", fs) && !cur.isNull(cur.getColumnIndex("startCashAmount"))) {
            java.lang.String v = cur.getString(cur.getColumnIndex("startCashAmount"));
            // Same five-place HALF_UP rounding and same exception on non-numeric text as
            // computedStartCashAmount.
            c7 = (new java.math.BigDecimal(v)).setScale(5, java.math.RoundingMode.HALF_UP);
        } else {
            c7 = null;
        }
        java.math.BigDecimal c8;
        if (FieldFilter.isSelected("computedEndCashAmount", fs) && !cur.isNull(cur.getColumnIndex("computedEndCashAmount"))) {
            java.lang.String v = cur.getString(cur.getColumnIndex("computedEndCashAmount"));
            c8 = (new java.math.BigDecimal(v)).setScale(5, java.math.RoundingMode.HALF_UP);
        } else {
            c8 = null;
        }
        java.math.BigDecimal c9;
        if (FieldFilter.isSelected("endCashAmount", fs) && !cur.isNull(cur.getColumnIndex("endCashAmount"))) {
            java.lang.String v = cur.getString(cur.getColumnIndex("endCashAmount"));
            c9 = (new java.math.BigDecimal(v)).setScale(5, java.math.RoundingMode.HALF_UP);
        } else {
            c9 = null;
        }
        java.lang.String c10;
        if (FieldFilter.isSelected("idStartUser", fs) && !cur.isNull(cur.getColumnIndex("idStartUser"))) {
            java.lang.String v = cur.getString(cur.getColumnIndex("idStartUser"));
            c10 = v;
        } else {
            c10 = null;
        }
        java.lang.String c11;
        if (FieldFilter.isSelected("idEndUser", fs) && !cur.isNull(cur.getColumnIndex("idEndUser"))) {
            java.lang.String v = cur.getString(cur.getColumnIndex("idEndUser"));
            c11 = v;
        } else {
            c11 = null;
        }
        java.lang.String c12;
        if (FieldFilter.isSelected("idReconciliation", fs) && !cur.isNull(cur.getColumnIndex("idReconciliation"))) {
            java.lang.String v = cur.getString(cur.getColumnIndex("idReconciliation"));
            c12 = v;
        } else {
            c12 = null;
        }
        java.lang.String c13;
        if (FieldFilter.isSelected("note", fs) && !cur.isNull(cur.getColumnIndex("note"))) {
            java.lang.String v = cur.getString(cur.getColumnIndex("note"));
            c13 = v;
        } else {
            c13 = null;
        }
        java.lang.Long c14;
        if (FieldFilter.isSelected("idDevice", fs) && !cur.isNull(cur.getColumnIndex("idDevice"))) {
            // The isNull check above keeps SQL NULL as a null Long, so the helper is only reached
            // for stored values.
            java.lang.Long v = androidx.compose.animation.CursorLongHelpers.getLong(cur, "idDevice");
            c14 = v;
        } else {
            c14 = null;
        }
        java.lang.Long c15;
        if (FieldFilter.isSelected("clock", fs) && !cur.isNull(cur.getColumnIndex("clock"))) {
            java.lang.Long v = androidx.compose.animation.CursorLongHelpers.getLong(cur, "clock");
            c15 = v;
        } else {
            c15 = null;
        }
        java.util.Date c16;
        if (FieldFilter.isSelected("lastUpdate", fs) && !cur.isNull(cur.getColumnIndex("lastUpdate"))) {
            c16 = new java.util.Date(DatabaseHelpers.readScaledLong(cur, "lastUpdate", 1000L));
        } else {
            c16 = null;
        }
        java.lang.Boolean c17;
        if (FieldFilter.isSelected("live", fs) && !cur.isNull(cur.getColumnIndex("live"))) {
            // Any nonzero integer counts as true, so 1, 2 and -1 all read as live; only 0 reads as
            // false.
            java.lang.Boolean v = java.lang.Boolean.valueOf(cur.getInt(cur.getColumnIndex("live")) != 0);
            c17 = v;
        } else {
            c17 = null;
        }
        // clock, lastUpdate and live go through the constructor; the remaining fields are assigned
        // directly afterwards.
        DAOWorkShiftImpl rv = new DAOWorkShiftImpl(c15, c16, c17);
        rv.id = c1;
        rv.startDate = c2;
        rv.startDatetime = c3;
        rv.endDate = c4;
        rv.endDatetime = c5;
        rv.computedStartCashAmount = c6;
        rv.startCashAmount = c7;
        rv.computedEndCashAmount = c8;
        rv.endCashAmount = c9;
        rv.idStartUser = c10;
        rv.idEndUser = c11;
        rv.idReconciliation = c12;
        rv.note = c13;
        rv.idDevice = c14;
        return rv;
    }

    /**
     * Returns table-qualified, double-quoted column names: id first, then each selected field in
     * the same fixed order the reader uses. When no field is selected the array still holds id, so
     * a query always has at least one column.
     */
    public final String[] projectionColumns(FieldSelection fs) {
        java.util.LinkedList<java.lang.String> rv = ColumnListHelpers.listOfColumn("table_work_shift.\"id\"");
        if (FieldFilter.isSelected("startDate", fs)) {
            rv.add("table_work_shift.\"startDate\"");
        }
        if (FieldFilter.isSelected("startDatetime", fs)) {
            rv.add("table_work_shift.\"startDatetime\"");
        }
        if (FieldFilter.isSelected("endDate", fs)) {
            rv.add("table_work_shift.\"endDate\"");
        }
        if (FieldFilter.isSelected("endDatetime", fs)) {
            rv.add("table_work_shift.\"endDatetime\"");
        }
        if (FieldFilter.isSelected("computedStartCashAmount", fs)) {
            rv.add("table_work_shift.\"computedStartCashAmount\"");
        }
        if (FieldFilter.isSelected("startCashAmount", fs)) {
            rv.add("table_work_shift.\"startCashAmount\"");
        }
        if (FieldFilter.isSelected("computedEndCashAmount", fs)) {
            rv.add("table_work_shift.\"computedEndCashAmount\"");
        }
        if (FieldFilter.isSelected("endCashAmount", fs)) {
            rv.add("table_work_shift.\"endCashAmount\"");
        }
        if (FieldFilter.isSelected("idStartUser", fs)) {
            rv.add("table_work_shift.\"idStartUser\"");
        }
        if (FieldFilter.isSelected("idEndUser", fs)) {
            rv.add("table_work_shift.\"idEndUser\"");
        }
        if (FieldFilter.isSelected("idReconciliation", fs)) {
            rv.add("table_work_shift.\"idReconciliation\"");
        }
        if (FieldFilter.isSelected("note", fs)) {
            rv.add("table_work_shift.\"note\"");
        }
        if (FieldFilter.isSelected("idDevice", fs)) {
            rv.add("table_work_shift.\"idDevice\"");
        }
        if (FieldFilter.isSelected("clock", fs)) {
            rv.add("table_work_shift.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fs)) {
            rv.add("table_work_shift.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fs)) {
            rv.add("table_work_shift.\"live\"");
        }
        return rv.toArray(new java.lang.String[rv.size()]);
    }

    /**
     * Turns the SortOrder map into an ORDER BY body, following the map's key iteration order. A
     * key sorts descending only when its value is the Integer -1. Any other value, including a
     * Long -1, leaves SQLite's default ascending order. Example: startDate mapped to -1 followed
     * by clock mapped to 1 gives table_work_shift."startDate" DESC, table_work_shift."clock". A
     * null or empty ordering gives an empty string.
     */
    public final String orderByClause(SortOrder ordering) {
        java.lang.String s = "";
        if (ordering != null && (ordering.size() > 0)) {
            boolean first = true;
            for (java.lang.String k : ordering.keySet()) {
                // The separator goes before every key except the first, so there is never a
                // trailing comma.
                if (!first) {
                    s = StringUtils2.concat(s, ", ");
                }
                s = android.support.v4.media.StringConcatHelpers.concat(s, "table_work_shift.\"", k, "\"");
                if (ordering.get(k) instanceof java.lang.Integer && ordering.get(k).equals(-1)) {
                    s = StringUtils2.concat(s, " DESC");
                }
                first = false;
            }
        }
        return s;
    }

    /**
     * Builds a WHERE clause with ? placeholders plus the matching argument list, returned together
     * in a NamedList whose name is the clause. Each criterion present is joined with AND.
     * Arguments are appended in the same order as their placeholders, which matters because
     * db.query binds them by position. A null filter, or one with no criterion set, yields an
     * empty clause and no arguments.
     */
    public final NamedList buildSelection(ReconciliationConstants queryFilter) {
        java.util.LinkedList<java.lang.String> selectionArgs = new java.util.LinkedList<>();
        java.lang.String selectionClause = "";
        boolean first = true;
        if (queryFilter != null) {
            // Any filter passed in must be a ScaleFilter, or this cast throws
            // ClassCastException.
            ScaleFilter filter = (ScaleFilter) queryFilter;
            // Boolean flags count only when TRUE, so FALSE is treated like null. strict counts
            // whenever it is non-null, whatever its value. If nothing here holds, the clause stays
            // empty.
            if (filter.ids != null || filter.codes != null || (filter.live != null && filter.live) || (filter.enabled != null && filter.enabled) || (filter.connected != null && filter.connected) || (filter.ascending != null && filter.ascending) || filter.clockAfter != null || filter.clockUntil != null || filter.clockAt != null || filter.clockSince != null || filter.strict != null) {
                if (filter.ids != null) {
                    if (filter.ids.length == 0) {
                        // Always return empty rs if an empty array is received
                        selectionClause = "0=1";
                    } else {
                        // Example: three ids give table_work_shift."id" IN (?,?,?) and add the
                        // three ids to selectionArgs in array order.
                        java.lang.String inClause = "table_work_shift.\"id\" IN (";
                        // QueryArgAndTextOutlines.addArgumentAndAdvance adds the value to the arguments and returns the next index
                        for (int i = 0; i < filter.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ids[i], selectionArgs, i, 1)) {
                            if (i > 0) {
                                inClause = StringUtils2.concat(inClause, ",");
                            }
                            inClause = StringUtils2.concat(inClause, "?");
                        }
                        selectionClause = StringUtils2.concat(inClause, ")");
                    }
                    first = false;
                }
                if (filter.codes != null) {
                    // first records whether a condition has been written yet, so AND appears only
                    // between conditions.
                    if (!first) {
                        selectionClause = StringUtils2.concat(selectionClause, " AND ");
                    }
                    if (filter.codes.length == 0) {
                        // Always return empty rs if an empty array is received
                        selectionClause = StringUtils2.concat(selectionClause, "0=1");
                    } else {
                        // Starts from selectionClause so that an id condition written above is
                        // kept in front of the AND.
                        java.lang.String inClause = StringUtils2.concat(selectionClause, "table_work_shift.\"idReconciliation\" IN (");
                        for (int i = 0; i < filter.codes.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.codes[i], selectionArgs, i, 1)) {
                            if (i > 0) {
                                inClause = StringUtils2.concat(inClause, ",");
                            }
                            inClause = StringUtils2.concat(inClause, "?");
                        }
                        selectionClause = StringUtils2.concat(inClause, ")");
                    }
                    first = false;
                }
                // live keeps only rows that have an idReconciliation.
                if (filter.live != null && filter.live) {
                    if (!first) {
                        selectionClause = StringUtils2.concat(selectionClause, " AND ");
                    }
                    selectionClause = StringUtils2.concat(selectionClause, "table_work_shift.\"idReconciliation\" IS NOT NULL");
                    first = false;
                }
                // enabled keeps only rows whose idReconciliation is NULL.
                if (filter.enabled != null && filter.enabled) {
                    if (!first) {
                        selectionClause = StringUtils2.concat(selectionClause, " AND ");
                    }
                    selectionClause = StringUtils2.concat(selectionClause, "table_work_shift.\"idReconciliation\" IS NULL");
                    first = false;
                }
                // connected keeps only rows with no endDate.
                if (filter.connected != null && filter.connected) {
                    if (!first) {
                        selectionClause = StringUtils2.concat(selectionClause, " AND ");
                    }
                    selectionClause = StringUtils2.concat(selectionClause, "table_work_shift.\"endDate\" IS NULL");
                    first = false;
                }
                // ascending keeps only rows that have an endDate.
                if (filter.ascending != null && filter.ascending) {
                    if (!first) {
                        selectionClause = StringUtils2.concat(selectionClause, " AND ");
                    }
                    selectionClause = StringUtils2.concat(selectionClause, "table_work_shift.\"endDate\" IS NOT NULL");
                    first = false;
                }
                if (filter.clockAfter != null) {
                    if (!first) {
                        selectionClause = StringUtils2.concat(selectionClause, " AND ");
                    }
                    // clockAfter keeps rows whose clock is strictly greater than the value, which
                    // is bound as its decimal string.
                    selectionClause = StringUtils2.concat(selectionClause, "table_work_shift.\"clock\" > ?");
                    selectionArgs.add(String.valueOf(filter.clockAfter));
                    first = false;
                }
                if (filter.clockUntil != null) {
                    if (!first) {
                        selectionClause = StringUtils2.concat(selectionClause, " AND ");
                    }
                    selectionClause = StringUtils2.concat(selectionClause, "table_work_shift.\"clock\" > ?");
                    selectionArgs.add(String.valueOf(filter.clockUntil));
                    first = false;
                }
                if (filter.clockAt != null) {
                    if (!first) {
                        selectionClause = StringUtils2.concat(selectionClause, " AND ");
                    }
                    // clockAt keeps rows whose clock is at most the value.
                    selectionClause = StringUtils2.concat(selectionClause, "table_work_shift.\"clock\" <= ?");
                    selectionArgs.add(String.valueOf(filter.clockAt));
                    first = false;
                }
                if (filter.clockSince != null) {
                    if (!first) {
                        selectionClause = StringUtils2.concat(selectionClause, " AND ");
                    }
                    selectionClause = StringUtils2.concat(selectionClause, "table_work_shift.\"clock\" = ?");
                    selectionArgs.add(String.valueOf(filter.clockSince));
                    first = false;
                }
                if (filter.strict != null) {
                    if (!first) {
                        selectionClause = StringUtils2.concat(selectionClause, " AND ");
                    }
                    selectionClause = StringUtils2.concat(selectionClause, "table_work_shift.\"live\" = ?");
                    // selectionArgs is handed to MixedOutlines.addBooleanArgument together with
                    // strict, to supply the argument for this placeholder.
                    MixedOutlines.addBooleanArgument(filter.strict, selectionArgs);
                }
            }
        }
        return new NamedList(selectionClause, selectionArgs);
    }

    /**
     * Runs one query and returns the total number of matching rows together with at most limit
     * converted rows, or all of them when limit is null. Example: 50 matching rows and a limit of
     * 10 give a QueryResult holding 50 and a list of the first 10 work shifts in ORDER BY order. A
     * limit of 0 or below is rejected with AppException before the database is touched.
     */
    public final QueryResult query(Integer limit, FieldSelection fs, SortOrder ordering, ReconciliationConstants filter) throws app.dao.AppException {
        long start_time = java.lang.System.currentTimeMillis();
        Cursor cursor = null;
        try {
            if (limit != null && limit <= 0) {
                throw new AppException("Invalid limit parameter!");
            }
            final java.lang.String[] projection = this.projectionColumns(fs);
            NamedList selection = buildSelection(filter);
            final java.lang.String selectionClause = selection.name;
            // Converted to an array because SQLiteDatabase.query takes its arguments as String[].
            final java.lang.String[] selectionArgs = selection.items.toArray(new java.lang.String[selection.items.size()]);
            java.lang.String orderByClause = this.orderByClause(ordering);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                final java.lang.String plan = java.util.Arrays.toString(projection);
            }
            // groupBy and having are null. An empty selection or order string adds no WHERE or
            // ORDER BY, so an empty filter returns every row.
            cursor = db.query("table_work_shift", projection, selectionClause, selectionArgs, null, null, orderByClause);
            // The full count is taken before the limit is applied, so the returned total can
            // exceed the list size.
            int rs_size = cursor.getCount();
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // below does not run.
            cursor.moveToFirst();
            java.util.ArrayList<DAOWorkShiftImpl> retrieved = new java.util.ArrayList<>(limit != null ? limit : rs_size);
            int offset = 0;
            try {
                // Stops at the end of the cursor or once limit rows are collected, whichever comes
                // first.
                while (!cursor.isAfterLast() && retrieved.size() < (limit != null ? limit : rs_size)) {
                    if (offset >= (0)) {
                        DAOWorkShiftImpl e = readWorkShift(cursor, fs);
                        retrieved.add(e);
                    }
                    offset++;
                    cursor.moveToNext();
                }
                cursor.close();
                return new QueryResult(rs_size, retrieved);
            } catch (Throwable t) {
                // Any failure while converting rows, such as a malformed amount, is rethrown
                // wrapped in AppException.
                throw new AppException(t);
            }
        } catch (Throwable t) {
            // Failures before row reading pass through unchanged. These include the AppException
            // from the limit check and errors from db.query itself.
            throw t;
        } finally {
            // The finally block closes the cursor on every path, including when an exception is
            // thrown before the close inside the inner try.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                long elapsedTime = System.currentTimeMillis();
            }
        }
    }
}
