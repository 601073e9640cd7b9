/*
 * Reads rows of the sales_mode SQLite table into DAOSalesModeImpl objects. query drives the flow:
 * buildColumns turns a FieldSelection into the projection, buildWhereClause turns a SessionFilter
 * into WHERE text plus bound arguments, buildOrderClause turns a SortOrder into ORDER BY text, and
 * readSalesMode maps each cursor row. The same FieldSelection must reach buildColumns and
 * readSalesMode, because readSalesMode looks up only the columns that selection includes.
 */
package app.db2;

import app.util.DatabaseHelpers;
import app.util.SqlUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.criteria.SalesModeColumns;
import app.criteria.impl.SessionFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.items.entity.impl.DAOSalesModeImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class SalesModeRetriever {

	/**
	 * Handle every query runs against; nothing in this class opens or closes it.
	 */
	public final SQLiteDatabase database;

	public final static String TAG = "SQLITE_RETRIEVE";

	private final static SimpleDateFormat sdfISO = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	public SalesModeRetriever(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Maps the cursor's current row without moving the cursor. id is always read, as buildColumns
	 * always projects it; each other column is read only when FieldFilter.includes accepts it, and
	 * stays null otherwise or when the stored value is NULL.
	 */
	public static DAOSalesModeImpl readSalesMode(Cursor c, FieldSelection fs) {
		String idL = !c.isNull(c.getColumnIndex("id")) ? c.getString(c.getColumnIndex("id")) : null;
		String nameL = FieldFilter.includes("description", fs) && !c.isNull(c.getColumnIndex("description")) ? c.getString(c.getColumnIndex("description")) : null;
		// 0 gives false and any other integer gives true; live below uses the same rule.
		Boolean localL = FieldFilter.includes("local", fs) && !c.isNull(c.getColumnIndex("local")) ? !(c.getInt(c.getColumnIndex("local")) == 0) : null;
		String salesModeTypeL = FieldFilter.includes("salesModeType", fs) && !c.isNull(c.getColumnIndex("salesModeType")) ? c.getString(c.getColumnIndex("salesModeType")) : null;
		String idDepartmentL = FieldFilter.includes("idDepartment", fs) && !c.isNull(c.getColumnIndex("idDepartment")) ? c.getString(c.getColumnIndex("idDepartment")) : null;
		String externalIdL = FieldFilter.includes("externalId", fs) && !c.isNull(c.getColumnIndex("externalId")) ? c.getString(c.getColumnIndex("externalId")) :null;
		Long clockL = FieldFilter.includes("clock", fs) && !c.isNull(c.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(c, "clock") : null;
		// The Date constructor reads the scaled value as milliseconds since the epoch.
		Date lastUpdateL = FieldFilter.includes("lastUpdate", fs) && !c.isNull(c.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(c, "lastUpdate", 1000L)) : null;
		Boolean liveL = FieldFilter.includes("live", fs) && !c.isNull(c.getColumnIndex("live")) ? (c.getInt(c.getColumnIndex("live")) != 0) : null;
		DAOSalesModeImpl salesmode = new DAOSalesModeImpl(clockL, lastUpdateL, liveL);
		salesmode.id = idL;
		salesmode.description = nameL;
		salesmode.local = localL;
		salesmode.salesModeType = salesModeTypeL;
		salesmode.idDepartment = idDepartmentL;
		salesmode.externalId = externalIdL;
		return salesmode;
	}

	/**
	 * Builds the projection from the list listOfColumn returns for the id column, then appends
	 * each selected column in this fixed order, table-qualified and double-quoted; with only
	 * description and live selected, those two are appended in that order.
	 */
	public final String[] buildColumns(FieldSelection fs) {
		String sql = "sales_mode.\"id\"";
		LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn(sql);
		if (FieldFilter.includes("description", fs))
			columns.add("sales_mode.\"description\"");
		if (FieldFilter.includes("local", fs))
			columns.add("sales_mode.\"local\"");
		if (FieldFilter.includes("salesModeType", fs))
			columns.add("sales_mode.\"salesModeType\"");
		if (FieldFilter.includes("idDepartment", fs))
			columns.add("sales_mode.\"idDepartment\"");
		if (FieldFilter.includes("externalId", fs))
			columns.add("sales_mode.\"externalId\"");
		if (FieldFilter.includes("clock", fs))
			columns.add("sales_mode.\"clock\"");
		if (FieldFilter.includes("lastUpdate", fs))
			columns.add("sales_mode.\"lastUpdate\"");
		if (FieldFilter.includes("live", fs))
			columns.add("sales_mode.\"live\"");
		return columns.toArray(new String[columns.size()]);
	}

	/**
	 * Joins the SortOrder keys, in keySet order, as sales_mode."key" separated by commas; only an
	 * Integer -1 adds DESC, any other value keeps SQLite's ascending default. Example: description
	 * to 1 and clock to -1 gives sales_mode."description", sales_mode."clock" DESC. Null or empty
	 * input returns an empty string, which SQLiteDatabase.query treats as no ORDER BY.
	 */
	public final String buildOrderClause(SortOrder s) {
		String orderClause = "";
		if (s != null && s.size() > 0) {
			boolean first_order = true;
			for (String k : s.keySet()) {
				if (first_order)
					first_order = false;
				else
					orderClause = SqlUtils.concat(orderClause, ", ");
				orderClause = android.support.v4.media.StringConcatHelpers.concat(orderClause, "sales_mode.\"", k, "\"");
				if (s.get(k) instanceof Integer && s.get(k).equals(-1)) {
					orderClause = SqlUtils.concat(orderClause, " DESC");
				}
			}
		}
		return orderClause;
	}

	/**
	 * Returns WHERE text in name and its bound arguments in items. Each non-null filter field adds
	 * one condition joined by AND, and puts its arguments in datiTrovati in the same order as its
	 * ? placeholders, since SQLite binds by position. A null or empty filter gives an empty string
	 * and no arguments, so every row matches.
	 */
	public final NamedList buildWhereClause(final SalesModeColumns s) {
		String whereClause = "";
		LinkedList<String> datiTrovati = new LinkedList<String>();
		if (s != null) {
			// s must be a SessionFilter at runtime or this cast throws ClassCastException.
			final SessionFilter args = (SessionFilter) s; //GET THE NEEDED ARGS
			boolean continua = false;
			if (!args.isEmpty()) {
				if (args.ids != null) {
					if (args.ids.length == 0) {
						// An empty array, unlike null, matches nothing: 0=1 is always false.
						whereClause = "0=1";
					} else {
						whereClause = "sales_mode.\"id\" IN (";
						// The step expression is the helper call, given the element, the argument
						// list, the index and 1; its return value becomes the next index.
						for (int I = 0; I < args.ids.length; I = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(args.ids[I], datiTrovati, I, 1)) {
							if (I > 0)
								whereClause = SqlUtils.concat(whereClause, ",");
							whereClause = SqlUtils.concat(whereClause, "?");
						}
						whereClause = SqlUtils.concat(whereClause, ")");
					}
					continua = true;
				}

				if (args.active != null) {
					// Example: with ids null, active set and since 5, the text becomes
					// sales_mode."live" = ? AND sales_mode."clock" > ?, with the helper handed
					// args.active before "5" is appended.
					String cond = "sales_mode.\"live\" = ?";
					if (continua)
						whereClause = SqlUtils.concat(whereClause, " AND ");
					whereClause = SqlUtils.concat(whereClause, cond);
					androidx.collection.MixedOutlines.addBooleanArgument(args.active, datiTrovati);
					continua = true;
				}
				if (args.since != null) {
					String cond = "sales_mode.\"clock\" > ?";
					if (continua)
						whereClause = SqlUtils.concat(whereClause, " AND ");
					whereClause = SqlUtils.concat(whereClause, cond);
					datiTrovati.add(String.valueOf(args.since));
					continua = true;
				}
				if (args.until != null) {
					String cond = "sales_mode.\"clock\" > ?";
					if (continua)
						whereClause = SqlUtils.concat(whereClause, " AND ");
					whereClause = SqlUtils.concat(whereClause, cond);
					datiTrovati.add(String.valueOf(args.until));
					continua = true;
				}
				if (args.from != null) {
					String cond = "sales_mode.\"clock\" <= ?";
					if (continua)
						whereClause = SqlUtils.concat(whereClause, " AND ");
					whereClause = SqlUtils.concat(whereClause, cond);
					datiTrovati.add(String.valueOf(args.from));
					continua = true;
				}
				if (args.to != null) {
					String cond = "sales_mode.\"clock\" = ?";
					if (continua)
						whereClause = SqlUtils.concat(whereClause, " AND ");
					whereClause = SqlUtils.concat(whereClause, cond);
					datiTrovati.add(String.valueOf(args.to));
					continua = true;
				}
				// Last condition, so it leaves continua unchanged; a condition added after it must
				// set continua.
				if (args.tokens != null) {
					if (continua)
						whereClause = SqlUtils.concat(whereClause, " AND ");
					if (args.tokens.length == 0) {
						whereClause = SqlUtils.concat(whereClause, "0=1");
					} else {
						whereClause = SqlUtils.concat(whereClause, "sales_mode.\"salesModeType\" IN (");
						for (int I = 0; I < args.tokens.length; I = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(args.tokens[I], datiTrovati, I, 1)) {
							if (I > 0)
								whereClause = SqlUtils.concat(whereClause, ",");
							whereClause = SqlUtils.concat(whereClause, "?");
						}
						whereClause = SqlUtils.concat(whereClause, ")");
					}
				}
			}
		}
		NamedList sql = new NamedList(whereClause, datiTrovati);
		return sql;
	}

	/**
	 * Returns a QueryResult holding the row count and the mapped objects; start stays 0 and limit
	 * becomes the cursor count, so every row is read. A Throwable while reading rows is wrapped in
	 * AppException, while failures in database.query propagate unwrapped.
	 */
	public final QueryResult query(FieldSelection fs, SortOrder s, SessionFilter args) throws AppException {
		QueryResult result = null;
		Cursor c = null;
		long t1, t2;
		t1 = System.currentTimeMillis();
		try {
			Integer start = 0;
			Integer limit = 0;
			String[] projection = buildColumns(fs); //GET THE COLUMNS NEEDED
			NamedList sel = buildWhereClause(args);//GET THE WHERE CLAUSE NEEDED
			String where = sel.name;
			LinkedList<String> whereArgs = sel.items;
			String whereArg[] = whereArgs.toArray(new String[whereArgs.size()]);
			String orderBy = buildOrderClause(s);//GET THE ORDER BY CLAUSE NEEDED

			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Arrays.toString(projection);
			}

			c = database.query("sales_mode", projection, where, whereArg, null, null, orderBy); //QUERY THE DATABASE

			limit = Integer.valueOf(c.getCount());

			int nFound = 0;
			// On an empty cursor isAfterLast is true, so the loop is skipped and the result holds
			// 0 and an empty list.
			c.moveToFirst();
			List<DAOSalesModeImpl> f = new ArrayList<DAOSalesModeImpl>(limit);
			try {
				while (!c.isAfterLast() && f.size() < limit) { //READ THE DATA FROM THE RESULT SET
					if (nFound >= start) {
						f.add(readSalesMode(c, fs));
					}
					nFound++;
					c.moveToNext();
				}
				c.close();
				result = new QueryResult(limit, f);
			} catch (Throwable t) {
				throw new AppException(t);
			}
		} finally {
			if (c != null)
				c.close();
			if (Log.isLoggable(TAG, Log.INFO)) {
				t2 = System.currentTimeMillis();
			}
		}
		return result;
	}

}
