/*
 * Maps rows of the reconciliation_tax_payment table to DAOReconciliationTaxPaymentImpl objects,
 * reading only the columns a FieldSelection asks for. query drives the work: getProjection picks
 * the columns, buildSelection turns a Holder of id and tax-id arrays into a parameterised WHERE
 * clause, buildOrderBy turns a SortOrder into an ORDER BY clause, and fromCursor converts each
 * row. getProjection and fromCursor must test the same field names, because fromCursor looks
 * columns up by the names or aliases that getProjection emits.
 */
package app.db.reconciliation;

import app.dao.AppException;
import app.dao.NamedList;
import app.di.Holder;
import payment.PaymentType;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationTaxPaymentImpl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class TaxPaymentReader {
    public static final String TAG = "SQLITE_RETRIEVE";

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Handle supplied by the caller; this class only runs queries on it and never opens or closes
     * it.
     */
    public final SQLiteDatabase db;

    public TaxPaymentReader(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Reads the cursor's current row without moving it. The id is always read; every other field
     * is set only when it is in fields and its column is not NULL, so a field that is left out and
     * a stored NULL both come back as null.
     */
    public static DAOReconciliationTaxPaymentImpl fromCursor(Cursor read, FieldSelection fields) {
        DAOReconciliationTaxPaymentImpl entity = new DAOReconciliationTaxPaymentImpl(0);
        entity.id = (read.isNull(read.getColumnIndex("id"))) ? null : read.getString(read.getColumnIndex("id"));
        entity.idReconciliationTax = (FieldFilter.contains("idReconciliationTax", fields) && !read.isNull(read.getColumnIndex("idReconciliationTax"))) ? read.getString(read.getColumnIndex("idReconciliationTax")) : null;
        // Enum.valueOf throws IllegalArgumentException when the stored text matches no PaymentType
        // constant; inside query that failure reaches the caller wrapped in AppException.
        entity.paymentType = (FieldFilter.contains("paymentType", fields) && !read.isNull(read.getColumnIndex("paymentType"))) ? PaymentType.valueOf(read.getString(read.getColumnIndex("paymentType"))) : null;
        entity.idCustomPayment = (FieldFilter.contains("idCustomPayment", fields) && !read.isNull(read.getColumnIndex("idCustomPayment"))) ? read.getString(read.getColumnIndex("idCustomPayment")) : null;
        // Amounts are stored as text and parsed back at scale 5 with HALF_UP, so "12.345678"
        // becomes 12.34568 and "3" becomes 3.00000.
        entity.originalReceiptsAmount = (FieldFilter.contains("originalReceiptsAmount", fields) && !read.isNull(read.getColumnIndex("originalReceiptsAmount"))) ? new BigDecimal(read.getString(read.getColumnIndex("originalReceiptsAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
        entity.receiptsAmount = (FieldFilter.contains("receiptsAmount", fields) && !read.isNull(read.getColumnIndex("receiptsAmount"))) ? new BigDecimal(read.getString(read.getColumnIndex("receiptsAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
        entity.originalReceiptsCanceledAmount = (FieldFilter.contains("originalReceiptsCanceledAmount", fields) && !read.isNull(read.getColumnIndex("originalReceiptsCanceledAmount"))) ? new BigDecimal(read.getString(read.getColumnIndex("originalReceiptsCanceledAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
        entity.receiptsCanceledAmount = (FieldFilter.contains("receiptsCanceledAmount", fields) && !read.isNull(read.getColumnIndex("receiptsCanceledAmount"))) ? new BigDecimal(read.getString(read.getColumnIndex("receiptsCanceledAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
        entity.originalBillsAmount = (FieldFilter.contains("originalBillsAmount", fields) && !read.isNull(read.getColumnIndex("originalBillsAmount"))) ? new BigDecimal(read.getString(read.getColumnIndex("originalBillsAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
        entity.originalBillsCanceledAmount = (FieldFilter.contains("originalBillsCanceledAmount", fields) && !read.isNull(read.getColumnIndex("originalBillsCanceledAmount"))) ? new BigDecimal(read.getString(read.getColumnIndex("originalBillsCanceledAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
        entity.originalInvoicesAmount = (FieldFilter.contains("originalInvoicesAmount", fields) && !read.isNull(read.getColumnIndex("originalInvoicesAmount"))) ? new BigDecimal(read.getString(read.getColumnIndex("originalInvoicesAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
        entity.originalInvoicesCanceledAmount = (FieldFilter.contains("originalInvoicesCanceledAmount", fields) && !read.isNull(read.getColumnIndex("originalInvoicesCanceledAmount"))) ? new BigDecimal(read.getString(read.getColumnIndex("originalInvoicesCanceledAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
        return entity;
    }

    /**
     * The id column is always projected, even when fields omits it, because fromCursor reads it
     * unconditionally. Columns are qualified with the table name and double-quoted.
     */
    public final String[] getProjection(FieldSelection fields) {
        LinkedList<String> projection = new LinkedList<>();
        projection.add("reconciliation_tax_payment.\"id\"");
        if (FieldFilter.contains("idReconciliationTax", fields))
            projection.add("reconciliation_tax_payment.\"idReconciliationTax\"");
        if (FieldFilter.contains("paymentType", fields))
            projection.add("reconciliation_tax_payment.\"paymentType\"");
        if (FieldFilter.contains("idCustomPayment", fields))
            projection.add("reconciliation_tax_payment.\"idCustomPayment\"");
        if (FieldFilter.contains("originalReceiptsAmount", fields))
            projection.add("reconciliation_tax_payment.\"originalReceiptsAmount\"");
        if (FieldFilter.contains("receiptsAmount", fields))
            projection.add("reconciliation_tax_payment.\"receiptsAmount\"");
        // Two of the domain names differ from the stored column names: originalCanceledAmount and
        // canceledAmount are aliased here so fromCursor can find them under the entity's field
        // names.
        if (FieldFilter.contains("originalReceiptsCanceledAmount", fields))
            projection.add("reconciliation_tax_payment.\"originalCanceledAmount\" AS \"originalReceiptsCanceledAmount\"");
        if (FieldFilter.contains("receiptsCanceledAmount", fields))
            projection.add("reconciliation_tax_payment.\"canceledAmount\" AS \"receiptsCanceledAmount\"");
        if (FieldFilter.contains("originalBillsAmount", fields))
            projection.add("reconciliation_tax_payment.\"originalBillsAmount\"");
        if (FieldFilter.contains("originalBillsCanceledAmount", fields))
            projection.add("reconciliation_tax_payment.\"originalBillsCanceledAmount\"");
        if (FieldFilter.contains("originalInvoicesAmount", fields))
            projection.add("reconciliation_tax_payment.\"originalInvoicesAmount\"");
        if (FieldFilter.contains("originalInvoicesCanceledAmount", fields))
            projection.add("reconciliation_tax_payment.\"originalInvoicesCanceledAmount\"");
        return projection.toArray(new String[projection.size()]);
    }

    /**
     * Returns "" for a null or empty SortOrder, which db.query treats as no ORDER BY. Each key
     * becomes a quoted, table-qualified column, and the keys appear in SortOrder's own iteration
     * order. For example, {receiptsAmount: -1, id: 1} gives
     * reconciliation_tax_payment."receiptsAmount" DESC, reconciliation_tax_payment."id".
     */
    public final String buildOrderBy(SortOrder order) {
        String orderBy = "";
        if (order != null && order.size() > 0) {
            boolean firstProperty = true;
            for (String item : order.keySet()) {
                if (!firstProperty)
                    orderBy = orderBy + ", ";
                // Double quotes inside the identifier are escaped so the key cannot leave the quoted name
                orderBy = orderBy + "reconciliation_tax_payment.\"" + item.replace("\"", "\"\"") + "\"";
                // Only the Integer -1 selects DESC; any other value, including a Long -1 or a
                // null, leaves the column ascending.
                if (order.get(item) instanceof Integer && order.get(item).equals(Integer.valueOf(-1)))
                    orderBy = orderBy + " DESC";
                firstProperty = false;
            }
        }
        return orderBy;
    }

    /**
     * A null Holder, or one with both arrays null, gives an empty clause with no parameters, which
     * matches every row. A null array adds no condition, while an empty array adds 0=1, which
     * matches nothing. Both entries are cast to String[], so any other type throws
     * ClassCastException.
     */
    public final NamedList buildSelection(Holder qq) {
        LinkedList<Object> params = new LinkedList();
        String query = "";
        if (qq != null) {
            Holder q = qq;
            String[] ids = (String[]) q.first;
            String[] taxIds = (String[]) q.second;
            if (ids != null || taxIds != null) {
                boolean condition = false;
                if (ids != null) {
                    if (ids.length == 0) {
                        query = query + "0=1";
                    } else {
                        query = query + "reconciliation_tax_payment.\"id\" IN (";
                        for (int i = 0; i < ids.length; i++) {
                            if (i > 0)
                                query = query + ",";
                            query = query + "?";
                            // Values are bound, never spliced into the SQL, and are added in the
                            // same order as their placeholders. For ids {"a","b"} and taxIds {"t"}
                            // the clause reads "id" IN (?,?) AND "idReconciliationTax" IN (?),
                            // with arguments a, b, t.
                            params.add(ids[i]);
                        }
                        query = query + ")";
                    }
                    condition = true;
                }
                if (taxIds != null) {
                    // The AND is added only when the id condition was written first, so a filter
                    // on tax ids alone starts without a connector.
                    if (condition)
                        query = query + " AND ";
                    if (taxIds.length == 0) {
                        query = query + "0=1";
                    } else {
                        query = query + "reconciliation_tax_payment.\"idReconciliationTax\" IN (";
                        for (int i = 0; i < taxIds.length; i++) {
                            if (i > 0)
                                query = query + ",";
                            query = query + "?";
                            params.add(taxIds[i]);
                        }
                        query = query + ")";
                    }
                }
            }
        }
        return new NamedList(query, params);
    }

    /**
     * Returns every matching row together with the total row count. Failures while converting rows
     * are wrapped in AppException. Exceptions from building the clauses or from db.query itself
     * reach the caller unwrapped.
     */
    public final QueryResult query(FieldSelection fields, SortOrder order, Holder qq) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        int offset = 0;
        NamedList s = null;
        Integer take = null;
        try {
            String[] projection = getProjection(fields);
            s = buildSelection(qq);
            String selection = s.name;
            // Every parameter comes from a String[] in the Holder, so copying them into a String[]
            // cannot fail on element type.
            String[] selectionArgs = s.items.toArray(new String[s.items.size()]);
            String orderBy = buildOrderBy(order);
            if (Log.isLoggable("SQLITE_RETRIEVE", Log.DEBUG)) {
                Arrays.toString(projection);
            }
            cursor = this.db.query("reconciliation_tax_payment", projection, selection, selectionArgs, null, null, orderBy);
            int count = cursor.getCount();
            cursor.moveToFirst();
            // With offset fixed at 0 and take equal to the cursor's count, the loop below keeps
            // every row; a query with 7 matches returns all 7 items and a count of 7.
            take = Integer.valueOf(count);
            List<DAOReconciliationTaxPaymentImpl> items = new ArrayList<>(take.intValue());
            int i = 0;
            try {
                // isAfterLast ends the loop on an empty cursor, where moveToFirst fails and the
                // cursor is already past its last row.
                while (!cursor.isAfterLast() && items.size() < take.intValue()) {
                    if (i >= offset)
                        items.add(fromCursor(cursor, fields));
                    i++;
                    cursor.moveToNext();
                }
                cursor.close();
                return new QueryResult(Integer.valueOf(count), (List) items);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            // Closes the cursor even when db.query succeeded but reading a row threw.
            if (cursor != null)
                cursor.close();
            if (Log.isLoggable("SQLITE_RETRIEVE", Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
