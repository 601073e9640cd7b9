/*
 * Reads rows of the document_numbering table into DAODocumentNumberingImpl objects. query asks
 * columnNames for the column list, buildSelection for a WHERE clause with positional arguments and
 * orderClause for an ORDER BY, runs them on the held database, then maps each cursor row back with
 * fromCursor. The same FieldSelection has to reach both columnNames and fromCursor, because
 * fromCursor reads id plus only the columns that selection picks. The database and tableName
 * fields are shared by every instance query method and are filled only by the one-argument
 * constructor.
 */
package app.db.numbering;

import app.dao.AppException;
import app.dao.NamedList;
import xmlnames.ReportFields;
import app.filter3.CustomPaymentFilter;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.documents.entity.impl.DAODocumentNumberingImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class DocumentNumberingRetriever {

    /**
     * Handle every query runs against; it is public and not final, so callers can swap it after
     * construction.
     */
    public SQLiteDatabase database;
    /**
     * Prefix put before every quoted column name in the column list, the ORDER BY and the WHERE
     * clause.
     */
    public String tableName;

    /**
     * Tag checked with Log.isLoggable inside query.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public DocumentNumberingRetriever(SQLiteDatabase database) {
        this.database = database;
        this.tableName = "document_numbering";
    }

    /**
     * Leaves database and tableName null, so both must be assigned before columnNames,
     * orderClause, buildSelection or query is used.
     */
    public DocumentNumberingRetriever() {
    }


    /*
     * Model creation helpers
     */

    public static DAODocumentNumberingImpl fromCursor(Cursor cursor, FieldSelection fieldSelection) {
        // id is read whatever the selection says, matching columnNames, which always adds it.
        // Every other field is read only if it is selected and non-null and is otherwise left
        // null, so an unselected column and a stored NULL look the same in the result.
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        String prefix = FieldFilter.isSelected("prefix", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("prefix")) ? cursor.getString(cursor.getColumnIndex("prefix")) : null;
        String suffix = FieldFilter.isSelected("suffix", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("suffix")) ? cursor.getString(cursor.getColumnIndex("suffix")) : null;
        String service = FieldFilter.isSelected("documentType", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("documentType")) ? cursor.getString(cursor.getColumnIndex("documentType")) : null;
        String device = FieldFilter.isSelected("visibility", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("visibility")) ? cursor.getString(cursor.getColumnIndex("visibility")) : null;
        Long clock = FieldFilter.isSelected("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock")) ? cursor.getLong(cursor.getColumnIndex("clock")) : null;
        // lastUpdate is stored in seconds
        Date lastUpdate = FieldFilter.isSelected("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(cursor.getLong(cursor.getColumnIndex("lastUpdate")) * 1000L) : null;
        // live is stored as an integer: 0 gives false and any other value gives true, so a stored
        // 2 also reads as true.
        Boolean live = FieldFilter.isSelected("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
        // clock, lastUpdate and live go through the constructor, while the string fields are
        // assigned afterwards; a stored lastUpdate of 1500 arrives here as a Date of 1,500,000 ms.
        DAODocumentNumberingImpl dao = new DAODocumentNumberingImpl(clock, lastUpdate, live);
        dao.id = id;
        dao.prefix = prefix;
        dao.suffix = suffix;
        dao.documentType = service;
        dao.visibility = device;
        return dao;
    }

    /*
     * Methods needed for querying
     */

    public final String[] columnNames(FieldSelection fieldSelection) {
        // id always comes first and the rest follow in a fixed order, each only if selected. With
        // only clock selected the result is {document_numbering."id", document_numbering."clock"}.
        LinkedList<String> columnNames = new LinkedList<String>();
        columnNames.add(tableName + ".\"id\"");
        if (FieldFilter.isSelected("prefix", fieldSelection)) {
            columnNames.add(tableName + ".\"prefix\"");
        }
        if (FieldFilter.isSelected("suffix", fieldSelection)) {
            columnNames.add(tableName + ".\"suffix\"");
        }
        if (FieldFilter.isSelected("documentType", fieldSelection)) {
            columnNames.add(tableName + ".\"documentType\"");
        }
        if (FieldFilter.isSelected("visibility", fieldSelection)) {
            columnNames.add(tableName + ".\"visibility\"");
        }
        if (FieldFilter.isSelected("clock", fieldSelection)) {
            columnNames.add(tableName + ".\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
            columnNames.add(tableName + ".\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fieldSelection)) {
            columnNames.add(tableName + ".\"live\"");
        }
        return columnNames.toArray(new String[columnNames.size()]);
    }

    public final String orderClause(SortOrder sortOrder) {
        // Stays empty when sortOrder is null or has no keys, and query then passes this empty
        // string as the ordering.
        String clause = "";
        if (sortOrder != null && sortOrder.size() > 0) {
            boolean first = true;
            // Columns are joined with commas in the order keySet yields them.
            for (String key : sortOrder.keySet()) {
                if (!first) {
                    clause = clause + ", ";
                }
                clause = clause + tableName + ".\"" + key + "\"";
                // Only an Integer value of -1 gives DESC; any other value, including 1 or a Long
                // -1, leaves the column ascending. For example {clock: -1} gives
                // document_numbering."clock" DESC.
                if (sortOrder.get(key) instanceof Integer && sortOrder.get(key) .equals(-1)) {
                    clause = clause + " DESC";
                }
                first = false;
            }
        }
        return clause;
    }

    public final NamedList buildSelection(ReportFields filter) {
        // dirty records whether selection already holds a condition, so each later one knows to
        // prepend AND.
        boolean dirty = false;
        String table = this.tableName;
        String selection = "";
        LinkedList<String> selectionArgs = new LinkedList<String>();
        // The cast makes any ReportFields that is not a CustomPaymentFilter throw
        // ClassCastException. A null or empty filter leaves the clause and the argument list
        // empty, so query returns every row.
        if (filter != null && !((CustomPaymentFilter) filter).isEmpty()) {
            if (((CustomPaymentFilter) filter).ids != null) {
                if (((CustomPaymentFilter) filter).ids.length == 0) {
                    // an empty id list matches no row
                    selection = "0=1";
                    dirty = true;
                } else {
                    // For ids {"a","b"} this builds document_numbering."id" IN (?,?) with
                    // arguments a and b; the values are bound, never spliced into the SQL text.
                    selection = table + ".\"id\" IN (";
                    for (int i = 0; i < ((CustomPaymentFilter) filter).ids.length; i++) {
                        if (i > 0) {
                            selection = selection + ",";
                        }
                        selection = selection + "?";
                        selectionArgs.add(((CustomPaymentFilter) filter).ids[i]);
                    }
                    selection = selection + ")";
                    dirty = true;
                }
            }
            // Each further condition is ANDed on and its argument appended in the same order as
            // its placeholder, because SQLite binds the arguments by position.
            if (((CustomPaymentFilter) filter).clock != null) {
                if (dirty) {
                    selection = selection + " AND ";
                }
                // The comparison is strict, so a row whose clock equals the given value is
                // excluded.
                selection = selection + table + ".\"clock\" > ?";
                selectionArgs.add(String.valueOf(((CustomPaymentFilter) filter).clock));
                dirty = true;
            }
            if (((CustomPaymentFilter) filter).live != null) {
                if (dirty) {
                    selection = selection + " AND ";
                }
                selection = selection + table + ".\"prefix\" = ?";
                selectionArgs.add(String.valueOf(((CustomPaymentFilter) filter).live));
                dirty = true;
            }
            if (((CustomPaymentFilter) filter).externalId != null) {
                if (dirty) {
                    selection = selection + " AND ";
                }
                selection = selection + table + ".\"suffix\" = ?";
                selectionArgs.add(String.valueOf(((CustomPaymentFilter) filter).externalId));
                dirty = true;
            }
            if (((CustomPaymentFilter) filter).paymentGateway != null) {
                if (dirty) {
                    selection = selection + " AND ";
                }
                selection = selection + table + ".\"documentType\" = ?";
                selectionArgs.add(String.valueOf(((CustomPaymentFilter) filter).paymentGateway));
                dirty = true;
            }
            // Only a Boolean true adds this IS NULL test, and it binds no argument; null or false
            // adds nothing.
            if (((CustomPaymentFilter) filter).changeEnabled != null && ((CustomPaymentFilter) filter).changeEnabled) {
                if (dirty) {
                    selection = selection + " AND ";
                }
                selection = selection + table + ".\"prefix\" IS NULL";
                dirty = true;
            }
            if (((CustomPaymentFilter) filter).local != null && ((CustomPaymentFilter) filter).local) {
                if (dirty) {
                    selection = selection + " AND ";
                }
                selection = selection + table + ".\"suffix\" IS NULL";
                dirty = true;
            }
            if (((CustomPaymentFilter) filter).paymentSystem != null) {
                if (dirty) {
                    selection = selection + " AND ";
                }
                // Unlike the two flags above, false still adds a condition here, matching the rows
                // whose live column is 0.
                selection = selection + table + ".\"live\" = ?";
                // booleans are stored as 1/0
                selectionArgs.add(((CustomPaymentFilter) filter).paymentSystem ? "1" : "0");
            }
        }
        // name carries the clause and items the arguments, which query unpacks in that order.
        return new NamedList(selection, selectionArgs);
    }
 
    /*
     * Query engine
     */

    
    public final QueryResult query(FieldSelection request, SortOrder sortOrder, CustomPaymentFilter filter) throws AppException {
        Cursor cursor = null;
        long t = System.currentTimeMillis();
        try {
            // Offset is 0, so the position check below keeps every row from the first one.
            Integer offset = 0;
            String[] columnNames = this.columnNames(request);
            if (Log.isLoggable(DocumentNumberingRetriever.TAG, Log.DEBUG)) {
                Arrays.toString(columnNames);
            }
            NamedList selection = this.buildSelection(filter);
            String selectionClause = selection.name;
            String[] selectionArgs = selection.items.toArray(new String[selection.items.size()]);
            String orderClause = this.orderClause(sortOrder);
            // A failure here or while building the clauses propagates unwrapped; only errors while
            // reading rows are turned into AppException below.
            cursor = this.database.query(this.tableName, columnNames, selectionClause, selectionArgs, null, null, orderClause);
            // count is the total row count: it sizes the list, caps the loop and is returned with
            // the items.
            Integer count = cursor.getCount();
            cursor.moveToFirst();
            List<DAODocumentNumberingImpl> items = new ArrayList<DAODocumentNumberingImpl>(count.intValue());
            try {
                Integer position = 0;
                while (!cursor.isAfterLast() && items.size() < count.intValue()) {
                    if (position >= offset) {
                        // Each row is mapped with the same request used for columnNames, so
                        // fromCursor reads only columns the query fetched.
                        items.add(fromCursor(cursor, request));
                    }
                    ++position;
                    cursor.moveToNext();
                }
            } catch (Throwable e) {
                throw new AppException(e);
            } finally {
                cursor.close();
            }
            // With offset 0 the item list holds every fetched row, so its size equals count.
            return new QueryResult(count, items);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(DocumentNumberingRetriever.TAG, Log.INFO)) {
                t = System.currentTimeMillis() - t;
            }
        }
    }
}
