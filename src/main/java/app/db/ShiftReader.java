/*
 * Reads rows of the shift table into DAOShiftImpl objects. query chains buildProjection,
 * buildWhereClause and buildOrderBy, sends the pieces to SQLiteDatabase.query, and maps each row
 * through readShift into a QueryResult together with the row count. The projection always holds
 * the id column and adds each other column only when the FieldSelection selects it. readShift
 * checks the same selection before touching a column, so both calls must receive the same
 * FieldSelection. Filter values are never written into the SQL text; each becomes a ? placeholder
 * with a bound argument.
 */
package app.db;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import app.selection.FieldFilter;
import app.cursor.CategoryIdMapper;
import app.dao.AppException;
import app.dao.NamedList;
import app.value.ShiftFilterImpl;
import app.database.columns.RepetitionColumns;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import reservation.RepetitionType;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.reservation.entity.impl.DAOShiftImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class ShiftReader {
	public static final String TAG = "SQLITE_RETRIEVE";
	/**
	 * No constructor sets this field, so it must be assigned before query, which calls through it.
	 */
	public SQLiteDatabase database;

	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	/**
	 * Builds one DAOShiftImpl from the cursor's current row; positioning the cursor is the
	 * caller's job. id is read unconditionally because the projection always contains it. Every
	 * other field is filled only when it is selected and the column is not null, otherwise it
	 * stays null. The selection test comes first, so getColumnIndex is never asked for a column
	 * the projection left out.
	 */
	public static DAOShiftImpl readShift(Cursor c, FieldSelection fieldSelection) {
		final String id = c.isNull(c.getColumnIndex("id")) ? null : c.getString(c.getColumnIndex("id"));
		final String name = FieldFilter.isSelected("name", fieldSelection) && !c.isNull(c.getColumnIndex("name")) ? c.getString(c.getColumnIndex("name")) : null;
		// The stored text must exactly match a RepetitionType constant name; otherwise valueOf
		// throws IllegalArgumentException, which query wraps in AppException.
		final RepetitionType repetitionType = FieldFilter.isSelected("repetitionType", fieldSelection) && !c.isNull(c.getColumnIndex("repetitionType")) ? RepetitionType.valueOf(c.getString(c.getColumnIndex("repetitionType"))) : null;
		final String weeklyRepetition = FieldFilter.isSelected("weeklyRepetition", fieldSelection) && !c.isNull(c.getColumnIndex("weeklyRepetition")) ? c.getString(c.getColumnIndex("weeklyRepetition")) : null;
		// The integer columns are read by column name through CategoryIdMapper.getIntByColumn.
		final Integer start = FieldFilter.isSelected("start", fieldSelection) && !c.isNull(c.getColumnIndex("start")) ? CategoryIdMapper.getIntByColumn(c, "start") : null;
		final Integer duration = FieldFilter.isSelected("duration", fieldSelection) && !c.isNull(c.getColumnIndex("duration")) ? CategoryIdMapper.getIntByColumn(c, "duration") : null;
		final Integer reservationDefaultDuration = FieldFilter.isSelected("reservationDefaultDuration", fieldSelection) && !c.isNull(c.getColumnIndex("reservationDefaultDuration")) ? CategoryIdMapper.getIntByColumn(c, "reservationDefaultDuration") : null;
		final Integer timeslotDuration = FieldFilter.isSelected("timeslotDuration", fieldSelection) && !c.isNull(c.getColumnIndex("timeslotDuration")) ? CategoryIdMapper.getIntByColumn(c, "timeslotDuration") : null;
		final Integer capacity = FieldFilter.isSelected("capacity", fieldSelection) && !c.isNull(c.getColumnIndex("capacity")) ? CategoryIdMapper.getIntByColumn(c, "capacity") : null;
		final Long clock = FieldFilter.isSelected("clock", fieldSelection) && !c.isNull(c.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(c, "clock") : null;
		final Date lastUpdate;
		if (FieldFilter.isSelected("lastUpdate", fieldSelection) && !c.isNull(c.getColumnIndex("lastUpdate"))) {
			// The long that readScaledLong returns for factor 1000 becomes the Date's epoch
			// milliseconds.
			lastUpdate = new Date(DatabaseHelpers.readScaledLong(c, "lastUpdate", 1000L));
		} else {
			lastUpdate = null;
		}
		final Boolean live;
		// live is kept as an integer: non-zero reads as true and 0 as false.
		live = FieldFilter.isSelected("live", fieldSelection) && !c.isNull(c.getColumnIndex("live")) ? Boolean.valueOf(c.getInt(c.getColumnIndex("live")) != 0) : null;
		// clock, lastUpdate and live are passed to the constructor, and the remaining fields are
		// set directly afterwards.
		final DAOShiftImpl obj = new DAOShiftImpl(clock, lastUpdate, live);
		obj.id = id;
		obj.name = name;
		obj.repetitionType = repetitionType;
		obj.weeklyRepetition = weeklyRepetition;
		obj.start = start;
		obj.duration = duration;
		obj.reservationDefaultDuration = reservationDefaultDuration;
		obj.timeslotDuration = timeslotDuration;
		obj.capacity = capacity;
		return obj;
	}

	/**
	 * The result starts with shift."id" and appends each selected column in a fixed order, each
	 * name prefixed with the table and quoted. Selecting name and capacity, for example, yields
	 * shift."id", shift."name" and shift."capacity".
	 */
	public final String[] buildProjection(FieldSelection fieldSelection) {
		LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("shift.\"id\"");
		if (FieldFilter.isSelected("name", fieldSelection)) {
			columns.add("shift.\"name\"");
		}
		if (FieldFilter.isSelected("repetitionType", fieldSelection)) {
			columns.add("shift.\"repetitionType\"");
		}
		if (FieldFilter.isSelected("weeklyRepetition", fieldSelection)) {
			columns.add("shift.\"weeklyRepetition\"");
		}
		if (FieldFilter.isSelected("start", fieldSelection)) {
			columns.add("shift.\"start\"");
		}
		if (FieldFilter.isSelected("duration", fieldSelection)) {
			columns.add("shift.\"duration\"");
		}
		if (FieldFilter.isSelected("reservationDefaultDuration", fieldSelection)) {
			columns.add("shift.\"reservationDefaultDuration\"");
		}
		if (FieldFilter.isSelected("timeslotDuration", fieldSelection)) {
			columns.add("shift.\"timeslotDuration\"");
		}
		if (FieldFilter.isSelected("capacity", fieldSelection)) {
			columns.add("shift.\"capacity\"");
		}
		if (FieldFilter.isSelected("clock", fieldSelection)) {
			columns.add("shift.\"clock\"");
		}
		if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
			columns.add("shift.\"lastUpdate\"");
		}
		if (FieldFilter.isSelected("live", fieldSelection)) {
			columns.add("shift.\"live\"");
		}
		return columns.toArray(new String[columns.size()]);
	}

	/**
	 * Iterates the SortOrder keys in its keySet order and writes each as shift."key", separated by
	 * commas. Only an Integer value of -1 adds DESC; any other value sorts ascending. A null or
	 * empty SortOrder gives the empty string. Example: name→1 then start→-1 gives shift."name",
	 * shift."start" DESC.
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
					orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "shift.\"", columnName, "\"");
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
	 * Returns the WHERE text in the NamedList name and the bound arguments in its items, added in
	 * placeholder order so each ? binds to its own value. The any flag inserts AND before every
	 * condition after the first. A null or empty filter returns empty text and no arguments, so
	 * all rows match. filters must be a ShiftFilterImpl, or the casts throw ClassCastException.
	 */
	public final NamedList buildWhereClause(RepetitionColumns filters) {
		LinkedList<String> selectionArgs = new LinkedList<>();
		String selection = "";
		boolean any = false;
		if ((filters != null) && !((ShiftFilterImpl) filters).isEmpty()) {
			if (((ShiftFilterImpl) filters).ids != null) {
				any = true;
				// An ids array that is present but empty becomes 0=1, so the query returns
				// nothing. A null array adds no condition at all.
				if (((ShiftFilterImpl) filters).ids.length == 0) {
					selection = "0=1";
				} else {
					selection = "shift.\"id\" IN (";
					// The update step gives the current id and selectionArgs to
					// addArgumentAndAdvance and takes its return as the next index. One ? is
					// written per element, so three ids give shift."id" IN (?,?,?).
					for (int i = 0; i < ((ShiftFilterImpl) filters).ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((ShiftFilterImpl) filters).ids[i], selectionArgs, i, 1)) {
						if (i > 0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
			}
			// names and repetitionTypes follow the same IN-list scheme, including 0=1 for an empty
			// array.
			if (((ShiftFilterImpl) filters).names != null) {
				if (any) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				any = true;
				if (((ShiftFilterImpl) filters).names.length == 0) {
					selection = StringUtils2.concat(selection, "0=1");
				} else {
					selection = StringUtils2.concat(selection, "shift.\"name\" IN (");
					for (int i = 0; i < ((ShiftFilterImpl) filters).names.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((ShiftFilterImpl) filters).names[i], selectionArgs, i, 1)) {
						if (i > 0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
			}
			if (((ShiftFilterImpl) filters).repetitionTypes != null) {
				if (any) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				any = true;
				if (((ShiftFilterImpl) filters).repetitionTypes.length == 0) {
					selection = StringUtils2.concat(selection, "0=1");
				} else {
					selection = StringUtils2.concat(selection, "shift.\"repetitionType\" IN (");
					for (int i = 0; i < ((ShiftFilterImpl) filters).repetitionTypes.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((ShiftFilterImpl) filters).repetitionTypes[i], selectionArgs, i, 1)) {
						if (i > 0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
			}
			// The clock filters each add one comparison on shift."clock" with the operator written
			// here and bind their value as text via String.valueOf.
			if (((ShiftFilterImpl) filters).clockFrom != null) {
				if (any) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				any = true;
				selection = StringUtils2.concat(selection, "shift.\"clock\" > ?");
				selectionArgs.add(String.valueOf(((ShiftFilterImpl) filters).clockFrom));
			}
			if (((ShiftFilterImpl) filters).clockSince != null) {
				if (any) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				any = true;
				selection = StringUtils2.concat(selection, "shift.\"clock\" > ?");
				selectionArgs.add(String.valueOf(((ShiftFilterImpl) filters).clockSince));
			}
			if (((ShiftFilterImpl) filters).clockUntil != null) {
				if (any) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				any = true;
				selection = StringUtils2.concat(selection, "shift.\"clock\" <= ?");
				selectionArgs.add(String.valueOf(((ShiftFilterImpl) filters).clockUntil));
			}
			if (((ShiftFilterImpl) filters).clockEquals != null) {
				if (any) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				any = true;
				selection = StringUtils2.concat(selection, "shift.\"clock\" = ?");
				selectionArgs.add(String.valueOf(((ShiftFilterImpl) filters).clockEquals));
			}
			if (((ShiftFilterImpl) filters).live != null) {
				if (any) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				any = true;
				selection = StringUtils2.concat(selection, "shift.\"live\" = ?");
				// The boolean is converted into a bound argument by
				// MixedOutlines.addBooleanArgument.
				androidx.collection.MixedOutlines.addBooleanArgument(((ShiftFilterImpl) filters).live, selectionArgs);
			}
		}
		return new NamedList(selection, selectionArgs);
	}

	/**
	 * Any exception thrown while mapping rows becomes an AppException. Exceptions from the
	 * database query call itself propagate unchanged. The finally block always closes the cursor.
	 */
	public final QueryResult query(FieldSelection selection, SortOrder sortOrder, ShiftFilterImpl filters) throws AppException {
		System.currentTimeMillis();
		Cursor c = null;
		try {
			Integer start = 0;
			final String[] projection = buildProjection(selection);
			NamedList where = buildWhereClause(filters);
			final String whereClause = where.name;
			final String[] whereArgs = where.items.toArray(new String[where.items.size()]);
			final String finalOrderBy = buildOrderBy(sortOrder);
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Arrays.toString(projection);
			}
			c = this.database.query("shift", projection, whereClause, whereArgs, null, null, finalOrderBy);
			// The full result size sets the list capacity and is reported as the QueryResult
			// total.
			final Integer totalCount = c.getCount();
			c.moveToFirst();
			ArrayList<DAOShiftImpl> listToReturn = new ArrayList<>(totalCount);
			QueryResult result;
			try {
				// With start fixed at 0 every row is mapped. The loop stops at the cursor's end or
				// when the list reaches totalCount entries.
				for (int index = 0; !c.isAfterLast() && (listToReturn.size() < totalCount); index++) {
					if (index >= start) {
						listToReturn.add(readShift(c, selection));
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
