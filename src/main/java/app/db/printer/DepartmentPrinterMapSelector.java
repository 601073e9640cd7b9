/*
 * Reads rows of the department_printer_map SQLite table into DAODepartmentPrinterMapImpl objects.
 * query gets the column list from getColumns, a parameterized WHERE clause and its arguments from
 * buildWhere, and an ORDER BY clause from buildOrderBy, then runs SQLiteDatabase.query. It walks
 * the cursor and turns each row into an object with mapRow. getColumns and mapRow are given the
 * same FieldSelection, so mapRow reads only the columns that were fetched, and unselected fields
 * come back null. The id column is fetched in every case, and the result carries the cursor's row
 * count together with the mapped list.
 */
package app.db.printer;

import app.filter.Constraints2;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import app.dao.AppException;
import app.dao.NamedList;
import printer.keys.PrinterKeys;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.printer.entity.impl.DAODepartmentPrinterMapImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class DepartmentPrinterMapSelector {

    /**
     * Used only as the tag for the Log.isLoggable checks in query.
     */
    public static final String TAG = "SQLITE_RETRIEVE";
    /**
     * The handle passed in at construction; this class runs queries on it but never opens or
     * closes it.
     */
    public final SQLiteDatabase database;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public DepartmentPrinterMapSelector(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Reads the row the cursor is on, so the caller must position the cursor first, and the cursor
     * must hold an "id" column because id is read whatever fields says. Every other field is null
     * when it is not selected or when its column holds SQL NULL. clock, lastUpdate and live go
     * through the constructor, and the other fields are assigned directly afterwards.
     */
    public static DAODepartmentPrinterMapImpl mapRow(Cursor cursor, FieldSelection fields) {
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        String idDepartment = (!FieldFilter.isSelected("idDepartment", fields)) ? null : ((cursor.isNull(cursor.getColumnIndex("idDepartment")) ? null : cursor.getString(cursor.getColumnIndex("idDepartment"))));
        String idPrinter = (!FieldFilter.isSelected("idPrinter", fields)) ? null : ((cursor.isNull(cursor.getColumnIndex("idPrinter")) ? null : cursor.getString(cursor.getColumnIndex("idPrinter"))));
        String value = (!FieldFilter.isSelected("value", fields)) ? null : ((cursor.isNull(cursor.getColumnIndex("value")) ? null : cursor.getString(cursor.getColumnIndex("value"))));
        Long clock = (!FieldFilter.isSelected("clock", fields)) ? null : ((cursor.isNull(cursor.getColumnIndex("clock")) ? null : androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock")));
        // lastUpdate is stored in seconds
        Date lastUpdate = (!FieldFilter.isSelected("lastUpdate", fields)) ? null : ((cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? null : new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L))));
        // live is stored as an integer: 0 reads as false and any other value, such as 1 or 2,
        // reads as true.
        Boolean live = (!FieldFilter.isSelected("live", fields)) ? null : ((cursor.isNull(cursor.getColumnIndex("live")) ? null : cursor.getInt(cursor.getColumnIndex("live")) != 0));
        DAODepartmentPrinterMapImpl dAODepartmentPrinterMap = new DAODepartmentPrinterMapImpl(clock, lastUpdate, live);
        dAODepartmentPrinterMap.id = id;
        dAODepartmentPrinterMap.idDepartment = idDepartment;
        dAODepartmentPrinterMap.idPrinter = idPrinter;
        dAODepartmentPrinterMap.value = value;
        return dAODepartmentPrinterMap;
    }

    /**
     * Returns table-qualified, double-quoted column names, with id always first and the selected
     * fields after it in a fixed order. For example, a selection of only value and live yields id,
     * value, live in that order, whatever order the selection lists them in.
     */
    public final String[] getColumns(FieldSelection fields) {
        LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn(
                "department_printer_map.\"id\""
        );
        if (FieldFilter.isSelected("idDepartment", fields)) {
            columns.add("department_printer_map.\"idDepartment\"");
        }
        if (FieldFilter.isSelected("idPrinter", fields)) {
            columns.add("department_printer_map.\"idPrinter\"");
        }
        if (FieldFilter.isSelected("value", fields)) {
            columns.add("department_printer_map.\"value\"");
        }
        if (FieldFilter.isSelected("clock", fields)) {
            columns.add("department_printer_map.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fields)) {
            columns.add("department_printer_map.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fields)) {
            columns.add("department_printer_map.\"live\"");
        }
        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Joins the sort keys with commas, each quoted and prefixed with the table name, in the order
     * the SortOrder's keySet iterates. A null or empty SortOrder gives an empty string, and SQLite
     * then applies no ordering. For example, clock mapped to -1 followed by id mapped to 1 gives
     * department_printer_map."clock" DESC, department_printer_map."id".
     */
    public final String buildOrderBy(SortOrder sort) {
        String where = "";
        if (sort != null && sort.size() > 0) {
            boolean first = true;
            for (String key : sort.keySet()) {
                if (!first) {
                    where = StringUtils2.concat(where, ", ");
                }
                where = android.support.v4.media.StringConcatHelpers.concat(where, "department_printer_map.\"", key, "\"");
                // Only an Integer -1 adds DESC. Any other value leaves SQLite's default ascending
                // order, including a Long -1, because equals(-1) compares against an Integer.
                if (sort.get(key) instanceof Integer) {
                    if (sort.get(key).equals(-1)) {
                        where = StringUtils2.concat(where, " DESC");
                    }
                }
                first = false;
            }
        }
        return where;
    }

    /**
     * Returns a NamedList whose name is the clause text and whose items are the arguments, in the
     * same order as the ? placeholders. A null keys or an empty filter gives an empty clause with
     * no arguments. Because keys is cast to Constraints2, any other PrinterKeys throws
     * ClassCastException. The previous flag records whether a condition has already been written,
     * so " AND " is placed only between conditions.
     */
    public final NamedList buildWhere(PrinterKeys keys) {
        String where = "";
        LinkedList<String> args = new LinkedList<>();
        boolean previous = false;
        if (keys != null) {
            Constraints2 filter = (Constraints2) keys;
            if (!filter.isEmpty()) {
                if (filter.lower != null) {
                    where = "department_printer_map.\"id\" = ?";
                    args.add(String.valueOf(filter.lower));
                    previous = true;
                }
                // enabled adds a condition only when it is true, and that condition takes no
                // argument; false and null add nothing.
                if (filter.enabled != null && filter.enabled) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "department_printer_map.\"idPrinter\" IS NULL");
                    previous = true;
                }
                if (filter.upper != null) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "department_printer_map.\"idPrinter\" = ?");
                    args.add(String.valueOf(filter.upper));
                    previous = true;
                }
                if (filter.fromTs != null) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "department_printer_map.\"clock\" > ?");
                    args.add(String.valueOf(filter.fromTs));
                    previous = true;
                }
                if (filter.toTs != null) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "department_printer_map.\"clock\" > ?");
                    args.add(String.valueOf(filter.toTs));
                    previous = true;
                }
                if (filter.sinceTs != null) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "department_printer_map.\"clock\" <= ?");
                    args.add(String.valueOf(filter.sinceTs));
                    previous = true;
                }
                if (filter.untilTs != null) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "department_printer_map.\"clock\" = ?");
                    args.add(String.valueOf(filter.untilTs));
                    previous = true;
                }
                if (filter.keys != null) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    // An empty key array becomes the always-false "0=1", so an empty set matches
                    // no rows instead of dropping the condition.
                    if (filter.keys.length == 0) where = StringUtils2.concat(where, "0=1");
                    else {
                        where = StringUtils2.concat(where, "department_printer_map.\"idDepartment\" IN (");
                        // Writes one placeholder per key, separated by commas, so three keys give
                        // IN (?,?,?); the loop's update step passes the current key to args.
                        for (int i = 0; i < filter.keys.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.keys[i], args, i, 1)) {
                            if (i > 0) where = StringUtils2.concat(where, ",");
                            where = StringUtils2.concat(where, "?");
                        }
                        where = StringUtils2.concat(where, ")");
                    }
                    previous = true;
                }
                // This is the last condition, so previous is not updated here, and filter.extra
                // must be a Boolean or the cast throws.
                if (filter.extra != null) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "department_printer_map.\"live\" = ?");
                    MixedOutlines.addBooleanArgument((Boolean) filter.extra, args);
                }
            }
        }
        return new NamedList(where, args);
    }

    /**
     * skip is 0 and limit is the full row count, so every matching row is returned. For an empty
     * result, moveToFirst leaves the cursor after the last row, the loop never runs, and the
     * result has count 0 and an empty list. Failures while mapping rows are wrapped in
     * AppException. Failures in getColumns, buildWhere or database.query come from outside the
     * inner try, so they propagate unwrapped. The outer finally closes the cursor on every path
     * once it exists.
     */
    public final QueryResult query(FieldSelection fields, SortOrder sort, Constraints2 filter) throws AppException {
        System.currentTimeMillis();
        try {
            Integer skip = 0;
            Cursor cursor = null;
            try {
                String[] columns = getColumns(fields);
                NamedList formattedWhere = buildWhere(filter);
                String selection = formattedWhere.name;
                // The arguments must stay in buildWhere's order, because SQLite binds them to the
                // ? placeholders by position.
                String[] where = formattedWhere.items.toArray(new String[formattedWhere.items.size()]);
                String sortOrder = buildOrderBy(sort);
                if (Log.isLoggable(TAG, Log.DEBUG))
                    Arrays.toString(columns);
                // SQLiteDatabase.query adds no WHERE or ORDER BY when the selection or sort string
                // is empty, so an empty filter returns the whole table.
                cursor = database.query("department_printer_map", columns, selection, where, null, null, sortOrder);
                int totalCount = cursor.getCount();
                cursor.moveToFirst();
                Integer limit = totalCount;
                ArrayList<DAODepartmentPrinterMapImpl> resultList = new ArrayList<>(limit);
                try {
                    int i = 0;
                    // The size check against limit only ends the loop when every row has been
                    // added, because limit equals the row count.
                    while (!cursor.isAfterLast() && resultList.size() < limit) {
                        // only rows from the skip offset on are added to the result list
                        if (i >= skip) {
                            DAODepartmentPrinterMapImpl source = mapRow(cursor, fields);
                            resultList.add(source);
                        }
                        i++;
                        cursor.moveToNext();
                    }
                    cursor.close();
                    return new QueryResult(totalCount, resultList);
                } catch (Throwable t) {
                    throw new AppException(t);
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) System.currentTimeMillis();
        }
    }
}
