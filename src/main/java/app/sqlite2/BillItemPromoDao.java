/*
 * Maps bill item promo rows between DAOBillItemPromo objects and the SQLite table named by the
 * public tableName field, through the public db handle; both fields must be set before insert or
 * update runs. buildWhere turns the three optional id lists of a filter into a parameterised
 * condition plus its ordered argument list. toContentValues writes every non-null property, while
 * toContentValuesFiltered writes only the selected properties and turns nulls into explicit NULLs.
 * insert pairs the full mapping with a fail-on-conflict insert, update pairs the filtered mapping
 * with the built condition, and any failure from either database call is rethrown as AppException.
 */
package app.sqlite2;

import app.bill.filter.BillItemPromoKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.StringUtils2;
import app.value.ItemIdLists;
import androidx.collection.QueryArgAndTextOutlines;
import app.selection.FieldSelection;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.DAOBillItemPromo;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillItemPromoImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class BillItemPromoDao {

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Not assigned in this class, so a caller must set it first; while it is null, the database
     * call throws inside the inner try and surfaces as AppException.
     */
    public SQLiteDatabase db;

    /**
     * Target table for both insert and update.
     */
    public String tableName;

    /**
     * Returns the condition as the NamedList name and the bound values as its items, in
     * placeholder order. A null filter, or one whose three lists are all null, gives an empty
     * condition and no arguments.
     */
    public static NamedList buildWhere(final BillItemPromoKeys filterIds) {
        LinkedList<String> args = new LinkedList<>();

        String condition = "";
        if (filterIds != null) {
            // The filter must really be an ItemIdLists or this cast throws ClassCastException;
            // ids, codes and labels are read from it.
            final String[] ids = ((ItemIdLists)filterIds).ids;
            if (ids != null ||
                    ((ItemIdLists)filterIds).codes != null ||
                        ((ItemIdLists)filterIds).labels != null) {
                boolean cond = false;
                if (ids != null) {
                    // An empty but non-null list yields the always-false "0=1", so no row matches,
                    // rather than an invalid "IN ()".
                    if (ids.length == 0)
                        condition = "0=1";
                    else {
                        // Emits one "?" per id, comma separated, and binds ids[i] as the i-th
                        // argument; e.g. ids {"a","b"} gives "\"id\" IN (?,?)" with args [a, b].
                        condition = "\"id\" IN (";
                        // QueryArgAndTextOutlines.addArgumentAndAdvance collects the argument and returns the next index
                        for (int i = 0; i < ((ItemIdLists)filterIds).ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((ItemIdLists)filterIds).ids[i], args, i, 1)) {
                            if (i > 0)
                                condition = StringUtils2.concat(condition, ",");
                            condition = StringUtils2.concat(condition, "?");
                        }
                        condition = StringUtils2.concat(condition, ")");
                    }
                    cond = true;
                }
                if (((ItemIdLists)filterIds).codes != null) {
                    // cond records that a clause was already written, so later lists are joined
                    // with AND and all given lists must match; e.g. ids {"a"} and codes {} give
                    // "\"id\" IN (?) AND 0=1".
                    if (cond == true)
                        condition = StringUtils2.concat(condition, " AND ");
                    if (((ItemIdLists)filterIds).codes.length == 0)
                        condition = StringUtils2.concat(condition, "0=1");
                    else {
                        // The codes list filters the idBillItem column; its arguments are appended
                        // after any id arguments, keeping list order equal to placeholder order.
                        condition = StringUtils2.concat(condition, "\"idBillItem\" IN (");
                        for (int i = 0; i < ((ItemIdLists)filterIds).codes.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((ItemIdLists)filterIds).codes[i], args, i, 1)) {
                            if (i > 0)
                                condition = StringUtils2.concat(condition, ",");
                            condition = StringUtils2.concat(condition, "?");
                        }
                        condition = StringUtils2.concat(condition, ")");
                    }
                    cond = true;
                }
                if (((ItemIdLists)filterIds).labels != null) {
                    if (cond == true)
                        condition = StringUtils2.concat(condition, " AND ");
                    if (((ItemIdLists)filterIds).labels.length == 0)
                        condition = StringUtils2.concat(condition, "0=1");
                    else {
                        // The labels list filters the idPromo column; no cond update follows,
                        // since this is the last clause.
                        condition = StringUtils2.concat(condition, "\"idPromo\" IN (");
                        for (int i = 0; i < ((ItemIdLists)filterIds).labels.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((ItemIdLists)filterIds).labels[i], args, i, 1)) {
                            if (i > 0)
                                condition = StringUtils2.concat(condition, ",");
                            condition = StringUtils2.concat(condition, "?");
                        }
                        condition = StringUtils2.concat(condition, ")");
                    }
                }
            }
        }
        return new NamedList(condition, args);
    }

    /**
     * Null properties are left out entirely, so an insert lets the table supply the value for
     * those columns.
     */
    public static ContentValues toContentValues(final DAOBillItemPromo dao) {
        ContentValues contentValues = new ContentValues();

        if (dao.getId() != null)
            contentValues.put("\"id\"", dao.getId());
        if (dao.getIdPromo() != null)
            contentValues.put("\"idPromo\"", dao.getIdPromo());
        if (dao.getIdBillItem() != null)
            contentValues.put("\"idBillItem\"", dao.getIdBillItem());
        // toPlainString writes the decimal without exponent notation, e.g. 1E+3 is stored as
        // "1000".
        if (dao.getVariation() != null)
            contentValues.put("\"variation\"", dao.getVariation().toPlainString());

        return contentValues;
    }

    /**
     * Only properties selected by fields are written; a selected but null property becomes an
     * explicit NULL, so an update clears that column, while unselected columns keep their stored
     * values.
     */
    public static ContentValues toContentValuesFiltered(final DAOBillItemPromo dao, FieldSelection fields) {
        ContentValues contentValues = new ContentValues();

        if (FieldFilter.isIncluded("id", fields)) {
            if (dao.getId() != null)
                contentValues.put("\"id\"", dao.getId());
            else
                contentValues.putNull("\"id\"");
        }
        if (FieldFilter.isIncluded("idPromo", fields)) {
            if (dao.getIdPromo() != null)
                contentValues.put("\"idPromo\"", dao.getIdPromo());
            else
                contentValues.putNull("\"idPromo\"");
        }
        if (FieldFilter.isIncluded("idBillItem", fields)) {
            if (dao.getIdBillItem() != null)
                contentValues.put("\"idBillItem\"", dao.getIdBillItem());
            else
                contentValues.putNull("\"idBillItem\"");
        }
        if (FieldFilter.isIncluded("variation", fields)) {
            if (dao.getVariation() != null)
                contentValues.put("\"variation\"", dao.getVariation().toPlainString());
            else
                contentValues.putNull("\"variation\"");
        }

        return contentValues;
    }

    /**
     * Inserts the full non-null mapping of dto and wraps any exception from the insert call in
     * AppException; the returned row id is not used.
     */
    public final void insert(DAOBillItemPromoImpl dto) throws AppException {
        // timing is taken but not reported
        System.currentTimeMillis();
        try {
            ContentValues contentValues = toContentValues(dto);

            try {
                // CONFLICT_FAIL makes a constraint violation, such as a duplicate key, fail the
                // statement instead of replacing or ignoring the row.
                db.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Writes the selected fields of dto to every row matched by filter and returns the
     * affected-row count; filter is passed to buildWhere, so it must also be a BillItemPromoKeys.
     */
    public final Integer update(ItemIdLists filter, DAOBillItemPromoImpl dto, FieldSelection fields) throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues contentValues = toContentValuesFiltered(dto, fields);

            NamedList w = buildWhere(filter);
            // Arguments are copied in list order, which matches the order of the "?" placeholders
            // in w.name.
            String[] whereArgs = new String[w.items.size()];
            w.items.toArray(whereArgs);

            try {
                // When the condition is empty, as with a null filter, SQLiteDatabase adds no WHERE
                // clause and every row of the table is updated.
                return db.updateWithOnConflict(tableName, contentValues, w.name, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
