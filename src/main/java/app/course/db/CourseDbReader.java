/*
 * Reads rows of the course table from SQLite and turns them into DAOCourseImpl objects. query
 * drives the path. buildProjection picks the columns named by the FieldSelection, buildSelection
 * turns CourseCriteria into a WHERE clause with positional arguments, and buildOrderBy turns the
 * SortOrder into an ORDER BY string. After the query, each row goes through cursorToCourse with
 * the same FieldSelection. The projection and the row reader must agree on which columns exist,
 * because the reader only looks up the columns that the selection names. Every query on an
 * instance runs against the one database handle it was built with.
 */
package app.course.db;

import app.cursor.CategoryIdMapper;
import app.dal.criteria.ClockSyncKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import androidx.collection.MixedOutlines;
import zalladex.CourseCriteria;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.menu.entity.impl.DAOCourseImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class CourseDbReader {

    public static final String TAG = "SQLITE_RETRIEVE";

    static private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public final SQLiteDatabase database;

    public CourseDbReader(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds one course from the row the cursor currently points at, so the caller must position
     * the cursor first. The id is always read. Every other column is read only when the
     * FieldSelection selects it and its stored value is not NULL; otherwise the field stays null.
     * The selection test comes first because an unselected column is absent from the projection,
     * so its index is never looked up.
     */
    public static DAOCourseImpl cursorToCourse(Cursor cursor, FieldSelection fields) {
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));

        String idItem = null;
        if (FieldFilter.isSelected("idItem", fields) && !cursor.isNull(cursor.getColumnIndex("idItem"))) {
            idItem = cursor.getString(cursor.getColumnIndex("idItem"));
        }

        String description = null;
        if (FieldFilter.isSelected("description", fields) && !cursor.isNull(cursor.getColumnIndex("description"))) {
            description = cursor.getString(cursor.getColumnIndex("description"));
        }

        Integer position = null;
        if (FieldFilter.isSelected("position", fields) && !cursor.isNull(cursor.getColumnIndex("position"))) {
            position = CategoryIdMapper.getIntByColumn(cursor, "position");
        }

        Integer min = null;
        if (FieldFilter.isSelected("min", fields) && !cursor.isNull(cursor.getColumnIndex("min"))) {
            min = CategoryIdMapper.getIntByColumn(cursor, "min");
        }

        Integer max = null;
        if (FieldFilter.isSelected("max", fields) && !cursor.isNull(cursor.getColumnIndex("max"))) {
            max = CategoryIdMapper.getIntByColumn(cursor, "max");
        }

        Boolean local = null;
        if (FieldFilter.isSelected("local", fields) && !cursor.isNull(cursor.getColumnIndex("local"))) {
            // SQLite has no boolean type, so the integer is tested against zero: 0 gives false,
            // and 1 or any other non-zero value gives true.
            local = cursor.getInt(cursor.getColumnIndex("local")) != 0;
        }

        Integer orderTicketCourseNumber = null;
        if (FieldFilter.isSelected("orderTicketCourseNumber", fields) && !cursor.isNull(cursor.getColumnIndex("orderTicketCourseNumber"))) {
            orderTicketCourseNumber = CategoryIdMapper.getIntByColumn(cursor, "orderTicketCourseNumber");
        }

        String localizedDescription = null;
        if (FieldFilter.isSelected("localizedDescription", fields) && !cursor.isNull(cursor.getColumnIndex("localizedDescription"))) {
            localizedDescription = cursor.getString(cursor.getColumnIndex("localizedDescription"));
        }

        Long clock = null;
        if (FieldFilter.isSelected("clock", fields) && !cursor.isNull(cursor.getColumnIndex("clock"))) {
            clock = cursor.getLong(cursor.getColumnIndex("clock"));
        }

        Date lastUpdate = null;
        if (FieldFilter.isSelected("lastUpdate", fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
            // The writer stores this column as whole seconds. The 1000 scale passed here pairs
            // with that division by 1000, and Date takes milliseconds.
            long lastUpdateValue = DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L);
            lastUpdate = new Date(lastUpdateValue);
        }

        Boolean live = null;
        if (FieldFilter.isSelected("live", fields) && !cursor.isNull(cursor.getColumnIndex("live"))) {
            live = cursor.getInt(cursor.getColumnIndex("live")) != 0;
        }

        return new DAOCourseImpl(id, idItem, description, position, min, max, local, orderTicketCourseNumber, localizedDescription, clock, lastUpdate, live);
    }

    /**
     * Lists the qualified, quoted column names for the query. The id column is added
     * unconditionally because cursorToCourse always reads it. The rest use the same selection test
     * as cursorToCourse, so every column projected here is one that is read there. Example: a
     * selection of description and live yields course."id", course."description", course."live".
     */
    public final String[] buildProjection(FieldSelection fields) {
        LinkedList projection = new LinkedList();
        projection.add("course.\"id\"");
        if (FieldFilter.isSelected("idItem", fields)) {
            projection.add("course.\"idItem\"");
        }
        if (FieldFilter.isSelected("description", fields)) {
            projection.add("course.\"description\"");
        }
        if (FieldFilter.isSelected("position", fields)) {
            projection.add("course.\"position\"");
        }
        if (FieldFilter.isSelected("min", fields)) {
            projection.add("course.\"min\"");
        }
        if (FieldFilter.isSelected("max", fields)) {
            projection.add("course.\"max\"");
        }
        if (FieldFilter.isSelected("local", fields)) {
            projection.add("course.\"local\"");
        }
        if (FieldFilter.isSelected("orderTicketCourseNumber", fields)) {
            projection.add("course.\"orderTicketCourseNumber\"");
        }
        if (FieldFilter.isSelected("localizedDescription", fields)) {
            projection.add("course.\"localizedDescription\"");
        }
        if (FieldFilter.isSelected("clock", fields)) {
            projection.add("course.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fields)) {
            projection.add("course.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fields)) {
            projection.add("course.\"live\"");
        }
        return (String[]) projection.toArray(new String[projection.size()]);
    }

    /**
     * Joins each sort key as a quoted course column, separated by commas, in the key iteration
     * order of the SortOrder. Only an Integer value equal to -1 adds DESC; any other value leaves
     * SQLite's default ascending order. Example: keys position→1 then description→-1 give
     * course."position", course."description" DESC. A null or empty SortOrder returns an empty
     * string.
     */
    public final String buildOrderBy(SortOrder sort) {
        String orderBy = "";
        if (sort != null && sort.size() > 0) {
            boolean first = true;
            for (String property : sort.keySet()) {
                if (!first) {
                    orderBy = StringUtils2.concat(orderBy, ", ");
                }
                orderBy = orderBy + "course.\"" + property + "\"";
                if ((sort.get(property) instanceof Integer) && sort.get(property).equals(-1)) {
                    orderBy = StringUtils2.concat(orderBy, " DESC");
                }
                first = false;
            }
        }
        return orderBy;
    }

    /**
     * Turns the criteria into a WHERE clause with ? placeholders and a matching argument list.
     * Arguments are appended in the same order as their placeholders, because SQLite binds them by
     * position. A null or empty criteria gives an empty clause and no arguments, and each
     * condition that is present is joined to the others with AND. The object must be a
     * CourseCriteria, since it is cast without a check.
     */
    public final NamedList buildSelection(ClockSyncKeys criteria) {
        String whereClause = "";
        LinkedList args = new LinkedList();

        if (null != criteria) {
            CourseCriteria courseDbCriteria = (CourseCriteria) criteria;

            if (!courseDbCriteria.isEmpty()) {
                // includeAnd records whether a condition has already been written, so that each
                // later condition knows to prefix AND.
                boolean includeAnd = false;
                String[] ids;
                ids = courseDbCriteria.ids;
                if (ids != null) {
                    // A non-null but empty id array yields 0=1, which matches no row. A null array
                    // adds no filter at all.
                    if (ids.length == 0) {
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    } else {
                        // Example: ids {"a","b"} produce course."id" IN (?,?) with arguments a and
                        // b.
                        whereClause = StringUtils2.concat(whereClause, "course.\"id\" IN (");
                        for (int i = 0; i < courseDbCriteria.ids.length; i++) {
                            if (i > 0) {
                                whereClause = StringUtils2.concat(whereClause, ",");
                            }

                            whereClause = StringUtils2.concat(whereClause, "?");
                            args.add(courseDbCriteria.ids[i]);
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                    includeAnd = true;
                }

                ids = courseDbCriteria.itemIds;
                if (ids != null) {
                    if (includeAnd) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    if (ids.length == 0) {
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    } else {
                        whereClause = StringUtils2.concat(whereClause, "course.\"idItem\" IN (");
                        for (int i = 0; i < courseDbCriteria.itemIds.length; i++) {
                            if (i > 0) {
                                whereClause = StringUtils2.concat(whereClause, ",");
                            }
                            whereClause = StringUtils2.concat(whereClause, "?");
                            args.add(courseDbCriteria.itemIds[i]);
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                    includeAnd = true;
                }

                if (courseDbCriteria.live != null) {
                    if (includeAnd) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, "course.\"live\" = ?");
                    // The bound value for the boolean is appended by
                    // MixedOutlines.addBooleanArgument, so that helper decides its form.
                    MixedOutlines.addBooleanArgument(courseDbCriteria.live, args);
                    includeAnd = true;
                }

                if (courseDbCriteria.local != null) {
                    if (includeAnd) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, "course.\"local\" = ?");
                    MixedOutlines.addBooleanArgument(courseDbCriteria.local, args);
                    includeAnd = true;
                }

                // clockSince and clockAfter each add a strict lower bound on clock, and clockUntil
                // adds an inclusive upper bound. Example: clockSince 10 with clockUntil 20 selects
                // clocks 11 through 20.
                if (courseDbCriteria.clockSince != null) {
                    if (includeAnd) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, "course.\"clock\" > ?");
                    args.add(String.valueOf(courseDbCriteria.clockSince));
                    includeAnd = true;
                }

                if (courseDbCriteria.clockAfter != null) {
                    if (includeAnd) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, "course.\"clock\" > ?");
                    args.add(String.valueOf(courseDbCriteria.clockAfter));
                    includeAnd = true;
                }

                if (courseDbCriteria.clockUntil != null) {
                    if (includeAnd) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, "course.\"clock\" <= ?");
                    args.add(String.valueOf(courseDbCriteria.clockUntil));
                    includeAnd = true;
                }

                // An exact clock match. It is the last condition checked, so no later clause needs
                // the AND flag.
                if (courseDbCriteria.clock != null) {
                    if (includeAnd) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, "course.\"clock\" = ?");
                    args.add(String.valueOf(courseDbCriteria.clock));
                }
            }
        }

        return new NamedList(whereClause, args);
    }

    /**
     * Runs one query on the course table and returns the total row count together with every row
     * converted. offset is fixed at 0 and limit is set to the row count, so all rows come back.
     * For 5 rows, limit is 5 and startRow is 0, and all 5 rows become courses. Errors while
     * reading rows are wrapped in AppException, and the cursor is closed in finally whether
     * reading succeeds or fails.
     */
    public final QueryResult query(FieldSelection fields, SortOrder sort, CourseCriteria criteria) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        try {
            int offset = 0;
            Integer limit;

            String[] projection = buildProjection(fields);
            NamedList selection = buildSelection(criteria);
            String selectClause = selection.name;
            LinkedList selectArgsList = selection.items;
            String[] selectArgs = (String[]) selectArgsList.toArray(new String[selectArgsList.size()]);
            String orderBy = buildOrderBy(sort);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(projection);
            }

            // No GROUP BY or HAVING is used. The empty orderBy from a missing SortOrder leaves row
            // order to SQLite.
            cursor = database.query("course", projection, selectClause, selectArgs, null, null, orderBy);

            int rowCount = cursor.getCount();
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // below does not run and an empty list is returned.
            cursor.moveToFirst();

            int startRow;
            int rowIndex = 0;
            limit = rowCount - offset;
            startRow = offset;

            // Sizing the list by limit avoids regrowth while rows are appended.
            ArrayList elements = new ArrayList<>(limit);
            try {
                while (!cursor.isAfterLast() && elements.size() < limit) {
                    // Rows before startRow are stepped over without conversion; with offset 0, no
                    // rows are skipped.
                    if (rowIndex >= startRow) {
                        elements.add(cursorToCourse(cursor, fields));
                    }
                    rowIndex++;
                    cursor.moveToNext();
                }
                cursor.close();

                // rowCount is the full cursor count, not the number of converted rows, although
                // the two agree while offset is 0.
                return new QueryResult(rowCount, elements);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
