package app.database2;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Span;
import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOSharedBillReasonImpl;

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
 * Retrieve and query shared bill reasons
 *
 */

public final class SharedBillReasonReader {

	public static final String TAG = "SQLITE_RETRIEVE";

	public final SQLiteDatabase database;

	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	public SharedBillReasonReader(SQLiteDatabase database) {

		super();

		this.database = database;
	}

	/**
	 * Read a shared bill reason
	 *
	 * @param cursor the cursor
	 * @param fieldSelection the field selection
	 * @return the shared bill reason
	 */
	public static DAOSharedBillReasonImpl readSharedBillReason(Cursor cursor, FieldSelection fieldSelection) {

		// The id is read whatever the selection says, so the cursor must carry an id column.
		// Unselected fields come back null, the same as a stored NULL. The 1000 factor for
		// lastUpdate matches the division by 1000 in SharedBillReasonUpdater. live reads true for
		// any nonzero integer.
		return new DAOSharedBillReasonImpl(
				cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id")),
				FieldFilter.isSelected("description", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("description")) ? cursor.getString(cursor.getColumnIndex("description")) : null,
				FieldFilter.isSelected("localizedDescription", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("localizedDescription")) ? cursor.getString(cursor.getColumnIndex("localizedDescription")) : null,
				FieldFilter.isSelected("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null,
				FieldFilter.isSelected("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null,
				FieldFilter.isSelected("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live")) ? Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("live")) != 0) : null
		);
	}

	/**
	 * Compute projection
	 *
	 * @param fieldSelection the field selection
	 * @return the projection
	 */

	public String[] projection(FieldSelection fieldSelection) {

		// readSharedBillReason reads id unconditionally, so the id column must stay in the
		// projection.
		LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("shared_bill_reason.\"id\"");

		// Each optional column here must match a FieldFilter check in readSharedBillReason, or a
		// selected field is read from a column the query never fetched.
		if (FieldFilter.isSelected("description", fieldSelection)) {
			columns.add("shared_bill_reason.\"description\"");
		}

		if (FieldFilter.isSelected("localizedDescription", fieldSelection)) {
			columns.add("shared_bill_reason.\"localizedDescription\"");
		}

		if (FieldFilter.isSelected("clock", fieldSelection)) {
			columns.add("shared_bill_reason.\"clock\"");
		}

		if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
			columns.add("shared_bill_reason.\"lastUpdate\"");
		}

		if (FieldFilter.isSelected("live", fieldSelection)) {
			columns.add("shared_bill_reason.\"live\"");
		}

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

		// A null or empty order gives an empty string, so the database's own row order applies.
		if ((order != null) && (order.size() > 0)) {

			boolean first = true;
			// Key set iteration order decides the sort priority.
			for (String column : order.keySet()) {

				if (!first) {
					orderBy = StringUtils2.concat(orderBy, ", ");
				}

				orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "shared_bill_reason.\"", column, "\"");

				// Test for descending
				if (order.get(column) instanceof Integer) {
					// Only an Integer -1 selects DESC; a Long -1 or any other value stays
					// ascending.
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
	public NamedList buildSelection(Span selectionFilter) {

		String filter = "";

		LinkedList<String> filterArgs = new LinkedList<>();

		if (selectionFilter != null) {

			// Span carries the filter: names holds the descriptions, minDate, maxDate, minId and
			// maxId the four clock bounds, and deleted the live flag.
			Span keys = selectionFilter;

			if (!keys.isEmpty()) {

				boolean continued = false;

				// Filter on ids?
				if (keys.ids != null) {

					if (keys.ids.length == 0) {
						// An empty id array matches nothing, and because terms are ANDed it
						// empties the whole result.
						filter = "0=1";
					}
					else {

						// This is assigned rather than appended because ids is always the first
						// term.
						filter = "shared_bill_reason.\"id\" IN (";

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

				// Filter on descriptions?
				if (keys.names != null) {

					if (continued) {
						filter = StringUtils2.concat(filter, " AND ");
					}

					// An empty description array matches nothing, whatever the other terms are.
					if (keys.names.length == 0) {
						filter = StringUtils2.concat(filter, "0=1");
					}
					else {

						filter = StringUtils2.concat(filter, "shared_bill_reason.\"description\" IN (");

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

					filter = StringUtils2.concat(filter, "shared_bill_reason.\"clock\" > ?");
					filterArgs.add(String.valueOf(keys.minDate));

					continued = true;
				}

				// Filter on clock greater than?
				if (keys.maxDate != null) {

					if (continued) {
						filter = StringUtils2.concat(filter, " AND ");
					}

					// This is the same strict bound as minClock; with both set, the larger value
					// decides.
					filter = StringUtils2.concat(filter, "shared_bill_reason.\"clock\" > ?");
					filterArgs.add(String.valueOf(keys.maxDate));

					continued = true;
				}

				// Filter on clock up to?
				if (keys.minId != null) {

					if (continued) {
						filter = StringUtils2.concat(filter, " AND ");
					}

					filter = StringUtils2.concat(filter, "shared_bill_reason.\"clock\" <= ?");
					filterArgs.add(String.valueOf(keys.minId));

					continued = true;
				}

				// Filter on exact clock?
				if (keys.maxId != null) {

					if (continued) {
						filter = StringUtils2.concat(filter, " AND ");
					}

					filter = StringUtils2.concat(filter, "shared_bill_reason.\"clock\" = ?");
					filterArgs.add(String.valueOf(keys.maxId));

					continued = true;
				}

				// Filter on live?
				if (keys.deleted != null) {

					if (continued) {
						filter = StringUtils2.concat(filter, " AND ");
					}

					filter = StringUtils2.concat(filter, "shared_bill_reason.\"live\" = ?");
					// This last term does not set continued, so a term added after it must set
					// continued and add its own AND.
					androidx.collection.MixedOutlines.addBooleanArgument(keys.deleted, filterArgs);
				}
			}
		}

		// With no filter, or an empty one, the selection is an empty string and every row is
		// returned.
		return new NamedList(filter, filterArgs);
	}

	/**
	 * Query records
	 *
	 * @param fieldSelection the field selection
	 * @param order the sort order
	 * @param keys the keys or null
	 * @return the count and the list of shared bill reasons
	 * @throws AppException on underlying exceptions
	 */
	public QueryResult query(FieldSelection fieldSelection, SortOrder order, Span keys) throws AppException {

		System.currentTimeMillis();
		Cursor cursor = null;
		try {
			// Compute query
			String[] projection = projection(fieldSelection);
			NamedList parts = buildSelection(keys);
			String selection = parts.name;
			// Arguments bind in the same order their ? placeholders were appended.
			String[] selectionArgs = parts.items.toArray(new String[parts.items.size()]);
			String sortOrder = orderClause(order);

			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Arrays.toString(projection);
			}

			// Query table
			cursor = database.query("shared_bill_reason", projection, selection, selectionArgs, null, null, sortOrder);

			// The list is presized to this count, and the loop stops once it holds that many rows.
			final Integer count = cursor.getCount();

			// On an empty result the cursor ends up after the last row, so the loop body never
			// runs.
			cursor.moveToFirst();

			final ArrayList<DAOSharedBillReasonImpl> result = new ArrayList<>(count);

			try {

				int index = 0;
				// Rows before index first are skipped; with first at 0 every row is kept.
				int first = 0;

				while (!cursor.isAfterLast() && result.size() < count) {

					if (index >= first) {
						result.add(readSharedBillReason(cursor, fieldSelection));
					}

					index++;
					cursor.moveToNext();
				}

				cursor.close();
			}
			catch (Throwable ex) {
				// Only failures while reading rows are wrapped. An exception from database.query
				// propagates unchanged.
				throw new AppException(ex);
			}

			return new QueryResult(count, result);

		}
		finally {

			if (cursor != null) {
				// This runs on every exit path, including after the close inside the try block.
				cursor.close();
			}

			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}
}
