/*
 * Reads rows of the option table into DAOOptionImpl objects. query turns a FieldSelection into a
 * column list with projection, a RoleFilter into a WHERE string plus positional arguments with
 * buildSelection, and a SortOrder into an ORDER BY string with orderClause. It then runs the query
 * on the shared database handle and calls readOption for each cursor row. readOption must be given
 * the same FieldSelection that built the projection, so that it only looks up columns the cursor
 * actually holds.
 */
package app.db2;

import app.util.DatabaseHelpers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.items.entity.impl.DAOOptionImpl;

import app.selection.FieldFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.criteria.ExternalIdColumns;
import app.criteria.impl.RoleFilter;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import static app.util.StringUtils2.concat;

public final class OptionRetriever {

	/**
	 * query checks this tag with Log.isLoggable before its debug and info steps.
	 */
	public static final String TAG = "SQLITE_RETRIEVE";
	
	@SuppressWarnings("unused")
	private static final SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	
	public final SQLiteDatabase database;
	
	public OptionRetriever(SQLiteDatabase db) {
		database = db;
	}
	
	/**
	 * Builds one DAOOptionImpl from the row the caller has positioned the cursor on. id is always
	 * read. Every other column is read only when the FieldSelection selects it and the stored
	 * value is not NULL, and otherwise gets null. The selection check comes first, so unselected
	 * columns, which are absent from the cursor, are never looked up. local and live are stored as
	 * integers, so any non-zero value becomes true.
	 */
	public static DAOOptionImpl readOption(final android.database.Cursor c, FieldSelection select) {
		return new DAOOptionImpl(
			c.isNull(c.getColumnIndex("id")) ? null : c.getString(c.getColumnIndex("id")),
			FieldFilter.isSelected("description", select) && !c.isNull(c.getColumnIndex("description")) ? c.getString(c.getColumnIndex("description")) : null,
			FieldFilter.isSelected("local", select) && !c.isNull(c.getColumnIndex("local")) ? c.getInt(c.getColumnIndex("local")) != 0 : null,
			FieldFilter.isSelected("externalId", select) && !c.isNull(c.getColumnIndex("externalId")) ? c.getString(c.getColumnIndex("externalId")) : null,
			FieldFilter.isSelected("localizedDescription", select) && !c.isNull(c.getColumnIndex("localizedDescription")) ? c.getString(c.getColumnIndex("localizedDescription")) : null,
			FieldFilter.isSelected("clock", select) && !c.isNull(c.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(c, "clock") : null,
			FieldFilter.isSelected("lastUpdate", select) && !c.isNull(c.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledDate(c, "lastUpdate", 1000L)) : null,
			FieldFilter.isSelected("live", select) && !c.isNull(c.getColumnIndex("live")) ? c.getInt(c.getColumnIndex("live")) != 0 : null
		);
	}
	
	/**
	 * id is always the first column, which readOption relies on. Each other column is added only
	 * when selected, in the order readOption reads them. A selection of only description gives
	 * {option."id", option."description"}.
	 */
	public final String[] projection(FieldSelection select) {
		LinkedList<String> projection = androidx.compose.animation.ColumnListHelpers.listOfColumn("option.\"id\"");
		if (FieldFilter.isSelected("description", select))
			projection.add("option.\"description\"");
		if (FieldFilter.isSelected("local", select))
			projection.add("option.\"local\"");
		if (FieldFilter.isSelected("externalId", select))
			projection.add("option.\"externalId\"");
		if (FieldFilter.isSelected("localizedDescription", select))
			projection.add("option.\"localizedDescription\"");
		if (FieldFilter.isSelected("clock", select))
			projection.add("option.\"clock\"");
		if (FieldFilter.isSelected("lastUpdate", select))
			projection.add("option.\"lastUpdate\"");
		if (FieldFilter.isSelected("live", select))
			projection.add("option.\"live\"");
		return projection.toArray(new String[projection.size()]);
	}
	
	/**
	 * Returns an empty string when order is null or empty, and query passes that on as no ORDER
	 * BY. Keys are written in the map's iteration order. Only an Integer value of -1 adds DESC;
	 * any other value sorts ascending. For example description→1 and clock→-1 give
	 * option."description", option."clock" DESC.
	 */
	public final String orderClause(SortOrder order) {
		String orderBy = "";
		if (order != null && order.size() > 0) {
			boolean first = true;
			for (String fieldName : order.keySet()) {
				if (!first)
					orderBy = concat(orderBy, ", ");
				orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "option.\"", fieldName, "\"");
				if (order.get(fieldName) instanceof Integer && order.get(fieldName).equals(-1))
					orderBy = concat(orderBy, " DESC");
				first = false;
			}
		}
		return orderBy;
	}
	
	/**
	 * Produces a WHERE string and its arguments in placeholder order, with each criterion on the
	 * filter appending one condition joined by AND. A null or empty filter yields an empty string,
	 * which matches every row. A non-null filter is cast to RoleFilter unconditionally. For ids
	 * {"a","b"} with visible set, the result is option."id" IN (?,?) AND option."live" = ? with
	 * arguments a, b, then the boolean argument.
	 */
	public final NamedList buildSelection(ExternalIdColumns filter) {
		String selection = "";
		LinkedList<Object> parameters = new LinkedList<Object>();
		boolean hasCriteria = false;
		if (filter != null && !((RoleFilter)filter).isEmpty()) {
			RoleFilter option = (RoleFilter)filter;
			if (option.ids != null) {
				// an empty id list matches nothing
				if (option.ids.length == 0) {
					selection = concat(selection, "0=1");
				}
				else {
					selection = concat(selection, "option.\"id\" IN (");
					for (int i = 0; i < option.ids.length; ++i) {
						if (i > 0)
							selection = concat(selection, ",");
						selection = concat(selection, "?");
						parameters.add(option.ids[i]);
					}
					selection = concat(selection, ")");
				}
				hasCriteria = true;
			}
			if (option.visible != null) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				selection = concat(selection, "option.\"live\" = ?");
				MixedOutlines.addBooleanArgument(option.visible, parameters);
				hasCriteria = true;
			}
			// active adds its condition only when true; false behaves like null.
			if (option.active != null && option.active) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				selection = concat(selection, "option.\"clock\" IS NULL");
				hasCriteria = true;
			}
			if (option.locked != null) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				selection = concat(selection, "option.\"local\" = ?");
				MixedOutlines.addBooleanArgument(option.locked, parameters);
				hasCriteria = true;
			}
			if (option.since != null) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				selection = concat(selection, "option.\"clock\" > ?");
				parameters.add(String.valueOf(option.since));
				hasCriteria = true;
			}
			// As with ids, an empty tags array becomes 0=1 and matches no rows.
			if (option.tags != null) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				if (option.tags.length == 0) {
					selection = concat(selection, "0=1");
				}
				else {
					selection = concat(selection, "option.\"externalId\" IN (");
					for (int i = 0; i < option.tags.length; ++i) {
						if (i > 0)
							selection = concat(selection, ",");
						selection = concat(selection, "?");
						parameters.add(option.tags[i]);
					}
					selection = concat(selection, ")");
				}
			}
		}
		return new NamedList(selection, parameters);
	}
	
	/**
	 * Runs one query on the option table and returns the total row count together with the rows
	 * read. Exceptions from database.query itself propagate unchanged; only failures while reading
	 * the cursor are wrapped in AppException. The finally block closes the cursor on every path.
	 */
	public final QueryResult query(FieldSelection select, SortOrder order, RoleFilter filter) throws AppException {
		System.currentTimeMillis();
		android.database.Cursor c = null;
		
		try {
			// start is 0, so the check in the loop never skips a row.
			Integer start = 0;
			
			String[] projection = projection(select);
			NamedList selectionPair = buildSelection(filter);
			String selection = selectionPair.name;
			// The argument list is copied into a String array, so every parameter buildSelection
			// adds must be a String, or the copy throws ArrayStoreException.
			String[] whereArgs = selectionPair.items.toArray(new String[selectionPair.items.size()]);
			String orderBy = orderClause(order);
			if (Log.isLoggable(TAG, Log.DEBUG))
				Arrays.toString(projection);
			c = database.query("option", projection, selection, whereArgs, null, null, orderBy);
			final Integer num = c.getCount();
			c.moveToFirst();
			int i = 0;
			ArrayList<DAOOptionImpl> option = new ArrayList<DAOOptionImpl>(num.intValue());
			try {
				// Reading stops at the cursor end or once num rows are collected, so the list
				// never grows past the count from getCount.
				while (!c.isAfterLast() && option.size() < num ) {
					if (i >= start) {
						DAOOptionImpl x = readOption(c, select);
						option.add(x);
					}
					++i;
					c.moveToNext();
				}
				c.close();
				return new QueryResult(num, option);
			} catch (Throwable t) {
				throw new AppException(t);
			}
		} finally {
			if (c != null)
				c.close();
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}

}
