/*
 * Writes scale entities to an SQLite table. An entity is turned into ContentValues keyed by quoted
 * column names, a ScaleCriteria is turned into a parameterized WHERE body, and update joins both
 * in one updateWithOnConflict call. Dates are stored as whole seconds and live as a Boolean, which
 * the reader decodes with getInt != 0.
 */
package app.scalemap.sqlite;

import app.dao.AppException;
import app.dao.NamedList;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.scale.entity.DAOScale;

import criteria.ScaleCriteria;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class ScaleDbWriter {
    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Both are set by the caller and read on each update call, so if either is null the update
     * fails.
     */
    public SQLiteDatabase database;
    public String tableName;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    /**
     * Puts only the non-null fields, so absent columns are left out of any insert or update built
     * from it. lastUpdate is cut to whole seconds by integer division, so 1999 ms is stored as 1.
     */
    public static ContentValues toContentValues(DAOScale scale) {
        ContentValues values = new ContentValues();
        if (scale.getId() != null) {
            values.put("\"id\"", scale.getId());
        }
        if (scale.getDescription() != null) {
            values.put("\"description\"", scale.getDescription());
        }
        if (scale.getModel() != null) {
            values.put("\"model\"", scale.getModel());
        }
        if (scale.getConfig() != null) {
            values.put("\"config\"", scale.getConfig());
        }
        if (scale.getCode() != null) {
            values.put("\"code\"", scale.getCode());
        }
        if (scale.getClock() != null) {
            values.put("\"clock\"", scale.getClock());
        }
        if (scale.getLastUpdate() != null) {
            values.put("\"lastUpdate\"", scale.getLastUpdate().getTime() / 1000);
        }
        if (scale.getLive() != null) {
            values.put("\"live\"", scale.getLive());
        }
        return values;
    }

    /**
     * Writes an explicit NULL for each null field, so all eight columns are always present. An
     * update built from it overwrites every column and clears any that the entity leaves null.
     */
    public static ContentValues toContentValuesWithNulls(DAOScale scale) {
        ContentValues values = new ContentValues();
        if (scale.getId() != null) {
            values.put("\"id\"", scale.getId());
        } else {
            values.putNull("\"id\"");
        }
        if (scale.getDescription() != null) {
            values.put("\"description\"", scale.getDescription());
        } else {
            values.putNull("\"description\"");
        }
        if (scale.getModel() != null) {
            values.put("\"model\"", scale.getModel());
        } else {
            values.putNull("\"model\"");
        }
        if (scale.getConfig() != null) {
            values.put("\"config\"", scale.getConfig());
        } else {
            values.putNull("\"config\"");
        }
        if (scale.getCode() != null) {
            values.put("\"code\"", scale.getCode());
        } else {
            values.putNull("\"code\"");
        }
        if (scale.getClock() != null) {
            values.put("\"clock\"", scale.getClock());
        } else {
            values.putNull("\"clock\"");
        }
        if (scale.getLastUpdate() != null) {
            values.put("\"lastUpdate\"", scale.getLastUpdate().getTime() / 1000);
        } else {
            values.putNull("\"lastUpdate\"");
        }
        if (scale.getLive() != null) {
            values.put("\"live\"", scale.getLive());
        } else {
            values.putNull("\"live\"");
        }
        return values;
    }

    /**
     * Uses the same condition order and 0=1 handling as the reader's builder, but with unqualified
     * columns, since update names a single table. criteria must be non-null because isEmpty is
     * called on it first. Empty criteria give an empty clause and no arguments.
     */
    public static NamedList buildWhereClause(ScaleCriteria criteria) {
        String where = "";
        LinkedList<String> args = new LinkedList<>();
        if (!criteria.isEmpty()) {
            boolean needConcat = false;
            if (criteria.ids != null) {
                if (criteria.ids.length == 0) {
                    where = "0=1";
                } else {
                    where = "\"id\" IN (";
                    for (int i = 0; i < criteria.ids.length; i++) {
                        if (i > 0) {
                            where = where + ",";
                        }
                        where = where + "?";
                        args.add(criteria.ids[i]);
                    }
                    where = where + ")";
                }
                needConcat = true;
            }
            if (criteria.live != null) {
                if (needConcat) {
                    where = where + " AND ";
                }
                where = where + "\"live\" = ?";
                // The live argument is added right after its placeholder so args follow the clause
                // order.
                MixedOutlines.addBooleanArgument(criteria.live, args);
                needConcat = true;
            }
            if (criteria.minClock != null) {
                if (needConcat) {
                    where = where + " AND ";
                }
                where = where + "\"clock\" > ?";
                args.add(criteria.minClock.toString());
                needConcat = true;
            }
            if (criteria.codes != null) {
                if (needConcat) {
                    where = where + " AND ";
                }
                if (criteria.codes.length == 0) {
                    where = where + "0=1";
                } else {
                    where = where + "\"code\" IN (";
                    for (int i = 0; i < criteria.codes.length; i++) {
                        if (i > 0) {
                            where = where + ",";
                        }
                        where = where + "?";
                        args.add(criteria.codes[i]);
                    }
                    where = where + ")";
                }
                needConcat = true;
            }
            if (criteria.models != null) {
                if (needConcat) {
                    where = where + " AND ";
                }
                if (criteria.models.length == 0) {
                    where = where + "0=1";
                } else {
                    where = where + "\"model\" IN (";
                    for (int i = 0; i < criteria.models.length; i++) {
                        if (i > 0) {
                            where = where + ",";
                        }
                        where = where + "?";
                        args.add(criteria.models[i]);
                    }
                    where = where + ")";
                }
                needConcat = true;
            }
            if (criteria.clockAfter != null) {
                if (needConcat) {
                    where = where + " AND ";
                }
                where = where + "\"clock\" > ?";
                args.add(criteria.clockAfter.toString());
                needConcat = true;
            }
            if (criteria.clockUntil != null) {
                if (needConcat) {
                    where = where + " AND ";
                }
                where = where + "\"clock\" <= ?";
                args.add(criteria.clockUntil.toString());
                needConcat = true;
            }
            if (criteria.clockAt != null) {
                if (needConcat) {
                    where = where + " AND ";
                }
                where = where + "\"clock\" = ?";
                args.add(criteria.clockAt.toString());
            }
        }
        return new NamedList(where, args);
    }

    /**
     * Overwrites every column of each matching row with the entity's values, nulls included, and
     * returns the number of rows changed. With an empty clause SQLiteDatabase updates every row of
     * tableName. CONFLICT_FAIL makes a constraint violation fail the statement, and that or any
     * other Throwable from the call is rethrown wrapped in AppException. Failures while building
     * the values or the clause propagate unwrapped.
     */
    public final Integer update(ScaleCriteria criteria, DAOScale scale) throws AppException {
        long startTime = System.currentTimeMillis();
        try {
            ContentValues values = toContentValuesWithNulls(scale);
            NamedList whereResult = buildWhereClause(criteria);
            String whereClause = whereResult.name;
            LinkedList<String> whereArgs = whereResult.items;
            String[] args = new String[whereArgs.size()];
            whereArgs.toArray(args);
            try {
                return database.updateWithOnConflict(tableName, values, whereClause, args, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
