/*
 * Converts quotation objects into SQLite column values and inserts or updates them in the table
 * named by the public table field. Dates are stored in two forms: expirationDate as whole seconds
 * and expirationDatetime as text in the shared pattern that QuotationReader parses back. Full
 * inserts omit null fields, while partial updates write NULL for selected fields that are null.
 * Updates target rows through an id IN (...) clause built from an IdFilter, and both write paths
 * rethrow SQLite failures as AppException.
 */
package app.sqlite2;

import app.bill.filter.IdKeys;
import app.builtins.IdFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.FieldFilter;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.DAOQuotation;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOQuotationImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class QuotationWriter {

    /**
     * Formats expirationDatetime with the same pattern and locale that QuotationReader parses
     * with; changing one side without the other breaks reading these values back.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Must be assigned before insert or update; a null handle fails inside the wrapped call and
     * surfaces as AppException.
     */
    public SQLiteDatabase database;

    public String table;

    /**
     * Builds the values for a full insert. Null properties get no key, so the column takes its
     * table default instead of an explicit NULL.
     */
    public static ContentValues toContentValues(DAOQuotation obj) {

        ContentValues values = new ContentValues();

        if (obj.getId() != null) {
            values.put("\"id\"", obj.getId());
        }

        if (obj.getIdBill() != null) {
            values.put("\"idBill\"", obj.getIdBill());
        }

        if (obj.getTitle() != null) {
            values.put("\"title\"", obj.getTitle());
        }

        if (obj.getNumber() != null) {
            values.put("\"number\"", obj.getNumber());
        }

        if (obj.getIdDocumentNumbering() != null) {
            values.put("\"idDocumentNumbering\"", obj.getIdDocumentNumbering());
        }

        // Integer division truncates, so a getTime() of 1999 ms stores 1 and any sub-second part
        // is lost for this column.
        if (obj.getExpirationDate() != null) {
            // stored as seconds since the epoch
            values.put("\"expirationDate\"", obj.getExpirationDate().getTime() / 1000L);
        }

        // Unlike expirationDate, this text form keeps the milliseconds.
        if (obj.getExpirationDatetime() != null) {
            values.put("\"expirationDatetime\"", dateFormat.format(obj.getExpirationDatetime()));
        }

        return values;
    }

    /**
     * For each selected field, writes either its value or an explicit NULL; unselected fields get
     * no key and keep their stored values. Dates go through the same conversions as in
     * toContentValues, so a partial update stores the same forms as a full insert.
     */
    public static ContentValues toPartialContentValues(DAOQuotation obj, FieldSelection selection) {

        ContentValues values = new ContentValues();

        if (FieldFilter.isSelected("id", selection)) {
            if (obj.getId() != null) {
                values.put("\"id\"", obj.getId());
            } else {
                values.putNull("\"id\"");
            }
        }

        if (FieldFilter.isSelected("idBill", selection)) {
            if (obj.getIdBill() != null) {
                values.put("\"idBill\"", obj.getIdBill());
            } else {
                values.putNull("\"idBill\"");
            }
        }

        if (FieldFilter.isSelected("title", selection)) {
            if (obj.getTitle() != null) {
                values.put("\"title\"", obj.getTitle());
            } else {
                values.putNull("\"title\"");
            }
        }

        if (FieldFilter.isSelected("number", selection)) {
            if (obj.getNumber() != null) {
                values.put("\"number\"", obj.getNumber());
            } else {
                values.putNull("\"number\"");
            }
        }

        if (FieldFilter.isSelected("idDocumentNumbering", selection)) {
            if (obj.getIdDocumentNumbering() != null) {
                values.put("\"idDocumentNumbering\"", obj.getIdDocumentNumbering());
            } else {
                values.putNull("\"idDocumentNumbering\"");
            }
        }

        if (FieldFilter.isSelected("expirationDate", selection)) {
            if (obj.getExpirationDate() != null) {
                values.put("\"expirationDate\"", obj.getExpirationDate().getTime() / 1000L);
            } else {
                values.putNull("\"expirationDate\"");
            }
        }

        if (FieldFilter.isSelected("expirationDatetime", selection)) {
            if (obj.getExpirationDatetime() != null) {
                values.put("\"expirationDatetime\"", dateFormat.format(obj.getExpirationDatetime()));
            } else {
                values.putNull("\"expirationDatetime\"");
            }
        }

        return values;
    }

    /**
     * Builds the same id IN (?,...) clause as QuotationReader.buildSelection but with the
     * unqualified "id" column. A null obj or null ids gives an empty clause, which in update
     * matches every row; an empty ids array gives 0=1, which matches none.
     */
    public static NamedList buildIdSelection(IdKeys obj) {

        String name = "";
        LinkedList<String> items = new LinkedList<String>();

        if (obj != null) {

            IdFilter filter = (IdFilter) obj;
            String[] ids = (String[]) filter.ids;

            if (ids != null) {

                if (ids != null) {

                    if (ids.length == 0) {
                        // an empty id list matches no row
                        name = StringUtils2.concat(name, "0=1");
                    } else {

                        name = StringUtils2.concat(name, "\"id\" IN (");

                        for (int i = 0; i < ids.length; i++) {

                            items.add(ids[i]);

                            if (i > 0) {
                                name = StringUtils2.concat(name, ",");
                            }

                            name = StringUtils2.concat(name, "?");
                        }

                        name = StringUtils2.concat(name, ")");
                    }
                }
            }
        }

        return new NamedList(name, items);
    }

    /**
     * Inserts one row from toContentValues; with CONFLICT_FAIL a constraint violation, such as a
     * duplicate id, raises an exception, and the catch rethrows it as AppException.
     */
    public final void insert(DAOQuotationImpl obj) throws AppException {

        long start = System.currentTimeMillis();

        try {

            ContentValues values = toContentValues(obj);

            try {
                database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }

        } finally {

            if (Log.isLoggable(TAG, Log.INFO)) {
                long end = System.currentTimeMillis();
            }
        }
    }

    /**
     * Returns the number of rows changed. An empty ids array changes nothing and returns 0, while
     * null keys or null ids update every row. An empty selection leaves the values empty, which
     * Android rejects with IllegalArgumentException, and that surfaces as AppException.
     */
    public final Integer update(IdFilter keys, DAOQuotationImpl obj, FieldSelection selection) throws AppException {

        long start = System.currentTimeMillis();

        try {

            ContentValues values = toPartialContentValues(obj, selection);

            NamedList whereClause = buildIdSelection(keys);
            String where = whereClause.name;
            LinkedList<String> whereArgs = whereClause.items;

            try {
                return database.updateWithOnConflict(table, values, where, whereArgs.toArray(new String[whereArgs.size()]), SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }

        } finally {

            if (Log.isLoggable(TAG, Log.INFO)) {
                long end = System.currentTimeMillis();
            }
        }
    }
}
