/*
 * Reads item-list binding rows from one SQLite table into DAOItemListBindingImpl objects. query
 * builds a column list from a FieldSelection with buildProjection and a parameterised condition
 * from an ItemListFilter with buildWhereClause. It runs them against database and tableName, then
 * maps each row with fromCursor. The same FieldSelection must reach both buildProjection and
 * fromCursor, because fromCursor only looks up the columns that the selection includes. Both
 * instance fields must be set before query is called.
 */
package app.dal.sqlite2;

import app.selection.FieldFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;

import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListBindingImpl;

import app.itemlist.ItemListFilter;

import app.selection.FieldSelection;

import app.result.QueryResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class ItemListReader {

    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Open handle that query runs against; this class never opens it or closes it.
     */
    public SQLiteDatabase database;

    /**
     * Unquoted table name, used as the query target and as the prefix of every projected and
     * filtered column. For example, T gives T."idItem".
     */
    public String tableName;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    /**
     * Maps the cursor's current row; the caller positions the cursor. id is always read, so
     * buildProjection always selects it. Every other field is null unless the selection includes
     * it and its column is non-null. The selection check runs first, so a column left out of the
     * projection is never looked up.
     */
    public static DAOItemListBindingImpl fromCursor(Cursor resultSet, FieldSelection fields) {
        return new DAOItemListBindingImpl(
                resultSet.isNull(resultSet.getColumnIndex("id")) ? null : resultSet.getString(resultSet.getColumnIndex("id")),
                FieldFilter.includes("idItemList", fields) && !resultSet.isNull(resultSet.getColumnIndex("idItemList")) ? resultSet.getString(resultSet.getColumnIndex("idItemList")) : null,
                FieldFilter.includes("idItem", fields) && !resultSet.isNull(resultSet.getColumnIndex("idItem")) ? resultSet.getString(resultSet.getColumnIndex("idItem")) : null,
                FieldFilter.includes("idCategory", fields) && !resultSet.isNull(resultSet.getColumnIndex("idCategory")) ? resultSet.getString(resultSet.getColumnIndex("idCategory")) : null,
                FieldFilter.includes("clock", fields) && !resultSet.isNull(resultSet.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(resultSet, "clock") : null,
                FieldFilter.includes("lastUpdate", fields) && !resultSet.isNull(resultSet.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(resultSet, "lastUpdate", 1000L)) : null,
                FieldFilter.includes("live", fields) && !resultSet.isNull(resultSet.getColumnIndex("live")) ? Boolean.valueOf(resultSet.getInt(resultSet.getColumnIndex("live")) != 0) : null);
    }

    /**
     * Returns quoted, table-qualified column names in a fixed order with id first. The other
     * columns join only when the selection includes them, so with nothing selected the array holds
     * just the id column.
     */
    public final String[] buildProjection(FieldSelection fields) {
        LinkedList projections = new LinkedList<>();
        projections.add(this.tableName + ".\"id\"");
        if (FieldFilter.includes("idItemList", fields)) androidx.compose.animation.b_2.addQualifiedColumn(this.tableName, ".\"idItemList\"", projections);
        if (FieldFilter.includes("idItem", fields)) androidx.compose.animation.b_2.addQualifiedColumn(this.tableName, ".\"idItem\"", projections);
        if (FieldFilter.includes("idCategory", fields)) androidx.compose.animation.b_2.addQualifiedColumn(this.tableName, ".\"idCategory\"", projections);
        if (FieldFilter.includes("clock", fields)) androidx.compose.animation.b_2.addQualifiedColumn(this.tableName, ".\"clock\"", projections);
        if (FieldFilter.includes("lastUpdate", fields)) androidx.compose.animation.b_2.addQualifiedColumn(this.tableName, ".\"lastUpdate\"", projections);
        if (FieldFilter.includes("live", fields)) androidx.compose.animation.b_2.addQualifiedColumn(this.tableName, ".\"live\"", projections);
        return (String[]) projections.toArray(new String[projections.size()]);
    }

    /**
     * Builds the condition text and its positional arguments as a NamedList, with the text in name
     * and the arguments in items. The item and category lists are joined with OR, so a row matches
     * if either list holds its value. A null list adds nothing. An empty list adds 0=1, which
     * matches no row. With both lists null, the text and the arguments stay empty.
     */
    public final NamedList buildWhereClause(
            ItemListFilter filter
    ) {
        String ___tableName = this.tableName;
        String where = "";
        LinkedList args = new LinkedList<>();
        if (filter.itemIds != null || filter.categoryIds != null) {
            boolean hasClause = false;
            if (filter.itemIds != null) {
                if (filter.itemIds.length == 0) {
                    hasClause = true;
                    where = "0=1";
                } else {
                    where = android.support.v4.media.ConcatAndSumHelpers.concat("", ___tableName, ".\"idItem\" IN (");
                    // Each pass writes one placeholder. The loop step hands the current id and
                    // args to the helper, and its return becomes the next index, so placeholders
                    // and arguments stay in the same order. For ids {a,b} and table T the text is
                    // T."idItem" IN (?,?).
                    for (int i = 0; i < filter.itemIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.itemIds[i], args, i, 1)) {
                        if (i > 0) {
                            where = StringUtils2.concat(where, ",");
                        }
                        where = StringUtils2.concat(where, "?");
                    }
                    where = StringUtils2.concat(where, ")");
                    hasClause = true;
                }
            }
            if (filter.categoryIds != null) {
                // OR is added only after an item clause. So itemIds {} with categoryIds {c} gives
                // 0=1 OR T."idCategory" IN (?), which still matches rows whose category is c.
                if (hasClause) {
                    where = StringUtils2.concat(where, " OR ");
                }
                if (filter.categoryIds.length == 0) {
                    where = StringUtils2.concat(where, "0=1");
                } else {
                    where = androidx.collection.ThreePartConcat.join(where, ___tableName, ".\"idCategory\" IN (");
                    for (int i = 0; i < filter.categoryIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.categoryIds[i], args, i, 1)) {
                        if (i > 0) {
                            where = StringUtils2.concat(where, ",");
                        }
                        where = StringUtils2.concat(where, "?");
                    }
                    where = StringUtils2.concat(where, ")");
                }
            }
        }
        return new NamedList(where, args);
    }

    /**
     * Runs the select and returns the row count together with the mapped bindings. Failures while
     * reading rows are wrapped in AppException. Failures while building or running the query
     * itself leave unwrapped through the finally block.
     */
    public final QueryResult query(
            FieldSelection fields,
            ItemListFilter filter
    ) throws AppException {
        long startTime = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            String[] projections = buildProjection(fields);
            NamedList namedArgs = buildWhereClause(filter);
            String where = namedArgs.name;
            LinkedList wArgs = namedArgs.items;
            // SQLiteDatabase.query takes the arguments as a String array, bound in order to the ?
            // marks.
            String[] whereArgs = (String[]) wArgs.toArray(new String[wArgs.size()]);
            String orderBy = "";
            String ___tableName = this.tableName;
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                String projl = Arrays.toString(projections);
            }
            cursor = database.query(___tableName, projections, where, whereArgs, null, null, orderBy);
            // count sizes the result list and also caps the loop.
            Integer count = cursor.getCount();
            // On an empty result isAfterLast is already true, so the loop adds nothing and the
            // result holds count 0 with an empty list.
            cursor.moveToFirst();
            try {
                ArrayList<DAOItemListBindingImpl> ret = new ArrayList<>(count);
                int i = 0;
                while (!cursor.isAfterLast() && ret.size() < count) {
                    if (i >= 0) ret.add(fromCursor(cursor, fields));
                    i++;
                    cursor.moveToNext();
                }
                cursor.close();
                return new QueryResult(count, ret);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            // Runs on every exit, including the AppException path where the inner close was
            // skipped.
            if (cursor != null) cursor.close();
            if (Log.isLoggable(TAG, Log.INFO)) {
                long delta = System.currentTimeMillis() - startTime;
            }
        }
    }

}
