/*
 * Writes setting rows to the settings table of a SQLite database. toContentValues maps a setting
 * into column values and skips null fields, while toFilteredContentValues writes only the selected
 * fields, nulls included, for update. buildWhereClause turns QueryOptions into parameterised WHERE
 * text and an argument list. update applies the filtered values to the rows that clause selects
 * and wraps any database failure in AppException.
 */
package app.cursor;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;
import androidx.collection.j;

import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.SqlUtils;

import com.torvifen.cassanova.app.dal.settings.entity.DAOSetting;
import com.torvifen.cassanova.app.dal.settings.entity.impl.DAOSettingImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import memo.QueryOptions;

import app.selection.FieldSelection;

public final class SettingWriter {

public static final String TAG = "SQLITE_MANAGE";

public final SQLiteDatabase database;

private static final SimpleDateFormat dateFormat 
= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

public SettingWriter(SQLiteDatabase database) {
	this.database = database;
}

/**
 * Maps a DAOSettingImpl, reading five fields directly and clock, lastUpdate and live through
 * getters. Null fields are left out, so those columns keep their default on insert. lastUpdate is
 * stored as epoch seconds, with the milliseconds dropped.
 */
public static ContentValues toContentValues(DAOSettingImpl data) {
	ContentValues values = new ContentValues();
	if (data.id != null) {
		values.put("\"id\"", data.id);
	}
    if (data.key != null) {
		values.put("\"key\"", data.key);
	}
    if (data.value != null) {
		values.put("\"value\"", data.value);
	}
    if (data.device != null) {
		values.put("\"device\"", data.device);
	}
    if (data.local != null) {
		values.put("\"local\"", data.local);
	}
	if (data.getClock() != null) {
		values.put("\"clock\"", data.getClock());
	}
	if (data.getLastUpdate() != null) {
		values.put("\"lastUpdate\"", data.getLastUpdate().getTime() / 1000);
	}
    if (data.getLive() != null) {
		values.put("\"live\"", data.getLive());
	}

	return values;
}

/**
 * Takes the DAOSetting interface and writes each selected field, storing SQL NULL for a null one
 * so an update clears it. Unselected fields are absent, and their columns stay as they were.
 */
public static ContentValues toFilteredContentValues(DAOSetting data, FieldSelection fieldListSelection) {
	ContentValues values = new ContentValues();


		if (FieldFilter.includes("id", fieldListSelection)) {
if (data.getId() != null) {
values.put("\"id\"", data.getId());
} else {
values.putNull("\"id\"");
} 
}
		if (FieldFilter.includes("key", fieldListSelection)) {
if (data.getKey() != null) {
values.put("\"key\"", data.getKey());
} else {
values.putNull("\"key\"");
} 
}
		if (FieldFilter.includes("value", fieldListSelection)) {
if (data.getValue() != null) {
values.put("\"value\"", data.getValue());
} else {
values.putNull("\"value\"");
} 
}
		if (FieldFilter.includes("device", fieldListSelection)) {
if (data.getDevice() != null) {
values.put("\"device\"", data.getDevice());
} else {
values.putNull("\"device\"");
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
 * queryOptions must be non-null because isEmpty is called on it. When it reports empty, the clause
 * is empty and Android applies the statement to every row. Conditions are joined by AND in a fixed
 * order: ids, keys, values, device, timestamp, live, local, then the clock bounds. Each argument
 * is added as its ? is written, which keeps the two lists aligned.
 */
public static NamedList buildWhereClause(QueryOptions queryOptions) {
	LinkedList < String > params = new LinkedList < > ();
	String query = "";
	boolean addAnd = false;

	if (!queryOptions.isEmpty()) {
		if (queryOptions.ids != null) {
	        if (queryOptions.ids.length == 0) {
        		// An empty array selects nothing. 0=1 is written instead of an empty IN list, and
        		// because the other conditions are ANDed, the whole clause then matches no row.
        		query += "0=1";
	        } else {
	            query += "\"id\" IN (";
	            // the loop step also adds the current id to the parameters
	            for (int i = 0; i < queryOptions.ids.length ; i = QueryArgAndTextOutlines.addArgumentAndAdvance(queryOptions.ids[i], params, i, 1)) {
	                if (i > 0) {
                        query = SqlUtils.concat(query, "," );
                    }
                    query = SqlUtils.concat(query, "?");
				}
                query = SqlUtils.concat(query, ")");
            }
            addAnd = true;
        }


		if (queryOptions.keys != null) {
            if (addAnd) {
                query = SqlUtils.concat(query, " AND ");
            }
            // Same empty-array rule as for ids: keys {} with ids null and live set gives 0=1 AND
            // "live" = ?, which matches nothing.
            if (queryOptions.keys.length == 0) {
                query = SqlUtils.concat(query, "0=1");
            } else {
                query = SqlUtils.concat(query, "\"key\" IN (");
                for (int i = 0; i < queryOptions.keys.length ; i = QueryArgAndTextOutlines.addArgumentAndAdvance(queryOptions.keys[i], params, i, 1)) {
                    if (i > 0) {
                        query = SqlUtils.concat(query, "," );
                    }
                    query = SqlUtils.concat(query, "?");
                }
                query = SqlUtils.concat(query, ")");
            }
            addAnd = true;
        }


		if (queryOptions.values != null) {
            if (addAnd) {
                query = SqlUtils.concat(query, " AND ");
            }
            if (queryOptions.values.length == 0) {
                query = SqlUtils.concat(query, "0=1");
            } else {
                query = SqlUtils.concat(query, "\"value\" IN (");
                for (int i = 0; i < queryOptions.values.length ; i = QueryArgAndTextOutlines.addArgumentAndAdvance(queryOptions.values[i], params, i, 1)) {
                    if (i > 0) {
                        query = SqlUtils.concat(query, "," );
                    }
                    query = SqlUtils.concat(query, "?");
                }
                query = SqlUtils.concat(query, ")");
            }
            addAnd = true;
        }


		if (queryOptions.device != null) {
            if (addAnd) {
                query = SqlUtils.concat(query, " AND ");
            }
            query = SqlUtils.concat(query, "\"device\" = ?");
            // device, live and local all go through the same boolean argument helper, so each is
            // compared in one stored form.
            MixedOutlines.addBooleanArgument(queryOptions.device, params);
            addAnd = true;
        }
		if (queryOptions.timestamp != null) {
            if (addAnd) {
                query = SqlUtils.concat(query, " AND ");
            }
            // Matches lastUpdate for equality; the writers store that column in whole seconds.
            query = SqlUtils.concat(query, "\"lastUpdate\" = ?");
            j.addDateArgument(queryOptions.timestamp, 1000L, params);
            addAnd = true;
        }
		if (queryOptions.live != null) {
            if (addAnd) {
                query = SqlUtils.concat(query, " AND ");
            }
            query = SqlUtils.concat(query, "\"live\" = ?");
            MixedOutlines.addBooleanArgument(queryOptions.live, params);
            addAnd = true;
        }
		if (queryOptions.local != null) {
            if (addAnd) {
                query = SqlUtils.concat(query, " AND ");
            }
            query = SqlUtils.concat(query, "\"local\" = ?");
            MixedOutlines.addBooleanArgument(queryOptions.local, params);
            addAnd = true;
        }

		// clockFrom and clockAfter each add a strict lower bound, and clockUntil adds an inclusive
		// upper bound. For example, clockAfter 5 with clockUntil 9 gives "clock" > ? AND "clock"
		// <= ? with arguments 5 and 9, selecting clocks 6 through 9.
		if (queryOptions.clockFrom != null) {
            if (addAnd) {
                query = SqlUtils.concat(query, " AND ");
            }
            query = SqlUtils.concat(query, "\"clock\" > ?");
            // Clock values are passed as decimal text, like every selection argument Android
            // binds.
            params.add(String.valueOf(queryOptions.clockFrom));
            addAnd = true;
        }

		if (queryOptions.clockAfter != null) {
            if (addAnd) {
                query = SqlUtils.concat(query, " AND ");
            }
            query = SqlUtils.concat(query, "\"clock\" > ?");
            params.add(String.valueOf(queryOptions.clockAfter));
            addAnd = true;
        }
		if (queryOptions.clockUntil != null) {
            if (addAnd) {
                query = SqlUtils.concat(query, " AND ");
            }
            query = SqlUtils.concat(query, "\"clock\" <= ?");
            params.add(String.valueOf(queryOptions.clockUntil));
            addAnd = true;
        }
		if (queryOptions.clockEquals != null) {
            if (addAnd) {
                query = SqlUtils.concat(query, " AND ");
            }
            query = SqlUtils.concat(query, "\"clock\" = ?");
            params.add(String.valueOf(queryOptions.clockEquals));
        }
    }
    // The text and arguments are returned together, so update passes them to one call in matching
    // order.
    final NamedList result = new NamedList(query, params);
    return result;
}

    /**
     * Sets the selected fields on every settings row the options select and returns how many rows
     * changed. CONFLICT_FAIL stops at the first constraint violation, and any Throwable from the
     * call becomes AppException.
     */
    public final Integer update(
        QueryOptions queryOptions,
        DAOSetting data,
        FieldSelection fieldListSelection
    )
throws AppException {

	System.currentTimeMillis();
    try {

        ContentValues values = toFilteredContentValues(data, fieldListSelection);

		NamedList whereClause = buildWhereClause(queryOptions);
        String query = whereClause.name;
        LinkedList < String > params = whereClause.items;

        int rowsUpdated;

        try {

            rowsUpdated = database.updateWithOnConflict("settings",
                                    values, query, params.toArray(new String[params.size()]), SQLiteDatabase.CONFLICT_FAIL);
		} catch (Throwable e) {
            throw new AppException(e);
        }
        return rowsUpdated;

    } finally {
		if (Log.isLoggable(TAG, Log.INFO)) {
	        System.currentTimeMillis();
		}
	}
}
    

}
