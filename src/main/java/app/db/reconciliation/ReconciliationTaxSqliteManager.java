/*
 * Writes reconciliation tax rows into the reconciliation_tax SQLite table through an Android
 * SQLiteDatabase supplied by the caller. insert turns a whole entity into ContentValues with
 * toContentValues, keeping only non-null properties. update takes only the chosen properties
 * through toContentValuesFiltered and limits the rows with the SQL and bind values that
 * buildWhereClause derives from a selection. Both write methods use CONFLICT_FAIL and rethrow any
 * failure as AppException. The database handle is the only instance state; the conversion and
 * WHERE helpers are static and can be called on their own.
 */
package app.db.reconciliation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.FieldFilter;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter4.DeviceSelection;
import app.selection.FieldSelection;
import app.criteria.Criteria2;

import com.torvifen.cassanova.dal.reconciliation.entity.DAOReconciliationTax;
import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationTaxImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Each call runs a single statement and starts no transaction of its own, so several inserts or
 * updates are only atomic together if the caller wraps them in one.
 */
public final class ReconciliationTaxSqliteManager {

	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	/**
	 * Log tag whose INFO level is checked after every insert and update, whether the write
	 * succeeded or threw.
	 */
	public static final String TAG = "SQLITE_MANAGE";

	/**
	 * Android SQLite database
	 */
	public final SQLiteDatabase database;

	/**
	 * Keeps the given handle as is and never opens or closes it, so the caller owns its life cycle
	 * and must supply an open, writable database before calling insert or update.
	 */
	public ReconciliationTaxSqliteManager(SQLiteDatabase db) {
		database = db;
	}

	/**
	 * Inserts one row built from the non-null properties of value; null properties are left out of
	 * the INSERT, so those columns take the table default or NULL. The row id returned by SQLite
	 * is not passed back to the caller.
	 */
	public final void insert(DAOReconciliationTaxImpl value) throws AppException {
		// timing probe; the measured time is not used
		System.currentTimeMillis();
		try {
			// Conversion runs outside the inner try, so a failure here, such as a
			// NullPointerException for a null value, propagates unwrapped rather than as
			// AppException.
			ContentValues values = toContentValues(value);
			try {
				// CONFLICT_FAIL makes a constraint violation, such as a UNIQUE or NOT NULL breach,
				// raise an exception instead of skipping or replacing the row.
				database.insertWithOnConflict("reconciliation_tax", null, values, SQLiteDatabase.CONFLICT_FAIL);
			} catch (Throwable e) {
				// Any Throwable, runtime errors from SQLite included, is wrapped so that callers
				// deal with one checked exception type.
				throw new AppException(e);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}

	/**
	 * Updates the columns chosen by fieldSelection on the rows matched by selection and returns
	 * how many rows changed. A chosen property that is null is written as SQL NULL, while a
	 * property that is not chosen keeps its stored value.
	 */
	public final Integer update(DeviceSelection selection, DAOReconciliationTaxImpl value, FieldSelection fieldSelection) throws AppException {
		// timing probe; the measured time is not used
		System.currentTimeMillis();
		try {
			// If fieldSelection chooses no column the ContentValues is empty, which Android's
			// update rejects with an IllegalArgumentException that reaches the caller as
			// AppException.
			ContentValues values = toContentValuesFiltered(value, fieldSelection);

			// WHERE
			NamedList whereClause = buildWhereClause(selection);
			// An empty string, as built for a null selection or one with no arrays set, leaves the
			// UPDATE without a WHERE clause, so every row in the table is changed.
			String where = whereClause.name;
			// Values are in the same order as the ? placeholders in where, which is what allows
			// them to be bound by position below.
			LinkedList<String> params = whereClause.items;
			// bind
			String[] args = params.toArray(new String[params.size()]);

			try {
				// Under CONFLICT_FAIL a constraint violation stops the statement, but rows it
				// changed before the failing row stay changed, unlike ABORT, which would undo
				// them.
				return database.updateWithOnConflict("reconciliation_tax", values, where, args, SQLiteDatabase.CONFLICT_FAIL);
			} catch (Throwable e) {
				throw new AppException(e);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}

	/**
	 * Turns a DeviceSelection into a parameterised WHERE fragment plus its bind values, returned
	 * as a NamedList whose name is the SQL and whose items are the values. The ids, models and
	 * value arrays filter the id, idReconciliation and idTax columns, each through an IN list, and
	 * the filters present are joined with AND. For example ids {a, b}, models null and value {t}
	 * give "id" IN (?,?) AND "idTax" IN (?) with values a, b, t.
	 */
	public static final NamedList buildWhereClause(Criteria2 selection) {
		// native SQL
		String where = "";
		// bind parameters
		LinkedList<String> params = new LinkedList<String>();
		// A null selection yields empty SQL and an empty value list.
		if (selection != null) {
			String whereSeparator = "";
			// The parameter is typed as Criteria2 but cast without a check, so any other Criteria2
			// implementation causes a ClassCastException.
			DeviceSelection sel = (DeviceSelection) selection;
			// With all three arrays null the clause stays empty, the same result as a null
			// selection.
			if (sel.ids != null || sel.models != null || sel.value != null) {
				// ids
				if (sel.ids != null) {
					// The separator is set only after this filter writes its SQL, so the first
					// filter present never gets a leading AND; with only models set, the SQL
					// begins directly with its IN list.
					whereSeparator = " AND ";
					// limit returned rows
					if (sel.ids.length == 0) {
						where += "0=1";
					} else {
						where += "\"id\" IN (";
						// For an empty array the branch above writes 0=1, which matches no row, so
						// an empty array selects nothing rather than being ignored. Otherwise each
						// element adds one ? and is appended to params, keeping placeholders and
						// values aligned.
						for (int i = 0; i < sel.ids.length; i++) {
							// A comma goes only between placeholders: two ids give (?,?) and one
							// gives (?).
							if (i > 0) {
								where += ",";
							}
							where += "?";
							// update bind parameters
							params.add(sel.ids[i]);
						}
						where += ")";
					}
				}
				// models
				if (sel.models != null) {
					where += whereSeparator;
					// Set again here so that the value filter is preceded by AND whether or not
					// ids was present.
					whereSeparator = " AND ";
					// limit returned rows
					if (sel.models.length == 0) {
						where += "0=1";
					} else {
						where += "\"idReconciliation\" IN (";
						// Entries of models are matched against the idReconciliation column and
						// are bound after any ids.
						for (int i = 0; i < sel.models.length; i++) {
							if (i > 0) {
								where += ",";
							}
							where += "?";
							// update bind parameters
							params.add(sel.models[i]);
						}
						where += ")";
					}
				}
				// value
				if ((String[]) sel.value != null) {
					where += whereSeparator;
					// limit returned rows
					if (((String[]) sel.value).length == 0) {
						where += "0=1";
					} else {
						where += "\"idTax\" IN (";
						// value is cast to String[] at each use, so a non-null value of another
						// type raises ClassCastException; its entries filter idTax and are bound
						// last.
						for (int i = 0; i < ((String[]) sel.value).length; i++) {
							if (i > 0) {
								where += ",";
							}
							where += "?";
							// update bind parameters
							params.add(((String[]) sel.value)[i]);
						}
						where += ")";
					}
				}
			}
		}
		// bind
		return new NamedList(where, params);
	}

	/**
	 * Maps each non-null property of value to its column and leaves nulls out, which suits an
	 * insert where absent columns fall back to defaults. Amounts are stored as their toPlainString
	 * text; for a BigDecimal this avoids exponent form, so 1E+3 is stored as 1000. A null value
	 * fails with a NullPointerException at the first getter.
	 */
	public static final ContentValues toContentValues(DAOReconciliationTax value) {
		ContentValues values = new ContentValues();
		// Keys carry their own double quotes, so each one is used as a quoted SQL identifier.
		if (value.getId() != null) {
			values.put("\"id\"", value.getId());
		}
		if (value.getIdReconciliation() != null) {
			values.put("\"idReconciliation\"", value.getIdReconciliation());
		}
		if (value.getIdTax() != null) {
			values.put("\"idTax\"", value.getIdTax());
		}
		if (value.getOriginalReceiptsAmount() != null) {
			values.put("\"originalReceiptsAmount\"", value.getOriginalReceiptsAmount().toPlainString());
		}
		if (value.getOriginalNotCashedAmount() != null) {
			values.put("\"originalNotCashedAmount\"", value.getOriginalNotCashedAmount().toPlainString());
		}
		if (value.getOriginalInvoicesAmount() != null) {
			values.put("\"originalInvoicesAmount\"", value.getOriginalInvoicesAmount().toPlainString());
		}
		if (value.getOriginalReceiptsCanceledAmount() != null) {
			// The column name differs from the property here: getOriginalReceiptsCanceledAmount is
			// stored in originalCanceledAmount.
			values.put("\"originalCanceledAmount\"", value.getOriginalReceiptsCanceledAmount().toPlainString());
		}
		if (value.getOriginalCreditNotesAmount() != null) {
			values.put("\"originalCreditNotesAmount\"", value.getOriginalCreditNotesAmount().toPlainString());
		}
		if (value.getOriginalPendingGoodsAmount() != null) {
			values.put("\"originalPendingGoodsAmount\"", value.getOriginalPendingGoodsAmount().toPlainString());
		}
		if (value.getOriginalNotCashedServicesAmount() != null) {
			values.put("\"originalNotCashedServicesAmount\"", value.getOriginalNotCashedServicesAmount().toPlainString());
		}
		if (value.getOriginalDeferredReceiptsAmount() != null) {
			values.put("\"originalDeferredReceiptsAmount\"", value.getOriginalDeferredReceiptsAmount().toPlainString());
		}
		if (value.getOriginalNotCashedGiftsAmount() != null) {
			values.put("\"originalNotCashedGiftsAmount\"", value.getOriginalNotCashedGiftsAmount().toPlainString());
		}
		if (value.getOriginalCashAmount() != null) {
			values.put("\"originalCashAmount\"", value.getOriginalCashAmount().toPlainString());
		}
		if (value.getOriginalElectronicAmount() != null) {
			values.put("\"originalElectronicAmount\"", value.getOriginalElectronicAmount().toPlainString());
		}
		if (value.getOriginalDiscountOnPaymentAmount() != null) {
			values.put("\"originalDiscountOnPaymentAmount\"", value.getOriginalDiscountOnPaymentAmount().toPlainString());
		}
		if (value.getOriginalTicketsAmount() != null) {
			values.put("\"originalTicketsAmount\"", value.getOriginalTicketsAmount().toPlainString());
		}
		if (value.getReceiptsAmount() != null) {
			values.put("\"receiptsAmount\"", value.getReceiptsAmount().toPlainString());
		}
		if (value.getNotCashedAmount() != null) {
			values.put("\"notCashedAmount\"", value.getNotCashedAmount().toPlainString());
		}
		if (value.getInvoicesAmount() != null) {
			values.put("\"invoicesAmount\"", value.getInvoicesAmount().toPlainString());
		}
		if (value.getReceiptsCanceledAmount() != null) {
			// Likewise getReceiptsCanceledAmount is stored in canceledAmount rather than a column
			// named after the property.
			values.put("\"canceledAmount\"", value.getReceiptsCanceledAmount().toPlainString());
		}
		if (value.getCreditNotesAmount() != null) {
			values.put("\"creditNotesAmount\"", value.getCreditNotesAmount().toPlainString());
		}
		if (value.getCashAmount() != null) {
			values.put("\"cashAmount\"", value.getCashAmount().toPlainString());
		}
		if (value.getElectronicAmount() != null) {
			values.put("\"electronicAmount\"", value.getElectronicAmount().toPlainString());
		}
		if (value.getDiscountOnPaymentAmount() != null) {
			values.put("\"discountOnPaymentAmount\"", value.getDiscountOnPaymentAmount().toPlainString());
		}
		if (value.getTicketsAmount() != null) {
			values.put("\"ticketsAmount\"", value.getTicketsAmount().toPlainString());
		}
		if (value.getPendingGoodsAmount() != null) {
			values.put("\"pendingGoodsAmount\"", value.getPendingGoodsAmount().toPlainString());
		}
		if (value.getNotCashedServicesAmount() != null) {
			values.put("\"notCashedServicesAmount\"", value.getNotCashedServicesAmount().toPlainString());
		}
		if (value.getDeferredReceiptsAmount() != null) {
			values.put("\"deferredReceiptsAmount\"", value.getDeferredReceiptsAmount().toPlainString());
		}
		if (value.getNotCashedGiftsAmount() != null) {
			values.put("\"notCashedGiftsAmount\"", value.getNotCashedGiftsAmount().toPlainString());
		}
		// Order here carries no meaning, since ContentValues is keyed by column name; a new column
		// can go anywhere as long as toContentValuesFiltered gets the matching entry.
		if (value.getOriginalBillsAmount() != null) {
			values.put("\"originalBillsAmount\"", value.getOriginalBillsAmount().toPlainString());
		}
		if (value.getOriginalBillsCanceledAmount() != null) {
			values.put("\"originalBillsCanceledAmount\"", value.getOriginalBillsCanceledAmount().toPlainString());
		}
		if (value.getOriginalInvoicesCanceledAmount() != null) {
			values.put("\"originalInvoicesCanceledAmount\"", value.getOriginalInvoicesCanceledAmount().toPlainString());
		}
		return values;
	}

	/**
	 * Builds update values for the properties that FieldFilter.isFieldSelected reports as chosen.
	 * Each lookup uses the property name, such as receiptsCanceledAmount, while the key stored is
	 * the column name, here canceledAmount. A chosen null property is kept as an explicit NULL so
	 * the update clears that column; an unchosen one is left out, and the column keeps its value.
	 * The property-to-column pairs match those in toContentValues.
	 */
	public static final ContentValues toContentValuesFiltered(DAOReconciliationTax value, FieldSelection fieldSelection) {
		ContentValues values = new ContentValues();
		if (FieldFilter.isFieldSelected("id", fieldSelection)) {
			if (value.getId() != null) {
				values.put("\"id\"", value.getId());
			} else {
				values.putNull("\"id\"");
			}
		}
		if (FieldFilter.isFieldSelected("idReconciliation", fieldSelection)) {
			if (value.getIdReconciliation() != null) {
				values.put("\"idReconciliation\"", value.getIdReconciliation());
			} else {
				values.putNull("\"idReconciliation\"");
			}
		}
		if (FieldFilter.isFieldSelected("idTax", fieldSelection)) {
			if (value.getIdTax() != null) {
				values.put("\"idTax\"", value.getIdTax());
			} else {
				values.putNull("\"idTax\"");
			}
		}
		if (FieldFilter.isFieldSelected("originalReceiptsAmount", fieldSelection)) {
			if (value.getOriginalReceiptsAmount() != null) {
				values.put("\"originalReceiptsAmount\"", value.getOriginalReceiptsAmount().toPlainString());
			} else {
				values.putNull("\"originalReceiptsAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("originalNotCashedAmount", fieldSelection)) {
			if (value.getOriginalNotCashedAmount() != null) {
				values.put("\"originalNotCashedAmount\"", value.getOriginalNotCashedAmount().toPlainString());
			} else {
				values.putNull("\"originalNotCashedAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("originalInvoicesAmount", fieldSelection)) {
			if (value.getOriginalInvoicesAmount() != null) {
				values.put("\"originalInvoicesAmount\"", value.getOriginalInvoicesAmount().toPlainString());
			} else {
				values.putNull("\"originalInvoicesAmount\"");
			}
		}
		// Selection uses the property name originalReceiptsCanceledAmount, but the column written
		// is originalCanceledAmount, so callers must choose fields by property name.
		if (FieldFilter.isFieldSelected("originalReceiptsCanceledAmount", fieldSelection)) {
			if (value.getOriginalReceiptsCanceledAmount() != null) {
				values.put("\"originalCanceledAmount\"", value.getOriginalReceiptsCanceledAmount().toPlainString());
			} else {
				values.putNull("\"originalCanceledAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("originalCreditNotesAmount", fieldSelection)) {
			if (value.getOriginalCreditNotesAmount() != null) {
				values.put("\"originalCreditNotesAmount\"", value.getOriginalCreditNotesAmount().toPlainString());
			} else {
				values.putNull("\"originalCreditNotesAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("originalPendingGoodsAmount", fieldSelection)) {
			if (value.getOriginalPendingGoodsAmount() != null) {
				values.put("\"originalPendingGoodsAmount\"", value.getOriginalPendingGoodsAmount().toPlainString());
			} else {
				values.putNull("\"originalPendingGoodsAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("originalNotCashedServicesAmount", fieldSelection)) {
			if (value.getOriginalNotCashedServicesAmount() != null) {
				values.put("\"originalNotCashedServicesAmount\"", value.getOriginalNotCashedServicesAmount().toPlainString());
			} else {
				values.putNull("\"originalNotCashedServicesAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("originalDeferredReceiptsAmount", fieldSelection)) {
			if (value.getOriginalDeferredReceiptsAmount() != null) {
				values.put("\"originalDeferredReceiptsAmount\"", value.getOriginalDeferredReceiptsAmount().toPlainString());
			} else {
				values.putNull("\"originalDeferredReceiptsAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("originalNotCashedGiftsAmount", fieldSelection)) {
			if (value.getOriginalNotCashedGiftsAmount() != null) {
				values.put("\"originalNotCashedGiftsAmount\"", value.getOriginalNotCashedGiftsAmount().toPlainString());
			} else {
				values.putNull("\"originalNotCashedGiftsAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("originalCashAmount", fieldSelection)) {
			if (value.getOriginalCashAmount() != null) {
				values.put("\"originalCashAmount\"", value.getOriginalCashAmount().toPlainString());
			} else {
				values.putNull("\"originalCashAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("originalElectronicAmount", fieldSelection)) {
			if (value.getOriginalElectronicAmount() != null) {
				values.put("\"originalElectronicAmount\"", value.getOriginalElectronicAmount().toPlainString());
			} else {
				values.putNull("\"originalElectronicAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("originalDiscountOnPaymentAmount", fieldSelection)) {
			if (value.getOriginalDiscountOnPaymentAmount() != null) {
				values.put("\"originalDiscountOnPaymentAmount\"", value.getOriginalDiscountOnPaymentAmount().toPlainString());
			} else {
				values.putNull("\"originalDiscountOnPaymentAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("originalTicketsAmount", fieldSelection)) {
			if (value.getOriginalTicketsAmount() != null) {
				values.put("\"originalTicketsAmount\"", value.getOriginalTicketsAmount().toPlainString());
			} else {
				values.putNull("\"originalTicketsAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("receiptsAmount", fieldSelection)) {
			if (value.getReceiptsAmount() != null) {
				values.put("\"receiptsAmount\"", value.getReceiptsAmount().toPlainString());
			} else {
				values.putNull("\"receiptsAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("notCashedAmount", fieldSelection)) {
			if (value.getNotCashedAmount() != null) {
				values.put("\"notCashedAmount\"", value.getNotCashedAmount().toPlainString());
			} else {
				values.putNull("\"notCashedAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("invoicesAmount", fieldSelection)) {
			if (value.getInvoicesAmount() != null) {
				values.put("\"invoicesAmount\"", value.getInvoicesAmount().toPlainString());
			} else {
				values.putNull("\"invoicesAmount\"");
			}
		}
		// The same split applies here: the field is chosen as receiptsCanceledAmount and written
		// to canceledAmount.
		if (FieldFilter.isFieldSelected("receiptsCanceledAmount", fieldSelection)) {
			if (value.getReceiptsCanceledAmount() != null) {
				values.put("\"canceledAmount\"", value.getReceiptsCanceledAmount().toPlainString());
			} else {
				values.putNull("\"canceledAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("creditNotesAmount", fieldSelection)) {
			if (value.getCreditNotesAmount() != null) {
				values.put("\"creditNotesAmount\"", value.getCreditNotesAmount().toPlainString());
			} else {
				values.putNull("\"creditNotesAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("cashAmount", fieldSelection)) {
			if (value.getCashAmount() != null) {
				values.put("\"cashAmount\"", value.getCashAmount().toPlainString());
			} else {
				values.putNull("\"cashAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("electronicAmount", fieldSelection)) {
			if (value.getElectronicAmount() != null) {
				values.put("\"electronicAmount\"", value.getElectronicAmount().toPlainString());
			} else {
				values.putNull("\"electronicAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("discountOnPaymentAmount", fieldSelection)) {
			if (value.getDiscountOnPaymentAmount() != null) {
				values.put("\"discountOnPaymentAmount\"", value.getDiscountOnPaymentAmount().toPlainString());
			} else {
				values.putNull("\"discountOnPaymentAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("ticketsAmount", fieldSelection)) {
			if (value.getTicketsAmount() != null) {
				values.put("\"ticketsAmount\"", value.getTicketsAmount().toPlainString());
			} else {
				values.putNull("\"ticketsAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("pendingGoodsAmount", fieldSelection)) {
			if (value.getPendingGoodsAmount() != null) {
				values.put("\"pendingGoodsAmount\"", value.getPendingGoodsAmount().toPlainString());
			} else {
				values.putNull("\"pendingGoodsAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("notCashedServicesAmount", fieldSelection)) {
			if (value.getNotCashedServicesAmount() != null) {
				values.put("\"notCashedServicesAmount\"", value.getNotCashedServicesAmount().toPlainString());
			} else {
				values.putNull("\"notCashedServicesAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("deferredReceiptsAmount", fieldSelection)) {
			if (value.getDeferredReceiptsAmount() != null) {
				values.put("\"deferredReceiptsAmount\"", value.getDeferredReceiptsAmount().toPlainString());
			} else {
				values.putNull("\"deferredReceiptsAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("notCashedGiftsAmount", fieldSelection)) {
			if (value.getNotCashedGiftsAmount() != null) {
				values.put("\"notCashedGiftsAmount\"", value.getNotCashedGiftsAmount().toPlainString());
			} else {
				values.putNull("\"notCashedGiftsAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("originalBillsAmount", fieldSelection)) {
			if (value.getOriginalBillsAmount() != null) {
				values.put("\"originalBillsAmount\"", value.getOriginalBillsAmount().toPlainString());
			} else {
				values.putNull("\"originalBillsAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("originalBillsCanceledAmount", fieldSelection)) {
			if (value.getOriginalBillsCanceledAmount() != null) {
				values.put("\"originalBillsCanceledAmount\"", value.getOriginalBillsCanceledAmount().toPlainString());
			} else {
				values.putNull("\"originalBillsCanceledAmount\"");
			}
		}
		if (FieldFilter.isFieldSelected("originalInvoicesCanceledAmount", fieldSelection)) {
			if (value.getOriginalInvoicesCanceledAmount() != null) {
				values.put("\"originalInvoicesCanceledAmount\"", value.getOriginalInvoicesCanceledAmount().toPlainString());
			} else {
				values.putNull("\"originalInvoicesCanceledAmount\"");
			}
		}
		// Each chosen property adds exactly one distinct key, holding either its value or NULL, so
		// the number of keys equals the number of properties chosen.
		return values;
	}
}
