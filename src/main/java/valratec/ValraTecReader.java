/*
 * Reads the entityTable column of zero_clock_entity from SQLite into DAOValraTecEntityImpl
 * objects. query gets the WHERE text and its bound arguments from buildWhereClause and runs the
 * query. It then pairs the cursor's row count with the built list in a QueryResult. The
 * SQLiteDatabase is supplied at construction and shared by every call.
 */
package valratec;

import androidx.collection.QueryArgAndTextOutlines;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.dao.AppException;
import app.dao.NamedList;
import app.entity.constants.EntityTableKeys;
import app.selection.ColumnFilter;
import valratec.ValraTecFilter;
import app.util.SqlUtils;

import com.torvifen.cassanova.dal.sync.entity.impl.DAOValraTecEntityImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

import app.result.QueryResult;

public final class ValraTecReader {
    public static final String TAG = "SQLITE_RETRIEVE";
    public final SQLiteDatabase database;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public ValraTecReader(SQLiteDatabase database) {
        this.database = database;
    }

    public final QueryResult query(ValraTecFilter filter) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        int i = 0;
        try {
            Integer offset = 0;
            LinkedList linkedList = new LinkedList();
            // Only this one column is selected, qualified with the table name and quoted.
            linkedList.add("zero_clock_entity.\"entityTable\"");
            String[] columns = (String[]) linkedList.toArray(new String[linkedList.size()]);
            NamedList whereClause = buildWhereClause(filter);
            String selection = whereClause.name;
            LinkedList arguments = whereClause.items;
            String[] selectionArgs = (String[]) arguments.toArray(new String[arguments.size()]);
            if (Log.isLoggable("SQLITE_RETRIEVE", Log.DEBUG)) {
                Arrays.toString(columns);
            }
            // The empty order string adds no ORDER BY, so rows come back in whatever order SQLite
            // gives.
            cursor = this.database.query("zero_clock_entity", columns, selection, selectionArgs, null, null, "");
            int count = cursor.getCount();
            cursor.moveToFirst();
            // With offset 0 and limit equal to the row count, the loop below keeps every row: for
            // 3 rows, i runs from 0 to 2 and all three are added.
            Integer limit = count;
            ArrayList arrayList = new ArrayList(limit.intValue());
            QueryResult queryResult;
            try {
                while (!cursor.isAfterLast() && arrayList.size() < limit.intValue()) {
                    if (i >= offset.intValue()) {
                        // The value is read only when ColumnFilter.hasColumn accepts the column
                        // with a null selection and the cell is non-null; otherwise the entity
                        // keeps a null entityTable.
                        String entityTable = ColumnFilter.hasColumn("entityTable", null) && !cursor.isNull(cursor.getColumnIndex("entityTable"))
                                ? cursor.getString(cursor.getColumnIndex("entityTable")) : null;
                        DAOValraTecEntityImpl entity = new DAOValraTecEntityImpl(0);
                        entity.entityTable = entityTable;
                        arrayList.add(entity);
                    }
                    i++;
                    cursor.moveToNext();
                }
                cursor.close();
                queryResult = new QueryResult(Integer.valueOf(count), arrayList);
            } catch (Throwable e) {
                throw new AppException(e);
            }
            return queryResult;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable("SQLITE_RETRIEVE", Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * The argument must be a ValraTecFilter, or the cast throws. A null filter or null
     * entityTables gives an empty clause that matches every row.
     */
    public final NamedList buildWhereClause(EntityTableKeys entityTableKeys) {
        String where;
        LinkedList<String> linkedList = new LinkedList();
        if (entityTableKeys != null) {
            ValraTecFilter filter = (ValraTecFilter) entityTableKeys;
            String[] entityTables = filter.entityTables;
            if (entityTables != null) {
                // An empty array yields 0=1, which no row satisfies, unlike the empty clause
                // produced for null.
                if (entityTables.length == 0) {
                    where = "0=1";
                } else {
                    String append = "zero_clock_entity.\"entityTable\" IN (";
                    // Each pass appends one placeholder, with a comma before every one after the
                    // first. The update step hands the current value and the argument list to
                    // addArgumentAndAdvance and uses its result as the next index. For {"a","b"},
                    // the text ends as IN (?,?).
                    for (int i = 0; i < filter.entityTables.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.entityTables[i], linkedList, i, 1)) {
                        if (i > 0) {
                            append = SqlUtils.append(append, ",");
                        }
                        append = SqlUtils.append(append, "?");
                    }
                    where = SqlUtils.append(append, ")");
                }
            } else {
                where = "";
            }
        } else {
            where = "";
        }
        return new NamedList(where, linkedList);
    }
}
