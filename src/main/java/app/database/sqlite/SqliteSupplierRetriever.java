/*
 * Queries the SQLite "supplier" table and turns each matching row into a DAOSupplierImpl. retrieve
 * builds the projection with buildColumns, the WHERE text and its bound arguments with
 * buildWhereClause, and the ORDER BY text with buildOrderBy, then runs one query on the shared
 * database handle. It walks the cursor and maps each row with readSupplier. buildColumns and
 * readSupplier check the same field names with FieldFilter.isSelected, so a field added to one
 * must be added to the other under the same name.
 */
package app.database.sqlite;

import app.util.DatabaseHelpers;
import app.util.SqlUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import app.selection.FieldFilter;

import app.dao.AppException;
import app.dao.NamedList;

import app.params.CustomerQueryParams;

import com.torvifen.cassanova.app.dal.supplier.entity.impl.DAOSupplierImpl;

import app.queryparams.NameOrVatFilter;
import app.queryparams.SupplierQueryParams;

import app.result.QueryResult;

import app.selection.FieldSelection;
import app.selection.SortOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Holds only the database handle given at construction; each retrieve call builds its SQL pieces
 * afresh, so calls share no query state.
 */
public final class SqliteSupplierRetriever {

    /**
     * Log tag checked with Log.isLoggable before the debug and info steps in retrieve.
     */
    public final static String TAG = "SQLITE_RETRIEVE";

    /**
     * Handle every query in this class runs against; the constructor stores it as given without
     * checking for null.
     */
    public final SQLiteDatabase database;

    public SqliteSupplierRetriever(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The list is seeded from supplier."id" via listOfColumn, and each further column is appended
     * only if its field is selected. Columns come out in the fixed order written here, whatever
     * order the selection uses. For example, a selection of email and name yields id, name, email.
     * Names are double-quoted so SQLite reads them as identifiers.
     */
    public final String[] buildColumns(final FieldSelection fieldSelection) {
        final LinkedList<String> result = androidx.compose.animation.ColumnListHelpers.listOfColumn("supplier.\"id\"");
        if (FieldFilter.isSelected("name", fieldSelection)) result.add("supplier.\"name\"");
        if (FieldFilter.isSelected("vatNumber", fieldSelection)) result.add("supplier.\"vatNumber\"");
        if (FieldFilter.isSelected("taxCode", fieldSelection)) result.add("supplier.\"taxCode\"");
        if (FieldFilter.isSelected("street", fieldSelection)) result.add("supplier.\"street\"");
        if (FieldFilter.isSelected("city", fieldSelection)) result.add("supplier.\"city\"");
        if (FieldFilter.isSelected("zipcode", fieldSelection)) result.add("supplier.\"zipcode\"");
        if (FieldFilter.isSelected("district", fieldSelection)) result.add("supplier.\"district\"");
        if (FieldFilter.isSelected("country", fieldSelection)) result.add("supplier.\"country\"");
        if (FieldFilter.isSelected("phoneNumber", fieldSelection)) result.add("supplier.\"phoneNumber\"");
        if (FieldFilter.isSelected("email", fieldSelection)) result.add("supplier.\"email\"");
        if (FieldFilter.isSelected("note", fieldSelection)) result.add("supplier.\"note\"");
        if (FieldFilter.isSelected("externalId", fieldSelection)) result.add("supplier.\"externalId\"");
        if (FieldFilter.isSelected("local", fieldSelection)) result.add("supplier.\"local\"");
        if (FieldFilter.isSelected("clock", fieldSelection)) result.add("supplier.\"clock\"");
        if (FieldFilter.isSelected("lastUpdate", fieldSelection)) result.add("supplier.\"lastUpdate\"");
        if (FieldFilter.isSelected("live", fieldSelection)) result.add("supplier.\"live\"");
        return result.toArray(new String[result.size()]);
    }

    /**
     * Joins the sort keys with ", " in the order keySet yields, each qualified as supplier."key".
     * A key sorts descending only when its value is an Integer equal to -1; any other value,
     * including a Long -1, leaves it ascending. For example, {name: 1, clock: -1} gives
     * supplier."name", supplier."clock" DESC. A null or empty order returns "".
     */
    public final String buildOrderBy(final SortOrder sortOrder) {
        String result = "";
        if (sortOrder != null && sortOrder.size() > 0) {
            boolean first = true;
            for (final String onDto : sortOrder.keySet()) {
                if (!first) {
                    result = SqlUtils.concat(result, ", ");
                }
                result = android.support.v4.media.StringConcatHelpers.concat(result, "supplier.\"", onDto, "\"");
                // The instanceof test comes first so equals(-1) only ever matches an Integer.
                if (sortOrder.get(onDto) instanceof Integer && sortOrder.get(onDto).equals(-1)) {
                    result = SqlUtils.concat(result, " DESC");
                }
                first = false;
            }
        }
        return result;
    }

    /**
     * Builds a parameterised WHERE text and a parallel argument list, returned together as a
     * NamedList of name and items. Each condition appends its "?" placeholders and their values in
     * the same order, so the argument at position n always fills the n-th placeholder. Conditions
     * are joined with " AND ", and hasCondition records whether a joiner is needed. A null or
     * empty params object yields an empty selection and no arguments.
     */
    public final NamedList buildWhereClause(final CustomerQueryParams customerParams) {
        final LinkedList<String> selectionArgs = new LinkedList<String>();
        String selection = "";
        if (customerParams != null) {
            // The argument must be a SupplierQueryParams; any other CustomerQueryParams fails this cast
            // with ClassCastException.
            final SupplierQueryParams queryParams = (SupplierQueryParams) customerParams;
            if (!queryParams.isEmpty()) {
                boolean hasCondition = false;
                if (queryParams.ids != null) {
                    // An empty ids array still restricts the query: "0=1" matches no rows. A null
                    // array adds no condition at all.
                    if (queryParams.ids.length == 0) {
                        selection = "0=1";
                    } else {
                        String initial = "supplier.\"id\" IN (";
                        // One "?" per id, comma separated. The loop uses the value returned by
                        // addArgumentAndAdvance as its next index, and that call also receives
                        // selectionArgs. For example, ids {"a", "b"} give supplier."id" IN (?,?).
                        for (int index = 0; index < queryParams.ids.length; index = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(queryParams.ids[index], selectionArgs, index, 1)) {
                            if (index > 0)
                                initial = SqlUtils.concat(initial, ",");
                            initial = SqlUtils.concat(initial, "?");
                        }
                        selection = SqlUtils.concat(initial, ")");
                    }
                    hasCondition = true;
                }
                // Same pattern as ids, on externalId; "initial" starts from the existing selection
                // so earlier conditions are kept.
                if (queryParams.externalIds != null) {
                    if (hasCondition)
                        selection = SqlUtils.concat(selection, " AND ");
                    if (queryParams.externalIds.length == 0) {
                        selection = SqlUtils.concat(selection, "0=1");
                    } else {
                        String initial = SqlUtils.concat(selection, "supplier.\"externalId\" IN (");
                        for (int index = 0; index < queryParams.externalIds.length; index = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(queryParams.externalIds[index], selectionArgs, index, 1)) {
                            if (index > 0)
                                initial = SqlUtils.concat(initial, ",");
                            initial = SqlUtils.concat(initial, "?");
                        }
                        selection = SqlUtils.concat(initial, ")");
                    }
                    hasCondition = true;
                }
                // Same IN-list pattern on vatNumber, with "0=1" for an empty array.
                if (queryParams.vatNumbers != null) {
                    if (hasCondition)
                        selection = SqlUtils.concat(selection, " AND ");
                    if (queryParams.vatNumbers.length == 0) {
                        selection = SqlUtils.concat(selection, "0=1");
                    } else {
                        String initial = SqlUtils.concat(selection, "supplier.\"vatNumber\" IN (");
                        for (int index = 0; index < queryParams.vatNumbers.length; index = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(queryParams.vatNumbers[index], selectionArgs, index, 1)) {
                            if (index > 0)
                                initial = SqlUtils.concat(initial, ",");
                            initial = SqlUtils.concat(initial, "?");
                        }
                        selection = SqlUtils.concat(initial, ")");
                    }
                    hasCondition = true;
                }
                final NameOrVatFilter nameOrVat = queryParams.textFilter;
                // Runs only when at least one of name or vatNumber is set. The two LIKE tests are
                // joined with OR inside parentheses, so the pair counts as one condition next to
                // the AND-joined ones. For example, both set gives (supplier."name" LIKE ? OR
                // supplier."vatNumber" LIKE ?). Values are bound exactly as given, so any LIKE
                // wildcards must already be in them.
                if (nameOrVat != null && (nameOrVat.name != null || nameOrVat.vatNumber != null)) {
                    if (hasCondition)
                        selection = SqlUtils.concat(selection, " AND ");
                    String initial = SqlUtils.concat(selection, "(");
                    boolean first = true;
                    if (nameOrVat.name != null) {
                        initial = SqlUtils.concat(initial, "supplier.\"name\" LIKE ?");
                        selectionArgs.add(String.valueOf(nameOrVat.name));
                        first = false;
                    }
                    if (nameOrVat.vatNumber != null) {
                        if (!first) {
                            initial = SqlUtils.concat(initial, " OR ");
                        }
                        initial = SqlUtils.concat(initial, "supplier.\"vatNumber\" LIKE ?");
                        selectionArgs.add(String.valueOf(nameOrVat.vatNumber));
                    }
                    selection = SqlUtils.concat(initial, ")");
                    hasCondition = true;
                }
                // Strict lower bound on clock; the value is bound as its String.valueOf text.
                if (queryParams.clockAfter != null) {
                    if (hasCondition)
                        selection = SqlUtils.concat(selection, " AND ");
                    selection = SqlUtils.concat(selection, "supplier.\"clock\" > ?");
                    selectionArgs.add(String.valueOf(queryParams.clockAfter));
                    hasCondition = true;
                }
                if (queryParams.clockFrom != null) {
                    if (hasCondition)
                        selection = SqlUtils.concat(selection, " AND ");
                    selection = SqlUtils.concat(selection, "supplier.\"clock\" > ?");
                    selectionArgs.add(String.valueOf(queryParams.clockFrom));
                    hasCondition = true;
                }
                // Inclusive upper bound. With clockFrom 10 and clockUntil 20 the text is
                // supplier."clock" > ? AND supplier."clock" <= ? with arguments "10", "20".
                if (queryParams.clockUntil != null) {
                    if (hasCondition)
                        selection = SqlUtils.concat(selection, " AND ");
                    selection = SqlUtils.concat(selection, "supplier.\"clock\" <= ?");
                    selectionArgs.add(String.valueOf(queryParams.clockUntil));
                    hasCondition = true;
                }
                if (queryParams.clockEquals != null) {
                    if (hasCondition)
                        selection = SqlUtils.concat(selection, " AND ");
                    selection = SqlUtils.concat(selection, "supplier.\"clock\" = ?");
                    selectionArgs.add(String.valueOf(queryParams.clockEquals));
                    hasCondition = true;
                }
                // Boolean filters are bound through addBooleanArgument, not through String.valueOf
                // as the clock values are.
                if (queryParams.live != null) {
                    if (hasCondition)
                        selection = SqlUtils.concat(selection, " AND ");
                    selection = SqlUtils.concat(selection, "supplier.\"live\" = ?");
                    MixedOutlines.addBooleanArgument(queryParams.live, selectionArgs);
                    hasCondition = true;
                }
                // As the final condition, this branch does not set hasCondition.
                if (queryParams.local != null) {
                    if (hasCondition)
                        selection = SqlUtils.concat(selection, " AND ");
                    selection = SqlUtils.concat(selection, "supplier.\"local\" = ?");
                    MixedOutlines.addBooleanArgument(queryParams.local, selectionArgs);
                }
            }
        }
        return new NamedList(selection, selectionArgs);
    }

    /**
     * Runs one query for the selected columns, filter and order, and returns the row count with
     * the mapped suppliers. A null queryParams means no WHERE clause, so all rows are returned.
     * Errors while reading rows are wrapped in AppException. Errors from building the SQL or from
     * the query call itself leave the method unwrapped, through the outer finally.
     */
    public final QueryResult retrieve(final FieldSelection fieldSelection, final SortOrder sortOrder, final SupplierQueryParams queryParams) throws AppException {
        System.currentTimeMillis();
        int skip = 0;
        int index = 0;
        Cursor cursor = null;
        try {
            final String[] projection = buildColumns(fieldSelection);
            final NamedList params = buildWhereClause(queryParams);
            String selection = params.name;
            final List<String> selectionArgs = params.items;
            final String orderBy = buildOrderBy(sortOrder);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(projection);
            }
            // The table name is fixed here, and the WHERE and ORDER BY text from the builders
            // refers to it as supplier.
            cursor = this.database.query("supplier", projection, selection, selectionArgs.toArray(new String[selectionArgs.size()]), null, null, orderBy);
            // The total comes from cursor.getCount, so QueryResult reports every matched row, and
            // the list is sized to it up front.
            final Integer totalRecords = cursor.getCount();
            // The cursor must be moved onto the first row before reading; on an empty result it
            // lands after the last row and the loop body never runs.
            cursor.moveToFirst();
            final List<DAOSupplierImpl> result = new ArrayList<DAOSupplierImpl>(totalRecords);
            try {
                // Stops at the end of the cursor or once the list holds totalRecords items. With
                // skip at 0, every row from the first one on is read.
                while (!cursor.isAfterLast() && result.size() < totalRecords) {
                    if (index >= skip) {
                        final DAOSupplierImpl onDto = SqliteSupplierRetriever.readSupplier(cursor, fieldSelection);
                        result.add(onDto);
                    }
                    ++index;
                    cursor.moveToNext();
                }
                cursor.close();
                return new QueryResult(totalRecords, result);
            }
            catch (Throwable t) {
                throw new AppException(t);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Reads the current cursor row into a new DAOSupplierImpl without moving the cursor. Each
     * column is looked up by bare name. id is always read; every other field is read only if
     * selected and not SQL NULL, and is otherwise null. The selection must match the one given to
     * buildColumns, or a selected field may name a column the cursor lacks.
     */
    public static DAOSupplierImpl readSupplier(final Cursor cursor, final FieldSelection select) {
        final String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        final String name = FieldFilter.isSelected("name", select) && !cursor.isNull(cursor.getColumnIndex("name")) ? cursor.getString(cursor.getColumnIndex("name")) : null;
        final String vatNumber = FieldFilter.isSelected("vatNumber", select) && !cursor.isNull(cursor.getColumnIndex("vatNumber")) ? cursor.getString(cursor.getColumnIndex("vatNumber")) : null;
        final String taxCode = FieldFilter.isSelected("taxCode", select) && !cursor.isNull(cursor.getColumnIndex("taxCode")) ? cursor.getString(cursor.getColumnIndex("taxCode")) : null;
        final String street = FieldFilter.isSelected("street", select) && !cursor.isNull(cursor.getColumnIndex("street")) ? cursor.getString(cursor.getColumnIndex("street")) : null;
        final String city = FieldFilter.isSelected("city", select) && !cursor.isNull(cursor.getColumnIndex("city")) ? cursor.getString(cursor.getColumnIndex("city")) : null;
        final String zipcode = FieldFilter.isSelected("zipcode", select) && !cursor.isNull(cursor.getColumnIndex("zipcode")) ? cursor.getString(cursor.getColumnIndex("zipcode")) : null;
        final String district = FieldFilter.isSelected("district", select) && !cursor.isNull(cursor.getColumnIndex("district")) ? cursor.getString(cursor.getColumnIndex("district")) : null;
        final String country = FieldFilter.isSelected("country", select) && !cursor.isNull(cursor.getColumnIndex("country")) ? cursor.getString(cursor.getColumnIndex("country")) : null;
        final String phoneNumber = FieldFilter.isSelected("phoneNumber", select) && !cursor.isNull((cursor.getColumnIndex("phoneNumber"))) ? cursor.getString(cursor.getColumnIndex("phoneNumber")) : null;
        final String email = FieldFilter.isSelected("email", select) && !cursor.isNull((cursor.getColumnIndex("email"))) ? cursor.getString(cursor.getColumnIndex("email")) : null;
        final String note = FieldFilter.isSelected("note", select) && !cursor.isNull((cursor.getColumnIndex("note"))) ? cursor.getString(cursor.getColumnIndex("note")) : null;
        final String externalId = FieldFilter.isSelected("externalId", select) && !cursor.isNull(cursor.getColumnIndex("externalId")) ? cursor.getString(cursor.getColumnIndex("externalId")) : null;
        // Stored as an integer column; any nonzero value maps to true and 0 to false. The same
        // rule applies to live.
        final Boolean local = FieldFilter.isSelected("local", select) && !cursor.isNull(cursor.getColumnIndex("local")) ? cursor.getInt(cursor.getColumnIndex("local")) != 0 : null;
        // clock is read through getLong, keyed by column name, so large values keep full long
        // precision.
        final Long clock = FieldFilter.isSelected("clock", select) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        // The stored value goes through readScaledLong with a factor of 1000L, and the result is
        // used as the millisecond value of the Date.
        final Date lastUpdate = (FieldFilter.isSelected("lastUpdate", select) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
        final Boolean live = FieldFilter.isSelected("live", select) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
        // clock, lastUpdate and live are passed to the constructor, and the remaining fields are
        // assigned directly afterwards.
        final DAOSupplierImpl result = new DAOSupplierImpl(clock, lastUpdate, live);
        result.id = id;
        result.name = name;
        result.vatNumber = vatNumber;
        result.taxCode = taxCode;
        result.street = street;
        result.city = city;
        result.zipcode = zipcode;
        result.district = district;
        result.country = country;
        result.phoneNumber = phoneNumber;
        result.email = email;
        result.note = note;
        result.externalId = externalId;
        result.local = local;
        return result;
    }

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }
}
