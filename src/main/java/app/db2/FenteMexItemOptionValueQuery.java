/*
 * Reads rows of the parked_bill_item_option_value SQLite table into DAOFenteMexItemOptionValueImpl
 * objects. query gets a column list from getProjection, a parameterised WHERE clause from
 * buildSelection and an ORDER BY string from buildOrderBy, runs them on the held SQLiteDatabase,
 * and converts each cursor row with readOptionValue. Pass the same FieldSelection to getProjection
 * and readOptionValue, because readOptionValue looks up by name every column the selection
 * includes. Failures while converting rows are rethrown as AppException.
 */
package app.db2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.criteria.FenteMexItemColumns;
import app.criteria.impl.FenteMexItemOptionValueCriteria;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.items.entity.impl.DAOFenteMexItemOptionValueImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;

public final class FenteMexItemOptionValueQuery {
	
	public FenteMexItemOptionValueQuery(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Builds one entity from the cursor's current row, so the cursor must already be on a row. id
	 * is always read. Every other column is read only when fields includes it and its value is
	 * non-null; otherwise that property stays null.
	 */
	public static DAOFenteMexItemOptionValueImpl readOptionValue(Cursor cursor, FieldSelection fields) {	
		String _id;
		if (cursor.isNull(cursor.getColumnIndex("id")))
			_id = null;
		else
			_id = cursor.getString(cursor.getColumnIndex("id"));
		
		String _idOptionValue;
		if (!FieldFilter.includes("idOptionValue", fields)  || cursor.isNull(cursor.getColumnIndex("idOptionValue")))
			_idOptionValue = null;
		else
			_idOptionValue = cursor.getString(cursor.getColumnIndex("idOptionValue"));
		
		String _idFenteMexItem;
		if (!FieldFilter.includes("idFenteMexItem", fields)  || cursor.isNull(cursor.getColumnIndex("idFenteMexItem")))
			_idFenteMexItem = null;
		else
			_idFenteMexItem = cursor.getString(cursor.getColumnIndex("idFenteMexItem"));
		
		BigDecimal _price;
		if (!FieldFilter.includes("price", fields)  || cursor.isNull(cursor.getColumnIndex("price")))
			_price = null;
		else
			_price = new BigDecimal(cursor.getString(cursor.getColumnIndex("price")));
		
		BigDecimal _percentagePrice;
		if (!FieldFilter.includes("percentagePrice", fields)  || cursor.isNull(cursor.getColumnIndex("percentagePrice")))
			_percentagePrice = null;
		else
			_percentagePrice = new BigDecimal(cursor.getString(cursor.getColumnIndex("percentagePrice")));
		
		Long _clock;
		if (!FieldFilter.includes("clock", fields)  || cursor.isNull(cursor.getColumnIndex("clock")))
			_clock = null;
		else
			_clock = cursor.getLong(cursor.getColumnIndex("clock"));
		
		// lastUpdate is stored in seconds
		Date _lastUpdate;
		if (!FieldFilter.includes("lastUpdate", fields)  || cursor.isNull(cursor.getColumnIndex("lastUpdate")))
			_lastUpdate = null;
		else
			_lastUpdate = new Date(cursor.getLong(cursor.getColumnIndex("lastUpdate")) * 1000L);
		
		Boolean _live;
		if (!FieldFilter.includes("live", fields)  || cursor.isNull(cursor.getColumnIndex("live")))
			_live = null;
		else
			_live = cursor.getInt(cursor.getColumnIndex("live")) != 0;
		
		// clock, lastUpdate and live go through the constructor, while the other properties are
		// assigned directly afterwards.
		DAOFenteMexItemOptionValueImpl optionValue = new DAOFenteMexItemOptionValueImpl (_clock, _lastUpdate, _live);
		optionValue.id = _id;
		optionValue.idOptionValue = _idOptionValue;
		optionValue.idFenteMexItem = _idFenteMexItem;
		optionValue.price = _price;
		optionValue.percentagePrice = _percentagePrice;
		return optionValue;
	}

	//
	// Standard Queries
	//
	
	public final QueryResult query(FieldSelection fields,
								SortOrder order,
								FenteMexItemOptionValueCriteria criteria) throws AppException {

		System.currentTimeMillis();
		Cursor cursor = null;
		
		try{			
			final Integer offset = 0;
			final String[] projection = getProjection(fields);
			final NamedList selection = buildSelection(criteria);
			final String where = selection.name;
			// The parameters keep the order they were added in, so each value lines up with its
			// "?" in the where string.
			final String[] parameters = selection.items.toArray(new String[selection.items.size()]);
			final String orderBy = buildOrderBy(order);
			if (Log.isLoggable(TAG, Log.DEBUG))
				Arrays.toString(projection);
			// groupBy and having are null. An empty where or orderBy adds no WHERE or ORDER BY
			// clause.
			cursor = database.query(table, projection, where, parameters, null, null, orderBy);
			// count is the total row count of the cursor. It is used as the list capacity, as the
			// loop bound and as the total stored in QueryResult.
			final Integer count = cursor.getCount();
			// On an empty cursor, moveToFirst returns false and isAfterLast is true, so the loop
			// does not run and the result has count 0 and no items.
			cursor.moveToFirst();
			int offsetIndex = 0;
			final ArrayList<DAOFenteMexItemOptionValueImpl> items = new ArrayList<DAOFenteMexItemOptionValueImpl>(count);
			try {
				while (!cursor.isAfterLast() && items.size() < count) {
					// offset is 0 here, so this skip branch is not taken and every row is
					// converted.
					if (offsetIndex < offset) {
						offsetIndex++;
						cursor.moveToNext();
						continue;
					}
					items.add(readOptionValue(cursor, fields));
					offsetIndex++;
					cursor.moveToNext();
				}
				cursor.close();
				return new QueryResult(count, items);
			} catch (Throwable e) {
				throw new AppException(e);
			}
		} finally{
			// Runs on every exit path, so the cursor is also closed when query or conversion
			// throws.
			if (cursor != null)
				cursor.close();
			if (Log.isLoggable(TAG, Log.INFO))
				System.currentTimeMillis();
		}		
	}
	
    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

	/**
	 * Returns double-quoted, table-qualified column names. id is always present because
	 * readOptionValue reads it unconditionally. Every other column appears only when
	 * FieldFilter.includes accepts it. Column order does not matter, since rows are read by column
	 * name.
	 */
	public final String[] getProjection(FieldSelection fields) {		
        List<String> columns = new LinkedList<String>();
        columns.add("parked_bill_item_option_value.\"id\"");
        if (FieldFilter.includes("idOptionValue", fields)) {
			columns.add("parked_bill_item_option_value.\"idOptionValue\"");
		}
        if (FieldFilter.includes("idFenteMexItem", fields)) {
			columns.add("parked_bill_item_option_value.\"idFenteMexItem\"");
		}
        if (FieldFilter.includes("price", fields)) {
			columns.add("parked_bill_item_option_value.\"price\"");
		}
        if (FieldFilter.includes("percentagePrice", fields)) {
			columns.add("parked_bill_item_option_value.\"percentagePrice\"");
		}
        if (FieldFilter.includes("clock", fields)) {
			columns.add("parked_bill_item_option_value.\"clock\"");
		}
        if (FieldFilter.includes("lastUpdate", fields)) {
			columns.add("parked_bill_item_option_value.\"lastUpdate\"");
		}
        if (FieldFilter.includes("live", fields)) {
			columns.add("parked_bill_item_option_value.\"live\"");
		}		
		return columns.toArray (new String [columns.size()]);
	}

	/**
	 * Joins the keys of order into a comma-separated list of quoted, table-qualified columns. A
	 * value that is the Integer -1 appends DESC; any other value gives the default ascending
	 * order. For example, clock -1 and id 1 give: parked_bill_item_option_value."clock" DESC,
	 * parked_bill_item_option_value."id". A null or empty order returns "". Key names are
	 * concatenated into the SQL, not bound.
	 */
	public final String buildOrderBy(SortOrder order) {
		String sorting = "";
		if (order != null && order.size() > 0){
			boolean start = true;
			for (String column : order.keySet()) {
				if (!start) sorting = sorting + ", "; else start = false;
				sorting = sorting + "parked_bill_item_option_value.\"" + column + "\"";
				if (order.get(column) instanceof Integer) {
					if (order.get(column).equals(-1))
						sorting = sorting + " DESC";
				}
			} 
		}
		return sorting;
	}
			
	/**
	 * Each non-null criterion adds one condition, joined with AND. Values are bound through "?"
	 * and added to parameters in the same order as their placeholders. The argument must be a
	 * FenteMexItemOptionValueCriteria, or the cast throws ClassCastException.
	 */
	public final NamedList buildSelection(FenteMexItemColumns criteria) {
		LinkedList<String> parameters = new LinkedList<String>();
		String where = "";
		if (criteria != null){
			final FenteMexItemOptionValueCriteria filter = (FenteMexItemOptionValueCriteria) criteria;
			if (!filter.isEmpty()){				
				
                boolean prev = false;
                
				if (filter.id != null) {
					if (prev) 
						where = where + " AND ";
					// An empty array gives 0=1, which matches no row, instead of the malformed "IN
					// ()".
					if (filter.id.length == 0)
						where = where + "0=1";
					else {
						where = where + "parked_bill_item_option_value.\"id\" IN (";
						for (int i = 0; i < filter.id.length; i++) {
							if (i > 0)
								where = where + ",";
							where = where + "?";
							// For example, ids {"a","b"} give "id" IN (?,?) with the parameters
							// "a" and "b".
							parameters.add(String.valueOf(filter.id[i]));
						}
						where = where + ")";
					}
					prev = true;
				}
				if (filter.limit != null) {
					if (prev) 
						where = where + " AND ";
					where = where + "parked_bill_item_option_value.\"clock\" > ?";
					parameters.add(String.valueOf(filter.limit));
					prev = true;
				}
				
                if (filter.idOptionValue != null) {
					if (prev) 
						where = where + " AND ";
					if (filter.idOptionValue.length == 0)
						where = where + "0=1";
					else {
						where = where + "parked_bill_item_option_value.\"idOptionValue\" IN (";
						for (int i = 0; i < filter.idOptionValue.length; i++) {
							if (i > 0)
								where = where + ",";
							where = where + "?";
							parameters.add(String.valueOf(filter.idOptionValue[i]));
						}
						where = where + ")";
					}
					prev = true;
				}
				if (filter.idFenteMexItem != null) {
					if (prev) 
						where = where + " AND ";
					if (filter.idFenteMexItem.length == 0)
						where = where + "0=1";
					else {
						where = where + "parked_bill_item_option_value.\"idFenteMexItem\" IN (";
						for (int i = 0; i < filter.idFenteMexItem.length; i++) {
							if (i > 0)
								where = where + ",";
							where = where + "?";
							parameters.add(String.valueOf(filter.idFenteMexItem[i]));
						}
						where = where + ")";
					}
					prev = true;
				}
				if (filter.offset != null) {
					if (prev) 
						where = where + " AND ";
					where = where + "parked_bill_item_option_value.\"clock\" > ?";
					parameters.add(String.valueOf(filter.offset));
					prev = true;
				}
				if (filter.from != null) {
					if (prev) 
						where = where + " AND ";
					where = where + "parked_bill_item_option_value.\"clock\" <= ?";
					parameters.add(String.valueOf(filter.from));
					prev = true;
				}

				if (filter.to != null) {
					if (prev) 
						where = where + " AND ";
					where = where + "parked_bill_item_option_value.\"clock\" = ?";
					parameters.add(String.valueOf(filter.to));
					prev = true;
				}

				if (filter.idOptionValueBinding != null) {
					if (prev) 
						where = where + " AND ";
					if (filter.idOptionValueBinding.length == 0)
						where = where + "0=1";
					else {
						where = where + "parked_bill_item_option_value.\"idOptionValueBinding\" IN (";
						for (int i = 0; i < filter.idOptionValueBinding.length; i++) {
							if (i > 0)
								where = where + ",";
							where = where + "?";
							parameters.add(String.valueOf(filter.idOptionValueBinding[i]));
						}
						where = where + ")";
					}
					prev = true;
				}
				if (filter.live != null) {
					if (prev) 
						where = where + " AND ";
					where = where + "parked_bill_item_option_value.\"live\" = ?";
					parameters.add(String.valueOf(filter.live.booleanValue() ? 1 : 0));
				}	
			}
		}
		// A null criteria or an empty filter returns an empty clause with no parameters, so query
		// reads every row.
		return new NamedList (where, parameters);
	}

	//
	// Constants
	//

    private static final String table="parked_bill_item_option_value";
    
	/**
	 * Tag checked with Log.isLoggable before the debug and info branches in query.
	 */
	public static final String TAG = "SQLITE_RETRIEVE";
	
	//
	// Members
	//
	
	public final SQLiteDatabase database;
	
}
