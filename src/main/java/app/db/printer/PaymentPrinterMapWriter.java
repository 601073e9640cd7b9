/*
 * Writes rows of the payment_printer_map SQLite table from DAOPaymentPrinterMap objects. insert
 * converts the whole object with toContentValues and inserts it, failing on constraint conflicts.
 * update converts only the selected fields with toPartialContentValues, builds a WHERE clause and
 * positional arguments from a ValueFilter with buildWhere, and returns how many rows changed.
 * Column names are double-quoted, and lastUpdate is written as whole seconds. Exceptions thrown by
 * the database calls are wrapped in AppException.
 */
package app.db.printer;

import app.filter2.ValueFilter;
import app.selection.FieldFilter;
import app.util.StringUtils2;
import app.dao.AppException;
import app.dao.NamedList;
import printer.keys.PaymentKeys;
import app.selection.FieldSelection;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.printer.entity.DAOPaymentPrinterMap;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class PaymentPrinterMapWriter {

    /**
     * Used only as the tag for the Log.isLoggable checks around insert and update.
     */
    public static final String TAG = "SQLITE_MANAGE";
    public final SQLiteDatabase database;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public PaymentPrinterMapWriter(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Puts only the non-null fields, so a null field is left out of the insert entirely and the
     * column receives its default value rather than an explicit value. paymentType is stored
     * through its toString. Integer division drops the milliseconds of lastUpdate: 1700000000123
     * ms is stored as 1700000000.
     */
    public static ContentValues toContentValues(DAOPaymentPrinterMap source) {
        ContentValues target = new ContentValues();
        if (source.getId() != null) target.put("\"id\"", source.getId());
        if (source.getIdPrinter() != null) target.put("\"idPrinter\"", source.getIdPrinter());
        if (source.getPaymentType() != null) target.put("\"paymentType\"", source.getPaymentType().toString());
        if (source.getIdCustomPayment() != null) target.put("\"idCustomPayment\"", source.getIdCustomPayment());
        if (source.getValue() != null) target.put("\"value\"", source.getValue());
        if (source.getClock() != null) target.put("\"clock\"", source.getClock());
        // lastUpdate is stored in seconds
        if (source.getLastUpdate() != null) target.put("\"lastUpdate\"", source.getLastUpdate().getTime() / 1000L);
        if (source.getLive() != null) target.put("\"live\"", source.getLive());
        return target;
    }

    /**
     * Covers only the selected fields, and columns outside the selection are not touched by an
     * update. A selected field whose value is null gets an explicit putNull, so the update clears
     * that column, unlike toContentValues, which would skip it.
     */
    public static ContentValues toPartialContentValues(DAOPaymentPrinterMap source, FieldSelection fields) {
        ContentValues target = new ContentValues();
        if (FieldFilter.isSelected("id", fields)) {
            if (source.getId() != null) target.put("\"id\"", source.getId());
            else target.putNull("\"id\"");
        }
        if (FieldFilter.isSelected("idPrinter", fields)) {
            if (source.getIdPrinter() != null) target.put("\"idPrinter\"", source.getIdPrinter());
            else target.putNull("\"idPrinter\"");
        }
        if (FieldFilter.isSelected("paymentType", fields)) {
            if (source.getPaymentType() != null) target.put("\"paymentType\"", source.getPaymentType().toString());
            else target.putNull("\"paymentType\"");
        }
        if (FieldFilter.isSelected("idCustomPayment", fields)) {
            if (source.getIdCustomPayment() != null) target.put("\"idCustomPayment\"", source.getIdCustomPayment());
            else target.putNull("\"idCustomPayment\"");
        }
        if (FieldFilter.isSelected("value", fields)) {
            if (source.getValue() != null) target.put("\"value\"", source.getValue());
            else target.putNull("\"value\"");
        }
        if (FieldFilter.isSelected("clock", fields)) {
            if (source.getClock() != null) target.put("\"clock\"", source.getClock());
            else target.putNull("\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fields)) {
            if (source.getLastUpdate() != null) target.put("\"lastUpdate\"", source.getLastUpdate().getTime() / 1000L);
            else target.putNull("\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fields)) {
            if (source.getLive() != null) target.put("\"live\"", source.getLive());
            else target.putNull("\"live\"");
        }
        return target;
    }

    /**
     * Uses unqualified column names, since it only serves single-table writes. A null keys or an
     * empty filter gives an empty clause, and a non-ValueFilter key throws ClassCastException.
     * Placeholders and arguments follow the same order: name "a" with active set gives "id" = ?
     * AND "live" = ?, with "a" first.
     */
    public static NamedList buildWhere(PaymentKeys keys) {
        String where = "";
        LinkedList<String> args = new LinkedList<>();
        boolean previous = false;
        if (keys != null) {
            ValueFilter filter = (ValueFilter) keys;
            if (!filter.isEmpty()) {
                if (filter.name != null) {
                    where = "\"id\" = ?";
                    args.add(String.valueOf(filter.name));
                    previous = true;
                }
                if (filter.minValue != null) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "\"idPrinter\" = ?");
                    args.add(String.valueOf(filter.minValue));
                    previous = true;
                }
                if (filter.maxValue != null) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "\"paymentType\" = ?");
                    args.add(String.valueOf(filter.maxValue));
                    previous = true;
                }
                if (filter.value != null) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "\"idCustomPayment\" = ?");
                    args.add(String.valueOf(filter.value));
                    previous = true;
                }
                if (filter.minId != null) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "\"clock\" > ?");
                    args.add(String.valueOf(filter.minId));
                    previous = true;
                }
                if (filter.maxId != null) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "\"clock\" > ?");
                    args.add(String.valueOf(filter.maxId));
                    previous = true;
                }
                if (filter.minClock != null) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "\"clock\" <= ?");
                    args.add(String.valueOf(filter.minClock));
                    previous = true;
                }
                if (filter.maxClock != null) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "\"clock\" = ?");
                    args.add(String.valueOf(filter.maxClock));
                    previous = true;
                }
                // active is the last condition, so previous is not updated, and
                // MixedOutlines.addBooleanArgument sets the form of the bound value.
                if (filter.active != null) {
                    if (previous) where = StringUtils2.concat(where, " AND ");
                    where = StringUtils2.concat(where, "\"live\" = ?");
                    MixedOutlines.addBooleanArgument(filter.active, args);
                }
            }
        }
        return new NamedList(where, args);
    }

    /**
     * CONFLICT_FAIL makes insertWithOnConflict throw when a unique or primary key constraint is
     * broken, and that exception is wrapped in AppException. The new row id it returns is
     * discarded.
     */
    public final void insert(DAOPaymentPrinterMap item) throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues args = toContentValues(item);
            try {
                database.insertWithOnConflict("payment_printer_map", null, args, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable t) {
                throw new AppException(t);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) System.currentTimeMillis();
        }
    }

    /**
     * Returns the number of rows changed. An empty clause from a null or empty filter adds no
     * WHERE, so every row in the table is updated. An empty partial selection leaves no values to
     * write, and SQLiteDatabase rejects that with IllegalArgumentException, which is wrapped in
     * AppException here.
     */
    public final Integer update(ValueFilter filter, DAOPaymentPrinterMap data, FieldSelection partialFields) throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues partEntity = toPartialContentValues(data, partialFields);
            NamedList formattedWhere = buildWhere(filter);
            String where = formattedWhere.name;
            String[] whereArgs = formattedWhere.items.toArray(new String[formattedWhere.items.size()]);
            try {
                int rows = database.updateWithOnConflict("payment_printer_map", partEntity, where, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
                return rows;
            } catch (Throwable t) {
                throw new AppException(t);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) System.currentTimeMillis();
        }
    }
}
