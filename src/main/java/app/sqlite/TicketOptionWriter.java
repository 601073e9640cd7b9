/*
 * Writes DAOTicketOption entities into the ticket_option table. insert stores every non-null field
 * through toContentValues. update writes only the fields in a FieldSelection through
 * toContentValuesFiltered and limits the rows with a WHERE clause from buildSelection. Both stop
 * on a constraint conflict and wrap database errors in AppException. The database is supplied once
 * through the constructor.
 */
package app.sqlite;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter4.DeviceSelection;
import app.payment3.TicketLiveKeys;
import app.selection.FieldSelection;
import app.selection.FieldFilter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.payment.entity.DAOTicketOption;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class TicketOptionWriter {
    public static final String TAG = "SQLITE_MANAGE";
    private static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    public final SQLiteDatabase database;


    public TicketOptionWriter(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Puts only non-null fields, so on insert any missing column takes its table default. amount
     * goes in through toPlainString, so BigDecimal 1E+3 is stored as "1000" and parses back in the
     * reader. Booleans are stored as integers, which the readers decode with getInt != 0.
     */
    public static ContentValues toContentValues(DAOTicketOption option) {
        ContentValues values = new ContentValues();
        if (option.getId() != null) values.put("\"id\"", option.getId());
        if (option.getAmount() != null)
            values.put("\"amount\"", option.getAmount().toPlainString());
        if (option.getIdTicket() != null) values.put("\"idTicket\"", option.getIdTicket());
        if (option.getLocal() != null) values.put("\"local\"", option.getLocal());
        if (option.getClock() != null) values.put("\"clock\"", option.getClock());
        // lastUpdate is stored in seconds
        if (option.getLastUpdate() != null)
            values.put("\"lastUpdate\"", option.getLastUpdate().getTime() / 1000);
        if (option.getLive() != null) values.put("\"live\"", option.getLive());
        return values;
    }

    /**
     * Unlike toContentValues, an included field that is null is put as an explicit NULL, so an
     * update clears that column; excluded fields are left out and keep their stored values. id is
     * filtered here too, while the readers always read it.
     */
    public static ContentValues toContentValuesFiltered(DAOTicketOption option, FieldSelection fs) {
        ContentValues values = new ContentValues();

        if (FieldFilter.isIncluded("id", fs)) {
            if (option.getId() != null) {
                values.put("\"id\"", option.getId());
            } else {
                values.putNull("\"id\"");
            }
        }


        if (FieldFilter.isIncluded("amount", fs)) {
            if (option.getAmount() != null) {
                values.put("\"amount\"", option.getAmount().toPlainString());
            } else {
                values.putNull("\"amount\"");
            }
        }


        if (FieldFilter.isIncluded("idTicket", fs)) {
            if (option.getIdTicket() != null) {
                values.put("\"idTicket\"", option.getIdTicket());
            } else {
                values.putNull("\"idTicket\"");
            }
        }


        if (FieldFilter.isIncluded("local", fs)) {
            if (option.getLocal() != null) {
                values.put("\"local\"", option.getLocal());
            } else {
                values.putNull("\"local\"");
            }
        }


        if (FieldFilter.isIncluded("clock", fs)) {
            if (option.getClock() != null) {
                values.put("\"clock\"", option.getClock());
            } else {
                values.putNull("\"clock\"");
            }
        }


        if (FieldFilter.isIncluded("lastUpdate", fs)) {
            if (option.getLastUpdate() != null) {
                // Same truncation to whole seconds as in toContentValues.
                values.put("\"lastUpdate\"", option.getLastUpdate().getTime() / 1000);
            } else {
                values.putNull("\"lastUpdate\"");
            }
        }


        if (FieldFilter.isIncluded("live", fs)) {
            if (option.getLive() != null) {
                values.put("\"live\"", option.getLive());
            } else {
                values.putNull("\"live\"");
            }
        }


        return values;
    }

    /**
     * Uses the same rules as the reader's selection: null keys or all-null criteria give an empty
     * clause, an empty array gives "0=1", criteria are joined with AND, and the arguments follow
     * placeholder order. Column names here carry no table prefix.
     */
    public static NamedList buildSelection(TicketLiveKeys keys) {
        String selection = "";
        LinkedList<String> args = new LinkedList<String>();
        if (keys != null) {
            DeviceSelection idSelection = (DeviceSelection) keys;
            if (idSelection.ids != null || idSelection.models != null || idSelection.value != null) {
                boolean isFirst = true;
                if (idSelection.ids != null) {
                    // an empty id list matches no rows
                    if (idSelection.ids.length == 0) {
                        // "0=1" makes the clause match nothing while staying valid SQL inside the
                        // AND chain.
                        selection += "0=1";
                    } else {
                        selection += "\"id\" IN (";
                        for (int i = 0; i < idSelection.ids.length; i++) {
                            if (i > 0) selection += ",";
                            selection += "?";
                            args.add(idSelection.ids[i]);
                        }
                        selection += ")";
                    }
                    isFirst = false;
                }
                if (idSelection.models != null) {
                    if (!isFirst) selection += " AND ";
                    if (idSelection.models.length == 0) {
                        selection += "0=1";
                    } else {
                        selection += "\"idTicket\" IN (";
                        for (int i = 0; i < idSelection.models.length; i++) {
                            if (i > 0) selection += ",";
                            selection += "?";
                            args.add(idSelection.models[i]);
                        }
                        selection += ")";
                    }
                    isFirst = false;
                }
                if (idSelection.value != null) {
                    if (!isFirst) selection += " AND ";
                    selection += "\"live\" = ?";
                    MixedOutlines.addBooleanArgument((Boolean) idSelection.value, args);
                }
            }
        }
        return new NamedList(selection, args);
    }

    /**
     * insertWithOnConflict with CONFLICT_FAIL throws on a constraint violation, such as a
     * duplicate key, and that error reaches the caller as an AppException; the new row id is not
     * returned.
     */
    public final void insert(DAOTicketOption entity) throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues values = toContentValues(entity);
            try {
                database.insertWithOnConflict("ticket_option", null, values, SQLiteDatabase.CONFLICT_FAIL);
            } catch (final Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO))
                System.currentTimeMillis();
        }
    }

    /**
     * Returns the number of rows changed. An empty where clause updates every row in the table. A
     * FieldSelection that includes no field gives empty ContentValues, which Android rejects with
     * an exception that is wrapped as AppException.
     */
    public final Integer update(DeviceSelection selection, DAOTicketOption entity, FieldSelection fs) throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues values = toContentValuesFiltered(entity, fs);
            NamedList selectionAndArgs = buildSelection(selection);
            String where = selectionAndArgs.name;
            LinkedList<String> args = selectionAndArgs.items;
            String[] whereArgs = args.toArray(new String[args.size()]);
            try {
                // Under SQLite's FAIL rule the statement stops at the first violating row, and
                // rows already changed by this statement stay changed.
                final Integer updatedRows = database.updateWithOnConflict("ticket_option", values, where, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
                return updatedRows;
            } catch (final Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO))
                System.currentTimeMillis();
        }
    }


}
