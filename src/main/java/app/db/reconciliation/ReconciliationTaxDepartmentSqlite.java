/*
 * Maps reconciliation tax department records onto the quoted columns of the
 * reconciliation_tax_department table and writes them through an Android SQLiteDatabase. Two
 * converters turn an entity into ContentValues: the full one leaves out null fields, while the
 * partial one writes only the fields a FieldSelection picks and writes nulls as SQL NULL.
 * buildWhereClause turns a Query into a WHERE string with ? placeholders plus the matching
 * argument list, and update passes that to the database together with the partial values. insert
 * uses the full converter. Both writes use CONFLICT_FAIL and wrap anything thrown by the database
 * call in AppException.
 */
package app.db.reconciliation;

import app.criteria.Criteria2;
import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Query;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.reconciliation.entity.DAOReconciliationTaxDepartment;
import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationTaxDepartmentImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Holds one database handle supplied by the caller and never opens or closes it, so the caller
 * owns the connection's lifetime.
 */
public final class ReconciliationTaxDepartmentSqlite {

  /**
   * Log tag checked at INFO level in the finally blocks of insert and update.
   */
  public static final String TAG = "SQLITE_MANAGE";

  private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
  
  public final SQLiteDatabase database;

  /**
   * Stores the handle as given; a null database only fails at the first insert or update.
   */
  public ReconciliationTaxDepartmentSqlite(SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * Copies each non-null field of the entity into values keyed by the double-quoted column name.
   * Null fields are left out entirely, so an insert leaves those columns to their table defaults
   * rather than writing NULL. Ids are put as they are, while each amount is stored as its
   * toPlainString text, so an amount of 1E+3 goes in as "1000" with no exponent.
   */
  public static ContentValues toContentValues(DAOReconciliationTaxDepartment d) {
    final ContentValues values = new ContentValues();
    if (null != d.getId()) {
      values.put("\"id\"", d.getId());
    }
    if (null != d.getIdReconciliationTax()) {
      values.put("\"idReconciliationTax\"", d.getIdReconciliationTax());
    }
    if (null != d.getIdDepartment()) {
      values.put("\"idDepartment\"", d.getIdDepartment());
    }
    if (null != d.getOriginalReceiptsAmount()) {
      values.put("\"originalReceiptsAmount\"", d.getOriginalReceiptsAmount().toPlainString());
    }
    if (null != d.getOriginalNotCashedAmount()) {
      values.put("\"originalNotCashedAmount\"", d.getOriginalNotCashedAmount().toPlainString());
    }
    if (null != d.getOriginalInvoicesAmount()) {
      values.put("\"originalInvoicesAmount\"", d.getOriginalInvoicesAmount().toPlainString());
    }
    if (null != d.getOriginalReceiptsCanceledAmount()) {
      // The receipts-canceled amount goes to the column "originalCanceledAmount", not to a column
      // named after the getter; the partial converter uses the same column.
      values.put("\"originalCanceledAmount\"", d.getOriginalReceiptsCanceledAmount().toPlainString());
    }
    if (null != d.getOriginalCreditNotesAmount()) {
      values.put("\"originalCreditNotesAmount\"", d.getOriginalCreditNotesAmount().toPlainString());
    }
    if (null != d.getOriginalCashAmount()) {
      values.put("\"originalCashAmount\"", d.getOriginalCashAmount().toPlainString());
    }
    if (null != d.getOriginalElectronicAmount()) {
      values.put("\"originalElectronicAmount\"", d.getOriginalElectronicAmount().toPlainString());
    }
    if (null != d.getOriginalDiscountOnPaymentAmount()) {
      values.put("\"originalDiscountOnPaymentAmount\"", d.getOriginalDiscountOnPaymentAmount().toPlainString());
    }
    if (null != d.getOriginalTicketsAmount()) {
      values.put("\"originalTicketsAmount\"", d.getOriginalTicketsAmount().toPlainString());
    }
    if (null != d.getOriginalDeferredReceiptsAmount()) {
      values.put("\"originalDeferredReceiptsAmount\"", d.getOriginalDeferredReceiptsAmount().toPlainString());
    }
    if (null != d.getReceiptsAmount()) {
      values.put("\"receiptsAmount\"", d.getReceiptsAmount().toPlainString());
    }
    if (null != d.getNotCashedAmount()) {
      values.put("\"notCashedAmount\"", d.getNotCashedAmount().toPlainString());
    }
    if (null != d.getInvoicesAmount()) {
      values.put("\"invoicesAmount\"", d.getInvoicesAmount().toPlainString());
    }
    if (null != d.getReceiptsCanceledAmount()) {
      // Likewise, the receipts-canceled amount is stored under the column "canceledAmount".
      values.put("\"canceledAmount\"", d.getReceiptsCanceledAmount().toPlainString());
    }
    if (null != d.getCreditNotesAmount()) {
      values.put("\"creditNotesAmount\"", d.getCreditNotesAmount().toPlainString());
    }
    if (null != d.getCashAmount()) {
      values.put("\"cashAmount\"", d.getCashAmount().toPlainString());
    }
    if (null != d.getElectronicAmount()) {
      values.put("\"electronicAmount\"", d.getElectronicAmount().toPlainString());
    }
    if (null != d.getDiscountOnPaymentAmount()) {
      values.put("\"discountOnPaymentAmount\"", d.getDiscountOnPaymentAmount().toPlainString());
    }
    if (null != d.getTicketsAmount()) {
      values.put("\"ticketsAmount\"", d.getTicketsAmount().toPlainString());
    }
    if (null != d.getDeferredReceiptsAmount()) {
      values.put("\"deferredReceiptsAmount\"", d.getDeferredReceiptsAmount().toPlainString());
    }
    if (null != d.getOriginalBillsAmount()) {
      values.put("\"originalBillsAmount\"", d.getOriginalBillsAmount().toPlainString());
    }
    if (null != d.getOriginalBillsCanceledAmount()) {
      values.put("\"originalBillsCanceledAmount\"", d.getOriginalBillsCanceledAmount().toPlainString());
    }
    if (null != d.getOriginalInvoicesCanceledAmount()) {
      values.put("\"originalInvoicesCanceledAmount\"", d.getOriginalInvoicesCanceledAmount().toPlainString());
    }
    
    return values;
  }
  
  /**
   * Builds values only for fields whose selection key FieldFilter.isSelected accepts. A selected
   * field whose value is null is written as an explicit NULL, so an update clears that column
   * instead of leaving it alone, which differs from toContentValues. Unselected fields are absent
   * and keep their stored values. Selection keys are the entity field names, which match the
   * column names except for the two receipts-canceled amounts.
   */
  public static ContentValues toPartialContentValues(DAOReconciliationTaxDepartment d, FieldSelection selection) {
    final ContentValues values = new ContentValues();
    if (FieldFilter.isSelected("id", selection)) {
      if (null != d.getId()) {
        values.put("\"id\"", d.getId());
      } else {
        values.putNull("\"id\"");
      }
    }
    if (FieldFilter.isSelected("idReconciliationTax", selection)) {
      if (null != d.getIdReconciliationTax()) {
        values.put("\"idReconciliationTax\"", d.getIdReconciliationTax());
      } else {
        values.putNull("\"idReconciliationTax\"");
      }
    }
    if (FieldFilter.isSelected("idDepartment", selection)) {
      if (null != d.getIdDepartment()) {
        values.put("\"idDepartment\"", d.getIdDepartment());
      } else {
        values.putNull("\"idDepartment\"");
      }
    }
    if (FieldFilter.isSelected("originalReceiptsAmount", selection)) {
      if (null != d.getOriginalReceiptsAmount()) {
        values.put("\"originalReceiptsAmount\"", d.getOriginalReceiptsAmount().toPlainString());
      } else {
        values.putNull("\"originalReceiptsAmount\"");
      }
    }
    if (FieldFilter.isSelected("originalNotCashedAmount", selection)) {
      if (null != d.getOriginalNotCashedAmount()) {
        values.put("\"originalNotCashedAmount\"", d.getOriginalNotCashedAmount().toPlainString());
      } else {
        values.putNull("\"originalNotCashedAmount\"");
      }
    }
    if (FieldFilter.isSelected("originalInvoicesAmount", selection)) {
      if (null != d.getOriginalInvoicesAmount()) {
        values.put("\"originalInvoicesAmount\"", d.getOriginalInvoicesAmount().toPlainString());
      } else {
        values.putNull("\"originalInvoicesAmount\"");
      }
    }
    // Selection key "originalReceiptsCanceledAmount" maps to the column "originalCanceledAmount";
    // the key and the column must be kept in step when either is renamed.
    if (FieldFilter.isSelected("originalReceiptsCanceledAmount", selection)) {
      if (null != d.getOriginalReceiptsCanceledAmount()) {
        values.put("\"originalCanceledAmount\"", d.getOriginalReceiptsCanceledAmount().toPlainString());
      } else {
        values.putNull("\"originalCanceledAmount\"");
      }
    }
    if (FieldFilter.isSelected("originalCreditNotesAmount", selection)) {
      if (null != d.getOriginalCreditNotesAmount()) {
        values.put("\"originalCreditNotesAmount\"", d.getOriginalCreditNotesAmount().toPlainString());
      } else {
        values.putNull("\"originalCreditNotesAmount\"");
      }
    }
    if (FieldFilter.isSelected("originalCashAmount", selection)) {
      if (null != d.getOriginalCashAmount()) {
        values.put("\"originalCashAmount\"", d.getOriginalCashAmount().toPlainString());
      } else {
        values.putNull("\"originalCashAmount\"");
      }
    }
    if (FieldFilter.isSelected("originalElectronicAmount", selection)) {
      if (null != d.getOriginalElectronicAmount()) {
        values.put("\"originalElectronicAmount\"", d.getOriginalElectronicAmount().toPlainString());
      } else {
        values.putNull("\"originalElectronicAmount\"");
      }
    }
    if (FieldFilter.isSelected("originalDiscountOnPaymentAmount", selection)) {
      if (null != d.getOriginalDiscountOnPaymentAmount()) {
        values.put("\"originalDiscountOnPaymentAmount\"", d.getOriginalDiscountOnPaymentAmount().toPlainString());
      } else {
        values.putNull("\"originalDiscountOnPaymentAmount\"");
      }
    }
    if (FieldFilter.isSelected("originalTicketsAmount", selection)) {
      if (null != d.getOriginalTicketsAmount()) {
        values.put("\"originalTicketsAmount\"", d.getOriginalTicketsAmount().toPlainString());
      } else {
        values.putNull("\"originalTicketsAmount\"");
      }
    }
    if (FieldFilter.isSelected("originalDeferredReceiptsAmount", selection)) {
      if (null != d.getOriginalDeferredReceiptsAmount()) {
        values.put("\"originalDeferredReceiptsAmount\"", d.getOriginalDeferredReceiptsAmount().toPlainString());
      } else {
        values.putNull("\"originalDeferredReceiptsAmount\"");
      }
    }
    if (FieldFilter.isSelected("receiptsAmount", selection)) {
      if (null != d.getReceiptsAmount()) {
        values.put("\"receiptsAmount\"", d.getReceiptsAmount().toPlainString());
      } else {
        values.putNull("\"receiptsAmount\"");
      }
    }
    if (FieldFilter.isSelected("notCashedAmount", selection)) {
      if (null != d.getNotCashedAmount()) {
        values.put("\"notCashedAmount\"", d.getNotCashedAmount().toPlainString());
      } else {
        values.putNull("\"notCashedAmount\"");
      }
    }
    if (FieldFilter.isSelected("invoicesAmount", selection)) {
      if (null != d.getInvoicesAmount()) {
        values.put("\"invoicesAmount\"", d.getInvoicesAmount().toPlainString());
      } else {
        values.putNull("\"invoicesAmount\"");
      }
    }
    // Selection key "receiptsCanceledAmount" maps to the column "canceledAmount".
    if (FieldFilter.isSelected("receiptsCanceledAmount", selection)) {
      if (null != d.getReceiptsCanceledAmount()) {
        values.put("\"canceledAmount\"", d.getReceiptsCanceledAmount().toPlainString());
      } else {
        values.putNull("\"canceledAmount\"");
      }
    }
    if (FieldFilter.isSelected("creditNotesAmount", selection)) {
      if (null != d.getCreditNotesAmount()) {
        values.put("\"creditNotesAmount\"", d.getCreditNotesAmount().toPlainString());
      } else {
        values.putNull("\"creditNotesAmount\"");
      }
    }
    if (FieldFilter.isSelected("cashAmount", selection)) {
      if (null != d.getCashAmount()) {
        values.put("\"cashAmount\"", d.getCashAmount().toPlainString());
      } else {
        values.putNull("\"cashAmount\"");
      }
    }
    if (FieldFilter.isSelected("electronicAmount", selection)) {
      if (null != d.getElectronicAmount()) {
        values.put("\"electronicAmount\"", d.getElectronicAmount().toPlainString());
      } else {
        values.putNull("\"electronicAmount\"");
      }
    }
    if (FieldFilter.isSelected("discountOnPaymentAmount", selection)) {
      if (null != d.getDiscountOnPaymentAmount()) {
        values.put("\"discountOnPaymentAmount\"", d.getDiscountOnPaymentAmount().toPlainString());
      } else {
        values.putNull("\"discountOnPaymentAmount\"");
      }
    }
    if (FieldFilter.isSelected("ticketsAmount", selection)) {
      if (null != d.getTicketsAmount()) {
        values.put("\"ticketsAmount\"", d.getTicketsAmount().toPlainString());
      } else {
        values.putNull("\"ticketsAmount\"");
      }
    }
    if (FieldFilter.isSelected("deferredReceiptsAmount", selection)) {
      if (null != d.getDeferredReceiptsAmount()) {
        values.put("\"deferredReceiptsAmount\"", d.getDeferredReceiptsAmount().toPlainString());
      } else {
        values.putNull("\"deferredReceiptsAmount\"");
      }
    }
    if (FieldFilter.isSelected("originalBillsAmount", selection)) {
      if (null != d.getOriginalBillsAmount()) {
        values.put("\"originalBillsAmount\"", d.getOriginalBillsAmount().toPlainString());
      } else {
        values.putNull("\"originalBillsAmount\"");
      }
    }
    if (FieldFilter.isSelected("originalBillsCanceledAmount", selection)) {
      if (null != d.getOriginalBillsCanceledAmount()) {
        values.put("\"originalBillsCanceledAmount\"", d.getOriginalBillsCanceledAmount().toPlainString());
      } else {
        values.putNull("\"originalBillsCanceledAmount\"");
      }
    }
    if (FieldFilter.isSelected("originalInvoicesCanceledAmount", selection)) {
      if (null != d.getOriginalInvoicesCanceledAmount()) {
        values.put("\"originalInvoicesCanceledAmount\"", d.getOriginalInvoicesCanceledAmount().toPlainString());
      } else {
        values.putNull("\"originalInvoicesCanceledAmount\"");
      }
    }
    
    // If nothing is selected the map is empty, and SQLiteDatabase rejects an update with empty
    // values by throwing IllegalArgumentException.
    return values;
  }
  
  // Builds a parameterized WHERE clause; an empty id filter yields "0=1" so that no row matches.
  public static NamedList buildWhereClause(Criteria2 c) {
    final LinkedList<String> args;
    String sql = "";
    args = new LinkedList<>();
    // A null criteria gives an empty string and no arguments. update then runs without a WHERE
    // clause and so touches every row.
    if (null != c) {
      boolean conjunction = false;
      final Query query;
      // The criteria must be a Query, and any other Criteria2 implementation fails here with
      // ClassCastException. query.extra must likewise be a String[] or null.
      query = (Query) c;
      // Each non-null array adds one IN test, joined with AND in the order ids, names, extra. A
      // null array adds no test, while an empty one adds 0=1 so that the whole clause matches
      // nothing.
      if (query.ids != null || query.names != null || (String[]) query.extra != null) {
        if (query.ids != null) {
          conjunction = true;
          if (0 == query.ids.length) {
            sql = "0=1";
          } else {
            String clause = "\"id\" IN (";
            // Emits one ? per id and appends that id to args in the same order, so placeholders
            // and arguments stay aligned; for example, ids {"7","9"} gives "id" IN (?,?) with args
            // [7, 9].
            for (int i = 0; i < query.ids.length; i++) {
              if (0 < i) {
                clause = StringUtils2.concat(clause, ",");
              }
              clause = StringUtils2.concat(clause, "?");
              args.add(query.ids[i]);
            }
            sql = StringUtils2.concat(clause, ")");
          }
        }
        // The names array filters on the idReconciliationTax column.
        if (query.names != null) {
          if (conjunction) {
            sql = StringUtils2.concat(sql, " AND ");
          }
          conjunction = true;
          // An empty names array appends 0=1 after any AND; for example, ids {"7"} with names {}
          // gives "id" IN (?) AND 0=1.
          if (0 == query.names.length) {
            sql = StringUtils2.concat(sql, "0=1");
          }
          if (0 < query.names.length) {
            sql = StringUtils2.concat(sql, "\"idReconciliationTax\"" + " IN (");
            for (int i = 0; i < query.names.length; i++) {
              if (0 < i) {
                sql = StringUtils2.concat(sql, ",");
              }
              sql = StringUtils2.concat(sql, "?");
              
              args.add(query.names[i]);
            }
            sql = StringUtils2.concat(sql, ")");
          }
        }
        // The extra array filters on idDepartment. Full trace: ids {"7"}, names null and extra
        // {"3","4"} give "id" IN (?) AND "idDepartment" IN (?,?) with args [7, 3, 4].
        if ((String[]) query.extra != null) {
          final String[] extra = (String[]) query.extra;
          if (conjunction) {
            sql = StringUtils2.concat(sql, " AND ");
          }
          if (0 == extra.length) {
            sql = StringUtils2.concat(sql, "0=1");
          }
          if (0 < extra.length) {
            sql = StringUtils2.concat(sql, "\"idDepartment\"" + " IN (");
            for (int i = 0; i < extra.length; i++) {
              if (0 < i) {
                sql = StringUtils2.concat(sql, ",");
              }
              sql = StringUtils2.concat(sql, "?");
              
              args.add(extra[i]);
            }
            sql = StringUtils2.concat(sql, ")");
          }
        }
      }
    }
    
    // The returned NamedList carries the SQL text in name and the bound arguments in items, and
    // update reads both back.
    return new NamedList(sql, args);
  }
  
  /**
   * Inserts one row built from the entity's non-null fields. With CONFLICT_FAIL, a constraint
   * violation such as a duplicate key raises an error instead of replacing or skipping the row.
   * The returned row id is discarded, and anything the call throws is wrapped in AppException.
   */
  public final void insert(DAOReconciliationTaxDepartmentImpl d) throws AppException {
    final long start = System.currentTimeMillis();
    try {
      final ContentValues values = toContentValues(d);
      try {
        database.insertWithOnConflict("reconciliation_tax_department", null, values, SQLiteDatabase.CONFLICT_FAIL);
      } catch (Throwable ex) {
        throw new AppException(ex);
      }
    } finally {
      // Runs whether the insert succeeds or throws.
      if (Log.isLoggable(TAG, Log.INFO)) {
        final long stop = System.currentTimeMillis();
      }
    }
  }
  
  /**
   * Updates the rows matching criteria with only the selected fields and returns how many rows
   * changed. A null criteria updates every row, while an empty ids, names or extra array matches
   * nothing and returns 0.
   */
  public final Integer update(Query criteria, DAOReconciliationTaxDepartmentImpl d, FieldSelection selection) throws AppException {
    final long start = System.currentTimeMillis();
    try {
      final ContentValues values = toPartialContentValues(d, selection);
      final NamedList where = buildWhereClause(criteria);
      final String sql = where.name;
      final LinkedList<String> args = where.items;
      // Android binds whereArgs by position as strings, so this array must keep the placeholder
      // order built in buildWhereClause.
      final String[] argv = args.toArray(new String[args.size()]);
      try {
        // With CONFLICT_FAIL, SQLite stops at the first constraint violation but keeps the changes
        // the same statement already made to earlier rows; the error then surfaces as
        // AppException.
        final int affected = database.updateWithOnConflict("reconciliation_tax_department", values, sql, argv, SQLiteDatabase.CONFLICT_FAIL);
        return affected;
      } catch (Throwable ex) {
        throw new AppException(ex);
      }
    } finally {
      if (Log.isLoggable(TAG, Log.INFO)) {
        final long stop = System.currentTimeMillis();
      }
    }
  }
}
