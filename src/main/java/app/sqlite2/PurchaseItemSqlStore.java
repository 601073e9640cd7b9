/*
 * Partially updates rows of the purchase_document_item table in SQLite. Item DAOs are turned into
 * ContentValues, and key criteria are turned into a parameterised WHERE clause. toContentValues
 * copies only fields that are not null. toContentValuesForColumns copies every selected field and
 * writes an explicit NULL where the value is missing. buildWhereClause returns the clause text and
 * its positional arguments together in a NamedList, and update combines that with the
 * column-limited values in one call. The database field must be assigned before update is called,
 * because update is the only method that reads it.
 */
package app.sqlite2;

import app.listing.criteria.CachedValues;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.bill.filter.PurchaseDocumentItemKeys;
import app.selection.FieldFilter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.DAOPurchaseDocumentItem;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOPurchaseDocumentItemImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class PurchaseItemSqlStore {
    
    /** Logging Tag */
    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Nothing in this class assigns this field, so the caller must set it before update. If it is
     * null, the resulting NullPointerException is raised inside update's inner try and comes out
     * wrapped in an AppException.
     */
    public SQLiteDatabase database;
    
    /**
     * Formats timestamps to millisecond precision with a literal T separator. Locale.ENGLISH keeps
     * the output the same whatever the device locale is.
     */
    private static SimpleDateFormat dateFormatWithMillisec =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Makes ContentValues for the DAO.
     */
    public static ContentValues toContentValues(DAOPurchaseDocumentItem dao) {
        // Every key is wrapped in double quotes so SQLite reads it as a quoted identifier, which
        // keeps the column name exact even if it matches an SQL keyword. A field whose getter
        // returns null is left out entirely, so a write using this map does not touch that column.
        ContentValues contentValues = new ContentValues();
        if (dao.getId() != null) {
            contentValues.put("\"id\"", dao.getId());
        }
        if (dao.getIdItem() != null) {
            contentValues.put("\"idItem\"", dao.getIdItem());
        }
        if (dao.getIdSku() != null) {
            contentValues.put("\"idSku\"", dao.getIdSku());
        }
        if (dao.getIdCategory() != null) {
            contentValues.put("\"idCategory\"", dao.getIdCategory());
        }
        if (dao.getIdDepartment() != null) {
            contentValues.put("\"idDepartment\"", dao.getIdDepartment());
        }
        if (dao.getIdTax() != null) {
            contentValues.put("\"idTax\"", dao.getIdTax());
        }
        if (dao.getIdPurchaseDocument() != null) {
            contentValues.put("\"idPurchaseDocument\"", dao.getIdPurchaseDocument());
        }
        if (dao.getStockMovementEnabled() != null) {
            contentValues.put("\"stockMovementEnabled\"", dao.getStockMovementEnabled());
        }
        if (dao.getIdStockMovement() != null) {
            contentValues.put("\"idStockMovement\"", dao.getIdStockMovement());
        }
        if (dao.getIdIncomingMovement() != null) {
            contentValues.put("\"idIncomingMovement\"", dao.getIdIncomingMovement());
        }
        if (dao.getIdConnectedPurchaseDocument() != null) {
            contentValues.put("\"idConnectedPurchaseDocument\"", dao.getIdConnectedPurchaseDocument());
        }
        if (dao.getIdConnectedPurchaseDocumentItem() != null) {
            contentValues.put("\"idConnectedPurchaseDocumentItem\"", dao.getIdConnectedPurchaseDocumentItem());
        }
        if (dao.getIdConnectedBill() != null) {
            contentValues.put("\"idConnectedBill\"", dao.getIdConnectedBill());
        }
        if (dao.getIdConnectedBillItem() != null) {
            contentValues.put("\"idConnectedBillItem\"", dao.getIdConnectedBillItem());
        }
        if (dao.getRowNumber() != null) {
            contentValues.put("\"rowNumber\"", dao.getRowNumber());
        }
        if (dao.getQuantity() != null) {
            // toPlainString stores the number as text without exponent notation, so a value such
            // as 1E+3 is written as "1000" and reads back unambiguously.
            contentValues.put("\"quantity\"", dao.getQuantity().toPlainString());
        }
        if (dao.getConfirmedQuantity() != null) {
            contentValues.put("\"confirmedQuantity\"", dao.getConfirmedQuantity().toPlainString());
        }
        if (dao.getCost() != null) {
            contentValues.put("\"cost\"", dao.getCost().toPlainString());
        }
        if (dao.getPercentageVariation() != null) {
            contentValues.put("\"percentageVariation\"", dao.getPercentageVariation().toPlainString());
        }
        if (dao.getVariation() != null) {
            contentValues.put("\"variation\"", dao.getVariation().toPlainString());
        }
        if (dao.getSubtotal() != null) {
            // Subtotal and refund are put as the getter returns them, without the toPlainString
            // conversion used for quantity, cost and the variations.
            contentValues.put("\"subtotal\"", dao.getSubtotal());
        }
        if (dao.getRefund() != null) {
            contentValues.put("\"refund\"", dao.getRefund());
        }
        if (dao.getNote() != null) {
            contentValues.put("\"note\"", dao.getNote());
        }

        // If every getter returned null, the map is empty.
        return contentValues;
    }

    /**
     * Makes COLUMN-LIMITED ContentValues for the DAO.
     */
    public static ContentValues toContentValuesForColumns(DAOPurchaseDocumentItem dao, FieldSelection fieldSelection) {
        // The selection decides which keys appear at all. Unlike toContentValues, a selected field
        // whose value is null is written with putNull, so the update clears that column. A field
        // that is not selected is absent and keeps its stored value.
        ContentValues contentValues = new ContentValues();
        if (FieldFilter.isIncluded("id", fieldSelection)) {
            if (dao.getId() != null) {
                contentValues.put("\"id\"", dao.getId());
            } else {
                contentValues.putNull("\"id\"");
            }
        }
        if (FieldFilter.isIncluded("idItem", fieldSelection)) {
            if (dao.getIdItem() != null) {
                contentValues.put("\"idItem\"", dao.getIdItem());
            } else {
                contentValues.putNull("\"idItem\"");
            }
        }
        if (FieldFilter.isIncluded("idSku", fieldSelection)) {
            if (dao.getIdSku() != null) {
                contentValues.put("\"idSku\"", dao.getIdSku());
            } else {
                contentValues.putNull("\"idSku\"");
            }
        }
        if (FieldFilter.isIncluded("idCategory", fieldSelection)) {
            if (dao.getIdCategory() != null) {
                contentValues.put("\"idCategory\"", dao.getIdCategory());
            } else {
                contentValues.putNull("\"idCategory\"");
            }
        }
        if (FieldFilter.isIncluded("idDepartment", fieldSelection)) {
            if (dao.getIdDepartment() != null) {
                contentValues.put("\"idDepartment\"", dao.getIdDepartment());
            } else {
                contentValues.putNull("\"idDepartment\"");
            }
        }
        if (FieldFilter.isIncluded("idTax", fieldSelection)) {
            if (dao.getIdTax() != null) {
                contentValues.put("\"idTax\"", dao.getIdTax());
            } else {
                contentValues.putNull("\"idTax\"");
            }
        }
        if (FieldFilter.isIncluded("idPurchaseDocument", fieldSelection)) {
            if (dao.getIdPurchaseDocument() != null) {
                contentValues.put("\"idPurchaseDocument\"", dao.getIdPurchaseDocument());
            } else {
                contentValues.putNull("\"idPurchaseDocument\"");
            }
        }
        if (FieldFilter.isIncluded("stockMovementEnabled", fieldSelection)) {
            if (dao.getStockMovementEnabled() != null) {
                contentValues.put("\"stockMovementEnabled\"", dao.getStockMovementEnabled());
            } else {
                contentValues.putNull("\"stockMovementEnabled\"");
            }
        }
        if (FieldFilter.isIncluded("idStockMovement", fieldSelection)) {
            if (dao.getIdStockMovement() != null) {
                contentValues.put("\"idStockMovement\"", dao.getIdStockMovement());
            } else {
                contentValues.putNull("\"idStockMovement\"");
            }
        }
        if (FieldFilter.isIncluded("idIncomingMovement", fieldSelection)) {
            if (dao.getIdIncomingMovement() != null) {
                contentValues.put("\"idIncomingMovement\"", dao.getIdIncomingMovement());
            } else {
                contentValues.putNull("\"idIncomingMovement\"");
            }
        }
        if (FieldFilter.isIncluded("idConnectedPurchaseDocument", fieldSelection)) {
            if (dao.getIdConnectedPurchaseDocument() != null) {
                contentValues.put("\"idConnectedPurchaseDocument\"", dao.getIdConnectedPurchaseDocument());
            } else {
                contentValues.putNull("\"idConnectedPurchaseDocument\"");
            }
        }
        if (FieldFilter.isIncluded("idConnectedPurchaseDocumentItem", fieldSelection)) {
            if (dao.getIdConnectedPurchaseDocumentItem() != null) {
                contentValues.put("\"idConnectedPurchaseDocumentItem\"", dao.getIdConnectedPurchaseDocumentItem());
            } else {
                contentValues.putNull("\"idConnectedPurchaseDocumentItem\"");
            }
        }
        if (FieldFilter.isIncluded("idConnectedBill", fieldSelection)) {
            if (dao.getIdConnectedBill() != null) {
                contentValues.put("\"idConnectedBill\"", dao.getIdConnectedBill());
            } else {
                contentValues.putNull("\"idConnectedBill\"");
            }
        }
        if (FieldFilter.isIncluded("idConnectedBillItem", fieldSelection)) {
            if (dao.getIdConnectedBillItem() != null) {
                contentValues.put("\"idConnectedBillItem\"", dao.getIdConnectedBillItem());
            } else {
                contentValues.putNull("\"idConnectedBillItem\"");
            }
        }
        if (FieldFilter.isIncluded("rowNumber", fieldSelection)) {
            if (dao.getRowNumber() != null) {
                contentValues.put("\"rowNumber\"", dao.getRowNumber());
            } else {
                contentValues.putNull("\"rowNumber\"");
            }
        }
        if (FieldFilter.isIncluded("quantity", fieldSelection)) {
            if (dao.getQuantity() != null) {
                // Same plain-string conversion as in toContentValues, so both paths store
                // quantities in the same text form.
                contentValues.put("\"quantity\"", dao.getQuantity().toPlainString());
            } else {
                contentValues.putNull("\"quantity\"");
            }
        }
        if (FieldFilter.isIncluded("confirmedQuantity", fieldSelection)) {
            if (dao.getConfirmedQuantity() != null) {
                contentValues.put("\"confirmedQuantity\"", dao.getConfirmedQuantity().toPlainString());
            } else {
                contentValues.putNull("\"confirmedQuantity\"");
            }
        }
        if (FieldFilter.isIncluded("cost", fieldSelection)) {
            if (dao.getCost() != null) {
                contentValues.put("\"cost\"", dao.getCost().toPlainString());
            } else {
                contentValues.putNull("\"cost\"");
            }
        }
        if (FieldFilter.isIncluded("percentageVariation", fieldSelection)) {
            if (dao.getPercentageVariation() != null) {
                contentValues.put("\"percentageVariation\"", dao.getPercentageVariation().toPlainString());
            } else {
                contentValues.putNull("\"percentageVariation\"");
            }
        }
        if (FieldFilter.isIncluded("variation", fieldSelection)) {
            if (dao.getVariation() != null) {
                contentValues.put("\"variation\"", dao.getVariation().toPlainString());
            } else {
                contentValues.putNull("\"variation\"");
            }
        }
        if (FieldFilter.isIncluded("subtotal", fieldSelection)) {
            if (dao.getSubtotal() != null) {
                contentValues.put("\"subtotal\"", dao.getSubtotal());
            } else {
                contentValues.putNull("\"subtotal\"");
            }
        }
        if (FieldFilter.isIncluded("refund", fieldSelection)) {
            if (dao.getRefund() != null) {
                contentValues.put("\"refund\"", dao.getRefund());
            } else {
                contentValues.putNull("\"refund\"");
            }
        }
        if (FieldFilter.isIncluded("note", fieldSelection)) {
            if (dao.getNote() != null) {
                contentValues.put("\"note\"", dao.getNote());
            } else {
                contentValues.putNull("\"note\"");
            }
        }

        // Key names and quoting here match toContentValues, so both maps address the same columns.
        return contentValues;
    }

    /**
     * Builds where clause.
     */
    public static NamedList buildWhereClause(PurchaseDocumentItemKeys _criteria)  {
        // The cast throws ClassCastException if the keys object is not a CachedValues. Its first,
        // second and third slots are each read as a String[] and filter on id, idPurchaseDocument
        // and idPurchaseDocumentItem respectively.
        CachedValues criteria = (CachedValues) _criteria;
        LinkedList<Object> parameterValues = new LinkedList<>();
        // If the criteria are null or all three slots are null, the clause stays empty. Android's
        // SQLiteDatabase then omits the WHERE entirely, so update changes every row of the table.
        String result = "";
        if (criteria != null && (criteria.first != null || criteria.second != null || criteria.third != null)) {
            boolean someParameter = false;
            if (criteria.first != null) {
                // An empty array becomes the always-false "0=1" rather than the invalid "IN ()",
                // so an explicitly empty list matches no rows.
                if (((String[]) criteria.first).length == 0) {
                    result += "0=1";
                } else {
                    result += "\"id\" IN (";
                    // One "?" is added per value, with commas between them. For example, ["a","b"]
                    // yields "id" IN (?,?) and appends a then b to the parameters, keeping the
                    // placeholders and arguments in the same order.
                    for (int i=0; i<((String[]) criteria.first).length; i++) {
                        if (i > 0) {
                            result += ",";
                        }
                        result += "?";
                        parameterValues.add(((String[]) criteria.first)[i]);
                    }
                    result += ")";
                }
                // This flag records that a condition has been written, so the next block knows to
                // prefix " AND ".
                someParameter = true;
            }
            // Conditions combine with AND. For example, first ["a"] and second [] give "id" IN (?)
            // AND 0=1 with parameters [a], which matches nothing.
            if (criteria.second != null) {
                if (someParameter) {
                    result += " AND ";
                }
                if (((String[]) criteria.second).length == 0) {
                    result += "0=1";
                } else {
                    result += "\"idPurchaseDocument\" IN (";
                    for (int i=0; i<((String[]) criteria.second).length; i++) {
                        if (i > 0) {
                            result += ",";
                        }
                        result += "?";
                        parameterValues.add(((String[]) criteria.second)[i]);
                    }
                    result += ")";
                }
                someParameter = true;
            }
            // The third block is the last one, so it does not set someParameter afterwards.
            if (criteria.third != null) {
                if (someParameter) {
                    result += " AND ";
                }
                if (((String[]) criteria.third).length == 0) {
                    result += "0=1";
                } else {
                    result += "\"idPurchaseDocumentItem\" IN (";
                    for (int i=0; i<((String[]) criteria.third).length; i++) {
                        if (i > 0) {
                            result += ",";
                        }
                        result += "?";
                        parameterValues.add(((String[]) criteria.third)[i]);
                    }
                    result += ")";
                }
            }
        }
        // The clause goes in name and the bound values go in items, in placeholder order, which
        // update relies on when it converts them to whereArgs.
        return new NamedList(result, parameterValues);
    }

    /**
     * Partially updates the entries matching the criteria.
     *
     * <P>
     *    Will update ONLY THE SELECTED COLUMNS.
     * </P>
     */
    public final Integer update(CachedValues criteria, DAOPurchaseDocumentItemImpl dao, FieldSelection fields) throws AppException {
        long start = System.currentTimeMillis();
        try {
            // Only columns chosen by the field selection are written. A selected field that is
            // null in the dao overwrites the stored value with NULL.
            ContentValues contentValues = toContentValuesForColumns(dao, fields);

            NamedList whereClauseAndValues = buildWhereClause(criteria);
            String whereClause = whereClauseAndValues.name;
            LinkedList whereParameterValues = whereClauseAndValues.items;
            // Every parameter comes from one of the String[] criteria slots, so the conversion to
            // the String[] that SQLite binds positionally to the "?" placeholders always succeeds.
            String[] rawValues = (String[]) whereParameterValues.toArray(new String[whereParameterValues.size()]);
            try {
                // CONFLICT_FAIL makes a constraint violation abort the statement with an exception
                // instead of replacing rows or ignoring them. The returned count is the number of
                // rows changed. For example, it is 0 when the clause is "0=1", and it is the whole
                // table's row count when the clause is empty.
                Integer result = this.database.updateWithOnConflict("purchase_document_item", contentValues, whereClause, rawValues, SQLiteDatabase.CONFLICT_FAIL);
                return result;
            } catch (Throwable t) {
                // Any Throwable, including runtime errors from the database layer, reaches callers
                // as an AppException carrying the original cause.
                throw new AppException(t);
            }
        } finally {
            // The timing step runs in finally, so it happens whether the update returns or throws,
            // and it is guarded by Log.isLoggable for TAG at INFO level.
            if (Log.isLoggable(TAG, Log.INFO)) {
                long end = System.currentTimeMillis();
            }
        }
    }
}
