/*
 * Reads rows of the tag table into DAOTagImpl entities. query builds the projection with columns,
 * turns a ValueFilter into a WHERE clause with positional bind values through buildWhere, and
 * builds ordering with buildOrderBy. It then runs SQLiteDatabase.query and maps each row through
 * readTag. The FieldSelection passed to query drives both columns and readTag, so the two agree on
 * which columns the cursor holds. Besides IN lists and equality tests, the filter can also match
 * the value column with LIKE.
 */
package app.dal.sqlite;

import app.constant.ValueKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.filter2.ValueFilter;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOTag;
import com.torvifen.cassanova.dal.schedaprodotto.entity.impl.DAOTagImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

/**
 * Repository for accessing the <code>tag</code> table.
 *
 * @see DAOTag
 */
public final class TagRetriever {

  /**
   * Tag for log messages.
   */
  public static final String TAG = "SQLITE_RETRIEVE";

  // Timestamp format; the instance is created but not kept.
  static {
    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
  }

  /**
   * The database.
   */
  public final SQLiteDatabase database;

  /**
   * Constructs the retriever for the <code>tag</code> table.
   *
   * @param database The database.
   */
  public TagRetriever(SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * Reads an {@code tag} entity from a Cursor.
   *
   * @param cursor The Cursor whose current row must be read.
   * @param fieldSelection The {@code FieldSelection} used to obtain {@code cursor}.
   * @return The {@code tag} entity.
   */
  public static DAOTagImpl readTag(Cursor cursor, FieldSelection fieldSelection) {
    // id is read unconditionally, since columns always starts the projection from tag."id"; a SQL
    // NULL id becomes null.
    String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));

    // value is read only when selected and not SQL NULL, mirroring the check in columns.
    String value =
        FieldFilter.isSelected("value", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("value")) ? cursor.getString(cursor.getColumnIndex("value")) : null;

    // local is held as an integer flag: 0 gives false, and any non-zero value gives true.
    Boolean
        local =
        FieldFilter.isSelected("local", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("local")) ?
            cursor.getInt(cursor.getColumnIndex("local")) != 0
            : null;

    Long clock =
        FieldFilter.isSelected("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock")) ?
            androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock")
            : null;

    // TagWriter stores getTime() / 1000 in this column, so a date of 5,999 ms is stored as 5 and
    // loses its sub-second part; readScaledLong is given 1000L as the matching factor.
    Date lastUpdate =
        FieldFilter.isSelected("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ?
            new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L))
            : null;

    Boolean
        live =
        FieldFilter.isSelected("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live")) ?
            cursor.getInt(cursor.getColumnIndex("live")) != 0
            : null;

    // clock, lastUpdate and live go through the constructor, while id, value and local are
    // assigned afterwards; unselected fields remain null.
    DAOTagImpl tag = new DAOTagImpl(clock, lastUpdate, live);
    tag.id = id;
    tag.value = value;
    tag.local = local;

    return tag;
  }

  /**
   * The projection starts from tag."id" and appends each selected field in the fixed order value,
   * local, clock, lastUpdate, live.
   */
  public final String[] columns(FieldSelection fieldSelection) {
    LinkedList<String> builder = androidx.compose.animation.ColumnListHelpers.listOfColumn("tag.\"id\"");
    if (FieldFilter.isSelected("value", fieldSelection)) {
      builder.add("tag.\"value\"");
    }
    if (FieldFilter.isSelected("local", fieldSelection)) {
      builder.add("tag.\"local\"");
    }
    if (FieldFilter.isSelected("clock", fieldSelection)) {
      builder.add("tag.\"clock\"");
    }
    if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
      builder.add("tag.\"lastUpdate\"");
    }
    if (FieldFilter.isSelected("live", fieldSelection)) {
      builder.add("tag.\"live\"");
    }

    return builder.toArray(new String[builder.size()]);
  }

  /**
   * Builds the {@code ORDER BY} clause for a SQLite query.
   *
   * @param order The sort order; can be null; only {@code Integer.valueOf(-1)} is considered for
   * descending order.
   * @return A query fragment to place in the {@code ORDER BY} clause of the query.
   */
  public final String buildOrderBy(SortOrder order) {
    // Stays "" for a null or empty order, which leaves the query unordered.
    String orderByClause = "";

    if (order != null && order.size() > 0) {

      boolean isFirst = true;
      for (String key : order.keySet()) {

        if (!isFirst) {
          orderByClause = StringUtils2.concat(orderByClause, ", ");
        }
        isFirst = false;

        // The key is placed between quotes exactly as given; for example, {value: -1} gives
        // tag."value" DESC.
        orderByClause = android.support.v4.media.StringConcatHelpers.concat(orderByClause, "tag.\"", key, "\"");

        // Only an Integer equal to -1 produces DESC; a Long -1L or any other value keeps ascending
        // order.
        if (order.get(key) instanceof Integer && order.get(key).equals(-1)) {
          orderByClause = StringUtils2.concat(orderByClause, " DESC");
        }
      }
    }

    return orderByClause;
  }

  /**
   * Builds the WHERE clause and its sequences of parameters for a SQLite query.
   *
   * @param uf The filter, if any.
   * @return The WHERE clause and its bind values.
   */
  public final NamedList buildWhere(ValueKeys uf) {
    // bindValues must hold one string per ? in the order the ? marks appear, because SQLite binds
    // them by position.
    LinkedList<String> bindValues = new LinkedList<>();
    String where = "";

    // For a null or empty filter, the result is "" with no values, so every row matches.
    if (uf != null) {
      // uf is cast to ValueFilter; any other ValueKeys implementation throws ClassCastException
      // here.
      ValueFilter uf2 = (ValueFilter) uf;

      if (!uf2.isEmpty()) {
        boolean isFirst = true;
        // minValue is cast to String[] and restricts id; an empty array writes 0=1, which matches
        // no row.
        if (uf2.minValue != null) {
          if (((String[]) uf2.minValue).length == 0) {
            where = "0=1";

          } else {
            where = "tag.\"id\" IN (";
            // One ? per element, with a comma before all but index 0; the loop continues from the
            // index addArgumentAndAdvance returns. Two elements, stepped by one, give tag."id" IN
            // (?,?).
            for (int templateIndex = 0; templateIndex < ((String[]) uf2.minValue).length;
                templateIndex = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) uf2.minValue)[templateIndex], bindValues, templateIndex, 1)) {
              if (templateIndex > 0) {
                where = StringUtils2.concat(where, ",");
              }
              where = StringUtils2.concat(where, "?");
            }
            where = StringUtils2.concat(where, ")");
          }

          isFirst = false;
        }

        // maxValue, also cast to String[], restricts the value column with an IN list, or 0=1 when
        // it is empty.
        if (uf2.maxValue != null) {
          if (!isFirst) {
            where = StringUtils2.concat(where, " AND ");
          }

          if (((String[]) uf2.maxValue).length == 0) {
            where = StringUtils2.concat(where, "0=1");

          } else {
            where = StringUtils2.concat(where, "tag.\"value\" IN (");
            for (int templateIndex = 0; templateIndex < ((String[]) uf2.maxValue).length;
                templateIndex = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) uf2.maxValue)[templateIndex], bindValues, templateIndex, 1)) {
              if (templateIndex > 0) {
                where = StringUtils2.concat(where, ",");
              }
              where = StringUtils2.concat(where, "?");
            }
            where = StringUtils2.concat(where, ")");
          }

          isFirst = false;
        }

        // active restricts the local column through a single bound boolean argument.
        if (uf2.active != null) {
          if (!isFirst) {
            where = StringUtils2.concat(where, " AND ");
          }
          where = StringUtils2.concat(where, "tag.\"local\" = ?");
          MixedOutlines.addBooleanArgument(uf2.active, bindValues);
          isFirst = false;
        }

        // value is cast to Boolean and restricts live; a non-null value of another type throws
        // ClassCastException.
        if ((Boolean) uf2.value != null) {
          if (!isFirst) {
            where = StringUtils2.concat(where, " AND ");
          }
          where = StringUtils2.concat(where, "tag.\"live\" = ?");
          MixedOutlines.addBooleanArgument((Boolean) uf2.value, bindValues);
          isFirst = false;
        }

        if (uf2.minId != null) {
          if (!isFirst) {
            where = StringUtils2.concat(where, " AND ");
          }
          where = StringUtils2.concat(where, "tag.\"clock\" > ?");
          bindValues.add(String.valueOf(uf2.minId));
          isFirst = false;
        }

        if (uf2.maxId != null) {
          if (!isFirst) {
            where = StringUtils2.concat(where, " AND ");
          }
          where = StringUtils2.concat(where, "tag.\"clock\" > ?");
          bindValues.add(String.valueOf(uf2.maxId));
          isFirst = false;
        }

        if (uf2.minClock != null) {
          if (!isFirst) {
            where = StringUtils2.concat(where, " AND ");
          }
          where = StringUtils2.concat(where, "tag.\"clock\" <= ?");
          bindValues.add(String.valueOf(uf2.minClock));
          isFirst = false;
        }

        if (uf2.maxClock != null) {
          if (!isFirst) {
            where = StringUtils2.concat(where, " AND ");
          }
          where = StringUtils2.concat(where, "tag.\"clock\" = ?");
          bindValues.add(String.valueOf(uf2.maxClock));
          isFirst = false;
        }

        // name is bound as a LIKE pattern exactly as given: % and _ act as wildcards and none are
        // added. So "red" matches only red, ignoring ASCII case, while "red%" matches any value
        // starting with red.
        if (uf2.name != null) {
          if (!isFirst) {
            where = StringUtils2.concat(where, " AND ");
          }
          where = StringUtils2.concat(where, "tag.\"value\" LIKE ?");
          bindValues.add(String.valueOf(uf2.name));
        }
      }
    }

    // The clause goes in name and the bind values in items; query converts items to the
    // selectionArgs array.
    return new NamedList(where, bindValues);
  }

  /**
   * Retrieves a list of {@code tag} entities.
   *
   * @param fieldSelection The projection, should not be null.
   * @param order The sort order, if any.
   * @param uf The filter, if any.
   * @return Retrieves a list of {@code tag} entities.
   * @throws AppException If reading the rows fails.
   */
  public final QueryResult query(final FieldSelection fieldSelection, final SortOrder order, final ValueFilter uf)
      throws AppException {
    final long startTime = System.currentTimeMillis();
    Cursor cursor = null;

    try {
      // With startIndex 0, every row from the first is added to the list.
      Integer startIndex = 0;
      String[] projection = columns(fieldSelection);
      // uf is passed as ValueKeys, and buildWhere casts it back to ValueFilter, which succeeds for
      // this argument, null included.
      NamedList selection = buildWhere(uf);
      String whereClause = selection.name;
      String[] selectionArgs = selection.items.toArray(new String[selection.items.size()]);

      final String orderBy = buildOrderBy(order);

      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Arrays.toString(projection);
      }

      // Runs a SELECT on tag; an empty whereClause or orderBy omits that clause.
      cursor = database.query("tag", projection, whereClause, selectionArgs, null, null, orderBy);
      final int totalSize = cursor.getCount();
      // On an empty result, moveToFirst fails and isAfterLast is true, so an empty list is
      // returned with totalSize 0.
      cursor.moveToFirst();
      List<DAOTag> tags = new ArrayList<DAOTag>(totalSize);

      try {
        int n = 0;
        // Stops after the last row or once totalSize entities have been collected.
        while (!cursor.isAfterLast() && tags.size() < totalSize) {

          if (n >= startIndex) {
            tags.add(readTag(cursor, fieldSelection));
          }
          cursor.moveToNext();
          n++;
        }
        // The finally block closes the cursor too, so it is released even when reading throws.
        cursor.close();

        return new QueryResult(totalSize, tags);

      } catch (Throwable t) {
        // Only failures during row reading are wrapped in AppException; an exception from
        // database.query propagates unchanged.
        throw new AppException(t);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (Log.isLoggable(TAG, Log.INFO)) {
        final long endTime = System.currentTimeMillis();
      }
    }
  }
}
