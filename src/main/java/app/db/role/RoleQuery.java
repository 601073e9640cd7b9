/*
 * Reads rows of the SQLite role table into DAORoleImpl objects. queryRoles ties the helpers
 * together: columnsFor picks the projection, buildWhere turns a RoleCriteria into a parameterized
 * WHERE clause with its argument list, and buildOrderBy builds the ORDER BY text. After db.query,
 * each cursor row goes through readRole, which reads only the columns that the same FieldSelection
 * let columnsFor request. The id column is always projected and read, so the projection and the
 * reading must be changed together.
 */
package app.db.role;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import criteria.Criteria;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import query.RoleCriteria;
import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.permission.entity.impl.DAORoleImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class RoleQuery {

	public static final String TAG = "SQLITE_RETRIEVE";

	public final SQLiteDatabase db;

	private static final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	public RoleQuery(SQLiteDatabase db) {
		this.db = db;
	}
	
	/**
	 * Builds a role from the cursor's current row; the caller positions the cursor. Each optional
	 * field is checked against fieldSelection before its column is looked up, so a column that
	 * columnsFor left out is never touched. An SQL NULL value leaves the field null.
	 */
	public static DAORoleImpl readRole(Cursor c, FieldSelection fieldSelection) {
		String id = null;
		if (!c.isNull(c.getColumnIndex("id"))) {
			id = c.getString(c.getColumnIndex("id"));
		}
		String description = null;
		if (FieldFilter.includes("description", fieldSelection) && !c.isNull(c.getColumnIndex("description"))) {
			description = c.getString(c.getColumnIndex("description"));
		}
		Boolean local = null;
		if (FieldFilter.includes("local", fieldSelection) && !c.isNull(c.getColumnIndex("local"))) {
			// The column holds an integer: 0 reads as false, and any other value, such as 1, reads
			// as true.
			local = c.getInt(c.getColumnIndex("local")) != 0;
		}
		Long clock = null;
		if (FieldFilter.includes("clock", fieldSelection) && !c.isNull(c.getColumnIndex("clock"))) {
			clock = androidx.compose.animation.CursorLongHelpers.getLong(c, "clock");
		}
		Date lastUpdate = null;
		if (FieldFilter.includes("lastUpdate", fieldSelection) && !c.isNull(c.getColumnIndex("lastUpdate"))) {
			// The value returned by readScaledLong with factor 1000 becomes the Date's
			// milliseconds since the epoch.
			final long scaled = DatabaseHelpers.readScaledLong(c, "lastUpdate", 1000L);
			lastUpdate = new Date(scaled);
		}
		Boolean live = null;
		if (FieldFilter.includes("live", fieldSelection) && !c.isNull(c.getColumnIndex("live"))) {
			live = c.getInt(c.getColumnIndex("live")) != 0;
		}

		// clock, lastUpdate and live go through the constructor; id, description and local are
		// assigned to fields afterwards.
		final DAORoleImpl role = new DAORoleImpl(clock, lastUpdate, live);
		role.id = id;
		role.description = description;
		role.local = local;
		return role;
	}

	/**
	 * Builds the projection that readRole expects: id first, then each selected field in a fixed
	 * order. For a selection that admits only description and live, the result is role."id",
	 * role."description", role."live".
	 */
	public final String[] columnsFor(FieldSelection fieldSelection) {
		LinkedList columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("role.\"id\"");
		if (FieldFilter.includes("description", fieldSelection))
			columns.add("role.\"description\"");
		if (FieldFilter.includes("local", fieldSelection))
			columns.add("role.\"local\"");
		if (FieldFilter.includes("clock", fieldSelection))
			columns.add("role.\"clock\"");
		if (FieldFilter.includes("lastUpdate", fieldSelection))
			columns.add("role.\"lastUpdate\"");
		if (FieldFilter.includes("live", fieldSelection))
			columns.add("role.\"live\"");
		return (String[]) columns.toArray(new String[columns.size()]);
	}

	/**
	 * Joins the keys in the order keySet yields them, each quoted and prefixed with role. For
	 * description→1 and clock→-1 the result is role."description", role."clock" DESC, and any
	 * value other than Integer -1 stays ascending. A null or empty order gives an empty string,
	 * which db.query treats as no ORDER BY.
	 */
	public final String buildOrderBy(SortOrder orderBy) {
		String orderByClause = "";
		if (orderBy != null && orderBy.size() > 0) {
			boolean first = true;
			for (String column : orderBy.keySet()) {
				if (!first) {
					orderByClause = StringUtils2.concat(orderByClause, ", ");
				}
				orderByClause = android.support.v4.media.StringConcatHelpers.concat(orderByClause, "role.\"", column, "\"");
				// -1 marks a descending column
				if (orderBy.get(column) instanceof Integer && orderBy.get(column).equals(-1)) {
					orderByClause = StringUtils2.concat(orderByClause, " DESC");
				}
				first = false;
			}
		}
		return orderByClause;
	}

	/**
	 * Returns the clause as the NamedList's name and the bound values as its items, in placeholder
	 * order. The criteria must be a RoleCriteria or the cast throws. The first flag puts " AND "
	 * only between conditions, so ids a, b plus live give role."id" IN (?,?) AND role."live" = ?.
	 * Null or empty criteria yield an empty clause, and the query then returns every row.
	 */
	public final NamedList buildWhere(Criteria criteria) {
		String whereClause = "";
		final LinkedList<String> args = new LinkedList<String>();
		if (criteria != null) {
			RoleCriteria qc = (RoleCriteria) criteria;
			if (!qc.isEmpty()) {
				boolean first = true;

				// id
				if (qc.ids != null) {
					// An empty id list becomes the always-false 0=1, so it matches no row instead
					// of being dropped.
					if (qc.ids.length == 0) {
						whereClause = StringUtils2.concat(whereClause, "0=1");
					} else {
						whereClause = StringUtils2.concat(whereClause, "role.\"id\" IN (");
						// The update step passes each id to addArgumentAndAdvance together with
						// args and uses its return as the next index. For two ids the text becomes
						// role."id" IN (?,?).
						for (int i = 0; i < qc.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(qc.ids[i], args, i, 1)) {
							if (i > 0)
								whereClause = StringUtils2.concat(whereClause, ",");
							whereClause = StringUtils2.concat(whereClause, "?");
						}
						whereClause = StringUtils2.concat(whereClause, ")");
					}
					first = false;
				}
				// description
				if (qc.descriptions != null) {
					if (!first)
						whereClause = StringUtils2.concat(whereClause, " AND ");
					if (qc.descriptions.length == 0) {
						whereClause = StringUtils2.concat(whereClause, "0=1");
					} else {
						whereClause = StringUtils2.concat(whereClause, "role.\"description\" IN (");
						for (int i = 0; i < qc.descriptions.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(qc.descriptions[i], args, i, 1)) {
							if (i > 0)
								whereClause = StringUtils2.concat(whereClause, ",");
							whereClause = StringUtils2.concat(whereClause, "?");
						}
						whereClause = StringUtils2.concat(whereClause, ")");
					}
					first = false;
				}
				// local
				if (qc.local != null) {
					if (!first)
						whereClause = StringUtils2.concat(whereClause, " AND ");
					whereClause = StringUtils2.concat(whereClause, "role.\"local\" = ?");
					MixedOutlines.addBooleanArgument(qc.local, args);
					first = false;
				}

				// clock
				if (qc.clockGreaterThan != null) {
					// clockGreaterThan and clockNewerThan both emit clock > ?; when both are set,
					// both conditions apply and the larger bound decides.
					if (!first)
						whereClause = StringUtils2.concat(whereClause, " AND ");
					whereClause = StringUtils2.concat(whereClause, "role.\"clock\" > ?");
					// Numeric bounds are bound as their decimal text, one argument per
					// placeholder.
					args.add(qc.clockGreaterThan.toString());
					first = false;
				}

				// clock
				if (qc.clockNewerThan != null) {
					if (!first)
						whereClause = StringUtils2.concat(whereClause, " AND ");
					whereClause = StringUtils2.concat(whereClause, "role.\"clock\" > ?");
					args.add(qc.clockNewerThan.toString());
					first = false;
				}

				// clock
				if (qc.clockAtMost != null) {
					if (!first)
						whereClause = StringUtils2.concat(whereClause, " AND ");
					whereClause = StringUtils2.concat(whereClause, "role.\"clock\" <= ?");
					args.add(qc.clockAtMost.toString());
					first = false;
				}

				// clock
				if (qc.clockEquals != null) {
					if (!first)
						whereClause = StringUtils2.concat(whereClause, " AND ");
					whereClause = StringUtils2.concat(whereClause, "role.\"clock\" = ?");
					args.add(qc.clockEquals.toString());
					first = false;
				}

				// live
				if (qc.live != null) {
					// As the last condition, this block leaves first unchanged; any condition
					// added after it needs first set to false here.
					if (!first)
						whereClause = StringUtils2.concat(whereClause, " AND ");
					whereClause = StringUtils2.concat(whereClause, "role.\"live\" = ?");
					MixedOutlines.addBooleanArgument(qc.live, args);
				}

			}
		}
		return new NamedList(whereClause, args);
	}
	
	/**
	 * Runs one query on the role table with the built projection, WHERE clause, arguments and
	 * ORDER BY. It then reads the rows into a QueryResult whose count is the cursor's row count.
	 * Errors from db.query itself propagate unwrapped; anything thrown while reading rows is
	 * wrapped in AppException.
	 */
	public final QueryResult queryRoles(FieldSelection fieldSelection, 
			SortOrder orderBy, RoleCriteria criteria) throws AppException {
		Cursor c = null;
		String numId = null;

		final long start = System.currentTimeMillis();
		try {
			Integer firstResult = 0;
			final String[] columns = columnsFor(fieldSelection);
			final NamedList whereX = buildWhere(criteria);
			final String whereClause = whereX.name;
			final String[] whereArgs = whereX.items.toArray(new String[whereX.items.size()]);
			String orderByClause = buildOrderBy(orderBy);
			
			// The column list is formatted only when DEBUG logging is enabled for TAG.
			if (Log.isLoggable(RoleQuery.TAG, Log.DEBUG)) {
				numId = Arrays.toString(columns);
			}
			
			c = db.query(
					"role", 
					columns, 
					whereClause, 
					whereArgs, 
					null, 
					null, 
					orderByClause);
			
			final int numResults = c.getCount();
			final List<DAORoleImpl> results = new ArrayList<>(numResults);
			
			c.moveToFirst();
			int row = 0;
			try {
				// The loop ends at the cursor's end or once numResults roles are collected. Rows
				// before firstResult are counted but skipped, and none are skipped while it is 0.
				while (!c.isAfterLast() && results.size() < numResults) {
					if (row >= firstResult) {
						final DAORoleImpl roleins = RoleQuery.readRole(c, fieldSelection);
						results.add(roleins);
					}
					row++;
					c.moveToNext();
				}
				c.close();
				return new QueryResult(numResults, results);
			} catch (Throwable t) {
				throw new AppException(t);
			}
		} finally {
			// Runs on success and failure alike, so the cursor is released even when reading
			// throws.
			if (c != null) {
				c.close();
			}
			final long end = System.currentTimeMillis();
			if (Log.isLoggable(RoleQuery.TAG, Log.INFO)) {
				final long duration = end - start;
			}
		}

	}
}
