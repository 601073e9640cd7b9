/*
 * Builds the projection, the WHERE clause with its bound arguments and the ORDER BY string for one
 * SQLiteDatabase.query on parked_bill, then maps each cursor row to a DAOFenteMexImpl. queryBills
 * runs the three builders once each, executes the query, and calls readFenteMex per row with the
 * same field selection. readFenteMex looks up columns by name, so it depends on buildProjection
 * having added every selected column and always the id column. The result pairs the cursor's row
 * count with the mapped list.
 */
package app.db.fentemex;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import com.torvifen.cassanova.dal.fentemex.entity.impl.DAOFenteMexImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.selection.FieldSelection;
import app.selection.SortOrder;

import model3.RecordData;

import query.fields.CountFieldNames;

import app.result.QueryResult;

/**
 * Reads parked_bill rows into DAOFenteMexImpl objects, building the projection, WHERE and ORDER
 * BY clauses from a field selection, criteria and sort order.
 */
public final class FenteMexRetriever {
    public static final String TAG = "SQLITE_RETRIEVE";
    public final SQLiteDatabase database;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public FenteMexRetriever(SQLiteDatabase database) {
        this.database = database;
    }

    public static DAOFenteMexImpl readFenteMex(Cursor cursor, FieldSelection fieldSelection) {
        // id is read with no FieldFilter check, which works only because buildProjection always
        // requests the id column; a NULL id stays null.
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        // Each optional column is read only when the selection includes it and the stored value is
        // non-null, so an unselected column and a stored NULL both end up as null.
        String description = FieldFilter.includes("description", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("description"))
                ? cursor.getString(cursor.getColumnIndex("description")) : null;
        Long clock = FieldFilter.includes("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock"))
                ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        // The value from DatabaseHelpers.readScaledLong, called with a scale of 1000L, is used as
        // the epoch-millisecond argument of Date.
        Date lastUpdate = FieldFilter.includes("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))
                ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
        // live is stored as an integer: any non-zero value maps to true and 0 maps to false.
        Boolean isLive = FieldFilter.includes("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live"))
                ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;

        // clock, lastUpdate and isLive go through the constructor, while id and description are
        // assigned to public fields afterwards.
        DAOFenteMexImpl fenteMex = new DAOFenteMexImpl(clock, lastUpdate, isLive);
        fenteMex.id = id;
        fenteMex.description = description;
        return fenteMex;
    }

    /**
     * The id column is requested regardless of the selection and ahead of the optional columns,
     * because readFenteMex always reads it.
     */
    public final String[] buildProjection(FieldSelection fieldSelection) {
        // Columns are table-qualified and quoted, and the array keeps this order: id, description,
        // clock, lastUpdate, live, skipping unselected ones.
        LinkedList<String> projection = androidx.compose.animation.ColumnListHelpers.listOfColumn("parked_bill.\"id\"");
        if (FieldFilter.includes("description", fieldSelection)) projection.add("parked_bill.\"description\"");
        if (FieldFilter.includes("clock", fieldSelection)) projection.add("parked_bill.\"clock\"");
        if (FieldFilter.includes("lastUpdate", fieldSelection)) projection.add("parked_bill.\"lastUpdate\"");
        if (FieldFilter.includes("live", fieldSelection)) projection.add("parked_bill.\"live\"");
        return projection.toArray(new String[projection.size()]);
    }

    public final String buildOrderBy(SortOrder sortOrder) {
        String orderBy = "";
        boolean firstOrder = true;
        // A null or empty sort order returns an empty string, so no ordering is requested.
        if (sortOrder != null && sortOrder.size() > 0) {
            for (String field : sortOrder.keySet()) {
                if (!firstOrder) orderBy = StringUtils2.concat(orderBy, ", ");
                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "parked_bill.\"", field, "\"");
                // Only an Integer equal to -1 adds DESC; any other value, including a Long -1,
                // sorts ascending. Example: clock mapped to -1 then id mapped to 1 gives
                // parked_bill."clock" DESC, parked_bill."id".
                if (sortOrder.get(field) instanceof Integer && sortOrder.get(field).equals(-1)) {
                    orderBy = StringUtils2.concat(orderBy, " DESC");
                }
                firstOrder = false;
            }
        }
        return orderBy;
    }

    public final NamedList buildWhere(CountFieldNames criteria) {
        LinkedList<String> where = new LinkedList<>();
        String query = "";
        boolean hasConditions = false;

        if (criteria != null) {
            // criteria must be a RecordData at run time or this cast throws ClassCastException;
            // null criteria returns an empty clause with no arguments.
            RecordData recordDataCriteria = (RecordData) criteria;
            if (recordDataCriteria.values != null || recordDataCriteria.limit != null || recordDataCriteria.enabled != null ||
                    recordDataCriteria.offset != null || recordDataCriteria.size != null || recordDataCriteria.count != null) {
                if (recordDataCriteria.values != null) {
                    hasConditions = true;
                    if (recordDataCriteria.values.length == 0) {
                        // An empty id list matches no rows
                        query = "0=1";
                    } else {
                        query = "parked_bill.\"id\" IN (";
                        // One ? is appended per iteration, and the index advances through
                        // QueryArgAndTextOutlines.addArgumentAndAdvance, which receives the
                        // current value and the argument list.
                        for (int i = 0; i < recordDataCriteria.values.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(recordDataCriteria.values[i], where, i, 1)) {
                            if (i > 0) query = StringUtils2.concat(query, ",");
                            query = StringUtils2.concat(query, "?");
                        }
                        query = StringUtils2.concat(query, ")");
                    }
                }

                if (recordDataCriteria.limit != null) {
                    // AND is written only after an earlier condition. Example: values {a, b} and
                    // enabled set give parked_bill."id" IN (?,?) AND parked_bill."live" = ?.
                    if (hasConditions) query = StringUtils2.concat(query, " AND ");
                    hasConditions = true;
                    // limit and offset both produce a strict lower bound on clock, so setting both
                    // adds two clock > ? terms, each with its own argument.
                    query = StringUtils2.concat(query, "parked_bill.\"clock\" > ?");
                    where.add(String.valueOf(recordDataCriteria.limit));
                }

                if (recordDataCriteria.enabled != null) {
                    if (hasConditions) query = StringUtils2.concat(query, " AND ");
                    hasConditions = true;
                    query = StringUtils2.concat(query, "parked_bill.\"live\" = ?");
                    MixedOutlines.addBooleanArgument(recordDataCriteria.enabled, where);
                }

                if (recordDataCriteria.offset != null) {
                    if (hasConditions) query = StringUtils2.concat(query, " AND ");
                    hasConditions = true;
                    query = StringUtils2.concat(query, "parked_bill.\"clock\" > ?");
                    where.add(String.valueOf(recordDataCriteria.offset));
                }

                if (recordDataCriteria.size != null) {
                    if (hasConditions) query = StringUtils2.concat(query, " AND ");
                    hasConditions = true;
                    // size is an inclusive upper bound, so offset 10 with size 20 gives clock > 10
                    // AND clock <= 20.
                    query = StringUtils2.concat(query, "parked_bill.\"clock\" <= ?");
                    where.add(String.valueOf(recordDataCriteria.size));
                }

                if (recordDataCriteria.count != null) {
                    if (hasConditions) query = StringUtils2.concat(query, " AND ");
                    query = StringUtils2.concat(query, "parked_bill.\"clock\" = ?");
                    where.add(String.valueOf(recordDataCriteria.count));
                }
            }
        }
        // The clause travels as the name and the arguments as the items, in placeholder order,
        // which queryBills relies on when converting them to an array.
        return new NamedList(query, where);
    }

    public final QueryResult queryBills(final FieldSelection fields, final SortOrder sorts, final RecordData criteria) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        try {
            int startIndex = 0;
            String[] projection = buildProjection(fields);
            NamedList where = buildWhere(criteria);
            String whereClause = where.name;
            String[] whereArgs = where.items.toArray(new String[where.items.size()]);
            String sortOrder = buildOrderBy(sorts);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(projection);
            }

            cursor = this.database.query("parked_bill", projection, whereClause, whereArgs, null, null, sortOrder);
            int totalCount = cursor.getCount();
            // On an empty cursor moveToFirst finds no row and isAfterLast is true, so the loop is
            // skipped and the result holds 0 and an empty list.
            cursor.moveToFirst();

            List<DAOFenteMexImpl> list = new ArrayList<>(totalCount);
            try {
                for (int currentIndex = 0; !cursor.isAfterLast() && list.size() < totalCount; currentIndex++) {
                    if (currentIndex >= startIndex) list.add(readFenteMex(cursor, fields));
                    cursor.moveToNext();
                }
                cursor.close();

                return new QueryResult(totalCount, list);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            // Closing here covers every path, including a query that succeeded before mapping
            // threw.
            if (cursor != null) cursor.close();
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
