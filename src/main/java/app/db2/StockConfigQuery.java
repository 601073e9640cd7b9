/*
 * Reads rows of the stock_config table into DAOStockConfigImpl records, in the same way and with
 * the same steps as DepartmentQuery. query builds the column list from a FieldSelection, a WHERE
 * clause with bound arguments from a ScopeFilter, and an ORDER BY from a SortOrder, then converts
 * each row with readStockConfig. The FieldSelection given to projection must also be given to
 * readStockConfig, since unselected fields are not read.
 */
package app.db2;

import app.criteria.SkuUpdateColumns;
import app.criteria.impl.ScopeFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAOStockConfigImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

public final class StockConfigQuery  {
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Database supplied by the caller. It is used for queries here and is never closed by this
     * class.
     */
    public final SQLiteDatabase database;

    public StockConfigQuery(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Converts the cursor's current row without moving the cursor. A field that is unselected or
     * holds SQL NULL stays null.
     */
    public static DAOStockConfigImpl readStockConfig(Cursor cursor, FieldSelection select) {
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        // The selection test runs first, so getColumnIndex is never called for a column that
        // projection left out.
        String idSku = FieldFilter.isSelected("idSku", select) && !cursor.isNull(cursor.getColumnIndex("idSku")) ? cursor.getString(cursor.getColumnIndex("idSku")) : null;
        // Parsed from text, so stored text that is not a valid decimal throws
        // NumberFormatException.
        BigDecimal warningLevel = FieldFilter.isSelected("warningLevel", select) && !cursor.isNull(cursor.getColumnIndex("warningLevel")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("warningLevel"))) : null;
        Long clock = FieldFilter.isSelected("clock", select) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        // Date(long) takes milliseconds, and the helper converts the stored value with a factor of
        // 1000.
        Date lastUpdate = FieldFilter.isSelected("lastUpdate", select) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
        Boolean live = FieldFilter.isSelected("live", select) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
        DAOStockConfigImpl record;
        // Only clock, lastUpdate and live go through the constructor. The other three fields are
        // set directly below, so a change to that constructor leaves those assignments untouched.
        record = new DAOStockConfigImpl(
                /*'clock'*/clock,
                /*'lastUpdate'*/lastUpdate,
                /*'live'*/live);
        record.id = id;
        record.idSku = idSku;
        record.warningLevel = warningLevel;

        return record;
    }

    /**
     * The id column is always included. Other columns are added only when selected, each qualified
     * with the table name and quoted.
     */
    public final String[] projection(FieldSelection fields) {
        LinkedList<String> l = androidx.compose.animation.ColumnListHelpers.listOfColumn("stock_config.\"id\"");
        if (FieldFilter.isSelected("idSku", fields)) {
            l.add("stock_config.\"idSku\"");
        }
        if (FieldFilter.isSelected("warningLevel", fields)) {
            l.add("stock_config.\"warningLevel\"");
        }
        if (FieldFilter.isSelected("clock", fields)) {
            l.add("stock_config.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fields)) {
            l.add("stock_config.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fields)) {
            l.add("stock_config.\"live\"");
        }
        String[] projection = l.toArray(new String[l.size()]);
        return projection;
    }

    /**
     * Builds the ORDER BY from the keys in keySet order. An Integer -1 adds DESC, and any other
     * value sorts ascending. A null or empty SortOrder gives "".
     */
    public final String orderBy(SortOrder sort) {
        String order = "";
        if (sort != null && sort.size() > 0) {
            boolean firstSort = true;
            for (String k : sort.keySet()) {
                if (!firstSort) {
                    order = StringUtils2.concat(order, ", ");
                }
                // The key is inserted between the quotes as it is, so keys must be stock_config
                // column names.
                order = android.support.v4.media.StringConcatHelpers.concat(order, "stock_config.\"", k, "\"");
                if (sort.get(k) instanceof Integer && sort.get(k).equals(-1)) {
                    order = StringUtils2.concat(order, " DESC");
                }
                firstSort = false;
            }
        }
        return order;
    }

    /**
     * Returns the WHERE string with its positional arguments. Each condition pushes its values in
     * the same order as its placeholders. A null or empty filter gives "" and no arguments.
     */
    public final NamedList buildSelection(SkuUpdateColumns selection) {
        LinkedList<String> items = new LinkedList<String>();
        String name = "";
        // A SkuUpdateColumns that is not a ScopeFilter throws ClassCastException. A null passes
        // and is caught by the check below.
        ScopeFilter s = (ScopeFilter)selection;
        if (s != null && !s.isEmpty()) {
            boolean or = false;
            if (s.ids != null) {
                // An empty array gives 0=1, so no row matches, instead of an empty IN list.
                if (s.ids.length == 0) {
                    name = "0=1";
                } else {
                    name = "stock_config.\"id\" IN (";
                    // The helper gets the id and the argument list, and its return becomes the
                    // next index. One ? is written per pass, so two ids give IN (?,?).
                    for (int i = 0; i < s.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(s.ids[i], items, i, 1)) {
                        if (i > 0) {
                            name = StringUtils2.concat(name, ",");
                        }
                        name = StringUtils2.concat(name, "?");
                    }
                    name = StringUtils2.concat(name, ")");
                }
                or = true;
            }
            // The values in names filter the idSku column, with the same empty-array and
            // placeholder rules as ids.
            if (s.names != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                if (s.names.length == 0) {
                    name = StringUtils2.concat(name, "0=1");
                } else {
                    name = StringUtils2.concat(name, "stock_config.\"idSku\" IN (");
                    for (int i = 0; i < s.names.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(s.names[i], items, i, 1)) {
                        if (i > 0) {
                            name = StringUtils2.concat(name, ",");
                        }
                        name = StringUtils2.concat(name, "?");
                    }
                    name = StringUtils2.concat(name, ")");
                }
                or = true;
            }
            if (s.active != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                name = StringUtils2.concat(name, "stock_config.\"live\" = ?");
                // The boolean is turned into an argument by the helper, not by String.valueOf.
                androidx.collection.MixedOutlines.addBooleanArgument(s.active, items);
                or = true;
            }
            // Each clock bound adds one comparison and one argument, and all the bounds that are
            // set are joined with AND.
            if (s.since != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                name = StringUtils2.concat(name, "stock_config.\"clock\" > ?");
                items.add(String.valueOf(s.since));
                or = true;
            }
            if (s.until != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                name = StringUtils2.concat(name, "stock_config.\"clock\" > ?");
                items.add(String.valueOf(s.until));
                or = true;
            }
            if (s.from != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                name = StringUtils2.concat(name, "stock_config.\"clock\" <= ?");
                items.add(String.valueOf(s.from));
                or = true;
            }
            if (s.to != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                name = StringUtils2.concat(name, "stock_config.\"clock\" = ?");
                items.add(String.valueOf(s.to));
            }
        }
        return new NamedList(name, items);
    }

    /**
     * Runs the query and reads every row. With skip fixed at 0 and count equal to the row total,
     * each matching row becomes a record. Failures while reading are wrapped in AppException, and
     * the finally block closes the cursor on every path.
     */
    public final QueryResult query(FieldSelection select, SortOrder orderBy, final ScopeFilter selection)
            throws AppException {
        long t0 = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            Integer skip = 0;
            String[] projection = projection(select);
            final NamedList ns = buildSelection(selection);
            String where = ns.name;
            LinkedList<String> items = ns.items;
            String[] whereArgs = items.toArray(new String[items.size()]);
            String groupBy = null;
            String having = null;
            String order = orderBy(orderBy);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(projection);
            }
            // The table name is written here as a literal, and it must match the prefix used in
            // projection, orderBy and buildSelection.
            cursor = database.query("stock_config",
                    projection, where, whereArgs,
                    groupBy, having, order);
            int total = cursor.getCount();
            // For an empty result moveToFirst returns false and isAfterLast is already true, so
            // the loop is skipped and the list is empty.
            cursor.moveToFirst();
            Integer count = total;
            List<DAOStockConfigImpl> elements = new ArrayList(count);
            try {
                int i = 0;
                while (!cursor.isAfterLast() && elements.size() < count) {
                    if (i >= skip) {
                        DAOStockConfigImpl value = readStockConfig(cursor, select);
                        elements.add(value);
                    }
                    i++;
                    cursor.moveToNext();
                }
                cursor.close();
            } catch (Throwable t) {
                throw new AppException(t);
            }
            return new QueryResult(total, elements);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                long t1 = System.currentTimeMillis();
            }
        }
    }
}
