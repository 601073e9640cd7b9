/*
 * Reads purchase_document_item rows selected by criteria. query takes the WHERE clause from
 * PurchaseItemSqlStore, the column list from getColumns and the ORDER BY text from buildOrderBy,
 * then turns each row into a DAOPurchaseDocumentItemImpl with readItem. Because every reader goes
 * through has, a column left out of the selection and a SQL NULL both come out as a null field.
 * The only state is the database passed in. query wraps any failure in an AppException and closes
 * the cursor if one was opened.
 */
package app.sqlite2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.dao.NamedList;
import app.listing.criteria.CachedValues;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOPurchaseDocumentItemImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Reads rows of the purchase_document_item table into DAOPurchaseDocumentItemImpl objects, fetching
 * only the columns a FieldSelection names (id always). The criteria are PurchaseItemSqlStore's: first
 * = ids, second = purchase document ids.
 */
public final class PurchaseDocumentItemDao {

    /**
     * These are the optional columns. Their order is the fetch order, and id is left out because
     * getColumns always adds it first. A column that readItem reads but that is missing here is
     * never fetched, so its field stays null.
     */
    public static final String[] COLUMNS = {"idItem", "idSku", "idCategory", "idDepartment", "idTax", "idPurchaseDocument",
            "stockMovementEnabled", "idStockMovement", "idIncomingMovement", "idConnectedPurchaseDocument",
            "idConnectedPurchaseDocumentItem", "idConnectedBill", "idConnectedBillItem", "rowNumber", "quantity",
            "confirmedQuantity", "cost", "percentageVariation", "variation", "subtotal", "refund", "note"};

    public final SQLiteDatabase database;

    public PurchaseDocumentItemDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * getColumnIndex gives -1 for a column the cursor lacks, so both "not fetched" and "NULL"
     * return false here.
     */
    private static boolean has(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 && !cursor.isNull(index);
    }

    private static String text(Cursor cursor, String column) {
        return has(cursor, column) ? cursor.getString(cursor.getColumnIndex(column)) : null;
    }

    /**
     * The stored text is parsed with BigDecimal(String), so "12.50" keeps its scale. Non-numeric
     * text throws NumberFormatException, which query turns into an AppException.
     */
    private static BigDecimal decimal(Cursor cursor, String column) {
        return has(cursor, column) ? new BigDecimal(cursor.getString(cursor.getColumnIndex(column))) : null;
    }

    /**
     * Any non-zero integer reads as true and 0 as false.
     */
    private static Boolean flag(Cursor cursor, String column) {
        return has(cursor, column) ? cursor.getInt(cursor.getColumnIndex(column)) != 0 : null;
    }

    /** One row; a column not fetched or SQL NULL stays null. Quantities are stored as plain text. */
    public static DAOPurchaseDocumentItemImpl readItem(Cursor cursor) {
        DAOPurchaseDocumentItemImpl item = new DAOPurchaseDocumentItemImpl();
        item.id = text(cursor, "id");
        item.idItem = text(cursor, "idItem");
        item.idSku = text(cursor, "idSku");
        item.idCategory = text(cursor, "idCategory");
        item.idDepartment = text(cursor, "idDepartment");
        item.idTax = text(cursor, "idTax");
        item.idPurchaseDocument = text(cursor, "idPurchaseDocument");
        item.stockMovementEnabled = flag(cursor, "stockMovementEnabled");
        item.idStockMovement = text(cursor, "idStockMovement");
        item.idIncomingMovement = text(cursor, "idIncomingMovement");
        item.idConnectedPurchaseDocument = text(cursor, "idConnectedPurchaseDocument");
        item.idConnectedPurchaseDocumentItem = text(cursor, "idConnectedPurchaseDocumentItem");
        item.idConnectedBill = text(cursor, "idConnectedBill");
        item.idConnectedBillItem = text(cursor, "idConnectedBillItem");
        item.rowNumber = has(cursor, "rowNumber") ? cursor.getInt(cursor.getColumnIndex("rowNumber")) : null;
        item.quantity = decimal(cursor, "quantity");
        item.confirmedQuantity = decimal(cursor, "confirmedQuantity");
        item.cost = decimal(cursor, "cost");
        item.percentageVariation = decimal(cursor, "percentageVariation");
        item.variation = decimal(cursor, "variation");
        // subtotal and refund are integer flags, read the same way as stockMovementEnabled.
        item.subtotal = flag(cursor, "subtotal");
        item.refund = flag(cursor, "refund");
        item.note = text(cursor, "note");
        return item;
    }

    /** The quoted columns to fetch: id, then each selected column (all of them for a null selection). */
    public final String[] getColumns(FieldSelection selection) {
        // id is always fetched first. Each name is double-quoted so SQLite reads it as an
        // identifier. With {"cost": true} the result is "id" and "cost". A null selection, or one
        // whose "*" entry is true, fetches all 23 columns.
        LinkedList<String> columns = new LinkedList<>();
        columns.add("\"id\"");
        for (String column : COLUMNS) {
            // FieldFilter's rules apply here: a name mapped to false is skipped even when "*" is
            // true.
            if (FieldFilter.isSelected(column, selection)) {
                columns.add("\"" + column + "\"");
            }
        }
        return columns.toArray(new String[columns.size()]);
    }

    /** ORDER BY in the sort keys' order; Integer -1 sorts descending. Empty for no order. */
    public final String buildOrderBy(SortOrder order) {
        // Only an Integer -1 sorts descending. A Long -1, a String "-1", 1 or any other value
        // sorts ascending. For example {"rowNumber": 1, "cost": -1} gives "rowNumber", "cost"
        // DESC, with both names quoted.
        StringBuilder orderBy = new StringBuilder();
        if (order != null) {
            for (String key : order.keySet()) {
                if (orderBy.length() > 0) {
                    orderBy.append(", ");
                }
                orderBy.append("\"").append(key).append("\"");
                if (Integer.valueOf(-1).equals(order.get(key))) {
                    orderBy.append(" DESC");
                }
            }
        }
        return orderBy.toString();
    }

    /** The matching rows with their count; any failure is an AppException and the cursor is closed. */
    public final QueryResult query(FieldSelection selection, SortOrder order, CachedValues criteria) throws AppException {
        Cursor cursor = null;
        try {
            // where.name is passed as the WHERE text, and where.items, as a String array, as its
            // bound arguments in order.
            NamedList where = PurchaseItemSqlStore.buildWhereClause(criteria);
            String[] args = where.items.toArray(new String[where.items.size()]);
            cursor = database.query("purchase_document_item", getColumns(selection), where.name, args, null, null, buildOrderBy(order));
            // The list is presized to the row count.
            ArrayList<DAOPurchaseDocumentItemImpl> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                items.add(readItem(cursor));
            }
            return new QueryResult(items.size(), items);
        } catch (Throwable t) {
            // Catching Throwable also wraps failures from buildWhereClause and from readItem's
            // parsing.
            throw new AppException(t);
        } finally {
            // cursor is still null when the failure came before database.query returned.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
