/*
 * Turns reconciliation tax department rows from the DAO layer into business entities and serves
 * filtered queries over them. findDepartments maps the caller's field selection onto DAO columns,
 * runs factory.query, then hands the raw records and the original selection to convertDepartments.
 * convertDepartments copies each row's ids and amounts. When a DepartmentLoader is set in service
 * and department is selected, it loads the referenced departments in one batch and attaches them;
 * otherwise each row gets a department carrying only its id. The service field must be assigned
 * before conversion for full departments to appear.
 */
package app.reconciliation;

import app.db.reconciliation.ReconciliationTaxDepartmentDao;
import app.items.mapper.DepartmentLoader;
import app.selection.FieldFilter;

import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxDepartmentFilterImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxDepartmentImpl;
import com.torvifen.cassanova.dal.reconciliation.entity.DAOReconciliationTaxDepartment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.selection.FieldSelection;
import app.filter.Query;
import paging.PagedResult;
import app.dao.AppException;
import app.result.QueryResult;
import app.service.ServiceException;

/**
 * Proxy to convert reconciliationtax data object to reconciliationtax entity
 */
public final class ReconciliationTaxDepartmentConverter {

	/**
	 * DAO that runs the raw query; fixed at construction.
	 */
	public final ReconciliationTaxDepartmentDao factory;

	public ReconciliationTaxDepartmentConverter(ReconciliationTaxDepartmentDao factory) {
		super();
		this.factory = factory;
	}

	/**
	 * Optional loader for full departments; while it is null, conversion never loads them and rows
	 * keep id-only departments.
	 */
	public DepartmentLoader service;

	/**
	 * Returns one entity per DAO in input order; the list is presized to daos.size() and no row is
	 * dropped. The selection only decides whether departments are fetched, not which amounts are
	 * copied.
	 */
	public final ArrayList<ReconciliationTaxDepartment> convertDepartments(ArrayList<DAOReconciliationTaxDepartment> daos, FieldSelection fieldSelection) throws ServiceException {
		// Stays null unless a lookup ran, which the per-row code checks before reading it.
		Map<String, Department> _departmentById = null;
		if (this.service != null && FieldFilter.isSelected("department", fieldSelection)) {
			List<String> ids = new ArrayList<String>();
			for (DAOReconciliationTaxDepartment p : daos) {
				// Collects distinct non-null department ids in first-seen order, e.g. rows with
				// d1, null, d2, d1 give [d1, d2].
				if (p.getIdDepartment() != null && !ids.contains(p.getIdDepartment())) {
					ids.add(p.getIdDepartment());
				}
			}
			// With no ids the loader is not called at all; without this check the do-while would
			// run once with an empty id array.
			if (ids.size() > 0) {
				// The loader receives only the nested selection under department, not the whole
				// selection.
				FieldSelection rawFieldSelection = FieldFilter.subSelection("department", fieldSelection);
				DepartmentFilterImpl filter = new DepartmentFilterImpl();
				_departmentById = new HashMap<String, Department>();
				int offset = 0;
				// The batch size equals the id count, so the loop runs exactly once: for [d1, d2,
				// d3] it takes subList(0, 3), offset becomes 3 and the loop ends. A smaller count
				// would split the ids across several calls, with the ternary clamping the last
				// slice to the list end.
				int count = ids.size();
				do {
					List<String> sublist = ids.subList(offset, (offset + count > ids.size() ? ids.size() : offset + count));
					// The same filter object is reused for every batch; only its ids change.
					filter.ids = sublist.toArray(new String[sublist.size()]);
					// Results merge into one map keyed by department id; an id the loader does not
					// return simply has no entry.
					Map<String, Department> subMap = this.service.indexById(rawFieldSelection, filter);
					_departmentById.putAll(subMap);
					offset += count;
				} while (offset < ids.size());
			}
		}
		ArrayList<ReconciliationTaxDepartment> result = new ArrayList<ReconciliationTaxDepartment>(daos.size());
		for (DAOReconciliationTaxDepartment dao : daos) {
			ReconciliationTaxDepartmentImpl impl = new ReconciliationTaxDepartmentImpl();
			impl.setIdReconciliationTax(dao.getIdReconciliationTax());
			impl.setIdDepartment(dao.getIdDepartment());
			Department department = null;
			// A missing map, or an id absent from it, falls through to the placeholder below.
			if (_departmentById != null && dao.getIdDepartment() != null) {
				department = _departmentById.get(dao.getIdDepartment());
			}
			// A placeholder holding only the id keeps the reference visible without a load; a null
			// id leaves the department null.
			if (department == null && dao.getIdDepartment() != null) {
				department = (Department) new DepartmentImpl().setId(dao.getIdDepartment());
			}
			impl.setDepartment(department);
			// Every amount, original and current, is copied whatever the selection asked for, so
			// unselected columns carry whatever the DAO holds.
			impl.setOriginalReceiptsAmount(dao.getOriginalReceiptsAmount());
			impl.setOriginalNotCashedAmount(dao.getOriginalNotCashedAmount());
			impl.setOriginalInvoicesAmount(dao.getOriginalInvoicesAmount());
			impl.setOriginalReceiptsCanceledAmount(dao.getOriginalReceiptsCanceledAmount());
			impl.setOriginalCreditNotesAmount(dao.getOriginalCreditNotesAmount());
			impl.setOriginalCashAmount(dao.getOriginalCashAmount());
			impl.setOriginalElectronicAmount(dao.getOriginalElectronicAmount());
			impl.setOriginalDiscountOnPaymentAmount(dao.getOriginalDiscountOnPaymentAmount());
			impl.setOriginalTicketsAmount(dao.getOriginalTicketsAmount());
			impl.setOriginalDeferredReceiptsAmount(dao.getOriginalDeferredReceiptsAmount());
			impl.setReceiptsAmount(dao.getReceiptsAmount());
			impl.setNotCashedAmount(dao.getNotCashedAmount());
			impl.setInvoicesAmount(dao.getInvoicesAmount());
			impl.setReceiptsCanceledAmount(dao.getReceiptsCanceledAmount());
			impl.setCreditNotesAmount(dao.getCreditNotesAmount());
			impl.setCashAmount(dao.getCashAmount());
			impl.setElectronicAmount(dao.getElectronicAmount());
			impl.setDiscountOnPaymentAmount(dao.getDiscountOnPaymentAmount());
			impl.setTicketsAmount(dao.getTicketsAmount());
			impl.setDeferredReceiptsAmount(dao.getDeferredReceiptsAmount());
			impl.setOriginalBillsAmount(dao.getOriginalBillsAmount());
			impl.setOriginalBillsCanceledAmount(dao.getOriginalBillsCanceledAmount());
			impl.setOriginalInvoicesCanceledAmount(dao.getOriginalInvoicesCanceledAmount());
			impl.setId(dao.getId());
			result.add(impl);
		}
		return result;
	}

	/**
	 * Builds the DAO query from the finder, narrows the column selection, runs it and returns the
	 * total count with the converted page.
	 */
	public final PagedResult findDepartments(FieldSelection fieldSelection, ReconciliationTaxDepartmentFilterImpl finder)
			throws ServiceException {
		// Only the ids, the tax line ids and extra from the finder reach the query.
		Query context = new Query();
		context.ids = finder.ids;
		context.names = finder.idReconciliationTax;
		context.extra = finder.extra;
		// A null selection stays null on the DAO call instead of becoming an empty selection;
		// otherwise only selected, known fields are copied across.
		FieldSelection rawFieldSelection = fieldSelection != null ? new FieldSelection() : null;
		if (fieldSelection != null) {
			if (FieldFilter.isSelected("idReconciliationTax", fieldSelection)) {
				rawFieldSelection.put("idReconciliationTax", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("idDepartment", fieldSelection)) {
				rawFieldSelection.put("idDepartment", Boolean.TRUE);
			}
			// Selecting department requests the idDepartment column, which convertDepartments
			// needs to collect ids and build departments.
			if (FieldFilter.isSelected("department", fieldSelection)) {
				rawFieldSelection.put("idDepartment", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalReceiptsAmount", fieldSelection)) {
				rawFieldSelection.put("originalReceiptsAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalNotCashedAmount", fieldSelection)) {
				rawFieldSelection.put("originalNotCashedAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalInvoicesAmount", fieldSelection)) {
				rawFieldSelection.put("originalInvoicesAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalReceiptsCanceledAmount", fieldSelection)) {
				rawFieldSelection.put("originalReceiptsCanceledAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalCreditNotesAmount", fieldSelection)) {
				rawFieldSelection.put("originalCreditNotesAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalCashAmount", fieldSelection)) {
				rawFieldSelection.put("originalCashAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalElectronicAmount", fieldSelection)) {
				rawFieldSelection.put("originalElectronicAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalDiscountOnPaymentAmount", fieldSelection)) {
				rawFieldSelection.put("originalDiscountOnPaymentAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalTicketsAmount", fieldSelection)) {
				rawFieldSelection.put("originalTicketsAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalDeferredReceiptsAmount", fieldSelection)) {
				rawFieldSelection.put("originalDeferredReceiptsAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("receiptsAmount", fieldSelection)) {
				rawFieldSelection.put("receiptsAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("notCashedAmount", fieldSelection)) {
				rawFieldSelection.put("notCashedAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("invoicesAmount", fieldSelection)) {
				rawFieldSelection.put("invoicesAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("receiptsCanceledAmount", fieldSelection)) {
				rawFieldSelection.put("receiptsCanceledAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("creditNotesAmount", fieldSelection)) {
				rawFieldSelection.put("creditNotesAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("cashAmount", fieldSelection)) {
				rawFieldSelection.put("cashAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("electronicAmount", fieldSelection)) {
				rawFieldSelection.put("electronicAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("discountOnPaymentAmount", fieldSelection)) {
				rawFieldSelection.put("discountOnPaymentAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("ticketsAmount", fieldSelection)) {
				rawFieldSelection.put("ticketsAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("deferredReceiptsAmount", fieldSelection)) {
				rawFieldSelection.put("deferredReceiptsAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalBillsAmount", fieldSelection)) {
				rawFieldSelection.put("originalBillsAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalBillsCanceledAmount", fieldSelection)) {
				rawFieldSelection.put("originalBillsCanceledAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalInvoicesCanceledAmount", fieldSelection)) {
				rawFieldSelection.put("originalInvoicesCanceledAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("id", fieldSelection)) {
				rawFieldSelection.put("id", Boolean.TRUE);
			}
		}
		try {
			// The second argument is passed as null; result.count goes unchanged into the paged
			// result.
			QueryResult result = this.factory.query(rawFieldSelection, null, context);
			// The records are cast to the DAO list type unchecked, and conversion gets the
			// caller's selection rather than the reduced raw one, so the nested department
			// selection is still available.
			return new PagedResult<ReconciliationTaxDepartment>(result.count,
					convertDepartments((ArrayList<DAOReconciliationTaxDepartment>) result.records, fieldSelection));
		} catch (AppException e) {
			// DAO failures surface as a ServiceException wrapping the original cause.
			throw new ServiceException(e);
		}
	}
}
