/*
 * Writes rows of the document_numbering table in the same way as the period writer. insert stores
 * the non-null fields of a DAODocumentNumbering via toContentValues with CONFLICT_FAIL. update
 * applies the fields chosen by a FieldSelection via toUpdateValues to the rows matched by a
 * CustomPaymentFilter. Its WHERE text and bind values come from buildWhereClause, and it returns
 * the number of rows changed. Database failures are rethrown as AppException.
 */
package app.db.numbering;

import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.filter3.CustomPaymentFilter;
import app.selection.FieldFilter;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.documents.entity.DAODocumentNumbering;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class DocumentNumberingWriter {

    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Database handle supplied by the caller; insert and update write through it.
     */
    public final SQLiteDatabase db;

    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public DocumentNumberingWriter(final SQLiteDatabase db) {
        this.db = db;
    }

    // Only non-null values are written; lastUpdate is stored in seconds.
    public static ContentValues toContentValues(final DAODocumentNumbering dao) {
        // Null fields are omitted, so insert leaves those columns at their declared default, or
        // NULL when there is none.
        final ContentValues res = new ContentValues();
        if (dao.getId() != null) {
            res.put("\"id\"", dao.getId());
        }
        if (dao.getPrefix() != null) {
            res.put("\"prefix\"", dao.getPrefix());
        }
        if (dao.getSuffix() != null) {
            res.put("\"suffix\"", dao.getSuffix());
        }
        if (dao.getDocumentType() != null) {
            res.put("\"documentType\"", dao.getDocumentType());
        }
        if (dao.getVisibility() != null) {
            res.put("\"visibility\"", dao.getVisibility());
        }
        if (dao.getClock() != null) {
            res.put("\"clock\"", dao.getClock());
        }
        if (dao.getLastUpdate() != null) {
            // Integer division by 1000 keeps whole seconds only: 4999 ms becomes 4.
            res.put("\"lastUpdate\"", (dao.getLastUpdate().getTime()/ 1000));
        }
        if (dao.getLive() != null) {
            // SQLite stores a Boolean live as 1 or 0, the same form the paymentSystem filter
            // binds.
            res.put("\"live\"", dao.getLive());
        }
        return res;
    }

    // Selected fields are written, null values as SQL NULL.
    public static ContentValues toUpdateValues(final DAODocumentNumbering dao, final FieldSelection fs) {
        // A selected null field is written as SQL NULL, clearing the column; unselected fields are
        // omitted and keep their stored value. Example: selecting prefix and suffix with only
        // suffix set writes prefix NULL and the new suffix.
        final ContentValues res = new ContentValues();
        if (FieldFilter.isSelected("id", fs)) {
            if (dao.getId() != null) {
                res.put("\"id\"", dao.getId());
            } else {
                res.putNull("\"id\"");
            }
        }
        if (FieldFilter.isSelected("prefix", fs)) {
            if (dao.getPrefix() != null) {
                res.put("\"prefix\"", dao.getPrefix());
            } else {
                res.putNull("\"prefix\"");
            }
        }
        if (FieldFilter.isSelected("suffix", fs)) {
            if (dao.getSuffix() != null) {
                res.put("\"suffix\"", dao.getSuffix());
            } else {
                res.putNull("\"suffix\"");
            }
        }
        if (FieldFilter.isSelected("documentType", fs)) {
            if (dao.getDocumentType() != null) {
                res.put("\"documentType\"", dao.getDocumentType());
            } else {
                res.putNull("\"documentType\"");
            }
        }
        if (FieldFilter.isSelected("visibility", fs)) {
            if (dao.getVisibility() != null) {
                res.put("\"visibility\"", dao.getVisibility());
            } else {
                res.putNull("\"visibility\"");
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
     * Several filter fields are matched against columns with different names. live is matched
     * against prefix, externalId against suffix and paymentGateway against documentType.
     * changeEnabled maps to prefix IS NULL, local to suffix IS NULL and paymentSystem to live.
     * Criteria are AND-joined in the order below, and bind values follow the ? placeholders.
     * Example: clock 3 with paymentSystem true gives "clock" > ? AND "live" = ? with values 3 and
     * 1.
     */
    public static NamedList buildWhereClause(final CustomPaymentFilter numberingFilter) {
        String sql = "";
        boolean dataPresent = false;
        final LinkedList<Object> items = new LinkedList<>();
        final CustomPaymentFilter filter = numberingFilter;
        if (filter != null && !filter.isEmpty()) {
            if (filter.ids != null) {
                // A non-null empty id array gives 0=1, so nothing matches and update returns 0.
                if (filter.ids.length == 0) {
                    sql = StringUtils2.concat(sql, "0=1");
                } else {
                    sql = StringUtils2.concat(sql, "\"id\" IN (");
                    for (int i = 0; i < filter.ids.length; i++) {
                        if (i > 0) {
                            sql = StringUtils2.concat(sql, ",");
                        }
                        sql = StringUtils2.concat(sql, "?");
                        // Each id is added as a bind value in the same position as its
                        // placeholder.
                        items.add(filter.ids[i]);
                    }
                    sql = StringUtils2.concat(sql, ")");
                }
                dataPresent = true;
            }
            if (filter.clock != null) {
                if (dataPresent) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                // Only rows whose clock is strictly greater than the given value match.
                sql = StringUtils2.concat(sql, "\"clock\" > ?");
                items.add(String.valueOf(filter.clock));
                dataPresent = true;
            }
            if (filter.live != null) {
                if (dataPresent) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                sql = StringUtils2.concat(sql, "\"prefix\" = ?");
                // prefix must equal the String.valueOf text of live exactly.
                items.add(String.valueOf(filter.live));
                dataPresent = true;
            }
            if (filter.externalId != null) {
                if (dataPresent) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                sql = StringUtils2.concat(sql, "\"suffix\" = ?");
                // suffix is matched the same way against the text of externalId.
                items.add(String.valueOf(filter.externalId));
                dataPresent = true;
            }
            if (filter.paymentGateway != null) {
                if (dataPresent) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                sql = StringUtils2.concat(sql, "\"documentType\" = ?");
                // documentType must equal the text of paymentGateway.
                items.add(String.valueOf(filter.paymentGateway));
                dataPresent = true;
            }
            if (filter.changeEnabled != null) {
                // changeEnabled here and local below filter only when true, each adding an IS NULL
                // test with no bind value; false behaves like null.
                if (filter.changeEnabled) {
                    if (dataPresent) {
                        sql = StringUtils2.concat(sql, " AND ");
                    }
                    sql = StringUtils2.concat(sql, "\"prefix\" IS NULL");
                    dataPresent = true;
                }
            }
            if (filter.local != null) {
                if (filter.local) {
                    if (dataPresent) {
                        sql = StringUtils2.concat(sql, " AND ");
                    }
                    sql = StringUtils2.concat(sql, "\"suffix\" IS NULL");
                    dataPresent = true;
                }
            }
            if (filter.paymentSystem != null) {
                if (dataPresent) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                // Unlike changeEnabled and local, paymentSystem filters both ways, with false
                // matching live = 0.
                sql = StringUtils2.concat(sql, "\"live\" = ?");
                // Booleans are stored as 1 / 0
                if (filter.paymentSystem) {
                    items.add(String.valueOf(Integer.valueOf(1)));
                } else {
                    items.add(String.valueOf(Integer.valueOf(0)));
                }
                dataPresent = true;
            }
        }
        return new NamedList(sql, items);
    }

    /**
     * With CONFLICT_FAIL, a constraint violation makes insertWithOnConflict throw, and the error
     * is rethrown as AppException.
     */
    public final void insert(final DAODocumentNumbering documentNumbering) throws AppException {
        final long startTime = System.currentTimeMillis();
        try {
            final ContentValues cv = toContentValues(documentNumbering);
            try {
                final long rowId = this.db.insertWithOnConflict("document_numbering", null, cv, SQLiteDatabase.CONFLICT_FAIL);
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
     * Returns the count of rows changed. A null or empty filter produces an empty WHERE text,
     * which updateWithOnConflict treats as no WHERE, so the values go to every row of the table.
     */
    public final Integer update(final CustomPaymentFilter customPaymentFilter, final DAODocumentNumbering partialDocumentNumbering, final FieldSelection fieldSelection) throws AppException {
        final long startTime = System.currentTimeMillis();
        try {
            final ContentValues cv = toUpdateValues(partialDocumentNumbering, fieldSelection);
            final NamedList preparedWhereClause = buildWhereClause(customPaymentFilter);
            final String whereClause = preparedWhereClause.name;
            final LinkedList whereClauseArgs = preparedWhereClause.items;
            // Copies the bind values into the String array that updateWithOnConflict expects.
            final String[] whereClauseParams = (String[]) whereClauseArgs.toArray(new String[whereClauseArgs.size()]);
            try {
                // If no field is selected there are no values, and updateWithOnConflict throws;
                // that and any other database error is rethrown as AppException.
                return this.db.updateWithOnConflict("document_numbering", cv, whereClause, whereClauseParams, SQLiteDatabase.CONFLICT_FAIL);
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
