/*
 * Maps purchase document entities to rows of the "purchase_document" SQLite table and runs updates
 * and deletes against it. update builds column values with toContentValuesFiltered and a where
 * clause with toWhereClause, then passes both to the database held in database_. delete uses only
 * the where clause. toWhereClause turns a key object's id list and clock fields into a
 * parameterised selection string plus a list of string arguments, returned together as a
 * NamedList. Dates are stored either as whole seconds or as text through the shared dateFormat,
 * and amounts as plain decimal strings.
 */
package app.sqlite2;

import app.bill.filter.ClockRangeKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.query.filter.FilterOperand;
import app.selection.FieldSelection;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.DAOPurchaseDocument;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Keeps no state besides the database handle, so each call builds its values and where clause
 * afresh.
 */
public final class PurchaseDocumentDao {

    /**
     * The instance keeps this reference for its whole life, so the database must still be open
     * whenever update or delete runs.
     */
    public PurchaseDocumentDao(SQLiteDatabase database) {
        this.database_ = database;
    }

    /**
     * Writes only the columns chosen by fieldSelection to the rows matching keys, and returns the
     * number of changed rows reported by updateWithOnConflict. A selected field that is null on
     * the document is written as SQL NULL rather than skipped.
     */
    public final Integer update(ClockRangeKeys keys, DAOPurchaseDocument document, FieldSelection fieldSelection)
            throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues values = toContentValuesFiltered(document, fieldSelection);
            // toWhereClause reads the value, bound and extra fields of FilterOperand, so the keys
            // are handed over as that type.
            NamedList whereClause = toWhereClause((FilterOperand) keys);
            String selection = whereClause.name;
            LinkedList args = whereClause.items;
            // Every argument is a string (id values and String.valueOf of the clock fields), which
            // is what the bind API takes. If the keys set nothing, the selection is empty, and
            // SQLiteDatabase then adds no WHERE, so every row is updated.
            String[] selectionArgs = (String[]) args.toArray(new String[args.size()]);
            try {
                return Integer.valueOf(this.database_.updateWithOnConflict("purchase_document", values, selection, selectionArgs, SQLiteDatabase.CONFLICT_FAIL));
            } catch(Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable("SQLITE_MANAGE", Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Deletes the rows matching keys and returns the count that SQLiteDatabase.delete reports. As
     * in update, an empty selection adds no WHERE, so every row is deleted.
     */
    public final Integer delete(ClockRangeKeys keys) throws AppException {
        System.currentTimeMillis();
        try {
            NamedList whereClause = toWhereClause((FilterOperand) keys);
            String selection = whereClause.name;
            LinkedList args = whereClause.items;
            String[] selectionArgs = (String[]) args.toArray(new String[args.size()]);
            try {
                return Integer.valueOf(this.database_.delete("purchase_document", selection, selectionArgs));
            } catch(Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable("SQLITE_MANAGE", Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Builds a full row from the document. Each null field is left out rather than set to NULL, so
     * on an insert that column takes its table default. Keys are double-quoted so SQLite reads
     * them as quoted identifiers and keeps mixed-case names such as idUserFO exact.
     */
    public static ContentValues toContentValues(DAOPurchaseDocument document) {
        ContentValues values = new ContentValues();
        if (document.getId() != null) {
            values.put("\"id\"", document.getId());
        }
        if (document.getUserType() != null) {
            values.put("\"userType\"", document.getUserType());
        }
        if (document.getIdUserFO() != null) {
            values.put("\"idUserFO\"", document.getIdUserFO());
        }
        if (document.getIdUserApp() != null) {
            values.put("\"idUserApp\"", document.getIdUserApp());
        }
        if (document.getIdSupplier() != null) {
            values.put("\"idSupplier\"", document.getIdSupplier());
        }
        if (document.getIdSupplierSalesPoint() != null) {
            values.put("\"idSupplierSalesPoint\"", document.getIdSupplierSalesPoint());
        }
        if (document.getIdDevice() != null) {
            values.put("\"idDevice\"", document.getIdDevice());
        }
        if (document.getTaxFree() != null) {
            values.put("\"taxFree\"", document.getTaxFree());
        }
        if (document.getDescription() != null) {
            values.put("\"description\"", document.getDescription());
        }
        if (document.getAmount() != null) {
            // toPlainString writes the amount without an exponent, so a value of 1E+3 is stored as
            // "1000".
            values.put("\"amount\"", document.getAmount().toPlainString());
        }
        if (document.getDate() != null) {
            // getTime is in milliseconds, and integer division by 1000 keeps whole seconds. For
            // example, 1500 ms becomes 1 and -1500 ms becomes -1, because truncation goes toward
            // zero.
            values.put("\"date\"", Long.valueOf(document.getDate().getTime() / 1000));
        }
        if (document.getDatetime() != null) {
            // Unlike the seconds-only date column, this keeps milliseconds, as text in the
            // dateFormat pattern.
            values.put("\"datetime\"", dateFormat.format(document.getDatetime()));
        }
        if (document.getSupplierDate() != null) {
            values.put("\"supplierDate\"", Long.valueOf(document.getSupplierDate().getTime() / 1000));
        }
        if (document.getSupplierDatetime() != null) {
            values.put("\"supplierDatetime\"", dateFormat.format(document.getSupplierDatetime()));
        }
        if (document.getConfirmed() != null) {
            values.put("\"confirmed\"", document.getConfirmed());
        }
        if (document.getDocumentType() != null) {
            values.put("\"documentType\"", document.getDocumentType());
        }
        if (document.getNote() != null) {
            values.put("\"note\"", document.getNote());
        }
        if (document.getIdPurchaseInvoice() != null) {
            values.put("\"idPurchaseInvoice\"", document.getIdPurchaseInvoice());
        }
        if (document.getIdPurchaseDDT() != null) {
            values.put("\"idPurchaseDDT\"", document.getIdPurchaseDDT());
        }
        if (document.getIdPurchaseOrder() != null) {
            values.put("\"idPurchaseOrder\"", document.getIdPurchaseOrder());
        }
        if (document.getClock() != null) {
            values.put("\"clock\"", document.getClock());
        }
        if (document.getLastUpdate() != null) {
            values.put("\"lastUpdate\"", Long.valueOf(document.getLastUpdate().getTime() / 1000));
        }
        if (document.getLive() != null) {
            values.put("\"live\"", document.getLive());
        }
        return values;
    }

    /**
     * Includes only the fields whose unquoted name FieldFilter.isSelected accepts for this
     * selection. A selected null field gets putNull, so an update clears that column. An
     * unselected field is absent, so its column is left unchanged. This is why update uses this
     * method and not toContentValues.
     */
    public static ContentValues toContentValuesFiltered(DAOPurchaseDocument document, FieldSelection fieldSelection) {
        ContentValues values = new ContentValues();

        if (FieldFilter.isSelected("id", fieldSelection)) {
            if (document.getId() != null) {
                values.put("\"id\"", document.getId());
            }
            else {
                // Selecting id with a null id writes NULL into the id column. It is not skipped.
                values.putNull("\"id\"");
            }
        }

        if (FieldFilter.isSelected("userType", fieldSelection)) {
            if (document.getUserType() != null) {
                values.put("\"userType\"", document.getUserType());
            }
            else {
                values.putNull("\"userType\"");
            }
        }

        if (FieldFilter.isSelected("idUserFO", fieldSelection)) {
            if (document.getIdUserFO() != null) {
                values.put("\"idUserFO\"", document.getIdUserFO());
            }
            else {
                values.putNull("\"idUserFO\"");
            }
        }

        if (FieldFilter.isSelected("idUserApp", fieldSelection)) {
            if (document.getIdUserApp() != null) {
                values.put("\"idUserApp\"", document.getIdUserApp());
            }
            else {
                values.putNull("\"idUserApp\"");
            }
        }

        if (FieldFilter.isSelected("idSupplier", fieldSelection)) {
            if (document.getIdSupplier() != null) {
                values.put("\"idSupplier\"", document.getIdSupplier());
            }
            else {
                values.putNull("\"idSupplier\"");
            }
        }

        if (FieldFilter.isSelected("idSupplierSalesPoint", fieldSelection)) {
            if (document.getIdSupplierSalesPoint() != null) {
                values.put("\"idSupplierSalesPoint\"", document.getIdSupplierSalesPoint());
            }
            else {
                values.putNull("\"idSupplierSalesPoint\"");
            }
        }

        if (FieldFilter.isSelected("idDevice", fieldSelection)) {
            if (document.getIdDevice() != null) {
                values.put("\"idDevice\"", document.getIdDevice());
            }
            else {
                values.putNull("\"idDevice\"");
            }
        }

        if (FieldFilter.isSelected("taxFree", fieldSelection)) {
            if (document.getTaxFree() != null) {
                values.put("\"taxFree\"", document.getTaxFree());
            }
            else {
                values.putNull("\"taxFree\"");
            }
        }

        if (FieldFilter.isSelected("description", fieldSelection)) {
            if (document.getDescription() != null) {
                values.put("\"description\"", document.getDescription());
            }
            else {
                values.putNull("\"description\"");
            }
        }

        if (FieldFilter.isSelected("amount", fieldSelection)) {
            if (document.getAmount() != null) {
                // The same plain-string rule as toContentValues, so both paths store amounts in
                // one textual form.
                values.put("\"amount\"", document.getAmount().toPlainString());
            }
            else {
                values.putNull("\"amount\"");
            }
        }

        if (FieldFilter.isSelected("date", fieldSelection)) {
            if (document.getDate() != null) {
                // The same seconds conversion as toContentValues. A selected null date clears the
                // column instead of keeping the old value.
                values.put("\"date\"", Long.valueOf(document.getDate().getTime() / 1000));
            }
            else {
                values.putNull("\"date\"");
            }
        }

        if (FieldFilter.isSelected("datetime", fieldSelection)) {
            if (document.getDatetime() != null) {
                // Formatted with the shared dateFormat, so the text matches what toContentValues
                // writes for the same value.
                values.put("\"datetime\"", dateFormat.format(document.getDatetime()));
            }
            else {
                values.putNull("\"datetime\"");
            }
        }

        if (FieldFilter.isSelected("supplierDate", fieldSelection)) {
            if (document.getSupplierDate() != null) {
                values.put("\"supplierDate\"", Long.valueOf(document.getSupplierDate().getTime() / 1000));
            }
            else {
                values.putNull("\"supplierDate\"");
            }
        }

        if (FieldFilter.isSelected("supplierDatetime", fieldSelection)) {
            if (document.getSupplierDatetime() != null) {
                values.put("\"supplierDatetime\"", dateFormat.format(document.getSupplierDatetime()));
            }
            else {
                values.putNull("\"supplierDatetime\"");
            }
        }

        if (FieldFilter.isSelected("confirmed", fieldSelection)) {
            if (document.getConfirmed() != null) {
                values.put("\"confirmed\"", document.getConfirmed());
            }
            else {
                values.putNull("\"confirmed\"");
            }
        }

        if (FieldFilter.isSelected("documentType", fieldSelection)) {
            if (document.getDocumentType() != null) {
                values.put("\"documentType\"", document.getDocumentType());
            }
            else {
                values.putNull("\"documentType\"");
            }
        }

        if (FieldFilter.isSelected("note", fieldSelection)) {
            if (document.getNote() != null) {
                values.put("\"note\"", document.getNote());
            }
            else {
                values.putNull("\"note\"");
            }
        }

        if (FieldFilter.isSelected("idPurchaseInvoice", fieldSelection)) {
            if (document.getIdPurchaseInvoice() != null) {
                values.put("\"idPurchaseInvoice\"", document.getIdPurchaseInvoice());
            }
            else {
                values.putNull("\"idPurchaseInvoice\"");
            }
        }

        if (FieldFilter.isSelected("idPurchaseDDT", fieldSelection)) {
            if (document.getIdPurchaseDDT() != null) {
                values.put("\"idPurchaseDDT\"", document.getIdPurchaseDDT());
            }
            else {
                values.putNull("\"idPurchaseDDT\"");
            }
        }

        if (FieldFilter.isSelected("idPurchaseOrder", fieldSelection)) {
            if (document.getIdPurchaseOrder() != null) {
                values.put("\"idPurchaseOrder\"", document.getIdPurchaseOrder());
            }
            else {
                values.putNull("\"idPurchaseOrder\"");
            }
        }

        if (FieldFilter.isSelected("clock", fieldSelection)) {
            if (document.getClock() != null) {
                values.put("\"clock\"", document.getClock());
            }
            else {
                values.putNull("\"clock\"");
            }
        }

        if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
            if (document.getLastUpdate() != null) {
                // lastUpdate follows the date columns: whole Unix seconds, with the sub-second
                // part dropped by truncation.
                values.put("\"lastUpdate\"", Long.valueOf(document.getLastUpdate().getTime() / 1000));
            }
            else {
                values.putNull("\"lastUpdate\"");
            }
        }

        if (FieldFilter.isSelected("live", fieldSelection)) {
            if (document.getLive() != null) {
                // live is the last selected column. The values returned hold only the columns that
                // passed isSelected, in the order they were checked.
                values.put("\"live\"", document.getLive());
            }
            else {
                values.putNull("\"live\"");
            }
        }

        return values;
    }

    /**
     * Returns an empty selection and no arguments when the operand is null or all four of its
     * fields are null. Otherwise it joins the parts that are present with AND, in this order: ids,
     * lowerBound, upperBound, extra. value must be a String[], or the cast fails. For example,
     * value ["x"] with lowerBound 5 and extra 9 gives "\"id\" IN (?) AND \"clock\" > ? AND
     * \"clock\" <= ?" with the arguments [x, 5, 9].
     */
    public static NamedList toWhereClause(FilterOperand filterOperand) {
        LinkedList args = new LinkedList();
        String selection = "";
        FilterOperand selectPurchaseDocumentKeys = filterOperand;
        if (selectPurchaseDocumentKeys != null && (selectPurchaseDocumentKeys.value != null || selectPurchaseDocumentKeys.lowerBound != null || selectPurchaseDocumentKeys.upperBound != null || selectPurchaseDocumentKeys.extra != null)) {
            boolean hasClause = false;
            if (selectPurchaseDocumentKeys.value != null) {
                if (((String[]) selectPurchaseDocumentKeys.value).length == 0) {
                    // An empty id list matches no rows
                    selection = "0=1";
                    hasClause = true;
                } else {
                    selection = "\"id\" IN (";
                    int index = 0;
                    // The loop's update expression appends "?" after each pass, so the comma is
                    // written before its placeholder. For the ids {"a","b"}, pass 0 adds "?" and
                    // pass 1 adds ",?", giving "\"id\" IN (?,?)" with the arguments [a, b]. The
                    // initialiser also sets hasClause.
                    for (hasClause = true; index < ((String[]) selectPurchaseDocumentKeys.value).length; selection += "?") {
                        if (index > 0) {
                            selection += ",";
                        }
                        args.add(((String[]) selectPurchaseDocumentKeys.value)[index]);
                        ++index;
                    }
                    selection += ")";
                }
            }
            if (selectPurchaseDocumentKeys.lowerBound != null) {
                // The AND is added only when an earlier part wrote a clause. This keeps the
                // selection from starting with a bare AND when there are no ids.
                if (hasClause) {
                    selection += " AND ";
                }
                selection += "\"clock\" > ?";
                // The bound is bound as text through String.valueOf, so 42 becomes "42", which
                // fits the string-only argument list.
                args.add(String.valueOf(selectPurchaseDocumentKeys.lowerBound));
                hasClause = true;
            }
            if (selectPurchaseDocumentKeys.upperBound != null) {
                if (hasClause) {
                    selection += " AND ";
                }
                selection += "\"clock\" > ?";
                // Adds another clock comparison that binds the upperBound text. Each placeholder
                // is matched to its argument by position, so the args order must follow the order
                // of the clauses.
                args.add(String.valueOf(selectPurchaseDocumentKeys.upperBound));
                hasClause = true;
            }
            if (selectPurchaseDocumentKeys.extra != null) {
                if (hasClause) {
                    selection += " AND ";
                }
                // extra is the last part, so hasClause is not updated afterwards. The <= makes
                // this clock limit inclusive.
                selection += "\"clock\" <= ?";
                args.add(String.valueOf(selectPurchaseDocumentKeys.extra));
            }
        }
        // The selection goes into name and the arguments into items, which update and delete read
        // back before calling the database.
        return new NamedList(selection, args);
    }

    /**
     * The one database handle used by update and delete. Every call goes through it, and the
     * instance never closes it.
     */
    public final SQLiteDatabase database_;

    /**
     * Shared by every conversion, so stored datetime text has a single shape, such as
     * "T13:05:09.042" after the date part. Locale.ENGLISH keeps the digits ASCII whatever the
     * device locale is. No time zone is set, so the text is in the device's default zone and
     * carries no offset.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        Locale.ENGLISH
    );

    /**
     * This is the same string that update and delete pass directly to Log.isLoggable.
     */
    public static final String TAG = "SQLITE_MANAGE";
}
