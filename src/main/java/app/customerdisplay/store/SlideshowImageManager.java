/*
 * Writes slideshow image entities into the slideshow_image table, either as new rows or as updates
 * of the rows a key filter selects. insert converts an entity with toContentValues, which skips
 * null fields. update combines toFilteredContentValues, which writes only selected fields, with
 * the WHERE clause and ordered arguments from toWhereClause. The key filter can constrain id,
 * idSlideshow and live at once, joining its conditions with AND, and failures from the database
 * call are rethrown as AppException.
 */
package app.customerdisplay.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.customerdisplay.entity.DAOSlideshowImage;

import app.dao.AppException;
import app.dao.NamedList;
import app.keys2.SlideshowKeys;
import query.filter.StringListFilter;
import app.selection.FieldSelection;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class SlideshowImageManager {
  static public final String TAG = "SQLITE_MANAGE";

  static private final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

  public final SQLiteDatabase database;

  public SlideshowImageManager(SQLiteDatabase database) {
    this.database = database;
  }

  // INSERT

  public static ContentValues toContentValues(DAOSlideshowImage entity) {
    // Null fields are omitted, so their columns get the table default on insert. lastUpdate is
    // converted from milliseconds to whole seconds; for example, 12,345,678 ms becomes 12,345.
    ContentValues values = new ContentValues();

    if (entity.getId() != null) {
      values.put("\"id\"", entity.getId());
    }

    if (entity.getIdSlideshow() != null) {
      values.put("\"idSlideshow\"", entity.getIdSlideshow());
    }

    if (entity.getIdImage() != null) {
      values.put("\"idImage\"", entity.getIdImage());
    }

    if (entity.getPosition() != null) {
      values.put("\"position\"", entity.getPosition());
    }

    if (entity.getClock() != null) {
      values.put("\"clock\"", entity.getClock());
    }

    if (entity.getLastUpdate() != null) {
      values.put("\"lastUpdate\"", ((Long)(entity.getLastUpdate().getTime() / 1000)));
    }

    if (entity.getLive() != null) {
      values.put("\"live\"", entity.getLive());
    }

    return values;
  }

  public final void insert(DAOSlideshowImage entity) throws AppException {
    System.currentTimeMillis();

    try {
      ContentValues values = toContentValues(entity);

      try {
        // CONFLICT_FAIL makes a constraint violation, such as a duplicate id, fail the insert; the
        // error reaches the caller as AppException.
        database.insertWithOnConflict("slideshow_image", null, values, SQLiteDatabase.CONFLICT_FAIL);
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

  public static ContentValues toFilteredContentValues(DAOSlideshowImage entity, FieldSelection fields) {
    // A selected null field is written as explicit NULL while unselected fields are left out, so
    // the update changes exactly the selected columns. Selecting position alone with a null
    // position, for example, gives position = NULL and nothing else.
    ContentValues values = new ContentValues();

    if (FieldFilter.contains("id", fields)) {
      if (entity.getId() != null) {
        values.put("\"id\"", entity.getId());
      } else {
        values.putNull("\"id\"");
      }
    }

    if (FieldFilter.contains("idSlideshow", fields)) {
      if (entity.getIdSlideshow() != null) {
        values.put("\"idSlideshow\"", entity.getIdSlideshow());
      } else {
        values.putNull("\"idSlideshow\"");
      }
    }

    if (FieldFilter.contains("idImage", fields)) {
      if (entity.getIdImage() != null) {
        values.put("\"idImage\"", entity.getIdImage());
      } else {
        values.putNull("\"idImage\"");
      }
    }

    if (FieldFilter.contains("position", fields)) {
      if (entity.getPosition() != null) {
        values.put("\"position\"", entity.getPosition());
      } else {
        values.putNull("\"position\"");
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

  public static NamedList toWhereClause(SlideshowKeys keys) {
    LinkedList<String> items = new LinkedList<>();
    String buffer = "";
    boolean hasFilter = false;

    if (keys != null) {
      StringListFilter filter = (StringListFilter)keys;

      // If keys is null or all three parts are null, the clause stays empty, and
      // updateWithOnConflict then applies the update to every row in slideshow_image.
      if (filter.ids != null || filter.codes != null || filter.enabled != null) {
        if (filter.ids != null) {
          if (filter.ids.length == 0) {
            // An empty ids array gives 0=1, which no row satisfies, so the whole update matches
            // nothing even when the other parts are set.
            buffer += "0=1";
          } else {
            buffer += "\"" + "id" + "\"" + " IN (";

            for (int i = 0; i < ((StringListFilter)keys).ids.length; i++) {
              if (i > 0) {
                buffer += ",";
              }

              buffer += "?";

              // Arguments are appended in the same order as the placeholders. For example, ids
              // {a,b} with enabled set gives "id" IN (?,?) AND "live" = ?, bound as a, b, then
              // 1 or 0 for enabled.
              items.add(((StringListFilter)keys).ids[i].toString());
            }

            buffer += ")";
          }

          hasFilter = true;
        }

        if (filter.codes != null) {
          // hasFilter decides whether a separator is needed, so each present part after the first
          // is joined by AND and the clause never starts with one.
          if (hasFilter) {
            buffer += " AND ";
          }

          // codes are matched against the idSlideshow column, not id, and an empty codes array
          // likewise becomes 0=1. For example, ids {a} with codes {} gives "id" IN (?) AND 0=1,
          // bound as [a].
          if (filter.codes.length == 0) {
            buffer += "0=1";
          } else {
            buffer += "\"" + "idSlideshow" + "\"" + " IN (";

            for (int i = 0; i < ((StringListFilter)keys).codes.length; i++) {
              if (i > 0) {
                buffer += ",";
              }

              buffer += "?";

              items.add(((StringListFilter)keys).codes[i].toString());
            }

            buffer += ")";
          }

          hasFilter = true;
        }

        if (filter.enabled != null) {
          if (hasFilter) {
            buffer += " AND ";
          }

          buffer += "\"" + "live" + "\"" + " = ?";

          // The live argument is added last, after all ids and codes, which matches the position
          // of its placeholder at the end of the clause.
          androidx.collection.MixedOutlines.addBooleanArgument(filter.enabled, items);
        }
      }
    }

    return new NamedList(buffer, items);
  }

  public final Integer update(StringListFilter keys, DAOSlideshowImage entity, FieldSelection fields) throws AppException {
    System.currentTimeMillis();

    try {
      ContentValues values = toFilteredContentValues(entity, fields);
      NamedList namedList = toWhereClause(keys);

      String buffer = namedList.name;

      LinkedList<String> items = namedList.items;
      String[] filterItems = items.toArray(new String[items.size()]);

      try {
        // Returns the count of rows changed. The arguments were turned into an array in the same
        // order they were added to items, so each binds to its own placeholder.
        return database.updateWithOnConflict("slideshow_image", values, buffer, filterItems, SQLiteDatabase.CONFLICT_FAIL);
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
