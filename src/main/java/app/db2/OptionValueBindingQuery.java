/*
 * Reads rows of the option_value_binding SQLite table into DAOOptionValueBindingImpl objects.
 * query gets the column list from buildProjection, the WHERE text and its bound arguments from
 * buildWhere, and the ORDER BY text from buildOrderBy, and passes them to SQLiteDatabase.query. It
 * then walks the cursor and turns each row into an entity with readEntity. The same FieldSelection
 * must reach both buildProjection and readEntity, because readEntity reads only the columns the
 * selection marks, and those are the columns the projection asked for.
 */
package app.db2;

import app.criteria.CategoryItemBindingColumns;
import app.criteria.impl.AccountFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAOOptionValueBindingImpl;

import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class OptionValueBindingQuery {
	public static final String TAG = "SQLITE_RETRIEVE";
	private static final SimpleDateFormat timestampFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	public final SQLiteDatabase db;

	public OptionValueBindingQuery(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * Builds one entity from the cursor's current row, so the cursor must already sit on a row.
	 * Every field except id is null either when it is not selected or when the column holds SQL
	 * NULL, so callers cannot tell those two cases apart. The integer columns local, isDefault and
	 * live become Boolean by comparing with zero, so a stored 2 also reads as true.
	 */
	public static DAOOptionValueBindingImpl readEntity(Cursor cur, FieldSelection fields) {
		String x_id;
		String x_idOptionValue;
		String x_idItem;
		String x_idCategory;
		Boolean x_local;
		Boolean x_isDefault;
		Long x_clock;
		Date x_lastUpdate;
		Boolean x_live;

		// id is read without a selection check because buildProjection puts it in every
		// projection.
		int colIdx_id = cur.getColumnIndex("id");
		x_id = (cur.isNull(colIdx_id) ? null : cur.getString(colIdx_id));
		// The selection is tested before isNull, so a column left out of the projection is never
		// looked up.
		x_idOptionValue = ((FieldFilter.isSelected("idOptionValue", fields) && !cur.isNull(cur.getColumnIndex("idOptionValue"))) ? cur.getString(cur.getColumnIndex("idOptionValue")) : null);
		x_idItem = ((FieldFilter.isSelected("idItem", fields) && !cur.isNull(cur.getColumnIndex("idItem"))) ? cur.getString(cur.getColumnIndex("idItem")) : null);
		x_idCategory = ((FieldFilter.isSelected("idCategory", fields) && !cur.isNull(cur.getColumnIndex("idCategory"))) ? cur.getString(cur.getColumnIndex("idCategory")) : null);
		x_local = ((FieldFilter.isSelected("local", fields) && !cur.isNull(cur.getColumnIndex("local"))) ? (cur.getInt(cur.getColumnIndex("local")) != 0) : null);
		x_isDefault = ((FieldFilter.isSelected("isDefault", fields) && !cur.isNull(cur.getColumnIndex("isDefault"))) ? (cur.getInt(cur.getColumnIndex("isDefault")) != 0) : null);
		x_clock = ((FieldFilter.isSelected("clock", fields) && !cur.isNull(cur.getColumnIndex("clock"))) ? cur.getLong(cur.getColumnIndex("clock")) : null);
		if (FieldFilter.isSelected("lastUpdate", fields) && !cur.isNull(cur.getColumnIndex("lastUpdate"))) {
			// lastUpdate is stored in seconds
			long lastUpdate_ms = cur.getLong(cur.getColumnIndex("lastUpdate")) * 1000L;
			x_lastUpdate = new Date(lastUpdate_ms);
		} else {
			x_lastUpdate = null;
		}
		x_live = ((FieldFilter.isSelected("live", fields) && !cur.isNull(cur.getColumnIndex("live"))) ? (cur.getInt(cur.getColumnIndex("live")) != 0) : null);

		return new DAOOptionValueBindingImpl(x_id, x_idOptionValue, x_idItem, x_idCategory, x_local, x_isDefault, x_clock, x_lastUpdate, x_live);
	}

	/**
	 * Lists the columns to fetch, each qualified by the table name and double-quoted. id always
	 * comes first; the other eight follow in a fixed order, and only when FieldFilter.isSelected
	 * accepts them. readEntity looks columns up by bare name, not by position.
	 */
	public final String[] buildProjection(FieldSelection fields) {
		LinkedList<String> cols = new LinkedList<>(Arrays.asList("option_value_binding.\"id\""));
		if (FieldFilter.isSelected("idOptionValue", fields)) {
			cols.add("option_value_binding.\"idOptionValue\"");
		}
		if (FieldFilter.isSelected("idItem", fields)) {
			cols.add("option_value_binding.\"idItem\"");
		}
		if (FieldFilter.isSelected("idCategory", fields)) {
			cols.add("option_value_binding.\"idCategory\"");
		}
		if (FieldFilter.isSelected("local", fields)) {
			cols.add("option_value_binding.\"local\"");
		}
		if (FieldFilter.isSelected("isDefault", fields)) {
			cols.add("option_value_binding.\"isDefault\"");
		}
		if (FieldFilter.isSelected("clock", fields)) {
			cols.add("option_value_binding.\"clock\"");
		}
		if (FieldFilter.isSelected("lastUpdate", fields)) {
			cols.add("option_value_binding.\"lastUpdate\"");
		}
		if (FieldFilter.isSelected("live", fields)) {
			cols.add("option_value_binding.\"live\"");
		}
		return cols.toArray(new String[cols.size()]);
	}

	/**
	 * Joins the sort keys, in the key order SortOrder iterates them, into a comma-separated ORDER
	 * BY list. Example: clock mapped to -1, then id mapped to 1, gives
	 * option_value_binding."clock" DESC, option_value_binding."id". A null or empty sort gives an
	 * empty string. Keys are pasted into the SQL text rather than bound.
	 */
	public final String buildOrderBy(SortOrder sort) {
		String order = "";
		if (sort != null && sort.size() > 0) {
			boolean first = true;
			for (String field : sort.keySet()) {
				if (!first) {
					order = order + ", ";
				}
				order = order + "option_value_binding.\"" + field + "\"";
				// Only an Integer equal to -1 gives DESC; any other value keeps the default
				// ascending order.
				if (sort.get(field) instanceof Integer && sort.get(field).equals(-1)) {
					order = order + " DESC";
				}
				first = false;
			}
		}
		return order;
	}

	/**
	 * Turns the filter into a WHERE string with ? placeholders and the matching argument list,
	 * returned together as a NamedList with the text in name and the arguments in items. SQLite
	 * binds the arguments by position, so each args.add must stay in step with its placeholder
	 * when clauses are moved. Each set field adds one clause, joined to the others by AND. A null
	 * or empty filter gives an empty string and no arguments.
	 */
	public final NamedList buildWhere(CategoryItemBindingColumns filter) {
		LinkedList<String> args = new LinkedList<>();
		String where = "";
		// The filter is cast to AccountFilter without a type check, so any other implementation
		// throws ClassCastException.
		if (filter != null && !((AccountFilter) filter).isEmpty()) {
			boolean firstClause = true;
			AccountFilter range;

			range = (AccountFilter) filter;
			if (range.ids != null) {
				// A non-null but empty array must match nothing, so 0=1 stands in for IN (), which
				// is not valid SQL.
				if (range.ids.length == 0) {
					where = "0=1";
				} else {
					where = "option_value_binding.\"id\" IN (";
					// Example: ids {a,b,c} give option_value_binding."id" IN (?,?,?) with
					// arguments a, b, c.
					for (int i = 0; i < range.ids.length; i++) {
						if (i > 0) {
							where = where + ",";
						}
						where = where + "?";
						args.add(range.ids[i]);
					}
					where = where + ")";
				}
				firstClause = false;
			}
			// request and continuation form one parenthesised group joined by OR, which is ANDed
			// with the other clauses as a whole. Example: request {i1} and continuation {c1,c2}
			// give (…"idItem" IN (?) OR …"idCategory" IN (?,?)) with three arguments.
			if (range.range != null && (range.range.request != null || range.range.continuation != null)) {
				if (!firstClause) {
					where = where + " AND ";
				}
				where = where + "(";
				boolean firstRangeClause = true;
				if (range.range.request != null) {
					if (((String[]) range.range.request).length == 0) {
						where = where + "0=1";
					} else {
						where = where + "option_value_binding.\"idItem\" IN (";
						for (int i = 0; i < ((String[]) range.range.request).length; i++) {
							if (i > 0) {
								where = where + ",";
							}
							where = where + "?";
							args.add(((String[]) range.range.request)[i]);
						}
						where = where + ")";
					}
					firstRangeClause = false;
				}

				if (range.range.continuation != null) {
					if (!firstRangeClause) {
						where = where + " OR ";
					}
					// An empty continuation adds 0=1, so the OR group then matches on the request
					// half alone.
					if (((String[]) range.range.continuation).length == 0) {
						where = where + "0=1";
					} else {
						where = where + "option_value_binding.\"idCategory\" IN (";
						for (int i = 0; i < ((String[]) range.range.continuation).length; i++) {
							if (i > 0) {
								where = where + ",";
							}
							where = where + "?";
							args.add(((String[]) range.range.continuation)[i]);
						}
						where = where + ")";
					}
				}

				where = where + ")";
				firstClause = false;
			}

			// names also filters idItem; this clause is ANDed with any request group above.
			if (range.names != null) {
				if (!firstClause) {
					where = where + " AND ";
				}
				if (range.names.length == 0) {
					where = where + "0=1";
				} else {
					where = where + "option_value_binding.\"idItem\" IN (";
					for (int i = 0; i < range.names.length; i++) {
						if (i > 0) {
							where = where + ",";
						}
						where = where + "?";
						args.add(range.names[i]);
					}
					where = where + ")";
				}
				firstClause = false;
			}

			// tags filter idCategory.
			if (range.tags != null) {
				if (!firstClause) {
					where = where + " AND ";
				}
				if (range.tags.length == 0) {
					where = where + "0=1";
				} else {
					where = where + "option_value_binding.\"idCategory\" IN (";
					for (int i = 0; i < range.tags.length; i++) {
						if (i > 0) {
							where = where + ",";
						}
						where = where + "?";
						args.add(range.tags[i]);
					}
					where = where + ")";
				}
				firstClause = false;
			}

			// roles filter idOptionValue.
			if (range.roles != null) {
				if (!firstClause) {
					where = where + " AND ";
				}
				if (range.roles.length == 0) {
					where = where + "0=1";
				} else {
					where = where + "option_value_binding.\"idOptionValue\" IN (";
					for (int i = 0; i < range.roles.length; i++) {
						if (i > 0) {
							where = where + ",";
						}
						where = where + "?";
						args.add(range.roles[i]);
					}
					where = where + ")";
				}
				firstClause = false;
			}

			// enabled is compared with the local column.
			if (range.enabled != null) {
				if (!firstClause) {
					where = where + " AND ";
				}
				where = where + "option_value_binding.\"local\" = ?";
				// booleans are stored as 1/0
				args.add(range.enabled ? "1" : "0");
				firstClause = false;
			}
			if (range.since != null) {
				if (!firstClause) {
					where = where + " AND ";
				}
				where = where + "option_value_binding.\"clock\" > ?";
				args.add(String.valueOf(range.since));
				firstClause = false;
			}
			if (range.until != null) {
				if (!firstClause) {
					where = where + " AND ";
				}
				where = where + "option_value_binding.\"clock\" > ?";
				args.add(String.valueOf(range.until));
				firstClause = false;
			}
			if (range.from != null) {
				if (!firstClause) {
					where = where + " AND ";
				}
				where = where + "option_value_binding.\"clock\" <= ?";
				args.add(String.valueOf(range.from));
				firstClause = false;
			}
			if (range.to != null) {
				if (!firstClause) {
					where = where + " AND ";
				}
				where = where + "option_value_binding.\"clock\" = ?";
				args.add(String.valueOf(range.to));
				firstClause = false;
			}
			// hidden is compared with the live column as 1 or 0.
			if (range.hidden != null) {
				if (!firstClause) {
					where = where + " AND ";
				}
				where = where + "option_value_binding.\"live\" = ?";
				args.add(range.hidden ? "1" : "0");
				firstClause = false;
			}
			// Only a true archived adds the clause; false behaves the same as null.
			if (range.archived != null && range.archived) {
				if (!firstClause) {
					where = where + " AND ";
				}
				where = where + "option_value_binding.\"idItem\" IS NULL";
				firstClause = false;
			}
			// pinned is the last clause, so firstClause does not need resetting here.
			if (range.pinned != null && range.pinned) {
				if (!firstClause) {
					where = where + " AND ";
				}
				where = where + "option_value_binding.\"idCategory\" IS NULL";
			}
		}

		return new NamedList(where, args);
	}

	/**
	 * Runs the query and returns every matching row together with the total count. limit equals
	 * the cursor's row count and skip is 0, so the loop reads every row; pos counts the rows
	 * visited, and only rows at or after skip are kept. Errors while reading rows become
	 * AppException. Errors from building the query or from db.query itself propagate unwrapped.
	 */
	public final QueryResult query(FieldSelection fields, SortOrder sortBy, AccountFilter filter) throws AppException {
		long start = System.currentTimeMillis();
		Cursor cur = null;
		try {
			String table = "option_value_binding";
			String[] tableCols = buildProjection(fields);
			NamedList where = buildWhere(filter);
			// Converted to an array because SQLiteDatabase.query takes its bound arguments as a
			// String[] in placeholder order.
			String[] whereArgs = where.items.toArray(new String[where.items.size()]);
			String groupBy = null;
			String having = null;
			String orderBy = buildOrderBy(sortBy);

			int pos;
			int skip = 0;
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Arrays.toString(tableCols);
			}

			cur = db.query(table, tableCols, where.name, whereArgs, groupBy, having, orderBy);
			Integer count = cur.getCount();
			pos = 0;

			// On an empty cursor, moveToFirst leaves the cursor after the last row, so the loop
			// never runs and the result is count 0 with an empty list.
			cur.moveToFirst();
			Integer limit = count;
			// Capacity is set to the row count, so the list does not grow while it fills.
			ArrayList<DAOOptionValueBindingImpl> values = new ArrayList<>(limit);
			QueryResult result;
			try {
				while (!cur.isAfterLast() && values.size() < limit) {
					if (pos >= skip) {
						values.add(readEntity(cur, fields));
					}
					pos++;
					cur.moveToNext();
				}

				cur.close();
				result = new QueryResult(count, values);
			} catch (Throwable e) {
				throw new AppException(e);
			}

			return result;
		} finally {
			// The cursor is closed here on every path, including when an AppException is thrown.
			if (cur != null) {
				cur.close();
			}
			if (Log.isLoggable(TAG, Log.INFO)) {
				long time = System.currentTimeMillis();
			}
		}
	}
}
