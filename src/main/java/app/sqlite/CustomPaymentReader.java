/*
 * Reads rows of the custom_payment SQLite table into DAOCustomPaymentImpl objects. query checks
 * the paging arguments, then builds three parts: the column list with getProjection, the selection
 * and its bound arguments with buildWhereClause, and the ordering with buildOrderBy. It runs one
 * query and maps each kept row through fromCursor. The same FieldSelection must drive
 * getProjection and fromCursor, because fromCursor reads the selected columns plus id, and
 * getProjection puts id into every projection. Offset and limit are applied in Java while walking
 * the cursor, not in SQL.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.FieldFilter;

import app.dao.AppException;
import app.dao.NamedList;

import app.filter.criteria.RoleCriteria;
import app.payment3.PaymentSystemKeys;

import com.torvifen.cassanova.dal.payment.entity.impl.DAOCustomPaymentImpl;

import app.result.QueryResult;

import app.selection.FieldSelection;
import app.selection.SortOrder;

import com.torvifen.cassanova.bl.payment.entity.CollectableType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class CustomPaymentReader {

    public static final String TAG = "SQLITE_RETRIEVE";
    private static final String DEFAULT_TABLE = "custom_payment";
    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Used by query for every read; this class does not open or close it.
     */
    public final SQLiteDatabase database;

    public CustomPaymentReader(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Maps the cursor's current row to an entity without moving the cursor. Each field other than
     * id is filled only when it is selected and non-NULL in the row, so a null field means either
     * not selected or stored as NULL. A selected column that is absent from the cursor makes
     * getColumnIndex return -1, which is not a valid index for the reads below.
     */
    public static DAOCustomPaymentImpl fromCursor(Cursor cursor, FieldSelection fieldSelection) {

        DAOCustomPaymentImpl obj = null;

        // id is read whatever the selection is, because getProjection always includes it.
        final String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));

        final String description;
        if (FieldFilter.isSelected("description", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("description"))) {
            description = cursor.getString(cursor.getColumnIndex("description"));
        } else {
            description = null;
        }

        final Boolean changeEnabled;
        if (FieldFilter.isSelected("changeEnabled", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("changeEnabled"))) {
            // Booleans are stored as integers, and any nonzero value reads as true: 1 or 2 give
            // true, 0 gives false.
            changeEnabled = cursor.getInt(cursor.getColumnIndex("changeEnabled")) != 0;
        } else {
            changeEnabled = null;
        }

        final CollectableType collectableType;
        if (FieldFilter.isSelected("collectableType", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("collectableType"))) {
            final String value = cursor.getString(cursor.getColumnIndex("collectableType"));
            // valueOf needs the stored text to match a constant name exactly; any other text
            // throws IllegalArgumentException, which query rethrows as AppException.
            collectableType = CollectableType.valueOf(value);
        } else {
            collectableType = null;
        }

        final Boolean local;
        if (FieldFilter.isSelected("local", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("local"))) {
            local = cursor.getInt(cursor.getColumnIndex("local")) != 0;
        } else {
            local = null;
        }

        final String externalId;
        if (FieldFilter.isSelected("externalId", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("externalId"))) {
            externalId = cursor.getString(cursor.getColumnIndex("externalId"));
        } else {
            externalId = null;
        }

        final String paymentSystem;
        if (FieldFilter.isSelected("paymentSystem", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("paymentSystem"))) {
            paymentSystem = cursor.getString(cursor.getColumnIndex("paymentSystem"));
        } else {
            paymentSystem = null;
        }

        final Boolean paymentGateway;
        if (FieldFilter.isSelected("paymentGateway", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("paymentGateway"))) {
            paymentGateway = cursor.getInt(cursor.getColumnIndex("paymentGateway")) != 0;
        } else {
            paymentGateway = null;
        }

        final String localizedDescription;
        if (FieldFilter.isSelected("localizedDescription", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("localizedDescription"))) {
            localizedDescription = cursor.getString(cursor.getColumnIndex("localizedDescription"));
        } else {
            localizedDescription = null;
        }

        final Long clock;
        if (FieldFilter.isSelected("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock"))) {
            clock = cursor.getLong(cursor.getColumnIndex("clock"));
        } else {
            clock = null;
        }

        final Date lastUpdate;
        if (FieldFilter.isSelected("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
            // stored in seconds
            final long value = cursor.getLong(cursor.getColumnIndex("lastUpdate")) * 1000L;
            // Example: a stored 90 becomes 90000 ms; the writer divides by 1000, so sub-second
            // precision is lost on a round trip.
            lastUpdate = new Date(value);
        } else {
            lastUpdate = null;
        }

        final Boolean live;
        if (FieldFilter.isSelected("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live"))) {
            live = cursor.getInt(cursor.getColumnIndex("live")) != 0;
        } else {
            live = null;
        }

        // clock, lastUpdate and live go through the constructor, and the remaining fields are
        // assigned directly afterwards.
        obj = new DAOCustomPaymentImpl(clock, lastUpdate, live);
        obj.id = id;
        obj.description = description;
        obj.changeEnabled = changeEnabled;
        obj.collectableType = collectableType;
        obj.local = local;
        obj.externalId = externalId;
        obj.paymentSystem = paymentSystem;
        obj.paymentGateway = paymentGateway;
        obj.localizedDescription = localizedDescription;

        return obj;
    }

    /**
     * Returns table-qualified, double-quoted column names, with id always first and any selected
     * columns after it in a fixed order. Example: a selection of description and clock gives
     * custom_payment."id", custom_payment."description", custom_payment."clock".
     */
    public final String[] getProjection(final FieldSelection fieldSelection) {

        final List<String> list = new LinkedList<String>();

        list.add(DEFAULT_TABLE + ".\"id\"");

        if (FieldFilter.isSelected("description", fieldSelection)) {
            list.add(DEFAULT_TABLE + ".\"description\"");
        }

        if (FieldFilter.isSelected("changeEnabled", fieldSelection)) {
            list.add(DEFAULT_TABLE + ".\"changeEnabled\"");
        }

        if (FieldFilter.isSelected("collectableType", fieldSelection)) {
            list.add(DEFAULT_TABLE + ".\"collectableType\"");
        }

        if (FieldFilter.isSelected("local", fieldSelection)) {
            list.add(DEFAULT_TABLE + ".\"local\"");
        }

        if (FieldFilter.isSelected("externalId", fieldSelection)) {
            list.add(DEFAULT_TABLE + ".\"externalId\"");
        }

        if (FieldFilter.isSelected("paymentSystem", fieldSelection)) {
            list.add(DEFAULT_TABLE + ".\"paymentSystem\"");
        }

        if (FieldFilter.isSelected("paymentGateway", fieldSelection)) {
            list.add(DEFAULT_TABLE + ".\"paymentGateway\"");
        }

        if (FieldFilter.isSelected("localizedDescription", fieldSelection)) {
            list.add(DEFAULT_TABLE + ".\"localizedDescription\"");
        }

        if (FieldFilter.isSelected("clock", fieldSelection)) {
            list.add(DEFAULT_TABLE + ".\"clock\"");
        }

        if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
            list.add(DEFAULT_TABLE + ".\"lastUpdate\"");
        }

        if (FieldFilter.isSelected("live", fieldSelection)) {
            list.add(DEFAULT_TABLE + ".\"live\"");
        }


        return list.toArray(new String[list.size()]);
    }

    /**
     * Joins one table-qualified column per SortOrder key with commas, in keySet iteration order.
     * Only an Integer -1 counts, so a Long -1 or any other value keeps SQLite's default ascending
     * order. Example: clock=-1 then id=1 gives custom_payment."clock" DESC, custom_payment."id". A
     * null or empty SortOrder returns an empty string.
     */
    public final String buildOrderBy(final SortOrder sortBy) {

        String whereClause = "";

        if ((sortBy != null) && (sortBy.size() > 0)) {
            boolean first = true;

            for (final String property : sortBy.keySet()) {

                if (!first) {
                    whereClause += ", ";
                }

                whereClause += DEFAULT_TABLE + "." + "\"" + property + "\"";

                final Object value = sortBy.get(property);

                // -1 marks a descending sort
                if ((value instanceof Integer) && (((Integer) value).equals(-1)))
                    whereClause += " DESC";

                first = false;
            }
        }

        return whereClause;
    }

    /**
     * Builds a selection with ? placeholders, plus the string arguments that bind to them in the
     * same order, and returns both as a NamedList. The filter must be a RoleCriteria or the cast
     * throws ClassCastException. A null or empty filter gives an empty string and no arguments, so
     * query reads every row.
     */
    public final NamedList buildWhereClause(final PaymentSystemKeys filter) {
        final LinkedList<String> list = new LinkedList<String>();

        String whereClause = "";

        if (filter != null) {

            final RoleCriteria criteria = (RoleCriteria) filter;

            if (!criteria.isEmpty()) {
                // f records whether a condition has already been written, so each later condition
                // is prefixed with AND.
                boolean f = false;

                //ID
                if (criteria.ids != null) {
                    // An empty ids array writes 0=1, which no row satisfies, so an explicit empty
                    // list matches nothing instead of being ignored.
                    if (criteria.ids.length == 0) {
                        whereClause = "0=1";
                    } else {
                        whereClause += (DEFAULT_TABLE + ".\"id\" IN (");

                        // One placeholder per id, each bound as its String.valueOf text. Example:
                        // ids {"a","b"} give custom_payment."id" IN (?,?) with arguments a, b.
                        for (int i = 0; i < criteria.ids.length; i++) {
                            if (i > 0)
                                whereClause += ",";
                            whereClause += "?";
                            list.add(String.valueOf(criteria.ids[i]));
                        }

                        whereClause += ")";
                    }
                    f = true;
                }

                if (criteria.descriptionFilter != null) {
                    if (f) {
                        whereClause += " AND ";
                    }

                    // descriptionFilter is matched by equality against the live column, bound as
                    // its String.valueOf text.
                    whereClause += DEFAULT_TABLE + ".\"live\" = ?";
                    list.add(String.valueOf(criteria.descriptionFilter));
                    f = true;
                }

                if (criteria.textFilter != null) {
                    if (f) {
                        whereClause += " AND ";
                    }

                    // textFilter is bound unchanged as the LIKE pattern, so any % or _ wildcards
                    // must already be in it.
                    whereClause += DEFAULT_TABLE + ".\"description\" LIKE ?";
                    list.add(String.valueOf(criteria.textFilter));
                    f = true;
                }

                if (criteria.idsSecondary != null) {
                    if (f) {
                        whereClause += " AND ";
                    }

                    // externalId
                    if (criteria.idsSecondary.length == 0) {
                        // As with ids, an empty array adds 0=1 and matches nothing, while the
                        // other conditions are still joined with AND.
                        whereClause += "0=1";
                    } else {
                        whereClause += (DEFAULT_TABLE + ".\"externalId\" IN (");

                        for (int i = 0; i < criteria.idsSecondary.length; i++) {
                            if (i > 0)
                                whereClause += ",";
                            whereClause += "?";
                            list.add(String.valueOf(criteria.idsSecondary[i]));
                        }
                        whereClause += ")";
                    }
                    f = true;
                }

                if (criteria.localFilter != null) {
                    if (f) {
                        whereClause += " AND ";
                    }

                    whereClause += DEFAULT_TABLE + ".\"paymentGateway\" = ?";
                    // localFilter is compared with the paymentGateway column, and its argument is
                    // appended by addBooleanArgument rather than String.valueOf.
                    androidx.collection.MixedOutlines.addBooleanArgument(criteria.localFilter, list);
                    f = true;
                }

                if (criteria.clockIds != null) {
                    if (f) {
                        whereClause += " AND ";
                    }

                    //paymentSystem
                    if (criteria.clockIds.length == 0) {
                        whereClause += "0=1";
                    } else {
                        whereClause += (DEFAULT_TABLE + ".\"paymentSystem\" IN (");

                        for (int i = 0; i < criteria.clockIds.length; i++) {
                            if (i > 0)
                                whereClause += ",";
                            whereClause += "?";
                            list.add(String.valueOf(criteria.clockIds[i]));
                        }
                        whereClause += ")";
                    }
                    f = true;
                }


                if (criteria.liveFilter != null) {
                    if (f) {
                        whereClause += " AND ";
                    }

                    whereClause += DEFAULT_TABLE + ".\"local\" = ?";
                    // liveFilter is compared with the local column, again through
                    // addBooleanArgument.
                    androidx.collection.MixedOutlines.addBooleanArgument(criteria.liveFilter, list);
                    f = true;
                }


                if (criteria.clockValue != null) {
                    if (f) {
                        whereClause += " AND ";
                    }

                    // Clock
                    whereClause += (DEFAULT_TABLE + ".\"clock\" > ?");
                    // This is a strict lower bound: with clockValue 5, a row with clock 6 matches
                    // and one with clock 5 does not.
                    list.add(String.valueOf(criteria.clockValue));
                    f = true;
                }
            }
        }

        // Example: ids {"a"} and clockValue 5 give custom_payment."id" IN (?) AND
        // custom_payment."clock" > ? with arguments a, 5.
        return new NamedList(whereClause, list);
    }

    /**
     * Returns one page of matching rows together with the total number of matching rows. A null
     * offset means 0 and a null limit means all rows. A negative offset, or a limit of zero or
     * less, throws AppException before the database is touched. Only failures while walking the
     * cursor are wrapped in AppException; errors from building or running the query propagate as
     * they are.
     */
    public final QueryResult query(Integer _offset, Integer _limit, FieldSelection fieldSelection, SortOrder orderBy, final RoleCriteria filter) throws AppException {

        final long startTime = System.currentTimeMillis();

        Cursor cursor = null;
        try {
            final int offset;
            if (_offset == null) {
                offset = 0;
            } else if (_offset < 0) {
                throw new AppException("Invalid start parameter!");
            } else {
                offset = _offset.intValue();
            }

            if (_limit != null && _limit <= 0) {
                throw new AppException("Invalid limit parameter!");
            }

            final String[] projection = getProjection(fieldSelection);

            final NamedList map = buildWhereClause(filter);

            final String selection = map.name;

            final List<String> items = map.items;
            final String[] selectionArgs = items.toArray(new String[items.size()]);
            final String sortOrder = buildOrderBy(orderBy);

            if (Log.isLoggable(TAG, Log.DEBUG))
                Arrays.toString(projection);

            // groupBy and having are null; selection and sortOrder may be empty strings when no
            // filter or order is given.
            cursor = this.database.query(DEFAULT_TABLE, projection, selection, selectionArgs, null, null, sortOrder);

            // res_count counts every matching row before paging, and it is what QueryResult
            // reports rather than the page size.
            final int res_count = cursor.getCount();
            cursor.moveToFirst();

            final Integer limit;
            if (_limit == null) {
                // With no limit the page may hold every row, so the row count serves as both limit
                // and list capacity.
                limit = res_count;
            } else {
                limit = _limit;
            }

            final ArrayList<DAOCustomPaymentImpl> res = new ArrayList<DAOCustomPaymentImpl>(limit);

            try {
                // Rows before offset are stepped over, and collection stops at limit rows or at
                // the cursor's end. Example: 10 rows, offset 2, limit 3 keep rows 2, 3 and 4, and
                // the loop ends with j at 5. An empty cursor, or an offset past the end, yields an
                // empty list.
                for (int j = 0; !cursor.isAfterLast() && res.size() < limit; ) {

                    if (j >= offset) {
                        res.add(fromCursor(cursor, fieldSelection));
                    }
                    j++;
                    cursor.moveToNext();
                }


                cursor.close();
                return new QueryResult(res_count, res);

            } catch (Throwable tx) {

                // Any failure while mapping rows, such as an unknown collectableType, is rethrown
                // as AppException, and the finally block still closes the cursor.
                throw new AppException(tx);
            }

        } finally {

            // Runs on every path, including validation failures, where cursor is still null.
            if (cursor != null) {
                cursor.close();
            }

            if (Log.isLoggable(TAG, Log.INFO))
                System.currentTimeMillis();
        }
    }
}
