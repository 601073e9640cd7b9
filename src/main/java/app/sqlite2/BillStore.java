/*
 * Maps bill objects to Android ContentValues and runs insert, update and delete against the "bill"
 * table of an SQLite database. implToValues reads the public fields of a DAOBillImpl and writes
 * only what is set. billToValues reads a DAOBill through getters and writes exactly the fields a
 * FieldSelection includes, nulls included. buildWhere turns filter keys into a parameterised WHERE
 * string paired with its arguments in placeholder order, and the instance methods pass both to
 * SQLiteDatabase calls. Dates travel as whole epoch seconds except the "datetime" column, which
 * uses the shared dateFormat text, and every database failure is rethrown as AppException.
 */
package app.sqlite2;

import app.listing.criteria.SearchCriteria;
import app.bill.filter.SyncFilterKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.FieldFilter;
import app.util.SqlUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.DAOBill;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Static helpers do all the value and clause building; an instance only adds the database handle
 * that insert, delete and update run against.
 */
public final class BillStore {
	/**
	 * Log tag passed to Log.isLoggable; the write methods measure elapsed time only when INFO
	 * logging is enabled for it.
	 */
	public static final String TAG = "SQLITE_MANAGE";

	/**
	 * Fixed-width, zero-padded pattern with milliseconds, so text comparisons in buildWhere follow
	 * time order. Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
	 */
	public static final SimpleDateFormat dateFormat =
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);


	// Only non-null fields are written; dates are stored as epoch seconds.
	public static ContentValues implToValues(DAOBillImpl v) {
		// Keys are wrapped in double quotes so SQLite reads them as identifiers, including names
		// like "change" and "date".
		ContentValues vs = new ContentValues();
		if (v.id != null) vs.put("\"id\"", v.id);
		if (v.userType != null) vs.put("\"userType\"", v.userType.toString());
		if (v.idUserFO != null) vs.put("\"idUserFO\"", v.idUserFO);
		// The entity field idUserApp is stored in the column named "idUser".
		if (v.idUserApp != null) vs.put("\"idUser\"", v.idUserApp);
		if (v.idOrganization != null) vs.put("\"idOrganization\"", v.idOrganization);
		// toPlainString avoids exponent notation, so a BigDecimal of 1E+2 is stored as "100"
		// rather than "1E+2".
		if (v.amount != null) vs.put("\"amount\"", v.amount.toPlainString());
		if (v.change != null) vs.put("\"change\"", v.change.toPlainString());
		if (v.description != null) vs.put("\"description\"", v.description);
		// Integer division truncates, so 1700000000999 ms becomes 1700000000 and sub-second
		// precision is lost.
		if (v.date != null) vs.put("\"date\"", v.date.getTime() / 1000L);
		if (v.datetime != null) vs.put("\"datetime\"", dateFormat.format(v.datetime));
		if (v.idFidelityIdentifier != null) vs.put("\"idFidelityIdentifier\"", v.idFidelityIdentifier);
		if (v.idFidelityAccount != null) vs.put("\"idFidelityAccount\"", v.idFidelityAccount);
		if (v.fidelitySystem != null) vs.put("\"fidelitySystem\"", v.fidelitySystem.toString());
		if (v.document != null) vs.put("\"document\"", v.document);
		if (v.idOrderSummary != null) vs.put("\"idOrderSummary\"", v.idOrderSummary);
		if (v.idCustomer != null) vs.put("\"idCustomer\"", v.idCustomer);
		if (v.idRecipientSalesPoint != null) vs.put("\"idRecipientSalesPoint\"", v.idRecipientSalesPoint);
		if (v.taxFree != null) vs.put("\"taxFree\"", v.taxFree);
		if (v.billType != null) vs.put("\"billType\"", v.billType.toString());
		if (v.note != null) vs.put("\"note\"", v.note);
		if (v.idDDT != null) vs.put("\"idDDT\"", v.idDDT);
		if (v.idOrder != null) vs.put("\"idOrder\"", v.idOrder);
		if (v.idQuotation != null) vs.put("\"idQuotation\"", v.idQuotation);
		if (v.idDevice != null) vs.put("\"idDevice\"", v.idDevice);
		if (v.eInvoiceStatus != null) vs.put("\"eInvoiceStatus\"", v.eInvoiceStatus);
		if (v.sdiStatus != null) vs.put("\"sdiStatus\"", v.sdiStatus);
		if (v.editable != null) vs.put("\"editable\"", v.editable);
		if (v.idDocumentReason != null) vs.put("\"idDocumentReason\"", v.idDocumentReason);
		if (v.externalId != null) vs.put("\"externalId\"", v.externalId);
		if (v.idWorkShift != null) vs.put("\"idWorkShift\"", v.idWorkShift);
		if (v.email != null) vs.put("\"email\"", v.email);
		// The last three columns are read through getters, while the others use public fields
		// directly.
		if (v.getClock() != null) vs.put("\"clock\"", v.getClock());
		if (v.getLastUpdate() != null) vs.put("\"lastUpdate\"", v.getLastUpdate().getTime() / 1000L);
		if (v.getLive() != null) vs.put("\"live\"", v.getLive());
		return vs;
	}

	// Only selected fields are written; a selected null field is written as NULL.
	public static ContentValues billToValues( DAOBill               v
	                                        , FieldSelection selection) {
		// Unlike implToValues, a column that is not selected is absent, and a selected null
		// becomes an explicit NULL. An update with this map therefore clears selected null fields
		// and leaves unselected columns untouched.
		ContentValues vs = new ContentValues();
		// Selection names are entity field names, not column names; FieldFilter.includes decides
		// membership.
		if (FieldFilter.includes("id", selection)) {
			if (v.getId() != null) vs.put("\"id\"", v.getId());
			else vs.putNull("\"id\"");
		}
		if (FieldFilter.includes("userType", selection)) {
			if (v.getUserType() != null) vs.put("\"userType\"", v.getUserType().toString());
			else vs.putNull("\"userType\"");
		}
		if (FieldFilter.includes("idUserFO", selection)) {
			if (v.getIdUserFO() != null) vs.put("\"idUserFO\"", v.getIdUserFO());
			else vs.putNull("\"idUserFO\"");
		}
		// The selection key is "idUserApp", but the value is written to the "idUser" column,
		// matching implToValues.
		if (FieldFilter.includes("idUserApp", selection)) {
			if (v.getIdUserApp() != null) vs.put("\"idUser\"", v.getIdUserApp());
			else vs.putNull("\"idUser\"");
		}
		if (FieldFilter.includes("idOrganization", selection)) {
			if (v.getIdOrganization() != null) vs.put("\"idOrganization\"", v.getIdOrganization());
			else vs.putNull("\"idOrganization\"");
		}
		if (FieldFilter.includes("amount", selection)) {
			if (v.getAmount() != null) vs.put("\"amount\"", v.getAmount().toPlainString());
			else vs.putNull("\"amount\"");
		}
		if (FieldFilter.includes("change", selection)) {
			if (v.getChange() != null) vs.put("\"change\"", v.getChange().toPlainString());
			else vs.putNull("\"change\"");
		}
		if (FieldFilter.includes("description", selection)) {
			if (v.getDescription() != null) vs.put("\"description\"", v.getDescription());
			else vs.putNull("\"description\"");
		}
		if (FieldFilter.includes("date", selection)) {
			// Same seconds conversion as implToValues, so values stay comparable with the "date"
			// bounds in buildWhere.
			if (v.getDate() != null) vs.put("\"date\"", v.getDate().getTime() / 1000L);
			else vs.putNull("\"date\"");
		}
		if (FieldFilter.includes("datetime", selection)) {
			if (v.getDatetime() != null) vs.put("\"datetime\"", dateFormat.format(v.getDatetime()));
			else vs.putNull("\"datetime\"");
		}
		if (FieldFilter.includes("idFidelityIdentifier", selection)) {
			if (v.getIdFidelityIdentifier() != null) vs.put("\"idFidelityIdentifier\"", v.getIdFidelityIdentifier());
			else vs.putNull("\"idFidelityIdentifier\"");
		}
		if (FieldFilter.includes("idFidelityAccount", selection)) {
			if (v.getIdFidelityAccount() != null) vs.put("\"idFidelityAccount\"", v.getIdFidelityAccount());
			else vs.putNull("\"idFidelityAccount\"");
		}
		if (FieldFilter.includes("fidelitySystem", selection)) {
			if (v.getFidelitySystem() != null) vs.put("\"fidelitySystem\"", v.getFidelitySystem().toString());
			else vs.putNull("\"fidelitySystem\"");
		}
		if (FieldFilter.includes("document", selection)) {
			if (v.getDocument() != null) vs.put("\"document\"", v.getDocument());
			else vs.putNull("\"document\"");
		}
		if (FieldFilter.includes("idOrderSummary", selection)) {
			if (v.getIdOrderSummary() != null) vs.put("\"idOrderSummary\"", v.getIdOrderSummary());
			else vs.putNull("\"idOrderSummary\"");
		}
		if (FieldFilter.includes("idCustomer", selection)) {
			if (v.getIdCustomer() != null) vs.put("\"idCustomer\"", v.getIdCustomer());
			else vs.putNull("\"idCustomer\"");
		}
		if (FieldFilter.includes("idRecipientSalesPoint", selection)) {
			if (v.getIdRecipientSalesPoint() != null) vs.put("\"idRecipientSalesPoint\"", v.getIdRecipientSalesPoint());
			else vs.putNull("\"idRecipientSalesPoint\"");
		}
		if (FieldFilter.includes("taxFree", selection)) {
			if (v.getTaxFree() != null) vs.put("\"taxFree\"", v.getTaxFree());
			else vs.putNull("\"taxFree\"");
		}
		if (FieldFilter.includes("billType", selection)) {
			if (v.getBillType() != null) vs.put("\"billType\"", v.getBillType().toString());
			else vs.putNull("\"billType\"");
		}
		if (FieldFilter.includes("note", selection)) {
			if (v.getNote() != null) vs.put("\"note\"", v.getNote());
			else vs.putNull("\"note\"");
		}
		if (FieldFilter.includes("idDDT", selection)) {
			if (v.getIdDDT() != null) vs.put("\"idDDT\"", v.getIdDDT());
			else vs.putNull("\"idDDT\"");
		}
		if (FieldFilter.includes("idOrder", selection)) {
			if (v.getIdOrder() != null) vs.put("\"idOrder\"", v.getIdOrder());
			else vs.putNull("\"idOrder\"");
		}
		if (FieldFilter.includes("idQuotation", selection)) {
			if (v.getIdQuotation() != null) vs.put("\"idQuotation\"", v.getIdQuotation());
			else vs.putNull("\"idQuotation\"");
		}
		if (FieldFilter.includes("idDevice", selection)) {
			if (v.getIdDevice() != null) vs.put("\"idDevice\"", v.getIdDevice());
			else vs.putNull("\"idDevice\"");
		}
		if (FieldFilter.includes("eInvoiceStatus", selection)) {
			if (v.getEInvoiceStatus() != null) vs.put("\"eInvoiceStatus\"", v.getEInvoiceStatus());
			else vs.putNull("\"eInvoiceStatus\"");
		}
		if (FieldFilter.includes("sdiStatus", selection)) {
			if (v.getSdiStatus() != null) vs.put("\"sdiStatus\"", v.getSdiStatus());
			else vs.putNull("\"sdiStatus\"");
		}
		if (FieldFilter.includes("editable", selection)) {
			if (v.getEditable() != null) vs.put("\"editable\"", v.getEditable());
			else vs.putNull("\"editable\"");
		}
		if (FieldFilter.includes("idDocumentReason", selection)) {
			if (v.getIdDocumentReason() != null) vs.put("\"idDocumentReason\"", v.getIdDocumentReason());
			else vs.putNull("\"idDocumentReason\"");
		}
		if (FieldFilter.includes("externalId", selection)) {
			if (v.getExternalId() != null) vs.put("\"externalId\"", v.getExternalId());
			else vs.putNull("\"externalId\"");
		}
		if (FieldFilter.includes("idWorkShift", selection)) {
			if (v.getIdWorkShift() != null) vs.put("\"idWorkShift\"", v.getIdWorkShift());
			else vs.putNull("\"idWorkShift\"");
		}
		if (FieldFilter.includes("email", selection)) {
			if (v.getEmail() != null) vs.put("\"email\"", v.getEmail());
			else vs.putNull("\"email\"");
		}
		if (FieldFilter.includes("clock", selection)) {
			if (v.getClock() != null) vs.put("\"clock\"", v.getClock());
			else vs.putNull("\"clock\"");
		}
		if (FieldFilter.includes("lastUpdate", selection)) {
			if (v.getLastUpdate() != null) vs.put("\"lastUpdate\"", v.getLastUpdate().getTime() / 1000L);
			else vs.putNull("\"lastUpdate\"");
		}
		if (FieldFilter.includes("live", selection)) {
			if (v.getLive() != null) vs.put("\"live\"", v.getLive());
			else vs.putNull("\"live\"");
		}
		// If nothing is selected the map is empty.
		return vs;
	}


	// Builds the WHERE clause and its bound arguments; an empty IN list matches nothing.
	public static NamedList buildWhere(SyncFilterKeys keys) {
		// Arguments are appended in the same step as their "?" placeholders, so their order always
		// matches the placeholder order in the clause.
		LinkedList<String> stmtValues = new LinkedList<>();
		String where = "";
		// A null key set, or one that reports isEmpty, leaves the clause empty, which applies the
		// statement to every row.
		if (keys != null) {
			// The cast throws ClassCastException if keys is any other SyncFilterKeys
			// implementation.
			SearchCriteria k = (SearchCriteria) keys;
			if (!k.isEmpty()) {
				// Records whether an earlier condition was written, so " AND " is placed only
				// between conditions. It is never added before the first one.
				boolean existsAnd = false;
				if (k.codes != null) {
					// A present but empty code array yields "0=1" with no argument, because "IN
					// ()" is not valid SQL. This keeps "no codes" different from "no filter".
					if (k.codes.length == 0) {
						where = "0=1";
					} else {
						where = "\"id\" IN (";
						for (int i = 0; i < k.codes.length; i++) {
							// Example: codes {"a","b"} with flagged true gives "\"id\" IN (?,?)
							// AND \"live\" = ?" and the arguments ["a","b","1"].
							stmtValues.add(k.codes[i]);
							if (i > 0) where = SqlUtils.concat(where, ",");
							where = SqlUtils.concat(where, "?");
						}
						where = SqlUtils.concat(where, ")");
					}
					existsAnd = true;
				}
				// Names filter the "idOrganization" column, using the same empty-array rule and
				// placeholder loop as codes.
				if (k.names != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					if (k.names.length == 0) {
						where = SqlUtils.concat(where, "0=1");
					} else {
						where = SqlUtils.concat(where, "\"idOrganization\" IN (");
						for (int i = 0; i < k.names.length; i++) {
							stmtValues.add(k.names[i]);
							if (i > 0) where = SqlUtils.concat(where, ",");
							where = SqlUtils.concat(where, "?");
						}
						where = SqlUtils.concat(where, ")");
					}
					existsAnd = true;
				}
				if (k.fromDate != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					where = SqlUtils.concat(where, "\"date\" >= ?");
					// fromDate is inclusive and toDate below is exclusive, giving a half-open
					// range on the seconds-based "date" column. A bill dated exactly toDate is
					// excluded.
					stmtValues.add(String.valueOf(k.fromDate.getTime() / 1000L));
					existsAnd = true;
				}
				if (k.toDate != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					where = SqlUtils.concat(where, "\"date\" < ?");
					stmtValues.add(String.valueOf(k.toDate.getTime() / 1000L));
					existsAnd = true;
				}
				if (k.minCount != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					where = SqlUtils.concat(where, "\"clock\" > ?");
					stmtValues.add(String.valueOf(k.minCount));
					existsAnd = true;
				}
				if (k.maxCount != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					where = SqlUtils.concat(where, "\"clock\" > ?");
					stmtValues.add(String.valueOf(k.maxCount));
					existsAnd = true;
				}
				if (k.minTotal != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					where = SqlUtils.concat(where, "\"clock\" <= ?");
					stmtValues.add(String.valueOf(k.minTotal));
					existsAnd = true;
				}
				if (k.maxTotal != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					where = SqlUtils.concat(where, "\"clock\" = ?");
					stmtValues.add(String.valueOf(k.maxTotal));
					existsAnd = true;
				}
				// startDate and endDate are formatted with dateFormat and compared as text against
				// "datetime". Both bounds are inclusive.
				if (k.startDate != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					where = SqlUtils.concat(where, "\"datetime\" >= ?");
					stmtValues.add(dateFormat.format(k.startDate));
					existsAnd = true;
				}
				if (k.endDate != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					where = SqlUtils.concat(where, "\"datetime\" <= ?");
					stmtValues.add(dateFormat.format(k.endDate));
					existsAnd = true;
				}
				// updatedFrom and updatedTo are converted to seconds like lastUpdate in the value
				// builders, and both bounds are inclusive.
				if (k.updatedFrom != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					where = SqlUtils.concat(where, "\"lastUpdate\" >= ?");
					stmtValues.add(String.valueOf(k.updatedFrom.getTime() / 1000L));
					existsAnd = true;
				}
				if (k.updatedTo != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					where = SqlUtils.concat(where, "\"lastUpdate\" <= ?");
					stmtValues.add(String.valueOf(k.updatedTo.getTime() / 1000L));
					existsAnd = true;
				}
				if (k.active != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					where = SqlUtils.concat(where, "\"document\" = ?");
					stmtValues.add(k.active ? "1" : "0");
					existsAnd = true;
				}
				// Categories filter "idOrderSummary" with the same empty-array and placeholder
				// rules.
				if (k.categories != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					if (k.categories.length == 0) {
						where = SqlUtils.concat(where, "0=1");
					} else {
						where = SqlUtils.concat(where, "\"idOrderSummary\" IN (");
						for (int i = 0; i < k.categories.length; i++) {
							stmtValues.add(k.categories[i]);
							if (i > 0) where = SqlUtils.concat(where, ",");
							where = SqlUtils.concat(where, "?");
						}
						where = SqlUtils.concat(where, ")");
					}
					existsAnd = true;
				}
				if (k.tags != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					if (k.tags.length == 0) {
						where = SqlUtils.concat(where, "0=1");
					} else {
						where = SqlUtils.concat(where, "\"billType\" IN (");
						for (int i = 0; i < k.tags.length; i++) {
							// Tags are bound through toString, matching how billType is written by
							// both value builders.
							stmtValues.add(k.tags[i].toString());
							if (i > 0) where = SqlUtils.concat(where, ",");
							where = SqlUtils.concat(where, "?");
						}
						where = SqlUtils.concat(where, ")");
					}
					existsAnd = true;
				}
				// The Boolean is bound as "1" or "0" because whereArgs are strings.
				if (k.flagged != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					where = SqlUtils.concat(where, "\"live\" = ?");
					stmtValues.add(k.flagged ? "1" : "0");
					existsAnd = true;
				}
				if (k.limit != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					where = SqlUtils.concat(where, "\"idDevice\" = ?");
					stmtValues.add(String.valueOf(k.limit));
					existsAnd = true;
				}
				// Labels filter "idWorkShift". As the final block it leaves existsAnd unchanged,
				// since no condition follows it.
				if (k.labels != null) {
					if (existsAnd) where = SqlUtils.concat(where, " AND ");
					if (k.labels.length == 0) {
						where = SqlUtils.concat(where, "0=1");
					} else {
						where = SqlUtils.concat(where, "\"idWorkShift\" IN (");
						for (int i = 0; i < k.labels.length; i++) {
							stmtValues.add(k.labels[i]);
							if (i > 0) where = SqlUtils.concat(where, ",");
							where = SqlUtils.concat(where, "?");
						}
						where = SqlUtils.concat(where, ")");
					}
				}
			}
		}
		// The clause text goes in the list's name and the bound arguments in its items, which
		// delete and update read back.
		return new NamedList(where, stmtValues);
	}


	/**
	 * The handle is supplied by the caller and is never opened or closed by this class.
	 */
	public final SQLiteDatabase database;


	public BillStore(SQLiteDatabase d) {
		this.database = d;
	}


	/**
	 * Writes one row built by implToValues, so only non-null fields are given and the other
	 * columns take their table defaults.
	 */
	public final void insert(final DAOBillImpl v) throws AppException {
		long millis = System.currentTimeMillis();
		try {
			ContentValues vs = implToValues(v);
			try {
				// CONFLICT_FAIL makes a constraint violation throw instead of replacing or
				// ignoring. The returned row id is not used.
				this.database.insertWithOnConflict("bill", null, vs, SQLiteDatabase.CONFLICT_FAIL);
			} catch (Throwable t) {
				// Every failure, checked or not, reaches the caller as AppException with the
				// original as its cause.
				throw new AppException(t);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				millis = System.currentTimeMillis() - millis;
			}
		}
	}


	/**
	 * Returns the number of rows deleted. Null or empty criteria produce an empty clause, which
	 * deletes every row in "bill".
	 */
	public final Integer delete(final SearchCriteria k) throws AppException {
		long millis = System.currentTimeMillis();
		try {
			NamedList w = buildWhere(k);
			String stmtWhere = w.name;
			LinkedList<String> stmtValues = w.items;
			// SQLiteDatabase takes whereArgs as a String array; an empty list gives a zero-length
			// array, which matches a clause with no placeholders.
			String[] stmtValuesArray = stmtValues.toArray(new String[stmtValues.size()]);
			Integer count = null;
			try {
				// The int result is boxed into the Integer count, so a non-null value is returned
				// whenever no exception is thrown.
				final int outcome = this.database.delete("bill", stmtWhere, stmtValuesArray);
				count = outcome;
			} catch (Throwable t) {
				throw new AppException(t);
			}
			return count;
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				millis = System.currentTimeMillis() - millis;
			}
		}
	}


	/**
	 * Sets the selected fields of diffs on every row matched by k and returns how many rows
	 * changed.
	 */
	public final Integer update(final SearchCriteria k, final DAOBill diffs,
	                            final FieldSelection sels) throws AppException {
		long millis = System.currentTimeMillis();
		try {
			// The values are built before the inner try. Android rejects an empty map, for example
			// when no field is selected, with IllegalArgumentException, which the inner catch
			// wraps.
			ContentValues vs = billToValues(diffs, sels);
			NamedList w = buildWhere(k);
			String stmtWhere = w.name;
			LinkedList<String> stmtValues = w.items;
			String[] stmtValuesArray = stmtValues.toArray(new String[stmtValues.size()]);
			Integer count = null;
			try {
				// CONFLICT_FAIL aborts on a constraint violation, such as a changed "id" colliding
				// with an existing row. The exception is rethrown as AppException.
				final int outcome = this.database.updateWithOnConflict("bill", vs, stmtWhere, stmtValuesArray, SQLiteDatabase.CONFLICT_FAIL);
				count = outcome;
			} catch (Throwable t) {
				throw new AppException(t);
			}
			return count;
		} finally {
			// Runs after success or failure alike. It only measures the elapsed time and does not
			// change the result or the exception.
			if (Log.isLoggable(TAG, Log.INFO)) {
				millis = System.currentTimeMillis() - millis;
			}
		}
	}


}
