package app.database2;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Lookup;

/**
 * Deletes order tags (table_order_tag) matching the criteria that OrderTagDao reads by. The
 * database is the caller's.
 */
public final class OrderTagWriter {

	public final SQLiteDatabase database;

	public OrderTagWriter(SQLiteDatabase database) {
		this.database = database;
	}

	public final Integer delete(final Lookup criteria) throws AppException {
		final NamedList where = new OrderTagDao().buildSelection(criteria);
		final String[] whereArgs = where.items.toArray(new String[where.items.size()]);
		try {
			return database.delete("table_order_tag", where.name.isEmpty() ? null : where.name, whereArgs);
		} catch (Throwable t) {
			throw new AppException(t);
		}
	}
}
