/*
 * Writes purchase_order rows from DAOPurchaseOrder objects. toContentValues maps every non-null
 * property to a quoted column name. toContentValuesFiltered maps exactly the selected properties
 * and writes SQL NULL for the null ones. whereClause builds a parameterised filter on id and
 * idPurchaseDocument, and update combines the filtered values with that filter in one
 * updateWithOnConflict call. No constructor assigns the public database field, so callers must set
 * it before calling update.
 */
package app.sqlite2;

import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.bill.filter.PurchaseDocumentLinkKeys;
import app.criteria.IdCriteria;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.bill.entity.DAOPurchaseOrder;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOPurchaseOrderImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class PurchaseOrderDao {

	public static final String TAG = "SQLITE_MANAGE";
	private static final SimpleDateFormat DATE_TIME_FORMATTER = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	public SQLiteDatabase database;

	/**
	 * Null properties are left out entirely, so the resulting statement does not touch those
	 * columns. Keys carry their own double quotes, matching the quoted column names used in
	 * whereClause.
	 */
	public static ContentValues toContentValues(DAOPurchaseOrder object) {
		ContentValues values = new ContentValues();
		if (object.getId() != null)
			values.put("\"id\"", object.getId());
		if (object.getIdPurchaseDocument() != null)
			values.put("\"idPurchaseDocument\"", object.getIdPurchaseDocument());
		if (object.getNumber() != null)
			values.put("\"number\"", object.getNumber());
		if (object.getSupplierNumber() != null)
			values.put("\"supplierNumber\"", object.getSupplierNumber());
		if (object.getInternalWorkflowStatus() != null)
			values.put("\"internalWorkflowStatus\"", object.getInternalWorkflowStatus());
		if (object.getStatus() != null)
			values.put("\"status\"", object.getStatus());
		if (object.getIdDocumentNumbering() != null)
			values.put("\"idDocumentNumbering\"", object.getIdDocumentNumbering());
		if (object.getPackages() != null)
			values.put("\"packages\"", object.getPackages());
		// toPlainString keeps the text free of exponent notation, so a weight of 1E+3 is stored as
		// "1000".
		if (object.getWeight() != null)
			values.put("\"weight\"", object.getWeight().toPlainString());
		if (object.getTransportReason() != null)
			values.put("\"transportReason\"", object.getTransportReason());
		if (object.getTransportNote() != null)
			values.put("\"transportNote\"", object.getTransportNote());
		// The transporter is stored as its toString() text.
		if (object.getTransporter() != null)
			values.put("\"transporter\"", object.getTransporter().toString());
		if (object.getAppearance() != null)
			values.put("\"appearance\"", object.getAppearance());
		if (object.getDestinationStreet() != null)
			values.put("\"destinationStreet\"", object.getDestinationStreet());
		if (object.getDestinationCountry() != null)
			values.put("\"destinationCountry\"", object.getDestinationCountry());
		if (object.getDestinationCity() != null)
			values.put("\"destinationCity\"", object.getDestinationCity());
		if (object.getDestinationZipcode() != null)
			values.put("\"destinationZipcode\"", object.getDestinationZipcode());
		if (object.getDestinationDistrict() != null)
			values.put("\"destinationDistrict\"", object.getDestinationDistrict());
		if (object.getCarrierName() != null)
			values.put("\"carrierName\"", object.getCarrierName());
		if (object.getCarrierFirstname() != null)
			values.put("\"carrierFirstname\"", object.getCarrierFirstname());
		if (object.getCarrierLastname() != null)
			values.put("\"carrierLastname\"", object.getCarrierLastname());
		if (object.getCarrierVatNumber() != null)
			values.put("\"carrierVatNumber\"", object.getCarrierVatNumber());
		if (object.getCarrierCountry() != null)
			values.put("\"carrierCountry\"", object.getCarrierCountry());
		return values;
	}

	/**
	 * Unlike toContentValues, a selected field whose value is null is written as SQL NULL, so an
	 * update clears that column. Unselected fields are omitted, and their columns keep their
	 * stored values.
	 */
	public static ContentValues toContentValuesFiltered(
			DAOPurchaseOrder object, FieldSelection fields) {
		ContentValues values = new ContentValues();
		// Each else pairs with the inner null check, not with isSelected, so an unselected field
		// adds nothing at all.
		if (FieldFilter.isSelected("id", fields))
			if (object.getId() != null)
				values.put("\"id\"", object.getId());
			else
				values.putNull("\"id\"");
		if (FieldFilter.isSelected("idPurchaseDocument", fields))
			if (object.getIdPurchaseDocument() != null)
				values.put("\"idPurchaseDocument\"", object.getIdPurchaseDocument());
			else
				values.putNull("\"idPurchaseDocument\"");
		if (FieldFilter.isSelected("number", fields))
			if (object.getNumber() != null)
				values.put("\"number\"", object.getNumber());
			else
				values.putNull("\"number\"");
		if (FieldFilter.isSelected("supplierNumber", fields))
			if (object.getSupplierNumber() != null)
				values.put("\"supplierNumber\"", object.getSupplierNumber());
			else
				values.putNull("\"supplierNumber\"");
		if (FieldFilter.isSelected("internalWorkflowStatus", fields))
			if (object.getInternalWorkflowStatus() != null)
				values.put("\"internalWorkflowStatus\"", object.getInternalWorkflowStatus());
			else
				values.putNull("\"internalWorkflowStatus\"");
		if (FieldFilter.isSelected("status", fields))
			if (object.getStatus() != null)
				values.put("\"status\"", object.getStatus());
			else
				values.putNull("\"status\"");
		if (FieldFilter.isSelected("idDocumentNumbering", fields))
			if (object.getIdDocumentNumbering() != null)
				values.put("\"idDocumentNumbering\"", object.getIdDocumentNumbering());
			else
				values.putNull("\"idDocumentNumbering\"");
		if (FieldFilter.isSelected("packages", fields))
			if (object.getPackages() != null)
				values.put("\"packages\"", object.getPackages());
			else
				values.putNull("\"packages\"");
		// The weight is written with toPlainString, as in toContentValues, so both converters
		// store the same text for a given value.
		if (FieldFilter.isSelected("weight", fields))
			if (object.getWeight() != null)
				values.put("\"weight\"", object.getWeight().toPlainString());
			else
				values.putNull("\"weight\"");
		if (FieldFilter.isSelected("transportReason", fields))
			if (object.getTransportReason() != null)
				values.put("\"transportReason\"", object.getTransportReason());
			else
				values.putNull("\"transportReason\"");
		if (FieldFilter.isSelected("transportNote", fields))
			if (object.getTransportNote() != null)
				values.put("\"transportNote\"", object.getTransportNote());
			else
				values.putNull("\"transportNote\"");
		if (FieldFilter.isSelected("transporter", fields))
			if (object.getTransporter() != null)
				values.put("\"transporter\"", object.getTransporter().toString());
			else
				values.putNull("\"transporter\"");
		if (FieldFilter.isSelected("appearance", fields))
			if (object.getAppearance() != null)
				values.put("\"appearance\"", object.getAppearance());
			else
				values.putNull("\"appearance\"");
		if (FieldFilter.isSelected("destinationStreet", fields))
			if (object.getDestinationStreet() != null)
				values.put("\"destinationStreet\"", object.getDestinationStreet());
			else
				values.putNull("\"destinationStreet\"");
		if (FieldFilter.isSelected("destinationCountry", fields))
			if (object.getDestinationCountry() != null)
				values.put("\"destinationCountry\"", object.getDestinationCountry());
			else
				values.putNull("\"destinationCountry\"");
		if (FieldFilter.isSelected("destinationCity", fields))
			if (object.getDestinationCity() != null)
				values.put("\"destinationCity\"", object.getDestinationCity());
			else
				values.putNull("\"destinationCity\"");
		if (FieldFilter.isSelected("destinationZipcode", fields))
			if (object.getDestinationZipcode() != null)
				values.put("\"destinationZipcode\"", object.getDestinationZipcode());
			else
				values.putNull("\"destinationZipcode\"");
		if (FieldFilter.isSelected("destinationDistrict", fields))
			if (object.getDestinationDistrict() != null)
				values.put("\"destinationDistrict\"", object.getDestinationDistrict());
			else
				values.putNull("\"destinationDistrict\"");
		if (FieldFilter.isSelected("carrierName", fields))
			if (object.getCarrierName() != null)
				values.put("\"carrierName\"", object.getCarrierName());
			else
				values.putNull("\"carrierName\"");
		if (FieldFilter.isSelected("carrierFirstname", fields))
			if (object.getCarrierFirstname() != null)
				values.put("\"carrierFirstname\"", object.getCarrierFirstname());
			else
				values.putNull("\"carrierFirstname\"");
		if (FieldFilter.isSelected("carrierLastname", fields))
			if (object.getCarrierLastname() != null)
				values.put("\"carrierLastname\"", object.getCarrierLastname());
			else
				values.putNull("\"carrierLastname\"");
		if (FieldFilter.isSelected("carrierVatNumber", fields))
			if (object.getCarrierVatNumber() != null)
				values.put("\"carrierVatNumber\"", object.getCarrierVatNumber());
			else
				values.putNull("\"carrierVatNumber\"");
		if (FieldFilter.isSelected("carrierCountry", fields))
			if (object.getCarrierCountry() != null)
				values.put("\"carrierCountry\"", object.getCarrierCountry());
			else
				values.putNull("\"carrierCountry\"");
		// The map can be empty when no listed field is selected; update then passes it to
		// updateWithOnConflict, which rejects empty values with an IllegalArgumentException.
		return values;
	}

	/**
	 * criteria must be an IdCriteria whose first and second are String arrays. first filters "id"
	 * and second filters "idPurchaseDocument", using unqualified column names. Null criteria, or
	 * both arrays null, gives "" with no parameters, and an update with that clause applies to
	 * every row of purchase_order.
	 */
	public static NamedList whereClause(final PurchaseDocumentLinkKeys criteria) {
		LinkedList<String> whereParameters = new LinkedList<String>();
		String result = "";
		if (criteria != null) {
			final IdCriteria id = (IdCriteria) criteria;
			if (id.first != null || id.second != null) {
				boolean first = true;
				if (id.first != null) {
					// an empty list matches no row
					if (((String[]) id.first).length == 0) {
						result = StringUtils2.concat(result, "0=1");
					} else {
						// first is the first possible condition, so result is still empty here and
						// is assigned rather than appended.
						result = "\"id\" IN (";
						for (int i = 0; i < ((String[]) id.first).length; i++) {
							String value = ((String[]) id.first)[i];
							if (i > 0)
								result = StringUtils2.concat(result, ",");
							result = StringUtils2.concat(result, "?");
							whereParameters.add(value);
						}
						result = StringUtils2.concat(result, ")");
					}
					first = false;
				}
				if (id.second != null) {
					// For first {"p1"} and second {"d1","d2"} the clause becomes "id" IN (?) AND
					// "idPurchaseDocument" IN (?,?) with parameters [p1, d1, d2], keeping
					// placeholders and values in the same order.
					if (!first)
						result = StringUtils2.concat(result, " AND ");
					// An empty array adds 0=1, which matches no row, rather than an empty IN list.
					if (((String[]) id.second).length == 0) {
						result = StringUtils2.concat(result, "0=1");
					} else {
						result = StringUtils2.concat(result, "\"idPurchaseDocument\" IN (");
						for (int i = 0; i < ((String[]) id.second).length; i++) {
							String value = ((String[]) id.second)[i];
							if (i > 0)
								result = StringUtils2.concat(result, ",");
							result = StringUtils2.concat(result, "?");
							whereParameters.add(value);
						}
						result = StringUtils2.concat(result, ")");
					}
				}
			}
		}
		return new NamedList(result, whereParameters);
	}

	/**
	 * Returns the number of rows changed. Only selected fields are written, and a selected null
	 * field is cleared. With CONFLICT_FAIL, a constraint violation stops the statement with an
	 * error, but rows it already changed stay changed. Building the values and the clause happens
	 * outside the inner try, so only failures of the update call itself are wrapped in
	 * AppException.
	 */
	public final Integer update(IdCriteria criteria, DAOPurchaseOrderImpl object, FieldSelection fields) throws AppException {
		System.currentTimeMillis();
		try {
			ContentValues values = toContentValuesFiltered(object, fields);
			NamedList whereClauseResult = whereClause(criteria);
			String whereClause = whereClauseResult.name;
			String[] whereParamArray = whereClauseResult.items.toArray(new String[whereClauseResult.items.size()]);
			// Errors from updateWithOnConflict, including the empty-values rejection, are rethrown
			// wrapped in AppException.
			try {
				// 3: SQLiteDatabase.CONFLICT_FAIL
				Integer count = database.updateWithOnConflict("purchase_order", values, whereClause, whereParamArray, SQLiteDatabase.CONFLICT_FAIL);
				return count;
			} catch (Throwable t) {
				throw new AppException(t);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				final long endTime = System.currentTimeMillis();
			}
		}
	}

}
