/*
 * Reads rows of the bill_item_course_sku_option_value SQLite table into
 * DAOBillItemCourseSkuOptionValueImpl beans. query drives the flow: buildColumns turns a
 * FieldSelection into a column list that starts with id, buildSelection turns a StringArrayFilter
 * into a parameterised WHERE clause plus its bound values, and buildOrderBy turns a SortOrder into
 * an ORDER BY string. fromCursor then maps each returned row. The same FieldSelection must reach
 * both buildColumns and fromCursor, because fromCursor reads only the columns that buildColumns
 * requested.
 */
package app.course.db;

import app.dal.criteria.BillItemKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.menu.entity.impl.DAOBillItemCourseSkuOptionValueImpl;

import app.result.QueryResult;

import app.selection.FieldSelection;
import app.selection.SortOrder;

import zalladex.StringArrayFilter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class BillItemCourseSkuOptionValueReader {

    private static final SimpleDateFormat _s_dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Connection supplied by the caller; every query in this class runs on it, and the class
     * itself never opens or closes it.
     */
    public final SQLiteDatabase database;

    public BillItemCourseSkuOptionValueReader(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds one bean from the cursor's current row without moving the cursor. id is read
     * unconditionally. Every other field is filled only when it is selected in fields and its
     * column is not NULL, so an unselected field and a NULL column both leave null. price is read
     * as text and parsed into a BigDecimal, so stored text such as "12.50" keeps its exact digits,
     * while non-numeric text throws NumberFormatException.
     */
    public static DAOBillItemCourseSkuOptionValueImpl fromCursor(Cursor cursor, FieldSelection fields) {
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        String idBillItemCourseSku = FieldFilter.isSelected("idBillItemCourseSku", fields) && !cursor.isNull(cursor.getColumnIndex("idBillItemCourseSku")) ? cursor.getString(cursor.getColumnIndex("idBillItemCourseSku")) : null;
        String idOptionValue = FieldFilter.isSelected("idOptionValue", fields) && !cursor.isNull(cursor.getColumnIndex("idOptionValue")) ? cursor.getString(cursor.getColumnIndex("idOptionValue")) : null;
        BigDecimal price = FieldFilter.isSelected("price", fields) && !cursor.isNull(cursor.getColumnIndex("price")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("price"))) : null;
        DAOBillItemCourseSkuOptionValueImpl bean = new DAOBillItemCourseSkuOptionValueImpl(0);
        bean.id = id;
        bean.idBillItemCourseSku = idBillItemCourseSku;
        bean.idOptionValue = idOptionValue;
        bean.price = price;
        return bean;
    }

    /**
     * The result begins with id, followed by each selected column in a fixed order, each qualified
     * with the table name and double-quoted; selecting only price yields two columns, id then
     * price.
     */
    public final String[] buildColumns(FieldSelection fields) {
        java.util.List<String> list = androidx.compose.animation.ColumnListHelpers.listOfColumn("bill_item_course_sku_option_value.\"id\"");
        if (FieldFilter.isSelected("idBillItemCourseSku", fields))
            list.add("bill_item_course_sku_option_value.\"idBillItemCourseSku\"");
        if (FieldFilter.isSelected("idOptionValue", fields))
            list.add("bill_item_course_sku_option_value.\"idOptionValue\"");
        if (FieldFilter.isSelected("price", fields))
            list.add("bill_item_course_sku_option_value.\"price\"");
        return list.toArray(new String[list.size()]);
    }

    /**
     * Joins the SortOrder keys, in the key set's iteration order, into a comma-separated list of
     * quoted table-qualified columns. A key whose value is the Integer -1 gets DESC, and any other
     * value gets no direction, which SQLite treats as ascending. With keys price -> -1 and id -> 1
     * in that order, the result is bill_item_course_sku_option_value."price" DESC,
     * bill_item_course_sku_option_value."id". A null or empty SortOrder returns "".
     */
    public final String buildOrderBy(SortOrder orderByFields) {
        String orderBy = "";
        if (orderByFields != null && orderByFields.size() > 0) {
            boolean first = true;
            for (String field : orderByFields.keySet()) {
                if (!first) orderBy = StringUtils2.concat(orderBy, ", ");
                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "bill_item_course_sku_option_value.\"", field, "\"");
                if (orderByFields.get(field) instanceof Integer && orderByFields.get(field).equals(-1))
                    orderBy = StringUtils2.concat(orderBy, " DESC");
                first = false;
            }
        }
        return orderBy;
    }

    /**
     * Builds IN conditions joined with AND and returns them together with the values to bind, in
     * placeholder order. parameters must be a StringArrayFilter, since the unchecked cast throws
     * ClassCastException otherwise. ids filters id, tableIds filters idBillItemCourseSku, and
     * openerUserIds filters idOptionValue. A null array adds no condition, so null parameters or
     * three null arrays give "", which matches every row.
     */
    public final NamedList buildSelection(BillItemKeys parameters) {
        LinkedList<String> params = new LinkedList<>();
        String selection = "";
        if (parameters != null) {
            StringArrayFilter filter = (StringArrayFilter) parameters;
            if (filter.ids != null || filter.tableIds != null || filter.openerUserIds != null) {
                boolean first = true;
                if (filter.ids != null) {
                    first = false;
                    // an empty id list matches no rows
                    if (filter.ids.length == 0) {
                        selection = "0=1";
                    }
                    else {
                        selection += "bill_item_course_sku_option_value.\"id\" IN (";
                        // The update clause runs after i++, so it binds element i-1, the one whose
                        // placeholder the body just wrote; ids {"a","b"} give "id" IN (?,?) with
                        // params a, b.
                        for (int i = 0; i < filter.ids.length; i++, params.add(filter.ids[i - 1])) {
                            if (i > 0) selection += ",";
                            selection += "?";
                        }
                        selection += ")";
                    }
                }
                if (filter.tableIds != null) {
                    // An AND is needed only when an earlier condition was written; ids {"a"} with
                    // tableIds {"t"} give id IN (?) AND idBillItemCourseSku IN (?) with params a,
                    // t.
                    if (!first) selection += " AND ";
                    first = false;
                    // As with ids, an empty array adds 0=1, which makes the whole AND false even
                    // when the other arrays would match.
                    if (filter.tableIds.length == 0) {
                        selection += "0=1";
                    }
                    else {
                        selection += "bill_item_course_sku_option_value.\"idBillItemCourseSku\" IN (";
                        for (int i = 0; i < filter.tableIds.length; i++, params.add(filter.tableIds[i - 1])) {
                            if (i > 0) selection += ",";
                            selection += "?";
                        }
                        selection += ")";
                    }
                }
                if (filter.openerUserIds != null) {
                    if (!first) selection += " AND ";
                    first = false;
                    if (filter.openerUserIds.length == 0) {
                        selection += "0=1";
                    }
                    else {
                        selection += "bill_item_course_sku_option_value.\"idOptionValue\" IN (";
                        for (int i = 0; i < filter.openerUserIds.length; i++, params.add(filter.openerUserIds[i - 1])) {
                            if (i > 0) selection += ",";
                            selection += "?";
                        }
                        selection += ")";
                    }
                }
            }
        }
        return new NamedList(selection,params);
    }

    /**
     * Runs one query and returns every matching row together with the row count. Errors from
     * building the clauses or from database.query propagate as they are. A Throwable raised while
     * mapping rows, such as an unparsable price, is wrapped in AppException.
     */
    public final QueryResult query(FieldSelection fields, SortOrder orderBy, StringArrayFilter parameters) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        try {
            String[] columns = buildColumns(fields);
            NamedList selection = buildSelection(parameters);
            String sel = selection.name;
            String[] params = selection.items.toArray(new String[selection.items.size()]);
            String sortOrder = buildOrderBy(orderBy);
            if (Log.isLoggable(TAG, Log.DEBUG))
                Arrays.toString(columns);
            cursor = database.query("bill_item_course_sku_option_value", columns, sel, params, null, null, sortOrder);
            int indexIter = 0;
            Integer offsetIter = 0;
            // The cursor's row count sizes the list, bounds the loop, and becomes the count in
            // QueryResult.
            Integer countIter = cursor.getCount();
            // On an empty result, isAfterLast is already true after this call, so the loop never
            // runs and the list stays empty.
            cursor.moveToFirst();
            List<DAOBillItemCourseSkuOptionValueImpl> list = new ArrayList<>(countIter);
            QueryResult result = null;
            try {
                // offsetIter stays 0, so every row from the first one is mapped; the loop stops
                // after the last row or once the list holds countIter beans.
                while (!cursor.isAfterLast() && (list.size() < countIter)) {
                    if (indexIter >= offsetIter)
                        list.add(fromCursor(cursor, fields));
                    indexIter++;
                    cursor.moveToNext();
                }
                cursor.close();
                result = new QueryResult(countIter, list);
            }
            catch (Throwable t) {
                throw new AppException(t);
            }
            return result;
        }
        finally {
            // Closes the cursor on every exit, including when mapping throws before the inner
            // close is reached.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO))
                System.currentTimeMillis();
        }
    }

}
