/*
 * Reads rows of the table_map SQLite table into DAOTableMapImpl objects, honouring a field
 * selection, a sort order and a Query filter. query builds the column list with selectColumns, a
 * WHERE fragment and its arguments with whereClause, and the ORDER BY text with orderClause, then
 * maps each row with readTableMap. The same FieldSelection must reach selectColumns and
 * readTableMap so that only requested columns are read. The Query filter contributes at most three
 * conditions, on id, idTable and live.
 */
package app.database2;

import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.dao.AppException;
import app.dao.NamedList;
import enums.TableShape;
import app.filter.Query;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOTableMapImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class TableMapDao {

  public static final String TAG = "SQLITE_RETRIEVE";

  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);


  public TableMapDao(SQLiteDatabase db) {
    this.database = db;
  }
  /**
   * Set once by the constructor and shared by every query call.
   */
  public final SQLiteDatabase database;

  /**
   * Maps the current row without moving the cursor; a field is null when the selection excludes it
   * or the column holds SQL NULL. Position and size fields are read as ints, rotation as a float.
   */
  public static DAOTableMapImpl readTableMap(Cursor c, FieldSelection sel) {
    DAOTableMapImpl d = new DAOTableMapImpl(
        FieldFilter.includes("clock", sel) ? (c.isNull(c.getColumnIndex("clock")) ? null : androidx.compose.animation.CursorLongHelpers.getLong(c, "clock")) : null,
        FieldFilter.includes("lastUpdate", sel) ? (c.isNull(c.getColumnIndex("lastUpdate")) ? null : new Date(DatabaseHelpers.readDateColumn(c, "lastUpdate", 1000L))) : null,
        FieldFilter.includes("live", sel) ? (c.isNull(c.getColumnIndex("live")) ? null : c.getInt(c.getColumnIndex("live")) != 0) : null
    );
    d.id = c.isNull(c.getColumnIndex("id")) ? null : c.getString(c.getColumnIndex("id"));
    d.idTable = FieldFilter.includes("idTable", sel) ? (c.isNull(c.getColumnIndex("idTable")) ? null : c.getString(c.getColumnIndex("idTable"))) : null;
    d.idRoomMap = FieldFilter.includes("idRoomMap", sel) ? (c.isNull(c.getColumnIndex("idRoomMap")) ? null : c.getString(c.getColumnIndex("idRoomMap"))) : null;
    d.tableWidth = FieldFilter.includes("tableWidth", sel) ? (c.isNull(c.getColumnIndex("tableWidth")) ? null : c.getInt(c.getColumnIndex("tableWidth"))) : null;
    d.tableHeight = FieldFilter.includes("tableHeight", sel) ? (c.isNull(c.getColumnIndex("tableHeight")) ? null : c.getInt(c.getColumnIndex("tableHeight"))) : null;
    d.positionX = FieldFilter.includes("positionX", sel) ? (c.isNull(c.getColumnIndex("positionX")) ? null : c.getInt(c.getColumnIndex("positionX"))) : null;
    d.positionY = FieldFilter.includes("positionY", sel) ? (c.isNull(c.getColumnIndex("positionY")) ? null : c.getInt(c.getColumnIndex("positionY"))) : null;
    // The stored text must match a TableShape constant name exactly, or valueOf throws
    // IllegalArgumentException; when reached through query, that surfaces wrapped in AppException.
    d.tableShape = FieldFilter.includes("tableShape", sel) ? (c.isNull(c.getColumnIndex("tableShape")) ? null : TableShape.valueOf(c.getString(c.getColumnIndex("tableShape")))) : null;
    d.rotation = FieldFilter.includes("rotation", sel) ? (c.isNull(c.getColumnIndex("rotation")) ? null : c.getFloat(c.getColumnIndex("rotation"))) : null;
    d.seatsAvailable = FieldFilter.includes("seatsAvailable", sel) ? (c.isNull(c.getColumnIndex("seatsAvailable")) ? null : c.getInt(c.getColumnIndex("seatsAvailable"))) : null;
    return d;
  }

  public final String[] selectColumns(FieldSelection sel) {
    // id is always requested first, matching readTableMap reading it unconditionally; a selection
    // of only positionX and live gives id, positionX, live.
    LinkedList columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("table_map.\"id\"");
    if (FieldFilter.includes("idTable", sel)) {
      columns.add("table_map.\"idTable\"");
    }
    if (FieldFilter.includes("idRoomMap", sel)) {
      columns.add("table_map.\"idRoomMap\"");
    }
    if (FieldFilter.includes("tableWidth", sel)) {
      columns.add("table_map.\"tableWidth\"");
    }
    if (FieldFilter.includes("tableHeight", sel)) {
      columns.add("table_map.\"tableHeight\"");
    }
    if (FieldFilter.includes("positionX", sel)) {
      columns.add("table_map.\"positionX\"");
    }
    if (FieldFilter.includes("positionY", sel)) {
      columns.add("table_map.\"positionY\"");
    }
    if (FieldFilter.includes("tableShape", sel)) {
      columns.add("table_map.\"tableShape\"");
    }
    if (FieldFilter.includes("rotation", sel)) {
      columns.add("table_map.\"rotation\"");
    }
    if (FieldFilter.includes("seatsAvailable", sel)) {
      columns.add("table_map.\"seatsAvailable\"");
    }
    if (FieldFilter.includes("clock", sel)) {
      columns.add("table_map.\"clock\"");
    }
    if (FieldFilter.includes("lastUpdate", sel)) {
      columns.add("table_map.\"lastUpdate\"");
    }
    if (FieldFilter.includes("live", sel)) {
      columns.add("table_map.\"live\"");
    }
    return (String[]) columns.toArray(new String[columns.size()]);
  }

  /**
   * Same rule as for risto_table: keys are joined in keySet order, and only an Integer -1 adds
   * DESC. {positionY: -1, positionX: 1} gives table_map."positionY" DESC, table_map."positionX"; a
   * null or empty order gives an empty string.
   */
  public final String orderClause(SortOrder order) {
    String query = "";
    if (order != null && order.size() > 0) {
      boolean first = true;
      for (String key : order.keySet()) {
        if (!first) {
          query = StringUtils2.concat(query, ", ");
        }
        query = android.support.v4.media.StringConcatHelpers.concat(query, "table_map.\"", key, "\"");
        if (order.get(key) instanceof Integer && order.get(key).equals(-1)) {
          query = StringUtils2.concat(query, " DESC");
        }
        first = false;
      }
    }
    return query;
  }

  /**
   * Matches ids against id, names against idTable and extra against live, joined with AND in that
   * order, returning the SQL text and the bound values in placeholder order. A null filter, or one
   * with all three unset, yields an empty string and no arguments.
   */
  public final NamedList whereClause(Query filter) {
    LinkedList<String> queryParams = new LinkedList<String>();
    boolean and = false;
    String query = "";
    if (filter != null) {
      Query params = filter;
      // extra must be null or a Boolean; any other type makes the cast throw ClassCastException
      // here, outside the wrapping in query.
      if (params.ids != null || params.names != null || (Boolean) params.extra != null) {
        if (params.ids != null) {
          // An empty array matches nothing, so the always-false 0=1 is written instead of an empty
          // IN list.
          if (params.ids.length == 0) {
            query = "0=1";
          }
          else {
            query = "table_map.\"id\" IN (";
            // the loop step hands each value and the argument list to QueryArgAndTextOutlines.addArgumentAndAdvance
            for (int i = 0; i < params.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(params.ids[i], queryParams, i, 1)) {
              if (i > 0) {
                query = StringUtils2.concat(query, ",");
              }
              query = StringUtils2.concat(query, "?");
            }
            query = StringUtils2.concat(query, ")");
          }
          and = true;
        }
        if (params.names != null) {
          if (and) {
            query = StringUtils2.concat(query, " AND ");
          }
          if (params.names.length == 0) {
            query = StringUtils2.concat(query, "0=1");
          }
          else {
            query = StringUtils2.concat(query, "table_map.\"idTable\" IN (");
            for (int i = 0; i < params.names.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(params.names[i], queryParams, i, 1)) {
              if (i > 0) {
                query = StringUtils2.concat(query, ",");
              }
              query = StringUtils2.concat(query, "?");
            }
            query = StringUtils2.concat(query, ")");
          }
          and = true;
        }
        // Tested for null, not truth, so both true and false add a condition on live.
        if ((Boolean) params.extra != null) {
          if (and) {
            query = StringUtils2.concat(query, " AND ");
          }
          query = StringUtils2.concat(query, "table_map.\"live\" = ?");
          androidx.collection.MixedOutlines.addBooleanArgument((Boolean) params.extra, queryParams);
        }
      }
    }
    return new NamedList(query, queryParams);
  }

  /**
   * Runs one SELECT against table_map; failures while reading rows are wrapped in AppException,
   * while those from building clauses or from database.query pass through unwrapped.
   */
  public final QueryResult query(FieldSelection select, SortOrder order, Query keys) throws AppException {
    // result unused
    System.currentTimeMillis();
    Cursor c = null;
    try {
      int offset = 0;
      String[] columns = selectColumns(select);
      NamedList whereClause = whereClause(keys);
      String where = whereClause.name;
      String[] selectionArgs = whereClause.items.toArray(new String[whereClause.items.size()]);
      String orderBy = orderClause(order);
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        // result unused
        Arrays.toString(columns);
      }
      c = database.query("table_map", columns, where, selectionArgs, null, null, orderBy);
      int count = c.getCount();
      final Integer limit = count;
      ArrayList rows = new ArrayList(limit);
      // With offset 0 and limit equal to the count, every row is read; an empty cursor skips the
      // loop and gives a count of 0.
      c.moveToFirst();
      try {
        int i = 0;
        while (!c.isAfterLast() && rows.size() < limit) {
          if (i >= offset) {
            rows.add(readTableMap(c, select));
          }
          i++;
          c.moveToNext();
        }
        c.close();
        return new QueryResult(count, rows);
      }
      catch (Throwable t) {
        throw new AppException(t);
      }
    }
    finally {
      if (c != null) {
        c.close();
      }
      if (Log.isLoggable(TAG, Log.INFO)) {
        // result unused
        System.currentTimeMillis();
      }
    }
  }
}
