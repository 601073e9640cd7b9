/*
 * Overwrites rows of the table named by the table field with values taken from a
 * DAOItemListSalesPointImpl. update converts the item with toContentValuesWithNulls and converts
 * the TypedFilter into a WHERE body with ? arguments using buildSelection. It then calls
 * SQLiteDatabase.updateWithOnConflict. There is no constructor, so table and database must both be
 * assigned before update is called. Column names are double-quoted and unqualified, and lastUpdate
 * is written as whole seconds.
 */
package app.dal.sqlite2;

import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;
import androidx.collection.j;

import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListSalesPointImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import query.TypedFilter;
import app.dao.AppException;
import app.dao.NamedList;

public final class ItemListSalesPointUpdater {
    public static final String TAG = "SQLITE_MANAGE";
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Name of the table that update writes to; it must be set before update is called.
     */
    public String table;
    /**
     * Handle used by update. If it is still null, the NullPointerException is raised inside the
     * inner try and surfaces as AppException.
     */
    public SQLiteDatabase database;

    /**
     * Builds values holding only the item's non-null fields. When these are used in an update, any
     * column left out keeps its stored value. Example: an item with only id and live set yields
     * two entries.
     */
    public static ContentValues toContentValues(DAOItemListSalesPointImpl item) {
        ContentValues values = new ContentValues();
        String id = item.id;
        if (id != null) {
            values.put("\"id\"", id);
        }

        String itemList = item.itemListId;
        if (itemList != null) {
            values.put("\"idItemList\"", itemList);
        }

        if (item.getClock() != null) {
            values.put("\"clock\"", item.getClock());
        }

        if (item.getLastUpdate() != null) {
            // The milliseconds are divided by 1000 with integer division, dropping the fraction:
            // 1,700,999 ms is stored as 1700.
            values.put("\"lastUpdate\"", item.getLastUpdate().getTime() / 1000L);
        }

        if (item.getLive() != null) {
            // Android binds a Boolean as 1 or 0, and the retrievers read any nonzero value back as
            // true.
            values.put("\"live\"", item.getLive());
        }

        return values;
    }

    /**
     * Same mapping, but a null field writes an explicit SQL NULL instead of being omitted, so all
     * five columns are always set. update uses this form, so a null field in the item clears that
     * column in every matching row.
     */
    public static ContentValues toContentValuesWithNulls(DAOItemListSalesPointImpl item) {
        ContentValues values = new ContentValues();
        String id = item.id;
        if (id != null) {
            values.put("\"id\"", id);
        } else {
            values.putNull("\"id\"");
        }

        String itemList = item.itemListId;
        if (itemList != null) {
            values.put("\"idItemList\"", itemList);
        } else {
            values.putNull("\"idItemList\"");
        }

        if (item.getClock() != null) {
            values.put("\"clock\"", item.getClock());
        } else {
            values.putNull("\"clock\"");
        }

        if (item.getLastUpdate() != null) {
            values.put("\"lastUpdate\"", item.getLastUpdate().getTime() / 1000L);
        } else {
            values.putNull("\"lastUpdate\"");
        }

        if (item.getLive() != null) {
            values.put("\"live\"", item.getLive());
        } else {
            values.putNull("\"live\"");
        }

        return values;
    }

    /**
     * Produces the same clauses as ItemListSalesPointRetriever.buildSelection, but with
     * unqualified column names. filter must not be null, because isEmpty is called on it directly.
     * An empty filter gives an empty expression and no arguments.
     */
    public static NamedList buildSelection(TypedFilter filter) {
        String expr = "";
        LinkedList args = new LinkedList();
        boolean hasCriteria = false;
        if (!filter.isEmpty()) {
            int i;
            if (filter.ids != null) {
                if (filter.ids.length == 0) {
                    // An empty id array adds 0=1, so no row is touched.
                    expr = "0=1";
                } else {
                    expr = "\"id\" IN (";

                    // The helper call takes the current id, args, i and 1, and returns the next i.
                    // One ? is written per pass, so ids {a, b} give "id" IN (?,?).
                    for (i = 0; i < filter.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ids[i], args, i, 1)) {
                        if (i > 0) {
                            expr = StringUtils2.concat(expr, ",");
                        }

                        expr = StringUtils2.concat(expr, "?");
                    }

                    expr = StringUtils2.concat(expr, ")");
                }

                hasCriteria = true;
            }

            if (filter.codes != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                if (filter.codes.length == 0) {
                    expr = StringUtils2.concat(expr, "0=1");
                } else {
                    expr = StringUtils2.concat(expr, "\"idItemList\" IN (");

                    for (i = 0; i < filter.codes.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.codes[i], args, i, 1)) {
                        if (i > 0) {
                            expr = StringUtils2.concat(expr, ",");
                        }

                        expr = StringUtils2.concat(expr, "?");
                    }

                    expr = StringUtils2.concat(expr, ")");
                }

                hasCriteria = true;
            }

            // filter.value is cast to Date and compared for equality with lastUpdate. Its argument
            // uses the same scale of 1000 as toContentValues.
            if ((Date) filter.value != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "\"lastUpdate\" = ?");
                j.addDateArgument((Date) filter.value, 1000L, args);
                hasCriteria = true;
            }

            if (filter.live != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "\"live\" = ?");
                MixedOutlines.addBooleanArgument(filter.live, args);
                hasCriteria = true;
            }

            if (filter.clockAfter != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "\"clock\" > ?");
                args.add(String.valueOf(filter.clockAfter));
                hasCriteria = true;
            }

            if (filter.clockUntil != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "\"clock\" > ?");
                args.add(String.valueOf(filter.clockUntil));
                hasCriteria = true;
            }

            if (filter.clockAt != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "\"clock\" <= ?");
                args.add(String.valueOf(filter.clockAt));
                hasCriteria = true;
            }

            // Being the final clause, this one has no later clause that would read hasCriteria.
            if (filter.clockSince != null) {
                if (hasCriteria) {
                    expr = StringUtils2.concat(expr, " AND ");
                }

                expr = StringUtils2.concat(expr, "\"clock\" = ?");
                args.add(String.valueOf(filter.clockSince));
            }
        }

        return new NamedList(expr, args);
    }

    /**
     * Returns the number of rows changed. An empty filter produces an empty where string, and
     * updateWithOnConflict then adds no WHERE clause, so every row in the table is overwritten.
     */
    public final Integer update(TypedFilter filter, DAOItemListSalesPointImpl item) throws AppException {
        System.currentTimeMillis();

        try {
            ContentValues values = toContentValuesWithNulls(item);
            NamedList selection = buildSelection(filter);
            String where = selection.name;
            String[] whereArgs = selection.items.toArray(new String[selection.items.size()]);

            Integer updated;
            try {
                // With CONFLICT_FAIL, a constraint violation raises an exception, which is wrapped
                // in AppException.
                updated = this.database.updateWithOnConflict(this.table, values, where, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }

            return updated;
        } finally {
            if (Log.isLoggable("SQLITE_MANAGE", Log.INFO)) {
                System.currentTimeMillis();
            }

        }
    }
}
