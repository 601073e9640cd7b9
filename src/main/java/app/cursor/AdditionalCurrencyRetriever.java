/*
 * Reads additional currency rows from a SQLite table into DAOAdditionalCurrencyImpl objects. query
 * builds the column list, WHERE clause and ORDER BY from a field selection, a sort order and an
 * AdditionalCurrencyFilter, runs them, and converts each row with fromCursor. The same field
 * selection drives both getColumns and fromCursor, so every column fromCursor reads has been
 * requested. database and tableName are plain public fields that must be assigned before query,
 * because the table name qualifies every column, sort key and filter.
 */
package app.cursor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.f;
import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.dao.AppException;
import app.dao.NamedList;
import app.keys.EntityKeys;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.SqlUtils;

import com.torvifen.cassanova.app.dal.settings.entity.impl.DAOAdditionalCurrencyImpl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Set;

import app.result.QueryResult;


import app.selection.FieldSelection;
import app.selection.SortOrder;

public final class AdditionalCurrencyRetriever {
public static final String TAG = "SQLITE_RETRIEVE";

public SQLiteDatabase database;
private static final SimpleDateFormat dateFormat 
= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
public String tableName;

/**
 * Builds one entity from the cursor's current row. Fields outside the selection stay null, and so
 * do columns holding SQL NULL, so a null field does not show which case applied. The cursor must
 * sit on a row and every selected column must be present, because getColumnIndex returns -1 for a
 * missing name.
 */
public static DAOAdditionalCurrencyImpl fromCursor(final Cursor data, FieldSelection fieldListSelection) {

	DAOAdditionalCurrencyImpl entity = null;
	
	String id = null;
if (FieldFilter.includes("id", fieldListSelection)) {
if (data.isNull(data.getColumnIndex("id"))) {
id = null;
} else {
id = data.getString(data.getColumnIndex("id"));
}
}
BigDecimal rate = null;
if (FieldFilter.includes("rate", fieldListSelection)) {
if (data.isNull(data.getColumnIndex("rate"))) {
rate = null;
} else {
// Rate is read as text, which is how the writers store it, and fixed to six decimal places:
// 1.23456789 becomes 1.234568 and 2 becomes 2.000000.
rate = new BigDecimal(data.getString(data.getColumnIndex("rate"))).setScale(6, RoundingMode.HALF_UP);
}
}
String code = null;
if (FieldFilter.includes("code", fieldListSelection)) {
if (data.isNull(data.getColumnIndex("code"))) {
code = null;
} else {
code = data.getString(data.getColumnIndex("code"));
}
}
String name = null;
if (FieldFilter.includes("name", fieldListSelection)) {
if (data.isNull(data.getColumnIndex("name"))) {
name = null;
} else {
name = data.getString(data.getColumnIndex("name"));
}
}
Integer numberOfDecimals = null;
if (FieldFilter.includes("numberOfDecimals", fieldListSelection)) {
if (data.isNull(data.getColumnIndex("numberOfDecimals"))) {
numberOfDecimals = null;
} else {
numberOfDecimals = data.getInt(data.getColumnIndex("numberOfDecimals"));
}
}
Boolean local = null;
if (FieldFilter.includes("local", fieldListSelection)) {
if (data.isNull(data.getColumnIndex("local"))) {
local = null;
} else {
// Any nonzero integer reads as true and 0 reads as false.
local = data.getInt(data.getColumnIndex("local")) != 0;
}
}
Long clock = null;
if (FieldFilter.includes("clock", fieldListSelection)) {
if (data.isNull(data.getColumnIndex("clock"))) {
clock = null;
} else {
clock = androidx.compose.animation.CursorLongHelpers.getLong(data, "clock");
}
}
Date lastUpdate = null;
if (FieldFilter.includes("lastUpdate", fieldListSelection)) {
if (data.isNull(data.getColumnIndex("lastUpdate"))) {
lastUpdate = null;
} else {
// The factor 1000 mirrors the writers, which store lastUpdate as epoch seconds, while Date takes
// milliseconds.
long epoch = DatabaseHelpers.readScaledLong(data, "lastUpdate", 1000L);
lastUpdate = new Date(epoch); 
}
}
Boolean live = null;
if (FieldFilter.includes("live", fieldListSelection)) {
if (data.isNull(data.getColumnIndex("live"))) {
live = null;
} else {
live = data.getInt(data.getColumnIndex("live")) != 0;
}
}
// clock, lastUpdate and live go through the constructor; the remaining fields are assigned
// directly afterwards.
entity =
new DAOAdditionalCurrencyImpl(clock, lastUpdate, live);
entity.id = id;
entity.rate = rate;
entity.code = code;
entity.name = name;
entity.numberOfDecimals = numberOfDecimals;
entity.local = local;

	return entity;
}

/**
 * Lists the selected columns in a fixed field order, each prefixed with the table name. An
 * unselected field is not fetched, so fromCursor must receive the same selection.
 */
public final String[] getColumns(FieldSelection fieldListSelection) {
String table = this.tableName;
LinkedList<String> columns = new LinkedList<>();

			if (FieldFilter.includes("id", fieldListSelection)) {
androidx.compose.animation.b_2.addQualifiedColumn(table, ".\"id\"", columns);
}
if (FieldFilter.includes("rate", fieldListSelection)) {
androidx.compose.animation.b_2.addQualifiedColumn(table, ".\"rate\"", columns);
}
if (FieldFilter.includes("code", fieldListSelection)) {
androidx.compose.animation.b_2.addQualifiedColumn(table, ".\"code\"", columns);
}
if (FieldFilter.includes("name", fieldListSelection)) {
androidx.compose.animation.b_2.addQualifiedColumn(table, ".\"name\"", columns);
}
if (FieldFilter.includes("numberOfDecimals", fieldListSelection)) {
androidx.compose.animation.b_2.addQualifiedColumn(table, ".\"numberOfDecimals\"", columns);
}
if (FieldFilter.includes("local", fieldListSelection)) {
androidx.compose.animation.b_2.addQualifiedColumn(table, ".\"local\"", columns);
}
if (FieldFilter.includes("clock", fieldListSelection)) {
androidx.compose.animation.b_2.addQualifiedColumn(table, ".\"clock\"", columns);
}
if (FieldFilter.includes("lastUpdate", fieldListSelection)) {
androidx.compose.animation.b_2.addQualifiedColumn(table, ".\"lastUpdate\"", columns);
}
if (FieldFilter.includes("live", fieldListSelection)) {
androidx.compose.animation.b_2.addQualifiedColumn(table, ".\"live\"", columns);
}

		return columns.toArray(new String[columns.size()]);
	}

	/**
	 * Turns the sort map into an ORDER BY list of table-qualified, quoted field names, in the
	 * map's key order and separated by commas. A null or empty map gives an empty string, and
	 * Android then adds no ORDER BY.
	 */
	public final String buildOrderBy(
		SortOrder sortOrder) {
				String query = "";
		// Starts true but is reset before the loop, so a comma goes before every key except the
		// first.
		boolean alreadyOrdered = true;
		if (sortOrder != null && sortOrder.size() > 0) {
            alreadyOrdered = false;

			final Set < String > keySet = sortOrder.keySet();
			for (String fieldFiltered: keySet) {
				if (alreadyOrdered) {
					query = SqlUtils.concat(query, ", ");
				}
				query = androidx.compose.animation.b_2.appendToString(f.newBuilder(query), this.tableName, ".\"", fieldFiltered, "\"");

				// Only an Integer -1 sorts descending. Any other value, including a Long -1, keeps
				// SQLite's default ascending order.
				if ((sortOrder.get(fieldFiltered) instanceof Integer) && (sortOrder.get(fieldFiltered).equals(-1))) {
                    query = SqlUtils.concat(query, " DESC");
                }

				alreadyOrdered = true;
			}
		}
		return query;
	}

	/**
	 * Builds the same clause as AdditionalCurrencyManager.buildWhereClause, but prefixes each
	 * column with tableName, which is why it is an instance method. keys must be an
	 * AdditionalCurrencyFilter, an empty id array gives the always-false 0=1, and arguments are
	 * listed in placeholder order.
	 */
	public final NamedList buildWhereClause(EntityKeys keys) {
String table = this.tableName;
            LinkedList < String > params = new LinkedList < > ();
            String query = "";
            boolean addAnd = false;
            
    		if (keys != null) {
    			if (((AdditionalCurrencyFilter) keys).ids != null || ((AdditionalCurrencyFilter) keys).live != null) {
    				if (((AdditionalCurrencyFilter) keys).ids != null) {
                    if (((AdditionalCurrencyFilter) keys).ids.length == 0) {
                    query += "0=1";
                } else {
                    query = android.support.v4.media.ConcatAndSumHelpers.concat("", table, ".\"id\" IN (");
                    // the loop step also adds the current id to the parameters
                    for (int i = 0; i < ((AdditionalCurrencyFilter) keys).ids.length ; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((AdditionalCurrencyFilter) keys).ids[i], params, i, 1)) {
                        if (i > 0) {
                            query = SqlUtils.concat(query, "," );
                        }
                        query = SqlUtils.concat(query, "?");
    		}
                query = SqlUtils.concat(query, ")");
            }
            addAnd = true;
            }
        
                    
                    if (((AdditionalCurrencyFilter) keys).live != null) {
            if (addAnd) {
                query = SqlUtils.concat(query, " AND ");
            }
            query = androidx.collection.ThreePartConcat.join(query, table, ".\"live\" = ?");
            MixedOutlines.addBooleanArgument(((AdditionalCurrencyFilter) keys).live, params);
        }
    }
            }
            final NamedList result = new NamedList(query, params);
            return result;
        }

        /**
         * Returns every matching row together with the row count. Errors from the query call
         * itself propagate as thrown, while failures during row reading are wrapped in
         * AppException.
         */
        public final QueryResult query(
            FieldSelection fieldListSelection,
            SortOrder sortOrder,
            AdditionalCurrencyFilter keys
        )
    throws AppException {
        System.currentTimeMillis();
        Cursor data = null;
        try {
            // With offset 0 the cursor >= offset test passes for every row, so no row is skipped.
            Integer offset = 0;
            String[] columnNames = getColumns(fieldListSelection);
            NamedList whereClause = buildWhereClause(keys);
            String query = whereClause.name;
            LinkedList < String > params = whereClause.items;
            String orderBy = buildOrderBy(sortOrder);
                final String table = this.tableName;
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columnNames);
            }
            data =
                database.query(
                    table,
                    columnNames,
                    query,
                    params.toArray(new String[params.size()]),
                    null, // Don't group the rows
                null, // Don't filter by row groups
                orderBy
            );
            // The count sizes the list, caps the loop and is returned with the entities.
            final Integer totalCount = data.getCount();
            final ArrayList < DAOAdditionalCurrencyImpl > entityList = new ArrayList < > (totalCount);
            Integer cursor = 0;
            // On an empty result moveToFirst fails and isAfterLast is true, so the loop never runs
            // and the result is an empty list with count 0.
            data.moveToFirst();
            try {
                while (!data.isAfterLast() && entityList.size() < totalCount) {
                    if (cursor >= offset) {
                        entityList.add(fromCursor(data, fieldListSelection));
                    }
                    cursor++;
                    data.moveToNext();
                }
                data.close();
                return new QueryResult(totalCount, entityList);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (data != null) {
                data.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
    

    }
