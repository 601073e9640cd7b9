/*
 * Reads credit_note rows into DAOCreditNoteImpl objects. search builds the projection from the
 * field selection, an ORDER BY from the sort map, and the WHERE text with its arguments from
 * CreditNoteSqlite.buildWhereClause. It then converts each cursor row through fromCursor. Because
 * fromCursor reads each column by name, columns left out of the projection come back as null
 * fields.
 */
package app.creditnote.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.dao.NamedList;
import app.model.connectionfilter.ConnectionFilter;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import com.torvifen.cassanova.dal.credit.note.entity.DAOCreditNote;
import com.torvifen.cassanova.dal.credit.note.entity.impl.DAOCreditNoteImpl;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Reads credit_note rows for CreditNoteService.findCreditNotes. The filter is the one
 * CreditNoteSqlite updates by (same column mapping); only the selected columns are read, and id
 * always is.
 */
public final class CreditNoteSearch {

    /**
     * These are the optional columns search may project; id is left out because it is always
     * added. Their names are also what FieldFilter.isSelected is asked about.
     */
    private static final String[] COLUMNS = {"idPrinter", "receiptNumber", "idDocumentNumbering",
        "refundNumber", "idBill", "extraDataDocumentId", "extraDataDate", "receiptZNumber",
        "splitPayment", "extraDataNature", "extraDataCCC", "extraDataCUP", "extraDataCIG"};

    public final SQLiteDatabase database;

    public CreditNoteSearch(SQLiteDatabase database) {
        this.database = database;
    }

    public static DAOCreditNoteImpl fromCursor(Cursor cursor) throws ParseException {
        DAOCreditNoteImpl row = new DAOCreditNoteImpl();
        // id is read without the missing-column check the helpers make. That is sound only because
        // search always projects it.
        row.id = cursor.getString(cursor.getColumnIndex("id"));
        row.idPrinter = readString(cursor, "idPrinter");
        row.receiptNumber = readLong(cursor, "receiptNumber");
        row.idDocumentNumbering = readString(cursor, "idDocumentNumbering");
        row.refundNumber = readLong(cursor, "refundNumber");
        row.idBill = readString(cursor, "idBill");
        row.extraDataDocumentId = readString(cursor, "extraDataDocumentId");
        String date = readString(cursor, "extraDataDate");
        // Text that CreditNoteSqlite.dateFormat cannot parse throws ParseException, which search
        // wraps into AppException.
        row.extraDataDate = date != null ? CreditNoteSqlite.dateFormat.parse(date) : null;
        row.receiptZNumber = readLong(cursor, "receiptZNumber");
        Long splitPayment = readLong(cursor, "splitPayment");
        // splitPayment is stored as an integer: 0 gives false and any other value gives true,
        // while NULL or an unselected column stays null.
        row.splitPayment = splitPayment != null ? splitPayment != 0 : null;
        row.extraDataNature = readString(cursor, "extraDataNature");
        row.extraDataCCC = readString(cursor, "extraDataCCC");
        row.extraDataCUP = readString(cursor, "extraDataCUP");
        row.extraDataCIG = readString(cursor, "extraDataCIG");
        return row;
    }

    private static String readString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // An index below 0 means the column was not projected, so an unselected field reads as
        // null, the same as SQL NULL.
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static Long readLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getLong(index);
    }

    /**
     * Sort keys are column names; an Integer -1 sorts descending. The count is the number of rows
     * read.
     */
    public final QueryResult<DAOCreditNote> search(FieldSelection fields, SortOrder sort, ConnectionFilter filter) throws AppException {
        LinkedList<String> projection = new LinkedList<String>();
        projection.add("\"id\"");
        for (String column : COLUMNS) {
            if (FieldFilter.isSelected(column, fields)) projection.add("\"" + column + "\"");
        }
        String orderBy = null;
        if (sort != null && sort.size() > 0) {
            StringBuilder order = new StringBuilder();
            for (String property : sort.keySet()) {
                if (order.length() > 0) order.append(", ");
                order.append('"').append(property).append('"');
                // Only an Integer -1 adds DESC; other values leave SQLite's default ascending
                // order. Example: sort {receiptNumber: -1, idBill: 1} gives "receiptNumber" DESC,
                // "idBill", in the order sort's keySet yields.
                if (Integer.valueOf(-1).equals(sort.get(property))) order.append(" DESC");
            }
            orderBy = order.toString();
        }
        NamedList where = CreditNoteSqlite.buildWhereClause(filter);
        // An empty where text becomes a null selection with null arguments, so the query runs over
        // the whole table.
        String selection = where.name == null || where.name.isEmpty() ? null : where.name;
        String[] args = where.items.toArray(new String[where.items.size()]);
        ArrayList<DAOCreditNote> rows = new ArrayList<DAOCreditNote>();
        try (Cursor cursor = database.query("credit_note", projection.toArray(new String[0]), selection,
                selection == null ? null : args, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                rows.add(fromCursor(cursor));
            }
        } catch (Throwable e) {
            // Any failure, from the query or from fromCursor's parsing, reaches the caller as one
            // AppException; try-with-resources has closed the cursor by then.
            throw new AppException(e);
        }
        return new QueryResult<DAOCreditNote>(rows.size(), rows);
    }
}
