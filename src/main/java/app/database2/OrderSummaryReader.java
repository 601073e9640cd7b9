/*
 * Reads order-summary rows from the SQLite table "table_order_summary" and turns each row into a
 * DAOOrderSummaryImpl. query drives the flow. buildProjection picks the columns named in a
 * FieldSelection, buildSelection turns OrderSummaryCriteria arrays and clock bounds into a
 * parameterised WHERE clause, and buildOrderByClause turns a SortOrder into ORDER BY text. The
 * cursor that comes back is walked row by row through readOrderSummary. readOrderSummary must get
 * the same FieldSelection that built the projection, so it only asks the cursor for columns that
 * were actually requested.
 */
package app.database2;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.OrderSummaryCriteria;
import app.keys3.TableCoversKeys;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderSummaryImpl;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import static app.selection.FieldFilter.contains;

public final class OrderSummaryReader {

    /**
     * The connection query runs against, supplied once through the constructor.
     */
    public final SQLiteDatabase database;
    /**
     * Shared by every reader and every thread; SimpleDateFormat is not thread-safe, so each parse
     * below synchronizes on this instance. The pattern expects a date, a 'T', then the time with
     * milliseconds; text in any other shape fails to parse.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    public static final String TAG = "SQLITE_RETRIEVE";

    public OrderSummaryReader(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds one entity from the cursor's current row, so the caller must have moved the cursor
     * onto a row first. Each selected, non-NULL column is converted to its Java type. Columns left
     * out of fieldSelection, and NULL columns, become null fields.
     */
    public static DAOOrderSummaryImpl readOrderSummary(Cursor cursor, FieldSelection fieldSelection) {
        String _id;
        // The id column is read without checking fieldSelection because buildProjection always
        // puts it first.
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            _id = cursor.getString(cursor.getColumnIndex("id"));
        } else
            _id = null;

        Date _openingTime;
        // contains is tested first so that, through && short-circuiting, getColumnIndex is never
        // looked up for a column missing from the projection.
        if (contains("openingTime", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("openingTime"))) {
            String timeString = cursor.getString(cursor.getColumnIndex("openingTime"));
            try {
                synchronized (DATE_FORMAT) {
                    _openingTime = DATE_FORMAT.parse(timeString);
                }
            } catch (ParseException e) {
                _openingTime = null;
            }
        } else
            _openingTime = null;

        Date _closingTime;
        if (contains("closingTime", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("closingTime"))) {
            String timeString = cursor.getString(cursor.getColumnIndex("closingTime"));
            try {
                synchronized (DATE_FORMAT) {
                    _closingTime = DATE_FORMAT.parse(timeString);
                }
            } catch (ParseException e) {
                _closingTime = null;
            }
        } else
            _closingTime = null;


        Integer _covers;
        if (contains("covers", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("covers"))) {
            _covers = cursor.getInt(cursor.getColumnIndex("covers"));
        } else
            _covers = null;

        String _idTable;
        if (contains("idTable", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idTable"))) {
            _idTable = cursor.getString(cursor.getColumnIndex("idTable"));
        } else
            _idTable = null;

        String _idOpenerUser;
        if (contains("idOpenerUser", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idOpenerUser"))) {
            _idOpenerUser = cursor.getString(cursor.getColumnIndex("idOpenerUser"));
        } else
            _idOpenerUser = null;

        String _idCoverCharge;
        if (contains("idCoverCharge", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idCoverCharge"))) {
            _idCoverCharge = cursor.getString(cursor.getColumnIndex("idCoverCharge"));
        } else
            _idCoverCharge = null;

        String _idCoverChargeBillItem;
        if (contains("idCoverChargeBillItem", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idCoverChargeBillItem"))) {
            _idCoverChargeBillItem = cursor.getString(cursor.getColumnIndex("idCoverChargeBillItem"));
        } else
            _idCoverChargeBillItem = null;

        BigDecimal _amount;
        if (contains("amount", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("amount"))) {
            String amountString = cursor.getString(cursor.getColumnIndex("amount"));
            // The amount is stored as text and parsed exactly into BigDecimal. Non-numeric text
            // throws NumberFormatException, which is not caught here; inside query it ends up
            // wrapped in an AppException.
            _amount = new BigDecimal(amountString);
        } else
            _amount = null;

        Long _idDevice;
        if (contains("idDevice", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idDevice"))) {
            _idDevice = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "idDevice");
        } else
            _idDevice = null;

        String _code;
        if (contains("code", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("code"))) {
            _code = cursor.getString(cursor.getColumnIndex("code"));
        } else
            _code = null;

        String _idReservation;
        if (contains("idReservation", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idReservation"))) {
            _idReservation = cursor.getString(cursor.getColumnIndex("idReservation"));
        } else
            _idReservation = null;


        Long _clockK;

        if (contains("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock"))) {
            _clockK = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");
        } else
            _clockK = null;

        Date _lastUpdateK;

        if (contains("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
            // The helper is given the column and a factor of 1000L, and its result is used
            // directly as epoch milliseconds for the Date.
            long timeMillisecond = DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L);
            _lastUpdateK = new Date(timeMillisecond);
        } else {
            _lastUpdateK = null;
        }

        Boolean _liveK;

        if (contains("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live"))) {
            // live is stored as an integer: 0 gives false and any other value, such as 1 or 2,
            // gives true. A NULL or unselected column gives null.
            _liveK = cursor.getInt(cursor.getColumnIndex("live")) != 0;
        } else
            _liveK = null;

        // clock, lastUpdate and live go through the constructor; every other field is assigned
        // directly afterwards.
        DAOOrderSummaryImpl orderSummary = new DAOOrderSummaryImpl(_clockK, _lastUpdateK, _liveK);

        orderSummary.id = _id;
        orderSummary.openingTime = _openingTime;
        orderSummary.closingTime = _closingTime;
        orderSummary.covers = _covers;
        orderSummary.idTable = _idTable;
        orderSummary.idOpenerUser = _idOpenerUser;
        orderSummary.idCoverCharge = _idCoverCharge;
        orderSummary.idCoverChargeBillItem = _idCoverChargeBillItem;
        orderSummary.amount = _amount;
        orderSummary.idDevice = _idDevice;
        orderSummary.code = _code;
        orderSummary.idReservation = _idReservation;
        return orderSummary;
    }

    /**
     * Always starts with the id column, then adds the selected columns in a fixed order, each
     * qualified with the table name and quoted. For example, a selection holding covers and code
     * yields three entries: id, covers, code.
     */
    public final String[] buildProjection(FieldSelection fieldSelection) {
            LinkedList<String> projections = androidx.compose.animation.ColumnListHelpers.listOfColumn(
                    "table_order_summary.\"id\"");
            if (contains("openingTime", fieldSelection)) {
                projections.add("table_order_summary.\"openingTime\"");
            }
            if (contains("closingTime", fieldSelection)) {
                projections.add("table_order_summary.\"closingTime\"");
            }
            if (contains("covers", fieldSelection)) {
                projections.add("table_order_summary.\"covers\"");
            }
            if (contains("idTable", fieldSelection)) {
                projections.add("table_order_summary.\"idTable\"");
            }
            if (contains("idOpenerUser", fieldSelection)) {
                projections.add("table_order_summary.\"idOpenerUser\"");
            }
            if (contains("idCoverCharge", fieldSelection)) {
                projections.add("table_order_summary.\"idCoverCharge\"");
            }
            if (contains("idCoverChargeBillItem", fieldSelection)) {
                projections.add("table_order_summary.\"idCoverChargeBillItem\"");
            }
            if (contains("amount", fieldSelection)) {
                projections.add("table_order_summary.\"amount\"");
            }
            if (contains("idDevice", fieldSelection)) {
                projections.add("table_order_summary.\"idDevice\"");
            }
            if (contains("code", fieldSelection)) {
                projections.add("table_order_summary.\"code\"");
            }
            if (contains("idReservation", fieldSelection)) {
                projections.add("table_order_summary.\"idReservation\"");
            }
            if (contains("clock", fieldSelection)) {
                projections.add("table_order_summary.\"clock\"");
            }
            if (contains("lastUpdate", fieldSelection)) {
                projections.add("table_order_summary.\"lastUpdate\"");
            }
            if (contains("live", fieldSelection)) {
                projections.add("table_order_summary.\"live\"");
            }
            return projections.toArray(new String[projections.size()]);

    }

    /**
     * Joins the sort keys in keySet iteration order, separated by commas. For keys iterated as
     * covers mapped to -1 and then code mapped to 1, the result is table_order_summary."covers"
     * DESC, table_order_summary."code". A null or empty sort gives an empty string.
     */
    public final String buildOrderByClause(SortOrder sort) {
        String orderByClause = "";
        if (sort != null && sort.size() > 0) {
            boolean first = true;
            for (String field : sort.keySet()) {
                if (!first)
                    orderByClause = StringUtils2.concat(orderByClause, ", ");
                orderByClause = android.support.v4.media.StringConcatHelpers.concat(orderByClause, "table_order_summary.\"", field, "\"");
                // Only an Integer equal to -1 adds DESC. Any other value, including a Long -1,
                // leaves the column in SQLite's default ascending order.
                if ((sort.get(field) instanceof Integer) && ((Integer) sort.get(field)).equals(-1))
                    orderByClause = StringUtils2.concat(orderByClause, " DESC");
                first = false;
            }
        }
        return orderByClause;
    }

    /**
     * Each non-null criterion adds one condition, joined with AND, and its values go into the
     * argument list in placeholder order. A null array adds nothing; an empty array adds 0=1,
     * which matches no row. For example, two ids and covers {4} give id IN (?,?) AND covers IN
     * (?), with "4" as the covers argument.
     */
    public final NamedList buildSelection(TableCoversKeys keys) {

        String selection = "";
        LinkedList<String> selectionArgs = new LinkedList<String>();
        if (keys != null) {
            // The cast requires the keys to be an OrderSummaryCriteria; any other TableCoversKeys
            // throws ClassCastException. In query this happens outside the inner try, so that
            // exception is not wrapped in AppException.
            OrderSummaryCriteria lookup = (OrderSummaryCriteria) keys;
            if (!lookup.isEmpty()) {
            boolean first = true;
            if (lookup.ids != null) {
                // ids is always the first possible condition, so it writes into the still-empty
                // selection without an AND prefix.
                if (lookup.ids.length == 0)
                    selection = "0=1";
                else {
                    selection += "table_order_summary.\"id\" IN (";
                    // The loop's step expression is the helper call, which receives the current
                    // id, the argument list and the index; its return value becomes the next i.
                    for (int i = 0; i < lookup.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(lookup.ids[i], selectionArgs, i, 1)) {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                first = false;
            }

            if (lookup.covers != null) {
                if (!first)
                    selection = StringUtils2.concat(selection, " AND ");

                if (lookup.covers.length == 0)
                    selection = StringUtils2.concat(selection, "0=1");
                else {
                    selection = StringUtils2.concat(selection, "table_order_summary.\"covers\" IN (");
                    for (int i = 0; i < lookup.covers.length; i++) {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                        // covers are numbers, so each is converted with String.valueOf to match
                        // the String-only argument list.
                        selectionArgs.add(String.valueOf(lookup.covers[i]));
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                first = false;
            }

            if (lookup.idTables != null) {
                if (!first)
                    selection = StringUtils2.concat(selection, " AND ");

                if (lookup.idTables.length == 0)
                    selection = StringUtils2.concat(selection, "0=1");
                else {
                    selection = StringUtils2.concat(selection, "table_order_summary.\"idTable\" IN (");
                    for (int i = 0; i < lookup.idTables.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(lookup.idTables[i], selectionArgs, i, 1)) {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                first = false;
            }

            if (lookup.idOpenerUsers != null) {
                if (!first)
                    selection = StringUtils2.concat(selection, " AND ");

                if (lookup.idOpenerUsers.length == 0)
                    selection = StringUtils2.concat(selection, "0=1");
                else {
                    selection = StringUtils2.concat(selection, "table_order_summary.\"idOpenerUser\" IN (");
                    for (int i = 0; i < lookup.idOpenerUsers.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(lookup.idOpenerUsers[i], selectionArgs, i, 1)) {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                first = false;
            }

            if (lookup.clockAfter != null) {
                if (!first)
                    selection = StringUtils2.concat(selection, " AND ");

                selection = StringUtils2.concat(selection, "table_order_summary.\"clock\" > ?");
                selectionArgs.add(String.valueOf(lookup.clockAfter));
                first = false;
            }

            if (lookup.clockSince != null) {
                if (!first)
                    selection = StringUtils2.concat(selection, " AND ");

                // Like clockAfter, this adds a strict greater-than bound. When both are set, the
                // two conditions are ANDed, so the larger value decides.
                selection = StringUtils2.concat(selection, "table_order_summary.\"clock\" > ?");
                selectionArgs.add(String.valueOf(lookup.clockSince));
                first = false;
            }

            if (lookup.clockUntil != null) {
                if (!first)
                    selection = StringUtils2.concat(selection, " AND ");

                // The upper bound is inclusive. With clockAfter 10 and clockUntil 20, the rows
                // kept have 10 < clock <= 20.
                selection = StringUtils2.concat(selection, "table_order_summary.\"clock\" <= ?");
                selectionArgs.add(String.valueOf(lookup.clockUntil));

                first = false;
            }

            if (lookup.clockEqual != null) {
                if (!first)
                    selection = StringUtils2.concat(selection, " AND ");

                selection = StringUtils2.concat(selection, "table_order_summary.\"clock\" = ?");
                selectionArgs.add(String.valueOf(lookup.clockEqual));
                first = false;
            }

            if (lookup.live != null) {
                if (!first)
                    selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "table_order_summary.\"live\" = ?");
                // The helper turns the Boolean into the argument for live's placeholder. As the
                // last condition, it needs no update of first.
                androidx.collection.MixedOutlines.addBooleanArgument(lookup.live, selectionArgs);
            }
            }
        }

        // The WHERE text travels as the list's name and its arguments as items, which is how query
        // reads them back.
        return new NamedList(selection, selectionArgs);

    }

    /**
     * Runs one filtered, sorted query and copies every returned row into a QueryResult together
     * with the row count. No grouping, having or row limit is applied.
     */
    public final QueryResult query(FieldSelection fieldSelection, SortOrder sort, OrderSummaryCriteria lookup) throws AppException {
        long timeMillisecond = System.currentTimeMillis();
        Cursor cursor = null;

        try {
            String[] projection = buildProjection(fieldSelection);

            NamedList selection = buildSelection(lookup);
            String selectionString = selection.name;
            // SQLiteDatabase.query takes the arguments as an array, in the same order as the ?
            // placeholders in selectionString.
            String[] selectionArgs = selection.items.toArray(new String[selection.items.size()]);

            String orderByClause = buildOrderByClause(sort);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(projection);
            }

            cursor = database.query("table_order_summary", projection, selectionString, selectionArgs, null, null, orderByClause);

            // On an empty result, moveToFirst leaves the cursor after the last row, the loop is
            // skipped, and the result carries 0 and an empty list.
            int _totalc = cursor.getCount();
            cursor.moveToFirst();

            // With the start at 0 and the total equal to the row count, index >= _start always
            // holds, so every row is copied; index still counts positions as the cursor moves.
            Integer _start = 0;
            Integer _total = _totalc;
            ArrayList<DAOOrderSummaryImpl> _result = new ArrayList<DAOOrderSummaryImpl>(_total);

            try {
                int index = 0;
                while (!cursor.isAfterLast() && _result.size() < _total) {
                    if (index >= _start)
                        _result.add(readOrderSummary(cursor, fieldSelection));
                    index++;
                    cursor.moveToNext();
                }

                cursor.close();

                return new QueryResult(_totalc, _result);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            // Closes the cursor when an exception skipped the inner close; on the normal path the
            // cursor has already been closed once.
            if (cursor != null) cursor.close();
            if (Log.isLoggable(TAG, Log.INFO)) {
                long lapsedMillisecond = System.currentTimeMillis() - timeMillisecond;

            }
        }
    }

}
