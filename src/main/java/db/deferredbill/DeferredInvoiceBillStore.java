/*
 * Writes rows with the columns id, idBill and idInvoice into the SQLite table named by tableName.
 * insert copies each non-null public field of one DAODeferredInvoiceBillImpl into ContentValues.
 * update combines toPartialContentValues for the new values with buildSelection for the matching
 * rows. database and tableName are public fields with no constructor to set them, so a caller must
 * assign both before calling insert or update.
 */
package db.deferredbill;

import app.dao.AppException;
import app.dao.NamedList;
import app.db.columns.BillInvoiceKeys;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;

import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.DAODeferredInvoiceBill;
import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.impl.DAODeferredInvoiceBillImpl;

import db.criteria.BillCriteria;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Data Access Object (DAO) component which stores entity DeferredInvoiceBill.
 * <p>
 * Allows to store entities DeferredInvoiceBill into database.
 * Insert and update operation are provided by this component.
 * </p>
 */
public final class DeferredInvoiceBillStore  {
	
	public final static String TAG = "SQLITE_MANAGE";
	public SQLiteDatabase database;
	public String tableName;



	/**
	 * Each selected field is written, and a null one becomes an explicit NULL, so update clears
	 * that column. Unselected fields are left out, and their columns keep their values. Example:
	 * selecting idBill and idInvoice, with idInvoice null, gives idBill = its value and idInvoice
	 * = NULL.
	 */
	public static ContentValues toPartialContentValues(DAODeferredInvoiceBill value, FieldSelection fields) {
		ContentValues values = new ContentValues();
		if (FieldFilter.isSelected("id", fields)) {
			if (value.getId() != null) {
				values.put("\"id\"", value.getId());
			} else {
				values.putNull("\"id\"");
			}
		}
		if (FieldFilter.isSelected("idBill", fields)) {
			if (value.getIdBill() != null) {
				values.put("\"idBill\"", value.getIdBill());
			} else {
				values.putNull("\"idBill\"");
			}
		}
		if (FieldFilter.isSelected("idInvoice", fields)) {
			if (value.getIdInvoice() != null) {
				values.put("\"idInvoice\"", value.getIdInvoice());
			} else {
				values.putNull("\"idInvoice\"");
			}
		}
		return values;
	}
	
	// Builds the WHERE clause; every value is bound as a selection argument.
	public static NamedList buildSelection(BillInvoiceKeys keys) {
		String name = "";
		LinkedList<Object> items = new LinkedList<Object>();
		if(keys != null) {
			// keys must be a BillCriteria, or the cast throws ClassCastException. ids, idBills and
			// idInvoices each add an AND-joined IN condition in that order, with their values
			// appended to items in placeholder order. An empty array adds 0=1, so nothing matches.
			// Example: ids {x} with idBills {} gives "id" IN (?) AND 0=1, with the single argument
			// x.
			BillCriteria pkeys = (BillCriteria)keys;
			// With null keys or no criterion set, the text stays empty, and update then applies to
			// every row.
			if (pkeys.ids != null || pkeys.idBills != null || pkeys.idInvoices != null) {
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

				if (pkeys.idBills != null) {
					
					if (whereClause) name = StringUtils2.append(name, " AND ");
					
					if(pkeys.idBills.length == 0)
						name = StringUtils2.append(name, "0=1");
					else {
						name = StringUtils2.append(name, "\"idBill\" IN (");
						for(int i=0; i<pkeys.idBills.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(pkeys.idBills[i], items, i, 1))
						{
							if(i>0) name = StringUtils2.append(name, ",");
							name = StringUtils2.append(name, "?");
						}
						name = StringUtils2.append(name, ")");	
					}

					whereClause = true;
				}

				if (pkeys.idInvoices != null) {
					
					if (whereClause) name = StringUtils2.append(name, " AND ");
					
					if(pkeys.idInvoices.length == 0)
						name = StringUtils2.append(name, "0=1");
					else {
						name = StringUtils2.append(name, "\"idInvoice\" IN (");
						for(int i=0; i<pkeys.idInvoices.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(pkeys.idInvoices[i], items, i, 1))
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
	
	public final void insert(DAODeferredInvoiceBillImpl value) throws AppException 
    {
    	System.currentTimeMillis();

		try { 
			
		// Built directly from the entity's public fields rather than through
		// toPartialContentValues. Null fields are skipped, so the new row gets column defaults for
		// them instead of explicit NULLs.
		ContentValues values = new ContentValues();
		String id = value.id;
		if(id != null) values.put("\"id\"", id);
		String idBill = value.idBill;
		if(idBill != null) values.put("\"idBill\"", idBill);
		String idInvoice = value.idInvoice;
		if(idInvoice != null) values.put("\"idInvoice\"", idInvoice);

		try {
			// . Apply a conflict resolution algorithm in case the executed insert
			// . produces a conflict
        	database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_FAIL);
		} catch (Throwable e) {
			// A constraint violation under CONFLICT_FAIL, such as a repeated unique key, arrives
			// here as an exception and leaves as AppException.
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
	 * Returns the count of rows changed, which is 0 when the selection matches nothing, for
	 * example when a criterion array is empty.
	 */
	public final Integer update(BillCriteria keys, DAODeferredInvoiceBillImpl value, FieldSelection fields) throws AppException 
    {
    	System.currentTimeMillis();

		try { 
					
		ContentValues values = toPartialContentValues(value, fields);
		NamedList sel = buildSelection(keys); 
		String name = sel.name;
		LinkedList params = sel.items; 
		String[] items = new String[params.size()];
		// toArray into a String[] needs every argument from buildSelection to be a String.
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
