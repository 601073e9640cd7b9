/*
 * Reads order-tag rows from the SQLite table "table_order_tag" into DAOOrderTagImpl objects. It
 * follows the same steps as the order-summary reader: query builds a column projection, a WHERE
 * clause with arguments and an ORDER BY clause, then maps each cursor row through readOrderTag.
 * The criteria come from a Lookup whose generic arrays are bound to this table's columns: names to
 * description, codes to position and tags to idOrder. There is no constructor, so the public
 * database field must be assigned before query is called.
 */
package app.database2;

import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Lookup;
import app.keys3.OrderPositionKeys;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderTagImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import static app.selection.FieldFilter.contains;

public final class OrderTagDao {

    public static final String TAG = "SQLITE_RETRIEVE";
    /**
     * Must be set by the caller before query runs; while it is null, database.query throws
     * NullPointerException.
     */
    public SQLiteDatabase database;
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Converts the cursor's current row into a tag entity. Selected, non-NULL columns are copied;
     * the rest stay null. fieldSelection must match the one that built the projection.
     */
    public static DAOOrderTagImpl readOrderTag(Cursor cursor, FieldSelection fieldSelection){
        String _id;
        // id is read unconditionally because buildProjection always includes it.
        if(!cursor.isNull(cursor.getColumnIndex("id"))){
            _id = cursor.getString(cursor.getColumnIndex("id"));
        }else _id = null;

        String _description;
        // The contains test runs first, so a column outside the projection is never looked up by
        // name.
        if(contains("description", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("description"))){
            _description = cursor.getString(cursor.getColumnIndex("description"));
        }else _description = null;

        Integer _position;
        if(contains("position", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("position"))){
            _position = cursor.getInt(cursor.getColumnIndex("position"));
        }else _position = null;

        String _idOrder;
        if(contains("idOrder", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idOrder"))){
            _idOrder = cursor.getString(cursor.getColumnIndex("idOrder"));
        }else _idOrder = null;

        Integer _seatsNumber;
        if(contains("seatsNumber", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("seatsNumber"))){
            _seatsNumber = cursor.getInt(cursor.getColumnIndex("seatsNumber"));
        }else _seatsNumber = null;

        // The entity is created with 0, then every read field is assigned directly.
        DAOOrderTagImpl orderTag = new DAOOrderTagImpl(0);
        orderTag.id = _id;
        orderTag.description = _description;
        orderTag.position = _position;
        orderTag.idOrder = _idOrder;
        orderTag.seatsNumber = _seatsNumber;

        return orderTag;
    }

    /**
     * Starts with the id column and adds the description, position, idOrder and seatsNumber
     * columns in that fixed order, each only if the selection names it.
     */
    public final String[] buildProjection(FieldSelection fieldSelection) {
        LinkedList<String> projections = androidx.compose.animation.ColumnListHelpers.listOfColumn(
        "table_order_tag.\"id\"");

        if(contains("description", fieldSelection)) {
            projections.add("table_order_tag.\"description\"");
        }
        if(contains("position", fieldSelection)) {
            projections.add("table_order_tag.\"position\"");
        }
        if(contains("idOrder", fieldSelection)) {
            projections.add("table_order_tag.\"idOrder\"");
        }
        if(contains("seatsNumber", fieldSelection)) {
            projections.add("table_order_tag.\"seatsNumber\"");
        }
        return projections.toArray(new String[projections.size()]);
    }

    /**
     * Produces comma-joined, table-qualified columns in keySet order; only an Integer -1 adds
     * DESC. For example, position mapped to -1 gives table_order_tag."position" DESC. A null or
     * empty sort gives an empty string.
     */
    public final String buildOrderByClause(SortOrder sort){
        String orderByClause = "";
        if(sort != null && sort.size() > 0){
            boolean first = true;
            for(String field : sort.keySet()){
                if(!first)
                    orderByClause = StringUtils2.concat(orderByClause, ", ");
                orderByClause = android.support.v4.media.StringConcatHelpers.concat(orderByClause, "table_order_tag.\"", field, "\"");
                if((sort.get(field) instanceof Integer) && ((Integer) sort.get(field)).equals(-1))
                    orderByClause = StringUtils2.concat(orderByClause, " DESC");
                first = false;
            }
        }
        return orderByClause;
    }

    /**
     * Builds an AND-joined filter over four columns: ids to id, names to description, codes to
     * position, tags to idOrder. A null array adds no condition and an empty one adds 0=1, which
     * matches nothing. For example, names {"A"} and codes {2, 3} give description IN (?) AND
     * position IN (?,?), with "2" and "3" as the position arguments.
     */
    public final NamedList buildSelection(OrderPositionKeys keys) {
        String selection = "";
        LinkedList<String> selectionArgs = new LinkedList<String>();
        if(keys != null) {
            // Any OrderPositionKeys that is not a Lookup throws ClassCastException here, before
            // the query's inner try, so it is not wrapped.
            Lookup lookup = (Lookup) keys;
            // When all four arrays are null, the method returns an empty selection with no
            // arguments.
            if (((lookup.ids != null) || (lookup.names != null)) || (lookup.codes != null)|| (lookup.tags != null)) {
                boolean first = true;
                if (lookup.ids != null) {
                    if (lookup.ids.length == 0)
                        selection = "0=1";
                    else {
                        selection += "table_order_tag.\"id\" IN (";
                        // The helper call is the loop's step: it takes the element, the argument
                        // list and the index, and its result becomes the next i.
                        for (int i = 0; i < lookup.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(lookup.ids[i], selectionArgs, i, 1)) {
                            if (i > 0)
                                selection = StringUtils2.concat(selection, ",");
                            selection = StringUtils2.concat(selection, "?");
                        }
                        selection = StringUtils2.concat(selection, ")");
                    }
                    first = false;
                }

                if (lookup.names != null) {
                    if(!first)
                        selection = StringUtils2.concat(selection, " AND ");

                    if(lookup.names.length == 0)
                        selection = StringUtils2.concat(selection, "0=1");
                    else{
                        selection = StringUtils2.concat(selection, "table_order_tag.\"description\" IN (");
                        for(int i = 0; i < lookup.names.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(lookup.names[i], selectionArgs, i, 1)){
                            if(i > 0)
                                selection = StringUtils2.concat(selection, ",");
                            selection = StringUtils2.concat(selection, "?");

                        }
                        selection = StringUtils2.concat(selection, ")");
                    }
                    first = false;
                }

                if (lookup.codes != null) {
                    if (!first)
                        selection = StringUtils2.concat(selection, " AND ");

                    if (lookup.codes.length == 0)
                        selection = StringUtils2.concat(selection, "0=1");
                    else{
                        selection = StringUtils2.concat(selection, "table_order_tag.\"position\" IN (");
                        for(int i = 0; i < lookup.codes.length; i++){
                            if(i > 0)
                                selection = StringUtils2.concat(selection, ",");
                            selection = StringUtils2.concat(selection, "?");
                            // codes are turned into strings one by one and matched against the
                            // position column.
                            selectionArgs.add(String.valueOf(lookup.codes[i]));

                        }
                        selection = StringUtils2.concat(selection, ")");
                    }
                    first = false;
                }

                if (lookup.tags != null) {
                    if (!first)
                        selection = StringUtils2.concat(selection, " AND ");

                    if (lookup.tags.length == 0)
                        selection = StringUtils2.concat(selection, "0=1");
                    else{
                        // tags filter the idOrder column. As the last condition, this branch does
                        // not update first.
                        selection = StringUtils2.concat(selection, "table_order_tag.\"idOrder\" IN (");
                        for(int i = 0; i < lookup.tags.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(lookup.tags[i], selectionArgs, i, 1)){
                            if(i > 0)
                                selection = StringUtils2.concat(selection, ",");
                            selection = StringUtils2.concat(selection, "?");

                        }
                        selection = StringUtils2.concat(selection, ")");
                    }
                }
            }
        }
        return new NamedList(selection, selectionArgs);

    }

    /**
     * Runs the table query with the built projection, filter and order, then copies each row
     * through readOrderTag into a QueryResult holding the row count and the list.
     */
    public final QueryResult query(FieldSelection fieldSelection, SortOrder sort, Lookup lookup) throws AppException {
        long timeMillisecond = System.currentTimeMillis();
        Cursor cursor = null;

        try {
            String[] projection = buildProjection(fieldSelection);

            NamedList selection = buildSelection(lookup);
            String selectionString = selection.name;
            String[] selectionArgs = selection.items.toArray(new String[selection.items.size()]);

            String orderByClause = buildOrderByClause(sort);

            if(Log.isLoggable(TAG, Log.DEBUG)){
                Arrays.toString(projection);
            }

            cursor = database.query("table_order_tag", projection, selectionString,selectionArgs, null, null, orderByClause);

            int _totalc = cursor.getCount();
            // With no matching rows the cursor starts after the last row, so the result holds 0
            // and an empty list.
            cursor.moveToFirst();

            // A start of 0 and a total equal to the row count mean every row is copied in cursor
            // order.
            Integer _start = 0;
            Integer _total = _totalc;
            ArrayList<DAOOrderTagImpl> _result = new ArrayList<DAOOrderTagImpl>(_total);

            try {
                int index = 0;
                while(!cursor.isAfterLast() && _result.size() < _total) {
                    if(index >= _start)
                        _result.add(readOrderTag(cursor, fieldSelection));
                    index ++;
                    cursor.moveToNext();
                }

                cursor.close();

                return new QueryResult(_totalc, _result);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        }finally {
            // Ensures the cursor is closed when an exception skipped the inner close.
            if(cursor != null) cursor.close();
            if(Log.isLoggable(TAG, Log.INFO)){
                long lapsedMillisecond = System.currentTimeMillis() - timeMillisecond;

            }
        }
    }

}
