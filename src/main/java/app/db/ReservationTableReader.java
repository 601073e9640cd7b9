/*
 * Reads rows of reservation_table through an SQLiteDatabase and maps them to
 * DAOReservationTableImpl objects. query builds a column list from a FieldSelection, a
 * parameterised WHERE clause from up to four id lists and an ORDER BY string from a SortOrder. It
 * runs these as one query and turns each cursor row into an object with fromCursor. The same
 * FieldSelection must reach both buildProjection and fromCursor, because fromCursor reads only the
 * columns the projection asked for.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationTableImpl;

import app.cursor.CategoryIdMapper;
import app.dao.AppException;
import app.dao.NamedList;
import app.database.columns.ReservationTableColumns;
import criteria.QueryCriteria;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

public final class ReservationTableReader {

	public static final String TAG = "SQLITE_RETRIEVE";

	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	/**
	 * Prefixes every column in the built projection, WHERE clause and ORDER BY; the database
	 * constructor sets it and query uses it as the table to read.
	 */
	public String tableName;
	public SQLiteDatabase database;

	public ReservationTableReader(final SQLiteDatabase database) {
		this.database = database;
		this.tableName = "reservation_table";
	}

	/**
	 * Copies the cursor's current row into a new object. The id column is read in every case; each
	 * other column is read only when it is selected, and an unselected or SQL NULL column leaves
	 * that field null. The cursor must already sit on a row, and its columns must come from
	 * buildProjection with the same FieldSelection, since a column missing from the cursor makes
	 * getColumnIndex return -1.
	 */
	public static DAOReservationTableImpl fromCursor(final Cursor cursor, final FieldSelection fields) {
		final String o_id;
		if (cursor.isNull(cursor.getColumnIndex("id")))
			o_id = null;
		else
			o_id = cursor.getString(cursor.getColumnIndex("id"));
		final String o_idReservation;
		if (!FieldFilter.isSelected("idReservation", fields) || cursor.isNull(cursor.getColumnIndex("idReservation")))
			o_idReservation = null;
		else
			o_idReservation = cursor.getString(cursor.getColumnIndex("idReservation"));
		final String o_idTable;
		if (!FieldFilter.isSelected("idTable", fields) || cursor.isNull(cursor.getColumnIndex("idTable")))
			o_idTable = null;
		else
			o_idTable = cursor.getString(cursor.getColumnIndex("idTable"));
		final String o_idRoom;
		if (!FieldFilter.isSelected("idRoom", fields) || cursor.isNull(cursor.getColumnIndex("idRoom")))
			o_idRoom = null;
		else
			o_idRoom = cursor.getString(cursor.getColumnIndex("idRoom"));
		final Integer o_seats;
		if (!FieldFilter.isSelected("seats", fields) || cursor.isNull(cursor.getColumnIndex("seats")))
			o_seats = null;
		else
			o_seats = CategoryIdMapper.getIntByColumn(cursor, "seats");
		// fullyReserved is stored as an integer: any non-zero value maps to true and 0 maps to
		// false.
		final Boolean o_fullyReserved;
		if (!FieldFilter.isSelected("fullyReserved", fields) || cursor.isNull(cursor.getColumnIndex("fullyReserved")))
			o_fullyReserved = null;
		else
			o_fullyReserved = cursor.getInt(cursor.getColumnIndex("fullyReserved")) != 0;
		final DAOReservationTableImpl o = new DAOReservationTableImpl(0);
		o.id = o_id;
		o.idReservation = o_idReservation;
		o.idTable = o_idTable;
		o.idRoom = o_idRoom;
		o.seats = o_seats;
		o.fullyReserved = o_fullyReserved;
		return o;
	}

	public final String[] buildProjection(final FieldSelection p) {
		final LinkedList<String> result = new LinkedList<String>();
		// id is added whatever the selection, so every result row carries its key and fromCursor
		// can read it without a selection check.
		result.add(tableName + ".\"id\"");
		if (FieldFilter.isSelected("idReservation", p))
			result.add(tableName + ".\"idReservation\"");
		if (FieldFilter.isSelected("idTable", p))
			result.add(tableName + ".\"idTable\"");
		if (FieldFilter.isSelected("idRoom", p))
			result.add(tableName + ".\"idRoom\"");
		if (FieldFilter.isSelected("seats", p))
			result.add(tableName + ".\"seats\"");
		if (FieldFilter.isSelected("fullyReserved", p))
			result.add(tableName + ".\"fullyReserved\"");
		return result.toArray(new String[result.size()]);
	}

	/**
	 * Joins the sort keys into a comma-separated ORDER BY list in keySet iteration order, and
	 * returns an empty string for a null or empty SortOrder. Only an Integer equal to -1 sorts
	 * descending; a -1 of another type such as Long leaves the key ascending. Example: {seats: -1,
	 * idRoom: 1} gives reservation_table."seats" DESC, reservation_table."idRoom".
	 */
	public final String buildOrderBy(final SortOrder sortOrder) {
		String result = "";
		if (sortOrder != null && sortOrder.size() > 0) {
			boolean first = true;
			for(final String key : sortOrder.keySet()) {
				if (!first)
					result += ", ";
				result += tableName + ".\"" + key + "\"";
				// A value of -1 marks descending order
				if (sortOrder.get(key) instanceof Integer && sortOrder.get(key).equals(-1))
					result += " DESC";
				first = false;
			}
		}
		return result;
	}

	// An empty id list yields "0=1" so that no row matches.
	public final NamedList buildWhereClause(final ReservationTableColumns p) {
		final String tableName = this.tableName;
		final LinkedList<String> args = new LinkedList<String>();
		String where = "";
		if (p != null) {
			// p must be a QueryCriteria whose four fields, when non-null, are String arrays;
			// otherwise the casts throw. In order they filter id, idReservation, idTable and
			// idRoom, and a null field adds no condition.
			QueryCriteria parsedArgs = (QueryCriteria) p;
			if ((parsedArgs.first != null || parsedArgs.second != null || parsedArgs.third != null || parsedArgs.fourth != null)) {
				// Each present list becomes one IN clause with one ? per value, and its values are
				// appended to args in the same order so the placeholders line up. Clauses are
				// joined with AND. Example: first = {"a","b"} and third = {} give
				// reservation_table."id" IN (?,?) AND 0=1, with args [a, b].
				boolean added = false;
				if (parsedArgs.first != null) {
					if (((String[]) parsedArgs.first).length == 0) {
						where += "0=1";
					}
					else {
						where += tableName + ".\"id\" IN (";
						for(int i = 0; i < ((String[]) parsedArgs.first).length; ++i) {
							args.add(((String[]) parsedArgs.first)[i]);
							if (i > 0)
								where += ",";
							where += "?";
						}
						where += ")";
					}
					added = true;
				}
				if (parsedArgs.second != null) {
					if (added)
						where += " AND ";
					if (((String[]) parsedArgs.second).length == 0) {
						where += "0=1";
					}
					else {
						where += tableName + ".\"idReservation\" IN (";
						for(int i = 0; i < ((String[]) parsedArgs.second).length; ++i) {
							args.add(((String[]) parsedArgs.second)[i]);
							if (i > 0)
								where += ",";
							where += "?";
						}
						where += ")";
					}
					added = true;
				}
				if (parsedArgs.third != null) {
					if (added)
						where += " AND ";
					if (((String[]) parsedArgs.third).length == 0) {
						where += "0=1";
					}
					else {
						where += tableName + ".\"idTable\" IN (";
						for(int i = 0; i < ((String[]) parsedArgs.third).length; ++i) {
							args.add(((String[]) parsedArgs.third)[i]);
							if (i > 0)
								where += ",";
							where += "?";
						}
						where += ")";
					}
					added = true;
				}
				if (parsedArgs.fourth != null) {
					if (added)
						where += " AND ";
					if (((String[]) parsedArgs.fourth).length == 0) {
						where += "0=1";
					}
					else {
						where += tableName + ".\"idRoom\" IN (";
						for(int i = 0; i < ((String[]) parsedArgs.fourth).length; ++i) {
							args.add(((String[]) parsedArgs.fourth)[i]);
							if (i > 0)
								where += ",";
							where += "?";
						}
						where += ")";
					}
				}
			}
		}
		// When p is null, or all four lists are null, the clause is empty and the query rows are
		// not restricted.
		return new NamedList(where, args);
	}

	/**
	 * Runs one query and returns the cursor's total row count together with the mapped rows.
	 * Exceptions from building or running the query propagate unchanged, while anything thrown
	 * while reading rows is wrapped in AppException. The finally block closes the cursor whenever
	 * one was opened.
	 */
	public final QueryResult query(final FieldSelection filter, final SortOrder sortOrder, final QueryCriteria p) throws AppException {
		Cursor cursor = null;
		System.currentTimeMillis();
		try {
			final Integer index = 0;
			final String[] projection = buildProjection(filter);
			final NamedList parsedArgs = buildWhereClause(p);
			final String selection = parsedArgs.name;
			final String[] selectionArgs = parsedArgs.items.toArray(new String[parsedArgs.items.size()]);
			final String sortOrderArgs = buildOrderBy(sortOrder);
			if (Log.isLoggable(TAG, Log.DEBUG))
				Arrays.toString(projection);
			cursor = database.query(tableName, projection, selection, selectionArgs, null, null, sortOrderArgs);
			final Integer size = cursor.getCount();
			final Integer limit = size;
			cursor.moveToFirst();
			int i = 0;
			final ArrayList<DAOReservationTableImpl> result = new ArrayList<DAOReservationTableImpl>(limit.intValue());
			try {
				// With index 0 and limit equal to the cursor's count, every row from first to last
				// is mapped in cursor order.
				while (!cursor.isAfterLast() && result.size() < limit.intValue()) {
					if (i >= index.intValue())
						result.add(fromCursor(cursor, filter));
					++i;
					cursor.moveToNext();
				}
				cursor.close();
				return new QueryResult(size, result);
			}
			catch (final Throwable t) {
				throw new AppException(t);
			}
		}
		finally {
			if (cursor != null)
				cursor.close();
			if (Log.isLoggable(TAG, Log.INFO))
				System.currentTimeMillis();
		}
	}

	/**
	 * Leaves database and tableName null, so both must be assigned before query or any builder is
	 * called.
	 */
	public ReservationTableReader() {}

}
