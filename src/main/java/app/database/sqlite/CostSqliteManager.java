/*
 * Turns cost records into SQLite column values and cost filters into a parameterized WHERE clause,
 * then applies updates to the table named by tableName on the database held in database. update
 * chains the two steps: it converts the record with explicit nulls, builds the selection from the
 * filter, and passes both to updateWithOnConflict. Both instance fields are public and are not set
 * here, so a caller assigns them before calling update; the static helpers use no instance state.
 */
package app.database.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.CostFilter;
import app.util.StringUtils2;

import com.torvifen.cassanova.app.dal.supplier.entity.DAOCost;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class CostSqliteManager
{
    /**
     * Log tag checked in the finally block of update; nothing is written under it in this class.
     */
    public static final String TAG = "SQLITE_MANAGE";
    public SQLiteDatabase database;
    public String tableName;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    /**
     * Maps each non-null field of the cost to its column and leaves absent fields out, so the
     * values touch only the columns that carry data. Keys include the double quotes, which quote
     * the column names in SQL. Numeric amounts go in as their toPlainString() text.
     */
    public static ContentValues toContentValues(DAOCost cost)
    {
        ContentValues values = new ContentValues();
        if (cost.getId() != null) values.put("\"id\"", cost.getId());
        if (cost.getIdItem() != null) values.put("\"idItem\"", cost.getIdItem());
        if (cost.getIdSku() != null) values.put("\"idSku\"", cost.getIdSku());
        if (cost.getIdSupplier() != null) values.put("\"idSupplier\"", cost.getIdSupplier());
        if (cost.getCost() != null) values.put("\"cost\"", cost.getCost().toPlainString());
        if (cost.getVariation1() != null) values.put("\"variation1\"", cost.getVariation1().toPlainString());
        if (cost.getVariation2() != null) values.put("\"variation2\"", cost.getVariation2().toPlainString());
        if (cost.getVariation3() != null) values.put("\"variation3\"", cost.getVariation3().toPlainString());
        if (cost.getVariation4() != null) values.put("\"variation4\"", cost.getVariation4().toPlainString());
        if (cost.getLocal() != null) values.put("\"local\"", cost.getLocal());
        if (cost.getIdDepartment() != null) values.put("\"idDepartment\"", cost.getIdDepartment());
        if (cost.getClock() != null) values.put("\"clock\"", cost.getClock());
        // getTime() is divided by 1000 with integer truncation, so 1999 becomes 1 and the column
        // holds whole seconds.
        if (cost.getLastUpdate() != null) values.put("\"lastUpdate\"", (cost.getLastUpdate().getTime() / 1000L));
        if (cost.getLive() != null) values.put("\"live\"", cost.getLive());
        return values;
    }

    /**
     * Same mapping as toContentValues, but a null field becomes an explicit NULL, so all fourteen
     * columns are always present; an update with these values clears a column whose field is null
     * instead of leaving it unchanged.
     */
    public static ContentValues toContentValuesWithNulls(DAOCost cost)
    {
        ContentValues values = new ContentValues();
        if (cost.getId() != null) values.put("\"id\"", cost.getId()); else values.putNull("\"id\"");
        if (cost.getIdItem() != null) values.put("\"idItem\"", cost.getIdItem()); else values.putNull("\"idItem\"");
        if (cost.getIdSku() != null) values.put("\"idSku\"", cost.getIdSku()); else values.putNull("\"idSku\"");
        if (cost.getIdSupplier() != null) values.put("\"idSupplier\"", cost.getIdSupplier()); else values.putNull("\"idSupplier\"");
        if (cost.getCost() != null) values.put("\"cost\"", cost.getCost().toPlainString()); else values.putNull("\"cost\"");
        if (cost.getVariation1() != null) values.put("\"variation1\"", cost.getVariation1().toPlainString()); else values.putNull("\"variation1\"");
        if (cost.getVariation2() != null) values.put("\"variation2\"", cost.getVariation2().toPlainString()); else values.putNull("\"variation2\"");
        if (cost.getVariation3() != null) values.put("\"variation3\"", cost.getVariation3().toPlainString()); else values.putNull("\"variation3\"");
        if (cost.getVariation4() != null) values.put("\"variation4\"", cost.getVariation4().toPlainString()); else values.putNull("\"variation4\"");
        if (cost.getLocal() != null) values.put("\"local\"", cost.getLocal()); else values.putNull("\"local\"");
        if (cost.getIdDepartment() != null) values.put("\"idDepartment\"", cost.getIdDepartment()); else values.putNull("\"idDepartment\"");
        if (cost.getClock() != null) values.put("\"clock\"", cost.getClock()); else values.putNull("\"clock\"");
        if (cost.getLastUpdate() != null) values.put("\"lastUpdate\"", (cost.getLastUpdate().getTime() / 1000L)); else values.putNull("\"lastUpdate\"");
        if (cost.getLive() != null) values.put("\"live\"", cost.getLive()); else values.putNull("\"live\"");
        return values;
    }

    // Builds the WHERE clause and its arguments; an empty filter selects every row
    public static NamedList buildSelection(CostFilter filter)
    {
        // Clauses are appended in a fixed order and args grows in that same order, so each ? lines
        // up with its argument. For example, a filter with only clockAtMost 100 and clockEquals 50
        // gives "clock" <= ? AND "clock" = ? with args "100" then "50".
        String selection = "";
        LinkedList<String> args = new LinkedList<>();
        if (!filter.isEmpty())
        {
            // Set once any clause has been written, so " AND " goes only between clauses and never
            // at the start.
            boolean hasPrevious = false;
            if (filter.ids != null)
            {
                // An empty array means no id may match, and 0=1 selects nothing; a null array
                // instead adds no constraint at all.
                if (filter.ids.length == 0) selection = StringUtils2.concat(selection, "0=1");
                else
                {
                    selection = StringUtils2.concat(selection, "\"id\" IN (");
                    // One ? is written per element. The loop's step is whatever index the helper
                    // returns, and the helper also receives the current element and args, so the
                    // argument is added there rather than in the loop body.
                    for (int i = 0; i < filter.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ids[i], args, i, 1)){
                        if (i > 0) selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                hasPrevious = true;
            }
            if (filter.itemIds != null)
            {
                if (hasPrevious) selection = StringUtils2.concat(selection, " AND ");
                if (filter.itemIds.length == 0) selection = StringUtils2.concat(selection, "0=1");
                else {
                    selection = StringUtils2.concat(selection, "\"idItem\" IN (");
                    for (int i = 0; i < filter.itemIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.itemIds[i], args, i, 1)) {
                        if (i > 0) selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                hasPrevious = true;
            }

            if (filter.skuIds != null)
            {
                if (hasPrevious) selection = StringUtils2.concat(selection, " AND ");
                if (filter.skuIds.length == 0) selection = StringUtils2.concat(selection, "0=1");
                else {
                    selection = StringUtils2.concat(selection, "\"idSku\" IN (");
                    for (int i = 0; i < filter.skuIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.skuIds[i], args, i, 1)) {
                        if (i > 0) selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                hasPrevious = true;
            }

            if (filter.supplierIds != null)
            {
                if (hasPrevious) selection = StringUtils2.concat(selection, " AND ");
                if (filter.supplierIds.length == 0) selection = StringUtils2.concat(selection, "0=1");
                else {
                    selection = StringUtils2.concat(selection, "\"idSupplier\" IN (");
                    for (int i = 0; i < filter.supplierIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.supplierIds[i], args, i, 1)) {
                        if (i > 0) selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                hasPrevious = true;
            }

            // clockAbove and clockAfter each write the same strict lower bound; when both are set,
            // both > tests are present and a row must exceed both values.
            if (filter.clockAbove != null)
            {
                if (hasPrevious) selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"clock\" > ?");
                args.add(String.valueOf(filter.clockAbove));
                hasPrevious = true;
            }
            if (filter.clockAfter != null)
            {
                if (hasPrevious) selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"clock\" > ?");
                args.add(String.valueOf(filter.clockAfter));
                hasPrevious = true;
            }
            if (filter.clockAtMost != null)
            {
                if (hasPrevious) selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"clock\" <= ?");
                args.add(String.valueOf(filter.clockAtMost));
                hasPrevious = true;
            }
            if (filter.clockEquals != null)
            {
                if (hasPrevious) selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"clock\" = ?");
                args.add(String.valueOf(filter.clockEquals));
                hasPrevious = true;
            }

            if (filter.live != null)
            {
                if (hasPrevious) selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"live\" = ?");
                // The boolean reaches args through the helper, unlike the clock bounds, which are
                // added as String.valueOf text.
                MixedOutlines.addBooleanArgument(filter.live, args);
                hasPrevious = true;
            }

            if (filter.local != null)
            {
                if (hasPrevious) selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"local\" = ?");
                MixedOutlines.addBooleanArgument(filter.local, args);
                hasPrevious = true;
            }

            // Only a true value adds the IS NULL test; null or false adds nothing. This test takes
            // no argument, so args is left as it is.
            if (filter.skuIsNull != null && filter.skuIsNull)
            {
                if (hasPrevious) selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"idSku\" IS NULL");
                hasPrevious = true;
            }
            // This is the final clause, so nothing reads hasPrevious after it.
            if (filter.itemIsNull != null && filter.itemIsNull)
            {
                if (hasPrevious) selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"idItem\" IS NULL");
            }

        }

        // The clause text travels in name and its arguments in items, which is how update reads
        // them back.
        return new NamedList(selection, args);
    }


    /**
     * Overwrites every column of each row matching the filter with the record's values, nulls
     * included, and returns the number of rows changed. An empty filter yields an empty clause,
     * which updateWithOnConflict runs with no WHERE, so every row in the table is changed.
     */
    public final Integer update(CostFilter filter, DAOCost data) throws AppException {
        System.currentTimeMillis();
        Integer result;
        try {
            ContentValues values = toContentValuesWithNulls(data);

            NamedList selection = buildSelection(filter);
            String selectionQuery = selection.name;
            LinkedList items = selection.items;
            // Copies the arguments into a String array in the order they were added, which matches
            // the order of the ? placeholders.
            String[] args = (String[]) items.toArray(new String[items.size()]);

            try {
                // With CONFLICT_FAIL, a constraint violation aborts this statement with an
                // exception. That exception, or any other Throwable from the call, is rethrown as
                // AppException.
                result = database.updateWithOnConflict(tableName, values, selectionQuery, args, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
        return result;
    }
}
