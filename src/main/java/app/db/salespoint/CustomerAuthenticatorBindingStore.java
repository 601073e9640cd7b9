/*
 * Turns customer-authenticator binding objects into SQLite column values and filter keys into a
 * parameterized WHERE clause. It uses both to insert and update rows of the
 * customer_authenticator_binding table through the SQLiteDatabase given to the constructor.
 * toContentValues feeds insert, while update pairs toPartialContentValues with buildWhereClause.
 * buildWhereClause builds its placeholder text and argument list in step, so each ? matches the
 * argument at the same position. Database failures from either write are rethrown as AppException.
 */
package app.db.salespoint;

import bindingfilter.SqlFilter;
import app.selection.FieldSelection;
import db.keys.QueryKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.talrotix.entity.DAOCustomerAuthenticatorBinding;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class CustomerAuthenticatorBindingStore {

    public static final String TAG = "SQLITE_MANAGE";
    private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS",
            Locale.ENGLISH);

    private final SQLiteDatabase database;


    public CustomerAuthenticatorBindingStore(SQLiteDatabase database) {
        this.database = database;
    }


    /**
     * Builds values for a full insert. Only non-null properties become columns, so a null property
     * is left out and SQLite's column default or NULL applies instead of an explicit value.
     */
    public static ContentValues toContentValues(DAOCustomerAuthenticatorBinding binding) {
        ContentValues values = new ContentValues();
        if (binding.getId() != null)
            values.put("\"id\"", binding.getId());
        if (binding.getIdCustomer() != null)
            values.put("\"idCustomer\"", binding.getIdCustomer());
        if (binding.getIdAuthenticator() != null)
            values.put("\"idAuthenticator\"", binding.getIdAuthenticator());
        if (binding.getClock() != null)
            values.put("\"clock\"", binding.getClock());
        // lastUpdate is stored in whole seconds: the millisecond value from getTime() is divided
        // by 1000 and integer division drops the remainder, so 1500 ms becomes 1.
        if (binding.getLastUpdate() != null)
            values.put("\"lastUpdate\"", binding.getLastUpdate().getTime() / 1000L);
        if (binding.getLive() != null)
            values.put("\"live\"", binding.getLive());
        return values;
    }

    /**
     * Builds values for an update that touches only the selected fields. Unlike toContentValues, a
     * selected property that is null is written as an explicit NULL, so that column is cleared
     * rather than left unchanged.
     */
    public static ContentValues toPartialContentValues(DAOCustomerAuthenticatorBinding binding,
            FieldSelection fields)
    {
        ContentValues values = new ContentValues();
        if (FieldFilter.isSelected("id", fields)) {
            if (binding.getId() != null)
                values.put("\"id\"", binding.getId());
            else
                values.putNull("\"id\"");
        }
        if (FieldFilter.isSelected("idCustomer", fields)) {
            if (binding.getIdCustomer() != null)
                values.put("\"idCustomer\"", binding.getIdCustomer());
            else
                values.putNull("\"idCustomer\"");
        }
        if (FieldFilter.isSelected("idAuthenticator", fields)) {
            if (binding.getIdAuthenticator() != null)
                values.put("\"idAuthenticator\"", binding.getIdAuthenticator());
            else
                values.putNull("\"idAuthenticator\"");
        }
        if (FieldFilter.isSelected("clock", fields)) {
            if (binding.getClock() != null)
                values.put("\"clock\"", binding.getClock());
            else
                values.putNull("\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fields)) {
            if (binding.getLastUpdate() != null)
                values.put("\"lastUpdate\"", binding.getLastUpdate().getTime() / 1000L);
            else
                values.putNull("\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fields)) {
            if (binding.getLive() != null)
                values.put("\"live\"", binding.getLive());
            else
                values.putNull("\"live\"");
        }
        return values;
    }

    /**
     * Translates a filter into a WHERE expression and its bound arguments, returned together as a
     * NamedList of name and items. A null filter, or one that selects everything, yields an empty
     * expression and no arguments. For example, ids {a, b} plus live give "id" IN (?,?) AND "live"
     * = ? with arguments a, b and then the live argument.
     */
    public static NamedList buildWhereClause(QueryKeys queryKeys) {
        String whereClause = "";
        LinkedList whereParams = new LinkedList();

        if (queryKeys != null) {
            // The keys must be a SqlFilter; any other QueryKeys implementation fails here with a
            // ClassCastException.
            SqlFilter filter = (SqlFilter) queryKeys;
            if (!filter.selectsAll()) {
                // first records whether a condition has been written yet, so AND goes only between
                // conditions and never before the first one.
                boolean first = true;

                if (filter.ids != null) {
                    first = false;
                    // An empty id array means no row can match, so the always-false 0=1 is written
                    // instead of an empty IN () list.
                    if (filter.ids.length == 0)
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    else {
                        whereClause = StringUtils2.concat(whereClause, "\"id\" IN (");
                        for (int k = 0; k < filter.ids.length; ++k) {
                            if (k > 0)
                                whereClause = StringUtils2.concat(whereClause, ",");
                            whereClause = StringUtils2.concat(whereClause, "?");
                            // Each id gets its own placeholder and argument, appended in the same
                            // order so positions stay aligned.
                            whereParams.add(filter.ids[k]);
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                }

                if (filter.idCustomers != null) {
                    if (!first) whereClause = StringUtils2.concat(whereClause, " AND ");
                    first = false;
                    if (filter.idCustomers.length == 0)
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    else {
                        whereClause = StringUtils2.concat(whereClause, "\"idCustomer\" IN (");
                        for (int k = 0; k < filter.idCustomers.length; ++k) {
                            if (k > 0)
                                whereClause = StringUtils2.concat(whereClause, ",");
                            whereClause = StringUtils2.concat(whereClause, "?");
                            whereParams.add(filter.idCustomers[k]);
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                }

                if (filter.idAuthenticators != null) {
                    if (!first) whereClause = StringUtils2.concat(whereClause, " AND ");
                    first = false;
                    if (filter.idAuthenticators.length == 0)
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    else {
                        whereClause = StringUtils2.concat(whereClause, "\"idAuthenticator\" IN (");
                        for (int k = 0; k < filter.idAuthenticators.length; ++k) {
                            if (k > 0)
                                whereClause = StringUtils2.concat(whereClause, ",");
                            whereClause = StringUtils2.concat(whereClause, "?");
                            whereParams.add(filter.idAuthenticators[k]);
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                }

                if (filter.clockAfter != null) {
                    if (!first) whereClause = StringUtils2.concat(whereClause, " AND ");
                    first = false;
                    // clockAfter is a strict lower bound on clock, and its value is bound as a
                    // string.
                    whereClause = StringUtils2.concat(whereClause, "\"clock\" > ?");
                    whereParams.add(String.valueOf(filter.clockAfter));
                }

                if (filter.clockSince != null) {
                    if (!first) whereClause = StringUtils2.concat(whereClause, " AND ");
                    first = false;
                    whereClause = StringUtils2.concat(whereClause, "\"clock\" > ?");
                    whereParams.add(String.valueOf(filter.clockSince));
                }

                if (filter.clockUntil != null) {
                    if (!first) whereClause = StringUtils2.concat(whereClause, " AND ");
                    first = false;
                    // clockUntil is inclusive; with clockAfter 10 and clockUntil 20, integer
                    // clocks 11 through 20 match.
                    whereClause = StringUtils2.concat(whereClause, "\"clock\" <= ?");
                    whereParams.add(String.valueOf(filter.clockUntil));
                }

                if (filter.clockEquals != null) {
                    if (!first) whereClause = StringUtils2.concat(whereClause, " AND ");
                    first = false;
                    whereClause = StringUtils2.concat(whereClause, "\"clock\" = ?");
                    whereParams.add(String.valueOf(filter.clockEquals));
                }

                if (filter.live != null) {
                    if (!first) whereClause = StringUtils2.concat(whereClause, " AND ");
                    first = false;
                    whereClause = StringUtils2.concat(whereClause, "\"live\" = ?");
                    // The live argument is added through MixedOutlines.addBooleanArgument, which
                    // is handed the argument list directly.
                    MixedOutlines.addBooleanArgument(filter.live, whereParams);
                }
            }
        }

        NamedList whereData = new NamedList(whereClause, whereParams);
        return whereData;
    }


    /**
     * Inserts one row built from every non-null property. With CONFLICT_FAIL, a constraint
     * violation such as a duplicate key aborts the statement. That error, like any other Throwable
     * from the insert, is wrapped in AppException.
     */
    public final void insert(DAOCustomerAuthenticatorBinding binding) throws AppException {
        long then = 0, now = 0;
        then = System.currentTimeMillis();

        try {
            ContentValues values = toContentValues(binding);

            try {
                database.insertWithOnConflict("customer_authenticator_binding", null, values,
                        SQLiteDatabase.CONFLICT_FAIL);
            }
            catch (Throwable err) {
                throw new AppException(err);
            }
        }
        finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                now = System.currentTimeMillis();
            }
        }
    }

    /**
     * Updates the rows matched by filter, writing only the selected fields, and returns the
     * affected row count from updateWithOnConflict. An empty WHERE expression, produced by a null
     * or select-all filter, applies the update to every row of the table.
     */
    public final Integer update(SqlFilter filter, DAOCustomerAuthenticatorBinding binding,
            FieldSelection fields) throws AppException
    {
        int result;
        long then = 0, now = 0;
        then = System.currentTimeMillis();
        try {
            ContentValues values = toPartialContentValues(binding, fields);
            NamedList whereClause = buildWhereClause(filter);

            String whereExp = whereClause.name;
            LinkedList whereParams = whereClause.items;
            // SQLite binds these arguments as strings, so the collected parameters are copied into
            // a String[] in placeholder order.
            String[] whereArgs = (String[]) whereParams.toArray(new String[whereParams.size()]);

            try {
                // If no column ended up in values, Android rejects the update with an exception,
                // and that is wrapped in AppException like any other database error.
                result = database.updateWithOnConflict("customer_authenticator_binding", values,
                        whereExp, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
            }
            catch (Throwable err) {
                throw new AppException(err);
            }
        }
        finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                now = System.currentTimeMillis();
            }
        }
        return result;
    }

}
