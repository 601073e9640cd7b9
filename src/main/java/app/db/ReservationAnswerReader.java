/*
 * Runs a filtered, sorted SQLite query on the reservation_answer table and maps the rows into
 * reservation answer entities. retrieve builds the projection with buildColumns, a parameterized
 * WHERE clause with its bound values with buildSelection, and an ORDER BY string with
 * buildOrderBy. It passes them to database.query, converts each row with cursorToAnswer and
 * returns the entities with the row count in a QueryResult. cursorToAnswer reads only the columns
 * the field selection names, so it must get the same selection that built the projection.
 */
package app.db;

import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.ColumnFilter;

import app.dao.AppException;
import app.dao.NamedList;
import app.database.columns.ReservationQuestionColumns;
import app.value.ItemIdLists;

import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationAnswerImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

/**
 * Reads reservation answers from the reservation_answer table.
 */
public final class ReservationAnswerReader {

    public static final String TAG = "SQLITE_RETRIEVE";
    private static final SimpleDateFormat xmlToDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public SQLiteDatabase database;
    public String tableName;

    public ReservationAnswerReader(SQLiteDatabase database) {
        this.database = database;
        this.tableName = "reservation_answer";
    }

    /**
     * Builds one entity from the cursor's current row; the caller positions and advances the
     * cursor. The id column is read unconditionally because buildColumns always projects it. The
     * other three are read only when the same field selection names them, since an unprojected
     * column has no index in the cursor.
     */
    public static DAOReservationAnswerImpl cursorToAnswer(Cursor cursor, FieldSelection fields) {
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));

        // A property is set only when it is selected and not NULL in the row, otherwise it stays
        // null, so null means either not requested or stored as NULL.
        String idReservation = ColumnFilter.isSelected("idReservation", fields) && !cursor.isNull(cursor.getColumnIndex("idReservation")) ? cursor.getString(cursor.getColumnIndex("idReservation")) : null;

        String idReservationQuestion = ColumnFilter.isSelected("idReservationQuestion", fields) && !cursor.isNull(cursor.getColumnIndex("idReservationQuestion")) ? cursor.getString(cursor.getColumnIndex("idReservationQuestion")) : null;

        String response = ColumnFilter.isSelected("response", fields) && !cursor.isNull(cursor.getColumnIndex("response")) ? cursor.getString(cursor.getColumnIndex("response")) : null;

        DAOReservationAnswerImpl answer = new DAOReservationAnswerImpl(0);

        answer.id = id;

        answer.idReservation = idReservation;

        answer.idReservationQuestion = idReservationQuestion;

        answer.response = response;

        return answer;
    }

    /**
     * Returns the projection in a fixed order, each column qualified with the table name and
     * double-quoted; for a selection naming only response the result is reservation_answer."id"
     * then reservation_answer."response".
     */
    public final String[] buildColumns(FieldSelection fields)
    {
        LinkedList<String> temp = new LinkedList<String>();

        // The primary key is always added
        temp.add(this.tableName + ".\"id\"");

        if (ColumnFilter.isSelected("idReservation", fields))
            temp.add(this.tableName + ".\"idReservation\"");

        if (ColumnFilter.isSelected("idReservationQuestion", fields))
            temp.add(this.tableName + ".\"idReservationQuestion\"");

        if (ColumnFilter.isSelected("response", fields))
            temp.add(this.tableName + ".\"response\"");

        return temp.toArray(new String[temp.size()]);
    }

    /**
     * Joins one quoted, table-qualified column per key with commas, in the SortOrder's key
     * iteration order, and a null or empty order yields an empty string. For response mapped to -1
     * and id mapped to 1, iterated in that order, the result is reservation_answer."response"
     * DESC, reservation_answer."id".
     */
    public final String buildOrderBy(SortOrder order)
    {
        String orderBy = "";

        if (order != null && order.size() > 0)
        {
            Boolean first = true;
            for (String key : order.keySet())
            {
                if (!first)
                    orderBy = StringUtils2.append(orderBy, ", ");

                // Double quotes inside the key are escaped so it stays a single quoted identifier
                orderBy += this.tableName + ".\"" + String.valueOf(key).replace("\"", "\"\"") + "\"";

                // Only an Integer equal to -1 adds DESC; 1, any other number or a non-Integer
                // value leaves the column in the default ascending order.
                if (order.get(key) instanceof Integer)
                {
                    if (order.get(key).equals(-1))
                        orderBy = StringUtils2.append(orderBy, " DESC");
                }

                first = false;
            }
        }

        return orderBy;
    }

    /**
     * Turns the three id lists into a WHERE clause with one ? per value and the values in
     * placeholder order: ids filter id, codes filter idReservation and labels filter
     * idReservationQuestion, joined with AND. A null list adds no condition, and a null argument
     * yields an empty clause. For ids a and b, null codes and empty labels the clause is
     * reservation_answer."id" IN (?,?) AND 0=1 with values a, b.
     */
    public final NamedList buildSelection(ReservationQuestionColumns cols)
    {
        String tableName = this.tableName;
        LinkedList<String> values = new LinkedList<String>();
        String selection = "";

        if (cols != null)
        {
            // The argument must actually be an ItemIdLists, or this cast throws
            // ClassCastException.
            ItemIdLists cols2 = (ItemIdLists)cols;
            if (cols2.ids != null || cols2.codes != null || cols2.labels != null)
            {
                boolean _first = true;
                if (cols2.ids != null)
                {
                    if (cols2.ids.length == 0)
                    {
                        // An empty but non-null list adds a condition no row satisfies, so it
                        // matches nothing instead of being ignored.
                        selection += "0=1";
                    }
                    else
                    {
                        selection = StringUtils2.append(selection, tableName + ".\"id\"");
                        selection = StringUtils2.append(selection, " IN (");
                        for (int i = 0; i < cols2.ids.length; i++)
                        {
                            final String value = cols2.ids[i];
                            if (i > 0)
                                selection = StringUtils2.append(selection, ",");

                            selection = StringUtils2.append(selection, "?");

                            values.add(value);
                        }
                        selection = StringUtils2.append(selection, ")");
                    }
                    // Marks that a condition exists so the next non-null list is prefixed with
                    // AND.
                    _first = false;
                }
                if (cols2.codes != null)
                {
                    if (!_first)
                    {
                        selection = StringUtils2.append(selection, " AND ");
                    }
                    if (cols2.codes.length == 0)
                    {
                        selection += "0=1";
                    }
                    else
                    {
                        selection = StringUtils2.append(selection, tableName + ".\"idReservation\"");
                        selection = StringUtils2.append(selection, " IN (");
                        for (int i = 0; i < cols2.codes.length; i++)
                        {
                            final String value = cols2.codes[i];
                            if (i > 0)
                                selection = StringUtils2.append(selection, ",");

                            selection = StringUtils2.append(selection, "?");

                            values.add(value);
                        }
                        selection = StringUtils2.append(selection, ")");
                    }
                    _first = false;
                }
                if (cols2.labels != null)
                {
                    if (!_first)
                    {
                        selection = StringUtils2.append(selection, " AND ");
                    }
                    if (cols2.labels.length == 0)
                    {
                        selection += "0=1";
                    }
                    else
                    {
                        selection = StringUtils2.append(selection, tableName + ".\"idReservationQuestion\"");
                        selection = StringUtils2.append(selection, " IN (");
                        for (int i = 0; i < cols2.labels.length; i++)
                        {
                            final String value = cols2.labels[i];
                            if (i > 0)
                                selection = StringUtils2.append(selection, ",");

                            selection = StringUtils2.append(selection, "?");

                            values.add(value);
                        }
                        selection = StringUtils2.append(selection, ")");
                    }
                }
            }
        }

        return new NamedList(selection, values);
    }


    /**
     * Retrieves DAOReservationAnswer entities
     */
    public final QueryResult retrieve(
            final FieldSelection fields,
            final SortOrder orderBy,
            final ItemIdLists cols) throws AppException
    {
        System.currentTimeMillis();

        // Declared outside the try so the finally block can reach and close it.
        Cursor cursor = null;
        try
        {
            // Rows whose index is below offset are skipped; at 0 every row is kept.
            final Integer offset = 0;

            // Set up the columns list
            final String[] columns = buildColumns(fields);

            // Build the query where clause
            final NamedList result = this.buildSelection(cols);
            final String where = result.name;
            final LinkedList<String> params = result.items;
            // The array keeps the order in which buildSelection added the values, which matches
            // the order of the ? placeholders.
            final String[] paramsVec = params.toArray(new String[params.size()]);

            // Build the ORDER BY clause
            final String sortBy = this.buildOrderBy(orderBy);

            final String customTable = this.tableName;

            if (Log.isLoggable(TAG, Log.DEBUG))
            {
                Arrays.toString(columns);
            }

            // No grouping is used; an empty where or sortBy adds no WHERE or ORDER BY, so a null
            // filter returns every row.
            cursor = this.database.query(customTable, columns, /*selection*/ where, paramsVec, /*groupBy*/ null, /*having*/ null, sortBy);

            final Integer recordCount = cursor.getCount();
            // On an empty result moveToFirst finds no row and isAfterLast is true, so the loop
            // does not run and an empty list with count 0 is returned.
            cursor.moveToFirst();

            final ArrayList<DAOReservationAnswerImpl> answers = new ArrayList<DAOReservationAnswerImpl>(recordCount);

            try
            {

                int index = 0;
                while (!cursor.isAfterLast() && answers.size() < recordCount)
                {
                    if (index >= offset)
                    {
                      final DAOReservationAnswerImpl value = cursorToAnswer(cursor, fields);
                        answers.add(value);
                    }
                    index++;
                    cursor.moveToNext();
                }

                // make sure to close the cursor
                cursor.close();

                // Build and return the query result
                return new QueryResult(recordCount, answers);
            }
            catch (Throwable exc)
            {
                // Failures while reading rows are wrapped in AppException; a failure in
                // database.query itself lies outside this inner try and propagates unwrapped.
                throw new AppException(exc);
            }
        }
        finally
        {
            // Closes the cursor when row mapping threw before the explicit close above.
            if (cursor != null)
                cursor.close();

            if (Log.isLoggable(TAG, Log.INFO))
            {
                System.currentTimeMillis();
            }
        }

    }

    /**
     * Leaves database and tableName null; both must be assigned before use, since the builders
     * prefix every column with tableName and retrieve queries through database.
     */
    public ReservationAnswerReader() {}

}
