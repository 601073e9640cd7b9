/*
 * Reads rows of the room_map table into DAORoomMapImpl objects. query builds the parts of one
 * SQLiteDatabase.query call from its inputs: getColumns picks the columns from the field
 * selection, buildWhereClause turns the key tuple into a parameterised filter, and buildOrderBy
 * turns the sort map into an ORDER BY list. Each cursor row then goes through fromCursor with the
 * same field selection, so a column that was not requested is never read and its field stays null.
 * The database field has no constructor and must be assigned before query runs.
 */
package app.database2;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Tuple;
import app.keys3.RoomActiveKeys;
import app.selection.FieldSelection;
import app.result.QueryResult;
import app.selection.SortOrder;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.risto.entity.impl.DAORoomMapImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class RoomMapReader {

    /**
     * Tag checked with Log.isLoggable around query to decide whether the debug and timing steps
     * run.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    private static final SimpleDateFormat ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Not set by this class; whoever creates the reader must assign it before calling query.
     */
    public SQLiteDatabase database;

    // query
    public static DAORoomMapImpl fromCursor(Cursor cursor, FieldSelection fieldSelection) {

        // The id is read without a selection check because getColumns always puts the id column
        // first, so it is present in every cursor this class produces.
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        // Each remaining field follows one rule: null if the field was not selected or if the
        // stored value is SQL NULL, otherwise the typed value. A null field therefore cannot tell
        // a maintainer which of the two cases occurred.
        String idRoom = FieldFilter.isSelected("idRoom", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idRoom")) ? cursor.getString(cursor.getColumnIndex("idRoom")) : null;
        String name = FieldFilter.isSelected("name", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("name")) ? cursor.getString(cursor.getColumnIndex("name")) : null;
        Integer mapWidth = FieldFilter.isSelected("mapWidth", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("mapWidth")) ? cursor.getInt(cursor.getColumnIndex("mapWidth")) : null;
        Integer mapHeight = FieldFilter.isSelected("mapHeight", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("mapHeight")) ? cursor.getInt(cursor.getColumnIndex("mapHeight")) : null;
        Integer defaultTableWidth = FieldFilter.isSelected("defaultTableWidth", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("defaultTableWidth")) ? cursor.getInt(cursor.getColumnIndex("defaultTableWidth")) : null;
        Integer defaultTableHeight = FieldFilter.isSelected("defaultTableHeight", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("defaultTableHeight")) ? cursor.getInt(cursor.getColumnIndex("defaultTableHeight")) : null;
        Integer position = FieldFilter.isSelected("position", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("position")) ? cursor.getInt(cursor.getColumnIndex("position")) : null;
        // active is stored as an integer and any non-zero value reads as true, only 0 as false;
        // live below follows the same rule.
        Boolean active = FieldFilter.isSelected("active", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("active")) ? cursor.getInt(cursor.getColumnIndex("active")) != 0 : null;
        Long clock = FieldFilter.isSelected("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor,"clock") : null;
        // The writers store lastUpdate as whole seconds (getTime() / 1000), which is why the
        // helper is given the scale 1000L; a date of 5,250 ms is stored as 5, so the sub-second
        // part does not survive a round trip.
        Date lastUpdate = FieldFilter.isSelected("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor,"lastUpdate", 1000L)) : null;
        Boolean live = FieldFilter.isSelected("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;

        // clock, lastUpdate and live go through the constructor, while the other fields are public
        // and assigned directly afterwards.
        DAORoomMapImpl item = new DAORoomMapImpl(clock, lastUpdate, live);
        item.id = id;
        item.idRoom = idRoom;
        item.name = name;
        item.mapWidth = mapWidth;
        item.mapHeight = mapHeight;
        item.defaultTableWidth = defaultTableWidth;
        item.defaultTableHeight = defaultTableHeight;
        item.position = position;
        item.active = active;

        return item;
    }

    /**
     * Builds the projection as table-qualified, double-quoted names. With name and active selected
     * the result is room_map."id", room_map."name", room_map."active"; column order is fixed by
     * this method, not by the selection.
     */
    public final String[] getColumns(FieldSelection fieldSelection) {
        LinkedList columnsList = androidx.compose.animation.ColumnListHelpers.listOfColumn("room_map.\"id\"");
        if (FieldFilter.isSelected("idRoom", fieldSelection)) {
            columnsList.add("room_map.\"idRoom\"");
        }
        if (FieldFilter.isSelected("name", fieldSelection)) {
            columnsList.add("room_map.\"name\"");
        }
        if (FieldFilter.isSelected("mapWidth", fieldSelection)) {
            columnsList.add("room_map.\"mapWidth\"");
        }
        if (FieldFilter.isSelected("mapHeight", fieldSelection)) {
            columnsList.add("room_map.\"mapHeight\"");
        }
        if (FieldFilter.isSelected("defaultTableWidth", fieldSelection)) {
            columnsList.add("room_map.\"defaultTableWidth\"");
        }
        if (FieldFilter.isSelected("defaultTableHeight", fieldSelection)) {
            columnsList.add("room_map.\"defaultTableHeight\"");
        }
        if (FieldFilter.isSelected("position", fieldSelection)) {
            columnsList.add("room_map.\"position\"");
        }
        if (FieldFilter.isSelected("active", fieldSelection)) {
            columnsList.add("room_map.\"active\"");
        }
        if (FieldFilter.isSelected("clock", fieldSelection)) {
            columnsList.add("room_map.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
            columnsList.add("room_map.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fieldSelection)) {
            columnsList.add("room_map.\"live\"");
        }
        // The array order must match nothing positional in fromCursor, which looks every column up
        // by name with getColumnIndex.
        return (String[]) columnsList.toArray(new String[columnsList.size()]);
    }

    /**
     * Joins the sort keys in the iteration order of sortOrder.keySet(); a null or empty map gives
     * an empty string and no ordering is requested.
     */
    public final String buildOrderBy(SortOrder sortOrder) {
        String orderBy = "";
        if (sortOrder != null && sortOrder.size() > 0) {
            boolean first = true;
            for (String key : sortOrder.keySet()) {
                if (!first) {
                    orderBy+= ", ";
                }
                // Keys are placed into the SQL text as given, wrapped in double quotes, not bound
                // as parameters.
                orderBy += "room_map.\"" + key + "\"";
                // Only an Integer value equal to -1 gives DESC; 1, other numbers or non-Integer
                // values sort ascending. For {name: 1, position: -1} the result is
                // room_map."name", room_map."position" DESC.
                if (sortOrder.get(key) instanceof Integer && sortOrder.get(key).equals(-1)) {
                    orderBy += " DESC";
                }
                first = false;
            }
        }
        return orderBy;
    }

    // where clause
    public final NamedList buildWhereClause(RoomActiveKeys keys) {
        // Returns the clause text plus its arguments; items must hold exactly one entry per ? in
        // the same order, because query converts it positionally into whereArgs.
        String where = "";
        final LinkedList items = new LinkedList();
        if (keys != null) {
            // The keys object is read as a Tuple whose first two slots hold String arrays (ids,
            // idRooms) and last two hold Booleans (active, live); other types fail with
            // ClassCastException.
            final Tuple tuple = (Tuple) keys;
            // With every slot null the clause stays blank and no row filter is applied, so all
            // rows are returned.
            if (tuple.first != null || tuple.second != null || tuple.third != null || tuple.fourth != null) {
                boolean whereStarted = false;

                // check ids
                if (tuple.first != null) {
                    // An empty array gives 0=1, which matches no row; a null slot instead adds no
                    // condition at all.
                    if (((String[]) tuple.first).length == 0) {
                        where += "0=1";
                    } else {
                        where += "room_map.\"id\" IN (";
                        // One placeholder per value; ids {"a","b"} give room_map."id" IN (?,?)
                        // with a and b appended to items.
                        for (int i = 0; i < ((String[]) tuple.first).length; i++) {
                            if (i > 0)
                                where += ",";
                            where += "?";
                            items.add(((String[]) tuple.first)[i]);
                        }
                        where += ")";
                    }
                    whereStarted = true;
                }

                // check idRooms
                if (tuple.second != null) {
                    // whereStarted records whether a condition is already written, so each later
                    // condition is prefixed with AND.
                    if (whereStarted)
                        where += " AND ";
                    if (((String[]) tuple.second).length == 0) {
                        where += "0=1";
                    } else {
                        where += "room_map.\"idRoom\" IN (";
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
                    where += "room_map.\"active\" = ?";
                    androidx.collection.MixedOutlines.addBooleanArgument((Boolean) tuple.third, items);
                    whereStarted = true;
                }

                // check deleteds
                if (tuple.fourth != null) {
                    if (whereStarted)
                        where += " AND ";
                    where += "room_map.\"live\" = ?";
                    androidx.collection.MixedOutlines.addBooleanArgument((Boolean) tuple.fourth, items);
                }
            }
        }
            // The NamedList name carries the clause text and items the bound arguments.
            return new NamedList(where, items);
    }

    /**
     * Runs one query and returns the total row count together with one DAORoomMapImpl per row.
     */
    public final QueryResult query(FieldSelection fieldSelection, SortOrder sortOrder, Tuple keys) throws AppException {

        System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // Rows before offset are skipped in the loop below; with 0 no row is skipped.
            final Integer offset = 0;
            final String[] columns = getColumns(fieldSelection);
            final NamedList whereClause = buildWhereClause(keys);
            // whereArgs keeps the order of items so each value lands on its matching placeholder.
            final String[] whereArgs = whereClause.items.toArray(new String[whereClause.items.size()]);
            final String orderBy = buildOrderBy(sortOrder);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }

            // groupBy and having are null, so the query is a plain filtered and ordered select on
            // room_map.
            cursor = database.query("room_map", columns, whereClause.name, whereArgs, null, null, orderBy);

            // count is read before moving the cursor; it sizes the list and is returned as the
            // result total.
            final int count = cursor.getCount();
            cursor.moveToFirst();
            final ArrayList list = new ArrayList(count);
            try {
                // The loop stops at the end of the cursor or when count rows are collected; for an
                // empty result count is 0, so no row is read.
                for (int i = 0; !cursor.isAfterLast() && list.size() < count; i++, cursor.moveToNext()) {
                    if (i < offset)
                        continue;
                    list.add(fromCursor(cursor, fieldSelection));
                }
                cursor.close();
                return new QueryResult(count, list);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            // Closes the cursor on paths where the loop threw before the explicit close above.
            if (cursor != null)
                cursor.close();
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

}
