/*
 * Writes DAOSalesAccount entities into the sales_account SQLite table. insert converts the whole
 * entity with toContentValues and adds one row. update converts only the selected fields with
 * toUpdateContentValues and applies them to the rows matched by buildSelection, a parameterised
 * WHERE clause built from a QueryCriteria. Both calls use CONFLICT_FAIL, and failures from the
 * database call are rethrown as AppException. lastUpdate is stored as whole seconds and live as an
 * integer value.
 */
package app.db.reconciliation;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter4.QueryCriteria;
import app.selection.FieldFilter;
import app.util.StringUtils2;
import app.criteria.Criteria2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.reconciliation.entity.DAOSalesAccount;

import app.selection.FieldSelection;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

@SuppressWarnings("unchecked")
public final class SalesAccountWriter {

    /**
     * Database handle supplied by the caller; this class neither opens nor closes it.
     */
    public final SQLiteDatabase database;
 
    public SalesAccountWriter(final SQLiteDatabase database) {
        super();
        this.database = database;
    }

    /**
     * Returns the number of rows changed. Selected fields that are null on the entity are written
     * as SQL NULL, and unselected fields keep their stored values. With a null or empty filter the
     * selection is empty, so the update applies to every row of sales_account. Under CONFLICT_FAIL
     * a constraint violation throws, and it is wrapped as AppException.
     */
    public final Integer update(final QueryCriteria filter, final DAOSalesAccount entity, final FieldSelection fieldSelection) throws AppException {
        System.currentTimeMillis();
        try {
            final ContentValues cv = toUpdateContentValues(entity, fieldSelection);
            final NamedList selection = buildSelection(filter);
            final String sql = selection.name;
            final String[] args = selection.items.toArray(new String[selection.items.size()]);
            try {
                return Integer.valueOf(database.updateWithOnConflict("sales_account", cv, sql, args, SQLiteDatabase.CONFLICT_FAIL));
            } catch (final Throwable t) {
                throw new AppException(t);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Adds one row built from the entity's non-null fields. Null fields are left out of the
     * statement, so those columns take the table's defaults. Under CONFLICT_FAIL a duplicate key
     * or other constraint violation throws, surfacing as AppException.
     */
    public final void insert(final DAOSalesAccount entity) throws AppException {
        System.currentTimeMillis();
        try {
            final ContentValues cv = toContentValues(entity);
            try {
                database.insertWithOnConflict("sales_account", null, cv, SQLiteDatabase.CONFLICT_FAIL);
            } catch (final Throwable t) {
                throw new AppException(t);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    private final static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public final static String TAG = "SQLITE_MANAGE";

    /**
     * Builds insert values, putting each field only when it is non-null. Keys are column names
     * wrapped in double quotes, which SQLite reads as quoted identifiers.
     */
    public final static ContentValues toContentValues(final DAOSalesAccount entity) {
        final ContentValues cv = new ContentValues();
        // ID
        if (entity.getId() != null) {
            cv.put("\"id\"", entity.getId());
        }
        // DESCRIPTION
        if (entity.getDescription() != null) {
            cv.put("\"description\"", entity.getDescription());
        }
        // TYPE
        if (entity.getSalesAccountType() != null) {
            // The enum is stored as its toString text, and the reader parses it back with valueOf.
            cv.put("\"salesAccountType\"", entity.getSalesAccountType().toString());
        }
        // CLOCK
        if (entity.getClock() != null) {
            cv.put("\"clock\"", entity.getClock());
        }
        // LAST_UPDATE
        if (entity.getLastUpdate() != null) {
            // The Date is stored as epoch seconds; integer division drops the milliseconds, so
            // 1700000000999 becomes 1700000000.
            cv.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000);
        }
        // LIVE
        if (entity.getLive() != null) {
            // SQLite stores this Boolean as 1 or 0, and the reader maps any non-zero value back to
            // true.
            cv.put("\"live\"", entity.getLive());
        }
        return cv;
    }

    /**
     * Builds update values for the selected fields only. Unlike toContentValues, a selected field
     * that is null is put as an explicit NULL, so an update can clear a column. An unselected
     * field is left out and keeps its stored value, and selecting id rewrites the row's key as
     * well.
     */
    public final static ContentValues toUpdateContentValues(final DAOSalesAccount entity, final FieldSelection fieldSelection) {
        final ContentValues cv = new ContentValues();
        // ID
        if (FieldFilter.isSelected("id", fieldSelection)) {
            if (entity.getId() != null) {
                cv.put("\"id\"", entity.getId());
            } else {
                cv.putNull("\"id\"");
            }
        }
        // DESCRIPTION
        if (FieldFilter.isSelected("description", fieldSelection)) {
            if (entity.getDescription() != null) {
                cv.put("\"description\"", entity.getDescription());
            } else {
                cv.putNull("\"description\"");
            }
        }
        // TYPE
        if (FieldFilter.isSelected("salesAccountType", fieldSelection)) {
            if (entity.getSalesAccountType() != null) {
                cv.put("\"salesAccountType\"", entity.getSalesAccountType().toString());
            } else {
                cv.putNull("\"salesAccountType\"");
            }
        }
        // CLOCK
        if (FieldFilter.isSelected("clock", fieldSelection)) {
            if (entity.getClock() != null) {
                cv.put("\"clock\"", entity.getClock());
            } else {
                cv.putNull("\"clock\"");
            }
        }
        // LAST_UPDATE
        if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
            if (entity.getLastUpdate() != null) {
                // Uses the same seconds conversion as insert, so both paths store lastUpdate the
                // same way.
                cv.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000);
            } else {
                cv.putNull("\"lastUpdate\"");
            }
        }
        // LIVE
        if (FieldFilter.isSelected("live", fieldSelection)) {
            if (entity.getLive() != null) {
                cv.put("\"live\"", entity.getLive());
            } else {
                cv.putNull("\"live\"");
            }
        }
        return cv;
    }

    /**
     * Builds the same conditions, in the same order and with the same arguments, as the reader's
     * buildSelection, but with bare quoted column names instead of sales_account-qualified ones. A
     * null or empty filter yields an empty selection and no arguments. For example, ids [a] with
     * clockUntil 20 gives "id" IN (?) AND "clock" <= ?, with args a and 20.
     */
    public static final NamedList buildSelection(final Criteria2 filter) {
        final LinkedList args = new LinkedList();
        String selection = "";
        if (filter != null) {
            QueryCriteria queryCriteria = (QueryCriteria) filter;
            if (!queryCriteria.isEmpty()) {
                // edited makes sure AND appears only between clauses.
                boolean edited = false;
                if (queryCriteria.ids != null) {
                    if (queryCriteria.ids.length == 0) {
                        // An empty id array makes the update match no rows.
                        selection = "0=1";
                        edited = true;
                    } else {
                        selection = "\"id\" IN (";
                        // each step adds the id as an argument and advances the index
                        for (int i = 0; i < queryCriteria.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(queryCriteria.ids[i], args, i, 1)) {
                            // Each id gets one ? mark, separated by commas, matching the one
                            // argument added per id.
                            if (i > 0) {
                                selection = StringUtils2.concat(selection, ",");
                            }
                            selection = StringUtils2.concat(selection, "?");
                        }
                        selection = StringUtils2.concat(selection, ")");
                        edited = true;
                    }
                }
                if (queryCriteria.model != null) {
                    if (edited) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "\"description\" = ?");
                    args.add(String.valueOf(queryCriteria.model));
                    edited = true;
                }
                if (queryCriteria.models != null) {
                    if (edited) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    if (queryCriteria.models.length == 0) {
                        selection = StringUtils2.concat(selection, "0=1");
                        edited = true;
                    } else {
                        selection = StringUtils2.concat(selection, "\"salesAccountType\" IN (");
                        for (int i = 0; i < queryCriteria.models.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(queryCriteria.models[i], args, i, 1)) {
                            if (i > 0) {
                                selection = StringUtils2.concat(selection, ",");
                            }
                            selection = StringUtils2.concat(selection, "?");
                        }
                        selection = StringUtils2.concat(selection, ")");
                        edited = true;
                    }
                }
                // clockFrom and clockAfter both map to a strict clock > ?, so each one excludes
                // its own bound.
                if (queryCriteria.clockFrom != null) {
                    if (edited) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "\"clock\" > ?");
                    args.add(String.valueOf(queryCriteria.clockFrom));
                    edited = true;
                }
                if (queryCriteria.clockAfter != null) {
                    if (edited) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "\"clock\" > ?");
                    args.add(String.valueOf(queryCriteria.clockAfter));
                    edited = true;
                }

                if (queryCriteria.clockUntil != null) {
                    if (edited) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    // This upper bound is inclusive, unlike the two lower bounds above.
                    selection = StringUtils2.concat(selection, "\"clock\" <= ?");
                    args.add(String.valueOf(queryCriteria.clockUntil));
                    edited = true;
                }
                if (queryCriteria.local != null) {
                    if (edited) {
                        selection = StringUtils2.concat(selection, " AND ");
                    }
                    selection = StringUtils2.concat(selection, "\"live\" = ?");
                    // The helper adds the argument for the placeholder just written, keeping args
                    // in the same order as the ? marks.
                    androidx.collection.MixedOutlines.addBooleanArgument(queryCriteria.local, args);
                    edited = true;
                }
            }
        }
        return new NamedList(selection, args);
    }
}
