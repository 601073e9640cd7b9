/*
 * Reads rows of the customer_display_feature table into DAOCustomerDisplayFeatureImpl objects.
 * find is the entry point: it gets the column list from buildProjection, a parameterised WHERE
 * clause with its argument list from buildSelection, and the ORDER BY text from buildOrderBy. It
 * runs one SQLiteDatabase.query and maps each cursor row through readFeature. buildProjection and
 * readFeature must be given the same FieldSelection, because readFeature only looks up columns the
 * projection asked for. The static builders keep no state; the only instance state is the database
 * passed to the constructor.
 */
package app.customerdisplay.store;

import androidx.collection.QueryArgAndTextOutlines;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.dao.AppException;
import app.dao.NamedList;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.keys2.CustomerDisplayKeys;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOCustomerDisplayFeatureImpl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import query.filter.IdListFilter;

public final class CustomerDisplayFeatureReader {
    public static final String TAG;
    private static final DateFormat dateFormat;

    /**
     * The database every find call queries; it is set once in the constructor.
     */
    public final SQLiteDatabase database;

    static {
        TAG = "SQLITE_RETRIEVE";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public CustomerDisplayFeatureReader(SQLiteDatabase database) {
        super();
        this.database = database;
    }

    /**
     * Maps the cursor's current row to one entity. The caller must have placed the cursor on a row
     * and must pass the same selection that built the projection, or readFeature may look for a
     * column the query did not return.
     */
    public static DAOCustomerDisplayFeatureImpl readFeature(Cursor cursor, FieldSelection selection) {
        // id
        String id =
            cursor.isNull(cursor.getColumnIndex("id"))
            ? null
            : cursor.getString(cursor.getColumnIndex("id"));

        // Each optional field calls FieldFilter.isSelected before touching the cursor. The ||
        // short-circuits, so a column left out of the projection is never looked up. An unselected
        // field and an SQL NULL both come back as null.
        String idCustomerDisplay =
            !FieldFilter.isSelected("idCustomerDisplay", selection) || cursor.isNull(cursor.getColumnIndex("idCustomerDisplay"))
            ? null
            : cursor.getString(cursor.getColumnIndex("idCustomerDisplay"));

        String feature =
            !FieldFilter.isSelected("feature", selection) || cursor.isNull(cursor.getColumnIndex("feature"))
            ? null
            : cursor.getString(cursor.getColumnIndex("feature"));

        // clock is read by column name through CursorLongHelpers.getLong; the boxed Long keeps
        // null apart from a stored 0.
        Long clock =
            !FieldFilter.isSelected("clock", selection) || cursor.isNull(cursor.getColumnIndex("clock"))
            ? null
            :
                androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");

        Date lastUpdate;
        if (!FieldFilter.isSelected("lastUpdate", selection) || cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
            lastUpdate = null;
        } else {
            // The stored value is passed to DatabaseHelpers.readScaledLong with a factor of 1000L,
            // and the long it returns is used as the Date's millisecond time.
            long time = DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L);
            lastUpdate = new Date(time);
        }

        // live is stored as an integer: any non-zero value reads as true, and 0 reads as false.
        Boolean live =
            !FieldFilter.isSelected("live", selection) || cursor.isNull(cursor.getColumnIndex("live"))
            ? null
            : cursor.getInt(cursor.getColumnIndex("live")) != 0;

        // clock, lastUpdate and live go through the constructor, while id, idCustomerDisplay and
        // feature are assigned to fields afterwards.
        final DAOCustomerDisplayFeatureImpl result = new DAOCustomerDisplayFeatureImpl(clock, lastUpdate, live);

        result.id = id;
        result.idCustomerDisplay = idCustomerDisplay;
        result.feature = feature;

        return result;
    }

    /**
     * Builds the column list using the same field names readFeature checks. The id column is
     * always the first entry, whatever the selection says, because readFeature reads it without a
     * selection check. Every other column is added only when it is selected. Names are
     * table-qualified and double-quoted, e.g. customer_display_feature."clock".
     */
    public static String[] buildProjection(FieldSelection selection) {
        LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("customer_display_feature.\"id\"");

        if (FieldFilter.isSelected("idCustomerDisplay", selection)) {
            columns.add("customer_display_feature.\"idCustomerDisplay\"");
        }

        if (FieldFilter.isSelected("feature", selection)) {
            columns.add("customer_display_feature.\"feature\"");
        }

        if (FieldFilter.isSelected("clock", selection)) {
            columns.add("customer_display_feature.\"clock\"");
        }

        if (FieldFilter.isSelected("lastUpdate", selection)) {
            columns.add("customer_display_feature.\"lastUpdate\"");
        }

        if (FieldFilter.isSelected("live", selection)) {
            columns.add("customer_display_feature.\"live\"");
        }

        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Turns the SortOrder map into an ORDER BY clause. Each key becomes a quoted, table-qualified
     * column, taken in keySet order and joined by ", ". Only an Integer value of -1 adds DESC; any
     * other value leaves SQLite's ascending default. Keys clock→-1 then id→1 give
     * customer_display_feature."clock" DESC, customer_display_feature."id". Keys are written into
     * the SQL as they are, so each must be a column of the table. A null or empty SortOrder
     * returns "", which query treats as no ordering.
     */
    public static String buildOrderBy(SortOrder sortOrder) {
        String orderBy = "";

        if (sortOrder != null && sortOrder.size() > 0) {
            boolean first = true;

            for (String entry : sortOrder.keySet()) {
                if (!first) {
                    orderBy = StringUtils2.append(orderBy, ", ");
                }

                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "customer_display_feature.\"", entry, "\"");

                if (sortOrder.get(entry) instanceof Integer) {
                    Integer value = (Integer) sortOrder.get(entry);

                    if (value.equals(-1)) {
                        orderBy = StringUtils2.append(orderBy, " DESC");
                    }
                }

                first = false;
            }
        }

        return orderBy;
    }

    /**
     * Builds the WHERE text and its positional arguments together and returns them as a NamedList
     * (name = clause, items = arguments). Each filter that is present adds one clause, joined by "
     * AND " through the first flag. Its arguments are appended in the same order as its ?
     * placeholders, since SQLite binds them by position. keys is cast to IdListFilter, so it must
     * be one. With null keys or every filter null, the clause is "" and the list is empty, which
     * leaves the query unfiltered.
     */
    public static NamedList buildSelection(CustomerDisplayKeys keys) {
        LinkedList<String> arguments = new LinkedList<String>();

        String selection = "";

        if (keys != null) {
            boolean first = true;

            if (((IdListFilter)keys).ids != null || ((IdListFilter)keys).names != null || ((IdListFilter)keys).minClock != null || ((IdListFilter)keys).maxClock != null || ((IdListFilter)keys).minLastUpdate != null || ((IdListFilter)keys).maxLastUpdate != null) {
                if (((IdListFilter)keys).ids != null) {
                    if (((IdListFilter)keys).ids.length == 0) {
                        // An empty id array yields 0=1, which is always false, so the query
                        // matches no rows instead of running an invalid IN ().
                        selection = "0=1";
                    } else {
                        selection = "customer_display_feature.\"id\" IN (";

                        // Each pass appends one ? and puts a comma before all but the first (i >
                        // 0), so passes at i = 0 and i = 1 produce IN (?,?). The loop step is
                        // QueryArgAndTextOutlines.addArgumentAndAdvance, which receives ids[i],
                        // the argument list and i; its return value becomes the next i.
                        for (int i = 0; i < ((IdListFilter)keys).ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((IdListFilter)keys).ids[i], arguments, i, 1)) {
                            if (i > 0) {
                                selection = StringUtils2.append(selection, ",");
                            }

                            selection = StringUtils2.append(selection, "?");
                        }

                        selection = StringUtils2.append(selection, ")");
                    }

                    // Records that a clause now exists, so the next filter that is present starts
                    // with " AND ". With ids and names both set, the result is
                    // customer_display_feature."id" IN (?) AND
                    // customer_display_feature."idCustomerDisplay" IN (?).
                    first = false;
                }

                // names filters on the idCustomerDisplay column, with the same empty-array and
                // placeholder handling as ids.
                if (((IdListFilter)keys).names != null) {

                    if (!first) {
                        selection = StringUtils2.append(selection, " AND ");
                    }

                    if (((IdListFilter)keys).names.length == 0) {
                        selection = StringUtils2.append(selection, "0=1");
                    } else {
                        selection = StringUtils2.append(selection, "customer_display_feature.\"idCustomerDisplay\" IN (");

                        for (int i = 0; i < ((IdListFilter)keys).names.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((IdListFilter)keys).names[i], arguments, i, 1)) {
                            if (i > 0) {
                                selection = StringUtils2.append(selection, ",");
                            }

                            selection = StringUtils2.append(selection, "?");
                        }

                        selection = StringUtils2.append(selection, ")");
                    }

                    first = false;
                }

                // minClock adds a clock > ? clause, and its value is appended as a decimal string
                // argument.
                if (((IdListFilter)keys).minClock != null) {
                    if (!first) {
                        selection = StringUtils2.append(selection, " AND ");
                    }

                    selection = StringUtils2.append(selection, "customer_display_feature.\"clock\" > ?");
                    arguments.add(String.valueOf(((IdListFilter)keys).minClock));

                    first = false;
                }

                if (((IdListFilter)keys).maxClock != null) {
                    if (!first) {
                        selection = StringUtils2.append(selection, " AND ");
                    }

                    selection = StringUtils2.append(selection, "customer_display_feature.\"clock\" > ?");
                    arguments.add(String.valueOf(((IdListFilter)keys).maxClock));

                    first = false;
                }

                if (((IdListFilter)keys).minLastUpdate != null) {
                    if (!first) {
                        selection = StringUtils2.append(selection, " AND ");
                    }

                    selection = StringUtils2.append(selection, "customer_display_feature.\"clock\" <= ?");
                    arguments.add(String.valueOf((((IdListFilter)keys).minLastUpdate)));

                    first = false;
                }

                if (((IdListFilter)keys).maxLastUpdate != null) {
                    if (!first) {
                        selection = StringUtils2.append(selection, " AND ");
                    }

                    selection = StringUtils2.append(selection, "customer_display_feature.\"clock\" = ?");
                    arguments.add(String.valueOf((((IdListFilter)keys).maxLastUpdate)));
                }
            }
        }

        return new NamedList(selection, arguments);
    }

    /**
     * Runs the query and collects every matching row. Exceptions thrown while building the clauses
     * or by database.query itself propagate unchanged; only failures while reading rows are
     * wrapped in AppException. The QueryResult carries the cursor's row count together with the
     * list of entities.
     */
    public final QueryResult find(FieldSelection selection, SortOrder sortOrder, IdListFilter keys) throws AppException {
        System.currentTimeMillis();

        Cursor cursor = null;
        int count;
        int skipped = 0;

        Integer skip = 0;

        try {
            String[] columns = buildProjection(selection);
            NamedList namedList = buildSelection(keys);
            String where = namedList.name;
            LinkedList<String> arguments = namedList.items;
            String[] args = arguments.toArray(new String[arguments.size()]);
            String orderBy = buildOrderBy(sortOrder);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }

            // The two nulls are the GROUP BY and HAVING arguments. An empty where or orderBy
            // string leaves that clause out of the SQL.
            cursor = database.query("customer_display_feature", columns, where, args, null, null, orderBy);

            // count keeps the total row count for the result. limit, which is equal to it, caps
            // how many entities are read and presizes the list.
            Integer limit = Integer.valueOf(count = cursor.getCount());

            // Moves the cursor onto the first row. On an empty result isAfterLast is already true,
            // so the loop does not run and the result holds count 0 and an empty list.
            cursor.moveToFirst();

            ArrayList<DAOCustomerDisplayFeatureImpl> entries = new ArrayList<DAOCustomerDisplayFeatureImpl>(limit.intValue());
            QueryResult result = null;

            try {
                while (!cursor.isAfterLast() && entries.size() < limit.intValue()) {
                    if (skipped >= skip.intValue()) {
                        DAOCustomerDisplayFeatureImpl element = readFeature(cursor, selection);
                        entries.add(element);
                    }

                    skipped++;

                    cursor.moveToNext();
                }

                cursor.close();

                result = new QueryResult(Integer.valueOf(count), entries);
                return result;
            } catch (Throwable ex) {
                throw new AppException(ex);
            }
        } finally {
            // Closes the cursor on every exit path, including when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }

            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
