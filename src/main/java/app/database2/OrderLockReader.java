/*
 * Reads rows of table_order_locks into order-lock entities, limited to the fields a FieldSelection
 * asks for. query builds the column list with buildProjection, the WHERE text and parameters with
 * buildSelection and the sort text with buildOrderBy, runs them on the database field, and turns
 * each cursor row into an entity with readOrderLock. The result carries the total row count and
 * the list of entities. database has no constructor and must be assigned before query is called.
 */
package app.database2;

import app.dao.AppException;

public final class OrderLockReader
{	

	private static final java.text.SimpleDateFormat DEFAULT_DATE_FORMAT = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", java.util.Locale.ENGLISH);
	
	public static final String TAG = "SQLITE_RETRIEVE";
	
	/**
	 * Left unset by this class; the caller assigns it before calling query.
	 */
	public android.database.sqlite.SQLiteDatabase database;

	// -- readers
	
	public static com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderLockImpl readOrderLock(final android.database.Cursor cursor, final app.selection.FieldSelection retrieve) 
	{
		// Every field starts unread; a field is filled only if it was selected and its column
		// holds a non-NULL value, otherwise it stays null.
		final com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderLockImpl lock = new com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderLockImpl(0);
		// The column index is looked up by name, so it relies on buildProjection having included
		// that column in the cursor.
		lock.id = app.selection.FieldFilter.isSelected("id", retrieve) && !cursor.isNull(cursor.getColumnIndex("id")) ? cursor.getString(cursor.getColumnIndex("id")) : null;
		lock.idUser = app.selection.FieldFilter.isSelected("idUser", retrieve) && !cursor.isNull(cursor.getColumnIndex("idUser")) ? cursor.getString(cursor.getColumnIndex("idUser")) : null;
		lock.idDevice = app.selection.FieldFilter.isSelected("idDevice", retrieve) && !cursor.isNull(cursor.getColumnIndex("idDevice")) ? cursor.getString(cursor.getColumnIndex("idDevice")) : null;
		lock.deviceDesc = app.selection.FieldFilter.isSelected("deviceDesc", retrieve) && !cursor.isNull(cursor.getColumnIndex("deviceDesc")) ? cursor.getString(cursor.getColumnIndex("deviceDesc")) : null;
		lock.ownerIdDevice = app.selection.FieldFilter.isSelected("ownerIdDevice", retrieve) && !cursor.isNull(cursor.getColumnIndex("ownerIdDevice")) ? cursor.getString(cursor.getColumnIndex("ownerIdDevice")) : null;
		// valueOf throws IllegalArgumentException if the stored text is not the exact name of a
		// constant.
		lock.lockType = app.selection.FieldFilter.isSelected("lockType", retrieve) && !cursor.isNull(cursor.getColumnIndex("lockType")) ? app.lock.LockType2.valueOf(cursor.getString(cursor.getColumnIndex("lockType"))) : null;
		lock.operation = app.selection.FieldFilter.isSelected("operation", retrieve) && !cursor.isNull(cursor.getColumnIndex("operation")) ? app.lock.LockOperation2.valueOf(cursor.getString(cursor.getColumnIndex("operation"))) : null;
		lock.state = app.selection.FieldFilter.isSelected("state", retrieve) && !cursor.isNull(cursor.getColumnIndex("state")) ? app.lock.LockState2.valueOf(cursor.getString(cursor.getColumnIndex("state"))) : null;
		// stored in seconds
		lock.lockTime = app.selection.FieldFilter.isSelected("lockTime", retrieve) && !cursor.isNull(cursor.getColumnIndex("lockTime")) ? new java.util.Date(app.util.DatabaseHelpers.readScaledLong(cursor, "lockTime", 1000L)) : null;
		lock.idRoom = app.selection.FieldFilter.isSelected("idRoom", retrieve) && !cursor.isNull(cursor.getColumnIndex("idRoom")) ? cursor.getString(cursor.getColumnIndex("idRoom")) : null;
		return lock;
	}


	// -- projection
     
	public final String[] buildProjection(final app.selection.FieldSelection fields)
	{
		java.util.List<String> columns = new java.util.LinkedList<>();
		// Columns are added in a fixed order and qualified with the table name; fields not
		// selected are left out of the cursor entirely.
		if (app.selection.FieldFilter.isSelected("id", fields)) columns.add("table_order_locks.\"id\"");
		if (app.selection.FieldFilter.isSelected("idUser", fields)) columns.add("table_order_locks.\"idUser\"");
		if (app.selection.FieldFilter.isSelected("idDevice", fields)) columns.add("table_order_locks.\"idDevice\"");
		if (app.selection.FieldFilter.isSelected("deviceDesc", fields)) columns.add("table_order_locks.\"deviceDesc\"");
		if (app.selection.FieldFilter.isSelected("ownerIdDevice", fields)) columns.add("table_order_locks.\"ownerIdDevice\"");
		// The stored column is "type"; the alias exposes it as "lockType" so readOrderLock finds
		// it under the field name.
		if (app.selection.FieldFilter.isSelected("lockType", fields)) columns.add("table_order_locks.\"type\" AS \"lockType\"");
		if (app.selection.FieldFilter.isSelected("operation", fields)) columns.add("table_order_locks.\"operation\"");
		if (app.selection.FieldFilter.isSelected("state", fields)) columns.add("table_order_locks.\"state\"");
		if (app.selection.FieldFilter.isSelected("lockTime", fields)) columns.add("table_order_locks.\"lockTime\"");
		if (app.selection.FieldFilter.isSelected("idRoom", fields)) columns.add("table_order_locks.\"idRoom\"");
		return columns.toArray(new String[columns.size()]);
	}

	// -- sort order
	
	// a value of -1 sorts that column descending
	public final String buildOrderBy(final app.selection.SortOrder orderBy)
	{
		// With a null or empty sort order this returns "", so query passes no sort and row order
		// is left to SQLite.
		String clause = "";
		if (orderBy != null && orderBy.size() > 0)
		{
			boolean first = true;
			// Columns appear in the order the map's keySet yields them, joined by ", ".
			for (final String key : orderBy.keySet())
			{
				if (!first)
				{
					clause += ", ";
				}
				// Embedded quotes are doubled so the key stays one quoted identifier: the key a"b
				// becomes table_order_locks."a""b".
				clause += "table_order_locks.\"" + String.valueOf(key).replace("\"", "\"\"") + "\"";
				Object value = orderBy.get(key);
				// Only an Integer equal to -1 adds DESC; any other value sorts ascending by
				// default.
				if (value instanceof Integer && ((Integer) value).equals(-1))
				{
					clause += " DESC";
				}
				first = false;
			}
		}
		return clause;
	}
	
	// -- filters
	
	// an empty list yields "0=1", which matches no rows
	public final app.dao.NamedList buildSelection(final app.keys3.DeviceLockKeys criteria)
	{
		final java.util.LinkedList<String> items = new java.util.LinkedList<String>();
		String whereClause = "";
		if (criteria != null)
		{
			// The argument is cast to Envelope2, so any other DeviceLockKeys subtype throws
			// ClassCastException here.
			final app.filter.Envelope2 filter = (app.filter.Envelope2) criteria;
			// When ids, payload and extra are all null, no clause is built and every row is
			// returned.
			if (filter.ids != null || (String) filter.payload != null || (String[]) filter.extra != null)
			{
				boolean complete = false;
				
				if (filter.ids != null)
				{
					if (filter.ids.length == 0)
					{
						whereClause += "0=1";
					}
					else
					{
						whereClause += "table_order_locks.\"id\" IN (";
						for (int i = 0; i < filter.ids.length; ++i)
						{
							if (i > 0)
							{
								whereClause += ",";
							}
							whereClause += "?";
							items.add(filter.ids[i]);
						}
						whereClause += ")";
					}
					complete = true;
				}
				// payload is a single device id matched with equality, for example
				// "table_order_locks.\"idDevice\" = ?" with that id as its parameter.
				if ((String) filter.payload != null)
				{
					if (complete) whereClause += " AND ";
					whereClause += "table_order_locks.\"idDevice\" = ?";
					items.add(String.valueOf((String) filter.payload));
					complete = true;
				}
				// extra lists lock types matched against the stored "type" column, using the same
				// empty-list rule as ids.
				if ((String[]) filter.extra != null)
				{
					if (complete) whereClause += " AND ";
					if (((String[]) filter.extra).length == 0)
					{
						whereClause += "0=1";
					}
					else
					{
						whereClause += "table_order_locks.\"type\" IN (";
						for (int i = 0; i < ((String[]) filter.extra).length; ++i)
						{
							if (i > 0)
							{
								whereClause += ",";
							}
							whereClause += "?";
							items.add(((String[]) filter.extra)[i]);
						}
						whereClause += ")";
					}
				}
			}
		}
		return new app.dao.NamedList(whereClause, items);
	}
	
	// -- query
	
	public final app.result.QueryResult query(final app.selection.FieldSelection retrieve, final app.selection.SortOrder sort, final app.filter.Envelope2 selector) throws AppException
	{		
		long time = System.currentTimeMillis();
		android.database.Cursor cursor = null;	
		try
		{
			// All three query parts are built before the database is touched, so bad criteria fail
			// without opening a cursor.
			final String[] projection = buildProjection(retrieve);
			final app.dao.NamedList stitch = buildSelection(selector);
			final String selection = stitch.name;
			final String[] params = stitch.items.toArray(new String[stitch.items.size()]);
			final String orderBy = buildOrderBy(sort);
			if (android.util.Log.isLoggable(TAG, android.util.Log.DEBUG))
			{
				java.util.Arrays.toString(projection);
			}
			// No GROUP BY or HAVING; failures from this call are not inside the inner try, so they
			// propagate as thrown rather than wrapped.
			cursor = database.query("table_order_locks", projection, selection, params, null, null, orderBy);
			// from is 0 and to is the full count, so every matching row is read; with 5 rows,
			// indexes 0 through 4 are all added.
			final Integer results = cursor.getCount();
			final Integer from = 0;
			final Integer to = results;
			cursor.moveToFirst();
			int idx = 0;
			// Presized to the row count, so the list never grows while reading.
			java.util.ArrayList<com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderLockImpl> items = new java.util.ArrayList<com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderLockImpl>(to);
			try
			{
				// The loop stops at the end of the cursor or once to items are collected,
				// whichever comes first.
				while(!cursor.isAfterLast() && items.size() < to)
				{
					if (idx >= from)
					{
						items.add(readOrderLock(cursor, retrieve));
					}
		  			idx++;
					cursor.moveToNext();
				}
				cursor.close();
				return new app.result.QueryResult(results, items);
			} 
			catch (final Throwable e)
			{
				throw new AppException(e);
			}
		}
		finally
		{
			// Runs on both success and failure, so the cursor is released even when reading a row
			// throws.
			if (cursor != null)
			{
				cursor.close();
			}
			if (android.util.Log.isLoggable(TAG, android.util.Log.INFO))
			{
				time = System.currentTimeMillis () - time;
			}
		}
	}

}
