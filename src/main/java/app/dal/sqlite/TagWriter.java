/*
 * Writes changes to the tag table. update turns an entity into ContentValues with
 * toContentValuesWithNulls, so every one of the six columns is written, with null fields stored as
 * SQL NULL. It limits the affected rows with the clause and bind values from buildWhere, whose
 * conditions use unqualified column names. toContentValues is the variant that puts only non-null
 * fields. The database and tableName fields are public and mutable, and the class assigns neither,
 * so both must be set before update runs.
 */
package app.dal.sqlite;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter2.ValueFilter;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOTag;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Repository for updating the <code>tag</code> table.
 *
 * @see DAOTag
 */
public final class TagWriter {

  // Timestamp format; the instance is created but not kept.
  static {
    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
  }

  /**
   * Tag for log messages.
   */
  public static final String TAG = "SQLITE_MANAGE";

  /**
   * The database.
   */
  public SQLiteDatabase database;

  /**
   * The table name.
   */
  public String tableName;


  /**
   * Set non-null fields in <code>tag</code> values.
   *
   * @param entity The entity.
   * @return The <code>ContentValues</code> object.
   */
  public static ContentValues toContentValues(DAOTag entity) {
    // Keys are written as quoted column names, the same quoted form the retrievers project.
    ContentValues values = new ContentValues();

    if (entity.getId() != null) {
      values.put("\"id\"", entity.getId());
    }
    if (entity.getValue() != null) {
      values.put("\"value\"", entity.getValue());
    }
    // Boolean values are stored by SQLite as 1 or 0, which TagRetriever reads back through getInt
    // != 0.
    if (entity.getLocal() != null) {
      values.put("\"local\"", entity.getLocal());
    }
    if (entity.getClock() != null) {
      values.put("\"clock\"", entity.getClock());
    }
    if (entity.getLastUpdate() != null) {
      // lastUpdate is stored as whole seconds; the integer division truncates, so 5,999 ms becomes
      // 5.
      values.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000L);
    }
    if (entity.getLive() != null) {
      values.put("\"live\"", entity.getLive());
    }

    // An entity with every field null yields empty ContentValues.
    return values;
  }

  /**
   * Set all fields in <code>tag</code> values. Non-null entity fields map to non-null table fields;
   * null entity fields map to null table fields.
   *
   * @param entity The entity.
   * @return The <code>ContentValues</code> object.
   */
  public static ContentValues toContentValuesWithNulls(DAOTag entity) {
    ContentValues values = new ContentValues();

    // Every column gets an entry, either a value or putNull, so the result always holds six keys
    // and a null field clears its column.
    if (entity.getId() != null) {
      values.put("\"id\"", entity.getId());
    } else {
      values.putNull("\"id\"");
    }

    if (entity.getValue() != null) {
      values.put("\"value\"", entity.getValue());
    } else {
      values.putNull("\"value\"");
    }

    if (entity.getLocal() != null) {
      values.put("\"local\"", entity.getLocal());
    } else {
      values.putNull("\"local\"");
    }

    if (entity.getClock() != null) {
      values.put("\"clock\"", entity.getClock());
    } else {
      values.putNull("\"clock\"");
    }

    if (entity.getLastUpdate() != null) {
      values.put("\"lastUpdate\"", entity.getLastUpdate().getTime() / 1000L);
    } else {
      values.putNull("\"lastUpdate\"");
    }

    if (entity.getLive() != null) {
      values.put("\"live\"", entity.getLive());
    } else {
      values.putNull("\"live\"");
    }

    return values;
  }

  /**
   * Builds the {@code WHERE} clause and its sequences of parameters for a SQLite query.
   *
   * @param f The filter.
   * @return The WHERE clause and its bind values.
   */
  public static NamedList buildWhere(ValueFilter f) {
    // f must not be null, since isEmpty is called on it directly.
    LinkedList<String> bindValues = new LinkedList<>();

    String where = "";
    // An empty filter leaves where as "", so an update using it affects every row of the table.
    if (!f.isEmpty()) {

      boolean isFirst = true;
      // The field-to-column mapping matches TagRetriever.buildWhere, but column names carry no
      // table prefix because update targets a single table.
      if (f.minValue != null) {
        if (((String[]) f.minValue).length == 0) {
          where = "0=1";

        } else {
          where = "\"id\" IN (";
          for (int templateIndex = 0; templateIndex < ((String[]) f.minValue).length;
              templateIndex = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) f.minValue)[templateIndex], bindValues, templateIndex, 1)) {
            if (templateIndex > 0) {
              where = StringUtils2.concat(where, ",");
            }
            where = StringUtils2.concat(where, "?");
          }
          where = StringUtils2.concat(where, ")");
        }

        isFirst = false;
      }

      if (f.maxValue != null) {
        if (!isFirst) {
          where = StringUtils2.concat(where, " AND ");
        }

        if (((String[]) f.maxValue).length == 0) {
          where = StringUtils2.concat(where, "0=1");

        } else {
          where = StringUtils2.concat(where, "\"value\" IN (");
          for (int templateIndex = 0; templateIndex < ((String[]) f.maxValue).length;
              templateIndex = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) f.maxValue)[templateIndex], bindValues, templateIndex, 1)) {
            if (templateIndex > 0) {
              where = StringUtils2.concat(where, ",");
            }
            where = StringUtils2.concat(where, "?");
          }
          where = StringUtils2.concat(where, ")");
        }

        isFirst = false;
      }

      if (f.active != null) {
        if (!isFirst) {
          where = StringUtils2.concat(where, " AND ");
        }
        where = StringUtils2.concat(where, "\"local\" = ?");
        MixedOutlines.addBooleanArgument(f.active, bindValues);
        isFirst = false;
      }

      if ((Boolean) f.value != null) {
        if (!isFirst) {
          where = StringUtils2.concat(where, " AND ");
        }
        where = StringUtils2.concat(where, "\"live\" = ?");
        MixedOutlines.addBooleanArgument((Boolean) f.value, bindValues);
        isFirst = false;
      }

      if (f.minId != null) {
        if (!isFirst) {
          where = StringUtils2.concat(where, " AND ");
        }
        where = StringUtils2.concat(where, "\"clock\" > ?");
        bindValues.add(String.valueOf(f.minId));
        isFirst = false;
      }

      if (f.maxId != null) {
        if (!isFirst) {
          where = StringUtils2.concat(where, " AND ");
        }
        where = StringUtils2.concat(where, "\"clock\" > ?");
        bindValues.add(String.valueOf(f.maxId));
        isFirst = false;
      }

      if (f.minClock != null) {
        if (!isFirst) {
          where = StringUtils2.concat(where, " AND ");
        }
        where = StringUtils2.concat(where, "\"clock\" <= ?");
        bindValues.add(String.valueOf(f.minClock));
        isFirst = false;
      }

      if (f.maxClock != null) {
        if (!isFirst) {
          where = StringUtils2.concat(where, " AND ");
        }
        where = StringUtils2.concat(where, "\"clock\" = ?");
        bindValues.add(String.valueOf(f.maxClock));
        isFirst = false;
      }

      // name is bound as a LIKE pattern unchanged, so % and _ inside it act as wildcards.
      if (f.name != null) {
        if (!isFirst) {
          where = StringUtils2.concat(where, " AND ");
        }
        where = StringUtils2.concat(where, "\"value\" LIKE ?");
        bindValues.add(String.valueOf(f.name));
      }
    }

    return new NamedList(where, bindValues);
  }

  /**
   * Updates the <code>tag</code> rows with the columns of a {@link DAOTag} object; null fields
   * are written as null columns.
   *
   * @param filter The filter.
   * @param entity The entity.
   * @return The number of updated rows.
   * @throws AppException If the update fails.
   */
  public final Integer update(final ValueFilter filter, final DAOTag entity) throws AppException {
    final long startTime = System.currentTimeMillis();

    try {
      // values always has six entries, so every matched row has all of its columns rewritten, id
      // included.
      final ContentValues values = toContentValuesWithNulls(entity);
      final NamedList selection = buildWhere(filter);
      final String whereClause = selection.name;
      // whereArgs keeps the order of the ? marks in whereClause.
      final String[] whereArgs = selection.items.toArray(new String[selection.items.size()]);
      final int result;
      try {
        // CONFLICT_FAIL makes a constraint violation stop the statement with an error while
        // keeping rows it had already changed; that error is wrapped in AppException below.
        result =
            database.updateWithOnConflict(tableName, values, whereClause, whereArgs,
                SQLiteDatabase.CONFLICT_FAIL);
      } catch (Throwable ex) {
        throw new AppException(ex);
      }

      // result is the number of rows changed, and 0 when none match the filter.
      return result;

    } finally {
      if (Log.isLoggable(TAG, Log.INFO)) {
        final long endTime = System.currentTimeMillis();
      }
    }
  }
}
