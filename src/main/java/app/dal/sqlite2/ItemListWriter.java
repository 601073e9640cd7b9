/*
 * Turns DAOItemListBindingImpl objects into ContentValues and updates the rows of one SQLite table
 * that match a SearchFilter. update builds full-column values with toContentValuesWithNulls and an
 * AND-joined parameterised condition with buildWhereClause. It applies both through database and
 * tableName, which must be set first. toContentValues differs only in leaving out null fields
 * instead of writing NULL. Column names are double-quoted and, unlike the reader's, not qualified
 * with the table name; lastUpdate is written in whole seconds.
 */
package app.dal.sqlite2;

import app.criteria.impl.SearchFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;
import androidx.collection.j;

import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListBindingImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class ItemListWriter {

    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Open handle that update runs against; this class never opens it or closes it.
     */
    public SQLiteDatabase database;

    /**
     * Target table of update. Unlike in the reader, it is not used to qualify column names.
     */
    public String tableName;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    /**
     * Puts only the non-null fields, so the column of a null field is absent from the values
     * rather than set to NULL. lastUpdate is written as milliseconds divided by 1000 with integer
     * division: a Date at 1,700,000,000,999 ms gives 1,700,000,000. live is put as a Boolean, and
     * the reader reads it back as an int where non-zero means true.
     */
    public static ContentValues toContentValues(DAOItemListBindingImpl data) {
        ContentValues contentValues = new ContentValues();
        if (data.id != null) contentValues.put("\"id\"", data.id);
        if (data.idItemList != null) contentValues.put("\"idItemList\"", data.idItemList);
        if (data.idItem != null) contentValues.put("\"idItem\"", data.idItem);
        if (data.idCategory != null) contentValues.put("\"idCategory\"", data.idCategory);
        if (data.getClock() != null) contentValues.put("\"clock\"", data.getClock());
        if (data.getLastUpdate() != null) contentValues.put("\"lastUpdate\"", data.getLastUpdate().getTime() / 1000);
        if (data.getLive() != null) contentValues.put("\"live\"", data.getLive());
        return contentValues;
    }

    // Binds every column, writing NULL where the value is missing.
    public static ContentValues toContentValuesWithNulls(DAOItemListBindingImpl data) {
        // update uses this form, so every column, id included, is overwritten on each matched row,
        // and a null field clears its column.
        ContentValues contentValues = new ContentValues();
        if (data.id != null) contentValues.put("\"id\"", data.id);
        else contentValues.putNull("\"id\"");
        if (data.idItemList != null) contentValues.put("\"idItemList\"", data.idItemList);
        else contentValues.putNull("\"idItemList\"");
        if (data.idItem != null) contentValues.put("\"idItem\"", data.idItem);
        else contentValues.putNull("\"idItem\"");
        if (data.idCategory != null) contentValues.put("\"idCategory\"", data.idCategory);
        else contentValues.putNull("\"idCategory\"");
        if (data.getClock() != null) contentValues.put("\"clock\"", data.getClock());
        else contentValues.putNull("\"clock\"");
        if (data.getLastUpdate() != null) contentValues.put("\"lastUpdate\"", data.getLastUpdate().getTime() / 1000);
        else contentValues.putNull("\"lastUpdate\"");
        if (data.getLive() != null) contentValues.put("\"live\"", data.getLive());
        else contentValues.putNull("\"live\"");
        return contentValues;
    }

    /**
     * Builds the condition text and positional arguments for update as a NamedList. Each criterion
     * that is present adds one clause, and hasClause puts AND between clauses. Each clause appends
     * its arguments right after writing its placeholders, so their order matches. A null array
     * adds nothing, while an empty one adds 0=1 and makes the whole condition false.
     */
    public static NamedList buildWhereClause(SearchFilter SearchFilter) {
        String where = "";
        LinkedList args = new LinkedList<>();
        // If isEmpty reports true, no field below is read and the text and arguments stay empty.
        if (!SearchFilter.isEmpty()) {
            boolean hasClause = false;

            if (SearchFilter.ids != null) {
                if (SearchFilter.ids.length == 0) {
                    hasClause = true;
                    where = "0=1";
                } else {
                    where = "\"id\" IN (";
                    // The loop step passes the current id and args to the helper, and its return
                    // becomes the next index. For ids {x,y} the text becomes "id" IN (?,?).
                    for (int i = 0; i < SearchFilter.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(SearchFilter.ids[i], args, i, 1)) {
                        if (i > 0) {
                            where = StringUtils2.concat(where, ",");
                        }
                        where = StringUtils2.concat(where, "?");
                    }
                    where = StringUtils2.concat(where, ")");
                    hasClause = true;
                }
            }
            if (SearchFilter.names != null) {
                if (hasClause) {
                    where = StringUtils2.concat(where, " AND ");
                }
                // names filter the idItemList column, tags filter idItem and roles filter
                // idCategory. For example, ids {x} with names {} gives "id" IN (?) AND 0=1, which
                // matches nothing.
                if (SearchFilter.names.length == 0) {
                    hasClause = true;
                    where = StringUtils2.concat(where, "0=1");
                } else {
                    where = StringUtils2.concat(where, "\"idItemList\" IN (");
                    for (int i = 0; i < SearchFilter.names.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(SearchFilter.names[i], args, i, 1)) {
                        if (i > 0) {
                            where = StringUtils2.concat(where, ",");
                        }
                        where = StringUtils2.concat(where, "?");
                    }
                    where = StringUtils2.concat(where, ")");
                    hasClause = true;
                }
            }
            if (SearchFilter.tags != null) {
                if (hasClause) {
                    where = StringUtils2.concat(where, " AND ");
                }
                if (SearchFilter.tags.length == 0) {
                    hasClause = true;
                    where = StringUtils2.concat(where, "0=1");
                } else {
                    where = StringUtils2.concat(where, "\"idItem\" IN (");
                    for (int i = 0; i < SearchFilter.tags.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(SearchFilter.tags[i], args, i, 1)) {
                        if (i > 0) {
                            where = StringUtils2.concat(where, ",");
                        }
                        where = StringUtils2.concat(where, "?");
                    }
                    where = StringUtils2.concat(where, ")");
                    hasClause = true;
                }
            }
            if (SearchFilter.roles != null) {
                if (hasClause) {
                    where = StringUtils2.concat(where, " AND ");
                }
                if (SearchFilter.roles.length == 0) {
                    hasClause = true;
                    where = StringUtils2.concat(where, "0=1");
                } else {
                    where = StringUtils2.concat(where, "\"idCategory\" IN (");
                    for (int i = 0; i < SearchFilter.roles.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(SearchFilter.roles[i], args, i, 1)) {
                        if (i > 0) {
                            where = StringUtils2.concat(where, ",");
                        }
                        where = StringUtils2.concat(where, "?");
                    }
                    where = StringUtils2.concat(where, ")");
                    hasClause = true;
                }
            }
            // since compares lastUpdate for equality against one placeholder, and active does the
            // same for live.
            if (SearchFilter.since != null) {
                if (hasClause) {
                    where = StringUtils2.concat(where, " AND ");
                }
                where = StringUtils2.concat(where, "\"lastUpdate\" = ?");
                j.addDateArgument(SearchFilter.since, 1000L, args);
                hasClause = true;
            }
            if (SearchFilter.active != null) {
                if (hasClause) {
                    where = StringUtils2.concat(where, " AND ");
                }
                where = StringUtils2.concat(where, "\"live\" = ?");
                MixedOutlines.addBooleanArgument(SearchFilter.active, args);
                hasClause = true;
            }
            // Each clock criterion adds one comparison: from and until use >, low uses <=, and
            // high uses =. Their values are bound as text through String.valueOf. For from 5 and
            // low 9 the text is "clock" > ? AND "clock" <= ?, with arguments 5 and 9.
            if (SearchFilter.from != null) {
                if (hasClause) {
                    where = StringUtils2.concat(where, " AND ");
                }
                where = StringUtils2.concat(where, "\"clock\" > ?");
                args.add(String.valueOf(SearchFilter.from));
                hasClause = true;
            }
            if (SearchFilter.until != null) {
                if (hasClause) {
                    where = StringUtils2.concat(where, " AND ");
                }
                where = StringUtils2.concat(where, "\"clock\" > ?");
                args.add(String.valueOf(SearchFilter.until));
                hasClause = true;
            }
            if (SearchFilter.low != null) {
                if (hasClause) {
                    where = StringUtils2.concat(where, " AND ");
                }
                where = StringUtils2.concat(where, "\"clock\" <= ?");
                args.add(String.valueOf(SearchFilter.low));
                hasClause = true;
            }
            if (SearchFilter.high != null) {
                if (hasClause) {
                    where = StringUtils2.concat(where, " AND ");
                }
                where = StringUtils2.concat(where, "\"clock\" = ?");
                args.add(String.valueOf(SearchFilter.high));
                hasClause = true;
            }
            // value and extra are cast to Boolean and add their IS NULL clause only when true;
            // null or false adds nothing.
            if ((Boolean) SearchFilter.value != null && (Boolean) SearchFilter.value) {
                if (hasClause) {
                    where = StringUtils2.concat(where, " AND ");
                }
                where = StringUtils2.concat(where, "\"idItem\" IS NULL");
                hasClause = true;
            }
            // This is the last clause, so hasClause is not updated after it.
            if ((Boolean) SearchFilter.extra != null && (Boolean) SearchFilter.extra) {
                if (hasClause) {
                    where = StringUtils2.concat(where, " AND ");
                }
                where = StringUtils2.concat(where, "\"idCategory\" IS NULL");
            }
        }
        return new NamedList(where, args);
    }

    /**
     * Writes the full column set of data to every row that matches the filter and returns the
     * number of rows changed. Every matched row receives the same values, including id. With
     * CONFLICT_FAIL, a constraint violation stops the statement with an exception, and SQLite
     * keeps the changes it made before the failing row. That exception is wrapped in AppException,
     * but errors while building the values or the condition propagate unwrapped.
     */
    public final Integer update(
            SearchFilter SearchFilter,
            DAOItemListBindingImpl data
    ) throws AppException {
        long startTime = System.currentTimeMillis();
        try {
            ContentValues contentValues = toContentValuesWithNulls(data);
            NamedList namedArgs = buildWhereClause(SearchFilter);
            String where = namedArgs.name;
            LinkedList wArgs = namedArgs.items;
            // updateWithOnConflict takes the arguments as a String array, bound in order to the ?
            // marks.
            String[] whereArgs = (String[]) wArgs.toArray(new String[wArgs.size()]);
            try {
                // r is the number of rows the update changed, and it is 0 when the condition
                // matches no row.
                int r = database.updateWithOnConflict(tableName, contentValues, where, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
                return r;
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                long delta = System.currentTimeMillis() - startTime;
            }
        }
    }

}
