/*
 * Maps document connection entities to SQLite rows and writes them through a database and table
 * supplied by the caller. insert turns every non-null field of an item into ContentValues via
 * toContentValues and adds one row. update builds ContentValues for only the selected fields with
 * toPartialContentValues, and it limits the affected rows with the clause text and bound
 * parameters from buildWhereClause. Both write methods read the two public instance fields, so a
 * caller must assign database and tableName before calling either. Failures from the platform
 * write call reach callers as AppException.
 */
package app.sqlite2;

import app.util.StringUtils2;
import app.selection.FieldFilter;
import app.bill.filter.BillSourceKeys;
import app.listing.criteria.ProductViewHolder;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.DAODocumentConnection;
import com.torvifen.cassanova.dal.bill.entity.impl.DAODocumentConnectionImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Document connection table manager.
 */
public final class DocumentConnectionWriter 
{
	/** The query log prefix */
	public static final String TAG = "SQLITE_MANAGE";
	static
	{
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}
	
	// The SQLite database instance
	public SQLiteDatabase database = null;
	/**
	 * Target table for insert and update, passed as is to the platform calls; both methods read it
	 * on every call, so it must be set together with database.
	 */
	public String tableName = null;
	
	/**
	 * Converts the document connection instance into a ContentValues instance used to populate the SQLite database fields
	 */
	public static ContentValues toContentValues(final DAODocumentConnection item) {
        // A null field is left out rather than written as NULL, so on insert that column takes
        // whatever the table supplies for an omitted column. Keys are wrapped in double quotes,
        // the SQLite form of a quoted identifier.
        final ContentValues values = new ContentValues();
        if(item.getId() != null) { values.put("\"id\"", item.getId()); }
        if(item.getIdBill() != null) { values.put("\"idBill\"", item.getIdBill()); }
        if(item.getIdPurchaseDocument() != null) { values.put("\"idPurchaseDocument\"", item.getIdPurchaseDocument()); }
        if(item.getIdBillSource() != null) { values.put("\"idBillSource\"", item.getIdBillSource()); }
        if(item.getIdPurchaseDocumentSource() != null) { values.put("\"idPurchaseDocumentSource\"", item.getIdPurchaseDocumentSource()); }
        
        return values;
	}
	
	/**
	 * Converts the selected fields of the document connection instance into a ContentValues instance used to populate the SQLite database fields
	 */
	public static ContentValues toPartialContentValues(final DAODocumentConnection item, final FieldSelection selection) {
        // Unlike toContentValues, a selected field whose value is null is written as an explicit
        // NULL, so an update clears that column. Fields outside the selection are absent, and
        // their columns keep their stored values. If nothing is selected, the result is empty.
        final ContentValues values = new ContentValues();
        if(FieldFilter.includes("id", selection)) { 
        	if(item.getId() != null) {
                values.put("\"id\"", item.getId());
        	} else {
        		values.putNull("\"id\"");
        	}
        }
        if(FieldFilter.includes("idBill", selection)) { 
        	if(item.getIdBill() != null) {
                values.put("\"idBill\"", item.getIdBill());
        	} else {
        		values.putNull("\"idBill\"");
        	}
        }
        if(FieldFilter.includes("idPurchaseDocument", selection)) { 
        	if(item.getIdPurchaseDocument() != null) {
                values.put("\"idPurchaseDocument\"", item.getIdPurchaseDocument());
        	} else {
        		values.putNull("\"idPurchaseDocument\"");
        	}
        }
        if(FieldFilter.includes("idBillSource", selection)) { 
        	if(item.getIdBillSource() != null) {
                values.put("\"idBillSource\"", item.getIdBillSource());
        	} else {
        		values.putNull("\"idBillSource\"");
        	}
        }
        if(FieldFilter.includes("idPurchaseDocumentSource", selection)) { 
        	if(item.getIdPurchaseDocumentSource() != null) {
                values.put("\"idPurchaseDocumentSource\"", item.getIdPurchaseDocumentSource());
        	} else {
        		values.putNull("\"idPurchaseDocumentSource\"");
        	}
        }
        
        return values;
	}

	
	/**
	 * Builds the query WHERE clause
	 */
	public static NamedList buildWhereClause(final BillSourceKeys keys) {
		// Returns the clause text together with the values for its ? placeholders, in the order
		// the placeholders appear, which is how update hands them to the platform call. A null
		// keys object yields an empty clause with no parameters.
		final LinkedList<String> __parameters = new LinkedList<String>();
		String __where = "";
		
		// Each non-null array on keys adds one IN condition on its column, and the conditions are
		// joined by AND: binding filters id, root idPurchaseDocument, image idBill, description
		// idBillSource and price idPurchaseDocumentSource. A null array adds nothing, while an
		// empty array adds 0=1, which no row satisfies.
		if(keys != null) {
			boolean __initialized = false;
			// keys is declared as BillSourceKeys but read through ProductViewHolder casts, so at
			// run time it must be a ProductViewHolder or a ClassCastException is thrown.
			if((String[]) ((ProductViewHolder) keys).binding != null || (String[]) ((ProductViewHolder) keys).root != null || (String[]) ((ProductViewHolder) keys).image != null || (String[]) ((ProductViewHolder) keys).description != null || (String[]) ((ProductViewHolder) keys).price != null) {
				if((String[]) ((ProductViewHolder) keys).binding != null) {
					if (((String[]) ((ProductViewHolder) keys).binding).length == 0) {
						__where = StringUtils2.append(__where, "0=1");
					} else {
						// One placeholder is written per element, with commas between them, so two
						// ids give "id" IN (?,?). The loop ends only because the value returned by
						// addArgumentAndAdvance replaces __i.
						__where = __where + "\"id\" IN (";
						// Each id is added as a bound parameter while advancing the index
						for(int __i = 0; __i < ((String[]) ((ProductViewHolder) keys).binding).length; __i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) ((ProductViewHolder) keys).binding)[__i], __parameters, __i, 1)) { 
							if (__i > 0) {
								__where = StringUtils2.append(__where, ",");
							}
							__where = StringUtils2.append(__where, "?");
						}
						__where = StringUtils2.append(__where, ")");
					}
					__initialized = true;
				}
				if((String[]) ((ProductViewHolder) keys).root != null) {
					// __initialized records that an earlier condition was written, so " AND " goes
					// only between conditions and never before the first one.
					if (__initialized) {
						__where = StringUtils2.append(__where, " AND ");
					}
					if (((String[]) ((ProductViewHolder) keys).root).length == 0) {
						__where = StringUtils2.append(__where, "0=1");
					} else {
						__where = StringUtils2.append(__where, "\"idPurchaseDocument\" IN (");
						for(int __i = 0; __i < ((String[]) ((ProductViewHolder) keys).root).length; __i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) ((ProductViewHolder) keys).root)[__i], __parameters, __i, 1)) { 
							if (__i > 0) {
								__where = StringUtils2.append(__where, ",");
							}
							__where = StringUtils2.append(__where, "?");
						}
						__where = StringUtils2.append(__where, ")");
					}
					__initialized = true;
				}
				if((String[]) ((ProductViewHolder) keys).image != null) {
					if (__initialized) {
						__where = StringUtils2.append(__where, " AND ");
					}
					if (((String[]) ((ProductViewHolder) keys).image).length == 0) {
						__where = StringUtils2.append(__where, "0=1");
					} else {
						__where = StringUtils2.append(__where, "\"idBill\" IN (");
						for(int __i = 0; __i < ((String[]) ((ProductViewHolder) keys).image).length; __i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) ((ProductViewHolder) keys).image)[__i], __parameters, __i, 1)) { 
							if (__i > 0) {
								__where = StringUtils2.append(__where, ",");
							}
							__where = StringUtils2.append(__where, "?");
						}
						__where = StringUtils2.append(__where, ")");
					}
					__initialized = true;
				}
				if((String[]) ((ProductViewHolder) keys).description != null) {
					if (__initialized) {
						__where = StringUtils2.append(__where, " AND ");
					}
					if (((String[]) ((ProductViewHolder) keys).description).length == 0) {
						__where = StringUtils2.append(__where, "0=1");
					} else {
						__where = StringUtils2.append(__where, "\"idBillSource\" IN (");
						for(int __i = 0; __i < ((String[]) ((ProductViewHolder) keys).description).length; __i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) ((ProductViewHolder) keys).description)[__i], __parameters, __i, 1)) { 
							if (__i > 0) {
								__where = StringUtils2.append(__where, ",");
							}
							__where = StringUtils2.append(__where, "?");
						}
						__where = StringUtils2.append(__where, ")");
					}
					__initialized = true;
				}
				// As the last condition, this branch does not set __initialized, since no later
				// condition reads it.
				if((String[]) ((ProductViewHolder) keys).price != null) {
					if (__initialized) {
						__where = StringUtils2.append(__where, " AND ");
					}
					if (((String[]) ((ProductViewHolder) keys).price).length == 0) {
						__where = StringUtils2.append(__where, "0=1");
					} else {
						__where = StringUtils2.append(__where, "\"idPurchaseDocumentSource\" IN (");
						for(int __i = 0; __i < ((String[]) ((ProductViewHolder) keys).price).length; __i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) ((ProductViewHolder) keys).price)[__i], __parameters, __i, 1)) { 
							if (__i > 0) {
								__where = StringUtils2.append(__where, ",");
							}
							__where = StringUtils2.append(__where, "?");
						}
						__where = StringUtils2.append(__where, ")");
					}
				}
			}
		}
		
		// Example: a binding of one id plus an empty image array gives "id" IN (?) AND 0=1 with
		// one parameter, and the update then matches no row.
		return new NamedList(__where, __parameters);
	}
	
	/**
	 * Inserts records into the database
	 */
	public final void insert(final DAODocumentConnectionImpl item) throws AppException {
		System.currentTimeMillis();
		
		// A null database fails inside the inner try below and is therefore also wrapped as
		// AppException.
		try {
			
			// Prepares the query parameters
			final ContentValues values = DocumentConnectionWriter.toContentValues(item);
			
			// CONFLICT_FAIL makes a constraint violation, such as a duplicate key, abort the
			// statement. insertWithOnConflict then throws, and the error is rethrown as
			// AppException. The row id it returns is not used.
			try {
				// Executes the query
				this.database.insertWithOnConflict(this.tableName, null, values, SQLiteDatabase.CONFLICT_FAIL);
			} catch(final Throwable __ex) {
				throw new AppException(__ex);
			}
		} finally {
			if(Log.isLoggable(TAG, Log.INFO)) System.currentTimeMillis();
		}
	}
	
	/**
	 * Updates records in the database
	 */
	public final Integer update(final ProductViewHolder keys, final DAODocumentConnectionImpl item, final FieldSelection selection) throws AppException {
		System.currentTimeMillis();
		
		try {
			
			// Prepares the query parameters
			final ContentValues values = DocumentConnectionWriter.toPartialContentValues(item, selection);
			// The keys decide which rows change. With null keys, or with every key array null, the
			// clause is empty, the platform call adds no WHERE, and every row in the table is
			// updated.
			final NamedList clause = DocumentConnectionWriter.buildWhereClause(keys);
			final String whereClause = clause.name;
			// The parameters are copied into an array in placeholder order, matching the ? marks
			// in whereClause one to one.
			final String[] whereParameters = clause.items.toArray(new String[clause.items.size()]);
			
			// Executes the query
			try {
				// Returns the number of rows changed. An empty values set, as when the selection
				// includes no field, is rejected by the platform call and surfaces here as
				// AppException, and so does a constraint violation under CONFLICT_FAIL.
				return this.database.updateWithOnConflict(this.tableName, values, whereClause, whereParameters, SQLiteDatabase.CONFLICT_FAIL);
			} catch(final Throwable __ex) {
				throw new AppException(__ex);
			}
		} finally {
			if(Log.isLoggable(TAG, Log.INFO)) System.currentTimeMillis();
		}
	}
}
