/*
 * Writes customer_display rows from DAOCustomerDisplay objects. insert turns every non-null field
 * into ContentValues through toContentValues and adds one row. update turns only the selected
 * fields into ContentValues through toPartialContentValues, builds a WHERE clause from a
 * ValueFilter with buildSelection, and changes the matching rows. Both use CONFLICT_FAIL and wrap
 * database errors in AppException. lastUpdate is stored as whole seconds, matching the factor of
 * 1000 CustomerDisplayReader uses when it reads the column.
 */
package app.customerdisplay.store;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.selection.FieldSelection;
import app.dao.AppException;
import app.dao.NamedList;
import app.keys2.PairingKeys;
import app.selection.FieldFilter;
import app.util.StringUtils2;
import query.filter.ValueFilter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.customerdisplay.entity.DAOCustomerDisplay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class CustomerDisplayWriter {
    public static final String TAG;
    private static final DateFormat dateFormat;

    public final SQLiteDatabase database;

    static {
        TAG = "SQLITE_MANAGE";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public CustomerDisplayWriter(SQLiteDatabase database) {
        super();

        this.database = database;
    }

    /**
     * Copies only non-null fields, so an inserted row leaves the other columns to their defaults
     * or NULL. Keys are double-quoted column names.
     */
    public static ContentValues toContentValues(DAOCustomerDisplay customerDisplay) {
        ContentValues contentValues = new ContentValues();

        if (customerDisplay.getId() != null) {
            contentValues.put("\"id\"", customerDisplay.getId());
        }

        if (customerDisplay.getDescription() != null) {
            contentValues.put("\"description\"", customerDisplay.getDescription());
        }

        if (customerDisplay.getPairingCode() != null) {
            contentValues.put("\"pairingCode\"", customerDisplay.getPairingCode());
        }

        if (customerDisplay.getClock() != null) {
            contentValues.put("\"clock\"", customerDisplay.getClock());
        }

        // Stores lastUpdate as whole seconds: 1,700,000,123,456 ms becomes 1,700,000,123, dropping
        // the milliseconds.
        if (customerDisplay.getLastUpdate() != null) {
            contentValues.put("\"lastUpdate\"", Long.valueOf(customerDisplay.getLastUpdate().getTime() / 1000L));
        }

        // ContentValues keeps live as a Boolean, which SQLite stores as 1 or 0.
        if (customerDisplay.getLive() != null) {
            contentValues.put("\"live\"", customerDisplay.getLive());
        }
        return contentValues;
    }

    /**
     * Unlike toContentValues, a selected field that is null is written as an explicit NULL, so
     * update clears that column. Fields that are not selected are left out and keep their stored
     * values. If nothing is selected the result is empty; updateWithOnConflict rejects empty
     * values with IllegalArgumentException, which update wraps in AppException.
     */
    public static ContentValues toPartialContentValues(DAOCustomerDisplay customerDisplay, FieldSelection selection) {
        ContentValues contentValues = new ContentValues();

        // id is included when selected, so an update can change or clear a row's id.
        if (FieldFilter.isSelected("id", selection)) {
            if (customerDisplay.getId() != null) {
                contentValues.put("\"id\"", customerDisplay.getId());
            } else {
                contentValues.putNull("\"id\"");
            }
        }

        if (FieldFilter.isSelected("description", selection)) {
            if (customerDisplay.getDescription() != null) {
                contentValues.put("\"description\"", customerDisplay.getDescription());
            } else {
                contentValues.putNull("\"description\"");
            }
        }

        if (FieldFilter.isSelected("pairingCode", selection)) {
            if (customerDisplay.getPairingCode() != null) {
                contentValues.put("\"pairingCode\"", customerDisplay.getPairingCode());
            } else {
                contentValues.putNull("\"pairingCode\"");
            }
        }

        if (FieldFilter.isSelected("clock", selection)) {
            if (customerDisplay.getClock() != null) {
                contentValues.put("\"clock\"", customerDisplay.getClock());
            } else {
                contentValues.putNull("\"clock\"");
            }
        }

        if (FieldFilter.isSelected("lastUpdate", selection)) {
            if (customerDisplay.getLastUpdate() != null) {
                contentValues.put("\"lastUpdate\"", Long.valueOf(customerDisplay.getLastUpdate().getTime() / 1000L));
            } else {
                contentValues.putNull("\"lastUpdate\"");
            }
        }

        if (FieldFilter.isSelected("live", selection)) {
            if (customerDisplay.getLive() != null) {
                contentValues.put("\"live\"", customerDisplay.getLive());
            } else {
                contentValues.putNull("\"live\"");
            }
        }

        return contentValues;
    }

    /**
     * Builds clauses the same way as CustomerDisplayReader.buildSelection, but with bare quoted
     * column names, since an update targets a single table. Null or empty keys give "", and an
     * update with no WHERE clause applies to every row of customer_display.
     */
    public static NamedList buildSelection(PairingKeys keys) {
        LinkedList<String> arguments = new LinkedList<String>();

        String selection = "";

        if (keys != null && !((ValueFilter) keys).isEmpty()) {
            boolean first = true;

            if ((String[])((ValueFilter)keys).value != null) {
                if (((String[])((ValueFilter) keys).value).length == 0) {
                    // An empty id array gives the always-false 0=1, so the update matches no rows.
                    selection = "0=1";
                } else {
                    selection = "\"id\" IN (";

                    // Each pass appends one ?, with a comma before all but the first. The value of
                    // addArgumentAndAdvance becomes the next i.
                    for (int i = 0; i < ((String[]) ((ValueFilter) keys).value).length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[])((ValueFilter)keys).value)[i], arguments, i, 1)) {
                        if (i > 0) {
                            selection = StringUtils2.append(selection, ",");
                        }

                        selection = StringUtils2.append(selection, "?");
                    }

                    selection = StringUtils2.append(selection, ")");
                }

                first = false;
            }

            // minValue adds "clock" > ?, and its value is appended as a decimal string in
            // placeholder order.
            if ((Long) ((ValueFilter) keys).minValue != null) {
                if (!first) {
                    selection = StringUtils2.append(selection, " AND ");
                }

                selection = StringUtils2.append(selection, "\"clock\" > ?");
                arguments.add(String.valueOf((Long)((ValueFilter)keys).minValue));

                first = false;
            }

            if ((Long) ((ValueFilter) keys).maxValue != null) {
                if (!first) {
                    selection = StringUtils2.append(selection, " AND ");
                }

                selection = StringUtils2.append(selection, "\"clock\" > ?");
                arguments.add(String.valueOf((Long)((ValueFilter)keys).maxValue));

                first = false;
            }

            if ((Long) ((ValueFilter) keys).minDate != null) {
                if (!first) {
                    selection = StringUtils2.append(selection, " AND ");
                }

                selection = StringUtils2.append(selection, "\"clock\" <= ?");
                arguments.add(String.valueOf((Long)((ValueFilter)keys).minDate));

                first = false;
            }

            if ((Long) ((ValueFilter) keys).maxDate != null) {
                if (!first) {
                    selection = StringUtils2.append(selection, " AND ");
                }

                selection = StringUtils2.append(selection, "\"clock\" = ?");
                arguments.add(String.valueOf((Long)((ValueFilter)keys).maxDate));

                first = false;
            }

            // The argument for the live clause's single ? is appended by
            // MixedOutlines.addBooleanArgument.
            if ((Boolean) ((ValueFilter) keys).flag != null) {
                if (!first) {
                    selection = StringUtils2.append(selection, " AND ");
                }

                selection = StringUtils2.append(selection, "\"live\" = ?");

                MixedOutlines.addBooleanArgument((Boolean)((ValueFilter)keys).flag, arguments);

                first = false;
            }

            // pairingCode must equal key exactly. As the last clause, it leaves first unchanged.
            if (((ValueFilter) keys).key != null) {
                if (!first) {
                    selection = StringUtils2.append(selection, " AND ");
                }

                selection = StringUtils2.append(selection, "\"pairingCode\" = ?");
                arguments.add(String.valueOf(((ValueFilter)keys).key));
            }
        }

        return new NamedList(selection, arguments);
    }

    /**
     * Adds one row from the object's non-null fields. Under CONFLICT_FAIL, insertWithOnConflict
     * throws on a constraint violation, and that error is wrapped in AppException. A failure
     * inside toContentValues, such as a null object, propagates unwrapped. The returned row id is
     * not used.
     */
    public final void insert(DAOCustomerDisplay object) throws AppException {
        System.currentTimeMillis();

        try {
            ContentValues contentValues = toContentValues(object);

            try {
                database.insertWithOnConflict("customer_display", null, contentValues, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable ex) {
                throw new AppException(ex);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Writes the selected fields of the object to every row that keys matches, and returns the
     * number of rows changed. Errors from updateWithOnConflict, including a constraint conflict
     * under CONFLICT_FAIL, are wrapped in AppException. The method returns only after a successful
     * update, so the result is then that row count.
     */
    public final Integer update(ValueFilter keys, DAOCustomerDisplay object, FieldSelection selection) throws AppException {
        System.currentTimeMillis();

        Integer result = null;

        try {
            ContentValues contentValues = toPartialContentValues(object, selection);
            NamedList namedList = buildSelection(keys);

            String where = namedList.name;
            LinkedList<String> arguments = namedList.items;

            // The array keeps the order buildSelection produced, matching the ? placeholders from
            // left to right.
            String[] args = arguments.toArray(new String[arguments.size()]);

            try {
                result = database.updateWithOnConflict("customer_display", contentValues, where, args, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable ex) {
                throw new AppException(ex);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }

        return result;
    }
}
