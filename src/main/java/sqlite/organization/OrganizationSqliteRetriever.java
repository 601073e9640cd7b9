/*
 * Reads rows of the organization table from an Android SQLite database and turns each row into a
 * DAOOrganizationImpl. query drives the flow: buildProjection picks the columns from a
 * FieldSelection, buildSelection turns a BillFilter2 into a WHERE string with positional
 * arguments, buildOrderBy makes the ORDER BY text, and mapRow converts each cursor row. mapRow
 * reads a column only when the same FieldSelection selected it, so query passes one FieldSelection
 * to both buildProjection and mapRow. That keeps the read columns matching the projected ones.
 */
package sqlite.organization;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;
import androidx.compose.animation.CursorLongHelpers;
import androidx.compose.animation.ColumnListHelpers;

import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.organization.entity.impl.DAOOrganizationImpl;

import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.db.filter.BillFilter2;
import app.query.params.QueryParams;
import app.result.QueryResult;
import app.dao.AppException;
import app.dao.NamedList;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/*
 * Implementation of retriever for sqlite database
 */
public final class OrganizationSqliteRetriever{

	private final static SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	/**
	 * Log tag checked with Log.isLoggable before query does its debug and info work.
	 */
	public static final String TAG = "SQLITE_RETRIEVE";

	/**
	 * Handle that query runs its SQL against. It is set once in the constructor and never
	 * replaced.
	 */
	public final SQLiteDatabase database;

	public OrganizationSqliteRetriever(final SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Builds one entity from the cursor's current row and does not move the cursor. The id column
	 * is read whatever the selection says, so the projection must always contain it, as
	 * buildProjection guarantees. Every other field is null when it is not selected or when its
	 * column holds SQL NULL. Because the selection check comes first, getColumnIndex is never
	 * consulted for a column left out of the projection.
	 */
	public static DAOOrganizationImpl mapRow(final Cursor cursor, final FieldSelection fields) {
		String id = null;
		id = (cursor.isNull(cursor.getColumnIndex("id"))) ? null : cursor.getString(cursor.getColumnIndex("id"));

		String name = null;
		name = (!FieldFilter.isSelected("name", fields) || cursor.isNull(cursor.getColumnIndex("name"))) ? null : cursor.getString(cursor.getColumnIndex("name"));

		String street = null;
		street = (!FieldFilter.isSelected("street", fields) || cursor.isNull(cursor.getColumnIndex("street"))) ? null : cursor.getString(cursor.getColumnIndex("street"));

		String city = null;
		city = (!FieldFilter.isSelected("city", fields) || cursor.isNull(cursor.getColumnIndex("city"))) ? null : cursor.getString(cursor.getColumnIndex("city"));

		String zipcode = null;
		zipcode = (!FieldFilter.isSelected("zipcode", fields) || cursor.isNull(cursor.getColumnIndex("zipcode"))) ? null : cursor.getString(cursor.getColumnIndex("zipcode"));

		String district = null;
		district = (!FieldFilter.isSelected("district", fields) || cursor.isNull(cursor.getColumnIndex("district"))) ? null : cursor.getString(cursor.getColumnIndex("district"));

		String vatNumber = null;
		vatNumber = (!FieldFilter.isSelected("vatNumber", fields) || cursor.isNull(cursor.getColumnIndex("vatNumber"))) ? null : cursor.getString(cursor.getColumnIndex("vatNumber"));

		String phoneNumber = null;
		phoneNumber = (!FieldFilter.isSelected("phoneNumber", fields) || cursor.isNull(cursor.getColumnIndex("phoneNumber"))) ? null : cursor.getString(cursor.getColumnIndex("phoneNumber"));

		String email = null;
		email = (!FieldFilter.isSelected("email", fields) || cursor.isNull(cursor.getColumnIndex("email"))) ? null : cursor.getString(cursor.getColumnIndex("email"));

		String note = null;
		note = (!FieldFilter.isSelected("note", fields) || cursor.isNull(cursor.getColumnIndex("note"))) ? null : cursor.getString(cursor.getColumnIndex("note"));

		String taxCode = null;
		taxCode = (!FieldFilter.isSelected("taxCode", fields) || cursor.isNull(cursor.getColumnIndex("taxCode"))) ? null : cursor.getString(cursor.getColumnIndex("taxCode"));

		Boolean isLocal = null;
		// SQLite has no boolean type, so any nonzero integer gives true and 0 gives false. The
		// same rule applies to splitPayment and live.
		isLocal = (!FieldFilter.isSelected("local", fields) || cursor.isNull(cursor.getColumnIndex("local"))) ? null : (cursor.getInt(cursor.getColumnIndex("local")) != 0);

		BigDecimal variation1 = null;
		// The value is read as text and parsed to keep exact decimal digits. It is then rounded
		// half up to five places, so "1.234565" becomes 1.23457 and "2" becomes 2.00000. Text that
		// BigDecimal cannot parse throws NumberFormatException, which query wraps in AppException.
		variation1 = (!FieldFilter.isSelected("variation1", fields) || cursor.isNull(cursor.getColumnIndex("variation1"))) ? null : new BigDecimal(cursor.getString(cursor.getColumnIndex("variation1"))).setScale(5, RoundingMode.HALF_UP);

		BigDecimal variation2 = null;
		variation2 = (!FieldFilter.isSelected("variation2", fields) || cursor.isNull(cursor.getColumnIndex("variation2"))) ? null : new BigDecimal(cursor.getString(cursor.getColumnIndex("variation2"))).setScale(5, RoundingMode.HALF_UP);

		BigDecimal variation3 = null;
		variation3 = (!FieldFilter.isSelected("variation3", fields) || cursor.isNull(cursor.getColumnIndex("variation3"))) ? null : new BigDecimal(cursor.getString(cursor.getColumnIndex("variation3"))).setScale(5, RoundingMode.HALF_UP);

		BigDecimal variation4 = null;
		variation4 = (!FieldFilter.isSelected("variation4", fields) || cursor.isNull(cursor.getColumnIndex("variation4"))) ? null : new BigDecimal(cursor.getString(cursor.getColumnIndex("variation4"))).setScale(5, RoundingMode.HALF_UP);

		String country = null;
		country = (!FieldFilter.isSelected("country", fields) || cursor.isNull(cursor.getColumnIndex("country"))) ? null : cursor.getString(cursor.getColumnIndex("country"));

		String eInvoiceCode = null;
		eInvoiceCode = (!FieldFilter.isSelected("eInvoiceCode", fields) || cursor.isNull(cursor.getColumnIndex("eInvoiceCode"))) ? null : cursor.getString(cursor.getColumnIndex("eInvoiceCode"));

		String pec = null;
		pec = (!FieldFilter.isSelected("pec", fields) || cursor.isNull(cursor.getColumnIndex("pec"))) ? null : cursor.getString(cursor.getColumnIndex("pec"));

		Boolean splitPayment = null;
		splitPayment = (!FieldFilter.isSelected("splitPayment", fields) || cursor.isNull(cursor.getColumnIndex("splitPayment"))) ? null : (cursor.getInt(cursor.getColumnIndex("splitPayment")) != 0);

		String idSalesMode = null;
		idSalesMode = (!FieldFilter.isSelected("idSalesMode", fields) || cursor.isNull(cursor.getColumnIndex("idSalesMode"))) ? null : cursor.getString(cursor.getColumnIndex("idSalesMode"));

		String bankAccountHolder = null;
		bankAccountHolder = (!FieldFilter.isSelected("bankAccountHolder", fields) || cursor.isNull(cursor.getColumnIndex("bankAccountHolder"))) ? null : cursor.getString(cursor.getColumnIndex("bankAccountHolder"));

		String bankAccountInstitute = null;
		bankAccountInstitute = (!FieldFilter.isSelected("bankAccountInstitute", fields) || cursor.isNull(cursor.getColumnIndex("bankAccountInstitute"))) ? null : cursor.getString(cursor.getColumnIndex("bankAccountInstitute"));

		String bankAccountIBAN = null;
		bankAccountIBAN = (!FieldFilter.isSelected("bankAccountIBAN", fields) || cursor.isNull(cursor.getColumnIndex("bankAccountIBAN"))) ? null : cursor.getString(cursor.getColumnIndex("bankAccountIBAN"));

		Long clock = null;
		clock = (!FieldFilter.isSelected("clock", fields) || cursor.isNull(cursor.getColumnIndex("clock"))) ? null : CursorLongHelpers.getLong(cursor, "clock");

		Date lastUpdate = null;
		// DatabaseHelpers.readScaledLong is called with the factor 1000L. Its result goes to the
		// Date constructor, which takes milliseconds since the epoch.
		lastUpdate = (!FieldFilter.isSelected("lastUpdate", fields) || cursor.isNull(cursor.getColumnIndex("lastUpdate"))) ? null : new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L));

		Boolean live = null;
		live = (!FieldFilter.isSelected("live", fields) || cursor.isNull(cursor.getColumnIndex("live"))) ? null : (cursor.getInt(cursor.getColumnIndex("live")) != 0);

		// Arguments are passed in the constructor's positional order. Adding or reordering a
		// column needs matching changes here, in buildProjection and in DAOOrganizationImpl.
		DAOOrganizationImpl main = new DAOOrganizationImpl(id, name, street, city, zipcode, district, vatNumber, phoneNumber, email, note, taxCode, isLocal, variation1, variation2, variation3, variation4, country, eInvoiceCode, pec, splitPayment, idSalesMode, bankAccountHolder, bankAccountInstitute, bankAccountIBAN, clock, lastUpdate, live)
;
		return main;
	}

	/**
	 * Returns the columns to fetch as table-qualified, double-quoted names. id always comes first
	 * and the selected fields follow in a fixed order. Quoting keeps mixed-case names such as
	 * "vatNumber" exact and qualifying ties each column to the organization table. Each name added
	 * here must match the name that mapRow tests with FieldFilter.isSelected, or the value will be
	 * skipped or its column missing.
	 */
	public final String[] buildProjection(final FieldSelection fields) {
		final List<String> projection = ColumnListHelpers.listOfColumn("organization.\"id\"");
		if (FieldFilter.isSelected("name", fields)) {
			projection.add("organization.\"name\"");
		}
		if (FieldFilter.isSelected("street", fields)) {
			projection.add("organization.\"street\"");
		}
		if (FieldFilter.isSelected("city", fields)) {
			projection.add("organization.\"city\"");
		}
		if (FieldFilter.isSelected("zipcode", fields)) {
			projection.add("organization.\"zipcode\"");
		}
		if (FieldFilter.isSelected("district", fields)) {
			projection.add("organization.\"district\"");
		}
		if (FieldFilter.isSelected("vatNumber", fields)) {
			projection.add("organization.\"vatNumber\"");
		}
		if (FieldFilter.isSelected("phoneNumber", fields)) {
			projection.add("organization.\"phoneNumber\"");
		}
		if (FieldFilter.isSelected("email", fields)) {
			projection.add("organization.\"email\"");
		}
		if (FieldFilter.isSelected("note", fields)) {
			projection.add("organization.\"note\"");
		}
		if (FieldFilter.isSelected("taxCode", fields)) {
			projection.add("organization.\"taxCode\"");
		}
		if (FieldFilter.isSelected("local", fields)) {
			projection.add("organization.\"local\"");
		}
		if (FieldFilter.isSelected("variation1", fields)) {
			projection.add("organization.\"variation1\"");
		}
		if (FieldFilter.isSelected("variation2", fields)) {
			projection.add("organization.\"variation2\"");
		}
		if (FieldFilter.isSelected("variation3", fields)) {
			projection.add("organization.\"variation3\"");
		}
		if (FieldFilter.isSelected("variation4", fields)) {
			projection.add("organization.\"variation4\"");
		}
		if (FieldFilter.isSelected("country", fields)) {
			projection.add("organization.\"country\"");
		}
		if (FieldFilter.isSelected("eInvoiceCode", fields)) {
			projection.add("organization.\"eInvoiceCode\"");
		}
		if (FieldFilter.isSelected("pec", fields)) {
			projection.add("organization.\"pec\"");
		}
		if (FieldFilter.isSelected("splitPayment", fields)) {
			projection.add("organization.\"splitPayment\"");
		}
		if (FieldFilter.isSelected("idSalesMode", fields)) {
			projection.add("organization.\"idSalesMode\"");
		}
		if (FieldFilter.isSelected("bankAccountHolder", fields)) {
			projection.add("organization.\"bankAccountHolder\"");
		}
		if (FieldFilter.isSelected("bankAccountInstitute", fields)) {
			projection.add("organization.\"bankAccountInstitute\"");
		}
		if (FieldFilter.isSelected("bankAccountIBAN", fields)) {
			projection.add("organization.\"bankAccountIBAN\"");
		}
		if (FieldFilter.isSelected("clock", fields)) {
			projection.add("organization.\"clock\"");
		}
		if (FieldFilter.isSelected("lastUpdate", fields)) {
			projection.add("organization.\"lastUpdate\"");
		}
		if (FieldFilter.isSelected("live", fields)) {
			projection.add("organization.\"live\"");
		}

		// The presized array lets toArray fill it in place and return it as a String[].
		final String[] projectionArray = new String[projection.size()];
		return projection.toArray(projectionArray);
	}

	/**
	 * Joins the sort keys with ", " in the iteration order of order.keySet(), so the key order
	 * depends on that map. A key sorts descending only when its value is an Integer equal to -1;
	 * any other value gives SQLite's default ascending order. For example {name: 1, city: -1}
	 * gives organization."name", organization."city" DESC. A null or empty order gives "", which
	 * SQLiteDatabase.query treats as no ORDER BY clause.
	 */
	public final String buildOrderBy(final SortOrder order) {
		String orderBy = "";

		if (order != null && order.size() > 0) {
			boolean first = true;
			for (final String field : order.keySet()) {
				if (!first) {
					orderBy = StringUtils2.concat(orderBy, ", ");
				}
				// The field name is put into the SQL text as it stands rather than bound as an
				// argument, so callers must pass column names.
				orderBy = StringUtils2.concat(orderBy, "organization.\"" + field + "\"");
				if (order.get(field) instanceof Integer && order.get(field).equals(-1)) {
					orderBy = StringUtils2.concat(orderBy, " DESC");
				}
				first = false;
			}
		}

		return orderBy;
	}

	/**
	 * Builds a WHERE string with ? placeholders and a list of arguments in the same order,
	 * returned together as a NamedList. Each clause adds its arguments at the moment it adds its
	 * placeholders, which keeps the two lists matched. The first flag puts " AND " only between
	 * clauses. Null params or an empty filter give "" and no arguments, which selects every row.
	 * Params that are not a BillFilter2 fail the cast with ClassCastException.
	 */
	public final NamedList buildSelection(final QueryParams params) {

		final LinkedList<String> args = new LinkedList<>();
		String selection = "";
		boolean first = true;

		if (params != null && !((BillFilter2) params).isEmpty()) {
			final BillFilter2 filter = (BillFilter2) params;

			if (filter.ids != null) {
				first = false;
				// An empty but non-null ids array must match nothing. The always-false "0=1" does
				// that and avoids the invalid "IN ()". Example: ids {3, 7} gives organization."id"
				// IN (?,?) with arguments "3" and "7".
				if (filter.ids.length == 0) {
					selection = "0=1";
				} else {
					selection = "organization.\"id\" IN (";
					for (int i = 0; i < filter.ids.length; i++) {
						if (i > 0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
						args.add(String.valueOf(filter.ids[i]));
					}
					selection = StringUtils2.concat(selection, ")");
				}
			}
			if (filter.name != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				first = false;
				selection = StringUtils2.concat(selection, "organization.\"id\" <> ?");
				args.add(String.valueOf(filter.name));
			}
			if (filter.code != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				first = false;
				selection = StringUtils2.concat(selection, "organization.\"vatNumber\" = ?");
				args.add(String.valueOf(filter.code));
			}
			// The kind filter counts only when at least one of its three parts is set, which keeps
			// "()" out of the SQL. Its parts are joined with OR inside parentheses so they bind as
			// one AND term. innerSelection starts from the whole selection built so far, so giving
			// it back to selection keeps earlier clauses. LIKE values are bound as they stand, so
			// any % or _ wildcards must already be in them.
			if (filter.kind != null && (filter.kind.key != null || filter.kind.store != null || filter.kind.valueClass != null)) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				first = false;
				String innerSelection = StringUtils2.concat(selection, "(");
				boolean firstInner = true;
				if (filter.kind.key != null) {
					if (!firstInner) {
						innerSelection = StringUtils2.concat(innerSelection, " OR ");
					}
					firstInner = false;
					// Example: key "Ac%" with valueClass "X%" adds (organization."name" LIKE ? OR
					// organization."taxCode" LIKE ?) with arguments "Ac%" and "X%".
					innerSelection = StringUtils2.concat(innerSelection, "organization.\"name\" LIKE ?");
					args.add(String.valueOf(filter.kind.key));
				}
				if (filter.kind.store != null) {
					if (!firstInner) {
						innerSelection = StringUtils2.concat(innerSelection, " OR ");
					}
					firstInner = false;
					innerSelection = StringUtils2.concat(innerSelection, "organization.\"vatNumber\" LIKE ?");
					args.add(String.valueOf(filter.kind.store));
				}
				if (filter.kind.valueClass != null) {
					if (!firstInner) {
						innerSelection = StringUtils2.concat(innerSelection, " OR ");
					}
					firstInner = false;
					innerSelection = StringUtils2.concat(innerSelection, "organization.\"taxCode\" LIKE ?");
					args.add(String.valueOf(filter.kind.valueClass));
				}
				innerSelection = StringUtils2.concat(innerSelection, ")");
				selection = innerSelection;
			}
			if (filter.local != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				first = false;
				selection = StringUtils2.concat(selection, "organization.\"live\" = ?");
				// MixedOutlines.addBooleanArgument puts the argument for this placeholder into
				// args, in place of String.valueOf as the other clauses use.
				MixedOutlines.addBooleanArgument(filter.local, args);
			}
			if (filter.departmentId != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				first = false;
				selection = StringUtils2.concat(selection, "organization.\"clock\" > ?");
				args.add(String.valueOf(filter.departmentId));
			}
			if (filter.menu != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				first = false;
				selection = StringUtils2.concat(selection, "organization.\"taxCode\" = ?");
				args.add(String.valueOf(filter.menu));
			}
			// Only true adds the taxCode IS NULL test. Both false and null leave the query
			// unfiltered on this column, and enableForSale below works the same way.
			if (filter.live != null && filter.live) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				first = false;
				selection = StringUtils2.concat(selection, "organization.\"taxCode\" IS NULL");
			}
			if (filter.enableForSale != null && filter.enableForSale) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				first = false;
				selection = StringUtils2.concat(selection, "organization.\"vatNumber\" IS NULL");
			}
			// The three clock bounds can be combined. clockFrom and clockAfter together give a
			// half-open range: clockFrom 10 with clockAfter 20 keeps clock values 11 through 20.
			if (filter.clockFrom != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				first = false;
				selection = StringUtils2.concat(selection, "organization.\"clock\" > ?");
				args.add(String.valueOf(filter.clockFrom));
			}
			if (filter.clockAfter != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				first = false;
				selection = StringUtils2.concat(selection, "organization.\"clock\" <= ?");
				args.add(String.valueOf(filter.clockAfter));
			}
			if (filter.clockTo != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				first = false;
				selection = StringUtils2.concat(selection, "organization.\"clock\" = ?");
				args.add(String.valueOf(filter.clockTo));
			}
		}

		return new NamedList(selection, args);
	}

	/**
	 * Runs one query and maps every returned row, giving back the row count and the entity list as
	 * a QueryResult. Projection, WHERE and ORDER BY each come from the helpers above. Failures
	 * while reading or mapping rows are wrapped in AppException. Failures in building the clauses
	 * or in database.query itself come out unwrapped.
	 */
	public final QueryResult query(final FieldSelection fields, final SortOrder order, final BillFilter2 params) throws AppException {
		final long start = System.currentTimeMillis();

		QueryResult result;

		Cursor cursor = null;
		try {
			// The starting row offset is fixed at 0, so the row >= start_ test below passes for
			// every row and no row is skipped.
			final Integer start_ = 0;
			String[] projection = null;

			projection = buildProjection(fields);

			final NamedList clause = buildSelection(params);
			final String where = clause.name;
			final List<String> args = clause.items;

			// The Android query API takes selection arguments as a String[], so the list is copied
			// into an array of the same size.
			final String[] outputArguments = new String[args.size()];
			final String[] selectionArgs = args.toArray(outputArguments);

			final String sortOrder = buildOrderBy(order);

			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Arrays.toString(projection);
			}

			// The last two nulls mean no GROUP BY and no HAVING.
			cursor = this.database.query("organization", projection, where, selectionArgs, null, null, sortOrder);
			final int count = cursor.getCount();
			// moveToFirst on an empty cursor leaves isAfterLast true, so the loop body never runs
			// and the result holds count 0 with an empty list.
			cursor.moveToFirst();

			final List<DAOOrganizationImpl> allRows = new ArrayList<>(count);
			int row = 0;
			try {
				// Capping the list at count stops the loop at the reported size even if the cursor
				// would keep going.
				while (!cursor.isAfterLast() && allRows.size() < count) {
					if (row >= start_) {
						final DAOOrganizationImpl target = mapRow(cursor, fields);
						allRows.add(target);
					}
					row++;
					cursor.moveToNext();
				}

				// The cursor is closed once mapping is done. The finally block closes it again,
				// and also covers the paths where an exception leaves this line unreached.
				cursor.close();

				result = new QueryResult(count, allRows);
			} catch (final Throwable t) {
				// Any failure while mapping, including errors, is wrapped in AppException. No
				// partial result is returned.
				throw new AppException(t);
			}
		} finally {
			// cursor stays null when building the projection, the selection or the query throws,
			// so the null check keeps close from throwing inside the finally block.
			if (cursor != null) {
				cursor.close();
			}
			if (Log.isLoggable(TAG, Log.INFO)) {
				final long elapsed = System.currentTimeMillis() - start;
			}
		}

		return result;
	}

}
