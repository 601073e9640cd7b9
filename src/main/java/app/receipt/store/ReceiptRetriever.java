/*
 * Reads rows of the receipt table from an SQLite database into DAOReceiptImpl objects.
 * queryReceipts drives the flow: buildProjection picks the columns from the field selection,
 * buildWhereClause turns the key arrays into IN filters with bound arguments, buildOrderBy turns
 * the sort map into an ORDER BY string, and readReceipt maps each cursor row back to an object.
 * readReceipt tests the same field selection as buildProjection, so the two must list the same
 * optional columns or a selected field would be looked up in a column the query never fetched.
 */
package app.receipt.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.ColumnFilter;

import app.dao.AppException;
import app.dao.NamedList;

import com.torvifen.cassanova.dal.receipt.entity.impl.DAOReceiptImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

import app.db.bill.BillKeys;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import network.callback.CallbackHandler;

public final class ReceiptRetriever {

    public static final String TAG = "SQLITE_RETRIEVE";
    private static final SimpleDateFormat DATETIME_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * The database the queries run against; this class never opens or closes it.
     */
    public final SQLiteDatabase db;

    public ReceiptRetriever(final SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Maps the cursor's current row to a receipt. The id is read without a selection test because
     * buildProjection always fetches it. Every other field is read only when it is selected and
     * not SQL NULL, and stays null otherwise. The selection test comes first, so short-circuiting
     * means a column the query did not fetch is never looked up.
     */
    public static DAOReceiptImpl readReceipt(final Cursor cursor, final FieldSelection fields) {
        final String id = cursor.isNull(cursor.getColumnIndex("id"))
                    ? null
                    : cursor.getString(cursor.getColumnIndex("id"));
        final String idBill = ColumnFilter.isSelected("idBill", fields) && !cursor.isNull(cursor.getColumnIndex("idBill"))
                    ? cursor.getString(cursor.getColumnIndex("idBill"))
                    : null;
        final String idPrinter = ColumnFilter.isSelected("idPrinter", fields) && !cursor.isNull(cursor.getColumnIndex("idPrinter"))
                    ? cursor.getString(cursor.getColumnIndex("idPrinter"))
                    : null;
        final Long number = ColumnFilter.isSelected("number", fields) && !cursor.isNull(cursor.getColumnIndex("number"))
                    ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "number")
                    : null;
        final String taxCode = ColumnFilter.isSelected("taxCode", fields) && !cursor.isNull(cursor.getColumnIndex("taxCode"))
                    ? cursor.getString(cursor.getColumnIndex("taxCode"))
                    : null;
        final String vatNumber = ColumnFilter.isSelected("vatNumber", fields) && !cursor.isNull(cursor.getColumnIndex("vatNumber"))
                    ? cursor.getString(cursor.getColumnIndex("vatNumber"))
                    : null;
        final Long zNumber = ColumnFilter.isSelected("zNumber", fields) && !cursor.isNull(cursor.getColumnIndex("zNumber"))
                    ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "zNumber")
                    : null;
        final String lotteryCode = ColumnFilter.isSelected("lotteryCode", fields) && !cursor.isNull(cursor.getColumnIndex("lotteryCode"))
                    ? cursor.getString(cursor.getColumnIndex("lotteryCode"))
                    : null;
        final DAOReceiptImpl receipt = new DAOReceiptImpl(0);
        receipt.id = id;
        receipt.idBill = idBill;
        receipt.idPrinter = idPrinter;
        receipt.number = number;
        receipt.taxCode = taxCode;
        receipt.vatNumber = vatNumber;
        receipt.zNumber = zNumber;
        receipt.lotteryCode = lotteryCode;
        return receipt;
    }

    /**
     * Always starts with the id column, then appends each selected optional column in a fixed
     * order, each qualified with the table name and double-quoted. If no optional field is
     * selected, the array holds only the id column.
     */
    public final String[] buildProjection(final FieldSelection fields) {
        final LinkedList proj = androidx.compose.animation.ColumnListHelpers.listOfColumn(
            "receipt.\"id\""
        );

        if (ColumnFilter.isSelected("idBill", fields)) {
            proj.add("receipt.\"idBill\"");
        }

        if (ColumnFilter.isSelected("idPrinter", fields)) {
            proj.add("receipt.\"idPrinter\"");
        }

        if (ColumnFilter.isSelected("number", fields)) {
            proj.add("receipt.\"number\"");
        }

        if (ColumnFilter.isSelected("taxCode", fields)) {
            proj.add("receipt.\"taxCode\"");
        }

        if (ColumnFilter.isSelected("vatNumber", fields)) {
            proj.add("receipt.\"vatNumber\"");
        }

        if (ColumnFilter.isSelected("zNumber", fields)) {
            proj.add("receipt.\"zNumber\"");
        }

        if (ColumnFilter.isSelected("lotteryCode", fields)) {
            proj.add("receipt.\"lotteryCode\"");
        }

        return (String[]) proj.toArray(new String[proj.size()]);
    }

    /**
     * Joins the sort keys in whatever order the SortOrder key set yields them. Only an Integer
     * value of -1 adds DESC; any other value sorts ascending. For example, {number: -1, taxCode:
     * 1} gives receipt."number" DESC, receipt."taxCode". A null or empty order returns an empty
     * string, so the query is left unsorted.
     */
    public final String buildOrderBy(final SortOrder sortOrder) {
        String orderBy = "";

        if (sortOrder != null && sortOrder.size() > 0) {
            boolean first = true;
            for (final String fieldName : sortOrder.keySet()) {
                if (!first) {
                    orderBy += ", ";
                }
                orderBy += "receipt.\"" + fieldName + "\"";
                if (sortOrder.get(fieldName) instanceof Integer && sortOrder.get(fieldName).equals(-1)) {
                    orderBy += " DESC";
                }
                first = false;
            }
        }

        return orderBy;
    }

    // A key list that is present but empty matches no rows ("0=1").
    public final NamedList buildWhereClause(final BillKeys keys) {
        String whereClause = "";
        LinkedList arguments = new LinkedList();

        // The keys are read through CallbackHandler: its request field holds receipt ids and its
        // continuation field holds bill ids. Each non-null array adds one IN clause with one ? per
        // element, and the two clauses are joined with AND. For ids {"a","b"} and bill ids {"c"},
        // the result is receipt."id" IN (?,?) AND receipt."idBill" IN (?) with arguments a, b, c.
        // Null keys, or both arrays null, give an empty clause and no arguments.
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
                        whereClause += "receipt.\"id\" IN (";
                        for (int idx = 0; idx < ids.length; idx++) {
                            if (idx > 0) {
                                whereClause += ",";
                            }
                            whereClause += "?";
                            arguments.add(ids[idx]);
                        }
                        whereClause += ")";
                    }
                    // This is set even when the id array was empty, so the bill clause is still
                    // prefixed with AND after 0=1.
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
                        whereClause += "receipt.\"idBill\" IN (";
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
     * Runs one query and returns every matching row together with the total count; keys is passed
     * to buildWhereClause as the source of the id and bill-id arrays.
     */
    public final QueryResult queryReceipts(final FieldSelection fields, final SortOrder sorting,
            final CallbackHandler keys) throws AppException {
        // Timing and debug calls whose results are not used.
        System.currentTimeMillis();
        Cursor cursor = null;
        try {
            final String[] projection = buildProjection(fields);

            final NamedList ctx = buildWhereClause(keys);
            final String whereClause = ctx.name;
            final LinkedList args = ctx.items;
            // The arguments follow the order of the ? placeholders because buildWhereClause
            // appends both in the same pass.
            final String[] arguments = (String[]) args.toArray(new String[args.size()]);

            final String orderBy = buildOrderBy(sorting);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(projection);
            }

            // SQLiteDatabase.query leaves out a WHERE or ORDER BY clause whose string is empty, so
            // with no keys every receipt row is returned.
            cursor = this.db.query("receipt", projection, whereClause, arguments, null, null, orderBy);
            final Integer _totalRecords = cursor.getCount();
            cursor.moveToFirst();

            // With offset 0 and the limit equal to the row count, every row is returned. The loop
            // still skips rows before _offset and stops once _limit rows are collected.
            final Integer _offset = 0;
            final Integer _limit = _totalRecords;
            int idx = 0;

            final java.util.List<DAOReceiptImpl> result = new ArrayList<>(_limit);
            try {
                while (!cursor.isAfterLast() && result.size() < _limit) {
                    if (idx >= _offset) {
                        result.add(readReceipt(cursor, fields));
                    }
                    idx += 1;
                    cursor.moveToNext();
                }
                // The cursor is closed here on success, and the finally block closes it on every
                // path, including an exception from the query call itself.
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
