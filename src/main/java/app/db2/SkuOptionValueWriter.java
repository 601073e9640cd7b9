/*
 * Maps DAOSkuOptionValueImpl entities to ContentValues and updates rows of the table named in
 * tableName. update turns a StatusFilter into a parameterized WHERE clause through buildSelection
 * and writes every column with toContentValuesWithNulls, so fields that are null on the entity
 * become NULL in the database. No constructor sets database or tableName, so both public fields
 * must be assigned before update is called. lastUpdate is stored as whole seconds since the epoch.
 */
package app.db2;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.criteria.impl.StatusFilter;
import app.dao.AppException;
import app.dao.NamedList;

import com.torvifen.cassanova.dal.items.entity.impl.DAOSkuOptionValueImpl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class SkuOptionValueWriter {
    /**
     * Must be set before update; update calls it without a null check.
     */
    public SQLiteDatabase database;
    /**
     * Target table for update. buildSelection writes unqualified column names, so they resolve
     * against this table.
     */
    public String tableName;

    public static final String TAG = "SQLITE_MANAGE";

    @SuppressLint("SimpleDateFormat")
    private static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    // Statiche
    public static ContentValues toContentValues(DAOSkuOptionValueImpl entity) {
        // Only non-null fields are added; a column left out is not changed by an update.
        ContentValues values = new ContentValues();

        if (entity.id != null) {
            values.put("\"id\"", entity.id);
        }

        if (entity.idOptionValueBinding != null) {
            values.put("\"idOptionValueBinding\"", entity.idOptionValueBinding);
        }

        if (entity.idSku != null) {
            values.put("\"idSku\"", entity.idSku);
        }

        if (entity.getClock() != null) {
            values.put("\"clock\"", entity.getClock());
        }

        if (entity.getLastUpdate() != null) {
            // The millisecond time is divided by 1000 with integer division, so the sub-second
            // part is dropped: 12345 ms is stored as 12.
            values.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000);
        }

        if (entity.getLive() != null) {
            values.put("\"live\"", entity.getLive());
        }

        return values;
    }

    /**
     * Puts every column in the values, as SQL NULL when the field is null, so an update with these
     * values overwrites all six columns, id included.
     */
    public static ContentValues toContentValuesWithNulls(DAOSkuOptionValueImpl entity) {
        ContentValues values = new ContentValues();

        if (entity.id != null) {
            values.put("\"id\"", entity.id);
        } else {
            values.putNull("\"id\"");
        }

        if (entity.idOptionValueBinding != null) {
            values.put("\"idOptionValueBinding\"", entity.idOptionValueBinding);
        } else {
            values.putNull("\"idOptionValueBinding\"");
        }

        if (entity.idSku != null) {
            values.put("\"idSku\"", entity.idSku);
        } else {
            values.putNull("\"idSku\"");
        }

        if (entity.getClock() != null) {
            values.put("\"clock\"", entity.getClock());
        } else {
            values.putNull("\"clock\"");
        }

        if (entity.getLastUpdate() != null) {
            values.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000);
        } else {
            values.putNull("\"lastUpdate\"");
        }

        if (entity.getLive() != null) {
            values.put("\"live\"", entity.getLive());
        } else {
            values.putNull("\"live\"");
        }

        return values;
    }

    /**
     * criteria must not be null, because isEmpty is called on it. When the criteria is empty the
     * clause is an empty string, and Android then updates every row in the table.
     */
    public static NamedList buildSelection(StatusFilter criteria) {
        LinkedList<String> where_items = new LinkedList<String>();
        String where = "";
        boolean added = false;

        // The filters map to columns as follows: ids to id, names to idSku, tags to
        // idOptionValueBinding. The active, since and until filters all test clock. Each condition
        // that is present is joined to the previous one with AND.
        if (!criteria.isEmpty()) {
            if (criteria.ids != null) {
                // An empty array yields 0=1 and matches no row, while a null array adds no
                // condition.
                if (criteria.ids.length == 0) {
                    where += "0=1";
                } else {
                    where += "\"id\" IN (";
                    for (int i = 0; i < criteria.ids.length; i++) {
                        if (i > 0) {
                            where += ",";
                        }
                        where += "?";
                        where_items.add(criteria.ids[i]);
                    }
                    where += ")";
                }
                added = true;
            }

            if (criteria.names != null) {
                if (added) {
                    where += " AND ";
                }
                if (criteria.names.length == 0) {
                    where += "0=1";
                } else {
                    where += "\"idSku\" IN (";
                    // For example, names {"s1"} with active set to true gives the idSku column IN
                    // (?) AND the clock column IS NULL, with the single argument s1.
                    for (int i = 0; i < criteria.names.length; i++) {
                        if (i > 0) {
                            where += ",";
                        }
                        where += "?";
                        where_items.add(criteria.names[i]);
                    }
                    where += ")";
                }
                added = true;
            }

            if (criteria.tags != null) {
                if (added) {
                    where += " AND ";
                }
                if (criteria.tags.length == 0) {
                    where += "0=1";
                } else {
                    where += "\"idOptionValueBinding\" IN (";
                    for (int i = 0; i < criteria.tags.length; i++) {
                        if (i > 0) {
                            where += ",";
                        }
                        where += "?";
                        where_items.add(criteria.tags[i]);
                    }
                    where += ")";
                }
                added = true;
            }

            // Only an explicit true adds the condition; false and null both leave clock
            // unfiltered.
            if (criteria.active != null && criteria.active) {
                if (added) {
                    where += " AND ";
                }
                where += "\"clock\" IS NULL";
                added = true;
            }

            if (criteria.since != null) {
                if (added) {
                    where += " AND ";
                }
                where += "\"clock\" = ?";
                // The value is bound as its decimal text form through String.valueOf.
                where_items.add(String.valueOf(criteria.since));
                added = true;
            }

            if (criteria.until != null) {
                if (added) {
                    where += " AND ";
                }
                where += "\"clock\" > ?";
                // This is the last condition, so added is not set again here.
                where_items.add(String.valueOf(criteria.until));
            }
        }

        return new NamedList(where, where_items);
    }


    //Update
    public final Integer update(StatusFilter criteria, DAOSkuOptionValueImpl entity) throws AppException {
        System.currentTimeMillis();
        Integer ret = null;
        try {
            //nullification dell'entity
            ContentValues values = toContentValuesWithNulls(entity);

            NamedList n_list = buildSelection(criteria);
            String where = n_list.name;
            LinkedList<String> where_items = n_list.items;
            String[] w_items = new String[where_items.size()];
            w_items = where_items.toArray(w_items);

            //Esecuzione query
            try {
                ret = database.updateWithOnConflict(tableName, values, where, w_items, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }

        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
        return ret;
    }
}
