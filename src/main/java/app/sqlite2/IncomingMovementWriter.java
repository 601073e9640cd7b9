/*
 * Inserts, updates and deletes incoming_movement rows. insert and update turn an entity into
 * ContentValues: every non-null field for insert, or only the selected fields for update, with
 * nulls written as NULL. update and delete share buildSelection, which turns id, clock-range and
 * pending-quantity criteria into a parameterized WHERE clause. BigDecimal quantities are stored as
 * plain strings, date and lastUpdate as epoch seconds, and datetime as text from one shared
 * formatter used under its own lock. Each database call wraps any failure in AppException.
 */
package app.sqlite2;

import app.bill.filter.ClockRangeQuantityKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.listing.criteria.IncomingMovementCriteriaImpl;
import app.selection.FieldFilter;
import app.selection.FieldSelection;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.DAOIncomingMovement;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class IncomingMovementWriter
{
  public static final String TAG = "SQLITE_MANAGE";

  public final SQLiteDatabase database;

  /**
   * SimpleDateFormat is not thread-safe, so every use in this class synchronizes on this shared
   * instance. It formats in the JVM default time zone with millisecond precision.
   */
  public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

  public IncomingMovementWriter(final SQLiteDatabase database)
  {
    this.database = database;
  }

  /**
   * With CONFLICT_FAIL, a constraint violation throws instead of returning -1 and reaches the
   * caller as AppException.
   */
  public final void insert(final DAOIncomingMovement movement) throws AppException
  {
    final long started = System.currentTimeMillis();
    try
    {
      final ContentValues values = toContentValues(movement);
      try
      {
        database.insertWithOnConflict("incoming_movement", null, values, SQLiteDatabase.CONFLICT_FAIL);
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
   * Returns SQLite's count of deleted rows. The criteria go through buildSelection, which defines
   * what happens with null or empty keys.
   */
  public final Integer delete(final IncomingMovementCriteriaImpl customFilter) throws AppException
  {
    final long started = System.currentTimeMillis();
    try
    {
      final NamedList selection = buildSelection(customFilter);
      final String whereClause = selection.name;
      final String[] whereValues = selection.items.toArray(new String[selection.items.size()]);
      try
      {
        return database.delete("incoming_movement", whereClause, whereValues);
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
   * Returns the number of rows changed. If the selection includes no fields, the values are empty
   * and updateWithOnConflict throws IllegalArgumentException, which is wrapped in AppException.
   */
  public final Integer update(final IncomingMovementCriteriaImpl customFilter, final DAOIncomingMovement movement,
                              final FieldSelection customSelection)
      throws AppException
  {
    final long started = System.currentTimeMillis();
    try
    {
      final ContentValues values = toPartialContentValues(movement, customSelection);
      final NamedList selection = buildSelection(customFilter);
      final String whereClause = selection.name;
      final String[] whereValues = selection.items.toArray(new String[selection.items.size()]);
      try
      {
        return database.updateWithOnConflict("incoming_movement", values, whereClause, whereValues, SQLiteDatabase.CONFLICT_FAIL);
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
   * Puts an entry only for each non-null getter. movementType is stored as its toString text.
   */
  public static ContentValues toContentValues(final DAOIncomingMovement movement)
  {
    final ContentValues values = new ContentValues();
    if (movement.getId() != null)
    {
      values.put("\"id\"", movement.getId());
    }
    if (movement.getIdStockStatus() != null)
    {
      values.put("\"idStockStatus\"", movement.getIdStockStatus());
    }
    if (movement.getIdOrderIncomingMovement() != null)
    {
      values.put("\"idOrderIncomingMovement\"", movement.getIdOrderIncomingMovement());
    }
    if (movement.getQuantity() != null)
    {
      // toPlainString avoids exponent notation, so a BigDecimal of 1E+3 is stored as "1000".
      values.put("\"quantity\"", movement.getQuantity().toPlainString());
    }
    if (movement.getQuantityDelta() != null)
    {
      values.put("\"quantityDelta\"", movement.getQuantityDelta().toPlainString());
    }
    if (movement.getQuantityDeltaSyncPending() != null)
    {
      values.put("\"quantityDeltaSyncPending\"", movement.getQuantityDeltaSyncPending().toPlainString());
    }
    if (movement.getMovementType() != null)
    {
      values.put("\"movementType\"", movement.getMovementType().toString());
    }
    if (movement.getDate() != null)
    {
      // date and lastUpdate are stored as seconds, with milliseconds dropped, while datetime is
      // stored as formatted text, so the two time columns use different forms.
      values.put("\"date\"", movement.getDate().getTime() / 1000);
    }
    if (movement.getDatetime() != null)
    {
      // The lock on the shared formatter keeps concurrent calls from corrupting its internal
      // calendar.
      synchronized (dateFormat) { values.put("\"datetime\"", dateFormat.format(movement.getDatetime())); }
    }
    if (movement.getClock() != null)
    {
      values.put("\"clock\"", movement.getClock());
    }
    if (movement.getLastUpdate() != null)
    {
      values.put("\"lastUpdate\"", movement.getLastUpdate().getTime() / 1000);
    }
    if (movement.getLive() != null)
    {
      values.put("\"live\"", movement.getLive());
    }
    return values;
  }

  /**
   * A selected field that is null is written as NULL so that update can clear it. Unselected
   * fields are absent from the values and stay unchanged.
   */
  public static ContentValues toPartialContentValues(final DAOIncomingMovement movement,
                                                     final FieldSelection selectedFields)
  {
    final ContentValues values = new ContentValues();
    if (FieldFilter.isIncluded("id", selectedFields))
    {
      if (movement.getId() != null)
      {
        values.put("\"id\"", movement.getId());
      } else
      {
        values.putNull("\"id\"");
      }
    }
    if (FieldFilter.isIncluded("idStockStatus", selectedFields))
    {
      if (movement.getIdStockStatus() != null)
      {
        values.put("\"idStockStatus\"", movement.getIdStockStatus());
      } else
      {
        values.putNull("\"idStockStatus\"");
      }
    }
    if (FieldFilter.isIncluded("idOrderIncomingMovement", selectedFields))
    {
      if (movement.getIdOrderIncomingMovement() != null)
      {
        values.put("\"idOrderIncomingMovement\"", movement.getIdOrderIncomingMovement());
      } else
      {
        values.putNull("\"idOrderIncomingMovement\"");
      }
    }
    if (FieldFilter.isIncluded("quantity", selectedFields))
    {
      if (movement.getQuantity() != null)
      {
        values.put("\"quantity\"", movement.getQuantity().toPlainString());
      } else
      {
        values.putNull("\"quantity\"");
      }
    }
    if (FieldFilter.isIncluded("quantityDelta", selectedFields))
    {
      if (movement.getQuantityDelta() != null)
      {
        values.put("\"quantityDelta\"", movement.getQuantityDelta().toPlainString());
      } else
      {
        values.putNull("\"quantityDelta\"");
      }
    }
    if (FieldFilter.isIncluded("quantityDeltaSyncPending", selectedFields))
    {
      if (movement.getQuantityDeltaSyncPending() != null)
      {
        values.put("\"quantityDeltaSyncPending\"", movement.getQuantityDeltaSyncPending().toPlainString());
      } else
      {
        values.putNull("\"quantityDeltaSyncPending\"");
      }
    }
    if (FieldFilter.isIncluded("movementType", selectedFields))
    {
      if (movement.getMovementType() != null)
      {
        values.put("\"movementType\"", movement.getMovementType().toString());
      } else
      {
        values.putNull("\"movementType\"");
      }
    }
    if (FieldFilter.isIncluded("date", selectedFields))
    {
      if (movement.getDate() != null)
      {
        values.put("\"date\"", movement.getDate().getTime() / 1000);
      } else
      {
        values.putNull("\"date\"");
      }
    }
    if (FieldFilter.isIncluded("datetime", selectedFields))
    {
      if (movement.getDatetime() != null)
      {
        // Uses the same lock as toContentValues, because both methods share one formatter.
        synchronized (dateFormat) { values.put("\"datetime\"", dateFormat.format(movement.getDatetime())); }
      } else
      {
        values.putNull("\"datetime\"");
      }
    }
    if (FieldFilter.isIncluded("clock", selectedFields))
    {
      if (movement.getClock() != null)
      {
        values.put("\"clock\"", movement.getClock());
      } else
      {
        values.putNull("\"clock\"");
      }
    }
    if (FieldFilter.isIncluded("lastUpdate", selectedFields))
    {
      if (movement.getLastUpdate() != null)
      {
        values.put("\"lastUpdate\"", movement.getLastUpdate().getTime() / 1000);
      } else
      {
        values.putNull("\"lastUpdate\"");
      }
    }
    if (FieldFilter.isIncluded("live", selectedFields))
    {
      if (movement.getLive() != null)
      {
        values.put("\"live\"", movement.getLive());
      } else
      {
        values.putNull("\"live\"");
      }
    }
    return values;
  }

  /**
   * Null keys, or keys with ids, clockFrom, clockTo and quantityDeltaSyncPending all null, give "" and no arguments,
   * so update and delete then affect every row. Otherwise conditions join with AND in a fixed
   * order, one argument per "?". The keys must be an IncomingMovementCriteriaImpl whose ids is a String[]
   * and whose quantityDeltaSyncPending is a BigDecimal, or a ClassCastException follows.
   */
  public static NamedList buildSelection(final ClockRangeQuantityKeys entityKeys)
  {
    final LinkedList<String> whereArguments = new LinkedList<>();
    String whereClause = "";
    if (entityKeys != null)
    {
      final IncomingMovementCriteriaImpl moduleReferenceKeys = (IncomingMovementCriteriaImpl) entityKeys;
      // ids is cast to String[], so every id is bound as a string argument.
      final String[] modules = (String[]) moduleReferenceKeys.ids;
      // Unlike the SalesFilter version, emptiness here is judged by these four fields alone.
      if (modules != null || moduleReferenceKeys.clockFrom != null || moduleReferenceKeys.clockTo != null
          || moduleReferenceKeys.quantityDeltaSyncPending != null)
      {
        boolean first = true;
        if (modules != null)
        {
          first = false;
          // An empty key list matches no rows
          if (modules.length == 0)
          {
            // ids is the first condition, so assigning here does not discard an earlier one.
            whereClause = "0=1";
          } else
          {
            whereClause += "\"id\" IN (";
            for (int i = 0; i < modules.length; i++)
            {
              if (i > 0)
              {
                whereClause += ",";
              }
              whereClause += "?";
              whereArguments.add(modules[i]);
            }
            whereClause += ")";
          }
        }
        if (moduleReferenceKeys.clockFrom != null)
        {
          if (!first)
          {
            whereClause += " AND ";
          }
          first = false;
          // With clockFrom 10 and clockTo 20, this and the next condition give "clock" > ? AND "clock"
          // <= ? with arguments "10" and "20", so integer clocks 11 to 20 match.
          whereClause += "\"clock\" > ?";
          whereArguments.add(String.valueOf(moduleReferenceKeys.clockFrom));
        }
        if (moduleReferenceKeys.clockTo != null)
        {
          if (!first)
          {
            whereClause += " AND ";
          }
          first = false;
          whereClause += "\"clock\" <= ?";
          whereArguments.add(String.valueOf(moduleReferenceKeys.clockTo));
        }
        if (moduleReferenceKeys.quantityDeltaSyncPending != null)
        {
          if (!first)
          {
            whereClause += " AND ";
          }
          first = false;
          // In SQL, <> against a NULL column is never true, so rows whose quantityDeltaSyncPending
          // is NULL are never matched.
          whereClause += "\"quantityDeltaSyncPending\" <> ?";
          // The value is bound in plain-string form, the same form toContentValues uses to store
          // this column.
          whereArguments.add(String.valueOf(((BigDecimal) moduleReferenceKeys.quantityDeltaSyncPending).toPlainString()));
        }
      }
    }
    return new NamedList(whereClause, whereArguments);
  }
}
