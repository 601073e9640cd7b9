/*
 * Reads rows of the document_numbering_period table into DAODocumentNumberingPeriodImpl objects.
 * query builds three pieces of SQL from its inputs: a column list from the FieldSelection
 * (buildProjection), a WHERE text with bind values from the CustomPaymentQuery (buildWhereClause),
 * and an ORDER BY from the SortOrder (buildOrderBy). It runs them through SQLiteDatabase.query,
 * then walks the cursor and converts each row with fromCursor. fromCursor gets the same
 * FieldSelection, so the columns it reads match the columns requested. The result pairs the full
 * match count with at most limit converted rows.
 */
package app.db.numbering;

import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.filter3.CustomPaymentQuery;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.documents.entity.impl.DAODocumentNumberingPeriodImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class DocumentNumberingPeriodReader {

    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Database handle supplied by the caller; query reads through it, and nothing here opens or
     * closes it.
     */
    public final SQLiteDatabase db;

    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public DocumentNumberingPeriodReader(final SQLiteDatabase db) {
        this.db = db;
    }

    // The id is always read; other columns only when selected. lastUpdate is stored in seconds.
    public static DAODocumentNumberingPeriodImpl fromCursor(final Cursor cursor, final FieldSelection fs) {
        // No selection check is needed for id because buildProjection always puts the id column
        // into the projection.
        final String id = (cursor.isNull(cursor.getColumnIndex("id"))) ? null : cursor.getString(cursor.getColumnIndex("id"));
        // Each other column is read only when it is selected and not SQL NULL, so an unselected
        // column and a stored NULL both leave the field null and cannot be told apart afterwards.
        final String idDocumentNumbering = (FieldFilter.isSelected("idDocumentNumbering", fs) && !cursor.isNull(cursor.getColumnIndex("idDocumentNumbering"))) ? cursor.getString(cursor.getColumnIndex("idDocumentNumbering")) : null;
        final String documentType = (FieldFilter.isSelected("documentType", fs) && !cursor.isNull(cursor.getColumnIndex("documentType"))) ? cursor.getString(cursor.getColumnIndex("documentType")) : null;
        final Long lastNumber = (FieldFilter.isSelected("lastNumber", fs) && !cursor.isNull(cursor.getColumnIndex("lastNumber"))) ? Long.valueOf(cursor.getLong(cursor.getColumnIndex("lastNumber"))) : null;
        final Integer year = (FieldFilter.isSelected("year", fs) && !cursor.isNull(cursor.getColumnIndex("year"))) ? Integer.valueOf(cursor.getInt(cursor.getColumnIndex("year"))) : null;
        final Long clock = (FieldFilter.isSelected("clock", fs) && !cursor.isNull(cursor.getColumnIndex("clock"))) ? Long.valueOf(cursor.getLong(cursor.getColumnIndex("clock"))) : null;
        Date lastUpdate;
        if (FieldFilter.isSelected("lastUpdate", fs) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
            // Multiplying the stored seconds by 1000 gives the milliseconds that Date expects: a
            // stored 90 becomes 90000 ms.
            final long msDate = ((cursor.getLong(cursor.getColumnIndex("lastUpdate")) * 1000));
            lastUpdate = new Date(msDate);
        } else {
            lastUpdate = null;
        }
        final Boolean live = (FieldFilter.isSelected("live", fs) && !cursor.isNull(cursor.getColumnIndex("live"))) ? (cursor.getInt(cursor.getColumnIndex("live")) != 0) : null;
        final DAODocumentNumberingPeriodImpl res = new DAODocumentNumberingPeriodImpl(clock, lastUpdate, live);
        res.id = id;
        res.idDocumentNumbering = idDocumentNumbering;
        res.documentType = documentType;
        res.lastNumber = lastNumber;
        res.year = year;
        return res;
    }

    /**
     * Builds table-qualified, double-quoted column names, with id first and then each selected
     * column in the fixed order below; when nothing else is selected the array holds only the id,
     * so the projection is never empty.
     */
    public static String[] buildProjection(final FieldSelection fs) {
        final LinkedList<String> projection = new LinkedList<>();
        projection.add("document_numbering_period.\"id\"");
        if (FieldFilter.isSelected("idDocumentNumbering", fs)) {
            projection.add("document_numbering_period.\"idDocumentNumbering\"");
        }
        if (FieldFilter.isSelected("documentType", fs)) {
            projection.add("document_numbering_period.\"documentType\"");
        }
        if (FieldFilter.isSelected("lastNumber", fs)) {
            projection.add("document_numbering_period.\"lastNumber\"");
        }
        if (FieldFilter.isSelected("year", fs)) {
            projection.add("document_numbering_period.\"year\"");
        }
        if (FieldFilter.isSelected("clock", fs)) {
            projection.add("document_numbering_period.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fs)) {
            projection.add("document_numbering_period.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fs)) {
            projection.add("document_numbering_period.\"live\"");
        }
        return projection.toArray(new String[projection.size()]);
    }

    // A value of -1 sorts the column descending.
    public static String buildOrderBy(final SortOrder s) {
        // Joins one term per SortOrder key, in the order its keySet yields, separated by commas; a
        // null or empty SortOrder gives an empty string and so no ordering. Example: year mapped
        // to 1 and clock to -1 gives document_numbering_period."year",
        // document_numbering_period."clock" DESC.
        String sql = "";
        boolean isFirst = true;
        if (s != null && s.size() > 0) {
            for (final String attr : s.keySet()) {
                if (!isFirst) {
                    sql = StringUtils2.concat(sql, ", ");
                }
                sql = (sql + "document_numbering_period.\"") + attr + "\"";
                // Only an Integer equal to -1 adds DESC; any other value, a Long -1 included,
                // leaves the ascending default.
                if (s.get(attr) instanceof Integer && s.get(attr).equals(-1)) {
                    sql = StringUtils2.concat(sql, " DESC");
                }
                isFirst = false;
            }
        }
        return sql;
    }

    /**
     * Returns the WHERE text as the NamedList name and the bind values as its items, in the same
     * order as the ? placeholders. Each criterion present is joined to the ones before it with
     * AND; a null query, or one whose isEmpty is true, gives an empty text and no values. Example:
     * ids a and b with clock 7 give document_numbering_period."id" IN (?,?) AND
     * document_numbering_period."clock" > ? with values a, b, 7.
     */
    public static NamedList buildWhereClause(final CustomPaymentQuery periodFilter) {
        String sql = "";
        boolean dataPresent = false;
        final LinkedList<Object> items = new LinkedList<>();
        final CustomPaymentQuery query = periodFilter;
        if (query != null && !query.isEmpty()) {
            if (query.ids != null) {
                // A non-null but empty id array becomes 0=1, which no row satisfies, so an empty
                // list matches nothing instead of being ignored.
                if (query.ids.length == 0) {
                    sql = StringUtils2.concat(sql, "0=1");
                } else {
                    sql = StringUtils2.concat(sql, "document_numbering_period.\"id\" IN (");
                    for (int i = 0; i < query.ids.length; i++) {
                        if (i > 0) {
                            sql = StringUtils2.concat(sql, ",");
                        }
                        sql = StringUtils2.concat(sql, "?");
                        items.add(query.ids[i]);
                    }
                    sql = StringUtils2.concat(sql, ")");
                }
                // dataPresent tells each later criterion whether it must first add the AND joiner.
                dataPresent = true;
            }
            if (query.externalIds != null) {
                if (dataPresent) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                if (query.externalIds.length == 0) {
                    sql = StringUtils2.concat(sql, "0=1");
                } else {
                    sql = StringUtils2.concat(sql, "document_numbering_period.\"idDocumentNumbering\" IN (");
                    for (int i = 0; i < query.externalIds.length; i++) {
                        if (i > 0) {
                            sql = StringUtils2.concat(sql, ",");
                        }
                        sql = StringUtils2.concat(sql, "?");
                        items.add(query.externalIds[i]);
                    }
                    sql = StringUtils2.concat(sql, ")");
                }
                dataPresent = true;
            }
            if (query.clock != null) {
                if (dataPresent) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                // clock is a strict lower bound: a query clock of 5 matches rows with clock 6 or
                // more, but not 5.
                sql = StringUtils2.concat(sql, "document_numbering_period.\"clock\" > ?");
                items.add(String.valueOf(query.clock));
                dataPresent = true;
            }
            if (query.description != null) {
                if (dataPresent) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                // description must equal documentType exactly, and priority below must equal year,
                // each bound as its String.valueOf text.
                sql = StringUtils2.concat(sql, "document_numbering_period.\"documentType\" = ?");
                items.add(String.valueOf(query.description));
                dataPresent = true;
            }
            if (query.priority != null) {
                if (dataPresent) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                sql = StringUtils2.concat(sql, "document_numbering_period.\"year\" = ?");
                items.add(String.valueOf(query.priority));
                dataPresent = true;
            }
            if (query.live != null) {
                // live filters only when true, adding idDocumentNumbering IS NULL with no bind
                // value; false behaves like null.
                if (query.live) {
                    if (dataPresent) {
                        sql = StringUtils2.concat(sql, " AND ");
                    }
                    sql = StringUtils2.concat(sql, "document_numbering_period.\"idDocumentNumbering\" IS NULL");
                    dataPresent = true;
                }
            }
        }
        return new NamedList(sql, items);
    }
    
    /**
     * A null limit returns every matching row; zero or a negative limit is rejected before the
     * database is touched.
     */
    public final QueryResult query(final Integer limit, final FieldSelection fs, final SortOrder sort, final CustomPaymentQuery query) throws AppException {
        final long startTime = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            if (limit != null && limit <= 0) {
                throw new AppException("Invalid limit parameter!");
            }
            final Integer skip = 0;
            final String[] projection = buildProjection(fs);
            final NamedList preparedWhereClause = buildWhereClause(query);
            final String whereClause = preparedWhereClause.name;
            final LinkedList whereClauseArgs = preparedWhereClause.items;
            final String[] whereClauseParams = (String[]) whereClauseArgs.toArray(new String[whereClauseArgs.size()]);
            final String sortOrder = buildOrderBy(sort);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(projection);
            }
            cursor = this.db.query("document_numbering_period", projection, whereClause, whereClauseParams, null, null, sortOrder);
            // totalCount counts every matching row and is not capped by limit.
            final int totalCount = cursor.getCount();
            // With no rows the cursor is already past the end, so the loop below adds nothing and
            // an empty list is returned.
            cursor.moveToFirst();
            // Example: 10 matching rows with limit 3 give totalCount 10 and three objects; without
            // a limit, all 10 are converted.
            final Integer actualLimit = (limit != null) ? limit : totalCount;
            final List data = new ArrayList(actualLimit);
            try {
                int currIndex = 0;
                while (!cursor.isAfterLast() && data.size() < actualLimit) {
                    // skip is zero, so each row from the first on is converted until the limit is
                    // reached.
                    if (currIndex >= skip) {
                        final DAODocumentNumberingPeriodImpl documentNumberingPeriod = fromCursor(cursor, fs);
                        data.add(documentNumberingPeriod);
                    }
                    ++currIndex;
                    cursor.moveToNext();
                }
                cursor.close();
                return new QueryResult(totalCount, data);
            } catch (final Throwable t) {
                throw new AppException(t);
            }
        } finally {
            // The finally block closes the cursor on every exit path, including a thrown
            // exception; the cursor is still null if db.query itself failed.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
