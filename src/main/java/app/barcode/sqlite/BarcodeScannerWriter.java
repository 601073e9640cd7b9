/*
 * Writes barcode_scanner data by turning a DAOBarcodeScannerImpl into ContentValues and updating
 * the rows a SearchCriteria matches. updateBarcodeScanner combines toPartialContentValues, which
 * writes only selected fields and clears the selected ones that are null, with buildSelection,
 * whose WHERE clause uses bare column names against tableName. database and tableName are public
 * fields that no code here assigns, so both must be set before updateBarcodeScanner is called.
 * toContentValues instead keeps every non-null field and omits nulls.
 */
package app.barcode.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.selection.ColumnFilter;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.criteria.SearchCriteria;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.barcodescanner.entity.impl.DAOBarcodeScannerImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class BarcodeScannerWriter {

    public static final String TAG = "SQLITE_MANAGE";
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Must be set before updateBarcodeScanner runs; nothing in this class assigns it.
     */
    public SQLiteDatabase database;
    /**
     * The table updateBarcodeScanner writes to; the bare column names from buildSelection are
     * resolved against it.
     */
    public String tableName;

    /**
     * Puts only non-null fields, so a column whose field is null is left out of the values
     * entirely rather than set to NULL. Column keys carry double quotes, matching the quoted names
     * used in the SQL builders.
     */
    public static ContentValues toContentValues(DAOBarcodeScannerImpl pBarcodeScanner) {
        ContentValues values = new ContentValues();
        if (pBarcodeScanner.id != null) {
            // id
            values.put("\"id\"", pBarcodeScanner.id);
        }
        if (pBarcodeScanner.description != null) {
            // description
            values.put("\"description\"", pBarcodeScanner.description);
        }
        if (pBarcodeScanner.model != null) {
            // model
            values.put("\"model\"", pBarcodeScanner.model.toString());
        }
        if (pBarcodeScanner.config != null) {
            // config
            values.put("\"config\"", pBarcodeScanner.config);
        }
        if (pBarcodeScanner.active != null) {
            // active
            values.put("\"active\"", pBarcodeScanner.active);
        }
        if (pBarcodeScanner.getClock() != null) {
            // clock
            values.put("\"clock\"", pBarcodeScanner.getClock());
        }
        if (pBarcodeScanner.getLastUpdate() != null) {
            // lastUpdate
            values.put("\"lastUpdate\"", pBarcodeScanner.getLastUpdate().getTime() / 1000);
        }
        if (pBarcodeScanner.getLive() != null) {
            // live
            values.put("\"live\"", pBarcodeScanner.getLive());
        }
        return values;
    }

    /**
     * Unlike toContentValues, every selected field is written. A selected null field becomes an
     * explicit NULL, so an update clears it, while an unselected field is left out and keeps its
     * stored value.
     */
    public static ContentValues toPartialContentValues(DAOBarcodeScannerImpl pBarcodeScanner, FieldSelection fieldSelection) {
        ContentValues values = new ContentValues();
        if (ColumnFilter.isSelected("id", fieldSelection)) {
            if (pBarcodeScanner.id != null) {
                // id
                values.put("\"id\"", pBarcodeScanner.id);
            } else {
                values.putNull("\"id\"");
            }
        }
        if (ColumnFilter.isSelected("description", fieldSelection)) {
            if (pBarcodeScanner.description != null) {
                // description
                values.put("\"description\"", pBarcodeScanner.description);
            } else {
                values.putNull("\"description\"");
            }
        }
        if (ColumnFilter.isSelected("model", fieldSelection)) {
            if (pBarcodeScanner.model != null) {
                // model
                values.put("\"model\"", pBarcodeScanner.model.toString());
            } else {
                values.putNull("\"model\"");
            }
        }
        if (ColumnFilter.isSelected("config", fieldSelection)) {
            if (pBarcodeScanner.config != null) {
                // config
                values.put("\"config\"", pBarcodeScanner.config);
            } else {
                values.putNull("\"config\"");
            }
        }
        if (ColumnFilter.isSelected("active", fieldSelection)) {
            if (pBarcodeScanner.active != null) {
                // active
                values.put("\"active\"", pBarcodeScanner.active);
            } else {
                values.putNull("\"active\"");
            }
        }
        if (ColumnFilter.isSelected("clock", fieldSelection)) {
            if (pBarcodeScanner.getClock() != null) {
                // clock
                values.put("\"clock\"", pBarcodeScanner.getClock());
            } else {
                values.putNull("\"clock\"");
            }
        }
        if (ColumnFilter.isSelected("lastUpdate", fieldSelection)) {
            if (pBarcodeScanner.getLastUpdate() != null) {
                // lastUpdate
                values.put("\"lastUpdate\"", pBarcodeScanner.getLastUpdate().getTime() / 1000);
            } else {
                values.putNull("\"lastUpdate\"");
            }
        }
        if (ColumnFilter.isSelected("live", fieldSelection)) {
            if (pBarcodeScanner.getLive() != null) {
                // live
                values.put("\"live\"", pBarcodeScanner.getLive());
            } else {
                values.putNull("\"live\"");
            }
        }
        return values;
    }

    /**
     * Static and without a null check, so a null selection throws NullPointerException on the
     * first field access. It builds the same conditions in the same order as the reader's builder,
     * but uses bare quoted column names because the update names only the table.
     */
    public static NamedList buildSelection(SearchCriteria selection) {
        String selectionSQL = "";

        LinkedList<String> selectionArgsList = new LinkedList<String>();
        if (selection.ids != null || selection.firstValue != null || selection.thirdValue != null || selection.secondValue != null) {
            boolean previousConditionAdded = false;
            // WHERE
            if (selection.ids != null) {
                if (selection.ids.length == 0) {
                    // Empty ids match no row, so the update changes nothing and returns 0.
                    selectionSQL = "0=1";
                } else {
                    selectionSQL += "\"id\" IN (";
                    // the helper adds the argument and returns the next index
                    for (int i = 0; i < selection.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(selection.ids[i], selectionArgsList, i, 1)) {
                        if(i>0) {
                            selectionSQL += ",";
                        }
                        selectionSQL += "?";
                    }
                    selectionSQL += ")";
                }
                previousConditionAdded = true;
            }
            if (selection.firstValue != null) {
                if (previousConditionAdded) {
                    selectionSQL += " AND ";
                }
                selectionSQL += "\"live\" = ?";
                MixedOutlines.addBooleanArgument((Boolean) selection.firstValue, selectionArgsList);
                previousConditionAdded = true;
            }
            if (selection.thirdValue != null) {
                if (previousConditionAdded) {
                    selectionSQL += " AND ";
                }
                // Strictly greater, and the number is passed as text like every other argument.
                selectionSQL += "\"clock\" > ?";
                selectionArgsList.add(String.valueOf(selection.thirdValue));
                previousConditionAdded = true;
            }
            if (selection.secondValue != null) {
                if (previousConditionAdded) {
                    selectionSQL += " AND ";
                }
                selectionSQL += "\"active\" = ?";
                MixedOutlines.addBooleanArgument((Boolean) selection.secondValue, selectionArgsList);
            }
        }
        return new NamedList(selectionSQL, selectionArgsList);
    }

    /**
     * Returns the number of rows changed. When the criteria set no filter the clause is empty, and
     * SQLiteDatabase then updates every row of the table. Failures inside the update, including a
     * conflict that CONFLICT_FAIL reports as an exception, become AppException.
     */
    public final Integer updateBarcodeScanner(SearchCriteria selection, DAOBarcodeScannerImpl input, FieldSelection fieldSelection) throws AppException {
        // get the time when the update starts
        long start = System.currentTimeMillis();
        // Stays null only when the update throws, and the method then exits by exception, so any
        // value it returns has been set.
        Integer updated = null;
        try {
            // create a content values
            ContentValues values = toPartialContentValues(input, fieldSelection);
            // build the selection
            NamedList namedList = buildSelection(selection);
            String selectionSQL = namedList.name;
            String[] selectionArgs = namedList.items.toArray(new String[namedList.items.size()]);

            // update and return number of updated rows
            try {
                updated = this.database.updateWithOnConflict(this.tableName, values, selectionSQL, selectionArgs, SQLiteDatabase.CONFLICT_FAIL);
            }catch(Throwable e){
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                // get the time when the update ends
                long end = System.currentTimeMillis();
                // and calculate times
                long totalTime = end - start;
            }
        }
        return updated;
    }
}
