/*
 * Writes to the role_log SQLite table from DAORoleLog entities. update converts the entity to
 * ContentValues that hold every column, builds a WHERE clause and its ? arguments from a
 * SearchFilter, and hands both to SQLiteDatabase.updateWithOnConflict. toContentValues gives a
 * variant that leaves null properties out. buildWhere uses the same clause order and operators as
 * the reader's filter, but with unqualified column names, because the statement targets a single
 * table.
 */
package app.db.role;

import app.dao.AppException;
import app.dao.NamedList;
import app.util.SqlUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.permission.entity.DAORoleLog;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import query.SearchFilter;

public final class RoleLogWriter {

    /**
     * Log tag tested at INFO level in the finally block of update.
     */
    public static final String TAG = "SQLITE_MANAGE";
    public final SQLiteDatabase database;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public RoleLogWriter(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Maps only the non-null properties, so a column whose property is null gets no key and is not
     * written, unlike toContentValuesWithNulls. Each key carries double quotes so that it reaches
     * the SQL as a quoted identifier.
     */
    public static ContentValues toContentValues(DAORoleLog entity) {
        ContentValues content = new ContentValues();
        if (entity.getId() != null) {
            content.put("\"id\"", entity.getId());
        }
        if (entity.getDefaultRole() != null) {
            content.put("\"defaultRole\"", entity.getDefaultRole());
        }
        if (entity.getIdRole() != null) {
            content.put("\"idRole\"", entity.getIdRole());
        }
        if (entity.getLog() != null) {
            content.put("\"log\"", entity.getLog());
        }
        if (entity.getClock() != null) {
            content.put("\"clock\"", entity.getClock());
        }
        if (entity.getLastUpdate() != null) {
            // lastUpdate is stored as whole seconds: getTime() is in milliseconds and integer
            // division drops the remainder, e.g. 5999 ms becomes 5.
            content.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000);
        }
        if (entity.getLive() != null) {
            // The reader turns this back into a Boolean by treating any nonzero stored integer as
            // true.
            content.put("\"live\"", entity.getLive());
        }
        return content;
    }

    /**
     * Writes a key for all seven columns, using SQL NULL for each null property, so an update
     * built from it overwrites every column of each matching row, id included. For example an
     * entity with only log set clears id, defaultRole, idRole, clock, lastUpdate and live.
     */
    public static ContentValues toContentValuesWithNulls(DAORoleLog entity) {
        ContentValues content = new ContentValues();
        if (entity.getId() != null) {
            content.put("\"id\"", entity.getId());
        } else {
            content.putNull("\"id\"");
        }
        if (entity.getDefaultRole() != null) {
            content.put("\"defaultRole\"", entity.getDefaultRole());
        } else {
            content.putNull("\"defaultRole\"");
        }
        if (entity.getIdRole() != null) {
            content.put("\"idRole\"", entity.getIdRole());
        } else {
            content.putNull("\"idRole\"");
        }
        if (entity.getLog() != null) {
            content.put("\"log\"", entity.getLog());
        } else {
            content.putNull("\"log\"");
        }
        if (entity.getClock() != null) {
            content.put("\"clock\"", entity.getClock());
        } else {
            content.putNull("\"clock\"");
        }
        if (entity.getLastUpdate() != null) {
            content.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000);
        } else {
            content.putNull("\"lastUpdate\"");
        }
        if (entity.getLive() != null) {
            content.put("\"live\"", entity.getLive());
        } else {
            content.putNull("\"live\"");
        }
        return content;
    }

    /**
     * Builds the WHERE clause and its ordered ? arguments for update. filter must be non-null
     * because isEmpty is called on it directly; an empty filter gives "" and no arguments. Clauses
     * are ANDed in a fixed order, and concatena tracks whether a separator is needed. For example
     * codes {"x"} with clockAt 7 gives "defaultRole" IN (?) AND "clock" <= ? with the arguments x
     * and 7.
     */
    public static NamedList buildWhere(SearchFilter filter) {
        LinkedList<String> parameters = new LinkedList<>();
        String where = "";
        if (!filter.isEmpty()) {
            boolean concatena = false;
            // ids let  
            if(filter.ids != null) {
                // Empty ids yield 0=1, so the update matches no rows and returns 0.
                if (filter.ids.length == 0) {
                    where = SqlUtils.concat(where, "0=1");
                } else {
                    where = SqlUtils.concat(where, "\"id\" IN (");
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
                // Only true adds the defaultRole IS NULL test; false adds nothing.
                if(filter.live == true) {
                    if(concatena) {
                        where = SqlUtils.concat(where, " AND ");
                    }
                    where = SqlUtils.concat(where, "\"defaultRole\" IS NULL");
                    concatena = true;
                }
            }
            
            // active let
            if(filter.active != null) {
                if(filter.active == true) {
                    if(concatena) {
                        where = SqlUtils.concat(where, " AND ");
                    }
                    where = SqlUtils.concat(where, "\"idRole\" IS NULL");
                    concatena = true;
                }
            }
            
            // codes let
            if(filter.codes != null) {
                // The separator comes before the emptiness check, so empty codes after an earlier
                // clause still join as AND 0=1.
                if(concatena) {
                    where = SqlUtils.concat(where, " AND ");
                }
                if (filter.codes.length == 0) {
                   where = SqlUtils.concat(where, "0=1");
                } else {
                    where = SqlUtils.concat(where, "\"defaultRole\" IN (");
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
                    where = SqlUtils.concat(where, "\"idRole\" IN (");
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
                    where = SqlUtils.concat(where, "\"log\" IN (");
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
                where = SqlUtils.concat(where, "\"clock\" > ?");
                // Numeric bounds are bound as decimal strings to fit the String[] selectionArgs.
                parameters.add(String.valueOf(filter.clockAfter));
                concatena = true;
            }
            
            // clockUntil
            if(filter.clockUntil != null) {
                if(concatena) {
                    where = SqlUtils.concat(where, " AND ");
                }
                where = SqlUtils.concat(where, "\"clock\" > ?");
                parameters.add(String.valueOf(filter.clockUntil));
                concatena = true;
            }
            
            // clockAt
            if(filter.clockAt != null) {
                if(concatena) {
                    where = SqlUtils.concat(where, " AND ");
                }
                where = SqlUtils.concat(where, "\"clock\" <= ?");
                parameters.add(String.valueOf(filter.clockAt));
                concatena = true;
            }
            
            // clockSince
            if(filter.clockSince != null) {
                if(concatena) {
                    where = SqlUtils.concat(where, " AND ");
                }
                where = SqlUtils.concat(where, "\"clock\" = ?");
                parameters.add(String.valueOf(filter.clockSince));
                concatena = true;
            }
            
            // strict
            if(filter.strict != null) {
                // This is the last clause, so concatena is left unchanged after it.
                if(concatena) {
                where = SqlUtils.concat(where, " AND ");
                }
                where = SqlUtils.concat(where, "\"live\" = ?");
                MixedOutlines.addBooleanArgument(filter.strict, parameters);
            }
        }
        return new NamedList(where, parameters);
    }
    
    /**
     * Overwrites every column of each row that matches filter with the entity's values, NULLs
     * included, and returns how many rows changed. When the clause is empty, SQLiteDatabase leaves
     * out WHERE, so every row of role_log is updated. With CONFLICT_FAIL a constraint violation
     * stops the statement, rows it already changed stay changed, and the exception reaches the
     * caller wrapped in AppException.
     */
    public final Integer update(SearchFilter filter, DAORoleLog entity) throws AppException {
        long start, end;
        start = System.currentTimeMillis();
        try {
            ContentValues content = toContentValuesWithNulls(entity);
            
            NamedList where = buildWhere(filter);
            String selection = where.name;
            // The arguments keep the order in which buildWhere appended them, matching the
            // placeholders.
            String[] selectionArgs = where.items.toArray(new String[where.items.size()]);
            
            int count;
            try {
                count = this.database.updateWithOnConflict("role_log", content, selection, selectionArgs, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable t) {
                throw new AppException(t);
            }
            return count;
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                end = System.currentTimeMillis();
            }
        }
    }
}
