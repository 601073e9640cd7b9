/*
 * Reads rows of the SQLite slideshow table into DAOSlideshowImpl objects. select turns the
 * caller's field selection, SlideshowFilter and sort order into a projection, a WHERE clause with
 * bound arguments and an ORDER BY. It then queries through the database field and maps each row
 * with readSlideshow. The id column is always selected and read; the others are read only when the
 * field selection includes them, so unselected fields stay null.
 */
package app.customerdisplay.store;

import app.util.DatabaseHelpers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.ColumnFilter;

import app.dao.AppException;
import app.dao.NamedList;
import app.keys2.LiveSessionKeys;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;

import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOSlideshowImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class SlideshowReader {

	public static final String TAG = "SQLITE_RETRIEVE";

	/**
	 * This field is not set in this class; it must be assigned before select is called.
	 */
	public SQLiteDatabase database;
	private static final SimpleDateFormat regFormatCalendarDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	/**
	 * Each optional column is read only under the same ColumnFilter check that buildProjection
	 * uses, so the two must stay in step; a column left out of the projection is never looked up.
	 */
	public static DAOSlideshowImpl readSlideshow(final Cursor aCursor, final FieldSelection aFieldSelection) {
		final String vId = !aCursor.isNull(aCursor.getColumnIndex("id")) ? aCursor.getString(aCursor.getColumnIndex("id")) : null;
		final String vDescription = ColumnFilter.includes("description", aFieldSelection) && !aCursor.isNull(aCursor.getColumnIndex("description")) ? aCursor.getString(aCursor.getColumnIndex("description")) : null;
		final Long vClock = ColumnFilter.includes("clock", aFieldSelection) && !aCursor.isNull(aCursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(aCursor, "clock") : null;
		// stored as seconds, read back as milliseconds
		final Date vLastUpdate = ColumnFilter.includes("lastUpdate", aFieldSelection) && !aCursor.isNull(aCursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.getScaledLong(aCursor, "lastUpdate", 1000L)) : null;
		// Stored as an integer; any nonzero value reads as true, and 0 reads as false.
		final Boolean vLive = ColumnFilter.includes("live", aFieldSelection) && !aCursor.isNull(aCursor.getColumnIndex("live")) ? (aCursor.getInt(aCursor.getColumnIndex("live")) != 0) : null;
		final DAOSlideshowImpl vResult = new DAOSlideshowImpl(vClock, vLastUpdate, vLive);
		vResult.id = vId;
		vResult.description = vDescription;
		return vResult;
	}

	/**
	 * Example: a selection that includes only live gives slideshow."id" then slideshow."live"; id
	 * leads whatever the selection is.
	 */
	public static String[] buildProjection(final FieldSelection aFieldSelection) {
		final LinkedList<String> vProjectionValues = new LinkedList<String>();
		vProjectionValues.add("slideshow.\"id\"");
		if(ColumnFilter.includes("description", aFieldSelection)) {
			vProjectionValues.add("slideshow.\"description\"");
		}
		if(ColumnFilter.includes("clock", aFieldSelection)) {
			vProjectionValues.add("slideshow.\"clock\"");
		}
		if(ColumnFilter.includes("lastUpdate", aFieldSelection)) {
			vProjectionValues.add("slideshow.\"lastUpdate\"");
		}
		if(ColumnFilter.includes("live", aFieldSelection)) {
			vProjectionValues.add("slideshow.\"live\"");
		}
		return vProjectionValues.toArray(new String[vProjectionValues.size()]);
	}

	/**
	 * Keys appear in the sort order's key iteration order. Only an Integer value equal to -1 adds
	 * DESC; other values sort ascending. Example: clock set to -1 then id set to 1 gives
	 * slideshow."clock" DESC, slideshow."id". A null or empty order gives an empty string.
	 */
	public static String buildOrderBy(final SortOrder aOrderBy) {
		String vOrderBy = "";
		if(aOrderBy != null) {
			if(aOrderBy.size() > 0) {
				boolean vHasPreviousSort = false;
				for(final String vKey : aOrderBy.keySet()) {
					if(vHasPreviousSort) {
						vOrderBy += ", ";
					}
					vOrderBy += "slideshow.\"" + vKey + "\"";
					if(aOrderBy.get(vKey) instanceof Integer) {
						if(aOrderBy.get(vKey).equals(-1)) {
							vOrderBy += " DESC";
						}
					}
					vHasPreviousSort = true;
				}
			}
		}
		return vOrderBy;
	}

	/**
	 * Example: ids {a, b} with live set gives slideshow."id" IN (?,?) AND slideshow."live" = ?,
	 * with values a, b and then the live argument. Null keys, or keys with neither ids nor live,
	 * give an empty clause and filter out no rows. Non-null keys must be a SlideshowFilter.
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
							// An empty id array matches no rows instead of dropping the filter.
							vWhereClause = "0=1";
						} else {
							vWhereClause += "slideshow.\"id\" IN (";
							// the helper adds the id to the values and returns the next index
							for(int vIndex = 0; vIndex < vCastedKeys.ids.length; vIndex = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(vCastedKeys.ids[vIndex], vWhereClauseValues, vIndex, 1)) {
								if(vIndex > 0) {
									vWhereClause += ",";
								}
								// One placeholder per id keeps the placeholders and the collected
								// values equal in number and order.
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
					vWhereClause += "slideshow.\"live\" = ?";
					androidx.collection.MixedOutlines.addBooleanArgument(vCastedKeys.live, vWhereClauseValues);
				}
			}
		}
		return new NamedList(vWhereClause, vWhereClauseValues);
	}

	public final QueryResult select(final FieldSelection aFieldSelection, final SortOrder aSortOrder, final SlideshowFilter aKeys) throws AppException {
		// elapsed time is measured but not logged
		System.currentTimeMillis();
		Cursor vCursor = null;
		try {
			// Rows before index vSkip are stepped over; at 0, every row is kept.
			final Integer vSkip = 0;
			String[] vProjection = null;
			String vOrderBy = "";
			final int vCount;
			vProjection = SlideshowReader.buildProjection(aFieldSelection);
			final NamedList vWhere = SlideshowReader.buildWhereClause(aKeys);
			final String vWhereClause = vWhere.name;
			final String[] vWhereClauseValues = vWhere.items.toArray(new String[vWhere.items.size()]);
			vOrderBy = SlideshowReader.buildOrderBy(aSortOrder);
			if(Log.isLoggable(SlideshowReader.TAG, Log.DEBUG)) { Arrays.toString(vProjection); }
			vCursor = database.query("slideshow", vProjection, vWhereClause, vWhereClauseValues, null, null, vOrderBy);
			vCount = vCursor.getCount();
			// On an empty result the cursor reports after-last, so the loop adds nothing and the
			// count is 0.
			vCursor.moveToFirst();
			int vRowIndex = 0;
			final ArrayList<DAOSlideshowImpl> vInnerResult = new ArrayList<DAOSlideshowImpl>(vCount);
			try {
				while(!vCursor.isAfterLast() && (vInnerResult.size() < vCount)) {
					if(vRowIndex >= vSkip) {
						vInnerResult.add(SlideshowReader.readSlideshow(vCursor, aFieldSelection));
					}
					vRowIndex++;
					vCursor.moveToNext();
				}
				vCursor.close();
				final QueryResult vResult = new QueryResult(vCount, vInnerResult);
				return vResult;
			} catch(final Throwable vExc) {
				throw new AppException(vExc);
			}
		} finally {
			// Closes the cursor on every exit, including failures.
			if(vCursor != null) vCursor.close();
			if(Log.isLoggable(SlideshowReader.TAG, Log.INFO)) { System.currentTimeMillis(); }
		}
	}

}
