/*
 * Writes rows of the document_numbering_period table. insert converts a whole DAO with
 * toContentValues and inserts it with CONFLICT_FAIL. update converts only the selected fields with
 * toUpdateValues, builds a WHERE text and bind values from a CustomPaymentQuery with
 * buildWhereClause, and returns how many rows changed. Column names are double-quoted but not
 * table-qualified, since each statement touches this one table. Failures from the database calls
 * come back as AppException.
 */
package app.db.numbering;

import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.filter3.CustomPaymentQuery;
import app.selection.FieldFilter;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.documents.entity.DAODocumentNumberingPeriod;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class DocumentNumberingPeriodWriter {

    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Database handle supplied by the caller; insert and update write through it.
     */
    public final SQLiteDatabase db;

    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public DocumentNumberingPeriodWriter(final SQLiteDatabase db) {
        this.db = db;
    }

    // Only non-null values are written; lastUpdate is stored in seconds.
    public static ContentValues toContentValues(final DAODocumentNumberingPeriod dao) {
        // A null field is left out of the values, so on insert that column takes its declared
        // default, or NULL when it has none.
        final ContentValues res = new ContentValues();
        if (dao.getId() != null) {
            res.put("\"id\"", dao.getId());
        }
        if (dao.getIdDocumentNumbering() != null) {
            res.put("\"idDocumentNumbering\"", dao.getIdDocumentNumbering());
        }
        if (dao.getDocumentType() != null) {
            res.put("\"documentType\"", dao.getDocumentType());
        }
        if (dao.getLastNumber() != null) {
            res.put("\"lastNumber\"", dao.getLastNumber());
        }
        if (dao.getYear() != null) {
            res.put("\"year\"", dao.getYear());
        }
        if (dao.getClock() != null) {
            res.put("\"clock\"", dao.getClock());
        }
        if (dao.getLastUpdate() != null) {
            // Integer division by 1000 drops the sub-second part: 90500 ms is stored as 90 and
            // reads back as 90000 ms.
            res.put("\"lastUpdate\"", (dao.getLastUpdate().getTime()/ 1000));
        }
        if (dao.getLive() != null) {
            // SQLite stores a Boolean as 1 or 0, the form the reader turns back into true or
            // false.
            res.put("\"live\"", dao.getLive());
        }
        return res;
    }

    // Selected fields are written, null values as SQL NULL.
    public static ContentValues toUpdateValues(final DAODocumentNumberingPeriod dao, final FieldSelection fs) {
        // Unlike toContentValues, a selected field that is null becomes SQL NULL, so callers can
        // clear a column, while unselected fields are left out and keep their stored value.
        // Example: selecting lastNumber and clock with lastNumber null sets lastNumber to NULL and
        // clock to its value.
        final ContentValues res = new ContentValues();
        if (FieldFilter.isSelected("id", fs)) {
            if (dao.getId() != null) {
                res.put("\"id\"", dao.getId());
            } else {
                res.putNull("\"id\"");
            }
        }
        if (FieldFilter.isSelected("idDocumentNumbering", fs)) {
            if (dao.getIdDocumentNumbering() != null) {
                res.put("\"idDocumentNumbering\"", dao.getIdDocumentNumbering());
            } else {
                res.putNull("\"idDocumentNumbering\"");
            }
        }
        if (FieldFilter.isSelected("documentType", fs)) {
            if (dao.getDocumentType() != null) {
                res.put("\"documentType\"", dao.getDocumentType());
            } else {
                res.putNull("\"documentType\"");
            }
        }
        if (FieldFilter.isSelected("lastNumber", fs)) {
            if (dao.getLastNumber() != null) {
                res.put("\"lastNumber\"", dao.getLastNumber());
            } else {
                res.putNull("\"lastNumber\"");
            }
        }
        if (FieldFilter.isSelected("year", fs)) {
            if (dao.getYear() != null) {
                res.put("\"year\"", dao.getYear());
            } else {
                res.putNull("\"year\"");
            }
        }
        if (FieldFilter.isSelected("clock", fs)) {
            if (dao.getClock() != null) {
                res.put("\"clock\"", dao.getClock());
            } else {
                res.putNull("\"clock\"");
            }
        }
        if (FieldFilter.isSelected("lastUpdate", fs)) {
            // Uses the same seconds conversion as toContentValues, so both paths store lastUpdate
            // alike.
            if (dao.getLastUpdate() != null) {
                res.put("\"lastUpdate\"", (dao.getLastUpdate().getTime()/ 1000));
            } else {
                res.putNull("\"lastUpdate\"");
            }
        }
        if (FieldFilter.isSelected("live", fs)) {
            if (dao.getLive() != null) {
                res.put("\"live\"", dao.getLive());
            } else {
                res.putNull("\"live\"");
            }
        }
        return res;
    }

    /**
     * Builds the same criteria as the reader's buildWhereClause, AND-joined, with bind values in
     * placeholder order, but with bare column names. Example: externalIds x and y with priority 2
     * give "idDocumentNumbering" IN (?,?) AND "year" = ? with values x, y, 2.
     */
    public static NamedList buildWhereClause(final CustomPaymentQuery periodFilter) {
        String sql = "";
        boolean dataPresent = false;
        final LinkedList<Object> items = new LinkedList<>();
        final CustomPaymentQuery query = periodFilter;
        if (query != null && !query.isEmpty()) {
            if (query.ids != null) {
                // An empty id array gives 0=1, so an update restricted by it changes no row and
                // returns 0.
                if (query.ids.length == 0) {
                    sql = StringUtils2.concat(sql, "0=1");
                } else {
                    sql = StringUtils2.concat(sql, "\"id\" IN (");
                    for (int i = 0; i < query.ids.length; i++) {
                        if (i > 0) {
                            sql = StringUtils2.concat(sql, ",");
                        }
                        sql = StringUtils2.concat(sql, "?");
                        items.add(query.ids[i]);
                    }
                    sql = StringUtils2.concat(sql, ")");
                }
                dataPresent = true;
            }
            // externalIds filters idDocumentNumbering; an empty array again forces no match.
            if (query.externalIds != null) {
                if (dataPresent) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                if (query.externalIds.length == 0) {
                    sql = StringUtils2.concat(sql, "0=1");
                } else {
                    sql = StringUtils2.concat(sql, "\"idDocumentNumbering\" IN (");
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
                // Only rows with a clock strictly greater than the given one are matched.
                sql = StringUtils2.concat(sql, "\"clock\" > ?");
                items.add(String.valueOf(query.clock));
                dataPresent = true;
            }
            if (query.description != null) {
                if (dataPresent) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                // documentType must equal the String.valueOf text of description exactly, just as
                // year must equal the text of priority below.
                sql = StringUtils2.concat(sql, "\"documentType\" = ?");
                items.add(String.valueOf(query.description));
                dataPresent = true;
            }
            if (query.priority != null) {
                if (dataPresent) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                sql = StringUtils2.concat(sql, "\"year\" = ?");
                items.add(String.valueOf(query.priority));
                dataPresent = true;
            }
            if (query.live != null) {
                // Only a true live adds a condition, idDocumentNumbering IS NULL, with no bind
                // value.
                if (query.live) {
                    if (dataPresent) {
                        sql = StringUtils2.concat(sql, " AND ");
                    }
                    sql = StringUtils2.concat(sql, "\"idDocumentNumbering\" IS NULL");
                    dataPresent = true;
                }
            }
        }
        return new NamedList(sql, items);
    }

    /**
     * With CONFLICT_FAIL, a constraint violation makes insertWithOnConflict throw, and that is
     * rethrown as AppException.
     */
    public final void insert(final DAODocumentNumberingPeriod documentNumberingPeriod) throws AppException {
        final long startTime = System.currentTimeMillis();
        try {
            final ContentValues cv = toContentValues(documentNumberingPeriod);
            try {
                final long rowId = this.db.insertWithOnConflict("document_numbering_period", null, cv, SQLiteDatabase.CONFLICT_FAIL);
            } catch (final Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Returns the number of rows changed. A null or empty query gives an empty WHERE text, which
     * updateWithOnConflict treats as no WHERE, so every row in the table gets the values.
     */
    public final Integer update(final CustomPaymentQuery customPaymentQuery, final DAODocumentNumberingPeriod partialDocumentNumberingPeriod, final FieldSelection fieldSelection) throws AppException {
        final long startTime = System.currentTimeMillis();
        try {
            final ContentValues cv = toUpdateValues(partialDocumentNumberingPeriod, fieldSelection);
            final NamedList preparedWhereClause = buildWhereClause(customPaymentQuery);
            final String whereClause = preparedWhereClause.name;
            final LinkedList whereClauseArgs = preparedWhereClause.items;
            // Bind values are copied into the String array that updateWithOnConflict takes.
            final String[] whereClauseParams = (String[]) whereClauseArgs.toArray(new String[whereClauseArgs.size()]);
            try {
                // If no field is selected the values are empty and updateWithOnConflict throws,
                // which is rethrown as AppException like any database failure.
                return this.db.updateWithOnConflict("document_numbering_period", cv, whereClause, whereClauseParams, SQLiteDatabase.CONFLICT_FAIL);
            } catch (final Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
