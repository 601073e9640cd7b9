/*
 * Reads rows of the permission table from SQLite into DAOPermissionImpl objects. query drives the
 * path: projection turns the field selection into column names, buildSelection turns the filter
 * into a WHERE clause with ? placeholders and a parallel argument list, orderClause turns the sort
 * order into an ORDER BY string, and readPermission converts each cursor row. projection and
 * readPermission test the same field names, so every column read from a row is one the query
 * requested. All queries use the one database handle given at construction.
 */
package app.db.role;

import app.constants.role.RolePermissionConstants;
import app.dao.AppException;
import app.dao.NamedList;
import query.TypedFilter;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.permission.entity.DAOPermission;
import com.torvifen.cassanova.dal.permission.entity.impl.DAOPermissionImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class PermissionReader {

    /**
     * Log tag passed to the isLoggable checks in query.
     */
    public static final String TAG = "SQLITE_RETRIEVE";
    private static final SimpleDateFormat FORMAT_DATABASE = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    /**
     * Handle every query of this reader runs against; it is neither opened nor closed here.
     */
    public final SQLiteDatabase database;

    public PermissionReader(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Converts the row the cursor currently points at, without moving the cursor. id is read
     * whenever it is not SQL NULL. Every other column is read only when the selection names it and
     * its value is not NULL; otherwise the field stays null. The cursor must come from a query
     * whose columns include each selected field, as projection builds them from the same
     * selection.
     */
    public static DAOPermissionImpl readPermission(Cursor cursor, FieldSelection selection) {
        String id = null;
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            id = cursor.getString(cursor.getColumnIndex("id"));
        }

        String permission = null;
        if (FieldFilter.isSelected("permission", selection) && !cursor.isNull(cursor.getColumnIndex("permission"))) {
            permission = cursor.getString(cursor.getColumnIndex("permission"));
        }

        String idRole = null;
        if (FieldFilter.isSelected("idRole", selection) && !cursor.isNull(cursor.getColumnIndex("idRole"))) {
            idRole = cursor.getString(cursor.getColumnIndex("idRole"));
        }

        Long clock = null;
        if (FieldFilter.isSelected("clock", selection) && !cursor.isNull(cursor.getColumnIndex("clock"))) {
            clock = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");
        }

        Date lastUpdate = null;
        if (FieldFilter.isSelected("lastUpdate", selection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
            // The writer stores lastUpdate as whole seconds, getTime() / 1000. readScaledLong is
            // given the factor 1000, and its result is handed to Date, which takes milliseconds.
            // Any sub-second part was already dropped when the row was written.
            long timeMillis = DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L);
            lastUpdate = new Date(timeMillis);
        }

        Boolean live = null;
        if (FieldFilter.isSelected("live", selection) && !cursor.isNull(cursor.getColumnIndex("live"))) {
            // live is stored as an integer; any non-zero value reads as true and 0 reads as false.
            live = cursor.getInt(cursor.getColumnIndex("live")) != 0;
        }

        // clock, lastUpdate and live go through the constructor, and id, permission and idRole are
        // set afterwards. Unselected fields reach the object as null.
        DAOPermissionImpl item = new DAOPermissionImpl(clock, lastUpdate, live);
        item.setId(id);
        item.setPermission(permission);
        item.setIdRole(idRole);
        return item;
    }

    /**
     * Always starts with the id column, which readPermission reads unconditionally. It then adds
     * each selected column in a fixed order, prefixed with the table name. Example: a selection
     * naming only clock and live gives permission."id", permission."clock", permission."live".
     */
    public String[] projection(FieldSelection selection) {
        LinkedList columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("permission.\"id\"");
        if (FieldFilter.isSelected("permission", selection)) {
            columns.add("permission.\"permission\"");
        }
        if (FieldFilter.isSelected("idRole", selection)) {
            columns.add("permission.\"idRole\"");
        }
        if (FieldFilter.isSelected("clock", selection)) {
            columns.add("permission.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", selection)) {
            columns.add("permission.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", selection)) {
            columns.add("permission.\"live\"");
        }
        String[] array = (String[]) columns.toArray(new String[columns.size()]);
        return array;
    }

    /**
     * Builds the ORDER BY body from the sort order's keys, in the order keySet yields them. Each
     * key becomes a quoted column of the permission table, and the columns are joined by commas.
     * Example: clock mapped to -1 and id mapped to 1 give permission."clock" DESC,
     * permission."id". A null or empty order returns an empty string, which query treats as no
     * ordering.
     */
    public String orderClause(SortOrder order) {
        String clause = "";
        if (order != null && order.size() > 0) {
            boolean isFirst = true;
            for (String key : order.keySet()) {
                if (!isFirst) {
                    clause = StringUtils2.concat(clause, ", ");
                }
                clause = StringUtils2.concat(clause, "permission.\"");
                clause = StringUtils2.concat(clause, key);
                clause = StringUtils2.concat(clause, "\"");

                // a value of -1 sorts the column descending
                if (order.get(key) instanceof Integer && order.get(key).equals(-1)) {
                    clause = StringUtils2.concat(clause, " DESC");
                }

                isFirst = false;
            }
        }
        return clause;
    }

    /**
     * Turns the filter into a WHERE clause and its argument list in step: each ? added to the
     * clause has its value appended to args at the same moment, so their orders agree. Criteria
     * are joined with AND. Example: ids {"a","b"} with live true gives permission."id" IN (?,?)
     * AND permission."live" = ? with arguments a, b, 1. The filter is read through its TypedFilter
     * view.
     */
    public final NamedList buildSelection(RolePermissionConstants filter) {
        String clause = "";
        LinkedList<String> args = new LinkedList<String>();
        // A null or empty filter leaves the clause empty, which the query treats as having no
        // WHERE, so every row matches.
        if (filter != null && !((TypedFilter) filter).isEmpty()) {

            // hasClause records whether anything has been written yet, so " AND " goes only
            // between criteria and never before the first.
            boolean hasClause = false;
            int i;
            if (((TypedFilter) filter).ids != null) {
                if (((TypedFilter) filter).ids.length == 0) {
                    // an empty list matches no row
                    clause = StringUtils2.concat(clause, "0=1");
                } else {
                    clause = StringUtils2.concat(clause, "permission.\"id\" IN (");
                    for (i = 0; i < ((TypedFilter) filter).ids.length; i++) {
                        if (i > 0) {
                            clause = StringUtils2.concat(clause, ",");
                        }
                        clause = StringUtils2.concat(clause, "?");
                        args.add(((TypedFilter) filter).ids[i]);
                    }
                    clause = StringUtils2.concat(clause, ")");
                }
                hasClause = true;
            }

            if (((TypedFilter) filter).codes != null) {
                if (hasClause) {
                    clause = StringUtils2.concat(clause, " AND ");
                }
                if (((TypedFilter) filter).codes.length == 0) {
                    clause = StringUtils2.concat(clause, "0=1");
                } else {
                    clause = StringUtils2.concat(clause, "permission.\"permission\" IN (");
                    for (i = 0; i < ((TypedFilter) filter).codes.length; i++) {
                        if (i > 0) {
                            clause = StringUtils2.concat(clause, ",");
                        }
                        clause = StringUtils2.concat(clause, "?");
                        args.add(((TypedFilter) filter).codes[i]);
                    }
                    clause = StringUtils2.concat(clause, ")");
                }
                hasClause = true;
            }

            // value carries the idRole list and is cast to String[]; a non-null value of any other
            // type throws ClassCastException.
            if (((String[]) ((TypedFilter) filter).value) != null) {
                if (hasClause) {
                    clause = StringUtils2.concat(clause, " AND ");
                }
                if (((String[]) ((TypedFilter) filter).value).length == 0) {
                    clause = StringUtils2.concat(clause, "0=1");
                } else {
                    clause = StringUtils2.concat(clause, "permission.\"idRole\" IN (");
                    for (i = 0; i < ((String[]) ((TypedFilter) filter).value).length; i++) {
                        if (i > 0) {
                            clause = StringUtils2.concat(clause, ",");
                        }
                        clause = StringUtils2.concat(clause, "?");
                        args.add(((String[]) ((TypedFilter) filter).value)[i]);
                    }
                    clause = StringUtils2.concat(clause, ")");
                }
                hasClause = true;
            }

            if (((TypedFilter) filter).clockAfter != null) {
                if (hasClause) {
                    clause = StringUtils2.concat(clause, " AND ");
                }
                clause = StringUtils2.concat(clause, "permission.\"clock\" > ?");
                // Clock values are bound as decimal strings produced by String.valueOf.
                args.add(String.valueOf(((TypedFilter) filter).clockAfter));
                hasClause = true;
            }

            if (((TypedFilter) filter).clockUntil != null) {
                if (hasClause) {
                    clause = StringUtils2.concat(clause, " AND ");
                }
                clause = StringUtils2.concat(clause, "permission.\"clock\" > ?");
                args.add(String.valueOf(((TypedFilter) filter).clockUntil));
                hasClause = true;
            }

            if (((TypedFilter) filter).clockAt != null) {
                if (hasClause) {
                    clause = StringUtils2.concat(clause, " AND ");
                }
                clause = StringUtils2.concat(clause, "permission.\"clock\" <= ?");
                args.add(String.valueOf(((TypedFilter) filter).clockAt));
                hasClause = true;
            }

            if (((TypedFilter) filter).clockSince != null) {
                if (hasClause) {
                    clause = StringUtils2.concat(clause, " AND ");
                }
                clause = StringUtils2.concat(clause, "permission.\"clock\" = ?");
                args.add(String.valueOf(((TypedFilter) filter).clockSince));
                hasClause = true;
            }

            if (((TypedFilter) filter).live != null) {
                if (hasClause) {
                    clause = StringUtils2.concat(clause, " AND ");
                }
                clause = StringUtils2.concat(clause, "permission.\"live\" = ?");
                // Bound as "1" or "0", the integer form that readPermission decodes.
                args.add(((TypedFilter) filter).live != false ? "1" : "0");

            }
        }
        return new NamedList(clause, args);
    }

    /**
     * Runs one SELECT on the permission table and returns the row count together with the
     * converted rows. The columns, the WHERE clause with its arguments, and the ORDER BY all come
     * from the three parameters, through projection, buildSelection and orderClause. Errors thrown
     * while opening the cursor or counting its rows propagate unchanged. Only failures while
     * reading rows are wrapped in AppException.
     */
    public QueryResult query(FieldSelection selection, SortOrder order, TypedFilter filter) throws AppException {
        long readStart = System.currentTimeMillis();
        try {
            String[] columns = projection(selection);

            NamedList selc = buildSelection(filter);
            String clause = selc.name;
            String[] args = selc.items.toArray(new String[selc.items.size()]);
            String sorting = orderClause(order);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }

            Cursor cursor = null;
            Integer total = null;
            Integer offset = 0;

            try {
                // An empty clause or sorting string is left out of the generated SQL.
                cursor = database.query("permission", columns, clause, args, null, null, sorting);
                // total is the full row count; it also sizes the list and caps the loop.
                total = cursor.getCount();
                cursor.moveToFirst();

                int row = 0;
                ArrayList<DAOPermission> items = new ArrayList<DAOPermission>(total);

                try {
                    while (!cursor.isAfterLast() && items.size() < total) {
                        // offset is 0, so every row from the first one is converted.
                        if (row >= offset) {
                            DAOPermission item = readPermission(cursor, selection);
                            items.add(item);
                        }
                        row++;
                        cursor.moveToNext();
                    }
                    cursor.close();
                    return new QueryResult(total, items);
                } catch (Throwable e) {
                    // Any failure while converting rows, including a ClassCastException or a
                    // cursor error, surfaces as AppException with the original as its cause.
                    throw new AppException(e);
                }
            } finally {
                // Closes the cursor on every exit path, including a failure inside the read loop.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                long readEnd = System.currentTimeMillis();
            }
        }
    }

}
