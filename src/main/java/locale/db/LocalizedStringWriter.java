/*
 * Writes localized_string rows: insert stores an entity's non-null fields, and update applies a
 * FieldSelection-limited set of values to the rows matched by a BraneViaCache filter. The two
 * ContentValues builders differ in how they treat null fields, which decides whether a column is
 * left alone or cleared. buildSelection follows the same filter grammar as LocalizedStringReader
 * but with unqualified column names, since the update call names a single table. Dates are stored
 * as epoch seconds, the scale LocalizedStringReader reads back.
 */
package locale.db;

import app.constants.locale.LocaleConstants;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.util.SqlUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.locale.entity.DAOLocalizedString;
import branevia.BraneViaCache;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class LocalizedStringWriter {
    public static final String TAG = "SQLITE_MANAGE";
    public final SQLiteDatabase database;

    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public LocalizedStringWriter(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Puts only non-null fields, so on insert an omitted column is left to its column default;
     * select is not consulted. lastUpdate is cut to whole seconds, e.g. 1,700,000,000,123 ms is
     * stored as 1,700,000,000.
     */
    public static ContentValues toContentValues(DAOLocalizedString entity) {
        ContentValues cv = new ContentValues();
        if(entity.getId() != null) {
            cv.put("\"id\"", entity.getId());
        }
        if(entity.getLocale() != null) {
            cv.put("\"locale\"", entity.getLocale());
        }
        if(entity.getValue() != null) {
            cv.put("\"value\"", entity.getValue());
        }
        if(entity.getClock() != null) {
            cv.put("\"clock\"", entity.getClock());
        }
        if(entity.getLastUpdate() != null) {
            cv.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000);
        }
        if(entity.getLive() != null) {
            // SQLite stores the Boolean as 1 or 0, which LocalizedStringReader reads back as true
            // for any nonzero value.
            cv.put("\"live\"", entity.getLive());
        }
        return cv;
    }

    /**
     * Unlike toContentValues, every selected field is always written, with an explicit NULL when
     * the entity's value is null, so an update can clear a column; unselected fields are left out
     * and keep their stored values. If select matches no field the map is empty, and
     * updateWithOnConflict rejects empty values with an IllegalArgumentException, which update
     * wraps in AppException.
     */
    public static ContentValues toContentValuesFiltered(DAOLocalizedString entity, FieldSelection select) {
        ContentValues cv = new ContentValues();
        if(FieldFilter.isSelected("id", select)) {
            if(entity.getId() != null) {
                cv.put("\"id\"", entity.getId());
            } else {
                cv.putNull("\"id\"");
            }
        }
        if(FieldFilter.isSelected("locale", select)) {
            if(entity.getLocale() != null) {
                cv.put("\"locale\"", entity.getLocale());
            } else {
                cv.putNull("\"locale\"");
            }
        }
        if(FieldFilter.isSelected("value", select)) {
            if(entity.getValue() != null) {
                cv.put("\"value\"", entity.getValue());
            } else {
                cv.putNull("\"value\"");
            }
        }
        if(FieldFilter.isSelected("clock", select)) {
            if(entity.getClock() != null) {
                cv.put("\"clock\"", entity.getClock());
            } else {
                cv.putNull("\"clock\"");
            }
        }
        if(FieldFilter.isSelected("lastUpdate", select)) {
            if(entity.getLastUpdate() != null) {
                cv.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000);
            } else {
                cv.putNull("\"lastUpdate\"");
            }
        }
        if(FieldFilter.isSelected("live", select)) {
            if(entity.getLive() != null) {
                cv.put("\"live\"", entity.getLive());
            } else {
                cv.putNull("\"live\"");
            }
        }
        return cv;
    }

    /**
     * Same three filter parts, same fixed AND order and same 0=1 rule for empty arrays as the
     * reader's version, but with bare column names such as "id" IN (?,?) because the WHERE text is
     * passed alongside a single table name.
     */
    public static NamedList buildSelection(LocaleConstants constants) {
        LinkedList items = new LinkedList<Object>();
        String cond = "";
        boolean valorized = false;
        if(constants != null) {
            // Any LocaleConstants that is not a BraneViaCache throws ClassCastException here.
            BraneViaCache filter = (BraneViaCache) constants;
            if(filter.context != null) {
                if(valorized) {
                    cond = SqlUtils.concat(cond, " AND ");
                } else {
                    valorized = true;
                }
                if(((String[]) filter.context).length == 0) {
                    cond = SqlUtils.concat(cond, "0=1");
                } else {
                    cond = SqlUtils.concat(cond, "\"id\" IN (");
                    for(int i = 0; i < ((String[]) filter.context).length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) filter.context)[i], items, i, 1)) {
                        if(i > 0) cond = SqlUtils.concat(cond, ",");
                        cond = SqlUtils.concat(cond, "?");
                    }
                    cond = SqlUtils.concat(cond, ")");
                }
            }
            if((Boolean) filter.latch != null) {
                if(valorized) {
                    cond = SqlUtils.concat(cond, " AND ");
                } else {
                    valorized = true;
                }
                cond = SqlUtils.concat(cond, "\"live\" = ?");
                MixedOutlines.addBooleanArgument((Boolean) filter.latch, items);
            }
            if(((String[]) filter.builder) != null) {
                if(valorized) {
                    cond = SqlUtils.concat(cond, " AND ");
                } else {
                    valorized = true;
                }
                if(((String[]) filter.builder).length == 0) {
                    cond = SqlUtils.concat(cond, "0=1");
                } else {
                    cond = SqlUtils.concat(cond, "\"locale\" IN (");
                    for(int i = 0; i < ((String[]) filter.builder).length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) filter.builder)[i], items, i, 1)) {
                        if(i > 0) cond = SqlUtils.concat(cond, ",");
                        cond = SqlUtils.concat(cond, "?");
                    }
                    cond = SqlUtils.concat(cond, ")");
                }
            }
        }
        return new NamedList(cond, items);
    }

    /**
     * Inserts one row with CONFLICT_FAIL, so a constraint violation raises an exception that is
     * rethrown as AppException; the row id returned on success is discarded.
     */
    public final void insert(DAOLocalizedString entity) throws AppException {
        // timing call, its value is not used
        System.currentTimeMillis();
        try {
            ContentValues cv = toContentValues(entity);
            try {
                database.insertWithOnConflict("localized_string", null, cv, SQLiteDatabase.CONFLICT_FAIL);
            } catch(Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if(Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    public final Integer update(BraneViaCache filter, DAOLocalizedString entity, FieldSelection select) throws AppException {
        // timing call, its value is not used
        System.currentTimeMillis();
        try {
            // Values are built before the condition, and only fields in select are touched.
            ContentValues cv = toContentValuesFiltered(entity, select);
            NamedList clause = buildSelection(filter);
            // Filter values are copied into the String[] selectionArgs in placeholder order.
            String[] args = clause.items.toArray(new String[clause.items.size()]);
            Integer rowUpdated = null;
            try {
                // Returns the number of rows changed; a filter holding an empty array matches
                // nothing through 0=1 and yields 0. CONFLICT_FAIL makes a constraint violation
                // throw, and it is wrapped in AppException.
                rowUpdated = database.updateWithOnConflict("localized_string", cv, clause.name, args, SQLiteDatabase.CONFLICT_FAIL);
            } catch(Throwable e) {
                throw new AppException(e);
            }
            return rowUpdated;
        } finally {
            if(Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
