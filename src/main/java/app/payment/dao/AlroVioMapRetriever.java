/*
 * Builds and runs a SELECT on payment_device_map. buildColumns picks the column list from a
 * FieldSelection, buildWhere turns an AlroVioMapFilter into WHERE text plus its argument list, and
 * buildOrderBy turns a SortOrder into ORDER BY text. query calls all three and passes the results
 * to SQLiteDatabase.query. It then maps each cursor row with fromCursor, using the same
 * FieldSelection, so a column is read only when it was also selected. The database handle is the
 * only instance state and is shared by every call.
 */
package app.payment.dao;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.dao.AppException;
import app.selection.FieldSelection;
import app.dao.NamedList;
import app.result.QueryResult;
import app.selection.SortOrder;
import app.keys.filter.PaymentFilterKeys;
import app.payment.filter.AlroVioMapFilter;
import payment.PaymentType;
import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.payment.device.entity.impl.DAOAlroVioMapImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Reads payment_device_map rows into DAOAlroVioMapImpl objects, fetching only the columns
 * the field selection asks for.
 */
public final class AlroVioMapRetriever {
  /**
   * Log tag that query checks with Log.isLoggable at DEBUG and INFO level.
   */
  public static final String TAG = "SQLITE_RETRIEVE";

  /**
   * Handle given by the caller; this class only queries it and never opens or closes it.
   */
  public final SQLiteDatabase database;

  static {
    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
  }

  public AlroVioMapRetriever(final SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * Maps the cursor's current row, which the caller must position first. id is read without a
   * selection check because buildColumns always includes it. Every other column is read only when
   * FieldFilter.isSelected is true for it and its value is not SQL NULL; otherwise the field stays
   * null. An unselected column is absent from the cursor, and getColumnIndex would give -1 for it.
   * live is stored as an integer, so 1 gives TRUE and 0 gives FALSE.
   */
  @NonNull
  public static DAOAlroVioMapImpl fromCursor(@NonNull final Cursor cursor,
    @NonNull final FieldSelection fieldSelection) {
    // AlroVioMapUpdater stores lastUpdate as getTime() / 1000, so milliseconds are lost (12345 ms
    // is written as 12); the 1000L scale here pairs with that division.
    return new DAOAlroVioMapImpl(
        cursor.isNull(cursor.getColumnIndex("id")) ? null
            : cursor.getString(cursor.getColumnIndex("id")),
        FieldFilter.isSelected("idAlroVio", fieldSelection)
                && !cursor.isNull(cursor.getColumnIndex("idAlroVio"))
            ? cursor.getString(cursor.getColumnIndex("idAlroVio")) : null,
        FieldFilter.isSelected("paymentType", fieldSelection)
                && !cursor.isNull(cursor.getColumnIndex("paymentType"))
            ? PaymentType.valueOf(cursor.getString(cursor.getColumnIndex("paymentType"))) : null,
        FieldFilter.isSelected("idCustomPayment", fieldSelection)
                && !cursor.isNull(cursor.getColumnIndex("idCustomPayment"))
            ? cursor.getString(cursor.getColumnIndex("idCustomPayment")) : null,
        FieldFilter.isSelected("clock", fieldSelection)
                && !cursor.isNull(cursor.getColumnIndex("clock"))
            ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null,
        FieldFilter.isSelected("lastUpdate", fieldSelection)
                && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))
            ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null,
        FieldFilter.isSelected("live", fieldSelection)
                && !cursor.isNull(cursor.getColumnIndex("live"))
            ? Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("live")) != 0) : null);
  }

  /**
   * Builds the projection shared by query and fromCursor. id comes first and is always present,
   * and each other column is appended in fixed order only when selected. For example, a selection
   * of just clock and live gives id, clock, live, each qualified with the table name and quoted.
   */
  public final String[] buildColumns(@NonNull final FieldSelection fieldSelection) {
    final LinkedList<String> selectColumns = androidx.compose.animation.ColumnListHelpers.listOfColumn("payment_device_map.\"id\"");
    if (FieldFilter.isSelected("idAlroVio", fieldSelection)) {
      selectColumns.add("payment_device_map.\"idAlroVio\"");
    }
    if (FieldFilter.isSelected("paymentType", fieldSelection)) {
      selectColumns.add("payment_device_map.\"paymentType\"");
    }
    if (FieldFilter.isSelected("idCustomPayment", fieldSelection)) {
      selectColumns.add("payment_device_map.\"idCustomPayment\"");
    }
    if (FieldFilter.isSelected("clock", fieldSelection)) {
      selectColumns.add("payment_device_map.\"clock\"");
    }
    if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
      selectColumns.add("payment_device_map.\"lastUpdate\"");
    }
    if (FieldFilter.isSelected("live", fieldSelection)) {
      selectColumns.add("payment_device_map.\"live\"");
    }
    return selectColumns.toArray(new String[selectColumns.size()]);
  }

  /**
   * Joins the SortOrder keys in keySet iteration order, which sets sort precedence. Keys go into
   * the SQL text as given, so they must be column names of payment_device_map. Only an Integer
   * value equal to -1 adds DESC; any other value sorts ascending. For clock -1 then id 1 the
   * result is payment_device_map."clock" DESC, payment_device_map."id". A null or empty SortOrder
   * gives "", which adds no ORDER BY.
   */
  public final String buildOrderBy(@Nullable final SortOrder sortOrder) {
    String orderByStmt = "";
    if (sortOrder != null) {
      if (sortOrder.size() > 0) {
        boolean firstSort = true;
        for (final String sortField : sortOrder.keySet()) {
          if (!firstSort) {
            orderByStmt = StringUtils2.concat(orderByStmt, ", ");
          }
          orderByStmt = android.support.v4.media.StringConcatHelpers.concat(orderByStmt, "payment_device_map.\"", sortField, "\"");
          // -1 marks a descending sort
          if (sortOrder.get(sortField) instanceof Integer) {
            if (sortOrder.get(sortField).equals(-1)) {
              orderByStmt = StringUtils2.concat(orderByStmt, " DESC");
            }
          }
          firstSort = false;
        }
      }
    }
    return orderByStmt;
  }

  /**
   * Each clause appends its placeholders and their values together, so the arguments stay in the
   * order of the ? marks. Clauses are joined with AND in the fixed order ids, idPaymentDevices,
   * paymentTypes, minClock, live. nextStmt puts AND only between clauses. A null filter, or one
   * with all five fields null, gives an empty WHERE and no arguments, so query returns every row.
   */
  public final NamedList buildWhere(@Nullable final PaymentFilterKeys filterParam) {
    final LinkedList<String> args = new LinkedList<>();
    String where = "";
    if (filterParam != null) {
      // Any PaymentFilterKeys other than AlroVioMapFilter fails this cast with
      // ClassCastException.
      final AlroVioMapFilter filter = (AlroVioMapFilter) filterParam;
      if (filter.ids != null || filter.idPaymentDevices != null || filter.paymentTypes != null
          || filter.minClock != null || filter.live != null) {
        boolean nextStmt = false;
        if (filter.ids != null) {
          nextStmt = true;
          // An empty array becomes the always-false 0=1, so it matches no rows instead of
          // producing the invalid IN ().
          if (filter.ids.length == 0) {
            where = "0=1";
          } else {
            where = "payment_device_map.\"id\" IN (";
            // QueryArgAndTextOutlines.addArgumentAndAdvance adds the value to the arguments and returns the next index
            for (int i = 0; i < filter.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ids[i], args, i, 1)) {
              // Commas go before every placeholder but the first, so ids a, b, c give IN (?,?,?)
              // with arguments a, b, c.
              if (i > 0) {
                where = StringUtils2.concat(where, ",");
              }
              where = StringUtils2.concat(where, "?");
            }
            where = StringUtils2.concat(where, ")");
          }
        }
        if (filter.idPaymentDevices != null) {
          if (nextStmt) {
            where = StringUtils2.concat(where, " AND ");
          }
          nextStmt = true;
          if (filter.idPaymentDevices.length == 0) {
            where = StringUtils2.concat(where, "0=1");
          } else {
            where = StringUtils2.concat(where, "payment_device_map.\"idAlroVio\" IN (");
            for (int i = 0; i < filter.idPaymentDevices.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.idPaymentDevices[i], args, i, 1)) {
              if (i > 0) {
                where = StringUtils2.concat(where, ",");
              }
              where = StringUtils2.concat(where, "?");
            }
            where = StringUtils2.concat(where, ")");
          }
        }
        if (filter.paymentTypes != null) {
          if (nextStmt) {
            where = StringUtils2.concat(where, " AND ");
          }
          nextStmt = true;
          if (filter.paymentTypes.length == 0) {
            where = StringUtils2.concat(where, "0=1");
          } else {
            where = StringUtils2.concat(where, "payment_device_map.\"paymentType\" IN (");
            for (int i = 0; i < filter.paymentTypes.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.paymentTypes[i], args, i, 1)) {
              if (i > 0) {
                where = StringUtils2.concat(where, ",");
              }
              where = StringUtils2.concat(where, "?");
            }
            where = StringUtils2.concat(where, ")");
          }
        }
        // minClock is an exclusive lower bound bound as text: with minClock 5, only rows whose
        // clock is above 5 match.
        if (filter.minClock != null) {
          if (nextStmt) {
            where = StringUtils2.concat(where, " AND ");
          }
          nextStmt = true;
          where = StringUtils2.concat(where, "payment_device_map.\"clock\" > ?");
          args.add(String.valueOf(filter.minClock));
        }
        // live is matched by equality with the argument that MixedOutlines.addBooleanArgument
        // appends.
        if (filter.live != null) {
          if (nextStmt) {
            where = StringUtils2.concat(where, " AND ");
          }
          nextStmt = true;
          where = StringUtils2.concat(where, "payment_device_map.\"live\" = ?");
          MixedOutlines.addBooleanArgument(filter.live, args);
        }
      }
    }
    return new NamedList(where, args);
  }

  /**
   * Takes columns, WHERE and ORDER BY from the builders above, with no GROUP BY or HAVING. offset
   * is 0 and limit equals the row count, so every row is mapped, and the QueryResult carries
   * getCount() and the mapped list. Errors while mapping, such as an unreadable paymentType, are
   * rethrown as AppException, while an error from database.query itself propagates unwrapped. The
   * finally block closes the cursor on every path.
   */
  public final QueryResult query(@NonNull final FieldSelection fieldSelection,
    @Nullable final SortOrder sortOrder, @Nullable final AlroVioMapFilter filter)
    throws AppException {
    QueryResult result;
    System.currentTimeMillis();
    Cursor cursor = null;
    try {
      final Integer offset = 0;
      final String[] selectColumns = buildColumns(fieldSelection);
      final NamedList whereParam = buildWhere(filter);
      final String where = whereParam.name;
      final String[] whereArgs = whereParam.items.toArray(new String[whereParam.items.size()]);
      final String orderByStmt = buildOrderBy(sortOrder);
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Arrays.toString(selectColumns);
      }
      cursor = database.query("payment_device_map", selectColumns, where, whereArgs, null, null,
          orderByStmt);
      final int size = cursor.getCount();
      // On an empty result moveToFirst fails and isAfterLast is already true, so the loop adds
      // nothing.
      cursor.moveToFirst();
      final Integer limit = size;
      final List<DAOAlroVioMapImpl> transactions = new ArrayList<>(limit);
      try {
        // i counts cursor rows and the list stops growing at limit; rows before offset are
        // skipped, which means none while offset is 0.
        for (int i = 0; !cursor.isAfterLast() && transactions.size() < limit; i++, cursor.moveToNext()) {
          if (i >= offset) {
            transactions.add(fromCursor(cursor, fieldSelection));
          }
        }
        cursor.close();
        result = new QueryResult(size, transactions);
      } catch (final Throwable e) {
        throw new AppException(e);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (Log.isLoggable(TAG, Log.INFO)) {
        System.currentTimeMillis();
      }
    }
    return result;
  }
}
