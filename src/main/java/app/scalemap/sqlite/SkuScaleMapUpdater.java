/*
 * Writes changes to sku_scale_map rows. update turns a DAOSkuScaleMap into ContentValues that
 * carry an explicit NULL for every absent field, matches rows with a WHERE clause built from
 * SkuScaleMapQueryKeys in the same way as the reader but with unqualified column names, and
 * returns how many rows changed. toContentValues, which leaves absent fields out, is not called by
 * update.
 */
package app.scalemap.sqlite;

import app.util.SqlUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.dao.AppException;
import app.dao.NamedList;
import scalequery.SkuScaleMapQueryKeys;

import com.torvifen.cassanova.dal.scale.entity.DAOSkuScaleMap;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class SkuScaleMapUpdater {
	public static final String TAG = "SQLITE_MANAGE";
	private final static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	public final SQLiteDatabase database;
	public SkuScaleMapUpdater(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Null fields are left out entirely, so a write with these values does not touch those
	 * columns.
	 */
	public final static ContentValues toContentValues(DAOSkuScaleMap skuScaleMap) {
		final ContentValues contentValues = new ContentValues();

		if(skuScaleMap.getId() != null)
			contentValues.put("\"id\"", skuScaleMap.getId());
		if(skuScaleMap.getIdSku() != null)
			contentValues.put("\"idSku\"", skuScaleMap.getIdSku());
		if(skuScaleMap.getIdScale() != null)
			contentValues.put("\"idScale\"", skuScaleMap.getIdScale());
		if(skuScaleMap.getValue() != null)
			contentValues.put("\"value\"", skuScaleMap.getValue());
		if(skuScaleMap.getClock() != null)
		{
			contentValues.put("\"clock\"", skuScaleMap.getClock());
		}
		// getTime() is in milliseconds and integer division drops the remainder, so 12345 ms is
		// stored as 12.
		if(skuScaleMap.getLastUpdate() != null)
		{
			// stored in seconds
			contentValues.put("\"lastUpdate\"", skuScaleMap.getLastUpdate().getTime() / 1000);
		}
		if(skuScaleMap.getLive() != null)
		{
			// The Boolean is written as-is; the reader treats any non-zero stored value as true.
			contentValues.put("\"live\"", skuScaleMap.getLive());
		}
		return contentValues;
	}

	/**
	 * Every one of the seven columns is always present, so an update with these values overwrites
	 * all of them, id included, and a null getter clears its column.
	 */
	public final static ContentValues toContentValuesWithNulls(DAOSkuScaleMap skuScaleMap) {
		final ContentValues contentValues = new ContentValues();

		if(skuScaleMap.getId() != null)
			contentValues.put("\"id\"", skuScaleMap.getId());
		else
			contentValues.putNull("\"id\"");
		if(skuScaleMap.getIdSku() != null)
			contentValues.put("\"idSku\"", skuScaleMap.getIdSku());
		else
			contentValues.putNull("\"idSku\"");
		if(skuScaleMap.getIdScale() != null)
			contentValues.put("\"idScale\"", skuScaleMap.getIdScale());
		else
			contentValues.putNull("\"idScale\"");
		if(skuScaleMap.getValue() != null)
			contentValues.put("\"value\"", skuScaleMap.getValue());
		else
			contentValues.putNull("\"value\"");
		if(skuScaleMap.getClock() != null)
		{
			contentValues.put("\"clock\"", skuScaleMap.getClock());
		}
		else
			contentValues.putNull("\"clock\"");

		if(skuScaleMap.getLastUpdate() != null)
		{
			// stored in seconds
			contentValues.put("\"lastUpdate\"", skuScaleMap.getLastUpdate().getTime() / 1000);
		}
		else
			contentValues.putNull("\"lastUpdate\"");

		if(skuScaleMap.getLive() != null)
		{
			contentValues.put("\"live\"", skuScaleMap.getLive());
		}
		else
			contentValues.putNull("\"live\"");

		return contentValues;
	}

	/**
	 * keys must be non-null, because isEmpty is called on it directly. Empty keys give an empty
	 * selection, which adds no WHERE clause. For example, idSkus {} with value "x" gives 0=1 AND
	 * "value" = ? with arguments [x], which matches no row.
	 */
	public final static NamedList buildSelection(SkuScaleMapQueryKeys keys) {
		final LinkedList<String> parameters = new LinkedList<String>();
		String selection = "";

		if (!keys.isEmpty()) {
			boolean first = true;


			if (keys.ids != null) {

				// an empty list matches no rows
				if (keys.ids.length == 0)
					selection = "0=1";
				else {
					// Column names are unqualified here because the update targets only the one
					// table.
					selection = "\"id\" IN (";
					// each step adds the key to the parameters and returns the next index
					for (int i = 0; i < keys.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(keys.ids[i], parameters, i, 1)) {
						if (i > 0)
							selection = SqlUtils.concat(selection, ",");
						selection = SqlUtils.concat(selection, "?");
					}
					selection = SqlUtils.concat(selection, ")");
				}
				first = false;
			}


			if (keys.idScale != null) {
				if (!first)
					selection = SqlUtils.concat(selection, " AND ");
				selection = SqlUtils.concat(selection, "\"idScale\" = ?");
				parameters.add(String.valueOf(keys.idScale));
				first = false;
			}


			if (keys.idSkus != null) {
				if (!first)
					selection = SqlUtils.concat(selection, " AND ");

				if (keys.idSkus.length == 0)
					selection = SqlUtils.concat(selection, "0=1");
				else {
					selection = SqlUtils.concat(selection, "\"idSku\" IN (");
					for (int i = 0; i < keys.idSkus.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(keys.idSkus[i], parameters, i, 1)) {
						if (i > 0)
							selection = SqlUtils.concat(selection, ",");
						selection = SqlUtils.concat(selection, "?");
					}
					selection = SqlUtils.concat(selection, ")");
				}
				first = false;
			}


			if (keys.value != null) {
				if (!first)
					selection = SqlUtils.concat(selection, " AND ");
				selection = SqlUtils.concat(selection, "\"value\" = ?");
				parameters.add(String.valueOf(keys.value));
				first = false;
			}


			if (keys.values != null) {
				if (!first)
					selection = SqlUtils.concat(selection, " AND ");

				if (keys.values.length == 0)
					selection = SqlUtils.concat(selection, "0=1");
				else {
					selection = SqlUtils.concat(selection, "\"value\" IN (");
					for (int i = 0; i < keys.values.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(keys.values[i], parameters, i, 1)) {
						if (i > 0)
							selection = SqlUtils.concat(selection, ",");
						selection = SqlUtils.concat(selection, "?");
					}
					selection = SqlUtils.concat(selection, ")");
				}
				first = false;
			}


			if (keys.clockAfter != null) {
				if (!first)
					selection = SqlUtils.concat(selection, " AND ");
				selection = SqlUtils.concat(selection, "\"clock\" > ?");
				parameters.add(String.valueOf(keys.clockAfter));
				first = false;
			}


			if (keys.live != null) {
				if (!first)
					selection = SqlUtils.concat(selection, " AND ");
				selection = SqlUtils.concat(selection, "\"live\" = ?");
				MixedOutlines.addBooleanArgument(keys.live, parameters);
				first = false;
			}

			// As in the reader, fromClock is exclusive and toClock inclusive: fromClock 10 with
			// toClock 20 covers 11 through 20.
			if (keys.fromClock != null) {
				if (!first)
					selection = SqlUtils.concat(selection, " AND ");
				selection = SqlUtils.concat(selection, "\"clock\" > ?");
				parameters.add(String.valueOf(keys.fromClock));
				first = false;
			}

			if (keys.toClock != null) {
				if (!first)
					selection = SqlUtils.concat(selection, " AND ");
				selection = SqlUtils.concat(selection, "\"clock\" <= ?");
				parameters.add(String.valueOf(keys.toClock));
				first = false;
			}

			if (keys.atClock != null) {
				if (!first)
					selection = SqlUtils.concat(selection, " AND ");
				selection = SqlUtils.concat(selection, "\"clock\" = ?");
				parameters.add(String.valueOf(keys.atClock));
				first = false;
			}

		}

		return new NamedList(selection, parameters);
	}


/**
 * Returns the number of rows changed. Empty query keys update every row in the table with the
 * values built from skuScaleMap.
 */
public Integer update(SkuScaleMapQueryKeys queryKeys, DAOSkuScaleMap skuScaleMap) throws AppException {
	final long t1 = System.currentTimeMillis();
	try 
	{
		// Errors while building the values or the selection propagate unwrapped, because they sit
		// outside the inner try.
		final ContentValues contentValues = toContentValuesWithNulls(skuScaleMap);
		final NamedList params = buildSelection(queryKeys);
		final String selection = params.name;
			final LinkedList<String> parameters = params.items;
			final String[] selectionArgs = parameters.toArray(new String[parameters.size()]);
		try {
			// With CONFLICT_FAIL, a constraint violation stops the statement and raises an
			// exception, which is then wrapped in AppException.
			int updated = database.updateWithOnConflict("sku_scale_map", contentValues, selection, selectionArgs, SQLiteDatabase.CONFLICT_FAIL);
			return updated;
		} catch (Throwable e) {
			throw new AppException(e);
		}
	} finally
	{
		if(Log.isLoggable(TAG, Log.INFO))
		{
			final long t2 = System.currentTimeMillis();
				}
	} 
}
}
