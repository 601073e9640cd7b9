/*
 * Writes receipt rows to SQLite: insert adds a row built from a DAOReceiptImpl, and update changes
 * chosen columns of the rows matched by a key filter. Both use the public database and tableName
 * fields, which the caller must assign first because no constructor sets them. toContentValues and
 * toUpdateValues turn an entity into column values, and buildWhereClause turns key arrays into IN
 * filters with bound arguments. Failures of the database calls are rethrown as AppException.
 */
package app.receipt.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.ColumnFilter;

import app.dao.AppException;
import app.dao.NamedList;

import com.torvifen.cassanova.dal.receipt.entity.DAOReceipt;
import com.torvifen.cassanova.dal.receipt.entity.impl.DAOReceiptImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import app.db.bill.BillKeys;
import app.selection.FieldSelection;
import network.callback.CallbackHandler;

public final class ReceiptWriter {

    public static final String TAG = "SQLITE_MANAGE";
    private static final SimpleDateFormat DATETIME_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Set this before calling insert or update. If it is null, those calls fail inside their inner
     * try and the error surfaces as AppException.
     */
    public SQLiteDatabase database;
    public String tableName;

    /**
     * Copies only the non-null fields, keyed by double-quoted column names. Columns the receipt
     * leaves null are absent from the INSERT, so they take the column's default.
     */
    public static ContentValues toContentValues(final DAOReceipt receipt) {
        final ContentValues values = new ContentValues();

        if (receipt.getId() != null) values.put("\"id\"", receipt.getId());

        if (receipt.getIdBill() != null) values.put("\"idBill\"", receipt.getIdBill());

        if (receipt.getIdPrinter() != null) values.put("\"idPrinter\"", receipt.getIdPrinter());

        if (receipt.getNumber() != null) values.put("\"number\"", receipt.getNumber());

        if (receipt.getTaxCode() != null) values.put("\"taxCode\"", receipt.getTaxCode());

        if (receipt.getVatNumber() != null) values.put("\"vatNumber\"", receipt.getVatNumber());

        if (receipt.getZNumber() != null) values.put("\"zNumber\"", receipt.getZNumber());

        if (receipt.getLotteryCode() != null) values.put("\"lotteryCode\"", receipt.getLotteryCode());

        return values;
    }

    /**
     * Unlike toContentValues, this writes every selected field even when it is null, as an
     * explicit SQL NULL. Unselected fields are left out and keep their stored values. For example,
     * selecting only taxCode on a receipt whose taxCode is null yields a single "taxCode" entry
     * set to NULL.
     */
    public static ContentValues toUpdateValues(final DAOReceipt receipt, final FieldSelection fields) {
        final ContentValues values = new ContentValues();

        if (ColumnFilter.isSelected("id", fields)) {
            if (receipt.getId() != null) values.put("\"id\"", receipt.getId());
            else values.putNull("\"id\"");
        }

        if (ColumnFilter.isSelected("idBill", fields)) {
            if (receipt.getIdBill() != null) values.put("\"idBill\"", receipt.getIdBill());
            else values.putNull("\"idBill\"");
        }

        if (ColumnFilter.isSelected("idPrinter", fields)) {
            if (receipt.getIdPrinter() != null) values.put("\"idPrinter\"", receipt.getIdPrinter());
            else values.putNull("\"idPrinter\"");
        }

        if (ColumnFilter.isSelected("number", fields)) {
            if (receipt.getNumber() != null) values.put("\"number\"", receipt.getNumber());
            else values.putNull("\"number\"");
        }

        if (ColumnFilter.isSelected("taxCode", fields)) {
            if (receipt.getTaxCode() != null) values.put("\"taxCode\"", receipt.getTaxCode());
            else values.putNull("\"taxCode\"");
        }

        if (ColumnFilter.isSelected("vatNumber", fields)) {
            if (receipt.getVatNumber() != null) values.put("\"vatNumber\"", receipt.getVatNumber());
            else values.putNull("\"vatNumber\"");
        }

        if (ColumnFilter.isSelected("zNumber", fields)) {
            if (receipt.getZNumber() != null) values.put("\"zNumber\"", receipt.getZNumber());
            else values.putNull("\"zNumber\"");
        }

        if (ColumnFilter.isSelected("lotteryCode", fields)) {
            if (receipt.getLotteryCode() != null) values.put("\"lotteryCode\"", receipt.getLotteryCode());
            else values.putNull("\"lotteryCode\"");
        }

        return values;
    }

    // A key list that is present but empty matches no rows ("0=1").
    public static NamedList buildWhereClause(final BillKeys keys) {
        String whereClause = "";
        LinkedList arguments = new LinkedList();

        if (keys != null) {
            final CallbackHandler c = (CallbackHandler) keys;
            final String[] ids = (String[]) c.request;
            final String[] billIds = (String[]) c.continuation;
            if (ids != null || billIds != null) {
                boolean missingWhereClause = true;

                if (ids != null) {
                    if (ids.length == 0) {
                        whereClause += "0=1";
                    }
                    else {
                        whereClause += "\"id\" IN (";
                        for (int idx = 0; idx < ids.length; idx++) {
                            if (idx > 0) {
                                whereClause += ",";
                            }
                            whereClause += "?";
                            arguments.add(ids[idx]);
                        }
                        whereClause += ")";
                    }
                    missingWhereClause = false;
                }

                if (billIds != null) {
                    if (!missingWhereClause) {
                        whereClause += " AND ";
                    }
                    if (billIds.length == 0) {
                        whereClause += "0=1";
                    }
                    else {
                        whereClause += "\"idBill\" IN (";
                        for (int idx = 0; idx < billIds.length; idx++) {
                            if (idx > 0) {
                                whereClause += ",";
                            }
                            whereClause += "?";
                            arguments.add(billIds[idx]);
                        }
                        whereClause += ")";
                    }
                }
            }
        }

        return new NamedList(whereClause, arguments);
    }

    /**
     * Inserts with CONFLICT_FAIL, so a constraint violation such as a duplicate key throws instead
     * of replacing the row. The returned row id is discarded, and the failure is wrapped in
     * AppException.
     */
    public final void insert(final DAOReceiptImpl request) throws AppException {
        // Timing calls whose results are not used.
        System.currentTimeMillis();
        try {
            final ContentValues values = toContentValues(request);
            try {
                database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable t) {
                throw new AppException(t);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Returns the number of rows changed. When keys is null, or both of its arrays are null, the
     * where clause is empty and every row of tableName is updated. If no field is selected the
     * values are empty, SQLiteDatabase rejects the call, and the failure is reported as
     * AppException.
     */
    public final Integer update(final CallbackHandler keys, final DAOReceiptImpl request, final FieldSelection fields) throws AppException {
        System.currentTimeMillis();
        try {
            final ContentValues values = toUpdateValues(request, fields);

            final NamedList ctx = buildWhereClause(keys);
            final String whereClause = ctx.name;
            final LinkedList args = ctx.items;
            final String[] arguments = (String[]) args.toArray(new String[args.size()]);

            try {
                final Integer _affectedRows = database.updateWithOnConflict(tableName, values, whereClause, arguments, SQLiteDatabase.CONFLICT_FAIL);

                return _affectedRows;
            } catch (Throwable t) {
                throw new AppException(t);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
