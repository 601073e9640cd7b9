/*
 * Maps credit note entities to SQLite column values and runs filtered updates on the credit_note
 * table. toContentValues copies only the fields that are not null, while toContentValuesFiltered
 * writes exactly the selected fields and stores NULL for any that are unset. buildWhereClause
 * turns a filter's value arrays into a parameterised WHERE clause with a matching argument list.
 * updateCreditNote combines the filtered values and that clause in one updateWithOnConflict call
 * on the connection passed to the constructor.
 */
package app.creditnote.sqlite;

import app.selection.FieldSelection;
import app.dao.AppException;
import app.dao.NamedList;
import app.model.connectionfilter.ConnectionFilter;
import app.receipt.fields.ReceiptFields;
import app.selection.FieldFilter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.credit.note.entity.DAOCreditNote;
import com.torvifen.cassanova.dal.credit.note.entity.impl.DAOCreditNoteImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

final public class CreditNoteSqlite {

	/**
	 * Checked in updateCreditNote to decide whether INFO logging is enabled before the elapsed
	 * time is computed.
	 */
	public static final String TAG = "SQLITE_MANAGE";

	final public SQLiteDatabase database;

	/**
	 * Used by both mapping methods so that extraDataDate is stored as text with millisecond
	 * precision and no time-zone suffix, formatted in the default time zone of the device.
	 */
	final public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	public CreditNoteSqlite(final SQLiteDatabase database) {
		this.database = database;
	}


	/**
	 * A null getter leaves its column out entirely, so the column keeps its default or current
	 * value instead of receiving NULL. Column names are wrapped in double quotes so SQLite reads
	 * them as identifiers.
	 */
	final public static ContentValues toContentValues(final DAOCreditNote entity) {

		final ContentValues values = new ContentValues();

		if (entity.getId() != null) values.put("\"id\"", entity.getId());
		if (entity.getIdPrinter() != null) values.put("\"idPrinter\"", entity.getIdPrinter());
		if (entity.getReceiptNumber() != null) values.put("\"receiptNumber\"", entity.getReceiptNumber());
		if (entity.getIdDocumentNumbering() != null) values.put("\"idDocumentNumbering\"", entity.getIdDocumentNumbering());
		if (entity.getRefundNumber() != null) values.put("\"refundNumber\"", entity.getRefundNumber());
		if (entity.getIdBill() != null) values.put("\"idBill\"", entity.getIdBill());
		if (entity.getExtraDataDocumentId() != null) values.put("\"extraDataDocumentId\"", entity.getExtraDataDocumentId());
		// The date is the only field converted before storage; every other field is stored as its
		// getter returns it.
		if (entity.getExtraDataDate() != null) values.put("\"extraDataDate\"", dateFormat.format(entity.getExtraDataDate()));
		if (entity.getReceiptZNumber() != null) values.put("\"receiptZNumber\"", entity.getReceiptZNumber());
		if (entity.getSplitPayment() != null) values.put("\"splitPayment\"", entity.getSplitPayment());
		if (entity.getExtraDataNature() != null) values.put("\"extraDataNature\"", entity.getExtraDataNature());
		if (entity.getExtraDataCCC() != null) values.put("\"extraDataCCC\"", entity.getExtraDataCCC());
		if (entity.getExtraDataCUP() != null) values.put("\"extraDataCUP\"", entity.getExtraDataCUP());
		if (entity.getExtraDataCIG() != null) values.put("\"extraDataCIG\"", entity.getExtraDataCIG());

		return values;
	}

	/**
	 * Unlike toContentValues, every selected field is written even when it is null, through
	 * putNull, so an update can clear a column, while unselected fields are omitted and their
	 * columns left untouched. For example, a selection holding only idBill, on an entity with no
	 * bill, yields the single entry "idBill" = NULL.
	 */
	final static public ContentValues toContentValuesFiltered(final DAOCreditNote entity, final FieldSelection selection) {

		final ContentValues values = new ContentValues();

		if (FieldFilter.isSelected("id", selection)) {
			if (entity.getId() != null) values.put("\"id\"", entity.getId());
			else values.putNull("\"id\"");
		}
		if (FieldFilter.isSelected("idPrinter", selection)) {
			if (entity.getIdPrinter() != null) values.put("\"idPrinter\"", entity.getIdPrinter());
			else values.putNull("\"idPrinter\"");
		}
		if (FieldFilter.isSelected("receiptNumber", selection)) {
			if (entity.getReceiptNumber() != null) values.put("\"receiptNumber\"", entity.getReceiptNumber());
			else values.putNull("\"receiptNumber\"");
		}
		if (FieldFilter.isSelected("idDocumentNumbering", selection)) {
			if (entity.getIdDocumentNumbering() != null) values.put("\"idDocumentNumbering\"", entity.getIdDocumentNumbering());
			else values.putNull("\"idDocumentNumbering\"");
		}
		if (FieldFilter.isSelected("refundNumber", selection)) {
			if (entity.getRefundNumber() != null) values.put("\"refundNumber\"", entity.getRefundNumber());
			else values.putNull("\"refundNumber\"");
		}
		if (FieldFilter.isSelected("idBill", selection)) {
			if (entity.getIdBill() != null) values.put("\"idBill\"", entity.getIdBill());
			else values.putNull("\"idBill\"");
		}
		if (FieldFilter.isSelected("extraDataDocumentId", selection)) {
			if (entity.getExtraDataDocumentId() != null) values.put("\"extraDataDocumentId\"", entity.getExtraDataDocumentId());
			else values.putNull("\"extraDataDocumentId\"");
		}
		if (FieldFilter.isSelected("extraDataDate", selection)) {
			if (entity.getExtraDataDate() != null) values.put("\"extraDataDate\"", dateFormat.format(entity.getExtraDataDate()));
			else values.putNull("\"extraDataDate\"");
		}
		if (FieldFilter.isSelected("receiptZNumber", selection)) {
			if (entity.getReceiptZNumber() != null) values.put("\"receiptZNumber\"", entity.getReceiptZNumber());
			else values.putNull("\"receiptZNumber\"");
		}
		if (FieldFilter.isSelected("splitPayment", selection)) {
			if (entity.getSplitPayment() != null) values.put("\"splitPayment\"", entity.getSplitPayment());
			else values.putNull("\"splitPayment\"");
		}
		if (FieldFilter.isSelected("extraDataNature", selection)) {
			if (entity.getExtraDataNature() != null) values.put("\"extraDataNature\"", entity.getExtraDataNature());
			else values.putNull("\"extraDataNature\"");
		}
		if (FieldFilter.isSelected("extraDataCCC", selection)) {
			if (entity.getExtraDataCCC() != null) values.put("\"extraDataCCC\"", entity.getExtraDataCCC());
			else values.putNull("\"extraDataCCC\"");
		}
		if (FieldFilter.isSelected("extraDataCUP", selection)) {
			if (entity.getExtraDataCUP() != null) values.put("\"extraDataCUP\"", entity.getExtraDataCUP());
			else values.putNull("\"extraDataCUP\"");
		}
		if (FieldFilter.isSelected("extraDataCIG", selection)) {
			if (entity.getExtraDataCIG() != null) values.put("\"extraDataCIG\"", entity.getExtraDataCIG());
			else values.putNull("\"extraDataCIG\"");
		}

		return values;
	}

	/**
	 * Each non-null array on the filter adds one condition, and the conditions are joined with
	 * AND, so a row must match every supplied list. Values never enter the SQL text: each becomes
	 * a ? placeholder and is appended to arguments in the same order, which keeps the two aligned
	 * for binding. With a null filter, or with all five arrays null, the clause stays empty.
	 */
	public static NamedList buildWhereClause(final ReceiptFields filter) {

		final LinkedList<String> arguments = new LinkedList<String>();

		String clause = "";

		if (filter != null) {

			// The parameter is declared as ReceiptFields but read as ConnectionFilter, so a filter
			// of any other type fails here with ClassCastException.
			final ConnectionFilter filter2 = (ConnectionFilter) filter;

			// Records whether a condition already exists, which decides whether the next condition
			// needs an AND prefix.
			boolean hasFilter = false;

			if (filter2.ids != null || filter2.idItems != null || filter2.clocks != null || filter2.positions != null || filter2.connectionTypes != null) {

				// IDS
				if (filter2.ids != null) {

					// An empty array means match nothing rather than no restriction, so the
					// always-false 0=1 is used and no arguments are added.
					if (filter2.ids.length == 0) {
						clause = "0=1";
					}
					else {
						// Example: ids {"a","b"} produce "id" IN (?,?) with arguments a and b; if
						// idItems is an empty array, the clause becomes "id" IN (?,?) AND 0=1.
						clause = "\"id\" IN (";

						for (int i = 0; i < filter2.ids.length; i++) {
							if (i > 0) clause += ",";
							clause += "?";
							arguments.add(filter2.ids[i]);
						}

						clause += ")";
					}

					hasFilter = true;
				}

				// PRINTERS
				if (filter2.idItems != null) {

					// The same prefix, empty check and placeholder pattern repeats for each
					// remaining array, each one bound to its own column.
					if (hasFilter) clause += " AND ";
					else hasFilter = true;

					if (filter2.idItems.length == 0) {
						clause += "0=1";
					}
					else {
						clause += "\"idPrinter\" IN (";

						for (int i = 0; i < filter2.idItems.length; i++) {
							if (i > 0) clause += ",";
							clause += "?";
							arguments.add(filter2.idItems[i]);
						}

						clause += ")";
					}
				}

				// RECEIPT NUMBERS
				if (filter2.clocks != null) {

					if (hasFilter) clause += " AND ";
					else hasFilter = true;

					if (filter2.clocks.length == 0) {
						clause += "0=1";
					}
					else {
						clause += "\"receiptNumber\" IN (";

						for (int i = 0; i < filter2.clocks.length; i++) {
							if (i > 0) clause += ",";
							clause += "?";
							// Elements are converted with String.valueOf so they fit the argument
							// list, which holds only strings; positions below are handled the same
							// way.
							arguments.add(String.valueOf(filter2.clocks[i]));
						}

						clause += ")";
					}
				}

				// REFUND NUMBERS
				if (filter2.positions != null) {

					if (hasFilter) clause += " AND ";
					else hasFilter = true;

					if (filter2.positions.length == 0) {
						clause += "0=1";
					}
					else {
						clause += "\"refundNumber\" IN (";

						for (int i = 0; i < filter2.positions.length; i++) {
							if (i > 0) clause += ",";
							clause += "?";
							arguments.add(String.valueOf(filter2.positions[i]));
						}

						clause += ")";
					}
				}

				// BILLS
				if (filter2.connectionTypes != null) {

					if (hasFilter) clause += " AND ";
					else hasFilter = true;

					if (filter2.connectionTypes.length == 0) {
						clause += "0=1";
					}
					else {
						clause += "\"idBill\" IN (";

						for (int i = 0; i < filter2.connectionTypes.length; i++) {
							if (i > 0) clause += ",";
							clause += "?";
							arguments.add(filter2.connectionTypes[i]);
						}

						clause += ")";
					}
				}
			}
		}

		return new NamedList(clause, arguments);
	}

	/**
	 * Updates the credit_note rows that match filter, writing only the selected fields, and
	 * returns the number of rows changed. An empty clause from buildWhereClause adds no WHERE, so
	 * every row is updated. With CONFLICT_FAIL a constraint violation ends the statement with an
	 * error, and that error, like any other Throwable from the call, is rethrown as AppException.
	 */
	final public Integer updateCreditNote(final ConnectionFilter filter, final DAOCreditNoteImpl entity, final FieldSelection selection) throws AppException {

		long ts = System.currentTimeMillis();

		try {

			// CONSTRAINTS
			ContentValues values = toContentValuesFiltered(entity, selection);

			final NamedList namedWhereClause = buildWhereClause(filter);

			String whereClause = namedWhereClause.name;

			LinkedList<String> whereArgs2 = namedWhereClause.items;

			// SQLiteDatabase takes the bind arguments as an array, in the placeholder order kept
			// by buildWhereClause.
			String[] arguments = whereArgs2.toArray(new String[whereArgs2.size()]);

			try {
				return database.updateWithOnConflict("credit_note", values, whereClause, arguments, SQLiteDatabase.CONFLICT_FAIL);

			} catch (final Throwable e) {

				throw new AppException(e);
			}

		} finally {

			if (Log.isLoggable(TAG, Log.INFO)) {

				ts = System.currentTimeMillis() - ts;
			}
		}
	}
}
