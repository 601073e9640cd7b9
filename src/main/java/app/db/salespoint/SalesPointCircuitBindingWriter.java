/*
 * Writes rows to the sales_point_circuit_binding table through the database given to the
 * constructor. insert turns every non-null entity field into ContentValues and adds one row.
 * update writes only the fields named in `fields`, writing an explicit NULL where the entity holds
 * null, to the rows matched by buildSelection. Column keys are double-quoted, and lastUpdate is
 * stored as whole seconds since the epoch.
 */
package app.db.salespoint;

import app.dao.AppException;
import app.dao.NamedList;
import filter.FullSqlFilter;
import db.keys.FullQueryKeys;
import app.selection.FieldSelection;
import app.selection.ColumnFilter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.talrotix.entity.DAOSalesPointCircuitBinding;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class SalesPointCircuitBindingWriter {

	/**
	 * Log tag checked with Log.isLoggable after each write.
	 */
	public static final String TAG = "SQLITE_MANAGE";

	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	public final SQLiteDatabase database;

	public SalesPointCircuitBindingWriter(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * A null field is left out rather than written as NULL, so on insert that column takes
	 * whatever the table defines for a missing value.
	 */
	public static ContentValues toContentValues(DAOSalesPointCircuitBinding bindingEntry) {
		ContentValues values = new ContentValues();
		if (bindingEntry.getId() != null) {
			values.put("\"id\"", bindingEntry.getId());
		}
		if (bindingEntry.getIdSalesPoint() != null) {
			values.put("\"idSalesPoint\"", bindingEntry.getIdSalesPoint());
		}
		if (bindingEntry.getIdCircuit() != null) {
			values.put("\"idCircuit\"", bindingEntry.getIdCircuit());
		}
		if (bindingEntry.getIdWallet() != null) {
			values.put("\"idWallet\"", bindingEntry.getIdWallet());
		}
		if (bindingEntry.getIdAuthenticator() != null) {
			values.put("\"idAuthenticator\"", bindingEntry.getIdAuthenticator());
		}
		if (bindingEntry.getClock() != null) {
			values.put("\"clock\"", bindingEntry.getClock());
		}
		if (bindingEntry.getLastUpdate() != null) {
			// Integer division truncates milliseconds to seconds; for example, a getTime() of
			// 1234567 ms is stored as 1234.
			values.put("\"lastUpdate\"", bindingEntry.getLastUpdate().getTime() / 1000);
		}
		if (bindingEntry.getLive() != null) {
			values.put("\"live\"", bindingEntry.getLive());
		}
		return values;
	}

	/**
	 * Fields not named in `fields` are left out, so update leaves those columns unchanged. A
	 * selected field that is null is written as an explicit NULL, which clears the stored value.
	 * If nothing is selected the result is empty, and SQLiteDatabase rejects an update with empty
	 * values by throwing IllegalArgumentException.
	 */
	public static ContentValues toPartialContentValues(DAOSalesPointCircuitBinding bindingEntry, FieldSelection fields) {
		ContentValues values = new ContentValues();
		if (ColumnFilter.isSelected("id", fields)) {
			if (bindingEntry.getId() != null) {
				values.put("\"id\"", bindingEntry.getId());
			} else {
				values.putNull("\"id\"");
			}
		}
		if (ColumnFilter.isSelected("idSalesPoint", fields)) {
			if (bindingEntry.getIdSalesPoint() != null) {
				values.put("\"idSalesPoint\"", bindingEntry.getIdSalesPoint());
			} else {
				values.putNull("\"idSalesPoint\"");
			}
		}
		if (ColumnFilter.isSelected("idCircuit", fields)) {
			if (bindingEntry.getIdCircuit() != null) {
				values.put("\"idCircuit\"", bindingEntry.getIdCircuit());
			} else {
				values.putNull("\"idCircuit\"");
			}
		}
		if (ColumnFilter.isSelected("idWallet", fields)) {
			if (bindingEntry.getIdWallet() != null) {
				values.put("\"idWallet\"", bindingEntry.getIdWallet());
			} else {
				values.putNull("\"idWallet\"");
			}
		}
		if (ColumnFilter.isSelected("idAuthenticator", fields)) {
			if (bindingEntry.getIdAuthenticator() != null) {
				values.put("\"idAuthenticator\"", bindingEntry.getIdAuthenticator());
			} else {
				values.putNull("\"idAuthenticator\"");
			}
		}
		if (ColumnFilter.isSelected("clock", fields)) {
			if (bindingEntry.getClock() != null) {
				values.put("\"clock\"", bindingEntry.getClock());
			} else {
				values.putNull("\"clock\"");
			}
		}
		if (ColumnFilter.isSelected("lastUpdate", fields)) {
			if (bindingEntry.getLastUpdate() != null) {
				values.put("\"lastUpdate\"", bindingEntry.getLastUpdate().getTime() / 1000);
			} else {
				values.putNull("\"lastUpdate\"");
			}
		}
		if (ColumnFilter.isSelected("live", fields)) {
			if (bindingEntry.getLive() != null) {
				values.put("\"live\"", bindingEntry.getLive());
			} else {
				values.putNull("\"live\"");
			}
		}
		return values;
	}

	/**
	 * Casting to FullSqlFilter throws ClassCastException for any other FullQueryKeys type. Column
	 * names are unqualified because the clause is only used against this single table. Each
	 * non-null criterion adds one clause joined with AND, with its arguments appended in
	 * placeholder order. For example, circuitIds [c] with clockUntil 5 gives "idCircuit" IN (?)
	 * AND "clock" <= ? with args [c,"5"].
	 */
	public static NamedList buildSelection(FullQueryKeys queryFilter) {
		String selection = "";
		LinkedList<String> args = new LinkedList<>();
		if (queryFilter != null) {
			FullSqlFilter qf = (FullSqlFilter) queryFilter;
			if (!qf.isEmpty()) {
				boolean condAdded = false;
				if (qf.ids != null) {
					// An empty list matches no rows
					if (qf.ids.length == 0) {
						// SQL rejects IN () with no values, so the always-false 0=1 stands in and
						// the whole AND chain matches nothing.
						selection += "0=1";
					} else {
						selection += "\"id\" IN (";
						for (int i = 0; i < qf.ids.length; i++) {
							if (i > 0) selection += ",";
							selection += "?";
							args.add("" + qf.ids[i]);
						}
						selection += ")";
					}
					condAdded = true;
				}
				if (qf.salespointIds != null) {
					if (condAdded)
						selection += " AND ";
					if (qf.salespointIds.length == 0) {
						selection += "0=1";
					} else {
						selection += "\"idSalesPoint\" IN (";
						for (int i = 0; i < qf.salespointIds.length; i++) {
							if (i > 0) selection += ",";
							selection += "?";
							args.add("" + qf.salespointIds[i]);
						}
						selection += ")";
					}
					condAdded = true;
				}
				if (qf.circuitIds != null) {
					if (condAdded)
						selection += " AND ";
					if (qf.circuitIds.length == 0) {
						selection += "0=1";
					} else {
						selection += "\"idCircuit\" IN (";
						for (int i = 0; i < qf.circuitIds.length; i++) {
							if (i > 0) selection += ",";
							selection += "?";
							args.add("" + qf.circuitIds[i]);
						}
						selection += ")";
					}
					condAdded = true;
				}
				if (qf.walletIds != null) {
					if (condAdded)
						selection += " AND ";
					if (qf.walletIds.length == 0) {
						selection += "0=1";
					} else {
						selection += "\"idWallet\" IN (";
						for (int i = 0; i < qf.walletIds.length; i++) {
							if (i > 0) selection += ",";
							selection += "?";
							args.add("" + qf.walletIds[i]);
						}
						selection += ")";
					}
					condAdded = true;
				}
				if (qf.authenticatorIds != null) {
					if (condAdded)
						selection += " AND ";
					if (qf.authenticatorIds.length == 0) {
						selection += "0=1";
					} else {
						selection += "\"idAuthenticator\" IN (";
						for (int i = 0; i < qf.authenticatorIds.length; i++) {
							if (i > 0) selection += ",";
							selection += "?";
							args.add("" + qf.authenticatorIds[i]);
						}
						selection += ")";
					}
					condAdded = true;
				}
				if (qf.clockAfter != null) {
					if (condAdded)
						selection += " AND ";
					selection += "\"clock\" > ?";
					args.add("" + qf.clockAfter);
					condAdded = true;
				}
				if (qf.clockAfterSecond != null) {
					if (condAdded)
						selection += " AND ";
					selection += "\"clock\" > ?";
					args.add("" + qf.clockAfterSecond);
					condAdded = true;
				}
				if (qf.clockUntil != null) {
					if (condAdded)
						selection += " AND ";
					selection += "\"clock\" <= ?";
					args.add("" + qf.clockUntil);
					condAdded = true;
				}
				if (qf.clockEquals != null) {
					if (condAdded)
						selection += " AND ";
					selection += "\"clock\" = ?";
					args.add("" + qf.clockEquals);
					condAdded = true;
				}
				if (qf.live != null) {
					if (condAdded)
						selection += " AND ";
					selection += "\"live\" = ?";
					// Matches the 1/0 integer form in which SQLite holds a Boolean bound through
					// ContentValues.
					args.add(qf.live ? "1" : "0");
				}
			}
		}
		return new NamedList(selection, args);
	}

	/**
	 * Adds exactly one row; any Throwable raised by the insert call is wrapped in AppException,
	 * and the returned row id is discarded.
	 */
	public final void insert(DAOSalesPointCircuitBinding bindingEntry) throws AppException {
		System.currentTimeMillis();
		try {
			ContentValues values = toContentValues(bindingEntry);
			try {
				// CONFLICT_FAIL makes a constraint violation stop this statement with an error
				// instead of replacing or ignoring the row.
				database.insertWithOnConflict("sales_point_circuit_binding", null, values, SQLiteDatabase.CONFLICT_FAIL);
			} catch (Throwable e) {
				throw new AppException(e);
			}

		} finally {
			if (Log.isLoggable(TAG, Log.INFO))
				System.currentTimeMillis();
		}
	}

	/**
	 * Returns the number of rows changed. A null or empty filter produces an empty WHERE clause,
	 * so every row in the table is updated.
	 */
	public final Integer update(FullSqlFilter queryFilter, DAOSalesPointCircuitBinding bindingEntry, FieldSelection fields) throws AppException {
		System.currentTimeMillis();
		try {
			ContentValues values = toPartialContentValues(bindingEntry, fields);
			NamedList selection = buildSelection(queryFilter);
			String whereClause = selection.name;
			String[] selectionArgs = selection.items.toArray(new String[selection.items.size()]);
			int result;
			try {
				// The insert-values check and constraint errors both surface here, so they arrive
				// wrapped in AppException; a failing buildSelection cast does not.
				result = database.updateWithOnConflict("sales_point_circuit_binding", values, whereClause, selectionArgs, SQLiteDatabase.CONFLICT_FAIL);
			} catch (Throwable e) {
				throw new AppException(e);
			}

			return result;
		} finally {
			if (Log.isLoggable(TAG, Log.INFO))
				System.currentTimeMillis();
		}
	}

}
