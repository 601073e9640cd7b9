/*
 * Writes deferred_bill_invoice entities to SQLite: insert stores every non-null field of one
 * entity, and update overwrites the selected fields of all rows matching a set of criteria. Both
 * use the public database and tableName fields, and no constructor sets them, so a caller must
 * assign both before the first call. toContentValues or toPartialContentValues turn entity fields
 * into ContentValues. buildSelection turns the criteria into WHERE text with positional arguments
 * for update.
 */
package db.deferredbill;

import app.dao.AppException;
import app.dao.NamedList;
import app.db.columns.ReceiptInvoiceKeys;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.DAODeferredBillInvoice;
import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.impl.DAODeferredBillInvoiceImpl;

import db.criteria.DeferredBillInvoiceCriteria;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Data Access Object (DAO) component which stores entity DeferredBillInvoice.
 * <p>
 * Allows to store entities DeferredBillInvoice into database.
 * Insert and update operation are provided by this component.
 * </p>
 */
public final class DeferredBillInvoiceWriter  {
	
	public final static String TAG = "SQLITE_MANAGE";
	public SQLiteDatabase database;
	public String tableName;
	
	/**
	 * Maps only non-null fields, so on insert an omitted column takes its table default rather
	 * than an explicit NULL. Keys are wrapped in double quotes so they act as quoted SQL
	 * identifiers. invoiceLive goes in as a Boolean, which SQLite receives as 1 or 0, matching the
	 * integer the reader decodes.
	 */
	public static ContentValues toContentValues(DAODeferredBillInvoice value) {
		ContentValues values = new ContentValues();
		if (value.getId() != null)  values.put("\"id\"", value.getId());
		if (value.getInvoiceLive() != null)  values.put("\"invoiceLive\"", value.getInvoiceLive());
		if (value.getIdBillInvoice() != null)  values.put("\"idBillInvoice\"", value.getIdBillInvoice());
		if (value.getIdReceipt() != null)  values.put("\"idReceipt\"", value.getIdReceipt());		
		return values;
	}
	
	/**
	 * Unlike toContentValues, a selected field that is null is written as an explicit NULL, so an
	 * update sets that column to NULL. An unselected field is absent, and its column stays
	 * unchanged. Example: a selection holding only idReceipt, with idReceipt null, produces the
	 * single entry idReceipt = NULL.
	 */
	public static ContentValues toPartialContentValues(DAODeferredBillInvoice value, FieldSelection fields) {
		ContentValues values = new ContentValues();
		if (FieldFilter.isSelected("id", fields)) {
			if (value.getId() != null) {
				values.put("\"id\"", value.getId());
			} else {
				values.putNull("\"id\"");
			}
		}
		if (FieldFilter.isSelected("invoiceLive", fields)) {
			if (value.getInvoiceLive() != null) {
				values.put("\"invoiceLive\"", value.getInvoiceLive());
			} else {
				values.putNull("\"invoiceLive\"");
			}
		}
		if (FieldFilter.isSelected("idBillInvoice", fields)) {
			if (value.getIdBillInvoice() != null) {
				values.put("\"idBillInvoice\"", value.getIdBillInvoice());
			} else {
				values.putNull("\"idBillInvoice\"");
			}
		}
		if (FieldFilter.isSelected("idReceipt", fields)) {
			if (value.getIdReceipt() != null) {
				values.put("\"idReceipt\"", value.getIdReceipt());
			} else {
				values.putNull("\"idReceipt\"");
			}
		}		
		return values;
	}
	
	// Builds the WHERE clause; every value is bound as a selection argument.
	public static NamedList buildSelection(ReceiptInvoiceKeys keys) {
		String name = "";
		LinkedList<Object> items = new LinkedList<Object>();
		if(keys != null) {
			// Same rules as the reader's filter but with bare column names, since update targets
			// one table. keys must be a DeferredBillInvoiceCriteria, each non-null criterion adds
			// one AND-joined condition whose values enter items in placeholder order, and an empty
			// array adds the never-true 0=1.
			DeferredBillInvoiceCriteria pkeys = (DeferredBillInvoiceCriteria)keys;
			// If keys is null or all criteria are null, the text stays empty, and an update with
			// an empty where clause changes every row of the table.
			if (pkeys.ids != null || pkeys.invoiceLive != null || pkeys.idBillInvoices != null || pkeys.idReceipts != null) {
				boolean whereClause = false;
				if (pkeys.ids != null) {
					
					if(pkeys.ids.length == 0)
						name = StringUtils2.append(name, "0=1");
					else {
						name = StringUtils2.append(name, "\"id\" IN (");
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
					name = StringUtils2.append(name, "\"invoiceLive\" = ?");
					MixedOutlines.addBooleanArgument(pkeys.invoiceLive, items);
					whereClause = true;

				}

				if (pkeys.idBillInvoices != null) {
					
					if (whereClause) name = StringUtils2.append(name, " AND ");
					
					if(pkeys.idBillInvoices.length == 0)
						name = StringUtils2.append(name, "0=1");
					else {
						name = StringUtils2.append(name, "\"idBillInvoice\" IN (");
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
						name = StringUtils2.append(name, "\"idReceipt\" IN (");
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
	
	private final static SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	
	/**
	 * Inserts one row. Under CONFLICT_FAIL a constraint violation, such as a repeated unique key,
	 * aborts the statement and raises an exception, which is rethrown as AppException. The row id
	 * returned by insertWithOnConflict is discarded.
	 */
	public final void insert(DAODeferredBillInvoiceImpl value) throws AppException 
    {
    	System.currentTimeMillis();

		try { 
			
		ContentValues values = toContentValues(value);

		try {
			// . Apply a conflict resolution algorithm in case the executed insert
			// . produces a conflict
			database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_FAIL);
		} catch (Throwable e) {
			throw new AppException(e);
		} 
		
		}
		finally {
			if(Log.isLoggable(TAG,Log.INFO)) {
				System.currentTimeMillis();
			}
		}
    }

	/**
	 * Returns the number of rows the database reports as changed, which is 0 when nothing matched,
	 * for example when a criterion array is empty. The fields chosen decide which columns change,
	 * and the criteria decide which rows.
	 */
	public final Integer update(DeferredBillInvoiceCriteria keys, DAODeferredBillInvoiceImpl value, FieldSelection fields) throws AppException 
    {
    	System.currentTimeMillis();

		try { 
					
		ContentValues values = toPartialContentValues(value, fields);
		NamedList sel = buildSelection(keys); 
		String name = sel.name;
		LinkedList params = sel.items; 
		String[] items = new String[params.size()];
		// toArray into a String[] requires each bound argument to be a String.
		params.toArray(items); 
    	int rows;
		try {
			// . Apply a conflict resolution algorithm in case the executed update
			// . produces a conflict
			rows = database.updateWithOnConflict(tableName, values, name, items, SQLiteDatabase.CONFLICT_FAIL);
		} catch (Throwable e) {
			throw new AppException(e);
		} 
		return rows;
		
		}
		finally {
			if(Log.isLoggable(TAG,Log.INFO)) {
				System.currentTimeMillis();
			}
		}
    }
	
}
