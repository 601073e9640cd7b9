/*
 * Reads rows of the bill_item table from an Android SQLite database into DAOBillItemImpl objects.
 * A call to queryBillItems builds three parts of the query: the column list from a FieldSelection,
 * a WHERE clause with positional arguments from a BillItemCriteria, and an ORDER BY from a
 * SortOrder. It then runs the query and turns each cursor row into an object with readBillItem.
 * The projection and the reader must agree on which columns exist, and they do because both test
 * FieldFilter.isSelected with the same field names. The only shared state is the database handle
 * given to the constructor.
 */
package app.sqlite2;

import app.selection.FieldFilter;
import app.cursor.CategoryIdMapper;
import app.bill.filter.BillRelationKeys;
import app.listing.criteria.BillItemCriteria;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import fidelity.FidelitySystem;
import app.model.VariationType;
import sales.SalesType;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillItemImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Holds one database handle; the builder methods read no instance state, so only queryBillItems
 * depends on the handle.
 */
public final class BillItemDao 
{
	/**
	 * Tag checked with Log.isLoggable to decide whether debug and info work runs in
	 * queryBillItems.
	 */
	public static final String TAG = "SQLITE_RETRIEVE";
	
	/**
	 * Used only by queryBillItems; the class neither opens nor closes the database.
	 */
	public final SQLiteDatabase database;
	
	
	private static SimpleDateFormat fmtDateTime_ = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	
	/**
	 * Stores the handle without checking it, so a null handle only fails once queryBillItems calls
	 * query on it.
	 */
	public BillItemDao(SQLiteDatabase database) 
	{
		super();
		this.database = database;
	}

	/**
	 * Builds one DAOBillItemImpl from the cursor's current row, passing arguments in the order the
	 * DAOBillItemImpl constructor expects. The id column is always read. Every other field is read
	 * only when its name is selected and its column is non-null; otherwise null is passed. The
	 * isSelected test comes first and short-circuits, which matters because getColumnIndex returns
	 * -1 for a column missing from the projection. Decimal columns are read as text and parsed
	 * into BigDecimal, so "1.10" stays 1.10 with scale 2. Integer flags become Boolean, with any
	 * nonzero value true. Enum columns go through valueOf, which throws IllegalArgumentException
	 * for text that matches no constant.
	 */
	public static DAOBillItemImpl readBillItem(Cursor cursor, FieldSelection fs)
	{
		DAOBillItemImpl temp = new DAOBillItemImpl(
				cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id")),
				FieldFilter.isSelected("idBill", fs) && ! cursor.isNull(cursor.getColumnIndex("idBill")) ? cursor.getString(cursor.getColumnIndex("idBill")) : null,
				FieldFilter.isSelected("idSku", fs) && ! cursor.isNull(cursor.getColumnIndex("idSku")) ? cursor.getString(cursor.getColumnIndex("idSku")) : null,
				FieldFilter.isSelected("idDepartment", fs) && ! cursor.isNull(cursor.getColumnIndex("idDepartment")) ? cursor.getString(cursor.getColumnIndex("idDepartment")) : null,
				FieldFilter.isSelected("idSalesMode", fs) && ! cursor.isNull(cursor.getColumnIndex("idSalesMode")) ? cursor.getString(cursor.getColumnIndex("idSalesMode")) : null,
				FieldFilter.isSelected("idStockMovement", fs) && ! cursor.isNull(cursor.getColumnIndex("idStockMovement")) ? cursor.getString(cursor.getColumnIndex("idStockMovement")) : null,
				FieldFilter.isSelected("idCategory", fs) && ! cursor.isNull(cursor.getColumnIndex("idCategory")) ? cursor.getString(cursor.getColumnIndex("idCategory")) : null,
				FieldFilter.isSelected("idItem", fs) && ! cursor.isNull(cursor.getColumnIndex("idItem")) ? cursor.getString(cursor.getColumnIndex("idItem")) : null,
				FieldFilter.isSelected("packages", fs) && ! cursor.isNull(cursor.getColumnIndex("packages")) ? CategoryIdMapper.getIntByColumn(cursor, "packages") : null,
				FieldFilter.isSelected("idTax", fs) && ! cursor.isNull(cursor.getColumnIndex("idTax")) ? cursor.getString(cursor.getColumnIndex("idTax")) : null,
				FieldFilter.isSelected("rowNumber", fs) && ! cursor.isNull(cursor.getColumnIndex("rowNumber")) ? CategoryIdMapper.getIntByColumn(cursor, "rowNumber") : null,
				FieldFilter.isSelected("quantity", fs) && ! cursor.isNull(cursor.getColumnIndex("quantity")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("quantity"))) : null,
				FieldFilter.isSelected("price", fs) && ! cursor.isNull(cursor.getColumnIndex("price")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("price"))) : null,
				FieldFilter.isSelected("percentageVariation", fs) && ! cursor.isNull(cursor.getColumnIndex("percentageVariation")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("percentageVariation"))) : null,
				FieldFilter.isSelected("variation", fs) && ! cursor.isNull(cursor.getColumnIndex("variation")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("variation"))) : null,
				FieldFilter.isSelected("subtotal", fs) && ! cursor.isNull(cursor.getColumnIndex("subtotal")) ? (cursor.getInt(cursor.getColumnIndex("subtotal")) != 0) : null,
				FieldFilter.isSelected("menu", fs) && ! cursor.isNull(cursor.getColumnIndex("menu")) ? (cursor.getInt(cursor.getColumnIndex("menu")) != 0) : null,
				FieldFilter.isSelected("idFidelityIdentifier", fs) && ! cursor.isNull(cursor.getColumnIndex("idFidelityIdentifier")) ? cursor.getString(cursor.getColumnIndex("idFidelityIdentifier")) : null,
				FieldFilter.isSelected("idFidelityAccount", fs) && ! cursor.isNull(cursor.getColumnIndex("idFidelityAccount")) ? cursor.getString(cursor.getColumnIndex("idFidelityAccount")) : null,
				FieldFilter.isSelected("fidelitySystem", fs) && ! cursor.isNull(cursor.getColumnIndex("fidelitySystem")) ? FidelitySystem.valueOf(cursor.getString(cursor.getColumnIndex("fidelitySystem"))) : null,
				FieldFilter.isSelected("idFidelityTransaction", fs) && ! cursor.isNull(cursor.getColumnIndex("idFidelityTransaction")) ? cursor.getString(cursor.getColumnIndex("idFidelityTransaction")) : null,
				FieldFilter.isSelected("refund", fs) && ! cursor.isNull(cursor.getColumnIndex("refund")) ? (cursor.getInt(cursor.getColumnIndex("refund")) != 0) : null,
				FieldFilter.isSelected("note", fs) && ! cursor.isNull(cursor.getColumnIndex("note")) ? cursor.getString(cursor.getColumnIndex("note")) : null,
				FieldFilter.isSelected("risto", fs) && ! cursor.isNull(cursor.getColumnIndex("risto")) ? (cursor.getInt(cursor.getColumnIndex("risto")) != 0) : null,
				FieldFilter.isSelected("idSharedBillReason", fs) && ! cursor.isNull(cursor.getColumnIndex("idSharedBillReason")) ? cursor.getString(cursor.getColumnIndex("idSharedBillReason")) : null,
				FieldFilter.isSelected("coverCharge", fs) && ! cursor.isNull(cursor.getColumnIndex("coverCharge")) ? (cursor.getInt(cursor.getColumnIndex("coverCharge")) != 0) : null,
				FieldFilter.isSelected("idConnectedBillItem", fs) && ! cursor.isNull(cursor.getColumnIndex("idConnectedBillItem")) ? cursor.getString(cursor.getColumnIndex("idConnectedBillItem")) : null,
				FieldFilter.isSelected("stockMovementEnabled", fs) && ! cursor.isNull(cursor.getColumnIndex("stockMovementEnabled")) ? (cursor.getInt(cursor.getColumnIndex("stockMovementEnabled")) != 0) : null,
				FieldFilter.isSelected("idPresetVariation", fs) && ! cursor.isNull(cursor.getColumnIndex("idPresetVariation")) ? cursor.getString(cursor.getColumnIndex("idPresetVariation")) : null,
				FieldFilter.isSelected("variationType", fs) && ! cursor.isNull(cursor.getColumnIndex("variationType")) ? VariationType.valueOf(cursor.getString(cursor.getColumnIndex("variationType"))) : null,
				FieldFilter.isSelected("idOutgoingMovement", fs) && ! cursor.isNull(cursor.getColumnIndex("idOutgoingMovement")) ? cursor.getString(cursor.getColumnIndex("idOutgoingMovement")) : null,
				FieldFilter.isSelected("idConnectedBill", fs) && ! cursor.isNull(cursor.getColumnIndex("idConnectedBill")) ? cursor.getString(cursor.getColumnIndex("idConnectedBill")) : null,
				FieldFilter.isSelected("idConnectedPurchaseDocument", fs) && ! cursor.isNull(cursor.getColumnIndex("idConnectedPurchaseDocument")) ? cursor.getString(cursor.getColumnIndex("idConnectedPurchaseDocument")) : null,
				FieldFilter.isSelected("idConnectedPurchaseDocumentItem", fs) && ! cursor.isNull(cursor.getColumnIndex("idConnectedPurchaseDocumentItem")) ? cursor.getString(cursor.getColumnIndex("idConnectedPurchaseDocumentItem")) : null,
				FieldFilter.isSelected("noFiscalPrint", fs) && ! cursor.isNull(cursor.getColumnIndex("noFiscalPrint")) ? (cursor.getInt(cursor.getColumnIndex("noFiscalPrint")) != 0) : null,
				FieldFilter.isSelected("shippingCost", fs) && ! cursor.isNull(cursor.getColumnIndex("shippingCost")) ? (cursor.getInt(cursor.getColumnIndex("shippingCost")) != 0) : null,
				FieldFilter.isSelected("idUserRisto", fs) && ! cursor.isNull(cursor.getColumnIndex("idUserRisto")) ? cursor.getString(cursor.getColumnIndex("idUserRisto")) : null,
				FieldFilter.isSelected("salesType", fs) && ! cursor.isNull(cursor.getColumnIndex("salesType")) ?  SalesType.valueOf(cursor.getString(cursor.getColumnIndex("salesType"))) : null,
				FieldFilter.isSelected("composition", fs) && ! cursor.isNull(cursor.getColumnIndex("composition")) ? (cursor.getInt(cursor.getColumnIndex("composition")) != 0) : null
			);
		
		return temp;
	}
	
	/**
	 * Returns the column list for the query, with each column qualified by the table name and
	 * double-quoted as an SQL identifier. id always comes first, and the other columns follow in a
	 * fixed order, each only when selected. For example, a selection of just price and quantity
	 * gives bill_item."id", bill_item."quantity", bill_item."price". readBillItem looks these up
	 * by bare column name and reads only the same selected set.
	 */
	public final String[] buildProjection(FieldSelection fs)
	{
		LinkedList<String> _l = new LinkedList<String>();
		// Added unconditionally because readBillItem reads id without consulting the selection.
		_l.add("bill_item.\"id\"");
		if (FieldFilter.isSelected("idBill", fs)) _l.add("bill_item.\"idBill\"");
		if (FieldFilter.isSelected("idSku", fs)) _l.add("bill_item.\"idSku\"");
		if (FieldFilter.isSelected("idDepartment", fs)) _l.add("bill_item.\"idDepartment\"");
		if (FieldFilter.isSelected("idSalesMode", fs)) _l.add("bill_item.\"idSalesMode\"");
		if (FieldFilter.isSelected("idStockMovement", fs)) _l.add("bill_item.\"idStockMovement\"");
		if (FieldFilter.isSelected("idCategory", fs)) _l.add("bill_item.\"idCategory\"");
		if (FieldFilter.isSelected("idItem", fs)) _l.add("bill_item.\"idItem\"");
		if (FieldFilter.isSelected("packages", fs)) _l.add("bill_item.\"packages\"");
		if (FieldFilter.isSelected("idTax", fs)) _l.add("bill_item.\"idTax\"");
		if (FieldFilter.isSelected("rowNumber", fs)) _l.add("bill_item.\"rowNumber\"");
		if (FieldFilter.isSelected("quantity", fs)) _l.add("bill_item.\"quantity\"");
		if (FieldFilter.isSelected("price", fs)) _l.add("bill_item.\"price\"");
		if (FieldFilter.isSelected("percentageVariation", fs)) _l.add("bill_item.\"percentageVariation\"");
		if (FieldFilter.isSelected("variation", fs)) _l.add("bill_item.\"variation\"");
		if (FieldFilter.isSelected("subtotal", fs)) _l.add("bill_item.\"subtotal\"");
		if (FieldFilter.isSelected("menu", fs)) _l.add("bill_item.\"menu\"");
		if (FieldFilter.isSelected("idFidelityIdentifier", fs)) _l.add("bill_item.\"idFidelityIdentifier\"");
		if (FieldFilter.isSelected("idFidelityAccount", fs)) _l.add("bill_item.\"idFidelityAccount\"");
		if (FieldFilter.isSelected("fidelitySystem", fs)) _l.add("bill_item.\"fidelitySystem\"");
		if (FieldFilter.isSelected("idFidelityTransaction", fs)) _l.add("bill_item.\"idFidelityTransaction\"");
		if (FieldFilter.isSelected("refund", fs)) _l.add("bill_item.\"refund\"");
		if (FieldFilter.isSelected("note", fs)) _l.add("bill_item.\"note\"");
		if (FieldFilter.isSelected("risto", fs)) _l.add("bill_item.\"risto\"");
		if (FieldFilter.isSelected("idSharedBillReason", fs)) _l.add("bill_item.\"idSharedBillReason\"");
		if (FieldFilter.isSelected("coverCharge", fs)) _l.add("bill_item.\"coverCharge\"");
		if (FieldFilter.isSelected("idConnectedBillItem", fs)) _l.add("bill_item.\"idConnectedBillItem\"");
		if (FieldFilter.isSelected("stockMovementEnabled", fs)) _l.add("bill_item.\"stockMovementEnabled\"");
		if (FieldFilter.isSelected("idPresetVariation", fs)) _l.add("bill_item.\"idPresetVariation\"");
		if (FieldFilter.isSelected("variationType", fs)) _l.add("bill_item.\"variationType\"");
		if (FieldFilter.isSelected("idOutgoingMovement", fs)) _l.add("bill_item.\"idOutgoingMovement\"");
		if (FieldFilter.isSelected("idConnectedBill", fs)) _l.add("bill_item.\"idConnectedBill\"");
		if (FieldFilter.isSelected("idConnectedPurchaseDocument", fs)) _l.add("bill_item.\"idConnectedPurchaseDocument\"");
		if (FieldFilter.isSelected("idConnectedPurchaseDocumentItem", fs)) _l.add("bill_item.\"idConnectedPurchaseDocumentItem\"");
		if (FieldFilter.isSelected("noFiscalPrint", fs)) _l.add("bill_item.\"noFiscalPrint\"");
		if (FieldFilter.isSelected("shippingCost", fs)) _l.add("bill_item.\"shippingCost\"");
		if (FieldFilter.isSelected("idUserRisto", fs)) _l.add("bill_item.\"idUserRisto\"");
		if (FieldFilter.isSelected("salesType", fs)) _l.add("bill_item.\"salesType\"");
		if (FieldFilter.isSelected("composition", fs)) _l.add("bill_item.\"composition\"");
		// The target array is sized to the list, so toArray fills it in place rather than
		// allocating another.
		return _l.toArray(new String[_l.size()]);
	}
	
	/**
	 * Joins the SortOrder keys, in keySet iteration order, into a comma-separated list of quoted
	 * bill_item columns. A key sorts descending only when its value is the Integer -1; any other
	 * value, including a Long -1 or a String, leaves the default ascending. Example: rowNumber
	 * mapped to 1 and price mapped to -1 give bill_item."rowNumber", bill_item."price" DESC. Keys
	 * go into the SQL text itself rather than as bound arguments, so each key must be a bill_item
	 * column name.
	 */
	public final String buildOrderBy(SortOrder so)
	{
		String temp = "";
		if (so != null && so.size() > 0)
		{
			boolean firstTime = true;
			for (String key : so.keySet())
			{
				 // Puts a separator before every key except the first.
				 if (! firstTime) { temp = temp + ", "; }
				 temp = temp + "bill_item.\"" + key + "\"";
				 // The instanceof test runs first so equals only ever compares an Integer with the
				 // boxed -1.
				 if (so.get(key) instanceof Integer && so.get(key).equals(-1)) { temp = temp + " DESC"; }
				 firstTime = false;
			}
		}
		// A null or empty SortOrder leaves this empty, and SQLiteDatabase.query then adds no ORDER
		// BY clause.
		return temp;
	}
	
	/**
	 * Turns criteria into WHERE text plus positional arguments whose order matches the ? markers.
	 * Each non-null id array becomes an IN list with one ? per element, and the conditions are
	 * joined with AND. A non-null but empty array adds 0=1, which no row satisfies, so asking for
	 * an empty set returns no rows instead of all rows. Null criteria, or criteria whose isEmpty
	 * is true, give empty text and no arguments, meaning no filter. Example: ids {"a","b"} with
	 * taxIds {"t"} give bill_item."id" IN (?,?) AND bill_item."idTax" IN (?) with arguments a, b,
	 * t.
	 */
	public final NamedList buildSelection(BillRelationKeys ek) 
	{
		String temp = "";
		LinkedList<String> args = new LinkedList<String>();
		if (ek != null)
		{
			// Any BillRelationKeys that is not a BillItemCriteria throws ClassCastException here.
			BillItemCriteria billItemCriteria = (BillItemCriteria) ek;
			if (! billItemCriteria.isEmpty())
			{
			// Records whether a condition has already been written, so AND is placed only between
			// conditions and never at the start.
			boolean isAppended = false;
			if (billItemCriteria.ids != null)
			{
				// ids is the first condition checked, so temp is still empty and can be assigned
				// directly instead of appended to.
				if (billItemCriteria.ids.length == 0) { temp = "0=1"; }
				else 
				{
					temp =  temp + "bill_item.\"id\" IN (";
					// Each argument is added in the same loop as its marker, which keeps the
					// argument order that SQLite binding relies on.
					for (int i = 0; i < billItemCriteria.ids.length; i++) { if (i > 0) { temp =  temp + ","; } temp =  temp + "?";  args.add(billItemCriteria.ids[i]); }
					temp =  temp + ")";
				}
				isAppended = true;
			}
			if (billItemCriteria.billIds != null)
			{
				if (isAppended) { temp =  temp + " AND "; }
				if (billItemCriteria.billIds.length == 0) { temp =  temp + "0=1"; }
				else 
				{
					temp =  temp + "bill_item.\"idBill\" IN (";
					for (int i = 0; i < billItemCriteria.billIds.length; i++) { if (i > 0) { temp =  temp + ","; } temp =  temp + "?";  args.add(billItemCriteria.billIds[i]); }
					temp =  temp + ")";
				}
				isAppended = true;
			}
			if (billItemCriteria.skuIds != null)
			{
				if (isAppended) { temp =  temp + " AND "; }
				if (billItemCriteria.skuIds.length == 0) { temp =  temp + "0=1"; }
				else 
				{
					temp =  temp + "bill_item.\"idSku\" IN (";
					for (int i = 0; i < billItemCriteria.skuIds.length; i++) { if (i > 0) { temp =  temp + ","; } temp =  temp + "?";  args.add(billItemCriteria.skuIds[i]); }
					temp =  temp + ")";
				}
				isAppended = true;
			}
			if (billItemCriteria.taxIds != null)
			{
				if (isAppended) { temp =  temp + " AND "; }
				if (billItemCriteria.taxIds.length == 0) { temp =  temp + "0=1"; }
				else 
				{
					temp =  temp + "bill_item.\"idTax\" IN (";
					for (int i = 0; i < billItemCriteria.taxIds.length; i++) { if (i > 0) { temp =  temp + ","; } temp =  temp + "?";  args.add(billItemCriteria.taxIds[i]); }
					temp =  temp + ")";
				}
				isAppended = true;
			}
			if (billItemCriteria.departmentIds != null)
			{
				if (isAppended) { temp =  temp + " AND "; }
				if (billItemCriteria.departmentIds.length == 0) { temp =  temp + "0=1"; }
				else 
				{
					temp =  temp + "bill_item.\"idDepartment\" IN (";
					for (int i = 0; i < billItemCriteria.departmentIds.length; i++) { if (i > 0) { temp =  temp + ","; } temp =  temp + "?";  args.add(billItemCriteria.departmentIds[i]); }
					temp =  temp + ")";
				}
				isAppended = true;
			}
			if (billItemCriteria.stockMovementIds != null)
			{
				if (isAppended) { temp =  temp + " AND "; }
				if (billItemCriteria.stockMovementIds.length == 0) { temp =  temp + "0=1"; }
				else 
				{
					temp =  temp + "bill_item.\"idStockMovement\" IN (";
					for (int i = 0; i < billItemCriteria.stockMovementIds.length; i++) { if (i > 0) { temp =  temp + ","; } temp =  temp + "?";  args.add(billItemCriteria.stockMovementIds[i]); }
					temp =  temp + ")";
				}
				isAppended = true;
			}
			if (billItemCriteria.sharedBillReasonIds != null)
			{
				if (isAppended) { temp =  temp + " AND "; }
				if (billItemCriteria.sharedBillReasonIds.length == 0) { temp =  temp + "0=1"; }
				else 
				{
					temp =  temp + "bill_item.\"idSharedBillReason\" IN (";
					for (int i = 0; i < billItemCriteria.sharedBillReasonIds.length; i++) { if (i > 0) { temp =  temp + ","; } temp =  temp + "?";  args.add(billItemCriteria.sharedBillReasonIds[i]); }
					temp =  temp + ")";
				}
			}
			}
		}
		// The WHERE text travels in name and the arguments in items, which is where queryBillItems
		// reads them from.
		return new NamedList(temp, args);
	}
	
	/**
	 * Runs the bill_item query and returns the total row count together with the list of read
	 * items. A Throwable raised while reading rows is wrapped in AppException. Failures while
	 * building the query or inside database.query happen before the inner try and propagate
	 * unwrapped.
	 */
	public final QueryResult queryBillItems(FieldSelection fs, SortOrder so, BillItemCriteria billItemCriteria) throws AppException
	{
		long startTime = System.currentTimeMillis();
		Cursor cursor = null;
		try {
			// Index of the first row kept in the list; at 0, every row is kept.
			Integer theStart = 0;
			String[] columns = buildProjection(fs);
			NamedList and = buildSelection(billItemCriteria);
			String selection = and.name;
			// Converts the arguments to an array in the order buildSelection produced them, so
			// each one still lines up with its ? marker.
			String[] selectionArgs = and.items.toArray(new String[and.items.size()]);
			// Together with the null having argument passed to query, this means no grouping is
			// applied.
			String groupBy = null;
			String orderBy = buildOrderBy(so);
			if (Log.isLoggable(TAG, Log.DEBUG)) 
			{
				// the projection is only rendered when debug logging is on; the text is not used
				Arrays.toString(columns);
			}
			cursor = this.database.query("bill_item", columns, selection, selectionArgs, groupBy, null, orderBy);
			// The cursor's full row count is used both as the list capacity and as the total
			// reported in the QueryResult.
			final Integer count = cursor.getCount();
			// On an empty result the cursor reports isAfterLast at once, so the loop is skipped
			// and an empty list with count 0 is returned.
			cursor.moveToFirst();
			final ArrayList<DAOBillItemImpl> list = new ArrayList<DAOBillItemImpl>(count);
			int i = 0;
			
			try
			{
				// Stops at the end of the cursor or once the list holds count items; when theStart
				// is 0, both limits are reached on the same row.
				while (! cursor.isAfterLast() && list.size() < count)
				{
					// Rows before theStart are skipped but still counted in i, so i is the
					// zero-based row index.
					if (i >= theStart) { list.add(readBillItem(cursor, fs)); }
					i++;
					cursor.moveToNext();
				}
				
				// Releases the cursor before the result is built, so a successful return does not
				// depend on the finally block.
				cursor.close();
				return new QueryResult(count, list);
			}
			catch(final Throwable ex)
			{
				// Any reading or parsing failure, such as an unknown enum name or malformed
				// decimal text, is surfaced as AppException.
				throw new AppException(ex);
			}
		}
		finally
		{
			// Closes the cursor on every exit path, including exceptions; the null check covers
			// failures that happen before query returned a cursor.
			if (cursor != null) cursor.close();
			if (Log.isLoggable(TAG, Log.INFO))
			{
				long endTime5 = System.currentTimeMillis();
			}
		}
	}
}
