/*
 * Maps rows of the SQLite table reconciliation_tax to DAOReconciliationTaxImpl objects, reading
 * only the fields a FieldSelection asks for. The query method drives the whole path: it gets the
 * projection from selectColumns, the parameterised filter from buildWhere and the ordering from
 * buildOrderBy, and passes them to SQLiteDatabase.query. It then walks the cursor and turns each
 * row into an entity with fromCursor. selectColumns and fromCursor must agree column by column,
 * including the two aliased canceled-amount columns, because fromCursor looks up each value by its
 * result-column name. Any failure while the rows are read is rethrown as AppException.
 */
package app.db.reconciliation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationTaxImpl;

import app.dao.AppException;
import app.dao.NamedList;

import app.filter4.DeviceSelection;

import app.result.QueryResult;

import app.selection.FieldSelection;
import app.selection.SortOrder;

import app.criteria.Criteria2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Stateless apart from the database handle it is given; every method builds its SQL pieces fresh
 * for each call, so one instance can serve many queries in turn.
 */
public final class ReconciliationTaxDao {

    /**
     * Log tag whose DEBUG and INFO levels are tested with Log.isLoggable in query.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    /**
     * Handle that every query runs against; this class never opens or closes it, so the caller
     * decides when it lives and dies.
     */
    public final SQLiteDatabase database;

    /**
     * Keeps the given database for later queries and does no I/O of its own.
     */
    public ReconciliationTaxDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds one entity from the cursor's current row, so the caller must already have the cursor
     * on a valid row. Each field stays null unless it is both selected in fs and non-NULL in the
     * row. Amount columns are read as text and parsed into BigDecimal with five decimal places. A
     * value that does not parse as a number throws NumberFormatException; when called from query,
     * that exception is wrapped into AppException.
     */
    public static DAOReconciliationTaxImpl fromCursor(Cursor c, FieldSelection fs) {
        // id
        String id = null;
        // The id is read with no selection check because selectColumns always puts id into the
        // projection.
        if (!c.isNull(c.getColumnIndex("id"))) {
            id = c.getString(c.getColumnIndex("id"));
        }
        // idReconciliation
        String idReconciliation = null;
        // The selection check comes before the column lookup so that only columns present in the
        // projection are looked up. Columns left out by selectColumns are not in the cursor, and
        // getColumnIndex returns -1 for them.
        if (FieldFilter.isSelected("idReconciliation", fs)) {
            if (!c.isNull(c.getColumnIndex("idReconciliation"))) {
                idReconciliation = c.getString(c.getColumnIndex("idReconciliation"));
            }
        }
        // idTax
        String idTax = null;
        if (FieldFilter.isSelected("idTax", fs)) {
            if (!c.isNull(c.getColumnIndex("idTax"))) {
                idTax = c.getString(c.getColumnIndex("idTax"));
            }
        }
        // originalReceiptsAmount
        BigDecimal originalReceiptsAmount = null;
        if (FieldFilter.isSelected("originalReceiptsAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalReceiptsAmount"))) {
                // Reading the value as a string and building the BigDecimal from that text keeps
                // the decimal digits SQLite returns and avoids a conversion through double.
                String bdText = c.getString(c.getColumnIndex("originalReceiptsAmount"));
                // setScale(5, HALF_UP) fixes every amount to five decimals. For example,
                // "12.345678" becomes 12.34568 because the sixth digit, 8, rounds the fifth up.
                // "7" becomes 7.00000, and "0.000005" becomes 0.00001 because a trailing 5 rounds
                // away from zero.
                originalReceiptsAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // originalNotCashedAmount
        BigDecimal originalNotCashedAmount = null;
        if (FieldFilter.isSelected("originalNotCashedAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalNotCashedAmount"))) {
                String bdText = c.getString(c.getColumnIndex("originalNotCashedAmount"));
                originalNotCashedAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // originalInvoicesAmount
        BigDecimal originalInvoicesAmount = null;
        if (FieldFilter.isSelected("originalInvoicesAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalInvoicesAmount"))) {
                String bdText = c.getString(c.getColumnIndex("originalInvoicesAmount"));
                originalInvoicesAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // originalReceiptsCanceledAmount
        BigDecimal originalReceiptsCanceledAmount = null;
        // This name exists in the cursor only because selectColumns aliases the stored column
        // originalCanceledAmount to it. If the alias is dropped there, this lookup fails.
        if (FieldFilter.isSelected("originalReceiptsCanceledAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalReceiptsCanceledAmount"))) {
                String bdText = c.getString(c.getColumnIndex("originalReceiptsCanceledAmount"));
                originalReceiptsCanceledAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // originalCreditNotesAmount
        BigDecimal originalCreditNotesAmount = null;
        if (FieldFilter.isSelected("originalCreditNotesAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalCreditNotesAmount"))) {
                String bdText = c.getString(c.getColumnIndex("originalCreditNotesAmount"));
                originalCreditNotesAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // originalPendingGoodsAmount
        BigDecimal originalPendingGoodsAmount = null;
        if (FieldFilter.isSelected("originalPendingGoodsAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalPendingGoodsAmount"))) {
                String bdText = c.getString(c.getColumnIndex("originalPendingGoodsAmount"));
                originalPendingGoodsAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // originalNotCashedServicesAmount
        BigDecimal originalNotCashedServicesAmount = null;
        if (FieldFilter.isSelected("originalNotCashedServicesAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalNotCashedServicesAmount"))) {
                String bdText = c.getString(c.getColumnIndex("originalNotCashedServicesAmount"));
                originalNotCashedServicesAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // originalDeferredReceiptsAmount
        BigDecimal originalDeferredReceiptsAmount = null;
        if (FieldFilter.isSelected("originalDeferredReceiptsAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalDeferredReceiptsAmount"))) {
                String bdText = c.getString(c.getColumnIndex("originalDeferredReceiptsAmount"));
                originalDeferredReceiptsAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // originalNotCashedGiftsAmount
        BigDecimal originalNotCashedGiftsAmount = null;
        if (FieldFilter.isSelected("originalNotCashedGiftsAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalNotCashedGiftsAmount"))) {
                String bdText = c.getString(c.getColumnIndex("originalNotCashedGiftsAmount"));
                originalNotCashedGiftsAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // originalCashAmount
        BigDecimal originalCashAmount = null;
        if (FieldFilter.isSelected("originalCashAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalCashAmount"))) {
                String bdText = c.getString(c.getColumnIndex("originalCashAmount"));
                originalCashAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // originalElectronicAmount
        BigDecimal originalElectronicAmount = null;
        if (FieldFilter.isSelected("originalElectronicAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalElectronicAmount"))) {
                String bdText = c.getString(c.getColumnIndex("originalElectronicAmount"));
                originalElectronicAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // originalDiscountOnPaymentAmount
        BigDecimal originalDiscountOnPaymentAmount = null;
        if (FieldFilter.isSelected("originalDiscountOnPaymentAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalDiscountOnPaymentAmount"))) {
                String bdText = c.getString(c.getColumnIndex("originalDiscountOnPaymentAmount"));
                originalDiscountOnPaymentAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // originalTicketsAmount
        BigDecimal originalTicketsAmount = null;
        if (FieldFilter.isSelected("originalTicketsAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalTicketsAmount"))) {
                String bdText = c.getString(c.getColumnIndex("originalTicketsAmount"));
                originalTicketsAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // receiptsAmount
        BigDecimal receiptsAmount = null;
        if (FieldFilter.isSelected("receiptsAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("receiptsAmount"))) {
                String bdText = c.getString(c.getColumnIndex("receiptsAmount"));
                receiptsAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // notCashedAmount
        BigDecimal notCashedAmount = null;
        if (FieldFilter.isSelected("notCashedAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("notCashedAmount"))) {
                String bdText = c.getString(c.getColumnIndex("notCashedAmount"));
                notCashedAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // invoicesAmount
        BigDecimal invoicesAmount = null;
        if (FieldFilter.isSelected("invoicesAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("invoicesAmount"))) {
                String bdText = c.getString(c.getColumnIndex("invoicesAmount"));
                invoicesAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // receiptsCanceledAmount
        BigDecimal receiptsCanceledAmount = null;
        // Like the original canceled amount, this name exists only as the alias that selectColumns
        // gives to the stored column canceledAmount.
        if (FieldFilter.isSelected("receiptsCanceledAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("receiptsCanceledAmount"))) {
                String bdText = c.getString(c.getColumnIndex("receiptsCanceledAmount"));
                receiptsCanceledAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // creditNotesAmount
        BigDecimal creditNotesAmount = null;
        if (FieldFilter.isSelected("creditNotesAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("creditNotesAmount"))) {
                String bdText = c.getString(c.getColumnIndex("creditNotesAmount"));
                creditNotesAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // cashAmount
        BigDecimal cashAmount = null;
        if (FieldFilter.isSelected("cashAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("cashAmount"))) {
                String bdText = c.getString(c.getColumnIndex("cashAmount"));
                cashAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // electronicAmount
        BigDecimal electronicAmount = null;
        if (FieldFilter.isSelected("electronicAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("electronicAmount"))) {
                String bdText = c.getString(c.getColumnIndex("electronicAmount"));
                electronicAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // discountOnPaymentAmount
        BigDecimal discountOnPaymentAmount = null;
        if (FieldFilter.isSelected("discountOnPaymentAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("discountOnPaymentAmount"))) {
                String bdText = c.getString(c.getColumnIndex("discountOnPaymentAmount"));
                discountOnPaymentAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // ticketsAmount
        BigDecimal ticketsAmount = null;
        if (FieldFilter.isSelected("ticketsAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("ticketsAmount"))) {
                String bdText = c.getString(c.getColumnIndex("ticketsAmount"));
                ticketsAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // pendingGoodsAmount
        BigDecimal pendingGoodsAmount = null;
        if (FieldFilter.isSelected("pendingGoodsAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("pendingGoodsAmount"))) {
                String bdText = c.getString(c.getColumnIndex("pendingGoodsAmount"));
                pendingGoodsAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // notCashedServicesAmount
        BigDecimal notCashedServicesAmount = null;
        if (FieldFilter.isSelected("notCashedServicesAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("notCashedServicesAmount"))) {
                String bdText = c.getString(c.getColumnIndex("notCashedServicesAmount"));
                notCashedServicesAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // deferredReceiptsAmount
        BigDecimal deferredReceiptsAmount = null;
        if (FieldFilter.isSelected("deferredReceiptsAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("deferredReceiptsAmount"))) {
                String bdText = c.getString(c.getColumnIndex("deferredReceiptsAmount"));
                deferredReceiptsAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // notCashedGiftsAmount
        BigDecimal notCashedGiftsAmount = null;
        if (FieldFilter.isSelected("notCashedGiftsAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("notCashedGiftsAmount"))) {
                String bdText = c.getString(c.getColumnIndex("notCashedGiftsAmount"));
                notCashedGiftsAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // originalBillsAmount
        BigDecimal originalBillsAmount = null;
        if (FieldFilter.isSelected("originalBillsAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalBillsAmount"))) {
                String bdText = c.getString(c.getColumnIndex("originalBillsAmount"));
                originalBillsAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // originalBillsCanceledAmount
        BigDecimal originalBillsCanceledAmount = null;
        if (FieldFilter.isSelected("originalBillsCanceledAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalBillsCanceledAmount"))) {
                String bdText = c.getString(c.getColumnIndex("originalBillsCanceledAmount"));
                originalBillsCanceledAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }
        // originalInvoicesCanceledAmount
        BigDecimal originalInvoicesCanceledAmount = null;
        if (FieldFilter.isSelected("originalInvoicesCanceledAmount", fs)) {
            if (!c.isNull(c.getColumnIndex("originalInvoicesCanceledAmount"))) {
                String bdText = c.getString(c.getColumnIndex("originalInvoicesCanceledAmount"));
                originalInvoicesCanceledAmount = new BigDecimal(bdText).setScale(5, RoundingMode.HALF_UP);
            }
        }

        // The entity's fields are set directly after construction. Fields that were not selected
        // stay null, so a caller cannot tell an unselected field from a NULL column.
        DAOReconciliationTaxImpl impl = new DAOReconciliationTaxImpl(0);
        impl.id = id;
        impl.idReconciliation = idReconciliation;
        impl.idTax = idTax;
        impl.originalReceiptsAmount = originalReceiptsAmount;
        impl.originalNotCashedAmount = originalNotCashedAmount;
        impl.originalInvoicesAmount = originalInvoicesAmount;
        impl.originalReceiptsCanceledAmount = originalReceiptsCanceledAmount;
        impl.originalCreditNotesAmount = originalCreditNotesAmount;
        impl.originalPendingGoodsAmount = originalPendingGoodsAmount;
        impl.originalNotCashedServicesAmount = originalNotCashedServicesAmount;
        impl.originalDeferredReceiptsAmount = originalDeferredReceiptsAmount;
        impl.originalNotCashedGiftsAmount = originalNotCashedGiftsAmount;
        impl.originalCashAmount = originalCashAmount;
        impl.originalElectronicAmount = originalElectronicAmount;
        impl.originalDiscountOnPaymentAmount = originalDiscountOnPaymentAmount;
        impl.originalTicketsAmount = originalTicketsAmount;
        impl.receiptsAmount = receiptsAmount;
        impl.notCashedAmount = notCashedAmount;
        impl.invoicesAmount = invoicesAmount;
        impl.receiptsCanceledAmount = receiptsCanceledAmount;
        impl.creditNotesAmount = creditNotesAmount;
        impl.cashAmount = cashAmount;
        impl.electronicAmount = electronicAmount;
        impl.discountOnPaymentAmount = discountOnPaymentAmount;
        impl.ticketsAmount = ticketsAmount;
        impl.pendingGoodsAmount = pendingGoodsAmount;
        impl.notCashedServicesAmount = notCashedServicesAmount;
        impl.deferredReceiptsAmount = deferredReceiptsAmount;
        impl.notCashedGiftsAmount = notCashedGiftsAmount;
        impl.originalBillsAmount = originalBillsAmount;
        impl.originalBillsCanceledAmount = originalBillsCanceledAmount;
        impl.originalInvoicesCanceledAmount = originalInvoicesCanceledAmount;
        return impl;
    }

    /**
     * Returns the projection for the table, always starting with id and then adding each selected
     * field in a fixed order. For example, a selection holding only idTax and cashAmount yields
     * three columns: id, idTax and cashAmount. Every column is qualified with the table name and
     * double-quoted so that the mixed-case identifiers are matched exactly.
     */
    public final String[] selectColumns(FieldSelection fs) {
        LinkedList<String> columns = new LinkedList<>();
        // id is added unconditionally, matching fromCursor, which reads id without checking fs.
        columns.add("reconciliation_tax.\"id\"");
        if (FieldFilter.isSelected("idReconciliation", fs)) {
            columns.add("reconciliation_tax.\"idReconciliation\"");
        }
        if (FieldFilter.isSelected("idTax", fs)) {
            columns.add("reconciliation_tax.\"idTax\"");
        }
        if (FieldFilter.isSelected("originalReceiptsAmount", fs)) {
            columns.add("reconciliation_tax.\"originalReceiptsAmount\"");
        }
        if (FieldFilter.isSelected("originalNotCashedAmount", fs)) {
            columns.add("reconciliation_tax.\"originalNotCashedAmount\"");
        }
        if (FieldFilter.isSelected("originalInvoicesAmount", fs)) {
            columns.add("reconciliation_tax.\"originalInvoicesAmount\"");
        }
        if (FieldFilter.isSelected("originalReceiptsCanceledAmount", fs)) {
            // The stored column is named originalCanceledAmount. The AS alias gives it the result
            // name that fromCursor looks up.
            columns.add("reconciliation_tax.\"originalCanceledAmount\" AS \"originalReceiptsCanceledAmount\"");
        }
        if (FieldFilter.isSelected("originalCreditNotesAmount", fs)) {
            columns.add("reconciliation_tax.\"originalCreditNotesAmount\"");
        }
        if (FieldFilter.isSelected("originalPendingGoodsAmount", fs)) {
            columns.add("reconciliation_tax.\"originalPendingGoodsAmount\"");
        }
        if (FieldFilter.isSelected("originalNotCashedServicesAmount", fs)) {
            columns.add("reconciliation_tax.\"originalNotCashedServicesAmount\"");
        }
        if (FieldFilter.isSelected("originalDeferredReceiptsAmount", fs)) {
            columns.add("reconciliation_tax.\"originalDeferredReceiptsAmount\"");
        }
        if (FieldFilter.isSelected("originalNotCashedGiftsAmount", fs)) {
            columns.add("reconciliation_tax.\"originalNotCashedGiftsAmount\"");
        }
        if (FieldFilter.isSelected("originalCashAmount", fs)) {
            columns.add("reconciliation_tax.\"originalCashAmount\"");
        }
        if (FieldFilter.isSelected("originalElectronicAmount", fs)) {
            columns.add("reconciliation_tax.\"originalElectronicAmount\"");
        }
        if (FieldFilter.isSelected("originalDiscountOnPaymentAmount", fs)) {
            columns.add("reconciliation_tax.\"originalDiscountOnPaymentAmount\"");
        }
        if (FieldFilter.isSelected("originalTicketsAmount", fs)) {
            columns.add("reconciliation_tax.\"originalTicketsAmount\"");
        }
        if (FieldFilter.isSelected("receiptsAmount", fs)) {
            columns.add("reconciliation_tax.\"receiptsAmount\"");
        }
        if (FieldFilter.isSelected("notCashedAmount", fs)) {
            columns.add("reconciliation_tax.\"notCashedAmount\"");
        }
        if (FieldFilter.isSelected("invoicesAmount", fs)) {
            columns.add("reconciliation_tax.\"invoicesAmount\"");
        }
        if (FieldFilter.isSelected("receiptsCanceledAmount", fs)) {
            // The stored column canceledAmount is renamed in the result to receiptsCanceledAmount,
            // which is the name fromCursor reads.
            columns.add("reconciliation_tax.\"canceledAmount\" AS \"receiptsCanceledAmount\"");
        }
        if (FieldFilter.isSelected("creditNotesAmount", fs)) {
            columns.add("reconciliation_tax.\"creditNotesAmount\"");
        }
        if (FieldFilter.isSelected("cashAmount", fs)) {
            columns.add("reconciliation_tax.\"cashAmount\"");
        }
        if (FieldFilter.isSelected("electronicAmount", fs)) {
            columns.add("reconciliation_tax.\"electronicAmount\"");
        }
        if (FieldFilter.isSelected("discountOnPaymentAmount", fs)) {
            columns.add("reconciliation_tax.\"discountOnPaymentAmount\"");
        }
        if (FieldFilter.isSelected("ticketsAmount", fs)) {
            columns.add("reconciliation_tax.\"ticketsAmount\"");
        }
        if (FieldFilter.isSelected("pendingGoodsAmount", fs)) {
            columns.add("reconciliation_tax.\"pendingGoodsAmount\"");
        }
        if (FieldFilter.isSelected("notCashedServicesAmount", fs)) {
            columns.add("reconciliation_tax.\"notCashedServicesAmount\"");
        }
        if (FieldFilter.isSelected("deferredReceiptsAmount", fs)) {
            columns.add("reconciliation_tax.\"deferredReceiptsAmount\"");
        }
        if (FieldFilter.isSelected("notCashedGiftsAmount", fs)) {
            columns.add("reconciliation_tax.\"notCashedGiftsAmount\"");
        }
        if (FieldFilter.isSelected("originalBillsAmount", fs)) {
            columns.add("reconciliation_tax.\"originalBillsAmount\"");
        }
        if (FieldFilter.isSelected("originalBillsCanceledAmount", fs)) {
            columns.add("reconciliation_tax.\"originalBillsCanceledAmount\"");
        }
        if (FieldFilter.isSelected("originalInvoicesCanceledAmount", fs)) {
            columns.add("reconciliation_tax.\"originalInvoicesCanceledAmount\"");
        }
        // Copies the linked list into an array, the form SQLiteDatabase.query expects for its
        // column list.
        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Turns a SortOrder into an ORDER BY body without the keyword. A null or empty SortOrder gives
     * an empty string, which makes query add no ordering. Keys appear in the order the SortOrder's
     * keySet yields them, and each key is quoted as a column of reconciliation_tax.
     */
    public final String buildOrderBy(SortOrder sortOrder) {
        String orderBy = "";
        if (sortOrder != null && sortOrder.size() > 0) {
            boolean first = true;
            // For example, the keys idTax mapped to 1 and cashAmount mapped to -1 give:
            // reconciliation_tax."idTax", reconciliation_tax."cashAmount" DESC.
            for (String key : sortOrder.keySet()) {
                if (!first) {
                    orderBy += ", ";
                }
                orderBy += ("reconciliation_tax.\"" + key + "\"");
                // Only an Integer equal to -1 adds DESC. Any other value, including a Long -1 or a
                // non-number, leaves the column ascending, which is SQLite's default.
                if (sortOrder.get(key) instanceof Integer) {
                    if (sortOrder.get(key).equals(-1)) {
                        orderBy += " DESC";
                    }
                }
                first = false;
            }
        }
        return orderBy;
    }

    /**
     * Builds a WHERE body and its bound arguments from up to three optional string arrays: ids
     * filter on id, models on idReconciliation, and value on idTax. The conditions are joined with
     * AND. A null array adds no condition. An empty array adds 0=1, which matches no row. A null
     * criteria gives an empty body and no arguments, so the query has no filter.
     */
    public final NamedList buildWhere(Criteria2 criteria) {
        LinkedList<String> whereConditions = new LinkedList<>();
        String where = "";
        if (criteria != null) {
            // The criteria is cast to DeviceSelection because the fields read below (ids, models,
            // value) belong to that type. Passing another Criteria2 subtype throws
            // ClassCastException here.
            DeviceSelection dc = (DeviceSelection) criteria;
            // When all three arrays are null, where stays empty and the argument list stays empty,
            // so the table is read with no filter.
            if (dc.ids != null || dc.models != null || dc.value != null) {
                boolean previousClause = false;
                if (dc.ids != null) {
                    // An empty array is treated as "match nothing" rather than "no filter". 0=1 is
                    // always false, so the whole AND chain returns no rows.
                    if (dc.ids.length == 0) {
                        where += "0=1";
                    } else {
                        where += "reconciliation_tax.\"id\" IN (";
                        for (int i = 0; i < dc.ids.length; i++) {
                            if (i > 0) {
                                where += ",";
                            }
                            where += "?";
                            // Each value is bound through a ? placeholder instead of being put
                            // into the SQL text. Arguments are appended in the same order as the
                            // placeholders, which SQLite requires because binding is by position.
                            whereConditions.add(dc.ids[i]);
                        }
                        where += ")";
                    }
                    // Set after either branch, so an empty-array 0=1 condition is still followed
                    // by AND if a later array is present.
                    previousClause = true;
                }
                // For example, ids of A and B with value T gives: reconciliation_tax."id" IN (?,?)
                // AND reconciliation_tax."idTax" IN (?), with the arguments A, B, T in that order.
                if (dc.models != null) {
                    if (previousClause) {
                        where += " AND ";
                    }
                    if (dc.models.length == 0) {
                        where += "0=1";
                    } else {
                        where += "reconciliation_tax.\"idReconciliation\" IN (";
                        for (int i = 0; i < dc.models.length; i++) {
                            if (i > 0) {
                                where += ",";
                            }
                            where += "?";
                            whereConditions.add(dc.models[i]);
                        }
                        where += ")";
                    }
                    previousClause = true;
                }
                if (dc.value != null) {
                    if (previousClause) {
                        where += " AND ";
                    }
                    // value is cast to String[] each time it is used, so a value of any other type
                    // throws ClassCastException. previousClause is not updated after this block
                    // because it is the last condition.
                    if (((String[]) dc.value).length == 0) {
                        where += "0=1";
                    } else {
                        where += "reconciliation_tax.\"idTax\" IN (";
                        for (int i = 0; i < ((String[]) dc.value).length; i++) {
                            if (i > 0) {
                                where += ",";
                            }
                            where += "?";
                            whereConditions.add(((String[]) dc.value)[i]);
                        }
                        where += ")";
                    }
                }
            }
        }
        // The NamedList carries the SQL text in name and the arguments in items. query reads both
        // and turns the items into the String array that SQLiteDatabase.query needs.
        return new NamedList(where, whereConditions);
    }

    /**
     * Runs one SELECT on reconciliation_tax and returns the number of rows together with the
     * entities built from them. The FieldSelection must be the same for the projection and for
     * fromCursor, which this method ensures by passing fs to both. A null deviceFilter or
     * sortOrder means no filter or no ordering.
     */
    public final QueryResult query(FieldSelection fs, SortOrder sortOrder, DeviceSelection deviceFilter) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        try {
            Integer skip = 0;
            String[] columns = selectColumns(fs);
            String where = null;
            String[] whereArgs = null;
            // deviceFilter is passed as a Criteria2 and cast back to DeviceSelection inside
            // buildWhere.
            NamedList whereClause = buildWhere(deviceFilter);
            where = whereClause.name;
            // With no filter this is an empty array, and where is an empty string, which
            // SQLiteDatabase.query treats as no WHERE clause.
            whereArgs = whereClause.items.toArray(new String[whereClause.items.size()]);
            String orderBy = buildOrderBy(sortOrder);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }
            // The group-by and having arguments are null. An empty orderBy string adds no ORDER
            // BY, so the row order is then whatever SQLite returns.
            cursor = database.query("reconciliation_tax", columns, where, whereArgs, null, null, orderBy);
            // The total row count sizes the output list and is also returned in QueryResult.
            Integer count = Integer.valueOf(cursor.getCount());
            // On an empty result moveToFirst fails and isAfterLast is true, so the loop below
            // never runs and the result holds 0 rows with an empty list.
            cursor.moveToFirst();
            List<DAOReconciliationTaxImpl> out = new ArrayList<DAOReconciliationTaxImpl>(count);
            Integer i = 0;
            try {
                // The loop stops at whichever comes first: the end of the cursor or count
                // collected rows. On a normal cursor both limits fall at the same row.
                while (!cursor.isAfterLast() && out.size() < count) {
                    // skip is 0 here, so every row from the first on is converted. Rows before
                    // skip would still be stepped over without being converted.
                    if (i >= skip) {
                        DAOReconciliationTaxImpl o = fromCursor(cursor, fs);
                        out.add(o);
                    }
                    cursor.moveToNext();
                    i += 1;
                }
                // The cursor is closed as soon as every row has been read. The finally block
                // closes it again, which also covers the case where reading threw before this
                // point.
                cursor.close();
            } catch (Throwable e) {
                // Any error from fromCursor, such as a NumberFormatException on a badly formed
                // amount, reaches the caller as AppException with the original error as its cause.
                throw new AppException(e);
            }
            // count is the cursor's full row count, so it equals the list size when skip is 0.
            return new QueryResult(count, out);
        } finally {
            // The null check covers a failure before the cursor exists, for example in buildWhere
            // or in database.query itself.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
