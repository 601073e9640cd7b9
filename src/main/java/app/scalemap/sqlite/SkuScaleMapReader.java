/*
 * Reads rows of the sku_scale_map table into DAOSkuScaleMapImpl objects. query builds a column
 * projection from a FieldSelection, a WHERE clause with positional arguments from
 * SkuScaleMapQueryKeys, and an ORDER BY from a SortOrder, then runs them and maps each cursor row
 * through fromCursor. The same FieldSelection has to reach both buildProjection and fromCursor,
 * because fromCursor reads only the columns the projection asked for, plus id, which both always
 * include.
 */
package app.scalemap.sqlite;

import app.util.DatabaseHelpers;
import app.util.SqlUtils;
import app.selection.FieldFilter;
import app.query.keys.ValueQueryKeys;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.dao.AppException;
import app.dao.NamedList;
import scalequery.SkuScaleMapQueryKeys;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.scale.entity.impl.DAOSkuScaleMapImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class SkuScaleMapReader {
	public static final String TAG = "SQLITE_RETRIEVE";
	private final static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	public final SQLiteDatabase database;
	public SkuScaleMapReader(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Maps the cursor's current row without moving the cursor; a column that was not selected and
	 * a column that is NULL both leave the field null, so a null field cannot tell the two apart.
	 */
	public final static DAOSkuScaleMapImpl fromCursor(final Cursor cursor, FieldSelection fieldSelection) {
		final DAOSkuScaleMapImpl skuScaleMap;

		String id = null;
		// id is read whatever the selection, matching buildProjection, which always projects it.
		if(!cursor.isNull(cursor.getColumnIndex("id")))
			id = cursor.getString(cursor.getColumnIndex("id"));

		String idSku = null;
		// Each field check here mirrors the one in buildProjection, so a column is only looked up
		// when it was projected.
		if(FieldFilter.includes("idSku", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idSku")))
			idSku = cursor.getString(cursor.getColumnIndex("idSku"));

		String idScale = null;
		if(FieldFilter.includes("idScale", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idScale")))
			idScale = cursor.getString(cursor.getColumnIndex("idScale"));

		String value = null;
		if(FieldFilter.includes("value", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("value")))
			value = cursor.getString(cursor.getColumnIndex("value"));

		Long clock = null;
		if(FieldFilter.includes("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock"))) {
			clock = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");
		}

		Date lastUpdate = null;
		if(FieldFilter.includes("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
			// The column holds seconds, as the updater writes getTime() / 1000, and the helper
			// gets the factor 1000 to match the milliseconds that Date expects.
			long timeInSeconds = DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L);
			lastUpdate = new Date(timeInSeconds);
		}

		Boolean live = null;
		if(FieldFilter.includes("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live"))) {
			// live is stored as an integer; any non-zero value reads as true.
			live = cursor.getInt(cursor.getColumnIndex("live")) != 0;
		}

		// clock, lastUpdate and live go through the constructor, while the four string fields are
		// assigned directly afterwards.
		skuScaleMap = new DAOSkuScaleMapImpl(clock, lastUpdate, live);

		skuScaleMap.id = id;
		skuScaleMap.idSku = idSku;
		skuScaleMap.idScale = idScale;
		skuScaleMap.value = value;

		return skuScaleMap;
	}

	public final String[] buildProjection(FieldSelection fieldSelection) {
		// id is always the first column, whatever the selection says.
		final LinkedList<String> params = androidx.compose.animation.ColumnListHelpers.listOfColumn("sku_scale_map.\"id\"");

		if(FieldFilter.includes("idSku", fieldSelection))
			params.add("sku_scale_map.\"idSku\"");

		if(FieldFilter.includes("idScale", fieldSelection))
			params.add("sku_scale_map.\"idScale\"");

		if(FieldFilter.includes("value", fieldSelection))
			params.add("sku_scale_map.\"value\"");

		if(FieldFilter.includes("clock", fieldSelection))
			params.add("sku_scale_map.\"clock\"");

		if(FieldFilter.includes("lastUpdate", fieldSelection))
			params.add("sku_scale_map.\"lastUpdate\"");

		if(FieldFilter.includes("live", fieldSelection))
			params.add("sku_scale_map.\"live\"");

		return params.toArray(new String[params.size()]);
	}

	/**
	 * Builds the clause from the keys in the order SortOrder iterates them. For example, {value:
	 * -1, clock: 1} gives sku_scale_map."value" DESC, sku_scale_map."clock". A null or empty
	 * SortOrder gives an empty string.
	 */
	public final String buildOrderBy(SortOrder sortOrder) {
		String orderBy = "";

		boolean first = true;
		if (sortOrder != null && sortOrder.size() > 0) {

			for (String field : sortOrder.keySet()) {
				if (!first)
					orderBy = SqlUtils.concat(orderBy, ", ");
				orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "sku_scale_map.\"", field, "\"");
				// -1 marks a descending field
				if(sortOrder.get(field) instanceof Integer)
				{
					// Only an Integer equal to -1 adds DESC; any other value leaves the field in
					// SQL's default ascending order.
					if(sortOrder.get(field).equals(-1))
						orderBy = SqlUtils.concat(orderBy, " DESC");

				}

				first = false;

			}
		}

		return orderBy;
	}

	/**
	 * Each non-null key adds one condition, joined with AND, and pushes its arguments in the same
	 * order as its placeholders. For example, ids {"a","b"} with idScale "s" gives
	 * sku_scale_map."id" IN (?,?) AND sku_scale_map."idScale" = ? with arguments [a, b, s]. Null
	 * or empty keys give an empty selection and no arguments.
	 */
	public final NamedList buildSelection(ValueQueryKeys queryKeys) {
		final LinkedList<String> parameters = new LinkedList<String>();
		String selection = "";

		if (queryKeys != null) {
			// The cast throws ClassCastException for any other ValueQueryKeys type.
			final SkuScaleMapQueryKeys keys = (SkuScaleMapQueryKeys) queryKeys;
			if (!keys.isEmpty()) {
				boolean first = true;


				if (keys.ids != null) {

					// an empty list matches no rows
					if (keys.ids.length == 0)
						selection = "0=1";
					else {
						selection = "sku_scale_map.\"id\" IN (";
						// each step adds the key to the parameters and returns the next index
						for (int i = 0; i < keys.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(keys.ids[i], parameters, i, 1)) {
							if (i > 0)
								selection = SqlUtils.concat(selection, ",");
							selection = SqlUtils.concat(selection, "?");
						}
						selection = SqlUtils.concat(selection, ")");
					}
					// first is cleared even when the clause is 0=1, so the next condition is still
					// preceded by AND.
					first = false;
				}


				if (keys.idScale != null) {
					if (!first)
						selection = SqlUtils.concat(selection, " AND ");
					selection = SqlUtils.concat(selection, "sku_scale_map.\"idScale\" = ?");
					parameters.add(String.valueOf(keys.idScale));
					first = false;
				}


				if (keys.idSkus != null) {
					if (!first)
						selection = SqlUtils.concat(selection, " AND ");

					// An empty idSkus array appends the always-false 0=1, which makes the whole
					// AND chain match nothing.
					if (keys.idSkus.length == 0)
						selection = SqlUtils.concat(selection, "0=1");
					else {
						selection = SqlUtils.concat(selection, "sku_scale_map.\"idSku\" IN (");
						for (int i = 0; i < keys.idSkus.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(keys.idSkus[i], parameters, i, 1)) {
							if (i > 0)
								selection = SqlUtils.concat(selection, ",");
							selection = SqlUtils.concat(selection, "?");
						}
						selection = SqlUtils.concat(selection, ")");
					}
					first = false;
				}


				if (keys.value != null) {
					if (!first)
						selection = SqlUtils.concat(selection, " AND ");
					selection = SqlUtils.concat(selection, "sku_scale_map.\"value\" = ?");
					parameters.add(String.valueOf(keys.value));
					first = false;
				}


				if (keys.values != null) {
					if (!first)
						selection = SqlUtils.concat(selection, " AND ");

					if (keys.values.length == 0)
						selection = SqlUtils.concat(selection, "0=1");
					else {
						selection = SqlUtils.concat(selection, "sku_scale_map.\"value\" IN (");
						for (int i = 0; i < keys.values.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(keys.values[i], parameters, i, 1)) {
							if (i > 0)
								selection = SqlUtils.concat(selection, ",");
							selection = SqlUtils.concat(selection, "?");
						}
						selection = SqlUtils.concat(selection, ")");
					}
					first = false;
				}


				if (keys.clockAfter != null) {
					if (!first)
						selection = SqlUtils.concat(selection, " AND ");
					selection = SqlUtils.concat(selection, "sku_scale_map.\"clock\" > ?");
					parameters.add(String.valueOf(keys.clockAfter));
					first = false;
				}


				if (keys.live != null) {
					if (!first)
						selection = SqlUtils.concat(selection, " AND ");
					selection = SqlUtils.concat(selection, "sku_scale_map.\"live\" = ?");
					MixedOutlines.addBooleanArgument(keys.live, parameters);
					first = false;
				}

				// fromClock is exclusive and toClock inclusive, so fromClock 10 with toClock 20
				// matches clocks 11 through 20.
				if (keys.fromClock != null) {
					if (!first)
						selection = SqlUtils.concat(selection, " AND ");
					selection = SqlUtils.concat(selection, "sku_scale_map.\"clock\" > ?");
					parameters.add(String.valueOf(keys.fromClock));
					first = false;
				}

				if (keys.toClock != null) {
					if (!first)
						selection = SqlUtils.concat(selection, " AND ");
					selection = SqlUtils.concat(selection, "sku_scale_map.\"clock\" <= ?");
					parameters.add(String.valueOf(keys.toClock));
					first = false;
				}

				// atClock is an exact match and is ANDed with any range conditions above it.
				if (keys.atClock != null) {
					if (!first)
						selection = SqlUtils.concat(selection, " AND ");
					selection = SqlUtils.concat(selection, "sku_scale_map.\"clock\" = ?");
					parameters.add(String.valueOf(keys.atClock));
					first = false;
				}

			}
		}

		return new NamedList(selection, parameters);
	}


/**
 * Runs one query and returns the total matched row count together with the mapped rows. A failure
 * inside database.query escapes unwrapped, because only the mapping loop sits inside the try that
 * converts errors to AppException.
 */
public QueryResult query(FieldSelection fieldSelection, 
		SortOrder sortOrder, SkuScaleMapQueryKeys queryKeys) throws AppException {
	final long t1 = System.currentTimeMillis();
	Cursor cursor = null;
	try {	
		// With offset 0 every row is kept; rows below the offset would be skipped but still
		// counted in rowCount.
		Integer offset = 0;
		final String[] projection = buildProjection(fieldSelection);
		final NamedList params = buildSelection(queryKeys);
		final String selection = params.name;
		final LinkedList<String> parameters = params.items;
		final String[] selectionArgs = parameters.toArray(new String[parameters.size()]);
		final String orderBy = buildOrderBy(sortOrder);
		if(Log.isLoggable(TAG, Log.DEBUG))
		{
			Arrays.toString(projection);
		}
		final Integer rowCount;
		final List<DAOSkuScaleMapImpl> result;
		
		cursor = database.query("sku_scale_map", projection, selection, 
			selectionArgs, null, null, orderBy);
		// rowCount is the full number of matched rows and becomes the count in the QueryResult.
		rowCount = cursor.getCount();
		// On an empty result isAfterLast is already true, so the loop does not run and an empty
		// list is returned.
		cursor.moveToFirst();

		result = new ArrayList<DAOSkuScaleMapImpl>(rowCount);
		try {
			int n = 0;
			// The loop stops at the cursor's end or once rowCount rows have been collected,
			// whichever comes first.
			while (!cursor.isAfterLast() && result.size() < rowCount) {
				if (n >= offset)
					result.add(fromCursor(cursor, fieldSelection));
				n++;
				cursor.moveToNext();
			}
			cursor.close();
			return new QueryResult(rowCount, result);
		} catch (Throwable e) {
			throw new AppException(e);
		}
	} finally {
		// Runs on every path, so the cursor is closed even when query or the mapping throws.
		if (cursor != null)
			cursor.close();
		if(Log.isLoggable(TAG, Log.INFO))
		{
			final long t2 = System.currentTimeMillis();
						}
	}
}
}
