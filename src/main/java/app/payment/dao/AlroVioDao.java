/*
 * Reads rows of the payment_device SQLite table into DAOAlroVioImpl entities. query drives the
 * flow: projection turns a FieldSelection into qualified column names, buildSelection turns an
 * OptionFilter into WHERE text with positional ? arguments, orderClause turns a SortOrder into
 * ORDER BY text, and readDevice maps each cursor row back into an entity. The same FieldSelection
 * goes to projection and readDevice, so readDevice only asks for columns that were requested. The
 * only shared state is the SQLiteDatabase given to the constructor.
 */
package app.payment.dao;

import app.util.DatabaseHelpers;
import app.util.SqlUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.selection.FieldFilter;
import app.filter2.OptionFilter;
import app.keys.filter.RoleFilterKeys;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.dao.AppException;
import app.dao.NamedList;

import com.torvifen.cassanova.dal.payment.device.entity.impl.DAOAlroVioImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class AlroVioDao {
  public static final String TAG = "SQLITE_RETRIEVE";

  static {
    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
  }

  /**
   * Supplied by the caller; nothing in this class opens or closes it.
   */
  public final SQLiteDatabase database;

  public AlroVioDao(final SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * Maps the cursor's current row without moving the cursor. id is always read; every other field
   * is read only when it is selected and non-null in the row, and is null otherwise, so a null in
   * the entity can mean either an unselected column or a stored NULL.
   */
  public static DAOAlroVioImpl readDevice(final Cursor cursor, final FieldSelection fieldSelection) {
    final String id;
    id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
    final String description;
    description = FieldFilter.isSelected("description", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("description")) ? cursor.getString(cursor.getColumnIndex("description")) : null;
    final String configJson;
    configJson = FieldFilter.isSelected("config", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("config")) ? cursor.getString(cursor.getColumnIndex("config")) : null;
    final String model;
    model = FieldFilter.isSelected("model", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("model")) ? cursor.getString(cursor.getColumnIndex("model")) : null;
    final Long clock;
    clock = FieldFilter.isSelected("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
    final Date lastUpdate;
    // The stored lastUpdate passes through DatabaseHelpers.readScaledLong with factor 1000L before
    // it becomes a Date.
    lastUpdate = FieldFilter.isSelected("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
    final Boolean live;
    // live is stored as an integer: 0 gives false, any other value gives true.
    live = FieldFilter.isSelected("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live")) ? Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("live")) != 0) : null;

    final DAOAlroVioImpl entity = new DAOAlroVioImpl(id, description, configJson, model, clock, lastUpdate, live);
    return entity;
  }

  /**
   * id is always the first column so every entity gets its key; the other six follow in a fixed
   * order only when selected, each quoted and qualified with the table name.
   */
  public final String[] projection(final FieldSelection projection) {
    final LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn(
        "payment_device.\"id\"");
    if (FieldFilter.isSelected("description", projection)) {
      columns.add("payment_device.\"description\"");
    }
    if (FieldFilter.isSelected("config", projection)) {
      columns.add("payment_device.\"config\"");
    }
    if (FieldFilter.isSelected("model", projection)) {
      columns.add("payment_device.\"model\"");
    }
    if (FieldFilter.isSelected("clock", projection)) {
      columns.add("payment_device.\"clock\"");
    }
    if (FieldFilter.isSelected("lastUpdate", projection)) {
      columns.add("payment_device.\"lastUpdate\"");
    }
    if (FieldFilter.isSelected("live", projection)) {
      columns.add("payment_device.\"live\"");
    }

    return columns.toArray(new String[columns.size()]);
  }

  /**
   * Emits one term per key in the SortOrder's key-set order; a term is descending only when its
   * value is the Integer -1, and any other value leaves the default ascending order. For example
   * keys model→1 then clock→-1 give payment_device."model", payment_device."clock" DESC. A null or
   * empty SortOrder yields an empty string.
   */
  public final String orderClause(final SortOrder sortOrder) {
    String orderClause = "";

    if (sortOrder != null && sortOrder.size() > 0) {
      boolean first = true;
      for (String key : sortOrder.keySet()) {
        if (!first) {
          orderClause = SqlUtils.concat(orderClause, ", ");
        }

        orderClause = android.support.v4.media.StringConcatHelpers.concat(orderClause, "payment_device.\"", key, "\"");

        if (sortOrder.get(key) instanceof Integer && sortOrder.get(key).equals(-1)) {
          orderClause = SqlUtils.concat(orderClause, " DESC");
        }

        first = false;
      }
    }

    return orderClause;
  }

  /**
   * Builds the WHERE text and its argument list together, so each ? is matched by one argument in
   * the same order. A null or empty filter gives an empty selection with no arguments, so the
   * query matches every row. The filter must be an OptionFilter, since it is cast without a check.
   */
  public final NamedList buildSelection(final RoleFilterKeys filter) {
    String selection = "";
    final LinkedList<String> selectionArgs = new LinkedList<String>();
    boolean whereConditionAdded = false;

    if (filter != null && !((OptionFilter) filter).isEmpty()) {
      final OptionFilter myFilter = (OptionFilter) filter;
      if (myFilter.names != null) {
        if (myFilter.names.length == 0) {
          // An empty names array yields 0=1, which matches no rows, instead of dropping the
          // condition and matching everything.
          selection = "0=1";
        } else {
          // For names {"a","b"} this grows to payment_device."id" IN (?,?) with arguments a then
          // b.
          selection = "payment_device." + '"' + "id" + '"' + " IN (";
          // the helper stores the argument and returns the next index
          for (int i = 0; i < myFilter.names.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(myFilter.names[i], selectionArgs, i, 1)) {
            if (i > 0) {
              selection = SqlUtils.concat(selection, ",");
            }

            selection = SqlUtils.concat(selection, "?");
          }

          selection = SqlUtils.concat(selection, ")");
        }

        whereConditionAdded = true;
      }
      // codes filter the model column the same way, including 0=1 for an empty array, and are
      // joined with AND after any earlier condition.
      if (myFilter.codes != null) {
        if (whereConditionAdded) {
          selection = SqlUtils.concat(selection, " AND ");
        }

        if (myFilter.codes.length == 0) {
          selection = SqlUtils.concat(selection, "0=1");
        } else {
          selection = SqlUtils.concat(selection, "payment_device." + '"' + "model" + '"' + " IN (");
          for (int i = 0; i < myFilter.codes.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(myFilter.codes[i], selectionArgs, i, 1)) {
            if (i > 0) {
              selection = SqlUtils.concat(selection, ",");
            }

            selection = SqlUtils.concat(selection, "?");
          }

          selection = SqlUtils.concat(selection, ")");
        }

        whereConditionAdded = true;
      }
      if (myFilter.active != null) {
        if (whereConditionAdded) {
          selection = SqlUtils.concat(selection, " AND ");
        }

        selection = SqlUtils.concat(selection, "payment_device." + '"' + "live" + '"' + " = ?");
        MixedOutlines.addBooleanArgument(myFilter.active, selectionArgs);

        whereConditionAdded = true;
      }
      // value is cast to Boolean, so a non-Boolean value throws ClassCastException here.
      if ((Boolean) myFilter.value != null) {
        if (whereConditionAdded) {
          selection = SqlUtils.concat(selection, " AND ");
        }

        selection = SqlUtils.concat(selection, "payment_device." + '"' + "local" + '"' + " = ?");
        MixedOutlines.addBooleanArgument((Boolean) myFilter.value, selectionArgs);

        whereConditionAdded = true;
      }
      if (myFilter.minId != null) {
        if (whereConditionAdded) {
          selection = SqlUtils.concat(selection, " AND ");
        }

        selection = SqlUtils.concat(selection, "payment_device." + '"' + "clock" + '"' + " > ?");
        selectionArgs.add(String.valueOf(myFilter.minId));

        whereConditionAdded = true;
      }
      if (myFilter.maxId != null) {
        if (whereConditionAdded) {
          selection = SqlUtils.concat(selection, " AND ");
        }

        selection = SqlUtils.concat(selection, "payment_device." + '"' + "clock" + '"' + " > ?");
        selectionArgs.add(String.valueOf(myFilter.maxId));

        whereConditionAdded = true;
      }
      if (myFilter.minClock != null) {
        if (whereConditionAdded) {
          selection = SqlUtils.concat(selection, " AND ");
        }

        selection = SqlUtils.concat(selection, "payment_device." + '"' + "clock" + '"' + " <= ?");
        selectionArgs.add(String.valueOf(myFilter.minClock));

        whereConditionAdded = true;
      }
      if (myFilter.maxClock != null) {
        if (whereConditionAdded) {
          selection = SqlUtils.concat(selection, " AND ");
        }

        selection = SqlUtils.concat(selection, "payment_device." + '"' + "clock" + '"' + " = ?");
        selectionArgs.add(String.valueOf(myFilter.maxClock));

      }

    }

    // NamedList carries the text in name and the arguments in items, which is how query reads them
    // back.
    return new NamedList(selection, selectionArgs);
  }

  /**
   * Runs one query over payment_device with no GROUP BY or HAVING and returns the cursor's row
   * count together with the mapped entities. Only failures while reading rows are wrapped in
   * AppException; an exception from building the clauses or from database.query propagates as
   * thrown.
   */
  public final QueryResult query(final FieldSelection projection, final SortOrder sortOrder, final OptionFilter selectionFilter) throws AppException {
    System.currentTimeMillis();

    Cursor cursor = null;
    try {
      // skip is fixed at 0, so every row passes the i >= skip check below.
      final Integer skip = 0;
      final String[] columns = projection(projection);
      final NamedList sel = buildSelection(selectionFilter);
      final String selection = sel.name;
      final String[] selectionArgs = sel.items.toArray(new String[sel.items.size()]);
      final String sort = orderClause(sortOrder);

      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Arrays.toString(columns);
      }

      cursor = this.database.query(
          "payment_device",
          columns,
          selection,
          selectionArgs,
          null,
          null,
          sort);
      // records is both the total reported in QueryResult and the list's capacity and upper bound.
      final int records = cursor.getCount();

      // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop is
      // skipped and an empty list with a count of 0 is returned.
      cursor.moveToFirst();

      int i = 0;
      final ArrayList<DAOAlroVioImpl> items = new ArrayList<DAOAlroVioImpl>(records);

      try {
        // Stops at the end of the cursor or once records items are read, whichever comes first.
        while (!cursor.isAfterLast() && items.size() < records) {
          if (i >= skip) {
            final DAOAlroVioImpl item = readDevice(cursor, projection);
            items.add(item);

          }

          i++;
          cursor.moveToNext();
        }

        cursor.close();

        final QueryResult result = new QueryResult(records, items);
        return result;
      } catch (Throwable e) {
        throw new AppException(e);
      }
    } finally {
      // Runs on every exit path, so the cursor is released even when reading throws after it was
      // assigned.
      if (cursor != null) {
        cursor.close();
      }
      if (Log.isLoggable(TAG, Log.INFO)) {
        System.currentTimeMillis();
      }
    }
  }

}
