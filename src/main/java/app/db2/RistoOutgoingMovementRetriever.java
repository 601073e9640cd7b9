/*
 * Reads rows of the risto_outgoing_movement SQLite table into movement entities. query gets the
 * projected column list from columns, a parameterised WHERE clause with its arguments from
 * selection, and the ORDER BY text from orderClause, then passes them to SQLiteDatabase.query and
 * turns each cursor row into an entity with mapRow. The same FieldSelection drives both columns
 * and mapRow, so a field left out of the projection stays null in the entity instead of being read
 * from the cursor. The static dateFormat parses datetime values in mapRow and formats the datetime
 * bounds in selection, so both sides use one text layout.
 */
package app.db2;

import app.criteria.OrderStockColumns;
import app.criteria.impl.RistoOutgoingMovementCriteria;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAORistoOutgoingMovementImpl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Each instance wraps one open database handle, and every query goes through that handle.
 */
public final class RistoOutgoingMovementRetriever {
	public static final String TAG = "SQLITE_RETRIEVE";
	
	public final SQLiteDatabase database;
	
	public RistoOutgoingMovementRetriever(final SQLiteDatabase database) {
		this.database = database;
	}
		
	/**
	 * The layout is fixed-width and zero-padded with milliseconds and no zone, so stored datetime
	 * strings sort as text in the same order as the instants they encode.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	/**
	 * The id column is read whatever the selection says; each other column is read only if
	 * FieldFilter.includes accepts it. Each read checks isNull first, so an SQL NULL becomes a
	 * Java null rather than 0 or an empty value.
	 */
	public static final DAORistoOutgoingMovementImpl mapRow(final Cursor cursor, final FieldSelection fields) {
	    final String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
		final String idStockStatus = FieldFilter.includes("idStockStatus", fields) ? cursor.isNull(cursor.getColumnIndex("idStockStatus")) ? null : cursor.getString(cursor.getColumnIndex("idStockStatus")) : null;
		final String idOrder = FieldFilter.includes("idOrder", fields) ? cursor.isNull(cursor.getColumnIndex("idOrder")) ? null : cursor.getString(cursor.getColumnIndex("idOrder")) : null;
		final String idSku = FieldFilter.includes("idSku", fields) ? cursor.isNull(cursor.getColumnIndex("idSku")) ? null : cursor.getString(cursor.getColumnIndex("idSku")) : null;
		// Quantity is read as text and scaled to three decimals with HALF_UP, so "2.5" becomes
		// 2.500 and "1.2345" becomes 1.235.
		final BigDecimal quantity = FieldFilter.includes("quantity", fields) ? cursor.isNull(cursor.getColumnIndex("quantity")) ? null : new BigDecimal(cursor.getString(cursor.getColumnIndex("quantity"))).setScale(3, RoundingMode.HALF_UP) : null;
		// The Date is built from what the helper returns for a scale of 1000. Writers in this
		// package store such timestamps as milliseconds divided by 1000.
		final Date date = FieldFilter.includes("date", fields) ? cursor.isNull(cursor.getColumnIndex("date")) ? null : new Date(DatabaseHelpers.readScaledLong(cursor, "date", 1000l)) : null;
		// Text that dateFormat cannot parse yields a null datetime instead of failing the whole
		// row.
		final Date datetime = FieldFilter.includes("datetime", fields) ? cursor.isNull(cursor.getColumnIndex("datetime")) ? null : mapRow_datetime(cursor.getString(cursor.getColumnIndex("datetime"))) : null;
		final Long clock = FieldFilter.includes("clock", fields) ? cursor.isNull(cursor.getColumnIndex("clock")) ? null : Long.valueOf(cursor.getLong(cursor.getColumnIndex("clock"))) : null;
		final Date lastUpdate = FieldFilter.includes("lastUpdate", fields) ? cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? null : new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000l)) : null;
		// Any nonzero integer maps to TRUE and only 0 maps to FALSE.
		final Boolean live = FieldFilter.includes("live", fields) ? cursor.isNull(cursor.getColumnIndex("live")) ? null : cursor.getInt(cursor.getColumnIndex("live")) == 0 ? Boolean.FALSE : Boolean.TRUE : null;
		// The constructor takes clock, lastUpdate and live, and the remaining properties are
		// assigned to public fields afterwards.
		final DAORistoOutgoingMovementImpl mapped = new DAORistoOutgoingMovementImpl(clock, lastUpdate, live);
		mapped.id = id;
		mapped.idStockStatus = idStockStatus;
		mapped.idOrder = idOrder;
		mapped.idSku = idSku;
		mapped.quantity = quantity;
		mapped.date = date;
		mapped.datetime = datetime;
		return mapped;
	}
	
	/**
	 * A ParseException is swallowed and returned as null, so one malformed value does not abort
	 * the query.
	 */
	private static final Date mapRow_datetime(final String s) {
		try {
			return dateFormat.parse(s);
		} catch (final ParseException e) {
			return null;
		}
	}
	  
	/**
	 * The id column always comes first, table-qualified and double-quoted. mapRow looks columns up
	 * by name, so their order here does not matter. For example, a selection of only quantity
	 * gives the id and quantity columns.
	 */
	public final String[] columns(final FieldSelection fields) {
		final LinkedList<String> columns = new LinkedList<String>();
		columns.add("risto_outgoing_movement.\"id\"");
		if (FieldFilter.includes("idStockStatus", fields)) columns.add("risto_outgoing_movement.\"idStockStatus\"");
		if (FieldFilter.includes("idOrder", fields)) columns.add("risto_outgoing_movement.\"idOrder\"");
		if (FieldFilter.includes("idSku", fields)) columns.add("risto_outgoing_movement.\"idSKu\"");
		if (FieldFilter.includes("quantity", fields)) columns.add("risto_outgoing_movement.\"quantity\"");
		if (FieldFilter.includes("date", fields)) columns.add("risto_outgoing_movement.\"date\"");
		if (FieldFilter.includes("datetime", fields)) columns.add("risto_outgoing_movement.\"datetime\"");
		if (FieldFilter.includes("clock", fields)) columns.add("risto_outgoing_movement.\"clock\"");
		if (FieldFilter.includes("lastUpdate", fields)) columns.add("risto_outgoing_movement.\"lastUpdate\"");
		if (FieldFilter.includes("live", fields)) columns.add("risto_outgoing_movement.\"live\"");
		return columns.toArray(new String[columns.size()]);
	}

	/**
	 * Keys are emitted in the SortOrder's iteration order, each as a quoted, table-qualified
	 * column. Only an Integer value of -1 appends DESC, and any other value leaves the default
	 * ascending order. For example, {quantity: -1, clock: 1} gives
	 * risto_outgoing_movement."quantity" DESC, risto_outgoing_movement."clock". A null or empty
	 * order returns "", so the query has no ordering.
	 */
	public final String orderClause(final SortOrder order) {
		String orderClause = "";
		if (order != null && order.size() > 0) {
			boolean first = true;
			for (final String k : order.keySet()) {
				if (!first) {
					orderClause = StringUtils2.concat(orderClause, ", ");
				}
				orderClause += "risto_outgoing_movement.\"" + k + "\"";
				if (order.get(k) instanceof Integer) {
					if (order.get(k).equals(-1)) {
						orderClause = StringUtils2.concat(orderClause, " DESC");
					}
				}
				first = false;
			}
		}
		return orderClause;
	}

	// Builds the WHERE clause and its bound arguments from the criteria.
	public final NamedList selection(final OrderStockColumns _selection) {
		// Arguments are added in the same order as the ? placeholders are written, which is how
		// SQLite binds them.
		final LinkedList<String> args = new LinkedList<String>();
		String where = "";
		// A null criteria object leaves the clause empty with no arguments, so every row matches.
		if (_selection != null) {
			// The cast throws ClassCastException for any other OrderStockColumns implementation.
			final RistoOutgoingMovementCriteria selection = (RistoOutgoingMovementCriteria)_selection;
			if (!selection.isEmpty()) {
				// expr records whether a condition has been written yet, so " AND " appears only
				// between conditions.
				boolean expr = false;
				if (selection.ids != null) {
					if (expr) {
						where = StringUtils2.concat(where, " AND ");
					}
					// An empty array writes 0=1 and matches no rows. A null array adds no
					// condition at all.
					if (selection.ids.length == 0) {
						where = StringUtils2.concat(where, "0=1");
					} else {
						where = StringUtils2.concat(where, "risto_outgoing_movement.\"id\" IN (");
						int i = 0;
						// The loop writes one placeholder per id: ids {a, b} become "id" IN (?,?)
						// with arguments [a, b].
						while (i < selection.ids.length) {
							if (i > 0) {
								where = StringUtils2.concat(where, ",");
							}
							where = StringUtils2.concat(where, "?");
							args.add(String.valueOf(selection.ids[i]));
							i++;
						}
						where = StringUtils2.concat(where, ")");
					}
					expr = true;
				}
				if (selection.idStockStatuses != null) {
					if (expr) {
						where = StringUtils2.concat(where, " AND ");
					}
					if (selection.idStockStatuses.length == 0) {
						where = StringUtils2.concat(where, "0=1");
					} else {
						where = StringUtils2.concat(where, "risto_outgoing_movement.\"idStockStatus\" IN (");
						int i = 0;
						while (i < selection.idStockStatuses.length) {
							if (i > 0) {
								where = StringUtils2.concat(where, ",");
							}
							where = StringUtils2.concat(where, "?");
							args.add(String.valueOf(selection.idStockStatuses[i]));
							i++;
						}
						where = StringUtils2.concat(where, ")");
					}
					expr = true;
				}
				if (selection.idOrders != null) {
					if (expr) {
						where = StringUtils2.concat(where, " AND ");
					}
					if (selection.idOrders.length == 0) {
						where = StringUtils2.concat(where, "0=1");
					} else {
						where = StringUtils2.concat(where, "risto_outgoing_movement.\"idOrder\" IN (");
						int i = 0;
						while (i < selection.idOrders.length) {
							if (i > 0) {
								where = StringUtils2.concat(where, ",");
							}
							where = StringUtils2.concat(where, "?");
							args.add(String.valueOf(selection.idOrders[i]));
							i++;
						}
						where = StringUtils2.concat(where, ")");
					}
					expr = true;
				}
				if (selection.live != null) {
					if (expr) {
						where = StringUtils2.concat(where, " AND ");
					}
					where = StringUtils2.concat(where, "risto_outgoing_movement.\"live\" = ?");
					// The boolean is bound as "1" or "0", the same integer encoding mapRow reads
					// back.
					args.add(selection.live ? "1" : "0");
					expr = true;
				}
				if (selection.sinceClock != null) {
					if (expr) {
						where = StringUtils2.concat(where, " AND ");
					}
					where = StringUtils2.concat(where, "risto_outgoing_movement.\"clock\" > ?");
					args.add(String.valueOf(selection.sinceClock));
					expr = true;
				}
				if (selection.fromClock != null) {
					if (expr) {
						where = StringUtils2.concat(where, " AND ");
					}
					where = StringUtils2.concat(where, "risto_outgoing_movement.\"clock\" > ?");
					args.add(String.valueOf(selection.fromClock));
					expr = true;
				}
				if (selection.toClock != null) {
					if (expr) {
						where = StringUtils2.concat(where, " AND ");
					}
					where = StringUtils2.concat(where, "risto_outgoing_movement.\"clock\" <= ?");
					args.add(String.valueOf(selection.toClock));
					expr = true;
				}
				if (selection.clock != null) {
					if (expr) {
						where = StringUtils2.concat(where, " AND ");
					}
					where = StringUtils2.concat(where, "risto_outgoing_movement.\"clock\" = ?");
					args.add(String.valueOf(selection.clock));
					expr = true;
				}
				if (selection.fromDatetime != null) {
					if (expr) {
						where = StringUtils2.concat(where, " AND ");
					}
					where = StringUtils2.concat(where, "risto_outgoing_movement.\"datetime\" >= ?");
					// Bounds are formatted with the shared dateFormat, so the text comparison in
					// SQLite follows chronological order.
					args.add(dateFormat.format(selection.fromDatetime));
					expr = true;
				}
				if (selection.toDatetime != null) {
					if (expr) {
						where = StringUtils2.concat(where, " AND ");
					}
					where = StringUtils2.concat(where, "risto_outgoing_movement.\"datetime\" <= ?");
					args.add(dateFormat.format(selection.toDatetime));
				}
			}
		}
		// The clause text goes in name and the bound values in items, in placeholder order.
		return new NamedList(where, args);
	}
  
	public final QueryResult query(final FieldSelection fields, final SortOrder order, final RistoOutgoingMovementCriteria selection) throws AppException {
		System.currentTimeMillis();
		Cursor cursor = null;
		try {
			final ArrayList<DAORistoOutgoingMovementImpl> list;
			// With offset fixed at 0, every row from the first onward is mapped.
			final Integer offset = 0;
			final String[] columns = columns(fields);
			final NamedList clause = selection(selection);
			final String where = clause.name;
			final String[] args = clause.items.toArray(new String[clause.items.size()]);
			final String orderBy = orderClause(order);
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Arrays.toString(columns);
			}
			cursor = database.query("risto_outgoing_movement", columns, where, args, null, null, orderBy);
			// The list is sized to the cursor's row count, and that count is also reported as the
			// total.
			final int totalItems = cursor.getCount();
			cursor.moveToFirst();
			list = new ArrayList<DAORistoOutgoingMovementImpl>(totalItems);
			int index = 0;
			try {
				// The loop ends at the cursor's end or once as many rows as the count have been
				// collected.
				while (!cursor.isAfterLast() && list.size() < totalItems) {
					if (index >= offset) {
						list.add(RistoOutgoingMovementRetriever.mapRow(cursor, fields));
					}
					index++;
					cursor.moveToNext();
				}
				cursor.close();
				return new QueryResult(totalItems, list);
			} catch (final Throwable e) {
				throw new AppException(e);
			}
		} finally {
			// The finally block closes the cursor on every exit path, including when an exception
			// is thrown.
			if (cursor != null) {
				cursor.close();
			}
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}
}
