/*
 * Reads rows of the SQLite position table into DAOPositionImpl objects. queryPositions drives the
 * work: buildProjection turns the field selection into a column list that always starts with id,
 * and buildSelection turns an ImageFilter2 into a WHERE string with ? placeholders and a matching
 * argument list. buildOrderBy turns the sort map into an ORDER BY expression, and readPosition
 * converts each cursor row using the same field selection. The only shared state is the database
 * handle given to the constructor. The projection and the row reader must get the same
 * FieldSelection, so that every column readPosition reads is present.
 */
package app.position.cursor;

import app.cursor.CategoryIdMapper;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.item.fields.ItemFields;
import app.model.imagefilter.ImageFilter2;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;
import androidx.compose.animation.ColumnListHelpers;

import com.torvifen.cassanova.dal.position.entity.impl.DAOPositionImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class PositionSqliteDao {
    /**
     * Holds the same tag string that queryPositions passes to Log.isLoggable.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Handle used for every query; the shown code never opens or closes it.
     */
    public final SQLiteDatabase database;

    static {
        // The formatter is created but never stored.
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public PositionSqliteDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds one entity from the cursor's current row. The id is always read, and is null if the
     * column holds SQL NULL. Every other column is read only when it is selected in fields and not
     * NULL; otherwise it stays null. The cursor must hold the columns from buildProjection with
     * the same fields, since each one is looked up by name.
     */
    public static DAOPositionImpl readPosition(Cursor cursor, FieldSelection fields) {
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        Integer position = FieldFilter.isSelected("position", fields) && !cursor.isNull(cursor.getColumnIndex("position")) ? CategoryIdMapper.getIntByColumn(cursor, "position") : null;
        String idCategory = FieldFilter.isSelected("idCategory", fields) && !cursor.isNull(cursor.getColumnIndex("idCategory")) ? cursor.getString(cursor.getColumnIndex("idCategory")) : null;
        String idDepartment = FieldFilter.isSelected("idDepartment", fields) && !cursor.isNull(cursor.getColumnIndex("idDepartment")) ? cursor.getString(cursor.getColumnIndex("idDepartment")) : null;
        String idItem = FieldFilter.isSelected("idItem", fields) && !cursor.isNull(cursor.getColumnIndex("idItem")) ? cursor.getString(cursor.getColumnIndex("idItem")) : null;
        Long clock = FieldFilter.isSelected("clock", fields) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        // lastUpdate is read through a helper given a factor of 1000 and wrapped in a Date, which
        // counts milliseconds.
        Date lastUpdate = FieldFilter.isSelected("lastUpdate", fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
        // live is stored as an integer: 0 becomes false and any other value true.
        Boolean live = FieldFilter.isSelected("live", fields) && !cursor.isNull(cursor.getColumnIndex("live")) ? Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("live")) != 0) : null;
        // clock, lastUpdate and live go through the constructor; the id and the other string
        // fields are assigned afterwards.
        DAOPositionImpl position3 = new DAOPositionImpl(clock, lastUpdate, live);
        position3.id = id;
        position3.position = position;
        position3.idCategory = idCategory;
        position3.idDepartment = idDepartment;
        position3.idItem = idItem;
        return position3;
    }

    /**
     * The id column always comes first, so rows stay identifiable even when nothing else is
     * selected. The rest follow in a fixed order, each quoted and prefixed with the table name;
     * selecting only clock and live yields position."id", position."clock", position."live".
     */
    public final String[] buildProjection(FieldSelection fields) {
        List<String> projection = ColumnListHelpers.listOfColumn("position.\"id\"");
        if (FieldFilter.isSelected("position", fields)) {
            projection.add("position.\"position\"");
        }
        if (FieldFilter.isSelected("idCategory", fields)) {
            projection.add("position.\"idCategory\"");
        }
        if (FieldFilter.isSelected("idDepartment", fields)) {
            projection.add("position.\"idDepartment\"");
        }
        if (FieldFilter.isSelected("idItem", fields)) {
            projection.add("position.\"idItem\"");
        }
        if (FieldFilter.isSelected("clock", fields)) {
            projection.add("position.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fields)) {
            projection.add("position.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fields)) {
            projection.add("position.\"live\"");
        }
        return projection.toArray(new String[projection.size()]);
    }

    /**
     * Joins the sort keys in the map's iteration order, each as a quoted position column,
     * separated by commas. Only a value equal to the Integer -1 adds DESC; any other value,
     * including a Long -1, sorts ascending. For {position: 1, clock: -1} the result is
     * position."position", position."clock" DESC, and a null or empty sort yields an empty string.
     */
    public final String buildOrderBy(SortOrder sort) {
        String orderBy = "";
        if (sort != null && sort.size() > 0) {
            boolean first = true;
            for (String key : sort.keySet()) {
                if (!first) {
                    orderBy = StringUtils2.concat(orderBy, ", ");
                }
                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "position.\"", key, "\"");
                if ((sort.get(key) instanceof Integer) && sort.get(key).equals(-1)) {
                    orderBy = StringUtils2.concat(orderBy, " DESC");
                }
                first = false;
            }
        }
        return orderBy;
    }

    /**
     * Builds the WHERE clause and its bind arguments from the filter, writing one condition per
     * set field in a fixed order. The filter must be an ImageFilter2, or the cast throws; a null
     * or empty filter yields an empty clause and no arguments. Values are never inlined: each gets
     * a ? placeholder and its text goes into the argument list in the same order, so the
     * placeholders and arguments stay aligned.
     */
    public final NamedList buildSelection(ItemFields filter) {
        String selection = "";
        LinkedList<String> selectionArgs2 = new LinkedList<>();
        if (filter != null && !((ImageFilter2) filter).isEmpty()) {
            ImageFilter2 f = (ImageFilter2) filter;
            // Records whether an earlier condition was written, so that the next one is prefixed
            // with AND.
            boolean anyConditions = false;
            if (f.ids != null) {
                // A null array adds no condition, while an empty array writes 0=1, which matches
                // no row.
                if (f.ids.length == 0) {
                    selection = selection + "0=1";
                } else {
                    selection = selection + "position.\"id\" IN (";
                    // The loop's update call receives the current element, the argument list and
                    // the index, and its return value becomes the next index; two ids produce
                    // position."id" IN (?,?).
                    for (int i = 0; i < f.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(f.ids[i], selectionArgs2, i, 1)) {
                        if (i > 0) {
                            selection = StringUtils2.concat(selection, ",");
                        }
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                anyConditions = true;
            }
            if (f.positions != null) {
                if (anyConditions) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                if (f.positions.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "position.\"position\" IN (");
                    // Positions are numbers, so each is converted to text for the argument list;
                    // positions {3, 7} give position."position" IN (?,?) with the arguments "3"
                    // and "7".
                    for (int i2 = 0; i2 < f.positions.length; i2++) {
                        if (i2 > 0) {
                            selection = StringUtils2.concat(selection, ",");
                        }
                        selection = StringUtils2.concat(selection, "?");
                        selectionArgs2.add(String.valueOf(f.positions[i2]));
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                anyConditions = true;
            }
            if (f.idItems != null) {
                if (anyConditions) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                if (f.idItems.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "position.\"idDepartment\" IN (");
                    for (int i3 = 0; i3 < f.idItems.length; i3 = QueryArgAndTextOutlines.addArgumentAndAdvance(f.idItems[i3], selectionArgs2, i3, 1)) {
                        if (i3 > 0) {
                            selection = StringUtils2.concat(selection, ",");
                        }
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                anyConditions = true;
            }
            if (f.imageUrls != null) {
                if (anyConditions) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                if (f.imageUrls.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "position.\"idItem\" IN (");
                    for (int i4 = 0; i4 < f.imageUrls.length; i4 = QueryArgAndTextOutlines.addArgumentAndAdvance(f.imageUrls[i4], selectionArgs2, i4, 1)) {
                        if (i4 > 0) {
                            selection = StringUtils2.concat(selection, ",");
                        }
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                anyConditions = true;
            }
            // Only a flag set to true adds an IS NULL test; false and null add nothing.
            if (f.liveFlag != null && f.liveFlag.booleanValue()) {
                if (anyConditions) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                selection = StringUtils2.concat(selection, "position.\"idItem\" IS NULL");
                anyConditions = true;
            }
            if (f.liveValues != null) {
                if (anyConditions) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                if (f.liveValues.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "position.\"idCategory\" IN (");
                    for (int i5 = 0; i5 < f.liveValues.length; i5 = QueryArgAndTextOutlines.addArgumentAndAdvance(f.liveValues[i5], selectionArgs2, i5, 1)) {
                        if (i5 > 0) {
                            selection = StringUtils2.concat(selection, ",");
                        }
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                anyConditions = true;
            }
            if (f.clockFlag != null && f.clockFlag.booleanValue()) {
                if (anyConditions) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                selection = StringUtils2.concat(selection, "position.\"idCategory\" IS NULL");
                anyConditions = true;
            }
            // Each clock bound that is set adds one comparison with its value as text, and all set
            // bounds are combined with AND.
            if (f.clockAfter != null) {
                if (anyConditions) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                selection = StringUtils2.concat(selection, "position.\"clock\" > ?");
                selectionArgs2.add(String.valueOf(f.clockAfter));
                anyConditions = true;
            }
            if (f.clockBefore != null) {
                if (anyConditions) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                selection = StringUtils2.concat(selection, "position.\"clock\" > ?");
                selectionArgs2.add(String.valueOf(f.clockBefore));
                anyConditions = true;
            }
            if (f.clockFrom != null) {
                if (anyConditions) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                selection = StringUtils2.concat(selection, "position.\"clock\" <= ?");
                selectionArgs2.add(String.valueOf(f.clockFrom));
                anyConditions = true;
            }
            if (f.clockUntil != null) {
                if (anyConditions) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                selection = StringUtils2.concat(selection, "position.\"clock\" = ?");
                selectionArgs2.add(String.valueOf(f.clockUntil));
                anyConditions = true;
            }
            // As the last condition, this one leaves anyConditions alone; a helper turns the
            // boolean into its argument.
            if (f.hasFlag != null) {
                if (anyConditions) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                selection = StringUtils2.concat(selection, "position.\"live\" = ?");
                MixedOutlines.addBooleanArgument(f.hasFlag, selectionArgs2);
            }
        }
        return new NamedList(selection, selectionArgs2);
    }

    /**
     * Runs one query on the position table and collects the rows into a QueryResult together with
     * the row count. skip2 is 0, so no row is skipped, and the list stops growing at the cursor's
     * count. Errors while reading rows are wrapped in AppException, while errors while building or
     * running the query propagate unchanged. The finally block closes the cursor on every path.
     */
    public final QueryResult queryPositions(FieldSelection fields2, SortOrder sort, ImageFilter2 filter) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        try {
            int skip2 = 0;
            String[] projection = buildProjection(fields2);
            NamedList selectionNameAndArgs = buildSelection(filter);
            String selection2 = selectionNameAndArgs.name;
            // The arguments are copied into an array in insertion order, matching the placeholders
            // in the selection.
            String[] selectionArgs2 = selectionNameAndArgs.items.toArray(new String[selectionNameAndArgs.items.size()]);
            String sortOrderByExpression = buildOrderBy(sort);
            if (Log.isLoggable("SQLITE_RETRIEVE", Log.DEBUG)) {
                Arrays.toString(projection);
            }
            // No GROUP BY or HAVING is used, and the order string is passed as built, even when it
            // is empty.
            cursor = database.query("position", projection, selection2, selectionArgs2, null, null, sortOrderByExpression);
            int resultCount = cursor.getCount();
            int num = 0;
            // Positions the cursor before reading; with no rows the cursor already reports
            // isAfterLast, so the loop never runs and the result holds an empty list with count 0.
            cursor.moveToFirst();
            ArrayList list = new ArrayList(Integer.valueOf(resultCount));
            try {
                while (!cursor.isAfterLast() && list.size() < Integer.valueOf(resultCount)) {
                    if (num >= skip2) {
                        list.add(readPosition(cursor, fields2));
                    }
                    num++;
                    cursor.moveToNext();
                }
                cursor.close();
                QueryResult queryResult = new QueryResult(Integer.valueOf(resultCount), list);
                return queryResult;
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable("SQLITE_RETRIEVE", Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
