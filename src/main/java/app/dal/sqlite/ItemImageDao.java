/*
 * Reads rows of the item_image SQLite table into DAOItemImageImpl objects, loading only the fields
 * named in a FieldSelection. query drives the flow: selectColumns builds the projection,
 * buildWhere builds a placeholder where clause and its arguments from an ItemImageFilter2, and
 * orderBy builds the sort string. query then runs them on the database given to the constructor
 * and converts each cursor row with mapRow. mapRow reads exactly the columns that selectColumns
 * projects, so a field added to one must also be added to the other.
 */
package app.dal.sqlite;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import app.constant.ImageItemKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.filter2.ItemImageFilter2;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.schedaprodotto.entity.impl.DAOItemImageImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class ItemImageDao {


    /**
     * Tag checked with Log.isLoggable in query; it only decides whether the DEBUG and INFO
     * branches execute.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Database handle owned by the caller; query reads from it, and this class never closes it.
     */
    public final SQLiteDatabase database;

    public ItemImageDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Converts the row the cursor currently points at, so the cursor must already be on a row. id
     * is always read because it is always projected. Other columns are read only when selected,
     * because an unprojected column has no index in the cursor. A null field can mean either not
     * selected or NULL in the table.
     */
    public static DAOItemImageImpl mapRow(Cursor cursor, FieldSelection selection) {

        final String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));

        final String idItem = !FieldFilter.isSelected("idItem", selection) || cursor.isNull(cursor.getColumnIndex("idItem")) ? null : cursor.getString(cursor.getColumnIndex("idItem"));

        final String imageUrl = !FieldFilter.isSelected("imageUrl", selection) || cursor.isNull(cursor.getColumnIndex("imageUrl")) ? null : cursor.getString(cursor.getColumnIndex("imageUrl"));

        final Integer position = !FieldFilter.isSelected("position", selection) || cursor.isNull(cursor.getColumnIndex("position")) ? null : cursor.getInt(cursor.getColumnIndex("position"));

        final Long clock = !FieldFilter.isSelected("clock", selection) || cursor.isNull(cursor.getColumnIndex("clock")) ? null : androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");

        // lastUpdate is passed through readScaledLong with a factor of 1000, and its result
        // becomes the millisecond value of the Date.
        final Date lastUpdate = !FieldFilter.isSelected("lastUpdate", selection) || cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? null : new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L));

        // live is an integer column read as a flag: 0 maps to false, any non-zero value such as 1
        // to true, and NULL to null.
        final Boolean live = !FieldFilter.isSelected("live", selection) || cursor.isNull(cursor.getColumnIndex("live")) ? null : cursor.getInt(cursor.getColumnIndex("live")) != 0;

        DAOItemImageImpl result = new DAOItemImageImpl(clock, lastUpdate, live);

        result.id = id;
        result.idItem = idItem;
        result.imageUrl = imageUrl;
        result.position = position;

        return result;
    }

    /**
     * Produces the projection with item_image-qualified, quoted names, always starting with id.
     * For a selection of imageUrl and live the array is id, imageUrl, live, and every other field
     * stays null after mapRow.
     */
    public final String[] selectColumns(FieldSelection selection) {
        List<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("item_image.\"id\"");
        if (FieldFilter.isSelected("idItem", selection)) columns.add("item_image.\"idItem\"");
        if (FieldFilter.isSelected("imageUrl", selection)) columns.add("item_image.\"imageUrl\"");
        if (FieldFilter.isSelected("position", selection)) columns.add("item_image.\"position\"");
        if (FieldFilter.isSelected("clock", selection)) columns.add("item_image.\"clock\"");
        if (FieldFilter.isSelected("lastUpdate", selection)) columns.add("item_image.\"lastUpdate\"");
        if (FieldFilter.isSelected("live", selection)) columns.add("item_image.\"live\"");
        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Builds the ORDER BY body from SortOrder keys in keySet order, separated by commas. A key
     * whose value is the Integer -1 sorts descending; any other value, including a Long -1, leaves
     * SQLite's ascending default. Keys position→-1 then imageUrl→1 give item_image."position"
     * DESC, item_image."imageUrl". A null or empty order returns an empty string.
     */
    public final String orderBy(SortOrder order) {
        String result = "";
        if (order != null && order.size() > 0) {
            boolean first = true;
            for (String key : order.keySet()) {
                if (!first) result = StringUtils2.append(result, ", ");
                result = android.support.v4.media.StringConcatHelpers.concat(result, "item_image.\"", key, "\"");
                if (order.get(key) instanceof Integer && order.get(key).equals(-1)) {
                    result = StringUtils2.append(result, " DESC");
                }
                first = false;
            }
        }
        return result;
    }

    /**
     * Turns an image filter into a where clause with ? placeholders and a parallel argument list,
     * packed together in a NamedList. Conditions for set criteria are ANDed together, so every one
     * of them must hold for a row to be returned.
     */
    public final NamedList buildWhere(ImageItemKeys filter) {

        LinkedList<String> items = new LinkedList<>();
        String where = "";
        boolean haveFilter = false;

        // The filter must be an ItemImageFilter2; any other ImageItemKeys implementation throws
        // ClassCastException on the cast. A null or empty filter returns an empty where with no
        // parameters.
        if (filter != null) {

            // vedo i filtri
            ItemImageFilter2 filter2 = (ItemImageFilter2) filter;

            if (!filter2.isEmpty()) {

                // ids is handled first and assigns where outright, since nothing precedes it; it
                // then sets haveFilter so that later blocks know to prefix AND.
                if (filter2.ids != null) {
                    // A non-null but empty array becomes 0=1, which no row satisfies, so an empty
                    // id list returns nothing rather than everything.
                    if (filter2.ids.length == 0) {
                        where = "0=1";
                    } else {
                        where = "item_image.\"id\" IN (";
                        // One ? is written per id, with commas between them; the loop's update
                        // step passes the current id and the argument list to
                        // addArgumentAndAdvance and takes its return value as the next index.
                        // Three ids give item_image."id" IN (?,?,?).
                        for (int i = 0; i < filter2.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter2.ids[i], items, i, 1)) {
                            if (i > 0) {
                                where = StringUtils2.append(where, ",");
                            }
                            where = StringUtils2.append(where, "?");
                        }
                        where = StringUtils2.append(where, ")");
                    }
                    haveFilter = true;
                }

                if (filter2.idItems != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    if (filter2.idItems.length == 0) {
                        where = StringUtils2.append(where, "0=1");
                    } else {
                        where = StringUtils2.append(where, "item_image.\"idItem\" IN (");
                        for (int i = 0; i < filter2.idItems.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter2.idItems[i], items, i, 1)) {
                            if (i > 0) {
                                where = StringUtils2.append(where, ",");
                            }
                            where = StringUtils2.append(where, "?");
                        }
                        where = StringUtils2.append(where, ")");
                    }
                    haveFilter = true;
                }

                // imageUrls is matched by exact equality through IN, so each URL must match the
                // stored string exactly.
                if (filter2.imageUrls != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    if (filter2.imageUrls.length == 0) {
                        where = StringUtils2.append(where, "0=1");
                    } else {
                        where = StringUtils2.append(where, "item_image.\"imageUrl\" IN (");
                        for (int i = 0; i < filter2.imageUrls.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter2.imageUrls[i], items, i, 1)) {
                            if (i > 0) {
                                where = StringUtils2.append(where, ",");
                            }
                            where = StringUtils2.append(where, "?");
                        }
                        where = StringUtils2.append(where, ")");
                    }
                    haveFilter = true;
                }

                if (filter2.positions != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    if (filter2.positions.length == 0) {
                        where = StringUtils2.append(where, "0=1");
                    } else {
                        where = StringUtils2.append(where, "item_image.\"position\" IN (");
                        for (int i = 0; i < filter2.positions.length; i++) {
                            if (i > 0) {
                                where = StringUtils2.append(where, ",");
                            }
                            where = StringUtils2.append(where, "?");
                            // Positions are appended to the argument list as decimal strings, one
                            // per placeholder, so {0, 2} give IN (?,?) with the arguments "0" and
                            // "2".
                            items.add(String.valueOf(filter2.positions[i]));
                        }
                        where = StringUtils2.append(where, ")");
                    }
                    haveFilter = true;
                }

                if (filter2.liveValues != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    where = StringUtils2.append(where, "item_image.\"live\" = ?");
                    // The live criterion is a single live = ? condition, whose argument is added
                    // by addBooleanArgument.
                    MixedOutlines.addBooleanArgument(filter2.liveValues, items);
                    haveFilter = true;
                }

                if (filter2.clockAfter != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    where = StringUtils2.append(where, "item_image.\"clock\" > ?");
                    // Clock bounds are bound as decimal strings of their Long values; clockAfter
                    // 50 alone gives item_image."clock" > ? with the argument "50".
                    items.add(String.valueOf(filter2.clockAfter));
                    haveFilter = true;
                }

                if (filter2.clockFrom != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    where = StringUtils2.append(where, "item_image.\"clock\" > ?");
                    items.add(String.valueOf(filter2.clockFrom));
                    haveFilter = true;
                }

                if (filter2.clockBefore != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    where = StringUtils2.append(where, "item_image.\"clock\" <= ?");
                    items.add(String.valueOf(filter2.clockBefore));
                    haveFilter = true;
                }

                // clockEquals is the final block, so it prefixes AND when needed but leaves
                // haveFilter unchanged, because nothing after it reads it.
                if (filter2.clockEquals != null) {
                    if (haveFilter) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    where = StringUtils2.append(where, "item_image.\"clock\" = ?");
                    items.add(String.valueOf(filter2.clockEquals));
                }

            }
        }

        return new NamedList(where, items);
    }

    /**
     * Performs the full read: it builds the projection, the where clause with its arguments and
     * the ordering, makes one database query, and maps the rows into a QueryResult holding the row
     * count and the list. Mapping errors surface as AppException, and the finally block closes the
     * cursor on every exit.
     */
    public final QueryResult query(FieldSelection selection, SortOrder sortOrder, ItemImageFilter2 filter) throws AppException {

        System.currentTimeMillis();

        Cursor cursor = null;
        try {

            // start is always 0, so skip is 0 and no rows are passed over.
            int start = 0;
            String[] whereParameters;
            String where;
            String orderBy;
            QueryResult result;

            // Costruisco la proiezione
            String[] columns = selectColumns(selection);

            // Costruisco la where
            NamedList where2 = buildWhere(filter);
            where = where2.name;
            List<String> items2 = where2.items;
            // The arguments keep the order in which buildWhere appended them, matching the
            // left-to-right order of the ? placeholders.
            whereParameters = items2.toArray(new String[items2.size()]);

            // Costruisco l'ordinamento
            orderBy = orderBy(sortOrder);

            final boolean isLoggable = Log.isLoggable(TAG, Log.DEBUG);
            if (isLoggable) {
                Arrays.toString(columns);
            }

            // No grouping or having clause is used; empty where or orderBy strings mean no filter
            // or no ordering.
            cursor = database.query("item_image", columns, where, whereParameters, null, null, orderBy);
            final int count = cursor.getCount();

            final int skip;
            final int take;
            skip = start;
            // take is set to the whole row count, so all rows are mapped: a cursor with 3 rows
            // yields a list of 3 items.
            take = count;

            // A fresh cursor sits before the first row; on an empty result isAfterLast is already
            // true, and no row is mapped.
            cursor.moveToFirst();
            final List<DAOItemImageImpl> items = new ArrayList<>(take);

            try {
                int position = 0;
                // position counts every row visited, so rows before skip would be passed over
                // unmapped; the loop also stops once take items are collected.
                while (!cursor.isAfterLast() && items.size() < take) {
                    if (position >= skip) {
                        final DAOItemImageImpl item = mapRow(cursor, selection);
                        items.add(item);
                    }
                    position++;
                    cursor.moveToNext();
                }
                // Closed right after reading; the finally block closes it again, which covers the
                // paths that exit through an exception.
                cursor.close();

                result = new QueryResult(count, items);
            } catch (Throwable e) {
                throw new AppException(e);
            }

            return result;
        } finally {
            // cursor stays null if an exception happened before database.query returned.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }
}
