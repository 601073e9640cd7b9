/*
 * Maps shift entities to SQLite column values and writes them to the "shift" table. insert stores
 * the non-null fields through toContentValues. update writes only the fields picked by a
 * FieldSelection through toContentValuesForFields, and limits the rows with the SQL and positional
 * arguments that buildWhereClause produces. Both database calls use CONFLICT_FAIL and rethrow any
 * failure as AppException. The caller supplies the database handle, and the object keeps it for
 * its whole life.
 */
package app.db;

import app.dao.AppException;
import app.dao.NamedList;
import app.database.columns.RepetitionColumns;
import app.selection.ColumnFilter;
import app.util.StringUtils2;
import app.value.ShiftFilterImpl;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.reservation.entity.DAOShift;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import app.selection.FieldSelection;

public final class ShiftDao {

	/**
	 * Log tag checked in the finally blocks of insert and update.
	 */
	public static final String TAG = "SQLITE_MANAGE";

	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	public final SQLiteDatabase database;

	public ShiftDao(SQLiteDatabase db) {
		this.database = db;
	}

	/**
	 * Builds the values for an insert. Null fields are left out entirely, so SQLite fills those
	 * columns with the table defaults. Each key is wrapped in double quotes so SQLite reads it as
	 * an identifier.
	 */
	public static ContentValues toContentValues(DAOShift entity) {

		ContentValues values = new ContentValues();

		if (entity.getId() != null)
			values.put("\"id\"", entity.getId());
		if (entity.getName() != null)
			values.put("\"name\"", entity.getName());
		if (entity.getRepetitionType() != null)
			values.put("\"repetitionType\"", entity.getRepetitionType().toString());
		if (entity.getWeeklyRepetition() != null)
			values.put("\"weeklyRepetition\"", entity.getWeeklyRepetition());
		if (entity.getStart() != null)
			values.put("\"start\"", entity.getStart());
		if (entity.getDuration() != null)
			values.put("\"duration\"", entity.getDuration());
		if (entity.getReservationDefaultDuration() != null)
			values.put("\"reservationDefaultDuration\"", entity.getReservationDefaultDuration());
		if (entity.getTimeslotDuration() != null)
			values.put("\"timeslotDuration\"", entity.getTimeslotDuration());
		if (entity.getCapacity() != null)
			values.put("\"capacity\"", entity.getCapacity());
		if (entity.getClock() != null)
			values.put("\"clock\"", entity.getClock());
		// stored as seconds since the epoch
		if (entity.getLastUpdate() != null)
			values.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000l);
		if (entity.getLive() != null)
			values.put("\"live\"", entity.getLive());

		return values;
	}

	/**
	 * Builds the values for an update. Only fields that ColumnFilter reports as selected appear. A
	 * selected field whose value is null is written as an explicit NULL, so the update clears that
	 * column. Unselected columns keep their stored values.
	 */
	public static ContentValues toContentValuesForFields(DAOShift entity, FieldSelection fieldList) {

		ContentValues values = new ContentValues();

		if (ColumnFilter.isSelected("id", fieldList))
			if (entity.getId() != null)
				values.put("\"id\"", entity.getId());
			else
				values.putNull("\"id\"");

		if (ColumnFilter.isSelected("name", fieldList))
			if (entity.getName() != null)
				values.put("\"name\"", entity.getName());
			else
				values.putNull("\"name\"");

		if (ColumnFilter.isSelected("repetitionType", fieldList))
			if (entity.getRepetitionType() != null)
				values.put("\"repetitionType\"", entity.getRepetitionType().toString());
			else
				values.putNull("\"repetitionType\"");

		if (ColumnFilter.isSelected("weeklyRepetition", fieldList))
			if (entity.getWeeklyRepetition() != null)
				values.put("\"weeklyRepetition\"", entity.getWeeklyRepetition());
			else
				values.putNull("\"weeklyRepetition\"");

		if (ColumnFilter.isSelected("start", fieldList))
			if (entity.getStart() != null)
				values.put("\"start\"", entity.getStart());
			else
				values.putNull("\"start\"");

		if (ColumnFilter.isSelected("duration", fieldList))
			if (entity.getDuration() != null)
				values.put("\"duration\"", entity.getDuration());
			else
				values.putNull("\"duration\"");

		if (ColumnFilter.isSelected("reservationDefaultDuration", fieldList))
			if (entity.getReservationDefaultDuration() != null)
				values.put("\"reservationDefaultDuration\"", entity.getReservationDefaultDuration());
			else
				values.putNull("\"reservationDefaultDuration\"");

		if (ColumnFilter.isSelected("timeslotDuration", fieldList))
			if (entity.getTimeslotDuration() != null)
				values.put("\"timeslotDuration\"", entity.getTimeslotDuration());
			else
				values.putNull("\"timeslotDuration\"");

		if (ColumnFilter.isSelected("capacity", fieldList))
			if (entity.getCapacity() != null)
				values.put("\"capacity\"", entity.getCapacity());
			else
				values.putNull("\"capacity\"");

		if (ColumnFilter.isSelected("clock", fieldList))
			if (entity.getClock() != null)
				values.put("\"clock\"", entity.getClock());
			else
				values.putNull("\"clock\"");

		// Integer division truncates, so 5999 ms becomes 5 and sub-second precision is lost, the
		// same as in toContentValues.
		if (ColumnFilter.isSelected("lastUpdate", fieldList))
			if (entity.getLastUpdate() != null)
				values.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000l);
			else
				values.putNull("\"lastUpdate\"");

		if (ColumnFilter.isSelected("live", fieldList))
			if (entity.getLive() != null)
				values.put("\"live\"", entity.getLive());
			else
				values.putNull("\"live\"");

		return values;
	}

	/**
	 * Turns the filter into a WHERE fragment with '?' placeholders and a parallel list of
	 * arguments in the same order. Each non-null criterion adds one condition, joined by AND in a
	 * fixed order: ids, names, repetition types, the four clock bounds, then live. For example,
	 * ids {3, 7} with clockUntil 20 gives "\"id\" IN (?,?) AND \"clock\" <= ?" with arguments "3",
	 * "7", "20". A null or empty filter yields an empty string and no arguments.
	 */
	public static NamedList buildWhereClause(RepetitionColumns where) {

		LinkedList<Object> params = new LinkedList<>();
		String sql = "";

		if (where != null) {
			// The cast throws ClassCastException when the filter is some other RepetitionColumns
			// implementation.
			ShiftFilterImpl whereImpl = (ShiftFilterImpl)where;

			if (!whereImpl.isEmpty()) {
				// Records whether a condition has been written yet, so that the next one is
				// prefixed with AND.
				boolean start = false;

				if (whereImpl.ids != null) {
					// an empty list matches no row
					if (whereImpl.ids.length == 0) {
						// Plain assignment is enough here because ids is the first criterion and
						// sql is still empty.
						sql = "0=1";
					} else {
						String sqlInner = "\"id\" IN (";

						for (int i = 0; i < whereImpl.ids.length; i++) {
							// A comma goes before every placeholder except the first, giving
							// "(?,?,?)" for three ids.
							if (i > 0)
								sqlInner = StringUtils2.concat(sqlInner, ",");

							sqlInner = StringUtils2.concat(sqlInner,  "?");
							// Arguments are kept as strings because update hands them to the
							// database as a String array.
							params.add(String.valueOf(whereImpl.ids[i]));
						}

						sql = StringUtils2.concat(sqlInner,  ")");
					}

					start = true;
				}

				if (whereImpl.names != null) {
					if (start)
						sql = StringUtils2.concat(sql, " AND ");

					if (whereImpl.names.length == 0) {
						// An empty names array adds 0=1, and because conditions are joined with
						// AND, the whole filter then matches no row.
						sql = StringUtils2.concat(sql, "0=1");
					} else {
						// sqlInner starts from the clause built so far, so the IN list is appended
						// after any earlier condition and its AND.
						String sqlInner = StringUtils2.concat(sql, "\"name\" IN (");

						for (int i = 0; i < whereImpl.names.length; i++) {
							if (i > 0)
								sqlInner = StringUtils2.concat(sqlInner, ",");

							sqlInner = StringUtils2.concat(sqlInner,  "?");
							params.add(String.valueOf(whereImpl.names[i]));
						}

						sql = StringUtils2.concat(sqlInner, ")");
					}

					start = true;
				}

				if (whereImpl.repetitionTypes != null) {
					if (start)
						sql = StringUtils2.concat(sql, " AND ");

					if (whereImpl.repetitionTypes.length == 0) {
						sql = StringUtils2.concat(sql, "0=1");
					} else {
						String sqlInner = StringUtils2.concat(sql, "\"repetitionType\" IN (");

						for (int i = 0; i < whereImpl.repetitionTypes.length; i++) {
							if (i > 0)
								sqlInner = StringUtils2.concat(sqlInner, ",");

							sqlInner = StringUtils2.concat(sqlInner,  "?");
							params.add(String.valueOf(whereImpl.repetitionTypes[i]));
						}

						sql = StringUtils2.concat(sqlInner, ")");
					}

					start = true;
				}

				if (whereImpl.clockFrom != null) {
					if (start)
						sql = StringUtils2.concat(sql, " AND ");

					// Strict lower bound, so a row whose clock equals clockFrom is excluded.
					sql = StringUtils2.concat(sql, "\"clock\" > ?");
					params.add(String.valueOf(whereImpl.clockFrom));

					start = true;
				}
				
				if (whereImpl.clockSince != null) {
					if (start)
						sql = StringUtils2.concat(sql, " AND ");

					sql = StringUtils2.concat(sql, "\"clock\" > ?");
					params.add(String.valueOf(whereImpl.clockSince));

					start = true;
				}
				
				if (whereImpl.clockUntil != null) {
					if (start)
						sql = StringUtils2.concat(sql, " AND ");

					// Inclusive upper bound: with clockFrom 10 and clockUntil 20 the filter
					// selects 10 < clock <= 20.
					sql = StringUtils2.concat(sql, "\"clock\" <= ?");
					params.add(String.valueOf(whereImpl.clockUntil));

					start = true;
				}

				if (whereImpl.clockEquals != null) {
					if (start)
						sql = StringUtils2.concat(sql, " AND ");

					sql = StringUtils2.concat(sql, "\"clock\" = ?");
					params.add(String.valueOf(whereImpl.clockEquals));

					start = true;
				}

				// Live is the last criterion, so start does not need updating after it.
				if (whereImpl.live != null) {
					if (start)
						sql = StringUtils2.concat(sql, " AND ");

					sql = StringUtils2.concat(sql, "\"live\" = ?");
					// adds the live flag as a query argument
					androidx.collection.MixedOutlines.addBooleanArgument(whereImpl.live, params);
				}
			}
		}

		return new NamedList(sql, params);
	}

	public final void insert(DAOShift object) throws AppException {
		System.currentTimeMillis();

		try {
			ContentValues values = toContentValues(object);
			try {
				// The returned row id is discarded. Under CONFLICT_FAIL a constraint violation
				// throws, and any Throwable is wrapped in AppException.
				database.insertWithOnConflict("shift", null, values , SQLiteDatabase.CONFLICT_FAIL);
			} catch (Throwable e) {
				throw new AppException(e);
			}

		} finally {
			if (Log.isLoggable(TAG, Log.INFO))
				System.currentTimeMillis();
		}
	}

	/**
	 * Updates the "shift" rows that match where, using the selected fields of object, and returns
	 * how many rows changed. The clause and its arguments both come from buildWhereClause, so the
	 * number of placeholders matches the number of arguments.
	 */
	public final Integer update(ShiftFilterImpl where, DAOShift object, FieldSelection fieldList) throws AppException {
		System.currentTimeMillis();

		try {
			ContentValues values = toContentValuesForFields(object, fieldList);
			NamedList namedList = buildWhereClause(where);

			String sql = namedList.name;
			LinkedList<String> params = namedList.items;

			Integer nAffectedRows = null;
			try {
				// Placeholders bind in list order, so the array must keep the order in which
				// buildWhereClause added the arguments.
				nAffectedRows = database.updateWithOnConflict("shift", values, sql, params.toArray(new String[params.size()]), SQLiteDatabase.CONFLICT_FAIL);
			} catch (Throwable e) {
				throw new AppException(e);
			}

			return nAffectedRows;

		} finally {
			if (Log.isLoggable(TAG, Log.INFO))
				System.currentTimeMillis();
		}
	}
}
