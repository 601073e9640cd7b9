/*
 * Loads rows from the SQLite "reconciliation" table and turns each one into a
 * DAOReconciliationImpl, returning them with the total match count in a QueryResult. retrieve
 * drives the work: it checks the paging arguments, then asks buildProjection for the column list,
 * buildSelection for the WHERE text and its bound arguments, and buildOrderBy for the ORDER BY
 * text, runs one query, and walks the cursor. Paging happens in memory, by skipping rows before
 * start and stopping after limit objects, so the reported size counts every matching row, not just
 * the page. readReconciliation has to receive the same FieldSelection that built the projection,
 * because it reads only the columns that selection asks for. Every call on an instance shares the
 * one SQLiteDatabase handed to the constructor, and all instances share the static date parser
 * under a lock.
 */
package app.db.reconciliation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;


import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationImpl;

import app.dao.AppException;
import app.dao.NamedList;

import app.criteria.Criteria2;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import reconciliation.ReconciliationStatus;
import reconciliation.ReconciliationType;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.filter4.ReconciliationCriteria;
import app.result.QueryResult;
import sdi.SdiStatus;
import app.selection.FieldSelections;

/**
 * Stateless apart from the database handle, so one instance can serve repeated queries; the
 * query-building methods are public and can be called on their own.
 */
public final class SqliteReconciliationRetriever {

  /**
   * Log tag; retrieve checks whether logging is enabled for it at DEBUG and INFO levels.
   */
  public static final String TAG = "SQLITE_RETRIEVE";
  /**
   * Parser for the text form of referenceDate: millisecond precision with a literal T separator,
   * and an English locale so parsing does not change with the device locale. SimpleDateFormat
   * keeps mutable state while parsing, which is why readReconciliation locks on this shared
   * instance before using it.
   */
  public static final SimpleDateFormat DATE_FORMAT;

  static {
    DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
  }

  /**
   * Connection every query runs against; this class never opens or closes it, so its lifetime
   * belongs to whoever constructs the retriever.
   */
  public final SQLiteDatabase database;

  public SqliteReconciliationRetriever(SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * start is the zero-based index of the first matching row to return: null means 0 and a negative
   * value is rejected. limit caps the number of objects: null means all rows from start onward,
   * and zero or a negative value is rejected. Example: with 25 matching rows, start 10 and limit
   * 10, rows 0 to 9 are skipped, rows 10 to 19 are read, and the result reports size 25 with 10
   * items. selection must be the same object for both projection and reading.
   */
  public final QueryResult retrieve(
      Integer start, Integer limit, FieldSelection selection, SortOrder sort, ReconciliationCriteria criteria) throws AppException {
    System.currentTimeMillis();
    // Position of the cursor counted from zero; it is compared with start to decide whether the
    // current row is kept or skipped.
    int cindex = 0;
    Cursor cursor = null;

    try {
      // Argument checks run before any query, so a bad start or limit fails without touching the
      // database; the cursor is still null here, so the finally block has nothing to close.
      if (start == null) {
        start = 0;
      } else if (start < 0) {
        throw new AppException("Invalid start parameter!");
      }

      if (limit != null && limit <= 0) {
        throw new AppException("Invalid limit parameter!");
      }

      // The three builders are independent of one another; only the order of args must line up
      // with the order of the ? placeholders inside selection2, and buildSelection produces both
      // together.
      String[] fields = buildProjection(selection);
      NamedList argument = buildSelection(criteria);
      String selection2 = argument.name;
      // Bound arguments are passed as strings in the exact order the placeholders were appended;
      // reordering conditions in buildSelection without reordering arguments would bind values to
      // the wrong columns.
      String[] args = argument.items.toArray(new String[argument.items.size()]);
      // Holds the ORDER BY text despite its name; an empty string, as produced for a null or empty
      // sort, leaves the query unordered.
      String group = buildOrderBy(sort);
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Arrays.toString(fields);
      }
      // No GROUP BY or HAVING is used; the last argument is the ordering text. An empty selection2
      // with no args queries the whole table.
      cursor = database.query("reconciliation", fields, selection2, args, null, null, group);
      // getCount is taken before any paging, so it is the total number of rows matching the
      // filter, and it becomes the size reported in the result.
      int size = cursor.getCount();
      // On an empty result moveToFirst finds no row and the cursor reports isAfterLast, so the
      // loop below does not run and an empty list is returned with size 0.
      cursor.moveToFirst();
      // A null limit becomes the total count, which means the loop ends only at the end of the
      // cursor.
      if (limit == null) {
        limit = Integer.valueOf(size);
      }

      // Sized up front to the requested page length so adding rows does not grow the list.
      final ArrayList<DAOReconciliationImpl> reconciliations =
          new ArrayList<>(limit);
      try {
        // Stops at whichever comes first: the end of the cursor or limit collected objects.
        // Skipped rows before start are still stepped over one at a time, so the cost of a page
        // grows with start.
        while ((!cursor.isAfterLast()) && reconciliations.size() < limit) {
          // Rows before start are counted but not read, so no parsing or enum lookup happens for
          // them.
          if (cindex >= start.intValue()) {
            // Reads the row the cursor currently points at; readReconciliation does not move the
            // cursor, so the moveToNext below is what advances the loop.
            DAOReconciliationImpl reconciliation = readReconciliation(cursor, selection);
            reconciliations.add(reconciliation);
          }
          cindex++;
          cursor.moveToNext();
        }
        cursor.close();
        return new QueryResult(size, reconciliations);
      } catch (Throwable e) {
        throw new AppException(e);
      }

    } finally {
      // Runs on every exit path, so the cursor is released even when the query or a row read
      // throws.
      if (cursor != null) {
        cursor.close();
      }
      if (Log.isLoggable(TAG, Log.INFO)) {
        System.currentTimeMillis();
      }
    }
  }

  /**
   * Always starts with the id column, which readReconciliation reads with no selection check, and
   * then adds one table-qualified, quoted column per field the selection contains. Some fields are
   * stored under different column names and are aliased back to the field name, so the cursor
   * exposes each value under the name readReconciliation looks up. Column order does not matter,
   * since every read is by name.
   */
  public final String[] buildProjection(FieldSelection selection) {
    // The list begins from the id column before any optional column is added.
    LinkedList fields =
        androidx.compose.animation.ColumnListHelpers.listOfColumn("reconciliation.\"id\"");
    if (FieldSelections.contains("number", selection)) {
      fields.add("reconciliation.\"number\"");
    }
    if (FieldSelections.contains("serialNumber", selection)) {
      fields.add("reconciliation.\"serialNumber\"");
    }
    if (FieldSelections.contains("reconciliationType", selection)) {
      fields.add("reconciliation.\"reconciliationType\"");
    }
    if (FieldSelections.contains("originalReceiptsCount", selection)) {
      fields.add("reconciliation.\"originalReceiptsCount\"");
    }
    if (FieldSelections.contains("originalReceiptsAmount", selection)) {
      fields.add("reconciliation.\"originalReceiptsAmount\"");
    }
    if (FieldSelections.contains("originalNotCashedAmount", selection)) {
      fields.add("reconciliation.\"originalNotCashedAmount\"");
    }
    if (FieldSelections.contains("originalFirstInvoice", selection)) {
      fields.add("reconciliation.\"originalFirstInvoice\"");
    }
    if (FieldSelections.contains("originalLastInvoice", selection)) {
      fields.add("reconciliation.\"originalLastInvoice\"");
    }
    if (FieldSelections.contains("originalInvoicesCount", selection)) {
      fields.add("reconciliation.\"originalInvoicesCount\"");
    }
    if (FieldSelections.contains("originalInvoicesFromReceiptsAmount", selection)) {
      fields.add("reconciliation.\"originalInvoicesFromReceiptsAmount\"");
    }
    if (FieldSelections.contains("originalInvoicesAmount", selection)) {
      // Stored as originalDirectInvoicesAmount but exposed under the field name, so
      // readReconciliation can find it as originalInvoicesAmount.
      fields.add("reconciliation.\"originalDirectInvoicesAmount\" AS \"originalInvoicesAmount\"");
    }
    if (FieldSelections.contains("originalCreditNotesCount", selection)) {
      fields.add("reconciliation.\"originalCreditNotesCount\"");
    }
    if (FieldSelections.contains("originalCreditNotesAmount", selection)) {
      fields.add("reconciliation.\"originalCreditNotesAmount\"");
    }
    if (FieldSelections.contains("originalReceiptsCanceledCount", selection)) {
      // The stored columns for canceled receipts drop the word Receipts; the alias restores the
      // field name for the count here and for the amount just below.
      fields.add("reconciliation.\"originalCanceledCount\" AS \"originalReceiptsCanceledCount\"");
    }
    if (FieldSelections.contains("originalReceiptsCanceledAmount", selection)) {
      fields.add("reconciliation.\"originalCanceledAmount\" AS \"originalReceiptsCanceledAmount\"");
    }
    if (FieldSelections.contains("originalCashAmount", selection)) {
      fields.add("reconciliation.\"originalCashAmount\"");
    }
    if (FieldSelections.contains("originalElectronicAmount", selection)) {
      fields.add("reconciliation.\"originalElectronicAmount\"");
    }
    if (FieldSelections.contains("originalDiscountOnPaymentAmount", selection)) {
      fields.add("reconciliation.\"originalDiscountOnPaymentAmount\"");
    }
    if (FieldSelections.contains("originalTicketsAmount", selection)) {
      fields.add("reconciliation.\"originalTicketsAmount\"");
    }
    if (FieldSelections.contains("originalTicketsCount", selection)) {
      fields.add("reconciliation.\"originalTicketsCount\"");
    }
    if (FieldSelections.contains("originalDeferredReceiptsAmount", selection)) {
      fields.add("reconciliation.\"originalDeferredReceiptsAmount\"");
    }
    if (FieldSelections.contains("receiptsCount", selection)) {
      fields.add("reconciliation.\"receiptsCount\"");
    }
    if (FieldSelections.contains("receiptsAmount", selection)) {
      fields.add("reconciliation.\"receiptsAmount\"");
    }
    if (FieldSelections.contains("notCashedAmount", selection)) {
      fields.add("reconciliation.\"notCashedAmount\"");
    }
    if (FieldSelections.contains("firstInvoice", selection)) {
      fields.add("reconciliation.\"firstInvoice\"");
    }
    if (FieldSelections.contains("lastInvoice", selection)) {
      fields.add("reconciliation.\"lastInvoice\"");
    }
    if (FieldSelections.contains("invoicesCount", selection)) {
      fields.add("reconciliation.\"invoicesCount\"");
    }
    if (FieldSelections.contains("invoicesFromReceiptsAmount", selection)) {
      fields.add("reconciliation.\"invoicesFromReceiptsAmount\"");
    }
    if (FieldSelections.contains("invoicesAmount", selection)) {
      // Same aliasing as the original totals: the current invoice amount is stored as
      // directInvoicesAmount, and the canceled receipt count and amount below are stored as
      // canceledCount and canceledAmount.
      fields.add("reconciliation.\"directInvoicesAmount\" AS \"invoicesAmount\"");
    }
    if (FieldSelections.contains("creditNotesCount", selection)) {
      fields.add("reconciliation.\"creditNotesCount\"");
    }
    if (FieldSelections.contains("creditNotesAmount", selection)) {
      fields.add("reconciliation.\"creditNotesAmount\"");
    }
    if (FieldSelections.contains("receiptsCanceledCount", selection)) {
      fields.add("reconciliation.\"canceledCount\" AS \"receiptsCanceledCount\"");
    }
    if (FieldSelections.contains("receiptsCanceledAmount", selection)) {
      fields.add("reconciliation.\"canceledAmount\" AS \"receiptsCanceledAmount\"");
    }
    if (FieldSelections.contains("cashAmount", selection)) {
      fields.add("reconciliation.\"cashAmount\"");
    }
    if (FieldSelections.contains("electronicAmount", selection)) {
      fields.add("reconciliation.\"electronicAmount\"");
    }
    if (FieldSelections.contains("discountOnPaymentAmount", selection)) {
      fields.add("reconciliation.\"discountOnPaymentAmount\"");
    }
    if (FieldSelections.contains("ticketsAmount", selection)) {
      fields.add("reconciliation.\"ticketsAmount\"");
    }
    if (FieldSelections.contains("ticketsCount", selection)) {
      fields.add("reconciliation.\"ticketsCount\"");
    }
    if (FieldSelections.contains("deferredReceiptsAmount", selection)) {
      fields.add("reconciliation.\"deferredReceiptsAmount\"");
    }
    // The bill and canceled-invoice counters map one to one onto columns of the same name, with no
    // alias.
    if (FieldSelections.contains("originalBillsCount", selection)) {
      fields.add("reconciliation.\"originalBillsCount\"");
    }
    if (FieldSelections.contains("originalBillsAmount", selection)) {
      fields.add("reconciliation.\"originalBillsAmount\"");
    }
    if (FieldSelections.contains("originalBillsCanceledCount", selection)) {
      fields.add("reconciliation.\"originalBillsCanceledCount\"");
    }
    if (FieldSelections.contains("originalBillsCanceledAmount", selection)) {
      fields.add("reconciliation.\"originalBillsCanceledAmount\"");
    }
    if (FieldSelections.contains("originalInvoicesCanceledCount", selection)) {
      fields.add("reconciliation.\"originalInvoicesCanceledCount\"");
    }
    if (FieldSelections.contains("originalInvoicesCanceledAmount", selection)) {
      fields.add("reconciliation.\"originalInvoicesCanceledAmount\"");
    }
    if (FieldSelections.contains("idWorkshift", selection)) {
      fields.add("reconciliation.\"idWorkshift\"");
    }
    if (FieldSelections.contains("idSalesAccount", selection)) {
      fields.add("reconciliation.\"idSalesAccount\"");
    }
    if (FieldSelections.contains("idUserApp", selection)) {
      fields.add("reconciliation.\"idUserApp\"");
    }
    if (FieldSelections.contains("idUserFO", selection)) {
      fields.add("reconciliation.\"idUserFO\"");
    }
    if (FieldSelections.contains("referenceDate", selection)) {
      fields.add("reconciliation.\"referenceDate\"");
    }
    if (FieldSelections.contains("date", selection)) {
      fields.add("reconciliation.\"date\"");
    }
    if (FieldSelections.contains("idDevice", selection)) {
      fields.add("reconciliation.\"idDevice\"");
    }
    if (FieldSelections.contains("eReconciliationStatus", selection)) {
      fields.add("reconciliation.\"eReconciliationStatus\"");
    }
    if (FieldSelections.contains("sdiStatus", selection)) {
      fields.add("reconciliation.\"sdiStatus\"");
    }
    // clock, lastUpdate and live are projected like any other field but are later passed to the
    // DAOReconciliationImpl constructor rather than assigned afterward.
    if (FieldSelections.contains("clock", selection)) {
      fields.add("reconciliation.\"clock\"");
    }
    if (FieldSelections.contains("lastUpdate", selection)) {
      fields.add("reconciliation.\"lastUpdate\"");
    }
    if (FieldSelections.contains("live", selection)) {
      fields.add("reconciliation.\"live\"");
    }
    // Only strings are ever added, so the untyped list converts to a String array without a cast
    // failure.
    return (String[]) fields.toArray(new String[fields.size()]);
  }

  /**
   * Joins each key of sort as a quoted reconciliation column, separated by commas, in the map's
   * key iteration order. A key gets DESC only when its value is the Integer -1; any other value,
   * including 1, null or a non-Integer, leaves SQLite's default ascending order. Example: keys
   * number mapped to -1 and serialNumber mapped to 1 produce reconciliation."number" DESC,
   * reconciliation."serialNumber". Keys are used as column names, not as field aliases.
   */
  public final String buildOrderBy(SortOrder sort) {
    String query = "";
    // A null or empty sort returns the empty string, which retrieve passes on as no ordering.
    if (sort != null && sort.size() > 0) {
      boolean first = true;
      for (String key : sort.keySet()) {
        if (!first) {
          query = StringUtils2.concat(query, ", ");
        }
        query = android.support.v4.media.StringConcatHelpers.concat(query, "reconciliation.\"", key, "\"");
        // The instanceof test comes first so that a null value is treated as ascending instead of
        // failing on equals.
        if (sort.get(key) instanceof Integer && sort.get(key).equals(-1)) {
          query = StringUtils2.concat(query, " DESC");
        }
        first = false;
      }
    }
    return query;
  }

  /**
   * Returns a NamedList whose name is the WHERE text without the WHERE keyword and whose items are
   * the bound argument strings in placeholder order. Each non-null criterion adds one condition,
   * joined by AND; whereExist records whether a separator is needed before the next one. A
   * criterion given as an empty array adds 0=1, which matches no row, unlike null, which applies
   * no filter. Null or empty criteria give empty text and no arguments. The parameter is cast to
   * ReconciliationCriteria, so any other Criteria2 type fails with a ClassCastException.
   */
  public final NamedList buildSelection(Criteria2 criteria) {
    LinkedList args = new LinkedList<>();
    String selection = "";
    // isEmpty is checked only after the null test, so a null criteria never reaches the cast.
    if (criteria != null && !((ReconciliationCriteria) criteria).isEmpty()) {
      boolean whereExist = false;
      ReconciliationCriteria c = (ReconciliationCriteria) criteria;
      if (c.ids != null) {
        whereExist = true;
        // ids is the first condition, so its text is assigned rather than appended; an empty array
        // turns the whole query into one that returns nothing.
        if (c.ids.length == 0) {
          selection = "0=1";
        } else {
          selection += "reconciliation.\"id\" IN (";
          // Emits one ? per element, comma-separated, while the step expression hands each element
          // to the argument list; three ids give IN (?,?,?) with three bound values in array
          // order.
          for (int i = 0; i < c.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(c.ids[i], args, i, 1)) {
            if (i > 0) {
              selection = StringUtils2.concat(selection, ",");
            }
            selection = StringUtils2.concat(selection, "?");
          }
          selection = StringUtils2.concat(selection, ")");
        }
      }
      // dateFrom is an inclusive lower bound and dateTo an exclusive upper bound, so together they
      // select a half-open range on the date column; the same 1000L factor appears where
      // readReconciliation reads the date column back.
      if (c.dateFrom != null) {
        if (whereExist) {
          selection = StringUtils2.concat(selection, " AND ");
        } else {
          whereExist = true;
        }
        selection = StringUtils2.concat(selection, "reconciliation.\"date\" >= ?");
        androidx.collection.j.addDateArgument(c.dateFrom, 1000L, args);
      }
      if (c.dateTo != null) {
        if (whereExist) {
          selection = StringUtils2.concat(selection, " AND ");
        } else {
          whereExist = true;
        }
        selection = StringUtils2.concat(selection, "reconciliation.\"date\" < ?");
        androidx.collection.j.addDateArgument(c.dateTo, 1000L, args);
      }
      // Exact match on number, bound as the decimal string of the value.
      if (c.number != null) {
        if (whereExist) {
          selection = StringUtils2.concat(selection, " AND ");
        } else {
          whereExist = true;
        }
        selection = StringUtils2.concat(selection, "reconciliation.\"number\" = ?");
        args.add(String.valueOf(c.number));
      }
      // Same list pattern as ids, but appended after an AND when an earlier condition exists; an
      // empty array still adds 0=1 so that no type matches.
      if (c.reconciliationTypes != null) {
        if (whereExist) {
          selection = StringUtils2.concat(selection, " AND ");
        } else {
          whereExist = true;
        }
        if (c.reconciliationTypes.length == 0) {
          selection = StringUtils2.concat(selection, "0=1");
        } else {
          selection = StringUtils2.concat(selection, "reconciliation.\"reconciliationType\" IN (");
          for (int i = 0; i < c.reconciliationTypes.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(c.reconciliationTypes[i], args, i, 1)) {
            if (i > 0) {
              selection = StringUtils2.concat(selection, ",");
            }
            selection = StringUtils2.concat(selection, "?");
          }
          selection = StringUtils2.concat(selection, ")");
        }
      }
      // Restricts to the given workshift ids; as with the other lists, an empty array matches
      // nothing while null leaves the workshift unfiltered.
      if (c.idsWorkshift != null) {
        if (whereExist) {
          selection = StringUtils2.concat(selection, " AND ");
        } else {
          whereExist = true;
        }
        if (c.idsWorkshift.length == 0) {
          selection = StringUtils2.concat(selection, "0=1");
        } else {
          selection = StringUtils2.concat(selection, "reconciliation.\"idWorkshift\" IN (");
          for (int i = 0; i < c.idsWorkshift.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(c.idsWorkshift[i], args, i, 1)) {
            if (i > 0) {
              selection = StringUtils2.concat(selection, ",");
            }
            selection = StringUtils2.concat(selection, "?");
          }
          selection = StringUtils2.concat(selection, ")");
        }
      }
      // clockAfter and clockFrom both produce a strict greater-than comparison, so setting both
      // ANDs two lower bounds and the larger one decides. Together with the inclusive clockTo
      // below, clockFrom 100 and clockTo 200 match clock values 101 through 200.
      if (c.clockAfter != null) {
        if (whereExist) {
          selection = StringUtils2.concat(selection, " AND ");
        } else {
          whereExist = true;
        }
        selection = StringUtils2.concat(selection, "reconciliation.\"clock\" > ?");
        args.add(String.valueOf(c.clockAfter));
      }
      if (c.clockFrom != null) {
        if (whereExist) {
          selection = StringUtils2.concat(selection, " AND ");
        } else {
          whereExist = true;
        }
        selection = StringUtils2.concat(selection, "reconciliation.\"clock\" > ?");
        args.add(String.valueOf(c.clockFrom));
      }
      // Inclusive upper bound on clock.
      if (c.clockTo != null) {
        if (whereExist) {
          selection = StringUtils2.concat(selection, " AND ");
        } else {
          whereExist = true;
        }
        selection = StringUtils2.concat(selection, "reconciliation.\"clock\" <= ?");
        args.add(String.valueOf(c.clockTo));
      }
      // Filters on the live column; readReconciliation treats any non-zero stored integer as true
      // when the value is read back.
      if (c.live != null) {
        if (whereExist) {
          selection = StringUtils2.concat(selection, " AND ");
        } else {
          whereExist = true;
        }
        selection = StringUtils2.concat(selection, "reconciliation.\"live\" = ?");
        androidx.collection.MixedOutlines.addBooleanArgument(c.live, args);
      }
    }
    // Even when no criterion applies the list is non-null, so retrieve can always convert it to an
    // array.
    return new NamedList(selection, args);
  }

  /**
   * Builds one object from the row at the cursor's current position without moving the cursor.
   * Each field other than id is read only if selection contains it and its column is not NULL,
   * otherwise it stays null, so an unselected field and a stored NULL look the same to the caller.
   * The checks mirror buildProjection: a field in selection whose column was not projected would
   * make getColumnIndex return -1, and reading column -1 fails.
   */
  public static DAOReconciliationImpl readReconciliation(Cursor cursor, FieldSelection selection) {
    // id is read with no selection check because buildProjection always includes it.
    String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
    Long number = null;
    if (FieldSelections.contains("number", selection) && !cursor.isNull(cursor.getColumnIndex("number"))) {
      // number and the other long-valued columns go through CursorLongHelpers; null was already
      // ruled out by the isNull test.
      number = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "number");
    }
    String serialNumber = null;
    if (FieldSelections.contains("serialNumber", selection) && !cursor.isNull(cursor.getColumnIndex("serialNumber"))) {
      serialNumber = cursor.getString(cursor.getColumnIndex("serialNumber"));
    }
    ReconciliationType reconciliationType = null;
    if (FieldSelections.contains("reconciliationType", selection) && !cursor.isNull(cursor.getColumnIndex("reconciliationType"))) {
      // Stored as the enum constant's name; a name with no matching constant throws
      // IllegalArgumentException, which retrieve wraps in an AppException.
      reconciliationType = ReconciliationType.valueOf(cursor.getString(cursor.getColumnIndex("reconciliationType")));
    }
    Integer originalReceiptsCount = null;
    if (FieldSelections.contains("originalReceiptsCount", selection) && !cursor.isNull(cursor.getColumnIndex("originalReceiptsCount"))) {
      // Count columns are read as Integer; null has already been excluded by the isNull check.
      originalReceiptsCount = DatabaseHelpers.getIntByColumn(cursor, "originalReceiptsCount");
    }
    BigDecimal originalReceiptsAmount = null;
    if (FieldSelections.contains("originalReceiptsAmount", selection) && !cursor.isNull(cursor.getColumnIndex("originalReceiptsAmount"))) {
      // Amounts are read as text and parsed into BigDecimal, then fixed to scale 5 with HALF_UP
      // rounding: "12.345678" becomes 12.34568 and "7" becomes 7.00000. Text that is not a number
      // throws NumberFormatException, which retrieve wraps. Every amount field below follows the
      // same rule.
      originalReceiptsAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("originalReceiptsAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    BigDecimal originalNotCashedAmount = null;
    if (FieldSelections.contains("originalNotCashedAmount", selection) && !cursor.isNull(cursor.getColumnIndex("originalNotCashedAmount"))) {
      originalNotCashedAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("originalNotCashedAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    String originalFirstInvoice = null;
    if (FieldSelections.contains("originalFirstInvoice", selection) && !cursor.isNull(cursor.getColumnIndex("originalFirstInvoice"))) {
      originalFirstInvoice = cursor.getString(cursor.getColumnIndex("originalFirstInvoice"));
    }
    String originalLastInvoice = null;
    if (FieldSelections.contains("originalLastInvoice", selection) && !cursor.isNull(cursor.getColumnIndex("originalLastInvoice"))) {
      originalLastInvoice = cursor.getString(cursor.getColumnIndex("originalLastInvoice"));
    }
    Integer originalInvoicesCount = null;
    if (FieldSelections.contains("originalInvoicesCount", selection) && !cursor.isNull(cursor.getColumnIndex("originalInvoicesCount"))) {
      originalInvoicesCount = DatabaseHelpers.getIntByColumn(cursor, "originalInvoicesCount");
    }
    BigDecimal originalInvoicesFromReceiptsAmount = null;
    if (FieldSelections.contains("originalInvoicesFromReceiptsAmount", selection) && !cursor.isNull(cursor.getColumnIndex("originalInvoicesFromReceiptsAmount"))) {
      originalInvoicesFromReceiptsAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("originalInvoicesFromReceiptsAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    BigDecimal originalInvoicesAmount = null;
    if (FieldSelections.contains("originalInvoicesAmount", selection) && !cursor.isNull(cursor.getColumnIndex("originalInvoicesAmount"))) {
      // Read under the alias set in buildProjection, not under its stored column name.
      originalInvoicesAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("originalInvoicesAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    Integer originalCreditNotesCount = null;
    if (FieldSelections.contains("originalCreditNotesCount", selection) && !cursor.isNull(cursor.getColumnIndex("originalCreditNotesCount"))) {
      originalCreditNotesCount = DatabaseHelpers.getIntByColumn(cursor, "originalCreditNotesCount");
    }
    BigDecimal originalCreditNotesAmount = null;
    if (FieldSelections.contains("originalCreditNotesAmount", selection) && !cursor.isNull(cursor.getColumnIndex("originalCreditNotesAmount"))) {
      originalCreditNotesAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("originalCreditNotesAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    Integer originalReceiptsCanceledCount = null;
    if (FieldSelections.contains("originalReceiptsCanceledCount", selection) && !cursor.isNull(cursor.getColumnIndex("originalReceiptsCanceledCount"))) {
      // Also read under its alias, as is the canceled amount below.
      originalReceiptsCanceledCount = DatabaseHelpers.getIntByColumn(cursor, "originalReceiptsCanceledCount");
    }
    BigDecimal originalReceiptsCanceledAmount = null;
    if (FieldSelections.contains("originalReceiptsCanceledAmount", selection) && !cursor.isNull(cursor.getColumnIndex("originalReceiptsCanceledAmount"))) {
      originalReceiptsCanceledAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("originalReceiptsCanceledAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    BigDecimal originalCashAmount = null;
    if (FieldSelections.contains("originalCashAmount", selection) && !cursor.isNull(cursor.getColumnIndex("originalCashAmount"))) {
      originalCashAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("originalCashAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    BigDecimal originalElectronicAmount = null;
    if (FieldSelections.contains("originalElectronicAmount", selection) && !cursor.isNull(cursor.getColumnIndex("originalElectronicAmount"))) {
      originalElectronicAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("originalElectronicAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    BigDecimal originalDiscountOnPaymentAmount = null;
    if (FieldSelections.contains("originalDiscountOnPaymentAmount", selection) && !cursor.isNull(cursor.getColumnIndex("originalDiscountOnPaymentAmount"))) {
      originalDiscountOnPaymentAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("originalDiscountOnPaymentAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    BigDecimal originalTicketsAmount = null;
    if (FieldSelections.contains("originalTicketsAmount", selection) && !cursor.isNull(cursor.getColumnIndex("originalTicketsAmount"))) {
      originalTicketsAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("originalTicketsAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    Integer originalTicketsCount = null;
    if (FieldSelections.contains("originalTicketsCount", selection) && !cursor.isNull(cursor.getColumnIndex("originalTicketsCount"))) {
      originalTicketsCount = DatabaseHelpers.getIntByColumn(cursor, "originalTicketsCount");
    }
    BigDecimal originalDeferredReceiptsAmount = null;
    if (FieldSelections.contains("originalDeferredReceiptsAmount", selection) && !cursor.isNull(cursor.getColumnIndex("originalDeferredReceiptsAmount"))) {
      originalDeferredReceiptsAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("originalDeferredReceiptsAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    Integer receiptsCount = null;
    if (FieldSelections.contains("receiptsCount", selection) && !cursor.isNull(cursor.getColumnIndex("receiptsCount"))) {
      receiptsCount = DatabaseHelpers.getIntByColumn(cursor, "receiptsCount");
    }
    BigDecimal receiptsAmount = null;
    if (FieldSelections.contains("receiptsAmount", selection) && !cursor.isNull(cursor.getColumnIndex("receiptsAmount"))) {
      receiptsAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("receiptsAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    BigDecimal notCashedAmount = null;
    if (FieldSelections.contains("notCashedAmount", selection) && !cursor.isNull(cursor.getColumnIndex("notCashedAmount"))) {
      notCashedAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("notCashedAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    String firstInvoice = null;
    if (FieldSelections.contains("firstInvoice", selection) && !cursor.isNull(cursor.getColumnIndex("firstInvoice"))) {
      firstInvoice = cursor.getString(cursor.getColumnIndex("firstInvoice"));
    }
    String lastInvoice = null;
    if (FieldSelections.contains("lastInvoice", selection) && !cursor.isNull(cursor.getColumnIndex("lastInvoice"))) {
      lastInvoice = cursor.getString(cursor.getColumnIndex("lastInvoice"));
    }
    Integer invoicesCount = null;
    if (FieldSelections.contains("invoicesCount", selection) && !cursor.isNull(cursor.getColumnIndex("invoicesCount"))) {
      invoicesCount = DatabaseHelpers.getIntByColumn(cursor, "invoicesCount");
    }
    BigDecimal invoicesFromReceiptsAmount = null;
    if (FieldSelections.contains("invoicesFromReceiptsAmount", selection) && !cursor.isNull(cursor.getColumnIndex("invoicesFromReceiptsAmount"))) {
      invoicesFromReceiptsAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("invoicesFromReceiptsAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    BigDecimal invoicesAmount = null;
    if (FieldSelections.contains("invoicesAmount", selection) && !cursor.isNull(cursor.getColumnIndex("invoicesAmount"))) {
      invoicesAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("invoicesAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    Integer creditNotesCount = null;
    if (FieldSelections.contains("creditNotesCount", selection) && !cursor.isNull(cursor.getColumnIndex("creditNotesCount"))) {
      creditNotesCount = DatabaseHelpers.getIntByColumn(cursor, "creditNotesCount");
    }
    BigDecimal creditNotesAmount = null;
    if (FieldSelections.contains("creditNotesAmount", selection) && !cursor.isNull(cursor.getColumnIndex("creditNotesAmount"))) {
      creditNotesAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("creditNotesAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    Integer receiptsCanceledCount = null;
    if (FieldSelections.contains("receiptsCanceledCount", selection) && !cursor.isNull(cursor.getColumnIndex("receiptsCanceledCount"))) {
      receiptsCanceledCount = DatabaseHelpers.getIntByColumn(cursor, "receiptsCanceledCount");
    }
    BigDecimal receiptsCanceledAmount = null;
    if (FieldSelections.contains("receiptsCanceledAmount", selection) && !cursor.isNull(cursor.getColumnIndex("receiptsCanceledAmount"))) {
      receiptsCanceledAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("receiptsCanceledAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    BigDecimal cashAmount = null;
    if (FieldSelections.contains("cashAmount", selection) && !cursor.isNull(cursor.getColumnIndex("cashAmount"))) {
      cashAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("cashAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    BigDecimal electronicAmount = null;
    if (FieldSelections.contains("electronicAmount", selection) && !cursor.isNull(cursor.getColumnIndex("electronicAmount"))) {
      electronicAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("electronicAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    BigDecimal discountOnPaymentAmount = null;
    if (FieldSelections.contains("discountOnPaymentAmount", selection) && !cursor.isNull(cursor.getColumnIndex("discountOnPaymentAmount"))) {
      discountOnPaymentAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("discountOnPaymentAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    BigDecimal ticketsAmount = null;
    if (FieldSelections.contains("ticketsAmount", selection) && !cursor.isNull(cursor.getColumnIndex("ticketsAmount"))) {
      ticketsAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("ticketsAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    Integer ticketsCount = null;
    if (FieldSelections.contains("ticketsCount", selection) && !cursor.isNull(cursor.getColumnIndex("ticketsCount"))) {
      ticketsCount = DatabaseHelpers.getIntByColumn(cursor, "ticketsCount");
    }
    BigDecimal deferredReceiptsAmount = null;
    if (FieldSelections.contains("deferredReceiptsAmount", selection) && !cursor.isNull(cursor.getColumnIndex("deferredReceiptsAmount"))) {
      deferredReceiptsAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("deferredReceiptsAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    Integer originalBillsCount = null;
    if (FieldSelections.contains("originalBillsCount", selection) && !cursor.isNull(cursor.getColumnIndex("originalBillsCount"))) {
      originalBillsCount = DatabaseHelpers.getIntByColumn(cursor, "originalBillsCount");
    }
    BigDecimal originalBillsAmount = null;
    if (FieldSelections.contains("originalBillsAmount", selection) && !cursor.isNull(cursor.getColumnIndex("originalBillsAmount"))) {
      originalBillsAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("originalBillsAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    Integer originalBillsCanceledCount = null;
    if (FieldSelections.contains("originalBillsCanceledCount", selection) && !cursor.isNull(cursor.getColumnIndex("originalBillsCanceledCount"))) {
      originalBillsCanceledCount = DatabaseHelpers.getIntByColumn(cursor, "originalBillsCanceledCount");
    }
    BigDecimal originalBillsCanceledAmount = null;
    if (FieldSelections.contains("originalBillsCanceledAmount", selection) && !cursor.isNull(cursor.getColumnIndex("originalBillsCanceledAmount"))) {
      originalBillsCanceledAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("originalBillsCanceledAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    Integer originalInvoicesCanceledCount = null;
    if (FieldSelections.contains("originalInvoicesCanceledCount", selection) && !cursor.isNull(cursor.getColumnIndex("originalInvoicesCanceledCount"))) {
      originalInvoicesCanceledCount = DatabaseHelpers.getIntByColumn(cursor, "originalInvoicesCanceledCount");
    }
    BigDecimal originalInvoicesCanceledAmount = null;
    if (FieldSelections.contains("originalInvoicesCanceledAmount", selection) && !cursor.isNull(cursor.getColumnIndex("originalInvoicesCanceledAmount"))) {
      originalInvoicesCanceledAmount = new BigDecimal(cursor.getString(cursor.getColumnIndex("originalInvoicesCanceledAmount"))).setScale(5, RoundingMode.HALF_UP);
    }
    String idWorkshift = null;
    if (FieldSelections.contains("idWorkshift", selection) && !cursor.isNull(cursor.getColumnIndex("idWorkshift"))) {
      // Workshift, sales account and app user ids are kept as text, unlike idUserFO and idDevice
      // below, which are numeric.
      idWorkshift = cursor.getString(cursor.getColumnIndex("idWorkshift"));
    }
    String idSalesAccount = null;
    if (FieldSelections.contains("idSalesAccount", selection) && !cursor.isNull(cursor.getColumnIndex("idSalesAccount"))) {
      idSalesAccount = cursor.getString(cursor.getColumnIndex("idSalesAccount"));
    }
    String idUserApp = null;
    if (FieldSelections.contains("idUserApp", selection) && !cursor.isNull(cursor.getColumnIndex("idUserApp"))) {
      idUserApp = cursor.getString(cursor.getColumnIndex("idUserApp"));
    }
    Integer idUserFO = null;
    if (FieldSelections.contains("idUserFO", selection) && !cursor.isNull(cursor.getColumnIndex("idUserFO"))) {
      // The only user identifier read as a number.
      idUserFO = DatabaseHelpers.getIntByColumn(cursor, "idUserFO");
    }
    Date referenceDate = null;
    // referenceDate is stored as text in the DATE_FORMAT pattern; text that does not parse leaves
    // the field null instead of failing, unlike the enum and amount columns.
    if (FieldSelections.contains("referenceDate", selection) && !cursor.isNull(cursor.getColumnIndex("referenceDate"))) {
      String date = cursor.getString(cursor.getColumnIndex("referenceDate"));
      try {
        // The lock serialises parsing across threads because DATE_FORMAT is one static instance
        // shared by all callers.
        synchronized (DATE_FORMAT) {
          referenceDate = DATE_FORMAT.parse(date);
        }
      } catch (ParseException e) {
        referenceDate = null;
      }
    }
    Date date = null;
    if (FieldSelections.contains("date", selection) && !cursor.isNull(cursor.getColumnIndex("date"))) {
      // Unlike referenceDate, date is numeric; it is read through readScaledLong with the same
      // 1000L factor used when buildSelection binds dateFrom and dateTo.
      date = new Date(DatabaseHelpers.readScaledLong(cursor, "date", 1000L));
    }
    Long idDevice = null;
    if (FieldSelections.contains("idDevice", selection) && !cursor.isNull(cursor.getColumnIndex("idDevice"))) {
      idDevice = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "idDevice");
    }
    ReconciliationStatus eReconciliationStatus = null;
    if (FieldSelections.contains("eReconciliationStatus", selection) && !cursor.isNull(cursor.getColumnIndex("eReconciliationStatus"))) {
      // Status enums follow the same name-lookup rule as reconciliationType: an unknown stored
      // name fails the whole read.
      eReconciliationStatus = ReconciliationStatus.valueOf(cursor.getString(cursor.getColumnIndex("eReconciliationStatus")));
    }
    SdiStatus sdiStatus = null;
    if (FieldSelections.contains("sdiStatus", selection) && !cursor.isNull(cursor.getColumnIndex("sdiStatus"))) {
      sdiStatus = SdiStatus.valueOf(cursor.getString(cursor.getColumnIndex("sdiStatus")));
    }
    Long clock = null;
    if (FieldSelections.contains("clock", selection) && !cursor.isNull(cursor.getColumnIndex("clock"))) {
      clock = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");
    }
    Date lastUpdate = null;
    if (FieldSelections.contains("lastUpdate", selection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
      // lastUpdate is read with the same scaled-long helper and factor as date.
      lastUpdate = new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L));
    }
    Boolean live = null;
    if (FieldSelections.contains("live", selection) && !cursor.isNull(cursor.getColumnIndex("live"))) {
      // Stored as an integer; 0 gives false and any other value gives true.
      live = cursor.getInt(cursor.getColumnIndex("live")) != 0;
    }
    // clock, lastUpdate and live are passed to the constructor; every other field is assigned
    // afterward, and fields left out of the selection stay null.
    DAOReconciliationImpl impl = new DAOReconciliationImpl(clock, lastUpdate, live);
    impl.id = id;
    impl.number = number;
    impl.serialNumber = serialNumber;
    impl.reconciliationType = reconciliationType;
    impl.originalReceiptsCount = originalReceiptsCount;
    impl.originalReceiptsAmount = originalReceiptsAmount;
    impl.originalNotCashedAmount = originalNotCashedAmount;
    impl.originalFirstInvoice = originalFirstInvoice;
    impl.originalLastInvoice = originalLastInvoice;
    impl.originalInvoicesCount = originalInvoicesCount;
    impl.originalInvoicesFromReceiptsAmount = originalInvoicesFromReceiptsAmount;
    impl.originalInvoicesAmount = originalInvoicesAmount;
    impl.originalCreditNotesCount = originalCreditNotesCount;
    impl.originalCreditNotesAmount = originalCreditNotesAmount;
    impl.originalReceiptsCanceledCount = originalReceiptsCanceledCount;
    impl.originalReceiptsCanceledAmount = originalReceiptsCanceledAmount;
    impl.originalCashAmount = originalCashAmount;
    impl.originalElectronicAmount = originalElectronicAmount;
    impl.originalDiscountOnPaymentAmount = originalDiscountOnPaymentAmount;
    impl.originalTicketsAmount = originalTicketsAmount;
    impl.originalTicketsCount = originalTicketsCount;
    impl.originalDeferredReceiptsAmount = originalDeferredReceiptsAmount;
    impl.receiptsCount = receiptsCount;
    impl.receiptsAmount = receiptsAmount;
    impl.notCashedAmount = notCashedAmount;
    impl.firstInvoice = firstInvoice;
    impl.lastInvoice = lastInvoice;
    impl.invoicesCount = invoicesCount;
    impl.invoicesFromReceiptsAmount = invoicesFromReceiptsAmount;
    impl.invoicesAmount = invoicesAmount;
    impl.creditNotesCount = creditNotesCount;
    impl.creditNotesAmount = creditNotesAmount;
    impl.receiptsCanceledCount = receiptsCanceledCount;
    impl.receiptsCanceledAmount = receiptsCanceledAmount;
    impl.cashAmount = cashAmount;
    impl.electronicAmount = electronicAmount;
    impl.discountOnPaymentAmount = discountOnPaymentAmount;
    impl.ticketsAmount = ticketsAmount;
    impl.ticketsCount = ticketsCount;
    impl.deferredReceiptsAmount = deferredReceiptsAmount;
    impl.originalBillsCount = originalBillsCount;
    impl.originalBillsAmount = originalBillsAmount;
    impl.originalBillsCanceledCount = originalBillsCanceledCount;
    impl.originalBillsCanceledAmount = originalBillsCanceledAmount;
    impl.originalInvoicesCanceledCount = originalInvoicesCanceledCount;
    impl.originalInvoicesCanceledAmount = originalInvoicesCanceledAmount;
    impl.idWorkshift = idWorkshift;
    impl.idSalesAccount = idSalesAccount;
    impl.idUserApp = idUserApp;
    impl.idUserFO = idUserFO;
    impl.referenceDate = referenceDate;
    impl.date = date;
    impl.idDevice = idDevice;
    impl.eReconciliationStatus = eReconciliationStatus;
    impl.sdiStatus = sdiStatus;
    return impl;
  }

}
