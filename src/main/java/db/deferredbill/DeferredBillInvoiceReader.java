/*
 * Reads rows of the deferred_bill_invoice table into DAODeferredBillInvoiceImpl objects, using the
 * SQLiteDatabase given at construction. query builds three pieces from its arguments: the column
 * list from the FieldSelection, the WHERE text with positional arguments from the criteria, and
 * the ORDER BY text from the SortOrder. It runs them as one database.query call, then maps each
 * cursor row through fromCursor. buildProjection and fromCursor get the same FieldSelection
 * because fromCursor looks up by name only the columns buildProjection requested, plus id, which
 * both always include.
 */
package db.deferredbill;

import app.dao.AppException;
import app.dao.NamedList;
import app.db.columns.ReceiptInvoiceKeys;
import app.selection.FieldFilter;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.media.StringConcatHelpers;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;
import androidx.compose.animation.ColumnListHelpers;

import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.impl.DAODeferredBillInvoiceImpl;

import db.criteria.DeferredBillInvoiceCriteria;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Data Access Object (DAO) component which retrieves entity DeferredBillInvoice.
 * <p>
 * Allows to retrieve entities DeferredBillInvoice from database.
 * Only select operation is provided by this component.
 * </p>
 */
public final class DeferredBillInvoiceReader  {
	
	public final static String TAG = "SQLITE_RETRIEVE";
	public final SQLiteDatabase database;
	
	private final static SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	
	public DeferredBillInvoiceReader(SQLiteDatabase database) {
		this.database = database;
	}
	
	
	/**
	 * Copies the row at the cursor's current position into a new entity without moving the cursor.
	 * id is read unconditionally and the other columns only when selected, so an unselected field
	 * stays null exactly like an SQL NULL one. getColumnIndex gives -1 for a column the cursor
	 * lacks, so the cursor must carry id and every selected column.
	 */
	public static DAODeferredBillInvoiceImpl fromCursor(Cursor cursor, FieldSelection fields) {
		String id = null;    

		if (cursor.isNull(cursor.getColumnIndex("id"))==false) id = cursor.getString(cursor.getColumnIndex("id"));
		
		Boolean invoiceLive = null;
		if (FieldFilter.isSelected("invoiceLive", fields)) {
			// invoiceLive is stored as an integer: 0 gives false and any other value true, so 1
			// becomes true.
			if (cursor.isNull(cursor.getColumnIndex("invoiceLive")) == false) invoiceLive = cursor.getInt(cursor.getColumnIndex("invoiceLive"))!=0;
		}
		String idBillInvoice = null;
		if (FieldFilter.isSelected("idBillInvoice", fields)) {
			if (cursor.isNull(cursor.getColumnIndex("idBillInvoice")) == false) idBillInvoice = cursor.getString(cursor.getColumnIndex("idBillInvoice"));
		}
		String idReceipt = null;
		if (FieldFilter.isSelected("idReceipt", fields)) {
			if (cursor.isNull(cursor.getColumnIndex("idReceipt")) == false) idReceipt = cursor.getString(cursor.getColumnIndex("idReceipt"));
		}
		DAODeferredBillInvoiceImpl value = new DAODeferredBillInvoiceImpl(0);
		value.id = id;
		value.invoiceLive = invoiceLive;
		value.idBillInvoice = idBillInvoice;
		value.idReceipt = idReceipt;
		return value;
	}
	
	
	public final String[] buildProjection(FieldSelection fields) {
		// id is projected whatever the selection, because fromCursor always reads it. Columns are
		// table-qualified, quoted and appended in the fixed order id, invoiceLive, idBillInvoice,
		// idReceipt.
		LinkedList<String> l = ColumnListHelpers.listOfColumn("deferred_bill_invoice.\"id\"");
		
		if (FieldFilter.isSelected("invoiceLive", fields)) {
				l.add("deferred_bill_invoice.\"invoiceLive\"");
			}
		if (FieldFilter.isSelected("idBillInvoice", fields)) {
				l.add("deferred_bill_invoice.\"idBillInvoice\"");
			}
		if (FieldFilter.isSelected("idReceipt", fields)) {
				l.add("deferred_bill_invoice.\"idReceipt\"");
			}		
		
		String projection[] = new String[l.size()];
		l.toArray(projection);
		return projection;
	}
	
	/**
	 * Turns the sort map into an ORDER BY body in the map's key iteration order. A null or empty
	 * map gives an empty string, which database.query treats as no ordering. Only an Integer value
	 * of -1 adds DESC, and any other value keeps SQLite's ascending default. Keys are written into
	 * the SQL as quoted identifiers, not bound. Example: invoiceLive to -1, then id to 1, yields
	 * deferred_bill_invoice."invoiceLive" DESC, deferred_bill_invoice."id".
	 */
	public final String buildOrderBy(SortOrder sort) {
		String name = "";
		if (sort != null)
		  if (sort.size() > 0)
		  {
			boolean first = true;
			for(String key : sort.keySet())
			{
				if(first == false) name = StringUtils2.append(name, ", ");
				name = StringConcatHelpers.concat(name, "deferred_bill_invoice.\"", key, "\"");

				if(sort.get(key) instanceof Integer) {
					if(sort.get(key).equals(-1))
						name = StringUtils2.append(name, " DESC");		 
				}
				
				first = false;
			}
	      }	
		return name;
	}
	
	// Builds the WHERE clause; every value is bound as a selection argument.
	public final NamedList buildSelection(ReceiptInvoiceKeys keys) {
		String name = "";
		LinkedList<Object> items = new LinkedList<Object>();
		if(keys != null) {
			// keys must be a DeferredBillInvoiceCriteria, or the cast throws ClassCastException.
			// Each non-null criterion adds one condition, joined by AND in the order ids,
			// invoiceLive, idBillInvoices, idReceipts. Its values go into items in the same order
			// as their ? placeholders, which keeps the positional binding aligned. Example: ids
			// {a, b} with invoiceLive set gives deferred_bill_invoice."id" IN (?,?) AND
			// deferred_bill_invoice."invoiceLive" = ?, with arguments a, b, then the boolean's.
			DeferredBillInvoiceCriteria pkeys = (DeferredBillInvoiceCriteria)keys;
			// With null keys, or with every criterion null, the selection stays empty, so the
			// query is unfiltered and returns all rows.
			if (pkeys.ids != null || pkeys.invoiceLive != null || pkeys.idBillInvoices != null || pkeys.idReceipts != null) {
				boolean whereClause = false;
				if (pkeys.ids != null) {
					
					// An empty array means match nothing: 0=1 is false for every row, so the whole
					// AND-joined clause matches no row.
					if(pkeys.ids.length == 0)
						name = StringUtils2.append(name, "0=1");
					else {
						name = StringUtils2.append(name, "deferred_bill_invoice.\"id\" IN (");
						// The loop's update step passes the current element, items and the index
						// to addArgumentAndAdvance and uses its return as the next index. The body
						// writes one ? per element with commas between them, so three ids give IN
						// (?,?,?).
						for(int i=0; i<pkeys.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(pkeys.ids[i], items, i, 1))
						{
							if(i>0) name = StringUtils2.append(name, ",");
							name = StringUtils2.append(name, "?");
						}
						name = StringUtils2.append(name, ")");	
					}

					whereClause = true;
				}

				if (pkeys.invoiceLive != null) {
					
					if (whereClause) name = StringUtils2.append(name, " AND ");
					name = StringUtils2.append(name, "deferred_bill_invoice.\"invoiceLive\" = ?");
					MixedOutlines.addBooleanArgument(pkeys.invoiceLive, items);
					whereClause = true;

				}

				if (pkeys.idBillInvoices != null) {
					
					if (whereClause) name = StringUtils2.append(name, " AND ");
					
					if(pkeys.idBillInvoices.length == 0)
						name = StringUtils2.append(name, "0=1");
					else {
						name = StringUtils2.append(name, "deferred_bill_invoice.\"idBillInvoice\" IN (");
						for(int i=0; i<pkeys.idBillInvoices.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(pkeys.idBillInvoices[i], items, i, 1))
						{
							if(i>0) name = StringUtils2.append(name, ",");
							name = StringUtils2.append(name, "?");
						}
						name = StringUtils2.append(name, ")");	
					}

					whereClause = true;
				}

				if (pkeys.idReceipts != null) {
					
					if (whereClause) name = StringUtils2.append(name, " AND ");
					
					if(pkeys.idReceipts.length == 0)
						name = StringUtils2.append(name, "0=1");
					else {
						name = StringUtils2.append(name, "deferred_bill_invoice.\"idReceipt\" IN (");
						for(int i=0; i<pkeys.idReceipts.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(pkeys.idReceipts[i], items, i, 1))
						{
							if(i>0) name = StringUtils2.append(name, ",");
							name = StringUtils2.append(name, "?");
						}
						name = StringUtils2.append(name, ")");	
					}
				}

			}
		}
		return new NamedList(name, items);
	}
	

	
	public final QueryResult query(FieldSelection fields, SortOrder order, DeferredBillInvoiceCriteria keys) throws AppException 
    {
    	System.currentTimeMillis();

		Cursor cursor = null;
		try { 
	    				String table = "deferred_bill_invoice";			
	    				String projection[] = buildProjection(fields);
	    				NamedList sel = buildSelection(keys);
	    				String selection = sel.name;
	    				LinkedList params = sel.items;
	    				String items[] = new String[params.size()];
	    				// toArray into a String[] requires every bound argument collected by
	    				// buildSelection to be a String.
	    				params.toArray(items);
	    				String groupBy = null;
	    				String having = null;
	    				String sortOrder = buildOrderBy(order);
	        	    	int rows;

						if(Log.isLoggable(TAG, Log.DEBUG))
							Arrays.toString(projection);

	        			cursor = database.query(table, projection, selection, items, groupBy, having, sortOrder);

	        			rows = cursor.getCount();

	        			// On an empty result moveToFirst leaves the cursor after the last row, so
	        			// the loop below does not run and the result holds a count of 0 and an
	        			// empty list.
	        			cursor.moveToFirst();
	        			
	        			ArrayList<DAODeferredBillInvoiceImpl> values = new ArrayList<DAODeferredBillInvoiceImpl>(rows);
	        			
	    	try { 
	                	Integer index = 0;
	        			// Stops at the cursor's end or once as many rows as getCount reported have
	        			// been mapped.
	        			while (cursor.isAfterLast() == false  && 
	        			        (values.size() < rows)) {
	        				if((index >= 0))
	        					values.add(fromCursor(cursor, fields));
	        				index++;
	        				cursor.moveToNext();
	        			}

	        			cursor.close();
	        			
	        			return new QueryResult(rows, values);	

	    	         } catch (Throwable e) 
	    	         {
	    	        	 // Any failure while mapping rows, including a missing column inside
	    	        	 // fromCursor, reaches the caller as AppException.
	    	        	 throw new AppException(e);
	    	         }
		}
		finally {
			// Closing here covers exits from the inner block before its own close call, such as an
			// exception while mapping rows.
			if (cursor != null) cursor.close();
			if(Log.isLoggable(TAG,Log.INFO)) {
				System.currentTimeMillis();
			}
		}
    }

}
