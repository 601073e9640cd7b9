/*
 * Converts option entities into Android ContentValues rows and turns a RoleFilter into a
 * parameterised SQL WHERE clause plus its argument list. The static helpers feed the instance
 * method update, which pairs the all-columns form of the entity with the WHERE clause built from
 * the filter and runs one SQLite UPDATE against the table held in the instance fields. Those
 * fields are public and the constructor leaves them unset, so callers must assign them before
 * calling update. Column names are written as double-quoted SQL identifiers throughout.
 */
package app.db2;

import app.criteria.impl.RoleFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAOOptionImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class OptionUpdater {

    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Not set by the constructor: both database and table must be assigned before update is
     * called.
     */
    public SQLiteDatabase database;

    public String table;

    public OptionUpdater() {
        super();
    }

    // date & time
    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Builds a partial row that holds only the non-null fields, so an UPDATE using it leaves the
     * other columns unchanged; an entity with every field null gives an empty ContentValues.
     */
    public static ContentValues toContentValues(final DAOOptionImpl option) {
        final ContentValues contentValue = new ContentValues();
        // Each key is wrapped in double quotes so SQLite reads it as a quoted identifier rather
        // than a bare word.
        if (option.id != null) {
            contentValue.put("\"id\"", option.id);
        }
        if (option.description != null) {
            contentValue.put("\"description\"", option.description);
        }
        if (option.local != null) {
            contentValue.put("\"local\"", option.local);
        }
        if (option.externalId != null) {
            contentValue.put("\"externalId\"", option.externalId);
        }
        if (option.localizedDescription != null) {
            contentValue.put("\"localizedDescription\"", option.localizedDescription);
        }
        if (option.getClock() != null) {
            contentValue.put("\"clock\"", option.getClock());
        }
        if (option.getLastUpdate() != null) {
            // stored in seconds
            long lastUpdate = (option.getLastUpdate().getTime() / 1000L);
            // Integer division truncates, so 12345 ms is stored as 12 and any sub-second part is
            // lost.
            contentValue.put("\"lastUpdate\"", lastUpdate);
        }
        if (option.getLive() != null) {
            contentValue.put("\"live\"", option.getLive());
        }
        return contentValue;
    }

    /**
     * Same mapping as toContentValues, but a null field becomes an explicit SQL NULL instead of
     * being left out, so a row written with it overwrites every listed column, id included.
     */
    public static ContentValues toContentValuesWithNulls(final DAOOptionImpl option) {
        final ContentValues contentValue = new ContentValues();
        if (option.id != null) {
            contentValue.put("\"id\"", option.id);
        } else {
            contentValue.putNull("\"id\"");
        }
        if (option.description != null) {
            contentValue.put("\"description\"", option.description);
        } else {
            contentValue.putNull("\"description\"");
        }
        if (option.local != null) {
            contentValue.put("\"local\"", option.local);
        } else {
            contentValue.putNull("\"local\"");
        }
        if (option.externalId != null) {
            contentValue.put("\"externalId\"", option.externalId);
        } else {
            contentValue.putNull("\"externalId\"");
        }
        if (option.localizedDescription != null) {
            contentValue.put("\"localizedDescription\"", option.localizedDescription);
        } else {
            contentValue.putNull("\"localizedDescription\"");
        }
        if (option.getClock() != null) {
            contentValue.put("\"clock\"", option.getClock());
        } else {
            contentValue.putNull("\"clock\"");
        }
        if (option.getLastUpdate() != null) {
            long lastUpdate = (option.getLastUpdate().getTime() / 1000L);
            contentValue.put("\"lastUpdate\"", lastUpdate);
        } else {
            contentValue.putNull("\"lastUpdate\"");
        }
        if (option.getLive() != null) {
            contentValue.put("\"live\"", option.getLive());
        } else {
            contentValue.putNull("\"live\"");
        }
        return contentValue;
    }

    /**
     * Returns the clause text as the NamedList name and the '?' bind values, in placeholder order,
     * as its items. Conditions are joined with AND in a fixed order: ids, visible, active, locked,
     * since, tags. For example, ids {"a","b"} with only since = 5 gives "\"id\" IN (?,?) AND
     * \"clock\" > ?" with arguments "a", "b", "5". The criterion must not be null.
     */
    public static NamedList whereClause(final RoleFilter criterion) {
        String whereClause = "";
        LinkedList<String> whereClauseArgs = new LinkedList<>();
        // An empty filter yields an empty clause and no arguments.
        if (!criterion.isEmpty()) {
            RoleFilter filter = criterion;
            boolean first = true;
            if (filter.ids != null) {
                // An empty id array must match nothing, so the always-false "0=1" is used, because
                // "IN ()" would not be valid; assigning it directly is safe because ids is the
                // first condition.
                if (filter.ids.length == 0) {
                    whereClause = "0=1";
                } else {
                    whereClause = StringUtils2.concat(whereClause, "\"id\" IN (");
                    for (int i = 0; i < filter.ids.length; i++) {
                        if (i > 0) {
                            whereClause = StringUtils2.concat(whereClause, ",");
                        }
                        whereClause = StringUtils2.concat(whereClause, "?");
                        whereClauseArgs.add(filter.ids[i]);
                    }
                    whereClause = StringUtils2.concat(whereClause, ")");
                }
                // Every later condition checks this flag to decide whether it needs a leading "
                // AND ".
                first = false;
            }
            if (filter.visible != null) {
                if (!first) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
                whereClause = StringUtils2.concat(whereClause, "\"live\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.visible, whereClauseArgs);
                first = false;
            }
            // Only a true value adds the condition; false behaves the same as null and filters
            // nothing.
            if (filter.active != null && filter.active) {
                if (!first) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
                whereClause = StringUtils2.concat(whereClause, "\"clock\" IS NULL");
                first = false;
            }
            if (filter.locked != null) {
                if (!first) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
                whereClause = StringUtils2.concat(whereClause, "\"local\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.locked, whereClauseArgs);
                first = false;
            }
            if (filter.since != null) {
                if (!first) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
                whereClause = StringUtils2.concat(whereClause, "\"clock\" > ?");
                // The value is bound as its decimal text, for example 42 becomes "42".
                whereClauseArgs.add(String.valueOf(filter.since));
                first = false;
            }
            if (filter.tags != null) {
                if (!first) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
                // As with ids, an empty tag array turns this condition into "0=1" so the whole AND
                // chain matches no rows.
                if (filter.tags.length == 0) {
                    whereClause = StringUtils2.concat(whereClause, "0=1");
                } else {
                    whereClause = StringUtils2.concat(whereClause, "\"externalId\" IN (");
                    for (int i = 0; i < filter.tags.length; i++) {
                        if (i > 0) {
                            whereClause = StringUtils2.concat(whereClause, ",");
                        }
                        whereClause = StringUtils2.concat(whereClause, "?");
                        whereClauseArgs.add(filter.tags[i]);
                    }
                    whereClause = StringUtils2.concat(whereClause, ")");
                }
                first = false;
            }
        }
        return new NamedList(whereClause, whereClauseArgs);
    }

    // WRITE

    // update
    public final Integer update(final RoleFilter criterion, final DAOOptionImpl option) throws AppException {
        // Update returns the number of rows changed. It writes every column of the option, null
        // fields as NULL, to all rows that match the criterion.
        final long start = System.currentTimeMillis();
        try {
            final ContentValues contentValue = toContentValuesWithNulls(option);
            NamedList whereClause = whereClause(criterion);
            String whereClauseString = whereClause.name;
            // The argument list is copied into the array form the Android update call needs,
            // keeping the placeholder order.
            String[] whereClauseArgs = whereClause.items.toArray(new String[whereClause.items.size()]);
            final int updateRows;
            try {
                // With CONFLICT_FAIL, a constraint violation stops the statement; rows that were
                // already changed by it keep their new values.
                updateRows = this.database.updateWithOnConflict(this.table, contentValue, whereClauseString, whereClauseArgs, SQLiteDatabase.CONFLICT_FAIL);
            } catch (final Throwable t) {
                // Any failure from the database call reaches the caller as an AppException
                // wrapping the original throwable.
                throw new AppException(t);
            }
            return updateRows;
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                final long end = System.currentTimeMillis();
            }
        }
    }
}
