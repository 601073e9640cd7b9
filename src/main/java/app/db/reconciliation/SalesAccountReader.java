/*
 * Reads rows of the sales_account SQLite table into DAOSalesAccount entities. query turns a
 * FieldSelection into a column list with getColumns, a QueryCriteria into a parameterised WHERE
 * clause with buildSelection, and a SortOrder into ORDER BY text with buildOrderBy. It then runs
 * one database query and maps each cursor row through fromCursor. The same FieldSelection drives
 * both getColumns and fromCursor, so a field is read from the cursor only when its column was
 * requested. The result carries the cursor's row count and the mapped entities.
 */
package app.db.reconciliation;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter4.QueryCriteria;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import reconciliation.SalesAccountType;
import app.criteria.Criteria2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.reconciliation.entity.DAOSalesAccount;
import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOSalesAccountImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class SalesAccountReader {

    /**
     * Database handle supplied by the caller; this class closes only the cursors it opens, never
     * the database itself.
     */
    public final SQLiteDatabase database;

    public SalesAccountReader(final SQLiteDatabase database) {
        super();
        this.database = database;
    }

    /**
     * Runs one SELECT and returns every matching row. Because fromIndex is 0 and pageSize equals
     * the cursor count, the paging loop keeps all rows from the first, so 3 matches give total 3
     * and a list of 3 entities in ORDER BY order. Failures while mapping rows are wrapped in
     * AppException, and the finally block closes the cursor whether or not an exception was
     * thrown.
     */
    public final QueryResult query(final FieldSelection fields, final SortOrder sort, final QueryCriteria filter) throws AppException {
        System.currentTimeMillis();
        Cursor c = null;
        int total = 0;
        ArrayList<DAOSalesAccount> list = null;
        try {
            String table = "sales_account";
            String[] columns = getColumns(fields);
            final NamedList selection = buildSelection(filter);
            final String sql = selection.name;
            final String[] args = selection.items.toArray(new String[selection.items.size()]);
            final String orderBy = buildOrderBy(sort);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }
            // Table, columns and orderBy go into the SQL text, while filter values travel only
            // through args, bound to the ? placeholders in the order buildSelection added them.
            c = database.query(table, columns, sql, args, null, null, orderBy);
            total = c.getCount();
            // On an empty result this leaves the cursor after the last row, so isAfterLast is true
            // at once and the loop adds nothing.
            c.moveToFirst();
            final Integer fromIndex = 0;
            int index = 0;
            final Integer pageSize = total;
            list = new ArrayList<DAOSalesAccount>(pageSize);
            try {
                while (!c.isAfterLast() && list.size() < pageSize) {
                    if (index >= fromIndex) {
                        DAOSalesAccount entity = fromCursor(c, fields);
                        list.add(entity);
                    }
                    index++;
                    c.moveToNext();
                }
                c.close();
            } catch (final Throwable t) {
                throw new AppException(t);
            }
        } finally {
            if (c != null) {
                c.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
        return new QueryResult(total, list);
    }

    private final static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public final static String TAG = "SQLITE_RETRIEVE";

    /**
     * Maps the cursor's current row to a new entity without moving the cursor. id is read whatever
     * the selection says; every other field is read only when FieldFilter selects it and the
     * column is not NULL. A null field on the result therefore means either that it was not
     * requested or that the table holds NULL. Columns are found by their bare name with
     * getColumnIndex.
     */
    public final static DAOSalesAccountImpl fromCursor(final Cursor c, final FieldSelection fieldSelection) {
        String ID = null;
        if (!c.isNull(c.getColumnIndex("id"))) {
            ID = c.getString(c.getColumnIndex("id"));
        }
        String DESCRIPTION = null;
        if (FieldFilter.isSelected("description", fieldSelection)) {
            if (!c.isNull(c.getColumnIndex("description"))) {
                DESCRIPTION = c.getString(c.getColumnIndex("description"));
            }
        }
        SalesAccountType TYPE = null;
        if (FieldFilter.isSelected("salesAccountType", fieldSelection)) {
            if (!c.isNull(c.getColumnIndex("salesAccountType"))) {
                // valueOf throws IllegalArgumentException when the stored text is not the exact
                // name of a SalesAccountType constant.
                TYPE = SalesAccountType.valueOf(c.getString(c.getColumnIndex("salesAccountType")));
            }
        }
        Long CLOCK = null;
        if (FieldFilter.isSelected("clock", fieldSelection)) {
            if (!c.isNull(c.getColumnIndex("clock"))) {
                CLOCK = androidx.compose.animation.CursorLongHelpers.getLong(c, "clock");
            }
        }
        Date LAST_UPDATE = null;
        if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
            if (!c.isNull(c.getColumnIndex("lastUpdate"))) {
                // The writer stores lastUpdate as getTime()/1000, so the column holds whole
                // seconds and any sub-second part is already gone by the time it is read back
                // here.
                LAST_UPDATE = new Date(DatabaseHelpers.readScaledLong(c, "lastUpdate", 1000L));
            }
        }
        Boolean LIVE = null;
        if (FieldFilter.isSelected("live", fieldSelection)) {
            if (!c.isNull(c.getColumnIndex("live"))) {
                // SQLite has no boolean type; live is kept as an integer, and any non-zero value
                // reads back as true.
                LIVE = (c.getInt(c.getColumnIndex("live")) != 0);
            }
        }
        final DAOSalesAccountImpl created = new DAOSalesAccountImpl(CLOCK, LAST_UPDATE, LIVE);
        created.id = ID;
        created.description = DESCRIPTION;
        created.salesAccountType = TYPE;
        return created;
    }

    /**
     * Lists the columns to fetch, each qualified as sales_account."name". The list starts from id,
     * which is present for every selection because fromCursor reads id unconditionally. The other
     * columns follow in a fixed order and only when selected, so selecting description and live
     * yields id, description, live.
     */
    public final String[] getColumns(final FieldSelection fieldSelection) {
        final LinkedList columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("sales_account.\"id\"");
        if (FieldFilter.isSelected("description", fieldSelection)) {
            columns.add("sales_account.\"description\"");
        }
        if (FieldFilter.isSelected("salesAccountType", fieldSelection)) {
            columns.add("sales_account.\"salesAccountType\"");
        }
        if (FieldFilter.isSelected("clock", fieldSelection)) {
            columns.add("sales_account.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
            columns.add("sales_account.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fieldSelection)) {
            columns.add("sales_account.\"live\"");
        }
        final String[] result = (String[]) columns.toArray(new String[columns.size()]);
        return result;
    }

    /**
     * Builds the ORDER BY text from SortOrder's keys in keySet iteration order, each quoted and
     * qualified. Only an Integer value of -1 adds DESC; any other value keeps the default
     * ascending order. For description→1 then clock→-1 the result is sales_account."description",
     * sales_account."clock" DESC. A null or empty sort gives an empty string, which adds no ORDER
     * BY clause.
     */
    public final String buildOrderBy(final SortOrder sort) {
        String orderBy = "";
        if ((sort != null) && (sort.size() > 0)) {
            boolean first = true;
            final Set<String> keys = sort.keySet();
            for (String key : keys) {
                // The separator goes in before every key except the first, so no leading or
                // trailing comma is produced.
                if (!first) {
                    orderBy = StringUtils2.concat(orderBy, ", ");
                }
                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "sales_account.\"", key, "\"");
                final Object value = sort.get(key);
                // -1 marks a descending sort
                if (((value) instanceof Integer) && (value.equals(-1))) {
                    orderBy = StringUtils2.concat(orderBy, " DESC");
                }
                first = false;
            }
        }
        return orderBy;
    }

    /**
     * Turns the filter into a WHERE clause with ? placeholders and fills the argument list in the
     * same order, joining the conditions that are present with AND. A null or empty filter gives
     * an empty selection and no arguments, so every row matches. The cast throws
     * ClassCastException for any Criteria2 that is not a QueryCriteria. For example, ids [a, b]
     * with local set gives sales_account."id" IN (?,?) AND sales_account."live" = ?, with args a,
     * b and then the boolean argument.
     */
    public final NamedList buildSelection(final Criteria2 filter) {
        final LinkedList args = new LinkedList();
        String selection = "";
        if (filter != null) {
            QueryCriteria queryCriteria = (QueryCriteria) filter;
            if (!queryCriteria.isEmpty()) {
                // edited records whether a clause has been written yet, so AND is placed only
                // between clauses and never before the first one.
                boolean edited = false;
                if (queryCriteria.ids != null) {
                    if (queryCriteria.ids.length == 0) {
                        // An empty id array matches nothing: 0=1 is false for every row, and no
                        // arguments are added.
                        selection = "0=1";
                        edited = true;
                    } else {
                        selection = "sales_account.\"id\" IN (";
                        // each step adds the id as an argument and advances the index
                        for (int i = 0; i < queryCriteria.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(queryCriteria.ids[i], args, i, 1)) {
                            // Commas go before every placeholder except the first, so n ids give n
                            // ? marks and n args; three ids give IN (?,?,?).
                            if (i > 0) {
                                selection = StringUtils2.concat(selection, ",");
                            }
                            selection = StringUtils2.concat(selection, "?");
                        }
                        selection = StringUtils2.concat(selection, ")");
                        edited = true;
                    }
                }
                if (queryCriteria.model != null) {
                    if (edited) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "sales_account.\"description\" = ?");
                    args.add(String.valueOf(queryCriteria.model));
                    edited = true;
                }
                if (queryCriteria.models != null) {
                    if (edited) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    // An empty models array likewise matches nothing, still joined with AND after
                    // any earlier clause.
                    if (queryCriteria.models.length == 0) {
                        selection = StringUtils2.concat(selection, "0=1");
                        edited = true;
                    } else {
                        selection = StringUtils2.concat(selection, "sales_account.\"salesAccountType\" IN (");
                        for (int i = 0; i < queryCriteria.models.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(queryCriteria.models[i], args, i, 1)) {
                            if (i > 0) {
                                selection = StringUtils2.concat(selection, ",");
                            }
                            selection = StringUtils2.concat(selection, "?");
                        }
                        selection = StringUtils2.concat(selection, ")");
                        edited = true;
                    }
                }

                // clockFrom and clockAfter both become a strict greater-than on clock. When both
                // are set, both clauses are added and a row must be above each bound.
                if (queryCriteria.clockFrom != null) {
                    if (edited) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "sales_account.\"clock\" > ?");
                    args.add(String.valueOf(queryCriteria.clockFrom));
                    edited = true;
                }
                if (queryCriteria.clockAfter != null) {
                    if (edited) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "sales_account.\"clock\" > ?");
                    args.add(String.valueOf(queryCriteria.clockAfter));
                    edited = true;
                }
                if (queryCriteria.clockUntil != null) {
                    if (edited) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    // clockUntil is inclusive, so clockAfter 10 with clockUntil 20 keeps clock
                    // values 11 through 20.
                    selection = StringUtils2.concat(selection, "sales_account.\"clock\" <= ?");
                    args.add(String.valueOf(queryCriteria.clockUntil));
                    edited = true;
                }
                if (queryCriteria.local != null) {
                    if (edited) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "sales_account.\"live\" = ?");
                    // The placeholder and its argument are added together here, as in every
                    // branch, which keeps args in step with the ? marks.
                    androidx.collection.MixedOutlines.addBooleanArgument(queryCriteria.local, args);
                    edited = true;
                }
            }
        }
        // name carries the SQL text and items the arguments, which query converts to a String[].
        return new NamedList(selection, args);
    }
}
