/*
 * Converts payment entities into SQLite column values and updates rows of the "payment" table that
 * match lists of keys. toContentValues copies only non-null fields, while toUpdateValues copies
 * the fields a FieldSelection includes and writes SQL NULL for any that are null. buildWhereClause
 * turns up to four string arrays into a WHERE clause with ? placeholders and a matching argument
 * list. update chains the two: it builds the values, builds the clause, runs updateWithOnConflict
 * with CONFLICT_FAIL and wraps any failure in AppException.
 */
package app.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.payment.entity.DAOPayment;
import com.torvifen.cassanova.dal.payment.entity.impl.DAOPaymentImpl;

import app.filter.criteria.SearchCriteria;

import app.dao.AppException;
import app.dao.NamedList;

import app.selection.FieldSelection;

import app.payment3.OrderBillKeys;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import app.selection.FieldFilter;

public final class PaymentStore {

	/**
	 * Connection used only by update; the caller supplies it and this class never opens or closes
	 * it.
	 */
	public final SQLiteDatabase database;

	public PaymentStore(final SQLiteDatabase database) {
		this.database = database;
	}
	
	/**
	 * Tag checked through Log.isLoggable before the timing code at the end of update.
	 */
	public static final String TAG = "SQLITE_MANAGE";
	
	static {
		// the formatter is built at class load but never kept
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}
	
	/**
	 * Builds values for every non-null getter; a null field leaves its key out entirely rather
	 * than storing NULL. Column names are wrapped in double quotes so SQLite reads them as
	 * identifiers.
	 */
	public static ContentValues toContentValues(final DAOPayment o) {
		final ContentValues values = new ContentValues();
				
		if (o.getId() != null) {
			values.put("\"id\"", o.getId());
		}
		
		if (o.getIdBill() != null) {
			values.put("\"idBill\"", o.getIdBill());
		}
		
		if (o.getIdPurchaseDocument() != null) {
			values.put("\"idPurchaseDocument\"", o.getIdPurchaseDocument());
		}
		
		if (o.getPaymentType() != null) {
			// Enum-like fields are stored by their toString text, as fidelitySystem is below.
			values.put("\"paymentType\"", o.getPaymentType().toString());
		}
		
		if (o.getAmount() != null) {
			// toPlainString avoids exponent notation, so an amount of 1E+3 is stored as the text
			// "1000", not "1E+3".
			values.put("\"amount\"", o.getAmount().toPlainString());
		}
		
		if (o.getIdFidelityIdentifier() != null) {
			values.put("\"idFidelityIdentifier\"", o.getIdFidelityIdentifier());
		}
		
		if (o.getIdFidelityAccount() != null) {
			values.put("\"idFidelityAccount\"", o.getIdFidelityAccount());
		}
		
		if (o.getIdFidelityTransaction() != null) {
			values.put("\"idFidelityTransaction\"", o.getIdFidelityTransaction());
		}
		
		if (o.getFidelitySystem() != null) {
			values.put("\"fidelitySystem\"", o.getFidelitySystem().toString());
		}
		
		if (o.getNote() != null) {
			values.put("\"note\"", o.getNote());
		}
		
		if (o.getBankAccountHolder() != null) {
			values.put("\"bankAccountHolder\"", o.getBankAccountHolder());
		}
		
		if (o.getBankAccountInstitute() != null) {
			values.put("\"bankAccountInstitute\"", o.getBankAccountInstitute());
		}
		
		if (o.getBankAccountIBAN() != null) {
			values.put("\"bankAccountIBAN\"", o.getBankAccountIBAN());
		}
		
		if (o.getChange() != null) {
			values.put("\"change\"", o.getChange().toPlainString());
		}
		
		if (o.getIdCustomPayment() != null) {
			values.put("\"idCustomPayment\"", o.getIdCustomPayment());
		}
		
		if (o.getIdTicket() != null) {
			values.put("\"idTicket\"", o.getIdTicket());
		}
		
		if (o.getIdTicketOption() != null) {
			values.put("\"idTicketOption\"", o.getIdTicketOption());
		}
		
		if (o.getTicketNumber() != null) {
			values.put("\"ticketNumber\"", o.getTicketNumber());
		}
		
		if (o.getIdOrder() != null) {
			values.put("\"idOrder\"", o.getIdOrder());
		}
		
		return values;
	}
	
	/**
	 * Differs from toContentValues in two ways: fields the selection leaves out are never put, so
	 * update does not touch those columns, and included fields that are null get an explicit
	 * putNull, so update clears them. For example, a selection holding only "note" with a null
	 * note yields the single entry "note" = NULL.
	 */
	public static ContentValues toUpdateValues(final DAOPayment o, final FieldSelection fieldSelection) {
		final ContentValues values = new ContentValues();
		
		if (FieldFilter.isIncluded("id", fieldSelection)) {
			if (o.getId() != null) {
				values.put("\"id\"", o.getId());
			} else {
				values.putNull("\"id\"");
			}
		}
		if (FieldFilter.isIncluded("idBill", fieldSelection)) {
			if (o.getIdBill() != null) {
				values.put("\"idBill\"", o.getIdBill());
			} else {
				values.putNull("\"idBill\"");
			}
		}
		if (FieldFilter.isIncluded("idPurchaseDocument", fieldSelection)) {
			if (o.getIdPurchaseDocument() != null) {
				values.put("\"idPurchaseDocument\"", o.getIdPurchaseDocument());
			} else {
				values.putNull("\"idPurchaseDocument\"");
			}
		}
		if (FieldFilter.isIncluded("paymentType", fieldSelection)) {
			if (o.getPaymentType() != null) {
				values.put("\"paymentType\"", o.getPaymentType().toString());
			} else {
				values.putNull("\"paymentType\"");
			}
		}
		if (FieldFilter.isIncluded("amount", fieldSelection)) {
			if (o.getAmount() != null) {
				values.put("\"amount\"", o.getAmount().toPlainString());
			} else {
				values.putNull("\"amount\"");
			}
		}
		if (FieldFilter.isIncluded("idFidelityIdentifier", fieldSelection)) {
			if (o.getIdFidelityIdentifier() != null) {
				values.put("\"idFidelityIdentifier\"", o.getIdFidelityIdentifier());
			} else {
				values.putNull("\"idFidelityIdentifier\"");
			}
		}
		if (FieldFilter.isIncluded("idFidelityAccount", fieldSelection)) {
			if (o.getIdFidelityAccount() != null) {
				values.put("\"idFidelityAccount\"", o.getIdFidelityAccount());
			} else {
				values.putNull("\"idFidelityAccount\"");
			}
		}
		if (FieldFilter.isIncluded("idFidelityTransaction", fieldSelection)) {
			if (o.getIdFidelityTransaction() != null) {
				values.put("\"idFidelityTransaction\"", o.getIdFidelityTransaction());
			} else {
				values.putNull("\"idFidelityTransaction\"");
			}
		}
		if (FieldFilter.isIncluded("fidelitySystem", fieldSelection)) {
			if (o.getFidelitySystem() != null) {
				values.put("\"fidelitySystem\"", o.getFidelitySystem().toString());
			} else {
				values.putNull("\"fidelitySystem\"");
			}
		}
		if (FieldFilter.isIncluded("note", fieldSelection)) {
			if (o.getNote() != null) {
				values.put("\"note\"", o.getNote());
			} else {
				values.putNull("\"note\"");
			}
		}
		if (FieldFilter.isIncluded("bankAccountHolder", fieldSelection)) {
			if (o.getBankAccountHolder() != null) {
				values.put("\"bankAccountHolder\"", o.getBankAccountHolder());
			} else {
				values.putNull("\"bankAccountHolder\"");
			}
		}
		if (FieldFilter.isIncluded("bankAccountInstitute", fieldSelection)) {
			if (o.getBankAccountInstitute() != null) {
				values.put("\"bankAccountInstitute\"", o.getBankAccountInstitute());
			} else {
				values.putNull("\"bankAccountInstitute\"");
			}
		}
		if (FieldFilter.isIncluded("bankAccountIBAN", fieldSelection)) {
			if (o.getBankAccountIBAN() != null) {
				values.put("\"bankAccountIBAN\"", o.getBankAccountIBAN());
			} else {
				values.putNull("\"bankAccountIBAN\"");
			}
		}
		if (FieldFilter.isIncluded("change", fieldSelection)) {
			if (o.getChange() != null) {
				values.put("\"change\"", o.getChange().toPlainString());
			} else {
				values.putNull("\"change\"");
			}
		}
		if (FieldFilter.isIncluded("idCustomPayment", fieldSelection)) {
			if (o.getIdCustomPayment() != null) {
				values.put("\"idCustomPayment\"", o.getIdCustomPayment());
			} else {
				values.putNull("\"idCustomPayment\"");
			}
		}
		if (FieldFilter.isIncluded("idTicket", fieldSelection)) {
			if (o.getIdTicket() != null) {
				values.put("\"idTicket\"", o.getIdTicket());
			} else {
				values.putNull("\"idTicket\"");
			}
		}
		if (FieldFilter.isIncluded("idTicketOption", fieldSelection)) {
			if (o.getIdTicketOption() != null) {
				values.put("\"idTicketOption\"", o.getIdTicketOption());
			} else {
				values.putNull("\"idTicketOption\"");
			}
		}
		if (FieldFilter.isIncluded("ticketNumber", fieldSelection)) {
			if (o.getTicketNumber() != null) {
				values.put("\"ticketNumber\"", o.getTicketNumber());
			} else {
				values.putNull("\"ticketNumber\"");
			}
		}
		if (FieldFilter.isIncluded("idOrder", fieldSelection)) {
			if (o.getIdOrder() != null) {
				values.put("\"idOrder\"", o.getIdOrder());
			} else {
				values.putNull("\"idOrder\"");
			}
		}
		
		return values;
	}
	
	/**
	 * Returns the clause text and its arguments together, with arguments in the same order as
	 * their placeholders. A null orderBillKeys, or one whose four arrays are all null, yields an
	 * empty clause and no arguments; Android's update then adds no WHERE, so every row matches.
	 */
	public static NamedList buildWhereClause(final OrderBillKeys orderBillKeys) {
		String where = "";
		final LinkedList<String> queryParams = new LinkedList<String>();

		if (orderBillKeys != null) {
			// Throws ClassCastException if the keys object is not a SearchCriteria.
			final SearchCriteria searchCriteria = SearchCriteria.class.cast(orderBillKeys);
			
			boolean appended = false; // used to check if at least one condition is added
			
			if ((searchCriteria.ids != null) || (searchCriteria.firstValue != null) || (searchCriteria.secondValue != null) || (searchCriteria.thirdValue != null)) {
				if (searchCriteria.ids != null) {
					// An empty array becomes "0=1", which no row satisfies, so an empty key list
					// matches nothing instead of producing the invalid "IN ()".
					if (searchCriteria.ids.length == 0) {
						where += "0=1";
					} else {
						where += "\"id\" IN (";
						// Adds one placeholder and one argument per id; ids {"a","b"} give "id" IN
						// (?,?) with arguments [a, b].
						for (int i = 0; i < searchCriteria.ids.length; i++) {
							if (i > 0) {
								where += ",";
							}
							where += "?";
							queryParams.add(searchCriteria.ids[i]);
						}
						where += ")";
					}
					
					appended = true;
				}
				
				if (searchCriteria.firstValue != null) {
					// Conditions are joined with AND, so a row must meet all non-null lists. Empty
					// ids with firstValue {"b1"} give 0=1 AND "idBill" IN (?) with [b1], which
					// still matches nothing.
					if (appended) {
						where += " AND ";
					}
					
					// firstValue must hold a String[]; any other type throws ClassCastException
					// here.
					if (((String[]) searchCriteria.firstValue).length == 0) {
						where += "0=1";
					} else {
						where += "\"idBill\" IN (";
						for (int i = 0; i < ((String[]) searchCriteria.firstValue).length; i++) {
							if (i > 0) {
								where += ",";
							}
							where += "?";
							queryParams.add(((String[]) searchCriteria.firstValue)[i]);
						}
						where += ")";
					}
					
					appended = true;
				}
				
				if (searchCriteria.secondValue != null) {
					if (appended) {
						where += " AND ";
					}
					
					if (((String[]) searchCriteria.secondValue).length == 0) {
						where += "0=1";
					} else {
						where += "\"idPurchaseDocument\" IN (";
						for (int i = 0; i < ((String[]) searchCriteria.secondValue).length; i++) {
							if (i > 0) {
								where += ",";
							}
							where += "?";
							queryParams.add(((String[]) searchCriteria.secondValue)[i]);
						}
						where += ")";
					}
					
					appended = true;
				}
				
				// As the last condition, this block does not set appended, because nothing follows
				// it.
				if (searchCriteria.thirdValue != null) {
					if (appended) {
						where += " AND ";
					}
					
					if (((String[]) searchCriteria.thirdValue).length == 0) {
						where += "0=1";
					} else {
						where += "\"idOrder\" IN (";
						for (int i = 0; i < ((String[]) searchCriteria.thirdValue).length; i++) {
							if (i > 0) {
								where += ",";
							}
							where += "?";
							queryParams.add(((String[]) searchCriteria.thirdValue)[i]);
						}
						where += ")";
					}
				}
			}
		}
		
		return new NamedList(where, queryParams);
	}
	
	/**
	 * Returns the number of rows changed. Only columns the field selection includes are written,
	 * and rows are chosen by the same key lists that buildWhereClause reads.
	 */
	public final Integer update(final SearchCriteria searchCriteria, final DAOPaymentImpl dao, final FieldSelection fieldSelection) throws AppException {
		Integer res = null;	
		long startTime = System.currentTimeMillis();
		
		try {
			final ContentValues values = toUpdateValues(dao, fieldSelection);
			
			// The SearchCriteria is passed where an OrderBillKeys is expected, and
			// buildWhereClause casts it back.
			final NamedList namedList = PaymentStore.buildWhereClause(searchCriteria);
			final String whereClause = namedList.name;
			final LinkedList<String> queryParams = namedList.items;
			
			try {
				// The argument array is sized to the list, so it holds exactly one value per ? in
				// the clause. With CONFLICT_FAIL, a constraint violation makes the call throw
				// instead of resolving the conflict.
				res = Integer.valueOf(this.database.updateWithOnConflict("payment", values, whereClause, queryParams.toArray(new String[queryParams.size()]), SQLiteDatabase.CONFLICT_FAIL));
			} catch (Throwable t) {
				// Any Throwable, including runtime errors from SQLite, reaches callers only as
				// AppException with the original as its cause.
				throw new AppException(t);
			}
		} finally {
			if(Log.isLoggable(TAG, Log.INFO)) {
				final long endTime = System.currentTimeMillis();
			}
		}
		
		return res;
	}

}
