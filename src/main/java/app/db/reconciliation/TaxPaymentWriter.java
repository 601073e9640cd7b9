/*
 * Writes reconciliation_tax_payment rows from DAOReconciliationTaxPayment objects. insert builds
 * its values with toContentValues, which leaves out null fields. update combines
 * toPartialContentValues, which writes exactly the selected fields and stores NULL for the null
 * ones, with a WHERE clause from buildSelection. Column names and number formats match those that
 * TaxPaymentReader reads back, including the two columns stored under shorter names.
 */
package app.db.reconciliation;

import app.di.Holder;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.FieldFilter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.reconciliation.entity.DAOReconciliationTaxPayment;
import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationTaxPaymentImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class TaxPaymentWriter {
    public static final String TAG = "SQLITE_MANAGE";

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Handle supplied by the caller; this class writes through it but never opens, closes or
     * starts transactions on it.
     */
    public final SQLiteDatabase db;

    public TaxPaymentWriter(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * A null field is left out rather than stored as NULL, so an inserted row takes the column's
     * default for it. Amounts use toPlainString, so a BigDecimal 1E+3 is stored as "1000" and not
     * in exponent form.
     */
    public static ContentValues toContentValues(DAOReconciliationTaxPayment entity) {
        ContentValues read = new ContentValues();
        if (entity.getId() != null)
            read.put("\"id\"", entity.getId());
        if (entity.getIdReconciliationTax() != null)
            read.put("\"idReconciliationTax\"", entity.getIdReconciliationTax());
        if (entity.getPaymentType() != null)
            read.put("\"paymentType\"", entity.getPaymentType().toString());
        if (entity.getIdCustomPayment() != null)
            read.put("\"idCustomPayment\"", entity.getIdCustomPayment());
        if (entity.getOriginalReceiptsAmount() != null)
            read.put("\"originalReceiptsAmount\"", entity.getOriginalReceiptsAmount().toPlainString());
        if (entity.getReceiptsAmount() != null)
            read.put("\"receiptsAmount\"", entity.getReceiptsAmount().toPlainString());
        // The two canceled receipt amounts are written to the originalCanceledAmount and
        // canceledAmount columns, the same columns the reader aliases back to these field names.
        if (entity.getOriginalReceiptsCanceledAmount() != null)
            read.put("\"originalCanceledAmount\"", entity.getOriginalReceiptsCanceledAmount().toPlainString());
        if (entity.getReceiptsCanceledAmount() != null)
            read.put("\"canceledAmount\"", entity.getReceiptsCanceledAmount().toPlainString());
        if (entity.getOriginalBillsAmount() != null)
            read.put("\"originalBillsAmount\"", entity.getOriginalBillsAmount().toPlainString());
        if (entity.getOriginalBillsCanceledAmount() != null)
            read.put("\"originalBillsCanceledAmount\"", entity.getOriginalBillsCanceledAmount().toPlainString());
        if (entity.getOriginalInvoicesAmount() != null)
            read.put("\"originalInvoicesAmount\"", entity.getOriginalInvoicesAmount().toPlainString());
        if (entity.getOriginalInvoicesCanceledAmount() != null)
            read.put("\"originalInvoicesCanceledAmount\"", entity.getOriginalInvoicesCanceledAmount().toPlainString());
        return read;
    }

    /**
     * Only the fields named in fields are touched. Each of them is written even when null, through
     * putNull, so an update can clear a column while leaving unselected columns unchanged.
     */
    public static ContentValues toPartialContentValues(DAOReconciliationTaxPayment entity, FieldSelection fields) {
        ContentValues read = new ContentValues();
        // The else belongs to the inner null check, so a field outside the selection adds no key
        // at all.
        if (FieldFilter.contains("id", fields))
            if (entity.getId() != null)
                read.put("\"id\"", entity.getId());
            else
                read.putNull("\"id\"");
        if (FieldFilter.contains("idReconciliationTax", fields))
            if (entity.getIdReconciliationTax() != null)
                read.put("\"idReconciliationTax\"", entity.getIdReconciliationTax());
            else
                read.putNull("\"idReconciliationTax\"");
        if (FieldFilter.contains("paymentType", fields))
            if (entity.getPaymentType() != null)
                read.put("\"paymentType\"", entity.getPaymentType().toString());
            else
                read.putNull("\"paymentType\"");
        if (FieldFilter.contains("idCustomPayment", fields))
            if (entity.getIdCustomPayment() != null)
                read.put("\"idCustomPayment\"", entity.getIdCustomPayment());
            else
                read.putNull("\"idCustomPayment\"");
        if (FieldFilter.contains("originalReceiptsAmount", fields))
            if (entity.getOriginalReceiptsAmount() != null)
                read.put("\"originalReceiptsAmount\"", entity.getOriginalReceiptsAmount().toPlainString());
            else
                read.putNull("\"originalReceiptsAmount\"");
        if (FieldFilter.contains("receiptsAmount", fields))
            if (entity.getReceiptsAmount() != null)
                read.put("\"receiptsAmount\"", entity.getReceiptsAmount().toPlainString());
            else
                read.putNull("\"receiptsAmount\"");
        if (FieldFilter.contains("originalReceiptsCanceledAmount", fields))
            if (entity.getOriginalReceiptsCanceledAmount() != null)
                read.put("\"originalCanceledAmount\"", entity.getOriginalReceiptsCanceledAmount().toPlainString());
            else
                read.putNull("\"originalCanceledAmount\"");
        if (FieldFilter.contains("receiptsCanceledAmount", fields))
            if (entity.getReceiptsCanceledAmount() != null)
                read.put("\"canceledAmount\"", entity.getReceiptsCanceledAmount().toPlainString());
            else
                read.putNull("\"canceledAmount\"");
        if (FieldFilter.contains("originalBillsAmount", fields))
            if (entity.getOriginalBillsAmount() != null)
                read.put("\"originalBillsAmount\"", entity.getOriginalBillsAmount().toPlainString());
            else
                read.putNull("\"originalBillsAmount\"");
        if (FieldFilter.contains("originalBillsCanceledAmount", fields))
            if (entity.getOriginalBillsCanceledAmount() != null)
                read.put("\"originalBillsCanceledAmount\"", entity.getOriginalBillsCanceledAmount().toPlainString());
            else
                read.putNull("\"originalBillsCanceledAmount\"");
        if (FieldFilter.contains("originalInvoicesAmount", fields))
            if (entity.getOriginalInvoicesAmount() != null)
                read.put("\"originalInvoicesAmount\"", entity.getOriginalInvoicesAmount().toPlainString());
            else
                read.putNull("\"originalInvoicesAmount\"");
        if (FieldFilter.contains("originalInvoicesCanceledAmount", fields))
            if (entity.getOriginalInvoicesCanceledAmount() != null)
                read.put("\"originalInvoicesCanceledAmount\"", entity.getOriginalInvoicesCanceledAmount().toPlainString());
            else
                read.putNull("\"originalInvoicesCanceledAmount\"");
        return read;
    }

    /**
     * Builds the same conditions as the reader's buildSelection, with the same rules for null and
     * empty arrays, but with unqualified column names because update names the table itself. A
     * null Holder gives an empty clause.
     */
    public static NamedList buildSelection(Holder qq) {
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
                        query = query + "\"id\" IN (";
                        for (int i = 0; i < ids.length; i++) {
                            if (i > 0)
                                query = query + ",";
                            query = query + "?";
                            params.add(ids[i]);
                        }
                        query = query + ")";
                    }
                    condition = true;
                }
                if (taxIds != null) {
                    if (condition)
                        query = query + " AND ";
                    if (taxIds.length == 0) {
                        query = query + "0=1";
                    } else {
                        query = query + "\"idReconciliationTax\" IN (";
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
     * Inserts one row and discards the row id that insertWithOnConflict returns.
     */
    public final void insert(DAOReconciliationTaxPaymentImpl entity) throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues values = toContentValues((DAOReconciliationTaxPayment) entity);
            try {
                // With CONFLICT_FAIL, a constraint violation such as a duplicate key throws
                // instead of replacing the row, and the exception reaches the caller as
                // AppException.
                this.db.insertWithOnConflict("reconciliation_tax_payment", null, values, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable("SQLITE_MANAGE", Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Returns the number of rows changed. Exceptions from building the values or the clause
     * propagate unwrapped; only the database call is wrapped in AppException.
     */
    public final Integer update(Holder filter, DAOReconciliationTaxPaymentImpl entity, FieldSelection fields) throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues values = toPartialContentValues((DAOReconciliationTaxPayment) entity, fields);
            NamedList s = buildSelection(filter);
            String selection = s.name;
            String[] selectionArgs = s.items.toArray(new String[s.items.size()]);
            try {
                // An empty selection, from a null filter or one with both arrays null, applies the
                // update to every row in the table.
                return Integer.valueOf(this.db.updateWithOnConflict("reconciliation_tax_payment", values, selection, selectionArgs, SQLiteDatabase.CONFLICT_FAIL));
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable("SQLITE_MANAGE", Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
