/*
 * Turns image entities into SQLite column values and writes them to the image table, either as a
 * new row or as an update of the rows a key filter selects. insert uses toContentValues, which
 * leaves out null fields. update pairs toFilteredContentValues, which writes only the selected
 * fields, with the WHERE clause and bound arguments built by toWhereClause. Both write paths
 * rethrow any database failure as AppException, and the class holds only the database handle given
 * to its constructor.
 */
package app.customerdisplay.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.customerdisplay.entity.DAOImage;

import app.dao.AppException;
import app.dao.NamedList;
import app.keys2.LiveStateKeys;
import app.conversation.rest.MultipartPayload;
import app.selection.FieldSelection;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class ImageManager {
  static public final String TAG = "SQLITE_MANAGE";

  static private final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

  public final SQLiteDatabase database;

  public ImageManager(SQLiteDatabase database) {
    this.database = database;
  }

  // INSERT

  public static ContentValues toContentValues(DAOImage entity) {
    // Null fields are left out entirely, so the insert falls back to each such column's default
    // instead of storing an explicit NULL. Column names are wrapped in double quotes so they form
    // quoted SQL identifiers.
    ContentValues values = new ContentValues();

    if (entity.getId() != null) {
      values.put("\"id\"", entity.getId());
    }

    if (entity.getImageUrl() != null) {
      values.put("\"imageUrl\"", entity.getImageUrl());
    }

    if (entity.getClock() != null) {
      values.put("\"clock\"", entity.getClock());
    }

    if (entity.getLastUpdate() != null) {
      // lastUpdate is stored in whole seconds: a Date of 12,345,678 ms is written as 12,345, and
      // the integer division drops the milliseconds.
      values.put("\"lastUpdate\"", ((Long)(entity.getLastUpdate().getTime() / 1000)));
    }

    if (entity.getLive() != null) {
      values.put("\"live\"", entity.getLive());
    }

    return values;
  }

  public final void insert(DAOImage entity) throws AppException {
    System.currentTimeMillis();

    try {
      ContentValues values = toContentValues(entity);

      try {
        // CONFLICT_FAIL makes a constraint violation, such as a duplicate key, fail the statement;
        // that error and any other Throwable reach the caller as AppException.
        database.insertWithOnConflict("image", null, values, SQLiteDatabase.CONFLICT_FAIL);
      } catch (Throwable e) {
        throw new AppException(e);
      }
    } finally {
      if (Log.isLoggable(TAG, Log.INFO)) {
        System.currentTimeMillis();
      }
    }
  }

  // UPDATE with field filtering

  public static ContentValues toFilteredContentValues(DAOImage entity, FieldSelection fields) {
    // Only fields named in the selection are written, and a selected field that is null becomes an
    // explicit SQL NULL, so an update can clear a column while unselected columns keep their
    // stored values. For example, selecting imageUrl and live on an entity whose live is null
    // gives imageUrl = value, live = NULL.
    ContentValues values = new ContentValues();

    if (FieldFilter.contains("id", fields)) {
      if (entity.getId() != null) {
        values.put("\"id\"", entity.getId());
      } else {
        values.putNull("\"id\"");
      }
    }

    if (FieldFilter.contains("imageUrl", fields)) {
      if (entity.getImageUrl() != null) {
        values.put("\"imageUrl\"", entity.getImageUrl());
      } else {
        values.putNull("\"imageUrl\"");
      }
    }

    if (FieldFilter.contains("clock", fields)) {
      if (entity.getClock() != null) {
        values.put("\"clock\"", entity.getClock());
      } else {
        values.putNull("\"clock\"");
      }
    }

    if (FieldFilter.contains("lastUpdate", fields)) {
      if (entity.getLastUpdate() != null) {
        values.put("\"lastUpdate\"", ((Long)(entity.getLastUpdate().getTime() / 1000)));
      } else {
        values.putNull("\"lastUpdate\"");
      }
    }

    if (FieldFilter.contains("live", fields)) {
      if (entity.getLive() != null) {
        values.put("\"live\"", entity.getLive());
      } else {
        values.putNull("\"live\"");
      }
    }

    return values;
  }

  // UPDATE

  public static NamedList toWhereClause(LiveStateKeys keys) {
    LinkedList<String> items = new LinkedList<>();
    String buffer = "";
    boolean hasFilter = false;

    if (keys != null) {
      MultipartPayload filter = (MultipartPayload)keys;

      // If keys is null or both parts are null, the clause stays empty; passed to
      // updateWithOnConflict, an empty clause produces no WHERE, so every row in image is updated.
      if (filter.file != null || filter.data != null) {
        if (filter.file != null) {
          if (((String[]) filter.file).length == 0) {
            // An empty id array yields 0=1, a condition no row meets, so the filter matches
            // nothing instead of being dropped.
            buffer += "0=1";
          } else {
            // Each id becomes one ? placeholder, and its value is added to items in the same
            // order, so ids {x, y} give "id" IN (?,?) with items [x, y]. Column names are
            // unqualified because the update touches only the image table.
            buffer += "\"" + "id" + "\"" + " IN (";

            for (int i = 0; i < ((String[]) ((MultipartPayload)keys).file).length; i++) {
              if (i > 0) {
                buffer += ",";
              }

              buffer += "?";

              items.add(((String[]) ((MultipartPayload)keys).file)[i].toString());
            }

            buffer += ")";
          }

          hasFilter = true;
        }

        if (filter.data != null) {
          if (hasFilter) {
            buffer += " AND ";
          }

          buffer += "\"" + "live" + "\"" + " = ?";

          androidx.collection.MixedOutlines.addBooleanArgument((Boolean) filter.data, items);
        }
      }
    }

    return new NamedList(buffer, items);
  }

  public final Integer update(MultipartPayload keys, DAOImage entity, FieldSelection fields) throws AppException {
    System.currentTimeMillis();

    try {
      ContentValues values = toFilteredContentValues(entity, fields);
      NamedList namedList = toWhereClause(keys);

      String buffer = namedList.name;

      LinkedList<String> items = namedList.items;
      String[] filterItems = items.toArray(new String[items.size()]);

      try {
        return database.updateWithOnConflict("image", values, buffer, filterItems, SQLiteDatabase.CONFLICT_FAIL);
      } catch (Throwable e) {
        throw new AppException(e);
      }
    } finally {
      if (Log.isLoggable(TAG, Log.INFO)) {
        System.currentTimeMillis();
      }
    }
  }

}
