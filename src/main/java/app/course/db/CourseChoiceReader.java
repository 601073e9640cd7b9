/*
 * Reads rows of the course_choice table into DAOCourseChoiceImpl objects. query builds the column
 * list from the field selection, the WHERE text and its bound arguments from the criteria, and the
 * ORDER BY from the sort order, runs database.query, then walks the cursor and turns each row into
 * an object with readChoice. The same FieldSelection must reach both buildColumns and readChoice,
 * because readChoice reads only the columns that buildColumns asked for, plus id. The WHERE clause
 * follows CourseChoiceWriter.buildWhereClause condition for condition, but with table-qualified
 * column names.
 */
package app.course.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.FieldSelections;
import app.dal.criteria.CourseKeys;
import zalladex.ZallaDexData;
import app.result.QueryResult;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import com.torvifen.cassanova.dal.menu.entity.impl.DAOCourseChoiceImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class CourseChoiceReader {
    /**
     * Tag checked at DEBUG for the query description and at INFO for the timing line.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    /**
     * Supplied by the caller at construction and used only by query; the reader never opens or
     * closes it.
     */
    public final SQLiteDatabase database;

    public CourseChoiceReader(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Emits one quoted, table-qualified column per key, in SortOrder's key iteration order. Only
     * an Integer value equal to -1 adds DESC; any other value leaves the column ascending. For
     * example {clock:-1, id:1} gives course_choice."clock" DESC, course_choice."id". A null or
     * empty sortOrder gives an empty string.
     */
    public final String buildOrderBy(SortOrder sortOrder) {
        String res = "";
        boolean first = true;
        if (sortOrder != null && sortOrder.size() > 0) {
            for (String k : sortOrder.keySet()) {
                // Puts a separator before every key except the first, so no comma leads or trails.
                if (!first) res += ", ";
                res += "course_choice." + "\"" + k + "\"";
                if (sortOrder.get(k) instanceof Integer && sortOrder.get(k).equals(-1)) {
                    res += " DESC";
                }
                first = false;
            }
        }
        return res;
    }

    /**
     * Reads the cursor's current row and does not move the cursor. id is always read. Every other
     * column is read only when it is selected and not NULL, so a null field means either that the
     * column was not selected or that it holds NULL in the table. Columns are found by name, so
     * the order of the query's columns does not matter.
     */
    public static DAOCourseChoiceImpl readChoice(Cursor cursor, FieldSelection selectionFields) {
        String id = !cursor.isNull(cursor.getColumnIndex("id")) ? cursor.getString(cursor.getColumnIndex("id")) : null;
        String idCourse = FieldSelections.isSelected("idCourse", selectionFields) && !cursor.isNull(cursor.getColumnIndex("idCourse")) ? cursor.getString(cursor.getColumnIndex("idCourse")) : null;
        String idItem = FieldSelections.isSelected("idItem", selectionFields) && !cursor.isNull(cursor.getColumnIndex("idItem")) ? cursor.getString(cursor.getColumnIndex("idItem")) : null;
        String idCategory = FieldSelections.isSelected("idCategory", selectionFields) && !cursor.isNull(cursor.getColumnIndex("idCategory")) ? cursor.getString(cursor.getColumnIndex("idCategory")) : null;
        // multiplier is stored as text (the writer uses toPlainString) and parsed with new
        // BigDecimal, which keeps the exact value and scale; "1.50" comes back as 1.50.
        BigDecimal multiplier = FieldSelections.isSelected("multiplier", selectionFields) && !cursor.isNull(cursor.getColumnIndex("multiplier")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("multiplier"))) : null;
        // Boolean columns hold integers; any nonzero value reads as true and 0 as false.
        Boolean local = FieldSelections.isSelected("local", selectionFields) && !cursor.isNull(cursor.getColumnIndex("local")) ? cursor.getInt(cursor.getColumnIndex("local")) != 0 : null;
        Long clock = FieldSelections.isSelected("clock", selectionFields) && !cursor.isNull(cursor.getColumnIndex("clock")) ? Long.valueOf(cursor.getLong(cursor.getColumnIndex("clock"))) : null;
        // stored in seconds, read back as milliseconds
        Date lastUpdate = FieldSelections.isSelected("lastUpdate", selectionFields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(cursor.getLong(cursor.getColumnIndex("lastUpdate")) * 1000L) : null;
        Boolean live = FieldSelections.isSelected("live", selectionFields) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;

        // clock, lastUpdate and live go through the constructor, and the other six fields are
        // assigned afterwards.
        DAOCourseChoiceImpl data = new DAOCourseChoiceImpl(clock, lastUpdate, live);
        data.id = id;
        data.idCourse = idCourse;
        data.idItem = idItem;
        data.idCategory = idCategory;
        data.multiplier = multiplier;
        data.local = local;

        return data;
    }

    /**
     * Returns a NamedList whose name is the WHERE text and whose items are the arguments, in the
     * same order as the ? placeholders. Each criterion that is present adds one condition, and
     * conditions are joined with AND.
     */
    public final NamedList buildSelection(CourseKeys criteria) {
        String wherePart = "";
        LinkedList<String> whereArgs = new LinkedList<>();

        // A null or empty criteria adds no condition, so every row is returned. criteria must be a
        // ZallaDexData, or the cast throws ClassCastException. The clause matches the
        // writer's, with table-qualified columns, so the two must be kept in step.
        if (criteria == null || ((ZallaDexData) criteria).isEmpty()) {
            // no condition
        } else {
            ZallaDexData tsf = (ZallaDexData) criteria;
            // Records whether a condition has already been written, so that AND goes only between
            // conditions.
            boolean hasFilter = false;

            if(tsf.ids != null) {                
                // An empty array writes 0=1, which no row satisfies. A list of ids with nothing in
                // it therefore returns no rows, while a null array leaves id unfiltered.
                if(tsf.ids.length == 0) {
                    wherePart += "0=1";
                } else {
                    // For example, ids {"a","b"} adds course_choice."id" IN (?,?) and appends "a"
                    // and "b" to the arguments.
                    wherePart += "course_choice.\"id\" IN (";
                    for (int i_idsIdx = 0; i_idsIdx < tsf.ids.length; i_idsIdx++) {
                        if(i_idsIdx > 0) {
                            wherePart += ",";
                        }
                        wherePart += "?";
                        whereArgs.add(tsf.ids[i_idsIdx]);
                    }
                    wherePart += ")";
                }
                hasFilter = true;
            }
            // tableIds filters the idCourse column, using the same empty-array and placeholder
            // rules as ids.
            if(tsf.tableIds != null) {
                if (hasFilter) {
                    wherePart += " AND ";
                }
                if(tsf.tableIds.length == 0) {
                    wherePart += "0=1";
                } else {
                    wherePart += "course_choice.\"idCourse\" IN (";
                    for (int tableIds_idx = 0; tableIds_idx < tsf.tableIds.length; tableIds_idx++) {
                        if(tableIds_idx > 0) {
                            wherePart += ",";
                        }
                        wherePart += "?";
                        whereArgs.add(tsf.tableIds[tableIds_idx]);
                    }
                    wherePart += ")";
                }
                hasFilter = true;
            }
            // openerUserIds filters the idItem column.
            if(tsf.openerUserIds != null) {
                if (hasFilter) {
                    wherePart += " AND ";
                }
                if(tsf.openerUserIds.length == 0) {
                    wherePart += "0=1";
                } else {
                    wherePart += "course_choice.\"idItem\" IN (";
                    for (int i_openerUserIdsIdx = 0; i_openerUserIdsIdx < tsf.openerUserIds.length; i_openerUserIdsIdx++) {
                        if(i_openerUserIdsIdx > 0) {
                            wherePart += ",";
                        }
                        wherePart += "?";
                        whereArgs.add(tsf.openerUserIds[i_openerUserIdsIdx]);
                    }
                    wherePart += ")";
                }
                hasFilter = true;
            }
            // seatsAvailable filters the idCategory column.
            if(tsf.seatsAvailable != null) {
                if (hasFilter) {
                    wherePart += " AND ";
                }
                if(tsf.seatsAvailable.length == 0) {
                    wherePart += "0=1";
                } else {
                    wherePart += "course_choice.\"idCategory\" IN (";
                    for (int i_seatsAvailableIdx = 0; i_seatsAvailableIdx < tsf.seatsAvailable.length; i_seatsAvailableIdx++) {
                        if(i_seatsAvailableIdx > 0) {
                            wherePart += ",";
                        }
                        wherePart += "?";
                        whereArgs.add(tsf.seatsAvailable[i_seatsAvailableIdx]);
                    }
                    wherePart += ")";
                }
                hasFilter = true;
            }
            // clock is matched by equality against the live column. Its value is added to the
            // arguments through addBooleanArgument, not through String.valueOf.
            if(tsf.clock != null) {
                if (hasFilter) {
                    wherePart += " AND ";
                }
                wherePart += "course_choice.\"live\" = ?";
                androidx.collection.MixedOutlines.addBooleanArgument(tsf.clock, whereArgs);
                hasFilter = true;
            }
            // clockFrom is matched by equality against the local column.
            if(tsf.clockFrom != null){
                if (hasFilter) {
                    wherePart += " AND ";
                }
                wherePart += "course_choice.\"local\" = ?";
                androidx.collection.MixedOutlines.addBooleanArgument(tsf.clockFrom, whereArgs);
                hasFilter = true;
            }
            // clockTo sets a strict lower bound on clock, and its value is bound as a string.
            if(tsf.clockTo != null){
                if (hasFilter) {
                    wherePart += " AND ";
                }
                wherePart += "course_choice.\"clock\" > ?";
                whereArgs.add(String.valueOf(tsf.clockTo));
                hasFilter = true;
            }
            // valraTec and live act as flags: only true adds an IS NULL test, and false or null
            // add nothing.
            if(tsf.valraTec != null && tsf.valraTec){
                if (hasFilter) {
                    wherePart += " AND ";
                }
                wherePart += "course_choice.\"idItem\" IS NULL";
                hasFilter = true;
            }
            if(tsf.live != null && tsf.live){
                if (hasFilter) {
                    wherePart += " AND ";
                }
                wherePart += "course_choice.\"idCategory\" IS NULL";
                hasFilter = true;
            }
            // idParentTable also sets a strict lower bound on clock. If clockTo is given as well,
            // both conditions apply, so in effect the larger value decides.
            if(tsf.idParentTable != null){
                if (hasFilter) {
                    wherePart += " AND ";
                }
                wherePart += "course_choice.\"clock\" > ?";
                whereArgs.add(String.valueOf(tsf.idParentTable));
                hasFilter = true;
            }
            // lastUpdateFrom sets an inclusive upper bound on clock. For example, clockTo=10 with
            // lastUpdateFrom=20 gives clock > ? AND clock <= ? with arguments "10" and "20", which
            // selects clock in (10, 20].
            if(tsf.lastUpdateFrom != null){
                if (hasFilter) {
                    wherePart += " AND ";
                }
                wherePart += "course_choice.\"clock\" <= ?";
                whereArgs.add(String.valueOf(tsf.lastUpdateFrom));
                hasFilter = true;
            }
            if(tsf.lastUpdateTo != null){
                if (hasFilter) {
                    wherePart += " AND ";
                }
                // lastUpdateTo requires clock to equal its value exactly.
                wherePart += "course_choice.\"clock\" = ?";
                whereArgs.add(String.valueOf(tsf.lastUpdateTo));
                hasFilter = true;
            }
        }

        // When no criterion applies, wherePart is empty and the argument list has no entries.
        return new NamedList(wherePart, whereArgs);
    }

	/**
	 * id is always the first column, so every object read has its key. The other eight columns are
	 * added only when FieldSelections reports them as selected.
	 */
	public final String[] buildColumns(FieldSelection selectionFields) {
        LinkedList<String> cols = new LinkedList<>();
        cols.add("course_choice.\"id\"");
        if (FieldSelections.isSelected("idCourse", selectionFields)) {
            cols.add("course_choice.\"idCourse\"");
        }
        if (FieldSelections.isSelected("idItem", selectionFields)) {
            cols.add("course_choice.\"idItem\"");
        }
        if (FieldSelections.isSelected("idCategory", selectionFields)) {
            cols.add("course_choice.\"idCategory\"");
        }
        if (FieldSelections.isSelected("multiplier", selectionFields)) {
            cols.add("course_choice.\"multiplier\"");
        }
        if (FieldSelections.isSelected("local", selectionFields)) {
            cols.add("course_choice.\"local\"");
        }
        if (FieldSelections.isSelected("clock", selectionFields)) {
            cols.add("course_choice.\"clock\"");
        }
        if (FieldSelections.isSelected("lastUpdate", selectionFields)) {
            cols.add("course_choice.\"lastUpdate\"");
        }
        if (FieldSelections.isSelected("live", selectionFields)) {
            cols.add("course_choice.\"live\"");
        }

        return cols.toArray(new String[cols.size()]);
    }

    /**
     * Returns every matching row together with the total count. Errors raised while rows are
     * copied are wrapped in AppException. Errors from building the query or from database.query
     * itself happen before the inner try and propagate unwrapped.
     */
    public final QueryResult query(FieldSelection selectionFields, SortOrder sortOrder, ZallaDexData criteria) throws AppException {
        long start = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // With skip at 0 and limit at Integer.MAX_VALUE, the loop below copies every row.
            Integer skip = 0;
            Integer limit = Integer.MAX_VALUE;

            String[] cols = buildColumns(selectionFields);
            NamedList selection = buildSelection(criteria);
            LinkedList<String> selectionArgs = selection.items;
            String[] selectionArgsAsArray = selectionArgs.toArray(new String[selectionArgs.size()]);
            String orderBy = buildOrderBy(sortOrder);

            // The message is built only when DEBUG is loggable for the tag, so formatting costs
            // nothing otherwise.
            if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, String.format("Reading from table: %s, columns: %s, selection: %s, selectionArgs: %s, orderBy: %s", "course_choice", Arrays.toString(cols), selection.name, selectionArgsAsArray, orderBy));
            cursor = database.query("course_choice", cols, selection.name, selectionArgsAsArray, null, null, orderBy);

            // Counts all matching rows and sets the list's initial capacity.
            Integer totalCount = cursor.getCount();
            // On an empty result the cursor is already past the end, so the loop does not run and
            // the list stays empty.
            cursor.moveToFirst();

            ArrayList<DAOCourseChoiceImpl> datas = new ArrayList<>(totalCount);

            int index = 0;
            try {
                // index counts every row visited, so rows before skip are passed over. The loop
                // ends at the last row or once limit objects have been collected.
                while(!cursor.isAfterLast() && datas.size() < limit) {
                    if(index >= skip) {
                        datas.add(readChoice(cursor, selectionFields));
                    }
                    cursor.moveToNext();
                    index++;
                }
                cursor.close();
                return new QueryResult(totalCount, datas);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            // The cursor is closed on every path, including when database.query succeeded but
            // reading a row threw.
            if (cursor != null) {
                cursor.close();
            }
            // The measured time runs from the start of the method, so it covers building the
            // query, running it and reading the rows.
            if (Log.isLoggable(TAG, Log.INFO)) {
                Log.i(TAG, String.format("query took %s milliseconds", System.currentTimeMillis()-start));
            }
        }
    }
}
