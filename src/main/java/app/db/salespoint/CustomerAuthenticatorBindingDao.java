/*
 * Reads customer-to-authenticator binding rows from the SQLite table named by `table`, using
 * `database`; both public fields must be set before any instance method runs. findBindings builds
 * three parts and runs them as one query: the column list from getFullProjection, a parameterized
 * WHERE clause from buildSelection, and an ORDER BY from buildSelection's sibling buildOrderBy. It
 * then turns each cursor row into an entity with readEntry, passing the same field selection.
 * readEntry therefore reads only the columns that the projection asked for, and it reads `id`
 * unconditionally because the projection always includes it.
 */
package app.db.salespoint;

import app.dao.AppException;
import app.dao.NamedList;
import filter.SqlFilter;
import db.keys.QueryKeys;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.ColumnFilter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.talrotix.entity.impl.DAOCustomerAuthenticatorBindingImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class CustomerAuthenticatorBindingDao {

	/**
	 * Log tag checked with Log.isLoggable around the query.
	 */
	public static final String TAG = "SQLITE_RETRIEVE";

	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	public SQLiteDatabase database;

	/**
	 * Table name, used both as the queried table and as the prefix on every column reference, so
	 * it must be a valid SQL identifier.
	 */
	public String table;

	/**
	 * Reads the cursor's current row without moving it; unselected or SQL NULL columns stay null
	 * in the entity rather than getting a default.
	 */
	public static DAOCustomerAuthenticatorBindingImpl readEntry(Cursor cursor, FieldSelection fields) {
		String id = null;
		if (!cursor.isNull(cursor.getColumnIndex("id"))) {
			id = cursor.getString(cursor.getColumnIndex("id"));
		}

		String idCustomer = null;
		if (ColumnFilter.isSelected("idCustomer", fields) && !cursor.isNull(cursor.getColumnIndex("idCustomer"))) {
			idCustomer = cursor.getString(cursor.getColumnIndex("idCustomer"));
		}

		String idAuthenticator = null;
		if (ColumnFilter.isSelected("idAuthenticator", fields) && !cursor.isNull(cursor.getColumnIndex("idAuthenticator"))) {
			idAuthenticator = cursor.getString(cursor.getColumnIndex("idAuthenticator"));
		}

		Long clock = null;
		if (ColumnFilter.isSelected("clock", fields) && !cursor.isNull(cursor.getColumnIndex("clock"))) {
			clock = cursor.getLong(cursor.getColumnIndex("clock"));
		}

		Date lastUpdate = null;
		// The check on `fields` must come first, because an unprojected column is absent from the
		// cursor and getColumnIndex would give -1.
		if (ColumnFilter.isSelected("lastUpdate", fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
			// Stored in seconds
			lastUpdate = new Date(cursor.getLong(cursor.getColumnIndex("lastUpdate")) * 1000L);
		}

		Boolean live = null;
		if (ColumnFilter.isSelected("live", fields) && !cursor.isNull(cursor.getColumnIndex("live"))) {
			// Any nonzero integer counts as true, so 1 and 2 both become true and only 0 becomes
			// false.
			live = cursor.getInt(cursor.getColumnIndex("live")) != 0;
		}

		DAOCustomerAuthenticatorBindingImpl bindingEntry = new DAOCustomerAuthenticatorBindingImpl(clock, lastUpdate, live);
		bindingEntry.id = id;
		bindingEntry.idCustomer = idCustomer;
		bindingEntry.idAuthenticator = idAuthenticator;

		return bindingEntry;
	}

	/**
	 * The `id` column is added without a check so that readEntry can always read it; the other
	 * columns follow in a fixed order, and each is qualified as table."col".
	 */
	public final String[] getFullProjection(FieldSelection fields) {
		List<String> columns = new LinkedList<>();
		columns.add(table + ".\"id\"");
		if (ColumnFilter.isSelected("idCustomer", fields)) {
			columns.add(table + ".\"idCustomer\"");
		}
		if (ColumnFilter.isSelected("idAuthenticator", fields)) {
			columns.add(table + ".\"idAuthenticator\"");
		}
		if (ColumnFilter.isSelected("clock", fields)) {
			columns.add(table + ".\"clock\"");
		}
		if (ColumnFilter.isSelected("lastUpdate", fields)) {
			columns.add(table + ".\"lastUpdate\"");
		}
		if (ColumnFilter.isSelected("live", fields)) {
			columns.add(table + ".\"live\"");
		}
		return columns.toArray(new String[columns.size()]);
	}

	/**
	 * Keys are emitted in the order sortBy.keySet() yields them; only an Integer value of -1 adds
	 * DESC, and any other value sorts ascending. For example, {clock:-1, id:1} gives t."clock"
	 * DESC, t."id". A null or empty sortBy gives "", which means no ordering.
	 */
	public final String buildOrderBy(SortOrder sortBy) {
		String orderby = "";
		if (sortBy != null && sortBy.size() > 0) {
			boolean first = true;
			for (String key : sortBy.keySet()) {
				if (!first) {
					orderby += ", ";
				}
				orderby += table + ".\"" + key + "\"";
				if (sortBy.get(key) instanceof Integer && ((Integer) sortBy.get(key)).equals(-1)) {
					orderby += " DESC";
				}
				first = false;
			}
		}
		return orderby;
	}

	/**
	 * Casting to SqlFilter throws ClassCastException for any other QueryKeys type. Each non-null
	 * criterion adds one clause joined with AND, and its arguments are appended in the same order
	 * as its ? placeholders. For example, ids [a,b] with live=true gives t."id" IN (?,?) AND
	 * t."live" = ? with args [a,b,"1"]. A null or empty filter gives "", which selects every row.
	 */
	public final NamedList buildSelection(QueryKeys queryFilter) {
		String selection = "";
		LinkedList<String> args = new LinkedList<>();
		if (queryFilter != null) {
			SqlFilter qf = (SqlFilter) queryFilter;
			if (!qf.isEmpty()) {
				boolean condAdded = false;
				if (qf.ids != null) {
					// An empty list matches no rows
					if (qf.ids.length == 0) {
						selection += "0=1";
					} else {
						selection += table + ".\"id\" IN (";
						for (int i = 0; i < qf.ids.length; i++) {
							if (i > 0) selection += ",";
							selection += "?";
							args.add("" + qf.ids[i]);
						}
						selection += ")";
					}
					condAdded = true;
				}
				if (qf.customerIds != null) {
					if (condAdded)
						selection += " AND ";
					if (qf.customerIds.length == 0) {
						selection += "0=1";
					} else {
						selection += table + ".\"idCustomer\" IN (";
						for (int i = 0; i < qf.customerIds.length; i++) {
							if (i > 0) selection += ",";
							selection += "?";
							args.add("" + qf.customerIds[i]);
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
						selection += table + ".\"idAuthenticator\" IN (";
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
					selection += table + ".\"clock\" > ?";
					args.add("" + qf.clockAfter);
					condAdded = true;
				}
				if (qf.clockAfterSecond != null) {
					if (condAdded)
						selection += " AND ";
					selection += table + ".\"clock\" > ?";
					args.add("" + qf.clockAfterSecond);
					condAdded = true;
				}
				if (qf.clockUntil != null) {
					if (condAdded)
						selection += " AND ";
					selection += table + ".\"clock\" <= ?";
					args.add("" + qf.clockUntil);
					condAdded = true;
				}
				if (qf.clockEquals != null) {
					if (condAdded)
						selection += " AND ";
					selection += table + ".\"clock\" = ?";
					args.add("" + qf.clockEquals);
					condAdded = true;
				}
				if (qf.live != null) {
					if (condAdded)
						selection += " AND ";
					selection += table + ".\"live\" = ?";
					// Booleans bind as "1"/"0" to match the integer storage that readEntry
					// decodes; live is the last clause, so condAdded is not updated.
					args.add(qf.live ? "1" : "0");
				}
			}
		}
		return new NamedList(selection, args);
	}

	/**
	 * Runs a single query with no limit; exceptions from the query call itself propagate
	 * unwrapped, while failures while reading rows are wrapped in AppException.
	 */
	public final QueryResult findBindings(FieldSelection fields, SortOrder sortBy, SqlFilter queryFilter) throws AppException {
		System.currentTimeMillis();
		Cursor cursor = null;
		try {
			int count;
			Integer offset = 0;

			String[] projection = getFullProjection(fields);
			NamedList selection = buildSelection(queryFilter);
			String _selection = selection.name;
			String[] selectionArgs = selection.items.toArray(new String[selection.items.size()]);
			String orderBy = buildOrderBy(sortBy);
			String qtable = table;

			if (Log.isLoggable(TAG, Log.DEBUG))
				Arrays.toString(projection);

			cursor = database.query(qtable, projection, _selection, selectionArgs, null, null, orderBy);
			// The list is sized from the row count, and the loop stops once it holds that many
			// entries or the cursor passes the last row.
			count = cursor.getCount();

			cursor.moveToFirst();
			int idx = 0;
			List<DAOCustomerAuthenticatorBindingImpl> list = new ArrayList<>(count);
			try {
				while (!cursor.isAfterLast() && list.size() < count) {
					// With offset fixed at 0, every row from the first onward is converted.
					if (idx >= offset) {
						DAOCustomerAuthenticatorBindingImpl optional = readEntry(cursor, fields);
						list.add(optional);
					}
					idx++;
					cursor.moveToNext();
				}
				cursor.close();
			} catch (Throwable e) {
				throw new AppException(e);
			}

			return new QueryResult(count, list);
		} finally {
			// Closes the cursor on every exit path, including when a query or read exception is
			// thrown.
			if (cursor != null) {
				cursor.close();
			}
			if (Log.isLoggable(TAG, Log.INFO))
				System.currentTimeMillis();
		}
	}

}
