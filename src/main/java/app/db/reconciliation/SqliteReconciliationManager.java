/*
 * Maps reconciliation objects to rows of the SQLite table "reconciliation" and runs inserts,
 * criteria-based deletes and field-selective updates against a database handle given at
 * construction. Writes go through one of two converters: toContentValues skips null fields for
 * inserts, while toPartialContentValues writes only the selected fields and stores NULL for
 * selected null values, so an update can clear columns. Deletes and updates share
 * buildWhereClause, which turns a ReconciliationCriteria into a parameterized clause plus an
 * ordered argument list whose entries must match the placeholders one by one. The "date" and
 * "lastUpdate" values are stored as whole epoch seconds, and filters on "date" use the same unit.
 * Any throwable raised by the database call itself reaches callers wrapped in AppException.
 */
package app.db.reconciliation;

import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import static app.selection.FieldFilter.isSelected;

import com.torvifen.cassanova.dal.reconciliation.entity.DAOReconciliation;

import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.criteria.Criteria2;
import app.filter4.ReconciliationCriteria;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Stateless apart from the injected database handle, so one instance can serve any number of
 * insert, delete and update calls on the same connection.
 */
public final class SqliteReconciliationManager {
	/**
	 * Log tag whose INFO level is checked after each insert, delete and update.
	 */
	public static final String TAG = "SQLITE_MANAGE";

	/**
	 * Shared formatter for the text stored in the "referenceDate" column. It has milliseconds and
	 * no zone marker, and since no time zone is set on it, the text follows the default time zone
	 * of the running process. Any code that parses this column must use the same pattern.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	/**
	 * Handle supplied by the caller; this class never opens, closes or wraps it in a transaction,
	 * so the caller owns its lifecycle and any transaction boundaries around several calls.
	 */
	public final SQLiteDatabase database;

	/**
	 * Stores the handle only; no query runs until insert, delete or update is called.
	 */
	public SqliteReconciliationManager(SQLiteDatabase database) {
		super();
		this.database = database;
	}

	/**
	 * Builds the full row for an insert. A field that is null is left out of the values entirely
	 * rather than written as NULL, so that column gets whatever the table supplies for an omitted
	 * column. Column names are wrapped in double quotes so SQLite reads them as identifiers even
	 * where a name such as "number" or "date" could clash with SQL syntax.
	 */
	public static ContentValues toContentValues(DAOReconciliation dao) {
		ContentValues values = new ContentValues();
		if (dao.getId() != null) values.put("\"id\"", dao.getId());
		if (dao.getNumber() != null) values.put("\"number\"", dao.getNumber());
		if (dao.getSerialNumber() != null) values.put("\"serialNumber\"", dao.getSerialNumber());
		// Enum-like values are stored as their toString() text; the reconciliationTypes filter in
		// buildWhereClause compares against this text, so the two must stay in step.
		if (dao.getReconciliationType() != null) values.put("\"reconciliationType\"", dao.getReconciliationType().toString());
		if (dao.getOriginalReceiptsCount() != null) values.put("\"originalReceiptsCount\"", dao.getOriginalReceiptsCount());
		// Decimal amounts are stored as text via toPlainString, which never uses exponent
		// notation: a value of 1E+3 is written as "1000", not "1E+3".
		if (dao.getOriginalReceiptsAmount() != null) values.put("\"originalReceiptsAmount\"", dao.getOriginalReceiptsAmount().toPlainString());
		if (dao.getOriginalNotCashedAmount() != null) values.put("\"originalNotCashedAmount\"", dao.getOriginalNotCashedAmount().toPlainString());
		if (dao.getOriginalFirstInvoice() != null) values.put("\"originalFirstInvoice\"", dao.getOriginalFirstInvoice());
		if (dao.getOriginalLastInvoice() != null) values.put("\"originalLastInvoice\"", dao.getOriginalLastInvoice());
		if (dao.getOriginalInvoicesCount() != null) values.put("\"originalInvoicesCount\"", dao.getOriginalInvoicesCount());
		if (dao.getOriginalInvoicesFromReceiptsAmount() != null) values.put("\"originalInvoicesFromReceiptsAmount\"", dao.getOriginalInvoicesFromReceiptsAmount().toPlainString());
		// The column name differs from the getter here: getOriginalInvoicesAmount feeds
		// "originalDirectInvoicesAmount". The same pairing appears in toPartialContentValues and
		// must be kept in both places.
		if (dao.getOriginalInvoicesAmount() != null) values.put("\"originalDirectInvoicesAmount\"", dao.getOriginalInvoicesAmount().toPlainString());
		if (dao.getOriginalCreditNotesCount() != null) values.put("\"originalCreditNotesCount\"", dao.getOriginalCreditNotesCount());
		if (dao.getOriginalCreditNotesAmount() != null) values.put("\"originalCreditNotesAmount\"", dao.getOriginalCreditNotesAmount().toPlainString());
		// Canceled receipt counts and amounts go to the shorter columns "originalCanceledCount"
		// and "originalCanceledAmount", not to columns named after the getters.
		if (dao.getOriginalReceiptsCanceledCount() != null) values.put("\"originalCanceledCount\"", dao.getOriginalReceiptsCanceledCount());
		if (dao.getOriginalReceiptsCanceledAmount() != null) values.put("\"originalCanceledAmount\"", dao.getOriginalReceiptsCanceledAmount().toPlainString());
		if (dao.getOriginalCashAmount() != null) values.put("\"originalCashAmount\"", dao.getOriginalCashAmount().toPlainString());
		if (dao.getOriginalElectronicAmount() != null) values.put("\"originalElectronicAmount\"", dao.getOriginalElectronicAmount().toPlainString());
		if (dao.getOriginalDiscountOnPaymentAmount() != null) values.put("\"originalDiscountOnPaymentAmount\"", dao.getOriginalDiscountOnPaymentAmount().toPlainString());
		if (dao.getOriginalTicketsAmount() != null) values.put("\"originalTicketsAmount\"", dao.getOriginalTicketsAmount().toPlainString());
		if (dao.getOriginalTicketsCount() != null) values.put("\"originalTicketsCount\"", dao.getOriginalTicketsCount());
		if (dao.getOriginalDeferredReceiptsAmount() != null) values.put("\"originalDeferredReceiptsAmount\"", dao.getOriginalDeferredReceiptsAmount().toPlainString());
		if (dao.getReceiptsCount() != null) values.put("\"receiptsCount\"", dao.getReceiptsCount());
		if (dao.getReceiptsAmount() != null) values.put("\"receiptsAmount\"", dao.getReceiptsAmount().toPlainString());
		if (dao.getNotCashedAmount() != null) values.put("\"notCashedAmount\"", dao.getNotCashedAmount().toPlainString());
		if (dao.getFirstInvoice() != null) values.put("\"firstInvoice\"", dao.getFirstInvoice());
		if (dao.getLastInvoice() != null) values.put("\"lastInvoice\"", dao.getLastInvoice());
		if (dao.getInvoicesCount() != null) values.put("\"invoicesCount\"", dao.getInvoicesCount());
		// getBalanceAmount is written to the "invoicesFromReceiptsAmount" column, and
		// getInvoicesAmount below goes to "directInvoicesAmount"; these pairings are what the
		// table expects.
		if (dao.getBalanceAmount() != null) values.put("\"invoicesFromReceiptsAmount\"", dao.getBalanceAmount().toPlainString());
		if (dao.getInvoicesAmount() != null) values.put("\"directInvoicesAmount\"", dao.getInvoicesAmount().toPlainString());
		if (dao.getCreditNotesCount() != null) values.put("\"creditNotesCount\"", dao.getCreditNotesCount());
		if (dao.getCreditNotesAmount() != null) values.put("\"creditNotesAmount\"", dao.getCreditNotesAmount().toPlainString());
		// As with the original figures, canceled receipts use the "canceledCount" and
		// "canceledAmount" columns.
		if (dao.getReceiptsCanceledCount() != null) values.put("\"canceledCount\"", dao.getReceiptsCanceledCount());
		if (dao.getReceiptsCanceledAmount() != null) values.put("\"canceledAmount\"", dao.getReceiptsCanceledAmount().toPlainString());
		if (dao.getCashAmount() != null) values.put("\"cashAmount\"", dao.getCashAmount().toPlainString());
		if (dao.getElectronicAmount() != null) values.put("\"electronicAmount\"", dao.getElectronicAmount().toPlainString());
		if (dao.getDiscountOnPaymentAmount() != null) values.put("\"discountOnPaymentAmount\"", dao.getDiscountOnPaymentAmount().toPlainString());
		if (dao.getTicketsAmount() != null) values.put("\"ticketsAmount\"", dao.getTicketsAmount().toPlainString());
		if (dao.getTicketsCount() != null) values.put("\"ticketsCount\"", dao.getTicketsCount());
		if (dao.getDeferredReceiptsAmount() != null) values.put("\"deferredReceiptsAmount\"", dao.getDeferredReceiptsAmount().toPlainString());
		if (dao.getOriginalBillsCount() != null) values.put("\"originalBillsCount\"", dao.getOriginalBillsCount());
		if (dao.getOriginalBillsAmount() != null) values.put("\"originalBillsAmount\"", dao.getOriginalBillsAmount().toPlainString());
		if (dao.getOriginalBillsCanceledCount() != null) values.put("\"originalBillsCanceledCount\"", dao.getOriginalBillsCanceledCount());
		if (dao.getOriginalBillsCanceledAmount() != null) values.put("\"originalBillsCanceledAmount\"", dao.getOriginalBillsCanceledAmount().toPlainString());
		if (dao.getOriginalInvoicesCanceledCount() != null) values.put("\"originalInvoicesCanceledCount\"", dao.getOriginalInvoicesCanceledCount());
		if (dao.getOriginalInvoicesCanceledAmount() != null) values.put("\"originalInvoicesCanceledAmount\"", dao.getOriginalInvoicesCanceledAmount().toPlainString());
		if (dao.getIdWorkshift() != null) values.put("\"idWorkshift\"", dao.getIdWorkshift());
		if (dao.getIdSalesAccount() != null) values.put("\"idSalesAccount\"", dao.getIdSalesAccount());
		if (dao.getIdUserApp() != null) values.put("\"idUserApp\"", dao.getIdUserApp());
		if (dao.getIdUserFO() != null) values.put("\"idUserFO\"", dao.getIdUserFO());
		// Formatted as text with the shared pattern, unlike "date" and "lastUpdate", which are
		// stored as numbers.
		if (dao.getReferenceDate() != null) values.put("\"referenceDate\"", dateFormat.format(dao.getReferenceDate()));
		// Milliseconds are reduced to whole seconds by integer division, dropping the remainder:
		// 90500 ms becomes 90. Filters on "date" in buildWhereClause divide the same way so
		// comparisons line up.
		if (dao.getDate() != null) values.put("\"date\"", dao.getDate().getTime() / 1000L);
		if (dao.getIdDevice() != null) values.put("\"idDevice\"", dao.getIdDevice());
		if (dao.getEReconciliationStatus() != null) values.put("\"eReconciliationStatus\"", dao.getEReconciliationStatus().toString());
		if (dao.getSdiStatus() != null) values.put("\"sdiStatus\"", dao.getSdiStatus().toString());
		if (dao.getClock() != null) values.put("\"clock\"", dao.getClock());
		if (dao.getLastUpdate() != null) values.put("\"lastUpdate\"", dao.getLastUpdate().getTime() / 1000L);
		// The Boolean is handed to ContentValues as is; Android binds it as 1 or 0, which is why
		// the live filter in buildWhereClause compares against "1" or "0".
		if (dao.getLive() != null) values.put("\"live\"", dao.getLive());
		return values;
	}

	/**
	 * Builds the values for an update. A field is written only when isSelected accepts its key for
	 * the given selection; unselected fields are absent, so their columns stay as they are. A
	 * selected field that is null is written as an explicit NULL, which clears the stored value.
	 * Selection keys follow the object's field names, while the column names written can differ
	 * from them.
	 */
	public static ContentValues toPartialContentValues(DAOReconciliation dao, FieldSelection selection) {
		ContentValues values = new ContentValues();
		// Every block has the same shape: check the selection key, then either put the converted
		// value or putNull under the quoted column name. A new field needs a block here as well as
		// a line in toContentValues.
		if (isSelected("id", selection)) {
			if (dao.getId() != null)
				values.put("\"id\"", dao.getId());
			else
				values.putNull("\"id\"");
		}
		if (isSelected("number", selection)) {
			if (dao.getNumber() != null)
				values.put("\"number\"", dao.getNumber());
			else
				values.putNull("\"number\"");
		}
		if (isSelected("serialNumber", selection)) {
			if (dao.getSerialNumber() != null)
				values.put("\"serialNumber\"", dao.getSerialNumber());
			else
				values.putNull("\"serialNumber\"");
		}
		// Conversions match toContentValues exactly (toString for enum-like values, toPlainString
		// for amounts, seconds for timestamps), so rows written by insert and by update hold the
		// same representation.
		if (isSelected("reconciliationType", selection)) {
			if (dao.getReconciliationType() != null)
				values.put("\"reconciliationType\"", dao.getReconciliationType().toString());
			else
				values.putNull("\"reconciliationType\"");
		}
		if (isSelected("originalReceiptsCount", selection)) {
			if (dao.getOriginalReceiptsCount() != null)
				values.put("\"originalReceiptsCount\"", dao.getOriginalReceiptsCount());
			else
				values.putNull("\"originalReceiptsCount\"");
		}
		if (isSelected("originalReceiptsAmount", selection)) {
			if (dao.getOriginalReceiptsAmount() != null)
				values.put("\"originalReceiptsAmount\"", dao.getOriginalReceiptsAmount().toPlainString());
			else
				values.putNull("\"originalReceiptsAmount\"");
		}
		if (isSelected("originalNotCashedAmount", selection)) {
			if (dao.getOriginalNotCashedAmount() != null)
				values.put("\"originalNotCashedAmount\"", dao.getOriginalNotCashedAmount().toPlainString());
			else
				values.putNull("\"originalNotCashedAmount\"");
		}
		if (isSelected("originalFirstInvoice", selection)) {
			if (dao.getOriginalFirstInvoice() != null)
				values.put("\"originalFirstInvoice\"", dao.getOriginalFirstInvoice());
			else
				values.putNull("\"originalFirstInvoice\"");
		}
		if (isSelected("originalLastInvoice", selection)) {
			if (dao.getOriginalLastInvoice() != null)
				values.put("\"originalLastInvoice\"", dao.getOriginalLastInvoice());
			else
				values.putNull("\"originalLastInvoice\"");
		}
		if (isSelected("originalInvoicesCount", selection)) {
			if (dao.getOriginalInvoicesCount() != null)
				values.put("\"originalInvoicesCount\"", dao.getOriginalInvoicesCount());
			else
				values.putNull("\"originalInvoicesCount\"");
		}
		if (isSelected("originalInvoicesFromReceiptsAmount", selection)) {
			if (dao.getOriginalInvoicesFromReceiptsAmount() != null)
				values.put("\"originalInvoicesFromReceiptsAmount\"", dao.getOriginalInvoicesFromReceiptsAmount().toPlainString());
			else
				values.putNull("\"originalInvoicesFromReceiptsAmount\"");
		}
		// The selection key is "originalInvoicesAmount", but the column written is
		// "originalDirectInvoicesAmount", as in toContentValues.
		if (isSelected("originalInvoicesAmount", selection)) {
			if (dao.getOriginalInvoicesAmount() != null)
				values.put("\"originalDirectInvoicesAmount\"", dao.getOriginalInvoicesAmount().toPlainString());
			else
				values.putNull("\"originalDirectInvoicesAmount\"");
		}
		if (isSelected("originalCreditNotesCount", selection)) {
			if (dao.getOriginalCreditNotesCount() != null)
				values.put("\"originalCreditNotesCount\"", dao.getOriginalCreditNotesCount());
			else
				values.putNull("\"originalCreditNotesCount\"");
		}
		if (isSelected("originalCreditNotesAmount", selection)) {
			if (dao.getOriginalCreditNotesAmount() != null)
				values.put("\"originalCreditNotesAmount\"", dao.getOriginalCreditNotesAmount().toPlainString());
			else
				values.putNull("\"originalCreditNotesAmount\"");
		}
		if (isSelected("originalReceiptsCanceledCount", selection)) {
			if (dao.getOriginalReceiptsCanceledCount() != null)
				values.put("\"originalCanceledCount\"", dao.getOriginalReceiptsCanceledCount());
			else
				values.putNull("\"originalCanceledCount\"");
		}
		if (isSelected("originalReceiptsCanceledAmount", selection)) {
			if (dao.getOriginalReceiptsCanceledAmount() != null)
				values.put("\"originalCanceledAmount\"", dao.getOriginalReceiptsCanceledAmount().toPlainString());
			else
				values.putNull("\"originalCanceledAmount\"");
		}
		if (isSelected("originalCashAmount", selection)) {
			if (dao.getOriginalCashAmount() != null)
				values.put("\"originalCashAmount\"", dao.getOriginalCashAmount().toPlainString());
			else
				values.putNull("\"originalCashAmount\"");
		}
		if (isSelected("originalElectronicAmount", selection)) {
			if (dao.getOriginalElectronicAmount() != null)
				values.put("\"originalElectronicAmount\"", dao.getOriginalElectronicAmount().toPlainString());
			else
				values.putNull("\"originalElectronicAmount\"");
		}
		if (isSelected("originalDiscountOnPaymentAmount", selection)) {
			if (dao.getOriginalDiscountOnPaymentAmount() != null)
				values.put("\"originalDiscountOnPaymentAmount\"", dao.getOriginalDiscountOnPaymentAmount().toPlainString());
			else
				values.putNull("\"originalDiscountOnPaymentAmount\"");
		}
		if (isSelected("originalTicketsAmount", selection)) {
			if (dao.getOriginalTicketsAmount() != null)
				values.put("\"originalTicketsAmount\"", dao.getOriginalTicketsAmount().toPlainString());
			else
				values.putNull("\"originalTicketsAmount\"");
		}
		if (isSelected("originalTicketsCount", selection)) {
			if (dao.getOriginalTicketsCount() != null)
				values.put("\"originalTicketsCount\"", dao.getOriginalTicketsCount());
			else
				values.putNull("\"originalTicketsCount\"");
		}
		if (isSelected("originalDeferredReceiptsAmount", selection)) {
			if (dao.getOriginalDeferredReceiptsAmount() != null)
				values.put("\"originalDeferredReceiptsAmount\"", dao.getOriginalDeferredReceiptsAmount().toPlainString());
			else
				values.putNull("\"originalDeferredReceiptsAmount\"");
		}
		if (isSelected("receiptsCount", selection)) {
			if (dao.getReceiptsCount() != null)
				values.put("\"receiptsCount\"", dao.getReceiptsCount());
			else
				values.putNull("\"receiptsCount\"");
		}
		if (isSelected("receiptsAmount", selection)) {
			if (dao.getReceiptsAmount() != null)
				values.put("\"receiptsAmount\"", dao.getReceiptsAmount().toPlainString());
			else
				values.putNull("\"receiptsAmount\"");
		}
		if (isSelected("notCashedAmount", selection)) {
			if (dao.getNotCashedAmount() != null)
				values.put("\"notCashedAmount\"", dao.getNotCashedAmount().toPlainString());
			else
				values.putNull("\"notCashedAmount\"");
		}
		if (isSelected("firstInvoice", selection)) {
			if (dao.getFirstInvoice() != null)
				values.put("\"firstInvoice\"", dao.getFirstInvoice());
			else
				values.putNull("\"firstInvoice\"");
		}
		if (isSelected("lastInvoice", selection)) {
			if (dao.getLastInvoice() != null)
				values.put("\"lastInvoice\"", dao.getLastInvoice());
			else
				values.putNull("\"lastInvoice\"");
		}
		if (isSelected("invoicesCount", selection)) {
			if (dao.getInvoicesCount() != null)
				values.put("\"invoicesCount\"", dao.getInvoicesCount());
			else
				values.putNull("\"invoicesCount\"");
		}
		// The key "invoicesFromReceiptsAmount" reads getBalanceAmount, matching the insert mapping
		// for that column.
		if (isSelected("invoicesFromReceiptsAmount", selection)) {
			if (dao.getBalanceAmount() != null)
				values.put("\"invoicesFromReceiptsAmount\"", dao.getBalanceAmount().toPlainString());
			else
				values.putNull("\"invoicesFromReceiptsAmount\"");
		}
		// The key "invoicesAmount" writes the "directInvoicesAmount" column.
		if (isSelected("invoicesAmount", selection)) {
			if (dao.getInvoicesAmount() != null)
				values.put("\"directInvoicesAmount\"", dao.getInvoicesAmount().toPlainString());
			else
				values.putNull("\"directInvoicesAmount\"");
		}
		if (isSelected("creditNotesCount", selection)) {
			if (dao.getCreditNotesCount() != null)
				values.put("\"creditNotesCount\"", dao.getCreditNotesCount());
			else
				values.putNull("\"creditNotesCount\"");
		}
		if (isSelected("creditNotesAmount", selection)) {
			if (dao.getCreditNotesAmount() != null)
				values.put("\"creditNotesAmount\"", dao.getCreditNotesAmount().toPlainString());
			else
				values.putNull("\"creditNotesAmount\"");
		}
		// The keys "receiptsCanceledCount" and "receiptsCanceledAmount" select the "canceledCount"
		// and "canceledAmount" columns.
		if (isSelected("receiptsCanceledCount", selection)) {
			if (dao.getReceiptsCanceledCount() != null)
				values.put("\"canceledCount\"", dao.getReceiptsCanceledCount());
			else
				values.putNull("\"canceledCount\"");
		}
		if (isSelected("receiptsCanceledAmount", selection)) {
			if (dao.getReceiptsCanceledAmount() != null)
				values.put("\"canceledAmount\"", dao.getReceiptsCanceledAmount().toPlainString());
			else
				values.putNull("\"canceledAmount\"");
		}
		if (isSelected("cashAmount", selection)) {
			if (dao.getCashAmount() != null)
				values.put("\"cashAmount\"", dao.getCashAmount().toPlainString());
			else
				values.putNull("\"cashAmount\"");
		}
		if (isSelected("electronicAmount", selection)) {
			if (dao.getElectronicAmount() != null)
				values.put("\"electronicAmount\"", dao.getElectronicAmount().toPlainString());
			else
				values.putNull("\"electronicAmount\"");
		}
		if (isSelected("discountOnPaymentAmount", selection)) {
			if (dao.getDiscountOnPaymentAmount() != null)
				values.put("\"discountOnPaymentAmount\"", dao.getDiscountOnPaymentAmount().toPlainString());
			else
				values.putNull("\"discountOnPaymentAmount\"");
		}
		if (isSelected("ticketsAmount", selection)) {
			if (dao.getTicketsAmount() != null)
				values.put("\"ticketsAmount\"", dao.getTicketsAmount().toPlainString());
			else
				values.putNull("\"ticketsAmount\"");
		}
		if (isSelected("ticketsCount", selection)) {
			if (dao.getTicketsCount() != null)
				values.put("\"ticketsCount\"", dao.getTicketsCount());
			else
				values.putNull("\"ticketsCount\"");
		}
		if (isSelected("deferredReceiptsAmount", selection)) {
			if (dao.getDeferredReceiptsAmount() != null)
				values.put("\"deferredReceiptsAmount\"", dao.getDeferredReceiptsAmount().toPlainString());
			else
				values.putNull("\"deferredReceiptsAmount\"");
		}
		if (isSelected("originalBillsCount", selection)) {
			if (dao.getOriginalBillsCount() != null)
				values.put("\"originalBillsCount\"", dao.getOriginalBillsCount());
			else
				values.putNull("\"originalBillsCount\"");
		}
		if (isSelected("originalBillsAmount", selection)) {
			if (dao.getOriginalBillsAmount() != null)
				values.put("\"originalBillsAmount\"", dao.getOriginalBillsAmount().toPlainString());
			else
				values.putNull("\"originalBillsAmount\"");
		}
		if (isSelected("originalBillsCanceledCount", selection)) {
			if (dao.getOriginalBillsCanceledCount() != null)
				values.put("\"originalBillsCanceledCount\"", dao.getOriginalBillsCanceledCount());
			else
				values.putNull("\"originalBillsCanceledCount\"");
		}
		if (isSelected("originalBillsCanceledAmount", selection)) {
			if (dao.getOriginalBillsCanceledAmount() != null)
				values.put("\"originalBillsCanceledAmount\"", dao.getOriginalBillsCanceledAmount().toPlainString());
			else
				values.putNull("\"originalBillsCanceledAmount\"");
		}
		if (isSelected("originalInvoicesCanceledCount", selection)) {
			if (dao.getOriginalInvoicesCanceledCount() != null)
				values.put("\"originalInvoicesCanceledCount\"", dao.getOriginalInvoicesCanceledCount());
			else
				values.putNull("\"originalInvoicesCanceledCount\"");
		}
		if (isSelected("originalInvoicesCanceledAmount", selection)) {
			if (dao.getOriginalInvoicesCanceledAmount() != null)
				values.put("\"originalInvoicesCanceledAmount\"", dao.getOriginalInvoicesCanceledAmount().toPlainString());
			else
				values.putNull("\"originalInvoicesCanceledAmount\"");
		}
		if (isSelected("idWorkshift", selection)) {
			if (dao.getIdWorkshift() != null)
				values.put("\"idWorkshift\"", dao.getIdWorkshift());
			else
				values.putNull("\"idWorkshift\"");
		}
		if (isSelected("idSalesAccount", selection)) {
			if (dao.getIdSalesAccount() != null)
				values.put("\"idSalesAccount\"", dao.getIdSalesAccount());
			else
				values.putNull("\"idSalesAccount\"");
		}
		if (isSelected("idUserApp", selection)) {
			if (dao.getIdUserApp() != null)
				values.put("\"idUserApp\"", dao.getIdUserApp());
			else
				values.putNull("\"idUserApp\"");
		}
		if (isSelected("idUserFO", selection)) {
			if (dao.getIdUserFO() != null)
				values.put("\"idUserFO\"", dao.getIdUserFO());
			else
				values.putNull("\"idUserFO\"");
		}
		// Uses the same shared pattern as the insert path, so updated reference dates are stored
		// in the same text form.
		if (isSelected("referenceDate", selection)) {
			if (dao.getReferenceDate() != null)
				values.put("\"referenceDate\"", dateFormat.format(dao.getReferenceDate()));
			else
				values.putNull("\"referenceDate\"");
		}
		// Truncated to whole seconds, the same as on insert.
		if (isSelected("date", selection)) {
			if (dao.getDate() != null)
				values.put("\"date\"", dao.getDate().getTime() / 1000L);
			else
				values.putNull("\"date\"");
		}
		if (isSelected("idDevice", selection)) {
			if (dao.getIdDevice() != null)
				values.put("\"idDevice\"", dao.getIdDevice());
			else
				values.putNull("\"idDevice\"");
		}
		if (isSelected("eReconciliationStatus", selection)) {
			if (dao.getEReconciliationStatus() != null)
				values.put("\"eReconciliationStatus\"", dao.getEReconciliationStatus().toString());
			else
				values.putNull("\"eReconciliationStatus\"");
		}
		if (isSelected("sdiStatus", selection)) {
			if (dao.getSdiStatus() != null)
				values.put("\"sdiStatus\"", dao.getSdiStatus().toString());
			else
				values.putNull("\"sdiStatus\"");
		}
		if (isSelected("clock", selection)) {
			if (dao.getClock() != null)
				values.put("\"clock\"", dao.getClock());
			else
				values.putNull("\"clock\"");
		}
		if (isSelected("lastUpdate", selection)) {
			if (dao.getLastUpdate() != null)
				values.put("\"lastUpdate\"", dao.getLastUpdate().getTime() / 1000L);
			else
				values.putNull("\"lastUpdate\"");
		}
		// If no key is selected the returned values are empty; Android's updateWithOnConflict
		// rejects empty values with an IllegalArgumentException, which update then wraps in
		// AppException.
		if (isSelected("live", selection)) {
			if (dao.getLive() != null)
				values.put("\"live\"", dao.getLive());
			else
				values.putNull("\"live\"");
		}
		// Holds only selected columns, with each one present exactly once.
		return values;
	}

	/**
	 * Inserts one row built by toContentValues, with CONFLICT_FAIL so that a row breaking a
	 * constraint, such as a duplicate key, raises an error instead of replacing or skipping the
	 * row. The row id that the call returns is discarded, so callers learn of a failure only
	 * through the exception.
	 */
	public final void insert(DAOReconciliation dao) throws AppException {
		System.currentTimeMillis();
		try {
			// Conversion runs outside the inner try, so a failure while building the values is not
			// wrapped in AppException.
			ContentValues values = toContentValues(dao);
			try {
				// The null second argument means no column is named for SQLite to fill when the
				// values are empty.
				database.insertWithOnConflict("reconciliation", null, values, SQLiteDatabase.CONFLICT_FAIL);
			} catch (Throwable t) {
				// Any throwable from the insert, including errors, is wrapped so callers deal with
				// a single checked exception type.
				throw new AppException(t);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}

	/**
	 * Turns criteria into a parameterized clause and its arguments, returned together as a
	 * NamedList whose name is the clause and whose items are the values in placeholder order. Each
	 * condition that is present is appended in a fixed order and joined with AND. For example, ids
	 * {"a","b"} plus live=true gives "id" IN (?,?) AND "live" = ? with arguments a, b, 1. Null or
	 * empty criteria produce an empty clause and no arguments.
	 */
	public static NamedList buildWhereClause(Criteria2 criteria) {
		LinkedList<String> items = new LinkedList<>();
		String whereClause = "";
		// An empty clause is passed to SQLiteDatabase unchanged, which then adds no WHERE
		// condition, so delete and update apply to every row.
		if (criteria != null) {
			// The parameter is typed as Criteria2 but cast here, so passing any other Criteria2
			// subtype throws ClassCastException.
			ReconciliationCriteria crit = (ReconciliationCriteria) criteria;
			if (!crit.isEmpty()) {
				// Records whether a condition has already been written, so that " AND " goes only
				// between conditions, never before the first.
				boolean modified = false;
				if (crit.ids != null) {
					modified = true;
					// A non-null but empty id list gives "0=1", which matches no row; a null list
					// adds no id filter at all.
					if (crit.ids.length == 0)
						whereClause = "0=1";
					else {
						// One "?" per id, separated by commas, with each id added to the items in
						// the same order so the placeholders and arguments stay aligned.
						whereClause = "\"id\" IN (";
						for (int i = 0; i < crit.ids.length; i++) {
							if (i > 0) whereClause = StringUtils2.append(whereClause, ",");
							whereClause = StringUtils2.append(whereClause, "?");
							items.add(crit.ids[i]);
						}
						whereClause = StringUtils2.append(whereClause, ")");
					}
				}
				// Lower bound is inclusive. It is converted to epoch seconds like the stored
				// "date", so 90500 ms becomes the argument "90".
				if (crit.dateFrom != null) {
					if (modified) whereClause = StringUtils2.append(whereClause, " AND ");
					modified = true;
					whereClause = StringUtils2.append(whereClause, "\"date\" >= ?");
					items.add(String.valueOf(crit.dateFrom.getTime() / 1000L));
				}
				// Upper bound is exclusive, so dateFrom and dateTo together select the half-open
				// range from dateFrom up to but not including dateTo.
				if (crit.dateTo != null) {
					if (modified) whereClause = StringUtils2.append(whereClause, " AND ");
					modified = true;
					whereClause = StringUtils2.append(whereClause, "\"date\" < ?");
					items.add(String.valueOf(crit.dateTo.getTime() / 1000L));
				}
				// Compared through the argument's toString() text; SQLite applies the column's
				// affinity to the bound string.
				if (crit.number != null) {
					if (modified) whereClause = StringUtils2.append(whereClause, " AND ");
					modified = true;
					whereClause = StringUtils2.append(whereClause, "\"number\" = ?");
					items.add(crit.number.toString());
				}
				// Types are matched against the stored toString() text of the reconciliation type.
				// An empty array appends "0=1", so after an AND it makes the whole clause match
				// nothing.
				if (crit.reconciliationTypes != null) {
					if (modified) whereClause = StringUtils2.append(whereClause, " AND ");
					modified = true;
					if (crit.reconciliationTypes.length == 0)
						whereClause = StringUtils2.append(whereClause, "0=1");
					else {
						whereClause = StringUtils2.append(whereClause, "\"reconciliationType\" IN (");
						for (int i = 0; i < crit.reconciliationTypes.length; i++) {
							if (i > 0) whereClause = StringUtils2.append(whereClause, ",");
							whereClause = StringUtils2.append(whereClause, "?");
							items.add(crit.reconciliationTypes[i]);
						}
						whereClause = StringUtils2.append(whereClause, ")");
					}
				}
				// Same IN-list pattern as ids, except that an empty array is appended after any
				// earlier conditions rather than replacing the clause.
				if (crit.idsWorkshift != null) {
					if (modified) whereClause = StringUtils2.append(whereClause, " AND ");
					modified = true;
					if (crit.idsWorkshift.length == 0)
						whereClause = StringUtils2.append(whereClause, "0=1");
					else {
						whereClause = StringUtils2.append(whereClause, "\"idWorkshift\" IN (");
						for (int i = 0; i < crit.idsWorkshift.length; i++) {
							if (i > 0) whereClause = StringUtils2.append(whereClause, ",");
							whereClause = StringUtils2.append(whereClause, "?");
							items.add(crit.idsWorkshift[i]);
						}
						whereClause = StringUtils2.append(whereClause, ")");
					}
				}
				// clockAfter and clockFrom each add a strict "clock" > ? bound, and clockTo adds
				// an inclusive <= bound; when several are set, all of them apply together.
				if (crit.clockAfter != null) {
					if (modified) whereClause = StringUtils2.append(whereClause, " AND ");
					modified = true;
					whereClause = StringUtils2.append(whereClause, "\"clock\" > ?");
					items.add(crit.clockAfter.toString());
				}
				if (crit.clockFrom != null) {
					if (modified) whereClause = StringUtils2.append(whereClause, " AND ");
					modified = true;
					whereClause = StringUtils2.append(whereClause, "\"clock\" > ?");
					items.add(crit.clockFrom.toString());
				}
				// With clockFrom 10 and clockTo 20, rows with clock 11 through 20 match.
				if (crit.clockTo != null) {
					if (modified) whereClause = StringUtils2.append(whereClause, " AND ");
					modified = true;
					whereClause = StringUtils2.append(whereClause, "\"clock\" <= ?");
					items.add(crit.clockTo.toString());
				}
				// The Boolean becomes "1" or "0" to match how live is bound on write.
				if (crit.live != null) {
					if (modified) whereClause = StringUtils2.append(whereClause, " AND ");
					whereClause = StringUtils2.append(whereClause, "\"live\" = ?");
					items.add(crit.live ? "1" : "0");
				}
			}
		}
		// The clause and the items are built side by side, so the number of "?" marks always
		// equals the number of items.
		return new NamedList(whereClause, items);
	}

	/**
	 * Deletes every row matching the criteria and returns the count of rows deleted, boxed as
	 * Integer. Null or empty criteria give an empty clause and so remove all rows.
	 */
	public final Integer delete(ReconciliationCriteria criteria) throws AppException {
		System.currentTimeMillis();
		try {
			// The clause and the argument list come from one call, so their order agrees.
			NamedList where = buildWhereClause(criteria);
			String whereClause = where.name;
			LinkedList<String> items = where.items;
			// Arguments are bound positionally as strings in the order the clause's placeholders
			// appear.
			String[] args = items.toArray(new String[items.size()]);
			try {
				// Only exceptions from the database call are wrapped; a ClassCastException from
				// buildWhereClause escapes without wrapping.
				return database.delete("reconciliation", whereClause, args);
			} catch (Throwable t) {
				throw new AppException(t);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}

	/**
	 * Updates only the columns chosen by selection, on every row matching the criteria, and
	 * returns the number of rows changed. CONFLICT_FAIL makes a constraint violation abort the
	 * statement with an error, which reaches the caller as AppException. Null or empty criteria
	 * update all rows.
	 */
	public final Integer update(ReconciliationCriteria criteria, DAOReconciliation dao, FieldSelection selection) throws AppException {
		System.currentTimeMillis();
		try {
			// Built before the clause; an empty result here makes the database call below throw,
			// surfacing as AppException.
			ContentValues values = toPartialContentValues(dao, selection);
			// Same clause builder as delete, so both operations select the same rows for the same
			// criteria.
			NamedList where = buildWhereClause(criteria);
			String whereClause = where.name;
			LinkedList<String> items = where.items;
			String[] args = items.toArray(new String[items.size()]);
			try {
				// The values hold only the selected columns, so columns left out of the selection
				// keep their stored values on every matched row.
				return database.updateWithOnConflict("reconciliation", values, whereClause, args, SQLiteDatabase.CONFLICT_FAIL);
			} catch (Throwable t) {
				// Wraps any throwable from the update, including the rejection of empty values, so
				// callers deal with a single exception type.
				throw new AppException(t);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}
}
