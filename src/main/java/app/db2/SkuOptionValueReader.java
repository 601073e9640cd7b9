/*
 * Reads rows of the sku_option_value table into DAOSkuOptionValueImpl objects. query builds three
 * pieces from its arguments: a column list from the FieldSelection, a parameterized condition from
 * a StatusFilter, and an ORDER BY string. It runs one SQLite query and converts each row with
 * cursorToSkuOptionValue. The converter and the projection must use the same FieldSelection,
 * because the converter reads only the columns the projection requested. The id column is always
 * requested and always read.
 */
package app.db2;

import app.criteria.SkuBindingColumns;
import app.criteria.impl.StatusFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAOSkuOptionValueImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class SkuOptionValueReader {

	/**
	 * Log tag that query checks before its debug and timing blocks.
	 */
	public static final String TAG = "SQLITE_RETRIEVE";

	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	public final SQLiteDatabase database;

	public SkuOptionValueReader(SQLiteDatabase database) {

		this.database = database;
	}

	/**
	 * Builds one entity from the cursor's current row without moving the cursor. A column that is
	 * NULL or not selected leaves its field null. If a selected column were missing from the
	 * cursor, getColumnIndex would return -1, which is why the projection must come from the same
	 * selection.
	 */
	public static DAOSkuOptionValueImpl cursorToSkuOptionValue(Cursor cursor, FieldSelection fieldSelection) {

		String _id = null;
		if (!cursor.isNull(cursor.getColumnIndex("id"))) {
			_id = cursor.getString(cursor.getColumnIndex("id"));
		}
		String _idOptionValueBinding = null;
		if (FieldFilter.isSelected("idOptionValueBinding", fieldSelection)) {
			if (!cursor.isNull(cursor.getColumnIndex("idOptionValueBinding"))) {
				_idOptionValueBinding = cursor.getString(cursor.getColumnIndex("idOptionValueBinding"));
			}
		}
		String _idSku = null;
		if (FieldFilter.isSelected("idSku", fieldSelection)) {
			if (!cursor.isNull(cursor.getColumnIndex("idSku"))) {
				_idSku = cursor.getString(cursor.getColumnIndex("idSku"));
			}
		}
		Long _clock = null;
		if (FieldFilter.isSelected("clock", fieldSelection)) {
			if (!cursor.isNull(cursor.getColumnIndex("clock"))) {
				_clock = cursor.getLong(cursor.getColumnIndex("clock"));
			}
		}
		Date _lastUpdate = null;
		if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
			if (!cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
				// Passes a scale of 1000 to readScaledLong and uses the result directly as Date
				// milliseconds.
				long scaledLong = DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000);
				_lastUpdate = new Date(scaledLong);
			}
		}
		Boolean _live = null;
		if (FieldFilter.isSelected("live", fieldSelection)) {
			if (!cursor.isNull(cursor.getColumnIndex("live"))) {
				// The flag is stored as an integer: any non-zero value reads as true and 0 reads
				// as false.
				int booleanInt = cursor.getInt(cursor.getColumnIndex("live"));
				_live = Boolean.valueOf(booleanInt != 0);
			}
		}
		// clock, lastUpdate and live go through the constructor; the three id fields are assigned
		// afterwards.
		DAOSkuOptionValueImpl skuOptionValue = new DAOSkuOptionValueImpl(_clock, _lastUpdate, _live);
		skuOptionValue.id = _id;
		skuOptionValue.idOptionValueBinding = _idOptionValueBinding;
		skuOptionValue.idSku = _idSku;
		return skuOptionValue;
	}

	public final String[] getProjection(FieldSelection fieldSelection) {

		LinkedList<String> fields;
		// The id column always comes first and is always present, whatever the selection says,
		// matching the converter's unconditional read of id.
		fields = androidx.compose.animation.ColumnListHelpers.listOfColumn("sku_option_value.\"id\"");
		if (FieldFilter.isSelected("idOptionValueBinding", fieldSelection)) fields.add("sku_option_value.\"idOptionValueBinding\"");
		if (FieldFilter.isSelected("idSku", fieldSelection)) fields.add("sku_option_value.\"idSku\"");
		if (FieldFilter.isSelected("clock", fieldSelection)) fields.add("sku_option_value.\"clock\"");
		if (FieldFilter.isSelected("lastUpdate", fieldSelection)) fields.add("sku_option_value.\"lastUpdate\"");
		if (FieldFilter.isSelected("live", fieldSelection)) fields.add("sku_option_value.\"live\"");
		return fields.toArray(new String[fields.size()]);
	}

	/**
	 * Joins the sort fields in the map's key order, each qualified with the table name. An Integer
	 * value of -1 sorts that field descending; any other value sorts ascending. For {position: 1,
	 * clock: -1} the result is sku_option_value."position", sku_option_value."clock" DESC. A null
	 * or empty order gives an empty string, so no ordering is applied.
	 */
	public final String buildOrderBy(SortOrder sortOrder) {

		String orderByString = "";
		if (sortOrder != null && sortOrder.size() > 0) {
			boolean firstOrderBy = true;
			for (String field : sortOrder.keySet()) {
				if (firstOrderBy) {
					firstOrderBy = false;
				} else {
					orderByString = StringUtils2.concat(orderByString, ", ");
				}
				orderByString = android.support.v4.media.StringConcatHelpers.concat(orderByString, "sku_option_value.\"", field, "\"");
				// -1 marks a descending sort
				if ((sortOrder.get(field) instanceof Integer) && ((Integer) sortOrder.get(field)).equals(-1)) orderByString = StringUtils2.concat(orderByString, " DESC");
			}
		}
		return orderByString;
	}

	/**
	 * Follows the same clause shape as the category writer: each non-null filter field adds one
	 * AND term with its arguments appended in placeholder order, an empty array adds 0=1, and a
	 * null or empty filter gives an empty clause. Here names test idSku and tags test
	 * idOptionValueBinding.
	 */
	public final NamedList buildWhereClause(SkuBindingColumns criteria) {

		boolean isWhereClauseConditionsPresent = false;
		String namedString = "";
		LinkedList<String> argsToUse = new LinkedList<String>();
		StatusFilter filter = (StatusFilter) criteria;
		if (filter != null && !filter.isEmpty()) {
			if (filter.ids != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				if (filter.ids.length == 0) {
					namedString = StringUtils2.concat(namedString, "0=1");
				} else {
					namedString = StringUtils2.concat(namedString, "sku_option_value.\"id\" IN (");
					for (int index = 0; index < filter.ids.length; index++) {
						if (index > 0) namedString = StringUtils2.concat(namedString, ",");
						namedString = StringUtils2.concat(namedString, "?");
						argsToUse.add(filter.ids[index]);
					}
					namedString = StringUtils2.concat(namedString, ")");
				}
				isWhereClauseConditionsPresent = true;
			}
			if (filter.names != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				if (filter.names.length == 0) {
					namedString = StringUtils2.concat(namedString, "0=1");
				} else {
					namedString = StringUtils2.concat(namedString, "sku_option_value.\"idSku\" IN (");
					for (int index = 0; index < filter.names.length; index++) {
						if (index > 0) namedString = StringUtils2.concat(namedString, ",");
						namedString = StringUtils2.concat(namedString, "?");
						argsToUse.add(filter.names[index]);
					}
					namedString = StringUtils2.concat(namedString, ")");
				}
				isWhereClauseConditionsPresent = true;
			}
			if (filter.tags != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				if (filter.tags.length == 0) {
					namedString = StringUtils2.concat(namedString, "0=1");
				} else {
					namedString = StringUtils2.concat(namedString, "sku_option_value.\"idOptionValueBinding\" IN (");
					for (int index = 0; index < filter.tags.length; index++) {
						if (index > 0) namedString = StringUtils2.concat(namedString, ",");
						namedString = StringUtils2.concat(namedString, "?");
						argsToUse.add(filter.tags[index]);
					}
					namedString = StringUtils2.concat(namedString, ")");
				}
				isWhereClauseConditionsPresent = true;
			}
			// active adds a condition only when it is true; false and null both add nothing. The
			// term has no placeholder, so no argument is appended.
			if (filter.active != null && filter.active.booleanValue()) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "sku_option_value.\"clock\" IS NULL");
				isWhereClauseConditionsPresent = true;
			}
			if (filter.since != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "sku_option_value.\"clock\" = ?");
				argsToUse.add(String.valueOf(filter.since));
				isWhereClauseConditionsPresent = true;
			}
			if (filter.until != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "sku_option_value.\"clock\" > ?");
				argsToUse.add(String.valueOf(filter.until));
				isWhereClauseConditionsPresent = true;
			}
		}
		return new NamedList(namedString, argsToUse);
	}

	public final QueryResult query(FieldSelection fieldSelection, SortOrder sortOrder, StatusFilter filter) throws AppException {

		long startedAt = System.currentTimeMillis();
		Cursor cursorToUse = null;
		try {
			// offset stays 0, so the loop keeps every row starting from the first.
			Integer totalSize; Integer offset = 0; int currentIndex = 0;
			String[] projection;
			projection = getProjection(fieldSelection);
			NamedList namedList = buildWhereClause(filter);
			String selection = namedList.name;
			final String[] selectionArgs = namedList.items.toArray(new String[namedList.items.size()]);
			String sortOrderString = buildOrderBy(sortOrder);
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Arrays.toString(projection);
			}
			// A failure in this query call is not caught by the inner handler below, so it
			// propagates unwrapped.
			cursorToUse = database.query("sku_option_value", projection, selection, selectionArgs, null, null, sortOrderString);
			// getCount gives the full number of matching rows. It is used as the reported total,
			// as the list capacity and as the loop limit.
			totalSize = cursorToUse.getCount();
			cursorToUse.moveToFirst();
			final ArrayList skuOptionValues = new ArrayList(totalSize);
			try {
				// Stops at the end of the cursor or once totalSize entities have been collected,
				// whichever comes first.
				while (!cursorToUse.isAfterLast() && (skuOptionValues.size() < totalSize)) {
					if (currentIndex >= offset) {
						skuOptionValues.add(cursorToSkuOptionValue(cursorToUse, fieldSelection));
					}
					currentIndex++;
					cursorToUse.moveToNext();
				}
				cursorToUse.close();
				return new QueryResult(totalSize, skuOptionValues);
			} catch (Throwable _e) {
				throw new AppException(_e);
			}
		} finally {
			// Closes the cursor on every exit path, including when conversion fails.
			if (cursorToUse != null) cursorToUse.close();
			if (Log.isLoggable(TAG, Log.INFO)) {
				long timeSpent = System.currentTimeMillis() - startedAt;
			}
		}
	}
}
