/*
 * Reads rows of the "sales_point_circuit_binding" table into binding entities. query builds the
 * column list from a FieldSelection, the WHERE clause from SalesPointCircuitBindingKeys and the
 * ORDER BY from a SortOrder, then runs the query. It turns each cursor row into an entity with
 * cursorToBinding. buildProjection and cursorToBinding use the same FieldSelection, so only
 * projected columns are read. The database field has no constructor and must be assigned before
 * query is called.
 */
package app.db.salespoint;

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

import com.torvifen.cassanova.dal.talrotix.entity.impl.DAOSalesPointCircuitBindingImpl;

import db.keys.FullQueryKeys;

import app.result.QueryResult;

import circuit.SalesPointCircuitBindingKeys;

import app.selection.FieldSelection;
import app.selection.SortOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class SalesPointCircuitBindingDao {

    public static final String TAG = "SQLITE_RETRIEVE";
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Public and mutable; callers set it, and query uses it without checking for null.
     */
    public SQLiteDatabase database;

    /**
     * id is always read because buildProjection always includes it. Each other column is read only
     * if FieldFilter includes it and the value is not NULL; otherwise the entity field stays null.
     */
    public static DAOSalesPointCircuitBindingImpl cursorToBinding(Cursor cursor, FieldSelection fields) {

        String idObj = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        Long idSalesPointObj = FieldFilter.includes("idSalesPoint", fields)
                && !cursor.isNull(cursor.getColumnIndex("idSalesPoint")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "idSalesPoint") : null;
        String idCircuitObj = FieldFilter.includes("idCircuit", fields)
                && !cursor.isNull(cursor.getColumnIndex("idCircuit")) ? cursor.getString(cursor.getColumnIndex("idCircuit")) : null;
        String idWalletObj = FieldFilter.includes("idWallet", fields)
                && !cursor.isNull(cursor.getColumnIndex("idWallet")) ? cursor.getString(cursor.getColumnIndex("idWallet")) : null;
        String idAuthenticatorObj = FieldFilter.includes("idAuthenticator", fields)
                && !cursor.isNull(cursor.getColumnIndex("idAuthenticator")) ? cursor.getString(cursor.getColumnIndex("idAuthenticator")) : null;
        Long clockObj = FieldFilter.includes("clock", fields)
                && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        Date lastUpdateObj = null;

        if (FieldFilter.includes("lastUpdate", fields)
                && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {

            // lastUpdate is stored in seconds, Date expects milliseconds
            long lastUpdateValue = DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L);
            // Following the scaling above, a stored 1700000000 becomes a Date of 1700000000000
            // milliseconds.
            lastUpdateObj = new Date(lastUpdateValue);
        }

        Boolean liveObj = null;

        // live is stored as an integer; any non-zero value reads as true, 0 as false.
        if (FieldFilter.includes("live", fields)
                && !cursor.isNull(cursor.getColumnIndex("live"))) liveObj = (cursor.getInt(cursor.getColumnIndex("live")) != 0);

        // clock, lastUpdate and live go through the constructor; the id fields are assigned
        // directly afterwards.
        DAOSalesPointCircuitBindingImpl result = new DAOSalesPointCircuitBindingImpl(clockObj, lastUpdateObj, liveObj);
        result.id = idObj;
        result.idSalesPoint = idSalesPointObj;
        result.idCircuit = idCircuitObj;
        result.idWallet = idWalletObj;
        result.idAuthenticator = idAuthenticatorObj;

        return result;
    }

    /**
     * The id column always comes first; the others follow in a fixed order when included. A
     * selection with only clock gives ["sales_point_circuit_binding.\"id\"",
     * "sales_point_circuit_binding.\"clock\""].
     */
    public final String[] buildProjection(FieldSelection fields) {

        List<String> projection = androidx.compose.animation.ColumnListHelpers.listOfColumn("sales_point_circuit_binding.\"id\"");

        if (FieldFilter.includes("idSalesPoint", fields)) projection.add("sales_point_circuit_binding.\"idSalesPoint\"");
        if (FieldFilter.includes("idCircuit", fields)) projection.add("sales_point_circuit_binding.\"idCircuit\"");
        if (FieldFilter.includes("idWallet", fields)) projection.add("sales_point_circuit_binding.\"idWallet\"");
        if (FieldFilter.includes("idAuthenticator", fields)) projection.add("sales_point_circuit_binding.\"idAuthenticator\"");
        if (FieldFilter.includes("clock", fields)) projection.add("sales_point_circuit_binding.\"clock\"");
        if (FieldFilter.includes("lastUpdate", fields)) projection.add("sales_point_circuit_binding.\"lastUpdate\"");
        if (FieldFilter.includes("live", fields)) projection.add("sales_point_circuit_binding.\"live\"");

        return projection.toArray(new String[projection.size()]);
    }

    /**
     * Keys are visited in keySet order and become quoted, table-qualified columns. Only an Integer
     * value equal to -1 adds DESC; any other value keeps the default ascending order. A null or
     * empty SortOrder returns "", which gives no ORDER BY.
     */
    public final String buildOrderBy(SortOrder orderBy) {

        String result = "";

        if (orderBy != null && orderBy.size() > 0) {
            boolean first = true;

            for (String key : orderBy.keySet()) {
                if (!first) result = StringUtils2.concat(result, ", ");
                result = android.support.v4.media.StringConcatHelpers.concat(result, "sales_point_circuit_binding.\"", key, "\"");
                // a value of -1 means descending order
                if (orderBy.get(key) instanceof Integer && orderBy.get(key).equals(-1)) result = StringUtils2.concat(result, " DESC");
                first = false;
            }
        }

        return result;
    }

    /**
     * Null keys or empty keys give "" and no arguments, so the query returns every row. A
     * FullQueryKeys of another subtype fails the cast with ClassCastException.
     */
    public final NamedList buildSelection(FullQueryKeys queryKeys) {

        LinkedList<String> selectionArgs = new LinkedList<String>();
        String selection = "";
        if (queryKeys == null) return new NamedList(selection, selectionArgs);

        SalesPointCircuitBindingKeys binding = (SalesPointCircuitBindingKeys) queryKeys;
        if (binding.isEmpty()) return new NamedList(selection, selectionArgs);

        boolean append = false;

        if (binding.ids != null) {
            // As the first condition, this assigns selection directly; an empty ids array gives
            // "0=1", which matches nothing.
            if (binding.ids.length == 0) selection = "0=1";
            else {
                selection = StringUtils2.concat(selection, "sales_point_circuit_binding.\"id\" IN (");

                // the helper adds the value to the arguments and returns the next index
                for (int i = 0; i < binding.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(binding.ids[i], selectionArgs, i, 1)) {

                    if (i > 0) selection = StringUtils2.concat(selection, ",");
                    selection = StringUtils2.concat(selection, "?");
                }

                selection = StringUtils2.concat(selection, ")");
            }

            append = true;
        }

        if (binding.salesPointIds != null) {
            if (append) selection = StringUtils2.concat(selection, " AND ");
            if (binding.salesPointIds.length == 0) selection = StringUtils2.concat(selection, "0=1");
            else {
                selection = StringUtils2.concat(selection, "sales_point_circuit_binding.\"idSalesPoint\" IN (");

                // Adds arguments inline with String.valueOf rather than through the helper, giving
                // the same shape: salesPointIds {4, 9} give "IN (?,?)" with arguments "4" and "9".
                for (int i = 0; i < binding.salesPointIds.length; i++) {

                    if (i > 0) selection = StringUtils2.concat(selection, ",");
                    selection = StringUtils2.concat(selection, "?");
                    selectionArgs.add(String.valueOf(binding.salesPointIds[i]));
                }

                selection = StringUtils2.concat(selection, ")");
            }

            append = true;
        }

        if (binding.circuitIds != null) {
            if (append) selection = StringUtils2.concat(selection, " AND ");

            if (binding.circuitIds.length == 0) selection = StringUtils2.concat(selection, "0=1");
            else {
                selection = StringUtils2.concat(selection, "sales_point_circuit_binding.\"idCircuit\" IN (");

                for (int i = 0; i < binding.circuitIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(binding.circuitIds[i], selectionArgs, i, 1)) {

                    if (i > 0) selection = StringUtils2.concat(selection, ",");
                    selection = StringUtils2.concat(selection, "?");
                }
                selection = StringUtils2.concat(selection, ")");
            }

            append = true;
        }

        if (binding.walletIds != null) {
            if (append) selection = StringUtils2.concat(selection, " AND ");

            if (binding.walletIds.length == 0) selection = StringUtils2.concat(selection, "0=1");
            else {
                selection = StringUtils2.concat(selection, "sales_point_circuit_binding.\"idWallet\" IN (");

                for (int i = 0; i < binding.walletIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(binding.walletIds[i], selectionArgs, i, 1)) {

                    if (i > 0) selection = StringUtils2.concat(selection, ",");
                    selection = StringUtils2.concat(selection, "?");
                }
                selection = StringUtils2.concat(selection, ")");
            }

            append = true;
        }

        if (binding.authenticatorIds != null) {

            if (append) selection = StringUtils2.concat(selection, " AND ");

            if (binding.authenticatorIds.length == 0) selection = StringUtils2.concat(selection, "0=1");
            else {
                selection = StringUtils2.concat(selection, "sales_point_circuit_binding.\"idAuthenticator\" IN (");

                for (int i = 0; i < binding.authenticatorIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(binding.authenticatorIds[i], selectionArgs, i, 1)) {

                    if (i > 0) selection = StringUtils2.concat(selection, ",");
                    selection = StringUtils2.concat(selection, "?");
                }

                selection = StringUtils2.concat(selection, ")");
            }

            append = true;
        }

        // Clock conditions combine with AND: fromClock 100 with untilClock 200 gives "clock > ?
        // AND clock <= ?" with arguments "100" and "200".
        if (binding.fromClock != null) {
            if (append) selection = StringUtils2.concat(selection, " AND ");
            selection = StringUtils2.concat(selection, "sales_point_circuit_binding.\"clock\" > ?");
            selectionArgs.add(String.valueOf(binding.fromClock));
            append = true;
        }

        if (binding.sinceClock != null) {
            if (append) selection = StringUtils2.concat(selection, " AND ");
            selection = StringUtils2.concat(selection, "sales_point_circuit_binding.\"clock\" > ?");
            selectionArgs.add(String.valueOf(binding.sinceClock));
            append = true;
        }

        if (binding.untilClock != null) {
            if (append) selection = StringUtils2.concat(selection, " AND ");
            selection = StringUtils2.concat(selection, "sales_point_circuit_binding.\"clock\" <= ?");
            selectionArgs.add(String.valueOf(binding.untilClock));
            append = true;
        }

        if (binding.clock != null) {
            if (append) selection = StringUtils2.concat(selection, " AND ");
            selection = StringUtils2.concat(selection, "sales_point_circuit_binding.\"clock\" = ?");
            selectionArgs.add(String.valueOf(binding.clock));
            append = true;
        }

        // This is the last condition, so append is not updated; addBooleanArgument supplies the
        // argument for its placeholder.
        if (binding.live != null) {
            if (append) selection = StringUtils2.concat(selection, " AND ");

            selection = StringUtils2.concat(selection, "sales_point_circuit_binding.\"live\" = ?");
            MixedOutlines.addBooleanArgument(binding.live, selectionArgs);
        }

        return new NamedList(selection, selectionArgs);
    }

    /**
     * Loads all matching rows into memory; offset is fixed at 0, so no rows are skipped.
     */
    public final QueryResult query(FieldSelection fields, SortOrder orderBy, SalesPointCircuitBindingKeys keys) throws AppException {

        long begin = System.currentTimeMillis();
        Cursor cursor = null;
        Integer count = null;
        List<DAOSalesPointCircuitBindingImpl> result = null;
        Integer offset;

        try {
            offset = 0;

            String[] projection = buildProjection(fields);
            NamedList selectionClause = buildSelection(keys);
            String selection = selectionClause.name;
            String[] selectionArgs = selectionClause.items.toArray(new String[selectionClause.items.size()]);
            String realOrderBy = buildOrderBy(orderBy);

            if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "Select query fields: " + Arrays.toString(projection));

            // No GROUP BY or HAVING; an empty selection or order string leaves that clause out.
            cursor = database.query("sales_point_circuit_binding", projection, selection, selectionArgs, null, null, realOrderBy);

            // getCount sizes the list and caps the loop, which stops at the cursor end or after
            // count items.
            count = cursor.getCount();
            // On an empty cursor, isAfterLast is true, so the loop is skipped and the result is an
            // empty list with count 0.
            cursor.moveToFirst();
            result = new ArrayList<DAOSalesPointCircuitBindingImpl>(count);
            Integer index = 0;

            try {

                while (!cursor.isAfterLast() && result.size() < count) {

                    // With offset 0, every visited row passes this check.
                    if (index >= offset) {
                        DAOSalesPointCircuitBindingImpl item = cursorToBinding(cursor, fields);
                        result.add(item);
                    }

                    index++;
                    cursor.moveToNext();
                }

                cursor.close();
            } catch (Throwable error) {
                // Only failures while reading rows are wrapped here; errors from building clauses
                // or from database.query pass through unwrapped.
                throw new AppException(error);
            }

        } finally {
            // Closes the cursor whether reading succeeded or threw.
            if (cursor != null) {
                cursor.close();
            }

            if (Log.isLoggable(TAG, Log.INFO)) {
                long elapsed = System.currentTimeMillis() - begin;
                Log.i(TAG, "SQLite query elapsed: " + elapsed);
            }
        }

        // count is the cursor's row count, which equals the list size here because no rows are
        // skipped.
        return new QueryResult(count, result);
    }
}
