/*
 * Maps rows of the work_station_binding SQLite table to DAOWorkstationBindingImpl objects. query
 * is the entry point: it builds the column list from a FieldSelection, the WHERE clause and its
 * positional arguments from a VeldaNo filter, and the ORDER BY text from a SortOrder, runs one
 * SQLiteDatabase.query, and turns each cursor row into a binding with readBinding.
 * getBindingColumns and readBinding must be given the same FieldSelection, because readBinding
 * looks up by name only the columns the projection included. Every column name is qualified with
 * the table name and double-quoted.
 */
package app.database;

import app.dao.AppException;
import app.dao.NamedList;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import app.keys.hardware.WorkstationKeys;
import app.selection.FieldFilter;
import veldano.VeldaNo;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;
import androidx.compose.animation.ColumnListHelpers;

import com.torvifen.cassanova.dal.postazioni.entity.DAOWorkstationBinding;
import com.torvifen.cassanova.dal.postazioni.entity.impl.DAOWorkstationBindingImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class BindingReader {

    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public final static String TAG = "SQLITE_RETRIEVE";

    /**
     * Handle passed in by the caller; query runs every read through it, and nothing in this class
     * opens or closes it.
     */
    public final SQLiteDatabase database;

    public BindingReader(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Reads the current cursor row without moving the cursor. id is always read because
     * getBindingColumns always projects it. Each other field is read only when
     * FieldFilter.isSelected accepts its name, so an unselected column is never looked up by
     * getColumnIndex; it would be absent from the cursor and give index -1. A selected column
     * holding SQL NULL also becomes a Java null.
     */
    public static DAOWorkstationBindingImpl readBinding(Cursor cursor, FieldSelection fieldSelection) {
        String id = (cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id")));
        String idWorkStation = (FieldFilter.isSelected("idWorkstation", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idWorkstation")) ? cursor.getString(cursor.getColumnIndex("idWorkstation")) : null);
        String idCategory = (FieldFilter.isSelected("idCategory", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idCategory")) ? cursor.getString(cursor.getColumnIndex("idCategory")) : null);
        String idItem = (FieldFilter.isSelected("idItem", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idItem")) ? cursor.getString(cursor.getColumnIndex("idItem")) : null);
        String bindingType = (FieldFilter.isSelected("bindingType", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("bindingType")) ? cursor.getString(cursor.getColumnIndex("bindingType")) : null);
        Long clock = (FieldFilter.isSelected("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null);
        // BindingWriter stores lastUpdate as whole seconds (getTime() / 1000), and here
        // readScaledLong is given the factor 1000 before the Date is built; a time of
        // 1,700,000,000,123 ms is written as 1,700,000,000, so the sub-second part does not
        // survive a round trip.
        Date lastUpdate = (FieldFilter.isSelected("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null);
        // The column is read as an int, and any non-zero value counts as true; the writer puts a
        // Boolean, which SQLite binds as 1 or 0.
        Boolean live = (FieldFilter.isSelected("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null);

        // clock, lastUpdate and live go through the constructor, while the four id-like strings
        // and bindingType are assigned to public fields directly, so any of them can stay null.
        final DAOWorkstationBindingImpl binding = new DAOWorkstationBindingImpl(clock, lastUpdate, live);
        binding.id = id;
        binding.idWorkstation = idWorkStation;
        binding.idCategory = idCategory;
        binding.idItem = idItem;
        binding.bindingType = bindingType;

        return binding;
    }

    /**
     * Builds the SELECT projection in a fixed order, with id first and always present. The cursor
     * is later read by column name, so the order only matters to anyone who reads by index. With a
     * selection that accepts only clock, the result is {work_station_binding."id",
     * work_station_binding."clock"}.
     */
    public final String[] getBindingColumns(FieldSelection fieldSelection) {
        LinkedList<String> projection = ColumnListHelpers.listOfColumn("work_station_binding.\"id\"");

        if (FieldFilter.isSelected("idWorkstation", fieldSelection))
            projection.add("work_station_binding.\"idWorkstation\"");

        if (FieldFilter.isSelected("idCategory", fieldSelection))
            projection.add("work_station_binding.\"idCategory\"");

        if (FieldFilter.isSelected("idItem", fieldSelection))
            projection.add("work_station_binding.\"idItem\"");

        if (FieldFilter.isSelected("bindingType", fieldSelection))
            projection.add("work_station_binding.\"bindingType\"");

        if (FieldFilter.isSelected("clock", fieldSelection))
            projection.add("work_station_binding.\"clock\"");

        if (FieldFilter.isSelected("lastUpdate", fieldSelection))
            projection.add("work_station_binding.\"lastUpdate\"");

        if (FieldFilter.isSelected("live", fieldSelection))
            projection.add("work_station_binding.\"live\"");

        return projection.toArray(new String[projection.size()]);
    }

    /**
     * Turns the SortOrder map into ORDER BY text, one qualified, quoted column per key, joined by
     * ", ". Keys come in the order that keySet iterates them. A null or empty SortOrder gives "",
     * and SQLiteDatabase.query then adds no ORDER BY clause. If the key set yields clock mapped to
     * -1 and then id mapped to 1, the text is work_station_binding."clock" DESC,
     * work_station_binding."id".
     */
    public final String buildOrderBy(SortOrder sortOrder) {
        String orderBy = "";
        if (sortOrder != null && sortOrder.size() > 0) {
            boolean first = true;
            Set<String> paths = sortOrder.keySet();
            for (String path : paths) {
                if (!first)
                    orderBy = StringUtils2.concat(orderBy, ", ");
                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "work_station_binding.\"", path, "\"");
                // Only an Integer value equal to -1 adds DESC; any other value, a Long -1
                // included, leaves SQLite's default ascending order.
                if (sortOrder.get(path) instanceof Integer && sortOrder.get(path).equals(-1))
                    orderBy = StringUtils2.concat(orderBy, " DESC");
                first = false;
            }
        }
        return orderBy;
    }

    /**
     * Creates a WHERE clause to use in a sqlite query
     *
     * @return A pair containing the <tt>String</tt> WHERE clause and his parameters
     */
    public final NamedList buildSelection(WorkstationKeys filter) {
        // A null or empty filter gives an empty selection, hence no WHERE clause, so every row
        // matches. The filter is cast to VeldaNo, so any other WorkstationKeys implementation
        // throws ClassCastException. Placeholders and arguments are appended in step because
        // SQLite binds "?" by position.
        String selection = "";
        boolean firstOperatorDone = false;
        LinkedList<String> selectionArgs = new LinkedList<String>();

        if (filter != null) {
            // A filter that reports isEmpty skips every clause below, even when some of its fields
            // are set.
            if (!((VeldaNo) filter).isEmpty()) {
                if(((VeldaNo) filter).ids != null) {
                    // An empty but non-null array gives the always-false "0=1", so the query
                    // returns no rows instead of producing an invalid "IN ()". The value is
                    // assigned rather than appended because this is always the first clause.
                    if (((VeldaNo) filter).ids.length == 0) {
                        selection = "0=1";
                    } else {
                        selection = StringUtils2.concat(selection, "work_station_binding.\"id\" IN (");
                        for (int i = 0; i < ((VeldaNo) filter).ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((VeldaNo) filter).ids[i], selectionArgs, i, 1)) {
                            if (i > 0)
                                selection = StringUtils2.concat(selection, ",");
                            selection = StringUtils2.concat(selection, "?");
                        }
                        selection = StringUtils2.concat(selection, ")");
                    }
                    // Set in both branches, so the next clause is joined with " AND " even after
                    // "0=1". For ids {"a","b"} and an empty tableIds, the result is
                    // work_station_binding."id" IN (?,?) AND 0=1, with arguments [a, b].
                    firstOperatorDone = true;
                }
                if(((VeldaNo) filter).tableIds != null) {
                    if (firstOperatorDone) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    if (((VeldaNo) filter).tableIds.length == 0) {
                        selection = StringUtils2.concat(selection, "0=1");
                    } else {
                        selection = StringUtils2.concat(selection, "work_station_binding.\"idWorkstation\" IN (");
                        for (int i = 0; i < ((VeldaNo) filter).tableIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((VeldaNo) filter).tableIds[i], selectionArgs, i, 1)) {
                            if (i > 0)
                                selection = StringUtils2.concat(selection, ",");
                            selection = StringUtils2.concat(selection, "?");
                        }
                        selection = StringUtils2.concat(selection, ")");
                    }
                    firstOperatorDone = true;
                }
                if(((VeldaNo) filter).openerUserIds != null) {
                    if (firstOperatorDone) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    if (((VeldaNo) filter).openerUserIds.length == 0) {
                        selection = StringUtils2.concat(selection, "0=1");
                    } else {
                        selection = StringUtils2.concat(selection, "work_station_binding.\"idCategory\" IN (");
                        for (int i = 0; i < ((VeldaNo) filter).openerUserIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((VeldaNo) filter).openerUserIds[i], selectionArgs, i, 1)) {
                            if (i > 0)
                                selection = StringUtils2.concat(selection, ",");
                            selection = StringUtils2.concat(selection, "?");
                        }
                        selection = StringUtils2.concat(selection, ")");
                    }
                    firstOperatorDone = true;
                }
                if(((VeldaNo) filter).seatsAvailable != null) {
                    if (firstOperatorDone) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    if (((VeldaNo) filter).seatsAvailable.length == 0) {
                        selection = StringUtils2.concat(selection, "0=1");
                    } else {
                        selection = StringUtils2.concat(selection, "work_station_binding.\"idItem\" IN (");
                        for (int i = 0; i < ((VeldaNo) filter).seatsAvailable.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((VeldaNo) filter).seatsAvailable[i], selectionArgs, i, 1)) {
                            if (i > 0)
                                selection = StringUtils2.concat(selection, ",");
                            selection = StringUtils2.concat(selection, "?");
                        }
                        selection = StringUtils2.concat(selection, ")");
                    }
                    firstOperatorDone = true;
                }
                if(((VeldaNo) filter).entityTables != null) {
                    if (firstOperatorDone) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    if (((VeldaNo) filter).entityTables.length == 0) {
                        selection = StringUtils2.concat(selection, "0=1");
                    } else {
                        selection = StringUtils2.concat(selection, "work_station_binding.\"bindingType\" IN (");
                        for (int i = 0; i < ((VeldaNo) filter).entityTables.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((VeldaNo) filter).entityTables[i], selectionArgs, i, 1)) {
                            if (i > 0)
                                selection = StringUtils2.concat(selection, ",");
                            selection = StringUtils2.concat(selection, "?");
                        }
                        selection = StringUtils2.concat(selection, ")");
                    }
                    firstOperatorDone = true;
                }
                // valraTec tests idItem and live tests idCategory. Only TRUE adds the IS NULL
                // test; FALSE and null leave the column unfiltered.
                if(((VeldaNo) filter).valraTec != null && ((VeldaNo) filter).valraTec) {
                    if (firstOperatorDone) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "work_station_binding.\"idItem\" IS NULL");
                    firstOperatorDone = true;
                }
                if(((VeldaNo) filter).live != null && ((VeldaNo) filter).live) {
                    if (firstOperatorDone) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "work_station_binding.\"idCategory\" IS NULL");
                    firstOperatorDone = true;
                }
                if(((VeldaNo) filter).closed != null) {
                    if (firstOperatorDone) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "work_station_binding.\"live\" = ?");
                    MixedOutlines.addBooleanArgument(((VeldaNo) filter).closed, selectionArgs);
                    firstOperatorDone = true;
                }
                // clock and clockFrom both add a strict lower bound on the same column; when both
                // are set, both clauses apply, so in effect the larger of the two wins.
                if(((VeldaNo) filter).clock != null) {
                    if (firstOperatorDone) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "work_station_binding.\"clock\" > ?");
                    selectionArgs.add(String.valueOf(((VeldaNo) filter).clock));
                    firstOperatorDone = true;
                }
                if(((VeldaNo) filter).clockFrom != null) {
                    if (firstOperatorDone) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "work_station_binding.\"clock\" > ?");
                    selectionArgs.add(String.valueOf(((VeldaNo) filter).clockFrom));
                    firstOperatorDone = true;
                }
                // The upper bound is inclusive. With clockFrom 10 and clockTo 20, rows with 10 <
                // clock <= 20 match, and the arguments are appended as "10" then "20".
                if(((VeldaNo) filter).clockTo != null) {
                    if (firstOperatorDone) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "work_station_binding.\"clock\" <= ?");
                    selectionArgs.add(String.valueOf(((VeldaNo) filter).clockTo));
                    firstOperatorDone = true;
                }
                // This is the last clause, so firstOperatorDone is not updated afterwards. The
                // value is bound in its String.valueOf form.
                if(((VeldaNo) filter).parentTableId != null) {
                    if (firstOperatorDone) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "work_station_binding.\"clock\" = ?");
                    selectionArgs.add(String.valueOf(((VeldaNo) filter).parentTableId));
                }
            }
        }
        return new NamedList(selection, selectionArgs);
    }

    /**
     * Any failure while the cursor is read is wrapped in AppException, but an exception thrown by
     * the query call itself passes through unwrapped. fetchPaths is passed both to
     * getBindingColumns and to readBinding, which keeps the projection and the row reading in
     * agreement.
     */
    public final QueryResult query(FieldSelection fetchPaths, SortOrder sortOrder, VeldaNo filter) throws AppException {
        System.currentTimeMillis();

        Cursor cursor = null;
        try {
            // The offset is 0, so every row from the first one on is kept.
            Integer offset = 0;
            final String[] columns = getBindingColumns(fetchPaths);
            final NamedList selection = buildSelection(filter);
            // The list becomes an array in insertion order, which keeps each argument aligned with
            // its "?" in the WHERE text.
            final String[] selectionArgs = selection.items.toArray(new String[selection.items.size()]);
            final String orderBy = buildOrderBy(sortOrder);

            if (Log.isLoggable(TAG, Log.DEBUG))
                Arrays.toString(columns);
            cursor = this.database.query("work_station_binding", columns, selection.name, selectionArgs, null, null, orderBy);

            // count is the total number of rows in the result. It presizes the list, caps the
            // loop, and is reported in the QueryResult.
            Integer count = Integer.valueOf(cursor.getCount());
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // below does not run and an empty list is returned with count 0.
            cursor.moveToFirst();

            final List<DAOWorkstationBinding> elements = new ArrayList<DAOWorkstationBinding>(count);
            int i = 0;
            final QueryResult result;
            try {
                // The loop stops at the end of the cursor or once count elements are collected;
                // with offset 0, both happen on the same row.
                while (!cursor.isAfterLast() && elements.size() < count) {
                    if (i >= offset)
                        elements.add(readBinding(cursor, fetchPaths));
                    i++;
                    cursor.moveToNext();
                }
                cursor.close();
                result = new QueryResult(count, elements);
            } catch (Throwable ex) {
                throw new AppException(ex);
            }
            cursor = null;
            return result;
        } finally {
            // This closes the cursor only when an exception left it open; a successful run has
            // already nulled the reference.
            if (cursor != null)
                cursor.close();
            if (Log.isLoggable(TAG, Log.INFO))
                System.currentTimeMillis();
        }
    }
}
