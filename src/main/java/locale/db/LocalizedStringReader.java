/*
 * Reads rows of the localized_string table into DAOLocalizedStringImpl entities. query drives the
 * whole path: projectionColumns picks the quoted, table-qualified columns for the requested
 * fields, buildSelection turns a BraneViaCache filter into WHERE text plus its value list, and
 * buildOrderBy builds the ORDER BY text. Each cursor row is then mapped by cursorToEntity under
 * the same FieldSelection, so the projected columns and the fields read always agree. The database
 * handle is the only instance state and is shared by every call; cursors are opened and closed per
 * query, and no transaction is opened here.
 */
package locale.db;

import app.constants.locale.LocaleConstants;
import app.dao.AppException;
import app.dao.NamedList;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.util.DatabaseHelpers;
import app.util.SqlUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;
import androidx.compose.animation.ColumnListHelpers;

import com.torvifen.cassanova.dal.locale.entity.impl.DAOLocalizedStringImpl;
import branevia.BraneViaCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class LocalizedStringReader {
    public static final String TAG = "SQLITE_RETRIEVE";
    /**
     * Supplied by the caller; this class never closes it, only the cursors it creates.
     */
    public final SQLiteDatabase database;

    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public LocalizedStringReader(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The int argument is not stored, so this builds the same reader as the one-argument
     * constructor.
     */
    public LocalizedStringReader(SQLiteDatabase database, int ignored) {
        this.database = database;
    }

    /**
     * Maps the cursor's current row without moving the cursor. The id is read whenever its column
     * holds a value, regardless of select, while every other field is read only when selected and
     * non-null, so unselected or NULL columns stay null in the entity. Columns are looked up by
     * name, so the order chosen in projectionColumns does not matter here.
     */
    public static DAOLocalizedStringImpl cursorToEntity(Cursor cursor, FieldSelection select) {
        String id = null;
        if(!cursor.isNull(cursor.getColumnIndex("id"))) {
            id = cursor.getString(cursor.getColumnIndex("id"));
        }
        String locale = null;
        if(FieldFilter.isSelected("locale", select) && !cursor.isNull(cursor.getColumnIndex("locale"))) {
            locale = cursor.getString(cursor.getColumnIndex("locale"));
        }
        String value = null;
        if(FieldFilter.isSelected("value", select) && !cursor.isNull(cursor.getColumnIndex("value"))) {
            value = cursor.getString(cursor.getColumnIndex("value"));
        }
        Long clock = null;
        if(FieldFilter.isSelected("clock", select) && !cursor.isNull(cursor.getColumnIndex("clock"))) {
            clock = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");
        }
        Date lastUpdate = null;
        if(FieldFilter.isSelected("lastUpdate", select) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
            // LocalizedStringWriter stores lastUpdate as whole seconds (getTime() / 1000), which
            // is the scale the 1000 factor here is paired with; a Date of 1,700,000,000,123 ms is
            // stored as 1,700,000,000, so sub-second precision is not available on read.
            long time = DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L);
            lastUpdate = new Date(time);
        }
        Boolean live = null;
        if(FieldFilter.isSelected("live", select) && !cursor.isNull(cursor.getColumnIndex("live"))) {
            // Any nonzero integer counts as true, matching SQLite's storage of booleans as 1 or 0.
            live = cursor.getInt(cursor.getColumnIndex("live")) != 0;
        }
        // clock, lastUpdate and live go through the constructor, while id, locale and value are
        // assigned as fields afterwards.
        DAOLocalizedStringImpl entity = new DAOLocalizedStringImpl(clock, lastUpdate, live);
        entity.id = id;
        entity.locale = locale;
        entity.value = value;
        return entity;
    }

    public final String[] projectionColumns(FieldSelection select) {
        // The id column is always projected because cursorToEntity reads it unconditionally; the
        // optional columns follow in a fixed order.
        LinkedList columns = ColumnListHelpers.listOfColumn("localized_string.\"id\"");
        if(FieldFilter.isSelected("locale", select)) {
            columns.add("localized_string.\"locale\"");
        }
        if(FieldFilter.isSelected("value", select)) {
            columns.add("localized_string.\"value\"");
        }
        if(FieldFilter.isSelected("clock", select)) {
            columns.add("localized_string.\"clock\"");
        }
        if(FieldFilter.isSelected("lastUpdate", select)) {
            columns.add("localized_string.\"lastUpdate\"");
        }
        if(FieldFilter.isSelected("live", select)) {
            columns.add("localized_string.\"live\"");
        }
        return (String[]) columns.toArray(new String[columns.size()]);
    }

    /**
     * Joins the sort keys with commas in the key set's iteration order. A key gets DESC only when
     * its value is the Integer -1; any other value, including a Long -1, leaves SQLite's default
     * ascending order. For keys iterated as locale=1 then clock=-1 the result is
     * localized_string."locale", localized_string."clock" DESC. A null or empty sort returns the
     * empty string.
     */
    public final String buildOrderBy(SortOrder sort) {
        String clause = "";
        boolean valorized = false;
        if(sort != null && sort.size() > 0) {
            for(String field: sort.keySet()) {
                if(valorized) {
                    clause = SqlUtils.concat(clause, ", ");
                } else {
                    valorized = true;
                }
                clause = android.support.v4.media.StringConcatHelpers.concat(clause, "localized_string.\"", field, "\"");
                if(sort.get(field) instanceof Integer && sort.get(field).equals(-1)) {
                    clause = SqlUtils.concat(clause, " DESC");
                }
            }
        }
        return clause;
    }

    /**
     * Builds WHERE text and its bound values from up to three optional filter parts, ANDed in a
     * fixed order: context restricts ids, latch restricts live, builder restricts locale. A null
     * part adds nothing, and an empty array adds 0=1, which matches no row. With context {"a","b"}
     * and latch true the text is localized_string."id" IN (?,?) AND localized_string."live" = ?. A
     * null constants gives an empty condition and no values.
     */
    public final NamedList buildSelection(LocaleConstants constants) {
        LinkedList items = new LinkedList<Object>();
        String cond = "";
        boolean valorized = false;
        if(constants != null) {
            // The cast fails with ClassCastException for any other LocaleConstants implementation.
            BraneViaCache filter = (BraneViaCache) constants;
            if(filter.context != null) {
                if(valorized) {
                    cond = SqlUtils.concat(cond, " AND ");
                } else {
                    valorized = true;
                }
                if(((String[]) filter.context).length == 0) {
                    cond = SqlUtils.concat(cond, "0=1");
                } else {
                    cond = SqlUtils.concat(cond, "localized_string.\"id\" IN (");
                    // One comma-separated ? is written per pass; the step call receives the
                    // current element, the items list and the index, and its return value becomes
                    // the next index, so the placeholder count and the values in items must stay
                    // in step.
                    for(int i = 0; i < ((String[]) filter.context).length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) filter.context)[i], items, i, 1)) {
                        if(i > 0) cond = SqlUtils.concat(cond, ",");
                        cond = SqlUtils.concat(cond, "?");
                    }
                    cond = SqlUtils.concat(cond, ")");
                }
            }
            if((Boolean) filter.latch != null) {
                if(valorized) {
                    cond = SqlUtils.concat(cond, " AND ");
                } else {
                    valorized = true;
                }
                cond = SqlUtils.concat(cond, "localized_string.\"live\" = ?");
                MixedOutlines.addBooleanArgument((Boolean) filter.latch, items);
            }
            if((String[]) filter.builder != null) {
                if(valorized) {
                    cond = SqlUtils.concat(cond, " AND ");
                } else {
                    valorized = true;
                }
                if(((String[]) filter.builder).length == 0) {
                    cond = SqlUtils.concat(cond, "0=1");
                } else {
                    cond = SqlUtils.concat(cond, "localized_string.\"locale\" IN (");
                    for(int i = 0; i < ((String[]) filter.builder).length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) filter.builder)[i], items, i, 1)) {
                        if(i > 0) cond = SqlUtils.concat(cond, ",");
                        cond = SqlUtils.concat(cond, "?");
                    }
                    cond = SqlUtils.concat(cond, ")");
                }
            }
        }
        return new NamedList(cond, items);
    }

    /**
     * Runs one query and materialises every matching row. Failures inside database.query propagate
     * unwrapped, while any Throwable during row mapping is wrapped in AppException; the finally
     * block closes the cursor in both cases.
     */
    public final QueryResult query(FieldSelection select, SortOrder sort, BraneViaCache filter) throws AppException {
        // timing call, its value is not used
        System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // With offset fixed at 0 the index test always passes, so every row from the first
            // onward is kept.
            Integer offset = 0;
            String[] columns = projectionColumns(select);
            NamedList clause = buildSelection(filter);
            // Values are copied into the String[] selectionArgs in the order their placeholders
            // were written.
            String[] args = clause.items.toArray(new String[clause.items.size()]);
            String orderby = buildOrderBy(sort);

            if(Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }

            cursor = database.query("localized_string", columns, clause.name, args, null, null, orderby);
            // totalRows is the full match count; it sizes the list up front and is reported in the
            // result beside the rows.
            Integer totalRows = cursor.getCount();
            cursor.moveToFirst();

            ArrayList list = new ArrayList(totalRows);
            try {
                // The loop ends at isAfterLast or once the list holds totalRows entries; for an
                // empty result isAfterLast is already true after moveToFirst, giving an empty list
                // and a count of 0.
                for(int index = 0; !cursor.isAfterLast() && list.size() < totalRows;) {
                    if(index++ >= offset) {
                        list.add(cursorToEntity(cursor, select));
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                return new QueryResult(totalRows, list);
            } catch(Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if(cursor != null) cursor.close();
            if(Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
