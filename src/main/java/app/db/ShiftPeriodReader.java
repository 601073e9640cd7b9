/*
 * Reads rows of the shift_period table into DAOShiftPeriodImpl objects. query builds three SQL
 * pieces from its arguments: a column projection from the FieldSelection, a WHERE clause with
 * bound arguments from the filter, and an ORDER BY from the SortOrder. It runs them on the held
 * SQLiteDatabase and maps each row with readPeriod into a QueryResult. readPeriod must get the
 * same FieldSelection that built the projection, because it reads only the columns the projection
 * asked for. The date formatter is static, so every instance and call shares it.
 */
package app.db;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import app.selection.FieldFilter;
import app.filter.Criteria;
import app.dao.AppException;
import app.dao.NamedList;
import app.database.columns.ShiftColumns;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.reservation.entity.impl.DAOShiftPeriodImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class ShiftPeriodReader {
	public static final String TAG = "SQLITE_RETRIEVE";
	/**
	 * Pattern used to parse the startDate and endDate text columns: a literal T between date and
	 * time, milliseconds, and no zone, so values are read in the formatter's default time zone.
	 */
	public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	public final SQLiteDatabase database;

	public ShiftPeriodReader(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Maps the cursor's current row, which the caller has already positioned. id is read without a
	 * selection check because buildProjection always includes it. Every other column is read only
	 * when it is selected and not null in the row, otherwise the field stays null. The selection
	 * check matters because getColumnIndex gives -1 for a column the projection left out.
	 */
	public static DAOShiftPeriodImpl readPeriod(Cursor c, FieldSelection fieldSelection) {
		final String id = c.isNull(c.getColumnIndex("id")) ? null : c.getString(c.getColumnIndex("id"));
		final String idShift = FieldFilter.isSelected("idShift", fieldSelection) && !c.isNull(c.getColumnIndex("idShift")) ? c.getString(c.getColumnIndex("idShift")) : null;
		final Date startDate;
		if (FieldFilter.isSelected("startDate", fieldSelection) && !c.isNull(c.getColumnIndex("startDate"))) {
			final String startDateStr = c.getString(c.getColumnIndex("startDate"));
			Date date;
			try {
				// Text that does not match the pattern yields a null date instead of failing the
				// whole row.
				date = dateFormat.parse(startDateStr);
			} catch (ParseException ex) {
				date = null;
			}
			startDate = date;
		} else {
			startDate = null;
		}
		final Date endDate;
		if (FieldFilter.isSelected("endDate", fieldSelection) && !c.isNull(c.getColumnIndex("endDate"))) {
			final String endDateStr = c.getString(c.getColumnIndex("endDate"));
			Date date;
			try {
				date = dateFormat.parse(endDateStr);
			} catch (ParseException ex) {
				date = null;
			}
			endDate = date;
		} else {
			endDate = null;
		}
		final Long clock = FieldFilter.isSelected("clock", fieldSelection) && !c.isNull(c.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(c, "clock") : null;
		final Date lastUpdate;
		if (FieldFilter.isSelected("lastUpdate", fieldSelection) && !c.isNull(c.getColumnIndex("lastUpdate"))) {
			// The long that readScaledLong returns for factor 1000 is used as epoch milliseconds
			// by the Date constructor.
			lastUpdate = new Date(DatabaseHelpers.readScaledLong(c, "lastUpdate", 1000L));
		} else {
			lastUpdate = null;
		}
		final Boolean live;
		// live is stored as an integer: any non-zero value maps to true and 0 maps to false.
		live = FieldFilter.isSelected("live", fieldSelection) && !c.isNull(c.getColumnIndex("live")) ? Boolean.valueOf(c.getInt(c.getColumnIndex("live")) != 0) : null;
		// clock, lastUpdate and live go through the constructor; the other fields are assigned
		// directly after it.
		final DAOShiftPeriodImpl obj = new DAOShiftPeriodImpl(clock, lastUpdate, live);
		obj.id = id;
		obj.idShift = idShift;
		obj.startDate = startDate;
		obj.endDate = endDate;
		return obj;
	}

	/**
	 * The list always starts with the id column, and each other column is appended only when
	 * selected, in a fixed order. Names are prefixed with the table and quoted; for example,
	 * selecting only endDate gives shift_period."id" and shift_period."endDate".
	 */
	public final String[] buildProjection(FieldSelection fieldSelection) {
		LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("shift_period.\"id\"");
		if (FieldFilter.isSelected("idShift", fieldSelection)) {
			columns.add("shift_period.\"idShift\"");
		}
		if (FieldFilter.isSelected("startDate", fieldSelection)) {
			columns.add("shift_period.\"startDate\"");
		}
		if (FieldFilter.isSelected("endDate", fieldSelection)) {
			columns.add("shift_period.\"endDate\"");
		}
		if (FieldFilter.isSelected("clock", fieldSelection)) {
			columns.add("shift_period.\"clock\"");
		}
		if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
			columns.add("shift_period.\"lastUpdate\"");
		}
		if (FieldFilter.isSelected("live", fieldSelection)) {
			columns.add("shift_period.\"live\"");
		}
		return columns.toArray(new String[columns.size()]);
	}

	/**
	 * Keys are joined in the order the SortOrder's keySet yields them, as quoted shift_period
	 * columns separated by commas. A key whose value is the Integer -1 gets DESC; any other value
	 * keeps the default ascending order. A null or empty SortOrder returns the empty string.
	 * Example: startDate→-1 then id→1 gives shift_period."startDate" DESC, shift_period."id".
	 */
	public final String buildOrderBy(SortOrder sortOrder) {
		String orderBy = "";
		if (sortOrder != null) {
			if (sortOrder.size() > 0) {
				boolean first = true;
				for (String columnName : sortOrder.keySet()) {
					if (!first) {
						orderBy = StringUtils2.concat(orderBy, ", ");
					}
					orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "shift_period.\"", columnName, "\"");
					if (sortOrder.get(columnName) instanceof Integer && sortOrder.get(columnName).equals(-1)) {
						orderBy = StringUtils2.concat(orderBy, " DESC");
					}
					first = false;
				}
			}
		}
		return orderBy;
	}

	/**
	 * Returns the WHERE text as the NamedList name and the bound arguments as its items. Arguments
	 * are appended in the same order as their ? placeholders so they bind correctly. Each non-null
	 * filter field adds one condition, and the any flag puts AND between conditions. A null or
	 * empty filter leaves the text empty, so every row is selected. filters must be a Criteria or
	 * the casts throw.
	 */
	public final NamedList buildSelection(ShiftColumns filters) {
		LinkedList<String> selectionArgs = new LinkedList<>();
		String selection = "";
		boolean any = false;
		if ((filters != null) && !((Criteria) filters).isEmpty()) {
			if (((Criteria) filters).keys != null) {
				any = true;
				// A key array that is present but empty is written as 0=1, which matches no row.
				if (((Criteria) filters).keys.length == 0) {
					selection = "0=1";
				} else {
					selection = "shift_period.\"id\" IN (";
					// The update step passes the current key and selectionArgs to
					// addArgumentAndAdvance and uses its return value as the next index. One ? is
					// written per key, so two keys give shift_period."id" IN (?,?).
					for (int i = 0; i < ((Criteria) filters).keys.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((Criteria) filters).keys[i], selectionArgs, i, 1)) {
						if (i > 0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
			}
			// values filter on idShift using the same placeholder scheme as keys.
			if (((Criteria) filters).values != null) {
				if (any) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				any = true;
				if (((Criteria) filters).values.length == 0) {
					selection = StringUtils2.concat(selection, "0=1");
				} else {
					selection = StringUtils2.concat(selection, "shift_period.\"idShift\" IN (");
					for (int i = 0; i < ((Criteria) filters).values.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((Criteria) filters).values[i], selectionArgs, i, 1)) {
						if (i > 0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
			}
			// Each clock bound compares shift_period."clock" with the operator written here and
			// binds its value as text through String.valueOf.
			if (((Criteria) filters).createdFrom != null) {
				if (any) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				any = true;
				selection = StringUtils2.concat(selection, "shift_period.\"clock\" > ?");
				selectionArgs.add(String.valueOf(((Criteria) filters).createdFrom));
			}
			if (((Criteria) filters).createdTo != null) {
				if (any) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				any = true;
				selection = StringUtils2.concat(selection, "shift_period.\"clock\" > ?");
				selectionArgs.add(String.valueOf(((Criteria) filters).createdTo));
			}
			if (((Criteria) filters).updatedFrom != null) {
				if (any) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				any = true;
				selection = StringUtils2.concat(selection, "shift_period.\"clock\" <= ?");
				selectionArgs.add(String.valueOf(((Criteria) filters).updatedFrom));
			}
			if (((Criteria) filters).updatedTo != null) {
				if (any) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				any = true;
				selection = StringUtils2.concat(selection, "shift_period.\"clock\" = ?");
				selectionArgs.add(String.valueOf(((Criteria) filters).updatedTo));
			}
			if (((Criteria) filters).active != null) {
				if (any) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				any = true;
				selection = StringUtils2.concat(selection, "shift_period.\"live\" = ?");
				androidx.collection.MixedOutlines.addBooleanArgument(((Criteria) filters).active, selectionArgs);
			}
		}
		return new NamedList(selection, selectionArgs);
	}

	/**
	 * Failures while reading rows are wrapped in AppException. Errors thrown by the database query
	 * call itself pass through unwrapped. The finally block closes the cursor on every path.
	 */
	public final QueryResult query(FieldSelection selection, SortOrder sortOrder, Criteria filters) throws AppException {
		System.currentTimeMillis();
		Cursor c = null;
		try {
			Integer start = 0;
			final String[] projection = buildProjection(selection);
			NamedList where = buildSelection(filters);
			final String whereClause = where.name;
			final String[] whereArgs = where.items.toArray(new String[where.items.size()]);
			final String finalOrderBy = buildOrderBy(sortOrder);
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Arrays.toString(projection);
			}
			c = this.database.query("shift_period", projection, whereClause, whereArgs, null, null, finalOrderBy);
			// getCount is the size of the whole result; it sets the list capacity and is reported
			// as the total.
			final Integer totalCount = c.getCount();
			c.moveToFirst();
			ArrayList<DAOShiftPeriodImpl> listToReturn = new ArrayList<>(totalCount);
			QueryResult result;
			try {
				// start is 0, so every row is kept. The loop ends at the cursor's end or once the
				// list holds totalCount rows.
				for (int index = 0; !c.isAfterLast() && (listToReturn.size() < totalCount); index++) {
					if (index >= start) {
						listToReturn.add(readPeriod(c, selection));
					}
					c.moveToNext();
				}
				c.close();
				result = new QueryResult(totalCount, listToReturn);
			} catch (Throwable ex) {
				throw new AppException(ex);
			}
			return result;
		} finally {
			if (c != null) {
				c.close();
			}
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}
}
