/*
 * Writes item-image entities into an SQLite table: entity fields become quoted column values, and
 * an image filter becomes a parameterised WHERE clause. update sends both to updateWithOnConflict
 * on the database and table fields and reports how many rows changed. No state is kept between
 * calls beyond those two assigned fields.
 */
package app.dal.sqlite;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter2.ItemImageFilter2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOItemImage;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class ItemImageStore {
    public static final String TAG = "SQLITE_MANAGE";
    public SQLiteDatabase database;
    /**
     * Table name passed straight to the update call, so it must be set alongside database.
     */
    public String table;

    private static final SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    /**
     * Leaves out every null field rather than storing NULL, so the resulting map only touches
     * columns that have a value.
     */
    public static ContentValues toContentValues(DAOItemImage entity) {
        ContentValues values = new ContentValues();
        if (entity.getId() != null) { values.put("\"id\"", entity.getId()); }
        if (entity.getIdItem() != null) { values.put("\"idItem\"", entity.getIdItem()); }
        if (entity.getImageUrl() != null) { values.put("\"imageUrl\"", entity.getImageUrl()); }
        if (entity.getPosition() != null) { values.put("\"position\"", entity.getPosition()); }
        if (entity.getClock() != null) { values.put("\"clock\"", entity.getClock()); }
        // Stored as seconds, not milliseconds, because the division by 1000 drops the sub-second
        // part.
        if (entity.getLastUpdate() != null) { values.put("\"lastUpdate\"", entity.getLastUpdate().getTime()/1000); }
        if (entity.getLive() != null) { values.put("\"live\"", entity.getLive()); }
        return values;
    }
    /**
     * Unlike toContentValues, each column is present either with its value or with NULL, so an
     * update built from this map clears fields the entity lacks.
     */
    public static ContentValues toContentValuesWithNulls(DAOItemImage entity) {
        ContentValues values = new ContentValues();
        if (entity.getId() != null) { values.put("\"id\"", entity.getId()); } else { values.putNull("\"id\""); }
        if (entity.getIdItem() != null) { values.put("\"idItem\"", entity.getIdItem()); } else { values.putNull("\"idItem\""); }
        if (entity.getImageUrl() != null) { values.put("\"imageUrl\"", entity.getImageUrl()); } else { values.putNull("\"imageUrl\""); }
        if (entity.getPosition() != null) { values.put("\"position\"", entity.getPosition()); } else { values.putNull("\"position\""); }
        if (entity.getClock() != null) { values.put("\"clock\"", entity.getClock()); } else { values.putNull("\"clock\""); }
        if (entity.getLastUpdate() != null) { values.put("\"lastUpdate\"", entity.getLastUpdate().getTime()/1000); } else { values.putNull("\"lastUpdate\""); }
        if (entity.getLive() != null) { values.put("\"live\"", entity.getLive()); } else { values.putNull("\"live\""); }
        return values;
    }
    /**
     * Builds one condition per non-null filter member, in a fixed order: id, idItem, imageUrl,
     * position, live, then the clock comparisons. The argument list grows in that same order,
     * matching the placeholders left to right. For example, imageUrls {"u"} alone gives "imageUrl"
     * IN (?) with the single argument u.
     */
    public static NamedList buildWhereClause(final ItemImageFilter2 filter) {
        String where = "";
        final LinkedList<String> values = new LinkedList<>();

        if (!filter.isEmpty()) {
            boolean previous = false;
            if (filter.ids != null) {
                // An empty array means nothing can match, so 0=1 forces the whole AND chain to be
                // false.
                if (filter.ids.length == 0) {
                    where = "0=1";
                } else {
                    int i = 0;
                    where = where + "\"id\" IN (";
                    for (String id : filter.ids) {
                        if (i++ > 0) { where = where + ","; }
                        where = where + "?"; values.add(id);
                    }
                    where = where + ")";
                }
                previous = true;
            }
            if (filter.idItems != null) {
                // The separator is added only after an earlier condition, so a lone condition
                // carries no leading AND.
                if (previous) { where = where + " AND "; }
                if (filter.idItems.length == 0) {
                    where = where + "0=1";
                } else {
                    int i = 0;
                    where = where + "\"idItem\" IN (";
                    for (String id : filter.idItems) {
                        if (i++ > 0) { where = where + ","; }
                        where = where + "?"; values.add(id);
                    }
                    where = where + ")";
                }
                previous = true;
            }
            if (filter.imageUrls != null) {
                if (previous) { where = where + " AND "; }
                if (filter.imageUrls.length == 0) {
                    where = where + "0=1";
                } else {
                    int i = 0;
                    where = where + "\"imageUrl\" IN (";
                    for (String id : filter.imageUrls) {
                        if (i++ > 0) { where = where + ","; }
                        where = where + "?"; values.add(id);
                    }
                    where = where + ")";
                }
                previous = true;
            }
            if (filter.positions != null) {
                if (previous) { where = where + " AND "; }
                if (filter.positions.length == 0) {
                    where = where + "0=1";
                } else {
                    int i = 0;
                    where = where + "\"position\" IN (";
                    // Positions are Short here and are bound as text through String.valueOf.
                    for (Short id : filter.positions) {
                        if (i++ > 0) { where = where + ","; }
                        where = where + "?"; values.add(String.valueOf(id));
                    }
                    where = where + ")";
                }
                previous = true;
            }
            if (filter.liveValues != null) {
                if (previous) { where = where + " AND "; }
                where = where + "\"live\" = ?"; androidx.collection.MixedOutlines.addBooleanArgument(filter.liveValues, values);
                previous = true;
            }
            if (filter.clockAfter != null) {
                if (previous) { where = where + " AND "; }
                where = where + "\"clock\" > ?"; values.add(String.valueOf(filter.clockAfter));
                previous = true;
            }
            if (filter.clockFrom != null) {
                if (previous) { where = where + " AND "; }
                where = where + "\"clock\" > ?"; values.add(String.valueOf(filter.clockFrom));
                previous = true;
            }

            if (filter.clockBefore != null) {
                if (previous) { where = where + " AND "; }
                where = where + "\"clock\" <= ?"; values.add(String.valueOf(filter.clockBefore));
                previous = true;
            }
            if (filter.clockEquals != null) {
                if (previous) { where = where + " AND "; }
                where = where + "\"clock\" = ?"; values.add(String.valueOf(filter.clockEquals));
            }
        }
        return new NamedList(where, values);
    }

    /**
     * The count returned is the number of rows updateWithOnConflict changed. Zero means no row
     * matched. An empty filter produces an empty clause and so reaches every row.
     */
    public final Integer update(ItemImageFilter2 filter, DAOItemImage entity) throws AppException {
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
                // Any failure inside the database call, including an unset database field, is
                // rethrown wrapped in AppException.
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
