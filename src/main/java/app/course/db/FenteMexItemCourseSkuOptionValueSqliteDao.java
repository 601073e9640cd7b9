/*
 * Reads rows of parked_bill_item_course_sku_option_value into entity objects through one entry
 * point, queryWithCount. It builds the column list with buildColumns, the WHERE text and its
 * positional arguments with buildSelection, and the ORDER BY text with buildOrderBy, then maps
 * each row with fromCursor. The same FieldSelection has to reach both buildColumns and fromCursor,
 * because a column is selected and read under the same FieldFilter.includes test, and id is always
 * selected and always read. The database handle is the only state kept between calls.
 */
package app.course.db;

import app.dal.criteria.OptionValueKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import zalladex.FenteMexItemCourseSkuOptionValueFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.dal.menu.entity.impl.DAOFenteMexItemCourseSkuOptionValueImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Maps rows of the parked_bill_item_course_sku_option_value table to
 * DAOFenteMexItemCourseSkuOptionValueImpl. The database is supplied by the caller, and this
 * class never opens it.
 */
public final class FenteMexItemCourseSkuOptionValueSqliteDao {
    /**
     * Log tag checked at DEBUG and INFO level inside queryWithCount.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    public final SQLiteDatabase database;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public FenteMexItemCourseSkuOptionValueSqliteDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Reads the id column unconditionally and every other column only when the selection includes
     * it, so the cursor must come from a query built with the same selection. Columns are found by
     * name, so their order in the cursor does not matter, and SQL NULL in any column gives a null
     * field.
     */
    public static DAOFenteMexItemCourseSkuOptionValueImpl fromCursor(Cursor cursor, FieldSelection fields) {
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));

        String idFenteMexItemCourseSku = FieldFilter.includes("idFenteMexItemCourseSku", fields) && !cursor.isNull(cursor.getColumnIndex("idFenteMexItemCourseSku"))
                ? cursor.getString(cursor.getColumnIndex("idFenteMexItemCourseSku")) : null;

        String idOptionValue = FieldFilter.includes("idOptionValue", fields) && !cursor.isNull(cursor.getColumnIndex("idOptionValue"))
                ? cursor.getString(cursor.getColumnIndex("idOptionValue")) : null;

        // The stored value is read as text and parsed into an exact decimal; text that is not a
        // number makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal price = FieldFilter.includes("price", fields) && !cursor.isNull(cursor.getColumnIndex("price")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("price"))) : null;

        // Read through a helper by column name rather than by index.
        Long clock = FieldFilter.includes("clock", fields) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;

        // The stored value goes through a helper with a factor of 1000, and its result is taken as
        // epoch milliseconds by the Date constructor.
        Date lastUpdate = FieldFilter.includes("lastUpdate", fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;

        // Stored as an integer: 0 maps to false and any other value maps to true, for example 1 or
        // 2 both give true.
        Boolean live = FieldFilter.includes("live", fields) && !cursor.isNull(cursor.getColumnIndex("live")) ?
                Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("live")) != 0) : null;
        // clock, lastUpdate and live go in through the constructor, while the id, foreign keys and
        // price are assigned on the fields afterwards.
        DAOFenteMexItemCourseSkuOptionValueImpl entity = 
                new DAOFenteMexItemCourseSkuOptionValueImpl(clock, lastUpdate, live);
        
        entity.id = id;
        entity.idFenteMexItemCourseSku = idFenteMexItemCourseSku;
        entity.idOptionValue = idOptionValue;
        entity.price = price;
        return entity;
    }

    /**
     * Column names are qualified with the table name and double-quoted. The list starts from the
     * id column, and each optional column is appended only under the same includes test that
     * fromCursor uses to read it.
     */
    public final String[] buildColumns(FieldSelection fields) {
    	LinkedList list = androidx.compose.animation.ColumnListHelpers.listOfColumn("parked_bill_item_course_sku_option_value.\"id\"");
        if (FieldFilter.includes("idFenteMexItemCourseSku", fields)) {
            list.add("parked_bill_item_course_sku_option_value.\"idFenteMexItemCourseSku\"");
        }
        if (FieldFilter.includes("idOptionValue", fields)) {
            list.add("parked_bill_item_course_sku_option_value.\"idOptionValue\"");
        }
        if (FieldFilter.includes("price", fields)) {
            list.add("parked_bill_item_course_sku_option_value.\"price\"");
        }
        if (FieldFilter.includes("clock", fields)) {
            list.add("parked_bill_item_course_sku_option_value.\"clock\"");
        }
        if (FieldFilter.includes("lastUpdate", fields)) {
            list.add("parked_bill_item_course_sku_option_value.\"lastUpdate\"");
        }
        if (FieldFilter.includes("live", fields)) {
            list.add("parked_bill_item_course_sku_option_value.\"live\"");
        }
        return (String[]) list.toArray(new String[list.size()]);
    }

    /**
     * Joins the sort keys with commas in the SortOrder's key order, and each key is quoted and
     * qualified with the table name. Only an Integer value of -1 adds DESC, and any other value
     * leaves SQLite's default ascending order. For keys price=-1 and clock=1 the result is price
     * DESC followed by clock, both table-qualified. A null or empty SortOrder gives an empty
     * string.
     */
    public final String buildOrderBy(SortOrder sortOrder) {
        String result = "";
        if (sortOrder != null && sortOrder.size() > 0) {
            boolean isFirst = true;
            for (String key : sortOrder.keySet()) {
                if (!isFirst) {
                    result = StringUtils2.concat(result, ", ");
                }
                result = android.support.v4.media.StringConcatHelpers.concat(result, "parked_bill_item_course_sku_option_value.\"", key, "\"");
                // The instanceof test comes first, so a value of another type, such as Long -1,
                // sorts ascending.
                if ((sortOrder.get(key) instanceof Integer) && sortOrder.get(key).equals(-1)) {
                    result = StringUtils2.concat(result, " DESC");
                }
                isFirst = false;
            }
        }
        return result;
    }

    /**
     * Builds the WHERE text and a list of arguments whose order matches the ? placeholders left to
     * right. A null key or an empty filter gives an empty predicate and no arguments. For example,
     * ids {a, b} with live set gives an id IN (?,?) condition followed by AND and a live = ?
     * condition, with three arguments.
     */
    public final NamedList buildSelection(OptionValueKeys keys) {
    	LinkedList conditions = new LinkedList();
        String predicate = "";
        if (keys != null) {
            // The keys must be a FenteMexItemCourseSkuOptionValueFilter; any other
            // OptionValueKeys type fails here with a ClassCastException.
            FenteMexItemCourseSkuOptionValueFilter filter = (FenteMexItemCourseSkuOptionValueFilter) keys;
            // predicateStarted records whether an earlier condition was written, so " AND " is put
            // only between conditions.
            if (!filter.isEmpty()) {
                boolean predicateStarted = false;
                if (filter.ids != null) {
                    predicateStarted = true;
                    if (filter.ids.length == 0) {
                        // an empty list matches nothing
                        predicate = StringUtils2.concat(predicate, "0=1");
                    } else {
                        predicate = StringUtils2.concat(predicate, "parked_bill_item_course_sku_option_value.\"id\" IN (");
                        // Each pass writes one ? placeholder, with a comma before every one after
                        // the first. The update step hands the current id, the argument list, the
                        // index and a step of 1 to a helper whose return value becomes the next
                        // index.
                        for (int i = 0; i < filter.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ids[i], conditions, i, 1)) {
                            if (i > 0) {
                                predicate = StringUtils2.concat(predicate, ",");
                            }
                            predicate = StringUtils2.concat(predicate, "?");
                        }
                        predicate = StringUtils2.concat(predicate, ")");
                    }
                }
                // Written the same way as the id block, with an empty array again giving 0=1.
                if (filter.idFenteMexItemCourseSkus != null) {
                    if (predicateStarted) {
                        predicate = StringUtils2.concat(predicate, " AND ");
                    }
                    predicateStarted = true;
                    if (filter.idFenteMexItemCourseSkus.length == 0) {
                        predicate = StringUtils2.concat(predicate, "0=1");
                    } else {
                        predicate = StringUtils2.concat(predicate, "parked_bill_item_course_sku_option_value.\"idFenteMexItemCourseSku\" IN (");
                        for (int i = 0; i < filter.idFenteMexItemCourseSkus.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.idFenteMexItemCourseSkus[i], conditions, i, 1)) {
                            if (i > 0) {
                                predicate = StringUtils2.concat(predicate, ",");
                            }
                            predicate = StringUtils2.concat(predicate, "?");
                        }
                        predicate = StringUtils2.concat(predicate, ")");
                    }
                }
                if (filter.idOptionValues != null) {
                    if (predicateStarted) {
                        predicate = StringUtils2.concat(predicate, " AND ");
                    }
                    predicateStarted = true;
                    if (filter.idOptionValues.length == 0) {
                        predicate = StringUtils2.concat(predicate, "0=1");
                    } else {
                        predicate = StringUtils2.concat(predicate, "parked_bill_item_course_sku_option_value.\"idOptionValue\" IN (");
                        for (int i = 0; i < filter.idOptionValues.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.idOptionValues[i], conditions, i, 1)) {
                            if (i > 0) {
                                predicate = StringUtils2.concat(predicate, ",");
                            }
                            predicate = StringUtils2.concat(predicate, "?");
                        }
                        predicate = StringUtils2.concat(predicate, ")");
                    }
                }
                // live and local are bound as arguments through a boolean helper instead of being
                // written into the SQL text.
                if (filter.live != null) {
                    if (predicateStarted) {
                        predicate = StringUtils2.concat(predicate, " AND ");
                    }
                    predicateStarted = true;
                    predicate = StringUtils2.concat(predicate, "parked_bill_item_course_sku_option_value.\"live\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(filter.live, conditions);
                }
                if (filter.local != null) {
                    if (predicateStarted) {
                        predicate = StringUtils2.concat(predicate, " AND ");
                    }
                    predicateStarted = true;
                    predicate = StringUtils2.concat(predicate, "parked_bill_item_course_sku_option_value.\"local\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(filter.local, conditions);
                }
                // clockGreaterThan and sinceClock each add their own strict clock > ? condition,
                // so when both are set a row must exceed both values.
                if (filter.clockGreaterThan != null) {
                    if (predicateStarted) {
                        predicate = StringUtils2.concat(predicate, " AND ");
                    }
                    predicateStarted = true;
                    predicate = StringUtils2.concat(predicate, "parked_bill_item_course_sku_option_value.\"clock\" > ?");
                    conditions.add(String.valueOf(filter.clockGreaterThan));
                }
                if (filter.sinceClock != null) {
                    if (predicateStarted) {
                        predicate = StringUtils2.concat(predicate, " AND ");
                    }
                    predicateStarted = true;
                    predicate = StringUtils2.concat(predicate, "parked_bill_item_course_sku_option_value.\"clock\" > ?");
                    conditions.add(String.valueOf(filter.sinceClock));
                }
                // Inclusive upper bound, so with sinceClock 10 and clockUpTo 20, clock values 11
                // to 20 match.
                if (filter.clockUpTo != null) {
                    if (predicateStarted) {
                        predicate = StringUtils2.concat(predicate, " AND ");
                    }
                    predicateStarted = true;
                    predicate = StringUtils2.concat(predicate, "parked_bill_item_course_sku_option_value.\"clock\" <= ?");
                    conditions.add(String.valueOf(filter.clockUpTo));
                }
                // This is the last condition, so predicateStarted is not needed after it.
                if (filter.clock != null) {
                    if (predicateStarted) {
                        predicate = StringUtils2.concat(predicate, " AND ");
                    }
                    predicate = StringUtils2.concat(predicate, "parked_bill_item_course_sku_option_value.\"clock\" = ?");
                    conditions.add(String.valueOf(filter.clock));
                }
            }
        }
        // The NamedList carries the predicate as its name and the arguments as its items, which
        // queryWithCount reads back out.
        return new NamedList(predicate, conditions);
    }

    /**
     * Returns every matching row, with no paging, together with the total row count. Exceptions
     * raised while reading rows are wrapped in AppException, but those thrown while building the
     * query or running database.query propagate unwrapped.
     */
    public final QueryResult queryWithCount(FieldSelection fields, SortOrder sortOrder, FenteMexItemCourseSkuOptionValueFilter keys) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        try {
            int idx = 0;
            // The offset stays 0, so the idx >= offset test keeps every row from the first.
            Integer offset = Integer.valueOf(idx);
            String[] columns = buildColumns(fields);
            NamedList selection = buildSelection(keys);
            String selectionString = selection.name;
            String[] args = selection.items.toArray(new String[selection.items.size()]);
            String orderBy = buildOrderBy(sortOrder);
            if (android.util.Log.isLoggable(TAG, android.util.Log.DEBUG)) {
                Arrays.toString(columns);
            }
            // The group-by and having arguments are null, and the selection arguments are bound in
            // the order buildSelection produced them.
            cursor = database.query("parked_bill_item_course_sku_option_value", columns, selectionString, args, null, null, orderBy);
            // getCount gives the number of matching rows; it sizes the list and caps the loop, and
            // it is returned as the result's count.
            Integer count = Integer.valueOf(cursor.getCount());
            cursor.moveToFirst();
            ArrayList items = new ArrayList(count.intValue());
            try {
                // Stops at the end of the cursor or once count items are collected. With zero
                // rows, moveToFirst leaves the cursor after the last row, so the loop does not run
                // and an empty list is returned.
                while (!cursor.isAfterLast() && items.size() < count.intValue()) {
                    if (idx >= offset.intValue()) {
                        items.add(fromCursor(cursor, fields));
                    }
                    ++idx;
                    cursor.moveToNext();
                }
                cursor.close();
                return new QueryResult(count, items);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            // Closes the cursor on every exit path, including when database.query or the row
            // mapping throws.
            if (cursor != null) {
                cursor.close();
            }
            if (android.util.Log.isLoggable(TAG, android.util.Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
