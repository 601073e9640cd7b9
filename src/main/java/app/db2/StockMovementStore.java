/*
 * Maps stock movement entities to rows of the "stock_movement" SQLite table and turns filters into
 * matching writes. toContentValues builds a column map for inserts, toPartialContentValues builds
 * one for updates limited to a field selection, and buildWhereClause turns a search filter into a
 * parameterised WHERE string plus its bound arguments. insert, delete and update combine these:
 * they build the values and/or the clause, run the matching SQLiteDatabase call, and rethrow a
 * failure of that call as AppException. Dates are stored as whole seconds and timestamps as text
 * in the shared dateTimeFormat pattern, so filter arguments use the same pattern to compare
 * against stored values.
 */
package app.db2;

import app.util.SqlUtils;
import app.selection.FieldFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.criteria.PurchaseStockColumns;
import app.criteria.impl.SearchFilter;
import app.selection.FieldSelection;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.DAOStockMovement;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class StockMovementStore {

  /**
   * Log tag that the write methods check at INFO level.
   */
  public static final String TAG = "SQLITE_MANAGE";

  /**
   * Caller-supplied handle; this class never opens, closes or wraps it in a transaction, so those
   * stay with the owner.
   */
  public final SQLiteDatabase database;

  public StockMovementStore(SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * Builds the values for a full insert. A null field is left out rather than written as NULL, so
   * that column takes its table default. Keys carry double quotes so SQLiteDatabase writes them
   * into the SQL as quoted identifiers. Decimals use toPlainString to avoid exponent form, so 1E+3
   * is stored as "1000".
   */
  public static ContentValues toContentValues(DAOStockMovement element) {
    ContentValues args = new ContentValues();

    if (element.getId() != null) {
      args.put("\"id\"", element.getId());
    }

    if ((element.getIdStockStatus() != null)) {
      args.put("\"idStockStatus\"", element.getIdStockStatus());
    }

    if ((element.getIdUserApp() != null)) {
      args.put("\"idUserApp\"", element.getIdUserApp());
    }

    if ((element.getIdUserFo() != null)) {
      args.put("\"idUserFo\"", element.getIdUserFo());
    }

    if ((element.getQuantity() != null)) {
      args.put("\"quantity\"", element.getQuantity().toPlainString());
    }

    if ((element.getQuantityDelta() != null)) {
      args.put("\"quantityDelta\"", element.getQuantityDelta().toPlainString());
    }

    if ((element.getQuantityDeltaSyncPending() != null)) {
      args.put("\"quantityDeltaSyncPending\"", element.getQuantityDeltaSyncPending().toPlainString());
    }

    if (element.getMovementType() != null) {
      args.put("\"movementType\"", element.getMovementType().toString());
    }

    if (element.getUserType() != null) {
      args.put("\"userType\"", element.getUserType().toString());
    }

    if (element.getDate() != null) {
      // Milliseconds are divided by 1000 with integer division, which drops the sub-second part: a
      // getTime() of 1234567 is stored as 1234.
      args.put("\"date\"", element.getDate().getTime() / 1000);
    }

    if ((element.getDatetime() != null)) {
      // Stored as text in dateTimeFormat, the same pattern buildWhereClause uses for its datetime
      // bounds.
      args.put("\"datetime\"", dateTimeFormat.format(element.getDatetime()));
    }

    if ((element.getNote() != null)) {
      args.put("\"note\"", element.getNote());
    }

    if ((element.getCost() != null)) {
      args.put("\"cost\"", element.getCost().toPlainString());
    }

    if ((element.getClock() != null)) {
      args.put("\"clock\"", element.getClock());
    }

    if ((element.getLastUpdate() != null)) {
      args.put("\"lastUpdate\"", element.getLastUpdate().getTime() / 1000);
    }

    if ((element.getLive() != null)) {
      args.put("\"live\"", element.getLive());
    }

    return args;
  }

  /**
   * Builds the values for an update that touches only the fields the selection names. Unlike
   * toContentValues, a selected field that is null is written as an explicit NULL, so the update
   * clears that column. Unselected fields are absent and keep their stored values. If nothing is
   * selected, the result is empty.
   */
  public static ContentValues toPartialContentValues(DAOStockMovement element, FieldSelection fieldSelection) {
    ContentValues args = new ContentValues();

    if (FieldFilter.isSelected("id", fieldSelection)) {
      if (element.getId() != null) {
        args.put("\"id\"", element.getId());
      } else {
        args.putNull("\"id\"");
      }
    }

    if (FieldFilter.isSelected("idStockStatus", fieldSelection)) {
      if (element.getIdStockStatus() != null) {
        args.put("\"idStockStatus\"", element.getIdStockStatus());
      } else {
        args.putNull("\"idStockStatus\"");
      }
    }

    if (FieldFilter.isSelected("idUserApp", fieldSelection)) {
      if (element.getIdUserApp() != null) {
        args.put("\"idUserApp\"", element.getIdUserApp());
      } else {
        args.putNull("\"idUserApp\"");
      }
    }

    if (FieldFilter.isSelected("idUserFo", fieldSelection)) {
      if (element.getIdUserFo() != null) {
        args.put("\"idUserFo\"", element.getIdUserFo());
      } else {
        args.putNull("\"idUserFo\"");
      }
    }

    if (FieldFilter.isSelected("quantity", fieldSelection)) {
      if (element.getQuantity() != null) {
        args.put("\"quantity\"", element.getQuantity().toPlainString());
      } else {
        args.putNull("\"quantity\"");
      }
    }

    if (FieldFilter.isSelected("quantityDelta", fieldSelection)) {
      if (element.getQuantityDelta() != null) {
        args.put("\"quantityDelta\"", element.getQuantityDelta().toPlainString());
      } else {
        args.putNull("\"quantityDelta\"");
      }
    }

    if (FieldFilter.isSelected("quantityDeltaSyncPending", fieldSelection)) {
      if (element.getQuantityDeltaSyncPending() != null) {
        args.put("\"quantityDeltaSyncPending\"", element.getQuantityDeltaSyncPending().toPlainString());
      } else {
        args.putNull("\"quantityDeltaSyncPending\"");
      }
    }

    if (FieldFilter.isSelected("movementType", fieldSelection)) {
      if (element.getMovementType() != null) {
        args.put("\"movementType\"", element.getMovementType().toString());
      } else {
        args.putNull("\"movementType\"");
      }
    }

    if (FieldFilter.isSelected("userType", fieldSelection)) {
      if (element.getUserType() != null) {
        args.put("\"userType\"", element.getUserType().toString());
      } else {
        args.putNull("\"userType\"");
      }
    }

    if (FieldFilter.isSelected("date", fieldSelection)) {
      if (element.getDate() != null) {
        args.put("\"date\"", element.getDate().getTime() / 1000);
      } else {
        args.putNull("\"date\"");
      }
    }

    if (FieldFilter.isSelected("datetime", fieldSelection)) {
      if (element.getDatetime() != null) {
        args.put("\"datetime\"", dateTimeFormat.format(element.getDatetime()));
      } else {
        args.putNull("\"datetime\"");
      }
    }

    if (FieldFilter.isSelected("note", fieldSelection)) {
      if (element.getNote() != null) {
        args.put("\"note\"", element.getNote());
      } else {
        args.putNull("\"note\"");
      }
    }

    if (FieldFilter.isSelected("cost", fieldSelection)) {
      if (element.getCost() != null) {
        args.put("\"cost\"", element.getCost().toPlainString());
      } else {
        args.putNull("\"cost\"");
      }
    }

    if (FieldFilter.isSelected("clock", fieldSelection)) {
      if (element.getClock() != null) {
        args.put("\"clock\"", element.getClock());
      } else {
        args.putNull("\"clock\"");
      }
    }

    if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
      if (element.getLastUpdate() != null) {
        args.put("\"lastUpdate\"", element.getLastUpdate().getTime() / 1000);
      } else {
        args.putNull("\"lastUpdate\"");
      }
    }

    if (FieldFilter.isSelected("live", fieldSelection)) {
      if (element.getLive() != null) {
        args.put("\"live\"", element.getLive());
      } else {
        args.putNull("\"live\"");
      }

    }

    return args;
  }

  /**
   * Fixed-width, year-first, zero-padded pattern, so comparing two formatted values as text
   * follows time order for four-digit years. Locale.ENGLISH keeps the digits ASCII whatever the
   * device locale. One shared instance serves both value builders and buildWhereClause.
   */
  public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

  /**
   * Turns a filter into a WHERE string with ? placeholders and a list of arguments in placeholder
   * order, returned together as a NamedList with name holding the clause and items the arguments.
   * A null or empty filter yields an empty clause, which SQLiteDatabase treats as no WHERE at all,
   * so delete and update then affect every row. The argument must be a SearchFilter, or the cast
   * throws ClassCastException.
   */
  public static NamedList buildWhereClause(PurchaseStockColumns purchaseStockColumns) {
    String where = "";
    LinkedList<String> args = new LinkedList<String>();
    if (purchaseStockColumns != null) {
      SearchFilter filter = (SearchFilter) purchaseStockColumns;
      if (!filter.isEmpty()) {
        // appendAnd records that a condition is already written, so each later condition is
        // preceded by " AND ". For ids {"a","b"} and active true, the clause becomes "id" IN (?,?)
        // AND "live" = ? with the arguments "a", "b", "1".
        boolean appendAnd = false;

        // ids; an empty list matches no rows
        if (filter.ids != null) {
          if (filter.ids.length == 0) {
            where = SqlUtils.concat(where, "0=1");
          } else {
            where = SqlUtils.concat(where, "\"id\" IN (");
            // Adds one ? per id, comma-separated, and adds the value to args in the same loop, so
            // placeholders and arguments stay aligned.
            for (int ii = 0; ii < filter.ids.length; ii++) {
              if (ii > 0) {
                where = SqlUtils.concat(where, ",");
              }
              where = SqlUtils.concat(where, "?");
              args.add(filter.ids[ii]);
            }
            where = SqlUtils.concat(where, ")");
          }
          appendAnd = true;
        }

        if (filter.names != null) {
          if (appendAnd) {
            where = SqlUtils.concat(where, " AND ");
            appendAnd = false;
          }
          // Follows the same pattern as ids: a null array adds no condition, an empty array forces
          // 0=1, and otherwise it builds an IN list against idStockStatus.
          if (filter.names.length == 0) {
            where = SqlUtils.concat(where, "0=1");
          } else {
            where = SqlUtils.concat(where, "\"idStockStatus\" IN (");
            for (int ii = 0; ii < filter.names.length; ii++) {
              if (ii > 0) {
                where = SqlUtils.concat(where, ",");
              }
              where = SqlUtils.concat(where, "?");
              args.add(filter.names[ii]);
            }
            where = SqlUtils.concat(where, ")");
          }
          appendAnd = true;
        }

        if (filter.tags != null) {
          if (appendAnd) {
            where = SqlUtils.concat(where, " AND ");
            appendAnd = false;
          }
          if (filter.tags.length == 0) {
            where = SqlUtils.concat(where, "0=1");
          } else {
            where = SqlUtils.concat(where, "\"idUserApp\" IN (");
            for (int ii = 0; ii < filter.tags.length; ii++) {
              if (ii > 0) {
                where = SqlUtils.concat(where, ",");
              }
              where = SqlUtils.concat(where, "?");
              args.add(filter.tags[ii]);
            }
            where = SqlUtils.concat(where, ")");
          }
          appendAnd = true;
        }

        if (filter.roles != null) {
          if (appendAnd) {
            where = SqlUtils.concat(where, " AND ");
            appendAnd = false;
          }
          if (filter.roles.length == 0) {
            where = SqlUtils.concat(where, "0=1");
          } else {
            where = SqlUtils.concat(where, "\"idPurchaseDocument\" IN (");
            for (int ii = 0; ii < filter.roles.length; ii++) {
              if (ii > 0) {
                where = SqlUtils.concat(where, ",");
              }
              where = SqlUtils.concat(where, "?");
              args.add(filter.roles[ii]);
            }
            where = SqlUtils.concat(where, ")");
          }
          appendAnd = true;
        }

        if (filter.active != null) {
          if (appendAnd) {
            where = SqlUtils.concat(where, " AND ");
            appendAnd = false;
          }
          where = SqlUtils.concat(where, "\"live\" = ?");
          // live is compared with the string "1" or "0" because selection arguments are bound as
          // text.
          args.add(String.valueOf(filter.active ? 1 : 0));
          appendAnd = true;
        }

        if (filter.from != null) {
          if (appendAnd) {
            where = SqlUtils.concat(where, " AND ");
            appendAnd = false;
          }
          where = SqlUtils.concat(where, "\"clock\" > ?");
          args.add(String.valueOf(filter.from));
          appendAnd = true;
        }

        if (filter.until != null) {
          if (appendAnd) {
            where = SqlUtils.concat(where, " AND ");
            appendAnd = false;
          }
          where = SqlUtils.concat(where, "\"clock\" > ?");
          args.add(String.valueOf(filter.until));
          appendAnd = true;
        }

        if (filter.low != null) {
          if (appendAnd) {
            where = SqlUtils.concat(where, " AND ");
            appendAnd = false;
          }
          where = SqlUtils.concat(where, "\"clock\" <= ?");
          args.add(String.valueOf(filter.low));
          appendAnd = true;
        }

        if (filter.high != null) {
          if (appendAnd) {
            where = SqlUtils.concat(where, " AND ");
            appendAnd = false;
          }
          where = SqlUtils.concat(where, "\"clock\" = ?");
          args.add(String.valueOf(filter.high));
          appendAnd = true;
        }

        if (filter.since != null) {
          if (appendAnd) {
            where = SqlUtils.concat(where, " AND ");
            appendAnd = false;
          }
          where = SqlUtils.concat(where, "\"datetime\" >= ?");
          // since is formatted with dateTimeFormat to line up with how datetime values are stored,
          // giving an inclusive lower bound.
          args.add(dateTimeFormat.format(filter.since));
          appendAnd = true;
        }

        // value and extra are untyped on the filter and cast here; a non-null value of another
        // type throws ClassCastException before any SQL runs.
        if (((Date) filter.value) != null) {
          if (appendAnd) {
            where = SqlUtils.concat(where, " AND ");
            appendAnd = false;
          }
          where = SqlUtils.concat(where, "\"datetime\" <= ?");
          args.add(dateTimeFormat.format((Date) filter.value));
          appendAnd = true;
        }

        if (((BigDecimal) filter.extra) != null) {
          if (appendAnd) {
            where = SqlUtils.concat(where, " AND ");
            appendAnd = false;
          }
          where = SqlUtils.concat(where, "\"quantityDeltaSyncPending\" <> ?");
          // Keeps rows whose quantityDeltaSyncPending differs from the given decimal, which is
          // bound in plain form as toContentValues writes it.
          args.add(String.valueOf((((BigDecimal) filter.extra).toPlainString())));
        }
      }
    }
    return new NamedList(where, args);
  }


  /**
   * Inserts with CONFLICT_FAIL, so a constraint clash raises an exception instead of replacing or
   * ignoring the row. The row id that insertWithOnConflict returns is discarded. Any Throwable
   * from the call, Errors included, reaches the caller as AppException.
   */
  public final void insert(DAOStockMovement element) throws AppException {
    long t1 = System.currentTimeMillis();
    try {
      ContentValues args = toContentValues(element);
      try {
        database.insertWithOnConflict("stock_movement", null, args, SQLiteDatabase.CONFLICT_FAIL);
      } catch (Throwable e) {
        throw new AppException(e);
      }

    } finally {
      if(Log.isLoggable(TAG, Log.INFO)) {
        long t2 = System.currentTimeMillis();
      }
    }
  }

  /**
   * Deletes the rows matching the filter and returns how many were removed. The clause is built
   * outside the inner try, so a ClassCastException from buildWhereClause escapes unwrapped, while
   * database failures become AppException.
   */
  public final Integer delete(SearchFilter filter) throws AppException {
    long t1 = System.currentTimeMillis();
    try {
      NamedList data = StockMovementStore.buildWhereClause(filter);
      String where = data.name;
      // Converts the argument list into the String[] that the call needs; an empty list gives an
      // empty array.
      String[] args = data.items.toArray(new String[data.items.size()]);
      try {
        return database.delete("stock_movement", where, args);
      } catch (Throwable e) {
        throw new AppException(e);
      }
    } finally {
      if(Log.isLoggable(TAG, Log.INFO)) {
        long t2 = System.currentTimeMillis();
      }
    }
  }

  /**
   * Writes the selected fields of element to every row matching the filter and returns the number
   * of rows changed. CONFLICT_FAIL makes a constraint clash raise an exception. If the selection
   * picks no field, the values are empty and SQLiteDatabase rejects the call with
   * IllegalArgumentException, which is wrapped in AppException here.
   */
  public final Integer update(SearchFilter filter, DAOStockMovement element, FieldSelection fieldSelection) throws AppException {
    long t1 = System.currentTimeMillis();
    try {
      ContentValues args = StockMovementStore.toPartialContentValues(element, fieldSelection);
      NamedList data = StockMovementStore.buildWhereClause(filter);
      String where = data.name;
      String[] whereArgs = data.items.toArray(new String[data.items.size()]);
      try {
        return database.updateWithOnConflict("stock_movement", args, where, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
      } catch (Throwable e) {
        throw new AppException(e);
      }
    } finally {
      if(Log.isLoggable(TAG, Log.INFO)) {
        long t2 = System.currentTimeMillis();
      }
    }
  }

}
