/*
 * Reads rows of the documents_counts table from an Android SQLite database into
 * DAODocumentsCountsImpl objects. query builds a column list from the field selection, a WHERE
 * clause with bound arguments from the year and month filter, and an ORDER BY string from the sort
 * order, then runs one query and converts each row with fromCursor. The same FieldSelection drives
 * both column building and row conversion, so fromCursor only reads columns that columnsFor
 * requested. The id column is always requested and always read. Errors while reading rows are
 * wrapped in AppException.
 */
package app.db.numbering;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.documents.entity.impl.DAODocumentsCountsImpl;

import app.cursor.CategoryIdMapper;
import app.dao.AppException;
import app.dao.NamedList;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import xmlnames.DateFields;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class DocumentCountsRetriever {

    /**
     * Log tag that query checks with Log.isLoggable at DEBUG and INFO levels.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    /** The database. */
    public final SQLiteDatabase database;

    /**
     * Instantiates a new document counts retriever.
     *
     * @param database
     *            the database
     */
    public DocumentCountsRetriever(final SQLiteDatabase database) {
        // Keeps the caller's handle; this class opens no database and closes only the cursors it
        // creates.
        this.database = database;
    }

    /** Full timestamp format. */
    private static final SimpleDateFormat DTX_FULL = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * From cursor.
     *
     * @param cursor
     *            the cursor
     * @param fieldSelection
     *            the field selection
     * @return the documents counts entity
     */
    public static DAODocumentsCountsImpl fromCursor(final Cursor cursor, final FieldSelection fieldSelection) {
        // The id is read without checking the selection because columnsFor always requests it; a
        // NULL stored id gives a null id.
        final String idocuments_counts = !cursor.isNull(cursor.getColumnIndex("id")) ? cursor.getString(cursor.getColumnIndex("id")) : null;
        // Each counter is read only when its field is selected and the stored value is not NULL,
        // otherwise it stays null. Because the check short-circuits, an unselected column is never
        // looked up, so it may be absent from the cursor. A null field in the result can therefore
        // mean either not requested or stored as NULL.
        final Integer pyear = FieldFilter.isSelected("year", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("year")) ? CategoryIdMapper.getIntByColumn(cursor, "year") : null;
        final Integer pmonth = FieldFilter.isSelected("month", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("month")) ? CategoryIdMapper.getIntByColumn(cursor, "month") : null;
        final Integer psaleDeferredInvoices = FieldFilter.isSelected("saleDeferredInvoices", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("saleDeferredInvoices")) ? CategoryIdMapper.getIntByColumn(cursor, "saleDeferredInvoices") : null;
        final Integer psaleInvoices = FieldFilter.isSelected("saleInvoices", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("saleInvoices")) ? CategoryIdMapper.getIntByColumn(cursor, "saleInvoices") : null;
        final Integer psaleReceipts = FieldFilter.isSelected("saleReceipts", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("saleReceipts")) ? CategoryIdMapper.getIntByColumn(cursor, "saleReceipts") : null;
        final Integer psaleBills = FieldFilter.isSelected("saleBills", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("saleBills")) ? CategoryIdMapper.getIntByColumn(cursor, "saleBills") : null;
        final Integer psaleReceiptForDeferredInvoices = FieldFilter.isSelected("saleReceiptForDeferredInvoices", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("saleReceiptForDeferredInvoices")) ? CategoryIdMapper.getIntByColumn(cursor, "saleReceiptForDeferredInvoices") : null;
        final Integer psaleCreditNotes = FieldFilter.isSelected("saleCreditNotes", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("saleCreditNotes")) ? CategoryIdMapper.getIntByColumn(cursor, "saleCreditNotes") : null;
        final Integer psaleOrders = FieldFilter.isSelected("saleOrders", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("saleOrders")) ? CategoryIdMapper.getIntByColumn(cursor, "saleOrders") : null;
        final Integer psaleDdts = FieldFilter.isSelected("saleDdts", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("saleDdts")) ? CategoryIdMapper.getIntByColumn(cursor, "saleDdts") : null;
        final Integer psaleQuotations = FieldFilter.isSelected("saleQuotations", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("saleQuotations")) ? CategoryIdMapper.getIntByColumn(cursor, "saleQuotations") : null;
        final Integer ppurchaseInvoices = FieldFilter.isSelected("purchaseInvoices", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("purchaseInvoices")) ? CategoryIdMapper.getIntByColumn(cursor, "purchaseInvoices") : null;
        final Integer ppurchaseOrders = FieldFilter.isSelected("purchaseOrders", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("purchaseOrders")) ? CategoryIdMapper.getIntByColumn(cursor, "purchaseOrders") : null;
        final Integer ppurchaseDdts = FieldFilter.isSelected("purchaseDdts", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("purchaseDdts")) ? CategoryIdMapper.getIntByColumn(cursor, "purchaseDdts") : null;
        final Integer psaleDocumentsDelta = FieldFilter.isSelected("saleDocumentsDelta", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("saleDocumentsDelta")) ? CategoryIdMapper.getIntByColumn(cursor, "saleDocumentsDelta") : null;
        final Long pclock = FieldFilter.isSelected("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        // The stored value is read through readScaledLong with a scale of 1000L, and the result is
        // used as the millisecond value of the Date.
        final Date plastUpdate = FieldFilter.isSelected("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new java.util.Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
        // The flag is stored as an integer: 0 gives FALSE and any other value, for example 1 or 2,
        // gives TRUE.
        final Boolean plive = FieldFilter.isSelected("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) == 0 ? Boolean.FALSE : Boolean.TRUE : null;

        // clock, lastUpdate and live go through the constructor; the id and the counters are set
        // directly on public fields afterwards.
        final DAODocumentsCountsImpl ret = new DAODocumentsCountsImpl(pclock, plastUpdate, plive);
        ret.id = idocuments_counts;
        ret.year = pyear;
        ret.month = pmonth;
        ret.saleDeferredInvoices = psaleDeferredInvoices;
        ret.saleInvoices = psaleInvoices;
        ret.saleReceipts = psaleReceipts;
        ret.saleBills = psaleBills;
        ret.saleReceiptForDeferredInvoices = psaleReceiptForDeferredInvoices;
        ret.saleCreditNotes = psaleCreditNotes;
        ret.saleOrders = psaleOrders;
        ret.saleDdts = psaleDdts;
        ret.saleQuotations = psaleQuotations;
        ret.purchaseInvoices = ppurchaseInvoices;
        ret.purchaseOrders = ppurchaseOrders;
        ret.purchaseDdts = ppurchaseDdts;
        ret.saleDocumentsDelta = psaleDocumentsDelta;
        return ret;
    }

    /**
     * Columns for.
     *
     * @param fieldSelection
     *            the field selection
     * @return the string[]
     */
    public final String[] columnsFor(final FieldSelection fieldSelection) {
        // The list starts with the id column unconditionally, then adds each selected field in a
        // fixed order. Names are table-qualified and double-quoted so they are read as
        // identifiers.
        final LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("documents_counts.\"id\"");
        if (FieldFilter.isSelected("year", fieldSelection)) {
            columns.add("documents_counts.\"year\"");
        }
        if (FieldFilter.isSelected("month", fieldSelection)) {
            columns.add("documents_counts.\"month\"");
        }
        if (FieldFilter.isSelected("saleDeferredInvoices", fieldSelection)) {
            columns.add("documents_counts.\"saleDeferredInvoices\"");
        }
        if (FieldFilter.isSelected("saleInvoices", fieldSelection)) {
            columns.add("documents_counts.\"saleInvoices\"");
        }
        if (FieldFilter.isSelected("saleReceipts", fieldSelection)) {
            columns.add("documents_counts.\"saleReceipts\"");
        }
        if (FieldFilter.isSelected("saleBills", fieldSelection)) {
            columns.add("documents_counts.\"saleBills\"");
        }
        if (FieldFilter.isSelected("saleReceiptForDeferredInvoices", fieldSelection)) {
            columns.add("documents_counts.\"saleReceiptForDeferredInvoices\"");
        }
        if (FieldFilter.isSelected("saleCreditNotes", fieldSelection)) {
            columns.add("documents_counts.\"saleCreditNotes\"");
        }
        if (FieldFilter.isSelected("saleOrders", fieldSelection)) {
            columns.add("documents_counts.\"saleOrders\"");
        }
        if (FieldFilter.isSelected("saleDdts", fieldSelection)) {
            columns.add("documents_counts.\"saleDdts\"");
        }
        if (FieldFilter.isSelected("saleQuotations", fieldSelection)) {
            columns.add("documents_counts.\"saleQuotations\"");
        }
        if (FieldFilter.isSelected("purchaseInvoices", fieldSelection)) {
            columns.add("documents_counts.\"purchaseInvoices\"");
        }
        if (FieldFilter.isSelected("purchaseOrders", fieldSelection)) {
            columns.add("documents_counts.\"purchaseOrders\"");
        }
        if (FieldFilter.isSelected("purchaseDdts", fieldSelection)) {
            columns.add("documents_counts.\"purchaseDdts\"");
        }
        if (FieldFilter.isSelected("saleDocumentsDelta", fieldSelection)) {
            columns.add("documents_counts.\"saleDocumentsDelta\"");
        }
        if (FieldFilter.isSelected("clock", fieldSelection)) {
            columns.add("documents_counts.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
            columns.add("documents_counts.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fieldSelection)) {
            columns.add("documents_counts.\"live\"");
        }
        // The array holds one entry per selected field plus the id.
        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Order by.
     *
     * @param sortOrder
     *            the sort order
     * @return the string
     */
    public final String orderBy(final SortOrder sortOrder) {
        // A null or empty sort order returns the empty string, which adds no ORDER BY clause to
        // the query.
        String orderSql = "";
        if ((sortOrder != null) && (sortOrder.size() > 0)) {
            boolean first = true;
            for (String key : sortOrder.keySet()) {
                if (!first) {
                    orderSql = StringUtils2.concat(orderSql, ", ");
                }
                // Each key is inserted into the SQL as a quoted column name, with ", " placed
                // between entries after the first.
                orderSql = android.support.v4.media.StringConcatHelpers.concat(orderSql, "documents_counts.\"", key, "\"");
                // Only an Integer equal to -1 gives descending order; any other value keeps the
                // ascending default. For example, year mapped to -1 and month mapped to 1 gives
                // documents_counts."year" DESC, documents_counts."month".
                if ((sortOrder.get(key) instanceof Integer) && (sortOrder.get(key).equals(-1))) {
                    orderSql = StringUtils2.concat(orderSql, " DESC");
                }
                first = false;
            }
        }
        return orderSql;
    }

    /**
     * Selection for.
     *
     * @param paramz
     *            the year and month filter
     * @return the named list
     */
    public final NamedList selectionFor(final DateFields paramz) {
        // A null filter leaves the clause empty and the argument list empty.
        String where = "";
        final LinkedList<String> params = new LinkedList<>();
        if (paramz != null) {
            final queryparams.QueryResult filter = (queryparams.QueryResult) paramz;
            // first filters on year and second filters on month. If neither is set, the clause
            // stays empty and every row matches.
            if ((filter.first != null)
                    ||
                    (filter.second != null)) {
                // Records whether the year condition was written, so " AND " is inserted only when
                // both conditions are present.
                boolean flag_0 = false;
                if (filter.first != null) {
                    where = "documents_counts.\"year\" = ?";
                    // Values are passed as string arguments bound to the ? placeholders rather
                    // than written into the SQL text.
                    params.add(String.valueOf(filter.first));
                    flag_0 = true;
                }
                if (filter.second != null) {
                    if (flag_0) {
                        where = StringUtils2.concat(where, " AND ");
                    }
                    where = StringUtils2.concat(where, "documents_counts.\"month\" = ?");
                    params.add(String.valueOf(filter.second));
                }
            }
        }
        // Parameters are added in placeholder order. For example, first 24 and second 3 give "year
        // = ? AND month = ?" with arguments ["24", "3"].
        final NamedList ret = new NamedList(where, params);
        // The clause goes into the list's name and the arguments into its items, which query
        // unpacks.
        return ret;
    }

    /**
     * Query.
     *
     * @param fieldSelection
     *            the field selection
     * @param sortOrder
     *            the sort order
     * @param paramz
     *            the year and month filter
     * @return the query result
     * @throws AppException
     *             if reading the rows fails
     */
    public final QueryResult query(final FieldSelection fieldSelection
            , final SortOrder sortOrder
            , final queryparams.QueryResult paramz)
            throws AppException
    {
        System.currentTimeMillis();
        Cursor cursor = null;
        try
        {
            final String[] columns = columnsFor(fieldSelection);
            final NamedList selectionPair = selectionFor(paramz);
            final String filter = selectionPair.name;
            // The argument array has exactly one entry per ? placeholder in the filter clause.
            final String[] selectionArgs = selectionPair.items.toArray(new String[selectionPair.items.size()]);
            final String orderSql = orderBy(sortOrder);
            if (Log.isLoggable(DocumentCountsRetriever.TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }
            // Runs the query with no GROUP BY or HAVING clause.
            cursor = this.database.query("documents_counts", columns, filter, selectionArgs, null, null, orderSql);
            // The row count sets the list capacity, bounds the loop and is returned with the rows.
            final Integer cnt = cursor.getCount();
            // On an empty cursor isAfterLast is already true, so the loop never runs and the
            // result holds count 0 and no rows.
            cursor.moveToFirst();
            int counter = 0;

            final Integer fromIndexExcl = 0;
            final ArrayList res = new ArrayList(cnt);
            try
            {
                // Stops at the end of the cursor or once cnt rows have been collected.
                while (!cursor.isAfterLast() && (res.size() < cnt)) {
                    // With a start index of zero, every row from the first onward is converted.
                    if (counter >= fromIndexExcl) {
                        final DAODocumentsCountsImpl next = fromCursor(cursor, fieldSelection);
                        res.add(next);
                    }
                    counter++;
                    cursor.moveToNext();

                }
                // The cursor is closed and cleared before returning so the finally block does not
                // close it a second time.
                cursor.close();
                cursor = null;
                return new QueryResult(cnt, res);
            } catch (final Throwable e) {
                // Any failure during row conversion, including runtime errors, is wrapped in
                // AppException. Failures from building the query or from database.query are not
                // caught here and propagate unchanged.
                throw new AppException(e);
            }
        } finally {
            // Closes the cursor only when reading failed before the normal close.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(DocumentCountsRetriever.TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

}
