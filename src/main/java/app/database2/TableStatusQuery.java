/*
 * Reads rows of the SQLite table "table_status" into DAOTableStatusImpl entities. findAll gathers
 * three query parts: the column list from buildColumnList, the WHERE text and its bound arguments
 * from buildWhere, and the ORDER BY text from buildOrderBy. It runs one query on the shared
 * database handle, then walks the cursor and turns each row into an entity with readRow. The same
 * FieldSelection must be given to buildColumnList and readRow, because readRow only reads the
 * optional columns that the selection includes. The result is a QueryResult holding the cursor's
 * row count and the entities.
 */
package app.database2;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import app.filter.TableStatusCriteria;
import app.selection.FieldFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.keys3.ParentTableKeys;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOTableStatusImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class TableStatusQuery {
	/**
	 * Log tag passed to the Log.isLoggable checks in findAll.
	 */
	public static final String TAG = "SQLITE_RETRIEVE";
	/**
	 * Handle that findAll queries, supplied once through the constructor.
	 */
	public final SQLiteDatabase database;

	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	public TableStatusQuery(SQLiteDatabase pDatabase) {
		database = pDatabase;
	}

	/**
	 * Converts the cursor's current row without moving the cursor. Columns are found by name, so
	 * the projection's order does not matter. The id is read whatever the selection says. Every
	 * other field stays null when the selection leaves it out or the stored value is NULL.
	 */
	public static DAOTableStatusImpl readRow(Cursor cursor, FieldSelection fields) {
		String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
		// The amount is parsed from the column's text, so the decimal digits go straight into
		// BigDecimal without passing through a double.
		BigDecimal amount = FieldFilter.isIncluded("amount", fields)
			&&!cursor.isNull(cursor.getColumnIndex("amount"))  ? new BigDecimal(cursor.getString(cursor.getColumnIndex("amount"))) : null;
		Integer currentCourse = FieldFilter.isIncluded("currentCourse", fields)
			&&!cursor.isNull(cursor.getColumnIndex("currentCourse")) ? cursor.getInt(cursor.getColumnIndex("currentCourse")) : null;
		// The stored number is read through readScaledLong with factor 1000, and the result is
		// used as epoch milliseconds for the Date.
		Date lastServiceTime = FieldFilter.isIncluded("lastServiceTime", fields)
			&&!cursor.isNull(cursor.getColumnIndex("lastServiceTime")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastServiceTime", 1000L)) : null;
		Integer maxCourse = FieldFilter.isIncluded("maxCourse", fields)
			&&!cursor.isNull(cursor.getColumnIndex("maxCourse")) ? cursor.getInt(cursor.getColumnIndex("maxCourse")) : null;
		Date openingTime = FieldFilter.isIncluded("openingTime", fields)
			&&!cursor.isNull(cursor.getColumnIndex("openingTime")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "openingTime", 1000L)) : null;
		Integer seatsBusy = FieldFilter.isIncluded("seatsBusy", fields)
			&&!cursor.isNull(cursor.getColumnIndex("seatsBusy")) ? cursor.getInt(cursor.getColumnIndex("seatsBusy")) : null;
		String status = FieldFilter.isIncluded("status", fields)
			&&!cursor.isNull(cursor.getColumnIndex("status"))  ? cursor.getString(cursor.getColumnIndex("status")) : null;
		String idCoverCharge = FieldFilter.isIncluded("idCoverCharge", fields)
			&&!cursor.isNull(cursor.getColumnIndex("idCoverCharge"))  ? cursor.getString(cursor.getColumnIndex("idCoverCharge")) : null;
		String idOpenerUser = FieldFilter.isIncluded("idOpenerUser", fields)
			&&!cursor.isNull(cursor.getColumnIndex("idOpenerUser"))  ? cursor.getString(cursor.getColumnIndex("idOpenerUser")) : null;
		String idTable = FieldFilter.isIncluded("idTable", fields)
			&&!cursor.isNull(cursor.getColumnIndex("idTable"))  ? cursor.getString(cursor.getColumnIndex("idTable")) : null;
		String idParentTable = FieldFilter.isIncluded("idParentTable", fields)
			&&!cursor.isNull(cursor.getColumnIndex("idParentTable"))  ? cursor.getString(cursor.getColumnIndex("idParentTable")) : null;
		Long clock = FieldFilter.isIncluded("clock", fields)
			&&!cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
		Date lastUpdate = FieldFilter.isIncluded("lastUpdate", fields)
			&&!cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
		// Any nonzero integer counts as true: 1 or 2 give true, 0 gives false.
		Boolean live = FieldFilter.isIncluded("live", fields)
			&&!cursor.isNull(cursor.getColumnIndex("live")) ? Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("live")) != 0) : null;
		// Only clock, lastUpdate and live go through the constructor; the other fields are set
		// directly afterwards.
		DAOTableStatusImpl entity = new DAOTableStatusImpl(clock, lastUpdate, live);
		entity.id = id;
		entity.amount = amount;
		entity.currentCourse = currentCourse;
		entity.lastServiceTime = lastServiceTime;
		entity.maxCourse = maxCourse;
		entity.openingTime = openingTime;
		entity.seatsBusy = seatsBusy;
		entity.status = status;
		entity.idCoverCharge = idCoverCharge;
		entity.idOpenerUser = idOpenerUser;
		entity.idTable = idTable;
		entity.idParentTable = idParentTable;
		return entity;
	}

	/**
	 * Each name is qualified with the table and double-quoted, so camel-case names such as
	 * currentCourse reach SQL exactly as written. The id column is supplied before any selection
	 * check, which matches readRow reading id unconditionally.
	 */
	public final String[] buildColumnList(FieldSelection fields) {
		List<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("table_status.\"id\"");
        if (FieldFilter.isIncluded("amount", fields)) {
            columns.add("table_status.\"amount\"");
        }
        if (FieldFilter.isIncluded("currentCourse", fields)) {
            columns.add("table_status.\"currentCourse\"");
        }
        if (FieldFilter.isIncluded("lastServiceTime", fields)) {
            columns.add("table_status.\"lastServiceTime\"");
        }
        if (FieldFilter.isIncluded("maxCourse", fields)) {
            columns.add("table_status.\"maxCourse\"");
        }
        if (FieldFilter.isIncluded("openingTime", fields)) {
            columns.add("table_status.\"openingTime\"");
        }
        if (FieldFilter.isIncluded("seatsBusy", fields)) {
            columns.add("table_status.\"seatsBusy\"");
        }
        if (FieldFilter.isIncluded("status", fields)) {
            columns.add("table_status.\"status\"");
        }
        if (FieldFilter.isIncluded("idCoverCharge", fields)) {
            columns.add("table_status.\"idCoverCharge\"");
        }
        if (FieldFilter.isIncluded("idOpenerUser", fields)) {
            columns.add("table_status.\"idOpenerUser\"");
        }
        if (FieldFilter.isIncluded("idTable", fields)) {
            columns.add("table_status.\"idTable\"");
        }
        if (FieldFilter.isIncluded("idParentTable", fields)) {
            columns.add("table_status.\"idParentTable\"");
        }
        if (FieldFilter.isIncluded("clock", fields)) {
            columns.add("table_status.\"clock\"");
        }
        if (FieldFilter.isIncluded("lastUpdate", fields)) {
            columns.add("table_status.\"lastUpdate\"");
        }
        if (FieldFilter.isIncluded("live", fields)) {
            columns.add("table_status.\"live\"");
        }
		return columns.toArray(new String[columns.size()]);
	}

	/**
	 * Gives an empty string when sortOrder is null or empty. Keys come out in the order of
	 * sortOrder's keySet and go into the SQL text as quoted column names, not as bound arguments.
	 * Only an Integer value of -1 adds DESC, and any other value leaves SQLite's ascending
	 * default. Example: status→1 then clock→-1 gives table_status."status", table_status."clock"
	 * DESC.
	 */
	public final String buildOrderBy(final SortOrder sortOrder) {
		String orderBy = "";
		if (sortOrder!=null && sortOrder.size()>0) {
			boolean first = true;
			for (String key : sortOrder.keySet()) {
				if (!first) { orderBy = StringUtils2.concat(orderBy, ", "); }
				orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "table_status.\"",key,"\"");
				// A value of -1 means descending order
				if (sortOrder.get(key) instanceof Integer && sortOrder.get(key).equals(-1)) {
					orderBy = StringUtils2.concat(orderBy, " DESC");
				}
				first = false;
			}
		}
		return orderBy;
	}

	// Builds the WHERE clause and its arguments; an empty value list matches no rows ("0=1").
	public final NamedList buildWhere(ParentTableKeys pParent) {
		String where = "";
		LinkedList<String> whereArgs = new LinkedList<String>();
		// A null or empty criteria object leaves the WHERE text empty and the argument list empty.
		if (pParent!=null) {
			// The parameter is typed as ParentTableKeys, but any object that is not a
			// TableStatusCriteria fails this cast with ClassCastException.
			TableStatusCriteria parent = (TableStatusCriteria) pParent;
			if (!parent.isEmpty()) {
				// Records whether a condition has already been written, so each later condition
				// gets an " AND " prefix. Every condition that is set is therefore ANDed.
				boolean hasId = false;
				if (parent.ids!=null) {
					hasId = true;
					if (parent.ids.length == 0) {
						where = "0=1";
					}else{
						where = "table_status.\"id\" IN (";
						// Adds one placeholder per value and appends the values in the same order,
						// so placeholder positions and arguments line up. Example: ids {"a","b"}
						// gives table_status."id" IN (?,?) with arguments [a, b].
						for (int i=0; i<parent.ids.length; i++) {
							if (i>0) { where = StringUtils2.concat(where, ","); }
							where = StringUtils2.concat(where, "?");
							whereArgs.add(parent.ids[i]);
						}
						where = StringUtils2.concat(where, ")");
					}
				}
				if (parent.idTables!=null) {
					if (hasId) { where = StringUtils2.concat(where, " AND "); }
					// An empty array becomes 0=1, so that condition, and through AND the whole
					// clause, matches nothing.
					if (parent.idTables.length == 0) {
						where = StringUtils2.concat(where, "0=1");
					}else{
						where = StringUtils2.concat(where, "table_status.\"idTable\" IN (");
						for (int i=0; i<parent.idTables.length; i++) {
							if (i>0) { where = StringUtils2.concat(where, ","); }
							where = StringUtils2.concat(where, "?");
							whereArgs.add(parent.idTables[i]);
						}
						where = StringUtils2.concat(where, ")");
					}
					hasId = true;
				}
				if (parent.idOpenerUsers!=null) {
					if (hasId) { where = StringUtils2.concat(where, " AND "); }
					if (parent.idOpenerUsers.length == 0) {
						where = StringUtils2.concat(where, "0=1");
					}else{
						where = StringUtils2.concat(where, "table_status.\"idOpenerUser\" IN (");
						for (int i=0; i<parent.idOpenerUsers.length; i++) {
							if (i>0) { where = StringUtils2.concat(where, ","); }
							where = StringUtils2.concat(where, "?");
							whereArgs.add(parent.idOpenerUsers[i]);
						}
						where = StringUtils2.concat(where, ")");
					}
					hasId = true;
				}
				// These values are matched against the seatsBusy column and are bound as their
				// String.valueOf text.
				if (parent.seatsAvailable!=null) {
					if (hasId) { where = StringUtils2.concat(where, " AND "); }
					if (parent.seatsAvailable.length == 0) {
						where = StringUtils2.concat(where, "0=1");
					}else{
						where = StringUtils2.concat(where, "table_status.\"seatsBusy\" IN (");
						for (int i=0; i<parent.seatsAvailable.length; i++) {
							if (i>0) { where = StringUtils2.concat(where, ","); }
							where = StringUtils2.concat(where, "?");
							whereArgs.add(String.valueOf(parent.seatsAvailable[i]));
						}
						where = StringUtils2.concat(where, ")");
					}
					hasId = true;
				}
				// clockGreaterThan and clockAfter both produce clock > ?. When both are set, both
				// conditions apply, so the larger of the two bounds decides.
				if (parent.clockGreaterThan!=null) {
					if (hasId) { where = StringUtils2.concat(where, " AND "); }
					where = StringUtils2.concat(where, "table_status.\"clock\" > ?");
					whereArgs.add(String.valueOf(parent.clockGreaterThan));
					hasId = true;
				}
				if (parent.clockAfter!=null) {
					if (hasId) { where = StringUtils2.concat(where, " AND "); }
					where = StringUtils2.concat(where, "table_status.\"clock\" > ?");
					whereArgs.add(String.valueOf(parent.clockAfter));
					hasId = true;
				}
				// Combined with a lower bound, this gives a half-open range. Example:
				// clockGreaterThan 5 and clockUpTo 9 keep clock values 6 through 9.
				if (parent.clockUpTo!=null) {
					if (hasId) { where = StringUtils2.concat(where, " AND "); }
					where = StringUtils2.concat(where, "table_status.\"clock\" <= ?");
					whereArgs.add(String.valueOf(parent.clockUpTo));
					hasId = true;
				}
				if (parent.clockEquals!=null) {
					if (hasId) { where = StringUtils2.concat(where, " AND "); }
					where = StringUtils2.concat(where, "table_status.\"clock\" = ?");
					whereArgs.add(String.valueOf(parent.clockEquals));
					hasId = true;
				}
				if (parent.live!=null) {
					if (hasId) { where = StringUtils2.concat(where, " AND "); }
					where = StringUtils2.concat(where, "table_status.\"live\" = ?");
					// The boolean is added to the argument list by addBooleanArgument, right after
					// the text with this condition's placeholder.
					androidx.collection.MixedOutlines.addBooleanArgument(parent.live, whereArgs);
					hasId = true;
				}
				// This is the last condition, so it needs no hasId update for anything after it.
				if (parent.idParentTables!=null) {
					if (hasId) { where = StringUtils2.concat(where, " AND "); }
					if (parent.idParentTables.length == 0) {
						where = StringUtils2.concat(where, "0=1");
					}else{
						where = StringUtils2.concat(where, "table_status.\"idParentTable\" IN (");
						for (int i=0; i<parent.idParentTables.length; i++) {
							if (i>0) { where = StringUtils2.concat(where, ","); }
							where = StringUtils2.concat(where, "?");
							whereArgs.add(parent.idParentTables[i]);
						}
						where = StringUtils2.concat(where, ")");
					}
				}
			}
		}
		// The WHERE text is carried in the NamedList's name and the arguments in its items, which
		// is how findAll reads them back.
		return new NamedList(where, whereArgs);
	}

	/**
	 * Runs the whole query, builds an entity for each row and reports the cursor's row count with
	 * them. Any failure is rethrown, wrapped in AppException when it happens during row
	 * conversion.
	 */
	public final QueryResult findAll(FieldSelection fields, SortOrder sortOrder, TableStatusCriteria parent) throws AppException {
		System.currentTimeMillis();
		int index = 0;
		QueryResult results;
		Cursor cursor = null;
		try {
			// Because firstIndex is 0, the index check never skips a row. index only counts the
			// rows visited.
			Integer firstIndex = 0;
			String[] columns = buildColumnList(fields);
			NamedList where = buildWhere(parent);
			String whereStatement = where.name;
			LinkedList<String> whereArgs = where.items;
			String[] whereArgsArray = whereArgs.toArray(new String[whereArgs.size()]);
			String orderBy = buildOrderBy(sortOrder);
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Arrays.toString(columns);
			}
			// The query has no GROUP BY or HAVING. An empty WHERE string leaves the rows
			// unfiltered.
			cursor = database.query("table_status", columns, whereStatement, whereArgsArray, null, null, orderBy);
			int count = cursor.getCount();
			// On an empty result, moveToFirst leaves the cursor after the last row, so the loop
			// below does not run and items stays empty.
			cursor.moveToFirst();
			Integer size = count;
			// The list is sized to the row count, because at most that many entities are added.
			List<DAOTableStatusImpl> items = new ArrayList<DAOTableStatusImpl>(size);
			try {
				// Stops at the end of the cursor or once the list holds count entities, whichever
				// comes first.
				while(!cursor.isAfterLast() && items.size() < size) {
					if (index >= firstIndex) {
						items.add(readRow(cursor, fields));
					}
					index++;
					cursor.moveToNext();
				}
				cursor.close();
				results = new QueryResult(Integer.valueOf(count), items);
			} catch (Throwable ex) {
				throw new AppException(ex);
			}
		} catch (Throwable e) {
			// The cursor is null here if the failure happened before query returned, for example
			// while building the WHERE clause. The catch then only rethrows.
			if (cursor!=null) {
				cursor.close();
			}
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
			// Rethrows the same exception object, whether it is the AppException from the inner
			// catch or an error from building the query parts.
			throw e;
		}
		cursor.close();
		if (Log.isLoggable(TAG, Log.INFO)) {
			System.currentTimeMillis();
		}
		// The count in the result is the cursor's total row count. With firstIndex 0, it matches
		// the number of entities unless the loop stopped early.
		return results;
	}
}
