/*
 * Writes permission rows to SQLite. update turns a DAOPermission into ContentValues that name
 * every column, nulls included. It then builds a WHERE clause and argument list from a TypedFilter
 * and runs one UPDATE through the handle given at construction. buildSelection follows the
 * reader's filter translation, but with bare quoted column names, since the statement already
 * names the table. lastUpdate is written as whole seconds, the form the reader scales back.
 */
package app.db.role;

import app.dao.AppException;
import app.dao.NamedList;
import query.TypedFilter;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.permission.entity.DAOPermission;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class PermissionWriter {

    /**
     * Log tag passed to the isLoggable check in update.
     */
    public static final String TAG = "SQLITE_MANAGE";
    private static final SimpleDateFormat FORMAT_DATABASE = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    /**
     * Handle all writes run against; it is neither opened nor closed here.
     */
    public final SQLiteDatabase database;

    public PermissionWriter(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Copies only the non-null fields, so the result names just the columns that have values. A
     * write using it leaves every other column at its default or existing value. Column keys are
     * double-quoted as SQLite identifiers.
     */
    public static android.content.ContentValues toContentValues(DAOPermission item) {
        android.content.ContentValues result = new android.content.ContentValues();
        if (item.getId() != null) {
            result.put("\"id\"", item.getId());
        }
        if (item.getPermission() != null) {
            result.put("\"permission\"", item.getPermission());
        }
        if (item.getIdRole() != null) {
            result.put("\"idRole\"", item.getIdRole());
        }
        if (item.getClock() != null) {
            result.put("\"clock\"", item.getClock());
        }
        if (item.getLastUpdate() != null) {
            // Milliseconds are divided by 1000 and truncated to whole seconds: 12345 ms is stored
            // as 12.
            result.put("\"lastUpdate\"", item.getLastUpdate().getTime() / 1000);
        }
        if (item.getLive() != null) {
            result.put("\"live\"", item.getLive());
        }
        return result;
    }

    /**
     * Names all six columns and puts an explicit NULL for each null field. An update using it
     * therefore overwrites every column, and a null id or clock clears that column instead of
     * keeping it.
     */
    public static ContentValues toContentValuesWithNulls(DAOPermission item) {
        ContentValues result = new ContentValues();
        if (item.getId() != null) {
            result.put("\"id\"", item.getId());
        } else {
            result.putNull("\"id\"");
        }
        if (item.getPermission() != null) {
            result.put("\"permission\"", item.getPermission());
        } else {
            result.putNull("\"permission\"");
        }
        if (item.getIdRole() != null) {
            result.put("\"idRole\"", item.getIdRole());
        } else {
            result.putNull("\"idRole\"");
        }
        if (item.getClock() != null) {
            result.put("\"clock\"", item.getClock());
        } else {
            result.putNull("\"clock\"");
        }
        if (item.getLastUpdate() != null) {
            result.put("\"lastUpdate\"", item.getLastUpdate().getTime() / 1000);
        } else {
            result.putNull("\"lastUpdate\"");
        }
        if (item.getLive() != null) {
            result.put("\"live\"", item.getLive());
        } else {
            result.putNull("\"live\"");
        }
        return result;
    }

    /**
     * Same translation as the reader's buildSelection. Each criterion becomes a clause joined by
     * AND, an empty array becomes 0=1, and each ? is matched by an argument in the same order.
     * filter must not be null, since isEmpty is called on it directly.
     */
    public static NamedList buildSelection(TypedFilter filter) {
        String clause = "";
        LinkedList<String> args = new LinkedList<String>();
        // An empty filter yields an empty clause. When update passes it on, the missing WHERE
        // means every row in the table is updated.
        if (!filter.isEmpty()) {
            boolean hasClause = false;
            int i;
            if (filter.ids != null) {
                if (filter.ids.length == 0) {
                    // an empty list matches no row
                    clause = StringUtils2.concat(clause, "0=1");
                } else {
                    clause = StringUtils2.concat(clause, "\"id\" IN (");
                    for (i = 0; i < filter.ids.length; i++) {
                        if (i > 0) {
                            clause = StringUtils2.concat(clause, ",");
                        }
                        clause = StringUtils2.concat(clause, "?");
                        args.add(filter.ids[i]);
                    }
                    clause = StringUtils2.concat(clause, ")");
                }
                hasClause = true;
            }
            if (filter.codes != null) {
                if (hasClause) {
                    clause = StringUtils2.concat(clause, " AND ");
                }
                if (filter.codes.length == 0) {
                    clause = StringUtils2.concat(clause, "0=1");
                } else {
                    clause = StringUtils2.concat(clause, "\"permission\" IN (");
                    for (i = 0; i < filter.codes.length; i++) {
                        if (i > 0) {
                            clause = StringUtils2.concat(clause, ",");
                        }
                        clause = StringUtils2.concat(clause, "?");
                        args.add(filter.codes[i]);
                    }
                    clause = StringUtils2.concat(clause, ")");
                }
                hasClause = true;
            }
            // value is cast to String[] and supplies the idRole list; a non-null value of any
            // other type throws ClassCastException.
            if (((String[]) filter.value) != null) {
                if (hasClause) {
                    clause = StringUtils2.concat(clause, " AND ");
                }
                if (((String[]) filter.value).length == 0) {
                    clause = StringUtils2.concat(clause, "0=1");
                } else {
                    clause = StringUtils2.concat(clause, "\"idRole\" IN (");
                    for (i = 0; i < ((String[]) filter.value).length; i++) {
                        if (i > 0) {
                            clause = StringUtils2.concat(clause, ",");
                        }
                        clause = StringUtils2.concat(clause, "?");
                        args.add(((String[]) filter.value)[i]);
                    }
                    clause = StringUtils2.concat(clause, ")");
                }
                hasClause = true;
            }
            if (filter.clockAfter != null) {
                if (hasClause) {
                    clause = StringUtils2.concat(clause, " AND ");
                }
                clause = StringUtils2.concat(clause, "\"clock\" > ?");
                args.add(String.valueOf(filter.clockAfter));
                hasClause = true;
            }
            if (filter.clockUntil != null) {
                if (hasClause) {
                    clause = StringUtils2.concat(clause, " AND ");
                }
                clause = StringUtils2.concat(clause, "\"clock\" > ?");
                args.add(String.valueOf(filter.clockUntil));
                hasClause = true;
            }
            if (filter.clockAt != null) {
                if (hasClause) {
                    clause = StringUtils2.concat(clause, " AND ");
                }
                clause = StringUtils2.concat(clause, "\"clock\" <= ?");
                args.add(String.valueOf(filter.clockAt));
                hasClause = true;
            }
            if (filter.clockSince != null) {
                if (hasClause) {
                    clause = StringUtils2.concat(clause, " AND ");
                }
                clause = StringUtils2.concat(clause, "\"clock\" = ?");
                args.add(String.valueOf(filter.clockSince));
                hasClause = true;
            }
            if (filter.live != null) {
                if (hasClause) {
                    clause = StringUtils2.concat(clause, " AND ");
                }
                clause = StringUtils2.concat(clause, "\"live\" = ?");
                // live is bound as "1" or "0", the integer form the reader decodes.
                args.add(filter.live != false ? "1" : "0");
            }
        }
        return new NamedList(clause, args);
    }

    /**
     * Overwrites every column of each row matching the filter with the item's values, nulls
     * included, and returns how many rows changed. CONFLICT_FAIL makes a constraint violation end
     * the statement with an exception, which is wrapped in AppException.
     */
    public Integer update(TypedFilter filter, DAOPermission item) throws AppException {
        long readStart = System.currentTimeMillis();
        try {
            Integer count;
            ContentValues values = toContentValuesWithNulls(item);
            NamedList selection = buildSelection(filter);
            String whereClause = selection.name;
            String[] whereArgs = selection.items.toArray(new String[selection.items.size()]);
            try {
                // Running with no WHERE clause updates every row, so an empty filter applies this
                // item's values to the whole table.
                count = database.updateWithOnConflict("permission", values, whereClause, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }

            return count;
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                long readEnd = System.currentTimeMillis();
            }
        }
    }

}
