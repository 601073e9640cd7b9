/*
 * Writes to a role table from DAORole entities, with the table taken from the public tableName
 * field. update converts the entity to ContentValues holding every column, NULLs included, builds
 * a WHERE clause with ordered ? arguments from a RoleFilter, and runs
 * SQLiteDatabase.updateWithOnConflict. database and tableName are plain public fields that update
 * reads, so both must be assigned before it is called.
 */
package app.db.role;

import app.dao.AppException;
import app.dao.NamedList;
import app.util.SqlUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.permission.entity.DAORole;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import query.RoleFilter;

public final class RoleWriter {

    public static final String TAG = "SQLITE_MANAGE";
    public SQLiteDatabase database;
    /**
     * Target table for update, passed straight to updateWithOnConflict, so it must be set first.
     */
    public String tableName;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    /**
     * Puts only the non-null properties, so null ones are neither written nor cleared; the keys
     * are quoted identifiers.
     */
    public static ContentValues toContentValues(DAORole entity) {
        ContentValues content = new ContentValues();
        if (entity.getId() != null) {
            content.put("\"id\"", entity.getId());
        }
        if (entity.getDescription() != null) {
            content.put("\"description\"", entity.getDescription());
        }
        if (entity.getLocal() != null) {
            content.put("\"local\"", entity.getLocal());
        }
        if (entity.getClock() != null) {
            content.put("\"clock\"", entity.getClock());
        }
        if (entity.getLastUpdate() != null) {
            // Stored as whole seconds because integer division drops the milliseconds, e.g. 2500
            // ms becomes 2.
            content.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000);
        }
        if (entity.getLive() != null) {
            content.put("\"live\"", entity.getLive());
        }
        return content;
    }

    /**
     * Each of the six columns gets a key, with null properties written as SQL NULL, so update
     * overwrites all six in every matching row.
     */
    public static ContentValues toContentValuesWithNulls(DAORole entity) {
        ContentValues content = new ContentValues();
        if (entity.getId() != null) {
            content.put("\"id\"", entity.getId());
        } else {
            content.putNull("\"id\"");
        }
        if (entity.getDescription() != null) {
            content.put("\"description\"", entity.getDescription());
        } else {
            content.putNull("\"description\"");
        }
        if (entity.getLocal() != null) {
            content.put("\"local\"", entity.getLocal());
        } else {
            content.putNull("\"local\"");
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
     * Builds the WHERE clause and matching ? arguments for update from a non-null RoleFilter; an
     * empty filter gives "" and no arguments. Clauses are joined with AND in the order ids,
     * descriptions, local, the four clock bounds, then live. For example descriptions {"admin"}
     * with local set gives "description" IN (?) AND "local" = ? with admin first and the flag's
     * argument second.
     */
    public static NamedList buildWhere(RoleFilter filter) {
        LinkedList<String> parameters = new LinkedList<>();
        String where = "";
        if (!filter.isEmpty()) {
            boolean concatena = false;
            // ids let  
            if(filter.ids != null) {
                // Empty ids yield 0=1, so no row matches and update returns 0.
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
            
            // descriptions let
            if(filter.descriptions != null) {
                if(concatena) {
                    where = SqlUtils.concat(where, " AND ");
                }
                // The separator is already written here, so empty descriptions after ids join as
                // AND 0=1.
                if (filter.descriptions.length == 0) {
                   where = SqlUtils.concat(where, "0=1");
                } else {
                    where = SqlUtils.concat(where, "\"description\" IN (");
                    for (int c = 0; c < filter.descriptions.length; c++) {
                        if(c > 0) {
                            where = SqlUtils.concat(where, ",");
                        }
                        where = SqlUtils.concat(where, "?");
                        parameters.add(filter.descriptions[c]);
                    }
                    where = SqlUtils.concat(where, ")");
                }
                concatena = true;
            }
            
            // local let
            if(filter.local != null) {
                // Unlike the flags in the log filters, local constrains the column for both true
                // and false.
                if(concatena) {
                where = SqlUtils.concat(where, " AND ");
                }
                where = SqlUtils.concat(where, "\"local\" = ?");
                MixedOutlines.addBooleanArgument(filter.local, parameters);
                concatena = true;
            }
            
            // clockAfter
            if(filter.clockAfter != null) {
                if(concatena) {
                    where = SqlUtils.concat(where, " AND ");
                }
                where = SqlUtils.concat(where, "\"clock\" > ?");
                // Bound as a decimal string to fit the String[] selectionArgs.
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
            
            // live
            if(filter.live != null) {
                // live is the last clause, so concatena is not set after it.
                if(concatena) {
                where = SqlUtils.concat(where, " AND ");
                }
                where = SqlUtils.concat(where, "\"live\" = ?");
                MixedOutlines.addBooleanArgument(filter.live, parameters);
            }
        }
        return new NamedList(where, parameters);
    }
    
    /**
     * Overwrites every column of each matching row in tableName and returns the number of rows
     * changed. An empty clause means SQLiteDatabase adds no WHERE, so every row is updated. Errors
     * from updateWithOnConflict, a CONFLICT_FAIL constraint violation among them, reach the caller
     * as AppException.
     */
    public final Integer update(RoleFilter filter, DAORole entity) throws AppException {
        long start, end;
        start = System.currentTimeMillis();
        try {
            ContentValues content = toContentValuesWithNulls(entity);
            
            NamedList where = buildWhere(filter);
            String selection = where.name;
            String[] selectionArgs = where.items.toArray(new String[where.items.size()]);
            
            int count;
            try {
                count = this.database.updateWithOnConflict(tableName, content, selection, selectionArgs, SQLiteDatabase.CONFLICT_FAIL);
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
