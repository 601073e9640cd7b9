/*
 * Writes printer rows. update turns a DAOPrinter into ContentValues with every column set, either
 * to the field's value or to NULL, builds a WHERE clause from an Envelope2 with selection, and
 * runs updateWithOnConflict on tableName. database and tableName have no constructor and must be
 * assigned before update is called.
 */
package app.db.printer;

import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.filter.Envelope2;
import app.dao.AppException;
import app.dao.NamedList;

import com.torvifen.cassanova.dal.printer.entity.DAOPrinter;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

final public class PrinterUpdater {
    public final static String TAG="SQLITE_MANAGE";
    private static final SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    public SQLiteDatabase database;
    public String tableName;




    /**
     * Puts only the non-null fields, so any column left out is untouched by an update or defaulted
     * by an insert. Keys are double-quoted column names.
     */
    public static ContentValues toContentValues(DAOPrinter printer){
        ContentValues contentValues;
        contentValues = new ContentValues();
        if (printer.getId()!=null) {
            contentValues.put("\"id\"",printer.getId());
        }
        if (printer.getDescription()!=null ) {
            contentValues.put("\"description\"",printer.getDescription());
        }
        if (printer.getModel()!=null ) {
            // The model is stored with toString(), while the reader parses it back with
            // PrinterModel.valueOf.
            contentValues.put("\"model\"",printer.getModel().toString());
        }
        if (printer.getConfig()!=null ) {
            contentValues.put("\"config\"",printer.getConfig());
        }
        if (printer.getClock()!=null ) {
            contentValues.put("\"clock\"",printer.getClock());
        }
        if (printer.getLastUpdate()!=null ) {
            // Stored in whole seconds; integer division drops the milliseconds, so 12345 ms
            // becomes 12.
            contentValues.put("\"lastUpdate\"",printer.getLastUpdate().getTime()/1000L);
        }
        if (printer.getLive()!=null ) {
            contentValues.put("\"live\"",printer.getLive());
        }
            return contentValues;
    }
    /**
     * Same columns as toContentValues, but a null field writes an explicit NULL. When used for an
     * update, this means every column, including id, is overwritten, and a null field clears its
     * column.
     */
    public static ContentValues toContentValuesWithNulls(DAOPrinter printer){
        ContentValues contentValues;
        contentValues = new ContentValues();
        if (printer.getId()!=null) {
            contentValues.put("\"id\"",printer.getId());
        } else {
            contentValues.putNull("\"id\"");
        }
        if (printer.getDescription()!=null ) {
            contentValues.put("\"description\"",printer.getDescription());
        } else {
            contentValues.putNull("\"description\"");
        }
        if (printer.getModel()!=null ) {
            contentValues.put("\"model\"",printer.getModel().toString());
        } else {
            contentValues.putNull("\"model\"");
        }
        if (printer.getConfig()!=null ) {
            contentValues.put("\"config\"",printer.getConfig());
        } else {
            contentValues.putNull("\"config\"");
        }
        if (printer.getClock()!=null ) {
            contentValues.put("\"clock\"",printer.getClock());
        } else {
            contentValues.putNull("\"clock\"");
        }
        if (printer.getLastUpdate()!=null ) {
            contentValues.put("\"lastUpdate\"",printer.getLastUpdate().getTime()/1000L);
        } else {
            contentValues.putNull("\"lastUpdate\"");
        }
        if (printer.getLive()!=null ) {
            contentValues.put("\"live\"",printer.getLive());
        } else {
            contentValues.putNull("\"live\"");
        }
            return contentValues;
    }

    /**
     * Columns are unqualified because the statement targets a single table. obj is dereferenced
     * directly, so it must not be null. If none of ids, extra or payload is set, the text stays
     * "".
     */
    public static NamedList selection(Envelope2 obj) {
        String selection = "";
        LinkedList<String> parameters = new LinkedList<>();
        if (obj.ids!=null || obj.extra!=null || obj.payload!=null) {
            boolean atLeastOne = false;
            if (obj.ids!=null) {
                atLeastOne = true;
                // An empty ids array gives "0=1", so the update matches no row.
                if (obj.ids.length==0) {
                    selection = "0=1";
                }
                else {
                    selection = StringUtils2.append(selection,"\"id\" IN (");
                    // each step adds the current id to the arguments and moves to the next index
                    for (int l=0; l<obj.ids.length; l = QueryArgAndTextOutlines.addArgumentAndAdvance(obj.ids[l], parameters, l, 1)) {
                        if (l >0 ) selection = StringUtils2.append(selection,",");
                        selection = StringUtils2.append(selection,"?");
                    }
                    selection = StringUtils2.append(selection,")");
                }
            }
            if (obj.extra!=null) {
                if (atLeastOne) {
                    selection = StringUtils2.append(selection," AND ");
                }
                atLeastOne = true;
                selection = StringUtils2.append(selection,"\"live\" = ?");
                // extra must be a Boolean, or the cast throws ClassCastException.
                MixedOutlines.addBooleanArgument((Boolean) obj.extra, parameters);
            }
            // Last clause, so atLeastOne is not updated. payload restricts the update to rows
            // whose clock is greater than it.
            if (obj.payload!=null) {
                if (atLeastOne) {
                    selection = StringUtils2.append(selection," AND ");
                }
                selection = StringUtils2.append(selection,"\"clock\" > ?");
                parameters.add(String.valueOf(obj.payload));
            }
        }
        return new NamedList(selection,parameters);
    }
    /**
     * Returns the number of rows changed. An Envelope2 with nothing set produces an empty WHERE
     * text, so the update applies to every row in the table.
     */
    public final Integer update(Envelope2 obj,DAOPrinter printer) throws AppException {
        NamedList selection;
        System.currentTimeMillis();
        try {
            ContentValues contentValues = toContentValuesWithNulls(printer);
            selection = selection(obj);
            int updatedRows;
            try {
                // With CONFLICT_FAIL, a constraint violation aborts the statement and throws, and
                // that exception is rethrown wrapped in AppException.
                updatedRows=database.updateWithOnConflict(tableName,contentValues, selection.name, selection.items.toArray(new String[selection.items.size()]),SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }
            return updatedRows;
        } finally {
            if (Log.isLoggable(TAG, android.util.Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
