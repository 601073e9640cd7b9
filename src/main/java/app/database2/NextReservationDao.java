/*
 * Queries reservation data per table into a QueryResult. The FROM part comes from resolveTable,
 * and the columns are risto_table."id" and reservation_table."idReservation" when those fields are
 * selected. select builds the columns, the where clause from TableStartKeys and the ordering, runs
 * the query, and maps each cursor row with mapRow. The mutable database and tableName fields must
 * be set before select runs, because both the query and the ORDER BY read them.
 */
package app.database2;

import app.util.StringUtils2;
import app.selection.FieldFilter;
import app.keys3.TableStartKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.risto.entity.DAONextReservation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

public class NextReservationDao {

	public static final String TAG = "SQLITE_RETRIEVE";

	/**
	 * Not final and not set by any constructor here, so callers must assign it before select.
	 */
	public SQLiteDatabase database;
	/**
	 * Used both as the ORDER BY prefix and as the input to resolveTable.
	 */
	public String tableName;

	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	public DAONextReservation mapRow(Cursor cursor, final FieldSelection fields) {
		throw null;
	}

	public NamedList buildWhere(final TableStartKeys criteria) {
		throw null;
	}

	/**
	 * Same ordering rules as the cover-charge version. Each key becomes tableName."key", and only
	 * an Integer -1 adds DESC. Empty or null order gives an empty string.
	 */
	public final String buildOrderBy(final SortOrder order) {
		String orderBy = "";

		if (order != null && order.size() > 0) {
			boolean first = true;
			for (final String name : order.keySet()) {
				if (!first) {
					orderBy = StringUtils2.concat(orderBy, ", ");
				}
				orderBy = androidx.compose.animation.b_2.appendToString(androidx.collection.f.newBuilder(orderBy), tableName, ".\"", name, "\"");

				if (order.get(name) instanceof Integer && order.get(name).equals(-1)) {
					orderBy = StringUtils2.concat(orderBy, " DESC");
				}
				first = false;
			}
		}

		return orderBy;
	}

	public String resolveTable(String table) {
		throw null;
	}

	public final QueryResult select(final FieldSelection fields, final SortOrder order, final TableStartKeys keys) throws AppException {
		System.currentTimeMillis();

		Cursor cursor = null;
		try {
			// No column is forced in. If neither field is selected, the array is empty.
			final LinkedList<String> columns = new LinkedList<String>();
			if (FieldFilter.isSelected("idTable", fields)) {
				columns.add("risto_table.\"id\"");
			}
			if (FieldFilter.isSelected("idReservation", fields)) {
				columns.add("reservation_table.\"idReservation\"");
			}
			final String[] selectionFields = columns.toArray(new String[0]);
			final NamedList where = buildWhere(keys);
			final String whereClause = where.name;
			final String[] filterParams = where.items.toArray(new String[where.items.size()]);

			String orderByClause = buildOrderBy(order);
			// The FROM part uses the result of resolveTable, while the ORDER BY above uses the raw
			// tableName.
			final String table = resolveTable(tableName);

			if (Log.isLoggable(TAG, Log.DEBUG)){
				Arrays.toString(selectionFields);
			}
			cursor = database.query(table, selectionFields, whereClause, filterParams, null, null, orderByClause);

			// The row count is read before iteration, and the loop below stops at that count or at
			// the end of the cursor.
			final Integer total = cursor.getCount();
			cursor.moveToFirst();

			final ArrayList items = new ArrayList(total);
			int i = 0;
			final int from = 0;

			try {
				while (!cursor.isAfterLast() && items.size() < total) {
					if (i >= from) {
						items.add(mapRow(cursor, fields));
					}
					i++;
					cursor.moveToNext();
				}

				cursor.close();
				return new QueryResult(total, items);
			}catch(Throwable t){
				// Any Throwable raised by mapRow during iteration reaches the caller as
				// AppException.
				throw new AppException(t);
			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}

}
