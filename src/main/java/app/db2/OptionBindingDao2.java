/*
 * Reads rows of the option_binding SQLite table into DAOOptionBindingImpl entities, building each
 * query from three caller inputs. query drives the flow: getColumns turns a FieldSelection into
 * the projection, buildSelection turns a GroupFilter into WHERE text plus positional arguments,
 * and buildOrderBy turns a SortOrder into ORDER BY text. Each cursor row is then converted by
 * fromCursor using the same FieldSelection. Because projection and conversion consult the same
 * selection, a column is read only when it was also projected. The only shared state is the
 * database handle given to the constructor.
 */
package app.db2;

import app.util.DatabaseHelpers;
import app.cursor.CategoryIdMapper;
import app.selection.FieldFilter;
import entity.BindingType;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.dao.AppException;
import app.dao.NamedList;
import app.result.QueryResult;
import app.criteria.OptionBindingColumns;
import app.criteria.impl.GroupFilter;
import network.callback.CallbackHandler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAOOptionBindingImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import static app.util.StringUtils2.concat;

public final class OptionBindingDao2 {
    /**
     * Log tag for this class; query checks isLoggable with the same literal rather than this
     * field, so changing one does not change the other.
     */
    public static final String TAG = "SQLITE_RETRIEVE";
    /**
     * Supplied by the caller; nothing in this class opens or closes it.
     */
    public final SQLiteDatabase database;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public OptionBindingDao2(final SQLiteDatabase database) {
        this.database = database;
    }

    // Columns left out of the selection stay null in the entity.
    public static DAOOptionBindingImpl fromCursor(final Cursor cursor, final FieldSelection selection) {
        // id is read without consulting the selection because getColumns always projects it. Every
        // other field tests the selection first: for a column left out of the projection
        // getColumnIndex yields -1, and the short-circuit keeps isNull and the getters from being
        // called with that index.
        String key = cursor.isNull(cursor.getColumnIndex("id")) ?
                null :
                cursor.getString(cursor.getColumnIndex("id"));
        String idItem = !FieldFilter.includes("idItem", selection) || cursor.isNull(cursor.getColumnIndex("idItem")) ?
                null :
                cursor.getString(cursor.getColumnIndex("idItem"));
        String idCategory = !FieldFilter.includes("idCategory", selection) || cursor.isNull(cursor.getColumnIndex("idCategory")) ?
                null :
                cursor.getString(cursor.getColumnIndex("idCategory"));
        String idOption = !FieldFilter.includes("idOption", selection) || cursor.isNull(cursor.getColumnIndex("idOption")) ?
                null :
                cursor.getString(cursor.getColumnIndex("idOption"));
        // local and live are stored as integers: any nonzero value reads as true, zero as false.
        Boolean local = !FieldFilter.includes("local", selection) || cursor.isNull(cursor.getColumnIndex("local")) ?
                null :
                cursor.getInt(cursor.getColumnIndex("local")) != 0;
        // Enum valueOf throws IllegalArgumentException for a stored name with no matching
        // constant; inside query that surfaces as an AppException.
        BindingType tag = !FieldFilter.includes("bindingType", selection) || cursor.isNull(cursor.getColumnIndex("bindingType")) ?
                null :
                BindingType.valueOf(cursor.getString(cursor.getColumnIndex("bindingType")));
        Integer uid = !FieldFilter.includes("position", selection) || cursor.isNull(cursor.getColumnIndex("position")) ?
                null :
                CategoryIdMapper.getIntByColumn(cursor, "position");
        Long sortOrder = !FieldFilter.includes("clock", selection) || cursor.isNull(cursor.getColumnIndex("clock")) ?
                null :
                androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");
        // The value readScaledLong returns for scale 1000 is handed to Date, which takes
        // milliseconds since the epoch.
        Date resource = !FieldFilter.includes("lastUpdate", selection) || cursor.isNull(cursor.getColumnIndex("lastUpdate")) ?
                null :
                new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L));
        Boolean result = !FieldFilter.includes("live", selection) || cursor.isNull(cursor.getColumnIndex("live")) ?
                null :
                cursor.getInt(cursor.getColumnIndex("live")) != 0;
        // Argument order must match the entity constructor; the locals tag, uid, sortOrder,
        // resource and result hold bindingType, position, clock, lastUpdate and live.
        return new DAOOptionBindingImpl(key, idItem, idCategory, idOption, local, tag, uid, sortOrder, resource, result);
    }

    public final String[] getColumns(FieldSelection selection) {
        // id is always projected, first, which fromCursor relies on when it reads id
        // unconditionally. Each column is qualified with the table name and double-quoted as an
        // SQL identifier.
        LinkedList<String> linkedList1 = androidx.compose.animation.ColumnListHelpers.listOfColumn("option_binding.\"id\"");
        if (FieldFilter.includes("idItem", selection))
            linkedList1.add("option_binding.\"idItem\"");
        if (FieldFilter.includes("idCategory", selection))
            linkedList1.add("option_binding.\"idCategory\"");
        if (FieldFilter.includes("idOption", selection))
            linkedList1.add("option_binding.\"idOption\"");
        if (FieldFilter.includes("local", selection))
            linkedList1.add("option_binding.\"local\"");
        if (FieldFilter.includes("bindingType", selection))
            linkedList1.add("option_binding.\"bindingType\"");
        if (FieldFilter.includes("position", selection))
            linkedList1.add("option_binding.\"position\"");
        if (FieldFilter.includes("clock", selection))
            linkedList1.add("option_binding.\"clock\"");
        if (FieldFilter.includes("lastUpdate", selection))
            linkedList1.add("option_binding.\"lastUpdate\"");
        if (FieldFilter.includes("live", selection))
            linkedList1.add("option_binding.\"live\"");
        return linkedList1.toArray(new String[linkedList1.size()]);
    }

    // A value of -1 sorts the column descending.
    public final String buildOrderBy(final SortOrder sort) {
        // Stays empty when sort is null or has no keys, and database.query then adds no ORDER BY
        // clause.
        String str1 = "";
        if (sort != null && sort.size() > 0) {
            boolean bool = true;
            // Keys are emitted in the iteration order of sort.keySet(), which sets the sort
            // priority. Example: position mapped to 1 then clock mapped to -1 gives
            // option_binding."position", option_binding."clock" DESC; any value other than Integer
            // -1 keeps the default ascending order.
            for (String str : sort.keySet()) {
                if (!bool)
                    str1 = concat(str1, ", ");
                str1 = String.valueOf(str1) + "option_binding.\"" + str + "\"";
                if (sort.get(str) instanceof Integer && sort.get(str).equals(-1))
                    str1 = concat(str1, " DESC");
                bool = false;
            }
        }
        return str1;
    }

    /**
     * Returns the WHERE text as the NamedList name and the bound arguments as its items.
     * Placeholders and arguments are appended in the same sequence, so the n-th ? binds the n-th
     * item. A null or empty search yields an empty string and no arguments, which lets every row
     * through.
     */
    public final NamedList buildSelection(final OptionBindingColumns search) {
        LinkedList<String> linkedList = new LinkedList<>();
        String str = "";
        // The parameter is cast to GroupFilter, so any other OptionBindingColumns implementation
        // fails here with ClassCastException.
        if (search != null && !((GroupFilter) search).isEmpty()) {
            // bool records whether a condition has already been written, so each later condition
            // gets an AND prefix and the first one does not.
            boolean bool = false;
            if (((GroupFilter) search).ids != null) {
                bool = true;
                // A non-null empty array writes 0=1, which no row satisfies, while a null array
                // adds no condition. Example: ids {"a","b"} writes option_binding."id" IN (?,?)
                // and appends a then b to the arguments.
                if (((GroupFilter) search).ids.length == 0) {
                    str = "0=1";
                } else {
                    str = "option_binding.\"id\" IN (";
                    int i = 0;
                    while (i < ((GroupFilter) search).ids.length) {
                        if (i > 0)
                            str = concat(str, ",");
                        str = concat(str, "?");
                        linkedList.add(((GroupFilter) search).ids[i]);
                        i++;
                    }
                    str = concat(str, ")");
                }
            }
            // names, tags and roles follow the same null, empty and IN pattern on idItem,
            // idCategory and idOption.
            if (((GroupFilter) search).names != null) {
                if (bool)
                    str = concat(str, " AND ");
                bool = true;
                if (((GroupFilter) search).names.length == 0) {
                    str = concat(str, "0=1");
                } else {
                    str = concat(str, "option_binding.\"idItem\" IN (");
                    int i = 0;
                    while (i < ((GroupFilter) search).names.length) {
                        if (i > 0)
                            str = concat(str, ",");
                        str = concat(str, "?");
                        linkedList.add(((GroupFilter) search).names[i]);
                        i++;
                    }
                    str = concat(str, ")");
                }
            }
            if (((GroupFilter) search).tags != null) {
                if (bool)
                    str = concat(str, " AND ");
                bool = true;
                if (((GroupFilter) search).tags.length == 0) {
                    str = concat(str, "0=1");
                } else {
                    str = concat(str, "option_binding.\"idCategory\" IN (");
                    int i = 0;
                    while (i < ((GroupFilter) search).tags.length) {
                        if (i > 0)
                            str = concat(str, ",");
                        str = concat(str, "?");
                        linkedList.add(((GroupFilter) search).tags[i]);
                        i++;
                    }
                    str = concat(str, ")");
                }
            }
            // Item ids OR category ids, grouped in parentheses
            CallbackHandler range = ((GroupFilter) search).range;
            // The parentheses keep the OR from binding across neighbouring AND conditions. Both
            // fields are cast to String[]. Example: request {"i1"} and continuation {"c1","c2"}
            // write (option_binding."idItem" IN (?) OR option_binding."idCategory" IN (?,?)) with
            // arguments i1, c1, c2.
            if (range != null && (range.request != null || range.continuation != null)) {
                if (bool)
                    str = concat(str, " AND ");
                bool = true;
                str = concat(str, "(");
                boolean bool1 = false;
                if (range.request != null) {
                    bool1 = true;
                    if (((String[]) range.request).length == 0) {
                        str = concat(str, "0=1");
                    } else {
                        str = concat(str, "option_binding.\"idItem\" IN (");
                        int i = 0;
                        while (i < ((String[]) range.request).length) {
                            if (i > 0)
                                str = concat(str, ",");
                            str = concat(str, "?");
                            linkedList.add(((String[]) range.request)[i]);
                            i++;
                        }
                        str = concat(str, ")");
                    }
                }
                // The OR prefix is written only when request wrote something first; with request
                // null the group holds just the idCategory test.
                if (range.continuation != null) {
                    if (bool1)
                        str = concat(str, " OR ");
                    if (((String[]) range.continuation).length == 0) {
                        str = concat(str, "0=1");
                    } else {
                        str = concat(str, "option_binding.\"idCategory\" IN (");
                        int i = 0;
                        while (i < ((String[]) range.continuation).length) {
                            if (i > 0)
                                str = concat(str, ",");
                            str = concat(str, "?");
                            linkedList.add(((String[]) range.continuation)[i]);
                            i++;
                        }
                        str = concat(str, ")");
                    }
                }
                str = concat(str, ")");
            }
            if (((GroupFilter) search).roles != null) {
                if (bool)
                    str = concat(str, " AND ");
                bool = true;
                if (((GroupFilter) search).roles.length == 0) {
                    str = concat(str, "0=1");
                } else {
                    str = concat(str, "option_binding.\"idOption\" IN (");
                    int i = 0;
                    while (i < ((GroupFilter) search).roles.length) {
                        if (i > 0)
                            str = concat(str, ",");
                        str = concat(str, "?");
                        linkedList.add(((GroupFilter) search).roles[i]);
                        i++;
                    }
                    str = concat(str, ")");
                }
            }
            // enabled and archived bind their value through addBooleanArgument, so both true and
            // false filter; hidden, pinned and starred add their IS NULL test only when true, and
            // null or false adds nothing.
            if (((GroupFilter) search).enabled != null) {
                if (bool)
                    str = concat(str, " AND ");
                bool = true;
                str = concat(str, "option_binding.\"live\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(((GroupFilter) search).enabled, linkedList);
            }
            if (((GroupFilter) search).hidden != null && ((GroupFilter) search).hidden) {
                if (bool)
                    str = concat(str, " AND ");
                bool = true;
                str = concat(str, "option_binding.\"clock\" IS NULL");
            }
            if (((GroupFilter) search).archived != null) {
                if (bool)
                    str = concat(str, " AND ");
                bool = true;
                str = concat(str, "option_binding.\"local\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(((GroupFilter) search).archived, linkedList);
            }
            if (((GroupFilter) search).since != null) {
                if (bool)
                    str = concat(str, " AND ");
                bool = true;
                str = concat(str, "option_binding.\"clock\" > ?");
                // since and keyword are bound as their String.valueOf text because the argument
                // list holds only strings.
                linkedList.add(String.valueOf(((GroupFilter) search).since));
            }
            if (((GroupFilter) search).keyword != null) {
                if (bool)
                    str = concat(str, " AND ");
                bool = true;
                str = concat(str, "option_binding.\"bindingType\" = ?");
                linkedList.add(String.valueOf(((GroupFilter) search).keyword));
            }
            if (((GroupFilter) search).pinned != null && ((GroupFilter) search).pinned) {
                if (bool)
                    str = concat(str, " AND ");
                bool = true;
                str = concat(str, "option_binding.\"idItem\" IS NULL");
            }
            if (((GroupFilter) search).starred != null && ((GroupFilter) search).starred) {
                if (bool)
                    str = concat(str, " AND ");
                // bool is not updated here because no condition follows.
                str = concat(str, "option_binding.\"idCategory\" IS NULL");
            }
        }
        return new NamedList(str, linkedList);
    }

    /**
     * Returns the cursor's row count together with the converted entities. Errors while converting
     * rows are wrapped in AppException; an exception from database.query itself propagates as
     * thrown, and the finally block closes the cursor in every case.
     */
    public final QueryResult query(final FieldSelection selection, final SortOrder sort, final GroupFilter search) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // i1 counts rows visited and integer1 is the offset, fixed at 0 here, so no row is
            // skipped.
            int i1 = 0;
            Integer integer1 = 0;
            String[] arrayOfString = getColumns(selection);
            NamedList namedList = buildSelection(search);
            String str = namedList.name;
            LinkedList<String> linkedList = namedList.items;
            String[] arrayOfString1 = linkedList.toArray(new String[linkedList.size()]);
            String str1 = buildOrderBy(sort);
            if (Log.isLoggable("SQLITE_RETRIEVE", Log.DEBUG))
                Arrays.toString(arrayOfString);
            // No GROUP BY or HAVING is used; an empty selection string means no WHERE clause.
            cursor = this.database.query("option_binding", arrayOfString, str, arrayOfString1, null, null, str1);
            int i = cursor.getCount();
            // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop never runs
            // and the result holds count 0 and an empty list.
            cursor.moveToFirst();
            Integer integer2 = Integer.valueOf(i);
            // integer2 is both the list capacity and the cap on collected rows; because it equals
            // the row count, every row is converted. Example: 5 rows with offset 0 yield 5
            // entities.
            ArrayList<DAOOptionBindingImpl> arrayList = new ArrayList<>(integer2.intValue());
            try {
                // Rows before the offset are skipped
                while (!cursor.isAfterLast() && arrayList.size() < integer2.intValue()) {
                    if (i1 >= integer1.intValue())
                        arrayList.add(fromCursor(cursor, selection));
                    i1++;
                    cursor.moveToNext();
                }
                cursor.close();
                QueryResult queryResult = new QueryResult(Integer.valueOf(i), arrayList);
                return queryResult;
            } catch (Throwable throwable) {
                throw new AppException(throwable);
            }
        } finally {
            // Covers paths where the inner close was not reached, such as an exception thrown by
            // the query or by row conversion.
            if (cursor != null)
                cursor.close();
            if (Log.isLoggable("SQLITE_RETRIEVE", Log.INFO))
                System.currentTimeMillis();
        }
    }
}
