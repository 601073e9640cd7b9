/*
 * Reads rows of the scale table into DAOScaleImpl objects by turning a field selection, a sort
 * order and a ScaleCriteria into the projection, ORDER BY and parameterized WHERE parts of one
 * SQLiteDatabase.query call. query builds those parts with projectionColumns, buildOrderBy and
 * buildWhereClause, runs the query, then walks the cursor and maps each row with readScale.
 * readScale uses the same field selection as the projection, so a column is read only when it was
 * also fetched. The database handle is fixed at construction and shared by every call.
 */
package app.scalemap.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;
import androidx.compose.animation.ColumnListHelpers;

import app.dao.AppException;
import app.dao.NamedList;
import app.query.keys.ItemQueryKeys;
import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.scale.entity.impl.DAOScaleImpl;

import criteria.ScaleCriteria;

import app.result.QueryResult;

import app.selection.FieldSelection;
import app.selection.SortOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class ScaleDbReader {
    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Set once in the constructor and used by every query; this class never opens or closes it.
     */
    public final SQLiteDatabase database;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public ScaleDbReader(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds one entity from the cursor's current row without moving the cursor. The id column is
     * always read; every other column is read only when FieldFilter selects it and its value is
     * not SQL NULL, so an unselected or NULL column leaves that field null. Callers must pass the
     * same selection used for the projection, because a selected column missing from the cursor
     * gets index -1 from getColumnIndex.
     */
    public static DAOScaleImpl readScale(Cursor cursor, FieldSelection fields) {
        String id = null;
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            id = cursor.getString(cursor.getColumnIndex("id"));
        }
        String description = null;
        if (FieldFilter.isSelected("description", fields) && !cursor.isNull(cursor.getColumnIndex("description"))) {
            description = cursor.getString(cursor.getColumnIndex("description"));
        }
        String model = null;
        if (FieldFilter.isSelected("model", fields) && !cursor.isNull(cursor.getColumnIndex("model"))) {
            model = cursor.getString(cursor.getColumnIndex("model"));
        }
        String config = null;
        if (FieldFilter.isSelected("config", fields) && !cursor.isNull(cursor.getColumnIndex("config"))) {
            config = cursor.getString(cursor.getColumnIndex("config"));
        }
        String code = null;
        if (FieldFilter.isSelected("code", fields) && !cursor.isNull(cursor.getColumnIndex("code"))) {
            code = cursor.getString(cursor.getColumnIndex("code"));
        }
        Long clock = null;
        if (FieldFilter.isSelected("clock", fields) && !cursor.isNull(cursor.getColumnIndex("clock"))) {
            clock = cursor.getLong(cursor.getColumnIndex("clock"));
        }
        Date lastUpdate = null;
        if (FieldFilter.isSelected("lastUpdate", fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
            // Stored in seconds.
            long ts = cursor.getLong(cursor.getColumnIndex("lastUpdate"));
            // Seconds become milliseconds for Date, so a stored 90 gives 90000 ms; the writer
            // divides by 1000, so any sub-second part is already gone.
            lastUpdate = new Date(ts * 1000);
        }
        Boolean live = null;
        if (FieldFilter.isSelected("live", fields) && !cursor.isNull(cursor.getColumnIndex("live"))) {
            // Any non-zero integer counts as true: 1 and 2 both give true, and only 0 gives false.
            live = cursor.getInt(cursor.getColumnIndex("live")) != 0;
        }
        // clock, lastUpdate and live go through the constructor and the strings are assigned
        // afterwards; each one stays null unless it was read above.
        DAOScaleImpl scale = new DAOScaleImpl(clock, lastUpdate, live);
        scale.id = id;
        scale.description = description;
        scale.model = model;
        scale.config = config;
        scale.code = code;
        return scale;
    }

    /**
     * Returns quoted, table-qualified column names. The list starts with the id column from
     * listOfColumn, because readScale reads id unconditionally, and the other columns are added in
     * a fixed order only when they are selected.
     */
    public final String[] projectionColumns(FieldSelection fields) {
        LinkedList<String> columns = ColumnListHelpers.listOfColumn("scale.\"id\"");
        if (FieldFilter.isSelected("description", fields)) {
            columns.add("scale.\"description\"");
        }
        if (FieldFilter.isSelected("model", fields)) {
            columns.add("scale.\"model\"");
        }
        if (FieldFilter.isSelected("config", fields)) {
            columns.add("scale.\"config\"");
        }
        if (FieldFilter.isSelected("code", fields)) {
            columns.add("scale.\"code\"");
        }
        if (FieldFilter.isSelected("clock", fields)) {
            columns.add("scale.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fields)) {
            columns.add("scale.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fields)) {
            columns.add("scale.\"live\"");
        }
        String[] array = new String[columns.size()];
        columns.toArray(array);
        return array;
    }

    /**
     * Builds the ORDER BY body without the keyword: one quoted, table-qualified column per key, in
     * keySet order, joined by commas. Only an Integer value of -1 adds DESC, and any other value
     * keeps ascending order. For example, {code: 1, clock: -1} gives scale."code", scale."clock"
     * DESC. A null or empty order returns an empty string.
     */
    public final String buildOrderBy(SortOrder order) {
        String clause = "";
        if (order == null || order.size() <= 0) {
            return clause;
        }
        boolean first = true;
        for (String field : order.keySet()) {
            if (!first) {
                clause = clause + ", ";
            }
            clause = clause + "scale.\"" + field + "\"";
            if (order.get(field) instanceof Integer && order.get(field).equals(-1)) {
                clause = clause + " DESC";
            }
            first = false;
        }
        return clause;
    }

    /**
     * keys must be a ScaleCriteria, or the cast throws ClassCastException. Null keys or criteria
     * that report isEmpty give an empty clause with no arguments. Each condition that is set is
     * appended in a fixed order and joined by AND, and each ? is added together with its argument,
     * so placeholders and args line up. For example, ids {a, b} with minClock 5 gives scale."id"
     * IN (?,?) AND scale."clock" > ? with args a, b, 5.
     */
    public final NamedList buildWhereClause(ItemQueryKeys keys) {
        String where = "";
        LinkedList<String> args = new LinkedList<>();
        if (keys != null) {
            ScaleCriteria criteria = (ScaleCriteria) keys;
            if (!criteria.isEmpty()) {
                // Records whether a condition is already in the clause, so AND is written only
                // between conditions and never first.
                boolean needConcat = false;
                if (criteria.ids != null) {
                    // A non-null but empty array yields 0=1, which no row satisfies, rather than
                    // an IN list with nothing in it.
                    if (criteria.ids.length == 0) {
                        where = "0=1";
                    } else {
                        where = "scale.\"id\" IN (";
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
                    where = where + "scale.\"live\" = ?";
                    // The live value goes to MixedOutlines.addBooleanArgument with args right
                    // after its placeholder is written, keeping the argument in clause order.
                    MixedOutlines.addBooleanArgument(criteria.live, args);
                    needConcat = true;
                }
                if (criteria.minClock != null) {
                    if (needConcat) {
                        where = where + " AND ";
                    }
                    where = where + "scale.\"clock\" > ?";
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
                        where = where + "scale.\"code\" IN (";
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
                        where = where + "scale.\"model\" IN (";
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
                    where = where + "scale.\"clock\" > ?";
                    args.add(criteria.clockAfter.toString());
                    needConcat = true;
                }
                if (criteria.clockUntil != null) {
                    if (needConcat) {
                        where = where + " AND ";
                    }
                    where = where + "scale.\"clock\" <= ?";
                    args.add(criteria.clockUntil.toString());
                    needConcat = true;
                }
                if (criteria.clockAt != null) {
                    if (needConcat) {
                        where = where + " AND ";
                    }
                    where = where + "scale.\"clock\" = ?";
                    args.add(criteria.clockAt.toString());
                }
            }
        }
        return new NamedList(where, args);
    }

    /**
     * Queries the scale table with no GROUP BY or HAVING and returns the row count together with
     * the mapped entities. Any Throwable raised while reading rows is wrapped in AppException. On
     * any failure the outer handler closes the cursor, if it was opened, and rethrows.
     */
    public final QueryResult query(FieldSelection fields, SortOrder order, ScaleCriteria criteria) throws AppException {
        Cursor cursor = null;
        long startTime = System.currentTimeMillis();
        try {
            String[] projection = projectionColumns(fields);
            NamedList whereResult = buildWhereClause(criteria);
            String whereClause = whereResult.name;
            LinkedList<String> whereArgs = whereResult.items;
            String[] args = new String[whereArgs.size()];
            whereArgs.toArray(args);
            String orderBy = buildOrderBy(order);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(projection);
            }
            cursor = database.query("scale", projection, whereClause, args, null, null, orderBy);
            // getCount sizes the list and bounds the loop. On an empty result isAfterLast is
            // already true after moveToFirst, so the loop does nothing and the result has count 0
            // and no items.
            int totalCount = cursor.getCount();
            cursor.moveToFirst();
            ArrayList<DAOScaleImpl> items = new ArrayList<>(totalCount);
            try {
                int collected = 0;
                while (!cursor.isAfterLast() && collected < totalCount) {
                    if (collected >= 0) {
                        items.add(readScale(cursor, fields));
                    }
                    collected++;
                    cursor.moveToNext();
                }
                // Closed here on the success path before the result is built; the outer handler
                // closes it on failure paths.
                cursor.close();
                if (Log.isLoggable(TAG, Log.INFO)) {
                    System.currentTimeMillis();
                }
                return new QueryResult(totalCount, items);
            } catch (Throwable e2) {
                throw new AppException(e2);
            }
        } catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
            throw e;
        }
    }
}
