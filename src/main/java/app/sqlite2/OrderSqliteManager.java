/*
 * Maps a DAODocumentOrder to SQLite column values and runs filtered updates on the document_order
 * table. toContentValues builds a full row for inserting and skips null fields.
 * toUpdateContentValues writes only the fields a FieldSelection includes, and sets NULL for
 * included fields that are empty. buildWhereClause turns a DocumentOrderFilter into a
 * parameterised WHERE string plus its bound arguments, kept in matching order. updateOrder joins
 * the two: it builds the values and the clause, runs one update on the wrapped database, and wraps
 * any failure in AppException.
 */
package app.sqlite2;

import app.dao.AppException;
import app.dao.NamedList;
import app.bill.filter.DeliveryKeys;
import app.listing.criteria.DocumentOrderFilter;
import app.selection.FieldFilter;
import app.selection.FieldSelection;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.DAODocumentOrder;
import com.torvifen.cassanova.dal.bill.entity.impl.DAODocumentOrderImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Holds one SQLiteDatabase for the instance update; the value mapping and clause building are
 * static and need no instance.
 */
public final class OrderSqliteManager {

	/**
	 * Log tag checked in updateOrder's finally block; when INFO is not loggable for it, that block
	 * does not read the clock again.
	 */
	public static final String TAG = "SQLITE_MANAGE";

	/**
	 * Every update runs on this handle; the class never opens or closes it, so its lifetime
	 * belongs to the caller.
	 */
	public final SQLiteDatabase database;
	/**
	 * Shared by all callers, and SimpleDateFormat keeps mutable state while formatting, so each
	 * format call below locks on it. The pattern gives date and time down to milliseconds in the
	 * JVM default time zone; Locale.ENGLISH keeps the digits plain ASCII.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	
	// ********************************************************************************************************************************

	public OrderSqliteManager (final SQLiteDatabase database) {
		this.database = database;
	}

	// ********************************************************************************************************************************

	public static ContentValues toContentValues (final DAODocumentOrder dAO) {

		// Only non-null fields become columns, so an insert built from these values leaves absent
		// columns to their table default rather than an explicit NULL. Keys are wrapped in double
		// quotes so SQLite reads them as identifiers.
		final ContentValues contentValues = new ContentValues();

				if (dAO.getId() != null)
					contentValues.put("\"id\"", dAO.getId());
				if (dAO.getIdBill() != null)
					contentValues.put("\"idBill\"", dAO.getIdBill());
				// Enum-like values are stored as their toString text; buildWhereClause binds
				// filter values the same way, so comparisons line up.
				if (dAO.getExternalChannel() != null)
					contentValues.put("\"externalChannel\"", dAO.getExternalChannel().toString());
				if (dAO.getInternalWorkflowStatus() != null)
					contentValues.put("\"internalWorkflowStatus\"", dAO.getInternalWorkflowStatus().toString());
				if (dAO.getExternalWorkflowStatus() != null)
					contentValues.put("\"externalWorkflowStatus\"", dAO.getExternalWorkflowStatus().toString());
				if (dAO.getStatus() != null)
					contentValues.put("\"status\"", dAO.getStatus().toString());
				if (dAO.getNumber() != null)
					contentValues.put("\"number\"", dAO.getNumber());
				if (dAO.getIdDocumentNumbering() != null)
					contentValues.put("\"idDocumentNumbering\"", dAO.getIdDocumentNumbering());
				// Stored as whole epoch seconds: integer division drops the milliseconds, so 1,700
				// ms becomes 1. buildWhereClause divides the same way, so range filters use the
				// same unit.
				if (dAO.getDueDate() != null)
					contentValues.put("\"dueDate\"", dAO.getDueDate().getTime() / 1000);
				// Locked because the formatter is shared static state; the null check stays
				// outside the lock.
				if (dAO.getDueDatetime() != null)
					synchronized (dateFormat) { contentValues.put("\"dueDatetime\"", dateFormat.format(dAO.getDueDatetime())); }
				if (dAO.getDeliveryMode() != null)
					contentValues.put("\"deliveryMode\"", dAO.getDeliveryMode().toString());
				if (dAO.getDestinationStreet() != null)
					contentValues.put("\"destinationStreet\"", dAO.getDestinationStreet());
				if (dAO.getDestinationCountry() != null)
					contentValues.put("\"destinationCountry\"", dAO.getDestinationCountry());
				if (dAO.getDestinationCity() != null)
					contentValues.put("\"destinationCity\"", dAO.getDestinationCity());
				if (dAO.getDestinationZipcode() != null)
					contentValues.put("\"destinationZipcode\"", dAO.getDestinationZipcode());
				if (dAO.getDestinationDistrict() != null)
					contentValues.put("\"destinationDistrict\"", dAO.getDestinationDistrict());
				if (dAO.getTransportNote() != null)
					contentValues.put("\"transportNote\"", dAO.getTransportNote());
				if (dAO.getPrepay() != null)
					contentValues.put("\"prepay\"", dAO.getPrepay());
				if (dAO.getPrepaymentType() != null)
					contentValues.put("\"prepaymentType\"", dAO.getPrepaymentType());
				if (dAO.getPrepaymentStatus() != null)
					contentValues.put("\"prepaymentStatus\"", dAO.getPrepaymentStatus().toString());
				if (dAO.getPrepaymentTransactionId() != null)
					contentValues.put("\"prepaymentTransactionId\"", dAO.getPrepaymentTransactionId());
				if (dAO.getRejectionReason() != null)
					contentValues.put("\"rejectionReason\"", dAO.getRejectionReason());
				if (dAO.getOtherDeliveryDestination() != null)
					contentValues.put("\"otherDeliveryDestination\"", dAO.getOtherDeliveryDestination());
				if (dAO.getIdTable() != null)
					contentValues.put("\"idTable\"", dAO.getIdTable());
				if (dAO.getRead() != null)
					contentValues.put("\"read\"", dAO.getRead());
				if (dAO.getDeliveryChannel() != null)
					contentValues.put("\"deliveryChannel\"", dAO.getDeliveryChannel());
				if (dAO.getCode() != null)
					contentValues.put("\"code\"", dAO.getCode());
				if (dAO.getPhoneNumber() != null)
					contentValues.put("\"phoneNumber\"", dAO.getPhoneNumber());
				if (dAO.getMovedToTable() != null)
					contentValues.put("\"movedToTable\"", dAO.getMovedToTable());

		return contentValues;
	}

	// ********************************************************************************************************************************

	public static ContentValues toUpdateContentValues (final DAODocumentOrder dAO, final FieldSelection selection) {

		// A field outside the selection is left out, so the UPDATE keeps that column unchanged. A
		// selected field whose value is null is written with putNull, which clears the column. If
		// no field is selected the values are empty; SQLiteDatabase rejects an update with empty
		// values, and updateOrder reports that as AppException.
		final ContentValues contentValues = new ContentValues();

				// id is handled like any other column, so selecting it rewrites the key of every
				// row the filter matches.
				if (FieldFilter.isIncluded("id", selection)) {
					if (dAO.getId() != null)
						contentValues.put("\"id\"", dAO.getId());
					else
						contentValues.putNull("\"id\"");
				}
				if (FieldFilter.isIncluded("idBill", selection)) {
					if (dAO.getIdBill() != null)
						contentValues.put("\"idBill\"", dAO.getIdBill());
					else
						contentValues.putNull("\"idBill\"");
				}
				if (FieldFilter.isIncluded("externalChannel", selection)) {
					if (dAO.getExternalChannel() != null)
						contentValues.put("\"externalChannel\"", dAO.getExternalChannel().toString());
					else
						contentValues.putNull("\"externalChannel\"");
				}
				if (FieldFilter.isIncluded("internalWorkflowStatus", selection)) {
					if (dAO.getInternalWorkflowStatus() != null)
						contentValues.put("\"internalWorkflowStatus\"", dAO.getInternalWorkflowStatus().toString());
					else
						contentValues.putNull("\"internalWorkflowStatus\"");
				}
				if (FieldFilter.isIncluded("externalWorkflowStatus", selection)) {
					if (dAO.getExternalWorkflowStatus() != null)
						contentValues.put("\"externalWorkflowStatus\"", dAO.getExternalWorkflowStatus().toString());
					else
						contentValues.putNull("\"externalWorkflowStatus\"");
				}
				if (FieldFilter.isIncluded("status", selection)) {
					if (dAO.getStatus() != null)
						contentValues.put("\"status\"", dAO.getStatus().toString());
					else
						contentValues.putNull("\"status\"");
				}
				if (FieldFilter.isIncluded("number", selection)) {
					if (dAO.getNumber() != null)
						contentValues.put("\"number\"", dAO.getNumber());
					else
						contentValues.putNull("\"number\"");
				}
				if (FieldFilter.isIncluded("idDocumentNumbering", selection)) {
					if (dAO.getIdDocumentNumbering() != null)
						contentValues.put("\"idDocumentNumbering\"", dAO.getIdDocumentNumbering());
					else
						contentValues.putNull("\"idDocumentNumbering\"");
				}
				// Same seconds conversion as in toContentValues, so inserted and updated dates
				// share one unit.
				if (FieldFilter.isIncluded("dueDate", selection)) {
					if (dAO.getDueDate() != null)
						contentValues.put("\"dueDate\"", dAO.getDueDate().getTime() / 1000);
					else
						contentValues.putNull("\"dueDate\"");
				}
				// Only the formatting needs the lock, so the lock is taken inside the null branch.
				if (FieldFilter.isIncluded("dueDatetime", selection)) {
					if (dAO.getDueDatetime() != null)
						synchronized (dateFormat) { contentValues.put("\"dueDatetime\"", dateFormat.format(dAO.getDueDatetime())); }
					else
						contentValues.putNull("\"dueDatetime\"");
				}
				if (FieldFilter.isIncluded("deliveryMode", selection)) {
					if (dAO.getDeliveryMode() != null)
						contentValues.put("\"deliveryMode\"", dAO.getDeliveryMode().toString());
					else
						contentValues.putNull("\"deliveryMode\"");
				}
				if (FieldFilter.isIncluded("destinationStreet", selection)) {
					if (dAO.getDestinationStreet() != null)
						contentValues.put("\"destinationStreet\"", dAO.getDestinationStreet());
					else
						contentValues.putNull("\"destinationStreet\"");
				}
				if (FieldFilter.isIncluded("destinationCountry", selection)) {
					if (dAO.getDestinationCountry() != null)
						contentValues.put("\"destinationCountry\"", dAO.getDestinationCountry());
					else
						contentValues.putNull("\"destinationCountry\"");
				}
				if (FieldFilter.isIncluded("destinationCity", selection)) {
					if (dAO.getDestinationCity() != null)
						contentValues.put("\"destinationCity\"", dAO.getDestinationCity());
					else
						contentValues.putNull("\"destinationCity\"");
				}
				if (FieldFilter.isIncluded("destinationZipcode", selection)) {
					if (dAO.getDestinationZipcode() != null)
						contentValues.put("\"destinationZipcode\"", dAO.getDestinationZipcode());
					else
						contentValues.putNull("\"destinationZipcode\"");
				}
				if (FieldFilter.isIncluded("destinationDistrict", selection)) {
					if (dAO.getDestinationDistrict() != null)
						contentValues.put("\"destinationDistrict\"", dAO.getDestinationDistrict());
					else
						contentValues.putNull("\"destinationDistrict\"");
				}
				if (FieldFilter.isIncluded("transportNote", selection)) {
					if (dAO.getTransportNote() != null)
						contentValues.put("\"transportNote\"", dAO.getTransportNote());
					else
						contentValues.putNull("\"transportNote\"");
				}
				if (FieldFilter.isIncluded("prepay", selection)) {
					if (dAO.getPrepay() != null)
						contentValues.put("\"prepay\"", dAO.getPrepay());
					else
						contentValues.putNull("\"prepay\"");
				}
				if (FieldFilter.isIncluded("prepaymentType", selection)) {
					if (dAO.getPrepaymentType() != null)
						contentValues.put("\"prepaymentType\"", dAO.getPrepaymentType());
					else
						contentValues.putNull("\"prepaymentType\"");
				}
				if (FieldFilter.isIncluded("prepaymentStatus", selection)) {
					if (dAO.getPrepaymentStatus() != null)
						contentValues.put("\"prepaymentStatus\"", dAO.getPrepaymentStatus().toString());
					else
						contentValues.putNull("\"prepaymentStatus\"");
				}
				if (FieldFilter.isIncluded("prepaymentTransactionId", selection)) {
					if (dAO.getPrepaymentTransactionId() != null)
						contentValues.put("\"prepaymentTransactionId\"", dAO.getPrepaymentTransactionId());
					else
						contentValues.putNull("\"prepaymentTransactionId\"");
				}
				if (FieldFilter.isIncluded("rejectionReason", selection)) {
					if (dAO.getRejectionReason() != null)
						contentValues.put("\"rejectionReason\"", dAO.getRejectionReason());
					else
						contentValues.putNull("\"rejectionReason\"");
				}
				if (FieldFilter.isIncluded("otherDeliveryDestination", selection)) {
					if (dAO.getOtherDeliveryDestination() != null)
						contentValues.put("\"otherDeliveryDestination\"", dAO.getOtherDeliveryDestination());
					else
						contentValues.putNull("\"otherDeliveryDestination\"");
				}
				if (FieldFilter.isIncluded("idTable", selection)) {
					if (dAO.getIdTable() != null)
						contentValues.put("\"idTable\"", dAO.getIdTable());
					else
						contentValues.putNull("\"idTable\"");
				}
				if (FieldFilter.isIncluded("read", selection)) {
					if (dAO.getRead() != null)
						contentValues.put("\"read\"", dAO.getRead());
					else
						contentValues.putNull("\"read\"");
				}
				if (FieldFilter.isIncluded("deliveryChannel", selection)) {
					if (dAO.getDeliveryChannel() != null)
						contentValues.put("\"deliveryChannel\"", dAO.getDeliveryChannel());
					else
						contentValues.putNull("\"deliveryChannel\"");
				}
				if (FieldFilter.isIncluded("code", selection)) {
					if (dAO.getCode() != null)
						contentValues.put("\"code\"", dAO.getCode());
					else
						contentValues.putNull("\"code\"");
				}
				if (FieldFilter.isIncluded("phoneNumber", selection)) {
					if (dAO.getPhoneNumber() != null)
						contentValues.put("\"phoneNumber\"", dAO.getPhoneNumber());
					else
						contentValues.putNull("\"phoneNumber\"");
				}
				if (FieldFilter.isIncluded("movedToTable", selection)) {
					if (dAO.getMovedToTable() != null)
						contentValues.put("\"movedToTable\"", dAO.getMovedToTable());
					else
						contentValues.putNull("\"movedToTable\"");
				}

		return contentValues;
	}

	// ********************************************************************************************************************************

	public static NamedList buildWhereClause (final DeliveryKeys key) {

		// Arguments are appended in the same order as their ? placeholders, because SQLite binds
		// them by position.
		final LinkedList<String> whereArguments = new LinkedList<String>();
		// Stays empty for a null key or an empty filter; an update with an empty clause gets no
		// WHERE, so every row matches.
		String where = "";

		if (key != null) {

			// The cast requires the key to be a DocumentOrderFilter; any other DeliveryKeys type
			// throws ClassCastException here.
			final DocumentOrderFilter filter = (DocumentOrderFilter) key;

			if (!filter.isEmpty()) {

				// Records whether a condition was already written, so AND goes only between
				// conditions and never at the start.
				boolean atLeastOne = false;

				if (filter.ids != null) {
					atLeastOne = true;

					// A non-null but empty list means match nothing: SQL has no IN (), so the
					// always-false 0=1 is used. Plain assignment works because ids is the first
					// condition checked.
					if (filter.ids.length == 0) {
						where = "0=1";
					} else {
						where += "\"id\" IN (";
						// Example: ids {a, b, c} yields "id" IN (?,?,?) with arguments a, b, c in
						// that order.
						for (int i = 0; i < filter.ids.length; i ++) {
							if (i > 0)
								where += ",";
							where += "?";
							whereArguments.add(filter.ids[i]);
						}
						where += ")";
					}
				}
				// From is inclusive and To is exclusive, a half-open range; both are compared in
				// epoch seconds like the stored dueDate.
				if (filter.dueDateFrom != null) {
					if (atLeastOne) where += " AND ";
					atLeastOne = true;

					where += "\"dueDate\" >= ?";
					// Truncation example: a dueDateFrom of 5,999 ms binds 5, so a row stored at
					// second 5 still matches.
					whereArguments.add(String.valueOf(filter.dueDateFrom.getTime() / 1000));
				}
				if (filter.dueDateTo != null) {
					if (atLeastOne) where += " AND ";
					atLeastOne = true;

					where += "\"dueDate\" < ?";
					whereArguments.add(String.valueOf(filter.dueDateTo.getTime() / 1000));
				}
				// Statuses are bound through toString, matching how toContentValues and
				// toUpdateContentValues store them.
				if (filter.externalWorkflowStatuses != null) {
					if (atLeastOne) where += " AND ";
					atLeastOne = true;

					if (filter.externalWorkflowStatuses.length == 0) {
						where += "0=1";
					} else {
						where += "\"externalWorkFlowStatus\" IN (";
						for (int i = 0; i < filter.externalWorkflowStatuses.length; i ++) {
							if (i > 0)
								where += ",";
							where += "?";
							whereArguments.add(filter.externalWorkflowStatuses[i].toString());
						}
						where += ")";
					}
				}
				if (filter.excludedExternalWorkflowStatuses != null) {
					if (atLeastOne) where += " AND ";
					atLeastOne = true;

					// An empty exclusion list becomes "1=1": excluding nothing drops no row.
					if (filter.excludedExternalWorkflowStatuses.length == 0) {
						where += "1=1";
					} else {
						where += "\"externalWorkFlowStatus\" NOT IN (";
						for (int i = 0; i < filter.excludedExternalWorkflowStatuses.length; i ++) {
							if (i > 0)
								where += ",";
							where += "?";
							whereArguments.add(filter.excludedExternalWorkflowStatuses[i].toString());
						}
						where += ")";
					}
				}
				// MixedOutlines.addBooleanArgument receives the argument list directly and
				// supplies the bound value for the single placeholder.
				if (filter.prepay != null) {
					if (atLeastOne) where += " AND ";
					atLeastOne = true;

					where += "\"prepay\" = ?";
					androidx.collection.MixedOutlines.addBooleanArgument(filter.prepay, whereArguments);
				}
				if (filter.deliveryModes != null) {
					if (atLeastOne) where += " AND ";
					atLeastOne = true;

					if (filter.deliveryModes.length == 0) {
						where += "0=1";
					} else {
						where += "\"deliveryMode\" IN (";
						for (int i = 0; i < filter.deliveryModes.length; i ++) {
							if (i > 0)
								where += ",";
							where += "?";
							whereArguments.add(filter.deliveryModes[i].toString());
						}
						where += ")";
					}
				}
				// An empty exclusion list adds 1=1, the same reasoning as for the excluded
				// statuses above.
				if (filter.excludedExternalChannels != null) {
					if (atLeastOne) where += " AND ";
					atLeastOne = true;

					if (filter.excludedExternalChannels.length == 0) {
						where += "1=1";
					} else {
						where += "\"externalChannel\" NOT IN (";
						for (int i = 0; i < filter.excludedExternalChannels.length; i ++) {
							if (i > 0)
								where += ",";
							where += "?";
							whereArguments.add(filter.excludedExternalChannels[i].toString());
						}
						where += ")";
					}
				}
				// Numbers are bound as text through String.valueOf, because every bound argument
				// in this list is a String.
				if (filter.numbers != null) {
					if (atLeastOne) where += " AND ";
					atLeastOne = true;

					if (filter.numbers.length == 0) {
						where += "0=1";
					} else {
						where += "\"number\" IN (";
						for (int i = 0; i < filter.numbers.length; i ++) {
							if (i > 0)
								where += ",";
							where += "?";
							whereArguments.add(String.valueOf(filter.numbers[i]));
						}
						where += ")";
					}
				}
				if (filter.movedToTable != null) {
					if (atLeastOne) where += " AND ";
					atLeastOne = true;

					where += "\"movedToTable\" = ?";
					androidx.collection.MixedOutlines.addBooleanArgument(filter.movedToTable, whereArguments);
				}
				// Last condition in the chain; when it is the only one present, no AND is written
				// before it.
				if (filter.deliveryChannels != null) {
					if (atLeastOne) where += " AND ";

					if (filter.deliveryChannels.length == 0) {
						where += "0=1";
					} else {
						where += "\"deliveryChannel\" IN (";
						for (int i = 0; i < filter.deliveryChannels.length; i ++) {
							if (i > 0)
								where += ",";
							where += "?";
							whereArguments.add(filter.deliveryChannels[i].toString());
						}
						where += ")";
					}
				}
			}

		}

		// name carries the clause text and items the arguments; updateOrder reads them back
		// through these two fields.
		return new NamedList(where, whereArguments);
	}

	// ********************************************************************************************************************************

	public final Integer updateOrder (final DocumentOrderFilter filter, final DAODocumentOrderImpl value, final FieldSelection selection) throws AppException {
		// Start time for the INFO timing in the finally block.
		long millis = System.currentTimeMillis();
		try {
			final ContentValues args = toUpdateContentValues(value, selection);
			final NamedList where = buildWhereClause(filter);
			final String whereCondition = where.name;
			final LinkedList arguments = where.items;
			// The array is bound by position to the ? marks in whereCondition, so it keeps the
			// order buildWhereClause produced.
			final String[] whereArguments = (String[]) arguments.toArray(new String[arguments.size()]);

			Integer recordsAffected = null;

			try {
				// CONFLICT_FAIL stops the statement at the first constraint violation and throws;
				// rows this statement already changed stay changed. The return value is the count
				// of updated rows, zero when the filter matches nothing.
				recordsAffected = database.updateWithOnConflict ("document_order", args, whereCondition, whereArguments, SQLiteDatabase.CONFLICT_FAIL);
			} catch (final Throwable e) {
				// Any failure, including empty values or a constraint error, reaches callers only
				// as AppException.
				throw new AppException(e);
			}

			// Never null here: the assignment above either succeeds or throws.
			return recordsAffected;

		} finally {
			// Runs whether the update returns or throws; the clock is read again only when INFO is
			// loggable for TAG.
			if (Log.isLoggable(TAG, Log.INFO)) {long last_millis = millis; millis = System.currentTimeMillis();  }
		}
	}


}
