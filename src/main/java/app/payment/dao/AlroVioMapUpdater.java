/*
 * Writes DAOAlroVioMap objects into payment_device_map, the table AlroVioMapRetriever reads.
 * update turns the object into ContentValues with toContentValuesWithNulls, builds a WHERE from an
 * AlroVioMapFilter with buildWhere, and runs one UPDATE on the shared database handle.
 * toContentValues is the partial form that leaves out null fields. Column encoding matches the
 * retriever: paymentType as text, lastUpdate as whole seconds and live as a Boolean.
 */
package app.payment.dao;

import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.dao.AppException;
import app.dao.NamedList;
import app.payment.filter.AlroVioMapFilter;

import com.torvifen.cassanova.dal.payment.device.entity.DAOAlroVioMap;
import com.torvifen.cassanova.dal.payment.device.entity.impl.DAOAlroVioMapImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class AlroVioMapUpdater {
  /**
   * Log tag that update checks with Log.isLoggable at INFO level.
   */
  public static final String TAG = "SQLITE_MANAGE";

  /**
   * Handle given by the caller; update writes through it and never closes it.
   */
  public final SQLiteDatabase database;

  static {
    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
  }

  public AlroVioMapUpdater(final SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * Puts only non-null fields, so values built here change just those columns and leave the rest
   * as they are. id, alroVioId, paymentType and customPaymentId are read as fields of the
   * implementation, and the rest through getters. Keys are quoted column names.
   */
  @NonNull
  public static ContentValues toContentValues(@NonNull final DAOAlroVioMapImpl object) {
    final ContentValues contentValues = new ContentValues();
    if (object.id != null) {
      contentValues.put("\"id\"", object.id);
    }
    if (object.alroVioId != null) {
      contentValues.put("\"idAlroVio\"", object.alroVioId);
    }
    if (object.paymentType != null) {
      // paymentType is stored as its toString text, and AlroVioMapRetriever reads it back
      // with PaymentType.valueOf. The text must therefore be a name that valueOf accepts.
      contentValues.put("\"paymentType\"", object.paymentType.toString());
    }
    if (object.customPaymentId != null) {
      contentValues.put("\"idCustomPayment\"", object.customPaymentId);
    }
    if (object.getClock() != null) {
      contentValues.put("\"clock\"", object.getClock());
    }
    if (object.getLastUpdate() != null) {
      // lastUpdate is stored as whole seconds, so a getTime() of 12345 is written as 12, dropping
      // the milliseconds.
      contentValues.put("\"lastUpdate\"", object.getLastUpdate().getTime() / 1000L);
    }
    if (object.getLive() != null) {
      // SQLite binds a Boolean as 1 or 0, which the retriever reads back with != 0.
      contentValues.put("\"live\"", object.getLive());
    }
    return contentValues;
  }

  /**
   * Every column is written, with NULL for null fields, so this clears anything the object does
   * not carry, including id. It reads through getters, so any DAOAlroVioMap implementation
   * works.
   */
  @NonNull
  public static ContentValues toContentValuesWithNulls(@NonNull final DAOAlroVioMap object) {
    final ContentValues contentValues = new ContentValues();
    if (object.getId() != null) {
      contentValues.put("\"id\"", object.getId());
    } else {
      contentValues.putNull("\"id\"");
    }
    if (object.getIdAlroVio() != null) {
      contentValues.put("\"idAlroVio\"", object.getIdAlroVio());
    } else {
      contentValues.putNull("\"idAlroVio\"");
    }
    if (object.getPaymentType() != null) {
      contentValues.put("\"paymentType\"", object.getPaymentType().toString());
    } else {
      contentValues.putNull("\"paymentType\"");
    }
    if (object.getIdCustomPayment() != null) {
      contentValues.put("\"idCustomPayment\"", object.getIdCustomPayment());
    } else {
      contentValues.putNull("\"idCustomPayment\"");
    }
    if (object.getClock() != null) {
      contentValues.put("\"clock\"", object.getClock());
    } else {
      contentValues.putNull("\"clock\"");
    }
    if (object.getLastUpdate() != null) {
      contentValues.put("\"lastUpdate\"", object.getLastUpdate().getTime() / 1000L);
    } else {
      contentValues.putNull("\"lastUpdate\"");
    }
    if (object.getLive() != null) {
      contentValues.put("\"live\"", object.getLive());
    } else {
      contentValues.putNull("\"live\"");
    }
    return contentValues;
  }


  /**
   * Builds the same clauses as AlroVioMapRetriever.buildWhere, but the filter must be non-null and
   * column names are not qualified with the table name. With all five filter fields null the WHERE
   * is empty, and update then applies to every row of the table.
   */
  public static NamedList buildWhere(@NonNull final AlroVioMapFilter filter) {
    final LinkedList<String> args = new LinkedList<>();
    String where = "";
    if (filter.ids != null || filter.idPaymentDevices != null || filter.paymentTypes != null
        || filter.minClock != null || filter.live != null) {
      boolean nextStmt = false;
      if (filter.ids != null) {
        nextStmt = true;
        // An empty array gives the always-false 0=1, so the update touches no rows.
        if (filter.ids.length == 0) {
          where = "0=1";
        } else {
          where = "\"id\" IN (";
          // QueryArgAndTextOutlines.addArgumentAndAdvance adds the value to the arguments and returns the next index
          for (int i = 0; i < filter.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ids[i], args, i, 1)) {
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
          where = StringUtils2.concat(where, "\"idAlroVio\" IN (");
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
          where = StringUtils2.concat(where, "\"paymentType\" IN (");
          for (int i = 0; i < filter.paymentTypes.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.paymentTypes[i], args, i, 1)) {
            if (i > 0) {
              where = StringUtils2.concat(where, ",");
            }
            where = StringUtils2.concat(where, "?");
          }
          where = StringUtils2.concat(where, ")");
        }
      }
      // minClock matches only rows whose clock is strictly greater, with the value bound as text.
      if (filter.minClock != null) {
        if (nextStmt) {
          where = StringUtils2.concat(where, " AND ");
        }
        nextStmt = true;
        where = StringUtils2.concat(where, "\"clock\" > ?");
        args.add(String.valueOf(filter.minClock));
      }
      if (filter.live != null) {
        if (nextStmt) {
          where = StringUtils2.concat(where, " AND ");
        }
        nextStmt = true;
        where = StringUtils2.concat(where, "\"live\" = ?");
        MixedOutlines.addBooleanArgument(filter.live, args);
      }
    }
    return new NamedList(where, args);
  }

  /**
   * Overwrites every column of each matching row with the object's values, NULL included, and
   * returns the number of rows changed. If the filter matches several rows, all receive the same
   * values, id included. CONFLICT_FAIL makes a constraint violation abort this statement with an
   * exception. That error, like any other from the update call, is rethrown as AppException.
   */
  public final Integer update(@NonNull final AlroVioMapFilter filter, @NonNull final DAOAlroVioMap object)
    throws AppException {
    System.currentTimeMillis();
    Integer result;
    try {
      final ContentValues contentValues = toContentValuesWithNulls(object);
      final NamedList whereParam = buildWhere(filter);
      final String where = whereParam.name;
      final String[] whereArgs = whereParam.items.toArray(new String[whereParam.items.size()]);
      try {
        result = database.updateWithOnConflict("payment_device_map", contentValues, where, whereArgs,
            SQLiteDatabase.CONFLICT_FAIL);
      } catch (final Throwable e) {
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
