/*
 * Converts bill-promo objects into SQLite column values and writes them to a table.
 * toContentValues builds the values for a full insert, toPartialContentValues builds them for an
 * update limited to a field selection, and buildSelection turns a criteria object into a WHERE
 * clause with ? placeholders plus the matching list of bind arguments. insert and update both use
 * the public database and table fields, which have no constructor to set them and must be assigned
 * first. Any failure inside the SQLite call is rethrown as AppException.
 */
package app.sqlite2;

import app.bill.filter.FidelityKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.listing.criteria.BillPromoCriteria;
import app.selection.FieldSelection;
import app.selection.FieldFilter;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.DAOBillPromo;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillPromoImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class BillPromoWriter {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    /**
     * Log tag checked at INFO level in the finally blocks of insert and update.
     */
    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Target database, assigned by the caller; if it is still null, the call inside insert or
     * update throws NullPointerException, which the catch turns into AppException.
     */
    public SQLiteDatabase database;

    /**
     * Table name passed unchanged as the table argument of insertWithOnConflict and
     * updateWithOnConflict.
     */
    public String table;

    /**
     * Builds the values for a full row insert. Only non-null properties get a key, so a null
     * property is left out rather than written as NULL, and the column then takes whatever default
     * the table defines. For example, an object with only id and idBill set yields exactly two
     * entries. Keys are the double-quoted column names, the same form used in the WHERE clauses. A
     * null obj throws NullPointerException on the first getter.
     */
    public static ContentValues toContentValues(DAOBillPromo obj) {

        ContentValues values = new ContentValues();

        if (obj.getId() != null) {
            values.put("\"id\"", obj.getId());
        }

        if (obj.getIdBill() != null) {
            values.put("\"idBill\"", obj.getIdBill());
        }

        if (obj.getIdPromo() != null) {
            values.put("\"idPromo\"", obj.getIdPromo());
        }

        if (obj.getIdCommunication() != null) {
            values.put("\"idCommunication\"", obj.getIdCommunication());
        }

        if (obj.getFidelitySystem() != null) {
            values.put("\"fidelitySystem\"", obj.getFidelitySystem());
        }

        if (obj.getIdCustomerDevice() != null) {
            values.put("\"idCustomerDevice\"", obj.getIdCustomerDevice());
        }

        if (obj.getIdFidelityAccount() != null) {
            values.put("\"idFidelityAccount\"", obj.getIdFidelityAccount());
        }

        if (obj.getOrder() != null) {
            // the "order" field is stored in the "promoOrder" column
            values.put("\"promoOrder\"", obj.getOrder());
        }

        return values;
    }

    /**
     * Builds the values for an update restricted to the selected fields. Each field that
     * FieldFilter reports as selected always gets a key: its value when set, or an explicit NULL
     * when the property is null, unlike toContentValues, which omits nulls. Unselected fields get
     * no key, so the update leaves their columns as stored. When no field is selected the result
     * is empty.
     */
    public static ContentValues toPartialContentValues(DAOBillPromo obj, FieldSelection selection) {

        ContentValues values = new ContentValues();

        // The id column can be rewritten too if the selection includes it, which changes the key
        // that later lookups must use.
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

        if (FieldFilter.isSelected("idPromo", selection)) {
            if (obj.getIdPromo() != null) {
                values.put("\"idPromo\"", obj.getIdPromo());
            } else {
                values.putNull("\"idPromo\"");
            }
        }

        if (FieldFilter.isSelected("idCommunication", selection)) {
            if (obj.getIdCommunication() != null) {
                values.put("\"idCommunication\"", obj.getIdCommunication());
            } else {
                values.putNull("\"idCommunication\"");
            }
        }

        if (FieldFilter.isSelected("fidelitySystem", selection)) {
            if (obj.getFidelitySystem() != null) {
                values.put("\"fidelitySystem\"", obj.getFidelitySystem());
            } else {
                values.putNull("\"fidelitySystem\"");
            }
        }

        if (FieldFilter.isSelected("idCustomerDevice", selection)) {
            if (obj.getIdCustomerDevice() != null) {
                values.put("\"idCustomerDevice\"", obj.getIdCustomerDevice());
            } else {
                values.putNull("\"idCustomerDevice\"");
            }
        }

        if (FieldFilter.isSelected("idFidelityAccount", selection)) {
            if (obj.getIdFidelityAccount() != null) {
                values.put("\"idFidelityAccount\"", obj.getIdFidelityAccount());
            } else {
                values.putNull("\"idFidelityAccount\"");
            }
        }

        // The selection is checked under the field name order, while the column written is
        // promoOrder, the same mapping toContentValues uses.
        if (FieldFilter.isSelected("order", selection)) {
            if (obj.getOrder() != null) {
                values.put("\"promoOrder\"", obj.getOrder());
            } else {
                values.putNull("\"promoOrder\"");
            }
        }

        return values;
    }

    /**
     * Builds a WHERE clause and its bind arguments from a criteria object. Each non-null array
     * adds one condition, the conditions are joined by AND, and every element adds one ?
     * placeholder and is appended to items in the same order, so placeholders and arguments line
     * up. Example: ids {a,b} and idBills {c} give "id" IN (?,?) AND "idBill" IN (?) with items
     * [a,b,c]. A null obj, or one whose isEmpty() is true, yields an empty clause and no
     * arguments.
     */
    public static NamedList buildSelection(FidelityKeys obj) {

        // Accumulates the clause text; it starts empty so that an absent or empty filter returns
        // an empty clause.
        String name = "";
        LinkedList<String> items = new LinkedList<String>();

        if (obj != null) {

            // The parameter is declared as FidelityKeys but must actually be a BillPromoCriteria;
            // any other type makes this cast throw ClassCastException.
            BillPromoCriteria filter = (BillPromoCriteria) obj;

            if (!filter.isEmpty()) {

                // Records whether a condition has been written yet, so that " AND " is placed only
                // between conditions and never before the first one.
                boolean hasClause = false;

                if (filter.ids != null) {

                    if (filter.ids.length == 0) {
                        // an empty list matches no row
                        name = StringUtils2.concat(name, "0=1");
                    } else {

                        // Element values never enter the SQL text; they go to items and are bound
                        // to the placeholders by SQLite.
                        name = StringUtils2.concat(name, "\"id\" IN (");

                        for (int i = 0; i < filter.ids.length; i++) {

                            items.add(filter.ids[i]);

                            // A comma precedes every placeholder after the first, so three ids
                            // produce (?,?,?).
                            if (i > 0) {
                                name = StringUtils2.concat(name, ",");
                            }

                            name = StringUtils2.concat(name, "?");
                        }

                        name = StringUtils2.concat(name, ")");
                    }

                    // Set even for an empty array, because 0=1 is itself a condition that any
                    // later condition must be joined to with AND.
                    hasClause = true;
                }

                if (filter.idBills != null) {

                    // Only true after an earlier condition, so a filter holding only idBills
                    // starts its clause directly with "idBill" IN (...).
                    if (hasClause) {
                        name = StringUtils2.concat(name, " AND ");
                    }

                    // The same empty-array rule as for ids: 0=1 keeps the AND chain valid SQL
                    // while making the whole clause match nothing.
                    if (filter.idBills.length == 0) {
                        name = StringUtils2.concat(name, "0=1");
                    } else {

                        name = StringUtils2.concat(name, "\"idBill\" IN (");

                        for (int i = 0; i < filter.idBills.length; i++) {

                            // Appended in array order, which is also the order of the placeholders
                            // written below.
                            items.add(filter.idBills[i]);

                            if (i > 0) {
                                name = StringUtils2.concat(name, ",");
                            }

                            name = StringUtils2.concat(name, "?");
                        }

                        name = StringUtils2.concat(name, ")");
                    }

                    hasClause = true;
                }

                // Each remaining array follows the same pattern: an AND if needed, then 0=1 for an
                // empty array or an IN list of placeholders.
                if (filter.idPromos != null) {

                    if (hasClause) {
                        name = StringUtils2.concat(name, " AND ");
                    }

                    if (filter.idPromos.length == 0) {
                        name = StringUtils2.concat(name, "0=1");
                    } else {

                        name = StringUtils2.concat(name, "\"idPromo\" IN (");

                        for (int i = 0; i < filter.idPromos.length; i++) {

                            items.add(filter.idPromos[i]);

                            if (i > 0) {
                                name = StringUtils2.concat(name, ",");
                            }

                            name = StringUtils2.concat(name, "?");
                        }

                        name = StringUtils2.concat(name, ")");
                    }

                    hasClause = true;
                }

                if (filter.idCommunications != null) {

                    if (hasClause) {
                        name = StringUtils2.concat(name, " AND ");
                    }

                    if (filter.idCommunications.length == 0) {
                        name = StringUtils2.concat(name, "0=1");
                    } else {

                        name = StringUtils2.concat(name, "\"idCommunication\" IN (");

                        for (int i = 0; i < filter.idCommunications.length; i++) {

                            items.add(filter.idCommunications[i]);

                            if (i > 0) {
                                name = StringUtils2.concat(name, ",");
                            }

                            name = StringUtils2.concat(name, "?");
                        }

                        name = StringUtils2.concat(name, ")");
                    }

                    hasClause = true;
                }

                if (filter.fidelitySystems != null) {

                    if (hasClause) {
                        name = StringUtils2.concat(name, " AND ");
                    }

                    if (filter.fidelitySystems.length == 0) {
                        name = StringUtils2.concat(name, "0=1");
                    } else {

                        name = StringUtils2.concat(name, "\"fidelitySystem\" IN (");

                        for (int i = 0; i < filter.fidelitySystems.length; i++) {

                            items.add(filter.fidelitySystems[i]);

                            if (i > 0) {
                                name = StringUtils2.concat(name, ",");
                            }

                            name = StringUtils2.concat(name, "?");
                        }

                        name = StringUtils2.concat(name, ")");
                    }

                    hasClause = true;
                }

                if (filter.idCustomerDevices != null) {

                    if (hasClause) {
                        name = StringUtils2.concat(name, " AND ");
                    }

                    if (filter.idCustomerDevices.length == 0) {
                        name = StringUtils2.concat(name, "0=1");
                    } else {

                        name = StringUtils2.concat(name, "\"idCustomerDevice\" IN (");

                        for (int i = 0; i < filter.idCustomerDevices.length; i++) {

                            items.add(filter.idCustomerDevices[i]);

                            if (i > 0) {
                                name = StringUtils2.concat(name, ",");
                            }

                            name = StringUtils2.concat(name, "?");
                        }

                        name = StringUtils2.concat(name, ")");
                    }

                    hasClause = true;
                }

                // The final condition; nothing is appended after it, so hasClause is not read
                // again.
                if (filter.idFidelityAccounts != null) {

                    if (hasClause) {
                        name = StringUtils2.concat(name, " AND ");
                    }

                    if (filter.idFidelityAccounts.length == 0) {
                        name = StringUtils2.concat(name, "0=1");
                    } else {

                        name = StringUtils2.concat(name, "\"idFidelityAccount\" IN (");

                        for (int i = 0; i < filter.idFidelityAccounts.length; i++) {

                            items.add(filter.idFidelityAccounts[i]);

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

        // The clause text travels in name and its ordered arguments in items; update reads both
        // fields directly.
        return new NamedList(name, items);
    }

    /**
     * Inserts one row built by toContentValues. CONFLICT_FAIL makes a constraint violation, such
     * as a duplicate key, abort the statement with an exception instead of replacing or ignoring
     * the row; the catch rethrows that or any other Throwable as AppException.
     */
    public final void insert(DAOBillPromoImpl obj) throws AppException {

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
     * Updates the rows matched by keys with only the selected fields and returns the row count
     * reported by updateWithOnConflict. A null or empty criteria produces an empty clause, which
     * Android treats as no WHERE, so every row in the table is updated. If no field is selected
     * the values are empty, Android rejects the update with IllegalArgumentException, and it
     * surfaces as AppException.
     */
    public final Integer update(BillPromoCriteria keys, DAOBillPromoImpl obj, FieldSelection selection) throws AppException {

        long start = System.currentTimeMillis();

        try {

            ContentValues values = toPartialContentValues(obj, selection);

            NamedList whereClause = buildSelection(keys);
            String where = whereClause.name;
            LinkedList<String> whereArgs = whereClause.items;

            try {
                // The arguments become an array in the order buildSelection appended them, which
                // is the order of the ? placeholders in where.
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
