/*
 * Writes workstation values into an SQLite table through update. A DAOWorkstationImpl becomes
 * ContentValues and a WorkstationFilter becomes a WHERE clause with positional ? arguments, and
 * both go to one updateWithOnConflict call on the table named by the table field. There are two
 * conversions: one omits null fields, the other writes an explicit NULL for them. update uses the
 * second, so every column of each matching row is overwritten. No constructor in this class sets
 * database or table, so callers must assign both before calling update.
 */
package app.database;

import app.dao.AppException;
import app.dao.NamedList;
import app.util.SqlUtils;
import veldano.WorkstationFilter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.postazioni.entity.impl.DAOWorkstationImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 *
 * Writes into the workstation table. Manages the update operation
 */
public final class WorkstationWriter {

	/**
	 * Log tag that update checks at INFO level in its finally block.
	 */
	public static final String TAG = "SQLITE_MANAGE";

	/**
	 * SQLiteDatabase object
	 */
	public SQLiteDatabase database;

	/**
	 * DB table name
	 */
	public String table;


	private static final SimpleDateFormat ISO8601_TIME_FORMAT =
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);


	/**
	 * Puts only non-null fields, so the result names just the columns that carry a value and a
	 * null field is left out rather than written as NULL. Keys are double-quoted column names.
	 * lastUpdate is stored in whole seconds, so 5432 ms becomes 5 through integer division.
	 */
	public static ContentValues toContentValues(final DAOWorkstationImpl workstation) {
		final ContentValues afv = new ContentValues();

		if (workstation.id != null) {
			afv.put("\"id\"", workstation.id);
		}

		if (workstation.name != null) {
			afv.put("\"name\"", workstation.name);
		}

		if (workstation.idPrinter != null) {
			afv.put("\"idPrinter\"", workstation.idPrinter);
		}

		if (workstation.kMonitorId != null) {
			afv.put("\"kMonitorId\"", workstation.kMonitorId);
		}

		if (workstation.active != null) {
			// The Boolean is bound as an integer 1 or 0, matching the non-zero test
			// readWorkstation uses when reading it back.
			afv.put("\"active\"", workstation.active);
		}

		if (workstation.idRoom != null) {
			afv.put("\"idRoom\"", workstation.idRoom);
		}

		if (workstation.getClock() != null) {
			afv.put("\"clock\"", workstation.getClock());
		}

		if (workstation.getLastUpdate() != null) {
			afv.put("\"lastUpdate\"", Long.valueOf(workstation.getLastUpdate().getTime() / 1000));
		}

		if (workstation.getLive() != null) {
			afv.put("\"live\"", workstation.getLive());
		}

		return afv;
	}

	/**
	 * Names all nine columns and puts an explicit NULL for each null field, so an update with
	 * these values clears every column the object leaves empty, id included.
	 */
	public static ContentValues toContentValuesWithNulls(final DAOWorkstationImpl workstation) {
		final ContentValues afv = new ContentValues();

		if (workstation.id != null) {
			afv.put("\"id\"", workstation.id);
		}
		else {
			afv.putNull("\"id\"");
		}

		if (workstation.name != null) {
			afv.put("\"name\"", workstation.name);
		}
		else {
			afv.putNull("\"name\"");
		}

		if (workstation.idPrinter != null) {
			afv.put("\"idPrinter\"", workstation.idPrinter);
		}
		else {
			afv.putNull("\"idPrinter\"");
		}

		if (workstation.kMonitorId != null) {
			afv.put("\"kMonitorId\"", workstation.kMonitorId);
		}
		else {
			afv.putNull("\"kMonitorId\"");
		}

		if (workstation.active != null) {
			afv.put("\"active\"", workstation.active);
		}
		else {
			afv.putNull("\"active\"");
		}

		if (workstation.idRoom != null) {
			afv.put("\"idRoom\"", workstation.idRoom);
		}
		else {
			afv.putNull("\"idRoom\"");
		}

		if (workstation.getClock() != null) {
			afv.put("\"clock\"", workstation.getClock());
		}
		else {
			afv.putNull("\"clock\"");
		}

		if (workstation.getLastUpdate() != null) {
			// Uses the same seconds conversion as toContentValues. Both must stay in step with the
			// scale readWorkstation reads back with.
			afv.put("\"lastUpdate\"", Long.valueOf(workstation.getLastUpdate().getTime() / 1000));
		}
		else {
			afv.putNull("\"lastUpdate\"");
		}

		if (workstation.getLive() != null) {
			afv.put("\"live\"", workstation.getLive());
		}
		else {
			afv.putNull("\"live\"");
		}

		return afv;
	}


	/**
	 * Build selection string for filter
	 * @param filter row filter
	 * @return selection string and its arguments
	 */
	public static NamedList buildSelection(final WorkstationFilter filter) {
		// Follows the same clause rules as WorkstationReader.buildSelection, but column names are
		// not table-qualified. The filter must be non-null, because isUnrestricted is called on it
		// directly.
		final LinkedList<String> whereArgs = new LinkedList<String>();
		String selection = "";
		// An unrestricted filter yields an empty selection, and then update changes every row of
		// the table.
		if (!filter.isUnrestricted()) {
			boolean isSelection = false;
			if (filter.ids != null) {
				// An empty id array yields 0=1, so nothing matches and update returns 0.
				if (filter.ids.length == 0) {
					selection = "0=1";
				}
				else {
					selection = "\"id\" IN (";
					for (int i=0; i < filter.ids.length; i++) {
						if (i > 0) {
							selection = SqlUtils.concat(selection, ",");
						}
						selection = SqlUtils.concat(selection, "?");
						final String str = filter.ids[i];
						whereArgs.add(str);
					}
					selection = SqlUtils.concat(selection, ")");
				}
				isSelection = true;
			}
			if (filter.names != null) {
				if (isSelection) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				if (filter.names.length == 0) {
					selection = SqlUtils.concat(selection, "0=1");
				}
				else {
					selection = SqlUtils.concat(selection, "\"name\" IN (");
					for (int i=0; i < filter.names.length; i++) {
						if (i > 0) {
							selection = SqlUtils.concat(selection, ",");
						}
						selection = SqlUtils.concat(selection, "?");
						final String str = filter.names[i];
						whereArgs.add(str);
					}
					selection = SqlUtils.concat(selection, ")");
				}
				isSelection = true;
			}
			if (filter.printerIds != null) {
				if (isSelection) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				if (filter.printerIds.length == 0) {
					selection = SqlUtils.concat(selection, "0=1");
				}
				else {
					selection = SqlUtils.concat(selection, "\"idPrinter\" IN (");
					for (int i=0; i < filter.printerIds.length; i++) {
						if (i > 0) {
							selection = SqlUtils.concat(selection, ",");
						}
						selection = SqlUtils.concat(selection, "?");
						final String str = filter.printerIds[i];
						whereArgs.add(str);
					}
					selection = SqlUtils.concat(selection, ")");
				}
				isSelection = true;
			}
			if (filter.monitorIds != null) {
				if (isSelection) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				if (filter.monitorIds.length == 0) {
					selection = SqlUtils.concat(selection, "0=1");
				}
				else {
					selection = SqlUtils.concat(selection, "\"kMonitorId\" IN (");
					for (int i=0; i < filter.monitorIds.length; i++) {
						if (i > 0) {
							selection = SqlUtils.concat(selection, ",");
						}
						selection = SqlUtils.concat(selection, "?");
						final String str = filter.monitorIds[i];
						whereArgs.add(str);
					}
					selection = SqlUtils.concat(selection, ")");
				}
				isSelection = true;
			}
			if (filter.active != null) {
				if (isSelection) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				selection = SqlUtils.concat(selection, "\"active\" = ?");
				whereArgs.add(filter.active ? "1" : "0");
				isSelection = true;
			}
			if (filter.live != null) {
				if (isSelection) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				selection = SqlUtils.concat(selection, "\"live\" = ?");
				whereArgs.add(filter.live ? "1" : "0");
				isSelection = true;
			}
			if (filter.clockGreater != null) {
				if (isSelection) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				selection = SqlUtils.concat(selection, "\"clock\" > ?");
				whereArgs.add(String.valueOf(filter.clockGreater));
				isSelection = true;
			}
			if (filter.clockAfter != null) {
				if (isSelection) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				// This is the same strict > test as clockGreater. When both are set, clock must
				// exceed the larger value.
				selection = SqlUtils.concat(selection, "\"clock\" > ?");
				whereArgs.add(String.valueOf(filter.clockAfter));
				isSelection = true;
			}
			if (filter.clockUntil != null) {
				if (isSelection) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				// The upper bound is inclusive, unlike the two > bounds above.
				selection = SqlUtils.concat(selection, "\"clock\" <= ?");
				whereArgs.add(String.valueOf(filter.clockUntil));
				isSelection = true;
			}
			if (filter.clockEqual != null) {
				if (isSelection) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				selection = SqlUtils.concat(selection, "\"clock\" = ?");
				whereArgs.add(String.valueOf(filter.clockEqual));
			}
		}
		return new NamedList(selection, whereArgs);
	}

	/**
	 * Updates a row
	 * @param filter row filter
	 * @param row values to write
	 * @return the number of updated entity
	 */
	public final Integer update(final WorkstationFilter filter, final DAOWorkstationImpl row) throws AppException {
		System.currentTimeMillis();
		try {
			// Because nulls are included, every column of each matched row is replaced, not only
			// the fields set on row.
			final ContentValues afv = toContentValuesWithNulls(row);
			final NamedList sel = buildSelection(filter);
			final String selection = sel.name;
			final LinkedList<String> items = sel.items;
			final String[] selectionArgs = items.toArray(new String[items.size()]);

			try {
				// CONFLICT_FAIL makes a constraint violation throw, which is wrapped below.
				// Otherwise the number of changed rows is returned, which is 0 when nothing
				// matches.
				final Integer ret = Integer.valueOf(database.updateWithOnConflict(
					table, afv, selection, selectionArgs, SQLiteDatabase.CONFLICT_FAIL)
				);
				return ret;
			}
			catch (Throwable ex) {
				// Only errors from the update call are wrapped. Building the values and the
				// selection happens outside this try, so a null row or filter surfaces as the
				// original exception.
				throw new AppException(ex);
			}
		}
		finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}


}
