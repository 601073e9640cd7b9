/*
 * Writes DAORoomMap entities to the room_map table. insert converts the entity with
 * toContentValues, which carries only its non-null fields, and inserts it with conflict mode FAIL.
 * update converts it with toContentValuesFiltered, which carries exactly the selected fields and
 * writes NULL for selected fields that are null, then applies it to the rows matched by
 * buildWhereClause. Failures of either database call are rethrown as AppException, and the
 * database is fixed at construction.
 */
package app.database2;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Tuple;
import app.keys3.RoomActiveKeys;
import app.selection.FieldSelection;
import app.selection.FieldFilter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.risto.entity.DAORoomMap;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class RoomMapWriter {

    /**
     * Tag checked with Log.isLoggable around each write for the timing steps.
     */
    public static final String TAG = "SQLITE_MANAGE";

    private static final SimpleDateFormat ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Final and set once by the constructor, so every write of one writer goes to the same
     * database.
     */
    public final SQLiteDatabase database;

    public RoomMapWriter(SQLiteDatabase database) {
        this.database = database;
    }

    // write
    public static ContentValues toContentValues(DAORoomMap item) {
        // Builds the values for a full insert: a null field is left out, so that column gets
        // whatever the table gives a missing column.
        final ContentValues values = new ContentValues();

        // Keys are wrapped in double quotes so they reach the SQL as quoted identifiers.
        if (item.getId() != null) values.put("\"id\"", item.getId());
        if (item.getIdRoom() != null) values.put("\"idRoom\"", item.getIdRoom());
        if (item.getName() != null) values.put("\"name\"", item.getName());
        if (item.getMapWidth() != null) values.put("\"mapWidth\"", item.getMapWidth());
        if (item.getMapHeight() != null) values.put("\"mapHeight\"", item.getMapHeight());
        if (item.getDefaultTableWidth() != null) values.put("\"defaultTableWidth\"", item.getDefaultTableWidth());
        if (item.getDefaultTableHeight() != null) values.put("\"defaultTableHeight\"", item.getDefaultTableHeight());
        if (item.getPosition() != null) values.put("\"position\"", item.getPosition());
        if (item.getActive() != null) values.put("\"active\"", item.getActive());
        if (item.getClock() != null) values.put("\"clock\"", item.getClock());
        if (item.getLastUpdate() != null)
            values.put("\"lastUpdate\"", item.getLastUpdate().getTime() / 1000L);
        if (item.getLive() != null) values.put("\"live\"", item.getLive());

        return values;
    }

    /**
     * Builds the values for a partial update: fields not selected are absent and keep their stored
     * value, while selected fields are always present.
     */
    public static ContentValues toContentValuesFiltered(DAORoomMap item, FieldSelection fieldSelection) {
        final ContentValues values = new ContentValues();

        // A selected null field is written as an explicit NULL, which clears the column. With name
        // and active selected, name null and active true, the update sets name to NULL and active
        // to true and leaves all other columns as they were.
        if (FieldFilter.isSelected("id", fieldSelection))
            if (item.getId() != null) values.put("\"id\"", item.getId()); else values.putNull("\"id\"");
        if (FieldFilter.isSelected("idRoom", fieldSelection))
            if (item.getIdRoom() != null) values.put("\"idRoom\"", item.getIdRoom()); else values.putNull("\"idRoom\"");
        if (FieldFilter.isSelected("name", fieldSelection))
            if (item.getName() != null) values.put("\"name\"", item.getName()); else values.putNull("\"name\"");
        if (FieldFilter.isSelected("mapWidth", fieldSelection))
            if (item.getMapWidth() != null) values.put("\"mapWidth\"", item.getMapWidth()); else values.putNull("\"mapWidth\"");
        if (FieldFilter.isSelected("mapHeight", fieldSelection))
            if (item.getMapHeight() != null) values.put("\"mapHeight\"", item.getMapHeight()); else values.putNull("\"mapHeight\"");
        if (FieldFilter.isSelected("defaultTableWidth", fieldSelection))
            if (item.getDefaultTableWidth() != null) values.put("\"defaultTableWidth\"", item.getDefaultTableWidth()); else values.putNull("\"defaultTableWidth\"");
        if (FieldFilter.isSelected("defaultTableHeight", fieldSelection))
            if (item.getDefaultTableHeight() != null) values.put("\"defaultTableHeight\"", item.getDefaultTableHeight()); else values.putNull("\"defaultTableHeight\"");
        if (FieldFilter.isSelected("position", fieldSelection))
            if (item.getPosition() != null) values.put("\"position\"", item.getPosition()); else values.putNull("\"position\"");
        if (FieldFilter.isSelected("active", fieldSelection))
            if (item.getActive() != null) values.put("\"active\"", item.getActive()); else values.putNull("\"active\"");
        if (FieldFilter.isSelected("clock", fieldSelection))
            if (item.getClock() != null) values.put("\"clock\"", item.getClock()); else values.putNull("\"clock\"");
        if (FieldFilter.isSelected("lastUpdate", fieldSelection))
            if (item.getLastUpdate() != null) values.put("\"lastUpdate\"", item.getLastUpdate().getTime() / 1000L); else values.putNull("\"lastUpdate\"");
        if (FieldFilter.isSelected("live", fieldSelection))
            if (item.getLive() != null) values.put("\"live\"", item.getLive()); else values.putNull("\"live\"");

        return values;
    }

    // where clause
    public static NamedList buildWhereClause(RoomActiveKeys keys) {
        // Same key rules as the reader's clause builder: first and second are String arrays of ids
        // and idRooms, third and fourth Booleans for active and live, joined with AND.
        String where = "";
        final LinkedList items = new LinkedList();
        if (keys != null) {
            final Tuple tuple = (Tuple) keys;
            // With every slot null the clause stays blank and the update applies to every row of
            // the table.
            if (tuple.first != null || tuple.second != null || tuple.third != null || tuple.fourth != null) {
                boolean whereStarted = false;

                // check ids
                if (tuple.first != null) {
                    // An empty id array gives 0=1, so the update matches no row, unlike a null
                    // array which adds no condition.
                    if (((String[]) tuple.first).length == 0) {
                        where += "0=1";
                    } else {
                        where += "\"id\" IN (";
                        for (int i = 0; i < ((String[]) tuple.first).length; i++) {
                            if (i > 0)
                                where += ",";
                            where += "?";
                            // One ? and one item per id, in the same order, since update turns
                            // items into whereArgs positionally.
                            items.add(((String[]) tuple.first)[i]);
                        }
                        where += ")";
                    }
                    whereStarted = true;
                }

                // check idRooms
                if (tuple.second != null) {
                    if (whereStarted)
                        where += " AND ";
                    if (((String[]) tuple.second).length == 0) {
                        where += "0=1";
                    } else {
                        where += "\"idRoom\" IN (";
                        for (int i = 0; i < ((String[]) tuple.second).length; i++) {
                            if (i > 0)
                                where += ",";
                            where += "?";
                            items.add(((String[]) tuple.second)[i]);
                        }
                        where += ")";
                    }
                    whereStarted = true;
                }

                // check activeds
                if (tuple.third != null) {
                    if (whereStarted)
                        where += " AND ";
                    where += "\"active\" = ?";
                    androidx.collection.MixedOutlines.addBooleanArgument((Boolean) tuple.third, items);
                    whereStarted = true;
                }

                // check deleteds
                if (tuple.fourth != null) {
                    if (whereStarted)
                        where += " AND ";
                    where += "\"live\" = ?";
                    androidx.collection.MixedOutlines.addBooleanArgument((Boolean) tuple.fourth, items);
                }
            }
        }
        // The clause text travels as the NamedList name and the arguments as its items.
        return new NamedList(where, items);
    }

    /**
     * Inserts one row; any error from the insert call is rethrown as AppException.
     */
    public final void insert(DAORoomMap item) throws AppException {

        System.currentTimeMillis();
        try {
            final ContentValues values = toContentValues(item);

            try {
                // With CONFLICT_FAIL a constraint violation, such as a duplicate key, throws
                // instead of replacing or ignoring the existing row.
                database.insertWithOnConflict("room_map", null, values, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Updates the rows matched by keys with only the selected fields and returns how many rows
     * changed.
     */
    public final Integer update(Tuple keys, DAORoomMap item, FieldSelection fieldSelection) throws AppException {

        System.currentTimeMillis();
        try {
            final ContentValues values = toContentValuesFiltered(item, fieldSelection);
            // The keys decide which rows change, while fieldSelection decides which columns
            // change.
            final NamedList whereClause = buildWhereClause(keys);
            final String[] whereArgs = whereClause.items.toArray(new String[whereClause.items.size()]);

            try {
                // If no field is selected the values are empty, and SQLiteDatabase rejects the
                // update with an IllegalArgumentException, which this catch rethrows as
                // AppException.
                return database.updateWithOnConflict("room_map", values, whereClause.name, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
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
