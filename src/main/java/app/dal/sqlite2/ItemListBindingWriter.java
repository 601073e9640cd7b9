/*
 * Writes item-list rows into a SQLite table through the database and table fields, which have to
 * be assigned before update is called. The two ContentValues builders map a DAOItemListImpl to
 * column values: one skips null fields, the other stores them explicitly as NULL. whereClause
 * turns a SettingFilter into a WHERE string with positional arguments. update combines the
 * full-null values with that clause.
 */
package app.dal.sqlite2;

import app.criteria.impl.SettingFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;
import androidx.collection.j;

import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class ItemListBindingWriter {

	public static final String TAG = "SQLITE_MANAGE";

	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	/**
	 * The name of the table that update writes to. It has no default, so callers must set it.
	 */
	public String table;
	public SQLiteDatabase database;

	/**
	 * Puts in only the fields that are non-null, so a write with these values leaves absent
	 * columns as they are. Column keys are double-quoted identifiers.
	 */
	public static ContentValues toContentValues(DAOItemListImpl binding) {
		ContentValues values = new ContentValues();
		if (binding.id != null) {
			values.put("\"id\"", binding.id);
		}
		if (binding.description != null) {
			values.put("\"description\"", binding.description);
		}
		if (binding.externalId != null) {
			values.put("\"externalId\"", binding.externalId);
		}
		if (binding.lockedPrices != null) {
			values.put("\"lockedPrices\"", binding.lockedPrices);
		}
		if (binding.getClock() != null) {
			values.put("\"clock\"", binding.getClock());
		}
		if (binding.getLastUpdate() != null) {
			// Stored as whole seconds. Integer division drops the milliseconds, so 1500 ms is
			// stored as 1.
			values.put("\"lastUpdate\"", binding.getLastUpdate().getTime() / 1000);
		}
		if (binding.getLive() != null) {
			values.put("\"live\"", binding.getLive());
		}
		return values;
	}

	/**
	 * Writes every column, with null fields stored as NULL. update uses this so that a null field
	 * clears the stored value instead of keeping the old one.
	 */
	public static ContentValues toContentValuesWithNulls(DAOItemListImpl binding) {
		ContentValues values = new ContentValues();
		if (binding.id != null) {
			values.put("\"id\"", binding.id);
		} else {
			values.putNull("\"id\"");
		}
		if (binding.description != null) {
			values.put("\"description\"", binding.description);
		} else {
			values.putNull("\"description\"");
		}
		if (binding.externalId != null) {
			values.put("\"externalId\"", binding.externalId);
		} else {
			values.putNull("\"externalId\"");
		}
		if (binding.lockedPrices != null) {
			values.put("\"lockedPrices\"", binding.lockedPrices);
		} else {
			values.putNull("\"lockedPrices\"");
		}
		if (binding.getClock() != null) {
			values.put("\"clock\"", binding.getClock());
		} else {
			values.putNull("\"clock\"");
		}
		if (binding.getLastUpdate() != null) {
			values.put("\"lastUpdate\"", binding.getLastUpdate().getTime() / 1000);
		} else {
			values.putNull("\"lastUpdate\"");
		}
		if (binding.getLive() != null) {
			values.put("\"live\"", binding.getLive());
		} else {
			values.putNull("\"live\"");
		}
		return values;
	}

	/**
	 * Uses the same AND-joining and "?" scheme as the query builder, but with unqualified column
	 * names. Empty id or externalId lists turn into 0=1, which makes the whole clause false. For
	 * example, ids {x} and since 5 give "id" IN (?) AND "clock" > ? with the arguments x and 5.
	 */
	public static NamedList whereClause(SettingFilter searchFilter) {
		final LinkedList<String> parameters = new LinkedList<>();
		String selection = "";
		// searchFilter is dereferenced right away, so a null filter throws NullPointerException.
		// An empty filter gives "" and no arguments.
		if (!searchFilter.isEmpty()) {
			boolean first = true;
			if (searchFilter.ids != null) {
				if (searchFilter.ids.length == 0) {
					// an empty list matches no rows
					selection = "0=1";
				} else {
					selection = StringUtils2.concat(selection, "\"id\" IN (");
					for (int i = 0; i < searchFilter.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(searchFilter.ids[i], parameters, i, 1)) {
						if (i > 0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
				first = false;
			}
			if (searchFilter.names != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				if (searchFilter.names.length == 0) {
					selection = StringUtils2.concat(selection, "0=1");
				} else {
					selection = StringUtils2.concat(selection, "\"externalId\" IN (");
					for (int i = 0; i < searchFilter.names.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(searchFilter.names[i], parameters, i, 1)) {
						if (i > 0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
				first = false;
			}
			// Both flags go through addBooleanArgument, which supplies the argument for live and
			// lockedPrices.
			if (searchFilter.active != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "\"live\" = ?");
				MixedOutlines.addBooleanArgument(searchFilter.active, parameters);
				first = false;
			}
			if (searchFilter.hidden != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "\"lockedPrices\" = ?");
				MixedOutlines.addBooleanArgument(searchFilter.hidden, parameters);
				first = false;
			}
			if (searchFilter.value != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "\"lastUpdate\" = ?");
				// value must hold a Date, or the cast throws. It is added with the same factor of
				// 1000 used when lastUpdate is written.
				j.addDateArgument((Date) searchFilter.value, 1000L, parameters);
				first = false;
			}
			if (searchFilter.since != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "\"clock\" > ?");
				parameters.add(String.valueOf(searchFilter.since));
				first = false;
			}
			if (searchFilter.until != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "\"clock\" > ?");
				parameters.add(String.valueOf(searchFilter.until));
				first = false;
			}
			if (searchFilter.from != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "\"clock\" <= ?");
				parameters.add(String.valueOf(searchFilter.from));
				first = false;
			}
			if (searchFilter.to != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "\"clock\" = ?");
				parameters.add(String.valueOf(searchFilter.to));
			}
		}
		// An empty clause reaches updateWithOnConflict as an empty where, which Android applies
		// without a WHERE, so the update hits every row.
		return new NamedList(selection, parameters);
	}

	/**
	 * Overwrites every column, including id, on each row that matches filter, and returns how many
	 * rows changed.
	 */
	public final Integer update(SettingFilter filter, DAOItemListImpl binding) throws AppException {
		System.currentTimeMillis();

		Integer updated;
		try {
			final ContentValues values = toContentValuesWithNulls(binding);
			final NamedList selection = whereClause(filter);

			String selectionClause = selection.name;
			String[] selectionClauseParameters = selection.items.toArray(new String[selection.items.size()]);

			try {
				// With CONFLICT_FAIL, a constraint violation stops the statement and throws
				// instead of replacing or skipping rows.
				updated = database.updateWithOnConflict(table, values, selectionClause, selectionClauseParameters, SQLiteDatabase.CONFLICT_FAIL);
			} catch (Throwable exception) {
				// Every failure here, including a null database, reaches the caller as
				// AppException.
				throw new AppException(exception);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
		return updated;
	}

}
