/*
 * Maps customer display feature objects to SQLite column values and writes them to the
 * customer_display_feature table. insert converts every non-null field through toContentValues.
 * update converts only the selected fields through toPartialContentValues and limits the rows with
 * the clause and bind arguments that buildWhereClause builds from an id-list filter. Both writes
 * use the database handle given to the constructor and rethrow any failure as AppException.
 */
package app.customerdisplay.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.customerdisplay.entity.DAOCustomerDisplayFeature;

import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import query.filter.IdListFilter;
import app.keys2.CustomerDisplayKeys;
import app.selection.FieldFilter;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class CustomerDisplayFeatureStore {
	static private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	public static final String TAG = "SQLITE_MANAGE";
	/**
	 * Handle used by insert and update; this class neither opens nor closes it.
	 */
	public final SQLiteDatabase database;

	public CustomerDisplayFeatureStore(final SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Builds a full row for insert: a field whose getter returns null is left out entirely rather
	 * than stored as NULL, so that column gets whatever the table supplies on its own.
	 */
	public static ContentValues toContentValues(final DAOCustomerDisplayFeature value) {
		final ContentValues contentValues = new ContentValues();
		if (value.getId() != null) {
			// Column names are wrapped in double quotes, which SQLite reads as quoted identifiers.
			contentValues.put("\"id\"", value.getId());
		}
		if (value.getIdCustomerDisplay() != null) {
			contentValues.put("\"idCustomerDisplay\"", value.getIdCustomerDisplay());
		}
		if (value.getFeature() != null) {
			contentValues.put("\"feature\"", value.getFeature());
		}
		if (value.getClock() != null) {
			contentValues.put("\"clock\"", value.getClock());
		}
		if (value.getLastUpdate() != null) {
			// lastUpdate is stored as whole seconds since the epoch, and integer division drops
			// the milliseconds, so a Date at 1234567 ms becomes 1234.
			contentValues.put("\"lastUpdate\"", value.getLastUpdate().getTime() / 1000);
		}
		if (value.getLive() != null) {
			contentValues.put("\"live\"", value.getLive());
		}
		return contentValues;
	}


	/**
	 * Builds the SET list for update. Only fields named in fieldsSelection are included, and a
	 * selected field that is null is written as an explicit NULL so it clears the column.
	 * Unselected fields are absent and keep their stored values.
	 */
	public static ContentValues toPartialContentValues(final DAOCustomerDisplayFeature value, final FieldSelection fieldsSelection) {
		final ContentValues contentValues = new ContentValues();
		if (FieldFilter.contains("id", fieldsSelection)) {
			if (value.getId() != null) {
				contentValues.put("\"id\"", value.getId());
			} else {
				contentValues.putNull("\"id\"");
			}
		}
		if (FieldFilter.contains("idCustomerDisplay", fieldsSelection)) {
			if (value.getIdCustomerDisplay() != null) {
				contentValues.put("\"idCustomerDisplay\"", value.getIdCustomerDisplay());
			} else {
				contentValues.putNull("\"idCustomerDisplay\"");
			}
		}
		if (FieldFilter.contains("feature", fieldsSelection)) {
			if (value.getFeature() != null) {
				contentValues.put("\"feature\"", value.getFeature());
			} else {
				contentValues.putNull("\"feature\"");
			}
		}
		if (FieldFilter.contains("clock", fieldsSelection)) {
			if (value.getClock() != null) {
				contentValues.put("\"clock\"", value.getClock());
			} else {
				contentValues.putNull("\"clock\"");
			}
		}
		if (FieldFilter.contains("lastUpdate", fieldsSelection)) {
			if (value.getLastUpdate() != null) {
				contentValues.put("\"lastUpdate\"", value.getLastUpdate().getTime() / 1000);
			} else {
				contentValues.putNull("\"lastUpdate\"");
			}
		}
		if (FieldFilter.contains("live", fieldsSelection)) {
			if (value.getLive() != null) {
				contentValues.put("\"live\"", value.getLive());
			} else {
				contentValues.putNull("\"live\"");
			}
		}
		return contentValues;
	}

	/**
	 * Returns the WHERE text together with its bind arguments in placeholder order, joining each
	 * present condition with AND. When keys is null or none of the filter fields is set, the text
	 * stays empty and the argument list is empty, and an empty clause puts no WHERE on the update.
	 */
	public static NamedList buildWhereClause(final CustomerDisplayKeys keys) {
		String sql = "";
		final LinkedList<String> values = new LinkedList<String>();
		if (keys != null) {
			final IdListFilter filter = (IdListFilter) keys;
			if (filter.ids != null || filter.names != null || filter.minClock != null || filter.maxClock != null || filter.minLastUpdate != null || filter.maxLastUpdate != null) {

				boolean whereSet = false;

				if (filter.ids != null) {
					// An empty but non-null id array yields the always-false 0=1, so it matches no
					// rows instead of being ignored.
					if (filter.ids.length == 0) {
						sql = "0=1";
					} else {
						sql = "\"id\" IN (";
						// One ? per id keeps the values out of the SQL text, so ids {4, 7} give
						// "id" IN (?,?) with the string arguments "4" and "7".
						for (int i = 0; i < filter.ids.length; i++) {
							if (i > 0) {
								sql = sql + ",";
							}
							sql = sql + "?";
							values.add(String.valueOf(filter.ids[i]));
						}
						sql = sql + ")";
					}
					whereSet = true;
				}
				if (filter.names != null) {
					// whereSet records whether an earlier condition exists and so whether an AND
					// separator must come first.
					if (whereSet) {
						sql = sql + " AND ";
					}
					// As with ids, an empty names array matches nothing through 0=1.
					if (filter.names.length == 0) {
						sql = sql + "0=1";
					} else {
						sql = sql + "\"idCustomerDisplay\" IN (";
						for (int i = 0; i < filter.names.length; i++) {
							if (i > 0) {
								sql = sql + ",";
							}
							sql = sql + "?";
							values.add(String.valueOf(filter.names[i]));
						}
						sql = sql + ")";
					}
					whereSet = true;
				}
				if (filter.minClock != null) {
					if (whereSet) {
						sql = sql + " AND ";
					}
					sql = sql + "\"clock\" > ?";
					values.add(String.valueOf(filter.minClock));
					whereSet = true;
				}
				if (filter.maxClock != null) {
					if (whereSet) {
						sql = sql + " AND ";
					}
					sql = sql + "\"clock\" > ?";
					values.add(String.valueOf(filter.maxClock));
					whereSet = true;
				}
				if (filter.minLastUpdate != null) {
					if (whereSet) {
						sql = sql + " AND ";
					}
					sql = sql + "\"clock\" <= ?";
					values.add(String.valueOf(filter.minLastUpdate));
					whereSet = true;
				}
				if (filter.maxLastUpdate != null) {
					if (whereSet) {
						sql = sql + " AND ";
					}
					sql = sql + "\"clock\" = ?";
					values.add(String.valueOf(filter.maxLastUpdate));
				}
			}
		}
		return new NamedList(sql, values);
	}

	/**
	 * Inserts one row. With CONFLICT_FAIL a constraint violation aborts the statement, and any
	 * Throwable the call raises is wrapped in AppException.
	 */
	public final void insert(final DAOCustomerDisplayFeature value) throws AppException {
		System.currentTimeMillis();
		try {
			final ContentValues contentValues = toContentValues(value);
			try {
				database.insertWithOnConflict("customer_display_feature", null, contentValues, SQLiteDatabase.CONFLICT_FAIL);
			} catch (final Throwable t) {
				throw new AppException(t);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}

	/**
	 * Returns the row count from updateWithOnConflict. The bind arguments go in the order
	 * buildWhereClause added them, which is the order of its placeholders.
	 */
	public final Integer update(final IdListFilter filter, final DAOCustomerDisplayFeature value, final FieldSelection fieldsSelection) throws AppException {
		System.currentTimeMillis();
		try {
			final ContentValues contentValues = toPartialContentValues(value, fieldsSelection);
			final NamedList namedList = buildWhereClause(filter);
			final String sql = namedList.name;
			final LinkedList<String> values = namedList.items;
			try {
				return database.updateWithOnConflict("customer_display_feature", contentValues, sql, values.toArray(new String[values.size()]), SQLiteDatabase.CONFLICT_FAIL);
			} catch (final Throwable t) {
				throw new AppException(t);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}

}
