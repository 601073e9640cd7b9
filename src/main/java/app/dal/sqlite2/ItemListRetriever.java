/*
 * Reads rows of the item_list SQLite table into DAOItemListImpl objects and returns a total count
 * plus a page of items. queryItems drives the path. projection picks the columns from the
 * FieldSelection, buildSelection turns the SettingFilter into a WHERE body with positional ?
 * arguments, and orderBy turns the SortOrder into an ORDER BY body. After SQLiteDatabase.query
 * runs, each row goes through readItem. projection and readItem must receive the same
 * FieldSelection, because readItem only touches columns that projection asked for. The only state
 * is the database handle given to the constructor.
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

import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import app.criteria.impl.SettingFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.criteria.ItemListSelection;

public final class ItemListRetriever {
    public static final String TAG = "SQLITE_RETRIEVE";
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Handle used by every query; the constructor assigns it and it is never replaced.
     */
    public final SQLiteDatabase database;

    public ItemListRetriever(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Maps the cursor's current row to an item without moving the cursor. The id is always read.
     * Every other column is read only when FieldFilter reports it requested and the stored value
     * is not SQL NULL; otherwise the field stays null. A null field can therefore mean either that
     * the column was not asked for or that it was stored as NULL.
     */
    public static DAOItemListImpl readItem(Cursor cursor, FieldSelection fields) {
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        String description = FieldFilter.isRequested("description", fields) && !cursor.isNull(cursor.getColumnIndex("description")) ? cursor.getString(cursor.getColumnIndex("description")) : null;
        String externalId = FieldFilter.isRequested("externalId", fields) && !cursor.isNull(cursor.getColumnIndex("externalId")) ? cursor.getString(cursor.getColumnIndex("externalId")) : null;
        // Booleans are stored as integers: any nonzero value reads as true, and 0 reads as false.
        Boolean lockedPrices = FieldFilter.isRequested("lockedPrices", fields) && !cursor.isNull(cursor.getColumnIndex("lockedPrices")) ? cursor.getInt(cursor.getColumnIndex("lockedPrices")) != 0 : null;
        Long clock = FieldFilter.isRequested("clock", fields) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        // DatabaseHelpers.readScaledLong is given a scale of 1000. ItemListSalesPointUpdater
        // writes its lastUpdate column as getTime() / 1000, so 1,700,500 ms is stored there as
        // 1700.
        java.util.Date lastUpdate = FieldFilter.isRequested("lastUpdate", fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new java.util.Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
        Boolean live = FieldFilter.isRequested("live", fields) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
        // clock, lastUpdate and live go through the constructor; the other fields are assigned
        // directly afterwards.
        DAOItemListImpl item = new DAOItemListImpl(clock, lastUpdate, live);
        item.id = id;
        item.description = description;
        item.externalId = externalId;
        item.lockedPrices = lockedPrices;
        return item;
    }

    /**
     * Builds the column array passed to query. The id column always comes first, since readItem
     * reads it unconditionally. Each optional column is added only if requested, in a fixed order,
     * qualified with the table and double-quoted. Example: requesting only description and live
     * gives item_list."id", item_list."description", item_list."live".
     */
    public final String[] projection(FieldSelection fields) {
        LinkedList cols = androidx.compose.animation.ColumnListHelpers.listOfColumn("item_list.\"id\"");
        if (FieldFilter.isRequested("description", fields)) {
            cols.add("item_list.\"description\"");
        }
        if (FieldFilter.isRequested("externalId", fields)) {
            cols.add("item_list.\"externalId\"");
        }
        if (FieldFilter.isRequested("lockedPrices", fields)) {
            cols.add("item_list.\"lockedPrices\"");
        }
        if (FieldFilter.isRequested("clock", fields)) {
            cols.add("item_list.\"clock\"");
        }
        if (FieldFilter.isRequested("lastUpdate", fields)) {
            cols.add("item_list.\"lastUpdate\"");
        }
        if (FieldFilter.isRequested("live", fields)) {
            cols.add("item_list.\"live\"");
        }
        return (String[]) cols.toArray(new String[cols.size()]);
    }

    /**
     * Builds an ORDER BY body from the SortOrder keys, in the order its keySet iterator yields
     * them, separated by commas. A value that is the Integer -1 adds DESC. Any other value,
     * including a Long -1, adds nothing, which SQLite treats as ascending. Example: description to
     * -1 and clock to 1 gives item_list."description" DESC, item_list."clock". A null or empty
     * SortOrder gives an empty string, and query then adds no ORDER BY.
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

                // The property name is placed between the quotes exactly as given, so it must
                // match an item_list column name.
                sql = android.support.v4.media.StringConcatHelpers.concat(sql, "item_list.\"", prop, "\"");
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
     * Turns the filter into a WHERE body plus a list of string arguments, one per ? in placeholder
     * order. The parameter is cast to SettingFilter, so another ItemListSelection implementation
     * fails with ClassCastException. Each non-null criterion adds one clause, and hasCriteria
     * decides whether AND goes in front of it. A null or empty filter returns an empty expression
     * with no arguments, and query then adds no WHERE.
     */
    public final NamedList buildSelection(ItemListSelection filter_) {
        SettingFilter filter = (SettingFilter) filter_;
        String expr = "";
        LinkedList args = new LinkedList();
        boolean hasCriteria = false;
        if (filter != null && !filter.isEmpty()) {
            int i;
            if (filter.ids != null) {
                // An empty id array means match nothing: 0=1 is always false, whereas leaving out
                // the clause would match every row.
                if (filter.ids.length == 0) {
                    expr = "0=1";
                } else {
                    expr = "item_list.\"id\" IN (";

                    // The loop's step is the helper call, which is given the current id, args, i
                    // and 1; its return value becomes the next i. Each pass writes one ?, with
                    // commas between them, so ids {a, b} give item_list."id" IN (?,?).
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

            // names are matched against the externalId column. As with ids, an empty array adds
            // the always-false 0=1.
            if (filter.names != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                if (filter.names.length == 0) {
                    expr = StringUtils2.concat(expr, "0=1");
                } else {
                    expr = StringUtils2.concat(expr, "item_list.\"externalId\" IN (");

                    for (i = 0; i < filter.names.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.names[i], args, i, 1)) {
                        if (i > 0) {
                            expr = StringUtils2.concat(expr, ",");
                        }

                        expr = StringUtils2.concat(expr, "?");
                    }

                    expr = StringUtils2.concat(expr, ")");
                }

                hasCriteria = true;
            }

            // active is compared with the live column, and hidden below is compared with
            // lockedPrices. In both cases MixedOutlines.addBooleanArgument produces the argument.
            if (filter.active != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "item_list.\"live\" = ?");
                MixedOutlines.addBooleanArgument(filter.active, args);
                hasCriteria = true;
            }

            if (filter.hidden != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "item_list.\"lockedPrices\" = ?");
                MixedOutlines.addBooleanArgument(filter.hidden, args);
                hasCriteria = true;
            }

            // filter.value is cast to Date and compared for equality with lastUpdate. Its argument
            // is built with a scale of 1000, the same factor readItem uses when reading the
            // column.
            if ((Date) filter.value != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "item_list.\"lastUpdate\" = ?");
                j.addDateArgument((Date) filter.value, 1000L, args);
                hasCriteria = true;
            }

            // Each of the four clock criteria compares clock with the value in String form, using
            // the operator written in its own clause.
            if (filter.since != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "item_list.\"clock\" > ?");
                args.add(String.valueOf(filter.since));
                hasCriteria = true;
            }

            if (filter.until != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "item_list.\"clock\" > ?");
                args.add(String.valueOf(filter.until));
                hasCriteria = true;
            }

            if (filter.from != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "item_list.\"clock\" <= ?");
                args.add(String.valueOf(filter.from));
                hasCriteria = true;
            }

            // Being the final clause, this one has no later clause that would read hasCriteria.
            if (filter.to != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "item_list.\"clock\" = ?");
                args.add(String.valueOf(filter.to));
            }
        }

        // Example: ids {a}, active set and since 5 give item_list."id" IN (?) AND item_list."live"
        // = ? AND item_list."clock" > ?, with args a, the boolean argument, then "5".
        return new NamedList(expr, args);
    }

    /**
     * Runs the query and returns the total number of matching rows together with at most limit
     * items built by readItem. A null limit means every row; a zero or negative limit throws
     * AppException before any query runs. total is the full match count, not the page size: 50
     * matching rows with limit 10 give total 50 and 10 items.
     */
    public final QueryResult queryItems(Integer limit, FieldSelection fields, SortOrder sort, SettingFilter filter) throws AppException {
        System.currentTimeMillis();

        Cursor cursor = null;

        try {
            if (limit != null && limit <= 0) {
                throw new AppException("Invalid limit parameter!");
            } else {
                // skip stays 0, so the n >= skip test passes on every row and reading starts at
                // the first one.
                Integer skip = 0;
                String[] columns = this.projection(fields);
                NamedList selection_ = this.buildSelection(filter);
                String selection = selection_.name;
                String[] selectionArgs = selection_.items.toArray(new String[selection_.items.size()]);
                String orderBy = this.orderBy(sort);
                if (Log.isLoggable("SQLITE_RETRIEVE", Log.DEBUG)) {
                    Arrays.toString(columns);
                }

                // Only failures inside the read loop below are wrapped in AppException. A failure
                // from query itself leaves the method as thrown, after the finally block has run.
                cursor = this.database.query("item_list", columns, selection, selectionArgs, null, null, orderBy);
                int count = cursor.getCount();
                // On an empty result, moveToFirst fails and isAfterLast is true, so the loop never
                // runs and the result is total 0 with no items.
                cursor.moveToFirst();
                if (limit == null) {
                    limit = count;
                }

                ArrayList items = new ArrayList(limit);

                try {
                    // The loop ends at whichever comes first: the end of the cursor or limit items
                    // collected.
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
            }
        } finally {
            // The finally block closes the cursor on every exit, including when an exception is
            // thrown; the invalid-limit path reaches it with cursor still null.
            if (cursor != null) {
                cursor.close();
            }

            if (Log.isLoggable("SQLITE_RETRIEVE", Log.INFO)) {
                System.currentTimeMillis();
            }
        }

    }
}
