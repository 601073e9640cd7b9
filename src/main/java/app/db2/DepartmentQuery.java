/*
 * Reads rows of the department table from SQLite into DAODepartmentImpl records. query ties the
 * steps together: projection turns a FieldSelection into the column list, buildSelection turns a
 * DepartmentCriteria into a WHERE clause with positional ? arguments, and orderBy turns a
 * SortOrder into an ORDER BY clause. After the query runs, readDepartment converts each cursor row
 * into a record. Give the same FieldSelection to projection and to readDepartment, because a field
 * is read from the cursor only when it is selected. The QueryResult carries the cursor's row count
 * along with the records.
 */
package app.db2;

import app.criteria.TaxColumns;
import app.criteria.impl.DepartmentCriteria;
import app.cursor.CategoryIdMapper;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAODepartmentImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import sales.SalesType;

public class DepartmentQuery  {
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    /**
     * Log tag whose loggability gates the DEBUG and INFO blocks in query.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Database supplied by the caller. This class runs queries on it but never opens or closes it.
     */
    public final SQLiteDatabase database;

    public DepartmentQuery(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds one record from the cursor's current row. It does not move the cursor; query does
     * that. Each optional field stays null when it is not selected or when its column holds SQL
     * NULL, so a null in the record does not show which of the two cases applied.
     */
    public static DAODepartmentImpl readDepartment(Cursor cursor, FieldSelection select) {
        // id is read whatever the selection says, which matches projection, whose column list
        // always starts from the id column.
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        // The selection test comes first in the &&, so getColumnIndex is never called for an
        // unselected column, which projection left out of the query.
        String idTax = FieldFilter.isSelected("idTax", select) && !cursor.isNull(cursor.getColumnIndex("idTax")) ? cursor.getString(cursor.getColumnIndex("idTax")) : null;
        String description = FieldFilter.isSelected("description", select) && !cursor.isNull(cursor.getColumnIndex("description")) ? cursor.getString(cursor.getColumnIndex("description")) : null;
        String descriptionLabel = FieldFilter.isSelected("descriptionLabel", select) && !cursor.isNull(cursor.getColumnIndex("descriptionLabel")) ? cursor.getString(cursor.getColumnIndex("descriptionLabel")) : null;
        String descriptionReceipt = FieldFilter.isSelected("descriptionReceipt", select) && !cursor.isNull(cursor.getColumnIndex("descriptionReceipt")) ? cursor.getString(cursor.getColumnIndex("descriptionReceipt")) : null;
        String color = FieldFilter.isSelected("color", select) && !cursor.isNull(cursor.getColumnIndex("color")) ? cursor.getString(cursor.getColumnIndex("color")) : null;
        // SQLite has no boolean type, so any nonzero integer reads as true: 1 and 2 both give
        // true, and only 0 gives false.
        Boolean starred = FieldFilter.isSelected("starred", select) && !cursor.isNull(cursor.getColumnIndex("starred")) ? cursor.getInt(cursor.getColumnIndex("starred")) != 0 : null;
        Boolean local = FieldFilter.isSelected("local", select) && !cursor.isNull(cursor.getColumnIndex("local")) ? cursor.getInt(cursor.getColumnIndex("local")) != 0 : null;
        String externalId = FieldFilter.isSelected("externalId", select) && !cursor.isNull(cursor.getColumnIndex("externalId")) ? cursor.getString(cursor.getColumnIndex("externalId")) : null;
        // The value is read as text and parsed. A stored value that is not a valid decimal makes
        // the BigDecimal constructor throw NumberFormatException.
        BigDecimal amountLimit = FieldFilter.isSelected("amountLimit", select) && !cursor.isNull(cursor.getColumnIndex("amountLimit")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("amountLimit"))) : null;
        Integer position = FieldFilter.isSelected("position", select) && !cursor.isNull(cursor.getColumnIndex("position")) ? CategoryIdMapper.getIntByColumn(cursor, "position") : null;
        // Enum.valueOf needs the stored text to match a SalesType constant name exactly, including
        // case. Any other text throws IllegalArgumentException, and query wraps that in
        // AppException.
        SalesType salesType = FieldFilter.isSelected("salesType", select) && !cursor.isNull(cursor.getColumnIndex("salesType")) ? Enum.valueOf(SalesType.class, cursor.getString(cursor.getColumnIndex("salesType"))) : null;
        String localizedDescription = FieldFilter.isSelected("localizedDescription", select) && !cursor.isNull(cursor.getColumnIndex("localizedDescription")) ? cursor.getString(cursor.getColumnIndex("localizedDescription")) : null;
        String localizedDescriptionLabel = FieldFilter.isSelected("localizedDescriptionLabel", select) && !cursor.isNull(cursor.getColumnIndex("localizedDescriptionLabel")) ? cursor.getString(cursor.getColumnIndex("localizedDescriptionLabel")) : null;
        Long clock = FieldFilter.isSelected("clock", select) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        // The helper is given a factor of 1000, and its long result goes to Date(long), which
        // takes milliseconds since the epoch.
        Date lastUpdate = FieldFilter.isSelected("lastUpdate", select) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
        Boolean live = FieldFilter.isSelected("live", select) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
        DAODepartmentImpl record;
        // The constructor takes its arguments by position, so their order must match the
        // constructor's parameter list. The inline comments name each one.
        record = new DAODepartmentImpl(
                /*'id'*/id,
                /*'idTax'*/idTax,
                /*'description'*/description,
                /*'descriptionLabel'*/descriptionLabel,
                /*'descriptionReceipt'*/descriptionReceipt,
                /*'color'*/color,
                /*'starred'*/starred,
                /*'local'*/local,
                /*'externalId'*/externalId,
                /*'amountLimit'*/amountLimit,
                /*'position'*/position,
                /*'salesType'*/salesType,
                /*'localizedDescription'*/localizedDescription,
                /*'localizedDescriptionLabel'*/localizedDescriptionLabel,
                /*'clock'*/clock,
                /*'lastUpdate'*/lastUpdate,
                /*'live'*/live);

        return record;
    }

    /**
     * Builds the column list for the query: the id column always, then each selected field in a
     * fixed order. Every name is qualified with the table name and double-quoted. For example,
     * selecting only description and live gives department."id", department."description",
     * department."live".
     */
    public String[] projection(FieldSelection fields) {
        LinkedList<String> l = androidx.compose.animation.ColumnListHelpers.listOfColumn("department.\"id\"");
        if (FieldFilter.isSelected("idTax", fields)) {
            l.add("department.\"idTax\"");
        }
        if (FieldFilter.isSelected("description", fields)) {
            l.add("department.\"description\"");
        }
        if (FieldFilter.isSelected("descriptionLabel", fields)) {
            l.add("department.\"descriptionLabel\"");
        }
        if (FieldFilter.isSelected("descriptionReceipt", fields)) {
            l.add("department.\"descriptionReceipt\"");
        }
        if (FieldFilter.isSelected("color", fields)) {
            l.add("department.\"color\"");
        }
        if (FieldFilter.isSelected("starred", fields)) {
            l.add("department.\"starred\"");
        }
        if (FieldFilter.isSelected("local", fields)) {
            l.add("department.\"local\"");
        }
        if (FieldFilter.isSelected("externalId", fields)) {
            l.add("department.\"externalId\"");
        }
        if (FieldFilter.isSelected("amountLimit", fields)) {
            l.add("department.\"amountLimit\"");
        }
        if (FieldFilter.isSelected("position", fields)) {
            l.add("department.\"position\"");
        }
        if (FieldFilter.isSelected("salesType", fields)) {
            l.add("department.\"salesType\"");
        }
        if (FieldFilter.isSelected("localizedDescription", fields)) {
            l.add("department.\"localizedDescription\"");
        }
        if (FieldFilter.isSelected("localizedDescriptionLabel", fields)) {
            l.add("department.\"localizedDescriptionLabel\"");
        }
        if (FieldFilter.isSelected("clock", fields)) {
            l.add("department.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fields)) {
            l.add("department.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fields)) {
            l.add("department.\"live\"");
        }
        // Copies the list into the String[] form that SQLiteDatabase.query expects.
        String[] projection = l.toArray(new String[l.size()]);
        return projection;
    }

    /**
     * Turns each key of the SortOrder into a quoted department column, in the order keySet returns
     * the keys, and separates them with commas. For example, description mapped to 1 and position
     * mapped to -1 give department."description", department."position" DESC. A null or empty
     * SortOrder gives the empty string.
     */
    public String orderBy(SortOrder sort) {
        String order = "";
        if (sort != null && sort.size() > 0) {
            boolean firstSort = true;
            for (String k : sort.keySet()) {
                if (!firstSort) {
                    order = StringUtils2.concat(order, ", ");
                }
                // The key is placed inside the quotes as it is, so each key must be a department
                // column name.
                order = android.support.v4.media.StringConcatHelpers.concat(order, "department.\"", k, "\"");
                // Only an Integer equal to -1 adds DESC. Any other value, including a Long -1,
                // leaves that column in SQLite's default ascending order.
                if (sort.get(k) instanceof Integer && sort.get(k).equals(-1)) {
                    order = StringUtils2.concat(order, " DESC");
                }
                firstSort = false;
            }
        }
        return order;
    }

    public String tableName() {
        return "department";
    }

    /**
     * Translates the criteria into a WHERE string plus its arguments. Each condition appends its ?
     * placeholders and pushes the matching values onto items in the same order, and SQLite binds
     * them by position. A null or empty criteria gives an empty clause with no arguments.
     */
    public final NamedList buildSelection(TaxColumns selection) {
        LinkedList<String> items = new LinkedList<String>();
        String name = "";
        // A TaxColumns that is not a DepartmentCriteria throws ClassCastException here. A null
        // passes the cast and is handled by the check below.
        DepartmentCriteria s = (DepartmentCriteria)selection;
        if (s != null && !s.isEmpty()) {
            // Set once any condition has been written, so every later condition is preceded by "
            // AND ". The first condition never gets one.
            boolean or = false;
            if (s.ids != null) {
                // An empty id array gives 0=1, which matches no row. An empty IN () list is not
                // used.
                if (s.ids.length == 0) {
                    name = "0=1";
                } else {
                    name = "department.\"id\" IN (";
                    // The next index comes from the helper's return value. The helper is given the
                    // current id and the argument list, so one ? is written per pass. For two ids
                    // a and b the clause is department."id" IN (?,?).
                    for (int i = 0; i < s.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(s.ids[i], items, i, 1)) {
                        if (i > 0) {
                            name = StringUtils2.concat(name, ",");
                        }
                        name = StringUtils2.concat(name, "?");
                    }
                    name = StringUtils2.concat(name, ")");
                }
                or = true;
            }
            if (s.description != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                // The value is bound without added wildcards, so it matches exactly unless the
                // caller includes % or _ itself.
                name = StringUtils2.concat(name, "department.\"description\" LIKE ?");
                items.add(String.valueOf(s.description));
                or = true;
            }
            if (s.starred != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                name = StringUtils2.concat(name, "department.\"starred\" = ?");
                // The boolean argument is added by the helper instead of String.valueOf, so its
                // text form comes from that helper.
                androidx.collection.MixedOutlines.addBooleanArgument(s.starred, items);
                or = true;
            }
            if (s.live != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                name = StringUtils2.concat(name, "department.\"live\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(s.live, items);
                or = true;
            }
            // Each clock bound below adds one comparison and one argument. When several are set,
            // they are all joined with AND.
            if (s.since != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                name = StringUtils2.concat(name, "department.\"clock\" > ?");
                items.add(String.valueOf(s.since));
                or = true;
            }
            if (s.until != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                name = StringUtils2.concat(name, "department.\"clock\" > ?");
                items.add(String.valueOf(s.until));
                or = true;
            }
            if (s.from != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                name = StringUtils2.concat(name, "department.\"clock\" <= ?");
                items.add(String.valueOf(s.from));
                or = true;
            }
            if (s.to != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                name = StringUtils2.concat(name, "department.\"clock\" = ?");
                items.add(String.valueOf(s.to));
                or = true;
            }
            // Same pattern as the id filter: an empty array gives 0=1, and otherwise one
            // placeholder is written per tax id.
            if (s.taxIds != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                if (s.taxIds.length == 0) {
                    name = StringUtils2.concat(name, "0=1");
                } else {
                    name = StringUtils2.concat(name, "department.\"idTax\" IN (");
                    for (int i = 0; i < s.taxIds.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(s.taxIds[i], items, i, 1)) {
                        if (i > 0) {
                            name = StringUtils2.concat(name, ",");
                        }
                        name = StringUtils2.concat(name, "?");
                    }
                    name = StringUtils2.concat(name, ")");
                }
                or = true;
            }
            if (s.externalIds != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                if (s.externalIds.length == 0) {
                    name = StringUtils2.concat(name, "0=1");
                } else {
                    name = StringUtils2.concat(name, "department.\"externalId\" IN (");
                    for (int i = 0; i < s.externalIds.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(s.externalIds[i], items, i, 1)) {
                        if (i > 0) {
                            name = StringUtils2.concat(name, ",");
                        }
                        name = StringUtils2.concat(name, "?");
                    }
                    name = StringUtils2.concat(name, ")");
                }
                or = true;
            }
            // As the last condition, this block does not need to set the flag for anything after
            // it.
            if (s.local != null) {
                if (or) {
                    name = StringUtils2.concat(name, " AND ");
                }
                name = StringUtils2.concat(name, "department.\"local\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(s.local, items);
            }
        }
        return new NamedList(name, items);
    }

    /**
     * Runs the full query and reads every matching row, in the order given by orderBy. It returns
     * the total row count and the records. Errors while reading rows are wrapped in AppException,
     * while errors from building or running the query pass through as they are.
     */
    public final QueryResult query(FieldSelection select, SortOrder orderBy, final DepartmentCriteria selection)
            throws AppException {
        long t0 = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // With skip at 0, the i >= skip test holds for every row, so no row is dropped.
            Integer skip = 0;
            String[] projection = projection(select);
            final NamedList ns = buildSelection(selection);
            String where = ns.name;
            LinkedList<String> items = ns.items;
            // The argument array keeps buildSelection's order, which must line up with the
            // placeholders in where.
            String[] whereArgs = items.toArray(new String[items.size()]);
            String groupBy = null;
            String having = null;
            String order = orderBy(orderBy);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(projection);
            }
            cursor = database.query(tableName(),
                    projection, where, whereArgs,
                    groupBy, having, order);
            // getCount runs the query to the end, so total is the number of matching rows.
            int total = cursor.getCount();
            // On an empty result moveToFirst returns false and isAfterLast is already true, so the
            // loop body never runs and the list is empty.
            cursor.moveToFirst();
            Integer count = total;
            List<DAODepartmentImpl> elements = new ArrayList(count);
            try {
                int i = 0;
                // The loop stops after the last row. The size check also ends it once count
                // records are collected.
                while (!cursor.isAfterLast() && elements.size() < count) {
                    if (i >= skip) {
                        DAODepartmentImpl value = readDepartment(cursor, select);
                        elements.add(value);
                    }
                    i++;
                    cursor.moveToNext();
                }
                cursor.close();
            } catch (Throwable t) {
                throw new AppException(t);
            }
            return new QueryResult(total, elements);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                long t1 = System.currentTimeMillis();
            }
        }
    }
}
