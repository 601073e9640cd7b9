package app.database2;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Projection;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderItemOptionValueImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Reads rows of table_order_item_option_value into DAOOrderItemOptionValueImpl objects. The
 * projection, where clause and order-by text are built from the caller's field selection, filter
 * and sort order.
 */
public final class OrderItemOptionValueDao2 {
    public static final String TAG = "SQLITE_RETRIEVE";

    public SQLiteDatabase database;

    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    // Convert columns of the cursor into a new DAOOrderItemOptionValueImpl instance. Requested columns were selected by the
    // caller, this method must be aware of that.
    public static DAOOrderItemOptionValueImpl readOrderItemOptionValue(Cursor cursor, FieldSelection fields) {
        // The id column is read without checking the selection because buildProjection always adds
        // it.
        String id = cursor.isNull(cursor.getColumnIndex("id")) ?
                null : cursor.getString(cursor.getColumnIndex("id"));
        // The selection is checked before the cursor because getColumnIndex returns -1 for a
        // column left out of the projection. The && stops isNull and getString from ever being
        // called with that index.
        String idOrderItem = (FieldFilter.isSelected("idOrderItem", fields) && !cursor.isNull(cursor.getColumnIndex("idOrderItem"))) ?
                cursor.getString(cursor.getColumnIndex("idOrderItem")) : null;
        String idOptionValue = (FieldFilter.isSelected("idOptionValue", fields) && !cursor.isNull(cursor.getColumnIndex("idOptionValue"))) ?
                cursor.getString(cursor.getColumnIndex("idOptionValue")) : null;
        // Price is parsed from its text form into an exact decimal. Text that is not a number
        // throws here, and queryPage reports that as an AppException.
        BigDecimal price = (FieldFilter.isSelected("price", fields) && !cursor.isNull(cursor.getColumnIndex("price"))) ?
                new BigDecimal(cursor.getString(cursor.getColumnIndex("price"))) : null;
        BigDecimal percentage = (FieldFilter.isSelected("percentagePrice", fields) && !cursor.isNull(cursor.getColumnIndex("percentagePrice"))) ?
                new BigDecimal(cursor.getString(cursor.getColumnIndex("percentagePrice"))) : null;
        Long clock = (FieldFilter.isSelected("clock", fields) && !cursor.isNull(cursor.getColumnIndex("clock"))) ?
                androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        Date lastUpdate = (FieldFilter.isSelected("lastUpdate", fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) ?
                new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
        // Any nonzero stored integer means true. A NULL or unselected column gives null, not
        // false.
        Boolean live = (FieldFilter.isSelected("live", fields) && !cursor.isNull(cursor.getColumnIndex("live"))) ?
                Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("live")) != 0) : null;

        // clock, lastUpdate and live go through the constructor, while the rest are plain fields.
        // Any field that was not selected stays null.
        DAOOrderItemOptionValueImpl item = new DAOOrderItemOptionValueImpl(clock, lastUpdate, live);
        item.id = id;

        item.idOrderItem = idOrderItem;
        item.idOptionValue = idOptionValue;
        item.price = price;
        item.percentagePrice = percentage;

        return item;
    }

    /**
     * Build projection from requested field set. The id column is always included.
     *
     * @param fields The field selection to build projection from.
     * @return An array of columns, to be used with the query.
     */
    public final String[] buildProjection(FieldSelection fields) {
        // The field names checked here must match the ones readOrderItemOptionValue checks. Column
        // order does not matter because the reader looks columns up by name.
        LinkedList<String> projection = androidx.compose.animation.ColumnListHelpers.listOfColumn("table_order_item_option_value.\"id\"");
        if (FieldFilter.isSelected("idOrderItem", fields)) {
            projection.add("table_order_item_option_value.\"idOrderItem\"");
        }
        if (FieldFilter.isSelected("idOptionValue", fields)) {
            projection.add("table_order_item_option_value.\"idOptionValue\"");
        }
        if (FieldFilter.isSelected("price", fields)) {
            projection.add("table_order_item_option_value.\"price\"");
        }
        if (FieldFilter.isSelected("percentagePrice", fields)) {
            projection.add("table_order_item_option_value.\"percentagePrice\"");
        }
        if (FieldFilter.isSelected("clock", fields)) {
            projection.add("table_order_item_option_value.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fields)) {
            projection.add("table_order_item_option_value.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fields)) {
            projection.add("table_order_item_option_value.\"live\"");
        }
        return projection.toArray(new String[projection.size()]);
    }

    /**
     * Build the order by part of the query. An empty order list results in an empty order by clause, in fact it is not
     * actually required.
     *
     * @param order Specifies the ordering for the result. Keys are column names; a key whose value is the Integer -1
     *              is sorted in descending order, otherwise in ascending order.
     * @return The ordered fields as a comma separated list of columns.
     */
    public final String buildOrderByClause(SortOrder order) {
        // With no ordering the result stays empty, and the query then has no ORDER BY and no
        // defined row order.
        String result = "";
        if (order != null && order.size() > 0) {
            boolean first = true;
            for (String key : order.keySet()) {
                if (!first) {
                    result = StringUtils2.concat(result, ", ");
                }
                // Keys are written into the SQL text rather than bound as arguments, so each key
                // must be a column name of this table.
                result = android.support.v4.media.StringConcatHelpers.concat(result, "table_order_item_option_value.\"", key, "\"");
                // Only an Integer equal to -1 gives DESC. A Long -1 or any other value sorts
                // ascending. For example, {clock: -1, price: 1} gives
                // table_order_item_option_value."clock" DESC,
                // table_order_item_option_value."price".
                if (order.get(key) instanceof Integer && order.get(key).equals(-1)) {
                    result = StringUtils2.concat(result, " DESC");
                }
                first = false;
            }
        }
        return result;
    }

    /**
     * Build the where component of the query string, from the provided query object.
     *
     * @param filter The filtering conditions.
     * @return A pair containing the query string and the argument list, needed by the android query function.
     */
    public final NamedList buildSelection(Projection filter) {
        LinkedList<String> argList = new LinkedList<>();
        String whereClause = "";
        if (filter != null) {
            // Projection carries the filter: names holds the order item ids, tags the option value
            // ids, minDate, maxDate, minCount and maxCount the four clock bounds, deleted live.
            Projection keys = filter;
            if (!keys.isEmpty()) {
                boolean where = false;
                if (keys.ids != null) {
                    // Build the IN query for IDs; if the list is empty, result is empty
                    if (keys.ids.length == 0) {
                        // An empty id array must match no rows, and "0=1" stands in for an IN ()
                        // list.
                        whereClause = "0=1";
                    } else {
                        whereClause = "table_order_item_option_value.\"id\" IN (";
                        // One "?" is written per id, so three ids give "id" IN (?,?,?). whereArgs
                        // must supply the values in the same order as the placeholders.
                        for (int i = 0; i < keys.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(keys.ids[i], argList, i, 1)) {
                            if (i > 0) {
                                whereClause = StringUtils2.concat(whereClause, ",");
                            }
                            whereClause = StringUtils2.concat(whereClause, "?");
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                    where = true;
                }
                if (keys.names != null) {
                    // All conditions are joined with AND, and `where` records whether an earlier
                    // condition was already written.
                    if (where) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    // Build the IN query for order item IDs; if the list is empty, result is empty
                    if (keys.names.length == 0) {
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    } else {
                        whereClause = StringUtils2.concat(whereClause, "table_order_item_option_value.\"idOrderItem\" IN (");
                        for (int i = 0; i < keys.names.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(keys.names[i], argList, i, 1)) {
                            if (i > 0) {
                                whereClause = StringUtils2.concat(whereClause, ",");
                            }
                            whereClause = StringUtils2.concat(whereClause, "?");
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                    where = true;
                }
                if (keys.tags != null) {
                    if (where) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    // Build the IN query for option value IDs; if the list is empty, result is empty
                    if (keys.tags.length == 0) {
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    } else {
                        whereClause = StringUtils2.concat(whereClause, "table_order_item_option_value.\"idOptionValue\" IN (");
                        for (int i = 0; i < keys.tags.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(keys.tags[i], argList, i, 1)) {
                            if (i > 0) {
                                whereClause = StringUtils2.concat(whereClause, ",");
                            }
                            whereClause = StringUtils2.concat(whereClause, "?");
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                    where = true;
                }
                // minClock and clockAfter both produce a strict "clock >" test. When both are set
                // both apply, so minClock 5 and clockAfter 8 keep only clock values above 8.
                if (keys.minDate != null) {
                    if (where) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, "table_order_item_option_value.\"clock\" > ?");
                    argList.add(String.valueOf(keys.minDate));
                    where = true;
                }
                if (keys.maxDate != null) {
                    if (where) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, "table_order_item_option_value.\"clock\" > ?");
                    argList.add(String.valueOf(keys.maxDate));
                    where = true;
                }
                // maxClock is inclusive, so minClock 5 with maxClock 9 keeps clocks 6 through 9.
                if (keys.minCount != null) {
                    if (where) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, "table_order_item_option_value.\"clock\" <= ?");
                    argList.add(String.valueOf(keys.minCount));
                    where = true;
                }
                if (keys.maxCount != null) {
                    if (where) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, "table_order_item_option_value.\"clock\" = ?");
                    argList.add(String.valueOf(keys.maxCount));
                    where = true;
                }
                // live is the last condition, so `where` is not updated after it.
                if (keys.deleted != null) {
                    if (where) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, "table_order_item_option_value.\"live\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(keys.deleted, argList);
                }
            }
        }
        // A null or empty filter leaves the clause empty, and the query then returns every row.
        return new NamedList(whereClause, argList);
    }

    /**
     * Execute a query on the database and read all the matching records, along with their total count.
     *
     * @param fields  The field selection to build projection from
     * @param order   Query ordering.
     * @param filter  The filling object contains all the parameters needed to create the where portion of the query
     *                along with its arguments
     * @return The records read, and the total count.
     * @throws AppException If reading the rows from the cursor fails
     */
    public final QueryResult queryPage(
            FieldSelection fields,
            SortOrder order,
            Projection filter) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        QueryResult result;
        try {
            // The offset is fixed at 0 and the limit equals the total count, so the loop reads
            // every matched row.
            Integer offset = 0;
            String[] columns = buildProjection(fields);
            NamedList selection = buildSelection(filter);
            String whereClause = selection.name;
            String[] whereArgs = selection.items.toArray(new String[selection.items.size()]);
            String orderBy = buildOrderByClause(order);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }
            cursor = database.query(
                    "table_order_item_option_value",   // The table to query
                    columns,                            // The columns to return
                    whereClause,                        // The columns for the WHERE clause
                    whereArgs,                          // The values for the WHERE clause
                    null,                               // don't group the rows
                    null,                               // don't filter by row groups
                    orderBy                             // The sort order
            );
            // The total row count is returned in the result and also sizes the item list.
            int count = cursor.getCount();
            cursor.moveToFirst();
            Integer limit = count;
            List<Object> items = new ArrayList<>(limit);
            try {
                for (int count2 = 0; !cursor.isAfterLast() && items.size() < limit; count2++) {
                    if (count2 >= offset) {
                        DAOOrderItemOptionValueImpl item = readOrderItemOptionValue(cursor, fields);
                        items.add(item);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                result = new QueryResult(count, items);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            // This closes the cursor when the query or the reading throws. On success it was
            // already closed before the result was built.
            if (cursor != null) cursor.close();
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
        return result;
    }
}
