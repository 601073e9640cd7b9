/*
 * Maps bill item option values to SQLite column values, builds parameterized WHERE clauses from
 * criteria, and runs inserts and updates on the bill_item_option_value table through the
 * SQLiteDatabase given at construction. Inserts use toContentValues, which writes only the
 * non-null fields. Updates use toContentValuesFiltered, which writes only the selected fields and
 * sends NULL for selected ones that are empty, together with the clause and arguments from
 * buildWhereClause. Any database failure in either operation is rethrown as AppException.
 */
package app.db2;

import app.criteria.BillItemColumns;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.StringUtils2;
import app.criteria.BillItemOptionValueCriteria;
import app.selection.FieldSelection;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;

import com.torvifen.cassanova.dal.items.entity.DAOBillItemOptionValue;
import com.torvifen.cassanova.dal.items.entity.impl.DAOBillItemOptionValueImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class BillItemOptionValueSqliteTable
{
	public static final String TAG = "SQLITE_MANAGE";

	public final SQLiteDatabase database;
	
	static { SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);/*sqlite dateformat*/ }
	
	public BillItemOptionValueSqliteTable(SQLiteDatabase database)
	{
		this.database = database;
	}
	/**
	 * Column keys are wrapped in double quotes so SQL reads them as identifiers. A null field adds
	 * no key at all, so an insert leaves that column to whatever the table gives an omitted column
	 * rather than writing NULL.
	 */
	public static ContentValues toContentValues(DAOBillItemOptionValue o)
	{
		ContentValues values = new ContentValues();
		if(o.getId() != null)
		{
			values.put("\"id\"", o.getId());
		}
		if(o.getIdOptionValue() != null)
		{
			values.put("\"idOptionValue\"", o.getIdOptionValue());
		}
		if(o.getIdBillItem() != null)
		{
			values.put("\"idBillItem\"", o.getIdBillItem());
		}
		if(o.getPrice() != null)
		{
			// Price and percentage price are stored as the text from toPlainString, not as numeric
			// values.
			values.put("\"price\"", o.getPrice().toPlainString());
		}
		if(o.getPercentagePrice() != null)
		{
			values.put("\"percentagePrice\"", o.getPercentagePrice().toPlainString());
		}
		return values;
	}

	/**
	 * Unlike toContentValues, a field that passes FieldFilter.includes is always written, as NULL
	 * when empty, so an update clears it. A field that does not pass is left out and keeps its
	 * stored value.
	 */
	public static ContentValues toContentValuesFiltered(DAOBillItemOptionValue o, FieldSelection fieldSelection)
	{
		ContentValues values = new ContentValues();
		if(FieldFilter.includes("id", fieldSelection))
		{
			if(o.getId() != null)
			{
				values.put("\"id\"", o.getId());
			}
			else
			{
				values.putNull("\"id\"");
			}
		}
		if(FieldFilter.includes("idOptionValue", fieldSelection))
		{
			if(o.getIdOptionValue() != null)
			{
				values.put("\"idOptionValue\"", o.getIdOptionValue());
			}
			else
			{
				values.putNull("\"idOptionValue\"");
			}
		}
		if(FieldFilter.includes("idBillItem", fieldSelection))
		{
			if(o.getIdBillItem() != null)
			{
				values.put("\"idBillItem\"", o.getIdBillItem());
			}
			else
			{
				values.putNull("\"idBillItem\"");
			}
		}
		if(FieldFilter.includes("price", fieldSelection))
		{
			if(o.getPrice() != null)
			{
				values.put("\"price\"", o.getPrice().toPlainString());
			}
			else
			{
				values.putNull("\"price\"");
			}
		}
		if(FieldFilter.includes("percentagePrice", fieldSelection))
		{
			if(o.getPercentagePrice() != null)
			{
				values.put("\"percentagePrice\"", o.getPercentagePrice().toPlainString());
			}
			else
			{
				values.putNull("\"percentagePrice\"");
			}
		}
		return values;
	}
	
	/**
	 * Returns the clause text as the NamedList name and its bind arguments as the items. A null
	 * predicate gives an empty clause and no arguments. Any other predicate must be a
	 * BillItemOptionValueCriteria, or the cast throws ClassCastException.
	 */
	public static NamedList buildWhereClause(BillItemColumns wherePredicate) 
	{
		String where = "";
		
		LinkedList<String> params = new LinkedList<>();
		
		if(wherePredicate == null)
		{
			return new NamedList(where, params);
		}
		
		BillItemOptionValueCriteria c = (BillItemOptionValueCriteria) wherePredicate;
		String[] ids = c.ids;
		String[] billItemIds = c.billItemIds;
		if(ids != null || billItemIds != null)
		{
			boolean clausePart = false;
			
			if (ids != null) {
				// An empty id array becomes the always-false 0=1, so an empty list matches no rows
				// instead of being ignored.
				if(ids.length == 0) {
					where = "0=1";
				} else {
					where = "\"id\" IN (";
					// The counter takes the value returned by addArgumentAndAdvance, which also
					// receives params, so that call sets how many placeholders are written and
					// which arguments join the list.
					for(int i=0;i<ids.length;i = QueryArgAndTextOutlines.addArgumentAndAdvance(ids[i], params, i, 1)) {
						if(i>0) where = StringUtils2.buildWhereClausePart(where, ",");
						where = StringUtils2.buildWhereClausePart(where, "?");
					}
					where = StringUtils2.buildWhereClausePart(where, ")");
				}
				clausePart = true;
			}
			if (billItemIds != null) {
				// When both arrays are given, their conditions are joined with AND, so a row must
				// satisfy both.
				if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
				if(billItemIds.length == 0) {
					where = StringUtils2.buildWhereClausePart(where, "0=1");
				} else {
					where = StringUtils2.buildWhereClausePart(where,  "\"idBillItem\" IN (");
					for(int i=0;i<billItemIds.length;i = QueryArgAndTextOutlines.addArgumentAndAdvance(billItemIds[i], params, i, 1)) {
						if(i>0) where = StringUtils2.buildWhereClausePart(where, ",");
						where = StringUtils2.buildWhereClausePart(where, "?");
					}
					where = StringUtils2.buildWhereClausePart(where, ")");
				}
			}
		}
	
		
		return new NamedList(where, params);
	}
	/**
	 * Inserts with CONFLICT_FAIL, so a constraint violation such as a duplicate key throws, and
	 * that exception is rethrown as AppException. The new row id is not returned.
	 */
	public final void insert(DAOBillItemOptionValueImpl o) throws AppException
	{
		System.currentTimeMillis();
		try
		{
			ContentValues values = toContentValues(o);
			try
			{
				database.insertWithOnConflict("bill_item_option_value", null, values, SQLiteDatabase.CONFLICT_FAIL);
			}
			catch(Throwable t)
			{
				throw new AppException(t);
			}
		}
		finally
		{
			if(Log.isLoggable(TAG, Log.INFO))
			{
				System.currentTimeMillis();
			}
		}
	}

	/**
	 * Returns the count of rows changed by updateWithOnConflict. Only the fields in fieldSelection
	 * are written, to the rows matched by buildWhereClause on wherePredicate.
	 */
	public final Integer update(BillItemOptionValueCriteria wherePredicate, DAOBillItemOptionValueImpl o, FieldSelection fieldSelection) throws AppException
	{
		System.currentTimeMillis();
		try
		{
			ContentValues values = toContentValuesFiltered(o, fieldSelection);
			String whereClause;
			NamedList where = buildWhereClause(wherePredicate);
			whereClause = where.name;
			LinkedList<String> whereArgs = where.items;
			String[] whereParams = whereArgs.toArray(new String[whereArgs.size()]);
			try
			{
				return database.updateWithOnConflict("bill_item_option_value", values, whereClause, whereParams, SQLiteDatabase.CONFLICT_FAIL);
			}
			catch(Throwable t)
			{
				throw new AppException(t);
			}
		}
		finally
		{
			if(Log.isLoggable(TAG, Log.INFO))
			{
				System.currentTimeMillis();
			}
		}
	}
}
