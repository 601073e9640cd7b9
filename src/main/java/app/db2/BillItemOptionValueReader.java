/*
 * Reads rows of the bill_item_option_value SQLite table into DAOBillItemOptionValueImpl entities.
 * query asks columns for the column list, selection for a parameterized WHERE clause and its
 * arguments, and orderBy for the sort clause, then runs the query and maps each cursor row through
 * fromCursor. The id column is always read. Every other column is read only when the
 * FieldSelection names it, so fromCursor must get the same selection that columns used. The
 * entities are returned in a QueryResult together with the cursor's row count.
 */
package app.db2;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.criteria.BillItemColumns;
import app.criteria.BillItemOptionValueCriteria;
import app.selection.SortOrder;
import app.dao.AppException;
import app.dao.NamedList;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.items.entity.impl.DAOBillItemOptionValueImpl;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class BillItemOptionValueReader {
    /**
     * Database that query reads from, set once by the constructor.
     */
    public final SQLiteDatabase database;

    public static final String TAG = "SQLITE_RETRIEVE";

    @SuppressLint("SimpleDateFormat")
    private static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public BillItemOptionValueReader(SQLiteDatabase database) {
        this.database = database;
    }

    //Select
    public final QueryResult query(FieldSelection selection, SortOrder sortOrder, BillItemOptionValueCriteria criteria) throws AppException {
        System.currentTimeMillis();
        Integer pos = 0;
        Cursor cursor = null;
        QueryResult ret = null;
        try {
            // With skip at 0 the pos >= skip test always passes, so every row from the first one
            // on is mapped.
            Integer skip = 0;

            String[] columns = columns(selection);
            // The clause text and its argument list come back together; the arguments are in the
            // same order as the ? placeholders, which is what SQLite binds them by.
            NamedList n_list = selection(criteria);
            String selection_text = n_list.name;
            LinkedList<String> selectionArgs_list = n_list.items;
            String[] selectionArgs = new String[selectionArgs_list.size()];
            selectionArgs = selectionArgs_list.toArray(selectionArgs);
            String groupBy = null;
            String having = null;
            // When no sort order is given this is an empty string, and Android then adds no ORDER
            // BY clause.
            String orderBy = orderBy(sortOrder);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }


            //Esecuzione query
            cursor = database.query("bill_item_option_value", columns, selection_text, selectionArgs, groupBy, having, orderBy);

            // The row count is the total for the query; it also sizes the list and is reported in
            // the QueryResult.
            Integer count = cursor.getCount();
            // On an empty result the cursor is already after the last row, so the loop below never
            // runs and the QueryResult holds a count of 0 and an empty list.
            cursor.moveToFirst();
            // limit equals count, so in practice the loop stops when the cursor runs past the last
            // row.
            int limit = (int) count;
            List<DAOBillItemOptionValueImpl> entities = new ArrayList<DAOBillItemOptionValueImpl>(count);
            try {
                while (!cursor.isAfterLast() && (entities.size() < limit)) {
                    if (pos >= skip) {
                        DAOBillItemOptionValueImpl dto = fromCursor(cursor, selection);
                        entities.add(dto);
                    }
                    pos++;
                    cursor.moveToNext();
                }
                cursor.close();
                ret = new QueryResult(count, entities);

            } catch (Throwable e) {
                // Any failure while mapping rows, such as a non-numeric price string in new
                // BigDecimal, reaches the caller as an AppException.
                throw new AppException(e);
            }

        } finally {
            // Also closes the cursor when the query or the mapping throws before the close inside
            // the try.
            if (cursor != null) cursor.close();
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
        return ret;
    }


    /**
     * Builds the projection in a fixed order, id first. For example, a selection naming only price
     * gives two columns: the table-qualified, quoted "id" and "price".
     */
    public final String[] columns(FieldSelection selection) {
        LinkedList<String> cols = new LinkedList<String>();
        cols.add("bill_item_option_value.\"id\"");
        if (FieldFilter.isSelected("idOptionValue", selection)) cols.add("bill_item_option_value.\"idOptionValue\"");
        if (FieldFilter.isSelected("idBillItem", selection)) cols.add("bill_item_option_value.\"idBillItem\"");
        if (FieldFilter.isSelected("price", selection)) cols.add("bill_item_option_value.\"price\"");
        if (FieldFilter.isSelected("percentagePrice", selection)) cols.add("bill_item_option_value.\"percentagePrice\"");

        String[] ret = new String[cols.size()];
        return cols.toArray(ret);
    }

    /**
     * Looks up each column by its bare name, which is how SQLite names the result columns for the
     * table-qualified projection. Unselected fields are never looked up, so a column left out of
     * the query is never read. price and percentagePrice are read as text and parsed into
     * BigDecimal.
     */
    public static DAOBillItemOptionValueImpl fromCursor(Cursor cursor, FieldSelection fsel) {
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        String idOptionValue = (FieldFilter.isSelected("idOptionValue", fsel) && !cursor.isNull(cursor.getColumnIndex("idOptionValue"))) ? cursor.getString(cursor.getColumnIndex("idOptionValue")) : null;
        String idBillItem = (FieldFilter.isSelected("idBillItem", fsel) && !cursor.isNull(cursor.getColumnIndex("idBillItem"))) ? cursor.getString(cursor.getColumnIndex("idBillItem")) : null;
        BigDecimal price = (FieldFilter.isSelected("price", fsel) && !cursor.isNull(cursor.getColumnIndex("price"))) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("price"))) : null;
        BigDecimal percentagePrice = (FieldFilter.isSelected("percentagePrice", fsel) && !cursor.isNull(cursor.getColumnIndex("percentagePrice"))) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("percentagePrice"))) : null;

        DAOBillItemOptionValueImpl entity = new DAOBillItemOptionValueImpl();
        entity.id = id;
        entity.idOptionValue = idOptionValue;
        entity.idBillItem = idBillItem;
        entity.price = price;
        entity.percentagePrice = percentagePrice;
        return entity;
    }

    /**
     * Joins the sort keys in the map's iteration order, each quoted and qualified with the table
     * name. Only an Integer value of -1 adds DESC; any other value sorts ascending. For example,
     * {price: -1, id: 1} gives the price column DESC, then the id column.
     */
    public final String orderBy(SortOrder order) {
        String clause = "";

        if ((order != null) && order.size() > 0) {
            boolean first = true;
            for (String k : order.keySet()) {
                if (!first) {
                    clause += ", ";
                }
                clause += "bill_item_option_value.\"" + k + "\"";
                if ((order.get(k) instanceof Integer) && (order.get(k).equals(new Integer(-1)))) {
                    clause += " DESC";
                }
                first = false;
            }
        }

        return clause;
    }

    /**
     * The argument is cast to BillItemOptionValueCriteria, so any other BillItemColumns type
     * throws ClassCastException. A null criteria gives an empty clause, which matches every row.
     */
    public final NamedList selection(BillItemColumns criteria1) {
        LinkedList<String> where_items = new LinkedList<String>();
        String where = "";

        if (criteria1 != null) {
            BillItemOptionValueCriteria bar_filter = (BillItemOptionValueCriteria) criteria1;
            //ids
            boolean added = false;
            if
                    ((bar_filter.ids != null) || (bar_filter.billItemIds != null)) {
                if (bar_filter.ids != null) {
                    // An empty array yields 0=1, which matches no row, while a null array adds no
                    // filter at all.
                    if (bar_filter.ids.length == 0) {
                        where += "0=1";
                    } else {
                        where += "bill_item_option_value.\"id\" IN (";
                        // Writes one ? per value and adds the values in the same order. For
                        // example, ids {"a","b"} gives the id column IN (?,?) with arguments a, b.
                        for (int i = 0; i < bar_filter.ids.length; i++) {
                            if (i > 0) {
                                where += ",";
                            }
                            where += "?";
                            where_items.add(bar_filter.ids[i]);
                        }
                        where += ")";
                    }
                    // Marks that a condition is already written, so the billItemIds condition is
                    // joined with AND.
                    added = true;
                }
                if (bar_filter.billItemIds != null) {
                    // With both filters set, for example ids {"a"} and billItemIds {"x"}, the
                    // clause is the id column IN (?) AND the idBillItem column IN (?), with
                    // arguments a, x.
                    if (added) {
                        where += " AND ";
                    }
                    if (bar_filter.billItemIds.length == 0) {
                        where += "0=1";
                    } else {
                        where += "bill_item_option_value.\"idBillItem\" IN (";
                        for (int i = 0; i < bar_filter.billItemIds.length; i++) {
                            if (i > 0) {
                                where += ",";
                            }
                            where += "?";
                            where_items.add(bar_filter.billItemIds[i]);
                        }
                        where += ")";
                    }
                }
            }
        }

        return new NamedList(where, where_items);
    }

}
