/*
 * Reads rows of the item_connection SQLite table into DAOItemConnectionImpl objects, fetching only
 * the fields a FieldSelection asks for. query is the entry point: it takes the projection from
 * selectColumns, a where clause with ? placeholders and its arguments from buildWhere, and an
 * ORDER BY string from orderBy, then runs one query on the database given to the constructor. It
 * then walks the cursor and turns each row into an object with mapRow. selectColumns and mapRow
 * must agree field by field, because mapRow reads only the columns that selectColumns put in the
 * projection.
 */
package app.dal.sqlite;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import app.constant.ItemConnectionKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.filter2.ItemConnectionFilter;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.schedaprodotto.entity.impl.DAOItemConnectionImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class ItemConnectionDao {


    /**
     * Tag passed to Log.isLoggable in query to decide whether its DEBUG and INFO branches run.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Open database supplied by the caller; this class runs its query on it but does not open or
     * close it.
     */
    public final SQLiteDatabase database;

    public ItemConnectionDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds one object from the cursor's current row, so the caller must already have moved the
     * cursor onto a row. id is read unconditionally because selectColumns always projects it.
     * Every other field is read only when it is selected, since a column missing from the
     * projection has index -1 in the cursor. A null field therefore means either that it was not
     * selected or that it is NULL in the database.
     */
    public static DAOItemConnectionImpl mapRow(Cursor cursor, FieldSelection selection) {

        final String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));

        final String idItem = !FieldFilter.isSelected("idItem", selection) || cursor.isNull(cursor.getColumnIndex("idItem")) ? null : cursor.getString(cursor.getColumnIndex("idItem"));

        final String idConnectedItem = !FieldFilter.isSelected("idConnectedItem", selection) || cursor.isNull(cursor.getColumnIndex("idConnectedItem")) ? null : cursor.getString(cursor.getColumnIndex("idConnectedItem"));

        final String connectionType = !FieldFilter.isSelected("connectionType", selection) || cursor.isNull(cursor.getColumnIndex("connectionType")) ? null : cursor.getString(cursor.getColumnIndex("connectionType"));

        final Integer position = !FieldFilter.isSelected("position", selection) || cursor.isNull(cursor.getColumnIndex("position")) ? null : cursor.getInt(cursor.getColumnIndex("position"));

        final Long clock = !FieldFilter.isSelected("clock", selection) || cursor.isNull(cursor.getColumnIndex("clock")) ? null : androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");

        // The stored lastUpdate value goes through readScaledLong with a factor of 1000, and the
        // result is used as the millisecond count for java.util.Date.
        final Date lastUpdate = !FieldFilter.isSelected("lastUpdate", selection) || cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? null : new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L));

        // SQLite has no boolean type, so live is stored as an integer: 0 becomes false, any other
        // value such as 1 becomes true, and NULL stays null.
        final Boolean live = !FieldFilter.isSelected("live", selection) || cursor.isNull(cursor.getColumnIndex("live")) ? null : cursor.getInt(cursor.getColumnIndex("live")) != 0;

        DAOItemConnectionImpl result = new DAOItemConnectionImpl(clock, lastUpdate, live);

        result.id = id;
        result.idItem = idItem;
        result.idConnectedItem = idConnectedItem;
        result.connectionType = connectionType;
        result.position = position;

        return result;
    }

    /**
     * Builds the projection for query from table-qualified, double-quoted column names. id always
     * comes first, and the others follow in a fixed order only if selected. For example, a
     * selection of idItem and position yields the three columns id, idItem and position, and
     * mapRow then leaves the other fields null.
     */
    public final String[] selectColumns(FieldSelection selection) {
        List<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("item_connection.\"id\"");
        if (FieldFilter.isSelected("idItem", selection)) columns.add("item_connection.\"idItem\"");
        if (FieldFilter.isSelected("idConnectedItem", selection)) columns.add("item_connection.\"idConnectedItem\"");
        if (FieldFilter.isSelected("connectionType", selection)) columns.add("item_connection.\"connectionType\"");
        if (FieldFilter.isSelected("position", selection)) columns.add("item_connection.\"position\"");
        if (FieldFilter.isSelected("clock", selection)) columns.add("item_connection.\"clock\"");
        if (FieldFilter.isSelected("lastUpdate", selection)) columns.add("item_connection.\"lastUpdate\"");
        if (FieldFilter.isSelected("live", selection)) columns.add("item_connection.\"live\"");
        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Turns the SortOrder map into the body of an ORDER BY clause, with keys quoted as columns of
     * item_connection and joined by commas in keySet order. Only an Integer value of -1 adds DESC;
     * any other value, including a Long -1, keeps SQLite's default ascending order. For keys
     * position→-1 then id→1 the result is item_connection."position" DESC, item_connection."id". A
     * null or empty order gives an empty string.
     */
    public final String orderBy(SortOrder order) {
        String result = "";
        if (order != null && order.size() > 0) {
            boolean first = true;
            for (String key : order.keySet()) {
                if (!first) result = StringUtils2.append(result, ", ");
                result = android.support.v4.media.StringConcatHelpers.concat(result, "item_connection.\"", key, "\"");
                if (order.get(key) instanceof Integer && order.get(key).equals(-1)) {
                    result = StringUtils2.append(result, " DESC");
                }
                first = false;
            }
        }
        return result;
    }

    /**
     * Translates a filter into a where clause with ? placeholders, plus its argument strings,
     * returned together as a NamedList. Each non-null criterion adds one condition, and the
     * conditions are joined with AND, so a row must meet all of them. A null filter, or one whose
     * isEmpty is true, yields an empty clause and no arguments.
     */
    public final NamedList buildWhere(ItemConnectionKeys filter) {

        LinkedList<String> items = new LinkedList<>();
        String where = "";
        boolean haveFilter = false;

        // The argument is cast to ItemConnectionFilter, so any other ItemConnectionKeys
        // implementation fails here with ClassCastException.
        if (filter != null) {

            // vedo i filtri
            ItemConnectionFilter filter2 = (ItemConnectionFilter) filter;

            if (!filter2.isEmpty()) {

                // ids is checked first, so its clause is assigned rather than appended and needs
                // no leading AND; haveFilter tells each later block whether to prefix one.
                if (filter2.ids != null) {
                    // An empty but non-null array still counts as a criterion: 0=1 makes the whole
                    // AND chain false, so the query returns no rows instead of ignoring the
                    // criterion.
                    if (filter2.ids.length == 0) {
                        where = "0=1";
                    } else {
                        where = "item_connection.\"id\" IN (";
                        // Each pass writes one ?, with a comma before all but the first. The
                        // loop's update step hands the current id and the argument list to
                        // addArgumentAndAdvance and uses its return value as the next index. With
                        // two ids the clause is item_connection."id" IN (?,?).
                        for (int i = 0; i < filter2.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter2.ids[i], items, i, 1)) {
                            if (i > 0) {
                                where = StringUtils2.append(where, ",");
                            }
                            where = StringUtils2.append(where, "?");
                        }
                        where = StringUtils2.append(where, ")");
                    }
                    haveFilter = true;
                }

                // The following array criteria repeat the same shape for their own column: a
                // leading AND when an earlier condition exists, 0=1 for an empty array, otherwise
                // an IN list of placeholders.
                if (filter2.idItems != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    if (filter2.idItems.length == 0) {
                        where = StringUtils2.append(where, "0=1");
                    } else {
                        where = StringUtils2.append(where, "item_connection.\"idItem\" IN (");
                        for (int i = 0; i < filter2.idItems.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter2.idItems[i], items, i, 1)) {
                            if (i > 0) {
                                where = StringUtils2.append(where, ",");
                            }
                            where = StringUtils2.append(where, "?");
                        }
                        where = StringUtils2.append(where, ")");
                    }
                    haveFilter = true;
                }

                if (filter2.idConnectedItems != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    if (filter2.idConnectedItems.length == 0) {
                        where = StringUtils2.append(where, "0=1");
                    } else {
                        where = StringUtils2.append(where, "item_connection.\"idConnectedItem\" IN (");
                        for (int i = 0; i < filter2.idConnectedItems.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter2.idConnectedItems[i], items, i, 1)) {
                            if (i > 0) {
                                where = StringUtils2.append(where, ",");
                            }
                            where = StringUtils2.append(where, "?");
                        }
                        where = StringUtils2.append(where, ")");
                    }
                    haveFilter = true;
                }

                if (filter2.connectionTypes != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    if (filter2.connectionTypes.length == 0) {
                        where = StringUtils2.append(where, "0=1");
                    } else {
                        where = StringUtils2.append(where, "item_connection.\"connectionType\" IN (");
                        for (int i = 0; i < filter2.connectionTypes.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter2.connectionTypes[i], items, i, 1)) {
                            if (i > 0) {
                                where = StringUtils2.append(where, ",");
                            }
                            where = StringUtils2.append(where, "?");
                        }
                        where = StringUtils2.append(where, ")");
                    }
                    haveFilter = true;
                }

                if (filter2.positions != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    if (filter2.positions.length == 0) {
                        where = StringUtils2.append(where, "0=1");
                    } else {
                        where = StringUtils2.append(where, "item_connection.\"position\" IN (");
                        for (int i = 0; i < filter2.positions.length; i++) {
                            if (i > 0) {
                                where = StringUtils2.append(where, ",");
                            }
                            where = StringUtils2.append(where, "?");
                            // Positions are bound as decimal strings, so positions {3, 7} give IN
                            // (?,?) with the arguments "3" and "7", appended in the same order as
                            // their placeholders.
                            items.add(String.valueOf(filter2.positions[i]));
                        }
                        where = StringUtils2.append(where, ")");
                    }
                    haveFilter = true;
                }

                if (filter2.liveValues != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    where = StringUtils2.append(where, "item_connection.\"live\" = ?");
                    // liveValues contributes a single live = ? condition, and its argument is
                    // appended by addBooleanArgument.
                    MixedOutlines.addBooleanArgument(filter2.liveValues, items);
                    haveFilter = true;
                }

                if (filter2.clockAfter != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    where = StringUtils2.append(where, "item_connection.\"clock\" > ?");
                    // Each clock bound is bound as the decimal string of its Long, so clockAfter
                    // 100 with clockBefore 200 gives clock > ? AND clock <= ? with the arguments
                    // "100" and "200".
                    items.add(String.valueOf(filter2.clockAfter));
                    haveFilter = true;
                }

                if (filter2.clockFrom != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    where = StringUtils2.append(where, "item_connection.\"clock\" > ?");
                    items.add(String.valueOf(filter2.clockFrom));
                    haveFilter = true;
                }

                if (filter2.clockBefore != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    where = StringUtils2.append(where, "item_connection.\"clock\" <= ?");
                    items.add(String.valueOf(filter2.clockBefore));
                    haveFilter = true;
                }

                // clockEquals is the last criterion: it still adds AND when an earlier condition
                // exists, but no later block reads haveFilter.
                if (filter2.clockEquals != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    where = StringUtils2.append(where, "item_connection.\"clock\" = ?");
                    items.add(String.valueOf(filter2.clockEquals));
                }

            }
        }

        // The clause and its arguments stay paired in one NamedList, so query can bind them in
        // placeholder order.
        return new NamedList(where, items);
    }

    /**
     * Runs the whole read: it builds the projection, filter and ordering, makes one database
     * query, then maps the rows. The QueryResult carries the cursor's row count together with the
     * mapped list. Errors raised while mapping are rethrown as AppException. The finally block
     * closes the cursor on every exit path, including when the query or the mapping throws.
     */
    public final QueryResult query(FieldSelection selection, SortOrder sortOrder, ItemConnectionFilter filter) throws AppException {

        System.currentTimeMillis();

        Cursor cursor = null;
        try {

            // start is fixed at 0 and becomes skip below, so no leading rows are passed over.
            int start = 0;
            String[] whereParameters;
            String where;
            String orderBy;
            QueryResult result;

            // Costruisco la proiezione
            String[] columns = selectColumns(selection);

            // Costruisco la where
            NamedList where2 = buildWhere(filter);
            where = where2.name;
            List<String> items2 = where2.items;
            // The array keeps the order in which buildWhere appended the arguments, which is the
            // order SQLite binds them to the ? placeholders.
            whereParameters = items2.toArray(new String[items2.size()]);

            // Costruisco l'ordinamento
            orderBy = orderBy(sortOrder);

            final boolean isLoggable = Log.isLoggable(TAG, Log.DEBUG);
            if (isLoggable) {
                Arrays.toString(columns);
            }

            // groupBy and having are null; an empty where or orderBy string from the builders
            // leaves the query unfiltered or unordered.
            cursor = this.database.query("item_connection", columns, where, whereParameters, null, null, orderBy);
            final int count = cursor.getCount();

            final int skip;
            final int take;
            skip = start;
            // take equals the full row count, so with skip at 0 the loop maps all rows: for 5
            // rows, positions 0 to 4 are all at or past skip, and the list ends with 5 items.
            take = count;

            // A new cursor sits before the first row, so it must be moved before mapRow can read.
            // On an empty result isAfterLast is already true, and the loop does not run.
            cursor.moveToFirst();
            final List<DAOItemConnectionImpl> items = new ArrayList<>(take);

            try {
                int position = 0;
                // The loop stops at the end of the cursor or once take items are collected;
                // position counts every visited row, so rows before skip are passed over without
                // mapping.
                while (!cursor.isAfterLast() && items.size() < take) {
                    if (position >= skip) {
                        final DAOItemConnectionImpl item = mapRow(cursor, selection);
                        items.add(item);
                    }
                    position++;
                    cursor.moveToNext();
                }
                // Closed as soon as reading ends; the finally block closes it again, which also
                // covers exits through an exception.
                cursor.close();

                result = new QueryResult(count, items);
            } catch (Throwable e) {
                throw new AppException(e);
            }

            return result;
        } finally {
            // cursor is still null when an exception was thrown before database.query returned,
            // and then there is nothing to close.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }
}
