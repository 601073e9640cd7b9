/*
 * Reads rows of the payment_printer_map table into DAOPaymentPrinterMapImpl objects. query asks
 * projection for the column list, selection for the WHERE text and its arguments, and orderBy for
 * the ORDER BY text, then runs them through SQLiteDatabase.query. It walks the cursor and turns
 * each row into an object with readRow. The same FieldSelection goes to projection and readRow, so
 * readRow reads only the columns the projection requested, plus id, which is always selected.
 */
package app.db.printer;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import app.selection.ColumnFilter;
import app.filter2.ValueFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import payment.PaymentType;
import app.result.QueryResult;

import com.torvifen.cassanova.dal.printer.entity.impl.DAOPaymentPrinterMapImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Holds only the database handle; each query call builds its own SQL pieces, so one reader can
 * serve many queries in turn.
 */
final public class PaymentPrinterMapReader {
    public final static String TAG="SQLITE_RETRIEVE";
    private static final SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    public final SQLiteDatabase database;
    
    public PaymentPrinterMapReader (SQLiteDatabase database){
        this.database=database;
    }
    /**
     * Starts the list with the id column, then appends each other column in a fixed order, only
     * when ColumnFilter.isSelected reports it in fields. Every name is qualified with the table
     * and double-quoted as an identifier, while readRow later looks the columns up by bare name.
     */
    public final String [] projection(FieldSelection fields){
        LinkedList<String> projectionFields=androidx.compose.animation.ColumnListHelpers.listOfColumn("payment_printer_map.\"id\"");
        if (ColumnFilter.isSelected("idPrinter",fields) ){
            projectionFields.add("payment_printer_map.\"idPrinter\"");
        }
        if (ColumnFilter.isSelected("paymentType",fields) ){
            projectionFields.add("payment_printer_map.\"paymentType\"");
        }
        if (ColumnFilter.isSelected("idCustomPayment",fields) ){
            projectionFields.add("payment_printer_map.\"idCustomPayment\"");
        }
        if (ColumnFilter.isSelected("value",fields) ){
            projectionFields.add("payment_printer_map.\"value\"");
        }
        if (ColumnFilter.isSelected("clock",fields) ){
            projectionFields.add("payment_printer_map.\"clock\"");
        }
        if (ColumnFilter.isSelected("lastUpdate",fields) ){
            projectionFields.add("payment_printer_map.\"lastUpdate\"");
        }
        if (ColumnFilter.isSelected("live",fields) ){
            projectionFields.add("payment_printer_map.\"live\"");
        }
        return projectionFields.toArray(new String[projectionFields.size()]);
    }
    /**
     * A null or empty filter yields an empty selection with no arguments, so the query returns every
     * row.
     */
    public final NamedList selection(ValueFilter criteria) {
        // Clauses are appended in a fixed order, and atLeastOne records whether one is already
        // present, so " AND " goes only between clauses. Each "?" gets exactly one entry in
        // parameters, added in the same order. For example, with only name "p1" and active true
        // set, the text is payment_printer_map."id" = ? AND payment_printer_map."live" = ?, and
        // the arguments are "p1" followed by whatever addBooleanArgument adds.
        String selection = "";
        LinkedList<String> parameters = new LinkedList<>();
        ValueFilter filter = criteria;
        if (filter != null && !filter.isEmpty()) {
            boolean atLeastOne = false;
            // filter.name is compared for equality with the id column.
            if (filter.name != null) {
                atLeastOne = true;
                parameters.add(String.valueOf(filter.name));
                selection = StringUtils2.append(selection,"payment_printer_map.\"id\" = ?");
            }
            // minValue and maxValue are compared for equality with idPrinter and paymentType, each
            // passed as text through String.valueOf.
            if (filter.minValue != null) {
                if (atLeastOne) {
                    selection = StringUtils2.append(selection," AND ");
                }
                atLeastOne = true;
                selection = StringUtils2.append(selection,"payment_printer_map.\"idPrinter\" = ?");
                parameters.add(String.valueOf(filter.minValue));
            }
            if (filter.maxValue != null) {
                if (atLeastOne) {
                    selection = StringUtils2.append(selection," AND ");
                }
                atLeastOne = true;
                selection = StringUtils2.append(selection,"payment_printer_map.\"paymentType\" = ?");
                parameters.add(String.valueOf(filter.maxValue));
            }
            if (filter.value != null) {
                if (atLeastOne) {
                    selection = StringUtils2.append(selection," AND ");
                }
                atLeastOne = true;
                selection = StringUtils2.append(selection,"payment_printer_map.\"idCustomPayment\" = ?");
                parameters.add(String.valueOf(filter.value));
            }
            if (filter.minId != null) {
                if (atLeastOne) {
                    selection = StringUtils2.append(selection," AND ");
                }
                atLeastOne = true;
                selection = StringUtils2.append(selection,"payment_printer_map.\"clock\" > ?");
                parameters.add(String.valueOf(filter.minId));
            }
            if (filter.maxId != null) {
                if (atLeastOne) {
                    selection = StringUtils2.append(selection," AND ");
                }
                atLeastOne = true;
                selection = StringUtils2.append(selection,"payment_printer_map.\"clock\" > ?");
                parameters.add(String.valueOf(filter.maxId));
            }
            if (filter.minClock != null) {
                if (atLeastOne) {
                    selection = StringUtils2.append(selection," AND ");
                }
                atLeastOne = true;
                selection = StringUtils2.append(selection,"payment_printer_map.\"clock\" <= ?");
                parameters.add(String.valueOf(filter.minClock));
            }
            if (filter.maxClock != null) {
                if (atLeastOne) {
                    selection = StringUtils2.append(selection," AND ");
                }
                atLeastOne = true;
                selection = StringUtils2.append(selection,"payment_printer_map.\"clock\" = ?");
                parameters.add(String.valueOf(filter.maxClock));
            }
            // This is the last clause, so atLeastOne is not updated. The boolean goes through
            // MixedOutlines.addBooleanArgument instead of String.valueOf, so its text form is
            // decided there.
            if (filter.active != null) {
                if (atLeastOne) {
                    selection = StringUtils2.append(selection," AND ");
                }
                selection = StringUtils2.append(selection,"payment_printer_map.\"live\" = ?");
                MixedOutlines.addBooleanArgument(filter.active, parameters);
            }
        }
        // The WHERE text becomes the NamedList name and the arguments its items; query turns the
        // items into the String[] selectionArgs.
        return new NamedList(selection,parameters);
    }
    /**
     * Joins every key of sortOrder as a qualified, quoted column, separated by ", ". A null or
     * empty map gives "", meaning no ORDER BY. For a map with clock mapped to -1 and id mapped to
     * 1, the result is payment_printer_map."clock" DESC, payment_printer_map."id", in the map's
     * key iteration order.
     */
    public final String orderBy(SortOrder obj) {
        String d = "";
        if (obj!=null && obj.size()>0) {
            boolean first = true;
            for (String t: obj.keySet()) {
                if (!first) {
                    d=StringUtils2.append(d,", ");
                }
                else {
                    first=false;
                }
                d=android.support.v4.media.StringConcatHelpers.concat(d,"payment_printer_map.\"",t,"\"");
                // Only an Integer equal to -1 adds DESC. Any other value, including a Long -1,
                // which fails the instanceof test, keeps SQLite's default ascending order.
                if (obj.get(t) instanceof Integer && obj.get(t).equals(-1)){
                    d=StringUtils2.append(d," DESC");
                }
            }
        }
        return d;
    }
    /**
     * Builds one object from the cursor's current row without moving the cursor. Each column is
     * read only if it was selected and is not NULL; otherwise the field stays null.
     */
    public static DAOPaymentPrinterMapImpl readRow(Cursor cursor,FieldSelection fields){
        // id is read without an isSelected check because projection always includes it.
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        String string = (ColumnFilter.isSelected("idPrinter",fields) && !cursor.isNull(cursor.getColumnIndex("idPrinter"))) ? cursor.getString(cursor.getColumnIndex("idPrinter")) : null;
        // PaymentType.valueOf throws IllegalArgumentException when the stored text is not a
        // constant name; inside query this becomes an AppException.
        PaymentType paymentType = (ColumnFilter.isSelected("paymentType",fields) && !cursor.isNull(cursor.getColumnIndex("paymentType"))) ? PaymentType.valueOf(cursor.getString(cursor.getColumnIndex("paymentType"))) : null;
        String string2 = (ColumnFilter.isSelected("idCustomPayment",fields) && !cursor.isNull(cursor.getColumnIndex("idCustomPayment"))) ? cursor.getString(cursor.getColumnIndex("idCustomPayment")) : null;
        String string3 = (ColumnFilter.isSelected("value",fields) && !cursor.isNull(cursor.getColumnIndex("value"))) ? cursor.getString(cursor.getColumnIndex("value")) : null;
        Long clock = (ColumnFilter.isSelected("clock",fields) && !cursor.isNull(cursor.getColumnIndex("clock"))) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor,"clock"): null;
        // The updater stores lastUpdate as getTime()/1000, meaning whole seconds. It is read back
        // through readScaledLong with a factor of 1000L, and Date expects milliseconds, so 12345
        // ms is stored as 12 and the sub-second part is lost.
        Date lastUpdate = (ColumnFilter.isSelected("lastUpdate",fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) ? new Date(DatabaseHelpers.readScaledLong(cursor,"lastUpdate",1000L)) : null;
        // live is stored as an integer, and any nonzero value reads as true.
        Boolean active = (ColumnFilter.isSelected("live",fields) && !cursor.isNull(cursor.getColumnIndex("live"))) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
        // clock, lastUpdate and active go through the constructor; the remaining fields are
        // assigned directly afterwards.
        DAOPaymentPrinterMapImpl paymentPrinterMap = new DAOPaymentPrinterMapImpl(clock,lastUpdate,active);
        paymentPrinterMap.id =id;
        paymentPrinterMap.idPrinter=string;
        paymentPrinterMap.paymentType=paymentType;
        paymentPrinterMap.idCustomPayment=string2;
        paymentPrinterMap.value=string3;

        return paymentPrinterMap;
    }
    /**
     * Returns a QueryResult holding the cursor's row count and the list of mapped rows.
     */
    public final QueryResult query(FieldSelection fields,SortOrder sortOrder,ValueFilter filter) throws AppException {
        Cursor rawQueryResult = null;
        System.currentTimeMillis();
        try {
                String[] projection=projection(fields);
                NamedList selection = selection(filter);
                if (Log.isLoggable(TAG, android.util.Log.DEBUG)) {
                    Arrays.toString(projection);
                }
                // An exception thrown by database.query itself lies outside the inner try, so it
                // propagates without being wrapped in AppException.
                rawQueryResult = database.query("payment_printer_map", projection ,selection.name,selection.items.toArray(new String[selection.items.size()]),null,null,orderBy(sortOrder));
                Integer count = rawQueryResult.getCount();
                // With limit at 0, the i >= limit test passes for every row. The loop ends at the
                // cursor's end or once count rows are collected.
                Integer limit = 0;
                // On an empty result, moveToFirst leaves the cursor after the last row, so the
                // loop is skipped and the list stays empty with count 0.
                rawQueryResult.moveToFirst();
                List <DAOPaymentPrinterMapImpl> rows= new ArrayList<>(count);
                try {
                    int i=0;
                    while (!rawQueryResult.isAfterLast() && rows.size()<count ) {
                        if (i >=limit) {
                            rows.add(readRow(rawQueryResult,fields));
                        }
                        ++i;
                        rawQueryResult.moveToNext();
                    }
                    rawQueryResult.close();
                    QueryResult queryResults = new QueryResult(count,rows);
                    return queryResults;
                } catch (Throwable e) {
                    throw new AppException(e);
                }
        } finally {
            // Closes the cursor on every exit path, including when reading fails before the inner
            // close is reached.
            if (rawQueryResult!=null){
                rawQueryResult.close();
            }
            if (Log.isLoggable(TAG, android.util.Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

}
