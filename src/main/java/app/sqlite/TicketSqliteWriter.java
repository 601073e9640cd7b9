/*
 * Writes rows of the SQLite ticket table from DAOTicket entities. insert stores every non-null
 * property through toContentValues. update writes only the selected properties through
 * toContentValuesFiltered, on the rows matched by buildWhere. Both use CONFLICT_FAIL and rethrow
 * database failures as AppException.
 */
package app.sqlite;

import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.MixedOutlines;

import app.selection.FieldFilter;

import com.bugsnag.android.q0_2;
import com.torvifen.cassanova.dal.payment.entity.DAOTicket;

import app.dao.AppException;
import app.dao.NamedList;
import app.payment3.LiveIdKeys;
import app.selection.FieldSelection;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class TicketSqliteWriter {

    public static final String TAG = "SQLITE_MANAGE";
    private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Database that every write targets; this class never opens, closes or wraps it in a
     * transaction.
     */
    @NonNull
    public final SQLiteDatabase database;


    public TicketSqliteWriter(@NonNull SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * A constraint violation under CONFLICT_FAIL surfaces from insertWithOnConflict as an
     * exception, which is rethrown as AppException.
     */
    public final void insert(@NonNull DAOTicket entity) throws AppException {
        System.currentTimeMillis();

        try {
            final ContentValues values = toContentValues(entity);

            try {
                database.insertWithOnConflict("ticket", null, values, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable t) {
                throw new AppException(t);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }

    }

    /**
     * Returns the number of rows changed. A null or empty key set gives empty where text, so the
     * update reaches every row of ticket. A selection that picks no fields leaves values empty,
     * which updateWithOnConflict rejects, and that failure is wrapped in AppException.
     */
    @NonNull
    public final Integer update(@Nullable final q0_2 keys,
                                @NonNull final DAOTicket entity,
                                @Nullable final FieldSelection fields) throws AppException {
        System.currentTimeMillis();

        try {
            final ContentValues values = toContentValuesFiltered(entity, fields);
            final NamedList whereClause = buildWhere(keys);
            final String where = whereClause.name;
            // Arguments keep the order in which buildWhere appended them, matching its ?
            // placeholders.
            final String[] params = whereClause.items.toArray(new String[whereClause.items.size()]);

            try {
                final Integer result = database.updateWithOnConflict("ticket", values, where, params, SQLiteDatabase.CONFLICT_FAIL);
                return result;
            } catch (Throwable t) {
                throw new AppException(t);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }

    }

    /**
     * Builds the ticket selection. A non-null k must be a q0_2. Its a entry, when present, is cast
     * to String[] and becomes an id IN list, and its b entry, when present, is cast to Boolean and
     * becomes an equality test on live. The two conditions are ANDed.
     */
    @NonNull
    public static NamedList buildWhere(@Nullable final LiveIdKeys k) {
        LinkedList<String> items = new LinkedList<>();
        String t = "";

        if (k != null) {
            final q0_2 keys = (q0_2)k;

            if ((keys.a != null)
                    || (keys.b != null)) {
                boolean prepend = false;

                if (keys.a != null) {
                    // An empty a array gives the always-false 0=1, so the update matches no row
                    // instead of every row.
                    if (((String[]) keys.a).length == 0) {
                        t = StringUtils2.concat(t, "0=1");
                    } else {
                        t = StringUtils2.concat(t,
                                "\"id\"" + " " + "IN" + " (");
                        for (int i = 0; i < ((String[]) keys.a).length;
                                i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) keys.a)[i], items, i, 1)) {
                            if (i > 0) {
                                t = StringUtils2.concat(t, ",");
                            }

                            t = StringUtils2.concat(t, "?");
                        }
                        t = StringUtils2.concat(t, ")");
                    }
                    prepend = true;
                }

                if (keys.b != null) {
                    if (prepend) {
                        t = StringUtils2.concat(t, " AND ");
                    }
                    t = StringUtils2.concat(t,
                                "\"live\" = ?");
                    // The boolean goes into items right after its ? is added, which keeps
                    // placeholders and arguments in the same order.
                    MixedOutlines.addBooleanArgument((Boolean) keys.b, items);
                }
            }
        }

        return new NamedList(t, items);
    }

    /**
     * Used for insert: properties that are null are left out of values, so the database fills
     * those columns with their defaults instead of an explicit NULL.
     */
    @NonNull
    public static ContentValues toContentValues(@NonNull final DAOTicket entity) {
        final ContentValues values = new ContentValues();
        if (entity.getId() != null) {
            values.put("\"id\"", entity.getId());
        }
        if (entity.getDescription() != null) {
            values.put("\"description\"", entity.getDescription());
        }
        if (entity.getLocal() != null) {
            values.put("\"local\"", entity.getLocal());
        }
        if (entity.getClock() != null) {
            values.put("\"clock\"", entity.getClock());
        }
        if (entity.getLastUpdate() != null) {
            // Stored as whole seconds: getTime() milliseconds divided by 1000 truncate, so 1700 ms
            // becomes 1.
            values.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000L);
        }
        if (entity.getLive() != null) {
            values.put("\"live\"", entity.getLive());
        }
        return values;
    }

    /**
     * Used for update: only selected properties are written, and a selected property that is null
     * is stored as an explicit NULL, clearing the column. Unselected columns keep their current
     * values.
     */
    @NonNull
    public static ContentValues toContentValuesFiltered(@NonNull final DAOTicket entity,
                                                        @Nullable final FieldSelection fields) {
        final ContentValues values = new ContentValues();
        if (FieldFilter.isSelected("id", fields)) {
            if (entity.getId() != null) {
                values.put("\"id\"", entity.getId());
            } else {
                values.putNull("\"id\"");
            }
        }
        if (FieldFilter.isSelected("description", fields)) {
            if (entity.getDescription() != null) {
                values.put("\"description\"", entity.getDescription());
            } else {
                values.putNull("\"description\"");
            }
        }
        if (FieldFilter.isSelected("local", fields)) {
            if (entity.getLocal() != null) {
                values.put("\"local\"", entity.getLocal());
            } else {
                values.putNull("\"local\"");
            }
        }
        if (FieldFilter.isSelected("clock", fields)) {
            if (entity.getClock() != null) {
                values.put("\"clock\"", entity.getClock());
            } else {
                values.putNull("\"clock\"");
            }
        }
        if (FieldFilter.isSelected("lastUpdate", fields)) {
            if (entity.getLastUpdate() != null) {
                // Same seconds conversion as in toContentValues, so inserted and updated
                // timestamps share one unit.
                values.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000L);
            } else {
                values.putNull("\"lastUpdate\"");
            }
        }
        if (FieldFilter.isSelected("live", fields)) {
            if (entity.getLive() != null) {
                values.put("\"live\"", entity.getLive());
            } else {
                values.putNull("\"live\"");
            }
        }
        return values;
    }


}
