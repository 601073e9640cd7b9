/*
 * Maps rows of the incoming_movement SQLite table to DAOIncomingMovementImpl objects, reading only
 * the fields a FieldSelection asks for. query drives the flow: getColumns builds the projection,
 * buildWhere turns the criteria into a parameterised WHERE clause with its bound values,
 * buildOrderBy builds the ORDER BY text, and each cursor row then goes through readMovement.
 * getColumns and readMovement must test the same field names with FieldFilter.isSelected, because
 * readMovement only looks up the columns that getColumns put in the projection. The static date
 * formatter is shared by every caller and is only used under a lock.
 */
package app.sqlite2;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import app.dao.AppException;
import app.dao.NamedList;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.bill.filter.ClockRangeQuantityKeys;
import app.listing.criteria.IncomingMovementCriteriaImpl;
import model.MovementType;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOIncomingMovementImpl;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class IncomingMovementReader {

    public static final String TAG = "SQLITE_RETRIEVE";
    /**
     * SimpleDateFormat keeps mutable parse state and is not thread-safe, so every use of this
     * shared static instance is wrapped in synchronized (dateFormat).
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * The open database that query reads from; the reader never opens or closes it.
     */
    public final SQLiteDatabase database;

    public IncomingMovementReader(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds one movement from the cursor's current row without moving the cursor. A field stays
     * null when it is not selected or when its column is SQL NULL, so a null field can mean either
     * case.
     */
    public static DAOIncomingMovementImpl readMovement(Cursor cursor, FieldSelection selection) {
        Date date = null;
        String id = null;
        String idStockStatus = null;
        String idOrderIncomingMovement = null;
        BigDecimal quantity = null;
        BigDecimal quantityDelta = null;
        BigDecimal quantityDeltaSyncPending = null;
        MovementType movementType = null;
        Date datetime = null;
        Long clock = null;
        Date lastUpdate = null;
        Boolean live = null;
        // The id is read without checking the selection, because getColumns always adds the id
        // column to the projection.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            id = cursor.getString(cursor.getColumnIndex("id"));
        }
        if (FieldFilter.isSelected("idStockStatus", selection) && !cursor.isNull(cursor.getColumnIndex("idStockStatus"))) {
            idStockStatus = cursor.getString(cursor.getColumnIndex("idStockStatus"));
        }
        if (FieldFilter.isSelected("idOrderIncomingMovement", selection) && !cursor.isNull(cursor.getColumnIndex("idOrderIncomingMovement"))) {
            idOrderIncomingMovement = cursor.getString(cursor.getColumnIndex("idOrderIncomingMovement"));
        }
        if (FieldFilter.isSelected("quantity", selection) && !cursor.isNull(cursor.getColumnIndex("quantity"))) {
            // Quantities are read as text and rebuilt with new BigDecimal, so the scale is kept; a
            // stored "2.50" comes back as 2.50, not 2.5.
            quantity = new BigDecimal(cursor.getString(cursor.getColumnIndex("quantity")));
        }
        if (FieldFilter.isSelected("quantityDelta", selection) && !cursor.isNull(cursor.getColumnIndex("quantityDelta"))) {
            quantityDelta = new BigDecimal(cursor.getString(cursor.getColumnIndex("quantityDelta")));
        }
        if (FieldFilter.isSelected("quantityDeltaSyncPending", selection) && !cursor.isNull(cursor.getColumnIndex("quantityDeltaSyncPending"))) {
            quantityDeltaSyncPending = new BigDecimal(cursor.getString(cursor.getColumnIndex("quantityDeltaSyncPending")));
        }
        if (FieldFilter.isSelected("movementType", selection) && !cursor.isNull(cursor.getColumnIndex("movementType"))) {
            // valueOf throws IllegalArgumentException when the stored text is not a MovementType
            // constant name; inside query that error becomes an AppException.
            movementType = MovementType.valueOf(cursor.getString(cursor.getColumnIndex("movementType")));
        }
        // Dates are stored as seconds since the epoch
        if (FieldFilter.isSelected("date", selection) && !cursor.isNull(cursor.getColumnIndex("date"))) {
            // The factor 1000L goes to the helper with the stored seconds so that it yields the
            // millisecond value java.util.Date expects.
            date = new Date(DatabaseHelpers.readScaledLong(cursor, "date", 1000L));
        }
        if (FieldFilter.isSelected("datetime", selection) && !cursor.isNull(cursor.getColumnIndex("datetime"))) {
            try {
                synchronized (dateFormat) {
                    datetime = dateFormat.parse(cursor.getString(cursor.getColumnIndex("datetime")));
                }
            } catch (ParseException e) {
                // Text that does not match the yyyy-MM-dd'T'HH:mm:ss.SSS pattern leaves datetime
                // null, so one bad value does not fail the whole row.
                datetime = null;
            }
        }
        if (FieldFilter.isSelected("clock", selection) && !cursor.isNull(cursor.getColumnIndex("clock"))) {
            clock = cursor.getLong(cursor.getColumnIndex("clock"));
        }
        if (FieldFilter.isSelected("lastUpdate", selection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
            lastUpdate = new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L));
        }
        if (FieldFilter.isSelected("live", selection) && !cursor.isNull(cursor.getColumnIndex("live"))) {
            // Any nonzero integer reads as true; only 0 reads as false.
            live = cursor.getInt(cursor.getColumnIndex("live")) != 0;
        }
        // clock, lastUpdate and live are passed through the constructor, and the remaining fields
        // are assigned directly afterwards.
        DAOIncomingMovementImpl source = new DAOIncomingMovementImpl(clock, lastUpdate, live);
        source.id = id;
        source.idStockStatus = idStockStatus;
        source.idOrderIncomingMovement = idOrderIncomingMovement;
        source.quantity = quantity;
        source.quantityDelta = quantityDelta;
        source.quantityDeltaSyncPending = quantityDeltaSyncPending;
        source.movementType = movementType;
        source.date = date;
        source.datetime = datetime;
        return source;
    }

    /**
     * Returns the projection for the selection: the table-qualified, double-quoted id column
     * first, then each selected field in a fixed order. With nothing selected the result is still
     * the one id column.
     */
    public final String[] getColumns(FieldSelection selection) {
        LinkedList<String> columns = new LinkedList<>();
        columns.add("incoming_movement.\"id\"");
        if (FieldFilter.isSelected("idStockStatus", selection)) {
            columns.add("incoming_movement.\"idStockStatus\"");
        }
        if (FieldFilter.isSelected("idOrderIncomingMovement", selection)) {
            columns.add("incoming_movement.\"idOrderIncomingMovement\"");
        }
        if (FieldFilter.isSelected("quantity", selection)) {
            columns.add("incoming_movement.\"quantity\"");
        }
        if (FieldFilter.isSelected("quantityDelta", selection)) {
            columns.add("incoming_movement.\"quantityDelta\"");
        }
        if (FieldFilter.isSelected("quantityDeltaSyncPending", selection)) {
            columns.add("incoming_movement.\"quantityDeltaSyncPending\"");
        }
        if (FieldFilter.isSelected("movementType", selection)) {
            columns.add("incoming_movement.\"movementType\"");
        }
        if (FieldFilter.isSelected("date", selection)) {
            columns.add("incoming_movement.\"date\"");
        }
        if (FieldFilter.isSelected("datetime", selection)) {
            columns.add("incoming_movement.\"datetime\"");
        }
        if (FieldFilter.isSelected("clock", selection)) {
            columns.add("incoming_movement.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", selection)) {
            columns.add("incoming_movement.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", selection)) {
            columns.add("incoming_movement.\"live\"");
        }
        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Builds the ORDER BY text from the sort keys in the SortOrder's iteration order, each
     * qualified with the table name. For example, keys clock mapped to -1 and id mapped to 1 give
     * incoming_movement."clock" DESC, incoming_movement."id". A null or empty SortOrder gives "".
     */
    public final String buildOrderBy(SortOrder sortOrder) {
        String orderBy = "";
        if (sortOrder != null && sortOrder.size() > 0) {
            boolean first = true;
            for (String key : sortOrder.keySet()) {
                if (!first) {
                    orderBy = StringUtils2.concat(orderBy, ", ");
                }
                orderBy = orderBy + "incoming_movement.\"" + key + "\"";
                // A value of -1 requests descending order
                if (sortOrder.get(key) instanceof Integer && sortOrder.get(key).equals(-1)) {
                    orderBy = StringUtils2.concat(orderBy, " DESC");
                }
                first = false;
            }
        }
        return orderBy;
    }

    /**
     * Builds a WHERE clause that uses ? placeholders, together with the list of values to bind in
     * the same order. For example, ids {"a","b"} with clockFrom 5 give incoming_movement."id" IN
     * (?,?) AND incoming_movement."clock" > ? and the parameters a, b, 5. With null keys, or no
     * criterion set, it returns an empty clause and no parameters.
     */
    public final NamedList buildWhere(ClockRangeQuantityKeys keys) {
        LinkedList<String> whereParams = new LinkedList<>();
        String where = "";
        // keys must really be an IncomingMovementCriteriaImpl, otherwise the cast throws
        // ClassCastException. The outer test only checks whether at least one criterion is set.
        if (keys != null && ((String[]) ((IncomingMovementCriteriaImpl) keys).ids != null || (Long) ((IncomingMovementCriteriaImpl) keys).clockFrom != null || (Long) ((IncomingMovementCriteriaImpl) keys).clockTo != null || (BigDecimal) ((IncomingMovementCriteriaImpl) keys).quantityDeltaSyncPending != null)) {
            boolean pre = false;
            if ((String[]) ((IncomingMovementCriteriaImpl) keys).ids != null) {
                // An empty id list matches no rows
                if (((String[]) ((IncomingMovementCriteriaImpl) keys).ids).length == 0) {
                    where = "0=1";
                } else {
                    where = "incoming_movement.\"id\" IN (";
                    // Adds one placeholder and one bound parameter for each id, so the clause and
                    // the parameter list always have the same count.
                    for (int i = 0; i < ((String[]) ((IncomingMovementCriteriaImpl) keys).ids).length; i++) {
                        if (i > 0) {
                            where = StringUtils2.concat(where, ",");
                        }
                        where = StringUtils2.concat(where, "?");
                        whereParams.add(((String[]) ((IncomingMovementCriteriaImpl) keys).ids)[i]);
                    }
                    where = StringUtils2.concat(where, ")");
                }
                // pre is set even for the 0=1 branch, so later conditions join with AND and the
                // clause still matches nothing.
                pre = true;
            }
            // The clock range is open at the lower end and closed at the upper end. For example,
            // clockFrom 10 and clockTo 20 match clocks 11 to 20.
            if ((Long) ((IncomingMovementCriteriaImpl) keys).clockFrom != null) {
                if (pre) {
                    where = StringUtils2.concat(where, " AND ");
                }
                where = StringUtils2.concat(where, "incoming_movement.\"clock\" > ?");
                whereParams.add(String.valueOf((Long) ((IncomingMovementCriteriaImpl) keys).clockFrom));
                pre = true;
            }
            if ((Long) ((IncomingMovementCriteriaImpl) keys).clockTo != null) {
                if (pre) {
                    where = StringUtils2.concat(where, " AND ");
                }
                where = StringUtils2.concat(where, "incoming_movement.\"clock\" <= ?");
                whereParams.add(String.valueOf((Long) ((IncomingMovementCriteriaImpl) keys).clockTo));
                pre = true;
            }
            if ((BigDecimal) ((IncomingMovementCriteriaImpl) keys).quantityDeltaSyncPending != null) {
                if (pre) {
                    where = StringUtils2.concat(where, " AND ");
                }
                where = StringUtils2.concat(where, "incoming_movement.\"quantityDeltaSyncPending\" <> ?");
                // toPlainString avoids exponent notation, so a value of 1E+3 is bound as "1000".
                whereParams.add(String.valueOf(((BigDecimal) ((IncomingMovementCriteriaImpl) keys).quantityDeltaSyncPending).toPlainString()));
            }
        }
        return new NamedList(where, whereParams);
    }

    /**
     * Runs the query and returns the total row count together with the mapped movements. The count
     * comes from cursor.getCount, so it is the number of rows that matched, and offset 0 means
     * every row is mapped.
     */
    public final QueryResult query(FieldSelection selection, SortOrder order, IncomingMovementCriteriaImpl keys) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        Integer count;
        try {
            Integer offset = 0;
            String[] columns = getColumns(selection);
            NamedList where = buildWhere(keys);
            String whereClause = where.name;
            LinkedList items = where.items;
            // The cursor API wants a String[], so the parameter list is copied into an array in
            // its original order to keep it lined up with the placeholders.
            String[] whereParams = (String[]) items.toArray(new String[items.size()]);
            String orderByClause = buildOrderBy(order);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }
            // The two nulls mean no GROUP BY and no HAVING.
            cursor = database.query("incoming_movement", columns, whereClause, whereParams, null, null, orderByClause);
            count = cursor.getCount();
            cursor.moveToFirst();
            int c = 0;
            ArrayList<DAOIncomingMovementImpl> results = new ArrayList<>((int) count);
            try {
                // The loop stops at the end of the cursor or once count rows have been collected,
                // whichever comes first.
                while (!cursor.isAfterLast() && results.size() < (int) count) {
                    // Rows before offset are skipped but still counted in c, so they do not end up
                    // in the results.
                    if (c >= (int) offset) {
                        DAOIncomingMovementImpl instance = readMovement(cursor, selection);
                        results.add(instance);
                    }
                    c++;
                    cursor.moveToNext();
                }
                cursor.close();
                return new QueryResult(count, results);
            } catch (Throwable t) {
                // Any failure while mapping rows, such as an unknown movementType name, is
                // rethrown wrapped in an AppException.
                throw new AppException(t);
            }
        } finally {
            // The finally block closes the cursor on every path, including when the query itself
            // throws after the cursor was assigned.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
