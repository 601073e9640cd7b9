/*
 * Reads rows of the item_list_salespoint table into DAOItemListSalesPointImpl objects, storing
 * each row's idItemList column in the itemListId field. queryItems builds the column list with
 * projection, a WHERE body with ? arguments from the TypedFilter with buildSelection, and an ORDER
 * BY body with orderBy. It then runs SQLiteDatabase.query and maps every row with readItem. Unlike
 * ItemListRetriever there is no limit, so the page always holds every matching row. projection and
 * readItem must be given the same FieldSelection, since readItem reads only requested columns.
 */
package app.dal.sqlite2;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;
import androidx.collection.j;

import app.selection.FieldFilter;

import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListSalesPointImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import query.TypedFilter;
import salespoint.SalesPointSelection;
import app.dao.AppException;
import app.dao.NamedList;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

public final class ItemListSalesPointRetriever {
    public static final String TAG = "SQLITE_RETRIEVE";
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Handle used by every query; the constructor assigns it and it is never replaced.
     */
    public final SQLiteDatabase database;

    public ItemListSalesPointRetriever(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Maps the current row without moving the cursor. The id is always read. idItemList, clock,
     * lastUpdate and live are read only when requested and not SQL NULL, and are otherwise left
     * null, so null covers both not requested and stored NULL.
     */
    public static DAOItemListSalesPointImpl readItem(Cursor cursor, FieldSelection fields) {
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        String idItemList = FieldFilter.isRequested("idItemList", fields) && !cursor.isNull(cursor.getColumnIndex("idItemList")) ? cursor.getString(cursor.getColumnIndex("idItemList")) : null;
        Long clock = FieldFilter.isRequested("clock", fields) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        // lastUpdate is read with a scale of 1000, the same factor ItemListSalesPointUpdater
        // divides by when it writes the column: 1,700,500 ms is stored as 1700.
        java.util.Date lastUpdate = FieldFilter.isRequested("lastUpdate", fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new java.util.Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
        // live is stored as an integer, and any nonzero value reads as true.
        Boolean live = FieldFilter.isRequested("live", fields) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
        DAOItemListSalesPointImpl item = new DAOItemListSalesPointImpl(clock, lastUpdate, live);
        item.id = id;
        item.itemListId = idItemList;
        return item;
    }

    /**
     * The id column always comes first because readItem reads it unconditionally. Each optional
     * column is appended only when requested, in a fixed order. Example: requesting only live
     * gives item_list_salespoint."id", item_list_salespoint."live".
     */
    public final String[] projection(FieldSelection fields) {
        LinkedList cols = androidx.compose.animation.ColumnListHelpers.listOfColumn("item_list_salespoint.\"id\"");
        if (FieldFilter.isRequested("idItemList", fields)) {
            cols.add("item_list_salespoint.\"idItemList\"");
        }

        if (FieldFilter.isRequested("clock", fields)) {
            cols.add("item_list_salespoint.\"clock\"");
        }

        if (FieldFilter.isRequested("lastUpdate", fields)) {
            cols.add("item_list_salespoint.\"lastUpdate\"");
        }

        if (FieldFilter.isRequested("live", fields)) {
            cols.add("item_list_salespoint.\"live\"");
        }

        return (String[]) cols.toArray(new String[cols.size()]);
    }

    /**
     * Builds the ORDER BY body from the SortOrder keys in keySet iteration order, comma-separated,
     * with each name spliced between quotes after the table prefix. Only an Integer -1 adds DESC;
     * any other value leaves SQLite's ascending default. Example: clock to -1 gives
     * item_list_salespoint."clock" DESC. A null or empty SortOrder yields an empty string, which
     * query turns into no ORDER BY.
     */
    public final String orderBy(SortOrder order) {
        String sql = "";
        boolean first = true;
        if (order != null && order.size() > 0) {
            Iterator keys = order.keySet().iterator();

            while (keys.hasNext()) {
                String prop = (String) keys.next();
                if (!first) {
                    sql = StringUtils2.concat(sql, ", ");
                }

                sql = android.support.v4.media.StringConcatHelpers.concat(sql, "item_list_salespoint.\"", prop, "\"");
                // -1 marks a descending sort
                if (order.get(prop) instanceof Integer && order.get(prop).equals(-1)) {
                    sql = StringUtils2.concat(sql, " DESC");
                }

                first = false;
            }
        }

        return sql;
    }

    /**
     * Builds the WHERE body and its string arguments, one per ? in placeholder order. The
     * parameter is cast to TypedFilter. Criteria are checked in a fixed sequence (ids, codes,
     * value, live, then the four clock fields), and each non-null one adds a clause, joined by AND
     * through hasCriteria. A null or empty filter returns an empty expression and no arguments.
     */
    public final NamedList buildSelection(SalesPointSelection filter_) {
        TypedFilter filter = (TypedFilter) filter_;
        String expr = "";
        LinkedList args = new LinkedList();
        boolean hasCriteria = false;
        if (filter != null && !filter.isEmpty()) {
            int i;
            if (filter.ids != null) {
                // An empty id array adds 0=1, which matches no row; dropping the clause instead
                // would match all rows.
                if (filter.ids.length == 0) {
                    expr = "0=1";
                } else {
                    expr = "item_list_salespoint.\"id\" IN (";

                    // The helper call takes the current id, args, i and 1, and its return becomes
                    // the next i. One ? is written per pass with commas between them, so three ids
                    // give IN (?,?,?).
                    for (i = 0; i < filter.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ids[i], args, i, 1)) {
                        if (i > 0) {
                            expr = StringUtils2.concat(expr, ",");
                        }

                        expr = StringUtils2.concat(expr, "?");
                    }

                    expr = StringUtils2.concat(expr, ")");
                }

                hasCriteria = true;
            }

            // codes are matched against the idItemList column. An empty codes array likewise adds
            // the always-false 0=1.
            if (filter.codes != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                if (filter.codes.length == 0) {
                    expr = StringUtils2.concat(expr, "0=1");
                } else {
                    expr = StringUtils2.concat(expr, "item_list_salespoint.\"idItemList\" IN (");

                    for (i = 0; i < filter.codes.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.codes[i], args, i, 1)) {
                        if (i > 0) {
                            expr = StringUtils2.concat(expr, ",");
                        }

                        expr = StringUtils2.concat(expr, "?");
                    }

                    expr = StringUtils2.concat(expr, ")");
                }

                hasCriteria = true;
            }

            // filter.value is cast to Date and tested for equality with lastUpdate. Its argument
            // is built with the same scale of 1000 used when reading the column.
            if ((Date) filter.value != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "item_list_salespoint.\"lastUpdate\" = ?");
                j.addDateArgument((Date) filter.value, 1000L, args);
                hasCriteria = true;
            }

            // The live flag becomes its argument through MixedOutlines.addBooleanArgument.
            if (filter.live != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "item_list_salespoint.\"live\" = ?");
                MixedOutlines.addBooleanArgument(filter.live, args);
                hasCriteria = true;
            }

            // Each of the four clock criteria compares clock with String.valueOf of its value,
            // using the operator written in its own clause.
            if (filter.clockAfter != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "item_list_salespoint.\"clock\" > ?");
                args.add(String.valueOf(filter.clockAfter));
                hasCriteria = true;
            }

            if (filter.clockUntil != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "item_list_salespoint.\"clock\" > ?");
                args.add(String.valueOf(filter.clockUntil));
                hasCriteria = true;
            }

            if (filter.clockAt != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "item_list_salespoint.\"clock\" <= ?");
                args.add(String.valueOf(filter.clockAt));
                hasCriteria = true;
            }

            // Being the final clause, this one has no later clause that would read hasCriteria.
            if (filter.clockSince != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "item_list_salespoint.\"clock\" = ?");
                args.add(String.valueOf(filter.clockSince));
            }
        }

        // Example: codes {x, y} and live set give item_list_salespoint."idItemList" IN (?,?) AND
        // item_list_salespoint."live" = ?, with args x, y, then the boolean argument.
        return new NamedList(expr, args);
    }

    /**
     * Returns every matching row mapped through readItem, with total equal to the number of items.
     * No parameter is validated here. Only failures inside the read loop are wrapped in
     * AppException; a failure from query propagates as thrown.
     */
    public final QueryResult queryItems(FieldSelection fields, SortOrder sort, TypedFilter filter) throws AppException {
        System.currentTimeMillis();

        Cursor cursor = null;

        try {
            // skip is 0, so every row from the first onward passes the n >= skip test.
            Integer skip = 0;
            String[] columns = this.projection(fields);
            NamedList selection_ = this.buildSelection(filter);
            String selection = selection_.name;
            String[] selectionArgs = selection_.items.toArray(new String[selection_.items.size()]);
            String orderBy = this.orderBy(sort);
            if (Log.isLoggable("SQLITE_RETRIEVE", Log.DEBUG)) {
                Arrays.toString(columns);
            }

            cursor = this.database.query("item_list_salespoint", columns, selection, selectionArgs, null, null, orderBy);
            int count = cursor.getCount();
            cursor.moveToFirst();
            // limit is the row count, so the loop runs to the end of the cursor and the list is
            // presized exactly.
            Integer limit = count;
            ArrayList items = new ArrayList(limit);

            try {
                for (int n = 0; !cursor.isAfterLast() && items.size() < limit; cursor.moveToNext()) {
                    if (n >= skip) {
                        items.add(readItem(cursor, fields));
                    }

                    ++n;
                }

                cursor.close();
                Integer total = count;
                ArrayList page = items;
                return new QueryResult(total, page);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            // The finally block closes the cursor on every exit, including when an exception is
            // thrown.
            if (cursor != null) {
                cursor.close();
            }

            if (Log.isLoggable("SQLITE_RETRIEVE", Log.INFO)) {
                System.currentTimeMillis();
            }

        }
    }
}
