/*
 * Reads rows of the reservation_question SQLite table into DAOReservationQuestionImpl objects.
 * query drives the flow: buildColumns turns the field selection into quoted column names,
 * buildSelection turns the filter box into a WHERE clause with positional parameters, buildOrderBy
 * builds the ORDER BY text, and mapRow converts each cursor row. mapRow must get the same
 * FieldSelection that buildColumns used, because it only reads columns that selection includes.
 * The only state is the database handle given to the constructor.
 */
package app.db;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.cursor.CategoryIdMapper;

import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationQuestionImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import app.result.QueryResult;

import app.dao.AppException;
import app.dao.NamedList;

import app.selection.FieldSelection;
import app.selection.SortOrder;

import types.ReservationQuestionType;

import app.database.columns.QuestionColumns;

import app.value.ValueBox;

public final class ReservationQuestionSqlite {
    /**
     * Handle that query runs against; this class never opens it and never closes it.
     */
    public final SQLiteDatabase database;
    /**
     * Log tag checked with Log.isLoggable inside query.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public ReservationQuestionSqlite(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Reads the cursor's current row without moving the cursor. A field is null both when it was
     * not selected and when the column holds SQL NULL, so a null value does not say which case
     * applied. clock, lastUpdate and live go through the constructor, and the other fields are
     * assigned afterwards.
     */
    public static DAOReservationQuestionImpl mapRow(Cursor cursor, FieldSelection fields) {
        final String id;
        final String reservationQuestion;
        final Integer questionOrder;
        final ReservationQuestionType reservationQuestionType;
        final Long clock;
        final Date lastUpdate;
        final Boolean live;
        // id is read without checking the selection because buildColumns always includes it.
        id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        reservationQuestion = FieldFilter.isSelected("reservationQuestion", fields)
                && !cursor.isNull(cursor.getColumnIndex("reservationQuestion"))
                ? cursor.getString(cursor.getColumnIndex("reservationQuestion"))
                : null;
        questionOrder = FieldFilter.isSelected("questionOrder", fields)
                && !cursor.isNull(cursor.getColumnIndex("questionOrder"))
                ? CategoryIdMapper.getIntByColumn(cursor, "questionOrder")
                : null;
        // The stored text goes straight to valueOf, so it must exactly match a
        // ReservationQuestionType name.
        reservationQuestionType = FieldFilter.isSelected("reservationQuestionType", fields)
                && !cursor.isNull(cursor.getColumnIndex("reservationQuestionType"))
                ? ReservationQuestionType.valueOf(
                        cursor.getString(cursor.getColumnIndex("reservationQuestionType")))
                : null;
        clock = FieldFilter.isSelected("clock", fields)
                && !cursor.isNull(cursor.getColumnIndex("clock"))
                ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock")
                : null;
        // The long read with factor 1000 is used as the Date's milliseconds since the epoch.
        lastUpdate = FieldFilter.isSelected("lastUpdate", fields)
                && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))
                ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L))
                : null;
        // live is stored as an integer: 0 maps to false and any other value maps to true.
        live = FieldFilter.isSelected("live", fields)
                && !cursor.isNull(cursor.getColumnIndex("live"))
                ? cursor.getInt(cursor.getColumnIndex("live")) != 0
                : null;
        DAOReservationQuestionImpl reservationQuestionImpl = new DAOReservationQuestionImpl(
                clock, lastUpdate,
                live);
        reservationQuestionImpl.id = id;
        reservationQuestionImpl.reservationQuestion = reservationQuestion;
        reservationQuestionImpl.questionOrder = questionOrder;
        reservationQuestionImpl.reservationQuestionType = reservationQuestionType;

        return reservationQuestionImpl;
    }

    /**
     * id always comes first, followed by the selected columns in a fixed order. Each name is
     * table-qualified and double-quoted so mixed-case names like questionOrder match as written.
     * Example: selecting questionOrder and live gives three entries: id, questionOrder, live.
     */
    public final String[] buildColumns(FieldSelection fields) {
        LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("reservation_question.\"id\"");

        if (FieldFilter.isSelected("reservationQuestion", fields)) {
            columns.add("reservation_question.\"reservationQuestion\"");
        }
        if (FieldFilter.isSelected("questionOrder", fields)) {
            columns.add("reservation_question.\"questionOrder\"");
        }
        if (FieldFilter.isSelected("reservationQuestionType", fields)) {
            columns.add("reservation_question.\"reservationQuestionType\"");
        }
        if (FieldFilter.isSelected("clock", fields)) {
            columns.add("reservation_question.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fields)) {
            columns.add("reservation_question.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fields)) {
            columns.add("reservation_question.\"live\"");
        }

        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Each SortOrder key becomes a quoted, table-qualified column, in the map's key iteration
     * order, separated by commas. Example: {questionOrder: 1, clock: -1} gives
     * reservation_question."questionOrder", reservation_question."clock" DESC. A null or empty
     * SortOrder gives "", which query passes on as the orderBy argument.
     */
    public final String buildOrderBy(SortOrder orderByFields) {
        String orderBy = "";
        if (orderByFields != null && orderByFields.size() > 0) {

            Iterator<String> it = orderByFields.keySet().iterator();
            // Stays true until the first column is written, so no separator comes before it.
            boolean itemsFirst = true;
            while (it.hasNext()) {
                if (!itemsFirst) {
                    orderBy = StringUtils2.concat(orderBy, ", ");
                }

                String property = it.next();
                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "reservation_question.\"", property, "\"");

                // Only an Integer equal to -1 adds DESC. Any other value, including a Long -1,
                // leaves the column ascending.
                if (
                        orderByFields.get(property) instanceof Integer
                                && orderByFields.get(property).equals(-1)) {
                    orderBy = StringUtils2.concat(orderBy, " DESC");
                }

                itemsFirst = false;
            }
        }
        return orderBy;
    }

    /**
     * Joins all conditions with AND, and params must stay in placeholder order. For example, ids
     * ["a","b"] with step (clock upper bound) 5 gives reservation_question."id" IN (?,?) AND
     * reservation_question."clock" <= ? with params a, b, 5. A null argument or no filters returns
     * an empty selection, so all rows match. Any QuestionColumns that is not a ValueBox throws
     * ClassCastException.
     */
    public final NamedList buildSelection(QuestionColumns columns) {
        final LinkedList<String> params = new LinkedList<String>();
        String selection = "";
        if (columns != null) {
            ValueBox valueBox = (ValueBox) columns;
            String[] ids = (String[]) valueBox.name;
            // If none of the six filter fields is set, the selection stays "" and no parameters
            // are added.
            if (ids != null || valueBox.max != null || valueBox.value != null
                    || valueBox.step != null || valueBox.min != null || valueBox.defaultValue != null) {

                // Records whether a condition has already been written, so each later condition
                // gets an " AND " prefix.
                boolean or = false;

                if (ids != null) {
                    // An empty id array yields "0=1", which matches no rows. A null array adds no
                    // id condition at all.
                    if (ids.length == 0) {
                        selection = "0=1";
                    } else {
                        selection = "reservation_question.\"id\" IN (";
                        // each step adds the current id to params and advances the index
                        for (int k = 0; k < ids.length; k = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(ids[k], params, k, 1)) {
                            // A comma goes before every placeholder except the first, so three ids
                            // give IN (?,?,?).
                            if (k > 0) {
                                selection = StringUtils2.concat(selection, ",");
                            }
                            selection = StringUtils2.concat(selection, "?");
                        }
                        selection = StringUtils2.concat(selection, ")");
                    }
                    or = true;
                }

                // max and value each add a strict lower bound on clock, step adds an inclusive
                // upper bound, and min adds equality. Each one is cast to Long, so a value of
                // another type throws ClassCastException.
                if (valueBox.max != null) {
                    if (or) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }

                    selection = StringUtils2.concat(selection, "reservation_question.\"clock\" > ?");
                    params.add(String.valueOf((Long) valueBox.max));
                    or = true;
                }

                if (valueBox.value != null) {
                    if (or) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }

                    selection = StringUtils2.concat(selection, "reservation_question.\"clock\" > ?");
                    params.add(String.valueOf((Long) valueBox.value));
                    or = true;
                }

                if (valueBox.step != null) {
                    if (or) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }

                    selection = StringUtils2.concat(selection, "reservation_question.\"clock\" <= ?");
                    params.add(String.valueOf((Long) valueBox.step));
                    or = true;
                }

                if (valueBox.min != null) {
                    if (or) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }

                    selection = StringUtils2.concat(selection, "reservation_question.\"clock\" = ?");
                    params.add(String.valueOf((Long) valueBox.min));
                    or = true;
                }

                // The live condition is always the last one, so it does not need to set the flag
                // afterwards.
                if (valueBox.defaultValue != null) {
                    if (or) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }

                    selection = StringUtils2.concat(selection, "reservation_question.\"live\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument((Boolean) valueBox.defaultValue, params);
                }
            }
        }
        // selection becomes the NamedList's name and params become its items, which is how query
        // reads them back.
        return new NamedList(selection, params);
    }

    /**
     * Passing the ValueBox to buildSelection compiles only because ValueBox is a QuestionColumns.
     * The query has no grouping, no having clause and no limit.
     */
    public final QueryResult query(FieldSelection fields, SortOrder orderByFields,
            ValueBox valueBox) throws AppException {
        final long start = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // With nothing skipped and pageSize equal to totalCount, every row of the cursor is
            // mapped.
            int itemsToSkip = 0;
            String[] columns = buildColumns(fields);
            NamedList selectionParams = buildSelection(valueBox);
            String selection = selectionParams.name;
            LinkedList<String> params = selectionParams.items;
            String[] paramsArray = params.toArray(new String[params.size()]);
            String orderBy = buildOrderBy(orderByFields);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }

            cursor = this.database.query("reservation_question", columns,
                    selection, paramsArray,
                    null, null,
                    orderBy);

            // The count in the QueryResult is the cursor's full row count, taken before any
            // mapping.
            int totalCount = cursor.getCount();
            // On an empty cursor, moveToFirst leaves it after the last row, so the loop never runs
            // and the result has count 0 and an empty list.
            cursor.moveToFirst();
            int pageSize = totalCount;

            ArrayList<DAOReservationQuestionImpl> data = new ArrayList<DAOReservationQuestionImpl>(pageSize);
            try {
                int current = 0;
                while (!cursor.isAfterLast()
                        && data.size() < pageSize) {
                    if (current >= itemsToSkip) {
                        data.add(mapRow(cursor, fields));
                    }
                    current++;
                    cursor.moveToNext();
                }
                cursor.close();

                final QueryResult queryResult = new QueryResult(totalCount, data);
                return queryResult;
            } catch (Throwable t) {
                throw new AppException(t);
            }
        } finally {
            // Runs on every path, so the cursor is closed even when mapping throws partway
            // through.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
