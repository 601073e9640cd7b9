/*
 * Reads rows of the customer_display table into DAOCustomerDisplayImpl objects, with the same flow
 * as CustomerDisplayFeatureReader. find builds the projection, the WHERE clause with its arguments
 * and the ORDER BY text, runs one SQLiteDatabase.query and maps each row through readDisplay. The
 * filter here is a ValueFilter whose id list, clock bounds, live flag and pairing code become
 * clauses. readDisplay only reads columns that buildProjection included for the same
 * FieldSelection, so both must be given the same selection.
 */
package app.customerdisplay.store;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.dao.AppException;
import app.dao.NamedList;
import app.keys2.PairingKeys;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOCustomerDisplayImpl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import query.filter.ValueFilter;

public final class CustomerDisplayReader {
    public static final String TAG;
    private static final DateFormat dateFormat;

    public final SQLiteDatabase database;

    static {
        TAG = "SQLITE_RETRIEVE";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public CustomerDisplayReader(SQLiteDatabase database) {
        super();
        this.database = database;
    }

    /**
     * Maps the cursor's current row. The cursor must sit on a row, and selection must match the
     * one given to buildProjection.
     */
    public static DAOCustomerDisplayImpl readDisplay(Cursor cursor, FieldSelection selection) {
        // id
        String id =
            cursor.isNull(cursor.getColumnIndex("id"))
            ? null
            : cursor.getString(cursor.getColumnIndex("id"));

        // description and pairingCode are read only when selected. The check runs before
        // getColumnIndex, so a column missing from the projection is never looked up. An
        // unselected field reads the same as SQL NULL.
        String description =
            !FieldFilter.isSelected("description", selection) || cursor.isNull(cursor.getColumnIndex("description"))
            ? null
            : cursor.getString(cursor.getColumnIndex("description"));

        String pairingCode =
            !FieldFilter.isSelected("pairingCode", selection) || cursor.isNull(cursor.getColumnIndex("pairingCode"))
            ? null
            : cursor.getString(cursor.getColumnIndex("pairingCode"));

        // The boxed Long keeps a missing clock (null) apart from a stored 0.
        Long clock =
            !FieldFilter.isSelected("clock", selection) || cursor.isNull(cursor.getColumnIndex("clock"))
            ? null
            :
                androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");

        Date lastUpdate;
        if (!FieldFilter.isSelected("lastUpdate", selection) || cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
            lastUpdate = null;
        } else {
            // lastUpdate is read through DatabaseHelpers.readScaledLong with a factor of 1000L,
            // the same factor CustomerDisplayWriter divides the millisecond time by when it stores
            // this column. The result is used as the Date's millisecond time.
            long time = DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L);
            lastUpdate = new Date(time);
        }

        // CustomerDisplayWriter stores live as a Boolean, which SQLite keeps as 1 or 0. Any
        // non-zero integer reads back as true.
        Boolean live =
            !FieldFilter.isSelected("live", selection) || cursor.isNull(cursor.getColumnIndex("live"))
            ? null
            : cursor.getInt(cursor.getColumnIndex("live")) != 0;

        // clock, lastUpdate and live go through the constructor, while id, description and
        // pairingCode are assigned to fields afterwards.
        final DAOCustomerDisplayImpl result = new DAOCustomerDisplayImpl(clock, lastUpdate, live);

        result.id = id;
        result.description = description;
        result.pairingCode = pairingCode;

        return result;
    }

    /**
     * The id column is always projected, because readDisplay reads it unconditionally. Each other
     * column is added only when FieldFilter.isSelected accepts its name, using the same names
     * readDisplay checks.
     */
    public static String[] buildProjection(FieldSelection selection) {
        LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("customer_display.\"id\"");

        if (FieldFilter.isSelected("description", selection)) {
            columns.add("customer_display.\"description\"");
        }

        if (FieldFilter.isSelected("pairingCode", selection)) {
            columns.add("customer_display.\"pairingCode\"");
        }

        if (FieldFilter.isSelected("clock", selection)) {
            columns.add("customer_display.\"clock\"");
        }

        if (FieldFilter.isSelected("lastUpdate", selection)) {
            columns.add("customer_display.\"lastUpdate\"");
        }

        if (FieldFilter.isSelected("live", selection)) {
            columns.add("customer_display.\"live\"");
        }

        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Each SortOrder key becomes customer_display."key", taken in keySet order and joined by ", ".
     * Only an Integer -1 adds DESC. Keys pairingCode→-1 then id→1 give
     * customer_display."pairingCode" DESC, customer_display."id". A null or empty map gives "",
     * meaning no ordering.
     */
    public static String buildOrderBy(SortOrder sortOrder) {
        String orderBy = "";

        if (sortOrder != null && sortOrder.size() > 0) {
            boolean first = true;

            for (String entry : sortOrder.keySet()) {
                if (!first) {
                    orderBy = StringUtils2.append(orderBy, ", ");
                }

                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "customer_display.\"", entry, "\"");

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
     * Builds the WHERE text and its positional arguments from a PairingKeys cast to ValueFilter. A
     * null or empty filter (isEmpty) yields "" with no arguments, so find returns every row.
     * Otherwise each non-null part adds a clause joined by " AND ", and its argument is appended
     * in placeholder order because SQLite binds ? by position.
     */
    public static NamedList buildSelection(PairingKeys keys) {
        LinkedList<String> arguments = new LinkedList<String>();

        String selection = "";

        if (keys != null && !((ValueFilter) keys).isEmpty()) {
            boolean first = true;

            if ((String[])((ValueFilter)keys).value != null) {
                if (((String[])((ValueFilter) keys).value).length == 0) {
                    // An empty id array gives 0=1, which is never true, so no rows match instead
                    // of an invalid IN ().
                    selection = "0=1";
                } else {
                    selection = "customer_display.\"id\" IN (";

                    // One ? is appended per pass, with a comma from the second pass on, so two
                    // passes give IN (?,?). The step QueryArgAndTextOutlines.addArgumentAndAdvance
                    // receives the id at i and the argument list, and its return value becomes the
                    // next i.
                    for (int i = 0; i < ((String[]) ((ValueFilter) keys).value).length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[])((ValueFilter)keys).value)[i], arguments, i, 1)) {
                        if (i > 0) {
                            selection = StringUtils2.append(selection, ",");
                        }

                        selection = StringUtils2.append(selection, "?");
                    }

                    selection = StringUtils2.append(selection, ")");
                }

                first = false;
            }

            // minValue adds customer_display."clock" > ?, and its value is appended as a decimal
            // string.
            if ((Long) ((ValueFilter) keys).minValue != null) {
                if (!first) {
                    selection = StringUtils2.append(selection, " AND ");
                }

                selection = StringUtils2.append(selection, "customer_display.\"clock\" > ?");
                arguments.add(String.valueOf((Long)((ValueFilter)keys).minValue));

                first = false;
            }

            if ((Long) ((ValueFilter) keys).maxValue != null) {
                if (!first) {
                    selection = StringUtils2.append(selection, " AND ");
                }

                selection = StringUtils2.append(selection, "customer_display.\"clock\" > ?");
                arguments.add(String.valueOf((Long)((ValueFilter)keys).maxValue));

                first = false;
            }

            if ((Long) ((ValueFilter) keys).minDate != null) {
                if (!first) {
                    selection = StringUtils2.append(selection, " AND ");
                }

                selection = StringUtils2.append(selection, "customer_display.\"clock\" <= ?");
                arguments.add(String.valueOf((Long)((ValueFilter)keys).minDate));

                first = false;
            }

            if ((Long) ((ValueFilter) keys).maxDate != null) {
                if (!first) {
                    selection = StringUtils2.append(selection, " AND ");
                }

                selection = StringUtils2.append(selection, "customer_display.\"clock\" = ?");
                arguments.add(String.valueOf((Long)((ValueFilter)keys).maxDate));

                first = false;
            }

            // flag filters on the live column. The argument for its single ? is appended by
            // MixedOutlines.addBooleanArgument.
            if ((Boolean) ((ValueFilter) keys).flag != null) {
                if (!first) {
                    selection = StringUtils2.append(selection, " AND ");
                }

                selection = StringUtils2.append(selection, "customer_display.\"live\" = ?");

                MixedOutlines.addBooleanArgument((Boolean)((ValueFilter)keys).flag, arguments);

                first = false;
            }

            // key must equal pairingCode exactly. This is the last clause, so first is not updated
            // after it.
            if (((ValueFilter) keys).key != null) {
                if (!first) {
                    selection = StringUtils2.append(selection, " AND ");
                }

                selection = StringUtils2.append(selection, "customer_display.\"pairingCode\" = ?");
                arguments.add(String.valueOf(((ValueFilter)keys).key));
            }
        }

        return new NamedList(selection, arguments);
    }

    /**
     * Runs one query and reads every matching row. Errors from building the clauses or from
     * database.query propagate unchanged, while errors while reading rows are wrapped in
     * AppException.
     */
    public final QueryResult find(FieldSelection selection, SortOrder sortOrder, ValueFilter keys) throws AppException {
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

            // GROUP BY and HAVING are null. Empty where or orderBy strings leave those clauses
            // out.
            cursor = database.query("customer_display", columns, where, args, null, null, orderBy);

            // count is the total row count returned in the result. limit equals it and presizes
            // the list.
            Integer limit = Integer.valueOf(count = cursor.getCount());

            // On an empty result the cursor is already after last, so the loop is skipped and an
            // empty list is returned with count 0.
            cursor.moveToFirst();

            ArrayList<DAOCustomerDisplayImpl> entries = new ArrayList<DAOCustomerDisplayImpl>(limit.intValue());
            QueryResult result = null;

            try {
                while (!cursor.isAfterLast() && entries.size() < limit.intValue()) {
                    if (skipped >= skip.intValue()) {
                        DAOCustomerDisplayImpl element = readDisplay(cursor, selection);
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
            // Closes the cursor on every exit, including when a row fails to read.
            if (cursor != null) {
                cursor.close();
            }

            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
