/*
 * Writes DAOOptionValueBindingImpl values into rows of a configurable table. toContentValues and
 * toContentValuesWithNulls both map the entity's fields to quoted column names; the first skips
 * null fields, and the second writes them as NULL. buildSelection turns an AccountFilter into a
 * WHERE string with positional arguments. update combines the with-nulls values and that selection
 * in one updateWithOnConflict call on the shared database handle.
 */
package app.db2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.items.entity.impl.DAOOptionValueBindingImpl;

import app.dao.AppException;
import app.dao.NamedList;
import app.criteria.impl.AccountFilter;
import network.callback.CallbackHandler;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import static app.util.StringUtils2.concat;

public final class OptionValueBindingWriter {

	public static final String TAG = "SQLITE_MANAGE";
	
	@SuppressWarnings("unused")
	private static final SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	
	/**
	 * No constructor sets tableName or database, so both must be assigned before update is called.
	 */
	public String tableName;
	public SQLiteDatabase database;
	
	/**
	 * Copies only non-null fields, so an update with these values leaves the other columns
	 * untouched. lastUpdate is stored in whole seconds: getTime()/1000 truncates, so 12345 ms
	 * becomes 12.
	 */
	public static ContentValues toContentValues(DAOOptionValueBindingImpl dao) {
		ContentValues cv = new ContentValues();
		if (dao.id != null)
			cv.put("\"id\"", dao.id);
		if (dao.idOptionValue != null)
			cv.put("\"idOptionValue\"", dao.idOptionValue);
		if (dao.idItem != null)
			cv.put("\"idItem\"", dao.idItem);
		if (dao.idCategory != null)
			cv.put("\"idCategory\"", dao.idCategory);
		if (dao.local != null)
			cv.put("\"local\"", dao.local);
		if (dao.isDefault != null)
			cv.put("\"isDefault\"", dao.isDefault);
		if (dao.getClock() != null)
			cv.put("\"clock\"", dao.getClock());
		if (dao.getLastUpdate() != null)
			cv.put("\"lastUpdate\"", dao.getLastUpdate().getTime() / 1000);
		if (dao.getLive() != null)
			cv.put("\"live\"", dao.getLive());
		return cv;
	}

	/**
	 * Puts an entry for all nine columns, with NULL for each null field, so an update using it
	 * overwrites every column. The values are therefore never empty, and updateWithOnConflict
	 * rejects empty values.
	 */
	public static ContentValues toContentValuesWithNulls(DAOOptionValueBindingImpl dao) {
		ContentValues cv = new ContentValues();
		if (dao.id != null)
			cv.put("\"id\"", dao.id);
		else
			cv.putNull("\"id\"");
		if (dao.idOptionValue != null)
			cv.put("\"idOptionValue\"", dao.idOptionValue);
		else
			cv.putNull("\"idOptionValue\"");
		if (dao.idItem != null)
			cv.put("\"idItem\"", dao.idItem);
		else
			cv.putNull("\"idItem\"");
		if (dao.idCategory != null)
			cv.put("\"idCategory\"", dao.idCategory);
		else
			cv.putNull("\"idCategory\"");
		if (dao.local != null)
			cv.put("\"local\"", dao.local);
		else
			cv.putNull("\"local\"");
		if (dao.isDefault != null)
			cv.put("\"isDefault\"", dao.isDefault);
		else
			cv.putNull("\"isDefault\"");
		if (dao.getClock() != null)
			cv.put("\"clock\"", dao.getClock());
		else
			cv.putNull("\"clock\"");
		if (dao.getLastUpdate() != null)
			cv.put("\"lastUpdate\"", dao.getLastUpdate().getTime() / 1000);
		else
			cv.putNull("\"lastUpdate\"");
		if (dao.getLive() != null)
			cv.put("\"live\"", dao.getLive());
		else
			cv.putNull("\"live\"");
		return cv;
	}

	
	/**
	 * Column names are unqualified because the update statement names a single table. filter must
	 * be non-null, since isEmpty is called on it directly. An empty filter gives an empty
	 * selection, which makes update touch every row. Each criterion is ANDed after any earlier
	 * one, and an empty array becomes 0=1, matching nothing.
	 */
	public static NamedList buildSelection(AccountFilter filter) {
		String selection = "";
		LinkedList<Object> parameters = new LinkedList<Object>();
		boolean hasCriteria = false;
		if (!filter.isEmpty()) {
			if (filter.ids != null) {
				// an empty id list matches nothing
				if (filter.ids.length == 0) {
					selection = concat(selection, "0=1");
				}
				else {
					selection = concat(selection, "\"id\" IN (");
					for (int i = 0; i < filter.ids.length; ++i) {
						if (i > 0)
							selection = concat(selection, ",");
						selection = concat(selection, "?");
						parameters.add(filter.ids[i]);
					}
					selection = concat(selection, ")");
				}
				hasCriteria = true;
			}
			// request and continuation are cast to String[] and used as idItem and idCategory
			// lists. They are ORed inside one parenthesised group, so the group forms a single AND
			// term. For request {"i1"} and continuation {"c1","c2"} the text is ("idItem" IN (?)
			// OR "idCategory" IN (?,?)) with arguments i1, c1, c2.
			CallbackHandler rangeTriple = filter.range;
			// items OR categories, grouped in parentheses
			if (rangeTriple != null && ((String[]) rangeTriple.request != null || (String[]) rangeTriple.continuation != null)) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				selection = concat(selection, "(");
					boolean condition = false;
					if ((String[]) rangeTriple.request != null) {
						if (((String[]) rangeTriple.request).length == 0) {
							selection = concat(selection, "0=1");
						}
						else {
							selection = concat(selection, "\"idItem\" IN (");
							for (int i = 0; i < ((String[]) rangeTriple.request).length; ++i) {
								if (i > 0)
									selection = concat(selection, ",");
								selection = concat(selection, "?");
								parameters.add(((String[]) rangeTriple.request)[i]);
							}
							selection = concat(selection, ")");
						}
						condition = true;
					}
					if ((String[]) rangeTriple.continuation != null) {
						if (condition)
							selection = concat(selection, " OR ");
						if (((String[]) rangeTriple.continuation).length == 0) {
							selection = concat(selection, "0=1");
						}
						else {
							selection = concat(selection, "\"idCategory\" IN (");
							for (int i = 0; i < ((String[]) rangeTriple.continuation).length; ++i) {
								if (i > 0)
									selection = concat(selection, ",");
								selection = concat(selection, "?");
								parameters.add(((String[]) rangeTriple.continuation)[i]);
							}
							selection = concat(selection, ")");
						}
					}
				selection = concat(selection, ")");
				hasCriteria = true;
			}
			// names and tags test the same idItem and idCategory columns as the range group, but
			// are ANDed with the other criteria instead of ORed with each other.
			if (filter.names != null) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				if (filter.names.length == 0) {
					selection = concat(selection, "0=1");
				}
				else {
					selection = concat(selection, "\"idItem\" IN (");
					for (int i = 0; i < filter.names.length; ++i) {
						if (i > 0)
							selection = concat(selection, ",");
						selection = concat(selection, "?");
						parameters.add(filter.names[i]);
					}
					selection = concat(selection, ")");
				}
				hasCriteria = true;
			}
			if (filter.tags != null) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				if (filter.tags.length == 0) {
					selection = concat(selection, "0=1");
				}
				else {
					selection = concat(selection, "\"idCategory\" IN (");
					for (int i = 0; i < filter.tags.length; ++i) {
						if (i > 0)
							selection = concat(selection, ",");
						selection = concat(selection, "?");
						parameters.add(filter.tags[i]);
					}
					selection = concat(selection, ")");
				}
				hasCriteria = true;
			}
			if (filter.roles != null) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				if (filter.roles.length == 0) {
					selection = concat(selection, "0=1");
				}
				else {
					selection = concat(selection, "\"idOptionValue\" IN (");
					for (int i = 0; i < filter.roles.length; ++i) {
						if (i > 0)
							selection = concat(selection, ",");
						selection = concat(selection, "?");
						parameters.add(filter.roles[i]);
					}
					selection = concat(selection, ")");
				}
				hasCriteria = true;
			}
			if (filter.enabled != null) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				selection = concat(selection, "\"local\" = ?");
				MixedOutlines.addBooleanArgument(filter.enabled, parameters);
				hasCriteria = true;
			}
			// since, until, from and to each append one comparison on clock as written, with the
			// value passed through String.valueOf, so several of them can be combined.
			if (filter.since != null) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				selection = concat(selection, "\"clock\" > ?");
				parameters.add(String.valueOf(filter.since));
				hasCriteria = true;
			}
			if (filter.until != null) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				selection = concat(selection, "\"clock\" > ?");
				parameters.add(String.valueOf(filter.until));
				hasCriteria = true;
			}
			if (filter.from != null) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				selection = concat(selection, "\"clock\" <= ?");
				parameters.add(String.valueOf(filter.from));
				hasCriteria = true;
			}
			if (filter.to != null) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				selection = concat(selection, "\"clock\" = ?");
				parameters.add(String.valueOf(filter.to));
				hasCriteria = true;
			}
			if (filter.hidden != null) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				selection = concat(selection, "\"live\" = ?");
				MixedOutlines.addBooleanArgument(filter.hidden, parameters);
				hasCriteria = true;
			}
			// archived and pinned add an IS NULL test only when true; false behaves like null.
			if (filter.archived != null && filter.archived) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				selection = concat(selection, "\"idItem\" IS NULL");
				hasCriteria = true;
			}
			// pinned is the last criterion, so no later clause reads hasCriteria after it.
			if (filter.pinned != null && filter.pinned) {
				if (hasCriteria)
					selection = concat(selection, " AND ");
				selection = concat(selection, "\"idCategory\" IS NULL");
			}
		}
		return new NamedList(selection, parameters);
	}
	
	
	/**
	 * Overwrites every column of the matched rows with value, including its null fields, and
	 * returns the number of rows changed. Under CONFLICT_FAIL, a constraint violation ends the
	 * statement with an exception. That exception, like any other failure from the update call, is
	 * wrapped in AppException.
	 */
	public final Integer update(AccountFilter filter, DAOOptionValueBindingImpl value) throws AppException {
		System.currentTimeMillis();
		
		final Integer num;
		try {
			
			ContentValues cv = toContentValuesWithNulls(value);
			NamedList selectionPair = buildSelection(filter);
			String selection = selectionPair.name;
			// The arguments are copied into a String array, so every parameter buildSelection adds
			// must be a String, or the copy throws ArrayStoreException.
			String[] whereArgs = selectionPair.items.toArray(new String[selectionPair.items.size()]);
			try {
				num = database.updateWithOnConflict(tableName, cv, selection, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
			} catch (Throwable cause) {
				throw new AppException(cause);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
		return num;
	}

}
