/*
 * Reads rows of the option_value SQLite table into DAOOptionValueImpl entities. query builds three
 * parts from its inputs: the column list from the field selection, a parameterized WHERE clause
 * with its argument list from the filter, and an ORDER BY from the sort order. It runs them as one
 * SQLiteDatabase.query call and turns each cursor row into an entity through readOptionValue. The
 * same FieldSelection drives both the projection and the per-row reads, so both must see the same
 * selection. An instance holds only the database handle given to its constructor, and the row
 * reader is static.
 */
package app.db2;

import app.cursor.CategoryIdMapper;
import app.criteria.OptionColumns;
import app.criteria.impl.TagFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import model.OptionValueType;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAOOptionValueImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class OptionValueReader {
    public static final String TAG = "SQLITE_RETRIEVE";

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public final SQLiteDatabase database;

    public OptionValueReader(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Returns the total matching row count together with one entity per matching row. Only the
     * read loop is wrapped, so a failure while reading rows becomes an AppException, while one
     * thrown while building the clauses or by database.query itself passes through unwrapped. In
     * every case the finally block closes any cursor that was opened.
     */
    public final QueryResult<DAOOptionValueImpl> query(FieldSelection fields, SortOrder sortOrder, TagFilter optionValueCriteria)
            throws AppException {
        final long startTimestamp = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // With the start index fixed at 0 and the cap equal to the cursor's row count, the
            // loop keeps every row: for 5 matching rows it reads rows 0 through 4 and stops once
            // the cursor passes the last one.
            Integer startIndex = 0;
            String[] columns = buildColumns(fields);

            NamedList where = buildSelection(optionValueCriteria);
            String selection = where.name;
            LinkedList<String> selectionArgs = where.items;
            // SQLite binds these arguments by position, in the order buildSelection appended them,
            // so their order must match the ? marks in the clause.
            String[] selectionArgsArray = selectionArgs.toArray(new String[selectionArgs.size()]);
            String orderBy = buildOrderBy(sortOrder);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }

            // An empty selection string adds no WHERE clause, so all rows come back, and an empty
            // orderBy leaves row order to SQLite.
            cursor = database.query("option_value", columns, selection, selectionArgsArray, null, null, orderBy);
            final int count = cursor.getCount();
            int i = 0;
            // moveToFirst must come before the loop because a new cursor sits before its first
            // row. On an empty result isAfterLast is already true, so the list stays empty and the
            // reported count is 0.
            cursor.moveToFirst();

            Integer selectedItemsCount = count;
            ArrayList<DAOOptionValueImpl> selectedItems = new ArrayList<>(selectedItemsCount);
            try {
                while (!cursor.isAfterLast() && selectedItems.size() < selectedItemsCount) {
                    if (i >= startIndex) {
                        selectedItems.add(readOptionValue(cursor, fields));
                    }
                    i++;
                    cursor.moveToNext();
                }
                cursor.close();

                return new QueryResult<>(count, selectedItems);
            } catch (Throwable t) {
                throw new AppException(t);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                final long endTimestamp = System.currentTimeMillis();
            }
        }
    }

    /**
     * Builds one entity from the cursor's current row without moving the cursor. The id is read
     * whether or not it is selected, matching buildColumns, which always projects it. Every other
     * field is read only when the selection includes it and the column is not SQL NULL, so
     * unselected and NULL fields both come out as null. Pass the same selection that built the
     * projection, or a selected field may name a column the cursor does not have.
     */
    public static DAOOptionValueImpl readOptionValue(Cursor cursor, FieldSelection fieldFilter) {
        String _id = null;
        String _idOption = null;
        String _value = null;
        Boolean _local = null;
        OptionValueType _valueType = null;
        Integer _position = null;
        String _externalId = null;
        String _localizedValue = null;
        Long _clock = null;
        java.util.Date _lastUpdate = null;
        Boolean _live = null;

        // A NULL id still produces an entity, with a null id.
        if (cursor.isNull(cursor.getColumnIndex("id"))) {
            _id = null;
        } else {
            _id = cursor.getString(cursor.getColumnIndex("id"));
        }
        if (FieldFilter.isSelected("idOption", fieldFilter) && !cursor.isNull(cursor.getColumnIndex("idOption"))) {
            _idOption = cursor.getString(cursor.getColumnIndex("idOption"));
        }
        if (FieldFilter.isSelected("value", fieldFilter) && !cursor.isNull(cursor.getColumnIndex("value"))) {
            _value = cursor.getString(cursor.getColumnIndex("value"));
        }
        if (FieldFilter.isSelected("local", fieldFilter) && !cursor.isNull(cursor.getColumnIndex("local"))) {
            // Any nonzero integer reads as true, so a stored 2 gives true and only 0 gives false.
            _local = cursor.getInt(cursor.getColumnIndex("local")) != 0;
        }
        if (FieldFilter.isSelected("valueType", fieldFilter) && !cursor.isNull(cursor.getColumnIndex("valueType"))) {
            // Enum valueOf needs the stored text to match a constant name exactly and throws
            // IllegalArgumentException otherwise, which query wraps in an AppException.
            _valueType = OptionValueType.valueOf(cursor.getString(cursor.getColumnIndex("valueType")));
        }
        if (FieldFilter.isSelected("position", fieldFilter) && !cursor.isNull(cursor.getColumnIndex("position"))) {
            _position = CategoryIdMapper.getIntByColumn(cursor, "position");
        }
        if (FieldFilter.isSelected("externalId", fieldFilter) && !cursor.isNull(cursor.getColumnIndex("externalId"))) {
            _externalId = cursor.getString(cursor.getColumnIndex("externalId"));
        }
        if (FieldFilter.isSelected("localizedValue", fieldFilter) && !cursor.isNull(cursor.getColumnIndex("localizedValue"))) {
            _localizedValue = cursor.getString(cursor.getColumnIndex("localizedValue"));
        }
        if (FieldFilter.isSelected("clock", fieldFilter) && !cursor.isNull(cursor.getColumnIndex("clock"))) {
            _clock = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");
        }
        if (FieldFilter.isSelected("lastUpdate", fieldFilter) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
            // The stored value is read with a scale argument of 1000, and the result is passed to
            // Date, which takes milliseconds.
            long _tempValue = DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L);
            _lastUpdate = new java.util.Date(_tempValue);
        }
        if (FieldFilter.isSelected("live", fieldFilter) && !cursor.isNull(cursor.getColumnIndex("live"))) {
            _live = cursor.getInt(cursor.getColumnIndex("live")) != 0;
        }
        return new DAOOptionValueImpl(
                _id,
                _idOption,
                _value,
                _local,
                _valueType,
                _position,
                _externalId,
                _localizedValue,
                _clock,
                _lastUpdate,
                _live
        );
    }

    /**
     * Returns the projection as table-qualified, double-quoted names, always starting with id and
     * then adding each selected field in a fixed order. For a selection of only value and live the
     * result is option_value."id", option_value."value", option_value."live".
     */
    public final String[] buildColumns(FieldSelection fieldFilter) {
        LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("option_value.\"id\"");
        if (FieldFilter.isSelected("idOption", fieldFilter)) {
            columns.add("option_value.\"idOption\"");
        }
        if (FieldFilter.isSelected("value", fieldFilter)) {
            columns.add("option_value.\"value\"");
        }
        if (FieldFilter.isSelected("local", fieldFilter)) {
            columns.add("option_value.\"local\"");
        }
        if (FieldFilter.isSelected("valueType", fieldFilter)) {
            columns.add("option_value.\"valueType\"");
        }
        if (FieldFilter.isSelected("position", fieldFilter)) {
            columns.add("option_value.\"position\"");
        }
        if (FieldFilter.isSelected("externalId", fieldFilter)) {
            columns.add("option_value.\"externalId\"");
        }
        if (FieldFilter.isSelected("localizedValue", fieldFilter)) {
            columns.add("option_value.\"localizedValue\"");
        }
        if (FieldFilter.isSelected("clock", fieldFilter)) {
            columns.add("option_value.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fieldFilter)) {
            columns.add("option_value.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fieldFilter)) {
            columns.add("option_value.\"live\"");
        }
        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Builds one term per sort key, in the key set's iteration order, separated by commas. A term
     * gets DESC only when its value is the Integer -1, so any other value, including a Long -1,
     * leaves it ascending. For position mapped to -1 and value mapped to 1 the result is
     * option_value."position" DESC, option_value."value". A null or empty sort order gives an
     * empty string.
     */
    public final String buildOrderBy(SortOrder sortOrder) {
        String orderBy = "";
        if (sortOrder != null && sortOrder.size() > 0) {
            boolean first = true;
            for (String item : sortOrder.keySet()) {
                if (!first) {
                    orderBy = StringUtils2.concat(orderBy, ", ");
                }
                first = false;
                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "option_value.\"", item, "\"");
                if (sortOrder.get(item) instanceof Integer && sortOrder.get(item).equals(-1)) {
                    orderBy = StringUtils2.concat(orderBy, " DESC");
                }
            }
        }
        return orderBy;
    }

    /**
     * Returns the WHERE text as the list's name and its positional arguments as its items. Each
     * non-null filter field adds one condition, joined by AND in the fixed order below, and the
     * element flag records whether a condition already exists so no leading AND appears. A null
     * filter, or one that reports itself empty, gives an empty clause with no arguments. The
     * argument must be a TagFilter, because it is cast to one.
     */
    public final NamedList buildSelection(OptionColumns optionValueCriteria) {
        LinkedList<String> items = new LinkedList<String>();
        String selection = "";
        boolean element = false;
        if (optionValueCriteria != null) {
            TagFilter criteria = (TagFilter) optionValueCriteria;
            if (!criteria.isEmpty()) {
                if (criteria.ids != null) {
                    // A non-null but empty array adds 0=1, which no row satisfies, so the result
                    // is empty rather than unfiltered; a null array adds nothing.
                    if (criteria.ids.length == 0) {
                        selection = StringUtils2.concat(selection, "0=1");
                    } else {
                        selection = StringUtils2.concat(selection, "option_value.\"id\" IN (");
                        // The loop's update step passes the current id and the argument list to a
                        // helper whose return value becomes the next index. Each pass emits one ?,
                        // with commas between them, so ids a and b give option_value."id" IN
                        // (?,?).
                        for (int i = 0; i < criteria.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(criteria.ids[i], items, i, 1)) {
                            if (i > 0) {
                                selection = StringUtils2.concat(selection, ",");
                            }
                            selection = StringUtils2.concat(selection, "?");
                        }
                        selection = StringUtils2.concat(selection, ")");
                    }
                    element = true;
                }
                if (criteria.names != null) {
                    if (element) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    element = true;
                    if (criteria.names.length == 0) {
                        selection = StringUtils2.concat(selection, "0=1");
                    } else {
                        // names filters on the idOption column.
                        selection = StringUtils2.concat(selection, "option_value.\"idOption\" IN (");
                        for (int i = 0; i < criteria.names.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(criteria.names[i], items, i, 1)) {
                            if (i > 0) {
                                selection = StringUtils2.concat(selection, ",");
                            }
                            selection = StringUtils2.concat(selection, "?");
                        }
                        selection = StringUtils2.concat(selection, ")");
                    }
                }
                if (criteria.enabled != null) {
                    if (element) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    element = true;
                    // enabled filters on the live column, and the helper appends its argument, so
                    // that helper decides the boolean's text form.
                    selection = StringUtils2.concat(selection, "option_value.\"live\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(criteria.enabled, items);
                }
                // hidden adds a condition only when it is true, so false acts like null; the
                // condition requires clock to be NULL and takes no argument.
                if (criteria.hidden != null && criteria.hidden) {
                    if (element) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    element = true;
                    selection = StringUtils2.concat(selection, "option_value.\"clock\" IS NULL");
                }
                if (criteria.pinned != null) {
                    if (element) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    element = true;
                    // pinned filters on the local column.
                    selection = StringUtils2.concat(selection, "option_value.\"local\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(criteria.pinned, items);
                }
                if (criteria.since != null) {
                    if (element) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    element = true;
                    selection = StringUtils2.concat(selection, "option_value.\"clock\" > ?");
                    // since keeps rows whose clock is greater than the value, which is passed as
                    // its String.valueOf text.
                    items.add(String.valueOf(criteria.since));
                }
                if (criteria.tags != null) {
                    if (element) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    element = true;
                    if (criteria.tags.length == 0) {
                        selection = StringUtils2.concat(selection, "0=1");
                    } else {
                        // tags filters on the externalId column.
                        selection = StringUtils2.concat(selection, "option_value.\"externalId\" IN (");
                        for (int i = 0; i < criteria.tags.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(criteria.tags[i], items, i, 1)) {
                            if (i > 0) {
                                selection = StringUtils2.concat(selection, ",");
                            }
                            selection = StringUtils2.concat(selection, "?");
                        }
                        selection = StringUtils2.concat(selection, ")");
                    }
                }
            }
        }
        // For ids a and enabled set, the clause is option_value."id" IN (?) AND
        // option_value."live" = ?, with a first in the arguments, followed by the boolean's
        // argument.
        return new NamedList(selection, items);
    }
}
