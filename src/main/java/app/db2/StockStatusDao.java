/*
 * Maps stock-status records to SQLite rows in the stock_status table and inserts or updates them.
 * Inserts take only the record's non-null fields. Updates write only the columns a FieldSelection
 * admits, restricted to rows matched by a StockStatusFilter. The filter is turned into a
 * parameterized WHERE clause and its string arguments, and database failures surface as
 * AppException.
 */
package app.db2;

import app.criteria.StockConfigColumns;
import app.criteria.impl.StockStatusFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.util.SqlUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.DAOStockStatus;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * The database handle is fixed at construction. The table name is the literal stock_status in both
 * insert and update.
 */
public final class StockStatusDao {

	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	
	public static final String TAG = "SQLITE_MANAGE";

	public final SQLiteDatabase database;

	public StockStatusDao(SQLiteDatabase database) {
		super();
		this.database = database;
	}
	
	/**
	 * Adds only non-null fields, so omitted columns get their SQLite defaults on insert.
	 * Quantity-like fields are written as their toPlainString text, so those columns receive
	 * strings rather than numbers.
	 */
	public static ContentValues toContentValues(DAOStockStatus obj) {
		
		final ContentValues result = new ContentValues();

		if(obj.getId() != null) {
			result.put("\"id\"", obj.getId());
		}
		if(obj.getStockLevel() != null) {
			result.put("\"stockLevel\"", obj.getStockLevel().toPlainString());
		}
		if(obj.getStockLevelDelta() != null) {
			result.put("\"stockLevelDelta\"", obj.getStockLevelDelta().toPlainString());
		}
		if(obj.getIncomingQuantity() != null) {
			result.put("\"incomingQuantity\"", obj.getIncomingQuantity().toPlainString());
		}
		if(obj.getIncomingQuantityDelta() != null) {
			result.put("\"incomingQuantityDelta\"", obj.getIncomingQuantityDelta().toPlainString());
		}
		if(obj.getOutgoingQuantity() != null) {
			result.put("\"outgoingQuantity\"", obj.getOutgoingQuantity().toPlainString());
		}
		if(obj.getOutgoingQuantityDelta() != null) {
			result.put("\"outgoingQuantityDelta\"", obj.getOutgoingQuantityDelta().toPlainString());
		}
		if(obj.getRistoOutcomingQuantity() != null) {
			result.put("\"ristoOutcomingQuantity\"", obj.getRistoOutcomingQuantity().toPlainString());
		}
		if(obj.getClock() != null) {
			result.put("\"clock\"", obj.getClock());
		}
		if(obj.getLastUpdate() != null) {
			// Whole seconds by integer division, for example 2999 ms becomes 2. The lastUpdate
			// filter in buildSelection compares against this same unit.
			result.put("\"lastUpdate\"", obj.getLastUpdate().getTime() / DateUtils.SECOND_IN_MILLIS);
		}
		if(obj.getLive() != null) {
			result.put("\"live\"", obj.getLive());
		}
		return result;
	}
	
	/**
	 * Writes a column only when FieldFilter.includes admits its name. For an admitted column, a
	 * null field writes SQL NULL and clears it, while a column that is not admitted is left
	 * untouched by the update.
	 */
	public static ContentValues toContentValuesForUpdate(DAOStockStatus obj, FieldSelection selection) {
		
		final ContentValues result = new ContentValues();

		if(FieldFilter.includes("id", selection)) {
			if(obj.getId() != null) {
				result.put("\"id\"", obj.getId());
			} else {
				result.putNull("\"id\"");
			}
		}
		if(FieldFilter.includes("stockLevel", selection)) {
			if(obj.getStockLevel() != null) {
				result.put("\"stockLevel\"", obj.getStockLevel().toPlainString());
			} else {
				result.putNull("\"stockLevel\"");
			}
		}
		if(FieldFilter.includes("stockLevelDelta", selection)) {
			if(obj.getStockLevelDelta() != null) {
				result.put("\"stockLevelDelta\"", obj.getStockLevelDelta().toPlainString());
			} else {
				result.putNull("\"stockLevelDelta\"");
			}
		}
		if(FieldFilter.includes("incomingQuantity", selection)) {
			if(obj.getIncomingQuantity() != null) {
				result.put("\"incomingQuantity\"", obj.getIncomingQuantity().toPlainString());
			} else {
				result.putNull("\"incomingQuantity\"");
			}
		}
		if(FieldFilter.includes("incomingQuantityDelta", selection)) {
			if(obj.getIncomingQuantityDelta() != null) {
				result.put("\"incomingQuantityDelta\"", obj.getIncomingQuantityDelta().toPlainString());
			} else {
				result.putNull("\"incomingQuantityDelta\"");
			}
		}
		if(FieldFilter.includes("outgoingQuantity", selection)) {
			if(obj.getOutgoingQuantity() != null) {
				result.put("\"outgoingQuantity\"", obj.getOutgoingQuantity().toPlainString());
			} else {
				result.putNull("\"outgoingQuantity\"");
			}
		}
		if(FieldFilter.includes("outgoingQuantityDelta", selection)) {
			if(obj.getOutgoingQuantityDelta() != null) {
				result.put("\"outgoingQuantityDelta\"", obj.getOutgoingQuantityDelta().toPlainString());
			} else {
				result.putNull("\"outgoingQuantityDelta\"");
			}
		}
		if(FieldFilter.includes("ristoOutcomingQuantity", selection)) {
			if(obj.getRistoOutcomingQuantity() != null) {
				result.put("\"ristoOutcomingQuantity\"", obj.getRistoOutcomingQuantity().toPlainString());
			} else {
				result.putNull("\"ristoOutcomingQuantity\"");
			}
		}
		if(FieldFilter.includes("clock", selection)) {
			if(obj.getClock() != null) {
				result.put("\"clock\"", obj.getClock());
			} else {
				result.putNull("\"clock\"");
			}
		}
		if(FieldFilter.includes("lastUpdate", selection)) {
			if(obj.getLastUpdate() != null) {
				result.put("\"lastUpdate\"", obj.getLastUpdate().getTime() / DateUtils.SECOND_IN_MILLIS);
			} else {
				result.putNull("\"lastUpdate\"");
			}
		}
		if(FieldFilter.includes("live", selection)) {
			if(obj.getLive() != null) {
				result.put("\"live\"", obj.getLive());
			} else {
				result.putNull("\"live\"");
			}
		}
		return result;
	}
	
	/**
	 * Returns an empty selection with no arguments for a null or empty filter. Otherwise it
	 * appends conditions in a fixed order joined by AND, adding each argument as its placeholder
	 * is written. The filter is cast to StockStatusFilter, so any other StockConfigColumns
	 * implementation throws ClassCastException.
	 */
	public static NamedList buildSelection(StockConfigColumns filter) {
		
		final LinkedList<Object> items = new LinkedList<>();
		String selection = "";

		if(filter != null) {
			final StockStatusFilter obj = (StockStatusFilter) filter;
			if(!obj.isEmpty()) {
				boolean isFirstCondition = true;
				if(obj.ids != null) {
					// A null array adds no condition, but an empty one appends 0=1 so that no row
					// matches.
					if(obj.ids.length == 0) {
						selection = SqlUtils.concat(selection, "0=1");
					} else {
						selection = SqlUtils.concat(selection, "\"id\" IN (");
						for(int i = 0; i < obj.ids.length; i++) {
							if(i > 0) {
								selection = SqlUtils.concat(selection, ",");
							}
							selection = SqlUtils.concat(selection, "?");
							items.add(obj.ids[i]);
						}
						selection = SqlUtils.concat(selection, ")");
					}
					isFirstCondition = false;
				}
				if(obj.stockConfigIds != null) {
					if(!isFirstCondition) {
						selection = SqlUtils.concat(selection, " AND ");
					}
					if(obj.stockConfigIds.length == 0) {
						selection = SqlUtils.concat(selection, "0=1");
					} else {
						selection = SqlUtils.concat(selection, "\"idStockConfig\" IN (");
						for(int i = 0; i < obj.stockConfigIds.length; i++) {
							if(i > 0) {
								selection = SqlUtils.concat(selection, ",");
							}
							selection = SqlUtils.concat(selection, "?");
							items.add(obj.stockConfigIds[i]);
						}
						selection = SqlUtils.concat(selection, ")");
					}
					isFirstCondition = false;
				}
				if(obj.live != null) {
					if(!isFirstCondition) {
						selection = SqlUtils.concat(selection, " AND ");
					}
					selection = SqlUtils.concat(selection, "\"live\" = ?");
					// Bound as the text "1" or "0", the form SQLite stores for a boolean put
					// through ContentValues.
					items.add(obj.live ? "1" : "0");
					isFirstCondition = false;
				}
				if(obj.clockSince != null) {
					if(!isFirstCondition) {
						selection = SqlUtils.concat(selection, " AND ");
					}
					selection = SqlUtils.concat(selection, "\"clock\" > ?");
					items.add(String.valueOf(obj.clockSince));
					isFirstCondition = false;
				}
				// clockAfter produces the same strict test as clockSince. When both are set, both
				// conditions are ANDed, so the larger bound decides.
				if(obj.clockAfter != null) {
					if(!isFirstCondition) {
						selection = SqlUtils.concat(selection, " AND ");
					}
					selection = SqlUtils.concat(selection, "\"clock\" > ?");
					items.add(String.valueOf(obj.clockAfter));
					isFirstCondition = false;
				}
				// Example: clockSince 5 with clockUntil 10 gives "clock" > ? AND "clock" <= ? with
				// args "5" and "10", which matches clocks 6 through 10.
				if(obj.clockUntil != null) {
					if(!isFirstCondition) {
						selection = SqlUtils.concat(selection, " AND ");
					}
					selection = SqlUtils.concat(selection, "\"clock\" <= ?");
					items.add(String.valueOf(obj.clockUntil));
					isFirstCondition = false;
				}
				if(obj.clock != null) {
					if(!isFirstCondition) {
						selection = SqlUtils.concat(selection, " AND ");
					}
					selection = SqlUtils.concat(selection, "\"clock\" = ?");
					items.add(String.valueOf(obj.clock));
					isFirstCondition = false;
				}
				if(obj.lastUpdate != null) {
					if(!isFirstCondition) {
						selection = SqlUtils.concat(selection, " AND ");
					}
					selection = SqlUtils.concat(selection, "\"lastUpdate\" > ?");
					// Converted to whole seconds to match how lastUpdate is stored, for example
					// 61000 ms binds "61".
					items.add(String.valueOf(obj.lastUpdate.getTime() / DateUtils.SECOND_IN_MILLIS));
				}
			}
		}
		return new NamedList(selection, items);
	}
	
	//-------------------------------------------------- Insert methods --------------------------------------------------
	//--------------------------------------------------------------------------------------------------------------------
	
	public final void insert(DAOStockStatus obj) throws AppException {

		// timing is sampled but not reported
		System.currentTimeMillis();
		// Uses the sparse map, so null fields fall back to column defaults instead of being
		// written as NULL.
		try {
			final ContentValues values = toContentValues(obj);
			try {
				// A null nullColumnHack is passed. CONFLICT_FAIL aborts on a constraint violation,
				// and any Throwable is rethrown as AppException.
				this.database.insertWithOnConflict("stock_status", null, values, SQLiteDatabase.CONFLICT_FAIL);
			} catch(Throwable ex) {
				throw new AppException(ex);
			}
		} finally {
			if(Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}
	
	//-------------------------------------------------- Update methods --------------------------------------------------
	//--------------------------------------------------------------------------------------------------------------------
	
	public final Integer update(StockStatusFilter filter, DAOStockStatus obj, FieldSelection fieldSelection) throws AppException {
		
		// timing is sampled but not reported
		System.currentTimeMillis();
		try {
			final ContentValues values = toContentValuesForUpdate(obj, fieldSelection);
			// A null filter gives an empty selection. Android then omits the WHERE, and every row
			// in stock_status gets the selected columns.
			final NamedList where = buildSelection(filter);
			final String whereClause = where.name;
			// Every argument must be a String, or toArray throws ArrayStoreException outside the
			// inner try, so it is not wrapped.
			final String[] whereArgs = where.items.toArray(new String[where.items.size()]);
			try {
				// Returns the count of rows changed. Failures, including constraint violations
				// under CONFLICT_FAIL, are wrapped in AppException.
				final Integer result = this.database.updateWithOnConflict("stock_status", values, whereClause, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
				return result;
			} catch(Throwable ex) {
				throw new AppException(ex);
			}
		} finally {
			if(Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}
}
