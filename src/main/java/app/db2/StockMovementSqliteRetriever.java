/*
 * Reads stock-movement rows from the SQLite table stock_movement into DAOStockMovementImpl
 * objects, fetching only the columns a FieldSelection asks for. query drives the path:
 * buildColumns picks the projection, buildWhere turns a SearchFilter into a placeholder clause
 * plus a matching argument list, and buildOrderBy produces the sort text. It hands these to
 * SQLiteDatabase.query and maps each cursor row through readEntity. The same FieldSelection has to
 * reach both buildColumns and readEntity, because readEntity only reads the columns that
 * buildColumns put in the projection. The shared dateFormat both writes datetime filter values and
 * parses datetime column text, so filters and stored values use one text layout.
 */
package app.db2;

import app.criteria.PurchaseStockColumns;
import app.dao.AppException;
import app.dao.NamedList;
import model.MovementType;
import model.UserType;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.criteria.impl.SearchFilter;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAOStockMovementImpl;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class StockMovementSqliteRetriever {
    /**
     * Millisecond text layout used in both directions: buildWhere formats since/value dates with
     * it and __dateFormat_parse reads the datetime column with it. Stored text in another layout
     * reads back as null.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            Locale.ENGLISH);
    public static final String TAG = "SQLITE_RETRIEVE";
    /**
     * Handle supplied by the caller; the class never opens or closes it, so its lifetime belongs
     * to the caller.
     */
    public final SQLiteDatabase database;

    public StockMovementSqliteRetriever(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds one entity from the cursor's current row without moving the cursor. Any field left
     * out of the selection, or NULL in the row, stays null.
     */
    public static DAOStockMovementImpl readEntity(Cursor cur, FieldSelection fields)
    {
        // id is read whatever the selection says, matching buildColumns, which always puts id
        // first in the projection.
        String id = cur.isNull(cur.getColumnIndex("id")) ? null : cur.getString(cur.getColumnIndex("id"));
        String idStockStatus = FieldFilter.includes("idStockStatus", fields) && !cur.isNull(cur.getColumnIndex("idStockStatus")) ? cur.getString(cur.getColumnIndex("idStockStatus")) : null;
        String idUserApp = FieldFilter.includes("idUserApp", fields) && !cur.isNull(cur.getColumnIndex("idUserApp")) ? cur.getString(cur.getColumnIndex("idUserApp")) : null;
        Integer idUserFo = FieldFilter.includes("idUserFo", fields) && !cur.isNull(cur.getColumnIndex("idUserFo")) ? cur.getInt(cur.getColumnIndex("idUserFo")) : null;
        // Quantities and cost are read as text and parsed into BigDecimal, which keeps the exact
        // decimal digits. A value that is not a number throws NumberFormatException here.
        BigDecimal quantity = FieldFilter.includes("quantity", fields) && !cur.isNull(cur.getColumnIndex("quantity")) ? new BigDecimal(cur.getString(cur.getColumnIndex("quantity"))) : null;
        BigDecimal quantityDelta = FieldFilter.includes("quantityDelta", fields) && !cur.isNull(cur.getColumnIndex("quantityDelta")) ? new BigDecimal(cur.getString(cur.getColumnIndex("quantityDelta"))) : null;
        BigDecimal quantityDeltaSyncPending = FieldFilter.includes("quantityDeltaSyncPending", fields) && !cur.isNull(cur.getColumnIndex("quantityDeltaSyncPending")) ? new BigDecimal(cur.getString(cur.getColumnIndex("quantityDeltaSyncPending"))) : null;
        // Enum.valueOf needs the stored text to equal a constant name exactly; any other text
        // throws IllegalArgumentException, and query wraps that in AppException.
        MovementType movementType = FieldFilter.includes("movementType", fields) && !cur.isNull(cur.getColumnIndex("movementType")) ? MovementType.valueOf(cur.getString(cur.getColumnIndex("movementType"))) : null;
        UserType userType = FieldFilter.includes("userType", fields) && !cur.isNull(cur.getColumnIndex("userType")) ? UserType.valueOf(cur.getString(cur.getColumnIndex("userType"))) : null;
        // date and lastUpdate are stored as scaled longs; readScaledLong gets the column name and
        // a factor of 1000, and its result is used as the epoch-millisecond value of the Date.
        Date date = FieldFilter.includes("date", fields) && !cur.isNull(cur.getColumnIndex("date")) ? new Date(DatabaseHelpers.readScaledLong(cur, "date", 1000l)) : null;
        Date datetime = FieldFilter.includes("datetime", fields) && !cur.isNull(cur.getColumnIndex("datetime")) ? __dateFormat_parse(cur.getString(cur.getColumnIndex("datetime"))) : null;
        String note = FieldFilter.includes("note", fields) && !cur.isNull(cur.getColumnIndex("note")) ? cur.getString(cur.getColumnIndex("note")) : null;
        BigDecimal cost = FieldFilter.includes("cost", fields) && !cur.isNull(cur.getColumnIndex("cost")) ? new BigDecimal(cur.getString(cur.getColumnIndex("cost"))) : null;
        Long clock = FieldFilter.includes("clock", fields) && !cur.isNull(cur.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cur, "clock") : null;
        Date lastUpdate = FieldFilter.includes("lastUpdate", fields) && !cur.isNull(cur.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cur, "lastUpdate", 1000l)) : null;
        // SQLite has no boolean type, so any non-zero integer reads as true and 0 reads as false.
        Boolean live = FieldFilter.includes("live", fields) && !cur.isNull(cur.getColumnIndex("live")) ? Boolean.valueOf(cur.getInt(cur.getColumnIndex("live")) != 0) : null;
        // clock, lastUpdate and live go through the constructor, while the remaining fields are
        // plain public fields assigned after it.
        DAOStockMovementImpl object = new DAOStockMovementImpl(clock, lastUpdate, live);
        object.id = id;
        object.idStockStatus = idStockStatus;
        object.idUserApp = idUserApp;
        object.idUserFo = idUserFo;
        object.quantity = quantity;
        object.quantityDelta = quantityDelta;
        object.quantityDeltaSyncPending = quantityDeltaSyncPending;
        object.movementType = movementType;
        object.userType = userType;
        object.date = date;
        object.datetime = datetime;
        object.note = note;
        object.cost = cost;
        return object;
    }

    // Unparsable datetimes are read as null
    private static java.util.Date __dateFormat_parse(java.lang.String dateString) {
        // Catching the checked ParseException here keeps it out of the long conditional expression
        // in readEntity.
        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Returns table-qualified, double-quoted column names so they stay valid identifiers even when
     * a name clashes with an SQL keyword.
     */
    public final String[] buildColumns(FieldSelection fields) {
        // id is always the first column, so every row carries its key whatever the selection
        // leaves out.
        LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("stock_movement." + '"' + "id" + '"');
        if (FieldFilter.includes("idStockStatus", fields)) {
            columns.add("stock_movement." + '"' + "idStockStatus" + '"');
        }
        if (FieldFilter.includes("idUserApp", fields)) {
            columns.add("stock_movement." + '"' + "idUserApp" + '"');
        }
        if (FieldFilter.includes("idUserFo", fields)) {
            columns.add("stock_movement." + '"' + "idUserFo" + '"');
        }
        if (FieldFilter.includes("quantity", fields)) {
            columns.add("stock_movement." + '"' + "quantity" + '"');
        }
        if (FieldFilter.includes("quantityDelta", fields)) {
            columns.add("stock_movement." + '"' + "quantityDelta" + '"');
        }
        if (FieldFilter.includes("quantityDeltaSyncPending", fields)) {
            columns.add("stock_movement." + '"' + "quantityDeltaSyncPending" + '"');
        }
        if (FieldFilter.includes("movementType", fields)) {
            columns.add("stock_movement." + '"' + "movementType" + '"');
        }
        if (FieldFilter.includes("userType", fields)) {
            columns.add("stock_movement." + '"' + "userType" + '"');
        }
        if (FieldFilter.includes("date", fields)) {
            columns.add("stock_movement." + '"' + "date" + '"');
        }
        if (FieldFilter.includes("datetime", fields)) {
            columns.add("stock_movement." + '"' + "datetime" + '"');
        }
        if (FieldFilter.includes("note", fields)) {
            columns.add("stock_movement." + '"' + "note" + '"');
        }
        if (FieldFilter.includes("cost", fields)) {
            columns.add("stock_movement." + '"' + "cost" + '"');
        }
        if (FieldFilter.includes("clock", fields)) {
            columns.add("stock_movement." + '"' + "clock" + '"');
        }
        if (FieldFilter.includes("lastUpdate", fields)) {
            columns.add("stock_movement." + '"' + "lastUpdate" + '"');
        }
        if (FieldFilter.includes("live", fields)) {
            columns.add("stock_movement." + '"' + "live" + '"');
        }
        // The array order follows the fixed order of the checks above, not the order of the
        // selection; readEntity looks columns up by name, so order doesn't matter there.
        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Turns the sort map into an ORDER BY body with no ORDER BY keyword. A null or empty map gives
     * "".
     */
    public final String buildOrderBy(SortOrder sortBy) {
        String orderByStmt = "";
        if (sortBy != null && sortBy.size() > 0) {
            boolean firstElem = true;
            // Keys come out in the map's own iteration order, which sets the sort priority. Each
            // key is quoted and prefixed with the table name.
            for (String key : sortBy.keySet()) {
                if (!firstElem) {
                    orderByStmt = StringUtils2.concat(orderByStmt, ", ");
                }
                orderByStmt = android.support.v4.media.StringConcatHelpers.concat(orderByStmt, "stock_movement.\"", key, "\"");
                // Only an Integer -1 adds DESC; any other value, including a Long -1 or a string,
                // leaves the default ascending order. Example: {quantity: -1} gives
                // stock_movement."quantity" DESC.
                if (sortBy.get(key) instanceof Integer) {
                    if (sortBy.get(key).equals(-1)) {
                        orderByStmt = StringUtils2.concat(orderByStmt, " DESC");
                    }
                }
                firstElem = false;
            }
        }
        return orderByStmt;
    }

    /**
     * Builds a WHERE body with ? placeholders and a parallel list of argument strings. Each
     * placeholder is appended in the same step as its argument, so positions always line up. A
     * null or empty filter gives "" and no arguments.
     */
    public final NamedList buildWhere(PurchaseStockColumns criteria) {
        String whereStmt = "";
        LinkedList<String> whereParams = new LinkedList<>();
        // The parameter is cast straight to SearchFilter, so any other PurchaseStockColumns
        // implementation throws ClassCastException.
        SearchFilter filters = (SearchFilter) criteria;
        if (filters != null && !filters.isEmpty()) {
            // firstItem decides whether the next clause needs a leading " AND ", so clauses join
            // with AND whichever subset of filters is set.
            boolean firstItem = true;
            // An empty id list matches no rows ("0=1")
            if (filters.ids != null) {
                if (filters.ids.length == 0) {
                    whereStmt = "0=1";
                } else {
                    // One placeholder per id. Example: ids {"a","b"} gives stock_movement."id" IN
                    // (?,?) with arguments a, b.
                    whereStmt = "stock_movement." + '"' + "id" + '"' + " IN (";
                    // The loop step passes each element, the argument list and the index to
                    // addArgumentAndAdvance and takes the next index from its return value.
                    for (int i = 0; i < filters.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filters.ids[i], whereParams, i, 1)) {
                        if (i > 0) {
                            whereStmt = StringUtils2.concat(whereStmt, ",");
                        }
                        whereStmt = StringUtils2.concat(whereStmt, "?");
                    }
                    whereStmt = StringUtils2.concat(whereStmt, ")");
                }
                firstItem = false;
            }
            // A null array adds no clause, while an empty array (below) adds 0=1, which matches
            // nothing; the three list filters that follow share this rule.
            if (filters.names != null) {
                if (!firstItem) {
                    whereStmt = StringUtils2.concat(whereStmt, " AND ");
                }
                if (filters.names.length == 0) {
                    whereStmt = StringUtils2.concat(whereStmt, "0=1");
                } else {
                    whereStmt = StringUtils2.concat(whereStmt, "stock_movement." + '"' + "idStockStatus" + '"' + " IN (");
                    for (int i = 0; i < filters.names.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filters.names[i], whereParams, i, 1)) {
                        if (i > 0) {
                            whereStmt = StringUtils2.concat(whereStmt, ",");
                        }
                        whereStmt = StringUtils2.concat(whereStmt, "?");
                    }
                    whereStmt = StringUtils2.concat(whereStmt, ")");
                }
                firstItem = false;
            }
            if (filters.tags != null) {
                if (!firstItem) {
                    whereStmt = StringUtils2.concat(whereStmt, " AND ");
                }
                if (filters.tags.length == 0) {
                    whereStmt = StringUtils2.concat(whereStmt, "0=1");
                } else {
                    whereStmt = StringUtils2.concat(whereStmt, "stock_movement." + '"' + "idUserApp" + '"' + " IN (");
                    for (int i = 0; i < filters.tags.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filters.tags[i], whereParams, i, 1)) {
                        if (i > 0) {
                            whereStmt = StringUtils2.concat(whereStmt, ",");
                        }
                        whereStmt = StringUtils2.concat(whereStmt, "?");
                    }
                    whereStmt = StringUtils2.concat(whereStmt, ")");
                }
                firstItem = false;
            }
            if (filters.roles != null) {
                if (!firstItem) {
                    whereStmt = StringUtils2.concat(whereStmt, " AND ");
                }
                if (filters.roles.length == 0) {
                    whereStmt = StringUtils2.concat(whereStmt, "0=1");
                } else {
                    whereStmt = StringUtils2.concat(whereStmt, "stock_movement." + '"' + "idPurchaseDocument" + '"' + " IN (");
                    for (int i = 0; i < filters.roles.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filters.roles[i], whereParams, i, 1)) {
                        if (i > 0) {
                            whereStmt = StringUtils2.concat(whereStmt, ",");
                        }
                        whereStmt = StringUtils2.concat(whereStmt, "?");
                    }
                    whereStmt = StringUtils2.concat(whereStmt, ")");
                }
                firstItem = false;
            }
            if (filters.active != null) {
                if (!firstItem) {
                    whereStmt = StringUtils2.concat(whereStmt, " AND ");
                }
                // The boolean argument is added by addBooleanArgument, since whereArgs reaches
                // SQLite as strings only.
                whereStmt = StringUtils2.concat(whereStmt, "stock_movement." + '"' + "live" + '"' + " = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filters.active, whereParams);
                firstItem = false;
            }
            if (filters.from != null) {
                if (!firstItem) {
                    whereStmt = StringUtils2.concat(whereStmt, " AND ");
                }
                whereStmt = StringUtils2.concat(whereStmt, "stock_movement." + '"' + "clock" + '"' + " > ?");
                // Numeric clock bounds are sent as decimal strings through String.valueOf.
                whereParams.add(String.valueOf(filters.from));
                firstItem = false;
            }
            if (filters.until != null) {
                if (!firstItem) {
                    whereStmt = StringUtils2.concat(whereStmt, " AND ");
                }
                whereStmt = StringUtils2.concat(whereStmt, "stock_movement." + '"' + "clock" + '"' + " > ?");
                whereParams.add(String.valueOf(filters.until));
                firstItem = false;
            }
            if (filters.low != null) {
                if (!firstItem) {
                    whereStmt = StringUtils2.concat(whereStmt, " AND ");
                }
                whereStmt = StringUtils2.concat(whereStmt, "stock_movement." + '"' + "clock" + '"' + " <= ?");
                whereParams.add(String.valueOf(filters.low));
                firstItem = false;
            }
            if (filters.high != null) {
                if (!firstItem) {
                    whereStmt = StringUtils2.concat(whereStmt, " AND ");
                }
                whereStmt = StringUtils2.concat(whereStmt, "stock_movement." + '"' + "clock" + '"' + " = ?");
                whereParams.add(String.valueOf(filters.high));
                firstItem = false;
            }
            if (filters.since != null) {
                if (!firstItem) {
                    whereStmt = StringUtils2.concat(whereStmt, " AND ");
                }
                whereStmt = StringUtils2.concat(whereStmt, "stock_movement." + '"' + "datetime" + '"' + " >= ?");
                // The bound is formatted with the shared dateFormat so it has the same text layout
                // as the stored datetime values it is compared with.
                whereParams.add(dateFormat.format(filters.since));
                firstItem = false;
            }
            if ((Date) filters.value != null) {
                if (!firstItem) {
                    whereStmt = StringUtils2.concat(whereStmt, " AND ");
                }
                whereStmt = StringUtils2.concat(whereStmt, "stock_movement." + '"' + "datetime" + '"' + " <= ?");
                whereParams.add(dateFormat.format((Date) filters.value));
                firstItem = false;
            }
            if ((BigDecimal) filters.extra != null) {
                if (!firstItem) {
                    whereStmt = StringUtils2.concat(whereStmt, " AND ");
                }
                whereStmt = StringUtils2.concat(whereStmt, "stock_movement." + '"' + "quantityDeltaSyncPending" + '"' + " <> ?");
                // toPlainString avoids exponent notation: a BigDecimal of 1E+3 is sent as "1000",
                // not "1E+3".
                whereParams.add(String.valueOf(((BigDecimal) filters.extra).toPlainString()));
            }
        }
        // NamedList carries the clause in name and the arguments in items, which query reads back
        // in that order.
        return new NamedList(whereStmt, whereParams);
    }

    /**
     * Runs one SELECT on stock_movement and returns the total row count together with the mapped
     * entities. Failures while reading rows come back as AppException.
     */
    public final QueryResult query(FieldSelection fields, SortOrder sortBy, SearchFilter filters) throws AppException {
        long __startTime = System.currentTimeMillis();
        Cursor cur = null;
        String[] args = null;
        try {
            // With fSkip at 0, every row from the first one on is kept.
            Integer fSkip = 0;
            args = buildColumns(fields);
            NamedList where = buildWhere(filters);
            String whereStr = where.name;
            LinkedList whereItems = where.items;
            // Arguments go to SQLite as a String array in placeholder order, as buildWhere
            // collected them.
            String[] whereArgs = (String[]) whereItems.toArray(new String[whereItems.size()]);
            String orderBy = buildOrderBy(sortBy);
            if (Log.isLoggable(StockMovementSqliteRetriever.TAG, Log.DEBUG)) {
                Arrays.toString(args);
            }
            // groupBy and having are null; the projection, filter and sort come from the three
            // builders above.
            cur = database.query("stock_movement", args, whereStr, whereArgs, null, null, orderBy);
            int count = cur.getCount();
            // The cursor starts before the first row; moving to the first row lets the loop read
            // at once. With zero rows it lands after the last row and the loop doesn't run.
            cur.moveToFirst();
            // fMax is the full row count, so the size limit in the loop never stops reading early.
            Integer fMax = count;
            ArrayList<DAOStockMovementImpl> data = new ArrayList<>(fMax.intValue());
            try {
                int curIndex = 0;
                // Each pass reads the current row, then advances, so every row between the first
                // and the last is visited once.
                while (!cur.isAfterLast() && data.size() < fMax.intValue()) {
                    if (curIndex >= fSkip.intValue()) {
                        data.add(readEntity(cur, fields));
                    }
                    curIndex++;
                    cur.moveToNext();
                }
                cur.close();
                // The count returned is the cursor's full count, not data.size().
                return new QueryResult(Integer.valueOf(count), data);
            } catch (Throwable ex1) {
                // Any Throwable from mapping, such as a bad enum name or number text, is wrapped
                // so callers only have to handle AppException.
                throw new AppException(ex1);
            }
        } finally {
            // The finally block closes the cursor when the query or mapping throws before it is
            // closed on the normal path.
            if (cur != null) {
                cur.close();
            }
            if (Log.isLoggable(StockMovementSqliteRetriever.TAG, Log.INFO)) {
                __startTime = System.currentTimeMillis();
            }
        }
    }
}
