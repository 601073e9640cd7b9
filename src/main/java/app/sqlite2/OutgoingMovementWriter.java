/*
 * Writes DAOOutgoingMovement objects into the outgoing_movement SQLite table, using the same
 * stored formats the movement reader expects: quantities as plain decimal text, date and
 * lastUpdate as whole seconds, datetime as formatted text, and movementType as text. insert turns
 * a whole object into ContentValues and leaves out its null fields. update writes only the
 * selected fields and sends NULL for selected fields that are null. The rows to change are chosen
 * by buildWhere from the criteria, and any database failure comes back as an AppException.
 */
package app.sqlite2;

import app.util.StringUtils2;

import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.bill.filter.ClockRangeQuantityAltKeys;
import app.criteria.OutgoingMovementCriteriaImpl;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.DAOOutgoingMovement;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class OutgoingMovementWriter {

    public static final String TAG = "SQLITE_MANAGE";
    /**
     * This shared formatter is not thread-safe, so each format call below holds its lock.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    /**
     * The open database that insert and update write to; this class does not manage its lifetime.
     */
    public final SQLiteDatabase database;

    public OutgoingMovementWriter(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Used for inserts. A null property adds no entry at all, so the insert leaves that column at
     * its table default instead of writing NULL. Keys are double-quoted column names.
     */
    public static ContentValues toContentValues(DAOOutgoingMovement source) {
        ContentValues values = new ContentValues();
        if (source.getId() != null) {
            values.put("\"id\"", source.getId());
        }
        if (source.getIdStockStatus() != null) {
            values.put("\"idStockStatus\"", source.getIdStockStatus());
        }
        if (source.getIdOrderOutgoingMovement() != null) {
            values.put("\"idOrderOutgoingMovement\"", source.getIdOrderOutgoingMovement());
        }
        if (source.getQuantity() != null) {
            // toPlainString stores a quantity such as 1E+2 as "100", the form the reader rebuilds
            // with new BigDecimal.
            values.put("\"quantity\"", source.getQuantity().toPlainString());
        }
        if (source.getQuantityDelta() != null) {
            values.put("\"quantityDelta\"", source.getQuantityDelta().toPlainString());
        }
        if (source.getQuantityDeltaSyncPending() != null) {
            values.put("\"quantityDeltaSyncPending\"", source.getQuantityDeltaSyncPending().toPlainString());
        }
        if (source.getMovementType() != null) {
            // The reader parses this text back with MovementType.valueOf, so it only round-trips
            // when toString returns the constant's name.
            values.put("\"movementType\"", source.getMovementType().toString());
        }
        // Dates are stored as seconds since the epoch
        if (source.getDate() != null) {
            // Integer division drops the milliseconds: a Date at 1500 ms is stored as 1, so it
            // reads back as 1000 ms.
            values.put("\"date\"", source.getDate().getTime() / 1000L);
        }
        if (source.getDatetime() != null) {
            synchronized (dateFormat) { values.put("\"datetime\"", dateFormat.format(source.getDatetime())); }
        }
        if (source.getClock() != null) {
            values.put("\"clock\"", source.getClock());
        }
        if (source.getLastUpdate() != null) {
            values.put("\"lastUpdate\"", source.getLastUpdate().getTime() / 1000L);
        }
        if (source.getLive() != null) {
            // The Boolean is put as is, which SQLite stores as 1 or 0, matching the reader's test
            // for a nonzero value.
            values.put("\"live\"", source.getLive());
        }
        return values;
    }

    /**
     * Used for updates. Only selected fields get an entry, so unselected columns keep their stored
     * values. A selected field whose property is null is written as an explicit NULL, which clears
     * the column.
     */
    public static ContentValues toPartialContentValues(DAOOutgoingMovement source, FieldSelection selection) {
        ContentValues values = new ContentValues();
        if (FieldFilter.isSelected("id", selection)) {
            if (source.getId() != null) {
                values.put("\"id\"", source.getId());
            } else {
                values.putNull("\"id\"");
            }
        }
        if (FieldFilter.isSelected("idStockStatus", selection)) {
            if (source.getIdStockStatus() != null) {
                values.put("\"idStockStatus\"", source.getIdStockStatus());
            } else {
                values.putNull("\"idStockStatus\"");
            }
        }
        if (FieldFilter.isSelected("idOrderOutgoingMovement", selection)) {
            if (source.getIdOrderOutgoingMovement() != null) {
                values.put("\"idOrderOutgoingMovement\"", source.getIdOrderOutgoingMovement());
            } else {
                values.putNull("\"idOrderOutgoingMovement\"");
            }
        }
        if (FieldFilter.isSelected("quantity", selection)) {
            if (source.getQuantity() != null) {
                values.put("\"quantity\"", source.getQuantity().toPlainString());
            } else {
                values.putNull("\"quantity\"");
            }
        }
        if (FieldFilter.isSelected("quantityDelta", selection)) {
            if (source.getQuantityDelta() != null) {
                values.put("\"quantityDelta\"", source.getQuantityDelta().toPlainString());
            } else {
                values.putNull("\"quantityDelta\"");
            }
        }
        if (FieldFilter.isSelected("quantityDeltaSyncPending", selection)) {
            if (source.getQuantityDeltaSyncPending() != null) {
                values.put("\"quantityDeltaSyncPending\"", source.getQuantityDeltaSyncPending().toPlainString());
            } else {
                values.putNull("\"quantityDeltaSyncPending\"");
            }
        }
        if (FieldFilter.isSelected("movementType", selection)) {
            if (source.getMovementType() != null) {
                values.put("\"movementType\"", source.getMovementType().toString());
            } else {
                values.putNull("\"movementType\"");
            }
        }
        if (FieldFilter.isSelected("date", selection)) {
            if (source.getDate() != null) {
                values.put("\"date\"", source.getDate().getTime() / 1000L);
            } else {
                values.putNull("\"date\"");
            }
        }
        if (FieldFilter.isSelected("datetime", selection)) {
            if (source.getDatetime() != null) {
                synchronized (dateFormat) { values.put("\"datetime\"", dateFormat.format(source.getDatetime())); }
            } else {
                values.putNull("\"datetime\"");
            }
        }
        if (FieldFilter.isSelected("clock", selection)) {
            if (source.getClock() != null) {
                values.put("\"clock\"", source.getClock());
            } else {
                values.putNull("\"clock\"");
            }
        }
        if (FieldFilter.isSelected("lastUpdate", selection)) {
            if (source.getLastUpdate() != null) {
                values.put("\"lastUpdate\"", source.getLastUpdate().getTime() / 1000L);
            } else {
                values.putNull("\"lastUpdate\"");
            }
        }
        if (FieldFilter.isSelected("live", selection)) {
            if (source.getLive() != null) {
                values.put("\"live\"", source.getLive());
            } else {
                values.putNull("\"live\"");
            }
        }
        return values;
    }

    /**
     * Builds the same kind of placeholder clause and parameter list as the reader's buildWhere,
     * but with unqualified column names because updates name only the one table. For example,
     * clockTo 7 alone gives "clock" <= ? with parameter 7. Null keys, or no criterion set, give an
     * empty clause with no parameters.
     */
    public static NamedList buildWhere(ClockRangeQuantityAltKeys keys) {
        LinkedList<String> whereParams = new LinkedList<>();
        String where = "";
        // The casts require keys to be an OutgoingMovementCriteriaImpl; any other
        // ClockRangeQuantityAltKeys throws ClassCastException.
        if (keys != null && ((String[]) ((OutgoingMovementCriteriaImpl) keys).ids != null || (Long) ((OutgoingMovementCriteriaImpl) keys).clockFrom != null || (Long) ((OutgoingMovementCriteriaImpl) keys).clockTo != null || (BigDecimal) ((OutgoingMovementCriteriaImpl) keys).quantityDeltaSyncPending != null)) {
            boolean pre = false;
            if ((String[]) ((OutgoingMovementCriteriaImpl) keys).ids != null) {
                // An empty id list matches no rows
                if (((String[]) ((OutgoingMovementCriteriaImpl) keys).ids).length == 0) {
                    where = "0=1";
                } else {
                    where = "\"id\" IN (";
                    for (int i = 0; i < ((String[]) ((OutgoingMovementCriteriaImpl) keys).ids).length; i++) {
                        if (i > 0) {
                            where = StringUtils2.concat(where, ",");
                        }
                        where = StringUtils2.concat(where, "?");
                        whereParams.add(((String[]) ((OutgoingMovementCriteriaImpl) keys).ids)[i]);
                    }
                    where = StringUtils2.concat(where, ")");
                }
                // Setting pre after 0=1 means later conditions are joined with AND, so the clause
                // still matches no rows.
                pre = true;
            }
            if ((Long) ((OutgoingMovementCriteriaImpl) keys).clockFrom != null) {
                if (pre) {
                    where = StringUtils2.concat(where, " AND ");
                }
                where = StringUtils2.concat(where, "\"clock\" > ?");
                whereParams.add(String.valueOf((Long) ((OutgoingMovementCriteriaImpl) keys).clockFrom));
                pre = true;
            }
            if ((Long) ((OutgoingMovementCriteriaImpl) keys).clockTo != null) {
                if (pre) {
                    where = StringUtils2.concat(where, " AND ");
                }
                where = StringUtils2.concat(where, "\"clock\" <= ?");
                whereParams.add(String.valueOf((Long) ((OutgoingMovementCriteriaImpl) keys).clockTo));
                pre = true;
            }
            if ((BigDecimal) ((OutgoingMovementCriteriaImpl) keys).quantityDeltaSyncPending != null) {
                if (pre) {
                    where = StringUtils2.concat(where, " AND ");
                }
                where = StringUtils2.concat(where, "\"quantityDeltaSyncPending\" <> ?");
                whereParams.add(String.valueOf(((BigDecimal) ((OutgoingMovementCriteriaImpl) keys).quantityDeltaSyncPending).toPlainString()));
            }
        }
        return new NamedList(where, whereParams);
    }

    /**
     * Inserts one row built from every non-null property of source.
     */
    public final void insert(DAOOutgoingMovement source) throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues values = toContentValues(source);
            try {
                // With CONFLICT_FAIL, a row that breaks a uniqueness or other constraint makes the
                // statement fail instead of replacing or ignoring the row.
                database.insertWithOnConflict("outgoing_movement", null, values, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable t) {
                // The failure is wrapped so callers only have to handle AppException.
                throw new AppException(t);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Updates the rows that match keys with the selected fields of source, and returns the number
     * of rows changed.
     */
    public final Integer update(OutgoingMovementCriteriaImpl keys, DAOOutgoingMovement source, FieldSelection selection) throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues values = toPartialContentValues(source, selection);
            NamedList where = buildWhere(keys);
            String whereClause = where.name;
            LinkedList items = where.items;
            // The parameters are copied into an array in order so that each one binds to its own
            // placeholder in whereClause.
            String[] whereParams = (String[]) items.toArray(new String[items.size()]);
            try {
                // The int row count is boxed to Integer; a constraint conflict throws instead, and
                // that error is then wrapped in an AppException.
                return (Integer) database.updateWithOnConflict("outgoing_movement", values, whereClause, whereParams, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable t) {
                throw new AppException(t);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
