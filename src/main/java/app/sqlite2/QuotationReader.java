/*
 * Reads quotation rows from SQLite into DAOQuotationImpl objects. query assembles the call from
 * three builders: buildProjection for the columns, buildSelection for an id IN (...) filter and
 * buildOrderBy for sorting. It then runs the call on the quotation table and maps each row with
 * fromCursor using the same field selection, so only projected columns are read back. The result
 * carries the row count and the mapped list.
 */
package app.sqlite2;

import app.bill.filter.IdKeys;
import app.builtins.IdFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOQuotationImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class QuotationReader {

    /**
     * Parses the expirationDatetime text column; QuotationWriter formats that column with the same
     * pattern and locale, so values round-trip to the millisecond.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    public static final String TAG = "SQLITE_RETRIEVE";

    public final SQLiteDatabase database;

    /**
     * The database handle is fixed at construction and used by every query call.
     */
    public QuotationReader(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Maps the cursor's current row to a quotation; the cursor must already be on a row. id is
     * read unconditionally because buildProjection always includes it. Every other field is read
     * only when selected and is otherwise left null, so a null field means either a NULL in the
     * row or a field that was not requested.
     */
    public static DAOQuotationImpl fromCursor(final Cursor cursor, FieldSelection selection) {

        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        String idBill = FieldFilter.isSelected("idBill", selection) ? (cursor.isNull(cursor.getColumnIndex("idBill")) ? null : cursor.getString(cursor.getColumnIndex("idBill"))) : null;
        String title = FieldFilter.isSelected("title", selection) ? (cursor.isNull(cursor.getColumnIndex("title")) ? null : cursor.getString(cursor.getColumnIndex("title"))) : null;
        // Kept as a boxed Long so that a NULL column stays distinguishable from 0.
        Long number = FieldFilter.isSelected("number", selection) ? (cursor.isNull(cursor.getColumnIndex("number")) ? null : androidx.compose.animation.CursorLongHelpers.getLong(cursor, "number")) : null;
        String idDocumentNumbering = FieldFilter.isSelected("idDocumentNumbering", selection) ? (cursor.isNull(cursor.getColumnIndex("idDocumentNumbering")) ? null : cursor.getString(cursor.getColumnIndex("idDocumentNumbering"))) : null;
        // QuotationWriter stores this column as getTime() / 1000; it is read through
        // DatabaseHelpers.readScaledLong with a scale of 1000L before being wrapped in a Date.
        Date expirationDate = FieldFilter.isSelected("expirationDate", selection) ? (cursor.isNull(cursor.getColumnIndex("expirationDate")) ? null : new Date(DatabaseHelpers.readScaledLong(cursor, "expirationDate", 1000L))) : null;
        Date expirationDatetime = null;
        // Both conditions are checked first, so an unselected or NULL column leaves the value null
        // without attempting a parse.
        if (FieldFilter.isSelected("expirationDatetime", selection) && !cursor.isNull(cursor.getColumnIndex("expirationDatetime"))) {
            String value = cursor.getString(cursor.getColumnIndex("expirationDatetime"));
            try {
                expirationDatetime = dateFormat.parse(value);
            } catch (ParseException e) {
                // an unparsable value is read as null
            }
        }

        DAOQuotationImpl quotation = new DAOQuotationImpl();
        quotation.id = id;
        quotation.idBill = idBill;
        quotation.title = title;
        quotation.number = number;
        quotation.idDocumentNumbering = idDocumentNumbering;
        quotation.expirationDate = expirationDate;
        quotation.expirationDatetime = expirationDatetime;
        return quotation;
    }

    /**
     * Lists the columns to fetch, each qualified with the table name and double-quoted. Their
     * order follows the fixed sequence below, not the order of the selection. When no field is
     * selected, only the id column is returned.
     */
    public final String[] buildProjection(FieldSelection selection) {

        // the id column is always read
        LinkedList<String> fields = androidx.compose.animation.ColumnListHelpers.listOfColumn("quotation.\"id\"");

        if (FieldFilter.isSelected("idBill", selection)) {
            fields.add("quotation.\"idBill\"");
        }

        if (FieldFilter.isSelected("title", selection)) {
            fields.add("quotation.\"title\"");
        }

        if (FieldFilter.isSelected("number", selection)) {
            fields.add("quotation.\"number\"");
        }

        if (FieldFilter.isSelected("idDocumentNumbering", selection)) {
            fields.add("quotation.\"idDocumentNumbering\"");
        }

        if (FieldFilter.isSelected("expirationDate", selection)) {
            fields.add("quotation.\"expirationDate\"");
        }

        if (FieldFilter.isSelected("expirationDatetime", selection)) {
            fields.add("quotation.\"expirationDatetime\"");
        }

        return fields.toArray(new String[fields.size()]);
    }

    /**
     * Builds the ORDER BY text from the sort map's keys in its iteration order, giving each key
     * the table prefix and quotes. Example: if title maps to -1 and number to 1, iterated in that
     * order, the result is quotation."title" DESC, quotation."number". A null or empty map yields
     * an empty string, which Android leaves out of the query, so no ordering is applied.
     */
    public final String buildOrderBy(SortOrder sortOrder) {
        String orderBy = "";
        if (sortOrder != null && sortOrder.size() > 0) {
            boolean first = true;
            for (String p : sortOrder.keySet()) {
                if (!first) {
                    orderBy = StringUtils2.concat(orderBy, ", ");
                }
                orderBy = StringUtils2.concat(orderBy, "quotation.\"" + p + "\"");
                // a value of -1 sorts the column descending
                if (sortOrder.get(p) instanceof Integer && sortOrder.get(p).equals(-1)) {
                    orderBy = StringUtils2.concat(orderBy, " DESC");
                }
                first = false;
            }
        }
        return orderBy;
    }

    /**
     * Builds quotation."id" IN (?,...) from the filter's ids and adds each id to the arguments in
     * placeholder order. A null obj or null ids gives an empty clause, so the query is unfiltered.
     * The argument must be an IdFilter whose ids hold a String[]; otherwise a cast throws
     * ClassCastException.
     */
    public final NamedList buildSelection(IdKeys obj) {

        String name = "";
        LinkedList<String> items = new LinkedList<String>();

        if (obj != null) {

            IdFilter filter = (IdFilter) obj;
            String[] ids = (String[]) filter.ids;

            if (ids != null) {

                if (ids != null) {

                    if (ids.length == 0) {
                        // an empty id list matches no row
                        name = StringUtils2.concat(name, "0=1");
                    } else {

                        // The column is table-qualified here to match the projection;
                        // QuotationWriter builds the same clause with the bare column name.
                        name = StringUtils2.concat(name, "quotation.\"id\" IN (");

                        for (int i = 0; i < ids.length; i++) {

                            items.add(ids[i]);

                            if (i > 0) {
                                name = StringUtils2.concat(name, ",");
                            }

                            name = StringUtils2.concat(name, "?");
                        }

                        name = StringUtils2.concat(name, ")");
                    }
                }
            }
        }

        return new NamedList(name, items);
    }

    /**
     * Runs one query on the quotation table and returns the row count with the mapped rows. rc is
     * declared before the try so that finally can close it whatever happens after the query.
     * Errors from the builders or from database.query propagate unwrapped; only errors while
     * mapping rows become AppException.
     */
    public final QueryResult query(FieldSelection selection, SortOrder sortOrder, IdFilter filter) throws AppException {
        long start = System.currentTimeMillis();
        Cursor rc = null;
        try {
            String[] columns = buildProjection(selection);
            NamedList whereClause = buildSelection(filter);
            String where = whereClause.name;
            LinkedList<String> whereArgs = whereClause.items;
            String orderBy = buildOrderBy(sortOrder);
            // With offset at 0 the rows >= offset test admits every row from the first.
            Integer offset = 0;
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }
            rc = database.query("quotation", columns, where, whereArgs.toArray(new String[whereArgs.size()]), null, null, orderBy);
            int count = rc.getCount();
            // On an empty result isAfterLast is already true, so the loop body never runs and the
            // result is a count of 0 with an empty list.
            rc.moveToFirst();
            List<DAOQuotationImpl> list = new ArrayList<DAOQuotationImpl>(count);
            try {
                // Stops at the end of the cursor or once count rows are collected, whichever comes
                // first; rows counts the cursor rows visited so that offset can skip the leading
                // ones.
                for (int rows = 0; !rc.isAfterLast() && list.size() < count; rows++, rc.moveToNext()) {
                    if (rows >= offset) {
                        list.add(fromCursor(rc, selection));
                    }
                }
                rc.close();
                return new QueryResult(count, list);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (rc != null) {
                rc.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                long end = System.currentTimeMillis();
            }
        }
    }
}
