/*
 * Writes and removes rows of the risto_outgoing_movement table. toContentValues and
 * toContentValuesWithNulls map a DAORistoOutgoingMovementImpl to column values; the first skips
 * null fields and the second writes NULL for them. buildWhere turns a
 * RistoOutgoingMovementCriteria into a parameterized WHERE fragment. update combines
 * toContentValuesWithNulls with buildWhere, and delete uses buildWhere alone. The shared
 * dateFormat renders datetime both when storing it and when filtering on it, so stored text and
 * bound values use the same layout.
 */
package app.db2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAORistoOutgoingMovementImpl;

import app.criteria.impl.RistoOutgoingMovementCriteria;
import app.dao.AppException;
import app.dao.NamedList;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class RistoOutgoingMovementDao {

	/**
	 * Log tag tested in the finally blocks of update and delete.
	 */
	public static final String TAG = "SQLITE_MANAGE";
	/**
	 * Every field is zero-padded to a fixed width, so formatted strings compare field by field
	 * from year down to milliseconds, which the >= and <= datetime filters in buildWhere rely on.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	public final SQLiteDatabase database;

	public RistoOutgoingMovementDao(final SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Builds values holding only the non-null fields, so null fields have no column entry at all.
	 * Keys are double-quoted identifiers. quantity is stored as plain decimal text, so 1E+2 is
	 * written as 100. date and lastUpdate become whole seconds since the epoch by integer
	 * division, so 1500 ms gives 1 and the remainder is dropped.
	 */
	public static ContentValues toContentValues(final DAORistoOutgoingMovementImpl item) {
		final ContentValues values = new ContentValues();
		if (item.id != null) {
			values.put("\"id\"", item.id);
		}
		if (item.idStockStatus != null) {
			values.put("\"idStockStatus\"", item.idStockStatus);
		}
		if (item.idOrder != null) {
			values.put("\"idOrder\"", item.idOrder);
		}
		if (item.idSku != null) {
			values.put("\"idSKu\"", item.idSku);
		}
		if (item.quantity != null) {
			values.put("\"quantity\"", item.quantity.toPlainString());
		}
		if (item.date != null) {
			values.put("\"date\"", item.date.getTime() / 1000L);
		}
		if (item.datetime != null) {
			// datetime is stored as formatted text, whereas date is stored as seconds.
			values.put("\"datetime\"", dateFormat.format(item.datetime));
		}
		if (item.getClock() != null) {
			values.put("\"clock\"", item.getClock());
		}
		if (item.getLastUpdate() != null) {
			values.put("\"lastUpdate\"", item.getLastUpdate().getTime() / 1000L);
		}
		if (item.getLive() != null) {
			values.put("\"live\"", item.getLive());
		}
		return values;
	}

	/**
	 * Same mapping as toContentValues, but every null field gets an explicit NULL, so all ten
	 * columns are always present. Because update uses this, an item with only id set overwrites
	 * every other column of each matched row with NULL.
	 */
	public static ContentValues toContentValuesWithNulls(final DAORistoOutgoingMovementImpl item) {
		final ContentValues values = new ContentValues();
		if (item.id != null) {
			values.put("\"id\"", item.id);
		} else {
			values.putNull("\"id\"");
		}
		if (item.idStockStatus != null) {
			values.put("\"idStockStatus\"", item.idStockStatus);
		} else {
			values.putNull("\"idStockStatus\"");
		}
		if (item.idOrder != null) {
			values.put("\"idOrder\"", item.idOrder);
		} else {
			values.putNull("\"idOrder\"");
		}
		if (item.idSku != null) {
			values.put("\"idSKu\"", item.idSku);
		} else {
			values.putNull("\"idSKu\"");
		}
		if (item.quantity != null) {
			values.put("\"quantity\"", item.quantity.toPlainString());
		} else {
			values.putNull("\"quantity\"");
		}
		if (item.date != null) {
			values.put("\"date\"", item.date.getTime() / 1000L);
		} else {
			values.putNull("\"date\"");
		}
		if (item.datetime != null) {
			values.put("\"datetime\"", dateFormat.format(item.datetime));
		} else {
			values.putNull("\"datetime\"");
		}
		if (item.getClock() != null) {
			values.put("\"clock\"", item.getClock());
		} else {
			values.putNull("\"clock\"");
		}
		if (item.getLastUpdate() != null) {
			values.put("\"lastUpdate\"", item.getLastUpdate().getTime() / 1000L);
		} else {
			values.putNull("\"lastUpdate\"");
		}
		if (item.getLive() != null) {
			values.put("\"live\"", item.getLive());
		} else {
			values.putNull("\"live\"");
		}
		return values;
	}

	/**
	 * Builds the WHERE text and bound arguments from the criteria, joining each condition that is
	 * set with AND and using unqualified column names. criteria must not be null, since isEmpty is
	 * called on it directly. An empty criteria gives an empty string and no arguments, which
	 * update and delete pass on unchanged.
	 */
	public static NamedList buildWhere(final RistoOutgoingMovementCriteria criteria) {
		final LinkedList<String> args = new LinkedList<String>();
		String where = "";
		if (!criteria.isEmpty()) {
			boolean nonEmpty = false;
			if (criteria.ids != null) {
				nonEmpty = true;
				if (criteria.ids.length == 0) {
					// an empty value list matches no row
					where += "0=1";
				} else {
					where += "\"id\" IN (";
					// ids a and b produce "id" IN (?,?) with args a, b; a comma precedes only the
					// second and later placeholders.
					for (int i = 0; i < criteria.ids.length; i++) {
						args.add(criteria.ids[i]);
						if (i > 0) {
							where += ",";
						}
						where += "?";
					}
					where += ")";
				}
			}
			// stockStatusIds and orderIds follow the same IN pattern, each prefixed by AND when an
			// earlier condition has been written.
			if (criteria.stockStatusIds != null) {
				if (nonEmpty) {
					where += " AND ";
				}
				nonEmpty = true;
				if (criteria.stockStatusIds.length == 0) {
					where += "0=1";
				} else {
					where += "\"idStockStatus\" IN (";
					for (int i = 0; i < criteria.stockStatusIds.length; i++) {
						args.add(criteria.stockStatusIds[i]);
						if (i > 0) {
							where += ",";
						}
						where += "?";
					}
					where += ")";
				}
			}
			if (criteria.orderIds != null) {
				if (nonEmpty) {
					where += " AND ";
				}
				nonEmpty = true;
				if (criteria.orderIds.length == 0) {
					where += "0=1";
				} else {
					where += "\"idOrder\" IN (";
					for (int i = 0; i < criteria.orderIds.length; i++) {
						args.add(criteria.orderIds[i]);
						if (i > 0) {
							where += ",";
						}
						where += "?";
					}
					where += ")";
				}
			}
			if (criteria.live != null) {
				if (nonEmpty) {
					where += " AND ";
				}
				nonEmpty = true;
				where += "\"live\" = ?";
				// The shared args list goes to addBooleanArgument immediately after the
				// placeholder, so the call matches the position of its ?.
				androidx.collection.MixedOutlines.addBooleanArgument(criteria.live, args);
			}
			if (criteria.clockGreaterThan != null) {
				if (nonEmpty) {
					where += " AND ";
				}
				nonEmpty = true;
				where += "\"clock\" > ?";
				args.add(String.valueOf(criteria.clockGreaterThan));
			}
			// sinceClock repeats the clock > ? test of clockGreaterThan; when both are set, both
			// must hold.
			if (criteria.sinceClock != null) {
				if (nonEmpty) {
					where += " AND ";
				}
				nonEmpty = true;
				where += "\"clock\" > ?";
				args.add(String.valueOf(criteria.sinceClock));
			}
			if (criteria.clockUpTo != null) {
				if (nonEmpty) {
					where += " AND ";
				}
				nonEmpty = true;
				where += "\"clock\" <= ?";
				args.add(String.valueOf(criteria.clockUpTo));
			}
			if (criteria.clockEquals != null) {
				if (nonEmpty) {
					where += " AND ";
				}
				nonEmpty = true;
				where += "\"clock\" = ?";
				args.add(String.valueOf(criteria.clockEquals));
			}
			// Both datetime bounds are inclusive and formatted with the same dateFormat used when
			// storing, so they compare as text; equal From and To match only rows stored with
			// exactly that string.
			if (criteria.datetimeFrom != null) {
				if (nonEmpty) {
					where += " AND ";
				}
				nonEmpty = true;
				where += "\"datetime\" >= ?";
				args.add(RistoOutgoingMovementDao.dateFormat.format(criteria.datetimeFrom));
			}
			if (criteria.datetimeTo != null) {
				if (nonEmpty) {
					where += " AND ";
				}
				nonEmpty = true;
				where += "\"datetime\" <= ?";
				args.add(RistoOutgoingMovementDao.dateFormat.format(criteria.datetimeTo));
			}
		}
		return new NamedList(where, args);
	}

	/**
	 * Overwrites the matching rows with every column of item, NULLs included, and returns how many
	 * rows changed. CONFLICT_FAIL makes a constraint violation throw, and that exception is
	 * wrapped in AppException; errors from building the values or the clause propagate unwrapped.
	 */
	public Integer update(final RistoOutgoingMovementCriteria criteria1, final DAORistoOutgoingMovementImpl item) throws AppException {

		final long start = System.currentTimeMillis();

		try {
			final ContentValues values = toContentValuesWithNulls(item);
			final NamedList whereClause = buildWhere(criteria1);
			final String selection = whereClause.name;
			final String[] selectionArgs = whereClause.items.toArray(new String[whereClause.items.size()]);
			try {
				final int updateWithOnConflict = database.updateWithOnConflict("risto_outgoing_movement", values, selection, selectionArgs, SQLiteDatabase.CONFLICT_FAIL);
				return updateWithOnConflict;
			} catch (final Throwable e) {
				throw new AppException(e);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				final long end = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Removes the rows matching the criteria and returns how many were deleted. An empty criteria
	 * yields an empty where clause, which SQLiteDatabase treats as having no WHERE, so every row
	 * is removed. Only the delete call is wrapped in AppException.
	 */
	public Integer delete(final RistoOutgoingMovementCriteria criteria) throws AppException {

		final long start = System.currentTimeMillis();

		try {
			final NamedList whereClause = buildWhere(criteria);
			final String selection = whereClause.name;
			final String[] selectionArgs = whereClause.items.toArray(new String[whereClause.items.size()]);

			try {
				final int delete = database.delete("risto_outgoing_movement", selection, selectionArgs);
				return delete;
			} catch (final Throwable e) {
				throw new AppException(e);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				final long end = System.currentTimeMillis();
			}
		}
	}
}
