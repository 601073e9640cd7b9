/*
 * Maps shift period entities to SQLite column values and writes them to the "shift_period" table.
 * insert stores the non-null fields through toContentValues. update writes the selected fields
 * through toContentValuesForFields, against rows chosen by the SQL and arguments from
 * buildWhereClause. Start and end dates are stored as text through the shared dateFormat, while
 * lastUpdate is stored as whole seconds. Database failures are rethrown as AppException.
 */
package app.db;

import app.dao.AppException;
import app.dao.NamedList;
import app.database.columns.ShiftColumns;
import app.filter.Criteria;
import app.selection.ColumnFilter;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.reservation.entity.DAOShiftPeriod;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import app.selection.FieldSelection;

public final class ShiftPeriodDao {

	public static final String TAG = "SQLITE_MANAGE";

	/**
	 * Shared by both value builders for startDate and endDate. Locale.ENGLISH keeps the formatted
	 * text independent of the device locale.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	public final SQLiteDatabase database;

	public ShiftPeriodDao(SQLiteDatabase db) {
		this.database = db;
	}

	/**
	 * Null fields are omitted so the insert leaves those columns to the table defaults. The two
	 * dates become formatted text rather than numbers.
	 */
	public static ContentValues toContentValues(DAOShiftPeriod entity) {

		ContentValues values = new ContentValues();

		if (entity.getId() != null)
			values.put("\"id\"", entity.getId());
		if (entity.getIdShift() != null)
			values.put("\"idShift\"", entity.getIdShift());
		if (entity.getStartDate() != null)
			values.put("\"startDate\"", dateFormat.format(entity.getStartDate()));
		if (entity.getEndDate() != null)
			values.put("\"endDate\"", dateFormat.format(entity.getEndDate()));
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
	 * Selected fields with null values become explicit NULLs, and unselected fields are left out
	 * so the update does not touch them.
	 */
	public static ContentValues toContentValuesForFields(DAOShiftPeriod entity, FieldSelection fieldList) {

		ContentValues values = new ContentValues();

		if (ColumnFilter.isSelected("id", fieldList))
			if (entity.getId() != null)
				values.put("\"id\"", entity.getId());
			else
				values.putNull("\"id\"");

		if (ColumnFilter.isSelected("idShift", fieldList))
			if (entity.getIdShift() != null)
				values.put("\"idShift\"", entity.getIdShift());
			else
				values.putNull("\"idShift\"");

		if (ColumnFilter.isSelected("startDate", fieldList))
			if (entity.getStartDate() != null)
				values.put("\"startDate\"", dateFormat.format(entity.getStartDate()));
			else
				values.putNull("\"startDate\"");

		if (ColumnFilter.isSelected("endDate", fieldList))
			if (entity.getEndDate() != null)
				values.put("\"endDate\"", dateFormat.format(entity.getEndDate()));
			else
				values.putNull("\"endDate\"");

		if (ColumnFilter.isSelected("clock", fieldList))
			if (entity.getClock() != null)
				values.put("\"clock\"", entity.getClock());
			else
				values.putNull("\"clock\"");

		// Integer division truncates, so 5999 ms is stored as 5.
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
	 * Builds the WHERE fragment and its ordered arguments from a Criteria filter. keys constrain
	 * id, values constrain idShift, the four created/updated fields each add a comparison on the
	 * clock column, and active compares live. For instance, keys {1} with an empty values array
	 * gives "\"id\" IN (?) AND 0=1", which matches no row.
	 */
	public static NamedList buildWhereClause(ShiftColumns where) {

		LinkedList<Object> params = new LinkedList<>();
		String sql = "";

		if (where != null) {
			// The cast throws ClassCastException for any ShiftColumns that is not a Criteria.
			Criteria whereImpl = (Criteria)where;

			if (!whereImpl.isEmpty()) {
				boolean start = false;

				if (whereImpl.keys != null) {
					// an empty list matches no row
					if (whereImpl.keys.length == 0) {
						sql = "0=1";
					} else {
						String sqlInner = "\"id\" IN (";

						for (int i = 0; i < whereImpl.keys.length; i++) {
							if (i > 0)
								sqlInner = StringUtils2.concat(sqlInner, ",");

							sqlInner = StringUtils2.concat(sqlInner,  "?");
							params.add(String.valueOf(whereImpl.keys[i]));
						}

						sql = StringUtils2.concat(sqlInner,  ")");
					}

					start = true;
				}

				if (whereImpl.values != null) {
					if (start)
						sql = StringUtils2.concat(sql, " AND ");

					if (whereImpl.values.length == 0) {
						sql = StringUtils2.concat(sql, "0=1");
					} else {
						// Starts from the clause built so far, so the idShift list follows any id
						// condition and its AND.
						String sqlInner = StringUtils2.concat(sql, "\"idShift\" IN (");

						for (int i = 0; i < whereImpl.values.length; i++) {
							if (i > 0)
								sqlInner = StringUtils2.concat(sqlInner, ",");

							sqlInner = StringUtils2.concat(sqlInner,  "?");
							params.add(String.valueOf(whereImpl.values[i]));
						}

						sql = StringUtils2.concat(sqlInner, ")");
					}

					start = true;
				}

				if (whereImpl.createdFrom != null) {
					if (start)
						sql = StringUtils2.concat(sql, " AND ");

					// createdFrom and createdTo each add a strict lower bound on clock,
					// updatedFrom adds an inclusive upper bound and updatedTo adds an equality,
					// all on the clock column.
					sql = StringUtils2.concat(sql, "\"clock\" > ?");
					params.add(String.valueOf(whereImpl.createdFrom));

					start = true;
				}

				if (whereImpl.createdTo != null) {
					if (start)
						sql = StringUtils2.concat(sql, " AND ");

					sql = StringUtils2.concat(sql, "\"clock\" > ?");
					params.add(String.valueOf(whereImpl.createdTo));

					start = true;
				}

				if (whereImpl.updatedFrom != null) {
					if (start)
						sql = StringUtils2.concat(sql, " AND ");

					sql = StringUtils2.concat(sql, "\"clock\" <= ?");
					params.add(String.valueOf(whereImpl.updatedFrom));

					start = true;
				}

				if (whereImpl.updatedTo != null) {
					if (start)
						sql = StringUtils2.concat(sql, " AND ");

					sql = StringUtils2.concat(sql, "\"clock\" = ?");
					params.add(String.valueOf(whereImpl.updatedTo));

					start = true;
				}

				// Active is the last criterion, so start is not updated after it.
				if (whereImpl.active != null) {
					if (start)
						sql = StringUtils2.concat(sql, " AND ");

					sql = StringUtils2.concat(sql, "\"live\" = ?");
					// adds the live flag as a query argument
					androidx.collection.MixedOutlines.addBooleanArgument(whereImpl.active, params);
				}
			}
		}

		return new NamedList(sql, params);
	}

	public final void insert(DAOShiftPeriod object) throws AppException {
		System.currentTimeMillis();

		try {
			ContentValues values = toContentValues(object);
			try {
				// The returned row id is discarded, and any Throwable, including a CONFLICT_FAIL
				// constraint violation, is wrapped in AppException.
				database.insertWithOnConflict("shift_period", null, values , SQLiteDatabase.CONFLICT_FAIL);
			} catch (Throwable e) {
				throw new AppException(e);
			}

		} finally {
			if (Log.isLoggable(TAG, Log.INFO))
				System.currentTimeMillis();
		}
	}

	/**
	 * Updates the matching "shift_period" rows with the selected fields of object and returns the
	 * number of rows changed.
	 */
	public final Integer update(Criteria where, DAOShiftPeriod object, FieldSelection fieldList) throws AppException {
		System.currentTimeMillis();

		try {
			ContentValues values = toContentValuesForFields(object, fieldList);
			NamedList namedList = buildWhereClause(where);

			String sql = namedList.name;
			LinkedList<String> params = namedList.items;

			Integer nAffectedRows = null;
			try {
				// Arguments bind to the placeholders in list order, so this array must keep the
				// order that buildWhereClause produced.
				nAffectedRows = database.updateWithOnConflict("shift_period", values, sql, params.toArray(new String[params.size()]), SQLiteDatabase.CONFLICT_FAIL);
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
