/*
 * Maps department-to-printer map records to SQLite column values and turns a Constraints2 filter
 * into a parameterized WHERE clause for the "department_printer_map" table. An update call uses
 * toContentValues and buildWhereClause, then runs an update that stops on constraint conflicts.
 * implToContentValues builds a partial value set that leaves out null fields. toContentValues
 * always writes all seven columns, with null fields as explicit NULL. Every placeholder added to
 * the clause gets its argument at the same moment, so the clause and argument list stay aligned.
 * Elapsed time is logged under TAG whether the update succeeds or fails.
 */
package app.db.printer;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Constraints2;
import app.util.StringUtils2;

import com.torvifen.cassanova.dal.printer.entity.DAODepartmentPrinterMap;
import com.torvifen.cassanova.dal.printer.entity.impl.DAODepartmentPrinterMapImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class DepartmentPrinterMapDao {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public static final String TAG = "SQLITE_MANAGE";
    /**
     * Open connection supplied by the constructor; this class neither opens nor closes it.
     */
    public final SQLiteDatabase database;

    public DepartmentPrinterMapDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Reads id, idDepartment, idPrinter and value from public fields and the rest through getters.
     * A null field is left out entirely, so an update with these values leaves that column
     * unchanged. Column names are double-quoted SQL identifiers.
     */
    public static ContentValues implToContentValues(DAODepartmentPrinterMapImpl item) {

        ContentValues values = new ContentValues();

        if (item.id != null) values.put("\"id\"", item.id);
        if (item.idDepartment != null) values.put("\"idDepartment\"", item.idDepartment);
        if (item.idPrinter != null) values.put("\"idPrinter\"", item.idPrinter);
        if (item.value != null) values.put("\"value\"", item.value);
        if (item.getClock() != null) values.put("\"clock\"", item.getClock());
        // lastUpdate is stored in seconds
        if(item.getLastUpdate() != null) values.put("\"lastUpdate\"", item.getLastUpdate().getTime() / 1000);
        if (item.getLive() != null) values.put("\"live\"", item.getLive());
        return values;
    }

    /**
     * Unlike implToContentValues, all seven columns are always present, and a null field becomes
     * SQL NULL. For example, an item with only an id set makes an update write NULL into the other
     * six columns of every matched row.
     */
    public static ContentValues toContentValues(DAODepartmentPrinterMap item) {

        ContentValues values = new ContentValues();

        if (item.getId() != null) values.put("\"id\"", item.getId());
        else values.putNull("\"id\"");

        if (item.getIdDepartment() != null) values.put("\"idDepartment\"", item.getIdDepartment());
        else values.putNull("\"idDepartment\"");

        if (item.getIdPrinter() != null) values.put("\"idPrinter\"", item.getIdPrinter());
        else values.putNull("\"idPrinter\"");

        if (item.getValue() != null) values.put("\"value\"", item.getValue());
        else values.putNull("\"value\"");

        if (item.getClock() != null) values.put("\"clock\"", item.getClock());
        else values.putNull("\"clock\"");

        // Integer division drops milliseconds: a Date whose getTime() is 1700000000123 is stored
        // as 1700000000.
        if (item.getLastUpdate() != null) values.put("\"lastUpdate\"", item.getLastUpdate().getTime() / 1000);
        else values.putNull("\"lastUpdate\"");

        if (item.getLive() != null) values.put("\"live\"", item.getLive());
        else values.putNull("\"live\"");

        return values;
    }

    /**
     * Returns a NamedList whose name is the clause text and whose items are the arguments, in
     * placeholder order. The append flag records whether a condition already exists, so " AND "
     * goes only between conditions. Empty constraints give "" and no arguments, and SQLiteDatabase
     * then runs the update with no WHERE, matching every row.
     */
    public static NamedList buildWhereClause(Constraints2 constraints) {

        String whereClause = "";
        LinkedList<String> whereArgs = new LinkedList<String>();
        boolean append = false;

        if(!constraints.isEmpty()) {

            // lower must be a String or null; any other type fails this cast with
            // ClassCastException.
            String id = (String) constraints.lower;
            if(id != null) {
                whereClause = StringUtils2.concat(whereClause, "\"id\" = ?");
                whereArgs.add(String.valueOf(id));
                append = true;
            }

            // Only an explicit TRUE adds this condition, and it has no placeholder, so no argument
            // is added.
            if(constraints.enabled != null && constraints.enabled) {
                if(append) whereClause = StringUtils2.concat(whereClause, " AND ");
                whereClause = StringUtils2.concat(whereClause, "\"idPrinter\" IS NULL");
                append = true;
            }

            String toId = (String)constraints.upper;
            if(toId != null) {
                if(append) whereClause = StringUtils2.concat(whereClause, " AND ");
                whereClause = StringUtils2.concat(whereClause, "\"idPrinter\" = ?");
                whereArgs.add(String.valueOf(toId));
                append = true;
            }

            if(constraints.fromTs != null) {
                if(append) whereClause = StringUtils2.concat(whereClause, " AND ");
                whereClause = StringUtils2.concat(whereClause, "\"clock\" > ?");
                whereArgs.add(String.valueOf(constraints.fromTs));
                append = true;
            }

            if(constraints.toTs != null) {
                if(append) whereClause = StringUtils2.concat(whereClause, " AND ");
                whereClause = StringUtils2.concat(whereClause, "\"clock\" > ?");
                whereArgs.add(String.valueOf(constraints.toTs));
                append = true;
            }

            if(constraints.sinceTs != null) {
                if(append) whereClause = StringUtils2.concat(whereClause, " AND ");
                whereClause = StringUtils2.concat(whereClause, "\"clock\" <= ?");
                whereArgs.add(String.valueOf(constraints.sinceTs));
                append = true;
            }

            if(constraints.untilTs != null) {
                if(append) whereClause = StringUtils2.concat(whereClause, " AND ");
                whereClause = StringUtils2.concat(whereClause, "\"clock\" = ?");
                whereArgs.add(String.valueOf(constraints.untilTs));
                append = true;
            }

            if(constraints.keys != null) {

                if(append) whereClause = StringUtils2.concat(whereClause, " AND ");

                // A non-null but empty key array gives "0=1", which matches no rows, so an empty
                // key set updates nothing instead of everything.
                if(constraints.keys.length == 0)
                    whereClause = StringUtils2.concat(whereClause, "0=1");
                else {
                    whereClause = StringUtils2.concat(whereClause, "\"idDepartment\" IN (");

                    // the helper adds the value to the arguments and returns the next index
                    for(int i = 0; i < constraints.keys.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(constraints.keys[i], whereArgs, i, 1)) {

                        // A comma goes before each placeholder except the first; keys of length 3
                        // give "\"idDepartment\" IN (?,?,?)" with three arguments added by the
                        // loop helper.
                        if(i > 0) whereClause = StringUtils2.concat(whereClause, ",");
                        whereClause = StringUtils2.concat(whereClause, "?");
                    }

                    whereClause = StringUtils2.concat(whereClause, ")");
                }

                append = true;
            }

            // extra is cast to Boolean, so it must be a Boolean or null. This is the last
            // condition, so append is not updated.
            Boolean live = (Boolean) constraints.extra;
            if(live != null) {
                if(append) whereClause = StringUtils2.concat(whereClause, " AND ");
                whereClause = StringUtils2.concat(whereClause, "\"live\" = ?");
                MixedOutlines.addBooleanArgument(live, whereArgs);
            }
        }

        return new NamedList(whereClause, whereArgs);
    }

    /**
     * Returns the number of rows changed, as reported by updateWithOnConflict. With CONFLICT_FAIL,
     * a constraint violation stops the statement and SQLite keeps changes already made to earlier
     * rows. The exception Android raises is wrapped in AppException.
     */
    public final Integer update(Constraints2 constraints, DAODepartmentPrinterMap item) throws AppException {

        long begin = System.currentTimeMillis();

        try {

            ContentValues values = toContentValues(item);
            NamedList whereClause = buildWhereClause(constraints);

            String selection = whereClause.name;
            // Copies the arguments in the order they were added, matching the placeholders left to
            // right.
            String[] selectionArgs = whereClause.items.toArray(new String[whereClause.items.size()]);

            try {
                return database.updateWithOnConflict("department_printer_map", values, selection, selectionArgs, SQLiteDatabase.CONFLICT_FAIL);
            } catch(Throwable error) {
                throw new AppException(error);
            }
        } finally {
            // Runs on success and on failure; elapsed milliseconds are logged only when INFO is
            // loggable for TAG.
            if (Log.isLoggable(TAG, Log.INFO)) {
                long elapsed = System.currentTimeMillis() - begin;
                Log.i(TAG, "SQLite update elapsed: " + elapsed);
            }
        }
    }
}
