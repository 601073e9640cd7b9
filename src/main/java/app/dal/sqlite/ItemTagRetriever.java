/*
 * Reads rows of the item_tag table into DAOItemTagImpl entities. query turns its inputs into SQL
 * pieces: columns builds the projection from the FieldSelection, buildWhere turns the filter into
 * a WHERE clause with positional bind values, and buildOrderBy builds the ORDER BY text. It then
 * runs SQLiteDatabase.query and maps each row through readItemTag. readItemTag must get the same
 * FieldSelection that columns used, because it reads a column only when that selection includes
 * it. The only shared state is the database handle given to the constructor.
 */
package app.dal.sqlite;

import app.dao.AppException;
import app.dao.NamedList;
import app.constant.TagItemKeys;
import app.filter2.OptionFilter;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOItemTag;
import com.torvifen.cassanova.dal.schedaprodotto.entity.impl.DAOItemTagImpl;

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
 * Repository for accessing the <code>item_tag</code> table.
 *
 * @see DAOItemTag
 */
public final class ItemTagRetriever {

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
   * Constructs the retriever for the <code>item_tag</code> table.
   *
   * @param database The database.
   */
  public ItemTagRetriever(SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * Reads an {@code item_tag} entity from a Cursor.
   *
   * @param cursor The Cursor whose current row must be read.
   * @param fieldSelection The {@code FieldSelection} used to obtain {@code cursor}.
   * @return The {@code item_tag} entity.
   */
  public static DAOItemTagImpl readItemTag(Cursor cursor, FieldSelection fieldSelection) {
    // id is read without a selection check because the projection built by columns always starts
    // from item_tag."id"; a SQL NULL id stays null.
    String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));

    // Every other field is read only when FieldFilter.isSelected returns true for it, the same
    // test columns applies, so no column outside the projection is looked up; a selected column
    // holding SQL NULL also gives null.
    String idItem =
        FieldFilter.isSelected("idItem", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idItem")) ? cursor.getString(cursor.getColumnIndex("idItem")) : null;

    String idTag =
        FieldFilter.isSelected("idTag", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idTag")) ? cursor.getString(cursor.getColumnIndex("idTag")) : null;

    Long clock =
        FieldFilter.isSelected("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock")) ?
            androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock")
            : null;

    // TagWriter stores lastUpdate as Date.getTime() / 1000, and the same factor 1000L is passed
    // here before the value is handed to Date, whose constructor takes milliseconds.
    Date lastUpdate =
        FieldFilter.isSelected("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ?
            new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L))
            : null;

    // live is held as an integer: 0 gives false, and any other value, such as 1, gives true.
    Boolean
        live =
        FieldFilter.isSelected("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live")) ?
            cursor.getInt(cursor.getColumnIndex("live")) != 0
            : null;

    // clock, lastUpdate and live go through the constructor, while id, idItem and idTag are
    // assigned afterwards; fields that were not selected stay null.
    DAOItemTagImpl itemtag = new DAOItemTagImpl(clock, lastUpdate, live);
    itemtag.id = id;
    itemtag.idItem = idItem;
    itemtag.idTag = idTag;

    return itemtag;
  }

  /**
   * Builds the projection from listOfColumn on item_tag."id" and appends each selected field in
   * the fixed order idItem, idTag, clock, lastUpdate, live; for example, selecting idTag and live
   * appends item_tag."idTag" and then item_tag."live".
   */
  public final String[] columns(FieldSelection fieldSelection) {
    LinkedList<String> builder = androidx.compose.animation.ColumnListHelpers.listOfColumn("item_tag.\"id\"");
    if (FieldFilter.isSelected("idItem", fieldSelection)) {
      builder.add("item_tag.\"idItem\"");
    }
    if (FieldFilter.isSelected("idTag", fieldSelection)) {
      builder.add("item_tag.\"idTag\"");
    }
    if (FieldFilter.isSelected("clock", fieldSelection)) {
      builder.add("item_tag.\"clock\"");
    }
    if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
      builder.add("item_tag.\"lastUpdate\"");
    }
    if (FieldFilter.isSelected("live", fieldSelection)) {
      builder.add("item_tag.\"live\"");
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
    // Stays "" when order is null or has no entries, so the query gets no ordering clause.
    String orderByClause = "";

    if (order != null && order.size() > 0) {

      boolean isFirst = true;
      // Keys follow the map's keySet iteration order, each wrapped in quotes after item_tag.; a
      // comma precedes every key but the first. Example: {clock: -1, idTag: 1} in that order gives
      // item_tag."clock" DESC, item_tag."idTag".
      for (String key : order.keySet()) {

        if (!isFirst) {
          orderByClause = StringUtils2.concat(orderByClause, ", ");
        }
        isFirst = false;

        orderByClause = android.support.v4.media.StringConcatHelpers.concat(orderByClause, "item_tag.\"", key, "\"");

        // Only an Integer equal to -1 adds DESC; any other value, including a Long -1L or null,
        // keeps SQLite's default ascending order.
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
  public final NamedList buildWhere(TagItemKeys uf) {
    // bindValues holds one string per ? in the order the placeholders are appended, and SQLite
    // matches them by position, so each condition writes its text and its values together.
    LinkedList<String> bindValues = new LinkedList<>();
    String where = "";

    // A null or empty filter leaves where as "" with no bind values, so every row matches.
    if (uf != null) {
      // uf is cast to OptionFilter; any other TagItemKeys implementation would throw
      // ClassCastException here.
      OptionFilter uf2 = (OptionFilter) uf;

      if (!uf2.isEmpty()) {
        // isFirst records whether a condition has already been written, so " AND " appears only
        // between conditions.
        boolean isFirst = true;
        if (uf2.names != null) {
          // An empty names array writes 0=1, which no row satisfies; a null array adds no
          // condition at all.
          if (uf2.names.length == 0) {
            where = "0=1";

          } else {
            where = "item_tag.\"id\" IN (";
            // Writes one ? per element, with a comma before every index but 0; the update step
            // passes the current element and bindValues to addArgumentAndAdvance and continues
            // from the index it returns. Stepping by one, names {"a","b"} gives item_tag."id" IN
            // (?,?).
            for (int templateIndex = 0; templateIndex < uf2.names.length;
                templateIndex = QueryArgAndTextOutlines.addArgumentAndAdvance(uf2.names[templateIndex], bindValues, templateIndex, 1)) {
              if (templateIndex > 0) {
                where = StringUtils2.concat(where, ",");
              }
              where = StringUtils2.concat(where, "?");
            }
            where = StringUtils2.concat(where, ")");
          }

          isFirst = false;
        }

        // codes restricts idItem the same way names restricts id, including 0=1 for an empty
        // array.
        if (uf2.codes != null) {
          if (!isFirst) {
            where = StringUtils2.concat(where, " AND ");
          }

          if (uf2.codes.length == 0) {
            where = StringUtils2.concat(where, "0=1");

          } else {
            where = StringUtils2.concat(where, "item_tag.\"idItem\" IN (");
            for (int templateIndex = 0; templateIndex < uf2.codes.length;
                templateIndex = QueryArgAndTextOutlines.addArgumentAndAdvance(uf2.codes[templateIndex], bindValues, templateIndex, 1)) {
              if (templateIndex > 0) {
                where = StringUtils2.concat(where, ",");
              }
              where = StringUtils2.concat(where, "?");
            }
            where = StringUtils2.concat(where, ")");
          }

          isFirst = false;
        }

        // value is cast to String[] and restricts idTag; a non-null value of another type throws
        // ClassCastException.
        if ((String[]) uf2.value != null) {
          if (!isFirst) {
            where = StringUtils2.concat(where, " AND ");
          }

          if (((String[]) uf2.value).length == 0) {
            where = StringUtils2.concat(where, "0=1");

          } else {
            where = StringUtils2.concat(where, "item_tag.\"idTag\" IN (");
            for (int templateIndex = 0; templateIndex < ((String[]) uf2.value).length;
                templateIndex = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) uf2.value)[templateIndex], bindValues, templateIndex, 1)) {
              if (templateIndex > 0) {
                where = StringUtils2.concat(where, ",");
              }
              where = StringUtils2.concat(where, "?");
            }
            where = StringUtils2.concat(where, ")");
          }

          isFirst = false;
        }

        // active restricts the live column; the flag and bindValues go to addBooleanArgument for
        // the single ? written here.
        if (uf2.active != null) {
          if (!isFirst) {
            where = StringUtils2.concat(where, " AND ");
          }
          where = StringUtils2.concat(where, "item_tag.\"live\" = ?");
          MixedOutlines.addBooleanArgument(uf2.active, bindValues);
          isFirst = false;
        }

        if (uf2.minId != null) {
          if (!isFirst) {
            where = StringUtils2.concat(where, " AND ");
          }
          where = StringUtils2.concat(where, "item_tag.\"clock\" > ?");
          bindValues.add(String.valueOf(uf2.minId));
          isFirst = false;
        }

        if (uf2.maxId != null) {
          if (!isFirst) {
            where = StringUtils2.concat(where, " AND ");
          }
          where = StringUtils2.concat(where, "item_tag.\"clock\" > ?");
          bindValues.add(String.valueOf(uf2.maxId));
          isFirst = false;
        }

        if (uf2.minClock != null) {
          if (!isFirst) {
            where = StringUtils2.concat(where, " AND ");
          }
          where = StringUtils2.concat(where, "item_tag.\"clock\" <= ?");
          bindValues.add(String.valueOf(uf2.minClock));
          isFirst = false;
        }

        if (uf2.maxClock != null) {
          if (!isFirst) {
            where = StringUtils2.concat(where, " AND ");
          }
          where = StringUtils2.concat(where, "item_tag.\"clock\" = ?");
          bindValues.add(String.valueOf(uf2.maxClock));
        }
      }
    }

    // The clause travels in name and the bind values in items, which query reads back.
    return new NamedList(where, bindValues);
  }

  /**
   * Retrieves a list of {@code item_tag} entities.
   *
   * @param fieldSelection The projection, should not be null.
   * @param order The sort order, if any.
   * @param uf The filter, if any.
   * @return Retrieves a list of {@code item_tag} entities.
   * @throws AppException If reading the rows fails.
   */
  public final QueryResult query(final FieldSelection fieldSelection, final SortOrder order, final OptionFilter uf)
      throws AppException {
    final long startTime = System.currentTimeMillis();
    Cursor cursor = null;

    try {
      // startIndex is 0, so every row from the first one is kept.
      Integer startIndex = 0;
      String[] projection = columns(fieldSelection);
      // uf is passed as its TagItemKeys type, and buildWhere casts it back to OptionFilter, which
      // always succeeds for this argument, null included.
      NamedList selection = buildWhere(uf);
      String whereClause = selection.name;
      // selectionArgs keeps the order of bindValues, which is the order of the ? marks in
      // whereClause.
      String[] selectionArgs = selection.items.toArray(new String[selection.items.size()]);

      final String orderBy = buildOrderBy(order);

      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Arrays.toString(projection);
      }

      // Runs a plain SELECT on item_tag with no GROUP BY or HAVING; an empty whereClause or
      // orderBy leaves that clause out.
      cursor = database.query("item_tag", projection, whereClause, selectionArgs, null, null, orderBy);
      // totalSize is the number of matching rows; it sizes the list, bounds the loop and is
      // returned alongside the rows.
      final int totalSize = cursor.getCount();
      // For an empty result, moveToFirst returns false and isAfterLast is true, so the loop never
      // runs and the result holds an empty list with totalSize 0.
      cursor.moveToFirst();
      List<DAOItemTag> dttfs = new ArrayList<DAOItemTag>(totalSize);

      try {
        int n = 0;
        while (!cursor.isAfterLast() && dttfs.size() < totalSize) {

          if (n >= startIndex) {
            dttfs.add(readItemTag(cursor, fieldSelection));
          }
          cursor.moveToNext();
          n++;
        }
        // The cursor is closed before returning; the finally block closes it as well, which also
        // covers the case where reading throws.
        cursor.close();

        return new QueryResult(totalSize, dttfs);

      } catch (Throwable t) {
        // Any failure while reading rows, runtime errors included, is wrapped in AppException;
        // failures in building the query or in database.query propagate as thrown.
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
