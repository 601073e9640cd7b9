/*
 * Writes additional currency rows to the additional_currency table of a SQLite database.
 * toContentValues turns an entity into column values for insert and skips null fields, while
 * toFilteredContentValues writes only the selected fields and stores nulls for them, for update.
 * buildWhereClause turns an AdditionalCurrencyFilter into parameterised WHERE text plus its
 * argument list, and update combines it with the filtered values. Both writes use CONFLICT_FAIL
 * and rethrow any failure from the database call as AppException.
 */
package app.cursor;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.dao.AppException;
import app.dao.NamedList;
import app.keys.EntityKeys;
import app.selection.FieldFilter;
import app.util.SqlUtils;

import com.torvifen.cassanova.app.dal.settings.entity.DAOAdditionalCurrency;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;


import app.selection.FieldSelection;

public final class AdditionalCurrencyManager {

        public static final String TAG = "SQLITE_MANAGE";

        /**
         * Every write goes through this connection. It is fixed at construction, and the class
         * neither opens nor closes it.
         */
        public final SQLiteDatabase database;

        private static final SimpleDateFormat dateFormat 
        = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

        public AdditionalCurrencyManager(SQLiteDatabase database) {
            this.database = database;
        }

        /**
         * Builds values for insert. A null field is omitted, so SQLite fills that column from its
         * declared default or NULL instead of an explicit value. Keys carry double quotes so they
         * reach the SQL as quoted identifiers.
         */
        public static ContentValues toContentValues(DAOAdditionalCurrency data) {
            ContentValues values = new ContentValues();
            
            if (data.getId() != null) {
                values.put("\"id\"", data.getId());
            }
            if (data.getRate() != null) {
                // toPlainString keeps the rate out of exponent notation, so 1E+3 is stored as the
                // text 1000.
                values.put("\"rate\"", data.getRate().toPlainString());
            }
            if (data.getCode() != null) {
                values.put("\"code\"", data.getCode());
            }
            if (data.getName() != null) {
                values.put("\"name\"", data.getName());
            }
            if (data.getNumberOfDecimals() != null) {
                values.put("\"numberOfDecimals\"", data.getNumberOfDecimals());
            }
            if (data.getLocal() != null) {
                values.put("\"local\"", data.getLocal());
            }
            if (data.getClock() != null) {
                values.put("\"clock\"", data.getClock());
            }
            if (data.getLastUpdate() != null) {
                // Stored as whole epoch seconds. The integer division drops the milliseconds, so
                // 1700000000999 ms becomes 1700000000.
                values.put("\"lastUpdate\"", data.getLastUpdate().getTime() / 1000);
            }
            if (data.getLive() != null) {
                values.put("\"live\"", data.getLive());
            }
            
            return values;
        }

        /**
         * Builds values for update. Only fields the selection includes appear, and an included
         * field that is null is written as SQL NULL, which clears the column. Fields outside the
         * selection are absent, so the update leaves those columns unchanged.
         */
        public static ContentValues toFilteredContentValues(DAOAdditionalCurrency data, FieldSelection fieldListSelection) {
            ContentValues values = new ContentValues();
            
            
    		if (FieldFilter.includes("id", fieldListSelection)) {
                if (data.getId() != null) {
                    values.put("\"id\"", data.getId());
                } else {
                    values.putNull("\"id\"");
                }
            }

    		if (FieldFilter.includes("rate", fieldListSelection)) {
                if (data.getRate() != null) {
            values.put("\"rate\"", data.getRate().toPlainString());
                } else {
                    values.putNull("\"rate\"");
                }
            }

    		if (FieldFilter.includes("code", fieldListSelection)) {
                if (data.getCode() != null) {
                    values.put("\"code\"", data.getCode());
                } else {
                    values.putNull("\"code\"");
                }
            }

    		if (FieldFilter.includes("name", fieldListSelection)) {
                if (data.getName() != null) {
                    values.put("\"name\"", data.getName());
                } else {
                    values.putNull("\"name\"");
                }
            }

    		if (FieldFilter.includes("numberOfDecimals", fieldListSelection)) {
                if (data.getNumberOfDecimals() != null) {
                    values.put("\"numberOfDecimals\"", data.getNumberOfDecimals());
                } else {
                    values.putNull("\"numberOfDecimals\"");
                }
            }

    		if (FieldFilter.includes("local", fieldListSelection)) {
                if (data.getLocal() != null) {
                    values.put("\"local\"", data.getLocal());
                } else {
                    values.putNull("\"local\"");
                }
            }

    		if (FieldFilter.includes("clock", fieldListSelection)) {
                if (data.getClock() != null) {
                    values.put("\"clock\"", data.getClock());
                } else {
                    values.putNull("\"clock\"");
                }
            }

    		if (FieldFilter.includes("lastUpdate", fieldListSelection)) {
                if (data.getLastUpdate() != null) {
                    // Uses the same seconds conversion as toContentValues, so both write paths
                    // store lastUpdate in one unit.
                    values.put("\"lastUpdate\"", data.getLastUpdate().getTime() / 1000);
                } else {
                    values.putNull("\"lastUpdate\"");
                }
            }

    		if (FieldFilter.includes("live", fieldListSelection)) {
                if (data.getLive() != null) {
                    values.put("\"live\"", data.getLive());
                } else {
                    values.putNull("\"live\"");
                }
            }
            
            return values;
        }

		/**
		 * keys must be an AdditionalCurrencyFilter or the casts throw ClassCastException. ids holds
		 * the id array and live the Boolean live filter. With keys null, or both members
		 * null, the clause is empty, and Android then applies the statement to every row. Example:
		 * ids {"a","b"} with live set gives "id" IN (?,?) AND "live" = ?, with parameters in that
		 * same order.
		 */
		public static NamedList buildWhereClause(EntityKeys keys) {
            // Holds one argument per ? placeholder, in the order the placeholders are appended,
            // because SQLite binds them by position.
            LinkedList < String > params = new LinkedList < > ();
            String query = "";
            boolean addAnd = false;
            
    		if (keys != null) {
    			if (((AdditionalCurrencyFilter) keys).ids != null || ((AdditionalCurrencyFilter) keys).live != null) {
    				if (((AdditionalCurrencyFilter) keys).ids != null) {
                    if (((AdditionalCurrencyFilter) keys).ids.length == 0) {
                    // An empty id array must match nothing, and SQL allows no empty IN list, so
                    // the always-false 0=1 is written. With live also set, the clause becomes 0=1
                    // AND "live" = ? and still selects no rows.
                    query += "0=1";
                } else {
                    query += "\"id\" IN (";
                    // the loop step also adds the current id to the parameters
                    for (int i = 0; i < ((AdditionalCurrencyFilter) keys).ids.length ; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((AdditionalCurrencyFilter) keys).ids[i], params, i, 1)) {
                        if (i > 0) {
                            query = SqlUtils.concat(query, "," );
                        }
                        query = SqlUtils.concat(query, "?");
    		}
                query = SqlUtils.concat(query, ")");
            }
            // Set after either id branch, so a following live condition is joined with AND.
            addAnd = true;
            }
        
                    
                    if (((AdditionalCurrencyFilter) keys).live != null) {
            if (addAnd) {
                query = SqlUtils.concat(query, " AND ");
            }
            query = SqlUtils.concat(query, "\"live\" = ?");
            MixedOutlines.addBooleanArgument(((AdditionalCurrencyFilter) keys).live, params);
        }
    }
            }
            // The clause text and its arguments are returned together, so update can pass them to
            // one database call in matching order.
            final NamedList result = new NamedList(query, params);
            return result;
        }

            /**
             * Updates every row the keys select with the selected fields and returns the number of
             * rows changed. If the selection yields no values, Android rejects the empty set with
             * IllegalArgumentException, which reaches the caller as AppException.
             */
            public final Integer update(AdditionalCurrencyFilter keys, DAOAdditionalCurrency data, FieldSelection fieldListSelection) throws AppException 
    {
        System.currentTimeMillis();
        try {
            ContentValues values = toFilteredContentValues(data, fieldListSelection);
            NamedList whereClause = buildWhereClause(keys);
            String query = whereClause.name;
            LinkedList < String > params = whereClause.items;
            int rowsUpdated;
            try {
                // CONFLICT_FAIL stops the statement at the first constraint violation and raises
                // an error; rows the statement already changed stay changed.
                rowsUpdated = database.updateWithOnConflict(
                    "additional_currency",
                                            values, query, params.toArray(new String[params.size()]),SQLiteDatabase.CONFLICT_FAIL);
    
            } catch (Throwable e) {
                // Any failure, including runtime errors, is wrapped so callers handle one checked
                // exception type.
                throw new AppException(e);
            }
            return rowsUpdated;
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
    

            /**
             * Inserts one row from the non-null fields of data. The row id the database returns is
             * discarded, so callers learn only of failure, through AppException.
             */
            public final void insert(DAOAdditionalCurrency data) throws AppException {

                System.currentTimeMillis();
                try {

                    ContentValues values = toContentValues(data);

                    try {

                        // Unlike plain insert, insertWithOnConflict lets a constraint error
                        // propagate, so it reaches the catch below instead of turning into a -1
                        // return.
                        database.insertWithOnConflict(
                            "additional_currency",
                                                    null,
                            values, SQLiteDatabase.CONFLICT_FAIL
                                                    );

                    } catch (Throwable e) {
                        throw new AppException(e);
                    }

                } finally {
                    if (Log.isLoggable(TAG, Log.INFO)) {
                        System.currentTimeMillis();
                    }
                }
            }
        }
