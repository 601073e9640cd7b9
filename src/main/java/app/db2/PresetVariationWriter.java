/*
 * Writes preset_variation rows from DAOPresetVariation objects. insert converts the whole object
 * with toContentValues and inserts it with CONFLICT_FAIL. update converts only the selected fields
 * with toContentValuesFiltered and limits the affected rows with the clause built by
 * buildWhereClause. Database failures are rethrown as AppException.
 */
package app.db2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.criteria.TimestampColumns;
import app.criteria.impl.LimitFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.items.entity.DAOPresetVariation;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import app.selection.FieldSelection;

public final class PresetVariationWriter {
	
	public PresetVariationWriter(SQLiteDatabase database) {
		this.database = database;
	}

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }
    
	/**
	 * Only non-null properties are put, so a column whose property is null is left out of the
	 * INSERT and takes its table default or NULL. Keys are double-quoted identifiers. BigDecimals
	 * are stored with toPlainString, so a value of 1E+1 is written as "10", not in exponent form.
	 */
	public static ContentValues toContentValues(DAOPresetVariation daoobject) {
		ContentValues values = new ContentValues();
        
		if (daoobject.getId() != null)
			values.put("\"id\"", daoobject.getId());
        
		if (daoobject.getDescription() != null)
			values.put("\"description\"", daoobject.getDescription());
        
		if (daoobject.getDescriptionReceipt() != null)
			values.put("\"descriptionReceipt\"", daoobject.getDescriptionReceipt());
        
		if (daoobject.getPercentageVariation() != null)
			values.put("\"percentageVariation\"", daoobject.getPercentageVariation().toPlainString());
        
		if (daoobject.getVariation() != null)
			values.put("\"variation\"", daoobject.getVariation().toPlainString());
        
		if (daoobject.getLocalizedDescription() != null)
			values.put("\"localizedDescription\"", daoobject.getLocalizedDescription());
        
		if (daoobject.getClock() != null)
			values.put("\"clock\"", daoobject.getClock());
        
		// Milliseconds become seconds by integer division, so 1700000000999 is stored as
		// 1700000000. This matches the seconds convention used when lastUpdate is read.
		if (daoobject.getLastUpdate() != null)
			values.put("\"lastUpdate\"", daoobject.getLastUpdate().getTime() / 1000);
        
		if (daoobject.getLive() != null)
			values.put("\"live\"", daoobject.getLive());
        
		return values;
	}
    
	/**
	 * Unlike toContentValues, every field that fields includes is written, and a null property
	 * becomes an explicit SQL NULL, so an update can clear a column. Columns that are not included
	 * are left unchanged in the row.
	 */
	public static ContentValues toContentValuesFiltered(DAOPresetVariation daoobject, FieldSelection fields) {
		ContentValues values = new ContentValues();

		if (FieldFilter.includes("id", fields))
			if (daoobject.getId() != null)
				values.put("\"id\"", daoobject.getId());
			else
				values.putNull("\"id\"");
        
		if (FieldFilter.includes("description", fields))
			if (daoobject.getDescription() != null)
				values.put("\"description\"", daoobject.getDescription());
			else
				values.putNull("\"description\"");
        
		if (FieldFilter.includes("descriptionReceipt", fields))
			if (daoobject.getDescriptionReceipt() != null)
				values.put("\"descriptionReceipt\"", daoobject.getDescriptionReceipt());
			else
				values.putNull("\"descriptionReceipt\"");
        
		if (FieldFilter.includes("percentageVariation", fields))
			if (daoobject.getPercentageVariation() != null)
				values.put("\"percentageVariation\"", daoobject.getPercentageVariation().toPlainString());
			else
				values.putNull("\"percentageVariation\"");
        
		if (FieldFilter.includes("variation", fields))
			if (daoobject.getVariation() != null)
				values.put("\"variation\"", daoobject.getVariation().toPlainString());
			else
				values.putNull("\"variation\"");
        
		if (FieldFilter.includes("localizedDescription", fields))
			if (daoobject.getLocalizedDescription() != null)
				values.put("\"localizedDescription\"", daoobject.getLocalizedDescription());
			else
				values.putNull("\"localizedDescription\"");
        
		if (FieldFilter.includes("clock", fields))
			if (daoobject.getClock() != null)
				values.put("\"clock\"", daoobject.getClock());
			else
				values.putNull("\"clock\"");
        
		if (FieldFilter.includes("lastUpdate", fields))
			if (daoobject.getLastUpdate() != null)
				values.put("\"lastUpdate\"", daoobject.getLastUpdate().getTime() / 1000);
			else
				values.putNull("\"lastUpdate\"");
        
		if (FieldFilter.includes("live", fields))
			if (daoobject.getLive() != null)
				values.put("\"live\"", daoobject.getLive());
			else
				values.putNull("\"live\"");
        
		return values;
	}

	/**
	 * The argument must be a LimitFilter, or the cast throws ClassCastException. Each non-null
	 * property adds one condition, joined with AND, and each value is bound through "?" in
	 * placeholder order. Column names are unqualified. When nothing is set, the clause is empty.
	 */
	public static NamedList buildWhereClause(TimestampColumns columns) {
		LinkedList<String> parameters = new LinkedList<String>();
		String where = "";
		if (columns != null) {
			final LimitFilter filter = (LimitFilter) columns;
			if ( filter.ids != null || filter.hidden != null || filter.limit != null || filter.offset != null || filter.from != null || filter.to != null ){
				boolean prev = false;
				if ( filter.ids != null   ) {
					if (prev)
						where = where + " AND ";
					// An empty ids array gives 0=1, so nothing matches, rather than the malformed
					// "IN ()".
					if (filter.ids.length == 0)
						where = where + "0=1";
					else {
						where = where + "\"id\" IN (";
						for (int i = 0; i < filter.ids.length; i++) {
							if (i > 0)
								where = where + ",";
							where = where + "?";
							parameters .add(String.valueOf(filter.ids [i]));
						}
						where = where + ")";
					}
					prev = true;
				}
				if (filter.hidden != null) {
					if (prev)
						where = where + " AND ";
					where = where + "\"live\" = ?";
					// hidden is compared with the live column: true binds 1 and false binds 0.
					parameters.add(String.valueOf(filter.hidden.booleanValue() ? 1 : 0));
					prev = true;
				}
				if (filter.limit != null) {
					if (prev)
						where = where + " AND ";
					where = where + "\"clock\" > ?";
					parameters.add(String.valueOf(filter.limit));
					prev = true;
				}
				if (filter.offset != null) {
					if (prev)
						where = where + " AND ";
					where = where + "\"clock\" > ?";
					parameters.add(String.valueOf(filter.offset));
					prev = true;
				}
				if (filter.from != null) {
					if (prev)
						where = where + " AND ";
					where = where + "\"clock\" <= ?";
					parameters.add(String.valueOf(filter.from));
					prev = true;
				}
				if (filter.to != null) {
					if (prev)
						where = where + " AND ";
					where = where + "\"clock\" = ?";
					parameters.add(String.valueOf(filter.to));
				}
			}
		}
		return new NamedList (where, parameters);
	}

  	//
	// Standard Inserts
	//

	public final void insert(DAOPresetVariation daoobject) throws AppException {
		System.currentTimeMillis();
		try{
			ContentValues values = toContentValues(daoobject);
			try {
				// With CONFLICT_FAIL, a constraint violation throws SQLException, and the catch
				// rethrows it as AppException.
				database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_FAIL);
			} catch (Throwable e) {
				throw new AppException(e);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) System.currentTimeMillis();
		}
	}
	
	//
	// Standard Updates
	//
	
	public final Integer update(LimitFilter criteria, DAOPresetVariation daoobject, FieldSelection fields) throws AppException {
		System.currentTimeMillis();
		try{
			ContentValues values = toContentValuesFiltered(daoobject, fields);
			NamedList selection = buildWhereClause(criteria);
			String where = selection.name;
			String[] parameters = selection.items.toArray(new String[selection.items.size()]);
			try {
				// Returns the number of rows changed. An empty where updates every row of the
				// table. If fields selects nothing, values is empty and SQLiteDatabase throws
				// IllegalArgumentException, which is wrapped in AppException.
				int updates = database.updateWithOnConflict(table, values, where, parameters, SQLiteDatabase.CONFLICT_FAIL);
			    return updates;
			} catch (Throwable e) {
				throw new AppException(e);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) System.currentTimeMillis();
		}
	}
	
	//
	// Constants
	//

    private static final String table="preset_variation";
        
	/**
	 * Tag checked with Log.isLoggable in the finally blocks of insert and update.
	 */
	public static final String TAG = "SQLITE_MANAGE";	
	
	//
	// Members
	//
	
	public final SQLiteDatabase database;
}
