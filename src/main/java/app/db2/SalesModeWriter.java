/*
 * Converts a sales-mode entity into ContentValues and updates the matching rows of a configurable
 * table. update builds its values with toContentValuesWithNulls, so every column is written and
 * nulls become explicit NULLs. It then builds the WHERE clause from a SessionFilter with selection
 * and runs updateWithOnConflict with CONFLICT_FAIL. The public database and table fields must be
 * set before update is called.
 */
package app.db2;

import app.criteria.impl.SessionFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.DAOSalesMode;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class SalesModeWriter {
	public static final String TAG = "SQLITE_MANAGE";
	
	public SQLiteDatabase database;
	public String table;
	
	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}
	
	/**
	 * Only non-null properties are put. A column missing from the map keeps its current value in
	 * an update and takes its default in an insert.
	 */
	public final static ContentValues toContentValues(final DAOSalesMode mode) {
		final ContentValues values = new ContentValues();
		if (mode.getId() != null) {
			values.put("\"id\"", mode.getId());
		}
		if (mode.getDescription() != null) {
			values.put("\"description\"", mode.getDescription());
		}
		if (mode.getLocal() != null) {
			values.put("\"local\"", mode.getLocal());
		}
		if (mode.getSalesModeType() != null) {
			values.put("\"salesModeType\"", mode.getSalesModeType());
		}
		if (mode.getIdDepartment() != null) {
			values.put("\"idDepartment\"", mode.getIdDepartment());
		}
		if (mode.getExternalId() != null) {
			values.put("\"externalId\"", mode.getExternalId());
		}
		if (mode.getClock() != null) {
			values.put("\"clock\"", mode.getClock());
		}
		if (mode.getLastUpdate() != null) {
			// Integer division truncates to whole seconds: 1500 ms is stored as 1.
			values.put("\"lastUpdate\"", mode.getLastUpdate().getTime() / (long)1000);
		}
		if (mode.getLive() != null) {
			values.put("\"live\"", mode.getLive());
		}
		return values;
	}
	
	/**
	 * Every column is present, so a null property overwrites the stored value with NULL.
	 */
	public final static ContentValues toContentValuesWithNulls(final DAOSalesMode mode) {
		final ContentValues values = new ContentValues();
		if (mode.getId() != null) {
			values.put("\"id\"", mode.getId());
		} else {
			values.putNull("\"id\"");
		}
		if (mode.getDescription() != null) {
			values.put("\"description\"", mode.getDescription());
		} else {
			values.putNull("\"description\"");
		}
		if (mode.getLocal() != null) {
			values.put("\"local\"", mode.getLocal());
		} else {
			values.putNull("\"local\"");
		}
		if (mode.getSalesModeType() != null) {
			values.put("\"salesModeType\"", mode.getSalesModeType());
		} else {
			values.putNull("\"salesModeType\"");
		}
		if (mode.getIdDepartment() != null) {
			values.put("\"idDepartment\"", mode.getIdDepartment());
		} else {
			values.putNull("\"idDepartment\"");
		}
		if (mode.getExternalId() != null) {
			values.put("\"externalId\"", mode.getExternalId());
		} else {
			values.putNull("\"externalId\"");
		}
		if (mode.getClock() != null) {
			values.put("\"clock\"", mode.getClock());
		} else {
			values.putNull("\"clock\"");
		}
		if (mode.getLastUpdate() != null) {
			values.put("\"lastUpdate\"", mode.getLastUpdate().getTime() / (long)1000);
		} else {
			values.putNull("\"lastUpdate\"");
		}
		if (mode.getLive() != null) {
			values.put("\"live\"", mode.getLive());
		} else {
			values.putNull("\"live\"");
		}
		return values;
	}
	
	// Builds the WHERE clause and its bound arguments from the filter.
	public final static NamedList selection(final SessionFilter filter) {
		final LinkedList<String> args = new LinkedList<String>();
		String where = "";
		// The filter must not be null, because isEmpty is called on it directly. An empty filter
		// yields an empty clause.
		if (!filter.isEmpty()) {
			boolean expr = false;
			if (filter.ids != null) {
				if (expr) {
					where = StringUtils2.concat(where, " AND ");
				}
				// An empty id array writes 0=1 and matches nothing. A null array adds no
				// condition.
				if (filter.ids.length == 0) {
					where = StringUtils2.concat(where, "0=1");
				} else {
					where = StringUtils2.concat(where, "\"id\" IN (");
					int i = 0;
					while (i < filter.ids.length) {
						if (i > 0) {
							where = StringUtils2.concat(where, ",");
						}
						where = StringUtils2.concat(where, "?");
						args.add(String.valueOf(filter.ids[i]));
						i++;
					}
					where = StringUtils2.concat(where, ")");
				}
				expr = true;
			}
			if (filter.active != null) {
				if (expr) {
					where = StringUtils2.concat(where, " AND ");
				}
				where = StringUtils2.concat(where, "\"live\" = ?");
				// active is bound to the live column as "1" or "0".
				args.add(filter.active ? "1" : "0");
				expr = true;
			}
			if (filter.since != null) {
				if (expr) {
					where = StringUtils2.concat(where, " AND ");
				}
				where = StringUtils2.concat(where, "\"clock\" > ?");
				args.add(String.valueOf(filter.since));
				expr = true;
			}
			if (filter.until != null) {
				if (expr) {
					where = StringUtils2.concat(where, " AND ");
				}
				where = StringUtils2.concat(where, "\"clock\" > ?");
				args.add(String.valueOf(filter.until));
				expr = true;
			}
			if (filter.from != null) {
				if (expr) {
					where = StringUtils2.concat(where, " AND ");
				}
				where = StringUtils2.concat(where, "\"clock\" <= ?");
				args.add(String.valueOf(filter.from));
				expr = true;
			}
			if (filter.to != null) {
				if (expr) {
					where = StringUtils2.concat(where, " AND ");
				}
				where = StringUtils2.concat(where, "\"clock\" = ?");
				args.add(String.valueOf(filter.to));
				expr = true;
			}
			if (filter.tokens != null) {
				if (expr) {
					where = StringUtils2.concat(where, " AND ");
				}
				// The tokens are matched against salesModeType, with one placeholder and one
				// argument per token.
				if (filter.tokens.length == 0) {
					where = StringUtils2.concat(where, "0=1");
				} else {
					where = StringUtils2.concat(where, "\"salesModeType\" IN (");
					int i = 0;
					while (i < filter.tokens.length) {
						if (i > 0) {
							where = StringUtils2.concat(where, ",");
						}
						where = StringUtils2.concat(where, "?");
						args.add(String.valueOf(filter.tokens[i]));
						i++;
					}
					where = StringUtils2.concat(where, ")");
				}
			}
		}
		return new NamedList(where, args);
	}
	
	/**
	 * Returns the number of rows changed. An empty filter produces no WHERE clause, so every row
	 * of the table is updated.
	 */
	public final Integer update(final SessionFilter selection, final DAOSalesMode mode) throws AppException {
		System.currentTimeMillis();
		try {
			final ContentValues values = toContentValuesWithNulls(mode);
			final NamedList clause = selection(selection);
			final String where = clause.name;
			final String[] args = clause.items.toArray(new String[clause.items.size()]);
			try {
				// Under CONFLICT_FAIL, a constraint violation stops the statement, but rows it
				// already changed stay changed. The error is rethrown as AppException.
				return Integer.valueOf(database.updateWithOnConflict(table, values, where, args, SQLiteDatabase.CONFLICT_FAIL));
			} catch (final Throwable e) {
				throw new AppException(e);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}
}
