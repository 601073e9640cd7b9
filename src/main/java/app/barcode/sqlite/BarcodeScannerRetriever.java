/*
 * Reads rows of the barcode_scanner table into DAOBarcodeScannerImpl objects. buildColumns picks
 * the columns, and buildSelection turns a SearchCriteria into a parameterized WHERE clause plus
 * ordered arguments. buildOrderBy builds the sort, one query runs, and readBarcodeScanner converts
 * each row. buildColumns and readBarcodeScanner must be given the same FieldSelection, because an
 * optional field is read only when it was also queried. Nothing is kept between calls except the
 * database handle.
 */
package app.barcode.sqlite;

import app.util.DatabaseHelpers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.selection.ColumnFilter;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.BarcodeScannerSelection;
import app.filter.criteria.SearchCriteria;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.barcode.model.BarcodeScannerModel;

import com.torvifen.cassanova.dal.barcodescanner.entity.impl.DAOBarcodeScannerImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class BarcodeScannerRetriever {

    public static final String TAG = "SQLITE_RETRIEVE";
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Handle from the constructor; it is used for queries but is never opened or closed here.
     */
    public final SQLiteDatabase database;

    public BarcodeScannerRetriever(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Returns all matching rows and their count. Exceptions while reading rows, such as an unknown
     * model name, arrive as AppException. Those raised by the builders or by query itself come out
     * as thrown. The cursor is closed in finally whatever happens.
     */
    public final QueryResult queryBarcodeScanners(FieldSelection fieldSelection, SortOrder orderBy, SearchCriteria selection) throws AppException {
        // get the time when the query starts
        long start = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // Always 0, so the rowIndex test keeps rows from the first one on.
            int startRow = 0;
            // create the string array of columns to query
            String[] columns = buildColumns(fieldSelection);
            // build the selection
            NamedList namedList = buildSelection(selection);
            String selectionSQL = namedList.name;
            // Order matters: the i-th argument binds to the i-th ? in selectionSQL.
            String[] selectionArgs = namedList.items.toArray(new String[namedList.items.size()]);
            String orderBySQL = buildOrderBy(orderBy);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                String fields = Arrays.toString(columns);
            }
            // query
            cursor = database.query("barcode_scanner", columns, selectionSQL, selectionArgs, null, null, orderBySQL);
            // calculate global count
            int count = cursor.getCount();
            // prepare  the cursor to return objects
            cursor.moveToFirst();
            int rowIndex = 0;
            // create the array for final result
            ArrayList<DAOBarcodeScannerImpl> barcode_scanners = new ArrayList<DAOBarcodeScannerImpl>(count);

            // moveToFirst on an empty cursor leaves isAfterLast true, so the loop is skipped and
            // an empty list with count 0 comes back.
            try {
                // create objects
                while (!cursor.isAfterLast()) {
                    // The cap is the full row count, so it never cuts the result short. With 2
                    // rows, size reaches 2 only once the cursor has gone past the last row.
                    if (barcode_scanners.size() >= count) {
                        // we have reached the end of page, stop
                        break;
                    }
                    if (rowIndex >= startRow) {
                        // create a read the record from the cursor
                        DAOBarcodeScannerImpl barcode_scanner = readBarcodeScanner(cursor, fieldSelection);
                        // fill the array
                        barcode_scanners.add(barcode_scanner);
                    }
                    rowIndex++;
                    cursor.moveToNext();
                }

                // Closed before returning; the outer finally closes it again, which also covers
                // the error paths.
                cursor.close();
                return new QueryResult(count, barcode_scanners);
            } catch (Throwable e) {
                // Any Throwable raised while building objects becomes the checked AppException.
                throw new AppException(e);
            }
        }  finally  {
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                //  get the time when the query ends
                long end = System.currentTimeMillis();
                // and calculate times
                long totalTime = end - start;
            }
        }
    }

    /**
     * A non-null selector is cast to SearchCriteria, so any other BarcodeScannerSelection type
     * throws ClassCastException. queryBarcodeScanners passes a SearchCriteria here, which compiles
     * only because SearchCriteria is a BarcodeScannerSelection. A null selector, or all four
     * filters null, gives "" with no arguments. Filters are added in the order ids, live, clock,
     * active, each joined by AND.
     */
    public final NamedList buildSelection(BarcodeScannerSelection selector) {
        String selectionSQL = "";

        LinkedList<String> selectionArgsList = new LinkedList<String>();
        if (selector != null) {
            SearchCriteria selection = (SearchCriteria) selector;
            // This test decides whether any condition is built; a filter not named here is never
            // added.
            if (selection.ids != null || selection.firstValue != null || selection.thirdValue != null || selection.secondValue != null) {
                boolean previousConditionAdded = false;
                // WHERE
                if (selection.ids != null) {
                    if (selection.ids.length == 0) {
                        // An empty id array means match nothing, since 0=1 is false for every row.
                        // Assignment instead of += is enough because this is always the first
                        // condition.
                        selectionSQL = "0=1";
                    } else {
                        // For ids {"x","y"} this yields barcode_scanner."id" IN (?,?) with
                        // arguments "x","y".
                        selectionSQL += "barcode_scanner.\"id\" IN (";
                        // the helper adds the argument and returns the next index
                        for (int i = 0; i < selection.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(selection.ids[i], selectionArgsList, i, 1)) {
                            if (i > 0) {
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
                    selectionSQL += "barcode_scanner.\"live\" = ?";
                    // If firstValue holds something other than a Boolean, this cast throws
                    // ClassCastException.
                    MixedOutlines.addBooleanArgument((Boolean) selection.firstValue, selectionArgsList);
                    previousConditionAdded = true;
                }
                if (selection.thirdValue != null) {
                    if (previousConditionAdded) {
                        selectionSQL += " AND ";
                    }
                    // Strict comparison: thirdValue 10 adds the argument "10" and keeps only rows
                    // whose clock is above 10.
                    selectionSQL += "barcode_scanner.\"clock\" > ?";
                    selectionArgsList.add(String.valueOf(selection.thirdValue));
                    previousConditionAdded = true;
                }
                if (selection.secondValue != null) {
                    if (previousConditionAdded) {
                        selectionSQL += " AND ";
                    }
                    // This is the last condition, so previousConditionAdded is not needed after
                    // it.
                    selectionSQL += "barcode_scanner.\"active\" = ?";
                    MixedOutlines.addBooleanArgument((Boolean) selection.secondValue, selectionArgsList);
                }
            }
        }
        return new NamedList(selectionSQL, selectionArgsList);
    }

    /**
     * Keys are joined by commas in keySet order. An Integer -1 value gives DESC, and anything
     * else, null included, leaves the ascending default. Null or empty input gives "".
     */
    public final String buildOrderBy(SortOrder orderBy) {
        String orderBySQL = "";
        if (orderBy == null || orderBy.size() <= 0) {
            return orderBySQL;
        }
        int breakCount = 0;
        for (String field : orderBy.keySet()) {
            if(breakCount>0) {
                orderBySQL += ", ";
            }
            breakCount++;
            orderBySQL += "barcode_scanner.\"" + field + "\"";
            if (orderBy.get(field) instanceof Integer && orderBy.get(field).equals(-1)) {
                orderBySQL += " DESC";
            }
        }
        return orderBySQL;
    }

    /**
     * id is always the first column because readBarcodeScanner reads it without a selection check;
     * the other seven columns are added only when selected.
     */
    public final String[] buildColumns(FieldSelection fieldSelection) {
        LinkedList<String> selections = androidx.compose.animation.ColumnListHelpers.listOfColumn("barcode_scanner.\"id\"");
        if (ColumnFilter.isSelected("description", fieldSelection)) {
            selections.add("barcode_scanner.\"description\"");
        }
        if (ColumnFilter.isSelected("model", fieldSelection)) {
            selections.add("barcode_scanner.\"model\"");
        }
        if (ColumnFilter.isSelected("config", fieldSelection)) {
            selections.add("barcode_scanner.\"config\"");
        }
        if (ColumnFilter.isSelected("active", fieldSelection)) {
            selections.add("barcode_scanner.\"active\"");
        }
        if (ColumnFilter.isSelected("clock", fieldSelection)) {
            selections.add("barcode_scanner.\"clock\"");
        }
        if (ColumnFilter.isSelected("lastUpdate", fieldSelection)) {
            selections.add("barcode_scanner.\"lastUpdate\"");
        }
        if (ColumnFilter.isSelected("live", fieldSelection)) {
            selections.add("barcode_scanner.\"live\"");
        }
        String[] columns = new String[selections.size()];
        selections.toArray(columns);
        return columns;
    }

    /**
     * Reads the current row without moving the cursor. Optional fields are read only when selected
     * and not NULL, so a null field means either not queried or stored as NULL. All values go
     * through the constructor.
     */
    public static DAOBarcodeScannerImpl readBarcodeScanner(Cursor cursor, FieldSelection fieldSelection) {
        String pId = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        String pDescription = ColumnFilter.isSelected("description", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("description")) ? cursor.getString(cursor.getColumnIndex("description")) : null;
        // valueOf throws IllegalArgumentException if the stored text names no BarcodeScannerModel
        // constant.
        BarcodeScannerModel pModel = ColumnFilter.isSelected("model", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("model")) ? BarcodeScannerModel.valueOf(cursor.getString(cursor.getColumnIndex("model"))) : null;
        String pConfig = ColumnFilter.isSelected("config", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("config")) ? cursor.getString(cursor.getColumnIndex("config")) : null;
        // Stored as an integer, and any non-zero value counts as true.
        Boolean pActive = ColumnFilter.isSelected("active", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("active")) ? cursor.getInt(cursor.getColumnIndex("active")) != 0 : null;
        Long pClock = ColumnFilter.isSelected("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        // The writer stores whole seconds (getTime()/1000), and the 1000 factor passed here goes
        // with that scale.
        Date pLastUpdate = ColumnFilter.isSelected("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
        Boolean pLive = ColumnFilter.isSelected("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
        DAOBarcodeScannerImpl barcode_scanner = new DAOBarcodeScannerImpl(pId, pDescription, pModel, pConfig, pActive, pClock, pLastUpdate, pLive);
        return barcode_scanner;
    }
}
