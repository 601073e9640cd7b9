/*
 * Writes DAOTableMap entities to the table_map SQLite table, by full-row insert or by filtered
 * update. toContentValues feeds insert with only the non-null fields. toFilteredContentValues
 * feeds update with the fields a FieldSelection picks and writes selected nulls as NULL.
 * buildWhereClause reads a key object as a Query and turns it into a parameterised selection over
 * id, idTable and live, which update pairs with the filtered values. Database failures are
 * rethrown as AppException, and the database handle is the only state held.
 */
package app.database2;

import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.filter.Query;
import app.keys3.TableIdKeys;
import app.selection.FieldFilter;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.risto.entity.DAOTableMap;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class TableMapStore {
    public static final String TAG = "SQLITE_MANAGE";
    
    /**
     * Shared by insert and update; this class never opens or closes it, so the caller owns its
     * lifetime.
     */
    public final SQLiteDatabase db;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }
    
    public TableMapStore(SQLiteDatabase database) {
        this.db = database;
    }
    
    /**
     * Builds the full-row value set for insert. A null field is left out rather than written as
     * NULL, so the insert does not name that column.
     */
    public static ContentValues toContentValues(DAOTableMap daoTableMap) {
        ContentValues contentValues = new ContentValues();
        if (daoTableMap.getId() != null) {
            contentValues.put("\"id\"", daoTableMap.getId());
        } 
        if (daoTableMap.getIdTable() != null) {
            contentValues.put("\"idTable\"", daoTableMap.getIdTable());
        } 
        if (daoTableMap.getIdRoomMap() != null) {
            contentValues.put("\"idRoomMap\"", daoTableMap.getIdRoomMap());
        } 
        if (daoTableMap.getTableWidth() != null) {
            contentValues.put("\"tableWidth\"", daoTableMap.getTableWidth());
        } 
        if (daoTableMap.getTableHeight() != null) {
            contentValues.put("\"tableHeight\"", daoTableMap.getTableHeight());
        } 
        if (daoTableMap.getPositionX() != null) {
            contentValues.put("\"positionX\"", daoTableMap.getPositionX());
        } 
        if (daoTableMap.getPositionY() != null) {
            contentValues.put("\"positionY\"", daoTableMap.getPositionY());
        } 
        // tableShape is stored as the text returned by its toString(), so the column holds a
        // string rather than the shape object.
        if (daoTableMap.getTableShape() != null) {
            contentValues.put("\"tableShape\"", daoTableMap.getTableShape().toString());
        } 
        if (daoTableMap.getRotation() != null) {
            contentValues.put("\"rotation\"", daoTableMap.getRotation());
        } 
        if (daoTableMap.getSeatsAvailable() != null) {
            contentValues.put("\"seatsAvailable\"", daoTableMap.getSeatsAvailable());
        } 
        if (daoTableMap.getClock() != null) {
            contentValues.put("\"clock\"", daoTableMap.getClock());
        } 
        // Integer division by 1000L drops the remainder, e.g. a getTime() of 2500 stores 2.
        if (daoTableMap.getLastUpdate() != null) {
            contentValues.put("\"lastUpdate\"", daoTableMap.getLastUpdate().getTime() / 1000L);
        } 
        if (daoTableMap.getLive() != null) {
            contentValues.put("\"live\"", daoTableMap.getLive());
        } 
        return contentValues;
    }

    /**
     * Only selected fields appear, and a selected null becomes an explicit NULL that clears the
     * column. Example: selecting positionX and positionY with values 3 and null gives "positionX"
     * = 3 and "positionY" = NULL, and every other column keeps its stored value.
     */
    public static ContentValues toFilteredContentValues(DAOTableMap daoTableMap, FieldSelection fieldSelection) {
        ContentValues contentValues = new ContentValues();
        // id is writable like any other field, so an update that selects it rewrites the id of
        // every matching row.
        if (FieldFilter.isFieldSelected("id", fieldSelection)) {
            if (daoTableMap.getId() != null) {
                contentValues.put("\"id\"", daoTableMap.getId());
            } else {
                contentValues.putNull("\"id\"");
            } 
        } 
        if (FieldFilter.isFieldSelected("idTable", fieldSelection)) {
            if (daoTableMap.getIdTable() != null) {
                contentValues.put("\"idTable\"", daoTableMap.getIdTable());
            } else {
                contentValues.putNull("\"idTable\"");
            } 
        } 
        if (FieldFilter.isFieldSelected("idRoomMap", fieldSelection)) {
            if (daoTableMap.getIdRoomMap() != null) {
                contentValues.put("\"idRoomMap\"", daoTableMap.getIdRoomMap());
            } else {
                contentValues.putNull("\"idRoomMap\"");
            } 
        } 
        if (FieldFilter.isFieldSelected("tableWidth", fieldSelection)) {
            if (daoTableMap.getTableWidth() != null) {
                contentValues.put("\"tableWidth\"", daoTableMap.getTableWidth());
            } else {
                contentValues.putNull("\"tableWidth\"");
            } 
        } 
        if (FieldFilter.isFieldSelected("tableHeight", fieldSelection)) {
            if (daoTableMap.getTableHeight() != null) {
                contentValues.put("\"tableHeight\"", daoTableMap.getTableHeight());
            } else {
                contentValues.putNull("\"tableHeight\"");
            } 
        } 
        if (FieldFilter.isFieldSelected("positionX", fieldSelection)) {
            if (daoTableMap.getPositionX() != null) {
                contentValues.put("\"positionX\"", daoTableMap.getPositionX());
            } else {
                contentValues.putNull("\"positionX\"");
            } 
        } 
        if (FieldFilter.isFieldSelected("positionY", fieldSelection)) {
            if (daoTableMap.getPositionY() != null) {
                contentValues.put("\"positionY\"", daoTableMap.getPositionY());
            } else {
                contentValues.putNull("\"positionY\"");
            } 
        } 
        if (FieldFilter.isFieldSelected("tableShape", fieldSelection)) {
            if (daoTableMap.getTableShape() != null) {
                contentValues.put("\"tableShape\"", daoTableMap.getTableShape().toString());
            } else {
                contentValues.putNull("\"tableShape\"");
            } 
        } 
        if (FieldFilter.isFieldSelected("rotation", fieldSelection)) {
            if (daoTableMap.getRotation() != null) {
                contentValues.put("\"rotation\"", daoTableMap.getRotation());
            } else {
                contentValues.putNull("\"rotation\"");
            } 
        } 
        if (FieldFilter.isFieldSelected("seatsAvailable", fieldSelection)) {
            if (daoTableMap.getSeatsAvailable() != null) {
                contentValues.put("\"seatsAvailable\"", daoTableMap.getSeatsAvailable());
            } else {
                contentValues.putNull("\"seatsAvailable\"");
            } 
        } 
        if (FieldFilter.isFieldSelected("clock", fieldSelection)) {
            if (daoTableMap.getClock() != null) {
                contentValues.put("\"clock\"", daoTableMap.getClock());
            } else {
                contentValues.putNull("\"clock\"");
            } 
        } 
        if (FieldFilter.isFieldSelected("lastUpdate", fieldSelection)) {
            if (daoTableMap.getLastUpdate() != null) {
                contentValues.put("\"lastUpdate\"", daoTableMap.getLastUpdate().getTime() / 1000L);
            } else {
                contentValues.putNull("\"lastUpdate\"");
            } 
        } 
        if (FieldFilter.isFieldSelected("live", fieldSelection)) {
            if (daoTableMap.getLive() != null) {
                contentValues.put("\"live\"", daoTableMap.getLive());
            } else {
                contentValues.putNull("\"live\"");
            } 
        } 
        return contentValues;
    }

    /**
     * Inserts one row built from the non-null fields. CONFLICT_FAIL makes a constraint violation
     * throw instead of replacing an existing row. That failure, and any other failure of the call,
     * surfaces as AppException.
     */
    public final void insert(DAOTableMap daoTableMap) throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues contentValues = toContentValues(daoTableMap);
            try {
                this.db.insertWithOnConflict("table_map", null, contentValues, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable throwable) {
                throw new AppException(throwable);
            } 
        } finally {
            // the elapsed time is taken but not reported
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        } 
    }

    // Builds the WHERE clause and its arguments; an empty array matches no row.
    public static NamedList buildWhereClause(TableIdKeys keys) {
        // Placeholders and arguments are appended in step, so the order of the blocks fixes which
        // value binds to which ?.
        LinkedList<String> selectionArgs = new LinkedList<>();
        String selection = "";
        // keys must be null or a Query at runtime. A null key, or one whose ids, names and extra
        // are all null, yields an empty selection with no arguments; any other type fails the cast
        // with ClassCastException.
        if (keys != null && (
            ((Query)keys).ids != null || ((Query)keys).names != null || (Boolean)((Query)keys).extra != null)) {
            // needsAnd starts true for the ids block and drops to false only when ids is null, so
            // whichever clause comes first is written without a leading AND.
            boolean needsAnd = true;
            if (((Query)keys).ids != null) {
                if (((Query)keys).ids.length == 0) {
                    selection = "0=1";
                } else {
                    selection = "\"id\" IN (";
                    // Adds one ? per id with commas between them, e.g. two ids give "id" IN (?,?).
                    // The helper's return value advances the counter.
                    for (int i = 0; i < ((Query)keys).ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((Query)keys).ids[i], selectionArgs, i, 1)) {
                        if (i > 0) 
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    } 
                    selection = StringUtils2.concat(selection, ")");
                } 
            } else {
                needsAnd = false;
            } 
            // names restrict idTable using the same IN-list pattern; an empty names array adds the
            // no-match term after any AND.
            if (((Query)keys).names != null) {
                if (needsAnd) 
                    selection = StringUtils2.concat(selection, " AND "); 
                if (((Query)keys).names.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "\"idTable\" IN (");
                    for (int i = 0; i < ((Query)keys).names.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((Query)keys).names[i], selectionArgs, i, 1)) {
                        if (i > 0) 
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    } 
                    selection = StringUtils2.concat(selection, ")");
                } 
                needsAnd = true;
            } 
            // extra is read as a Boolean, so it must hold a Boolean or null; a non-null value
            // binds one argument through MixedOutlines. As the last block it leaves needsAnd
            // alone. Example: ids {9} and extra TRUE give "id" IN (?) AND "live" = ? with two
            // arguments.
            if ((Boolean)((Query)keys).extra != null) {
                if (needsAnd)
                    selection = StringUtils2.concat(selection, " AND "); 
                selection = StringUtils2.concat(selection, "\"live\" = ?");
                MixedOutlines.addBooleanArgument((Boolean)((Query)keys).extra, selectionArgs);
            } 
        } 
        return new NamedList(selection, selectionArgs);
    }

    /**
     * Updates the table_map rows that match the query with the selected fields and returns the
     * affected row count. A null query is accepted: it reaches buildWhereClause as null and
     * produces an empty selection. The values and the clause are built outside the wrapping catch,
     * so their exceptions propagate unwrapped.
     */
    public final Integer update(Query query, DAOTableMap daoTableMap, FieldSelection fieldSelection) throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues contentValues = toFilteredContentValues(daoTableMap,fieldSelection);
            NamedList namedList = buildWhereClause(query);
            String selection = namedList.name;
            LinkedList selectionArgs = namedList.items;
            // Copies the arguments into the String[] the update binds from; its length matches the
            // number of placeholders in the selection.
            String[] args = (String[]) selectionArgs.toArray(new String[selectionArgs.size()]);
            try {
                // CONFLICT_FAIL stops on a constraint violation with an exception, and rows this
                // statement changed before the violation are kept under SQLite's FAIL rule. The
                // exception is rethrown as AppException.
                return Integer.valueOf(this.db.updateWithOnConflict("table_map", contentValues, selection, args, SQLiteDatabase.CONFLICT_FAIL));
            } catch (Throwable throwable) {
                throw new AppException(throwable);
            }
        } finally {
            // the elapsed time is taken but not reported
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        } 
    }
}
