/*
 * Converts DAOOptionValueImpl entities into ContentValues and updates the rows of a table that
 * match a TagFilter. update builds its values with toContentValuesWithNulls, so absent fields are
 * written as NULL, and takes the WHERE text and its arguments from buildWhere. toContentValues
 * builds values that leave out null fields instead. The public table and database fields are never
 * set by this class, so they must be assigned before update is called.
 */
package app.db2;

import app.criteria.impl.TagFilter;
import app.dao.AppException;
import app.dao.NamedList;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAOOptionValueImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class OptionValueStore {
	public static final String TAG = "SQLITE_MANAGE";
	private static final SimpleDateFormat timestampFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	public String table;
	public SQLiteDatabase database;

	/**
	 * Puts only non-null fields, so writing the result leaves the columns of null fields
	 * untouched. Keys are double-quoted column names. valueType is stored as its toString text.
	 */
	public static ContentValues toContentValues(DAOOptionValueImpl entity) {
		ContentValues values = new ContentValues();
		if (entity.id != null) {
			values.put("\"id\"", entity.id);
		}
		if (entity.idOption != null) {
			values.put("\"idOption\"", entity.idOption);
		}
		if (entity.value != null) {
			values.put("\"value\"", entity.value);
		}
		if (entity.local != null) {
			values.put("\"local\"", entity.local);
		}
		if (entity.valueType != null) {
			values.put("\"valueType\"", entity.valueType.toString());
		}
		if (entity.position != null) {
			values.put("\"position\"", entity.position);
		}
		if (entity.externalId != null) {
			values.put("\"externalId\"", entity.externalId);
		}
		if (entity.localizedValue != null) {
			values.put("\"localizedValue\"", entity.localizedValue);
		}
		if (entity.getClock() != null) {
			values.put("\"clock\"", entity.getClock());
		}
		if (entity.getLastUpdate() != null) {
			// lastUpdate is stored in seconds
			values.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000L);
		}
		if (entity.getLive() != null) {
			values.put("\"live\"", entity.getLive());
		}
		return values;
	}

	/**
	 * Puts all eleven columns and writes NULL for each null field, so an update that uses the
	 * result overwrites every column, id included.
	 */
	public static ContentValues toContentValuesWithNulls(DAOOptionValueImpl entity) {
		ContentValues values = new ContentValues();
		if (entity.id != null) {
			values.put("\"id\"", entity.id);
		} else {
			values.putNull("\"id\"");
		}
		if (entity.idOption != null) {
			values.put("\"idOption\"", entity.idOption);
		} else {
			values.putNull("\"idOption\"");
		}
		if (entity.value != null) {
			values.put("\"value\"", entity.value);
		} else {
			values.putNull("\"value\"");
		}
		if (entity.local != null) {
			values.put("\"local\"", entity.local);
		} else {
			values.putNull("\"local\"");
		}
		if (entity.valueType != null) {
			values.put("\"valueType\"", entity.valueType.toString());
		} else {
			values.putNull("\"valueType\"");
		}
		if (entity.position != null) {
			values.put("\"position\"", entity.position);
		} else {
			values.putNull("\"position\"");
		}
		if (entity.externalId != null) {
			values.put("\"externalId\"", entity.externalId);
		} else {
			values.putNull("\"externalId\"");
		}
		if (entity.localizedValue != null) {
			values.put("\"localizedValue\"", entity.localizedValue);
		} else {
			values.putNull("\"localizedValue\"");
		}
		if (entity.getClock() != null) {
			values.put("\"clock\"", entity.getClock());
		} else {
			values.putNull("\"clock\"");
		}
		if (entity.getLastUpdate() != null) {
			values.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000L);
		} else {
			values.putNull("\"lastUpdate\"");
		}
		if (entity.getLive() != null) {
			values.put("\"live\"", entity.getLive());
		} else {
			values.putNull("\"live\"");
		}
		return values;
	}

	/**
	 * Builds a WHERE string with ? placeholders and its arguments, whose order must match the
	 * placeholders. Columns are unqualified, and filter must be non-null because isEmpty is called
	 * on it directly. An empty filter gives an empty string, which SQLiteDatabase treats as no
	 * WHERE clause, so update then changes every row.
	 */
	public static NamedList buildWhere(TagFilter filter) {
		LinkedList<String> args = new LinkedList<>();
		String where = "";
		if (!filter.isEmpty()) {
			boolean firstClause = true;

			if (filter.ids != null) {
				// An empty id array matches nothing through 0=1, because IN () is not valid SQL.
				if (filter.ids.length == 0) {
					where = "0=1";
				} else {
					where = "\"id\" IN (";
					for (int i = 0; i < filter.ids.length; i++) {
						if (i > 0) {
							where = where + ",";
						}
						where = where + "?";
						args.add(filter.ids[i]);
					}
					where = where + ")";
				}
				firstClause = false;
			}
			// names filter the idOption column.
			if (filter.names != null) {
				if (!firstClause) {
					where = where + " AND ";
				}
				if (filter.names.length == 0) {
					where = where + "0=1";
				} else {
					where = where + "\"idOption\" IN (";
					for (int i = 0; i < filter.names.length; i++) {
						if (i > 0) {
							where = where + ",";
						}
						where = where + "?";
						args.add(filter.names[i]);
					}
					where = where + ")";
				}
				firstClause = false;
			}
			// enabled is compared with the live column as 1 or 0.
			if (filter.enabled != null) {
				if (!firstClause) {
					where = where + " AND ";
				}
				where = where + "\"live\" = ?";
				// booleans are stored as 1/0
				args.add(filter.enabled ? "1" : "0");
				firstClause = false;
			}
			// Only a true hidden adds clock IS NULL; false behaves the same as null.
			if (filter.hidden != null && filter.hidden) {
				if (!firstClause) {
					where = where + " AND ";
				}
				where = where + "\"clock\" IS NULL";
				firstClause = false;
			}
			// pinned is compared with the local column as 1 or 0.
			if (filter.pinned != null) {
				if (!firstClause) {
					where = where + " AND ";
				}
				where = where + "\"local\" = ?";
				args.add(filter.pinned ? "1" : "0");
				firstClause = false;
			}
			if (filter.since != null) {
				if (!firstClause) {
					where = where + " AND ";
				}
				where = where + "\"clock\" > ?";
				args.add(String.valueOf(filter.since));
				firstClause = false;
			}
			// tags filter externalId; this is the last clause, so firstClause is not reset.
			if (filter.tags != null) {
				if (!firstClause) {
					where = where + " AND ";
				}
				if (filter.tags.length == 0) {
					where = where + "0=1";
				} else {
					where = where + "\"externalId\" IN (";
					for (int i = 0; i < filter.tags.length; i++) {
						if (i > 0) {
							where = where + ",";
						}
						where = where + "?";
						args.add(filter.tags[i]);
					}
					where = where + ")";
				}
			}
		}

		return new NamedList(where, args);
	}

	/**
	 * Overwrites every column of each matching row with the entity's values, nulls included, and
	 * returns the number of rows changed. With CONFLICT_FAIL, a constraint violation stops the
	 * statement with an exception, which is wrapped in AppException, and rows the statement
	 * already changed stay changed.
	 */
	public final Integer update(TagFilter filter, DAOOptionValueImpl entity) throws AppException {
		long start = System.currentTimeMillis();
		try {
			ContentValues values;
			String where;
			String[] whereArgs;
			values = toContentValuesWithNulls(entity);
			NamedList whereS = buildWhere(filter);
			where = whereS.name;
			whereArgs = whereS.items.toArray(new String[whereS.items.size()]);

			Integer nrows;
			try {
				nrows = database.updateWithOnConflict(table, values, where, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
			} catch (Throwable e) {
				throw new AppException(e);
			}
			return nrows;
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				long time = System.currentTimeMillis();
			}
		}
	}
}
