/*
 * Reads rows of the ticket_option table into DAOTicketOptionImpl entities. query combines three
 * parts into one database.query call: the column list from getColumns, the WHERE text and its
 * bound arguments from buildSelection, and the ORDER BY from buildOrderBy. Each row then goes
 * through fromCursor with the same FieldSelection, so any field left out of the query comes back
 * null. The public database field is not set here and must be assigned before query runs.
 */
package app.sqlite;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter4.DeviceSelection;
import app.payment3.TicketLiveKeys;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.payment.entity.impl.DAOTicketOptionImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class TicketOptionReader {
    public static final String TAG = "SQLITE_RETRIEVE";
    private static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    public SQLiteDatabase database;

    /**
     * Maps the cursor's current row to an entity; id is always read, and every other column is
     * read only when the FieldSelection includes it and the stored value is non-null, otherwise
     * the field stays null. The FieldSelection must match the one given to getColumns, or an
     * included field may name a column the cursor lacks.
     */
    public static DAOTicketOptionImpl fromCursor(final Cursor cursor, FieldSelection fs) {
        final String id = !cursor.isNull(cursor.getColumnIndex("id")) ? cursor.getString(cursor.getColumnIndex("id")) : null;
        // amount is stored as plain text and parsed back into BigDecimal, so "12.50" keeps its
        // exact digits and scale.
        final BigDecimal amount = FieldFilter.isIncluded("amount", fs) && !cursor.isNull(cursor.getColumnIndex("amount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("amount"))) : null;
        final String idTicket = FieldFilter.isIncluded("idTicket", fs) && !cursor.isNull(cursor.getColumnIndex("idTicket")) ? cursor.getString(cursor.getColumnIndex("idTicket")) : null;
        // SQLite has no boolean type; a stored 0 reads as false and any other integer as true.
        final Boolean local = FieldFilter.isIncluded("local", fs) && !cursor.isNull(cursor.getColumnIndex("local")) ? cursor.getInt(cursor.getColumnIndex("local")) != 0 : null;
        final Long clock = FieldFilter.isIncluded("clock", fs) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        // The column holds whole seconds, because the writer divides by 1000, and the factor 1000L
        // passed here turns it back into the milliseconds that Date expects.
        final Date lastUpdate = FieldFilter.isIncluded("lastUpdate", fs) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? (new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L))) : null;
        final Boolean live = FieldFilter.isIncluded("live", fs) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
        // clock, lastUpdate and live go through the constructor, while id, amount, idTicket and
        // local are set afterwards as public fields.
        DAOTicketOptionImpl entity = new DAOTicketOptionImpl(
                clock,
                lastUpdate,
                live);
        entity.id = id;
        entity.amount = amount;
        entity.idTicket = idTicket;
        entity.local = local;
        return entity;
    }

    /**
     * id is always projected, then each included field in a fixed order; if only amount is
     * included the result is {ticket_option."id", ticket_option."amount"}.
     */
    public final String[] getColumns(FieldSelection fs) {
        LinkedList<String> extras = androidx.compose.animation.ColumnListHelpers.listOfColumn("ticket_option.\"id\"");
        if (FieldFilter.isIncluded("amount", fs))
            extras.add("ticket_option.\"amount\"");
        if (FieldFilter.isIncluded("idTicket", fs))
            extras.add("ticket_option.\"idTicket\"");
        if (FieldFilter.isIncluded("local", fs))
            extras.add("ticket_option.\"local\"");
        if (FieldFilter.isIncluded("clock", fs))
            extras.add("ticket_option.\"clock\"");
        if (FieldFilter.isIncluded("lastUpdate", fs))
            extras.add("ticket_option.\"lastUpdate\"");
        if (FieldFilter.isIncluded("live", fs))
            extras.add("ticket_option.\"live\"");
        return extras.toArray(new String[extras.size()]);
    }

    public final QueryResult query(FieldSelection fs, SortOrder order, DeviceSelection selection) throws AppException {
        Cursor cursor = null;
        System.currentTimeMillis();
        try {
            // With skip 0 and limit null, limit becomes the full row count, so the loop below
            // returns every matched row.
            Integer skip = 0, limit = null;
            String[] columns = getColumns(fs);
            NamedList selectionAndArgs = buildSelection(selection);
            String where = selectionAndArgs.name;
            LinkedList<String> args = selectionAndArgs.items;
            String[] whereArgs = args.toArray(new String[args.size()]);
            String orderBy = buildOrderBy(order);
            if (Log.isLoggable(TAG, Log.DEBUG))
                Arrays.toString(columns);
            // Empty where and orderBy strings add no clause, so a null selection reads the whole
            // table in SQLite's own order.
            cursor = database.query("ticket_option", columns, where, whereArgs, null, null, orderBy);
            int count = cursor.getCount();
            // On an empty result the cursor is already past the last row, so the loop never runs
            // and the result is count 0 with an empty list.
            cursor.moveToFirst();
            if (limit == null) limit = count;
            ArrayList<DAOTicketOptionImpl> results = new ArrayList<DAOTicketOptionImpl>(limit);
            try {
                for (int index = 0; !cursor.isAfterLast() && results.size() < limit; index++) {
                    if (index >= skip) results.add(fromCursor(cursor, fs));
                    cursor.moveToNext();
                }
                cursor.close();
                return new QueryResult(count, results);
            } catch (final Throwable e) {
                throw new AppException(e);
            }
        } finally {
            // Closing here covers the paths where the query or getCount throws before the inner
            // close is reached.
            if (cursor != null) cursor.close();
            if (Log.isLoggable(TAG, Log.INFO))
                System.currentTimeMillis();
        }
    }

    /**
     * Joins the SortOrder keys in its iteration order as table-qualified columns; only an Integer
     * value of -1 adds DESC, and any other value keeps the ascending default. {clock: -1, id: 1}
     * gives ticket_option."clock" DESC, ticket_option."id". A null or empty order gives "".
     */
    public final String buildOrderBy(SortOrder order) {
        String orderBy = "";
        if (order != null && order.size() > 0) {
            boolean firstOrder = true;
            for (String key : order.keySet()) {
                if (!firstOrder) orderBy += ", ";
                orderBy += "ticket_option.\"" + key + "\"";
                if (order.get(key) instanceof Integer && ((Integer) order.get(key)).equals(-1))
                    orderBy += " DESC";
                firstOrder = false;
            }
        }
        return orderBy;
    }

    /**
     * The keys must be a DeviceSelection, or the cast throws. Null keys, or keys with all three
     * criteria null, give an empty clause that matches every row. Criteria are joined with AND,
     * and each array element adds one ? and one argument in the same order so placeholders and
     * arguments line up: ids {"a","b"} with value true give ticket_option."id" IN (?,?) AND
     * ticket_option."live" = ? with arguments a, b, then the boolean argument.
     */
    public final NamedList buildSelection(TicketLiveKeys keys) {
        String selection = "";
        LinkedList<String> args = new LinkedList<String>();
        if (keys != null) {
            DeviceSelection idSelection = (DeviceSelection) keys;
            if (idSelection.ids != null || idSelection.models != null || idSelection.value != null) {
                boolean isFirst = true;
                if (idSelection.ids != null) {
                    // an empty id list matches no rows
                    if (idSelection.ids.length == 0) {
                        selection += "0=1";
                    } else {
                        selection += "ticket_option.\"id\" IN (";
                        for (int i = 0; i < idSelection.ids.length; i++) {
                            if (i > 0) selection += ",";
                            selection += "?";
                            args.add(idSelection.ids[i]);
                        }
                        selection += ")";
                    }
                    isFirst = false;
                }
                if (idSelection.models != null) {
                    if (!isFirst) selection += " AND ";
                    // An empty models list matches no rows, the same as ids; "0=1" keeps the
                    // AND-joined clause valid where "IN ()" would not be.
                    if (idSelection.models.length == 0) {
                        selection += "0=1";
                    } else {
                        selection += "ticket_option.\"idTicket\" IN (";
                        for (int i = 0; i < idSelection.models.length; i++) {
                            if (i > 0) selection += ",";
                            selection += "?";
                            args.add(idSelection.models[i]);
                        }
                        selection += ")";
                    }
                    isFirst = false;
                }
                if (idSelection.value != null) {
                    if (!isFirst) selection += " AND ";
                    // The text form of the boolean argument comes from addBooleanArgument, which
                    // must agree with how live was stored.
                    selection += "ticket_option.\"live\" = ?";
                    MixedOutlines.addBooleanArgument((Boolean) idSelection.value, args);
                }
            }
        }
        return new NamedList(selection, args);
    }


}
