/*
 * Reads rows of the bill_item_course_sku SQLite table into DAOBillItemCourseSkuImpl beans. query
 * builds a column list from a FieldSelection, a WHERE clause from SkuCriteriaImpl, and an ORDER BY
 * from a SortOrder, runs one SQLiteDatabase.query, and maps each row through fromCursor. Beyond id
 * there are thirteen selectable columns, eight of which can also be filtered by an id array. The
 * FieldSelection handed to query flows into both buildColumns and fromCursor, which keeps the
 * columns read in step with the columns fetched.
 */
package app.course.db;

import app.dal.criteria.ItemKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.menu.entity.impl.DAOBillItemCourseSkuImpl;

import app.result.QueryResult;

import app.selection.FieldSelection;
import app.selection.SortOrder;

import zalladex.SkuCriteriaImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class BillItemCourseSkuReader {

    private static final SimpleDateFormat _s_dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Connection supplied by the caller; every query in this class runs on it, and the class
     * itself never opens or closes it.
     */
    public final SQLiteDatabase database;

    public BillItemCourseSkuReader(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Maps the cursor's current row without advancing it. id is always read. Each other field is
     * set only if fields selects it and its column is not NULL, and otherwise it stays null. This
     * relies on buildColumns having fetched exactly the selected columns: a selected name whose
     * column was not fetched would have no index in the cursor.
     */
    public static DAOBillItemCourseSkuImpl fromCursor(Cursor cursor, FieldSelection fields) {
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        String idBillItem = FieldFilter.isSelected("idBillItem", fields) && !cursor.isNull(cursor.getColumnIndex("idBillItem")) ? cursor.getString(cursor.getColumnIndex("idBillItem")) : null;
        String idCourse = FieldFilter.isSelected("idCourse", fields) && !cursor.isNull(cursor.getColumnIndex("idCourse")) ? cursor.getString(cursor.getColumnIndex("idCourse")) : null;
        String idSku = FieldFilter.isSelected("idSku", fields) && !cursor.isNull(cursor.getColumnIndex("idSku")) ? cursor.getString(cursor.getColumnIndex("idSku")) : null;
        String idItem = FieldFilter.isSelected("idItem", fields) && !cursor.isNull(cursor.getColumnIndex("idItem")) ? cursor.getString(cursor.getColumnIndex("idItem")) : null;
        String idCategory = FieldFilter.isSelected("idCategory", fields) && !cursor.isNull(cursor.getColumnIndex("idCategory")) ? cursor.getString(cursor.getColumnIndex("idCategory")) : null;
        String idDepartment = FieldFilter.isSelected("idDepartment", fields) && !cursor.isNull(cursor.getColumnIndex("idDepartment")) ? cursor.getString(cursor.getColumnIndex("idDepartment")) : null;
        String idTax = FieldFilter.isSelected("idTax", fields) && !cursor.isNull(cursor.getColumnIndex("idTax")) ? cursor.getString(cursor.getColumnIndex("idTax")) : null;
        String idStockMovement = FieldFilter.isSelected("idStockMovement", fields) && !cursor.isNull(cursor.getColumnIndex("idStockMovement")) ? cursor.getString(cursor.getColumnIndex("idStockMovement")) : null;
        // quantity, price, multiplier and componentPrice are parsed from text into BigDecimal, so
        // stored "0.1" stays exactly 0.1 rather than a binary approximation; non-numeric text
        // throws NumberFormatException, which query wraps in AppException.
        BigDecimal quantity = FieldFilter.isSelected("quantity", fields) && !cursor.isNull(cursor.getColumnIndex("quantity")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("quantity"))) : null;
        BigDecimal price = FieldFilter.isSelected("price", fields) && !cursor.isNull(cursor.getColumnIndex("price")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("price"))) : null;
        BigDecimal multiplier = FieldFilter.isSelected("multiplier", fields) && !cursor.isNull(cursor.getColumnIndex("multiplier")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("multiplier"))) : null;
        BigDecimal componentPrice = FieldFilter.isSelected("componentPrice", fields) && !cursor.isNull(cursor.getColumnIndex("componentPrice")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("componentPrice"))) : null;
        String idOutgoingMovement = FieldFilter.isSelected("idOutgoingMovement", fields) && !cursor.isNull(cursor.getColumnIndex("idOutgoingMovement")) ? cursor.getString(cursor.getColumnIndex("idOutgoingMovement")) : null;
        // Every field is assigned directly from the locals above, so a field that was not selected
        // is left null on the bean.
        DAOBillItemCourseSkuImpl bean = new DAOBillItemCourseSkuImpl();
        bean.id = id;
        bean.idBillItem = idBillItem;
        bean.idCourse = idCourse;
        bean.idSku = idSku;
        bean.idItem = idItem;
        bean.idCategory = idCategory;
        bean.idDepartment = idDepartment;
        bean.idTax = idTax;
        bean.idStockMovement = idStockMovement;
        bean.quantity = quantity;
        bean.price = price;
        bean.multiplier = multiplier;
        bean.componentPrice = componentPrice;
        bean.idOutgoingMovement = idOutgoingMovement;
        return bean;
    }

    /**
     * The result starts with id, and each selected field adds its table-qualified, double-quoted
     * column in the fixed order below; selecting idSku and price gives id, idSku, price.
     */
    public final String[] buildColumns(FieldSelection fields) {
        java.util.List<String> list = androidx.compose.animation.ColumnListHelpers.listOfColumn("bill_item_course_sku.\"id\"");
        if (FieldFilter.isSelected("idBillItem", fields))
            list.add("bill_item_course_sku.\"idBillItem\"");
        if (FieldFilter.isSelected("idCourse", fields))
            list.add("bill_item_course_sku.\"idCourse\"");
        if (FieldFilter.isSelected("idSku", fields))
            list.add("bill_item_course_sku.\"idSku\"");
        if (FieldFilter.isSelected("idItem", fields))
            list.add("bill_item_course_sku.\"idItem\"");
        if (FieldFilter.isSelected("idCategory", fields))
            list.add("bill_item_course_sku.\"idCategory\"");
        if (FieldFilter.isSelected("idDepartment", fields))
            list.add("bill_item_course_sku.\"idDepartment\"");
        if (FieldFilter.isSelected("idTax", fields))
            list.add("bill_item_course_sku.\"idTax\"");
        if (FieldFilter.isSelected("idStockMovement", fields))
            list.add("bill_item_course_sku.\"idStockMovement\"");
        if (FieldFilter.isSelected("quantity", fields))
            list.add("bill_item_course_sku.\"quantity\"");
        if (FieldFilter.isSelected("price", fields))
            list.add("bill_item_course_sku.\"price\"");
        if (FieldFilter.isSelected("multiplier", fields))
            list.add("bill_item_course_sku.\"multiplier\"");
        if (FieldFilter.isSelected("componentPrice", fields))
            list.add("bill_item_course_sku.\"componentPrice\"");
        if (FieldFilter.isSelected("idOutgoingMovement", fields))
            list.add("bill_item_course_sku.\"idOutgoingMovement\"");
        return list.toArray(new String[list.size()]);
    }

    /**
     * Emits each SortOrder key as bill_item_course_sku."key", comma-separated, in the key set's
     * iteration order. A key adds DESC only when its value is the Integer -1; a Long -1 or the
     * value 1 leaves it ascending. Keys are inserted as column names, not bound as parameters. A
     * null or empty SortOrder yields "", so no ordering is requested.
     */
    public final String buildOrderBy(SortOrder orderByFields) {
        String orderBy = "";
        if (orderByFields != null && orderByFields.size() > 0) {
            boolean first = true;
            for (String field : orderByFields.keySet()) {
                if (!first) orderBy = StringUtils2.concat(orderBy, ", ");
                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "bill_item_course_sku.\"", field, "\"");
                if (orderByFields.get(field) instanceof Integer && orderByFields.get(field).equals(-1))
                    orderBy = StringUtils2.concat(orderBy, " DESC");
                first = false;
            }
        }
        return orderBy;
    }

    /**
     * Turns SkuCriteriaImpl id arrays into IN conditions joined with AND, and collects bind values
     * in the same order as the ? marks. parameters is cast to SkuCriteriaImpl without a check.
     * When parameters is null or filter.isEmpty() is true, the clause stays "" and matches every
     * row. quantity, price, multiplier, componentPrice and idOutgoingMovement have no condition
     * here.
     */
    public final NamedList buildSelection(ItemKeys parameters) {
        LinkedList<String> params = new LinkedList<>();
        String selection = "";
        if (parameters != null) {
            SkuCriteriaImpl filter = (SkuCriteriaImpl) parameters;
            if (!filter.isEmpty()) {
                boolean first = true;
                // The first condition clears first, so later conditions prepend " AND ".
                if (filter.ids != null) {
                    first = false;
                    // an empty id list matches no rows
                    if (filter.ids.length == 0) {
                        selection = "0=1";
                    }
                    else {
                        selection += "bill_item_course_sku.\"id\" IN (";
                        // params.add runs in the update clause after i++, so it binds the element
                        // at i-1, the one just given a placeholder; ids {"x","y","z"} give "id" IN
                        // (?,?,?) with params x, y, z.
                        for (int i = 0; i < filter.ids.length; i++, params.add(filter.ids[i - 1])) {
                            if (i > 0) selection += ",";
                            selection += "?";
                        }
                        selection += ")";
                    }
                }
                // billItemIds filter idBillItem; with ids {"a"} and billItemIds {"b"} the clause
                // is id IN (?) AND idBillItem IN (?), bound to a, b.
                if (filter.billItemIds != null) {
                    if (!first) selection += " AND ";
                    first = false;
                    // As with ids, an empty array adds 0=1, so the whole AND matches nothing
                    // whatever the other arrays hold.
                    if (filter.billItemIds.length == 0) {
                        selection += "0=1";
                    }
                    else {
                        selection += "bill_item_course_sku.\"idBillItem\" IN (";
                        for (int i = 0; i < filter.billItemIds.length; i++, params.add(filter.billItemIds[i - 1])) {
                            if (i > 0) selection += ",";
                            selection += "?";
                        }
                        selection += ")";
                    }
                }
                // courseIds filter idCourse; if ids and billItemIds are null this condition is the
                // first, so no AND is written before it.
                if (filter.courseIds != null) {
                    if (!first) selection += " AND ";
                    first = false;
                    if (filter.courseIds.length == 0) {
                        selection += "0=1";
                    }
                    else {
                        selection += "bill_item_course_sku.\"idCourse\" IN (";
                        for (int i = 0; i < filter.courseIds.length; i++, params.add(filter.courseIds[i - 1])) {
                            if (i > 0) selection += ",";
                            selection += "?";
                        }
                        selection += ")";
                    }
                }
                // skuIds filter idSku, with the same null-skips and empty-matches-nothing rule.
                if (filter.skuIds != null) {
                    if (!first) selection += " AND ";
                    first = false;
                    if (filter.skuIds.length == 0) {
                        selection += "0=1";
                    }
                    else {
                        selection += "bill_item_course_sku.\"idSku\" IN (";
                        for (int i = 0; i < filter.skuIds.length; i++, params.add(filter.skuIds[i - 1])) {
                            if (i > 0) selection += ",";
                            selection += "?";
                        }
                        selection += ")";
                    }
                }
                // itemIds filter idItem.
                if (filter.itemIds != null) {
                    if (!first) selection += " AND ";
                    first = false;
                    if (filter.itemIds.length == 0) {
                        selection += "0=1";
                    }
                    else {
                        selection += "bill_item_course_sku.\"idItem\" IN (";
                        for (int i = 0; i < filter.itemIds.length; i++, params.add(filter.itemIds[i - 1])) {
                            if (i > 0) selection += ",";
                            selection += "?";
                        }
                        selection += ")";
                    }
                }
                // categoryIds filter idCategory.
                if (filter.categoryIds != null) {
                    if (!first) selection += " AND ";
                    first = false;
                    if (filter.categoryIds.length == 0) {
                        selection += "0=1";
                    }
                    else {
                        selection += "bill_item_course_sku.\"idCategory\" IN (";
                        for (int i = 0; i < filter.categoryIds.length; i++, params.add(filter.categoryIds[i - 1])) {
                            if (i > 0) selection += ",";
                            selection += "?";
                        }
                        selection += ")";
                    }
                }
                // departmentIds filter idDepartment.
                if (filter.departmentIds != null) {
                    if (!first) selection += " AND ";
                    first = false;
                    if (filter.departmentIds.length == 0) {
                        selection += "0=1";
                    }
                    else {
                        selection += "bill_item_course_sku.\"idDepartment\" IN (";
                        for (int i = 0; i < filter.departmentIds.length; i++, params.add(filter.departmentIds[i - 1])) {
                            if (i > 0) selection += ",";
                            selection += "?";
                        }
                        selection += ")";
                    }
                }
                // taxIds filter idTax.
                if (filter.taxIds != null) {
                    if (!first) selection += " AND ";
                    first = false;
                    if (filter.taxIds.length == 0) {
                        selection += "0=1";
                    }
                    else {
                        selection += "bill_item_course_sku.\"idTax\" IN (";
                        for (int i = 0; i < filter.taxIds.length; i++, params.add(filter.taxIds[i - 1])) {
                            if (i > 0) selection += ",";
                            selection += "?";
                        }
                        selection += ")";
                    }
                }
                // stockMovementIds filter idStockMovement; this is the last condition appended, so
                // its values come last in params.
                if (filter.stockMovementIds != null) {
                    if (!first) selection += " AND ";
                    first = false;
                    if (filter.stockMovementIds.length == 0) {
                        selection += "0=1";
                    }
                    else {
                        selection += "bill_item_course_sku.\"idStockMovement\" IN (";
                        for (int i = 0; i < filter.stockMovementIds.length; i++, params.add(filter.stockMovementIds[i - 1])) {
                            if (i > 0) selection += ",";
                            selection += "?";
                        }
                        selection += ")";
                    }
                }
            }
        }
        // The clause text travels as the name and the bind values as the items; the number of ?
        // marks written always equals the number of values added.
        return new NamedList(selection, params);
    }

    /**
     * Runs one query and returns all matching rows with their count. Errors from building the
     * clauses or from database.query propagate unwrapped. A Throwable raised while mapping rows is
     * rethrown as AppException.
     */
    public final QueryResult query(FieldSelection fields, SortOrder orderBy, SkuCriteriaImpl parameters) throws AppException {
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
            // groupBy and having are passed as null; an empty selection or sortOrder string adds
            // no filter or ordering.
            cursor = database.query("bill_item_course_sku", columns, sel, params, null, null, sortOrder);
            int indexIter = 0;
            Integer offsetIter = 0;
            // The total row count sizes the list, caps the loop, and is reported in QueryResult.
            Integer countIter = cursor.getCount();
            // On an empty cursor, isAfterLast is true right after this, so no bean is built.
            cursor.moveToFirst();
            List<DAOBillItemCourseSkuImpl> list = new ArrayList<>(countIter);
            QueryResult result = null;
            try {
                // With offsetIter fixed at 0, every row is mapped from the first one until the
                // cursor passes the last row or the list reaches countIter entries.
                while (!cursor.isAfterLast() && (list.size() < countIter)) {
                    if (indexIter >= offsetIter)
                        list.add(fromCursor(cursor, fields));
                    indexIter++;
                    cursor.moveToNext();
                }
                // The cursor is closed before the result is built.
                cursor.close();
                result = new QueryResult(countIter, list);
            }
            catch (Throwable t) {
                throw new AppException(t);
            }
            return result;
        }
        finally {
            // Closes the cursor on any exit, including when fromCursor throws before the inner
            // close is reached.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO))
                System.currentTimeMillis();
        }
    }

}
