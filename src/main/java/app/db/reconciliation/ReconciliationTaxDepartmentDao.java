/*
 * Reads rows of the reconciliation_tax_department table from an Android SQLite database and turns
 * them into DAOReconciliationTaxDepartmentImpl entities. A call to query builds the three parts of
 * the SQL request from its inputs: buildColumns turns the FieldSelection into a projection,
 * buildSelection turns the Query's three string arrays into a parameterised WHERE clause with its
 * argument list, and buildOrderBy turns the SortOrder into ORDER BY text. The cursor is then
 * walked and each row goes through fromCursor with the same FieldSelection, so fields left out of
 * the projection come back as null. The only state kept between calls is the database handle given
 * to the constructor.
 */
package app.db.reconciliation;

import app.util.StringUtils2;

import app.filter.Query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.FieldFilter;

import app.dao.AppException;
import app.dao.NamedList;

import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationTaxDepartmentImpl;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.compose.animation.ColumnListHelpers;

import android.support.v4.media.StringConcatHelpers;

import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.criteria.Criteria2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Instances hold no per-query state, so one instance can serve repeated queries on the same
 * database handle.
 */
public final class ReconciliationTaxDepartmentDao {
   /**
    * Log tag for this DAO; query passes the same literal text to Log.isLoggable rather than
    * reading this field.
    */
   public static final String TAG = "SQLITE_RETRIEVE";
   /**
    * Supplied by the caller; nothing in this class opens or closes it, so its lifetime stays with
    * the caller.
    */
   public final SQLiteDatabase database;

   static {
      new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
   }

   /**
    * The handle is stored as given with no null check; a null handle only fails later, when query
    * calls database.query.
    */
   public ReconciliationTaxDepartmentDao(SQLiteDatabase database) {
      this.database = database;
   }

   /**
    * Maps the cursor's current row to a new entity without moving the cursor. The cursor must sit
    * on a valid row, and its projection must come from buildColumns with the same FieldSelection,
    * because columns are looked up by name, including two names that exist only as AS aliases
    * there.
    */
   public static DAOReconciliationTaxDepartmentImpl fromCursor(Cursor cursor, FieldSelection fieldSelection) {
      // The id column is read whatever the selection says, matching buildColumns, which always
      // puts id first in the projection.
      String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
      // Every other field follows the same rule: it is filled only when FieldFilter reports it
      // selected and the column value is not SQL NULL; otherwise it stays null.
      String idReconciliationTax = FieldFilter.isSelected("idReconciliationTax",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idReconciliationTax")) ? cursor.getString(cursor.getColumnIndex("idReconciliationTax")) : null;
      String idDepartment = FieldFilter.isSelected("idDepartment",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idDepartment")) ? cursor.getString(cursor.getColumnIndex("idDepartment")) : null;
      // Amounts are read as text, parsed into BigDecimal and forced to five decimal places with
      // HALF_UP rounding; for example 12.345678 becomes 12.34568 and 3 becomes 3.00000. Text that
      // is not a decimal number makes the BigDecimal constructor throw NumberFormatException,
      // which query turns into an AppException.
      BigDecimal originalReceiptsAmount = FieldFilter.isSelected("originalReceiptsAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("originalReceiptsAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("originalReceiptsAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal originalNotCashedAmount = FieldFilter.isSelected("originalNotCashedAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("originalNotCashedAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("originalNotCashedAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal originalInvoicesAmount = FieldFilter.isSelected("originalInvoicesAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("originalInvoicesAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("originalInvoicesAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      // Read under the alias originalReceiptsCanceledAmount, which buildColumns gives to the
      // stored originalCanceledAmount column.
      BigDecimal originalReceiptsCanceledAmount = FieldFilter.isSelected("originalReceiptsCanceledAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("originalReceiptsCanceledAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("originalReceiptsCanceledAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal originalCreditNotesAmount = FieldFilter.isSelected("originalCreditNotesAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("originalCreditNotesAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("originalCreditNotesAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal originalCashAmount = FieldFilter.isSelected("originalCashAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("originalCashAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("originalCashAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal originalElectronicAmount = FieldFilter.isSelected("originalElectronicAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("originalElectronicAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("originalElectronicAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal originalDiscountOnPaymentAmount = FieldFilter.isSelected("originalDiscountOnPaymentAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("originalDiscountOnPaymentAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("originalDiscountOnPaymentAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal originalTicketsAmount = FieldFilter.isSelected("originalTicketsAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("originalTicketsAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("originalTicketsAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal originalDeferredReceiptsAmount = FieldFilter.isSelected("originalDeferredReceiptsAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("originalDeferredReceiptsAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("originalDeferredReceiptsAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal receiptsAmount = FieldFilter.isSelected("receiptsAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("receiptsAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("receiptsAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal notCashedAmount = FieldFilter.isSelected("notCashedAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("notCashedAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("notCashedAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal invoicesAmount = FieldFilter.isSelected("invoicesAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("invoicesAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("invoicesAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      // Read under the alias receiptsCanceledAmount, which buildColumns gives to the stored
      // canceledAmount column.
      BigDecimal receiptsCanceledAmount = FieldFilter.isSelected("receiptsCanceledAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("receiptsCanceledAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("receiptsCanceledAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal creditNotesAmount = FieldFilter.isSelected("creditNotesAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("creditNotesAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("creditNotesAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal cashAmount = FieldFilter.isSelected("cashAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("cashAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("cashAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal electronicAmount = FieldFilter.isSelected("electronicAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("electronicAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("electronicAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal discountOnPaymentAmount = FieldFilter.isSelected("discountOnPaymentAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("discountOnPaymentAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("discountOnPaymentAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal ticketsAmount = FieldFilter.isSelected("ticketsAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("ticketsAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("ticketsAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal deferredReceiptsAmount = FieldFilter.isSelected("deferredReceiptsAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("deferredReceiptsAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("deferredReceiptsAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal originalBillsAmount = FieldFilter.isSelected("originalBillsAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("originalBillsAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("originalBillsAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal originalBillsCanceledAmount = FieldFilter.isSelected("originalBillsCanceledAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("originalBillsCanceledAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("originalBillsCanceledAmount"))).setScale(5, RoundingMode.HALF_UP) : null;
      BigDecimal originalInvoicesCanceledAmount = FieldFilter.isSelected("originalInvoicesCanceledAmount",fieldSelection) && !cursor.isNull(cursor.getColumnIndex("originalInvoicesCanceledAmount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("originalInvoicesCanceledAmount"))).setScale(5, RoundingMode.HALF_UP) : null;

      // Fields are assigned one by one after construction; unselected or NULL ones keep the null
      // read above.
      DAOReconciliationTaxDepartmentImpl entity = new DAOReconciliationTaxDepartmentImpl(0);
      entity.id = id;
      entity.idReconciliationTax = idReconciliationTax;
      entity.idDepartment = idDepartment;
      entity.originalReceiptsAmount = originalReceiptsAmount;
      entity.originalNotCashedAmount = originalNotCashedAmount;
      entity.originalInvoicesAmount = originalInvoicesAmount;
      entity.originalReceiptsCanceledAmount = originalReceiptsCanceledAmount;
      entity.originalCreditNotesAmount = originalCreditNotesAmount;
      entity.originalCashAmount = originalCashAmount;
      entity.originalElectronicAmount = originalElectronicAmount;
      entity.originalDiscountOnPaymentAmount = originalDiscountOnPaymentAmount;
      entity.originalTicketsAmount = originalTicketsAmount;
      entity.originalDeferredReceiptsAmount = originalDeferredReceiptsAmount;
      entity.receiptsAmount = receiptsAmount;
      entity.notCashedAmount = notCashedAmount;
      entity.invoicesAmount = invoicesAmount;
      entity.receiptsCanceledAmount = receiptsCanceledAmount;
      entity.creditNotesAmount = creditNotesAmount;
      entity.cashAmount = cashAmount;
      entity.electronicAmount = electronicAmount;
      entity.discountOnPaymentAmount = discountOnPaymentAmount;
      entity.ticketsAmount = ticketsAmount;
      entity.deferredReceiptsAmount = deferredReceiptsAmount;
      entity.originalBillsAmount = originalBillsAmount;
      entity.originalBillsCanceledAmount = originalBillsCanceledAmount;
      entity.originalInvoicesCanceledAmount = originalInvoicesCanceledAmount;
      return entity;
   }

   /**
    * Builds the projection as table-qualified, double-quoted column names: id first, then each
    * selected field in a fixed order. The order does not matter to fromCursor, which finds columns
    * by name.
    */
   public final String[] buildColumns(FieldSelection fieldSelection) {
      LinkedList<String> list = ColumnListHelpers.listOfColumn("reconciliation_tax_department.\"id\"");
      // Each block adds one column only when FieldFilter reports that field selected; an
      // unselected field is absent from the SQL entirely, so fromCursor must skip it as well.
      if (FieldFilter.isSelected("idReconciliationTax",fieldSelection)) {
         list.add("reconciliation_tax_department.\"idReconciliationTax\"");
      }

      if (FieldFilter.isSelected("idDepartment",fieldSelection)) {
         list.add("reconciliation_tax_department.\"idDepartment\"");
      }

      if (FieldFilter.isSelected("originalReceiptsAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"originalReceiptsAmount\"");
      }

      if (FieldFilter.isSelected("originalNotCashedAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"originalNotCashedAmount\"");
      }

      if (FieldFilter.isSelected("originalInvoicesAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"originalInvoicesAmount\"");
      }

      if (FieldFilter.isSelected("originalReceiptsCanceledAmount",fieldSelection)) {
         // The stored column is originalCanceledAmount; the alias gives it the field name that
         // fromCursor looks up.
         list.add("reconciliation_tax_department.\"originalCanceledAmount\" AS \"originalReceiptsCanceledAmount\"");
      }

      if (FieldFilter.isSelected("originalCreditNotesAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"originalCreditNotesAmount\"");
      }

      if (FieldFilter.isSelected("originalCashAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"originalCashAmount\"");
      }

      if (FieldFilter.isSelected("originalElectronicAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"originalElectronicAmount\"");
      }

      if (FieldFilter.isSelected("originalDiscountOnPaymentAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"originalDiscountOnPaymentAmount\"");
      }

      if (FieldFilter.isSelected("originalTicketsAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"originalTicketsAmount\"");
      }

      if (FieldFilter.isSelected("originalDeferredReceiptsAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"originalDeferredReceiptsAmount\"");
      }

      if (FieldFilter.isSelected("receiptsAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"receiptsAmount\"");
      }

      if (FieldFilter.isSelected("notCashedAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"notCashedAmount\"");
      }

      if (FieldFilter.isSelected("invoicesAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"invoicesAmount\"");
      }

      if (FieldFilter.isSelected("receiptsCanceledAmount",fieldSelection)) {
         // The stored column is canceledAmount; the alias exposes it under the name
         // receiptsCanceledAmount that fromCursor reads.
         list.add("reconciliation_tax_department.\"canceledAmount\" AS \"receiptsCanceledAmount\"");
      }

      if (FieldFilter.isSelected("creditNotesAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"creditNotesAmount\"");
      }

      if (FieldFilter.isSelected("cashAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"cashAmount\"");
      }

      if (FieldFilter.isSelected("electronicAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"electronicAmount\"");
      }

      if (FieldFilter.isSelected("discountOnPaymentAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"discountOnPaymentAmount\"");
      }

      if (FieldFilter.isSelected("ticketsAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"ticketsAmount\"");
      }

      if (FieldFilter.isSelected("deferredReceiptsAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"deferredReceiptsAmount\"");
      }

      if (FieldFilter.isSelected("originalBillsAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"originalBillsAmount\"");
      }

      if (FieldFilter.isSelected("originalBillsCanceledAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"originalBillsCanceledAmount\"");
      }

      if (FieldFilter.isSelected("originalInvoicesCanceledAmount",fieldSelection)) {
         list.add("reconciliation_tax_department.\"originalInvoicesCanceledAmount\"");
      }

      // Copied into an array because SQLiteDatabase.query takes the projection as String[].
      return list.toArray(new String[list.size()]);
   }

   /**
    * Joins one table-qualified, quoted column per SortOrder key with commas, in the key set's
    * iteration order. A null or empty SortOrder gives an empty string, and query then sends no
    * ORDER BY, leaving row order to SQLite.
    */
   public final String buildOrderBy(SortOrder sortOrder) {
      String s = "";
      if (sortOrder != null && sortOrder.size() > 0) {
         boolean first = true;

         // Key names are placed into the SQL text exactly as given, inside double quotes and after
         // the table name.
         for(String fieldName : sortOrder.keySet()) {
            if (!first) {
               s = StringUtils2.concat(s, ", ");
            }

            s = StringConcatHelpers.concat(s, "reconciliation_tax_department.\"", fieldName, "\"");
            // Only an Integer value equal to -1 adds DESC; any other value, including a Long -1 or
            // a String, leaves the default ascending order. For keys cashAmount mapped to 1 and id
            // mapped to -1, iterated in that order, the result is
            // reconciliation_tax_department."cashAmount", reconciliation_tax_department."id" DESC.
            if (sortOrder.get(fieldName) instanceof Integer && sortOrder.get(fieldName).equals(-1)) {
               s = StringUtils2.concat(s, " DESC");
            }

            first = false;
         }
      }

      return s;
   }

   /**
    * Builds a parameterised WHERE clause and its argument list from the Query's three arrays: ids
    * filter the id column, names filter idReconciliationTax and extra filters idDepartment. Each
    * non-null array adds one IN condition joined by AND. A null criteria, or one whose three
    * arrays are all null, gives an empty clause and no arguments, so every row matches.
    */
   public final NamedList buildSelection(Criteria2 criteria) {
      LinkedList<String> args = new LinkedList<>();
      String s = "";
      if (criteria != null) {
         // The criteria must be a Query; any other Criteria2 makes this cast throw
         // ClassCastException, which query lets reach its caller unwrapped.
         Query query = (Query)criteria;
         String[] ids = query.ids;
         // extra is read as a String array here and below; a non-null value of another type makes
         // the cast throw ClassCastException.
         if (ids != null || query.names != null || (String[])query.extra != null) {
            int extraIndex = 0;
            boolean hasCondition;
            if (ids != null) {
               if (ids.length == 0) {
                  // The always-false 0=1 makes an explicitly empty id array match no rows, whereas
                  // a null array applies no id filter at all.
                  s = "0=1";
               } else {
                  // Starts from an empty string because this is the first possible condition and s
                  // is still empty.
                  String clause = "reconciliation_tax_department.\"id\" IN (";

                  // the helper adds the value to the argument list and returns the next index
                  for(int i = 0; i < query.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(query.ids[i], args, i, 1)) {
                     // Commas go before every placeholder but the first; for ids a and b the
                     // clause becomes reconciliation_tax_department."id" IN (?,?) with args [a,
                     // b].
                     if (i > 0) {
                        clause = StringUtils2.concat(clause, ",");
                     }

                     // The value itself is added to args by the loop's update step after this
                     // placeholder, so placeholders and arguments stay in the same order, as
                     // selectionArgs requires.
                     clause = StringUtils2.concat(clause, "?");
                  }

                  s = StringUtils2.concat(clause, ")");
               }

               // Records whether s already holds a condition, so the later filters know to prefix
               // AND.
               hasCondition = true;
            } else {
               hasCondition = false;
            }

            if (query.names != null) {
               if (hasCondition) {
                  s = StringUtils2.concat(s, " AND ");
               }

               if (query.names.length == 0) {
                  // Joined by AND, this single false term makes the whole clause match nothing,
                  // whatever the other filters hold.
                  s = StringUtils2.concat(s, "0=1");
               } else {
                  // Built on top of s, so any id condition and the AND already appended survive
                  // when s is reassigned below.
                  String clause = StringUtils2.concat(s, "reconciliation_tax_department.\"idReconciliationTax\" IN (");

                  for(int i = 0; i < query.names.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(query.names[i], args, i, 1)) {
                     if (i > 0) {
                        clause = StringUtils2.concat(clause, ",");
                     }

                     clause = StringUtils2.concat(clause, "?");
                  }

                  s = StringUtils2.concat(clause, ")");
               }

               hasCondition = true;
            }

            // With ids {a, b}, names null and extra {d}, the final text is
            // reconciliation_tax_department."id" IN (?,?) AND
            // reconciliation_tax_department."idDepartment" IN (?) with args [a, b, d].
            if ((String[])query.extra != null) {
               if (hasCondition) {
                  s = StringUtils2.concat(s, " AND ");
               }

               if (((String[])query.extra).length == 0) {
                  s = StringUtils2.concat(s, "0=1");
               } else {
                  String clause = StringUtils2.concat(s, "reconciliation_tax_department.\"idDepartment\" IN (");

                  for(; extraIndex < ((String[])query.extra).length; extraIndex = QueryArgAndTextOutlines.addArgumentAndAdvance(((String[])query.extra)[extraIndex], args, extraIndex, 1)) {
                     if (extraIndex > 0) {
                        clause = StringUtils2.concat(clause, ",");
                     }

                     clause = StringUtils2.concat(clause, "?");
                  }

                  s = StringUtils2.concat(clause, ")");
               }
            }
         }
      }

      // The clause text becomes the NamedList name and the arguments its items, which query reads
      // back as selection and selectionArgs.
      return new NamedList(s, args);
   }

   /**
    * Runs one query and returns each matching row as an entity along with the cursor's row count.
    * Failures while mapping rows are wrapped in AppException; those from building the SQL or from
    * database.query itself reach the caller unwrapped.
    */
   public final QueryResult query(FieldSelection fieldSelection, SortOrder sortOrder, Query query) throws AppException {
      long start = System.currentTimeMillis();
      // Counts rows visited; with skip fixed at 0 below, every row passes the skip check.
      int skipCounter = 0;
      Cursor cursor = null;

      QueryResult result;
      try {
         Integer skip = 0;
         String[] columns = this.buildColumns(fieldSelection);
         NamedList filter = this.buildSelection(query);
         String selection = filter.name;
         LinkedList<String> params = filter.items;
         String[] selectionArgs = params.toArray(new String[params.size()]);
         String groupBy = null;
         String having = null;
         String orderBy = this.buildOrderBy(sortOrder);
         if (Log.isLoggable("SQLITE_RETRIEVE", Log.DEBUG)) {
            Arrays.toString(columns);
         }

         // groupBy and having are null, so no GROUP BY or HAVING is sent; an empty selection or
         // orderBy string likewise adds no WHERE or ORDER BY.
         cursor = this.database.query("reconciliation_tax_department", columns, selection, selectionArgs, groupBy, having, orderBy);
         // The full number of result rows; it sizes the list and is returned as the total.
         int total = cursor.getCount();
         // On an empty result the cursor is at once after the last row, so the loop runs zero
         // times and the result holds an empty list with total 0.
         cursor.moveToFirst();
         Integer n = total;
         ArrayList<DAOReconciliationTaxDepartmentImpl> list = new ArrayList<>(n.intValue());

         try {
            // Stops at the end of the cursor or once n entities are collected; since n equals
            // total, both limits end the loop after the last row.
            while(!cursor.isAfterLast() && list.size() < n.intValue()) {
               if (skipCounter >= skip.intValue()) {
                  // Passes the same FieldSelection that built the projection, which keeps
                  // fromCursor's lookups in line with the columns actually fetched.
                  list.add(fromCursor(cursor, fieldSelection));
               }

               ++skipCounter;
               cursor.moveToNext();
            }

            cursor.close();
            result = new QueryResult(Integer.valueOf(total), list);
         } catch (Throwable e) {
            // Any failure while reading rows, such as NumberFormatException from an amount column,
            // is rethrown as an AppException built from it.
            throw new AppException(e);
         }
      } finally {
         // Runs on success and on failure, so a cursor left open by an exception is still closed.
         if (cursor != null) {
            cursor.close();
         }

         if (Log.isLoggable("SQLITE_RETRIEVE", Log.INFO)) {
            long end = System.currentTimeMillis();
         }

      }

      // Reached only when no exception was thrown, so result is always assigned here.
      return result;
   }
}
