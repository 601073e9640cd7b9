/*
 * Reads rows of the document_connection SQLite table into DAODocumentConnectionImpl objects and
 * reports the total count in a QueryResult. query builds its SQL from three helpers: projection
 * picks the columns from the FieldSelection, buildSelection turns the key holder into a WHERE
 * clause with positional arguments, and buildOrderBy turns the SortOrder into an ORDER BY string.
 * It then walks the cursor and maps each row with readConnection. The same FieldSelection has to
 * reach both projection and readConnection, because a column is only read when it was also
 * requested.
 */
package app.sqlite2;

import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;

import app.bill.filter.BillSourceKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.listing.criteria.ProductViewHolder;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.bill.entity.impl.DAODocumentConnectionImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

public final class DocumentConnectionRetriever {

    // Attributes
    public static final String TAG = "SQLITE_RETRIEVE";
    /**
     * Handle to the open database; this class only queries it and never opens or closes it.
     */
    public final SQLiteDatabase database;

    // Date format
    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    // Constructor
    public DocumentConnectionRetriever(SQLiteDatabase sqLiteDatabase) {
        this.database = sqLiteDatabase;
    }

    // Execute a query
    public final QueryResult query(FieldSelection fields, SortOrder orderKeys, ProductViewHolder keys) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;

        // Only exceptions thrown while reading rows are wrapped in AppException; failures while
        // building the query or in database.query leave this try unwrapped, with only the finally
        // block running.
        try {
            // Initialize
            int offset = 0;
            // The cursor holds only these columns, so readConnection must get the same fields
            // argument.
            String[] projection = projection(fields);

            // Build selection and its arguments
            NamedList where = buildSelection(keys);
            String whereClause = where.name;
            LinkedList<String> whereArgs = where.items;
            // The number of "?" placeholders in whereClause must equal the length of this array,
            // or SQLite rejects the binding.
            String[] whereArgsArr = whereArgs.toArray(new String[whereArgs.size()]);

            // Build ORDER BY
            String orderBy = buildOrderBy(orderKeys);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(projection);
            }

            // Query the DB
            cursor = database.query("document_connection", projection, whereClause, whereArgsArr, null, null, orderBy);
            // totalRows counts every matching row and is reported as the QueryResult total even
            // though it is also used as the read limit.
            int totalRows = cursor.getCount();

            // Read the results
            cursor.moveToFirst();
            // With offset fixed at 0 and limit equal to totalRows, the loop copies every row; row
            // only matters if offset changes.
            Integer limit = totalRows;
            ArrayList<DAODocumentConnectionImpl> results = new ArrayList<>(limit);
            try {
                int row = 0;
                // Stops at the end of the cursor or when limit rows are collected, whichever comes
                // first.
                while (!cursor.isAfterLast() && results.size() < limit) {
                    if (row >= offset) {
                        DAODocumentConnectionImpl daoDocumentConnection = readConnection(cursor, fields);
                        results.add(daoDocumentConnection);
                    }
                    row++;
                    cursor.moveToNext();
                }

                // Close cursor
                cursor.close();
                return new QueryResult(totalRows, results);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (cursor != null)
                cursor.close();
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    // Entity
    public static DAODocumentConnectionImpl readConnection(Cursor cursor, FieldSelection fields) {
        // Attributes
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        // Each optional column is read only when it is selected and not SQL NULL; otherwise the
        // field stays null. This guard matters because an unselected column is absent from the
        // cursor.
        String idBill = FieldFilter.isFieldSelected("idBill", fields) && !cursor.isNull(cursor.getColumnIndex("idBill")) ? cursor.getString(cursor.getColumnIndex("idBill")) : null;
        String idPurchaseDocument = FieldFilter.isFieldSelected("idPurchaseDocument", fields) && !cursor.isNull(cursor.getColumnIndex("idPurchaseDocument")) ? cursor.getString(cursor.getColumnIndex("idPurchaseDocument")) : null;
        String idBillSource = FieldFilter.isFieldSelected("idBillSource", fields) && !cursor.isNull(cursor.getColumnIndex("idBillSource")) ? cursor.getString(cursor.getColumnIndex("idBillSource")) : null;
        String idPurchaseDocumentSource = FieldFilter.isFieldSelected("idPurchaseDocumentSource", fields) && !cursor.isNull(cursor.getColumnIndex("idPurchaseDocumentSource")) ? cursor.getString(cursor.getColumnIndex("idPurchaseDocumentSource")) : null;

        // Document connection
        DAODocumentConnectionImpl daoDocumentConnection = new DAODocumentConnectionImpl();
        daoDocumentConnection.id = id;
        daoDocumentConnection.idBill = idBill;
        daoDocumentConnection.idPurchaseDocument = idPurchaseDocument;
        daoDocumentConnection.idBillSource = idBillSource;
        daoDocumentConnection.idPurchaseDocumentSource = idPurchaseDocumentSource;
        return daoDocumentConnection;
    }

    // PROJECTION
    public final String[] projection(FieldSelection fields) {
        // The id column goes in whatever the field selection says, because readConnection reads id
        // unconditionally.
        LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("document_connection.\"id\"");
        if (FieldFilter.isFieldSelected("idBill", fields))
            columns.add("document_connection.\"idBill\"");
        if (FieldFilter.isFieldSelected("idPurchaseDocument", fields))
            columns.add("document_connection.\"idPurchaseDocument\"");
        if (FieldFilter.isFieldSelected("idBillSource", fields))
            columns.add("document_connection.\"idBillSource\"");
        if (FieldFilter.isFieldSelected("idPurchaseDocumentSource", fields))
            columns.add("document_connection.\"idPurchaseDocumentSource\"");

        // Return
        return columns.toArray(new String[columns.size()]);
    }

    // UTILS
    public final String buildOrderBy(SortOrder sortOrder) {
        // A null or empty SortOrder yields an empty string, which Android's query treats as no
        // ORDER BY clause.
        String orderBy = "";
        if (sortOrder != null && sortOrder.size() > 0) {
            boolean first = true;
            // Columns appear in keySet iteration order, each quoted and prefixed with the table
            // name; for {"idBill": -1, "id": 1} the result is document_connection."idBill" DESC,
            // document_connection."id".
            for (String key : sortOrder.keySet()) {
                if (!first)
                    orderBy = StringUtils2.concat(orderBy, ", ");
                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "document_connection.\"", key, "\"");
                // Only an Integer equal to -1 gives DESC; any other value, including a Long -1,
                // leaves the default ascending order.
                if (sortOrder.get(key) instanceof Integer && sortOrder.get(key).equals(-1))
                    orderBy = StringUtils2.concat(orderBy, " DESC");
                first = false;
            }
        }
        return orderBy;
    }

    // Build SQL selection
    public final NamedList buildSelection(BillSourceKeys keys) {
        // If keys is null or all five arrays are null, where stays empty and the query is not
        // restricted.
        String where = "";
        boolean needsAnd = false;
        LinkedList<String> whereArgs = new LinkedList<>();

        if (keys != null) {
            // Callers must pass a ProductViewHolder; any other BillSourceKeys implementation fails
            // here with a ClassCastException.
            ProductViewHolder wrapper = (ProductViewHolder) keys;
            // The five arrays map to columns as follows: binding to id, root to
            // idPurchaseDocument, image to idBill, description to idBillSource, and price to
            // idPurchaseDocumentSource. Each non-null array adds one condition, and the conditions
            // are joined with AND.
            if (wrapper.binding != null || wrapper.root != null || wrapper.image != null || wrapper.description != null || wrapper.price != null) {
                // IDs
                if (wrapper.binding != null) {
                    // An empty array becomes 0=1, which matches no row, so passing an empty list
                    // means "nothing" rather than "no filter".
                    if (((String[]) wrapper.binding).length == 0) {
                        where = "0=1";
                    } else {
                        where = StringUtils2.concat(where, "document_connection.\"id\" IN (");
                        // idIndex moves forward by whatever addArgumentAndAdvance returns; one "?"
                        // is written per pass, so for {"a","b"} the clause becomes
                        // document_connection."id" IN (?,?).
                        for (int idIndex = 0; idIndex < ((String[]) wrapper.binding).length; idIndex = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) wrapper.binding)[idIndex], whereArgs, idIndex, 1)) {
                            if (idIndex > 0)
                                where = StringUtils2.concat(where, ",");
                            where = StringUtils2.concat(where, "?");
                        }
                        where = StringUtils2.concat(where, ")");
                    }
                    // needsAnd is set even in the 0=1 case, so a later condition is still joined
                    // with AND.
                    needsAnd = true;
                }

                // idPurchaseDocument
                if (wrapper.root != null) {
                    // Example: binding {"a","b"} with an empty root gives document_connection."id"
                    // IN (?,?) AND 0=1.
                    if (needsAnd)
                        where = StringUtils2.concat(where, " AND ");
                    // Same empty-array rule as for binding: an empty array adds 0=1 and no
                    // arguments.
                    if (((String[]) wrapper.root).length == 0) {
                        where = StringUtils2.concat(where, "0=1");
                    } else {
                        where = StringUtils2.concat(where, "document_connection.\"idPurchaseDocument\" IN (");
                        for (int idIndex = 0; idIndex < ((String[]) wrapper.root).length; idIndex = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) wrapper.root)[idIndex], whereArgs, idIndex, 1)) {
                            if (idIndex > 0)
                                where = StringUtils2.concat(where, ",");
                            where = StringUtils2.concat(where, "?");
                        }
                        where = StringUtils2.concat(where, ")");
                    }
                    needsAnd = true;
                }

                // idBill
                if (wrapper.image != null) {
                    // Adds the idBill condition after any id or idPurchaseDocument condition, so
                    // arguments keep the same order as their placeholders.
                    if (needsAnd)
                        where = StringUtils2.concat(where, " AND ");
                    if (((String[]) wrapper.image).length == 0) {
                        where = StringUtils2.concat(where, "0=1");
                    } else {
                        where = StringUtils2.concat(where, "document_connection.\"idBill\" IN (");
                        for (int idIndex = 0; idIndex < ((String[]) wrapper.image).length; idIndex = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) wrapper.image)[idIndex], whereArgs, idIndex, 1)) {
                            if (idIndex > 0)
                                where = StringUtils2.concat(where, ",");
                            where = StringUtils2.concat(where, "?");
                        }
                        where = StringUtils2.concat(where, ")");
                    }
                    needsAnd = true;
                }

                // idBillSource
                if (wrapper.description != null) {
                    // Placeholders and arguments stay in order across conditions: id first, then
                    // idPurchaseDocument, idBill, idBillSource, and idPurchaseDocumentSource last.
                    if (needsAnd)
                        where = StringUtils2.concat(where, " AND ");
                    if (((String[]) wrapper.description).length == 0) {
                        where = StringUtils2.concat(where, "0=1");
                    } else {
                        where = StringUtils2.concat(where, "document_connection.\"idBillSource\" IN (");
                        for (int idIndex = 0; idIndex < ((String[]) wrapper.description).length; idIndex = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) wrapper.description)[idIndex], whereArgs, idIndex, 1)) {
                            if (idIndex > 0)
                                where = StringUtils2.concat(where, ",");
                            where = StringUtils2.concat(where, "?");
                        }
                        where = StringUtils2.concat(where, ")");
                    }
                    needsAnd = true;
                }

                // idPurchaseDocumentSource
                if (wrapper.price != null) {
                    // This is the last condition, so needsAnd is not updated after it.
                    if (needsAnd)
                        where = StringUtils2.concat(where, " AND ");
                    if (((String[]) wrapper.price).length == 0) {
                        where = StringUtils2.concat(where, "0=1");
                    } else {
                        where = StringUtils2.concat(where, "document_connection.\"idPurchaseDocumentSource\" IN (");
                        for (int idIndex = 0; idIndex < ((String[]) wrapper.price).length; idIndex = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) wrapper.price)[idIndex], whereArgs, idIndex, 1)) {
                            if (idIndex > 0)
                                where = StringUtils2.concat(where, ",");
                            where = StringUtils2.concat(where, "?");
                        }
                        where = StringUtils2.concat(where, ")");
                    }
                }
            }
        }

        // Return values
        return new NamedList(where, whereArgs);
    }
}
