/*
 * Maps stock configuration entities to SQLite column values and turns a ScopeFilter into a
 * parameterized WHERE clause. It then runs one conflict-failing update of the stock_config table
 * with them. toContentValuesImpl keeps only non-null fields, while toContentValues writes all six
 * columns and uses NULL for missing values, so an update overwrites each one. buildSelection
 * returns the clause and its arguments together in a NamedList, and updateStockConfig uses it with
 * toContentValues against the database held by the instance.
 */
package app.db2;

import app.criteria.impl.ScopeFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.DAOStockConfig;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class StockConfigStore
{
    /**
     * Same value as DepartmentStore.TAG; read only through Log.isLoggable in updateStockConfig.
     */
    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Set once in the constructor; every update this store runs goes through it.
     */
    public final SQLiteDatabase database;

    private static final SimpleDateFormat SDF_CLIENT = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public StockConfigStore(SQLiteDatabase database)
    {
        super();
        this.database = database;
    }

    /**
     * Null fields get no entry, so an update leaves those columns as stored. warningLevel is
     * written as plain decimal text, and lastUpdate as whole seconds, so 2,500 ms becomes 2.
     */
    public static ContentValues toContentValuesImpl(DAOStockConfig object)
    {
        ContentValues result = new ContentValues();
        if (object.getId() != null)
            result.put("\"id\"", object.getId());
        if (object.getIdSku() != null)
            result.put("\"idSku\"", object.getIdSku());
        if (object.getWarningLevel() != null)
            result.put("\"warningLevel\"", object.getWarningLevel().toPlainString());
        if (object.getClock() != null)
            result.put("\"clock\"", object.getClock());
        if (object.getLastUpdate() != null)
            result.put("\"lastUpdate\"", object.getLastUpdate().getTime() / 1000);
        if (object.getLive() != null)
            result.put("\"live\"", object.getLive());
        return result;
    }

    /**
     * There is no field selection here: every column gets an entry, and a null field is written as
     * NULL. An update with these values therefore replaces all six columns, id included, in each
     * matching row.
     */
    public static ContentValues toContentValues(DAOStockConfig object)
    {
        ContentValues result = new ContentValues();
        if (object.getId() != null)
            result.put("\"id\"", object.getId());
        else
            result.putNull("\"id\"");
        if (object.getIdSku() != null)
            result.put("\"idSku\"", object.getIdSku());
        else
            result.putNull("\"idSku\"");
        if (object.getWarningLevel() != null)
            result.put("\"warningLevel\"", object.getWarningLevel().toPlainString());
        else
            result.putNull("\"warningLevel\"");
        if (object.getClock() != null)
            result.put("\"clock\"", object.getClock());
        else
            result.putNull("\"clock\"");
        if (object.getLastUpdate() != null)
            result.put("\"lastUpdate\"", object.getLastUpdate().getTime() / 1000);
        else
            result.putNull("\"lastUpdate\"");
        if (object.getLive() != null)
            result.put("\"live\"", object.getLive());
        else
            result.putNull("\"live\"");
        return result;
    }

    // Builds the WHERE clause and its arguments; an empty id list matches nothing ("0=1").
    public static NamedList buildSelection(ScopeFilter scope)
    {
        // Arguments are appended in the same order as their placeholders, which keeps the i-th ?
        // bound to the i-th entry.
        LinkedList<String> args = new LinkedList<>();
        String rangeName = "";
        boolean hasParam = false;
        // An empty scope leaves the clause as "" with no arguments. SQLiteDatabase treats that as
        // no WHERE clause, so the update hits every row.
        if (!scope.isEmpty())
        {
            if (scope.ids != null)
            {
                if (!(scope.ids.length == 0))
                {
                    rangeName = StringUtils2.concat(rangeName, "\"id\" IN (");
                    for (int i = 0; i < scope.ids.length; i++)
                    {
                        if (i > 0)
                            rangeName = StringUtils2.concat(rangeName, ",");
                        rangeName = StringUtils2.concat(rangeName, "?");
                        args.add(String.valueOf(scope.ids[i]));
                    }
                    rangeName = StringUtils2.concat(rangeName, ")");
                }
                else
                    rangeName = "0=1";
                hasParam = true;
            }
            // The names list is matched against the idSku column. For ids {5} and two names, the
            // clause is "id" IN (?) AND "idSku" IN (?,?), with three arguments in that order.
            if (scope.names != null)
            {
                if (hasParam)
                    rangeName = StringUtils2.concat(rangeName, " AND ");
                // An empty list appends 0=1 after the AND, so the whole clause is false while
                // earlier conditions stay in the text.
                if (!(scope.names.length == 0))
                {
                    rangeName = StringUtils2.concat(rangeName, "\"idSku\" IN (");
                    for (int i = 0; i < scope.names.length; i++)
                    {
                        if (i > 0)
                            rangeName = StringUtils2.concat(rangeName, ",");
                        rangeName = StringUtils2.concat(rangeName, "?");
                        args.add(String.valueOf(scope.names[i]));
                    }
                    rangeName = StringUtils2.concat(rangeName, ")");
                }
                else
                    rangeName = StringUtils2.concat(rangeName, "0=1");
                hasParam = true;
            }
            if (scope.active != null)
            {
                if (hasParam)
                    rangeName = StringUtils2.concat(rangeName, " AND ");
                rangeName = StringUtils2.concat(rangeName, "\"live\" = ?");
                // active is bound to the live column as "1" or "0".
                args.add(String.valueOf(scope.active ? 1 : 0));
                hasParam = true;
            }
            // since and until both add a strictly-greater test on clock, from adds an at-most
            // test, and to adds an exact match. For example, since=10 with from=20 keeps rows
            // where 10 < clock <= 20.
            if (scope.since != null)
            {
                if (hasParam)
                    rangeName = StringUtils2.concat(rangeName, " AND ");
                rangeName = StringUtils2.concat(rangeName, "\"clock\" > ?");
                args.add(String.valueOf(scope.since));
                hasParam = true;
            }
            if (scope.until != null)
            {
                if (hasParam)
                    rangeName = StringUtils2.concat(rangeName, " AND ");
                rangeName = StringUtils2.concat(rangeName, "\"clock\" > ?");
                args.add(String.valueOf(scope.until));
                hasParam = true;
            }
            if (scope.from != null)
            {
                if (hasParam)
                    rangeName = StringUtils2.concat(rangeName, " AND ");
                rangeName = StringUtils2.concat(rangeName, "\"clock\" <= ?");
                args.add(String.valueOf(scope.from));
                hasParam = true;
            }
            // hasParam is not set after this branch because no condition follows it.
            if (scope.to != null)
            {
                if (hasParam)
                    rangeName = StringUtils2.concat(rangeName, " AND ");
                rangeName = StringUtils2.concat(rangeName, "\"clock\" = ?");
                args.add(String.valueOf(scope.to));
            }
        }
        return new NamedList(rangeName, args);
    }

    /**
     * Overwrites all columns of every stock_config row that matches scope with source's values and
     * returns the count of changed rows. Any throwable from the update, including a CONFLICT_FAIL
     * constraint error, is rethrown wrapped in AppException.
     */
    public Integer updateStockConfig(ScopeFilter scope, DAOStockConfig source) throws AppException
    {
        // Elapsed-time measurement; nothing is logged.
        System.currentTimeMillis();
        try
        {
            ContentValues values = toContentValues(source);
            NamedList buildSelection = buildSelection(scope);
            String whereClause = buildSelection.name;
            LinkedList<String> selectionArgs = buildSelection.items;
            Integer impactedValues;
            try
            {
                // The argument list becomes a String[] in build order, which matches the
                // left-to-right order of the ? placeholders in whereClause.
                impactedValues = database.updateWithOnConflict("stock_config", values, whereClause, selectionArgs.toArray(new String[selectionArgs.size()]), SQLiteDatabase.CONFLICT_FAIL);
            }
            catch (Throwable t)
            {
                throw new AppException(t);
            }
            return impactedValues;
        }
        finally
        {
            // Runs whether the update returned or threw.
            if (Log.isLoggable(TAG, Log.INFO))
                System.currentTimeMillis();
        }
    }
}
