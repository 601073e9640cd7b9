/*
 * Reads rows of the outgoing_movement table into DAOOutgoingMovementImpl objects. query builds
 * three parts from its inputs: a column projection from the FieldSelection, a parameterised WHERE
 * clause with its argument list from the criteria, and an ORDER BY string from the SortOrder. It
 * runs them on the held SQLiteDatabase and maps each cursor row through readOutgoingMovement. The
 * same FieldSelection drives both the projection and the row reading, so a column is only read
 * when it was also selected into the cursor. Errors raised while walking the cursor reach callers
 * as AppException.
 */
package app.sqlite2;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.criteria.OutgoingMovementCriteriaImpl;
import app.bill.filter.ClockRangeQuantityAltKeys;
import app.movement.DaoOutgoingMovementType;
import app.dao.AppException;
import app.dao.NamedList;
import app.result.QueryResult;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOOutgoingMovementImpl;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class OutgoingMovementQuery {

    /**
     * A fixed English locale keeps parsing of the datetime column independent of the device
     * locale; the pattern must match the stored text exactly, down to the milliseconds.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Every query in this class runs on this connection, which is set once by the constructor.
     */
    public final SQLiteDatabase database;

    public OutgoingMovementQuery(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds one entity from the cursor's current row without moving the cursor, so the caller
     * owns positioning. Columns that are not selected, or that hold SQL NULL, come back as null
     * fields.
     */
    public static DAOOutgoingMovementImpl readOutgoingMovement(Cursor cursor, FieldSelection fields) {
        // id is read whatever the selection says, which matches buildProjection always putting id
        // in the cursor.
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        // The short-circuit && matters: an unselected column is absent from the projection, so
        // getColumnIndex would return -1, and isNull or getString is never called with that index.
        String idStockStatus = !(FieldFilter.isSelected("idStockStatus", fields) && !cursor.isNull(cursor.getColumnIndex("idStockStatus"))) ? null : cursor.getString(cursor.getColumnIndex("idStockStatus"));
        String idOrderOutgoingMovement = !(FieldFilter.isSelected("idOrderOutgoingMovement", fields) && !cursor.isNull(cursor.getColumnIndex("idOrderOutgoingMovement"))) ? null : cursor.getString(cursor.getColumnIndex("idOrderOutgoingMovement"));
        // Quantities are rebuilt from their text form so that decimal digits stay exact, e.g.
        // "12.50" becomes a BigDecimal with scale 2; text that is not a number throws
        // NumberFormatException.
        BigDecimal quantity = !(FieldFilter.isSelected("quantity", fields) && !cursor.isNull(cursor.getColumnIndex("quantity"))) ? null : new BigDecimal(cursor.getString(cursor.getColumnIndex("quantity")));
        BigDecimal quantityDelta = !(FieldFilter.isSelected("quantityDelta", fields) && !cursor.isNull(cursor.getColumnIndex("quantityDelta"))) ? null : new BigDecimal(cursor.getString(cursor.getColumnIndex("quantityDelta")));
        BigDecimal quantityDeltaSyncPending = !(FieldFilter.isSelected("quantityDeltaSyncPending", fields) && !cursor.isNull(cursor.getColumnIndex("quantityDeltaSyncPending"))) ? null : new BigDecimal(cursor.getString(cursor.getColumnIndex("quantityDeltaSyncPending")));
        // valueOf needs the stored text to be exactly a constant name of DaoOutgoingMovementType,
        // otherwise it throws IllegalArgumentException.
        DaoOutgoingMovementType movementType = !(FieldFilter.isSelected("movementType", fields) && !cursor.isNull(cursor.getColumnIndex("movementType"))) ? null : DaoOutgoingMovementType.valueOf(cursor.getString(cursor.getColumnIndex("movementType")));
        // The stored value goes through readScaledLong with a factor of 1000L before becoming a
        // Date; lastUpdate below is read the same way.
        Date date = !(FieldFilter.isSelected("date", fields) && !cursor.isNull(cursor.getColumnIndex("date"))) ? null : new Date(DatabaseHelpers.readScaledLong(cursor, "date", 1000L));
        Date datetime = null;
        try {
            // Unlike date, datetime is stored as text and parsed with DATE_FORMAT.
            datetime = !(FieldFilter.isSelected("datetime", fields) && !cursor.isNull(cursor.getColumnIndex("datetime"))) ? null : DATE_FORMAT.parse(cursor.getString(cursor.getColumnIndex("datetime")));
        } catch (ParseException e) {
            // unparsable datetime is read as null
        }
        // clock is read by column name through CursorLongHelpers.getLong.
        Long clock = !(FieldFilter.isSelected("clock", fields) && !cursor.isNull(cursor.getColumnIndex("clock"))) ? null : androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");
        Date lastUpdate = !(FieldFilter.isSelected("lastUpdate", fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) ? null : new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L));
        // Any nonzero integer reads as true and 0 reads as false.
        Boolean live = !(FieldFilter.isSelected("live", fields) && !cursor.isNull(cursor.getColumnIndex("live"))) ? null : (cursor.getInt(cursor.getColumnIndex("live")) != 0);

        // Only clock, lastUpdate and live go through the constructor; the remaining values are
        // assigned as fields afterwards.
        final DAOOutgoingMovementImpl x = new DAOOutgoingMovementImpl(
                clock,
                lastUpdate,
                live
        );
        x.id = id;
        x.idStockStatus = idStockStatus;
        x.idOrderOutgoingMovement = idOrderOutgoingMovement;
        x.quantity = quantity;
        x.quantityDelta = quantityDelta;
        x.quantityDeltaSyncPending = quantityDeltaSyncPending;
        x.movementType = movementType;
        x.date = date;
        x.datetime = datetime;
        return x;
    }

    /**
     * Lists the qualified, quoted column names for the cursor: id always, plus each other column
     * that the selection names.
     */
    public final String[] buildProjection(FieldSelection selection) {
        // id is always the first column, so the projection is never empty, even for an empty
        // selection.
        final LinkedList fields = androidx.compose.animation.ColumnListHelpers.listOfColumn("outgoing_movement.\"id\"");
        if (FieldFilter.isSelected("idStockStatus", selection)) fields.add("outgoing_movement.\"idStockStatus\"");
        if (FieldFilter.isSelected("idOrderOutgoingMovement", selection)) fields.add("outgoing_movement.\"idOrderOutgoingMovement\"");
        if (FieldFilter.isSelected("quantity", selection)) fields.add("outgoing_movement.\"quantity\"");
        if (FieldFilter.isSelected("quantityDelta", selection)) fields.add("outgoing_movement.\"quantityDelta\"");
        if (FieldFilter.isSelected("quantityDeltaSyncPending", selection)) fields.add("outgoing_movement.\"quantityDeltaSyncPending\"");
        if (FieldFilter.isSelected("movementType", selection)) fields.add("outgoing_movement.\"movementType\"");
        if (FieldFilter.isSelected("date", selection)) fields.add("outgoing_movement.\"date\"");
        if (FieldFilter.isSelected("datetime", selection)) fields.add("outgoing_movement.\"datetime\"");
        if (FieldFilter.isSelected("clock", selection)) fields.add("outgoing_movement.\"clock\"");
        if (FieldFilter.isSelected("lastUpdate", selection)) fields.add("outgoing_movement.\"lastUpdate\"");
        if (FieldFilter.isSelected("live", selection)) fields.add("outgoing_movement.\"live\"");
        // Column order is fixed by these checks and not by the selection. That is harmless because
        // readOutgoingMovement looks columns up by name.
        return (String[]) fields.toArray(new String[fields.size()]);
    }

    /**
     * Joins the sort keys, in the SortOrder's key order, into a comma-separated clause, e.g.
     * {quantity: -1, date: 1} gives outgoing_movement."quantity" DESC, outgoing_movement."date". A
     * null or empty order gives "".
     */
    public final String buildOrderBy(SortOrder order) {
        String orderBy = "";
        if (order != null && order.size() > 0) {
            boolean first = true;
            for (String field : order.keySet()) {
                if (!first) {
                    orderBy = StringUtils2.concat(orderBy, ", ");
                }
                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "outgoing_movement.\"", field, "\"");
                // Only an Integer value of -1 adds DESC; any other value, including a Long -1,
                // leaves that key ascending.
                if (order.get(field) instanceof Integer && order.get(field).equals(-1)) {
                    orderBy = StringUtils2.concat(orderBy, " DESC");
                }
                first = false;
            }
        }
        return orderBy;
    }

    /**
     * Builds the WHERE text and its positional arguments in the same order, e.g. ids [a, b] with
     * minClock 5 gives outgoing_movement."id" IN (?,?) AND outgoing_movement."clock" > ? with
     * arguments [a, b, "5"]. Null keys, or keys with every filter null, give "" and no arguments.
     */
    public final NamedList buildWhere(ClockRangeQuantityAltKeys keys) {
        final LinkedList<String> arguments = new LinkedList<>();
        String where = "";
        if (keys != null) {
            // The keys must be an OutgoingMovementCriteriaImpl, otherwise this cast throws
            // ClassCastException.
            final OutgoingMovementCriteriaImpl low_keys = (OutgoingMovementCriteriaImpl) keys;
            if ((String[]) low_keys.ids != null || (Long) low_keys.minClock != null || (Long) low_keys.maxClock != null || (BigDecimal) low_keys.syncPendingDelta != null) {
                boolean hasPreviousFilters = false;
                if ((String[]) low_keys.ids != null) {
                    // An empty ids array yields the always-false 0=1, so the query matches no rows
                    // instead of producing the invalid IN ().
                    if (((String[]) low_keys.ids).length == 0) {
                        where = "0=1";
                    } else {
                        where = "outgoing_movement.\"id\" IN (";
                        // The loop's step call is handed the current id, the argument list and the
                        // index, and it yields the next index; one ? is written per id.
                        for (int i = 0; i < ((String[]) low_keys.ids).length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) low_keys.ids)[i], arguments, i, 1)) {
                            if (i > 0) where = StringUtils2.concat(where, ",");
                            where = StringUtils2.concat(where, "?");
                        }
                        where = StringUtils2.concat(where, ")");
                    }
                    hasPreviousFilters = true;
                }
                // minClock is an exclusive lower bound and maxClock an inclusive upper bound, so
                // minClock 10 with maxClock 20 matches clocks 11 through 20.
                if ((Long) low_keys.minClock != null) {
                    if (hasPreviousFilters) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "outgoing_movement.\"clock\" > ?");
                    arguments.add(String.valueOf((Long) low_keys.minClock));
                    hasPreviousFilters = true;
                }
                if ((Long) low_keys.maxClock != null) {
                    if (hasPreviousFilters) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "outgoing_movement.\"clock\" <= ?");
                    arguments.add(String.valueOf((Long) low_keys.maxClock));
                    hasPreviousFilters = true;
                }
                if ((BigDecimal) low_keys.syncPendingDelta != null) {
                    if (hasPreviousFilters) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "outgoing_movement.\"quantityDeltaSyncPending\" <> ?");
                    // toPlainString keeps the argument in plain digits, never exponent notation,
                    // e.g. 1E+3 is bound as "1000".
                    arguments.add(String.valueOf(((BigDecimal) low_keys.syncPendingDelta).toPlainString()));
                }
            }
        }
        // NamedList carries the clause as name and the arguments as items, which query reads back.
        return new NamedList(where, arguments);
    }

    /**
     * Returns the total row count together with the mapped entities. With offset 0 and no limit,
     * every row is returned.
     */
    public final QueryResult query(FieldSelection fields, SortOrder order, OutgoingMovementCriteriaImpl keys) throws AppException {
        long start = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // The offset and limit are fixed here, so the paging checks in the loop below never
            // skip or cut rows.
            final Integer access_offset = 0;
            final Integer access_limit = null;

            final String[] projection = buildProjection(fields);
            final NamedList where = buildWhere(keys);
            // The array keeps the order of the list, so each argument stays aligned with its ? in
            // the clause.
            final String[] queryArguments = where.items.toArray(new String[where.items.size()]);
            final String orderBy = buildOrderBy(order);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(projection);
            }

            // No GROUP BY or HAVING is used. A SQL error here comes out as the platform's own
            // exception, because the AppException wrapping only covers the loop below.
            cursor = this.database.query("outgoing_movement", projection, where.name, queryArguments, null, null, orderBy);
            // count is the cursor's full row count and does not depend on the offset or limit.
            Integer count = cursor.getCount();
            // On an empty cursor isAfterLast is already true, so the loop does not run and the
            // list stays empty.
            cursor.moveToFirst();
            int j = 0;
            ArrayList list = new ArrayList<>(count);
            try {
                while (!cursor.isAfterLast() && ((access_limit == null) ? true : list.size() < access_limit)) {
                    // Rows before access_offset are stepped over without being read.
                    if (j >= access_offset) {
                        Object item = readOutgoingMovement(cursor, fields);
                        list.add(item);
                    }
                    j++;
                    cursor.moveToNext();
                }

                cursor.close();
                return new QueryResult(count, list);
            } catch (Throwable ex) {
                throw new AppException(ex);
            }
        } finally {
            // The cursor is closed on every path; it is still null only when database.query itself
            // threw.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                long elapsed = System.currentTimeMillis() - start;
            }
        }
    }
}
