/*
 * Reads rows of the cost table into DAOCostImpl objects, fetching only the columns a
 * FieldSelection asks for. query drives the flow: columnsFor builds the projection, whereClause
 * turns a CostFilter into a parameterised condition with its argument list, orderClause builds the
 * ORDER BY text, and the resulting cursor is walked row by row through readCost. columnsFor and
 * readCost must test the same field names, because readCost only reads a column after FieldFilter
 * reports it selected, and a column left out of the projection has no index in the cursor. The
 * only state is the database handle given at construction.
 */
package app.database.sqlite;

import app.dao.AppException;
import app.dao.NamedList;
import app.params.SkuQueryParams;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.app.dal.supplier.entity.impl.DAOCostImpl;

import app.filter.CostFilter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import app.result.QueryResult;

import app.selection.FieldSelection;
import app.selection.SortOrder;

/**
 * Holds no mutable state beyond the final database handle, so one instance can serve any number of
 * queries in turn.
 */
public final class CostReader {
    public final SQLiteDatabase database;
    /**
     * Log tag that query checks before its debug and info steps.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public CostReader(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds one DAOCostImpl from the row the cursor currently points at, without moving the
     * cursor, so callers must position it first. id is read unconditionally, matching columnsFor,
     * which always projects it. Every other field is read only when FieldFilter reports it
     * selected and the column is not NULL; otherwise it stays null.
     */
    public static DAOCostImpl readCost(Cursor cursor, FieldSelection fields) {
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        java.lang.String idItem = (FieldFilter.isSelected("idItem", fields) && !cursor.isNull(cursor.getColumnIndex("idItem")) ? cursor
                .getString(cursor.getColumnIndex("idItem")) : null);
        java.lang.String idSku = (FieldFilter.isSelected("idSku", fields) && !cursor.isNull(cursor.getColumnIndex("idSku")) ? cursor
                .getString(cursor.getColumnIndex("idSku")) : null);
        java.lang.String idSupplier = (FieldFilter.isSelected("idSupplier", fields) && !cursor.isNull(cursor.getColumnIndex("idSupplier")) ? cursor
                .getString(cursor.getColumnIndex("idSupplier")) : null);
        // Amounts are read as text and parsed by BigDecimal, which throws NumberFormatException on
        // non-numeric text. Scale 5 with HALF_UP fixes every amount to five decimals: stored
        // 12.345678 becomes 12.34568 and 3 becomes 3.00000, so BigDecimal.equals, which compares
        // scale, sees the same scale on every value.
        java.math.BigDecimal cost = (FieldFilter.isSelected("cost", fields) && !cursor.isNull(cursor.getColumnIndex("cost")) ? new BigDecimal(
                cursor.getString(cursor.getColumnIndex("cost"))).setScale(5, RoundingMode.HALF_UP) : null);
        java.math.BigDecimal variation1 = (FieldFilter.isSelected("variation1", fields) && !cursor.isNull(cursor.getColumnIndex("variation1")) ? new BigDecimal(
                cursor.getString(cursor.getColumnIndex("variation1"))).setScale(5, RoundingMode.HALF_UP) : null);
        java.math.BigDecimal variation2 = (FieldFilter.isSelected("variation2", fields) && !cursor.isNull(cursor.getColumnIndex("variation2")) ? new BigDecimal(
                cursor.getString(cursor.getColumnIndex("variation2"))).setScale(5, RoundingMode.HALF_UP) : null);
        java.math.BigDecimal variation3 = (FieldFilter.isSelected("variation3", fields) && !cursor.isNull(cursor.getColumnIndex("variation3")) ? new BigDecimal(
                cursor.getString(cursor.getColumnIndex("variation3"))).setScale(5, RoundingMode.HALF_UP) : null);
        java.math.BigDecimal variation4 = (FieldFilter.isSelected("variation4", fields) && !cursor.isNull(cursor.getColumnIndex("variation4")) ? new BigDecimal(
                cursor.getString(cursor.getColumnIndex("variation4"))).setScale(5, RoundingMode.HALF_UP) : null);
        // Stored integers map to Boolean by a non-zero test: 0 gives false, and 1 or any other
        // value gives true. An unselected field or a NULL column gives null, so three states
        // survive.
        Boolean local = (FieldFilter.isSelected("local", fields) && !cursor.isNull(cursor.getColumnIndex("local")) ? (cursor
                .getInt(cursor.getColumnIndex("local")) != 0)
                : null);
        java.lang.String idDepartment = (FieldFilter.isSelected("idDepartment", fields) && !cursor.isNull(cursor.getColumnIndex("idDepartment")) ? cursor
                .getString(cursor.getColumnIndex("idDepartment")) : null);
        // clock is boxed as Long, so an unselected or NULL column stays null rather than becoming
        // 0.
        Long clock = (FieldFilter.isSelected("clock", fields) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(
                cursor, "clock") : null);
        // Date(long) takes milliseconds since the epoch, so the value readScaledLong returns with
        // factor 1000 is taken as milliseconds.
        Date lastUpdate = (FieldFilter.isSelected("lastUpdate", fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(
                DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null);
        Boolean live = (FieldFilter.isSelected("live", fields) && !cursor.isNull(cursor.getColumnIndex("live")) ? (cursor
                .getInt(cursor.getColumnIndex("live")) != 0)
                : null);
        // clock, lastUpdate and live go through the constructor, while the rest are assigned as
        // public fields afterwards. In every field, null means either not selected or NULL in the
        // row.
        DAOCostImpl dao = new DAOCostImpl(clock, lastUpdate, live);
        dao.id = id;
        dao.idItem = idItem;
        dao.idSku = idSku;
        dao.idSupplier = idSupplier;
        dao.cost = cost;
        dao.variation1 = variation1;
        dao.variation2 = variation2;
        dao.variation3 = variation3;
        dao.variation4 = variation4;
        dao.local = local;
        dao.idDepartment = idDepartment;
        return dao;
    }

    /**
     * Builds the projection for query, with each column table-qualified and double-quoted as
     * cost."name". Every other column is appended only when selected, always in the same fixed
     * order. Example: a selection of cost and live gives cost."id", cost."cost", cost."live".
     */
    public final String[] columnsFor(FieldSelection fields) {
        // The list starts from a helper call given the id column; readCost reads id
        // unconditionally, so the projection must carry it.
        LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("cost.\"id\"");
        if (FieldFilter.isSelected("idItem", fields)) {
            columns.add("cost.\"idItem\"");
        }
        if (FieldFilter.isSelected("idSku", fields)) {
            columns.add("cost.\"idSku\"");
        }
        if (FieldFilter.isSelected("idSupplier", fields)) {
            columns.add("cost.\"idSupplier\"");
        }
        if (FieldFilter.isSelected("cost", fields)) {
            columns.add("cost.\"cost\"");
        }
        if (FieldFilter.isSelected("variation1", fields)) {
            columns.add("cost.\"variation1\"");
        }
        if (FieldFilter.isSelected("variation2", fields)) {
            columns.add("cost.\"variation2\"");
        }
        if (FieldFilter.isSelected("variation3", fields)) {
            columns.add("cost.\"variation3\"");
        }
        if (FieldFilter.isSelected("variation4", fields)) {
            columns.add("cost.\"variation4\"");
        }
        if (FieldFilter.isSelected("local", fields)) {
            columns.add("cost.\"local\"");
        }
        if (FieldFilter.isSelected("idDepartment", fields)) {
            columns.add("cost.\"idDepartment\"");
        }
        if (FieldFilter.isSelected("clock", fields)) {
            columns.add("cost.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fields)) {
            columns.add("cost.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fields)) {
            columns.add("cost.\"live\"");
        }

        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Turns a SortOrder into ORDER BY text, with one quoted, table-qualified column per key in
     * keySet iteration order, separated by commas. Only an Integer value equal to -1 marks a key
     * descending; any other value, including a Long -1 or 1, leaves the default ascending order.
     * Example: lastUpdate -1 then cost 1 gives cost."lastUpdate" DESC, cost."cost". A null or
     * empty order returns an empty string.
     */
    public final String orderClause(SortOrder order) {
        String orderClause = "";
        if (order != null && order.size() > 0) {
            boolean first = true;
            // first keeps the comma out before the initial key.
            for (String key : order.keySet()) {
                if (!first)
                    orderClause = StringUtils2.concat(orderClause, ", ");
                orderClause = android.support.v4.media.StringConcatHelpers.concat(orderClause, "cost.\"", key, "\"");
                if (order.get(key) instanceof Integer && order.get(key).equals(-1))
                    orderClause = StringUtils2.concat(orderClause, " DESC");
                first = false;
            }
        }
        return orderClause;
    }

    /**
     * Translates a filter into a WHERE clause with ? placeholders and an argument list, returned
     * together as a NamedList whose name is the clause and whose items are the arguments. Each
     * non-null criterion adds one condition joined by AND, and notFirst records whether a
     * condition already precedes it. A null filter, or one that reports itself empty, yields an
     * empty clause and no arguments, so query selects every row. Example: ids a, b with live true
     * gives cost."id" IN (?,?) AND cost."live" = ?.
     */
    public final NamedList whereClause(SkuQueryParams filter) {
        LinkedList<String> whereArgs = new LinkedList<String>();
        String whereClause = "", s;
        boolean notFirst = false;
        if (filter != null) {
            // The declared parameter type is SkuQueryParams, but the cast requires a CostFilter at
            // runtime; any other subtype throws ClassCastException.
            CostFilter costFilter = (CostFilter) filter;
            if (!costFilter.isEmpty()) {
                if (costFilter.ids != null) {
                    if (costFilter.ids.length == 0) {
                        // an empty list matches no rows
                        whereClause = "0=1";
                    } else {
                        // One placeholder is emitted per id, comma-separated. The loop's advance
                        // step is the addArgumentAndAdvance call, which receives the current
                        // element and whereArgs, and whose return value becomes the next index.
                        s = "cost.\"id\" IN (";
                        for (int i = 0; i < costFilter.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(costFilter.ids[i], whereArgs, i, 1)) {
                            if (i > 0) s = StringUtils2.concat(s, ",");
                            s = StringUtils2.concat(s, "?");
                        }
                        whereClause = StringUtils2.concat(s, ")");
                    }
                    // notFirst is set even in the 0=1 case, so a later condition still gets AND
                    // before it and the whole clause stays false.
                    notFirst = true;
                }
                if (costFilter.itemIds != null) {
                    // Unlike the ids block, this block and the ones after it append to the
                    // existing text, so each first adds AND when a condition already precedes it.
                    if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                    notFirst = true;
                    if (costFilter.itemIds.length == 0) {
                        // 0=1 is never true, so an empty itemIds array makes the AND-combined
                        // clause match nothing, whatever the other criteria are.
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    } else {
                        s = StringUtils2.concat(whereClause, "cost.\"idItem\" IN (");
                        for (int i = 0; i < costFilter.itemIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(costFilter.itemIds[i], whereArgs, i, 1)) {
                            if (i > 0) s = StringUtils2.concat(s, ",");
                            s = StringUtils2.concat(s, "?");
                        }
                        whereClause = StringUtils2.concat(s, ")");
                    }
                }
                if (costFilter.skuIds != null) {
                    if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                    notFirst = true;
                    if (costFilter.skuIds.length == 0) {
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    } else {
                        s = StringUtils2.concat(whereClause, "cost.\"idSku\" IN (");
                        for (int i = 0; i < costFilter.skuIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(costFilter.skuIds[i], whereArgs, i, 1)) {
                            if (i > 0) s = StringUtils2.concat(s, ",");
                            s = StringUtils2.concat(s, "?");
                        }
                        whereClause = StringUtils2.concat(s, ")");
                    }
                }
                if (costFilter.supplierIds != null) {
                    if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                    notFirst = true;
                    if (costFilter.supplierIds.length == 0) {
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    } else {
                        s = StringUtils2.concat(whereClause, "cost.\"idSupplier\" IN (");
                        for (int i = 0; i < costFilter.supplierIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(costFilter.supplierIds[i], whereArgs, i, 1)) {
                            if (i > 0) s = StringUtils2.concat(s, ",");
                            s = StringUtils2.concat(s, "?");
                        }
                        whereClause = StringUtils2.concat(s, ")");
                    }
                }
                // Each clock bound adds one comparison and one argument made by String.valueOf,
                // keeping arguments in placeholder order, since SQLite binds them by position.
                // Example: a value of 100 adds cost."clock" > ? with argument "100".
                if (costFilter.clockAbove != null) {
                    if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                    notFirst = true;
                    whereClause = StringUtils2.concat(whereClause, "cost.\"clock\" > ?");
                    whereArgs.add(String.valueOf(costFilter.clockAbove));
                }
                if (costFilter.clockAfter != null) {
                    if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                    notFirst = true;
                    whereClause = StringUtils2.concat(whereClause, "cost.\"clock\" > ?");
                    whereArgs.add(String.valueOf(costFilter.clockAfter));
                }
                if (costFilter.clockAtMost != null) {
                    if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                    notFirst = true;
                    whereClause = StringUtils2.concat(whereClause, "cost.\"clock\" <= ?");
                    whereArgs.add(String.valueOf(costFilter.clockAtMost));
                }
                if (costFilter.clockEquals != null) {
                    if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                    notFirst = true;
                    whereClause = StringUtils2.concat(whereClause, "cost.\"clock\" = ?");
                    whereArgs.add(String.valueOf(costFilter.clockEquals));
                }
                // The boolean argument is added by a helper right after its placeholder text, so
                // argument order stays aligned with the placeholders.
                if (costFilter.live != null) {
                    if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                    notFirst = true;
                    whereClause = StringUtils2.concat(whereClause, "cost.\"live\" = ?");
                    MixedOutlines.addBooleanArgument(costFilter.live, whereArgs);
                }
                if (costFilter.local != null) {
                    if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                    notFirst = true;
                    whereClause = StringUtils2.concat(whereClause, "cost.\"local\" = ?");
                    MixedOutlines.addBooleanArgument(costFilter.local, whereArgs);
                }
                // Only Boolean.TRUE adds the IS NULL test; false and null both leave idSku
                // unconstrained rather than requiring a value. The test needs no argument.
                if (costFilter.skuIsNull != null && costFilter.skuIsNull) {
                    if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                    notFirst = true;
                    whereClause = StringUtils2.concat(whereClause, "cost.\"idSku\" IS NULL");
                }
                if (costFilter.itemIsNull != null && costFilter.itemIsNull) {
                    if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                    notFirst = true;
                    whereClause = StringUtils2.concat(whereClause, "cost.\"idItem\" IS NULL");
                }
            }
        }
        return new NamedList(whereClause, whereArgs);
    }

    /**
     * Runs the select and materialises every matching row into a list, returning it together with
     * the row count. Failures while reading rows are wrapped in AppException, and the outer
     * handler closes the cursor, if one was opened, before rethrowing.
     */
    public final QueryResult query(FieldSelection fields, SortOrder order,
                                   CostFilter params) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        QueryResult queryResult;
        try {
            // start is the number of leading rows to skip; at 0, every row from the first is kept.
            Integer start = 0;
            String[] columns = columnsFor(fields);
            NamedList where = this.whereClause(params);
            String whereClause = where.name;
            LinkedList<String> whereArgs = where.items;
            String[] whereArgsArray = whereArgs.toArray(new String[whereArgs.size()]);
            String orderClause = this.orderClause(order);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }
            // The empty where and order strings that whereClause and orderClause can return reach
            // SQLiteDatabase.query, which then omits the WHERE and ORDER BY clauses. No grouping
            // is applied.
            cursor = this.database.query("cost", columns, whereClause, whereArgsArray, null, null, orderClause);
            // getCount gives the full number of matching rows. It sizes the list, bounds the loop
            // and is reported as the total.
            int totalResults = cursor.getCount();
            // On an empty result, moveToFirst returns false and isAfterLast is already true, so
            // the loop below does not run and an empty list is returned.
            cursor.moveToFirst();
            int i = 0;
            ArrayList<DAOCostImpl> results = new ArrayList<DAOCostImpl>(totalResults);
            try {
                // The loop stops at the cursor end or once totalResults rows are collected,
                // whichever comes first. i counts the rows visited, so rows before start are
                // stepped over.
                while (!cursor.isAfterLast() && results.size() < totalResults) {
                    if (i >= start) {
                        results.add(readCost(cursor, fields));
                    }
                    i++;
                    cursor.moveToNext();
                }
                cursor.close();
                queryResult = new QueryResult(Integer.valueOf(totalResults), results);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } catch (Throwable t) {
            if (cursor != null)
                cursor.close();
            if (Log.isLoggable(TAG, Log.INFO))
                System.currentTimeMillis();
            throw t;
        }
        cursor.close();
        if (Log.isLoggable(TAG, Log.INFO))
            System.currentTimeMillis();
        return queryResult;
    }

}
