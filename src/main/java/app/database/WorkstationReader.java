/*
 * Reads rows of the work_station SQLite table into DAOWorkstationImpl objects. retrieve first
 * builds three query parts: getProjection for the columns, buildSelection for the WHERE clause and
 * its bound arguments, and buildOrderBy for the ordering. It then runs one query and converts each
 * cursor row with readWorkstation. The same FieldSelection must reach both getProjection and
 * readWorkstation, because the reader only looks up columns the projection included. Filter values
 * become positional ? placeholders whose arguments travel separately in a NamedList, so clause
 * text and argument list must stay in the same order.
 */
package app.database;

import app.dao.AppException;
import app.dao.NamedList;
import app.keys.hardware.PrinterKeys;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.SqlUtils;
import veldano.WorkstationFilter;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.compose.animation.ColumnListHelpers;

import com.torvifen.cassanova.dal.postazioni.entity.impl.DAOWorkstationImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 *
 * Reads from the work_station table. Manage the retrieve operation
 */
public final class WorkstationReader {

	/**
	 * Log tag whose loggable level retrieve checks at DEBUG before the query and at INFO in its
	 * finally block.
	 */
	public static final String TAG = "SQLITE_RETRIEVE";

	/**
	 * SQLiteDatabase object
	 */
	public final SQLiteDatabase database;


	private static final SimpleDateFormat ISO8601_TIME_FORMAT =
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);


	/**
	 * Create a new WorkstationReader
	 * @param database SQLiteDatabase
	 */
	public WorkstationReader(final SQLiteDatabase database) {
		super();
		this.database = database;
	}


	/**
	 * Get the row read from cursor
	 * @param cursor database cursor
	 * @param fieldSel fields selection
	 * @return Row
	 */
	public static DAOWorkstationImpl readWorkstation(final Cursor cursor, final FieldSelection fieldSel) {
		// The id column is read without a selection check because getProjection always includes
		// it. A SQL NULL becomes Java null.
		final String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));

		// Each optional field below stays null unless fieldSel selects it, so a null in the result
		// can mean either not selected or NULL in the row. These checks must use the same names as
		// getProjection, because a column that was not projected has no index in the cursor.
		String name = null;
		if (FieldFilter.isSelected("name", fieldSel)) {
			name = cursor.isNull(cursor.getColumnIndex("name")) ? null : cursor.getString(cursor.getColumnIndex("name"));
		} 
		String idPrinter = null;
		if (FieldFilter.isSelected("idPrinter", fieldSel)) {
			idPrinter = cursor.isNull(cursor.getColumnIndex("idPrinter")) ? null : cursor.getString(cursor.getColumnIndex("idPrinter"));
		} 
		String kMonitorId = null;
		if (FieldFilter.isSelected("kMonitorId", fieldSel)) {
			kMonitorId = cursor.isNull(cursor.getColumnIndex("kMonitorId")) ? null : cursor.getString(cursor.getColumnIndex("kMonitorId"));
		} 
		Boolean active = null;
		if (FieldFilter.isSelected("active", fieldSel)) {
			// The flag is stored as an integer and any non-zero value reads as true: 1 gives true,
			// 0 gives false, and NULL stays null.
			active = cursor.isNull(cursor.getColumnIndex("active")) ? null : cursor.getInt(cursor.getColumnIndex("active")) != 0;
		} 
		String idRoom = null;
		if (FieldFilter.isSelected("idRoom", fieldSel)) {
			idRoom = cursor.isNull(cursor.getColumnIndex("idRoom")) ? null : cursor.getString(cursor.getColumnIndex("idRoom"));
		} 
		Long clock = null;
		if (FieldFilter.isSelected("clock", fieldSel)) {
			clock = cursor.isNull(cursor.getColumnIndex("clock")) ? null : androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");
		} 
		Date lastUpdate = null;
		if (FieldFilter.isSelected("lastUpdate", fieldSel)) {
			final Date tmpDate;
			if (cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
				tmpDate = null;
			}
			else {
				// The column holds whole seconds, since the writer divides milliseconds by 1000,
				// so the helper gets 1000 as its scale to rebuild the milliseconds Date expects.
				// For example, a stored 5 becomes 5000 ms. Sub-second detail dropped on write is
				// not recovered.
				tmpDate = new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L));
			}
			lastUpdate = tmpDate;
		} 
		Boolean live = null;
		if (FieldFilter.isSelected("live", fieldSel)) {
			live = cursor.isNull(cursor.getColumnIndex("live")) ? null : cursor.getInt(cursor.getColumnIndex("live")) != 0;
		}

		// The arguments are positional and must keep this order: id, name, idPrinter, kMonitorId,
		// active, idRoom, clock, lastUpdate, live.
		return new DAOWorkstationImpl(id, name, idPrinter, kMonitorId, active, idRoom, clock, lastUpdate, live);
	}


	/**
	 * Build projection for fields selection
	 * @param fieldSel fields selection
	 * @return projection
	 */
	public final String[] getProjection(final FieldSelection fieldSel) {
		// The id column is seeded first whatever fieldSel says, which lets readWorkstation read id
		// unconditionally. Columns are table-qualified and double-quoted so that mixed-case names
		// such as idPrinter are taken literally.
		final LinkedList all = ColumnListHelpers.listOfColumn("work_station.\"id\"");
		if (FieldFilter.isSelected("name", fieldSel)) {
			all.add("work_station.\"name\"");
		}
		if (FieldFilter.isSelected("idPrinter", fieldSel)) {
			all.add("work_station.\"idPrinter\"");
		}
		if (FieldFilter.isSelected("kMonitorId", fieldSel)) {
			all.add("work_station.\"kMonitorId\"");
		}
		if (FieldFilter.isSelected("active", fieldSel)) {
			all.add("work_station.\"active\"");
		}
		if (FieldFilter.isSelected("idRoom", fieldSel)) {
			all.add("work_station.\"idRoom\"");
		}
		if (FieldFilter.isSelected("clock", fieldSel)) {
			all.add("work_station.\"clock\"");
		}
		if (FieldFilter.isSelected("lastUpdate", fieldSel)) {
			all.add("work_station.\"lastUpdate\"");
		}
		if (FieldFilter.isSelected("live", fieldSel)) {
			all.add("work_station.\"live\"");
		}

		// Column order here follows the checks above and does not affect reading, because
		// readWorkstation finds each column by name.
		return (String[]) all.toArray(new String[all.size()]);
	}


	/**
	 * Build orderBy string for SortOrder
	 * @param sortOrder ordering criteria
	 * @return orderBy string
	 */
	public final String buildOrderBy(final SortOrder sortOrder) {
		// Stays empty when sortOrder is null or has no entries, and SQLiteDatabase.query treats an
		// empty orderBy as no ORDER BY clause.
		String orderBy = "";
		if (sortOrder != null && sortOrder.size() > 0) {
			boolean isOrderBy = false;
			// Keys are emitted in the map's own iteration order, and only an Integer value of -1
			// adds DESC. Any other value, including a Long -1, keeps the default ascending order.
			// Example: name→1 then clock→-1 gives work_station."name", work_station."clock" DESC.
			for (final String key : sortOrder.keySet()) {
				if (isOrderBy) {
					orderBy = SqlUtils.concat(orderBy, ", ");
				}
				orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "work_station.\"", key, "\"");
				if (sortOrder.get(key) instanceof Integer && sortOrder.get(key).equals(Integer.valueOf(-1))) {
					orderBy = SqlUtils.concat(orderBy, " DESC");
				}
				isOrderBy = true;
			}
		}
		return orderBy;
	}


	/**
	 * Build selection string for filter
	 * @param f row filter
	 * @return selection string and its arguments
	 */
	public final NamedList buildSelection(final PrinterKeys f) {
		// Arguments are added in the same order as their placeholders are appended, because SQLite
		// binds them by position.
		final LinkedList<String> whereArgs = new LinkedList<String>();
		String selection = "";
		if (f != null) {
			// The parameter is declared as PrinterKeys but is cast here, so a non-null argument
			// must be a WorkstationFilter or a ClassCastException is thrown.
			final WorkstationFilter filter = (WorkstationFilter)f;
			// A null or unrestricted filter leaves the selection empty, so the query returns every
			// row.
			if (!filter.isUnrestricted()) {
				boolean isSelection = false;
				if (filter.ids != null) {
					// A non-null but empty array means match nothing. That is written as the
					// always-false 0=1, because an empty IN () would not be valid SQL.
					if (filter.ids.length == 0) {
						selection = "0=1";
					}
					else {
						// Example: ids {a, b} gives work_station."id" IN (?,?) with arguments a
						// and b.
						selection = "work_station.\"id\" IN (";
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
					// isSelection records that a clause already exists, so each later criterion is
					// joined with AND and every criterion present narrows the result.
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
						selection = SqlUtils.concat(selection, "work_station.\"name\" IN (");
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
						selection = SqlUtils.concat(selection, "work_station.\"idPrinter\" IN (");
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
						selection = SqlUtils.concat(selection, "work_station.\"kMonitorId\" IN (");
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
					selection = SqlUtils.concat(selection, "work_station.\"active\" = ?");
					// Booleans are bound as the strings 1 and 0 to match the integer flags stored
					// in the column.
					whereArgs.add(filter.active ? "1" : "0");
					isSelection = true;
				}
				if (filter.live != null) {
					if (isSelection) {
						selection = SqlUtils.concat(selection, " AND ");
					}
					selection = SqlUtils.concat(selection, "work_station.\"live\" = ?");
					whereArgs.add(filter.live ? "1" : "0");
					isSelection = true;
				}
				if (filter.clockGreater != null) {
					if (isSelection) {
						selection = SqlUtils.concat(selection, " AND ");
					}
					selection = SqlUtils.concat(selection, "work_station.\"clock\" > ?");
					whereArgs.add(String.valueOf(filter.clockGreater));
					isSelection = true;
				}
				if (filter.clockAfter != null) {
					if (isSelection) {
						selection = SqlUtils.concat(selection, " AND ");
					}
					// This is the same strict > test as clockGreater. When both are set they are
					// ANDed, so clock must exceed the larger of the two.
					selection = SqlUtils.concat(selection, "work_station.\"clock\" > ?");
					whereArgs.add(String.valueOf(filter.clockAfter));
					isSelection = true;
				}
				if (filter.clockUntil != null) {
					if (isSelection) {
						selection = SqlUtils.concat(selection, " AND ");
					}
					// This bound is inclusive. With clockAfter 10 and clockUntil 20, integer
					// clocks 11 through 20 match.
					selection = SqlUtils.concat(selection, "work_station.\"clock\" <= ?");
					whereArgs.add(String.valueOf(filter.clockUntil));
					isSelection = true;
				}
				if (filter.clockEqual != null) {
					if (isSelection) {
						selection = SqlUtils.concat(selection, " AND ");
					}
					selection = SqlUtils.concat(selection, "work_station.\"clock\" = ?");
					whereArgs.add(String.valueOf(filter.clockEqual));
				}
			}
		}
		// name carries the clause text and items carries the bound values, which is how retrieve
		// unpacks them.
		return new NamedList(selection, whereArgs);
	}

	/**
	 * Run the query
	 * @param fieldSel fields selection
	 * @param sortOrder ordering criteria
	 * @param filter row filter
	 * @return the total row count and the rows read
	 */
	public final QueryResult retrieve(final FieldSelection fieldSel, final SortOrder sortOrder, 
		final WorkstationFilter filter) 
	throws AppException
	{
		System.currentTimeMillis();
		Cursor cursor = null;
		try {
			// The offset is fixed at zero, so the loop below keeps rows from the very first one.
			final Integer offset = Integer.valueOf(0);
			final String[] projection = getProjection(fieldSel);
			final NamedList sel = buildSelection(filter);
			final String selection = sel.name;
			final LinkedList<String> items = sel.items;
			// The argument list is copied into the array form the query API takes, keeping the
			// placeholder order.
			final String[] selectionArgs = items.toArray(new String[items.size()]);
			final String orderBy = buildOrderBy(sortOrder);
			final String groupBy = null;
			final String having = null;

			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Arrays.toString(projection);
			}
			// An empty selection or orderBy string applies no filter or ordering, and groupBy and
			// having are passed as null.
			cursor = database.query("work_station", projection, selection, selectionArgs, groupBy, having, orderBy);
			// The total number of matching rows sizes the list and is also returned as the count
			// in QueryResult.
			final Integer countResult = Integer.valueOf(cursor.getCount());
			final ArrayList<DAOWorkstationImpl> ret = new ArrayList<DAOWorkstationImpl>(countResult.intValue());
			// On an empty result moveToFirst fails and the cursor is already after the last row,
			// so the loop never runs and an empty list is returned.
			cursor.moveToFirst();
			try {
				int rowNumber = 0;

				while (!cursor.isAfterLast()) {
					if (ret.size() >= countResult.intValue()) {
						break;
					}
					// Rows before offset are walked past without being converted. With offset 0,
					// every row is kept.
					if (rowNumber >= offset.intValue()) {
						ret.add(readWorkstation(cursor, fieldSel));
					}
					rowNumber++;
					cursor.moveToNext();
				}

				// The cursor is closed once reading finishes. The finally block also closes it, so
				// an exception part-way through does not leave it open.
				cursor.close();
				return new QueryResult(countResult, ret);
			}
			catch (Throwable ex) {
				// Only failures while reading rows are wrapped in AppException. Failures before
				// this inner try, such as in the query call itself, propagate unwrapped.
				throw new AppException(ex);
			}
		}
		finally {
			// The cursor is still null if building or running the query threw, hence the check.
			if (cursor != null) {
				cursor.close();
			}
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}



}
