package app.database2;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Envelope2;

/**
 * Deletes order locks (table_order_locks) matching the criteria that OrderLockReader reads by.
 * The database is the caller's.
 */
public final class OrderLockWriter {

	public final SQLiteDatabase database;

	public OrderLockWriter(SQLiteDatabase database) {
		this.database = database;
	}

	public final Integer delete(final Envelope2 criteria) throws AppException {
		final NamedList where = new OrderLockReader().buildSelection(criteria);
		final String[] whereArgs = where.items.toArray(new String[where.items.size()]);
		try {
			return database.delete("table_order_locks", where.name.isEmpty() ? null : where.name, whereArgs);
		} catch (Throwable t) {
			throw new AppException(t);
		}
	}
}
