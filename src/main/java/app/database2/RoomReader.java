/*
 * Reads rows of the room table from a SQLite database into DAORoomImpl objects. query builds three
 * parts from its arguments: projection picks columns from the field selection, buildSelection
 * turns a Bounds filter into a WHERE clause with ? placeholders and a matching argument list, and
 * orderClause turns a SortOrder into an ORDER BY string. It then runs database.query, walks the
 * cursor and maps each row with readRoom. readRoom gets the same field selection, so it reads
 * exactly the columns that projection asked for.
 */
package app.database2;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Bounds;
import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.risto.entity.impl.DAORoomImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

/**
 * Retrieve and query rooms
 *
 */

public final class RoomReader {

	public static final String TAG = "SQLITE_RETRIEVE";

	/**
	 * Set once by the constructor; query is its only user here.
	 */
	public final SQLiteDatabase database;

	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	public RoomReader(SQLiteDatabase database) {

		super();

		this.database = database;
	}

	/**
	 * Read a room
	 *
	 * @param cursor the cursor
	 * @param fieldSelection the field selection
	 * @return the room
	 */
	public static DAORoomImpl readRoom(Cursor cursor, FieldSelection fieldSelection) {

		// id is read whatever the selection, because projection always includes the id column.
		String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));

		String name = null;
		// Each optional field is read only when selected, because projection leaves unselected
		// columns out of the cursor and getColumnIndex would then return -1.
		if (FieldFilter.isSelected("name", fieldSelection)) {
			name = cursor.isNull(cursor.getColumnIndex("name")) ? null : cursor.getString(cursor.getColumnIndex("name"));
		}

		String idCoverCharge = null;
		if (FieldFilter.isSelected("idCoverCharge", fieldSelection)) {
			idCoverCharge = cursor.isNull(cursor.getColumnIndex("idCoverCharge")) ? null : cursor.getString(cursor.getColumnIndex("idCoverCharge"));
		}

		String idSalesMode = null;
		if (FieldFilter.isSelected("idSalesMode", fieldSelection)) {
			idSalesMode = cursor.isNull(cursor.getColumnIndex("idSalesMode")) ? null : cursor.getString(cursor.getColumnIndex("idSalesMode"));
		}

		Long clock = null;
		// Checking isNull first keeps a SQL NULL as a Java null instead of turning it into a
		// number.
		if (FieldFilter.isSelected("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock"))) {
			clock = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");
		}

		Date lastUpdate = null;
		if (FieldFilter.isSelected("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
			// The helper's result goes to Date(long), which counts milliseconds since the epoch.
			lastUpdate = new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L));
		}

		Boolean live = null;
		if (FieldFilter.isSelected("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live"))) {
			// Any nonzero stored value reads as true: 1 gives true and 0 gives false.
			live = cursor.getInt(cursor.getColumnIndex("live")) != 0;
		}

		// clock, lastUpdate and live go through the constructor, while the string fields are
		// assigned directly afterwards.
		DAORoomImpl result = new DAORoomImpl(clock, lastUpdate, live);
		result.id = id;
		result.name = name;
		result.idCoverCharge = idCoverCharge;
		result.idSalesMode = idSalesMode;

		return result;
	}

	/**
	 * Compute projection
	 *
	 * @param fieldSelection the field selection
	 * @return the projection
	 */

	public String[] projection(FieldSelection fieldSelection) {

		// The id column always comes first; each name is qualified with room. and double-quoted.
		LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("room.\"id\"");

		if (FieldFilter.isSelected("name", fieldSelection)) {
			columns.add("room.\"name\"");
		}

		if (FieldFilter.isSelected("idCoverCharge", fieldSelection)) {
			columns.add("room.\"idCoverCharge\"");
		}

		if (FieldFilter.isSelected("idSalesMode", fieldSelection)) {
			columns.add("room.\"idSalesMode\"");
		}

		if (FieldFilter.isSelected("clock", fieldSelection)) {
			columns.add("room.\"clock\"");
		}

		if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
			columns.add("room.\"lastUpdate\"");
		}

		if (FieldFilter.isSelected("live", fieldSelection)) {
			columns.add("room.\"live\"");
		}

		// readRoom looks columns up by name, so the order of this array does not matter to it.
		return columns.toArray(new String[columns.size()]);
	}

	/**
	 * Compute the order clause
	 *
	 * @param order the sort order or null
	 * @return the order clause
	 */
	public String orderClause(SortOrder order) {

		String orderBy = "";

		// A null or empty order gives an empty string; otherwise the first key iterated becomes
		// the primary sort key.
		if ((order != null) && (order.size() > 0)) {

			boolean first = true;
			for (String column : order.keySet()) {

				if (!first) {
					orderBy = StringUtils2.concat(orderBy, ", ");
				}

				orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "room.\"", column, "\"");

				// Test for descending
				if (order.get(column) instanceof Integer) {
					// Only the Integer -1 adds DESC, and any other value sorts ascending; for
					// example {name: -1, id: 1} gives room."name" DESC, room."id".
					if (order.get(column).equals(-1)) {

						orderBy = StringUtils2.concat(orderBy, " DESC");
					}
				}

				first = false;
			}
		}

		return orderBy;
	}

	/**
	 * Build the selection query
	 *
	 * @param selectionFilter the filter or null
	 * @return the selection and its arguments
	 */
	public NamedList buildSelection(Bounds selectionFilter) {

		// With a null or empty filter, the clause stays empty and no arguments are added.
		String filter = "";

		LinkedList<String> filterArgs = new LinkedList<>();

		if (selectionFilter != null) {

			// Bounds carries the room filter: ids, names the cover charge ids, minDate, maxDate,
			// minId and maxId the four clock bounds, and deleted the live flag.
			Bounds keys = selectionFilter;

			if (!keys.isEmpty()) {

				// Records whether a condition is already written, so each later one is prefixed
				// with " AND ".
				boolean continued = false;

				// Filter on ids?
				if (keys.ids != null) {

					// An empty id array yields 0=1, which matches no row, instead of the invalid
					// text IN ().
					if (keys.ids.length == 0) {
						filter = "0=1";
					}
					else {

						// For example, two ids give room."id" IN (?,?), with both ids in
						// filterArgs in array order.
						filter = "room.\"id\" IN (";

						// The step call collects the argument and yields the next index
						for (int i = 0; i < keys.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(keys.ids[i], filterArgs, i, 1)) {

							if (i > 0) {
								filter = StringUtils2.concat(filter, ",");
							}

							filter = StringUtils2.concat(filter, "?");
						}

						filter = StringUtils2.concat(filter, ")");
					}

					continued = true;
				}

				// Filter on cover charge ids?
				if (keys.names != null) {

					if (continued) {
						filter = StringUtils2.concat(filter, " AND ");
					}

					if (keys.names.length == 0) {
						// Same empty-array rule as for ids, but appended after any earlier
						// condition.
						filter = StringUtils2.concat(filter, "0=1");
					}
					else {

						filter = StringUtils2.concat(filter, "room.\"idCoverCharge\" IN (");

						for (int i = 0; i < keys.names.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(keys.names[i], filterArgs, i, 1)) {

							if (i > 0) {
								filter = StringUtils2.concat(filter, ",");
							}

							filter = StringUtils2.concat(filter, "?");
						}

						filter = StringUtils2.concat(filter, ")");
					}

					continued = true;
				}

				// Filter on clock greater than?
				if (keys.minDate != null) {

					if (continued) {
						filter = StringUtils2.concat(filter, " AND ");
					}

					filter = StringUtils2.concat(filter, "room.\"clock\" > ?");
					// Each placeholder and its argument are appended together, so the ? positions
					// line up with filterArgs; values are bound as strings through String.valueOf.
					filterArgs.add(String.valueOf(keys.minDate));

					continued = true;
				}

				// Filter on clock greater than?
				if (keys.maxDate != null) {

					if (continued) {
						filter = StringUtils2.concat(filter, " AND ");
					}

					filter = StringUtils2.concat(filter, "room.\"clock\" > ?");
					filterArgs.add(String.valueOf(keys.maxDate));

					continued = true;
				}

				// Filter on clock up to?
				if (keys.minId != null) {

					if (continued) {
						filter = StringUtils2.concat(filter, " AND ");
					}

					filter = StringUtils2.concat(filter, "room.\"clock\" <= ?");
					filterArgs.add(String.valueOf(keys.minId));

					continued = true;
				}

				// Filter on exact clock?
				if (keys.maxId != null) {

					if (continued) {
						filter = StringUtils2.concat(filter, " AND ");
					}

					filter = StringUtils2.concat(filter, "room.\"clock\" = ?");
					filterArgs.add(String.valueOf(keys.maxId));

					continued = true;
				}

				// Filter on live?
				if (keys.deleted != null) {

					if (continued) {
						filter = StringUtils2.concat(filter, " AND ");
					}

					filter = StringUtils2.concat(filter, "room.\"live\" = ?");
					// This is the last condition, so continued is no longer read after it.
					androidx.collection.MixedOutlines.addBooleanArgument(keys.deleted, filterArgs);
				}
			}
		}

		// query reads the clause from name and the arguments from items.
		return new NamedList(filter, filterArgs);
	}

	/**
	 * Query records
	 *
	 * @param fieldSelection the field selection
	 * @param order the sort order
	 * @param keys the keys or null
	 * @return the count and the list of rooms
	 * @throws AppException on underlying exceptions
	 */
	public QueryResult query(FieldSelection fieldSelection, SortOrder order, Bounds keys) throws AppException {

		System.currentTimeMillis();
		Cursor cursor = null;
		try {
			// Compute query
			String[] projection = projection(fieldSelection);
			NamedList parts = buildSelection(keys);
			String selection = parts.name;
			// The argument list becomes the array that database.query binds to the placeholders in
			// order.
			String[] selectionArgs = parts.items.toArray(new String[parts.items.size()]);
			String sortOrder = orderClause(order);

			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Arrays.toString(projection);
			}

			// Query table
			cursor = database.query("room", projection, selection, selectionArgs, null, null, sortOrder);

			// The row count is taken before reading; it sizes the list and is returned with it.
			final Integer count = cursor.getCount();

			// On an empty cursor, isAfterLast is already true, so the loop below adds nothing and
			// the result is an empty list with count 0.
			cursor.moveToFirst();

			final ArrayList<DAORoomImpl> result = new ArrayList<>(count);

			try {

				int index = 0;
				// first is 0, so every visited row is added; index only counts rows.
				int first = 0;

				// The loop stops at the end of the cursor or once count rows are collected.
				while (!cursor.isAfterLast() && result.size() < count) {

					if (index >= first) {
						result.add(readRoom(cursor, fieldSelection));
					}

					index++;
					cursor.moveToNext();
				}

				cursor.close();
			}
			catch (Throwable ex) {
				// Only failures while reading rows are wrapped in AppException; an exception from
				// database.query itself passes through unwrapped.
				throw new AppException(ex);
			}

			return new QueryResult(count, result);

		}
		finally {

			// Closes the cursor on every path, including when reading fails partway.
			if (cursor != null) {
				cursor.close();
			}

			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}
}
