/*
 * Reads rows of the risto_table SQLite table into DAOTableImpl objects, honouring a field
 * selection, a sort order and a filter. query drives the whole path: selectColumns turns the
 * FieldSelection into a column list, whereClause turns the Filter into a WHERE fragment plus
 * positional string arguments, orderClause builds the ORDER BY text, and readTable maps each
 * cursor row back into an object. The same FieldSelection must reach both selectColumns and
 * readTable, because readTable only reads the fields that selectColumns asked SQLite for. The
 * SQLiteDatabase given to the constructor is shared by every call.
 */
package app.database2;

import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Filter;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOTableImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class TableDao {

  /**
   * Checked with Log.isLoggable in query; TableMapDao uses the same string, so one log-level
   * setting governs both classes.
   */
  public static final String TAG = "SQLITE_RETRIEVE";

  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);


  public TableDao(SQLiteDatabase db) {
    this.database = db;
  }
  /**
   * Set once by the constructor; every query call runs against this handle, and nothing in this
   * class opens or closes it.
   */
  public final SQLiteDatabase database;

  /**
   * Maps the cursor's current row without moving the cursor. A field ends up null either when the
   * selection excludes it or when the column holds SQL NULL, so the object alone cannot tell the
   * two apart. clock, lastUpdate and live go through the constructor; the other fields are
   * assigned afterwards.
   */
  public static DAOTableImpl readTable(Cursor c, FieldSelection sel) {
    // live is stored as an integer: 0 becomes false, and any other value, such as 1 or 2, becomes
    // true.
    DAOTableImpl d = new DAOTableImpl(
        FieldFilter.includes("clock", sel) ? (c.isNull(c.getColumnIndex("clock")) ? null : androidx.compose.animation.CursorLongHelpers.getLong(c, "clock")) : null,
        FieldFilter.includes("lastUpdate", sel) ? (c.isNull(c.getColumnIndex("lastUpdate")) ? null : new Date(DatabaseHelpers.readDateColumn(c, "lastUpdate", 1000L))) : null,
        FieldFilter.includes("live", sel) ? (c.isNull(c.getColumnIndex("live")) ? null : c.getInt(c.getColumnIndex("live")) != 0) : null
    );
    // id is read without consulting the selection, which matches selectColumns always requesting
    // it.
    d.id = c.isNull(c.getColumnIndex("id")) ? null : c.getString(c.getColumnIndex("id"));
    d.name = FieldFilter.includes("name", sel) ? (c.isNull(c.getColumnIndex("name")) ? null : c.getString(c.getColumnIndex("name"))) : null;
    d.seatsAvailable = FieldFilter.includes("seatsAvailable", sel) ? (c.isNull(c.getColumnIndex("seatsAvailable")) ? null : c.getInt(c.getColumnIndex("seatsAvailable"))) : null;
    d.idOrder = FieldFilter.includes("idOrder", sel) ? (c.isNull(c.getColumnIndex("idOrder")) ? null : c.getString(c.getColumnIndex("idOrder"))) : null;
    d.idRoom = FieldFilter.includes("idRoom", sel) ? (c.isNull(c.getColumnIndex("idRoom")) ? null : c.getString(c.getColumnIndex("idRoom"))) : null;
    d.idParent = FieldFilter.includes("idParent", sel) ? (c.isNull(c.getColumnIndex("idParent")) ? null : c.getString(c.getColumnIndex("idParent"))) : null;
    d.externalId = FieldFilter.includes("externalId", sel) ? (c.isNull(c.getColumnIndex("externalId")) ? null : c.getString(c.getColumnIndex("externalId"))) : null;
    return d;
  }

  /**
   * id always comes first, then each selected field in a fixed order; a selection naming only name
   * and live gives id, name, live. readTable looks columns up by name, so this order does not
   * affect reading.
   */
  public final String[] selectColumns(FieldSelection sel) {
    LinkedList columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("risto_table.\"id\"");
    if (FieldFilter.includes("name", sel)) {
      columns.add("risto_table.\"name\"");
    }
    if (FieldFilter.includes("seatsAvailable", sel)) {
      columns.add("risto_table.\"seatsAvailable\"");
    }
    if (FieldFilter.includes("idOrder", sel)) {
      columns.add("risto_table.\"idOrder\"");
    }
    if (FieldFilter.includes("idRoom", sel)) {
      columns.add("risto_table.\"idRoom\"");
    }
    if (FieldFilter.includes("idParent", sel)) {
      columns.add("risto_table.\"idParent\"");
    }
    if (FieldFilter.includes("externalId", sel)) {
      columns.add("risto_table.\"externalId\"");
    }
    if (FieldFilter.includes("clock", sel)) {
      columns.add("risto_table.\"clock\"");
    }
    if (FieldFilter.includes("lastUpdate", sel)) {
      columns.add("risto_table.\"lastUpdate\"");
    }
    if (FieldFilter.includes("live", sel)) {
      columns.add("risto_table.\"live\"");
    }
    return (String[]) columns.toArray(new String[columns.size()]);
  }

  /**
   * Joins each SortOrder key as a risto_table-qualified quoted column, comma-separated, in the
   * order keySet yields them. For {name: 1, clock: -1} the result is risto_table."name",
   * risto_table."clock" DESC. A null or empty order returns an empty string, which adds no ORDER
   * BY when passed to database.query.
   */
  public final String orderClause(SortOrder order) {
    String query = "";
    if (order != null && order.size() > 0) {
      boolean first = true;
      for (String key : order.keySet()) {
        if (!first) {
          query = StringUtils2.concat(query, ", ");
        }
        query = android.support.v4.media.StringConcatHelpers.concat(query, "risto_table.\"", key, "\"");
        // Only the Integer -1 selects descending; any other value, including a Long -1 or 0,
        // leaves SQLite's default ascending order.
        if (order.get(key) instanceof Integer && order.get(key).equals(-1)) {
          query = StringUtils2.concat(query, " DESC");
        }
        first = false;
      }
    }
    return query;
  }

  /**
   * Returns the SQL text as the NamedList name and the bound values as its items, in the same
   * order as the ? placeholders. Each criterion present in the Filter adds one condition; the and
   * flag records whether something was already written, so only later conditions get a leading
   * AND. A null filter, or one whose isEmpty is true, yields an empty string and no arguments.
   */
  public final NamedList whereClause(Filter filter) {
    LinkedList<String> queryParams = new LinkedList<String>();
    boolean and = false;
    String query = "";
    if (filter != null) {
      Filter params = filter;
      if (!params.isEmpty()) {
        if (params.ids != null) {
          // An empty array matches nothing, so the always-false 0=1 is written instead of an IN
          // list with no entries.
          if (params.ids.length == 0) {
            query = "0=1";
          }
          else {
            // One placeholder per element with commas before all but the first: ids {"a","b","c"}
            // give risto_table."id" IN (?,?,?).
            query = "risto_table.\"id\" IN (";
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
        // names values are matched against the idRoom column.
        if (params.names != null) {
          if (and) {
            query = StringUtils2.concat(query, " AND ");
          }
          if (params.names.length == 0) {
            query = StringUtils2.concat(query, "0=1");
          }
          else {
            query = StringUtils2.concat(query, "risto_table.\"idRoom\" IN (");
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
        // tags values are matched against the idOrder column.
        if (params.tags != null) {
          if (and) {
            query = StringUtils2.concat(query, " AND ");
          }
          if (params.tags.length == 0) {
            query = StringUtils2.concat(query, "0=1");
          }
          else {
            query = StringUtils2.concat(query, "risto_table.\"idOrder\" IN (");
            for (int i = 0; i < params.tags.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(params.tags[i], queryParams, i, 1)) {
              if (i > 0) {
                query = StringUtils2.concat(query, ",");
              }
              query = StringUtils2.concat(query, "?");
            }
            query = StringUtils2.concat(query, ")");
          }
          and = true;
        }
        // Only Boolean.TRUE adds this condition; false and null add nothing, and IS NULL binds no
        // argument.
        if (params.archived != null && params.archived) {
          if (and) {
            query = StringUtils2.concat(query, " AND ");
          }
          query = StringUtils2.concat(query, "risto_table.\"idOrder\" IS NULL");
          and = true;
        }
        // owners values are matched against the idTableStatus column.
        if (params.owners != null) {
          if (and) {
            query = StringUtils2.concat(query, " AND ");
          }
          if (params.owners.length == 0) {
            query = StringUtils2.concat(query, "0=1");
          }
          else {
            query = StringUtils2.concat(query, "risto_table.\"idTableStatus\" IN (");
            for (int i = 0; i < params.owners.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(params.owners[i], queryParams, i, 1)) {
              if (i > 0) {
                query = StringUtils2.concat(query, ",");
              }
              query = StringUtils2.concat(query, "?");
            }
            query = StringUtils2.concat(query, ")");
          }
          and = true;
        }
        if (params.codes != null) {
          if (and) {
            query = StringUtils2.concat(query, " AND ");
          }
          if (params.codes.length == 0) {
            query = StringUtils2.concat(query, "0=1");
          }
          else {
            query = StringUtils2.concat(query, "risto_table.\"seatsAvailable\" IN (");
            for (int i = 0; i < params.codes.length; i++) {
              if (i > 0) {
                query = StringUtils2.concat(query, ",");
              }
              query = StringUtils2.concat(query, "?");
              // Each code is turned into text with String.valueOf, so 4 is bound as "4".
              queryParams.add(String.valueOf(params.codes[i]));
            }
            query = StringUtils2.concat(query, ")");
          }
          and = true;
        }
        if (params.groups != null) {
          if (and) {
            query = StringUtils2.concat(query, " AND ");
          }
          if (params.groups.length == 0) {
            query = StringUtils2.concat(query, "0=1");
          }
          else {
            query = StringUtils2.concat(query, "risto_table.\"idParent\" IN (");
            for (int i = 0; i < params.groups.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(params.groups[i], queryParams, i, 1)) {
              if (i > 0) {
                query = StringUtils2.concat(query, ",");
              }
              query = StringUtils2.concat(query, "?");
            }
            query = StringUtils2.concat(query, ")");
          }
          and = true;
        }
        // enabled is tested for null, not for truth, so both true and false add a condition on
        // live.
        if (params.enabled != null) {
          if (and) {
            query = StringUtils2.concat(query, " AND ");
          }
          query = StringUtils2.concat(query, "risto_table.\"live\" = ?");
          androidx.collection.MixedOutlines.addBooleanArgument(params.enabled, queryParams);
          and = true;
        }
        if (params.minId != null) {
          if (and) {
            query = StringUtils2.concat(query, " AND ");
          }
          query = StringUtils2.concat(query, "risto_table.\"clock\" > ?");
          queryParams.add(params.minId + "");
          and = true;
        }
        if (params.maxId != null) {
          if (and) {
            query = StringUtils2.concat(query, " AND ");
          }
          query = StringUtils2.concat(query, "risto_table.\"clock\" > ?");
          queryParams.add(params.maxId + "");
          and = true;
        }
        if (params.minDate != null) {
          if (and) {
            query = StringUtils2.concat(query, " AND ");
          }
          query = StringUtils2.concat(query, "risto_table.\"clock\" <= ?");
          queryParams.add(params.minDate + "");
          and = true;
        }
        if (params.maxDate != null) {
          if (and) {
            query = StringUtils2.concat(query, " AND ");
          }
          query = StringUtils2.concat(query, "risto_table.\"clock\" = ?");
          queryParams.add(params.maxDate + "");
          and = true;
        }
        if (params.deleted != null && params.deleted) {
          if (and) {
            query = StringUtils2.concat(query, " AND ");
          }
          query = StringUtils2.concat(query, "risto_table.\"idParent\" IS NULL");
        }
      }
    }
    return new NamedList(query, queryParams);
  }
  /**
   * Runs one SELECT and returns the cursor's row count together with the mapped rows. Only
   * failures while reading rows are wrapped in AppException; exceptions from building the clauses
   * or from database.query itself pass through unwrapped.
   */
  public final QueryResult query(FieldSelection select, SortOrder order, Filter keys) throws AppException {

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
      c = database.query("risto_table", columns, where, selectionArgs, null, null, orderBy);
      int count = c.getCount();
      // With offset 0 and limit equal to the cursor's count, every row the cursor holds is read.
      final Integer limit = count;
      ArrayList rows = new ArrayList(limit);
      // On an empty cursor moveToFirst returns false and isAfterLast is true, so the loop is
      // skipped and the result is a count of 0 with an empty list.
      c.moveToFirst();
      try {
        int i = 0;
        while (!c.isAfterLast() && rows.size() < limit) {
          if (i >= offset) {
            rows.add(readTable(c, select));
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
      // Runs on every exit, including when database.query or the row loop throws, so the cursor is
      // released on those paths too.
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
