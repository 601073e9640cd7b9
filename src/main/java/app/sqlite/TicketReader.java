/*
 * Reads rows of the ticket table into DAOTicketImpl entities. query combines the column list from
 * getColumns, the WHERE text and arguments from buildSelection, and the ORDER BY from buildOrderBy
 * into one database.query call, then maps each row with fromCursor using the same FieldSelection.
 * The public database field must be assigned before query runs.
 */
package app.sqlite;

import app.dao.AppException;
import app.dao.NamedList;
import app.payment3.LiveIdKeys;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import com.bugsnag.android.q0_2;
import com.torvifen.cassanova.dal.payment.entity.impl.DAOTicketImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class TicketReader {
    public static final String TAG = "SQLITE_RETRIEVE";
    private static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    public SQLiteDatabase database;

    /**
     * id is always read; description, local, clock, lastUpdate and live are read only when
     * included and non-null, otherwise they stay null. The FieldSelection must match the one given
     * to getColumns.
     */
    public static DAOTicketImpl fromCursor(final Cursor cursor, FieldSelection fs) {
        final String id = !cursor.isNull(cursor.getColumnIndex("id")) ? cursor.getString(cursor.getColumnIndex("id")) : null;
        final String description = FieldFilter.isIncluded("description", fs) && !cursor.isNull(cursor.getColumnIndex("description")) ? cursor.getString(cursor.getColumnIndex("description")) : null;
        // A stored 0 reads as false and any other integer as true.
        final Boolean local = FieldFilter.isIncluded("local", fs) && !cursor.isNull(cursor.getColumnIndex("local")) ? cursor.getInt(cursor.getColumnIndex("local")) != 0 : null;
        final Long clock = FieldFilter.isIncluded("clock", fs) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        // The column holds seconds, as the writers store it, and the factor 1000L turns it back
        // into milliseconds for Date.
        final Date lastUpdate = FieldFilter.isIncluded("lastUpdate", fs) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? (new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L))) : null;
        final Boolean live = FieldFilter.isIncluded("live", fs) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
        // clock, lastUpdate and live go through the constructor; id, description and local are set
        // afterwards as public fields.
        DAOTicketImpl entity = new DAOTicketImpl(
                clock,
                lastUpdate,
                live);
        entity.id = id;
        entity.description = description;
        entity.local = local;
        return entity;
    }

    /**
     * id is always projected; if only live is included the result is {ticket."id", ticket."live"}.
     */
    public final String[] getColumns(FieldSelection fs) {
        LinkedList<String> extras = androidx.compose.animation.ColumnListHelpers.listOfColumn("ticket.\"id\"");
        if (FieldFilter.isIncluded("description", fs))
            extras.add("ticket.\"description\"");
        if (FieldFilter.isIncluded("local", fs))
            extras.add("ticket.\"local\"");
        if (FieldFilter.isIncluded("clock", fs))
            extras.add("ticket.\"clock\"");
        if (FieldFilter.isIncluded("lastUpdate", fs))
            extras.add("ticket.\"lastUpdate\"");
        if (FieldFilter.isIncluded("live", fs))
            extras.add("ticket.\"live\"");
        return extras.toArray(new String[extras.size()]);
    }

    public final QueryResult query(FieldSelection fs, SortOrder order, q0_2 keys) throws AppException {
        Cursor cursor = null;
        System.currentTimeMillis();
        try {
            // skip 0 and limit null make the loop return every matched row, and count is the full
            // match count.
            Integer skip = 0, limit = null;
            String[] columns = getColumns(fs);
            NamedList selectionAndArgs = buildSelection(keys);
            String where = selectionAndArgs.name;
            LinkedList<String> args = selectionAndArgs.items;
            String[] whereArgs = args.toArray(new String[args.size()]);
            String orderBy = buildOrderBy(order);
            if (Log.isLoggable(TAG, Log.DEBUG))
                Arrays.toString(columns);
            // Empty where and orderBy strings add no clause, so null keys read the whole ticket
            // table.
            cursor = database.query("ticket", columns, where, whereArgs, null, null, orderBy);
            int count = cursor.getCount();
            // On an empty result the loop never runs and an empty list with count 0 is returned.
            cursor.moveToFirst();
            if (limit == null) limit = count;
            ArrayList<DAOTicketImpl> results = new ArrayList<DAOTicketImpl>(limit);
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
            // Closes the cursor on the paths that throw before the inner close is reached.
            if (cursor != null) cursor.close();
            if (Log.isLoggable(TAG, Log.INFO))
                System.currentTimeMillis();
        }
    }

    /**
     * Keys are joined in iteration order; an Integer -1 adds DESC. {live: -1} gives ticket."live"
     * DESC, and a null or empty order gives "".
     */
    public final String buildOrderBy(SortOrder order) {
        String orderBy = "";
        if (order != null && order.size() > 0) {
            boolean firstOrder = true;
            for (String key : order.keySet()) {
                if (!firstOrder) orderBy += ", ";
                orderBy += "ticket.\"" + key + "\"";
                if (order.get(key) instanceof Integer && ((Integer) order.get(key)).equals(-1))
                    orderBy += " DESC";
                firstOrder = false;
            }
        }
        return orderBy;
    }

    /**
     * Only two criteria exist here, an id list and a live flag, both read by casting fields of the
     * key object; null keys or both criteria null give an empty clause that matches every row. Ids
     * {"x"} with live false give ticket."id" IN (?) AND ticket."live" = ? with arguments x, then
     * the boolean argument.
     */
    public final NamedList buildSelection(LiveIdKeys keys) {
        String selection = "";
        LinkedList<String> args = new LinkedList<String>();
        if (keys != null) {
            q0_2 idSelection = (q0_2) keys;
            if ((String[]) idSelection.a != null || (Boolean) idSelection.b != null) {
                boolean isFirst = true;
                if ((String[]) idSelection.a != null) {
                    // an empty id list matches no rows
                    if (((String[]) idSelection.a).length == 0) {
                        selection += "0=1";
                    } else {
                        selection += "ticket.\"id\" IN (";
                        for (int i = 0; i < ((String[]) idSelection.a).length; i++) {
                            if (i > 0) selection += ",";
                            selection += "?";
                            args.add(((String[]) idSelection.a)[i]);
                        }
                        selection += ")";
                    }
                    isFirst = false;
                }
                if ((Boolean) idSelection.b != null) {
                    if (!isFirst) selection += " AND ";
                    // The live criterion is the last one added, so its argument always follows any
                    // id arguments, matching placeholder order.
                    selection += "ticket.\"live\" = ?";
                    MixedOutlines.addBooleanArgument((Boolean) idSelection.b, args);
                }
            }
        }
        return new NamedList(selection, args);
    }


}
