/*
 * Writes reservation answer entities to the reservation_answer table through SQLiteDatabase.
 * insert converts the entity with toContentValues, which includes only non-null properties. update
 * combines toUpdateValues, which includes exactly the selected properties and writes an explicit
 * NULL for null ones, with the parameterized WHERE clause and bound values from buildWhereClause.
 * Both use CONFLICT_FAIL and wrap database exceptions in AppException.
 */
package app.db;

import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.ColumnFilter;

import app.dao.AppException;
import app.dao.NamedList;
import app.database.columns.ReservationQuestionColumns;
import app.value.ItemIdLists;

import com.torvifen.cassanova.dal.reservation.entity.DAOReservationAnswer;
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationAnswerImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import app.selection.FieldSelection;

/**
 * Writes reservation answers into the reservation_answer table.
 */
public final class ReservationAnswerWriter {

    public static final String TAG = "SQLITE_MANAGE";
    public final SQLiteDatabase database;

    private static final SimpleDateFormat xmlToDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public ReservationAnswerWriter(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Column keys are written double-quoted, the same identifier form the reader uses. Null
     * properties are left out entirely, so on insert those columns get whatever the table assigns
     * by default rather than an explicit NULL.
     */
    public static ContentValues toContentValues(DAOReservationAnswer item)
    {
        ContentValues initialValues = new ContentValues();

        if (item.getId() != null)
            initialValues.put("\"id\"", item.getId());

        if (item.getIdReservation() != null)
            initialValues.put("\"idReservation\"", item.getIdReservation());

        if (item.getIdReservationQuestion() != null)
            initialValues.put("\"idReservationQuestion\"", item.getIdReservationQuestion());

        if (item.getResponse() != null)
            initialValues.put("\"response\"", item.getResponse());

        return initialValues;
    }

    /**
     * Unlike toContentValues, a selected property that is null is written as an explicit NULL.
     * Updating with only response selected and a null response therefore sets that column to NULL
     * in every matched row, and unselected properties are left untouched.
     */
    public static ContentValues toUpdateValues(DAOReservationAnswer item, FieldSelection fields)
    {
        final ContentValues initialValues = new ContentValues();

        // The else pairs with the inner null check, not with isSelected, so a field that is not
        // selected adds nothing to the values.
        if (ColumnFilter.isSelected("id", fields))
            if (item.getId() != null)
                initialValues.put("\"id\"", item.getId());
            else
                initialValues.putNull("\"id\"");

        if (ColumnFilter.isSelected("idReservation", fields))
            if (item.getIdReservation() != null)
                initialValues.put("\"idReservation\"", item.getIdReservation());
            else
                initialValues.putNull("\"idReservation\"");

        if (ColumnFilter.isSelected("idReservationQuestion", fields))
            if (item.getIdReservationQuestion() != null)
                initialValues.put("\"idReservationQuestion\"", item.getIdReservationQuestion());
            else
                initialValues.putNull("\"idReservationQuestion\"");

        if (ColumnFilter.isSelected("response", fields))
            if (item.getResponse() != null)
                initialValues.put("\"response\"", item.getResponse());
            else
                initialValues.putNull("\"response\"");

        return initialValues;
    }

    /**
     * Builds the same clause as the reader's buildSelection but with unqualified column names,
     * since the update targets one table. ids filter id, codes filter idReservation and labels
     * filter idReservationQuestion, each as IN with one ? per value, joined with AND. An empty
     * list adds 0=1, which matches nothing. With a null argument, or all three lists null, the
     * clause is empty.
     */
    public static NamedList buildWhereClause(ReservationQuestionColumns cols)
    {
        LinkedList<String> values = new LinkedList<String>();
        String where = "";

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
                        where += "0=1";
                    }
                    else
                    {
                        where = StringUtils2.append(where, "\"id\"");
                        where = StringUtils2.append(where, " IN (");
                        for (int i = 0; i < cols2.ids.length; i++)
                        {
                            final String value = cols2.ids[i];
                            if (i > 0)
                                where = StringUtils2.append(where, ",");

                            where = StringUtils2.append(where, "?");

                            values.add(value);
                        }
                        where = StringUtils2.append(where, ")");
                    }
                    // Stays false from here on, so each following non-null list gets an AND
                    // prefix.
                    _first = false;
                }
                if (cols2.codes != null)
                {
                    if (!_first)
                    {
                        where = StringUtils2.append(where, " AND ");
                    }
                    if (cols2.codes.length == 0)
                    {
                        where += "0=1";
                    }
                    else
                    {
                        where = StringUtils2.append(where, "\"idReservation\"");
                        where = StringUtils2.append(where, " IN (");
                        for (int i = 0; i < cols2.codes.length; i++)
                        {
                            final String value = cols2.codes[i];
                            if (i > 0)
                                where = StringUtils2.append(where, ",");

                            where = StringUtils2.append(where, "?");

                            values.add(value);
                        }
                        where = StringUtils2.append(where, ")");
                    }
                    _first = false;
                }
                if (cols2.labels != null)
                {
                    if (!_first)
                    {
                        where = StringUtils2.append(where, " AND ");
                    }
                    if (cols2.labels.length == 0)
                    {
                        where += "0=1";
                    }
                    else
                    {
                        where = StringUtils2.append(where, "\"idReservationQuestion\"");
                        where = StringUtils2.append(where, " IN (");
                        for (int i = 0; i < cols2.labels.length; i++)
                        {
                            final String value = cols2.labels[i];
                            if (i > 0)
                                where = StringUtils2.append(where, ",");

                            where = StringUtils2.append(where, "?");

                            values.add(value);
                        }
                        where = StringUtils2.append(where, ")");
                    }
                }
            }
        }

        return new NamedList(where, values);
    }

	/**
	 * Insert
	 */
	public final void insert(DAOReservationAnswerImpl item) throws AppException
	{
		System.currentTimeMillis();

		try
		{
            // Null properties are omitted, so an entity with a null id is inserted without an id
            // value.
            final ContentValues values = toContentValues(item);

            try
            {
                // The generated row id is discarded; with CONFLICT_FAIL a constraint violation
                // throws, and the catch below wraps it in AppException.
                database.insertWithOnConflict("reservation_answer", null, values, SQLiteDatabase.CONFLICT_FAIL);
            }
            catch (Throwable exc)
            {
                throw new AppException(exc);
            }
		}
		finally
		{
			if (Log.isLoggable(TAG, Log.INFO))
			{
				System.currentTimeMillis();
			}
		}
	}

	/**
	 * Update
	 */
	public final Integer update(ItemIdLists cols, DAOReservationAnswerImpl item, FieldSelection fields) throws AppException
	{
		System.currentTimeMillis();

        try
		{
            // The values and WHERE clause are built outside the inner try, so failures there
            // propagate unwrapped rather than as AppException.
            final ContentValues values = toUpdateValues(item, fields);
            final NamedList result =  buildWhereClause(cols);
            final String where = result.name;

            final LinkedList<String> params = result.items;

            final String[] paramsVec = params.toArray(new String[params.size()]);

            try
            {
                // Returns the number of rows changed; an empty where applies the update to every
                // row of the table.
                return  database.updateWithOnConflict("reservation_answer", values, where, paramsVec, SQLiteDatabase.CONFLICT_FAIL);
            }
            catch (Throwable exc)
            {
                throw new AppException(exc);
            }
        }
		finally
		{
			if (Log.isLoggable(TAG, Log.INFO))
			{
				System.currentTimeMillis();
			}
		}
	}
}
