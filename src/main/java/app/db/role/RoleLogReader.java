/*
 * Reads rows of the role_log SQLite table into DAORoleLogImpl entities. query builds each part of
 * one SQLiteDatabase.query call: columns turns the field selection into quoted, table-qualified
 * column names, buildWhere turns the search filter into a WHERE clause with a list of ? arguments
 * in the same order, and orderBy turns the sort map into an ORDER BY list. Each cursor row is then
 * mapped by fromCursor using the same field selection, so a field that was not fetched stays null
 * on the entity. The only state is the database handle given to the constructor.
 */
package app.db.role;

import app.dao.AppException;
import app.dao.NamedList;
import app.util.DatabaseHelpers;
import app.util.SqlUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import app.constants.role.DefaultRoleConstants;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.permission.entity.impl.DAORoleLogImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import query.SearchFilter;

public final class RoleLogReader {

    /**
     * Log tag that query tests at DEBUG and INFO level.
     */
    public static final String TAG = "SQLITE_RETRIEVE";
    /**
     * Every query runs against this handle; it is set once by the constructor.
     */
    public final SQLiteDatabase database;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public RoleLogReader(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds one entity from the cursor's current row without moving the cursor. id is always read
     * because columns always selects it; every other field is read only when fields contains it,
     * which keeps the lookups in step with columns(), since getColumnIndex returns -1 for a column
     * that was not fetched. A selected column holding SQL NULL and an unselected column both give
     * null.
     */
    public static DAORoleLogImpl fromCursor(Cursor cursor, FieldSelection fields) {
        String id;
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            id = cursor.getString(cursor.getColumnIndex("id"));
        } else {
            id = null;
        }
        String defaultRole;
        if (FieldFilter.contains("defaultRole", fields)) {
            if (!cursor.isNull(cursor.getColumnIndex("defaultRole"))) {
                defaultRole = cursor.getString(cursor.getColumnIndex("defaultRole"));
            } else {
                defaultRole = null;
            }
        } else {
            defaultRole = null;
        }
        String idRole;
        if (FieldFilter.contains("idRole", fields)) {
            if (!cursor.isNull(cursor.getColumnIndex("idRole"))) {
                idRole = cursor.getString(cursor.getColumnIndex("idRole"));
            } else {
                idRole = null;
            }
        } else {
            idRole = null;
        }
        String log;
        if (FieldFilter.contains("log", fields)) {
            if (!cursor.isNull(cursor.getColumnIndex("log"))) {
                log = cursor.getString(cursor.getColumnIndex("log"));
            } else {
                log = null;
            }
        } else {
            log = null;
        }
        Long clock;
        if (FieldFilter.contains("clock", fields)) {
            if (!cursor.isNull(cursor.getColumnIndex("clock"))) {
                clock = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");
            } else {
                clock = null;
            }
        } else {
            clock = null;
        }
        Date lastUpdate;
        if (FieldFilter.contains("lastUpdate", fields)) {
            if (!cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
                // Date takes milliseconds, while the writers in this package store lastUpdate as
                // getTime() / 1000, and this read passes a factor of 1000.
                long longValue = DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L);
                lastUpdate = new Date(longValue);
            } else {
                lastUpdate = null;
            }
        } else {
            lastUpdate = null;
        }
        Boolean live;
        if (FieldFilter.contains("live", fields)) {
            if (!cursor.isNull(cursor.getColumnIndex("live"))) {
                // Any nonzero stored integer becomes true and 0 becomes false, e.g. a stored 1
                // gives Boolean.TRUE.
                live = cursor.getInt(cursor.getColumnIndex("live")) != 0;
            } else {
                live = null;
            }
        } else {
            live = null;
        }
        // clock, lastUpdate and live go through the constructor; the four string fields are
        // assigned directly afterwards.
        DAORoleLogImpl entity = new DAORoleLogImpl(clock, lastUpdate, live);
        entity.id = id;
        entity.defaultRole = defaultRole;
        entity.idRole = idRole;
        entity.log = log;
        return entity;
    }

    /**
     * Returns the projection for query in a fixed order: id always comes first, then whichever of
     * defaultRole, idRole, log, clock, lastUpdate and live appear in fields. Each name is
     * qualified by the table and double-quoted, e.g. a selection holding only log gives
     * [role_log."id", role_log."log"].
     */
    public final String[] columns(FieldSelection fields) {
        // The optional columns are appended to this list, so it must accept add.
        final List<String> columnsNames = androidx.compose.animation.ColumnListHelpers.listOfColumn("role_log.\"id\"");
        if (FieldFilter.contains("defaultRole", fields)) {
            columnsNames.add("role_log.\"defaultRole\"");
        }
        if (FieldFilter.contains("idRole", fields)) {
            columnsNames.add("role_log.\"idRole\"");
        }
        if (FieldFilter.contains("log", fields)) {
            columnsNames.add("role_log.\"log\"");
        }
        if (FieldFilter.contains("clock", fields)) {
            columnsNames.add("role_log.\"clock\"");
        }
        if (FieldFilter.contains("lastUpdate", fields)) {
            columnsNames.add("role_log.\"lastUpdate\"");
        }
        if (FieldFilter.contains("live", fields)) {
            columnsNames.add("role_log.\"live\"");
        }
        return columnsNames.toArray(new String[columnsNames.size()]);
    }

    /**
     * Builds the ORDER BY text from the sort map in the order its keySet yields the keys, each key
     * as a quoted role_log column, joined by ", ". A key sorts descending only when its value is
     * the Integer -1; any other value, including a Long -1, leaves the default ascending order.
     * For example {clock: -1, log: 1} gives role_log."clock" DESC, role_log."log". A null or empty
     * map gives "", which query passes on unchanged.
     */
    public final String orderBy(SortOrder order) {
        String orderBy = "";
        if(order != null && order.size() > 0) {
            boolean first = true;
            for(String field : order.keySet()) {
                if(!first) {
                    orderBy = SqlUtils.concat(orderBy, ", ");
                }
                // The key is placed in the SQL text as a quoted identifier rather than bound as a
                // ? argument.
                orderBy = orderBy + "role_log." + "\"" + field + "\"";

                if((order.get(field) instanceof Integer) && (order.get(field).equals(-1))) {
                    orderBy = SqlUtils.concat(orderBy, " DESC");
                }
                
                first = false;
            }
        }
        return orderBy;
    }

    /**
     * Turns the filter into a WHERE clause and its ? arguments, returned together as a NamedList
     * with the clause in name and the arguments in items. criteria is handled as a SearchFilter;
     * null or an empty filter gives "" and no arguments. Clauses are joined with AND in a fixed
     * order, and concatena records whether a clause has been written yet, so the separator goes
     * only between clauses. For example ids {"a"} with live true gives role_log."id" IN (?) AND
     * role_log."defaultRole" IS NULL and the single argument a.
     */
    public final NamedList buildWhere(DefaultRoleConstants criteria) {
        LinkedList<String> parameters = new LinkedList<>();
        String where = "";
        if (criteria != null && !((SearchFilter) criteria).isEmpty()) {
            SearchFilter filter = (SearchFilter) criteria;
            boolean concatena = false;
            
            
            
            // ids let 
            if(filter.ids != null) {
                // An empty ids array yields 0=1, a condition no row meets, so the query returns
                // nothing instead of carrying an empty IN () list.
                if (filter.ids.length == 0) {
                    where = SqlUtils.concat(where, "0=1");
                } else {
                    where = SqlUtils.concat(where, "role_log.\"id\" IN (");
                    // One placeholder per id, e.g. {"a","b"} gives role_log."id" IN (?,?) with a
                    // and b appended in the same order, so the arguments stay aligned with the
                    // placeholders.
                    for (int c = 0; c < filter.ids.length; c++) {
                        if(c > 0) {
                            where = SqlUtils.concat(where, ",");
                        }
                        where = SqlUtils.concat(where, "?");
                        parameters.add(filter.ids[c]);
                    }
                    where = SqlUtils.concat(where, ")");
                }
                concatena = true;
            }
            
            // live let
            if(filter.live != null) {
                // Only true adds a clause, defaultRole IS NULL; false leaves this column
                // unconstrained, the same as null.
                if(filter.live == true) {
                    if(concatena) {
                        where = SqlUtils.concat(where, " AND ");
                    }
                    where = SqlUtils.concat(where, "role_log.\"defaultRole\" IS NULL");
                    concatena = true;
                }
            }
            
            // active let
            if(filter.active != null) {
                // As with live, only true adds a test, here idRole IS NULL.
                if(filter.active == true) {
                    if(concatena) {
                        where = SqlUtils.concat(where, " AND ");
                    }
                    where = SqlUtils.concat(where, "role_log.\"idRole\" IS NULL");
                    concatena = true;
                }
            }
            
            // codes let
            if(filter.codes != null) {
                // The separator is written before the emptiness check, so an earlier clause
                // followed by empty codes gives ... AND 0=1.
                if(concatena) {
                    where = SqlUtils.concat(where, " AND ");
                }
                if (filter.codes.length == 0) {
                   where = SqlUtils.concat(where, "0=1");
                } else {
                    where = SqlUtils.concat(where, "role_log.\"defaultRole\" IN (");
                    for (int c = 0; c < filter.codes.length; c++) {
                        if(c > 0) {
                            where = SqlUtils.concat(where, ",");
                        }
                        where = SqlUtils.concat(where, "?");
                        parameters.add(filter.codes[c]);
                    }
                    where = SqlUtils.concat(where, ")");
                }
                concatena = true;
            }
            
            // models let
            if(filter.models != null) {
                if(concatena) {
                    where = SqlUtils.concat(where, " AND ");
                }
                if (filter.models.length == 0) {
                   where = SqlUtils.concat(where, "0=1");
                } else {
                    where = SqlUtils.concat(where, "role_log.\"idRole\" IN (");
                    for (int c = 0; c < filter.models.length; c++) {
                        if(c > 0) {
                            where = SqlUtils.concat(where, ",");
                        }
                        where = SqlUtils.concat(where, "?");
                        parameters.add(filter.models[c]);
                    }
                    where = SqlUtils.concat(where, ")");
                }
                concatena = true;
            }
            
            // names let
            if(filter.names != null) {
                if(concatena) {
                    where = SqlUtils.concat(where, " AND ");
                }
                if (filter.names.length == 0) {
                   where = SqlUtils.concat(where, "0=1");
                } else {
                    where = SqlUtils.concat(where, "role_log.\"log\" IN (");
                    for (int c = 0; c < filter.names.length; c++) {
                        if(c > 0) {
                            where = SqlUtils.concat(where, ",");
                        }
                        where = SqlUtils.concat(where, "?");
                        parameters.add(filter.names[c]);
                    }
                    where = SqlUtils.concat(where, ")");
                }
                concatena = true;
            }
            
            // clockAfter
            if(filter.clockAfter != null) {
                if(concatena) {
                    where = SqlUtils.concat(where, " AND ");
                }
                where = SqlUtils.concat(where, "role_log.\"clock\" > ?");
                // The bound is passed as its decimal string, since the arguments end up in a
                // String array for selectionArgs.
                parameters.add(String.valueOf(filter.clockAfter));
                concatena = true;
            }
            
            // clockUntil
            if(filter.clockUntil != null) {
                if(concatena) {
                    where = SqlUtils.concat(where, " AND ");
                }
                where = SqlUtils.concat(where, "role_log.\"clock\" > ?");
                parameters.add(String.valueOf(filter.clockUntil));
                concatena = true;
            }
            
            // clockAt
            if(filter.clockAt != null) {
                if(concatena) {
                    where = SqlUtils.concat(where, " AND ");
                }
                where = SqlUtils.concat(where, "role_log.\"clock\" <= ?");
                parameters.add(String.valueOf(filter.clockAt));
                concatena = true;
            }
            
            // clockSince
            if(filter.clockSince != null) {
                if(concatena) {
                    where = SqlUtils.concat(where, " AND ");
                }
                where = SqlUtils.concat(where, "role_log.\"clock\" = ?");
                parameters.add(String.valueOf(filter.clockSince));
                concatena = true;
            }
            
            // strict
            if(filter.strict != null) {
                if(concatena) {
                    where = SqlUtils.concat(where, " AND ");
                }
                where = SqlUtils.concat(where, "role_log.\"live\" = ?");
                // strict is the last clause, so concatena is not updated after it.
                MixedOutlines.addBooleanArgument(filter.strict, parameters);
            }
            
        }
        return new NamedList(where, parameters);
    }
    
    /**
     * Runs one SELECT over role_log with the projection, WHERE and ORDER BY built above and no
     * GROUP BY or HAVING, and returns the cursor's row count together with the mapped entities.
     * Failures while reading rows are wrapped in AppException; a failure from the query call
     * itself is rethrown as it is. The cursor is closed in finally whenever it was opened.
     */
    public final QueryResult query(FieldSelection fields, SortOrder sort, SearchFilter criteria) throws AppException {
        long start, end;
        start = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            Integer skip = 0;
            String[] columns = columns(fields);
        
            NamedList where = buildWhere(criteria);
            String selection = where.name;
            // The arguments come out in the order buildWhere added them, matching the ?
            // placeholders from left to right.
            String[] selectionArgs = where.items.toArray(new String[where.items.size()]);
            
            String orderBy = orderBy(sort);
            String groupBy = null;
            String having = null;

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                String columnsString = Arrays.toString(columns);
            }

            cursor = this.database.query("role_log", columns, selection, selectionArgs, groupBy, having, orderBy);
            // count is the number of matching rows and becomes the total in QueryResult.
            int count = cursor.getCount();
            // Positions the cursor on the first row; for an empty result isAfterLast is already
            // true, so the loop adds nothing and the result holds 0 and an empty list.
            cursor.moveToFirst();
            // no limit is given, so every row is read
            Integer limit = count;
            List<DAORoleLogImpl> entities = new ArrayList<DAORoleLogImpl>(limit);
            int pos = 0;
            try {
                // Rows before skip are passed over but still counted in pos; with skip 0 and limit
                // equal to count, each row is mapped exactly once.
                while (!cursor.isAfterLast() && (entities.size() < limit)) {
                    if (pos >= skip) {
                        DAORoleLogImpl e = fromCursor(cursor, fields);
                        entities.add(e);
                    }
                    pos++;
                    cursor.moveToNext();
                }
                cursor.close();
                return new QueryResult(count, entities);
            } catch (Throwable t) {
                throw new AppException(t);
            }
        } catch (Throwable t) {
            throw t;
        } finally {
            // This block also runs after the normal return, so the cursor is closed whichever way
            // the method ends.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                end = System.currentTimeMillis();
            }
        }
    }
    
}
