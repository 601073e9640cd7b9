/*
 * Reads rows of the SQLite "settings" table into DAOSettingImpl objects, with optional column
 * selection, filtering, sorting and paging. retrieveSettings drives the flow: buildColumns turns a
 * FieldSelection into table-qualified columns, buildWhereClause turns QueryOptions into a WHERE
 * fragment with ? placeholders plus bind values, and buildOrderBy turns a SortOrder into ORDER BY
 * text. Each kept row is mapped by readSetting, which must get the same selection that built the
 * columns.
 */
package app.cursor;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;
import androidx.collection.j;

import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import memo.QueryOptions;
import app.dao.AppException;
import app.dao.NamedList;
import app.result.QueryResult;

import com.torvifen.cassanova.app.dal.settings.entity.impl.DAOSettingImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class SettingsRetriever {
    public static final String TAG = "SQLITE_RETRIEVE";
    /**
     * Every query runs on this handle; the class never opens or closes it, so its lifetime belongs
     * to the caller.
     */
    public final SQLiteDatabase database;

    private static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public SettingsRetriever(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Returns one page of matching settings as a QueryResult whose total is the full match count,
     * not the page size. Paging is done in Java over the cursor, not with SQL LIMIT/OFFSET, so the
     * database still yields every matching row.
     */
    public final QueryResult retrieveSettings(Integer start, Integer limit,
                                        FieldSelection selection,
                                        SortOrder sortOrder,
                                        QueryOptions options) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // A missing start means the first row; a negative one is rejected before any query
            // runs.
            if(start == null) {
                start = 0;
            } else if(start < 0) {
                throw new AppException("Invalid start parameter!");
            }
            // A null limit means no cap (it becomes the total below), while zero or a negative
            // limit is rejected.
            if(limit != null && limit <= 0) {
                throw new AppException("Invalid limit parameter!");
            }
            String[] columns = buildColumns(selection);
            NamedList where = buildWhereClause(options);
            String whereClause = where.name;
            // Bind values keep the order in which buildWhereClause added them, which is the order
            // of the ? placeholders.
            String[] whereValues = where.items.toArray(new String[where.items.size()]);
            String sortOrderStr = buildOrderBy(sortOrder);
            if(Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }
            cursor = this.database.query(
                "settings",
                columns,
                whereClause,
                whereValues,
                null, // group by
                null, // having
                sortOrderStr
            );
            // getCount covers every row matching the filter, so total stays the full count even
            // when start and limit cut a smaller page.
            final int total = cursor.getCount();
            cursor.moveToFirst();
            if(limit == null) {
                limit = total;
            }
            int offset = 0;
            final List<DAOSettingImpl> list = new ArrayList<DAOSettingImpl>(limit);
            QueryResult result = null;
            try {
                // skip the first 'start' rows, then collect up to 'limit' rows
                while(!cursor.isAfterLast() && list.size() < limit) {
                    // With 10 matching rows, start 2 and limit 3, offsets 0 and 1 are skipped,
                    // offsets 2, 3 and 4 are read, and the loop stops at 3 items; a start past the
                    // end gives an empty list with total still 10.
                    if(offset >= start) {
                        final DAOSettingImpl item = readSetting(cursor, selection);
                        list.add(item);
                    }
                    ++offset;
                    cursor.moveToNext();
                }
                cursor.close();
                result = new QueryResult(total, list);
                return result;
            } catch(final Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
            if(Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Lists the columns to fetch, each qualified as settings."name"; the list starts from
     * listOfColumn with the id column, and the others are added only when FieldFilter.contains
     * reports them as selected. readSetting reads id without checking the selection, so it depends
     * on that column being here.
     */
    public final String[] buildColumns(FieldSelection selection) {
        LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("settings.\"id\"");
        if(FieldFilter.contains("key", selection)) {
            columns.add("settings.\"key\"");
        }
        if(FieldFilter.contains("value", selection)) {
            columns.add("settings.\"value\"");
        }
        if(FieldFilter.contains("device", selection)) {
            columns.add("settings.\"device\"");
        }
        if(FieldFilter.contains("local", selection)) {
            columns.add("settings.\"local\"");
        }
        if(FieldFilter.contains("clock", selection)) {
            columns.add("settings.\"clock\"");
        }
        if(FieldFilter.contains("lastUpdate", selection)) {
            columns.add("settings.\"lastUpdate\"");
        }
        if(FieldFilter.contains("live", selection)) {
            columns.add("settings.\"live\"");
        }
        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Joins the SortOrder's keys with commas in the order its keySet yields them. Only a value of
     * Integer -1 adds DESC; any other value keeps the default ascending order. For {key: 1, clock:
     * -1} the result is settings."key", settings."clock" DESC; a null or empty SortOrder yields an
     * empty string.
     */
    public final String buildOrderBy(SortOrder sortOrder) {
        String orderBy = "";
        if(sortOrder != null && sortOrder.size() > 0) {
            boolean first = true;
            for (String name : sortOrder.keySet()) {
                if(!first) {
                    orderBy = StringUtils2.concat(orderBy, ", ");
                }
                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "settings.\"",
                        name, "\"");
                if((sortOrder.get(name) instanceof Integer) &&
                        ((Integer)sortOrder.get(name)).equals(-1)) {
                    orderBy = StringUtils2.concat(orderBy, " DESC");
                }
                first = false;
            }
        }
        return orderBy;
    }

    /**
     * Returns a NamedList whose name is the WHERE fragment and whose items are its bind values in
     * placeholder order. Each non-null filter adds one predicate, joined by AND via the condition
     * flag, so a new filter must append its values in the same block as its placeholders to keep
     * the two in step.
     */
    public final NamedList buildWhereClause(QueryOptions options) {
        String sql = "";
        final LinkedList<String> values = new LinkedList<String>();
        // The options are the settings filter.
        final QueryOptions keys = options;
        // Null or empty options give an empty fragment and no values, so the query matches every
        // row.
        if(keys != null && !keys.isEmpty()) {
            boolean condition = false;
            // For each list filter, null means no restriction but an empty array writes 0=1, which
            // matches nothing. Example: ids ["a","b"] and keys [] give settings."id" IN (?,?) AND
            // 0=1 with values a, b.
            if(keys.ids != null) {
                if(keys.ids.length == 0) {
                    sql = "0=1";
                }
                else {
                    sql = StringUtils2.concat(sql, "settings.\"id\" IN (");
                    for(int i = 0; i < keys.ids.length; ++i) {
                        if(i > 0) {
                            sql = StringUtils2.concat(sql, ",");
                        }
                        sql = StringUtils2.concat(sql, "?");
                        values.add(keys.ids[i]);
                    }
                    sql = StringUtils2.concat(sql, ")");
                }
                condition = true;
            }

            if(keys.keys != null) {
                if(condition) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                if(keys.keys.length == 0) {
                    sql = StringUtils2.concat(sql, "0=1");
                }
                else {
                    sql = StringUtils2.concat(sql, "settings.\"key\" IN (");
                    for(int i = 0; i < keys.keys.length; ++i) {
                        if(i > 0) {
                            sql = StringUtils2.concat(sql, ",");
                        }
                        sql = StringUtils2.concat(sql, "?");
                        values.add(keys.keys[i]);
                    }
                    sql = StringUtils2.concat(sql, ")");
                }
                condition = true;
            }

            if(keys.values != null) {
                if(condition) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                if(keys.values.length == 0) {
                    sql = StringUtils2.concat(sql, "0=1");
                }
                else {
                    sql = StringUtils2.concat(sql, "settings.\"value\" IN (");
                    for(int i = 0; i < keys.values.length; ++i) {
                        if(i > 0) {
                            sql = StringUtils2.concat(sql, ",");
                        }
                        sql = StringUtils2.concat(sql, "?");
                        values.add(keys.values[i]);
                    }
                    sql = StringUtils2.concat(sql, ")");
                }
                condition = true;
            }

            // Boolean filters compare against one argument appended by
            // MixedOutlines.addBooleanArgument, in the same position as its placeholder.
            if(keys.device != null) {
                if(condition) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                sql = StringUtils2.concat(sql, "settings.\"device\" = ?");
                MixedOutlines.addBooleanArgument(keys.device, values);
                condition = true;
            }

            // The timestamp argument uses the same 1000L factor that readSetting passes when
            // reading lastUpdate, so filter and read values share one scale.
            if(keys.timestamp != null) {
                if(condition) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                sql = StringUtils2.concat(sql, "settings.\"lastUpdate\" = ?");
                j.addDateArgument(keys.timestamp, 1000L, values);
                condition = true;
            }

            if(keys.live != null) {
                if(condition) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                sql = StringUtils2.concat(sql, "settings.\"live\" = ?");
                MixedOutlines.addBooleanArgument(keys.live, values);
                condition = true;
            }

            if(keys.local != null) {
                if(condition) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                sql = StringUtils2.concat(sql, "settings.\"local\" = ?");
                MixedOutlines.addBooleanArgument(keys.local, values);
                condition = true;
            }

            if(keys.clockFrom != null) {
                if(condition) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                sql = StringUtils2.concat(sql, "settings.\"clock\" > ?");
                values.add(String.valueOf(keys.clockFrom));
                condition = true;
            }

            if(keys.clockFromExclusive != null) {
                if(condition) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                sql = StringUtils2.concat(sql, "settings.\"clock\" > ?");
                values.add(String.valueOf(keys.clockFromExclusive));
                condition = true;
            }

            if(keys.clockUntil != null) {
                if(condition) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                sql = StringUtils2.concat(sql, "settings.\"clock\" <= ?");
                values.add(String.valueOf(keys.clockUntil));
                condition = true;
            }

            if(keys.clockEquals != null) {
                if(condition) {
                    sql = StringUtils2.concat(sql, " AND ");
                }
                sql = StringUtils2.concat(sql, "settings.\"clock\" = ?");
                values.add(String.valueOf(keys.clockEquals));
            }
        }
        return new NamedList(sql, values);
    }

    /**
     * Maps the cursor's current row to a DAOSettingImpl without moving the cursor. Every field but
     * id is null when unselected or SQL NULL, so the object alone cannot tell those cases apart.
     */
    public static DAOSettingImpl readSetting(Cursor cursor,
                                             FieldSelection selection) {
        // Each check tests the selection before calling getColumnIndex, so columns absent from the
        // projection are never looked up. Integer columns device, local and live become true when
        // non-zero; lastUpdate goes through readScaledLong with 1000L into a Date.
        final DAOSettingImpl item = new DAOSettingImpl(

                cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id")),
                FieldFilter.contains("key", selection) && !cursor.isNull(cursor.getColumnIndex("key")) ? cursor.getString(cursor.getColumnIndex("key")) : null,
                FieldFilter.contains("value", selection) && !cursor.isNull(cursor.getColumnIndex("value")) ? cursor.getString(cursor.getColumnIndex("value")) : null,
                FieldFilter.contains("device", selection) && !cursor.isNull(cursor.getColumnIndex("device")) ? cursor.getInt(cursor.getColumnIndex("device")) != 0 : null,
                FieldFilter.contains("local", selection) && !cursor.isNull(cursor.getColumnIndex("local")) ? cursor.getInt(cursor.getColumnIndex("local")) != 0 : null,
                FieldFilter.contains("clock", selection) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null,
                FieldFilter.contains("lastUpdate", selection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null,
                FieldFilter.contains("live", selection) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null
        );
        return item;
    }

}
