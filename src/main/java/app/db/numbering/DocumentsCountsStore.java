/*
 * Writes rows of the documents_counts table from DAODocumentsCounts objects. insert turns the
 * whole object into ContentValues with toContentValues, skipping null fields, while update writes
 * only the fields a FieldSelection picks, via toPartialContentValues, on the rows matched by the
 * year and month clause from buildWhere. Both quote every column name, store lastUpdate as whole
 * seconds and rethrow database failures as AppException.
 */
package app.db.numbering;

import app.dao.AppException;
import app.dao.NamedList;
import xmlnames.DateFields;
import app.selection.FieldSelection;
import app.selection.FieldFilter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.documents.entity.DAODocumentsCounts;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class DocumentsCountsStore {

    /**
     * Handle both operations write through, set once by the constructor.
     */
    public final SQLiteDatabase database;

    /**
     * Tag checked with Log.isLoggable after each operation.
     */
    public static final String TAG = "SQLITE_MANAGE";

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public DocumentsCountsStore(SQLiteDatabase database) {
        this.database = database;
    }

    /*
     * Utility methods needed for storage
     */

    public static ContentValues toContentValues(DAODocumentsCounts dao) {
        // Only non-null fields are put, so on insert a null field is left out of the statement and
        // its column gets whatever the table gives it; an object with every field null yields
        // empty values.
        ContentValues values = new ContentValues();
        if (dao.getId() != null) {
            // Keys carry their own double quotes, so they reach the SQL as quoted identifiers.
            values.put("\"id\"", dao.getId());
        }
        if (dao.getYear() != null) {
            values.put("\"year\"", dao.getYear());
        }
        if (dao.getMonth() != null) {
            values.put("\"month\"", dao.getMonth());
        }
        if (dao.getSaleDeferredInvoices() != null) {
            values.put("\"saleDeferredInvoices\"", dao.getSaleDeferredInvoices());
        }
        if (dao.getSaleInvoices() != null) {
            values.put("\"saleInvoices\"", dao.getSaleInvoices());
        }
        if (dao.getSaleReceipts() != null) {
            values.put("\"saleReceipts\"", dao.getSaleReceipts());
        }
        if (dao.getSaleBills() != null) {
            values.put("\"saleBills\"", dao.getSaleBills());
        }
        if (dao.getSaleReceiptForDeferredInvoices() != null) {
            values.put("\"saleReceiptForDeferredInvoices\"", dao.getSaleReceiptForDeferredInvoices());
        }
        if (dao.getSaleCreditNotes() != null) {
            values.put("\"saleCreditNotes\"", dao.getSaleCreditNotes());
        }
        if (dao.getSaleOrders() != null) {
            values.put("\"saleOrders\"", dao.getSaleOrders());
        }
        if (dao.getSaleDdts() != null) {
            values.put("\"saleDdts\"", dao.getSaleDdts());
        }
        if (dao.getSaleQuotations() != null) {
            values.put("\"saleQuotations\"", dao.getSaleQuotations());
        }
        if (dao.getPurchaseInvoices() != null) {
            values.put("\"purchaseInvoices\"", dao.getPurchaseInvoices());
        }
        if (dao.getPurchaseOrders() != null) {
            values.put("\"purchaseOrders\"", dao.getPurchaseOrders());
        }
        if (dao.getPurchaseDdts() != null) {
            values.put("\"purchaseDdts\"", dao.getPurchaseDdts());
        }
        if (dao.getSaleDocumentsDelta() != null) {
            values.put("\"saleDocumentsDelta\"", dao.getSaleDocumentsDelta());
        }
        if (dao.getClock() != null) {
            values.put("\"clock\"", dao.getClock());
        }
        // Integer division truncates, so 1,500,999 ms is stored as 1500 and the milliseconds are
        // lost.
        if (dao.getLastUpdate() != null) {
            // lastUpdate is stored in seconds
            values.put("\"lastUpdate\"", Long.valueOf(dao.getLastUpdate().getTime() / 1000L));
        }
        if (dao.getLive() != null) {
            values.put("\"live\"", dao.getLive());
        }
        return values;
    }

    public static ContentValues toPartialContentValues(DAODocumentsCounts dao, FieldSelection fieldSelection) {
        // Unlike toContentValues, a selected field whose value is null is written as an explicit
        // NULL, so an update can clear a column; unselected fields are left out and keep their
        // stored values.
        ContentValues values = new ContentValues();
        // id is included only when selected, so an update can rewrite the id column too.
        if (FieldFilter.isSelected("id", fieldSelection)) {
            if (dao.getId() != null) {
                values.put("\"id\"", dao.getId());
            } else {
                values.putNull("\"id\"");
            }
        }
        if (FieldFilter.isSelected("year", fieldSelection)) {
            if (dao.getYear() != null) {
                values.put("\"year\"", dao.getYear());
            } else {
                values.putNull("\"year\"");
            }
        }
        if (FieldFilter.isSelected("month", fieldSelection)) {
            if (dao.getMonth() != null) {
                values.put("\"month\"", dao.getMonth());
            } else {
                values.putNull("\"month\"");
            }
        }
        if (FieldFilter.isSelected("saleDeferredInvoices", fieldSelection)) {
            if (dao.getSaleDeferredInvoices() != null) {
                values.put("\"saleDeferredInvoices\"", dao.getSaleDeferredInvoices());
            } else {
                values.putNull("\"saleDeferredInvoices\"");
            }
        }
        if (FieldFilter.isSelected("saleInvoices", fieldSelection)) {
            if (dao.getSaleInvoices() != null) {
                values.put("\"saleInvoices\"", dao.getSaleInvoices());
            } else {
                values.putNull("\"saleInvoices\"");
            }
        }
        if (FieldFilter.isSelected("saleReceipts", fieldSelection)) {
            if (dao.getSaleReceipts() != null) {
                values.put("\"saleReceipts\"", dao.getSaleReceipts());
            } else {
                values.putNull("\"saleReceipts\"");
            }
        }
        if (FieldFilter.isSelected("saleBills", fieldSelection)) {
            if (dao.getSaleBills() != null) {
                values.put("\"saleBills\"", dao.getSaleBills());
            } else {
                values.putNull("\"saleBills\"");
            }
        }
        if (FieldFilter.isSelected("saleReceiptForDeferredInvoices", fieldSelection)) {
            if (dao.getSaleReceiptForDeferredInvoices() != null) {
                values.put("\"saleReceiptForDeferredInvoices\"", dao.getSaleReceiptForDeferredInvoices());
            } else {
                values.putNull("\"saleReceiptForDeferredInvoices\"");
            }
        }
        if (FieldFilter.isSelected("saleCreditNotes", fieldSelection)) {
            if (dao.getSaleCreditNotes() != null) {
                values.put("\"saleCreditNotes\"", dao.getSaleCreditNotes());
            } else {
                values.putNull("\"saleCreditNotes\"");
            }
        }
        if (FieldFilter.isSelected("saleOrders", fieldSelection)) {
            if (dao.getSaleOrders() != null) {
                values.put("\"saleOrders\"", dao.getSaleOrders());
            } else {
                values.putNull("\"saleOrders\"");
            }
        }
        if (FieldFilter.isSelected("saleDdts", fieldSelection)) {
            if (dao.getSaleDdts() != null) {
                values.put("\"saleDdts\"", dao.getSaleDdts());
            } else {
                values.putNull("\"saleDdts\"");
            }
        }
        if (FieldFilter.isSelected("saleQuotations", fieldSelection)) {
            if (dao.getSaleQuotations() != null) {
                values.put("\"saleQuotations\"", dao.getSaleQuotations());
            } else {
                values.putNull("\"saleQuotations\"");
            }
        }
        if (FieldFilter.isSelected("purchaseInvoices", fieldSelection)) {
            if (dao.getPurchaseInvoices() != null) {
                values.put("\"purchaseInvoices\"", dao.getPurchaseInvoices());
            } else {
                values.putNull("\"purchaseInvoices\"");
            }
        }
        if (FieldFilter.isSelected("purchaseOrders", fieldSelection)) {
            if (dao.getPurchaseOrders() != null) {
                values.put("\"purchaseOrders\"", dao.getPurchaseOrders());
            } else {
                values.putNull("\"purchaseOrders\"");
            }
        }
        if (FieldFilter.isSelected("purchaseDdts", fieldSelection)) {
            if (dao.getPurchaseDdts() != null) {
                values.put("\"purchaseDdts\"", dao.getPurchaseDdts());
            } else {
                values.putNull("\"purchaseDdts\"");
            }
        }
        if (FieldFilter.isSelected("saleDocumentsDelta", fieldSelection)) {
            if (dao.getSaleDocumentsDelta() != null) {
                values.put("\"saleDocumentsDelta\"", dao.getSaleDocumentsDelta());
            } else {
                values.putNull("\"saleDocumentsDelta\"");
            }
        }
        if (FieldFilter.isSelected("clock", fieldSelection)) {
            if (dao.getClock() != null) {
                values.put("\"clock\"", dao.getClock());
            } else {
                values.putNull("\"clock\"");
            }
        }
        // Uses the same seconds conversion as toContentValues, so inserted and updated timestamps
        // share one unit.
        if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
            if (dao.getLastUpdate() != null) {
                // lastUpdate is stored in seconds
                values.put("\"lastUpdate\"", Long.valueOf(dao.getLastUpdate().getTime() / 1000L));
            } else {
                values.putNull("\"lastUpdate\"");
            }
        }
        if (FieldFilter.isSelected("live", fieldSelection)) {
            if (dao.getLive() != null) {
                values.put("\"live\"", dao.getLive());
            } else {
                values.putNull("\"live\"");
            }
        }
        // If nothing is selected the values are empty; Android's update rejects empty values with
        // IllegalArgumentException, which update then rethrows as AppException.
        return values;
    }

    /**
     * The filter is cast to queryparams.QueryResult, so any other DateFields type throws ClassCastException.
     * first is matched against "year" and second against "month", joined with AND, and the args are
     * added in that order. A null filter, or one where both are null, gives an empty clause, and
     * an update with an empty clause changes every row.
     */
    public static NamedList buildWhere(DateFields filter) {
        // For first 7 and second 3 this builds "year" = ? AND "month" = ? with arguments 7 and 3;
        // with only second set the clause is just "month" = ?. Column names here are not prefixed
        // with the table name.
        LinkedList<String> args = new LinkedList<String>();
        String clause = "";
        if (filter != null && (((queryparams.QueryResult) filter).first != null || ((queryparams.QueryResult) filter).second != null)) {
            boolean dirty = false;
            // dirty tells the month test whether a year test came first and an AND is needed
            // between them.
            if (((queryparams.QueryResult) filter).first != null) {
                args.add(String.valueOf(((queryparams.QueryResult) filter).first));
                clause = clause + "\"year\" = ?";
                dirty = true;
            }
            if (((queryparams.QueryResult) filter).second != null) {
                if (dirty) {
                    clause = clause + " AND ";
                }
                args.add(String.valueOf(((queryparams.QueryResult) filter).second));
                clause = clause + "\"month\" = ?";
                dirty = true;
            }
        }
        return new NamedList(clause, args);
    }

    /*
     * Operations
     */
 

    public final void insert(DAODocumentsCounts dao) throws AppException {
        long t = System.currentTimeMillis();
        try {
            ContentValues values = toContentValues(dao);
            try {
                // CONFLICT_FAIL makes a constraint violation throw rather than return -1, and it
                // is rethrown as AppException; the new row id is discarded.
                this.database.insertWithOnConflict("documents_counts", null, values, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(DocumentsCountsStore.TAG, Log.INFO)) {
                // The elapsed time is computed only when INFO logging is enabled for the tag.
                t = System.currentTimeMillis() - t;
            }
        }
    }


    /**
     * Takes the concrete queryparams.QueryResult, so the cast inside buildWhere succeeds for any
     * non-null filter. Returns the number of rows changed.
     */
    public final Integer update(queryparams.QueryResult filter, DAODocumentsCounts dao, FieldSelection fieldSelection) throws AppException {
        long t = System.currentTimeMillis();
        try {
            // Which columns change comes from fieldSelection, while which rows change comes only
            // from the filter.
            ContentValues toUpdate = toPartialContentValues(dao, fieldSelection);
            NamedList where = buildWhere(filter);
            String whereClause = where.name;
            // The arguments become an array in the order buildWhere appended them, matching the
            // placeholders in whereClause.
            String[] whereArgs = where.items.toArray(new String[where.items.size()]);
            int records = 0;
            try {
                // Update the records
                records = this.database.updateWithOnConflict("documents_counts", toUpdate, whereClause, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                // SQL errors, constraint failures and the empty-values rejection all leave this
                // method as AppException.
                throw new AppException(e);
            }
            // Count of rows SQLite reports as changed; it is 0 when no row matches the year and
            // month.
            return records;
        } finally {
            if (Log.isLoggable(DocumentsCountsStore.TAG, Log.INFO)) {
                t = System.currentTimeMillis() - t;
            }
        }
    }
}
