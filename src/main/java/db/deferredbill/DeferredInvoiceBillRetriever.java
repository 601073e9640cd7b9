/*
 * Reads rows of the deferred_invoice_bill table into DAODeferredInvoiceBillImpl objects.
 * queryInvoiceBills builds the column list from the field selection, then calls buildWhereClause
 * to turn up to three key arrays into IN filters with bound arguments and buildOrderBy for the
 * sort. It then runs the query and maps each row with readInvoiceBill. readInvoiceBill tests the
 * same field selection as the column list, so a field added to one must be added to the other.
 */
package db.deferredbill;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.ColumnFilter;

import app.db.columns.BillInvoiceKeys;
import app.dao.AppException;
import app.dao.NamedList;

import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.impl.DAODeferredInvoiceBillImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import db.criteria.BillCriteria;

public final class DeferredInvoiceBillRetriever {

    public static final String TAG = "SQLITE_RETRIEVE";
    private static final SimpleDateFormat DATETIME_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public final SQLiteDatabase db;

    public DeferredInvoiceBillRetriever(final SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * The id column is always fetched, so it is read without a selection test. idBill and
     * idInvoice are read only when selected and not SQL NULL, and otherwise stay null.
     */
    public static DAODeferredInvoiceBillImpl readInvoiceBill(final Cursor cursor, final FieldSelection fields) {
        final String id = cursor.isNull(cursor.getColumnIndex("id"))
                    ? null
                    : cursor.getString(cursor.getColumnIndex("id"));
        final String idBill = ColumnFilter.isSelected("idBill", fields) && !cursor.isNull(cursor.getColumnIndex("idBill"))
                    ? cursor.getString(cursor.getColumnIndex("idBill"))
                    : null;
        final String idInvoice = ColumnFilter.isSelected("idInvoice", fields) && !cursor.isNull(cursor.getColumnIndex("idInvoice"))
                    ? cursor.getString(cursor.getColumnIndex("idInvoice"))
                    : null;
        final DAODeferredInvoiceBillImpl invoiceBill = new DAODeferredInvoiceBillImpl(0);
        invoiceBill.id = id;
        invoiceBill.idBill = idBill;
        invoiceBill.idInvoice = idInvoice;
        return invoiceBill;
    }

    /**
     * Qualifies each sort key with the table name, in key-set order; only an Integer value of -1
     * appends DESC. For {idBill: -1} the result is deferred_invoice_bill."idBill" DESC. A null or
     * empty order gives an empty string.
     */
    public final String buildOrderBy(final SortOrder sortOrder) {
        String orderBy = "";

        if (sortOrder != null && sortOrder.size() > 0) {
            boolean first = true;
            for (final String fieldName : sortOrder.keySet()) {
                if (!first) {
                    orderBy += ", ";
                }
                orderBy += "deferred_invoice_bill.\"" + fieldName + "\"";
                if (sortOrder.get(fieldName) instanceof Integer && sortOrder.get(fieldName).equals(-1)) {
                    orderBy += " DESC";
                }
                first = false;
            }
        }

        return orderBy;
    }

    // A key list that is present but empty matches no rows ("0=1").
    public final NamedList buildWhereClause(final BillInvoiceKeys keys) {
        String whereClause = "";
        LinkedList arguments = new LinkedList();

        // The keys object is used as a BillCriteria with three optional arrays: ids, idBills and
        // idInvoices. Each non-null array adds an IN clause, and the clauses are joined with AND
        // in that order. For null ids, idBills {"b1","b2"} and idInvoices {"i1"}, the clause is
        // deferred_invoice_bill."idBill" IN (?,?) AND deferred_invoice_bill."idInvoice" IN (?)
        // with arguments b1, b2, i1.
        if (keys != null) {
            final BillCriteria c = (BillCriteria) keys;
            if (c.ids != null || c.idBills != null || c.idInvoices != null) {
                boolean missingWhereClause = true;

                if (c.ids != null) {
                    if (c.ids.length == 0) {
                        whereClause += "0=1";
                    }
                    else {
                        whereClause += "deferred_invoice_bill.\"id\" IN (";
                        for (int idx = 0; idx < c.ids.length; idx++) {
                            if (idx > 0) {
                                whereClause += ",";
                            }
                            whereClause += "?";
                            arguments.add(c.ids[idx]);
                        }
                        whereClause += ")";
                    }
                    // This is cleared even after 0=1, so the next clause still gets its AND
                    // separator.
                    missingWhereClause = false;
                }

                if (c.idBills != null) {
                    if (!missingWhereClause) {
                        whereClause += " AND ";
                    }
                    if (c.idBills.length == 0) {
                        whereClause += "0=1";
                    }
                    else {
                        whereClause += "deferred_invoice_bill.\"idBill\" IN (";
                        for (int idx = 0; idx < c.idBills.length; idx++) {
                            if (idx > 0) {
                                whereClause += ",";
                            }
                            whereClause += "?";
                            arguments.add(c.idBills[idx]);
                        }
                        whereClause += ")";
                    }
                    missingWhereClause = false;
                }

                if (c.idInvoices != null) {
                    if (!missingWhereClause) {
                        whereClause += " AND ";
                    }
                    if (c.idInvoices.length == 0) {
                        whereClause += "0=1";
                    }
                    else {
                        whereClause += "deferred_invoice_bill.\"idInvoice\" IN (";
                        for (int idx = 0; idx < c.idInvoices.length; idx++) {
                            if (idx > 0) {
                                whereClause += ",";
                            }
                            whereClause += "?";
                            arguments.add(c.idInvoices[idx]);
                        }
                        whereClause += ")";
                    }
                }
            }
        }

        return new NamedList(whereClause, arguments);
    }

    /**
     * Returns all matching rows with their count. With null keys the where clause is empty and the
     * whole table is read.
     */
    public final QueryResult queryInvoiceBills(final FieldSelection fields, final SortOrder sorting,
            final BillCriteria keys) throws AppException {
        // Timing and debug calls whose results are not used.
        System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // The id column always comes first; the two optional columns follow only when
            // selected, matching what readInvoiceBill reads.
            final LinkedList proj = androidx.compose.animation.ColumnListHelpers.listOfColumn(
                "deferred_invoice_bill.\"id\""
            );

            if (ColumnFilter.isSelected("idBill", fields)) {
                proj.add("deferred_invoice_bill.\"idBill\"");
            }

            if (ColumnFilter.isSelected("idInvoice", fields)) {
                proj.add("deferred_invoice_bill.\"idInvoice\"");
            }

            final String[] projection = (String[]) proj.toArray(new String[proj.size()]);

            final NamedList ctx = buildWhereClause(keys);
            final String whereClause = ctx.name;
            final LinkedList args = ctx.items;
            final String[] arguments = (String[]) args.toArray(new String[args.size()]);

            final String orderBy = buildOrderBy(sorting);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(projection);
            }

            // SQLiteDatabase.query leaves out a WHERE or ORDER BY clause whose string is empty.
            cursor = this.db.query("deferred_invoice_bill", projection, whereClause, arguments, null, null, orderBy);
            final Integer _totalRecords = cursor.getCount();
            cursor.moveToFirst();

            // With offset 0 and the limit equal to the row count, the loop collects every row.
            final Integer _offset = 0;
            final Integer _limit = _totalRecords;
            int idx = 0;

            final java.util.List<DAODeferredInvoiceBillImpl> result = new ArrayList<>(_limit);
            try {
                while (!cursor.isAfterLast() && result.size() < _limit) {
                    if (idx >= _offset) {
                        result.add(readInvoiceBill(cursor, fields));
                    }
                    idx += 1;
                    cursor.moveToNext();
                }
                // The finally block closes the cursor again, which covers the paths where the
                // query or the read loop throws.
                cursor.close();
                return new QueryResult(_totalRecords, result);
            }
            catch (Throwable t) {
                throw new AppException(t);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
