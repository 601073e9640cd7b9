/*
 * Reads rows of the bill_item_promo table into DAOBillItemPromoImpl objects. query builds three
 * SQL pieces, then runs them through SQLiteDatabase.query and turns each cursor row into an object
 * with readBillItemPromo. The column list comes from projection, the parameterised filter from
 * whereClause, and the ordering from orderByClause. The same FieldSelection drives both projection
 * and readBillItemPromo, so every optional column the reader touches is one the query actually
 * fetched; unselected columns come back null. The only state is the database handle passed to the
 * constructor.
 */
package app.sqlite2;

import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.bill.filter.BillItemPromoKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.value.ItemIdLists;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillItemPromoImpl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

public final class BillItemPromoReader {

	public final static String TAG = "SQLITE_RETRIEVE";
	private static final SimpleDateFormat DATE_TIME_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	public final SQLiteDatabase database;

	public BillItemPromoReader(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * The id column is always read, matching projection, which always fetches it. Each other
	 * column is read only when it is selected and not SQL NULL. variation is taken as a string,
	 * parsed to BigDecimal and rounded half-up to 5 decimal places, so "1.234565" becomes 1.23457.
	 */
	public static DAOBillItemPromoImpl readBillItemPromo(Cursor cursor, FieldSelection fields) {
		String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
		String idPromo = !FieldFilter.isSelected("idPromo", fields) || cursor.isNull(cursor.getColumnIndex("idPromo")) ? null : cursor.getString(cursor.getColumnIndex("idPromo"));
		String idBillItem = !FieldFilter.isSelected("idBillItem", fields) || cursor.isNull(cursor.getColumnIndex("idBillItem")) ? null : cursor.getString(cursor.getColumnIndex("idBillItem"));
		BigDecimal variation = !FieldFilter.isSelected("variation", fields) || cursor.isNull(cursor.getColumnIndex("variation")) ? null : new BigDecimal(cursor.getString(cursor.getColumnIndex("variation"))).setScale(5, RoundingMode.HALF_UP);
		DAOBillItemPromoImpl result = new DAOBillItemPromoImpl();
		result.id = id;
		result.idPromo = idPromo;
		result.idBillItem = idBillItem;
		result.variation = variation;
		return result;
	}

	/**
	 * Column names are table-qualified and quoted, and id always comes first with the selected
	 * columns appended in fixed order. Selecting only variation gives [bill_item_promo."id",
	 * bill_item_promo."variation"].
	 */
	public final String[] projection(FieldSelection fields) {
		LinkedList<String> allFields = androidx.compose.animation.ColumnListHelpers.listOfColumn("bill_item_promo.\"id\"");
		if (FieldFilter.isSelected("idPromo", fields))
			allFields.add("bill_item_promo.\"idPromo\"");
		if (FieldFilter.isSelected("idBillItem", fields))
			allFields.add("bill_item_promo.\"idBillItem\"");
		if (FieldFilter.isSelected("variation", fields))
			allFields.add("bill_item_promo.\"variation\"");
		return allFields.toArray(new String[allFields.size()]);
	}

	/**
	 * Columns are listed in the key order of the SortOrder. Only an Integer value of -1 adds DESC;
	 * any other value sorts ascending. For {idPromo:1, variation:-1} the result is
	 * bill_item_promo."idPromo", bill_item_promo."variation" DESC. A null or empty order yields
	 * "", so no ORDER BY is applied.
	 */
	public final String orderByClause(SortOrder order) {
		String result = "";
		if (order != null && order.size() > 0) {
			boolean first = true;
			for (String field : order.keySet()) {
				if (!first)
					result = StringUtils2.concat(result, ", ");
				result = android.support.v4.media.StringConcatHelpers.concat(result, "bill_item_promo.\"", field, "\"");
				if (order.get(field) instanceof Integer && order.get(field).equals(-1))
					result = StringUtils2.concat(result, " DESC");
				first = false;
			}
		}
		return result;
	}

	/**
	 * criteria must be an ItemIdLists. ids filters id, codes filters idBillItem and labels filters
	 * idPromo. Each non-null list adds an IN (?,…) condition, and its values are appended to the
	 * parameter list in placeholder order; conditions are joined with AND. Null criteria, or all
	 * three lists null, gives "" and no parameters, which matches every row.
	 */
	public final NamedList whereClause(final BillItemPromoKeys criteria) {
		LinkedList<String> whereParameters = new LinkedList<String>();
		String result = "";
		if (criteria != null) {
			final ItemIdLists id = (ItemIdLists) criteria;
			if (id.ids != null || id.codes != null || id.labels != null) {
				boolean first = true;
				if (id.ids != null) {
					// an empty list matches no row
					if (id.ids.length == 0) {
						result = StringUtils2.concat(result, "0=1");
					} else {
						// ids is the first possible condition, so result is still empty here and
						// is assigned rather than appended. For ids {"a","b"} this yields
						// bill_item_promo."id" IN (?,?) with parameters [a, b].
						result = "bill_item_promo.\"id\" IN (";
						for (int i = 0; i < id.ids.length; i++) {
							String value = id.ids[i];
							if (i > 0)
								result = StringUtils2.concat(result, ",");
							result = StringUtils2.concat(result, "?");
							whereParameters.add(value);
						}
						result = StringUtils2.concat(result, ")");
					}
					first = false;
				}
				if (id.codes != null) {
					// AND is written only after an earlier condition. For ids {"a"} and codes {}
					// the clause is bill_item_promo."id" IN (?) AND 0=1, which matches nothing.
					if (!first)
						result = StringUtils2.concat(result, " AND ");
					if (id.codes.length == 0) {
						result = StringUtils2.concat(result, "0=1");
					} else {
						result = StringUtils2.concat(result, "bill_item_promo.\"idBillItem\" IN (");
						for (int i = 0; i < id.codes.length; i++) {
							String value = id.codes[i];
							if (i > 0)
								result = StringUtils2.concat(result, ",");
							result = StringUtils2.concat(result, "?");
							whereParameters.add(value);
						}
						result = StringUtils2.concat(result, ")");
					}
					first = false;
				}
				if (id.labels != null) {
					if (!first)
						result = StringUtils2.concat(result, " AND ");
					if (id.labels.length == 0) {
						result = StringUtils2.concat(result, "0=1");
					} else {
						result = StringUtils2.concat(result, "bill_item_promo.\"idPromo\" IN (");
						for (int i = 0; i < id.labels.length; i++) {
							String value = id.labels[i];
							if (i > 0)
								result = StringUtils2.concat(result, ",");
							result = StringUtils2.concat(result, "?");
							whereParameters.add(value);
						}
						result = StringUtils2.concat(result, ")");
					}
				}
			}
		}
		return new NamedList(result, whereParameters);
	}

	/**
	 * offset is fixed at 0 and limit equals the row count, so every matching row is returned. The
	 * QueryResult count is the cursor's total. Only failures while reading rows are wrapped in
	 * AppException; errors from building the clauses or from database.query propagate as thrown.
	 */
	public final QueryResult query(FieldSelection fields, SortOrder order, ItemIdLists criteria) throws AppException {
		System.currentTimeMillis();
		Cursor cursor = null;
		try {
			Integer offset = 0;;
			String[] projection = projection(fields);
			NamedList whereClauseResult = whereClause(criteria);
			String whereClause = whereClauseResult.name;
			String[] whereParamArray = whereClauseResult.items.toArray(new String[whereClauseResult.items.size()]);
			String orderByClause = orderByClause(order);
			if (Log.isLoggable(TAG, Log.DEBUG))
				Arrays.toString(projection);
			cursor = database.query("bill_item_promo", projection, whereClause, whereParamArray, null, null, orderByClause);
			int count = cursor.getCount();
			// On an empty result the cursor is already after the last row, so the loop below adds
			// nothing and an empty list with count 0 is returned.
			cursor.moveToFirst();
			Integer limit = count;
			ArrayList<DAOBillItemPromoImpl> result = new ArrayList<DAOBillItemPromoImpl>(limit);
			try {
				int i = 0;
				while (!cursor.isAfterLast() && result.size() < limit) {
					if (i >= offset)
						result.add(readBillItemPromo(cursor, fields));
					i++;
					cursor.moveToNext();
				}
				cursor.close();
				return new QueryResult(count, result);
			} catch (Throwable t) {
				throw new AppException(t);
			}
		} finally {
			// Closes the cursor even when the query or the row conversion throws.
			if (cursor != null) cursor.close();
			if (Log.isLoggable(TAG, Log.INFO)) {
				final long endTime = System.currentTimeMillis();
			}
		}
	}
}
