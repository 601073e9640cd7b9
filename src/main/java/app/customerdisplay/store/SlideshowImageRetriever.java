/*
 * Reads rows of slideshow_image back into slideshow image entities, fetching only the columns a
 * field selection names. query takes the projection from projectionColumns, the WHERE clause and
 * arguments from toWhereClause, and the ORDER BY from orderByClause. It then maps each row through
 * fromCursor, using the same field selection it used for the projection. The key filter can
 * restrict id, idSlideshow and live together, joined with AND, and every column name is qualified
 * with slideshow_image.
 */
package app.customerdisplay.store;

import app.util.DatabaseHelpers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOSlideshowImageImpl;

import app.cursor.CategoryIdMapper;
import app.dao.AppException;
import app.dao.NamedList;
import app.keys2.SlideshowKeys;
import query.filter.StringListFilter;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class SlideshowImageRetriever {
  static public final String TAG = "SQLITE_RETRIEVE";

  static private final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

  public final SQLiteDatabase database;

  public SlideshowImageRetriever(SQLiteDatabase database) {
    this.database = database;
  }

  // QUERY

  public static DAOSlideshowImageImpl fromCursor(Cursor cursor, FieldSelection fieldSelection) {
    // id needs no selection check because projectionColumns always adds it. Each other column is
    // read only when selected, and these checks must stay in step with projectionColumns, since
    // unselected columns are not in the cursor.
    String id = null;
    if (!cursor.isNull(cursor.getColumnIndex("id"))) {
      id = cursor.getString(cursor.getColumnIndex("id"));
    }

    String idSlideshow = null;
    if (FieldFilter.contains("idSlideshow", fieldSelection)) {
      if (!cursor.isNull(cursor.getColumnIndex("idSlideshow"))) {
        idSlideshow = cursor.getString(cursor.getColumnIndex("idSlideshow"));
      }
    }

    String idImage = null;
    if (FieldFilter.contains("idImage", fieldSelection)) {
      if (!cursor.isNull(cursor.getColumnIndex("idImage"))) {
        idImage = cursor.getString(cursor.getColumnIndex("idImage"));
      }
    }

    Integer position = null;
    if (FieldFilter.contains("position", fieldSelection)) {
      if (!cursor.isNull(cursor.getColumnIndex("position"))) {
        // position is read through CategoryIdMapper by column name rather than by index, after the
        // null check above.
        position = CategoryIdMapper.getIntByColumn(cursor, "position");
      }
    }

    Long clock = null;
    if (FieldFilter.contains("clock", fieldSelection)) {
      if (!cursor.isNull(cursor.getColumnIndex("clock"))) {
        clock = cursor.getLong(cursor.getColumnIndex("clock"));
      }
    }

    Date lastUpdate = null;
    if (FieldFilter.contains("lastUpdate", fieldSelection)) {
      if (!cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
        // Passes 1000L to scale the stored seconds back up, matching the division by 1000 that
        // SlideshowImageManager applies when it writes lastUpdate.
        lastUpdate = new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L));
      }
    }

    Boolean live = null;
    if (FieldFilter.contains("live", fieldSelection)) {
      if (!cursor.isNull(cursor.getColumnIndex("live"))) {
        live = (cursor.getInt(cursor.getColumnIndex("live")) != 0);
      }
    }

    // clock, lastUpdate and live go through the constructor and the remaining fields are set
    // afterwards; any field not selected stays null.
    DAOSlideshowImageImpl result = new DAOSlideshowImageImpl(clock, lastUpdate, live);
    result.setId(id);
    result.setIdSlideshow(idSlideshow);
    result.setIdImage(idImage);
    result.setPosition(position);
    return result;
  }

  public static String orderByClause(SortOrder sortOrder) {
    String buffer = "";

    if (sortOrder != null && sortOrder.size() > 0) {
      boolean first = true;

      // Keys appear in keySet iteration order as quoted, table-qualified column names, so each key
      // must name a slideshow_image column. Only an Integer value of -1 adds DESC; for example,
      // {position: 1} gives slideshow_image."position", ascending.
      for (String key : sortOrder.keySet()) {
        if (!first) {
          buffer += ", ";
        }

        buffer += "slideshow_image." + "\"" + key + "\"";

        if (sortOrder.get(key) instanceof Integer && sortOrder.get(key).equals(-1)) {
          buffer += " DESC";
        }

        first = false;
      }
    }

    return buffer;
  }

  public static String[] projectionColumns(FieldSelection fieldSelection) {
    LinkedList<String> fields = new LinkedList<>();
    fields.add("slideshow_image." + "\"" + "id" + "\"");
    if (FieldFilter.contains("idSlideshow", fieldSelection)) fields.add("slideshow_image." + "\"" + "idSlideshow" + "\"");
    if (FieldFilter.contains("idImage", fieldSelection)) fields.add("slideshow_image." + "\"" + "idImage" + "\"");
    if (FieldFilter.contains("position", fieldSelection)) fields.add("slideshow_image." + "\"" + "position" + "\"");
    if (FieldFilter.contains("clock", fieldSelection)) fields.add("slideshow_image." + "\"" + "clock" + "\"");
    if (FieldFilter.contains("lastUpdate", fieldSelection)) fields.add("slideshow_image." + "\"" + "lastUpdate" + "\"");
    if (FieldFilter.contains("live", fieldSelection)) fields.add("slideshow_image." + "\"" + "live" + "\"");
    return fields.toArray(new String[fields.size()]);
  }

  public static NamedList toWhereClause(SlideshowKeys keys) {
    LinkedList<String> items = new LinkedList<>();
    String buffer = "";
    boolean hasFilter = false;

    if (keys != null) {
      StringListFilter filter = (StringListFilter)keys;

      // No keys, or all three parts null, leave the clause empty, which selects every row. An
      // empty ids or codes array gives 0=1, so no row is returned.
      if (filter.ids != null || filter.codes != null || filter.enabled != null) {
        if (filter.ids != null) {
          if (filter.ids.length == 0) {
            buffer += "0=1";
          } else {
            buffer += "slideshow_image." + "\"" + "id" + "\"" + " IN (";

            for (int i = 0; i < ((StringListFilter)keys).ids.length; i++) {
              if (i > 0) {
                buffer += ",";
              }

              buffer += "?";

              items.add(((StringListFilter)keys).ids[i].toString());
            }

            buffer += ")";
          }

          hasFilter = true;
        }

        if (filter.codes != null) {
          if (hasFilter) {
            buffer += " AND ";
          }

          if (filter.codes.length == 0) {
            buffer += "0=1";
          } else {
            // codes filter the idSlideshow column. Querying with codes {s1} and enabled true gives
            // slideshow_image."idSlideshow" IN (?) AND slideshow_image."live" = ?, with s1 bound
            // before the live argument.
            buffer += "slideshow_image." + "\"" + "idSlideshow" + "\"" + " IN (";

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

          buffer += "slideshow_image." + "\"" + "live" + "\"" + " = ?";

          androidx.collection.MixedOutlines.addBooleanArgument(filter.enabled, items);
        }
      }
    }

    return new NamedList(buffer, items);
  }

  public final QueryResult query(FieldSelection fieldSelection, SortOrder sortOrder, StringListFilter keys) throws AppException {
    System.currentTimeMillis();

    Cursor cursor = null;

    try {
      // With pageIndex fixed at 0 and pageSize null, fetchSize becomes the cursor's full count and
      // the skip threshold 0 * 0 is 0, so every row is mapped. A result of 3 rows, for example,
      // yields 3 entities and a total of 3.
      Integer pageIndex = null;
      if (pageIndex == null) pageIndex = 0;

      Integer pageSize = null;

      String[] fields = projectionColumns(fieldSelection);

      NamedList namedList = toWhereClause(keys);

      String buffer = namedList.name;

      LinkedList<String> items = namedList.items;
      String[] filterItems = items.toArray(new String[items.size()]);

      String oderBy = orderByClause(sortOrder);

      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Arrays.toString(fields);
      }

      // An exception from this call is outside the inner try and propagates without AppException
      // wrapping; the finally below then has no cursor to close, since cursor is still null.
      cursor = database.query("slideshow_image", fields, buffer, filterItems, null, null, oderBy);

      Integer fetchSize = pageSize == null ? cursor.getCount() : pageSize;
      ArrayList<DAOSlideshowImageImpl> entities = new ArrayList<>(fetchSize);

      cursor.moveToFirst();

      try {
        int count = 0;

        // For an empty result, moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and the result is empty with total 0.
        while (!cursor.isAfterLast() && entities.size() < fetchSize) {
          if (count++ >= pageIndex * (pageSize == null ? 0 : pageSize)) {
            entities.add(fromCursor(cursor, fieldSelection));
          }

          cursor.moveToNext();
        }

        cursor.close();

        QueryResult result = new QueryResult(pageSize == null ? entities.size() : cursor.getCount(), entities);
        return result;
      } catch (Throwable e) {
        throw new AppException(e);
      }
    } finally {
      // Closes the cursor on every path, covering exceptions that skip the close in the try block.
      if (cursor != null) {
        cursor.close();
      }

      if (Log.isLoggable(TAG, Log.INFO)) {
        System.currentTimeMillis();
      }
    }
  }

}
