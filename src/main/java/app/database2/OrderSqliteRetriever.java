/*
 * Reads orders from the SQLite table table_order and turns each row into a DAOOrderImpl.
 * queryOrders drives the whole path. columnsFor turns a FieldSelection into the projection,
 * selectionFor turns the keys into WHERE text with positional arguments, and orderClause builds
 * the ORDER BY text. After the query runs, readOrder converts each row. The same FieldSelection
 * must reach both columnsFor and readOrder, because readOrder only looks up the columns that
 * columnsFor put in the projection. The database handle is the only instance state, and no call
 * depends on an earlier one.
 */
package app.database2;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Selection;
import app.keys3.CoverOrderKeys;
import app.model.VariationType;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Set;

/**
 * Besides the handle the class keeps no state, so one instance can serve any number of queries in
 * turn. readOrder is static and needs no instance.
 */
public final class OrderSqliteRetriever
{
	/**
	 * Every query runs against this handle. The caller supplies it, and nothing here opens or
	 * closes it.
	 */
	public final SQLiteDatabase						database;
	/**
	 * queryOrders checks this tag with Log.isLoggable before its debug and info branches.
	 */
	public static final String						TAG				= "SQLITE_RETRIEVE";

	static
	{
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	/**
	 * The handle is stored as given. A null database fails only later, when queryOrders calls
	 * query on it.
	 */
	public OrderSqliteRetriever(SQLiteDatabase database)
	{
		this.database = database;
	}

	/**
	 * Builds one DAOOrderImpl from the cursor's current row and does not move the cursor. Each
	 * field other than id is read only when the selection includes it and the column is not SQL
	 * NULL; otherwise it stays null. A null field in the result can therefore mean either that it
	 * was unselected or that it was NULL in the row. Unparsable decimal or enum text throws an
	 * unchecked exception, which queryOrders wraps in AppException.
	 */
	public static DAOOrderImpl readOrder(Cursor cursor, FieldSelection fieldSelection)
	{
		// id is read without consulting the selection, to match columnsFor, which always puts id
		// first in the projection.
		String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor
				.getColumnIndex("id"));

		// The isSelected check must come first. getColumnIndex returns -1 for a column missing
		// from the projection, and the short-circuit means unselected columns are never looked up.
		// Every field below repeats this pattern.
		Integer seatsBusy = FieldFilter.isSelected("seatsBusy", fieldSelection) && !cursor.isNull(cursor
				.getColumnIndex("seatsBusy")) ? cursor.getInt(cursor.getColumnIndex("seatsBusy"))
				: null;

		Integer currentCourse = FieldFilter.isSelected("currentCourse", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("currentCourse")) ? cursor.getInt(cursor.getColumnIndex("currentCourse")) : null;

		String idUser = FieldFilter.isSelected("idUser", fieldSelection) && !cursor.isNull(cursor
				.getColumnIndex("idUser")) ? cursor.getString(cursor.getColumnIndex("idUser"))
				: null;

		// The stored value is read through readScaledLong with factor 1000, and Date takes the
		// result as epoch milliseconds. lastServiceTime and lastUpdate are converted the same way.
		Date openingTime = FieldFilter.isSelected("openingTime", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("openingTime")) ? new Date(
				DatabaseHelpers.readScaledLong(cursor, "openingTime", 1000L)) : null;

		Date lastServiceTime = FieldFilter.isSelected("lastServiceTime", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("lastServiceTime")) ? new Date(
				DatabaseHelpers.readScaledLong(cursor, "lastServiceTime", 1000L)) : null;

		String status = FieldFilter.isSelected("status", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("status")) ? cursor.getString(cursor
				.getColumnIndex("status")) : null;

		String orderTicketStatus = FieldFilter.isSelected("orderTicketStatus", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("orderTicketStatus")) ? cursor
				.getString(cursor.getColumnIndex("orderTicketStatus")) : null;

		String note = FieldFilter.isSelected("note", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("note")) ? cursor.getString(cursor
				.getColumnIndex("note")) : null;

		// The amount is read as text and parsed by BigDecimal, which keeps the exact decimal
		// digits. Text that is not a decimal number throws NumberFormatException. paidAmount,
		// variation and percentageVariation take the same path.
		BigDecimal amount = FieldFilter.isSelected("amount", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("amount")) ? new BigDecimal(
				cursor.getString(cursor.getColumnIndex("amount"))) : null;

		Integer maxCourse = FieldFilter.isSelected("maxCourse", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("maxCourse")) ? cursor.getInt(cursor.getColumnIndex("maxCourse")) : null;

		String idCoverCharge = FieldFilter.isSelected("idCoverCharge", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("idCoverCharge")) ? cursor.getString(cursor
				.getColumnIndex("idCoverCharge")) : null;

		String idTable = FieldFilter.isSelected("idTable", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("idTable")) ? cursor.getString(cursor
				.getColumnIndex("idTable")) : null;

		Integer waitCourse = FieldFilter.isSelected("waitCourse", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("waitCourse")) ? cursor.getInt(cursor.getColumnIndex("waitCourse")) : null;

		Integer tranches = FieldFilter.isSelected("tranches", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("tranches")) ? cursor.getInt(cursor.getColumnIndex("tranches")) : null;

		Integer paidCovers = FieldFilter.isSelected("paidCovers", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("paidCovers")) ? cursor.getInt(cursor.getColumnIndex("paidCovers")) : null;

		Integer paidTranches = FieldFilter.isSelected("paidTranches", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("paidTranches")) ? cursor.getInt(cursor.getColumnIndex("paidTranches")) : null;

		String idOrderSummary = FieldFilter.isSelected("idOrderSummary", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("idOrderSummary")) ? cursor
				.getString(cursor.getColumnIndex("idOrderSummary")) : null;

		BigDecimal paidAmount = FieldFilter.isSelected("paidAmount", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("paidAmount")) ? new BigDecimal(
				cursor.getString(cursor.getColumnIndex("paidAmount"))) : null;

		String idSalesMode = FieldFilter.isSelected("idSalesMode", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("idSalesMode")) ? cursor.getString(cursor
				.getColumnIndex("idSalesMode")) : null;

		Integer nextMenuNumber = FieldFilter.isSelected("nextMenuNumber", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("nextMenuNumber")) ? cursor.getInt(cursor.getColumnIndex("nextMenuNumber")) : null;

		String idOrderLock = FieldFilter.isSelected("idOrderLock", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("idOrderLock")) ? cursor.getString(cursor
				.getColumnIndex("idOrderLock")) : null;

		String idCollectorUser = FieldFilter.isSelected("idCollectorUser", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("idCollectorUser")) ? cursor
				.getString(cursor.getColumnIndex("idCollectorUser")) : null;

		String code = FieldFilter.isSelected("code", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("code")) ? cursor.getString(cursor
				.getColumnIndex("code")) : null;

		String paymentEmail = FieldFilter.isSelected("paymentEmail", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("paymentEmail")) ? cursor.getString(cursor
				.getColumnIndex("paymentEmail")) : null;

		String paymentDocumentType = FieldFilter.isSelected("paymentDocumentType", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("paymentDocumentType")) ? cursor
				.getString(cursor.getColumnIndex("paymentDocumentType")) : null;

		// Any nonzero integer maps to true, so 1 and 2 both give TRUE and 0 gives FALSE. live is
		// read the same way.
		Boolean postponedProduction = FieldFilter.isSelected("postponedProduction", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("postponedProduction")) ? Boolean.valueOf(
				cursor.getInt(cursor.getColumnIndex("postponedProduction")) != 0) : null;

		BigDecimal variation = FieldFilter.isSelected("variation", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("variation")) ? new BigDecimal(
				cursor.getString(cursor.getColumnIndex("variation"))) : null;

		// The stored text must match a VariationType constant name exactly, including case. Any
		// other text makes Enum.valueOf throw IllegalArgumentException.
		VariationType variationType = FieldFilter.isSelected("variationType", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("variationType")) ? Enum.valueOf(
				VariationType.class, cursor.getString(cursor.getColumnIndex("variationType")))
				: null;

		BigDecimal percentageVariation = FieldFilter.isSelected("percentageVariation", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("percentageVariation")) ? new BigDecimal(
				cursor.getString(cursor.getColumnIndex("percentageVariation"))) : null;

		String idPresetVariation = FieldFilter.isSelected("idPresetVariation", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("idPresetVariation")) ? cursor.getString(cursor
				.getColumnIndex("idPresetVariation")) : null;

		String idReservation = FieldFilter.isSelected("idReservation", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("idReservation")) ? cursor.getString(cursor
				.getColumnIndex("idReservation")) : null;

		String idCustomer = FieldFilter.isSelected("idCustomer", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("idCustomer")) ? cursor.getString(cursor
				.getColumnIndex("idCustomer")) : null;

		String idOrganization = FieldFilter.isSelected("idOrganization", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("idOrganization")) ? cursor.getString(cursor
				.getColumnIndex("idOrganization")) : null;

		// Unlike the other integer fields, clock is read as a Long through CursorLongHelpers,
		// which is given the column name rather than an index.
		Long clock = FieldFilter.isSelected("clock", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers
				.getLong(cursor, "clock") : null;

		Date lastUpdate = FieldFilter.isSelected("lastUpdate", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(
				DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;

		Boolean live = FieldFilter.isSelected("live", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("live")) ? Boolean.valueOf(cursor
				.getInt(cursor.getColumnIndex("live")) != 0) : null;

		// The arguments are positional, so their order must match the DAOOrderImpl constructor.
		// Adding a field means changing this call, the reads above and columnsFor together.
		DAOOrderImpl order = new DAOOrderImpl(id, seatsBusy, currentCourse, idUser, openingTime,
				lastServiceTime, status, orderTicketStatus, note, amount, maxCourse, idCoverCharge,
				idTable, waitCourse, tranches, paidCovers, paidTranches, idOrderSummary,
				paidAmount, idSalesMode, nextMenuNumber, idOrderLock, idCollectorUser, code,
				paymentEmail, paymentDocumentType, postponedProduction, variation, variationType,
				percentageVariation, idPresetVariation, idReservation, idCustomer, idOrganization,
				clock, lastUpdate, live);
		return order;
	}

	/**
	 * Builds the projection. id always comes first, followed by each selected field in a fixed
	 * order, each one qualified with table_order and double-quoted. For example, a selection of
	 * only status and amount gives three columns: id, status, amount. readOrder looks columns up
	 * by name, so the order here does not matter to it.
	 */
	public final String[] columnsFor(FieldSelection fieldSelection)
	{
		// Because the list starts with id, the projection always has at least one column, even
		// when the selection picks nothing.
		LinkedList<String> columnList = androidx.compose.animation.ColumnListHelpers.listOfColumn("table_order.\"id\"");
		if (FieldFilter.isSelected("seatsBusy", fieldSelection))
			columnList.add("table_order.\"seatsBusy\"");
		if (FieldFilter.isSelected("currentCourse", fieldSelection))
			columnList.add("table_order.\"currentCourse\"");
		if (FieldFilter.isSelected("idUser", fieldSelection))
			columnList.add("table_order.\"idUser\"");
		if (FieldFilter.isSelected("openingTime", fieldSelection))
			columnList.add("table_order.\"openingTime\"");
		if (FieldFilter.isSelected("lastServiceTime", fieldSelection))
			columnList.add("table_order.\"lastServiceTime\"");
		if (FieldFilter.isSelected("status", fieldSelection))
			columnList.add("table_order.\"status\"");
		if (FieldFilter.isSelected("orderTicketStatus", fieldSelection))
			columnList.add("table_order.\"orderTicketStatus\"");
		if (FieldFilter.isSelected("note", fieldSelection))
			columnList.add("table_order.\"note\"");
		if (FieldFilter.isSelected("amount", fieldSelection))
			columnList.add("table_order.\"amount\"");
		if (FieldFilter.isSelected("maxCourse", fieldSelection))
			columnList.add("table_order.\"maxCourse\"");
		if (FieldFilter.isSelected("idCoverCharge", fieldSelection))
			columnList.add("table_order.\"idCoverCharge\"");
		if (FieldFilter.isSelected("idTable", fieldSelection))
			columnList.add("table_order.\"idTable\"");
		if (FieldFilter.isSelected("waitCourse", fieldSelection))
			columnList.add("table_order.\"waitCourse\"");
		if (FieldFilter.isSelected("tranches", fieldSelection))
			columnList.add("table_order.\"tranches\"");
		if (FieldFilter.isSelected("paidCovers", fieldSelection))
			columnList.add("table_order.\"paidCovers\"");
		if (FieldFilter.isSelected("paidTranches", fieldSelection))
			columnList.add("table_order.\"paidTranches\"");
		if (FieldFilter.isSelected("idOrderSummary", fieldSelection))
			columnList.add("table_order.\"idOrderSummary\"");
		if (FieldFilter.isSelected("paidAmount", fieldSelection))
			columnList.add("table_order.\"paidAmount\"");
		if (FieldFilter.isSelected("idSalesMode", fieldSelection))
			columnList.add("table_order.\"idSalesMode\"");
		if (FieldFilter.isSelected("nextMenuNumber", fieldSelection))
			columnList.add("table_order.\"nextMenuNumber\"");
		if (FieldFilter.isSelected("idOrderLock", fieldSelection))
			columnList.add("table_order.\"idOrderLock\"");
		if (FieldFilter.isSelected("idCollectorUser", fieldSelection))
			columnList.add("table_order.\"idCollectorUser\"");
		if (FieldFilter.isSelected("code", fieldSelection))
			columnList.add("table_order.\"code\"");
		if (FieldFilter.isSelected("paymentEmail", fieldSelection))
			columnList.add("table_order.\"paymentEmail\"");
		if (FieldFilter.isSelected("paymentDocumentType", fieldSelection))
			columnList.add("table_order.\"paymentDocumentType\"");
		if (FieldFilter.isSelected("postponedProduction", fieldSelection))
			columnList.add("table_order.\"postponedProduction\"");
		if (FieldFilter.isSelected("variation", fieldSelection))
			columnList.add("table_order.\"variation\"");
		if (FieldFilter.isSelected("variationType", fieldSelection))
			columnList.add("table_order.\"variationType\"");
		if (FieldFilter.isSelected("percentageVariation", fieldSelection))
			columnList.add("table_order.\"percentageVariation\"");
		if (FieldFilter.isSelected("idPresetVariation", fieldSelection))
			columnList.add("table_order.\"idPresetVariation\"");
		if (FieldFilter.isSelected("idReservation", fieldSelection))
			columnList.add("table_order.\"idReservation\"");
		if (FieldFilter.isSelected("idCustomer", fieldSelection))
			columnList.add("table_order.\"idCustomer\"");
		if (FieldFilter.isSelected("idOrganization", fieldSelection))
			columnList.add("table_order.\"idOrganization\"");
		if (FieldFilter.isSelected("clock", fieldSelection))
			columnList.add("table_order.\"clock\"");
		if (FieldFilter.isSelected("lastUpdate", fieldSelection))
			columnList.add("table_order.\"lastUpdate\"");
		if (FieldFilter.isSelected("live", fieldSelection))
			columnList.add("table_order.\"live\"");

		// Copies the list into an exactly sized array, which queryOrders passes straight to query
		// as the projection.
		return columnList.toArray(new String[columnList.size()]);
	}

	/**
	 * Turns a SortOrder into ORDER BY text without the keyword, listing columns in the key set's
	 * iteration order. For example, keys status mapped to 1 and then amount mapped to -1 give
	 * table_order."status", table_order."amount" DESC. A null or empty order gives an empty
	 * string, which query treats as no ordering.
	 */
	public final String orderClause(SortOrder order)
	{
		String orderClause = "";
		if (order != null && order.size() > 0)
		{
			boolean first = true;
			Set<String> orderColumns = order.keySet();
			for (String column : orderColumns)
			{
				if (!first)
					orderClause = StringUtils2.append(orderClause, ", ");

				// Column names are concatenated rather than bound, so each key must be a column
				// name of table_order. The check that follows matches only an Integer -1, so a
				// Long -1 or a String "-1" leaves the column ascending.
				orderClause = android.support.v4.media.StringConcatHelpers.concat(orderClause, "table_order.\"", column, "\"");

				// a value of -1 sorts the column in descending order
				if (order.get(column) instanceof Integer && order.get(column).equals(-1))
					orderClause = StringUtils2.append(orderClause, " DESC");

				first = false;
			}
		}

		return orderClause;
	}

	/**
	 * Translates the keys into WHERE text plus its positional arguments, returned as the
	 * NamedList's name and items. Each non-null key adds one condition, and conditions are joined
	 * by AND in a fixed order. Each ? is appended together with its argument, so placeholders and
	 * arguments stay in step. The keys must be a Selection, as the cast requires. Null or empty
	 * keys give an empty filter and no arguments, so queryOrders returns every row.
	 */
	public final NamedList selectionFor(CoverOrderKeys keys)
	{
		LinkedList<String> params = new LinkedList<String>();
		String filter = "";

		if (keys != null && !((Selection) keys).isEmpty())
		{
			// and records whether any condition has been written yet, so that each later condition
			// is preceded by AND only when needed.
			boolean and = false;

			Selection s = (Selection) keys;
			// For example, ids a and b with codes c give table_order."id" IN (?,?) AND
			// table_order."idCoverCharge" IN (?), with the arguments a, b, c.
			if (s.ids != null)
			{
				// an empty list matches no rows
				if (s.ids.length == 0)
					filter = StringUtils2.append(filter, "0=1");
				else
				{
					filter = StringUtils2.append(filter, "table_order.\"id\" IN (");
					for (int j = 0; j < s.ids.length; j++)
					{
						if (j > 0)
							filter = StringUtils2.append(filter, ",");
						filter = StringUtils2.append(filter, "?");
						params.add(s.ids[j]);
					}
					filter = StringUtils2.append(filter, ")");
				}

				// and is also set after 0=1. Later conditions are then ANDed with that
				// always-false term, so the whole filter still matches nothing.
				and = true;
			}

			// tags filter on the idTable column, using the same IN pattern as ids.
			if (s.tags != null)
			{
				if (and)
					filter = StringUtils2.append(filter, " AND ");

				if (s.tags.length == 0)
					filter = StringUtils2.append(filter, "0=1");
				else
				{
					filter = StringUtils2.append(filter, "table_order.\"idTable\" IN (");
					for (int j = 0; j < s.tags.length; j++)
					{
						if (j > 0)
							filter = StringUtils2.append(filter, ",");
						filter = StringUtils2.append(filter, "?");
						params.add(s.tags[j]);
					}
					filter = StringUtils2.append(filter, ")");
				}

				and = true;
			}

			// names filter on the idCoverTable column.
			if (s.names != null)
			{
				if (and)
					filter = StringUtils2.append(filter, " AND ");

				if (s.names.length == 0)
					filter = StringUtils2.append(filter, "0=1");
				else
				{
					filter = StringUtils2.append(filter, "table_order.\"idCoverTable\" IN (");
					for (int j = 0; j < s.names.length; j++)
					{
						if (j > 0)
							filter = StringUtils2.append(filter, ",");
						filter = StringUtils2.append(filter, "?");
						params.add(s.names[j]);
					}
					filter = StringUtils2.append(filter, ")");
				}

				and = true;
			}

			// codes filter on the idCoverCharge column.
			if (s.codes != null)
			{
				if (and)
					filter = StringUtils2.append(filter, " AND ");

				if (s.codes.length == 0)
					filter = StringUtils2.append(filter, "0=1");
				else
				{
					filter = StringUtils2.append(filter, "table_order.\"idCoverCharge\" IN (");
					for (int j = 0; j < s.codes.length; j++)
					{
						if (j > 0)
							filter = StringUtils2.append(filter, ",");
						filter = StringUtils2.append(filter, "?");
						params.add(s.codes[j]);
					}
					filter = StringUtils2.append(filter, ")");
				}

				and = true;
			}

			// Each of the next four keys adds one comparison on the clock column with a single
			// argument. String.valueOf turns the value into text, so a Long 5 is bound as "5".
			if (s.minId != null)
			{
				if (and)
					filter = StringUtils2.append(filter, " AND ");

				filter = StringUtils2.append(filter, "table_order.\"clock\" > ?");
				params.add(String.valueOf(s.minId));
				and = true;
			}

			if (s.maxId != null)
			{
				if (and)
					filter = StringUtils2.append(filter, " AND ");

				filter = StringUtils2.append(filter, "table_order.\"clock\" > ?");
				params.add(String.valueOf(s.maxId));
				and = true;
			}

			if (s.minDate != null)
			{
				if (and)
					filter = StringUtils2.append(filter, " AND ");

				filter = StringUtils2.append(filter, "table_order.\"clock\" <= ?");
				params.add(String.valueOf(s.minDate));
				and = true;
			}

			if (s.maxDate != null)
			{
				if (and)
					filter = StringUtils2.append(filter, " AND ");

				filter = StringUtils2.append(filter, "table_order.\"clock\" = ?");
				params.add(String.valueOf(s.maxDate));
				and = true;
			}

			// enabled compares the live column. addBooleanArgument appends the argument for its
			// placeholder to params.
			if (s.enabled != null)
			{
				if (and)
					filter = StringUtils2.append(filter, " AND ");

				filter = StringUtils2.append(filter, "table_order.\"live\" = ?");
				androidx.collection.MixedOutlines.addBooleanArgument(s.enabled, params);
				and = true;
			}

			// values filter on the idOrderLock column.
			if (s.values != null)
			{
				if (and)
					filter = StringUtils2.append(filter, " AND ");

				if (s.values.length == 0)
					filter = StringUtils2.append(filter, "0=1");
				else
				{
					filter = StringUtils2.append(filter, "table_order.\"idOrderLock\" IN (");
					for (int j = 0; j < s.values.length; j++)
					{
						if (j > 0)
							filter = StringUtils2.append(filter, ",");
						filter = StringUtils2.append(filter, "?");
						params.add(s.values[j]);
					}
					filter = StringUtils2.append(filter, ")");
				}

				and = true;
			}

			// archived adds a condition only when it is TRUE; FALSE or null leave the filter
			// unchanged. The condition has no placeholder, so params gets no argument.
			if (s.archived != null && s.archived)
			{
				if (and)
					filter = StringUtils2.append(filter, " AND ");

				filter = StringUtils2.append(filter, "table_order.\"idTable\" IS NULL");
				and = true;
			}

			// owners filter on the code column.
			if (s.owners != null)
			{
				if (and)
					filter = StringUtils2.append(filter, " AND ");

				if (s.owners.length == 0)
					filter = StringUtils2.append(filter, "0=1");
				else
				{
					filter = StringUtils2.append(filter, "table_order.\"code\" IN (");
					for (int j = 0; j < s.owners.length; j++)
					{
						if (j > 0)
							filter = StringUtils2.append(filter, ",");
						filter = StringUtils2.append(filter, "?");
						params.add(s.owners[j]);
					}
					filter = StringUtils2.append(filter, ")");
				}

				and = true;
			}

			// groups filter on the status column.
			if (s.groups != null)
			{
				if (and)
					filter = StringUtils2.append(filter, " AND ");

				if (s.groups.length == 0)
					filter = StringUtils2.append(filter, "0=1");
				else
				{
					filter = StringUtils2.append(filter, "table_order.\"status\" IN (");
					for (int j = 0; j < s.groups.length; j++)
					{
						if (j > 0)
							filter = StringUtils2.append(filter, ",");
						filter = StringUtils2.append(filter, "?");
						params.add(s.groups[j]);
					}
					filter = StringUtils2.append(filter, ")");
				}
			}
		}

		// queryOrders uses filter as the selection text and params as the selection arguments.
		return new NamedList(filter, params);
	}

	/**
	 * Runs one query on table_order and returns the matching rows as DAOOrderImpl objects together
	 * with the total row count. Errors raised while reading rows are wrapped in AppException.
	 * Errors from building the query or from query itself propagate unchanged. The finally block
	 * closes the cursor in every case.
	 */
	public final QueryResult
			queryOrders(FieldSelection fieldSelection, SortOrder order, Selection keys)
					throws AppException
	{
		Cursor cursor = null;
		long start = System.currentTimeMillis();
		try
		{
			int offset = 0;

			String qcolumns[] = columnsFor(fieldSelection);

			NamedList filterResult = selectionFor(keys);

			String filter = filterResult.name;
			// The arguments become a String array in the order selectionFor added them, which
			// matches the ? placeholders from left to right.
			String params[] = filterResult.items.toArray(new String[filterResult.items.size()]);

			String orderClause = orderClause(order);

			if (Log.isLoggable(TAG, Log.DEBUG))
			{
				String logMessage = Arrays.toString(qcolumns);
			}

			// No GROUP BY or HAVING is used. An empty filter gives no WHERE, and an empty
			// orderClause gives no ORDER BY.
			cursor = database.query("table_order", qcolumns, filter, params, null, null,
					orderClause);

			// count is the full size of the result and becomes QueryResult's count. It also
			// presizes the list, so the list never has to grow.
			int count = cursor.getCount();
			// On an empty result moveToFirst returns false and isAfterLast is true. The loop is
			// then skipped, and an empty list is returned with count 0.
			cursor.moveToFirst();
			int i = 0;
			ArrayList<DAOOrderImpl> batch = new ArrayList<DAOOrderImpl>(count);

			try
			{
				// The loop stops at the end of the cursor or after count rows, whichever comes
				// first. Rows before offset are stepped over without being read; with offset 0,
				// every row is read.
				while (!cursor.isAfterLast() && i < count)
				{
					if (i >= offset)
					{
						// readOrder receives the same fieldSelection that built the projection, so
						// it only asks for columns the cursor actually has.
						DAOOrderImpl o = readOrder(cursor, fieldSelection);

						batch.add(o);
					}
					i++;
					cursor.moveToNext();
				}
				QueryResult result = new QueryResult(count, batch);
				return result;
			}
			catch (Throwable err)
			{
				// Any Throwable raised while reading, such as bad decimal or enum text, is wrapped
				// so that callers see one checked type.
				throw new AppException(err);
			}
		}
		finally
		{
			// cursor is still null if query threw, and the check keeps close from being called on
			// null.
			if (cursor != null)
			{
				cursor.close();
			}

			if (Log.isLoggable(TAG, Log.INFO))
			{
				long end = System.currentTimeMillis();
			}
		}
	}
}
