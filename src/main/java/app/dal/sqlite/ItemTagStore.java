/*
 * Stores item-tag links in SQLite by converting the entity into column values and an OptionFilter
 * into a WHERE clause with bound arguments. update uses both to overwrite all columns of the
 * matching rows and returns the affected row count. The database and table fields are the only
 * shared state and must be set first.
 */
package app.dal.sqlite;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter2.OptionFilter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOItemTag;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class ItemTagStore {
    public static final String TAG = "SQLITE_MANAGE";
    public SQLiteDatabase database;
    public String table;

    private static final SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    /**
     * Puts each non-null field under its quoted column name. lastUpdate is converted from
     * milliseconds to whole seconds.
     */
    public static ContentValues toContentValues(DAOItemTag entity) {
        ContentValues values = new ContentValues();
        if (entity.getId() != null) { values.put("\"id\"", entity.getId()); }
        if (entity.getIdItem() != null) { values.put("\"idItem\"", entity.getIdItem()); }
        if (entity.getIdTag() != null) { values.put("\"idTag\"", entity.getIdTag()); }
        if (entity.getClock() != null) { values.put("\"clock\"", entity.getClock()); }
        if (entity.getLastUpdate() != null) { values.put("\"lastUpdate\"", entity.getLastUpdate().getTime()/1000); }
        if (entity.getLive() != null) { values.put("\"live\"", entity.getLive()); }
        return values;
    }
    /**
     * Every one of the six columns is present in the result, set to NULL when the field is null.
     */
    public static ContentValues toContentValuesWithNulls(DAOItemTag entity) {
        ContentValues values = new ContentValues();
        if (entity.getId() != null) { values.put("\"id\"", entity.getId()); } else { values.putNull("\"id\""); }
        if (entity.getIdItem() != null) { values.put("\"idItem\"", entity.getIdItem()); } else { values.putNull("\"idItem\""); }
        if (entity.getIdTag() != null) { values.put("\"idTag\"", entity.getIdTag()); } else { values.putNull("\"idTag\""); }
        if (entity.getClock() != null) { values.put("\"clock\"", entity.getClock()); } else { values.putNull("\"clock\""); }
        if (entity.getLastUpdate() != null) { values.put("\"lastUpdate\"", entity.getLastUpdate().getTime()/1000); } else { values.putNull("\"lastUpdate\""); }
        if (entity.getLive() != null) { values.put("\"live\"", entity.getLive()); } else { values.putNull("\"live\""); }
        return values;
    }
    /**
     * Maps filter members onto columns by the code below, not by their names: names filter id,
     * codes filter idItem, value filters idTag, and active filters live. minId, maxId, minClock
     * and maxClock all compare against clock. Example: names {"t1"} with minClock 5 gives "id" IN
     * (?) AND "clock" <= ? and arguments t1, 5.
     */
    public static NamedList buildWhereClause(final OptionFilter filter) {
        String where = "";
        final LinkedList<String> values = new LinkedList<String>();

        if (!filter.isEmpty()) {
            boolean previous = false;
            if (filter.names != null) {
                if (filter.names.length == 0) {
                    where = "0=1";
                } else {
                    int i = 0;
                    where = where + "\"id\" IN (";
                    for (String id : filter.names) {
                        if (i++ > 0) { where = where + ","; }
                        where = where + "?"; values.add(id);
                    }
                    where = where + ")";
                }
                previous = true;
            }
            if (filter.codes != null) {
                if (previous) { where = where + " AND "; }
                if (filter.codes.length == 0) {
                    where = where + "0=1";
                } else {
                    int i = 0;
                    where = where + "\"idItem\" IN (";
                    for (String id : filter.codes) {
                        if (i++ > 0) { where = where + ","; }
                        where = where + "?"; values.add(id);
                    }
                    where = where + ")";
                }
                previous = true;
            }
            // value is cast to String[]; any other non-null type throws ClassCastException before
            // the clause is finished.
            if (((String[]) filter.value) != null) {
                if (previous) { where = where + " AND "; }
                // An empty array contributes 0=1, so the update matches no row.
                if (((String[]) filter.value).length == 0) {
                    where = where + "0=1";
                } else {
                    int i = 0;
                    where = where + "\"idTag\" IN (";
                    for (String id : ((String[]) filter.value)) {
                        if (i++ > 0) { where = where + ","; }
                        where = where + "?"; values.add(id);
                    }
                    where = where + ")";
                }
                previous = true;
            }
            if (filter.active != null) {
                if (previous) { where = where + " AND "; }
                where = where + "\"live\" = ?"; androidx.collection.MixedOutlines.addBooleanArgument(filter.active, values);
                previous = true;
            }
            if (filter.minId != null) {
                if (previous) { where = where + " AND "; }
                where = where + "\"clock\" > ?"; values.add(String.valueOf(filter.minId));
                previous = true;
            }
            if (filter.maxId != null) {
                if (previous) { where = where + " AND "; }
                where = where + "\"clock\" > ?"; values.add(String.valueOf(filter.maxId));
                previous = true;
            }
            if (filter.minClock != null) {
                if (previous) { where = where + " AND "; }
                where = where + "\"clock\" <= ?"; values.add(String.valueOf(filter.minClock));
                previous = true;
            }
            // Last condition in the chain, so previous is not updated afterwards.
            if (filter.maxClock != null) {
                if (previous) { where = where + " AND "; }
                where = where + "\"clock\" = ?"; values.add(String.valueOf(filter.maxClock));
            }
        }
        return new NamedList(where, values);
    }

    /**
     * A clause left empty by an empty filter means no WHERE, so every row is overwritten. A
     * constraint violation fails the statement under CONFLICT_FAIL.
     */
    public final Integer update(OptionFilter filter, DAOItemTag entity) throws AppException {
        System.currentTimeMillis();
        try {
            // Build content values
            ContentValues values = toContentValuesWithNulls(entity);

            // Build filter
            NamedList where = buildWhereClause(filter);

            // Update data
            try {
                return this.database.updateWithOnConflict(this.table, values,
                        where.name, where.items.toArray(new String[where.items.size()]),
                        SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                // Wraps any Throwable so the caller handles a single AppException type.
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
