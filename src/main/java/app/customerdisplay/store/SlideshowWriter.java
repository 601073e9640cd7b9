/*
 * Writes slideshow rows through the SQLite database given to the constructor. insert stores every
 * non-null field of a DAOSlideshow. update sets only the fields a FieldSelection names, on rows
 * matched by a SlideshowFilter, and returns how many changed. Column names are double-quoted, and
 * lastUpdate is converted from milliseconds to the seconds that SlideshowReader scales back.
 * Database errors during either write come back as AppException.
 */
package app.customerdisplay.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.ColumnFilter;

import app.dao.AppException;
import app.dao.NamedList;
import app.keys2.LiveSessionKeys;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.customerdisplay.entity.DAOSlideshow;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class SlideshowWriter {

	public static final String TAG = "SQLITE_MANAGE";

	public final SQLiteDatabase database;
	private static final SimpleDateFormat regFormatCalendarDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	public SlideshowWriter(final SQLiteDatabase aDatabase) {
		database = aDatabase;
	}

	/**
	 * Null fields are left out rather than written as NULL, so an insert leaves those columns to
	 * the table's defaults.
	 */
	public static ContentValues toContentValues(final DAOSlideshow aItem) {
		final ContentValues vValues = new ContentValues();
		if(aItem.getId() != null) {
			vValues.put("\"id\"", aItem.getId());
		}
		if(aItem.getDescription() != null) {
			vValues.put("\"description\"", aItem.getDescription());
		}
		if(aItem.getClock() != null) {
			vValues.put("\"clock\"", aItem.getClock());
		}
		// Example: 1700 ms is stored as 1; integer division drops the sub-second part, which a
		// later read cannot recover.
		if(aItem.getLastUpdate() != null) {
			// stored as seconds
			vValues.put("\"lastUpdate\"", aItem.getLastUpdate().getTime()/1000L);
		}
		if(aItem.getLive() != null) {
			vValues.put("\"live\"", aItem.getLive());
		}
		return vValues;
	}

	/**
	 * A selected field whose value is null is written as an explicit NULL, so an update can clear
	 * a column. Unselected fields are not touched. id is selectable too, so an update can change
	 * row keys.
	 */
	public static ContentValues toPartialContentValues(final DAOSlideshow aItem, final FieldSelection aFieldSelection) {
		final ContentValues vValues = new ContentValues();
		if(ColumnFilter.includes("id", aFieldSelection)) {
			if(aItem.getId() != null) {
				vValues.put("\"id\"", aItem.getId());
			} else {
				vValues.putNull("\"id\"");
			}
		}
		if(ColumnFilter.includes("description", aFieldSelection)) {
			if(aItem.getDescription() != null) {
				vValues.put("\"description\"", aItem.getDescription());
			} else {
				vValues.putNull("\"description\"");
			}
		}
		if(ColumnFilter.includes("clock", aFieldSelection)) {
			if(aItem.getClock() != null) {
				vValues.put("\"clock\"", aItem.getClock());
			} else {
				vValues.putNull("\"clock\"");
			}
		}
		if(ColumnFilter.includes("lastUpdate", aFieldSelection)) {
			if(aItem.getLastUpdate() != null) {
				vValues.put("\"lastUpdate\"", aItem.getLastUpdate().getTime()/1000L);
			} else {
				vValues.putNull("\"lastUpdate\"");
			}
		}
		if(ColumnFilter.includes("live", aFieldSelection)) {
			if(aItem.getLive() != null) {
				vValues.put("\"live\"", aItem.getLive());
			} else {
				vValues.putNull("\"live\"");
			}
		}
		return vValues;
	}

	/**
	 * Builds the same clause as SlideshowReader, but with unqualified column names. Empty ids give
	 * 0=1, so update changes nothing. Null keys, or keys with neither ids nor live, give an empty
	 * clause, so update touches every row.
	 */
	public static NamedList buildWhereClause(final LiveSessionKeys aKeys) {
		String vWhereClause = "";
		final LinkedList<String> vWhereClauseValues = new LinkedList<String>();
		if(aKeys != null) {
			final SlideshowFilter vCastedKeys = (SlideshowFilter) aKeys;
			boolean vGlobalHasPreviousFilter = false;
			if(vCastedKeys.ids != null || vCastedKeys.live != null) {
				if(vCastedKeys.ids != null) {
					if(vCastedKeys.ids.length == 0) {
						vWhereClause = "0=1";
					} else {
						vWhereClause += "\"id\" IN (";
						// the helper adds the id to the values and returns the next index
						for(int vIndex = 0; vIndex < vCastedKeys.ids.length; vIndex = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(vCastedKeys.ids[vIndex], vWhereClauseValues, vIndex, 1)) {
							if(vIndex > 0) {
								vWhereClause += ",";
							}
							vWhereClause += "?";
						}
						vWhereClause += ")";
					}
					vGlobalHasPreviousFilter = true;
				}
				if(vCastedKeys.live != null) {
					if(vGlobalHasPreviousFilter) {
						vWhereClause += " AND ";
					}
					vWhereClause += "\"live\" = ?";
					androidx.collection.MixedOutlines.addBooleanArgument(vCastedKeys.live, vWhereClauseValues);
				}
			}
		}
		return new NamedList(vWhereClause, vWhereClauseValues);
	}

	public final void insert(final DAOSlideshow aItem) throws AppException {
		// elapsed time is measured but not logged
		System.currentTimeMillis();
		try {
			final ContentValues vValues = SlideshowWriter.toContentValues(aItem);
			try {
				// CONFLICT_FAIL makes a constraint violation throw, and the exception is wrapped;
				// the returned row id is not used.
				database.insertWithOnConflict("slideshow", null, vValues, SQLiteDatabase.CONFLICT_FAIL);
			} catch(final Throwable vExc) {
				throw new AppException(vExc);
			}
		} finally {
			if(Log.isLoggable(SlideshowWriter.TAG, Log.INFO)) { System.currentTimeMillis(); }
		}
	}

	public final Integer update(final SlideshowFilter aKeys, final DAOSlideshow aApplyValuesItem, final FieldSelection aUseFieldsInUpdate) throws AppException {
		// elapsed time is measured but not logged
		System.currentTimeMillis();
		try {
			// If the selection names no field, the values are empty and the update call throws
			// IllegalArgumentException, which is wrapped as AppException.
			final ContentValues vValues = SlideshowWriter.toPartialContentValues(aApplyValuesItem, aUseFieldsInUpdate);
			final NamedList vWhere = SlideshowWriter.buildWhereClause(aKeys);
			final String vWhereClause = vWhere.name;
			final String[] vWhereClauseValues = vWhere.items.toArray(new String[vWhere.items.size()]);
			try {
				// Returns the number of rows changed, boxed as an Integer.
				final Integer vResult = database.updateWithOnConflict("slideshow", vValues, vWhereClause, vWhereClauseValues, SQLiteDatabase.CONFLICT_FAIL);
				return vResult;
			} catch(final Throwable vExc) {
				throw new AppException(vExc);
			}
		} finally {
			if(Log.isLoggable(SlideshowWriter.TAG, Log.INFO)) { System.currentTimeMillis(); }
		}
	}

}
