/*
 * Reads rows from the "user" table into DAOUserImpl objects, loading only the columns a
 * FieldSelection asks for. queryUsers drives the flow: it builds the column list, a parameterized
 * WHERE clause from a UserFilter and an ORDER BY string, runs SQLiteDatabase.query, then walks the
 * cursor, turning each row into an object through readUser. The id column is always queried and
 * always read, so every result carries its id whatever the selection. Failures while reading are
 * wrapped in AppException, and the cursor is closed in both the normal and the failing path.
 */
package app.user.cursor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;
import androidx.compose.animation.ColumnListHelpers;

import com.torvifen.cassanova.dal.managment.entity.impl.DAOUserImpl;

import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.user.fields.UserFields;
import userfilter.UserFilter;
import app.util.DatabaseHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Reads users from the given SQLite database.
 * Opening and closing the database is left to the caller.
 */
public final class UserSqliteReader {

    /**
     * The tag only gates Log.isLoggable checks in queryUsers.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public final SQLiteDatabase database;

    public UserSqliteReader(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Converts the cursor's current row, so the cursor must already be positioned on a row. id is
     * read unconditionally; every other field is read only when selected and not SQL NULL,
     * otherwise it stays null in the result.
     */
    public static DAOUserImpl readUser(Cursor cursor, FieldSelection selection) {
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        String username = (FieldFilter.isSelected("username", selection) && !cursor.isNull(cursor.getColumnIndex("username"))) ? cursor.getString(cursor.getColumnIndex("username")) : null;
        String password = (FieldFilter.isSelected("password", selection) && !cursor.isNull(cursor.getColumnIndex("password"))) ? cursor.getString(cursor.getColumnIndex("password")) : null;
        // Booleans are stored as integers: any non-zero value reads as true, e.g. 2 gives true and
        // 0 gives false.
        Boolean administrator = (FieldFilter.isSelected("administrator", selection) && !cursor.isNull(cursor.getColumnIndex("administrator"))) ? cursor.getInt(cursor.getColumnIndex("administrator")) != 0 : null;
        Boolean active = (FieldFilter.isSelected("active", selection) && !cursor.isNull(cursor.getColumnIndex("active"))) ? cursor.getInt(cursor.getColumnIndex("active")) != 0 : null;
        String idRole = (FieldFilter.isSelected("idRole", selection) && !cursor.isNull(cursor.getColumnIndex("idRole"))) ? cursor.getString(cursor.getColumnIndex("idRole")) : null;
        String beaconId = (FieldFilter.isSelected("beaconId", selection) && !cursor.isNull(cursor.getColumnIndex("beaconId"))) ? cursor.getString(cursor.getColumnIndex("beaconId")) : null;
        Long clock = (FieldFilter.isSelected("clock", selection) && !cursor.isNull(cursor.getColumnIndex("clock"))) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        // The stored value goes through DatabaseHelpers.readScaledLong with factor 1000L, and the
        // result is handed to Date, which takes milliseconds.
        Date lastUpdate = (FieldFilter.isSelected("lastUpdate", selection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
        Boolean live = (FieldFilter.isSelected("live", selection) && !cursor.isNull(cursor.getColumnIndex("live"))) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
        return new DAOUserImpl(id, username, password, administrator, active, idRole, beaconId, clock, lastUpdate, live);
    }

    public final String[] buildUserColumns(FieldSelection selection) {
        // id is always the first column, which is what lets readUser read it without checking the
        // selection; selected fields follow in a fixed order.
        LinkedList<String> columns = ColumnListHelpers.listOfColumn("user.\"id\"");
        if (FieldFilter.isSelected("username", selection)) columns.add("user.\"username\"");
        if (FieldFilter.isSelected("password", selection)) columns.add("user.\"password\"");
        if (FieldFilter.isSelected("administrator", selection)) columns.add("user.\"administrator\"");
        if (FieldFilter.isSelected("active", selection)) columns.add("user.\"active\"");
        if (FieldFilter.isSelected("idRole", selection)) columns.add("user.\"idRole\"");
        if (FieldFilter.isSelected("beaconId", selection)) columns.add("user.\"beaconId\"");
        if (FieldFilter.isSelected("clock", selection)) columns.add("user.\"clock\"");
        if (FieldFilter.isSelected("lastUpdate", selection)) columns.add("user.\"lastUpdate\"");
        if (FieldFilter.isSelected("live", selection)) columns.add("user.\"live\"");

        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Produces a comma-separated ORDER BY body in the order sort.keySet() yields: {username: 1,
     * clock: -1} gives user."username", user."clock" DESC. A null or empty sort yields an empty
     * string, which the query treats as no ordering.
     */
    public final String buildOrderClause(SortOrder sort) {
        String clause = "";
        boolean first = true;
        if (sort != null && sort.size() > 0) {
            for (String field : sort.keySet()) {
                if (!first) clause += ", ";
                clause += "user.\"" + field + "\"";
                // Only an Integer equal to -1 selects DESC; any other value, including a -1 held
                // in another numeric type, leaves the default ascending order.
                if (sort.get(field) instanceof Integer && (((Integer) sort.get(field)).equals(-1))) clause += " DESC";
                first = false;
            }
        }
        return clause;
    }

    public final NamedList buildWhereClause(UserFields fields) {
        String clause = "";
        LinkedList<String> whereClauses = new LinkedList<String>();
        // The cast accepts null, which then gives an empty clause; a UserFields that is not a
        // UserFilter throws ClassCastException here.
        UserFilter filter = (UserFilter) fields;
        if (filter != null && !filter.isEmpty()) {
            boolean atLeastOneCondition = false;

            // WHERE id IN
            if (filter.ids != null) {
                if (filter.ids.length == 0) {
                    // An empty id array matches nothing, since 0=1 is always false; plain
                    // assignment is fine because clause is still empty at this point.
                    clause = "0=1";
                } else {
                    clause += "user.\"id\" IN (";
                    for (int i = 0; i < filter.ids.length; ++i) {
                        if (i > 0) clause += ",";
                        clause += "?";
                        whereClauses.add(String.valueOf(filter.ids[i]));
                    }
                    clause += ")";
                }
                atLeastOneCondition = true;
            }

            // WHERE idRole = ?
            if (filter.idRole != null) {
                // From here on each condition is a single value; the flag adds " AND " only
                // between conditions, never before the first.
                if (atLeastOneCondition) clause += " AND ";
                clause += "user.\"idRole\" = ?";
                whereClauses.add(String.valueOf(filter.idRole));
                atLeastOneCondition = true;
            }

            // WHERE administrator = ?
            if (filter.administrator != null) {
                if (atLeastOneCondition) clause += " AND ";
                clause += "user.\"administrator\" = ?";
                // The placeholder's argument is added by MixedOutlines.addBooleanArgument on the
                // same list, keeping arguments in '?' order.
                MixedOutlines.addBooleanArgument(filter.administrator, whereClauses);
                atLeastOneCondition = true;
            }

            // WHERE username = ?
            if (filter.username != null) {
                if (atLeastOneCondition) clause += " AND ";
                clause += "user.\"username\" = ?";
                whereClauses.add(String.valueOf(filter.username));
                atLeastOneCondition = true;
            }

            // WHERE password = ?
            if (filter.password != null) {
                if (atLeastOneCondition) clause += " AND ";
                clause += "user.\"password\" = ?";
                whereClauses.add(String.valueOf(filter.password));
                atLeastOneCondition = true;
            }

            // WHERE active = ?
            if (filter.active != null) {
                if (atLeastOneCondition) clause += " AND ";
                clause += "user.\"active\" = ?";
                MixedOutlines.addBooleanArgument(filter.active, whereClauses);
                atLeastOneCondition = true;
            }

            // WHERE live = ?
            if (filter.live != null) {
                if (atLeastOneCondition) clause += " AND ";
                clause += "user.\"live\" = ?";
                MixedOutlines.addBooleanArgument(filter.live, whereClauses);
                atLeastOneCondition = true;
            }

            // WHERE clock > ?
            if (filter.clock != null) {
                if (atLeastOneCondition) clause += " AND ";
                // Strict bound: a filter clock of 10 returns rows with clock 11 and up, never 10
                // itself.
                clause += "user.\"clock\" > ?";
                whereClauses.add(String.valueOf(filter.clock));
                atLeastOneCondition = true;
            }
        }

        return new NamedList(clause, whereClauses);
    }

    /**
     * Returns every row matching the filter, ordered by sort, together with the total row count.
     * offset is fixed at 0 and limit equals the row count, so the skip-and-limit loop reads the
     * whole cursor.
     */
    public final QueryResult queryUsers(FieldSelection selection, SortOrder sort, UserFilter filter) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        try {
            Integer offset = 0;
            String[] columns = buildUserColumns(selection);
            NamedList whereClauseNamedList = buildWhereClause(filter);
            String whereClause = whereClauseNamedList.name;
            LinkedList<String> whereClauseParams = whereClauseNamedList.items;
            String[] whereClauseParams_ = whereClauseParams.toArray(new String[whereClauseParams.size()]);
            String order = buildOrderClause(sort);

            if (Log.isLoggable(TAG, Log.DEBUG)) Arrays.toString(columns);

            // An empty where clause or order string makes the query run with no WHERE or no ORDER
            // BY.
            cursor = database.query("user", columns, whereClause, whereClauseParams_, null, null, order);

            int count = cursor.getCount();
            // On an empty result moveToFirst finds no row and isAfterLast is already true, so the
            // loop does not run and an empty list with count 0 is returned.
            cursor.moveToFirst();
            Integer limit = count;

            int i = 0;
            // The list is sized up front to the row count, since at most that many rows are added.
            List<DAOUserImpl> l = new ArrayList<DAOUserImpl>(limit);

            try {
                // rows before the offset are skipped, at most limit rows are read
                while (!cursor.isAfterLast() && l.size() < limit) {
                    if (i >= offset) {
                        DAOUserImpl daoUser = readUser(cursor, selection);
                        l.add(daoUser);
                    }
                    i++;
                    cursor.moveToNext();
                }
                // The cursor is closed before returning; the finally block closes it as well,
                // which also covers the path where reading throws.
                cursor.close();
                return new QueryResult(count, l);
            } catch (Throwable t) {
                // Any failure while reading rows, errors included, surfaces as AppException.
                throw new AppException(t);
            }

        } finally {
            if (cursor != null) cursor.close();
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
