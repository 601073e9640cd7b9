/*
 * Writes reservation_table rows through an SQLiteDatabase. insert turns a whole object into
 * ContentValues, skipping null fields, and inserts it. update writes only the fields that a
 * FieldSelection picks, storing NULL for picked fields that are null on the object, to the rows
 * matched by a WHERE clause built from up to four id lists. Both wrap failures of the database
 * call in AppException and use the fail conflict mode, so a constraint violation ends the
 * statement with an error rather than replacing or ignoring rows.
 */
package app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.reservation.entity.DAOReservationTable;
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationTableImpl;

import app.database.columns.ReservationTableColumns;
import criteria.QueryCriteria;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class ReservationTableWriter {

	public static final String TAG = "SQLITE_MANAGE";

	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	public final SQLiteDatabase database;

	public ReservationTableWriter(final SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Null getters are left out rather than stored as NULL, so an insert leaves those columns to
	 * the table's defaults. Keys are double-quoted column identifiers.
	 */
	public static ContentValues toContentValues(final DAOReservationTable o) {
		final ContentValues result = new ContentValues();
		if (o.getId() != null)
			result.put("\"id\"", o.getId());
		if (o.getIdReservation() != null)
			result.put("\"idReservation\"", o.getIdReservation());
		if (o.getIdTable() != null)
			result.put("\"idTable\"", o.getIdTable());
		if (o.getIdRoom() != null)
			result.put("\"idRoom\"", o.getIdRoom());
		if (o.getSeats() != null)
			result.put("\"seats\"", o.getSeats());
		if (o.getFullyReserved() != null)
			result.put("\"fullyReserved\"", o.getFullyReserved());
		return result;
	}

	/**
	 * Unlike toContentValues, every selected field is written: a null value becomes an explicit
	 * NULL so an update can clear the column. Unselected fields are absent and keep their stored
	 * values. Here id is written only when it is selected.
	 */
	public static ContentValues toPartialContentValues(final DAOReservationTable o, final FieldSelection filter) {
		final ContentValues result = new ContentValues();
		if (FieldFilter.isSelected("id", filter)) {
			if (o.getId() != null) {
				result.put("\"id\"", o.getId());
			}
			else {
				result.putNull("\"id\"");
			}
		}
		if (FieldFilter.isSelected("idReservation", filter)) {
			if (o.getIdReservation() != null) {
				result.put("\"idReservation\"", o.getIdReservation());
			}
			else {
				result.putNull("\"idReservation\"");
			}
		}
		if (FieldFilter.isSelected("idTable", filter)) {
			if (o.getIdTable() != null) {
				result.put("\"idTable\"", o.getIdTable());
			}
			else {
				result.putNull("\"idTable\"");
			}
		}
		if (FieldFilter.isSelected("idRoom", filter)) {
			if (o.getIdRoom() != null) {
				result.put("\"idRoom\"", o.getIdRoom());
			}
			else {
				result.putNull("\"idRoom\"");
			}
		}
		if (FieldFilter.isSelected("seats", filter)) {
			if (o.getSeats() != null) {
				result.put("\"seats\"", o.getSeats());
			}
			else {
				result.putNull("\"seats\"");
			}
		}
		if (FieldFilter.isSelected("fullyReserved", filter)) {
			if (o.getFullyReserved() != null) {
				result.put("\"fullyReserved\"", o.getFullyReserved());
			}
			else {
				result.putNull("\"fullyReserved\"");
			}
		}
		return result;
	}

	// An empty id list yields "0=1" so that no row matches.
	public static NamedList buildWhereClause(final ReservationTableColumns p) {
		final LinkedList<String> args = new LinkedList<String>();
		String where = "";
		if (p != null) {
			// Follows the same rules as the reader's clause builder, including the String array
			// casts, but the column names are unqualified. Example: second = {"r1"} and fourth =
			// {"x","y"} give "idReservation" IN (?) AND "idRoom" IN (?,?), with args [r1, x, y].
			QueryCriteria parsedArgs = (QueryCriteria) p;
			if ((parsedArgs.first != null || parsedArgs.second != null || parsedArgs.third != null || parsedArgs.fourth != null)) {
				boolean added = false;
				if (parsedArgs.first != null) {
					if (((String[]) parsedArgs.first).length == 0) {
						where += "0=1";
					}
					else {
						where += "\"id\" IN (";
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
						where += "\"idReservation\" IN (";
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
						where += "\"idTable\" IN (";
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
						where += "\"idRoom\" IN (";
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
		// An empty string results when p is null or all four lists are null; update then adds no
		// WHERE condition and so changes every row.
		return new NamedList(where, args);
	}

	/**
	 * Inserts every non-null field of o; any Throwable from the insert call is rethrown as
	 * AppException.
	 */
	public final void insert(final DAOReservationTableImpl o) throws AppException {
		System.currentTimeMillis();
		try {
			final ContentValues values = toContentValues(o);
			try {
				database.insertWithOnConflict("reservation_table", null, values, SQLiteDatabase.CONFLICT_FAIL);
			}
			catch (final Throwable t) {
				throw new AppException(t);
			}
		}
		finally {
			if (Log.isLoggable(TAG, Log.INFO))
				System.currentTimeMillis();
		}
	}

	/**
	 * Returns the row count that updateWithOnConflict reports as changed. The values and the WHERE
	 * clause are built outside the inner try, so failures there propagate unwrapped. If the
	 * selection picks no field, values is empty and updateWithOnConflict throws
	 * IllegalArgumentException, which is wrapped as AppException.
	 */
	public final Integer update(final QueryCriteria p, final DAOReservationTableImpl o, final FieldSelection filter) throws AppException {
		System.currentTimeMillis();
		try {
			final ContentValues values = toPartialContentValues(o, filter);
			final NamedList parsedArgs = buildWhereClause(p);
			final String where = parsedArgs.name;
			final String[] args = parsedArgs.items.toArray(new String[parsedArgs.items.size()]);
			try {
				return database.updateWithOnConflict("reservation_table", values, where, args, SQLiteDatabase.CONFLICT_FAIL);
			}
			catch (final Throwable t) {
				throw new AppException(t);
			}
		}
		finally {
			if (Log.isLoggable(TAG, Log.INFO))
				System.currentTimeMillis();
		}
	}

}
