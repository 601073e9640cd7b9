/*
 * Turns bill item objects into SQLite column values and writes them to the bill_item table through
 * the database handle given at construction. On insert, only the fields that are not null are
 * copied, so columns left out keep whatever the table supplies. On update, only the fields a
 * FieldSelection picks are copied, and a picked field that is null is written as an explicit NULL.
 * buildWhereClause chooses the rows to update: it turns a BillItemCriteria into an AND of
 * parameterised IN lists plus the strings bound to them, in order. The static helpers keep no
 * state, and every exception thrown by the database call is rethrown as AppException.
 */
package app.sqlite2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.bill.filter.BillRelationKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.listing.criteria.BillItemCriteria;
import app.selection.FieldFilter;
import com.torvifen.cassanova.dal.bill.entity.DAOBillItem;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillItemImpl;



import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Final class with no subclasses; the converters and buildWhereClause are static, so they can be
 * used without an instance, while insert and update need the database handle.
 */
public final class BillItemSqliteDao {

	
	
	/**
	 * Log tag checked with Log.isLoggable in the finally blocks of insert and update; changing it
	 * changes which logging setting those checks read.
	 */
	public static final String TAG = "SQLITE_MANAGE";

	
	
	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	
	/**
	 * Handle shared by insert and update; it is set once in the constructor and never replaced.
	 */
	public final SQLiteDatabase db;

	
	
//------------------------------------------------------------------------
// .:: CONSTRUCTOR
//------------------------------------------------------------------------

	public BillItemSqliteDao(final SQLiteDatabase db) {
		// The handle is stored as given, and each later insert or update runs on it.
		this.db = db;
	}
	
	
	
//------------------------------------------------------------------------
// .:: CONTENT VALUES
//------------------------------------------------------------------------
	
	
	public static ContentValues toContentValues(final DAOBillItem billItem) {
		// Builds the values for an INSERT and skips every null field, so a null never becomes an
		// explicit NULL here; a column the object leaves unset falls back to the table definition.
		var values = new ContentValues();
		
		// Each key wraps the column name in double quotes, so SQLite reads it as a quoted
		// identifier; the unquoted name is what toUpdateValues passes to FieldFilter.
		if (billItem.getId() != null) {
			values.put("\"id\"", billItem.getId());
		}
		if (billItem.getIdBill() != null) {
			values.put("\"idBill\"", billItem.getIdBill());
		}
		if (billItem.getIdSku() != null) {
			values.put("\"idSku\"", billItem.getIdSku());
		}
		if (billItem.getIdDepartment() != null) {
			values.put("\"idDepartment\"", billItem.getIdDepartment());
		}
		if (billItem.getIdSalesMode() != null) {
			values.put("\"idSalesMode\"", billItem.getIdSalesMode());
		}
		if (billItem.getIdStockMovement() != null) {
			values.put("\"idStockMovement\"", billItem.getIdStockMovement());
		}
		if (billItem.getIdCategory() != null) {
			values.put("\"idCategory\"", billItem.getIdCategory());
		}
		if (billItem.getIdItem() != null) {
			values.put("\"idItem\"", billItem.getIdItem());
		}
		if (billItem.getPackages() != null) {
			values.put("\"packages\"", billItem.getPackages());
		}
		if (billItem.getIdTax() != null) {
			values.put("\"idTax\"", billItem.getIdTax());
		}
		if (billItem.getRowNumber() != null) {
			values.put("\"rowNumber\"", billItem.getRowNumber());
		}
		if (billItem.getQuantity() != null) {
			// Quantity, price, percentageVariation and variation are stored as the text of
			// toPlainString, which never uses exponent notation; a value of 1E+3 is stored as
			// "1000", not "1E+3".
			values.put("\"quantity\"", billItem.getQuantity().toPlainString());
		}
		if (billItem.getPrice() != null) {
			values.put("\"price\"", billItem.getPrice().toPlainString());
		}
		if (billItem.getPercentageVariation() != null) {
			values.put("\"percentageVariation\"", billItem.getPercentageVariation().toPlainString());
		}
		if (billItem.getVariation() != null) {
			values.put("\"variation\"", billItem.getVariation().toPlainString());
		}
		if (billItem.getSubtotal() != null) {
			values.put("\"subtotal\"", billItem.getSubtotal());
		}
		if (billItem.getMenu() != null) {
			values.put("\"menu\"", billItem.getMenu());
		}
		if (billItem.getIdFidelityIdentifier() != null) {
			values.put("\"idFidelityIdentifier\"", billItem.getIdFidelityIdentifier());
		}
		if (billItem.getIdFidelityAccount() != null) {
			values.put("\"idFidelityAccount\"", billItem.getIdFidelityAccount());
		}
		if (billItem.getFidelitySystem() != null) {
			// fidelitySystem, variationType and salesType are stored as their toString text, so
			// renaming what toString returns changes the text written to the column.
			values.put("\"fidelitySystem\"", billItem.getFidelitySystem().toString());
		}
		if (billItem.getIdFidelityTransaction() != null) {
			values.put("\"idFidelityTransaction\"", billItem.getIdFidelityTransaction());
		}
		if (billItem.getRefund() != null) {
			values.put("\"refund\"", billItem.getRefund());
		}
		if (billItem.getNote() != null) {
			values.put("\"note\"", billItem.getNote());
		}
		if (billItem.getRisto() != null) {
			values.put("\"risto\"", billItem.getRisto());
		}
		if (billItem.getIdSharedBillReason() != null) {
			values.put("\"idSharedBillReason\"", billItem.getIdSharedBillReason());
		}
		if (billItem.getCoverCharge() != null) {
			values.put("\"coverCharge\"", billItem.getCoverCharge());
		}
		if (billItem.getIdConnectedBillItem() != null) {
			values.put("\"idConnectedBillItem\"", billItem.getIdConnectedBillItem());
		}
		if (billItem.getStockMovementEnabled() != null) {
			values.put("\"stockMovementEnabled\"", billItem.getStockMovementEnabled());
		}
		if (billItem.getIdPresetVariation() != null) {
			values.put("\"idPresetVariation\"", billItem.getIdPresetVariation());
		}
		if (billItem.getVariationType() != null) {
			values.put("\"variationType\"", billItem.getVariationType().toString());
		}
		if (billItem.getIdOutgoingMovement() != null) {
			values.put("\"idOutgoingMovement\"", billItem.getIdOutgoingMovement());
		}
		if (billItem.getIdConnectedBill() != null) {
			values.put("\"idConnectedBill\"", billItem.getIdConnectedBill());
		}
		if (billItem.getIdConnectedPurchaseDocument() != null) {
			values.put("\"idConnectedPurchaseDocument\"", billItem.getIdConnectedPurchaseDocument());
		}
		if (billItem.getIdConnectedPurchaseDocumentItem() != null) {
			values.put("\"idConnectedPurchaseDocumentItem\"", billItem.getIdConnectedPurchaseDocumentItem());
		}
		if (billItem.getNoFiscalPrint() != null) {
			values.put("\"noFiscalPrint\"", billItem.getNoFiscalPrint());
		}
		if (billItem.getShippingCost() != null) {
			values.put("\"shippingCost\"", billItem.getShippingCost());
		}
		if (billItem.getIdUserRisto() != null) {
			values.put("\"idUserRisto\"", billItem.getIdUserRisto());
		}
		if (billItem.getSalesType() != null) {
			values.put("\"salesType\"", billItem.getSalesType().toString());
		}
		if (billItem.getComposition() != null) {
			values.put("\"composition\"", billItem.getComposition());
		}
		// May be empty if every field is null; insert still passes it to insertWithOnConflict with
		// a null nullColumnHack.
		return values;
	}
	
	
	/**
	 * Builds the SET values for an UPDATE, one column at a time. A column is included only when
	 * FieldFilter.isSelected reports its field name selected. Unlike toContentValues, a selected
	 * field that is null becomes an explicit NULL, so an update can clear a column. Columns that
	 * are not selected are left out and keep their stored value.
	 */
	public static ContentValues toUpdateValues(final DAOBillItem billItem, final FieldSelection fieldSelection) {
		var values = new ContentValues();
		
		// The field name given to FieldFilter is the bare name, while the ContentValues key is the
		// quoted column name; both must be changed together when a column is renamed.
		if (FieldFilter.isSelected("id", fieldSelection)) {
			if (billItem.getId() != null) {
				values.put("\"id\"", billItem.getId());
			} else {
				// putNull writes NULL into the row rather than skipping the column; this is the
				// difference from the insert path.
				values.putNull("\"id\"");
			}
		}
		if (FieldFilter.isSelected("idBill", fieldSelection)) {
			if (billItem.getIdBill() != null) {
				values.put("\"idBill\"", billItem.getIdBill());
			} else {
				values.putNull("\"idBill\"");
			}
		}
		if (FieldFilter.isSelected("idSku", fieldSelection)) {
			if (billItem.getIdSku() != null) {
				values.put("\"idSku\"", billItem.getIdSku());
			} else {
				values.putNull("\"idSku\"");
			}
		}
		if (FieldFilter.isSelected("idDepartment", fieldSelection)) {
			if (billItem.getIdDepartment() != null) {
				values.put("\"idDepartment\"", billItem.getIdDepartment());
			} else {
				values.putNull("\"idDepartment\"");
			}
		}
		if (FieldFilter.isSelected("idSalesMode", fieldSelection)) {
			if (billItem.getIdSalesMode() != null) {
				values.put("\"idSalesMode\"", billItem.getIdSalesMode());
			} else {
				values.putNull("\"idSalesMode\"");
			}
		}
		if (FieldFilter.isSelected("idStockMovement", fieldSelection)) {
			if (billItem.getIdStockMovement() != null) {
				values.put("\"idStockMovement\"", billItem.getIdStockMovement());
			} else {
				values.putNull("\"idStockMovement\"");
			}
		}
		if (FieldFilter.isSelected("idCategory", fieldSelection)) {
			if (billItem.getIdCategory() != null) {
				values.put("\"idCategory\"", billItem.getIdCategory());
			} else {
				values.putNull("\"idCategory\"");
			}
		}
		if (FieldFilter.isSelected("idItem", fieldSelection)) {
			if (billItem.getIdItem() != null) {
				values.put("\"idItem\"", billItem.getIdItem());
			} else {
				values.putNull("\"idItem\"");
			}
		}
		if (FieldFilter.isSelected("packages", fieldSelection)) {
			if (billItem.getPackages() != null) {
				values.put("\"packages\"", billItem.getPackages());
			} else {
				values.putNull("\"packages\"");
			}
		}
		if (FieldFilter.isSelected("idTax", fieldSelection)) {
			if (billItem.getIdTax() != null) {
				values.put("\"idTax\"", billItem.getIdTax());
			} else {
				values.putNull("\"idTax\"");
			}
		}
		if (FieldFilter.isSelected("rowNumber", fieldSelection)) {
			if (billItem.getRowNumber() != null) {
				values.put("\"rowNumber\"", billItem.getRowNumber());
			} else {
				values.putNull("\"rowNumber\"");
			}
		}
		// The decimal fields use toPlainString here as on insert, so updated and inserted rows
		// keep the same text form.
		if (FieldFilter.isSelected("quantity", fieldSelection)) {
			if (billItem.getQuantity() != null) {
				values.put("\"quantity\"", billItem.getQuantity().toPlainString());
			} else {
				values.putNull("\"quantity\"");
			}
		}
		if (FieldFilter.isSelected("price", fieldSelection)) {
			if (billItem.getPrice() != null) {
				values.put("\"price\"", billItem.getPrice().toPlainString());
			} else {
				values.putNull("\"price\"");
			}
		}
		if (FieldFilter.isSelected("percentageVariation", fieldSelection)) {
			if (billItem.getPercentageVariation() != null) {
				values.put("\"percentageVariation\"", billItem.getPercentageVariation().toPlainString());
			} else {
				values.putNull("\"percentageVariation\"");
			}
		}
		if (FieldFilter.isSelected("variation", fieldSelection)) {
			if (billItem.getVariation() != null) {
				values.put("\"variation\"", billItem.getVariation().toPlainString());
			} else {
				values.putNull("\"variation\"");
			}
		}
		if (FieldFilter.isSelected("subtotal", fieldSelection)) {
			if (billItem.getSubtotal() != null) {
				values.put("\"subtotal\"", billItem.getSubtotal());
			} else {
				values.putNull("\"subtotal\"");
			}
		}
		if (FieldFilter.isSelected("menu", fieldSelection)) {
			if (billItem.getMenu() != null) {
				values.put("\"menu\"", billItem.getMenu());
			} else {
				values.putNull("\"menu\"");
			}
		}
		if (FieldFilter.isSelected("idFidelityIdentifier", fieldSelection)) {
			if (billItem.getIdFidelityIdentifier() != null) {
				values.put("\"idFidelityIdentifier\"", billItem.getIdFidelityIdentifier());
			} else {
				values.putNull("\"idFidelityIdentifier\"");
			}
		}
		if (FieldFilter.isSelected("idFidelityAccount", fieldSelection)) {
			if (billItem.getIdFidelityAccount() != null) {
				values.put("\"idFidelityAccount\"", billItem.getIdFidelityAccount());
			} else {
				values.putNull("\"idFidelityAccount\"");
			}
		}
		if (FieldFilter.isSelected("fidelitySystem", fieldSelection)) {
			if (billItem.getFidelitySystem() != null) {
				values.put("\"fidelitySystem\"", billItem.getFidelitySystem().toString());
			} else {
				values.putNull("\"fidelitySystem\"");
			}
		}
		if (FieldFilter.isSelected("idFidelityTransaction", fieldSelection)) {
			if (billItem.getIdFidelityTransaction() != null) {
				values.put("\"idFidelityTransaction\"", billItem.getIdFidelityTransaction());
			} else {
				values.putNull("\"idFidelityTransaction\"");
			}
		}
		if (FieldFilter.isSelected("refund", fieldSelection)) {
			if (billItem.getRefund() != null) {
				values.put("\"refund\"", billItem.getRefund());
			} else {
				values.putNull("\"refund\"");
			}
		}
		if (FieldFilter.isSelected("note", fieldSelection)) {
			if (billItem.getNote() != null) {
				values.put("\"note\"", billItem.getNote());
			} else {
				values.putNull("\"note\"");
			}
		}
		if (FieldFilter.isSelected("risto", fieldSelection)) {
			if (billItem.getRisto() != null) {
				values.put("\"risto\"", billItem.getRisto());
			} else {
				values.putNull("\"risto\"");
			}
		}
		if (FieldFilter.isSelected("idSharedBillReason", fieldSelection)) {
			if (billItem.getIdSharedBillReason() != null) {
				values.put("\"idSharedBillReason\"", billItem.getIdSharedBillReason());
			} else {
				values.putNull("\"idSharedBillReason\"");
			}
		}
		if (FieldFilter.isSelected("coverCharge", fieldSelection)) {
			if (billItem.getCoverCharge() != null) {
				values.put("\"coverCharge\"", billItem.getCoverCharge());
			} else {
				values.putNull("\"coverCharge\"");
			}
		}
		if (FieldFilter.isSelected("idConnectedBillItem", fieldSelection)) {
			if (billItem.getIdConnectedBillItem() != null) {
				values.put("\"idConnectedBillItem\"", billItem.getIdConnectedBillItem());
			} else {
				values.putNull("\"idConnectedBillItem\"");
			}
		}
		if (FieldFilter.isSelected("stockMovementEnabled", fieldSelection)) {
			if (billItem.getStockMovementEnabled() != null) {
				values.put("\"stockMovementEnabled\"", billItem.getStockMovementEnabled());
			} else {
				values.putNull("\"stockMovementEnabled\"");
			}
		}
		if (FieldFilter.isSelected("idPresetVariation", fieldSelection)) {
			if (billItem.getIdPresetVariation() != null) {
				values.put("\"idPresetVariation\"", billItem.getIdPresetVariation());
			} else {
				values.putNull("\"idPresetVariation\"");
			}
		}
		if (FieldFilter.isSelected("variationType", fieldSelection)) {
			if (billItem.getVariationType() != null) {
				values.put("\"variationType\"", billItem.getVariationType().toString());
			} else {
				values.putNull("\"variationType\"");
			}
		}
		if (FieldFilter.isSelected("idOutgoingMovement", fieldSelection)) {
			if (billItem.getIdOutgoingMovement() != null) {
				values.put("\"idOutgoingMovement\"", billItem.getIdOutgoingMovement());
			} else {
				values.putNull("\"idOutgoingMovement\"");
			}
		}
		if (FieldFilter.isSelected("idConnectedBill", fieldSelection)) {
			if (billItem.getIdConnectedBill() != null) {
				values.put("\"idConnectedBill\"", billItem.getIdConnectedBill());
			} else {
				values.putNull("\"idConnectedBill\"");
			}
		}
		if (FieldFilter.isSelected("idConnectedPurchaseDocument", fieldSelection)) {
			if (billItem.getIdConnectedPurchaseDocument() != null) {
				values.put("\"idConnectedPurchaseDocument\"", billItem.getIdConnectedPurchaseDocument());
			} else {
				values.putNull("\"idConnectedPurchaseDocument\"");
			}
		}
		if (FieldFilter.isSelected("idConnectedPurchaseDocumentItem", fieldSelection)) {
			if (billItem.getIdConnectedPurchaseDocumentItem() != null) {
				values.put("\"idConnectedPurchaseDocumentItem\"", billItem.getIdConnectedPurchaseDocumentItem());
			} else {
				values.putNull("\"idConnectedPurchaseDocumentItem\"");
			}
		}
		if (FieldFilter.isSelected("noFiscalPrint", fieldSelection)) {
			if (billItem.getNoFiscalPrint() != null) {
				values.put("\"noFiscalPrint\"", billItem.getNoFiscalPrint());
			} else {
				values.putNull("\"noFiscalPrint\"");
			}
		}
		if (FieldFilter.isSelected("shippingCost", fieldSelection)) {
			if (billItem.getShippingCost() != null) {
				values.put("\"shippingCost\"", billItem.getShippingCost());
			} else {
				values.putNull("\"shippingCost\"");
			}
		}
		if (FieldFilter.isSelected("idUserRisto", fieldSelection)) {
			if (billItem.getIdUserRisto() != null) {
				values.put("\"idUserRisto\"", billItem.getIdUserRisto());
			} else {
				values.putNull("\"idUserRisto\"");
			}
		}
		if (FieldFilter.isSelected("salesType", fieldSelection)) {
			if (billItem.getSalesType() != null) {
				values.put("\"salesType\"", billItem.getSalesType().toString());
			} else {
				values.putNull("\"salesType\"");
			}
		}
		if (FieldFilter.isSelected("composition", fieldSelection)) {
			if (billItem.getComposition() != null) {
				values.put("\"composition\"", billItem.getComposition());
			} else {
				values.putNull("\"composition\"");
			}
		}
		return values;
	}
	
	
	
//------------------------------------------------------------------------
// .:: BUILD WHERE CLAUSE
//------------------------------------------------------------------------

	public static NamedList buildWhereClause(final BillRelationKeys relationKeys) {
		// Collects the values bound to each "?" in the order the placeholders are added; update
		// turns this list into the argument array, so the order must match the clause.
		var parameters = new LinkedList<String>();
		
		// Stays empty when there is no criteria or the criteria reports itself empty, so no
		// condition is built.
		String whereClause = "";
		
		// Set once a condition has been written, so that each later condition is joined with " AND
		// ".
		boolean hasParameters = false;
		
		if (relationKeys != null) {
			// The argument is cast to BillItemCriteria without a check; any other BillRelationKeys
			// type throws ClassCastException here.
			var criteria = (BillItemCriteria) relationKeys;
			
			if (!criteria.isEmpty()) {
				// A null array adds no condition for its column, while an empty array adds "0=1",
				// which matches no row. So "filter not given" and "filter with no allowed values"
				// lead to different results.
				if (criteria.ids != null) {
					hasParameters = true;
					if (criteria.ids.length == 0) {
						// Plain assignment works here because this is the first condition and
						// whereClause is still empty.
						whereClause = "0=1";
					} else {
						// Builds one "?" for each id. For ids {"a","b"} this gives "\"id\" IN
						// (?,?)", and "a" then "b" are added to parameters.
						whereClause += "\"id\" IN (";
						for (int i=0; i<criteria.ids.length; i++) {
							if (i > 0) {
								whereClause += ",";
							}
							parameters.add(criteria.ids[i]);
							whereClause += "?";
						}
						whereClause += ")";
					}
				}
				
				if (criteria.billIds != null) {
					// Joins this condition to any earlier one. For example, with ids {"a","b"} and
					// billIds {"x"}, the clause becomes "\"id\" IN (?,?) AND \"idBill\" IN (?)"
					// and the parameters are a, b, x.
					if (hasParameters) {
						whereClause += " AND ";
					}
					// Set before the condition is written, so the next non-null array is prefixed
					// with " AND ", even when this array was empty and produced "0=1".
					hasParameters = true;
					// An empty billIds array makes the whole AND false, because "0=1" is never
					// true, whatever the other conditions say.
					if (criteria.billIds.length == 0) {
						whereClause += "0=1";
					} else {
						whereClause += "\"idBill\" IN (";
						for (int i=0; i<criteria.billIds.length; i++) {
							if (i > 0) {
								whereClause += ",";
							}
							parameters.add(criteria.billIds[i]);
							whereClause += "?";
						}
						whereClause += ")";
					}
				}
				
				// The sku, tax, department and stock movement blocks follow the same pattern: a
				// null array is skipped, an empty array adds "0=1", and otherwise an IN list of
				// placeholders is added, each joined with AND.
				if (criteria.skuIds != null) {
					if (hasParameters) {
						whereClause += " AND ";
					}
					hasParameters = true;
					if (criteria.skuIds.length == 0) {
						whereClause += "0=1";
					} else {
						whereClause += "\"idSku\" IN (";
						for (int i=0; i<criteria.skuIds.length; i++) {
							if (i > 0) {
								whereClause += ",";
							}
							parameters.add(criteria.skuIds[i]);
							whereClause += "?";
						}
						whereClause += ")";
					}
				}
				
				if (criteria.taxIds != null) {
					if (hasParameters) {
						whereClause += " AND ";
					}
					hasParameters = true;
					if (criteria.taxIds.length == 0) {
						whereClause += "0=1";
					} else {
						whereClause += "\"idTax\" IN (";
						for (int i=0; i<criteria.taxIds.length; i++) {
							if (i > 0) {
								whereClause += ",";
							}
							parameters.add(criteria.taxIds[i]);
							whereClause += "?";
						}
						whereClause += ")";
					}
				}
				
				if (criteria.departmentIds != null) {
					if (hasParameters) {
						whereClause += " AND ";
					}
					hasParameters = true;
					if (criteria.departmentIds.length == 0) {
						whereClause += "0=1";
					} else {
						whereClause += "\"idDepartment\" IN (";
						for (int i=0; i<criteria.departmentIds.length; i++) {
							if (i > 0) {
								whereClause += ",";
							}
							parameters.add(criteria.departmentIds[i]);
							whereClause += "?";
						}
						whereClause += ")";
					}
				}
				
				if (criteria.stockMovementIds != null) {
					if (hasParameters) {
						whereClause += " AND ";
					}
					hasParameters = true;
					if (criteria.stockMovementIds.length == 0) {
						whereClause += "0=1";
					} else {
						whereClause += "\"idStockMovement\" IN (";
						for (int i=0; i<criteria.stockMovementIds.length; i++) {
							if (i > 0) {
								whereClause += ",";
							}
							parameters.add(criteria.stockMovementIds[i]);
							whereClause += "?";
						}
						whereClause += ")";
					}
				}
				
				// This is the last condition, so no hasParameters update is needed after it; a
				// block added below it must set hasParameters as the earlier blocks do.
				if (criteria.sharedBillReasonIds != null) {
					if (hasParameters) {
						whereClause += " AND ";
					}
					if (criteria.sharedBillReasonIds.length == 0) {
						whereClause += "0=1";
					} else {
						whereClause += "\"idSharedBillReason\" IN (";
						for (int i=0; i<criteria.sharedBillReasonIds.length; i++) {
							if (i > 0) {
								whereClause += ",";
							}
							parameters.add(criteria.sharedBillReasonIds[i]);
							whereClause += "?";
						}
						whereClause += ")";
					}
				}
			}
		}
		
		// NamedList carries the clause text in name and the bound values in items, which is how
		// update reads them back.
		return new NamedList(whereClause, parameters);
	}
	
	
	
//------------------------------------------------------------------------
// .:: INSERT
//------------------------------------------------------------------------

	/**
	 * Inserisce una riga in bill_item
	 * 
	 * @param clTableRow
	 * @throws AppException
	 */
	public final void insert(final DAOBillItemImpl clTableRow) throws AppException {
		System.currentTimeMillis();
		try {
			// Builds the values before the inner try, so an exception from the converter is not
			// wrapped in AppException; only the database call's failures are.
			final ContentValues values = BillItemSqliteDao.toContentValues(clTableRow);
	        try {
	        	// With CONFLICT_FAIL, a constraint violation such as a duplicate key throws
	        	// instead of replacing or ignoring the row. The row id returned by
	        	// insertWithOnConflict is discarded.
	        	db.insertWithOnConflict("bill_item", null, values, SQLiteDatabase.CONFLICT_FAIL);
			} catch (final Throwable t) {
				// Every Throwable from the insert, Errors included, is rethrown as AppException
				// with the original as its cause.
				throw new AppException(t);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}

	
	
//------------------------------------------------------------------------
// .:: UPDATE
//------------------------------------------------------------------------

	/**
	 * Aggiorna le righe di bill_item che soddisfano il criterio
	 * 
	 * @param criteria
	 * @param clTableRow
	 * @param fieldSelection
	 * @return
	 * @throws AppException
	 */
	public final Integer update(final BillItemCriteria criteria, final DAOBillItemImpl clTableRow, final FieldSelection fieldSelection) throws AppException {
		System.currentTimeMillis();
		try {
			// Only the columns picked by fieldSelection are changed; a selected field that is null
			// sets its column to NULL.
			final ContentValues values = BillItemSqliteDao.toUpdateValues(clTableRow, fieldSelection);
			// The same criteria object decides which rows are touched; with no criteria or an
			// empty one the clause is empty and adds no condition.
			final NamedList where = BillItemSqliteDao.buildWhereClause(criteria);
			final String sWhereClause = where.name;
			final LinkedList<String> lsWhereParameters = where.items;
			// Converts the bound values to an array in clause order, so the nth value fills the
			// nth "?".
			final String[] sWhereParameters = lsWhereParameters.toArray(new String[lsWhereParameters.size()]);
			try {
				// Returns the count of rows changed, boxed as Integer. With CONFLICT_FAIL, an
				// update that breaks a constraint throws instead of skipping the row.
				return db.updateWithOnConflict("bill_item", values, sWhereClause, sWhereParameters, SQLiteDatabase.CONFLICT_FAIL);
			} catch (final Throwable t) {
				// As in insert, every failure of the update call reaches the caller as
				// AppException holding the original cause.
				throw new AppException(t);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}

}
