/*
 * Turns table-status objects into SQLite column values and search criteria into parameterized
 * WHERE clauses, then combines the two in an update of the table_status table. Column names are
 * written in double quotes, and dates are stored as whole seconds since the epoch. The update path
 * first builds the values to set from a field selection, then the WHERE clause and its bound
 * arguments from the criteria, and runs a single updateWithOnConflict on the database handle given
 * at construction.
 */
package app.database2;

import app.filter.TableStatusCriteria;
import app.selection.FieldFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOTableStatusImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Gestione con DB SQLite dello stato dei tavoli
 */
public final class TableStatusSqliteStore {

	/**
	 * Tag checked through Log.isLoggable in the finally block of update, so it decides whether the
	 * end time is taken.
	 */
	public final static String TAG = "SQLITE_MANAGE";

	/**
	 * SimpleDateFormat per conversione date in Stringhe
	 */
	@SuppressWarnings("unused")
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	/**
	 * Every update runs on this handle; the class never opens or closes it.
	 */
	private final SQLiteDatabase database;

	public TableStatusSqliteStore(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Only non-null fields become entries, so a null field leaves its column out of the values
	 * entirely. Dates are divided by 1000 and truncated, e.g. 1500 ms becomes 1 s. The amount is
	 * stored as plain text without exponent, e.g. 1E+2 becomes "100".
	 */
	public static ContentValues toContentValues(final DAOTableStatusImpl object) {
		ContentValues values = new ContentValues();
		if (object.id != null) {
			// The double quotes make SQLite read each key as an identifier with its exact
			// spelling.
			values.put("\"id\"", object.id);
		}
		if (object.amount != null) {
			values.put("\"amount\"", object.amount.toPlainString());
		}
		if (object.currentCourse != null) {
			values.put("\"currentCourse\"", object.currentCourse);
		}
		if (object.lastServiceTime != null) {
			values.put("\"lastServiceTime\"", object.lastServiceTime.getTime() / 1000);
		}
		if (object.maxCourse != null) {
			values.put("\"maxCourse\"", object.maxCourse);
		}
		if (object.openingTime != null) {
			values.put("\"openingTime\"", object.openingTime.getTime() / 1000);
		}
		if (object.seatsBusy != null) {
			values.put("\"seatsBusy\"", object.seatsBusy);
		}
		if (object.status != null) {
			values.put("\"status\"", object.status);
		}
		if (object.idCoverCharge != null) {
			values.put("\"idCoverCharge\"", object.idCoverCharge);
		}
		if (object.idOpenerUser != null) {
			values.put("\"idOpenerUser\"", object.idOpenerUser);
		}
		if (object.idTable != null) {
			values.put("\"idTable\"", object.idTable);
		}
		if (object.idParentTable != null) {
			values.put("\"idParentTable\"", object.idParentTable);
		}
		// The last three columns are read through getters, the others directly from fields.
		if (object.getClock() != null) {
			values.put("\"clock\"", object.getClock());
		}
		if (object.getLastUpdate() != null) {
			values.put("\"lastUpdate\"", object.getLastUpdate().getTime() / 1000);
		}
		if (object.getLive() != null) {
			values.put("\"live\"", object.getLive());
		}
		return values;
	}

	/**
	 * Unlike toContentValues, the selection decides which columns appear: a selected field that is
	 * null is written as an explicit NULL, so an update can clear that column, while an unselected
	 * field is left out and its column is not touched.
	 */
	public static ContentValues toContentValuesFiltered(final DAOTableStatusImpl object, final FieldSelection selection) {
		ContentValues values = new ContentValues();
		if (FieldFilter.isFieldSelected("id", selection)) {
			if (object.id != null) {
				values.put("\"id\"", object.id);
			} else {
				values.putNull("\"id\"");
			}
		}
		if (FieldFilter.isFieldSelected("amount", selection)) {
			if (object.amount != null) {
				values.put("\"amount\"", object.amount.toPlainString());
			} else {
				values.putNull("\"amount\"");
			}
		}
		if (FieldFilter.isFieldSelected("currentCourse", selection)) {
			if (object.currentCourse != null) {
				values.put("\"currentCourse\"", object.currentCourse);
			} else {
				values.putNull("\"currentCourse\"");
			}
		}
		if (FieldFilter.isFieldSelected("lastServiceTime", selection)) {
			if (object.lastServiceTime != null) {
				values.put("\"lastServiceTime\"", object.lastServiceTime.getTime() / 1000);
			} else {
				values.putNull("\"lastServiceTime\"");
			}
		}
		if (FieldFilter.isFieldSelected("maxCourse", selection)) {
			if (object.maxCourse != null) {
				values.put("\"maxCourse\"", object.maxCourse);
			} else {
				values.putNull("\"maxCourse\"");
			}
		}
		if (FieldFilter.isFieldSelected("openingTime", selection)) {
			if (object.openingTime != null) {
				values.put("\"openingTime\"", object.openingTime.getTime() / 1000);
			} else {
				values.putNull("\"openingTime\"");
			}
		}
		if (FieldFilter.isFieldSelected("seatsBusy", selection)) {
			if (object.seatsBusy != null) {
				values.put("\"seatsBusy\"", object.seatsBusy);
			} else {
				values.putNull("\"seatsBusy\"");
			}
		}
		if (FieldFilter.isFieldSelected("status", selection)) {
			if (object.status != null) {
				values.put("\"status\"", object.status);
			} else {
				values.putNull("\"status\"");
			}
		}
		if (FieldFilter.isFieldSelected("idCoverCharge", selection)) {
			if (object.idCoverCharge != null) {
				values.put("\"idCoverCharge\"", object.idCoverCharge);
			} else {
				values.putNull("\"idCoverCharge\"");
			}
		}
		if (FieldFilter.isFieldSelected("idOpenerUser", selection)) {
			if (object.idOpenerUser != null) {
				values.put("\"idOpenerUser\"", object.idOpenerUser);
			} else {
				values.putNull("\"idOpenerUser\"");
			}
		}
		if (FieldFilter.isFieldSelected("idTable", selection)) {
			if (object.idTable != null) {
				values.put("\"idTable\"", object.idTable);
			} else {
				values.putNull("\"idTable\"");
			}
		}
		if (FieldFilter.isFieldSelected("idParentTable", selection)) {
			if (object.idParentTable != null) {
				values.put("\"idParentTable\"", object.idParentTable);
			} else {
				values.putNull("\"idParentTable\"");
			}
		}
		if (FieldFilter.isFieldSelected("clock", selection)) {
			if (object.getClock() != null) {
				values.put("\"clock\"", object.getClock());
			} else {
				values.putNull("\"clock\"");
			}
		}
		if (FieldFilter.isFieldSelected("lastUpdate", selection)) {
			if (object.getLastUpdate() != null) {
				// Same millisecond-to-second truncation as the other date columns.
				values.put("\"lastUpdate\"", object.getLastUpdate().getTime() / 1000);
			} else {
				values.putNull("\"lastUpdate\"");
			}
		}
		if (FieldFilter.isFieldSelected("live", selection)) {
			if (object.getLive() != null) {
				values.put("\"live\"", object.getLive());
			} else {
				values.putNull("\"live\"");
			}
		}
		return values;
	}

	/**
	 * Each non-null criterion appends one condition, joined by AND, and pushes its arguments onto
	 * listValue in the same order as its placeholders, so the n-th ? binds the n-th argument.
	 * Example: ids {"a","b"} and clockUpTo 5 give "id" IN (?,?) AND "clock" <= ? with arguments a,
	 * b, 5.
	 */
	public static NamedList buildWhereClause(TableStatusCriteria criteria) {
		String whereClause = "";
		LinkedList<String> listValue = new LinkedList<String>();
		// Empty criteria produce an empty clause and an empty argument list.
		if (!criteria.isEmpty()) {
			boolean startCond = false;
			String partClause;
			// startCond stays false until the first condition is written, so only later conditions
			// get the AND prefix.
			if(criteria.ids != null) {
				if (startCond) whereClause += " AND ";
				startCond = true;
				// A non-null but empty array adds 0=1, which is always false and matches no rows,
				// while a null array adds no filter at all.
				if(criteria.ids.length == 0) {
					whereClause += "0=1";
				} else {
					partClause = "\"id\" IN (";
					for (int i = 0; i < criteria.ids.length; i++) {
						if (i > 0) partClause += ",";
						partClause += "?";
						listValue.add(criteria.ids[i]);
					}
					partClause += ")";
					whereClause += partClause;
				}
			}
			if(criteria.idTables != null) {
				if (startCond) whereClause += " AND ";
				startCond = true;
				if(criteria.idTables.length == 0) {
					whereClause += "0=1";
				} else {
					partClause = "\"idTable\" IN (";
					for (int i = 0; i < criteria.idTables.length; i++) {
						if (i > 0) partClause += ",";
						partClause += "?";
						listValue.add(criteria.idTables[i]);
					}
					partClause += ")";
					whereClause += partClause;
				}
			}
			if(criteria.idOpenerUsers != null) {
				if (startCond) whereClause += " AND ";
				startCond = true;
				if(criteria.idOpenerUsers.length == 0) {
					whereClause += "0=1";
				} else {
					partClause = "\"idOpenerUser\" IN (";
					for (int i = 0; i < criteria.idOpenerUsers.length; i++) {
						if (i > 0) partClause += ",";
						partClause += "?";
						listValue.add(criteria.idOpenerUsers[i]);
					}
					partClause += ")";
					whereClause += partClause;
				}
			}
			if(criteria.seatsAvailable != null) {
				if (startCond) whereClause += " AND ";
				startCond = true;
				if(criteria.seatsAvailable.length == 0) {
					whereClause += "0=1";
				} else {
					// The seatsAvailable values are matched against the seatsBusy column and
					// turned into strings, because selection arguments are bound as text.
					partClause = "\"seatsBusy\" IN (";
					for (int i = 0; i < criteria.seatsAvailable.length; i++) {
						if (i > 0) partClause += ",";
						partClause += "?";
						listValue.add(String.valueOf(criteria.seatsAvailable[i]));
					}
					partClause += ")";
					whereClause += partClause;
				}
			}
			// clockGreaterThan and clockAfter both add a strict greater-than test on clock.
			if(criteria.clockGreaterThan != null) {
				if (startCond) whereClause += " AND ";
				startCond = true;
				whereClause += "\"clock\" > ?";
				listValue.add(String.valueOf(criteria.clockGreaterThan));
			}
			if(criteria.clockAfter != null) {
				if (startCond) whereClause += " AND ";
				startCond = true;
				whereClause += "\"clock\" > ?";
				listValue.add(String.valueOf(criteria.clockAfter));
			}
			// The upper bound is inclusive, so together with a lower bound it selects the range
			// (lower, upper].
			if(criteria.clockUpTo != null) {
				if (startCond) whereClause += " AND ";
				startCond = true;
				whereClause += "\"clock\" <= ?";
				listValue.add(String.valueOf(criteria.clockUpTo));
			}
			if(criteria.clockEquals != null) {
				if (startCond) whereClause += " AND ";
				startCond = true;
				whereClause += "\"clock\" = ?";
				listValue.add(String.valueOf(criteria.clockEquals));
			}
			if(criteria.live != null) {
				if (startCond) whereClause += " AND ";
				startCond = true;
				whereClause += "\"live\" = ?";
				// live is stored as 1 or 0, so it binds as "1" or "0" like the reader's filter.
				androidx.collection.MixedOutlines.addBooleanArgument(criteria.live, listValue);
			}
			if(criteria.idParentTables != null) {
				if (startCond) whereClause += " AND ";
				startCond = true;
				if(criteria.idParentTables.length == 0) {
					whereClause += "0=1";
				} else {
					partClause = "\"idParentTable\" IN (";
					for (int i = 0; i < criteria.idParentTables.length; i++) {
						if (i > 0) partClause += ",";
						partClause += "?";
						listValue.add(criteria.idParentTables[i]);
					}
					partClause += ")";
					whereClause += partClause;
				}
			}
		}
		// The clause travels in name and the arguments in items; update reads them back from those
		// two fields.
		return new NamedList(whereClause, listValue);
	}

	/**
	 * Returns the number of rows changed. If the criteria are empty the clause is empty, and
	 * Android then runs the update with no WHERE, so every row is changed.
	 */
	public final Integer update(final TableStatusCriteria whereBean, final DAOTableStatusImpl setBean, final FieldSelection selection) throws AppException {
		Integer ret1 = null;
		long start1 = System.currentTimeMillis();
		try {
			ContentValues values = toContentValuesFiltered(setBean, selection);
			NamedList whereDef = buildWhereClause(whereBean);
			String whereClause = whereDef.name;
			LinkedList<String> listValue = whereDef.items;
			// The array keeps the list order, which must match the order of the placeholders.
			String[] whereArgs = listValue.toArray(new String[listValue.size()]);
			try {
				// With CONFLICT_FAIL a constraint violation stops this statement with an error
				// instead of replacing or ignoring rows.
				ret1 = database.updateWithOnConflict(
						"table_status",
						values,
						whereClause,
						whereArgs,
						SQLiteDatabase.CONFLICT_FAIL
				);
			} catch (Throwable ex) {
				// Any Throwable, errors included, is rethrown wrapped in AppException, so callers
				// see a single checked type.
				throw new AppException(ex);
			}
		} finally {
			// Runs whether or not the update threw; the end time is taken only when INFO logging
			// is enabled for TAG.
			if (Log.isLoggable(TAG, Log.INFO)) {
				long end1 = System.currentTimeMillis();
			}
		}
		// Reached only after a successful update, so the value is the row count returned by the
		// database.
		return ret1;
	}

}
