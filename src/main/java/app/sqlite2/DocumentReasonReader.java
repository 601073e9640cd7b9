/*
 * Reads rows of the document_reason table into reason entities. query builds a column list from
 * the field selection, a WHERE clause with positional arguments from the filter and an ORDER BY
 * from the sort order. It then runs one SQLite query and maps each row through fromCursor.
 * getProjection and fromCursor gate their fields with the same FieldFilter.isIncluded checks, so
 * they must stay in step: a field read by fromCursor must also be projected. The database field
 * must be assigned before query is called.
 */
package app.sqlite2;

import app.bill.filter.ClockLiveKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.listing.criteria.SalesFilter;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;
import androidx.compose.animation.CursorLongHelpers;
import androidx.compose.animation.ColumnListHelpers;

import com.torvifen.cassanova.dal.bill.entity.impl.DAODocumentReasonImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class DocumentReasonReader
{
  /**
   * Log tag checked before the debug and info blocks in query.
   */
  public static final String TAG = "SQLITE_RETRIEVE";

  /**
   * No constructor assigns this, so the caller must set it before calling query, which
   * dereferences it directly.
   */
  public SQLiteDatabase database;

  static
  {
    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
  }

  /**
   * Returns a QueryResult holding the cursor's row count and the mapped entities. Any failure
   * while mapping rows is wrapped in AppException. The finally block closes the cursor on every
   * path.
   */
  public final QueryResult query(final FieldSelection selectedFields,
                                 final SortOrder customOrder,
                                 final SalesFilter filter)
      throws AppException
  {
    Cursor cursor = null;
    final long started = System.currentTimeMillis();
    try
    {
      final String[] projection = getProjection(selectedFields);
      // selection.name carries the WHERE text and selection.items carries its arguments, in the
      // same order as the ? markers.
      final NamedList selection = buildSelection(filter);
      final String selectionClause = selection.name;
      final String[] selectionArgs = selection.items.toArray(new String[selection.items.size()]);
      final String sortOrder = buildOrderBy(customOrder);
      if (Log.isLoggable(TAG, Log.DEBUG))
      {
        Arrays.toString(projection);
      }
      // An empty WHERE or ORDER BY string is left out of the SQL by SQLiteDatabase.query, so an
      // empty filter returns all rows in unspecified order.
      cursor = database.query("document_reason", projection, selectionClause, selectionArgs,
                              null, null, sortOrder);
      final Integer cursorCount = cursor.getCount();
      // The start offset is zero, so the index check in the loop never skips a row.
      final Integer fromIncluding = 0;
      // On an empty result the cursor is already after last, so the loop body never runs and the
      // result has count 0 and an empty list.
      cursor.moveToFirst();
      final ArrayList<DAODocumentReasonImpl> resultList = new ArrayList<>(cursorCount);
      try
      {
        int resultIndex = 0;
        // Stops at the end of the cursor or once cursorCount rows are collected. For example, 3
        // rows give indexes 0, 1 and 2, and all three are added.
        while (!cursor.isAfterLast() && resultList.size() < cursorCount)
        {
          if (resultIndex >= fromIncluding)
          {
            resultList.add(fromCursor(cursor, selectedFields));
          }
          resultIndex++;
          cursor.moveToNext();
        }
        cursor.close();
      } catch (final Throwable cause)
      {
        throw new AppException(cause);
      }
      return new QueryResult(cursorCount, resultList);
    } finally
    {
      // Also covers failures thrown before the inner close, such as one from the query or from
      // getCount.
      if (cursor != null)
      {
        cursor.close();
      }
      if (Log.isLoggable(TAG, Log.INFO))
      {
        final long startquerying = System.currentTimeMillis();
      }
    }
  }

  /**
   * Starts from a list built from the id column and then appends the other five columns in a fixed
   * order, each only when selected. Every name is table-qualified and quoted.
   */
  public final String[] getProjection(final FieldSelection selectedFields)
  {
    final LinkedList<String> projection = ColumnListHelpers.listOfColumn("document_reason.\"id\"");
    if (FieldFilter.isIncluded("description", selectedFields))
    {
      projection.add("document_reason.\"description\"");
    }
    if (FieldFilter.isIncluded("local", selectedFields))
    {
      projection.add("document_reason.\"local\"");
    }
    if (FieldFilter.isIncluded("clock", selectedFields))
    {
      projection.add("document_reason.\"clock\"");
    }
    if (FieldFilter.isIncluded("lastUpdate", selectedFields))
    {
      projection.add("document_reason.\"lastUpdate\"");
    }
    if (FieldFilter.isIncluded("live", selectedFields))
    {
      projection.add("document_reason.\"live\"");
    }
    return projection.toArray(new String[projection.size()]);
  }

  /**
   * Joins the keys of customOrder in their iteration order, each written as a quoted
   * document_reason column. A value equal to the Integer -1 appends DESC, and any other value
   * leaves SQLite's ascending default. A null or empty order gives "". For example, clock mapped
   * to -1 followed by description mapped to 1 gives document_reason."clock" DESC,
   * document_reason."description".
   */
  public final String buildOrderBy(final SortOrder customOrder)
  {
    String sortOrder = "";
    if (customOrder != null && customOrder.size() > 0)
    {
      boolean first = true;
      for (final String key : customOrder.keySet())
      {
        if (!first)
        {
          sortOrder += ", ";
        }
        first = false;
        sortOrder += "document_reason.\"" + key + '"';
        if (customOrder.get(key) instanceof Integer && customOrder.get(key).equals(-1))
        {
          sortOrder += " DESC";
        }
      }
    }
    return sortOrder;
  }

  /**
   * Builds the WHERE text and its argument list together, adding one argument for each ? so that
   * their order matches. Null keys, or keys whose isEmpty is true, give "" with no arguments. The
   * ClockLiveKeys argument is cast to SalesFilter, so any other implementation throws
   * ClassCastException.
   */
  public final NamedList buildSelection(final ClockLiveKeys entityKeys)
  {
    final LinkedList<String> whereArguments = new LinkedList<>();
    String whereClause = "";
    if (entityKeys != null && !((SalesFilter) entityKeys).isEmpty())
    {
      final SalesFilter documentReasonKeys = (SalesFilter) entityKeys;
      // first records whether a condition has been written yet, so AND appears only between
      // conditions.
      boolean first = true;
      if (documentReasonKeys.codes != null)
      {
        first = false;
        // An empty key list matches no rows
        if (documentReasonKeys.codes.length == 0)
        {
          // Assigning rather than appending works here because codes is the first condition
          // checked, so whereClause is still empty.
          whereClause = "0=1";
        } else
        {
          // For example, codes a and b give document_reason."id" IN (?,?) with arguments a and b.
          whereClause += "document_reason.\"id\" IN (";
          for (int i = 0; i < documentReasonKeys.codes.length; i++)
          {
            if (i > 0)
            {
              whereClause += ",";
            }
            whereClause += "?";
            whereArguments.add(documentReasonKeys.codes[i]);
          }
          whereClause += ")";
        }
      }
      if (documentReasonKeys.names != null)
      {
        if (!first)
        {
          whereClause += " AND ";
        }
        first = false;
        // An empty names array adds the always-false 0=1, and under AND that makes the whole
        // clause match nothing.
        if (documentReasonKeys.names.length == 0)
        {
          whereClause += "0=1";
        } else
        {
          whereClause += "document_reason.\"description\" IN (";
          for (int i = 0; i < documentReasonKeys.names.length; i++)
          {
            if (i > 0)
            {
              whereClause += ",";
            }
            whereClause += "?";
            whereArguments.add(documentReasonKeys.names[i]);
          }
          whereClause += ")";
        }
      }
      if (documentReasonKeys.minId != null)
      {
        if (!first)
        {
          whereClause += " AND ";
        }
        first = false;
        // Range values are bound as strings through String.valueOf, and each one becomes a
        // separate condition on the clock column.
        whereClause += "document_reason.\"clock\" > ?";
        whereArguments.add(String.valueOf(documentReasonKeys.minId));
      }
      if (documentReasonKeys.maxId != null)
      {
        if (!first)
        {
          whereClause += " AND ";
        }
        first = false;
        whereClause += "document_reason.\"clock\" > ?";
        whereArguments.add(String.valueOf(documentReasonKeys.maxId));
      }
      if (documentReasonKeys.minTotal != null)
      {
        if (!first)
        {
          whereClause += " AND ";
        }
        first = false;
        whereClause += "document_reason.\"clock\" <= ?";
        whereArguments.add(String.valueOf(documentReasonKeys.minTotal));
      }
      if (documentReasonKeys.maxTotal != null)
      {
        if (!first)
        {
          whereClause += " AND ";
        }
        first = false;
        whereClause += "document_reason.\"clock\" = ?";
        whereArguments.add(String.valueOf(documentReasonKeys.maxTotal));
      }
      if (documentReasonKeys.active != null)
      {
        if (!first)
        {
          whereClause += " AND ";
        }
        first = false;
        whereClause += "document_reason.\"live\" = ?";
        // whereArguments is handed to the helper, which supplies the value for this marker after
        // all earlier arguments.
        MixedOutlines.addBooleanArgument(documentReasonKeys.active, whereArguments);
      }
    }
    return new NamedList(whereClause, whereArguments);
  }

  /**
   * Maps the cursor's current row to an entity without moving the cursor. Columns are looked up by
   * bare name, which is the name SQLite gives a qualified column reference. A field left out of
   * the selection, or NULL in the row, becomes null, so unprojected columns are never read. The
   * integer columns local and live become Boolean through a nonzero test. lastUpdate, which the
   * writers store in seconds, is read through a helper given factor 1000 and wrapped in a Date.
   */
  public static DAODocumentReasonImpl fromCursor(final Cursor cursor,
                                                 final FieldSelection selectedFields)
  {
    // id is read without a selection check, matching getProjection, which builds its list from the
    // id column.
    final String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
    final String description = FieldFilter.isIncluded("description", selectedFields) && !cursor.isNull(cursor.getColumnIndex("description")) ? cursor.getString(cursor.getColumnIndex("description")) : null;
    final Boolean local = FieldFilter.isIncluded("local", selectedFields) && !cursor.isNull(cursor.getColumnIndex("local")) ? cursor.getInt(cursor.getColumnIndex("local")) != 0 : null;
    final Long clock = FieldFilter.isIncluded("clock", selectedFields) && !cursor.isNull(cursor.getColumnIndex("clock")) ? CursorLongHelpers.getLong(cursor, "clock") : null;
    // clock, lastUpdate and live go through the constructor, while id, description and local are
    // assigned to fields afterwards.
    final DAODocumentReasonImpl reason = new DAODocumentReasonImpl(clock, (FieldFilter.isIncluded("lastUpdate", selectedFields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null), (FieldFilter.isIncluded("live", selectedFields) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null));
    reason.id = id;
    reason.description = description;
    reason.local = local;
    return reason;
  }
}
