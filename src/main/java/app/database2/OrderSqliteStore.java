/*
 * Maps an order entity to SQLite column values and turns a Selection into a parameterised WHERE
 * clause, so that rows of table_order can be deleted or updated. delete and update each call
 * buildWhereClause to get the clause text and its positional arguments, turn the argument list
 * into an array, and pass both to the SQLiteDatabase held by the instance. update also builds its
 * column values with toContentValuesWithNulls. Any failure of the database call reaches the caller
 * as an AppException. toContentValues writes only the fields that are set, while
 * toContentValuesWithNulls writes NULL for unset fields, with FieldFilter deciding whether the
 * last eight columns are written at all.
 */
package app.database2;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Selection;
import app.selection.FieldFilter;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class OrderSqliteStore {
	/**
	 * Log tag whose INFO level is checked in the finally blocks of delete and update.
	 */
	public static final String TAG = "SQLITE_MANAGE";
	
	/**
	 * Database handle supplied by the caller. This class only runs delete and update statements on
	 * it and never opens or closes it.
	 */
	public final SQLiteDatabase database;
	
	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}
	
	public OrderSqliteStore(final SQLiteDatabase database){
		this.database = database;
	}

    /**
     * Builds a ContentValues holding only the non-null fields of the order. Absent keys leave
     * those columns to the database, so a write using these values never sets a column to NULL.
     * Every key is a double-quoted SQLite identifier, so each column name is matched exactly as
     * written.
     */
    public static ContentValues toContentValues(final DAOOrderImpl dao){
		final ContentValues values = new ContentValues();
		if (dao.id != null) values.put("\"id\"", dao.id);
		if (dao.seatsBusy != null) values.put("\"seatsBusy\"", dao.seatsBusy);
		if (dao.currentCourse != null) values.put("\"currentCourse\"", dao.currentCourse);
		if (dao.idUser != null) values.put("\"idUser\"", dao.idUser);
		// Dates are stored as whole seconds since the epoch. Integer division drops the
		// milliseconds, so a Date of 2_500 ms is stored as 2.
		if (dao.openingTime != null) values.put("\"openingTime\"", dao.openingTime.getTime() / 1000L);
		if (dao.lastServiceTime != null) values.put("\"lastServiceTime\"", dao.lastServiceTime.getTime() / 1000L);
		if (dao.status != null) values.put("\"status\"", dao.status);
		if (dao.orderTicketStatus != null) values.put("\"orderTicketStatus\"", dao.orderTicketStatus);
		if (dao.note != null) values.put("\"note\"", dao.note);
		// Decimal amounts are stored as text from toPlainString, which never uses exponent
		// notation. A BigDecimal equal to 1E+3 is stored as "1000", not "1E+3".
		if (dao.amount != null) values.put("\"amount\"", dao.amount.toPlainString());
		if (dao.maxCourse != null) values.put("\"maxCourse\"", dao.maxCourse);
		if (dao.idCoverCharge != null) values.put("\"idCoverCharge\"", dao.idCoverCharge);
		if (dao.idTable != null) values.put("\"idTable\"", dao.idTable);
		if (dao.waitCourse != null) values.put("\"waitCourse\"", dao.waitCourse);
		if (dao.tranches != null) values.put("\"tranches\"", dao.tranches);
		if (dao.paidCovers != null) values.put("\"paidCovers\"", dao.paidCovers);
		if (dao.paidTranches != null) values.put("\"paidTranches\"", dao.paidTranches);
		if (dao.idOrderSummary != null) values.put("\"idOrderSummary\"", dao.idOrderSummary);
		if (dao.paidAmount != null) values.put("\"paidAmount\"", dao.paidAmount.toPlainString());
		if (dao.idSalesMode != null) values.put("\"idSalesMode\"", dao.idSalesMode);
		if (dao.nextMenuNumber != null) values.put("\"nextMenuNumber\"", dao.nextMenuNumber);
		if (dao.idOrderLock != null) values.put("\"idOrderLock\"", dao.idOrderLock);
		if (dao.idCollectorUser != null) values.put("\"idCollectorUser\"", dao.idCollectorUser);
		if (dao.code != null) values.put("\"code\"", dao.code);
		if (dao.paymentEmail != null) values.put("\"paymentEmail\"", dao.paymentEmail);
		if (dao.paymentDocumentType != null) values.put("\"paymentDocumentType\"", dao.paymentDocumentType);
		if (dao.postponedProduction != null) values.put("\"postponedProduction\"", dao.postponedProduction);
		if (dao.variation != null) values.put("\"variation\"", dao.variation.toPlainString());
		if (dao.variationType != null) values.put("\"variationType\"", dao.variationType.toString());
		if (dao.percentageVariation != null) values.put("\"percentageVariation\"", dao.percentageVariation.toPlainString());
		if (dao.idPresetVariation != null) values.put("\"idPresetVariation\"", dao.idPresetVariation);
		if (dao.idReservation != null) values.put("\"idReservation\"", dao.idReservation);
		if (dao.idCustomer != null) values.put("\"idCustomer\"", dao.idCustomer);
		if (dao.idOrganization != null) values.put("\"idOrganization\"", dao.idOrganization);
		// The last three columns are read through getters rather than fields, and lastUpdate uses
		// the same seconds conversion as the other dates.
		if (dao.getClock() != null) values.put("\"clock\"", dao.getClock());
		if (dao.getLastUpdate() != null) values.put("\"lastUpdate\"", dao.getLastUpdate().getTime() / 1000L);
		if (dao.getLive() != null) values.put("\"live\"", dao.getLive());
		return values;
	}

    /**
     * Builds values for a full overwrite. Each null field becomes an explicit NULL, so an update
     * with these values clears the column instead of leaving it unchanged. Columns from
     * percentageVariation onward are added only when FieldFilter.isIncluded accepts their name.
     */
    public static ContentValues toContentValuesWithNulls(final DAOOrderImpl dao){
		final ContentValues values = new ContentValues();
		// putNull keeps the key present with a NULL value. This is what separates this method from
		// toContentValues.
		if (dao.id != null) values.put("\"id\"", dao.id); else values.putNull("\"id\"");
		if (dao.seatsBusy != null) values.put("\"seatsBusy\"", dao.seatsBusy); else values.putNull("\"seatsBusy\"");
		if (dao.currentCourse != null) values.put("\"currentCourse\"", dao.currentCourse); else values.putNull("\"currentCourse\"");
		if (dao.idUser != null) values.put("\"idUser\"", dao.idUser); else values.putNull("\"idUser\"");
		if (dao.openingTime != null) values.put("\"openingTime\"", dao.openingTime.getTime() / 1000L); else values.putNull("\"openingTime\"");
		if (dao.lastServiceTime != null) values.put("\"lastServiceTime\"", dao.lastServiceTime.getTime() / 1000L); else values.putNull("\"lastServiceTime\"");
		if (dao.status != null) values.put("\"status\"", dao.status); else values.putNull("\"status\"");
		if (dao.orderTicketStatus != null) values.put("\"orderTicketStatus\"", dao.orderTicketStatus); else values.putNull("\"orderTicketStatus\"");
		if (dao.note != null) values.put("\"note\"", dao.note); else values.putNull("\"note\"");
		if (dao.amount != null) values.put("\"amount\"", dao.amount.toPlainString()); else values.putNull("\"amount\"");
		if (dao.maxCourse != null) values.put("\"maxCourse\"", dao.maxCourse); else values.putNull("\"maxCourse\"");
		if (dao.idCoverCharge != null) values.put("\"idCoverCharge\"", dao.idCoverCharge); else values.putNull("\"idCoverCharge\"");
		if (dao.idTable != null) values.put("\"idTable\"", dao.idTable); else values.putNull("\"idTable\"");
		if (dao.waitCourse != null) values.put("\"waitCourse\"", dao.waitCourse); else values.putNull("\"waitCourse\"");
		if (dao.tranches != null) values.put("\"tranches\"", dao.tranches); else values.putNull("\"tranches\"");
		if (dao.paidCovers != null) values.put("\"paidCovers\"", dao.paidCovers); else values.putNull("\"paidCovers\"");
		if (dao.paidTranches != null) values.put("\"paidTranches\"", dao.paidTranches); else values.putNull("\"paidTranches\"");
		if (dao.idOrderSummary != null) values.put("\"idOrderSummary\"", dao.idOrderSummary); else values.putNull("\"idOrderSummary\"");
		if (dao.paidAmount != null) values.put("\"paidAmount\"", dao.paidAmount.toPlainString()); else values.putNull("\"paidAmount\"");
		if (dao.idSalesMode != null) values.put("\"idSalesMode\"", dao.idSalesMode); else values.putNull("\"idSalesMode\"");
		if (dao.nextMenuNumber != null) values.put("\"nextMenuNumber\"", dao.nextMenuNumber); else values.putNull("\"nextMenuNumber\"");
		if (dao.idOrderLock != null) values.put("\"idOrderLock\"", dao.idOrderLock); else values.putNull("\"idOrderLock\"");
		if (dao.idCollectorUser != null) values.put("\"idCollectorUser\"", dao.idCollectorUser); else values.putNull("\"idCollectorUser\"");
		if (dao.code != null) values.put("\"code\"", dao.code); else values.putNull("\"code\"");
		if (dao.paymentEmail != null) values.put("\"paymentEmail\"", dao.paymentEmail); else values.putNull("\"paymentEmail\"");
		if (dao.paymentDocumentType != null) values.put("\"paymentDocumentType\"", dao.paymentDocumentType); else values.putNull("\"paymentDocumentType\"");
		if (dao.postponedProduction != null) values.put("\"postponedProduction\"", dao.postponedProduction); else values.putNull("\"postponedProduction\"");
		if (dao.variation != null) values.put("\"variation\"", dao.variation.toPlainString()); else values.putNull("\"variation\"");
		if (dao.variationType != null) values.put("\"variationType\"", dao.variationType.toString()); else values.putNull("\"variationType\"");
		// When isIncluded returns false, the key is left out entirely, so an update leaves that
		// column as it is. It is not cleared.
		if (FieldFilter.isIncluded("percentageVariation", null)) {
			if (dao.percentageVariation!= null) values.put("\"percentageVariation\"", dao.percentageVariation.toPlainString()); else values.putNull("\"percentageVariation\"");
		}
		if (FieldFilter.isIncluded("idPresetVariation", null)) {
			if (dao.idPresetVariation!= null) values.put("\"idPresetVariation\"", dao.idPresetVariation); else values.putNull("\"idPresetVariation\"");
		}
		if (FieldFilter.isIncluded("idReservation", null)) {
			if (dao.idReservation!= null) values.put("\"idReservation\"", dao.idReservation); else values.putNull("\"idReservation\"");
		}
		if (FieldFilter.isIncluded("idCustomer", null)) {
			if (dao.idCustomer!= null) values.put("\"idCustomer\"", dao.idCustomer); else values.putNull("\"idCustomer\"");
		}
		if (FieldFilter.isIncluded("idOrganization", null)) {
			if (dao.idOrganization!= null) values.put("\"idOrganization\"", dao.idOrganization); else values.putNull("\"idOrganization\"");
		}
		if (FieldFilter.isIncluded("clock", null)) {
			if (dao.getClock() != null) values.put("\"clock\"", dao.getClock()); else values.putNull("\"clock\"");
		}
		if (FieldFilter.isIncluded("lastUpdate", null)) {
			if (dao.getLastUpdate() != null) values.put("\"lastUpdate\"", dao.getLastUpdate().getTime() / 1000L); else values.putNull("\"lastUpdate\"");
		}
		if (FieldFilter.isIncluded("live", null)) {
			if (dao.getLive() != null) values.put("\"live\"", dao.getLive()); else values.putNull("\"live\"");
		}
		return values;
	}
	
	/**
	 * Returns a NamedList whose name is the clause text and whose items are the positional
	 * arguments. Because SQLite binds each ? by position, every condition must append its
	 * arguments in the same order as its placeholders. Conditions are joined with AND. A null
	 * filter field adds nothing, while an empty array adds 0=1, which matches no row.
	 */
	public static NamedList buildWhereClause(final Selection filter){
		String where = "";
		final LinkedList items = new LinkedList<>();
		boolean first = true;

		// An empty Selection yields an empty clause and no arguments. SQLiteDatabase then omits
		// the WHERE, so delete or update acts on every row of table_order.
		if (filter.isEmpty()) {
			return new NamedList(where, items);
		}
		
		if (filter.ids != null) {
			first = false;
			// An empty id array means "match nothing", not "no restriction". 0=1 is never true, so
			// the whole AND chain selects no rows.
			if (filter.ids.length == 0) {
				where = StringUtils2.concat(where, "0=1"); 
			} else {
                where = StringUtils2.concat(where, "\"id\" IN (");
                // The loop's advance step passes the current element, the argument list and the
                // index to addArgumentAndAdvance and uses its return value as the next index. If
                // it returns i + 1, ids {5, 7} yield "id" IN (?,?), since a comma is written only
                // before placeholders after the first.
                for (int i = 0; i < filter.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ids[i], items, i, 1)) { if (i > 0) { where = StringUtils2.concat(where, ",");
				} 
				where = StringUtils2.concat(where, "?"); }
                where = StringUtils2.concat(where, ")");
			}
		} 
		
		if (filter.tags != null) {
			// The first flag makes sure " AND " goes only between conditions, never before the
			// first one. Each block that writes a condition clears it.
			if (!first) { where = StringUtils2.concat(where, " AND "); }
			first = false;
			if (filter.tags.length == 0) {
				where = StringUtils2.concat(where, "0=1"); 
			} else {
				where = StringUtils2.concat(where, "\"idTable\" IN (");
                // Same placeholder loop as for ids, but the values are matched against the idTable
                // column. Filter field names differ from column names, so go by the column string
                // in each block.
                for (int i = 0; i < filter.tags.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.tags[i], items, i, 1)) { if (i > 0) { where = StringUtils2.concat(where, ",");
				} 
				where = StringUtils2.concat(where, "?"); }
				where = StringUtils2.concat(where, ")");
			} 
		} 
		
		if (filter.names != null) {
			if (!first) { where = StringUtils2.concat(where, " AND "); }
			first = false;
			if (filter.names.length == 0) {
				where = StringUtils2.concat(where, "0=1"); 
			} else {
				where = StringUtils2.concat(where, "\"idCoverTable\" IN (");
                for (int i = 0; i < filter.names.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.names[i], items, i, 1)) { if (i > 0) { where = StringUtils2.concat(where, ",");
				} 
				where = StringUtils2.concat(where, "?"); }
				where = StringUtils2.concat(where, ")");
			} 
		} 
		
		if (filter.codes != null) {
			if (!first) { where = StringUtils2.concat(where, " AND "); }
			first = false;
			if (filter.codes.length == 0) {
				where = StringUtils2.concat(where, "0=1"); 
			} else {
				where = StringUtils2.concat(where, "\"idCoverCharge\" IN (");
                for (int i = 0; i < filter.codes.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.codes[i], items, i, 1)) { if (i > 0) { where = StringUtils2.concat(where, ",");
				} 
				where = StringUtils2.concat(where, "?"); }
				where = StringUtils2.concat(where, ")");
			} 
		} 
		
		// The minId, maxId, minDate and maxDate bounds all compare the clock column. Each value is
		// bound as its String.valueOf text.
		if (filter.minId != null) {
			if (!first) { where = StringUtils2.concat(where, " AND "); }
			first = false;
			where = StringUtils2.concat(where, "\"clock\" > ?");
			items.add(String.valueOf(filter.minId));
		} 
		
		if (filter.maxId != null) {
			if (!first) { where = StringUtils2.concat(where, " AND "); }
			first = false;
			where = StringUtils2.concat(where, "\"clock\" > ?");
			items.add(String.valueOf(filter.maxId));
		} 
		
		if (filter.minDate != null) {
			if (!first) { where = StringUtils2.concat(where, " AND "); }
			first = false;
			where = StringUtils2.concat(where, "\"clock\" <= ?");
			items.add(String.valueOf(filter.minDate));
		} 
		
		if (filter.maxDate != null) {
			if (!first) { where = StringUtils2.concat(where, " AND "); }
			first = false;
			where = StringUtils2.concat(where, "\"clock\" = ?");
			items.add(String.valueOf(filter.maxDate));
		} 
		
		// enabled restricts the live column. addBooleanArgument supplies the single argument for
		// this placeholder.
		if (filter.enabled != null) {
			if (!first) { where = StringUtils2.concat(where, " AND "); }
			first = false;
			where = StringUtils2.concat(where, "\"live\" = ?");
			MixedOutlines.addBooleanArgument(filter.enabled, items);
		} 
		
		if (filter.values != null) {
			if (!first) { where = StringUtils2.concat(where, " AND "); }
			first = false;
			if (filter.values.length == 0) {
				where = StringUtils2.concat(where, "0=1"); 
			} else {
				where = StringUtils2.concat(where, "\"idOrderLock\" IN (");
                for (int i = 0; i < filter.values.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.values[i], items, i, 1)) { if (i > 0) { where = StringUtils2.concat(where, ",");
				} 
				where = StringUtils2.concat(where, "?"); }
				where = StringUtils2.concat(where, ")");
			} 
		} 
		
		// archived only adds a condition when it is TRUE. Both null and FALSE leave the clause
		// unchanged.
		if (filter.archived != null && filter.archived) {
			if (!first) { where = StringUtils2.concat(where, " AND "); }
			first = false;
            where = StringUtils2.concat(where, "\"idTable\" IS NULL");
		} 
		
		// owners values are matched against the code column.
		if (filter.owners != null) {
			if (!first) { where = StringUtils2.concat(where, " AND "); }
			first = false;
			if (filter.owners.length == 0) {
				where = StringUtils2.concat(where, "0=1"); 
			} else {
				where = StringUtils2.concat(where, "\"code\" IN (");
                for (int i = 0; i < filter.owners.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.owners[i], items, i, 1)) { if (i > 0) { where = StringUtils2.concat(where, ",");
				} 
				where = StringUtils2.concat(where, "?"); }
				where = StringUtils2.concat(where, ")");
			} 
		} 
		
		// groups values are matched against the status column. This is the last condition
		// appended.
		if (filter.groups != null) {
			if (!first) { where = StringUtils2.concat(where, " AND "); }
			if (filter.groups.length == 0) {
				where = StringUtils2.concat(where, "0=1"); 
			} else {
				where = StringUtils2.concat(where, "\"status\" IN (");
                for (int i = 0; i < filter.groups.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.groups[i], items, i, 1)) { if (i > 0) { where = StringUtils2.concat(where, ",");
				} 
				where = StringUtils2.concat(where, "?"); }
				where = StringUtils2.concat(where, ")");
			} 
		} 
		
		// The clause and the argument list are returned together so callers can hand both to the
		// same SQLiteDatabase call.
		return new NamedList(where, items);
	}
	
	/**
	 * Deletes the rows of table_order chosen by the filter and returns how many were removed. An
	 * empty filter removes all rows, and an empty array in any set field removes none.
	 */
	public final Integer delete(final Selection filter) throws AppException {
		Integer rowsAffected = 0;
		final long t0 = System.currentTimeMillis();
		try {
			final NamedList namedList = OrderSqliteStore.buildWhereClause(filter);
			final String where = namedList.name;
			// SQLiteDatabase expects the bind arguments as a String array, so the list is copied
			// in its original order.
			final String[] items = namedList.items.toArray(new String[namedList.items.size()]);
			try {
				rowsAffected = database.delete("table_order", where, items);
			} catch (final Throwable e) {
				// Any Throwable from the delete, runtime errors included, is wrapped in
				// AppException. The caller then sees a single checked exception type.
				throw new AppException(e);
			}
		} finally {
			// Runs whether the delete succeeded or threw, so this check happens on both paths.
			if (Log.isLoggable(TAG, Log.INFO)) {
				final long t1 = System.currentTimeMillis();
			}
		}
		return rowsAffected;
	}

    /**
     * Overwrites the selected rows with every column of data, setting unset fields to NULL subject
     * to FieldFilter. Returns the number of rows changed.
     */
    public final Integer update(final Selection filter, final DAOOrderImpl data) throws AppException {
		Integer rowsAffected = 0;
		final long t0 = System.currentTimeMillis();
		try {
			// Values are built before the clause. A null field in data clears its column on every
			// matched row.
			final ContentValues values = OrderSqliteStore.toContentValuesWithNulls(data);
			final NamedList namedList = OrderSqliteStore.buildWhereClause(filter);
			final String where = namedList.name;
			final String[] items = namedList.items.toArray(new String[namedList.items.size()]);
			try {
				// CONFLICT_FAIL stops the statement on a constraint violation and keeps the rows
				// already changed. SQLite does not roll them back. The resulting exception is
				// wrapped below.
				rowsAffected = database.updateWithOnConflict("table_order", values, where, items, SQLiteDatabase.CONFLICT_FAIL);
			} catch (final Throwable e) {
				throw new AppException(e);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				final long t1 = System.currentTimeMillis();
			}
		}
		return rowsAffected;
	}
}
