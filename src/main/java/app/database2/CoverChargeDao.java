/*
 * Reads rows of the cover_charge SQLite table into cover-charge entities. select gets the column
 * list from buildColumns, a parameterised filter from buildWhere and the sort from buildOrderBy,
 * passes all three to SQLiteDatabase.query, and then turns each cursor row into an entity with
 * mapRow. The same FieldSelection goes to buildColumns and to mapRow, so a field is read from the
 * cursor only when its column was requested. The id column is always requested and always read.
 * Failures while reading rows come back as AppException.
 */
package app.database2;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import app.selection.FieldFilter;
import app.filter.Criteria;
import app.dao.AppException;
import app.dao.NamedList;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOCoverChargeImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class CoverChargeDao {

	/**
	 * Log tag that select checks with Log.isLoggable.
	 */
	public static final String TAG = "SQLITE_RETRIEVE";

	/**
	 * Open handle that select queries; it is set once in the constructor.
	 */
	public final SQLiteDatabase database;

	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	public CoverChargeDao(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Map row.
	 *
	 * @param cursor the cursor
	 * @param fields the fields
	 * @return the DAO cover charge impl
	 */
	public static DAOCoverChargeImpl mapRow(Cursor cursor, final FieldSelection fields) {
		// Each argument reads its column only when the field is selected and the value is not
		// NULL, and passes null otherwise. Columns are found by name, so these names must match
		// the aliases from buildColumns. price is parsed from text into a BigDecimal. live is true
		// for any non-zero int. lastUpdate becomes a Date built from
		// DatabaseHelpers.readScaledLong with a factor of 1000L. The cursor must already sit on a
		// row.
		final DAOCoverChargeImpl item = new DAOCoverChargeImpl(
				cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id")),
				FieldFilter.isSelected("description", fields) && !cursor.isNull(cursor.getColumnIndex("description")) ? cursor.getString(cursor.getColumnIndex("description")) : null,
				FieldFilter.isSelected("price", fields) && !cursor.isNull(cursor.getColumnIndex("price")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("price"))) : null,
				FieldFilter.isSelected("idDepartment", fields) && !cursor.isNull(cursor.getColumnIndex("idDepartment")) ? cursor.getString(cursor.getColumnIndex("idDepartment")) : null,
				FieldFilter.isSelected("localizedDescription", fields) && !cursor.isNull(cursor.getColumnIndex("localizedDescription")) ? cursor.getString(cursor.getColumnIndex("localizedDescription")) : null,
				FieldFilter.isSelected("clock", fields) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null,
				FieldFilter.isSelected("lastUpdate", fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null,
				FieldFilter.isSelected("live", fields) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null
		);

		return item;
	}

	/**
	 * The id column is always first, and each selected field adds one table-qualified, quoted
	 * column in a fixed order. For example, a selection of price and live gives id, price, live.
	 */
	public final String[] buildColumns(final FieldSelection fields) {

		final LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn(
				"cover_charge.\"id\""
		);

		if (FieldFilter.isSelected("description", fields)) {
			// The stored column is descr, and the alias exposes it as description, which is the
			// name mapRow looks up.
			columns.add("cover_charge.\"descr\" AS \"description\"");
		}
		if (FieldFilter.isSelected("price", fields)) {
			columns.add("cover_charge.\"price\"");
		}
		if (FieldFilter.isSelected("idDepartment", fields)) {
			columns.add("cover_charge.\"idDepartment\"");
		}
		if (FieldFilter.isSelected("localizedDescription", fields)) {
			columns.add("cover_charge.\"localizedDescription\"");
		}
		if (FieldFilter.isSelected("clock", fields)) {
			columns.add("cover_charge.\"clock\"");
		}
		if (FieldFilter.isSelected("lastUpdate", fields)) {
			columns.add("cover_charge.\"lastUpdate\"");
		}
		if (FieldFilter.isSelected("live", fields)) {
			columns.add("cover_charge.\"live\"");
		}

		return columns.toArray(new String[columns.size()]);
	}

	/**
	 * Joins every key of the SortOrder, in the order the keys iterate, as a quoted cover_charge
	 * column, separated by commas. Example: {price: -1, id: 1} gives cover_charge."price" DESC,
	 * cover_charge."id". A null or empty order gives an empty string, which adds no ordering.
	 */
	public final String buildOrderBy(final SortOrder order) {
		String orderBy = "";

		if (order != null && order.size() > 0) {
			boolean first = true;
			for (final String name : order.keySet()) {
				if (!first) {
					orderBy = StringUtils2.concat(orderBy, ", ");
				}
				orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "cover_charge.\"", name, "\"");

				// Only an Integer -1 selects DESC. A Long or String -1 fails the instanceof test
				// and sorts ascending.
				if (order.get(name) instanceof Integer && order.get(name).equals(-1)) {
					orderBy = StringUtils2.concat(orderBy, " DESC");
				}
				first = false;
			}
		}

		return orderBy;
	}

	/**
	 * Builds the where.
	 *
	 * @param criteria the criteria
	 * @return the named list
	 */
	public final NamedList buildWhere(final Criteria criteria) {

		// The ? marks and filterParams are appended in the same order, so the blocks below must
		// stay in step with their parameters. Null or empty criteria give an empty clause and no
		// parameters, which matches every row.
		boolean firstPredicate = true;
		final LinkedList<String> filterParams = new LinkedList<String>();
		String whereClause = "";

		final Criteria keys = criteria;
		if (keys != null && !keys.isEmpty()) {

			// A non-null but empty keys array still yields a clause, 0=1, which no row matches. A
			// null array adds no id filter at all.
			if (keys.keys != null) {
				if (keys.keys.length == 0) {
					whereClause = "0=1"; // the user explicitly passed zero IDs
				} else {
					whereClause = "cover_charge.\"id\" IN ("; // the user passed one or more IDs
					// Each pass appends one ? to the text. The update step hands keys[k],
					// filterParams and k to addArgumentAndAdvance, and its return becomes the next
					// k. Three keys give cover_charge."id" IN (?,?,?) with three parameters.
					for (int k = 0; k < keys.keys.length; k = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(keys.keys[k], filterParams, k, 1)) {
						if (k > 0) {
							whereClause = StringUtils2.concat(whereClause, ",");
						}
						whereClause = StringUtils2.concat(whereClause, "?");
					}
					whereClause = StringUtils2.concat(whereClause, ")");
				}
				firstPredicate = false;
			}
			if (keys.values!= null) {
				if (!firstPredicate) {
					whereClause = StringUtils2.concat(whereClause, " AND ");
				}
				if (keys.values.length == 0) {
					whereClause = StringUtils2.concat(whereClause, "0=1"); // the user explicitly passed zero IDs
				} else {
					// Same IN-list pattern as the ids, applied to idDepartment and joined to
					// earlier predicates with AND.
					whereClause = StringUtils2.concat(whereClause, "cover_charge.\"idDepartment\" IN ("); // the user passed one or more IDs
					for (int k = 0; k < keys.values.length; k = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(keys.values[k], filterParams, k, 1)) {
						if (k > 0) {
							whereClause = StringUtils2.concat(whereClause, ",");
						}
						whereClause = StringUtils2.concat(whereClause, "?");
					}
					whereClause = StringUtils2.concat(whereClause, ")");
				}
				firstPredicate = false;
			}

			// Each of the following bound fields adds one predicate on the clock column and one
			// parameter, formatted with String.valueOf.
			if (keys.createdFrom != null) {
				if (!firstPredicate) {
					whereClause = StringUtils2.concat(whereClause, " AND ");
				}
				whereClause = StringUtils2.concat(whereClause, "cover_charge.\"clock\" > ?");

				filterParams.add(String.valueOf(keys.createdFrom));

				firstPredicate = false;
			}
			if (keys.createdTo != null) {
				if (!firstPredicate) {
					whereClause = StringUtils2.concat(whereClause, " AND ");
				}
				whereClause = StringUtils2.concat(whereClause, "cover_charge.\"clock\" > ?");

				filterParams.add(String.valueOf(keys.createdTo));

				firstPredicate = false;
			}
			if (keys.updatedFrom != null) {
				if (!firstPredicate) {
					whereClause = StringUtils2.concat(whereClause, " AND ");
				}
				whereClause = StringUtils2.concat(whereClause, "cover_charge.\"clock\" <= ?");

				filterParams.add(String.valueOf(keys.updatedFrom));

				firstPredicate = false;
			}
			if (keys.updatedTo != null) {
				if (!firstPredicate) {
					whereClause = StringUtils2.concat(whereClause, " AND ");
				}
				whereClause = StringUtils2.concat(whereClause, "cover_charge.\"clock\" = ?");

				filterParams.add(String.valueOf(keys.updatedTo));

				firstPredicate = false;
			}
			// active is the last predicate, so firstPredicate is not needed after it;
			// addBooleanArgument writes the flag into filterParams.
			if (keys.active != null) {
				if (!firstPredicate) {
					whereClause = StringUtils2.concat(whereClause, " AND ");
				}
				whereClause = StringUtils2.concat(whereClause, "cover_charge.\"live\" = ?");

				androidx.collection.MixedOutlines.addBooleanArgument(keys.active, filterParams);
			}
		}

		// The clause goes in name and the parameters in items, which is where select reads them
		// back.
		return new NamedList(whereClause, filterParams);
	}

	/**
	 * Returns the row count together with the mapped entities. No limit or offset is passed, so
	 * every matching row is loaded.
	 */
	public final QueryResult select(final FieldSelection fields, final SortOrder order, final Criteria keys) throws AppException {
		System.currentTimeMillis();

		Cursor cursor = null;
		try {
			final String[] selectionFields = buildColumns(fields);
			final NamedList where = buildWhere(keys);
			final String whereClause = where.name;
			final String[] filterParams = where.items.toArray(new String[where.items.size()]);

			final String orderByClause = buildOrderBy(order);

			if (Log.isLoggable(TAG, Log.DEBUG)){
				Arrays.toString(selectionFields);
			}
			cursor = database.query("cover_charge", selectionFields, whereClause, filterParams, null, null, orderByClause);

			// total is taken from getCount before any row is read and sizes the list. The loop
			// ends at total rows or at the end of the cursor, whichever comes first.
			final Integer total = cursor.getCount();
			cursor.moveToFirst();

			final ArrayList items = new ArrayList(total);
			int i = 0;
			final int from = 0 * 0;

			try {
				while (!cursor.isAfterLast() && items.size() < total) {
					// from is 0, so every row walked is kept; i counts the rows visited.
					if (i >= from) {
						items.add(mapRow(cursor, fields));
					}
					i++;
					cursor.moveToNext();
				}

				cursor.close();
				return new QueryResult(total, items);
			}catch(Throwable t){
				// Any Throwable raised while mapping, such as a price that BigDecimal cannot
				// parse, is wrapped in AppException.
				throw new AppException(t);
			}

		} finally {
			if (cursor != null) {
				// This close also runs when mapping throws, so the cursor is released on every
				// path once query has returned it.
				cursor.close();
			}
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}
}
