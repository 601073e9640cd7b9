/*
 * Reads rows of the item_supplier table from an SQLite database into DAOItemSupplierImpl objects,
 * fetching only the columns a FieldSelection asks for. select drives the work: getProjection picks
 * the columns, buildWhere turns a Constraints2 into WHERE text plus its argument list, and
 * buildOrderBy makes the ORDER BY text. readItemSupplier then maps each cursor row back to an
 * object. The same FieldSelection must reach both getProjection and readItemSupplier, because the
 * reader looks up by name every column the selection includes. The only shared state is the
 * database handle given to the constructor.
 */
package app.database.sqlite;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Constraints2;
import app.params.ItemQueryParams;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;
import androidx.compose.animation.CursorLongHelpers;
import androidx.compose.animation.ColumnListHelpers;

import com.torvifen.cassanova.app.dal.supplier.entity.impl.DAOItemSupplierImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class ItemSupplierRetriever {

    /**
     * Log tag whose level, checked with Log.isLoggable, gates the debug and info branches in
     * select.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    private static final SimpleDateFormat ISO6 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Database handle that select queries; it is set once by the constructor and never replaced.
     */
    public final SQLiteDatabase database;

    public ItemSupplierRetriever(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds one object from the cursor's current row; the caller positions the cursor and this
     * method never moves it. Every field except id is null either when it is left out of fields or
     * when its column holds SQL NULL, so a null value alone doesn't tell which case applied.
     */
    public static DAOItemSupplierImpl readItemSupplier(Cursor cursor, FieldSelection fields) {
        final String id;
        final String idItem;
        final String idSupplier;
        final Boolean local;
        final Long clock;
        final Date lastUpdate;
        final Boolean live;

        // id is read whatever fields says, matching getProjection, which always projects the id
        // column.
        id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        idItem = (FieldFilter.isIncluded("idItem", fields)) && !cursor.isNull(cursor.getColumnIndex("idItem")) ? cursor.getString(cursor.getColumnIndex("idItem")) : null;
        idSupplier = (FieldFilter.isIncluded("idSupplier", fields)) && !cursor.isNull(cursor.getColumnIndex("idSupplier")) ? cursor.getString(cursor.getColumnIndex("idSupplier")) : null;
        // Booleans are stored as integers: any non-zero value reads as true, 0 as false, and NULL
        // as null.
        local = FieldFilter.isIncluded("local", fields) && !cursor.isNull(cursor.getColumnIndex("local")) ? cursor.getInt(cursor.getColumnIndex("local")) != 0 : null;
        clock = (FieldFilter.isIncluded("clock", fields)) && !cursor.isNull(cursor.getColumnIndex("clock")) ? CursorLongHelpers.getLong(cursor, "clock") : null;
        // The stored value is read through readScaledLong with SECOND_IN_MILLIS as the scale
        // before being wrapped in a Date, which counts milliseconds.
        lastUpdate = (FieldFilter.isIncluded("lastUpdate", fields)) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", DateUtils.SECOND_IN_MILLIS)) : null;
        live = FieldFilter.isIncluded("live", fields) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;

        // clock, lastUpdate and live go through the constructor, while the remaining fields are
        // assigned directly afterwards.
        DAOItemSupplierImpl i = new DAOItemSupplierImpl(clock, lastUpdate, live);
        i.id = id;
        i.idItem = idItem;
        i.idSupplier = idSupplier;
        i.local = local;

        return i;
    }

    /**
     * Returns table-qualified, double-quoted column names, always starting with id and then adding
     * each included field in a fixed order: idItem, idSupplier, local, clock, lastUpdate, live. A
     * selection of only clock gives [item_supplier."id", item_supplier."clock"].
     */
    public final String[] getProjection(FieldSelection fields) {
        final LinkedList<String> projection = ColumnListHelpers.listOfColumn("item_supplier.\"id\"");
        if (FieldFilter.isIncluded("idItem", fields)) {
            projection.add("item_supplier.\"idItem\"");
        }
        if (FieldFilter.isIncluded("idSupplier", fields)) {
            projection.add("item_supplier.\"idSupplier\"");
        }
        if (FieldFilter.isIncluded("local", fields)) {
            projection.add("item_supplier.\"local\"");
        }
        if (FieldFilter.isIncluded("clock", fields)) {
            projection.add("item_supplier.\"clock\"");
        }
        if (FieldFilter.isIncluded("lastUpdate", fields)) {
            projection.add("item_supplier.\"lastUpdate\"");
        }
        if (FieldFilter.isIncluded("live", fields)) {
            projection.add("item_supplier.\"live\"");
        }
        return projection.toArray(new String[projection.size()]);
    }

    /**
     * Joins the keys of orderBy, in the map's own iteration order, into a comma-separated ORDER BY
     * list; a key mapped to the Integer -1 sorts descending and any other value sorts ascending.
     * For {clock: -1, id: 1} the result is item_supplier."clock" DESC, item_supplier."id". A null
     * or empty orderBy yields an empty string, which the query call treats as no ordering.
     */
    public final String buildOrderBy(SortOrder orderBy) {
        String out = "";
        boolean first = true;
        if (orderBy != null && orderBy.size() > 0) {
            for (final String field : orderBy.keySet()) {
                if (!first) {
                    out = StringUtils2.concat(out, ", ");
                }
                out = android.support.v4.media.StringConcatHelpers.concat(out, "item_supplier.\"", field, "\"");
                if (orderBy.get(field) instanceof Integer) {
                    if (orderBy.get(field).equals(-1)) {
                        out = StringUtils2.concat(out, " DESC");
                    }
                }
                first = false;
            }
        }

        return out;
    }

    /**
     * Builds the WHERE text and its positional arguments as a NamedList: name holds the text and
     * items holds the arguments, in the same order as the ? placeholders. Each non-null constraint
     * adds one clause, joined with AND. A null or empty queryParams yields an empty string and no
     * arguments, so the query returns every row. queryParams must actually be a Constraints2, or
     * the cast throws ClassCastException.
     */
    public final NamedList buildWhere(ItemQueryParams queryParams) {
        final LinkedList<String> items = new LinkedList<>();
        String out = "";
        boolean first = true;
        if ((queryParams != null) && !((Constraints2) queryParams).isEmpty()) {
            final Constraints2 params = (Constraints2) queryParams;
            if (params.keys != null) {
                // An empty but non-null key array is a request for nothing, unlike null, which
                // means no filter on id.
                if (params.keys.length == 0) {
                    out = StringUtils2.concat(out, "0=1"); // does not match anything. therefore, returns an empty collection
                } else {
                    out = StringUtils2.concat(out, "item_supplier.\"id\" IN (");
                    // The loop step is the index returned by addArgumentAndAdvance, which is also
                    // handed the current key and the argument list, so each ? written here is
                    // paired with that key. For keys {"a","b"} the text becomes item_supplier."id"
                    // IN (?,?).
                    for (int i = 0; i < params.keys.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(params.keys[i], items, i, 1)) {
                        if (i > 0) {
                            out = StringUtils2.concat(out, ",");
                        }
                        out = StringUtils2.concat(out, "?");
                    }
                    out = StringUtils2.concat(out, ")");
                }
                first = false;
            }
            // lower is cast to String[] and filters idItem; it follows the same null-versus-empty
            // rules as keys.
            if ((String[]) params.lower != null) { // query by idItem
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                if (((String[]) params.lower).length == 0) {
                    out = StringUtils2.concat(out, "0=1"); // does not match anything. therefore, returns an empty collection
                } else {
                    out = StringUtils2.concat(out, "item_supplier.\"idItem\" IN (");
                    for (int i = 0; i < ((String[]) params.lower).length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) params.lower)[i], items, i, 1)) {
                        if (i > 0) {
                            out = StringUtils2.concat(out, ",");
                        }
                        out = StringUtils2.concat(out, "?");
                    }
                    out = StringUtils2.concat(out, ")");
                }
                first = false;
            }
            // upper filters idSupplier in the same way.
            if ((String[]) params.upper != null) { // query by idSupplier
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                if (((String[]) params.upper).length == 0) {
                    out = StringUtils2.concat(out, "0=1"); // does not match anything. therefore, returns an empty collection
                } else {
                    out = StringUtils2.concat(out, "item_supplier.\"idSupplier\" IN (");
                    for (int i = 0; i < ((String[]) params.upper).length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) params.upper)[i], items, i, 1)) {
                        if (i > 0) {
                            out = StringUtils2.concat(out, ",");
                        }
                        out = StringUtils2.concat(out, "?");
                    }
                    out = StringUtils2.concat(out, ")");
                }
                first = false;
            }
            // fromTs and toTs each add a strict clock > ? bound, sinceTs adds clock <= ? and
            // untilTs adds clock = ?; each value is passed as its String.valueOf text.
            if (params.fromTs != null) {
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                out = StringUtils2.concat(out, "item_supplier.\"clock\" > ?");
                items.add(String.valueOf(params.fromTs));
                first = false;
            }
            if (params.toTs != null) {
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                out = StringUtils2.concat(out, "item_supplier.\"clock\" > ?");
                items.add(String.valueOf(params.toTs));
                first = false;
            }
            if (params.sinceTs != null) {
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                out = StringUtils2.concat(out, "item_supplier.\"clock\" <= ?");
                items.add(String.valueOf(params.sinceTs));
                first = false;
            }
            if (params.untilTs != null) {
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                out = StringUtils2.concat(out, "item_supplier.\"clock\" = ?");
                items.add(String.valueOf(params.untilTs));
                first = false;
            }
            // enabled filters the live column; how the boolean becomes an argument is left to
            // addBooleanArgument.
            if (params.enabled != null) {
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                out = StringUtils2.concat(out, "item_supplier.\"live\" = ?");
                MixedOutlines.addBooleanArgument(params.enabled, items);
                first = false;
            }
            // extra filters the local column; as the last possible clause it does not need to
            // clear first. Keys {"a"} with extra true give item_supplier."id" IN (?) AND
            // item_supplier."local" = ?.
            if ((Boolean) params.extra != null) {
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                out = StringUtils2.concat(out, "item_supplier.\"local\" = ?");
                MixedOutlines.addBooleanArgument((Boolean) params.extra, items);
            }
        }
        return new NamedList(out, items);
    }

    /**
     * Runs one query with the projection, WHERE and ORDER BY built from the arguments, and returns
     * every matching row together with the cursor's row count. Errors raised while building the
     * clauses or by the query call itself propagate as they are; only failures while reading rows
     * are wrapped in AppException.
     */
    public final QueryResult select(FieldSelection fields, SortOrder orderBy, Constraints2 params) throws AppException {
        final long b = System.currentTimeMillis();
        // A firstRecord of 0 means no rows are skipped; rows before this index would be counted
        // but not read.
        Integer firstRecord = 0;
        Integer totalCount = 0;
        ArrayList<DAOItemSupplierImpl> items = null;
        QueryResult result;

        Cursor cursor = null;
        try {
            final String[] projection = getProjection(fields);

            final NamedList queryParams = buildWhere(params);
            final String where = queryParams.name;
            final String[] queryArgs = (queryParams.items).toArray(new String[queryParams.items.size()]);
            final String orderByClause = buildOrderBy(orderBy);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(projection);
            }

            cursor = this.database.query(
                    "item_supplier",
                    projection,
                    where,
                    queryArgs,
                    null,
                    null,
                    orderByClause
            );

            // getCount gives the number of rows in the full result; it sizes the list and is the
            // total reported in QueryResult.
            totalCount = cursor.getCount();

            int count = 0;
            cursor.moveToFirst();

            items = new ArrayList<>(totalCount);

            try {
                // The loop ends at the end of the cursor or once totalCount items are collected.
                // For an empty result totalCount is 0, so items.size() < 0 is false and the loop
                // never runs, leaving an empty list.
                while (!cursor.isAfterLast() && (items.size() < totalCount)) {
                    if (count >= firstRecord) {
                        items.add(readItemSupplier(cursor, fields));
                    }
                    count++;
                    cursor.moveToNext();
                }
                cursor.close();
                result = new QueryResult(totalCount, items);
            } catch (Throwable th) {
                throw new AppException(th);
            }
        } finally {
            // The finally block closes the cursor on every path, including when reading fails
            // after the cursor was opened.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                final long d = System.currentTimeMillis();
            }
        }
        return result;
    }

}
