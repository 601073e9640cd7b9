/*
 * Converts DAOTableImpl entities into SQLite column values and updates the risto_table rows that
 * match a Filter. toContentValues builds a full row and leaves null fields out.
 * toFilteredContentValues writes only the fields a FieldSelection picks, and it turns a selected
 * null into an explicit NULL. buildWhereClause turns a Filter into a parameterised selection
 * string plus an ordered argument list. update combines the filtered values with that clause in a
 * single updateWithOnConflict call and reports database failures as AppException; the database
 * handle is the only state kept between calls.
 */
package app.database2;

import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.filter.Filter;
import app.selection.FieldFilter;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOTableImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Holds nothing but the database handle; the two conversion methods and the clause builder are
 * static, so they can be used without an instance.
 */
public final class RistoTableStore {
    public static final String TAG = "SQLITE_MANAGE";
    /**
     * Every update call writes through this handle. It is stored as given and this class never
     * opens or closes it, so the caller owns its lifetime.
     */
    public final SQLiteDatabase db;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public RistoTableStore(SQLiteDatabase database) {
        this.db = database;
    }
    
    /**
     * Builds the value set for a full row. Each non-null field goes in under its double-quoted
     * column name. A null field is left out entirely rather than written as NULL, so any statement
     * using this set does not name that column at all.
     */
    public static ContentValues toContentValues(DAOTableImpl daoTableImpl) {
        ContentValues contentValues = new ContentValues();
        if(daoTableImpl.id != null)
            contentValues.put("\"id\"", daoTableImpl.id);
        if(daoTableImpl.name != null)
            contentValues.put("\"name\"", daoTableImpl.name);
        if(daoTableImpl.seatsAvailable != null)
            contentValues.put("\"seatsAvailable\"", daoTableImpl.seatsAvailable);
        if(daoTableImpl.idOrder != null)
            contentValues.put("\"idOrder\"", daoTableImpl.idOrder);
        if(daoTableImpl.idRoom != null)
            contentValues.put("\"idRoom\"", daoTableImpl.idRoom);
        if(daoTableImpl.idParent != null)
            contentValues.put("\"idParent\"", daoTableImpl.idParent);
        if(daoTableImpl.externalId != null)
            contentValues.put("\"externalId\"", daoTableImpl.externalId);
        if(daoTableImpl.getClock() != null) 
            contentValues.put("\"clock\"", daoTableImpl.getClock());
        // lastUpdate is stored as getTime() divided by 1000L using integer division, which drops
        // the remainder: a getTime() of 1699999 is stored as 1699.
        if(daoTableImpl.getLastUpdate() != null) 
            contentValues.put("\"lastUpdate\"", daoTableImpl.getLastUpdate().getTime() / 1000L);
        if(daoTableImpl.getLive() != null) 
            contentValues.put("\"live\"", daoTableImpl.getLive());
        return contentValues;
    }
    
    /**
     * Builds the value set for a partial update. A field is written only when FieldFilter reports
     * it selected. A selected field whose value is null is written as an explicit NULL, so the
     * update clears that column, while unselected fields stay out and keep their stored values.
     * Example: selecting just name on an entity whose name is null yields the single entry "name"
     * = NULL.
     */
    public static ContentValues toFilteredContentValues(DAOTableImpl daoTableImpl, FieldSelection fieldSelection) {
        ContentValues contentValues = new ContentValues();
        // id is treated like any other field, so an update that selects it rewrites the id of
        // every matching row.
        if(FieldFilter.isFieldSelected("id", fieldSelection)) {
            if(daoTableImpl.id != null)
                contentValues.put("\"id\"", daoTableImpl.id);
            else
                contentValues.putNull("\"id\"");
        }
        if(FieldFilter.isFieldSelected("name", fieldSelection)) {
            if(daoTableImpl.name != null)
                contentValues.put("\"name\"", daoTableImpl.name);
            else
                contentValues.putNull("\"name\"");
        }
        if(FieldFilter.isFieldSelected("seatsAvailable", fieldSelection)) {
            if(daoTableImpl.seatsAvailable != null)
                contentValues.put("\"seatsAvailable\"", daoTableImpl.seatsAvailable);
            else
                contentValues.putNull("\"seatsAvailable\"");
        }
        if(FieldFilter.isFieldSelected("idOrder", fieldSelection)) {
            if(daoTableImpl.idOrder != null)
                contentValues.put("\"idOrder\"", daoTableImpl.idOrder);
            else
                contentValues.putNull("\"idOrder\"");
        }
        if(FieldFilter.isFieldSelected("idRoom", fieldSelection)) {
            if(daoTableImpl.idRoom != null)
                contentValues.put("\"idRoom\"", daoTableImpl.idRoom);
            else
                contentValues.putNull("\"idRoom\"");
        }
        if(FieldFilter.isFieldSelected("idParent", fieldSelection)) {
            if(daoTableImpl.idParent != null)
                contentValues.put("\"idParent\"", daoTableImpl.idParent);
            else
                contentValues.putNull("\"idParent\"");
        }
        if(FieldFilter.isFieldSelected("externalId", fieldSelection)) {
            if(daoTableImpl.externalId != null)
                contentValues.put("\"externalId\"", daoTableImpl.externalId);
            else
                contentValues.putNull("\"externalId\"");
        }
        if(FieldFilter.isFieldSelected("clock", fieldSelection)) {
            if(daoTableImpl.getClock() != null) 
                contentValues.put("\"clock\"", daoTableImpl.getClock());
            else
                contentValues.putNull("\"clock\"");
        }
        // Uses the same truncating division by 1000L as toContentValues, so both paths store
        // lastUpdate on the same scale.
        if(FieldFilter.isFieldSelected("lastUpdate", fieldSelection)) {
            if ( daoTableImpl.getLastUpdate() != null ) 
                contentValues.put("\"lastUpdate\"", daoTableImpl.getLastUpdate().getTime() / 1000L);
            else
                contentValues.putNull("\"lastUpdate\"");
        }
        if(FieldFilter.isFieldSelected("live", fieldSelection)) {
            if(daoTableImpl.getLive() != null) 
                contentValues.put("\"live\"", daoTableImpl.getLive());
            else
                contentValues.putNull("\"live\"");
        }
        return contentValues;
    }
    
    // Builds the WHERE clause and its arguments; an empty array matches no row.
    public static NamedList buildWhereClause(Filter filter) {
        // Arguments are added in the same order as their placeholders are appended to the
        // selection, and that order is what binds each ? to the right value. Any reordering of the
        // blocks below must keep the two in step.
        LinkedList<String> selectionArgs = new LinkedList<>();
        // Stays empty when the filter reports itself empty, so the returned pair then has an empty
        // selection and no arguments.
        String selection = "";
        if (!filter.isEmpty()) {
            // needsAnd tells each later block whether a clause already comes before it. It starts
            // true for the ids block and is reset to false only when ids is null, so whichever
            // clause comes first never gets a leading AND.
            boolean needsAnd = true;
            if (filter.ids != null) {
                if (filter.ids.length == 0) {
                    selection = "0=1";
                } else {
                    selection = "\"id\" IN (";
                    // Adds one placeholder per id, with a comma before every placeholder after the
                    // first, so three ids give "id" IN (?,?,?). The loop counter is advanced by
                    // the helper's return value; the helper receives the current id, the argument
                    // list, the index and a step of 1.
                    for (int i = 0; i < filter.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ids[i], selectionArgs, i, 1)) {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
            } else {
                needsAnd = false;
            }
            // Each block from here follows the same pattern: add AND if a clause precedes it, emit
            // either an IN list or the no-match term, then set needsAnd so the next block joins
            // with AND.
            if (filter.names != null) {
                if (needsAnd)
                    selection = StringUtils2.concat(selection, " AND ");
                if (filter.names.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "\"idRoom\" IN (");
                    for (int i = 0; i < filter.names.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.names[i], selectionArgs, i, 1)) {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                needsAnd = true;
            } 
            if (filter.tags != null) {
                if (needsAnd) 
                    selection = StringUtils2.concat(selection, " AND ");
                if (filter.tags.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "\"idOrder\" IN (");
                    for (int i = 0; i < filter.tags.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.tags[i], selectionArgs, i, 1)) {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                needsAnd = true;
            } 
            // Added only when archived is TRUE; a false or null flag adds nothing. The IS NULL
            // test has no placeholder, so it binds no argument either.
            if (filter.archived != null && filter.archived) {
                if (needsAnd)
                    selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"idOrder\" IS NULL");
                needsAnd = true;
            } 
            if (filter.owners != null) {
                if (needsAnd)
                    selection = StringUtils2.concat(selection, " AND ");
                if (filter.owners.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "\"idTableStatus\" IN (");
                    for (int i = 0; i < filter.owners.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.owners[i], selectionArgs, i, 1)) {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                needsAnd = true;
            } 
            if (filter.codes != null) {
                if (needsAnd) 
                    selection = StringUtils2.concat(selection, " AND ");
                if (filter.codes.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "\"seatsAvailable\" IN (");
                    // Unlike the other lists, codes use a plain i++ loop and are bound through
                    // String.valueOf, so each code is bound as its string form, e.g. 4 becomes
                    // "4".
                    for (int i = 0; i < filter.codes.length; i++) {
                        if (i > 0) 
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                        selectionArgs.add(String.valueOf(filter.codes[i]));
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                needsAnd = true;
            } 
            if (filter.groups != null) {
                if (needsAnd)
                    selection = StringUtils2.concat(selection, " AND ");
                if (filter.groups.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "\"idParent\" IN (");
                    for (int i = 0; i < filter.groups.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.groups[i], selectionArgs, i, 1)) {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                needsAnd = true;
            } 
            // Applies only when enabled is non-null. The boolean is bound through MixedOutlines,
            // so the form of true or false that gets compared is whatever that helper adds to the
            // list.
            if (filter.enabled != null) {
                if (needsAnd)
                    selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"live\" = ?");
                MixedOutlines.addBooleanArgument(filter.enabled, selectionArgs);
                needsAnd = true;
            } 
            // Each of the four bounds on clock adds exactly one placeholder and one String.valueOf
            // argument, always in this fixed order; a filter holding only minId 10 gives "clock" >
            // ? with the argument "10".
            if (filter.minId != null) {
                if (needsAnd)
                    selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"clock\" > ?");
                selectionArgs.add(String.valueOf(filter.minId));
                needsAnd = true;
            } 
            if (filter.maxId != null) {
                if (needsAnd)
                    selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"clock\" > ?");
                selectionArgs.add(String.valueOf(filter.maxId));
                needsAnd = true;
            } 
            if (filter.minDate != null) {
                if (needsAnd)
                    selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"clock\" <= ?");
                selectionArgs.add(String.valueOf(filter.minDate));
                needsAnd = true;
            } 
            if (filter.maxDate != null) {
                if (needsAnd)
                    selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"clock\" = ?");
                selectionArgs.add(String.valueOf(filter.maxDate));
                needsAnd = true;
            } 
            // This is the last block, so it leaves needsAnd unchanged, and like archived it fires
            // only on TRUE. Worked example: ids {5,7} plus deleted TRUE gives "id" IN (?,?) AND
            // "idParent" IS NULL, with arguments only from the two ids.
            if (filter.deleted != null && filter.deleted) {
                if (needsAnd)
                    selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"idParent\" IS NULL");
            } 
        } 
        // The pair carries the selection as its name and the arguments as its items, which is how
        // update reads them back.
        return new NamedList(selection, selectionArgs);
    }
    
    /**
     * Updates every risto_table row that matches the filter with the selected fields and returns
     * the row count the database reports. The filter must not be null, because buildWhereClause
     * calls isEmpty on it. Exceptions thrown while building the values or the clause escape
     * unwrapped, since only the database call sits inside the wrapping catch.
     */
    public final Integer update(Filter filter, DAOTableImpl daoTableImpl, FieldSelection fieldSelection) throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues contentValues = toFilteredContentValues(daoTableImpl, fieldSelection);
            NamedList namedList = buildWhereClause(filter);
            String selection = namedList.name;
            LinkedList selectionArgs = namedList.items;
            // Copies the argument list into a String[] because the SQLite update binds its
            // arguments from an array; its length equals the number of ? in the selection.
            String[] args = (String[]) selectionArgs.toArray(new String[selectionArgs.size()]);
            try {
                // CONFLICT_FAIL makes a constraint violation abort with an exception instead of
                // replacing or ignoring rows. Under SQLite's FAIL rule, rows this statement
                // changed before the violation are kept. That exception, like any other thrown
                // here, is rethrown as AppException.
                return Integer.valueOf(this.db.updateWithOnConflict("risto_table", contentValues, selection, args, SQLiteDatabase.CONFLICT_FAIL));
            } catch (Throwable throwable) {
                throw new AppException(throwable);
            }
        } finally {
            // the elapsed time is taken but not reported
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        } 
    }
}
