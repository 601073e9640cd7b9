/*
 * Writes rows holding id, idItem, idSupplier, local, clock, lastUpdate and live through SQLite,
 * mapping DAOItemSupplier objects to ContentValues and turning Constraints2 into a parameterised
 * WHERE clause. update combines the two: it converts the object with toValuesWithNulls so every
 * column is written, builds the condition with whereClause, and runs a single updateWithOnConflict
 * on the configured table. The database and table fields are public and must be set by callers
 * before update runs.
 */
package app.database.sqlite;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Constraints2;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.app.dal.supplier.entity.DAOItemSupplier;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class ItemSupplierWriter {

    public SQLiteDatabase database;
    public String table;
    public static final String TAG = "SQLITE_MANAGE";

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }


    /**
     * Copies only non-null properties, so absent columns get their table defaults on insert or
     * stay untouched on update. Column keys carry double quotes so they reach SQL as quoted
     * identifiers.
     */
    public static ContentValues toValues(DAOItemSupplier ds) {
        ContentValues cv = new ContentValues();
        if (ds.getId() != null) cv.put("\"id\"", ds.getId());
        if (ds.getIdItem() != null) cv.put("\"idItem\"", ds.getIdItem());
        if (ds.getIdSupplier() != null) cv.put("\"idSupplier\"", ds.getIdSupplier());
        if (ds.getLocal() != null) cv.put("\"local\"", ds.getLocal());
        if (ds.getClock() != null) cv.put("\"clock\"", ds.getClock());
        // lastUpdate is stored in whole seconds: getTime() milliseconds go through integer
        // division by 1000, so 12345 ms becomes 12 and the sub-second part is lost.
        if (ds.getLastUpdate() != null) cv.put("\"lastUpdate\"", ds.getLastUpdate().getTime() / (long) 1000);
        if (ds.getLive() != null) cv.put("\"live\"", ds.getLive());

        return cv;
    }

    /**
     * Same mapping as toValues, but every null property becomes an explicit NULL, so an update
     * using these values overwrites all seven columns, id included, on each matched row.
     */
    public static ContentValues toValuesWithNulls(DAOItemSupplier ds) {
        ContentValues cv = new ContentValues();
        if (ds.getId() != null) cv.put("\"id\"", ds.getId());
        else cv.putNull("\"id\"");
        if (ds.getIdItem() != null) cv.put("\"idItem\"", ds.getIdItem());
        else cv.putNull("\"idItem\"");
        if (ds.getIdSupplier() != null) cv.put("\"idSupplier\"", ds.getIdSupplier());
        else cv.putNull("\"idSupplier\"");
        if (ds.getLocal() != null) cv.put("\"local\"", ds.getLocal());
        else cv.putNull("\"local\"");
        if (ds.getClock() != null) cv.put("\"clock\"", ds.getClock());
        else cv.putNull("\"clock\"");
        if (ds.getLastUpdate() != null)
            cv.put("\"lastUpdate\"", ds.getLastUpdate().getTime() / (long) 1000);
        else cv.putNull("\"lastUpdate\"");
        if (ds.getLive() != null) cv.put("\"live\"", ds.getLive());
        else cv.putNull("\"live\"");
        return cv;
    }

    /**
     * Builds a WHERE clause over unqualified column names from Constraints2, joining each present
     * criterion with AND and collecting arguments in placeholder order. constraints must be
     * non-null, since isEmpty is called on it directly. An empty one yields an empty clause, under
     * which update changes every row of the table. keys, lower and upper become IN lists on id,
     * idItem and idSupplier, and an empty array adds 0=1, which no row satisfies.
     */
    public static NamedList whereClause(Constraints2 constraints) {
        LinkedList<String> whereArgs = new LinkedList<String>();
        String whereClause = "", s;
        boolean notFirst = false;
        if (!constraints.isEmpty()) {
            if (constraints.keys != null) {
                if (constraints.keys.length == 0) {
                    // an empty list matches no rows
                    whereClause = "0=1";
                } else {
                    s = "\"id\" IN (";
                    for (int i = 0; i < constraints.keys.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(constraints.keys[i], whereArgs, i, 1)) {
                        if (i > 0) s = StringUtils2.concat(s, ",");
                        s = StringUtils2.concat(s, "?");
                    }
                    whereClause = StringUtils2.concat(s, ")");
                }
                notFirst = true;
            }
            // lower and upper are cast to String[] at each use, and extra to Boolean; a value of
            // any other type throws ClassCastException here.
            if (((String[]) constraints.lower) != null) {
                if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                notFirst = true;
                if (((String[]) constraints.lower).length == 0) {
                    whereClause = StringUtils2.concat(whereClause, "0=1");
                } else {
                    s = StringUtils2.concat(whereClause, "\"idItem\" IN (");
                    for (int i = 0; i < ((String[]) constraints.lower).length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) constraints.lower)[i], whereArgs, i, 1)) {
                        if (i > 0) s = StringUtils2.concat(s, ",");
                        s = StringUtils2.concat(s, "?");
                    }
                    whereClause = StringUtils2.concat(s, ")");
                }
            }
            if (((String[]) constraints.upper) != null) {
                if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                notFirst = true;
                if (((String[]) constraints.upper).length == 0) {
                    whereClause = StringUtils2.concat(whereClause, "0=1");
                } else {
                    s = StringUtils2.concat(whereClause, "\"idSupplier\" IN (");
                    for (int i = 0; i < ((String[]) constraints.upper).length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) constraints.upper)[i], whereArgs, i, 1)) {
                        if (i > 0) s = StringUtils2.concat(s, ",");
                        s = StringUtils2.concat(s, "?");
                    }
                    whereClause = StringUtils2.concat(s, ")");
                }
            }
            // fromTs through untilTs each add one clock comparison, with the value turned into
            // text by String.valueOf. Example: sinceTs 50 adds "clock" <= ? with argument "50".
            if (constraints.fromTs != null) {
                if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                notFirst = true;
                whereClause = StringUtils2.concat(whereClause, "\"clock\" > ?");
                whereArgs.add(String.valueOf(constraints.fromTs));
            }
            if (constraints.toTs != null) {
                if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                notFirst = true;
                whereClause = StringUtils2.concat(whereClause, "\"clock\" > ?");
                whereArgs.add(String.valueOf(constraints.toTs));
            }
            if (constraints.sinceTs != null) {
                if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                notFirst = true;
                whereClause = StringUtils2.concat(whereClause, "\"clock\" <= ?");
                whereArgs.add(String.valueOf(constraints.sinceTs));
            }
            if (constraints.untilTs != null) {
                if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                notFirst = true;
                whereClause = StringUtils2.concat(whereClause, "\"clock\" = ?");
                whereArgs.add(String.valueOf(constraints.untilTs));
            }
            if (constraints.enabled != null) {
                if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                notFirst = true;
                whereClause = StringUtils2.concat(whereClause, "\"live\" = ?");
                MixedOutlines.addBooleanArgument(constraints.enabled, whereArgs);
            }
            if (((Boolean) constraints.extra) != null) {
                if (notFirst) whereClause = StringUtils2.concat(whereClause, " AND ");
                notFirst = true;
                whereClause = StringUtils2.concat(whereClause, "\"local\" = ?");
                MixedOutlines.addBooleanArgument(((Boolean) constraints.extra), whereArgs);
            }
        }

        return new NamedList(whereClause, whereArgs);
    }

    /**
     * Writes the full set of column values to every row matching params and returns the number of
     * rows changed. CONFLICT_FAIL makes a constraint violation abort the statement with an
     * exception, which is wrapped in AppException. Under SQLite's FAIL resolution, rows already
     * changed by that statement before the violation keep their new values.
     */
    public final Integer update(Constraints2 params,
                                DAOItemSupplier dao) throws AppException {
        System.currentTimeMillis();
        Integer result;

        try {
            ContentValues cv = toValuesWithNulls(dao);
            NamedList where = whereClause(params);
            String whereClause = where.name;
            LinkedList<String> whereArgs = where.items;
            String[] whereArgsArray = whereArgs.toArray(new String[whereArgs.size()]);
            try {
                result = Integer.valueOf(this.database.updateWithOnConflict(this.table, cv, whereClause, whereArgsArray,
                        SQLiteDatabase.CONFLICT_FAIL));
            } catch (Throwable t) {
                throw new AppException(t);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO))
                System.currentTimeMillis();
        }

        return result;
    }

}
