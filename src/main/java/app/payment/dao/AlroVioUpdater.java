/*
 * Writes DAOAlroVioImpl objects into a table named at run time. update turns the object into
 * ContentValues with toContentValuesWithNulls, turns an OptionFilter into WHERE text and an
 * argument list with buildWhere, and runs one UPDATE on database. The class has no constructor, so
 * the database and tableName fields must both be assigned before update is called. toContentValues
 * is the partial form that leaves out null fields.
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
import app.filter2.OptionFilter;

import com.torvifen.cassanova.dal.payment.device.entity.impl.DAOAlroVioImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class AlroVioUpdater {
  /**
   * Log tag that update checks with Log.isLoggable at INFO level.
   */
  public static final String TAG = "SQLITE_MANAGE";

  /**
   * Must be set before update; a null handle throws inside the wrapped update call and reaches the
   * caller as AppException.
   */
  public SQLiteDatabase database;
  /**
   * Table the UPDATE targets; it is read on each call, so changing it redirects later updates.
   */
  public String tableName;

  static {
    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
  }

  /**
   * Puts only non-null fields, so the result changes just those columns. id, description, config
   * and model are read as fields, and clock, lastUpdate and live through getters. lastUpdate goes
   * in as whole seconds, e.g. a getTime() of 12345 becomes 12.
   */
  @NonNull
  public static ContentValues toContentValues(@NonNull final DAOAlroVioImpl object) {
    final ContentValues contentValues = new ContentValues();
    if (object.id != null) {
      contentValues.put("\"id\"", object.id);
    }
    if (object.description != null) {
      contentValues.put("\"description\"", object.description);
    }
    if (object.config != null) {
      contentValues.put("\"config\"", object.config);
    }
    if (object.model != null) {
      contentValues.put("\"model\"", object.model);
    }
    if (object.getClock() != null) {
      contentValues.put("\"clock\"", object.getClock());
    }
    if (object.getLastUpdate() != null) {
      contentValues.put("\"lastUpdate\"", object.getLastUpdate().getTime() / 1000L);
    }
    if (object.getLive() != null) {
      contentValues.put("\"live\"", object.getLive());
    }
    return contentValues;
  }

  /**
   * Writes every column, with NULL for null fields, so update clears whatever the object does not
   * carry, id included.
   */
  @NonNull
  public static ContentValues toContentValuesWithNulls(@NonNull final DAOAlroVioImpl object) {
    final ContentValues contentValues = new ContentValues();
    if (object.id != null) {
      contentValues.put("\"id\"", object.id);
    } else {
      contentValues.putNull("\"id\"");
    }
    if (object.description != null) {
      contentValues.put("\"description\"", object.description);
    } else {
      contentValues.putNull("\"description\"");
    }
    if (object.config != null) {
      contentValues.put("\"config\"", object.config);
    } else {
      contentValues.putNull("\"config\"");
    }
    if (object.model != null) {
      contentValues.put("\"model\"", object.model);
    } else {
      contentValues.putNull("\"model\"");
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
   * When filter.isEmpty() is true the text stays empty and update applies to every row. Otherwise
   * each non-null field adds a clause, joined with AND in fixed order: names on id, codes on
   * model, active on live, value on local. minId, maxId, minClock and maxClock then each add one
   * comparison on clock with the value bound as text. Placeholders and arguments are appended
   * together, so their orders match.
   */
  public static NamedList buildWhere(@NonNull final OptionFilter filter) {
    final LinkedList<String> args = new LinkedList<>();
    String where = "";
    if (!filter.isEmpty()) {
      boolean nextStmt = false;
      if (filter.names != null) {
        nextStmt = true;
        // An empty array becomes the always-false 0=1, so it matches no rows instead of producing
        // the invalid IN ().
        if (filter.names.length == 0) {
          where = "0=1";
        } else {
          where = "\"id\" IN (";
          // QueryArgAndTextOutlines.addArgumentAndAdvance adds the value to the arguments and returns the next index
          for (int i = 0; i < filter.names.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.names[i], args, i, 1)) {
            if (i > 0) {
              where = StringUtils2.concat(where, ",");
            }
            where = StringUtils2.concat(where, "?");
          }
          where = StringUtils2.concat(where, ")");
        }
      }
      if (filter.codes != null) {
        if (nextStmt) {
          where = StringUtils2.concat(where, " AND ");
        }
        nextStmt = true;
        if (filter.codes.length == 0) {
          where = StringUtils2.concat(where, "0=1");
        } else {
          where = StringUtils2.concat(where, "\"model\" IN (");
          for (int i = 0; i < filter.codes.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.codes[i], args, i, 1)) {
            if (i > 0) {
              where = StringUtils2.concat(where, ",");
            }
            where = StringUtils2.concat(where, "?");
          }
          where = StringUtils2.concat(where, ")");
        }
      }
      if (filter.active != null) {
        if (nextStmt) {
          where = StringUtils2.concat(where, " AND ");
        }
        nextStmt = true;
        where = StringUtils2.concat(where, "\"live\" = ?");
        MixedOutlines.addBooleanArgument(filter.active, args);
      }
      // filter.value must be null or a Boolean; any other type fails this cast with
      // ClassCastException.
      if (((Boolean) filter.value) != null) {
        if (nextStmt) {
          where = StringUtils2.concat(where, " AND ");
        }
        nextStmt = true;
        where = StringUtils2.concat(where, "\"local\" = ?");
        MixedOutlines.addBooleanArgument(((Boolean) filter.value), args);
      }
      if (filter.minId != null) {
        if (nextStmt) {
          where = StringUtils2.concat(where, " AND ");
        }
        nextStmt = true;
        where = StringUtils2.concat(where, "\"clock\" > ?");
        args.add(String.valueOf(filter.minId));
      }
      if (filter.maxId != null) {
        if (nextStmt) {
          where = StringUtils2.concat(where, " AND ");
        }
        nextStmt = true;
        where = StringUtils2.concat(where, "\"clock\" > ?");
        args.add(String.valueOf(filter.maxId));
      }
      if (filter.minClock != null) {
        if (nextStmt) {
          where = StringUtils2.concat(where, " AND ");
        }
        nextStmt = true;
        where = StringUtils2.concat(where, "\"clock\" <= ?");
        args.add(String.valueOf(filter.minClock));
      }
      if (filter.maxClock != null) {
        if (nextStmt) {
          where = StringUtils2.concat(where, " AND ");
        }
        nextStmt = true;
        where = StringUtils2.concat(where, "\"clock\" = ?");
        args.add(String.valueOf(filter.maxClock));
      }
    }
    return new NamedList(where, args);
  }

  /**
   * Overwrites all columns of each row matching the filter and returns the number of rows changed.
   * CONFLICT_FAIL aborts the statement on a constraint violation, and that or any other error from
   * the call is rethrown as AppException.
   */
  public final Integer update(@NonNull final OptionFilter filter, @NonNull final DAOAlroVioImpl object)
    throws AppException {
    System.currentTimeMillis();
    Integer result;
    try {
      final ContentValues contentValues = toContentValuesWithNulls(object);
      final NamedList whereParam = buildWhere(filter);
      final String where = whereParam.name;
      final String[] whereArgs = whereParam.items.toArray(new String[whereParam.items.size()]);
      try {
        result = database.updateWithOnConflict(tableName, contentValues, where, whereArgs,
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
