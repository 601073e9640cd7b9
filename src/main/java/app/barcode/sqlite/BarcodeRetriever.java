/*
 * Reads rows of the barcode table into DAOBarcodeImpl objects. queryBarcodes asks buildColumns for
 * the column list, buildSelection for a parameterized WHERE clause with its ordered arguments, and
 * buildOrderBy for the sort. It then runs one SQLiteDatabase query, walks the cursor and turns
 * each row into an object with readBarcode. The same FieldSelection must reach both buildColumns
 * and readBarcode, because readBarcode reads an optional column only when buildColumns put it into
 * the query. The builders are public and keep no state, so each can also be called on its own.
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
import app.filter.BarcodeSelection;

import com.torvifen.cassanova.dal.barcodescanner.entity.impl.DAOBarcodeImpl;

import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import com.google.zxing.BarcodeFormat;
import app.barcode.model.BarcodeType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Holds only the database handle; each call builds its SQL from its own arguments, so one instance
 * can serve many queries.
 */
public final class BarcodeRetriever {

    public static final String TAG = "SQLITE_RETRIEVE";
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Handle given to the constructor and used by every query; this class neither opens nor closes
     * it.
     */
    public final SQLiteDatabase database;

    public BarcodeRetriever(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Returns every matching row together with count, the cursor's row count. A failure while
     * reading rows, such as an unknown enum name in barcodeType or barcodeFormat, comes out as
     * AppException. A failure in the builders or in the query call itself happens before the inner
     * try and propagates as thrown. The cursor is closed in finally on every path.
     */
    public final QueryResult queryBarcodes(FieldSelection fieldSelection, SortOrder orderBy, BarcodeSelection selection) throws AppException {
        // get the time when the query starts
        long start = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // With startRow fixed at 0, the rowIndex test below keeps every row from the first one
            // on.
            int rowIndex = 0;
            int startRow = 0;
            Integer count = null;
            // create the string array of columns to query
            String[] columns = buildColumns(fieldSelection);
            // build the selection
            NamedList namedList = buildSelection(selection);
            String selectionSQL = namedList.name;
            // Placeholders and arguments are matched by position, so this array keeps the order in
            // which buildSelection appended them.
            String[] selectionArgs = namedList.items.toArray(new String[namedList.items.size()]);
            String orderBySQL = buildOrderBy(orderBy);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                String fields = Arrays.toString(columns);
            }
            // query
            cursor = database.query("barcode", columns, selectionSQL, selectionArgs, null, null, orderBySQL);
            // calculate global count
            count = cursor.getCount();
            // prepare  the cursor to return objects
            cursor.moveToFirst();
            // create the array for final result
            ArrayList<DAOBarcodeImpl> barcodes = new ArrayList<DAOBarcodeImpl>(count);

            // After moveToFirst on an empty cursor, isAfterLast is already true, so the loop body
            // never runs and an empty list is returned with count 0.
            try {
                // create objects
                while (!cursor.isAfterLast()) {
                    // The limit is the full row count, so this never cuts the result short. With 3
                    // rows, size reaches 3 only after the third row is added, and by then
                    // moveToNext has already taken the cursor past the end.
                    if (barcodes.size() >= count) {
                        // we have reached the end of page, stop
                        break;
                    }
                    if (rowIndex >= startRow) {
                        // create a read the record from the cursor
                        DAOBarcodeImpl barcode = readBarcode(cursor, fieldSelection);
                        // fill the array
                        barcodes.add(barcode);
                    }
                    rowIndex++;
                    cursor.moveToNext();
                }

                // Closed here before returning; the finally block checks cursor again, so the
                // cursor is also released when reading fails.
                cursor.close();
                return new QueryResult(count, barcodes);
            } catch (Throwable e) {
                // Wraps any Throwable from reading rows, Errors included, so callers see a single
                // checked exception type.
                throw new AppException(e);
            }
        }finally {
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
     * Builds the WHERE clause and its argument list from the criteria. A non-null selector must be
     * a BarcodeSelection, or the cast throws ClassCastException. A null or empty criteria gives ""
     * with no arguments. Each non-null filter adds one condition joined with AND. Arguments are
     * appended in the same order as their placeholders.
     */
    public final NamedList buildSelection(BarcodeSelection selector) {
        // Stays empty when nothing is filtered, and queryBarcodes then passes it on as no WHERE
        // clause.
        String selectionSQL = "";

        // Collects one string per ? placeholder, in the order the placeholders are written.
        LinkedList<String> selectionArgsList = new LinkedList<String>();
        if (selector != null) {
            BarcodeSelection criteria = selector;
            if (!criteria.isEmpty()) {
                // Tells each later filter whether an AND must come before its condition.
                boolean previousConditionAdded = false;
                // WHERE
                if (criteria.ids != null) {
                    if (criteria.ids.length == 0) {
                        // An empty id array is a request for nothing: 0=1 is false for every row,
                        // so the query returns no rows instead of ignoring the filter. Plain
                        // assignment is enough because this is the first condition and the string
                        // is still empty.
                        selectionSQL = "0=1";
                    } else {
                        // For ids {"a","b","c"} the loop writes barcode."id" IN (?,?,?) and the
                        // list gets "a","b","c". A comma goes before every placeholder but the
                        // first.
                        selectionSQL += "barcode.\"id\" IN (";
                        // the helper adds the argument and returns the next index
                        for (int i = 0; i < criteria.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(criteria.ids[i], selectionArgsList, i, 1)) {
                            if(i>0) {
                                selectionSQL += ",";
                            }
                            selectionSQL += "?";
                        }
                        selectionSQL += ")";
                    }
                    previousConditionAdded = true;
                }
                // BARCODE ID SKU
                if (criteria.idsSecondary != null) {
                    if (previousConditionAdded) {
                        selectionSQL += " AND ";
                    }
                    // As with ids, an empty array yields the always-false 0=1, here joined with
                    // AND to any earlier condition.
                    if (criteria.idsSecondary.length == 0) {
                        selectionSQL += "0=1";
                    } else {
                        selectionSQL += "barcode.\"idSku\" IN (";
                        for (int i = 0; i < criteria.idsSecondary.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(criteria.idsSecondary[i], selectionArgsList, i, 1)) {
                            if(i>0) {
                                selectionSQL += ",";
                            }
                            selectionSQL += "?";
                        }
                        selectionSQL += ")";
                    }
                    previousConditionAdded = true;
                }

                if (criteria.clockIds != null) {
                    if (previousConditionAdded) {
                        selectionSQL += " AND ";
                    }
                    if (criteria.clockIds.length == 0) {
                        selectionSQL += "0=1";
                    } else {
                        // clockIds are matched against the value column, one placeholder per
                        // element, using the same scheme as the ids above.
                        selectionSQL += "barcode.\"value\" IN (";
                        for (int i = 0; i < criteria.clockIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(criteria.clockIds[i], selectionArgsList, i, 1)) {
                            if(i>0) {
                                selectionSQL += ",";
                            }
                            selectionSQL += "?";
                        }
                        selectionSQL += ")";
                    }
                    previousConditionAdded = true;
                }

                // descriptionFilter compares barcode."live". Below, localFilter compares "local"
                // and liveFilter compares "local".
                if (criteria.descriptionFilter != null) {
                    if (previousConditionAdded) {
                        selectionSQL += " AND ";
                    }
                    selectionSQL += "barcode.\"live\" = ?";
                    MixedOutlines.addBooleanArgument(criteria.descriptionFilter, selectionArgsList);
                    previousConditionAdded = true;
                }
                if (criteria.clockValue != null) {
                    if (previousConditionAdded) {
                        selectionSQL += " AND ";
                    }
                    // Strictly greater: with clockValue 42 the argument is "42" and a row whose
                    // clock is exactly 42 is excluded. String.valueOf is needed because every
                    // argument is passed as text.
                    selectionSQL += "barcode.\"clock\" > ?";
                    selectionArgsList.add(String.valueOf(criteria.clockValue));
                    previousConditionAdded = true;
                }
                if (criteria.localFilter != null) {
                    if (previousConditionAdded) {
                        selectionSQL += " AND ";
                    }
                    selectionSQL += "barcode.\"local\" = ?";
                    MixedOutlines.addBooleanArgument(criteria.localFilter, selectionArgsList);
                    previousConditionAdded = true;
                }
                if (criteria.liveFilter != null) {
                    if (previousConditionAdded) {
                        selectionSQL += " AND ";
                    }
                    selectionSQL += "barcode.\"local\" = ?";
                    MixedOutlines.addBooleanArgument(criteria.liveFilter, selectionArgsList);
                    previousConditionAdded = true;
                }
                // If the field's value is not a Boolean, this cast throws ClassCastException.
                if ((Boolean) criteria.textFilter != null) {
                    if (previousConditionAdded) {
                        selectionSQL += " AND ";
                    }
                    // This is the last condition, so nothing after it reads
                    // previousConditionAdded.
                    selectionSQL += "barcode.\"enableForSale\" = ?";
                    MixedOutlines.addBooleanArgument((Boolean) criteria.textFilter, selectionArgsList);
                }
            }
        }
        // The SQL text becomes the NamedList name and the argument list its items, which is how
        // queryBarcodes reads them back.
        return new NamedList(selectionSQL, selectionArgsList);
    }

    /**
     * Builds a comma-separated ORDER BY list from the SortOrder keys, in the order its keySet
     * iterates. A key mapped to Integer -1 sorts descending, and any other value leaves SQLite's
     * default ascending order. For example, clock mapped to -1 followed by id mapped to 1 gives
     * barcode."clock" DESC, barcode."id".
     */
    public final String buildOrderBy(SortOrder orderBy) {
        String orderBySQL = "";
        // A null or empty sort gives "", which the query treats as no ORDER BY.
        if (orderBy == null || orderBy.size() <= 0) {
            return orderBySQL;
        }
        int breakCount = 0;
        for (String field : orderBy.keySet()) {
            if(breakCount>0) {
                orderBySQL += ", ";
            }
            breakCount++;
            orderBySQL += "barcode.\"" + field + "\"";
            // A null value fails instanceof, so equals is never called on null. A Long -1 also
            // fails, because only Integer -1 counts as descending.
            if (orderBy.get(field) instanceof Integer && orderBy.get(field).equals(-1)) {
                orderBySQL += " DESC";
            }
        }
        return orderBySQL;
    }

    /**
     * Returns the column list for the query. It always starts with barcode."id" and adds each
     * other column, in a fixed order, only when ColumnFilter reports it selected. readBarcode
     * depends on this, since it reads id unconditionally and every other column only when it is
     * selected.
     */
    public final String[] buildColumns(FieldSelection fieldSelection) {
        LinkedList<String> selections = androidx.compose.animation.ColumnListHelpers.listOfColumn("barcode.\"id\"");
        if (ColumnFilter.isSelected("value", fieldSelection)) {
            selections.add("barcode.\"value\"");
        }
        if (ColumnFilter.isSelected("enableForSale", fieldSelection)) {
            selections.add("barcode.\"enableForSale\"");
        }
        if (ColumnFilter.isSelected("barcodeType", fieldSelection)) {
            selections.add("barcode.\"barcodeType\"");
        }
        if (ColumnFilter.isSelected("barcodeFormat", fieldSelection)) {
            selections.add("barcode.\"barcodeFormat\"");
        }
        if (ColumnFilter.isSelected("idSku", fieldSelection)) {
            selections.add("barcode.\"idSku\"");
        }
        if (ColumnFilter.isSelected("local", fieldSelection)) {
            selections.add("barcode.\"local\"");
        }
        if (ColumnFilter.isSelected("idSupplier", fieldSelection)) {
            selections.add("barcode.\"idSupplier\"");
        }
        if (ColumnFilter.isSelected("clock", fieldSelection)) {
            selections.add("barcode.\"clock\"");
        }
        if (ColumnFilter.isSelected("lastUpdate", fieldSelection)) {
            selections.add("barcode.\"lastUpdate\"");
        }
        if (ColumnFilter.isSelected("live", fieldSelection)) {
            selections.add("barcode.\"live\"");
        }
        // Copied to an array because SQLiteDatabase.query takes its columns as String[].
        String[] columns = new String[selections.size()];
        selections.toArray(columns);
        return columns;
    }

    /**
     * Turns the cursor's current row into a DAOBarcodeImpl without moving the cursor. Each
     * optional field is read only when it is selected and not SQL NULL; otherwise it stays null. A
     * null on the result can therefore mean either not requested or stored as NULL.
     */
    public static DAOBarcodeImpl readBarcode(Cursor cursor, FieldSelection fieldSelection) {
        // id needs no selection check because buildColumns always includes it.
        String pId = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        // The selection test comes first and && short-circuits, so getColumnIndex and isNull are
        // never called for a column left out of the query.
        String pValue = ColumnFilter.isSelected("value", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("value")) ? cursor.getString(cursor.getColumnIndex("value")) : null;
        // Booleans are stored as integers, and any non-zero value reads as true: 1 or 2 gives
        // true, 0 gives false.
        Boolean pEnableForSale = ColumnFilter.isSelected("enableForSale", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("enableForSale")) ? cursor.getInt(cursor.getColumnIndex("enableForSale")) != 0 : null;
        // The text is converted with valueOf, so a name that matches no constant throws
        // IllegalArgumentException, which queryBarcodes wraps in AppException.
        BarcodeType pBarcodeType = ColumnFilter.isSelected("barcodeType", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("barcodeType")) ? BarcodeType.valueOf(cursor.getString(cursor.getColumnIndex("barcodeType"))) : null;
        BarcodeFormat pBarcodeFormat = ColumnFilter.isSelected("barcodeFormat", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("barcodeFormat")) ? BarcodeFormat.valueOf(cursor.getString(cursor.getColumnIndex("barcodeFormat"))) : null;
        String pIdSku = ColumnFilter.isSelected("idSku", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idSku")) ? cursor.getString(cursor.getColumnIndex("idSku")) : null;
        Boolean pLocal = ColumnFilter.isSelected("local", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("local")) ? cursor.getInt(cursor.getColumnIndex("local")) != 0 : null;
        String pIdSupplier = ColumnFilter.isSelected("idSupplier", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idSupplier")) ? cursor.getString(cursor.getColumnIndex("idSupplier")) : null;
        Long pClock = ColumnFilter.isSelected("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        // The writer stores lastUpdate as whole seconds, getTime()/1000, so 12345 ms is saved as
        // 12. The 1000 factor passed here goes with that scale, and the sub-second part does not
        // survive the round trip.
        Date pLastUpdate = ColumnFilter.isSelected("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
        Boolean pLive = ColumnFilter.isSelected("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
        // clock, lastUpdate and live go through the constructor; the remaining fields are assigned
        // directly afterwards.
        DAOBarcodeImpl barcode = new DAOBarcodeImpl(pClock, pLastUpdate, pLive);
        barcode.id = pId;
        barcode.value = pValue;
        barcode.enableForSale = pEnableForSale;
        barcode.barcodeType = pBarcodeType;
        barcode.barcodeFormat = pBarcodeFormat;
        barcode.idSku = pIdSku;
        barcode.local = pLocal;
        barcode.idSupplier = pIdSupplier;
        return barcode;
    }
}
