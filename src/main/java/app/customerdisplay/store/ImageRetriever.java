/*
 * Reads rows of the image table back into image entities, fetching only the columns a field
 * selection asks for. query builds the projection with projectionColumns, the WHERE clause and
 * bound arguments with toWhereClause, and the ORDER BY with orderByClause. It then runs the query
 * and turns each cursor row into an entity through fromCursor. query passes the same field
 * selection to projectionColumns and fromCursor, so the columns read match the columns fetched.
 */
package app.customerdisplay.store;

import app.util.DatabaseHelpers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOImageImpl;

import app.dao.AppException;
import app.dao.NamedList;
import app.keys2.LiveStateKeys;
import app.conversation.rest.MultipartPayload;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class ImageRetriever {
  static public final String TAG = "SQLITE_RETRIEVE";

  static private final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

  public final SQLiteDatabase database;

  public ImageRetriever(SQLiteDatabase database) {
    this.database = database;
  }

  // QUERY

  public static DAOImageImpl fromCursor(Cursor cursor, FieldSelection fieldSelection) {
    // id is read without a selection check because projectionColumns always includes it. Every
    // other column is read only when selected, mirroring projectionColumns, since an unselected
    // column is absent from the cursor.
    String id = null;
    if (!cursor.isNull(cursor.getColumnIndex("id"))) {
      id = cursor.getString(cursor.getColumnIndex("id"));
    }

    String imageUrl = null;
    if (FieldFilter.contains("imageUrl", fieldSelection)) {
      if (!cursor.isNull(cursor.getColumnIndex("imageUrl"))) {
        imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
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
        // The scale 1000L matches the managers, which store lastUpdate in seconds by dividing
        // milliseconds by 1000.
        lastUpdate = new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L));
      }
    }

    Boolean live = null;
    if (FieldFilter.contains("live", fieldSelection)) {
      if (!cursor.isNull(cursor.getColumnIndex("live"))) {
        live = (cursor.getInt(cursor.getColumnIndex("live")) != 0);
      }
    }

    DAOImageImpl result = new DAOImageImpl(clock, lastUpdate, live);
    result.setId(id);
    result.setImageUrl(imageUrl);
    return result;
  }

  public static String orderByClause(SortOrder sortOrder) {
    // The clause stays empty when sortOrder is null or empty; database.query treats that as no
    // ORDER BY and leaves row order to SQLite.
    String buffer = "";

    if (sortOrder != null && sortOrder.size() > 0) {
      boolean first = true;

      // Each key becomes a quoted, table-qualified column name, in the order the keySet iterates,
      // so every key must name a column of image. Only an Integer value of -1 adds DESC; any other
      // value keeps the ascending default. For example, {clock: -1, id: 1} gives image."clock"
      // DESC, image."id".
      for (String key : sortOrder.keySet()) {
        if (!first) {
          buffer += ", ";
        }

        buffer += "image." + "\"" + key + "\"";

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
    fields.add("image." + "\"" + "id" + "\"");
    if (FieldFilter.contains("imageUrl", fieldSelection)) fields.add("image." + "\"" + "imageUrl" + "\"");
    if (FieldFilter.contains("clock", fieldSelection)) fields.add("image." + "\"" + "clock" + "\"");
    if (FieldFilter.contains("lastUpdate", fieldSelection)) fields.add("image." + "\"" + "lastUpdate" + "\"");
    if (FieldFilter.contains("live", fieldSelection)) fields.add("image." + "\"" + "live" + "\"");
    return fields.toArray(new String[fields.size()]);
  }

  public static NamedList toWhereClause(LiveStateKeys keys) {
    LinkedList<String> items = new LinkedList<>();
    String buffer = "";
    boolean hasFilter = false;

    if (keys != null) {
      MultipartPayload filter = (MultipartPayload)keys;

      if (filter.file != null || filter.data != null) {
        if (filter.file != null) {
          if (((String[]) filter.file).length == 0) {
            // An empty id array gives 0=1, so nothing matches. A null key object, or one with both
            // parts null, gives an empty clause, which selects every row.
            buffer += "0=1";
          } else {
            buffer += "image." + "\"" + "id" + "\"" + " IN (";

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

          buffer += "image." + "\"" + "live" + "\"" + " = ?";

          androidx.collection.MixedOutlines.addBooleanArgument((Boolean) filter.data, items);
        }
      }
    }

    return new NamedList(buffer, items);
  }

  public final QueryResult query(FieldSelection fieldSelection, SortOrder sortOrder, MultipartPayload keys) throws AppException {
    System.currentTimeMillis();

    Cursor cursor = null;

    try {
      // pageIndex is always 0 and pageSize always null here, so fetchSize is the full row count
      // and the skip threshold is 0 * 0 = 0. Every row is copied, and the reported total equals
      // the number of entities.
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

      // Only failures after this call are wrapped in AppException by the inner catch; an exception
      // thrown by database.query itself propagates unwrapped, though the finally still runs.
      cursor = database.query("image", fields, buffer, filterItems, null, null, oderBy);

      Integer fetchSize = pageSize == null ? cursor.getCount() : pageSize;
      ArrayList<DAOImageImpl> entities = new ArrayList<>(fetchSize);

      // On an empty result, moveToFirst fails and isAfterLast is already true, so the loop is
      // skipped and the result is an empty list with total 0.
      cursor.moveToFirst();

      try {
        int count = 0;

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
      // Closes the cursor on every path, including when an exception skips the close in the try
      // block.
      if (cursor != null) {
        cursor.close();
      }

      if (Log.isLoggable(TAG, Log.INFO)) {
        System.currentTimeMillis();
      }
    }
  }

}
