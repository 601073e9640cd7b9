/*
 * Writes document_reason rows. insert stores every non-null field of an entity. update writes only
 * the selected fields, setting a selected but null field to SQL NULL, in the rows matched by a
 * WHERE clause built from a filter. Both calls use CONFLICT_FAIL and wrap any database failure in
 * AppException. The ContentValues keys are quoted column names, and lastUpdate is stored as whole
 * seconds since the epoch.
 */
package app.sqlite2;

import app.listing.criteria.SalesFilter;
import app.bill.filter.ClockLiveKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.selection.FieldSelection;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.bill.entity.DAODocumentReason;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class DocumentReasonWriter
{
  /**
   * Log tag checked in the finally blocks of insert and update.
   */
  public static final String TAG = "SQLITE_MANAGE";

  /**
   * Handle given at construction and used by both insert and update.
   */
  public final SQLiteDatabase database;

  static
  {
    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
  }

  public DocumentReasonWriter(final SQLiteDatabase database)
  {
    this.database = database;
  }

  /**
   * Null fields are left out of the INSERT. With CONFLICT_FAIL, insertWithOnConflict throws on a
   * constraint violation instead of returning -1, and that exception reaches the caller as
   * AppException.
   */
  public final void insert(final DAODocumentReason reason) throws AppException
  {
    final long started = System.currentTimeMillis();
    try
    {
      final ContentValues values = toContentValues(reason);
      try
      {
        database.insertWithOnConflict("document_reason", null, values, SQLiteDatabase.CONFLICT_FAIL);
      } catch (final Throwable cause)
      {
        throw new AppException(cause);
      }
    } finally
    {
      if (Log.isLoggable(TAG, Log.INFO))
      {
        final long finished = System.currentTimeMillis();
      }
    }
  }

  /**
   * Returns the number of rows changed. A null or empty filter gives an empty WHERE, so every row
   * receives the values. If the selection includes no fields, the values are empty and
   * updateWithOnConflict throws IllegalArgumentException, which is also wrapped in AppException.
   */
  public final Integer update(final SalesFilter customFilter, final DAODocumentReason reason,
                              final FieldSelection customSelection)
      throws AppException
  {
    final long started = System.currentTimeMillis();
    try
    {
      final ContentValues values = toPartialContentValues(reason, customSelection);
      final NamedList selectionAndUpdateValues = buildSelection(customFilter);
      final String whereClause = selectionAndUpdateValues.name;
      final String[] whereValues = selectionAndUpdateValues.items.toArray(new String[selectionAndUpdateValues.items.size()]);
      try
      {
        return database.updateWithOnConflict("document_reason", values, whereClause, whereValues, SQLiteDatabase.CONFLICT_FAIL);
      } catch (final Throwable cause)
      {
        throw new AppException(cause);
      }
    } finally
    {
      if (Log.isLoggable(TAG, Log.INFO))
      {
        final long finished = System.currentTimeMillis();
      }
    }
  }

  /**
   * Puts an entry only for each non-null getter, so an entity with only id and clock set gives two
   * entries. lastUpdate is divided by 1000, which drops the milliseconds: 1500 ms is stored as 1.
   */
  public static ContentValues toContentValues(final DAODocumentReason reason)
  {
    final ContentValues values = new ContentValues();
    if (reason.getId() != null)
    {
      values.put("\"id\"", reason.getId());
    }
    if (reason.getDescription() != null)
    {
      values.put("\"description\"", reason.getDescription());
    }
    if (reason.getLocal() != null)
    {
      values.put("\"local\"", reason.getLocal());
    }
    if (reason.getClock() != null)
    {
      values.put("\"clock\"", reason.getClock());
    }
    if (reason.getLastUpdate() != null)
    {
      values.put("\"lastUpdate\"", reason.getLastUpdate().getTime() / 1000);
    }
    if (reason.getLive() != null)
    {
      values.put("\"live\"", reason.getLive());
    }
    return values;
  }

  /**
   * Unlike toContentValues, a selected field that is null is written as NULL rather than skipped,
   * so update can clear a column. Unselected fields are absent and stay unchanged. Selecting id
   * makes update rewrite the key column too.
   */
  public static ContentValues toPartialContentValues(final DAODocumentReason reason,
                                                     final FieldSelection selectedFields)
  {
    final ContentValues values = new ContentValues();
    if (FieldFilter.isIncluded("id", selectedFields))
    {
      if (reason.getId() != null)
      {
        values.put("\"id\"", reason.getId());
      } else
      {
        values.putNull("\"id\"");
      }
    }
    if (FieldFilter.isIncluded("description", selectedFields))
    {
      if (reason.getDescription() != null)
      {
        values.put("\"description\"", reason.getDescription());
      } else
      {
        values.putNull("\"description\"");
      }
    }
    if (FieldFilter.isIncluded("local", selectedFields))
    {
      if (reason.getLocal() != null)
      {
        values.put("\"local\"", reason.getLocal());
      } else
      {
        values.putNull("\"local\"");
      }
    }
    if (FieldFilter.isIncluded("clock", selectedFields))
    {
      if (reason.getClock() != null)
      {
        values.put("\"clock\"", reason.getClock());
      } else
      {
        values.putNull("\"clock\"");
      }
    }
    if (FieldFilter.isIncluded("lastUpdate", selectedFields))
    {
      if (reason.getLastUpdate() != null)
      {
        values.put("\"lastUpdate\"", reason.getLastUpdate().getTime() / 1000);
      } else
      {
        values.putNull("\"lastUpdate\"");
      }
    }
    if (FieldFilter.isIncluded("live", selectedFields))
    {
      if (reason.getLive() != null)
      {
        values.put("\"live\"", reason.getLive());
      } else
      {
        values.putNull("\"live\"");
      }
    }
    return values;
  }

  /**
   * Applies the same conditions in the same order as the reader's buildSelection, but with
   * unqualified quoted column names. Null keys, or keys whose isEmpty is true, give "" with no
   * arguments, and the keys must be a SalesFilter or the cast fails.
   */
  public static NamedList buildSelection(final ClockLiveKeys entityKeys)
  {
    final LinkedList<String> whereArguments = new LinkedList<>();
    String whereClause = "";
    if (entityKeys != null && !((SalesFilter) entityKeys).isEmpty())
    {
      final SalesFilter documentReasonKeys = (SalesFilter) entityKeys;
      boolean first = true;
      if (documentReasonKeys.codes != null)
      {
        first = false;
        // An empty key list matches no rows
        if (documentReasonKeys.codes.length == 0)
        {
          // codes is checked first, so whereClause is still empty and assigning does not drop an
          // earlier condition.
          whereClause = "0=1";
        } else
        {
          whereClause += "\"id\" IN (";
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
        if (documentReasonKeys.names.length == 0)
        {
          // An empty names array adds 0=1, so the UPDATE then changes no rows.
          whereClause += "0=1";
        } else
        {
          whereClause += "\"description\" IN (";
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
        // Range values are bound as strings through String.valueOf.
        whereClause += "\"clock\" > ?";
        whereArguments.add(String.valueOf(documentReasonKeys.minId));
      }
      if (documentReasonKeys.maxId != null)
      {
        if (!first)
        {
          whereClause += " AND ";
        }
        first = false;
        whereClause += "\"clock\" > ?";
        whereArguments.add(String.valueOf(documentReasonKeys.maxId));
      }
      if (documentReasonKeys.minTotal != null)
      {
        if (!first)
        {
          whereClause += " AND ";
        }
        first = false;
        whereClause += "\"clock\" <= ?";
        whereArguments.add(String.valueOf(documentReasonKeys.minTotal));
      }
      if (documentReasonKeys.maxTotal != null)
      {
        if (!first)
        {
          whereClause += " AND ";
        }
        first = false;
        whereClause += "\"clock\" = ?";
        whereArguments.add(String.valueOf(documentReasonKeys.maxTotal));
      }
      if (documentReasonKeys.active != null)
      {
        if (!first)
        {
          whereClause += " AND ";
        }
        first = false;
        whereClause += "\"live\" = ?";
        // The helper receives whereArguments so that the argument for this ? follows all earlier
        // ones.
        MixedOutlines.addBooleanArgument(documentReasonKeys.active, whereArguments);
      }
    }
    return new NamedList(whereClause, whereArguments);
  }
}
