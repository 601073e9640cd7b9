/*
 * Reads cash flow movement rows from table_cash_flow_movement. query turns the optional Bounds
 * into a WHERE clause with ? placeholders, built through in and and. It turns the SortOrder into
 * an ORDER BY list, then maps each cursor row to a DAOCashFlowMovementImpl with read. The where
 * text and the args list grow together, so placeholders and values stay in the same order. Any
 * RuntimeException or ParseException from the query or the mapping is rethrown as AppException,
 * and the cursor is closed in every case.
 */
package app.db.workshift;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.filter.Bounds;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.util.DatabaseHelpers;
import cashflowtype.CashFlowReason;
import com.torvifen.cassanova.dal.cash.flow.entity.impl.DAOCashFlowMovementImpl;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads table_cash_flow_movement (the reader CashFlowMovementMapper queries). Bounds: ids = the
 * movement ids, names = the work shift ids, minDate/maxDate = the date column's bounds (inclusive),
 * deleted = not live. An empty id array matches nothing; a null bound adds no condition. The
 * field selection is not used: every column is read.
 */
public final class CashFlowMovementGateway {

    public final SQLiteDatabase db;

    public CashFlowMovementGateway(SQLiteDatabase db) {
        this.db = db;
    }

    public final QueryResult query(FieldSelection fs, SortOrder ordering, Bounds bounds) throws AppException {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        if (bounds != null) {
            in(where, args, "id", bounds.ids);
            in(where, args, "idWorkShift", bounds.names);
            // Example: names {"w1"}, a minDate and deleted false give "idWorkShift" IN (?) AND
            // "date" >= ? AND "live" = ?. The args are w1, the minDate's text and 1.
            if (bounds.minDate != null) {
                and(where).append("\"date\" >= ?");
                args.add(String.valueOf(bounds.minDate));
            }
            if (bounds.maxDate != null) {
                and(where).append("\"date\" <= ?");
                args.add(String.valueOf(bounds.maxDate));
            }
            if (bounds.deleted != null) {
                and(where).append("\"live\" = ?");
                args.add(bounds.deleted ? "0" : "1");
            }
        }
        StringBuilder order = new StringBuilder();
        if (ordering != null) {
            for (String key : ordering.keySet()) {
                if (order.length() > 0) {
                    order.append(", ");
                }
                // The mapper passes only the table's own column names; -1 sorts descending.
                order.append('"').append(key).append('"');
                // equals on a boxed -1 means that a null or any other value sorts ascending.
                if (Integer.valueOf(-1).equals(ordering.get(key))) {
                    order.append(" DESC");
                }
            }
        }
        Cursor cursor = null;
        try {
            // The null column array reads every column. An empty where or order passes null, so no
            // clause is added.
            cursor = db.query("table_cash_flow_movement", null, where.length() > 0 ? where.toString() : null,
                    args.toArray(new String[0]), null, null, order.length() > 0 ? order.toString() : null);
            ArrayList<DAOCashFlowMovementImpl> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(read(cursor));
            }
            // The count given is the number of rows read here.
            return new QueryResult(rows.size(), rows);
        } catch (RuntimeException | ParseException e) {
            throw new AppException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static DAOCashFlowMovementImpl read(Cursor cur) throws ParseException {
        DAOCashFlowMovementImpl row = new DAOCashFlowMovementImpl();
        // getColumnIndexOrThrow throws on a missing column, and query rethrows that as
        // AppException.
        row.id = cur.getString(cur.getColumnIndexOrThrow("id"));
        row.idWorkShift = cur.getString(cur.getColumnIndexOrThrow("idWorkShift"));
        row.idUser = cur.getString(cur.getColumnIndexOrThrow("idUser"));
        // Dates are stored in seconds, as the work shift rows.
        row.date = new java.util.Date(DatabaseHelpers.readScaledLong(cur, "date", 1000L));
        // The shared formatter is locked while parsing, as CashFlowMovementWriter locks it while
        // formatting.
        synchronized (WorkShiftReader.isoDateTimeFormat) {
            row.datetime = WorkShiftReader.isoDateTimeFormat.parse(cur.getString(cur.getColumnIndexOrThrow("datetime")));
        }
        row.amount = new BigDecimal(cur.getString(cur.getColumnIndexOrThrow("amount")));
        // valueOf throws on a stored name that no CashFlowReason constant has.
        row.reason = CashFlowReason.valueOf(cur.getString(cur.getColumnIndexOrThrow("reason")));
        int note = cur.getColumnIndexOrThrow("note");
        // note is the only column read as nullable.
        row.note = cur.isNull(note) ? null : cur.getString(note);
        row.idDevice = cur.getLong(cur.getColumnIndexOrThrow("idDevice"));
        row.live = cur.getInt(cur.getColumnIndexOrThrow("live")) != 0;
        row.clock = cur.getLong(cur.getColumnIndexOrThrow("clock"));
        row.lastUpdate = new java.util.Date(DatabaseHelpers.readScaledLong(cur, "lastUpdate", 1000L));
        return row;
    }

    private static StringBuilder and(StringBuilder where) {
        // Adds " AND " only after an earlier condition, so the first condition has no prefix.
        return where.length() > 0 ? where.append(" AND ") : where;
    }

    private static void in(StringBuilder where, List<String> args, String column, String[] values) {
        if (values == null) {
            return;
        }
        and(where);
        // 0 is false in SQLite, so an empty id array matches no rows.
        if (values.length == 0) {
            where.append("0");
            return;
        }
        where.append('"').append(column).append("\" IN (");
        for (int i = 0; i < values.length; i++) {
            where.append(i > 0 ? ",?" : "?");
            args.add(values[i]);
        }
        where.append(')');
    }
}
