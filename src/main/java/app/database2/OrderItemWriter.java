/*
 * Builds the SQL for deleting and updating rows of table_order_item through an Android
 * SQLiteDatabase, and converts order-item entities into ContentValues. delete and update both pass
 * the criteria through buildWhereClause, which returns the WHERE text and its parameter list in
 * matching placeholder order, then hand both to the held database. update writes the full column
 * set from toContentValuesWithNulls, while toContentValues gives the sparse form with only the set
 * fields. Any failure thrown by the database call is rethrown as AppException.
 */
package app.database2;

import app.dao.AppException;

public final class OrderItemWriter
{	

	private static final java.text.SimpleDateFormat DEFAULT_DATE_FORMAT = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", java.util.Locale.ENGLISH);
	
	public static final String TAG = "SQLITE_MANAGE";
	
	/**
	 * Set once in the constructor and used by every delete and update call; the caller keeps
	 * ownership of opening and closing it.
	 */
	public final android.database.sqlite.SQLiteDatabase database;
	
	public OrderItemWriter(final android.database.sqlite.SQLiteDatabase database)
	{
		this.database = database;
	}
	
	// -- delete
	
	public final Integer delete(final app.filter.Constraints2 criteria) throws AppException
	{		
		long time = System.currentTimeMillis();
		try
		{
			// When the criteria report empty, the clause is the empty string, and SQLiteDatabase
			// then issues the statement with no WHERE, so every row of the table is deleted.
			final app.dao.NamedList stitch = buildWhereClause(criteria);
			final String whereClause = stitch.name;
			// Parameters are bound positionally, so the array keeps the exact order in which
			// buildWhereClause appended its "?" placeholders.
			final String[] params = stitch.items.toArray(new String[stitch.items.size()]);
			try
			{
				// Returns the number of rows removed, 0 when nothing matched, including the "0=1"
				// case.
				return database.delete("table_order_item", whereClause, params);
			} 
			catch (final Throwable e)
			{
				throw new AppException(e);
			}
		}
		finally
		{
			if (android.util.Log.isLoggable(TAG, android.util.Log.INFO))
			{
				time = System.currentTimeMillis () - time;
			}
		}
	}

	// -- update
	
	public final Integer update(final app.filter.Constraints2 criteria, final com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderItemImpl item) throws AppException
	{		
		long time = System.currentTimeMillis();
		try
		{
			// Uses the with-nulls form so every column of each matched row is overwritten,
			// including "id"; a null field in the item clears that column rather than leaving it
			// as it was.
			final android.content.ContentValues values = toContentValuesWithNulls(item);
			final app.dao.NamedList stitch = buildWhereClause(criteria);
			final String whereClause = stitch.name;
			final String[] params = stitch.items.toArray(new String[stitch.items.size()]);
			try
			{
				// CONFLICT_FAIL makes a constraint violation abort this statement with an
				// exception, which the catch below wraps in AppException; on success the
				// matched-row count is returned.
				return database.updateWithOnConflict("table_order_item", values, whereClause, params, android.database.sqlite.SQLiteDatabase.CONFLICT_FAIL);
			} 
			catch (final Throwable e)
			{
				throw new AppException(e);
			}
		}
		finally
		{
			if (android.util.Log.isLoggable(TAG, android.util.Log.INFO))
			{
				time = System.currentTimeMillis () - time;
			}
		}
	}
	
	// -- converters
	
	// only the non-null fields are written; "lastUpdate" is stored in seconds
	public static android.content.ContentValues toContentValues(final com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderItemImpl item)
	{
		// Keys are wrapped in double quotes so each becomes a quoted SQL identifier in the
		// generated statement.
		android.content.ContentValues values = new android.content.ContentValues();
		if (item.id != null) values.put("\"id\"", item.id);
		if (item.idOrder != null) values.put("\"idOrder\"", item.idOrder);
		if (item.updated != null) values.put("\"updated\"", item.updated);
		// toPlainString writes the number as decimal digits without exponent notation, so a value
		// like 1E+3 is stored as "1000".
		if (item.quantity != null) values.put("\"quantity\"", item.quantity.toPlainString ());
		if (item.course != null) values.put("\"course\"", item.course);
		if (item.price != null) values.put("\"price\"", item.price.toPlainString ());
		if (item.rowNumber != null) values.put("\"rowNumber\"", item.rowNumber);
		if (item.idSku != null) values.put("\"idSku\"", item.idSku);
		if (item.note != null) values.put("\"note\"", item.note);
		if (item.paidQuantity != null) values.put("\"paidQuantity\"", item.paidQuantity);
		if (item.idSalesMode != null) values.put("\"idSalesMode\"", item.idSalesMode);
		if (item.idUser != null) values.put("\"idUser\"", item.idUser);
		if (item.menu != null) values.put("\"menu\"", item.menu);
		if (item.idMenuOrderItem != null) values.put("\"idMenuOrderItem\"", item.idMenuOrderItem);
		if (item.idMenuCourse != null) values.put("\"idMenuCourse\"", item.idMenuCourse);
		if (item.multiplier != null) values.put("\"multiplier\"", item.multiplier.toPlainString ());
		if (item.menuNumber != null) values.put("\"menuNumber\"", item.menuNumber);
		if (item.weight != null) values.put("\"weight\"", item.weight.toPlainString ());
		if (item.composition != null) values.put("\"composition\"", item.composition);
		if (item.componentPrice != null) values.put("\"componentPrice\"", item.componentPrice.toPlainString ());
		if (item.idOrderTag != null) values.put("\"idOrderTag\"", item.idOrderTag);
		if (item.variation != null) values.put("\"variation\"", item.variation.toPlainString ());
		if (item.percentageVariation != null) values.put("\"percentageVariation\"", item.percentageVariation.toPlainString ());
		// The enum-like type is stored by its toString text, not by ordinal.
		if (item.variationType != null) values.put("\"variationType\"", item.variationType.toString());
		if (item.idPresetVariation != null) values.put("\"idPresetVariation\"", item.idPresetVariation);
	    if (item.getClock() != null) values.put("\"clock\"", item.getClock());
	    // Integer division truncates: a timestamp of 90,500 ms is stored as 90, and the 500 ms are
	    // lost.
	    if (item.getLastUpdate() != null) values.put("\"lastUpdate\"", item.getLastUpdate().getTime() / 1000L);
	    if (item.getLive() != null) values.put("\"live\"", item.getLive());
		return values;
	}

	// every column is written, null fields as SQL NULL
	public static android.content.ContentValues toContentValuesWithNulls(final com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderItemImpl item)
	{
		// Same columns, order and conversions as toContentValues; only the null branch differs,
		// putting an explicit NULL under each key.
		android.content.ContentValues values = new android.content.ContentValues();
		if (item.id != null) values.put("\"id\"", item.id); else values.putNull("\"id\"");
		if (item.idOrder != null) values.put("\"idOrder\"", item.idOrder); else values.putNull("\"idOrder\"");
		if (item.updated != null) values.put("\"updated\"", item.updated); else values.putNull("\"updated\"");
		if (item.quantity != null) values.put("\"quantity\"", item.quantity.toPlainString ()); else values.putNull("\"quantity\"");
		if (item.course != null) values.put("\"course\"", item.course); else values.putNull("\"course\"");
		if (item.price != null) values.put("\"price\"", item.price.toPlainString ()); else values.putNull("\"price\"");
		if (item.rowNumber != null) values.put("\"rowNumber\"", item.rowNumber); else values.putNull("\"rowNumber\"");
		if (item.idSku != null) values.put("\"idSku\"", item.idSku); else values.putNull("\"idSku\"");
		if (item.note != null) values.put("\"note\"", item.note); else values.putNull("\"note\"");
		if (item.paidQuantity != null) values.put("\"paidQuantity\"", item.paidQuantity); else values.putNull("\"paidQuantity\"");
		if (item.idSalesMode != null) values.put("\"idSalesMode\"", item.idSalesMode); else values.putNull("\"idSalesMode\"");
		if (item.idUser != null) values.put("\"idUser\"", item.idUser); else values.putNull("\"idUser\"");
		if (item.menu != null) values.put("\"menu\"", item.menu); else values.putNull("\"menu\"");
		if (item.idMenuOrderItem != null) values.put("\"idMenuOrderItem\"", item.idMenuOrderItem); else values.putNull("\"idMenuOrderItem\"");
		if (item.idMenuCourse != null) values.put("\"idMenuCourse\"", item.idMenuCourse); else values.putNull("\"idMenuCourse\"");
		if (item.multiplier != null) values.put("\"multiplier\"", item.multiplier.toPlainString ()); else values.putNull("\"multiplier\"");
		if (item.menuNumber != null) values.put("\"menuNumber\"", item.menuNumber); else values.putNull("\"menuNumber\"");
		if (item.weight != null) values.put("\"weight\"", item.weight.toPlainString ()); else values.putNull("\"weight\"");
		if (item.composition != null) values.put("\"composition\"", item.composition); else values.putNull("\"composition\"");
		if (item.componentPrice != null) values.put("\"componentPrice\"", item.componentPrice.toPlainString ()); else values.putNull("\"componentPrice\"");
		if (item.idOrderTag != null) values.put("\"idOrderTag\"", item.idOrderTag); else values.putNull("\"idOrderTag\"");
		if (item.variation != null) values.put("\"variation\"", item.variation.toPlainString ()); else values.putNull("\"variation\"");
		if (item.percentageVariation != null) values.put("\"percentageVariation\"", item.percentageVariation.toPlainString ()); else values.putNull("\"percentageVariation\"");
		if (item.variationType != null) values.put("\"variationType\"", item.variationType.toString()); else values.putNull("\"variationType\"");
		if (item.idPresetVariation != null) values.put("\"idPresetVariation\"", item.idPresetVariation); else values.putNull("\"idPresetVariation\"");
	    if (item.getClock() != null) values.put("\"clock\"", item.getClock()); else values.putNull("\"clock\"");
	    if (item.getLastUpdate() != null) values.put("\"lastUpdate\"", item.getLastUpdate().getTime() / 1000L); else values.putNull("\"lastUpdate\"");
	    if (item.getLive() != null) values.put("\"live\"", item.getLive()); else values.putNull("\"live\"");
		return values;
	}
	
	// -- filters
	
	// an empty id list yields "0=1", which matches no rows
	public static app.dao.NamedList buildWhereClause(final app.filter.Constraints2 criteria)
	{
		// Collects bind values in the same order as their placeholders are appended, so the caller
		// can turn them straight into a positional array.
		final java.util.LinkedList<String> items = new java.util.LinkedList<String>();
		String whereClause = "";
		// criteria must not be null, since isEmpty is called on it directly; an empty criteria
		// object leaves the clause as "" with no parameters.
		if (!criteria.isEmpty())
		{
			boolean complete = false;
			
			// Each non-null filter below adds one condition, prefixed by " AND " once an earlier
			// one was written, tracked by complete. For example keys {"a","b"} and lower {"x"}
			// give "\"id\" IN (?,?) AND \"idOrder\" IN (?)" with parameters a, b, x.
			if (criteria.keys != null)
			{
				if (criteria.keys.length == 0)
				{
					whereClause += "0=1";
				}
				else
				{
					// One "?" per key, comma-separated, so three keys yield "\"id\" IN (?,?,?)"
					// and three bound values.
					whereClause += "\"id\" IN (";
					for (int i = 0; i < criteria.keys.length; ++i)
					{
						if (i > 0)
						{
							whereClause += ",";
						}
						whereClause += "?";
						items.add(criteria.keys[i]);
					}
					whereClause += ")";
				}
				complete = true;
			}
			// The lower array filters on "idOrder", upper on "idSku" and extra on
			// "idMenuOrderItem", each following the same empty-means-"0=1" rule as keys.
			if ((String[]) criteria.lower != null)
			{
				if (complete) whereClause += " AND ";
				if (((String[]) criteria.lower).length == 0)
				{
					whereClause += "0=1";
				}
				else
				{
					whereClause += "\"idOrder\" IN (";
					for (int i = 0; i < ((String[]) criteria.lower).length; ++i)
					{
						if (i > 0)
						{
							whereClause += ",";
						}
						whereClause += "?";
						items.add(((String[]) criteria.lower)[i]);
					}
					whereClause += ")";
				}
				complete = true;
			}
			if ((String[]) criteria.upper != null)
			{
				if (complete) whereClause += " AND ";
				if (((String[]) criteria.upper).length == 0)
				{
					whereClause += "0=1";
				}
				else
				{
					whereClause += "\"idSku\" IN (";
					for (int i = 0; i < ((String[]) criteria.upper).length; ++i)
					{
						if (i > 0)
						{
							whereClause += ",";
						}
						whereClause += "?";
						items.add(((String[]) criteria.upper)[i]);
					}
					whereClause += ")";
				}
				complete = true;
			}
			if ((String[]) criteria.extra != null)
			{
				if (complete) whereClause += " AND ";
				if (((String[]) criteria.extra).length == 0)
				{
					whereClause += "0=1";
				}
				else
				{
					whereClause += "\"idMenuOrderItem\" IN (";
					for (int i = 0; i < ((String[]) criteria.extra).length; ++i)
					{
						if (i > 0)
						{
							whereClause += ",";
						}
						whereClause += "?";
						items.add(((String[]) criteria.extra)[i]);
					}
					whereClause += ")";
				}
				complete = true;
			}
			// Each of the four timestamp fields appends its own comparison on "clock", with the
			// value bound as its String.valueOf text.
			if (criteria.fromTs != null)
			{
				if (complete) whereClause += " AND ";
				whereClause += "\"clock\" > ?";
				items.add(String.valueOf(criteria.fromTs));
				complete = true;
			}
			if (criteria.toTs != null)
			{
				if (complete) whereClause += " AND ";
				whereClause += "\"clock\" > ?";
				items.add(String.valueOf(criteria.toTs));
				complete = true;
			}
			if (criteria.sinceTs != null)
			{
				if (complete) whereClause += " AND ";
				whereClause += "\"clock\" <= ?";
				items.add(String.valueOf(criteria.sinceTs));
				complete = true;
			}
			if (criteria.untilTs != null)
			{
				if (complete) whereClause += " AND ";
				whereClause += "\"clock\" = ?";
				items.add(String.valueOf(criteria.untilTs));
				complete = true;
			}
			// The flag is bound as "1" or "0", matching how a boolean is stored in the "live"
			// column.
			if (criteria.enabled != null)
			{
				if (complete) whereClause += " AND ";
				whereClause += "\"live\" = ?";
				items.add((criteria.enabled)? "1" : "0");
			}
		}
		return new app.dao.NamedList(whereClause, items);
	}
}
