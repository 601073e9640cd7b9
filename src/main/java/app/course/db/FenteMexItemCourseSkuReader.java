/*
 * Loads rows of the parked_bill_item_course_sku SQLite table as DAOFenteMexItemCourseSkuImpl
 * objects, reading only the fields a FieldSelection asks for. select drives the work: getColumns
 * turns the selection into a column list, buildSelection turns a filter into WHERE text with
 * positional arguments, and buildOrderBy turns a SortOrder into ORDER BY text. The query then runs
 * on the database handle passed to the constructor, and each cursor row goes to readRow with the
 * same selection. Because getColumns and readRow consult the same FieldSelection, a field is read
 * from the cursor exactly when its column was requested.
 */
package app.course.db;

import app.dal.criteria.FenteMexKeys;
import app.dao.AppException;
import app.selection.FieldSelection;
import app.dao.NamedList;
import app.result.QueryResult;
import app.selection.SortOrder;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import zalladex.FenteMexItemCourseSkuFilter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;
import androidx.compose.animation.CursorLongHelpers;
import androidx.compose.animation.ColumnListHelpers;

import com.torvifen.cassanova.dal.menu.entity.impl.DAOFenteMexItemCourseSkuImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Reads rows of the parked_bill_item_course_sku table into DAOFenteMexItemCourseSkuImpl objects,
 * loading only the requested fields.
 */
public final class FenteMexItemCourseSkuReader {
    /**
     * Log tag checked by select through Log.isLoggable at DEBUG and INFO levels before its
     * logging-only steps.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Handle given by the caller and used for every query; this class never opens or closes it.
     */
    public final SQLiteDatabase database;

    public FenteMexItemCourseSkuReader(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds the columns, WHERE text, arguments and ORDER BY text, runs one query, and turns every
     * returned row into an object through readRow, passing the same fields so readRow reads only
     * columns that getColumns requested. The result holds the cursor's row count and the list of
     * objects. Exceptions from building the query or from the query itself propagate unchanged.
     * Exceptions while reading rows become AppException. The cursor is closed in every case.
     */
    public final QueryResult select(FieldSelection fields, SortOrder orders, FenteMexItemCourseSkuFilter selection) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // With a starting offset of 0, the check inside the loop keeps every row from the
            // first one.
            Integer offset = (Integer) 0;
            String[] columns = this.getColumns(fields);
            NamedList selWhere = this.buildSelection(selection);
            String where = selWhere.name;
            LinkedList lstValues = selWhere.items;
            // The arguments are strings in the same order as the ? placeholders in where, which is
            // how SQLiteDatabase.query binds them.
            String[] values = (String[]) lstValues.toArray(new String[lstValues.size()]);
            String sort = this.buildOrderBy(orders);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }
            // The two nulls mean no GROUP BY and no HAVING. An empty where or sort string adds no
            // clause, so a null filter and an empty SortOrder return all rows in whatever order
            // SQLite gives.
            cursor = this.database.query("parked_bill_item_course_sku", columns, where, values, null, null, sort);
            // rowCount sizes the page, so the loop is bounded by the full result. It is also the
            // total reported in the QueryResult.
            int rowCount = cursor.getCount();
            // On an empty result moveToFirst returns false and isAfterLast is already true, so the
            // loop does not run and the result is (0, empty list).
            cursor.moveToFirst();
            Integer pageOffset = 0;
            Integer pageSize = rowCount;
            ArrayList data = new ArrayList(pageSize);
            // Only failures while reading the rows are wrapped
            try {
                // Trace for 3 rows: pageOffset goes 0, 1, 2, each at or above offset 0, so data
                // reaches 3 entries and the loop ends as the cursor moves after the last row.
                while ((!cursor.isAfterLast()) && (data.size() < pageSize)) {
                    if (pageOffset >= offset) {
                        data.add(readRow(cursor, fields));
                    }
                    pageOffset++;
                    cursor.moveToNext();
                }
                cursor.close();
                return new QueryResult(rowCount, data);
            } catch (Throwable t) {
                throw new AppException(t);
            }
        } finally {
            // cursor is still null here if getColumns, buildSelection, buildOrderBy or the query
            // threw before it was assigned.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Returns the id column first, then each selected field in the fixed order below. Every name
     * is qualified with the table name and double-quoted. For a selection of price and live the
     * result is parked_bill_item_course_sku."id", parked_bill_item_course_sku."price",
     * parked_bill_item_course_sku."live".
     */
    public final String[] getColumns(FieldSelection fields) {
        // id is added without checking the selection because readRow reads it on every row without
        // checking. If it were missing, getColumnIndex("id") would find no column.
        LinkedList columns = ColumnListHelpers.listOfColumn("parked_bill_item_course_sku.\"id\"");
        if (FieldFilter.isSelected("idFenteMexItem", fields)) {
            columns.add("parked_bill_item_course_sku.\"idFenteMexItem\"");
        }

        if (FieldFilter.isSelected("idCourse", fields)) {
            columns.add("parked_bill_item_course_sku.\"idCourse\"");
        }

        if (FieldFilter.isSelected("idSku", fields)) {
            columns.add("parked_bill_item_course_sku.\"idSku\"");
        }

        if (FieldFilter.isSelected("idItem", fields)) {
            columns.add("parked_bill_item_course_sku.\"idItem\"");
        }

        if (FieldFilter.isSelected("idCategory", fields)) {
            columns.add("parked_bill_item_course_sku.\"idCategory\"");
        }

        if (FieldFilter.isSelected("idDepartment", fields)) {
            columns.add("parked_bill_item_course_sku.\"idDepartment\"");
        }

        if (FieldFilter.isSelected("idTax", fields)) {
            columns.add("parked_bill_item_course_sku.\"idTax\"");
        }

        if (FieldFilter.isSelected("quantity", fields)) {
            columns.add("parked_bill_item_course_sku.\"quantity\"");
        }

        if (FieldFilter.isSelected("price", fields)) {
            columns.add("parked_bill_item_course_sku.\"price\"");
        }

        if (FieldFilter.isSelected("componentPrice", fields)) {
            columns.add("parked_bill_item_course_sku.\"componentPrice\"");
        }

        if (FieldFilter.isSelected("multiplier", fields)) {
            columns.add("parked_bill_item_course_sku.\"multiplier\"");
        }

        if (FieldFilter.isSelected("clock", fields)) {
            columns.add("parked_bill_item_course_sku.\"clock\"");
        }

        if (FieldFilter.isSelected("lastUpdate", fields)) {
            columns.add("parked_bill_item_course_sku.\"lastUpdate\"");
        }

        if (FieldFilter.isSelected("live", fields)) {
            columns.add("parked_bill_item_course_sku.\"live\"");
        }

        return (String[]) columns.toArray(new String[columns.size()]);
    }

    /**
     * Joins the keys of orders in the order orders.keySet() yields them, separated by ", ". A key
     * is marked DESC only when its value is the Integer -1; any other value leaves SQLite's
     * default ascending order. For {clock: -1, id: 1} the text is
     * parked_bill_item_course_sku."clock" DESC, parked_bill_item_course_sku."id". Keys are placed
     * into the SQL text as written, so each must be a column name of the table. A null or empty
     * orders yields "".
     */
    public final String buildOrderBy(SortOrder orders) {
        String s = "";
        if ((orders != null) && (orders.size() > 0)) {
            boolean first = true;
            for (String fieldName : orders.keySet()) {
                if (!(first)) {
                    s = StringUtils2.concat(s, ", ");
                }
                s += "parked_bill_item_course_sku.\"" + fieldName + "\"";
                // The instanceof test comes first, so a Long -1 or a String "-1" does not produce
                // DESC; only a boxed Integer equal to -1 does.
                if ((orders.get(fieldName) instanceof Integer) &&
                    orders.get(fieldName).equals(-1)) {
                    s = StringUtils2.concat(s, " DESC");
                }
                first = false;
            }
        }
        return s;
    }

    /**
     * The keys must be a FenteMexItemCourseSkuFilter, or the cast below throws
     * ClassCastException. Each condition appends its placeholders and their arguments in the same
     * order, so the text and the list stay aligned. For ids {5, 7} and clockUpTo 100 the text is
     * parked_bill_item_course_sku."id" IN (?,?) AND parked_bill_item_course_sku."clock" <= ? with
     * arguments "5", "7", "100".
     */
    public final NamedList buildSelection(FenteMexKeys keys) {
        String s = "";
        LinkedList arguments = new LinkedList();
        // A null filter, like an empty one below, yields empty text and no arguments, which makes
        // select return every row.
        if (keys != null) {
            FenteMexItemCourseSkuFilter castKeys = (FenteMexItemCourseSkuFilter) keys;
            if (!(castKeys.isEmpty())) {
                boolean plusAnd = false;
                // ids is the first possible condition, so it never needs a leading AND. Every
                // later block checks plusAnd before appending its own condition.
                if (castKeys.ids != null) {
                    // A non-null but empty array adds the always-false condition 0=1, so no rows
                    // match. A null array adds no condition at all.
                    if (castKeys.ids.length == 0) {
                        s = StringUtils2.concat(s, "0=1");
                    } else {
                        s = s + "parked_bill_item_course_sku.\"id\" IN (";
                        for (int i = 0; i < castKeys.ids.length; i++) {
                            if (i > 0) {
                                s = StringUtils2.concat(s, ",");
                            }
                            s = StringUtils2.concat(s, "?");
                            // Each id becomes a string argument through String.valueOf, one per
                            // placeholder, in array order.
                            arguments.add(String.valueOf(castKeys.ids[i]));
                        }
                        s = StringUtils2.concat(s, ")");
                    }
                    // Set even for the 0=1 case, because that condition also takes space in the
                    // text and the next condition must be joined with AND.
                    plusAnd = true;
                }
                if (castKeys.idFenteMexItems != null) {
                    if (plusAnd) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    if (castKeys.idFenteMexItems.length == 0) {
                        s = StringUtils2.concat(s, "0=1");
                    } else {
                        s = StringUtils2.concat(s, "parked_bill_item_course_sku.\"idFenteMexItem\" IN (");
                        for (int i = 0; i < castKeys.idFenteMexItems.length; i++) {
                            if (i > 0) {
                                s = StringUtils2.concat(s, ",");
                            }
                            s = StringUtils2.concat(s, "?");
                            arguments.add(String.valueOf(castKeys.idFenteMexItems[i]));
                        }
                        s = StringUtils2.concat(s, ")");
                    }
                    plusAnd = true;
                }
                if (castKeys.idCourses != null) {
                    if (plusAnd) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    if (castKeys.idCourses.length == 0) {
                        s = StringUtils2.concat(s, "0=1");
                    } else {
                        s = StringUtils2.concat(s, "parked_bill_item_course_sku.\"idCourse\" IN (");
                        for (int i = 0; i < castKeys.idCourses.length; i++) {
                            if (i > 0) {
                                s = StringUtils2.concat(s, ",");
                            }
                            s = StringUtils2.concat(s, "?");
                            arguments.add(String.valueOf(castKeys.idCourses[i]));
                        }
                        s = StringUtils2.concat(s, ")");
                    }
                    plusAnd = true;
                }
                if (castKeys.idSkus != null) {
                    if (plusAnd) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    if (castKeys.idSkus.length == 0) {
                        s = StringUtils2.concat(s, "0=1");
                    } else {
                        s = StringUtils2.concat(s, "parked_bill_item_course_sku.\"idSku\" IN (");
                        for (int i = 0; i < castKeys.idSkus.length; i++) {
                            if (i > 0) {
                                s = StringUtils2.concat(s, ",");
                            }
                            s = StringUtils2.concat(s, "?");
                            arguments.add(String.valueOf(castKeys.idSkus[i]));
                        }
                        s = StringUtils2.concat(s, ")");
                    }
                    plusAnd = true;
                }
                if (castKeys.idItems != null) {
                    if (plusAnd) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    if (castKeys.idItems.length == 0) {
                        s = StringUtils2.concat(s, "0=1");
                    } else {
                        s = StringUtils2.concat(s, "parked_bill_item_course_sku.\"idItem\" IN (");
                        for (int i = 0; i < castKeys.idItems.length; i++) {
                            if (i > 0) {
                                s = StringUtils2.concat(s, ",");
                            }
                            s = StringUtils2.concat(s, "?");
                            arguments.add(String.valueOf(castKeys.idItems[i]));
                        }
                        s = StringUtils2.concat(s, ")");
                    }
                    plusAnd = true;
                }
                if (castKeys.idCategories != null) {
                    if (plusAnd) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    if (castKeys.idCategories.length == 0) {
                        s = StringUtils2.concat(s, "0=1");
                    } else {
                        s = StringUtils2.concat(s, "parked_bill_item_course_sku.\"idCategory\" IN (");
                        for (int i = 0; i < castKeys.idCategories.length; i++) {
                            if (i > 0) {
                                s = StringUtils2.concat(s, ",");
                            }
                            s = StringUtils2.concat(s, "?");
                            arguments.add(String.valueOf(castKeys.idCategories[i]));
                        }
                        s = StringUtils2.concat(s, ")");
                    }
                    plusAnd = true;
                }
                if (castKeys.idDepartments != null) {
                    if (plusAnd) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    if (castKeys.idDepartments.length == 0) {
                        s = StringUtils2.concat(s, "0=1");
                    } else {
                        s = StringUtils2.concat(s, "parked_bill_item_course_sku.\"idDepartment\" IN (");
                        for (int i = 0; i < castKeys.idDepartments.length; i++) {
                            if (i > 0) {
                                s = StringUtils2.concat(s, ",");
                            }
                            s = StringUtils2.concat(s, "?");
                            arguments.add(String.valueOf(castKeys.idDepartments[i]));
                        }
                        s = StringUtils2.concat(s, ")");
                    }
                    plusAnd = true;
                }
                if (castKeys.idTaxes != null) {
                    if (plusAnd) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    if (castKeys.idTaxes.length == 0) {
                        s = StringUtils2.concat(s, "0=1");
                    } else {
                        s = StringUtils2.concat(s, "parked_bill_item_course_sku.\"idTax\" IN (");
                        for (int i = 0; i < castKeys.idTaxes.length; i++) {
                            if (i > 0) {
                                s = StringUtils2.concat(s, ",");
                            }
                            s = StringUtils2.concat(s, "?");
                            arguments.add(String.valueOf(castKeys.idTaxes[i]));
                        }
                        s = StringUtils2.concat(s, ")");
                    }
                    plusAnd = true;
                }
                // The live and local flags each add one placeholder. The boolean goes to
                // MixedOutlines.addBooleanArgument together with the argument list instead of
                // being converted here.
                if (castKeys.live != null) {
                    if (plusAnd) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "parked_bill_item_course_sku.\"live\" = ?");
                    MixedOutlines.addBooleanArgument(castKeys.live, arguments);
                    plusAnd = true;
                }
                if (castKeys.local != null) {
                    if (plusAnd) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "parked_bill_item_course_sku.\"local\" = ?");
                    MixedOutlines.addBooleanArgument(castKeys.local, arguments);
                    plusAnd = true;
                }
                // clockGreaterThan and sinceClock both add a clock > ? condition. When both are
                // set, both conditions appear and the larger bound decides.
                if (castKeys.clockGreaterThan != null) {
                    if (plusAnd) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "parked_bill_item_course_sku.\"clock\" > ?");
                    arguments.add(String.valueOf(castKeys.clockGreaterThan));
                    plusAnd = true;
                }
                if (castKeys.sinceClock != null) {
                    if (plusAnd) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "parked_bill_item_course_sku.\"clock\" > ?");
                    arguments.add(String.valueOf(castKeys.sinceClock));
                    plusAnd = true;
                }
                // clockUpTo is inclusive (<=), while the two bounds above are exclusive (>).
                // clockGreaterThan 10 with clockUpTo 20 matches clock values 11 through 20.
                if (castKeys.clockUpTo != null) {
                    if (plusAnd) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "parked_bill_item_course_sku.\"clock\" <= ?");
                    arguments.add(String.valueOf(castKeys.clockUpTo));
                    plusAnd = true;
                }
                // clockEquals is the last condition, so nothing follows it and plusAnd does not
                // need updating.
                if (castKeys.clockEquals != null) {
                    if (plusAnd) {
                        s = StringUtils2.concat(s, " AND ");
                    }
                    s = StringUtils2.concat(s, "parked_bill_item_course_sku.\"clock\" = ?");
                    arguments.add(String.valueOf(castKeys.clockEquals));
                }
            }
        }
        return new NamedList(s, arguments);
    }

    /**
     * Reads the cursor's current row without moving it, looking up each column by its plain name.
     * A field that is not selected, or is SQL NULL, comes back as null, so the two cases look the
     * same to the caller. Any field read here must have been requested by getColumns with the same
     * fields.
     */
    public static DAOFenteMexItemCourseSkuImpl readRow(Cursor cursor, FieldSelection fields) {
        String id = (cursor.isNull(cursor.getColumnIndex("id"))) ? ((String) null) : (cursor.getString(cursor.getColumnIndex("id")));
        String idFenteMexItem = ((FieldFilter.isSelected("idFenteMexItem", fields))
                                                     && (!(cursor.isNull(cursor.getColumnIndex("idFenteMexItem"))))) ?
                              (cursor.getString(cursor.getColumnIndex("idFenteMexItem"))) : ((String) null);
        String idCourse = ((FieldFilter.isSelected("idCourse", fields))
                                               && (!(cursor.isNull(cursor.getColumnIndex("idCourse"))))) ?
                      (cursor.getString(cursor.getColumnIndex("idCourse"))) : ((String) null);
        String idSku = ((FieldFilter.isSelected("idSku", fields)) && (!(cursor.isNull(cursor.getColumnIndex("idSku"))))) ?
                   (cursor.getString(cursor.getColumnIndex("idSku"))) : ((String) null);
        String idItem = ((FieldFilter.isSelected("idItem", fields)) && (!(cursor.isNull(cursor.getColumnIndex("idItem")))))
                    ? (cursor.getString(cursor.getColumnIndex("idItem"))) : ((String) null);
        String idCategory = ((FieldFilter.isSelected("idCategory", fields))
                                                  && (!(cursor.isNull(cursor.getColumnIndex("idCategory"))))) ?
                        (cursor.getString(cursor.getColumnIndex("idCategory"))) : ((String) null);
        String idDepartment = ((FieldFilter.isSelected("idDepartment", fields))
                                                && (!(cursor.isNull(cursor.getColumnIndex("idDepartment"))))) ?
                          (cursor.getString(cursor.getColumnIndex("idDepartment"))) : ((String) null);
        String idTax = ((FieldFilter.isSelected("idTax", fields)) && (!(cursor.isNull(cursor.getColumnIndex("idTax")))))
                   ? (cursor.getString(cursor.getColumnIndex("idTax"))) : ((String) null);
        // Decimals are read as text and parsed by new BigDecimal, which keeps the stored scale:
        // text 1.50 becomes 1.50, not 1.5. Text that is not a number throws NumberFormatException.
        BigDecimal quantity = ((FieldFilter.isSelected("quantity", fields))
                                                 && (!(cursor.isNull(cursor.getColumnIndex("quantity"))))) ?
                      (new BigDecimal(cursor.getString(cursor.getColumnIndex("quantity")))) : ((BigDecimal) null);
        BigDecimal price = ((FieldFilter.isSelected("price", fields)) && (!(cursor.isNull(cursor.getColumnIndex("price")))))
                   ? (new BigDecimal(cursor.getString(cursor.getColumnIndex("price")))) : ((BigDecimal) null);
        BigDecimal componentPrice = ((FieldFilter.isSelected("componentPrice", fields))
                                                       && (!(cursor.isNull(cursor.getColumnIndex("componentPrice")))))
                            ? (new BigDecimal(cursor.getString(cursor.getColumnIndex("componentPrice"))))
                            : ((BigDecimal) null);
        BigDecimal multiplier = ((FieldFilter.isSelected("multiplier", fields))
                                                  && (!(cursor.isNull(cursor.getColumnIndex("multiplier"))))) ?
                        (new BigDecimal(cursor.getString(cursor.getColumnIndex("multiplier")))) :
                        ((BigDecimal) null);
        // clock is read through CursorLongHelpers.getLong by column name, not through
        // getColumnIndex like the other fields.
        Long clock = ((FieldFilter.isSelected("clock", fields)) &&
                   (!(cursor.isNull(cursor.getColumnIndex("clock"))))) ?
                   (CursorLongHelpers.getLong(cursor, "clock")) : ((Long) null);
        // The long returned by DatabaseHelpers.readScaledLong, which is given the factor 1000L, is
        // passed to Date(long), which treats it as milliseconds since the epoch.
        Date lastUpdate = (((FieldFilter.isSelected("lastUpdate", fields))
                                               && (!(cursor.isNull(cursor.getColumnIndex("lastUpdate"))))) ?
                               (new Date(DatabaseHelpers.readScaledLong(cursor,
                                                                        "lastUpdate",
                                                                        1000L))) : null);
        // live is stored as an integer: any non-zero value gives true and 0 gives false. The other
        // branch uses a plain null, which the conditional expression boxes as a null Boolean.
        Boolean live = (((FieldFilter.isSelected("live", fields))
                                           && (!(cursor.isNull(cursor.getColumnIndex("live"))))) ?
                             (cursor.getInt(cursor.getColumnIndex("live")) != 0) : null);

        // Arguments are passed in the constructor's positional order, so adding or moving a field
        // here needs the same change in the constructor call.
        return new DAOFenteMexItemCourseSkuImpl(id, idFenteMexItem, idCourse, idSku, idItem, idCategory,
                idDepartment, idTax, quantity, price, componentPrice, multiplier, clock, lastUpdate, live);
    }

    static {
        // Creating the formatter checks the pattern when the class is first loaded. An invalid
        // pattern would throw IllegalArgumentException during class initialisation.
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

}
