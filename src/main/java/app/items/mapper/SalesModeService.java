/*
 * Answers sales-mode queries by translating a caller's filter, field selection and sort order into
 * the repository's own types, running the query, and mapping the returned DAO records into
 * SalesMode objects. When a department loader is set and the department field is selected, the
 * mapping step fetches the referenced departments and attaches them; otherwise each sales mode
 * with a department id gets a department holding only that id. findSalesModesById runs the same
 * query without a sort order and indexes the results by id.
 */
package app.items.mapper;

import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.items.entity.SalesModeFilter;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeImpl;
import com.torvifen.cassanova.dal.items.entity.DAOSalesMode;

import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.criteria.impl.SessionFilter;
import app.dao.AppException;
import app.db2.SalesModeRetriever;
import paging.PagedResult;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.service.ServiceException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

final public class SalesModeService {

	final public SalesModeRetriever repository;
	/**
	 * Optional and assigned from outside; while it is null, toSalesModes skips department loading
	 * and attaches departments that carry only their id.
	 */
	public DepartmentLoader departmentService;

	public SalesModeService(SalesModeRetriever repository) {
		this.repository = repository;
	}

	/**
	 * Returns one SalesMode per DAO, in input order; the selection decides only whether full
	 * departments are fetched, not which scalar fields are copied.
	 */
	final public ArrayList<SalesMode> toSalesModes(final ArrayList<DAOSalesMode> daos, final FieldSelection selection) throws ServiceException {
		HashMap<String, Department> departments = null;

		if (this.departmentService != null && FieldFilter.isSelected("department", selection)) {

			// Get distinct identifiers to destructure
			final ArrayList<String> ids = new ArrayList<String>();

			// Duplicates are dropped so each department is requested once, and null ids are
			// skipped because they need no lookup.
			for (final DAOSalesMode dao : daos)
				if (dao.getIdDepartment() != null && !ids.contains(dao.getIdDepartment()))
					ids.add(dao.getIdDepartment());

			// Destructure
			if (ids.size() > 0) {

				// Select dependency
				final FieldSelection selection2 = FieldFilter.getSubSelection("department", selection);

				// Split into batches
				final DepartmentFilterImpl filter2 = new DepartmentFilterImpl();

				// Set on the first pass to the full id count, so the loop runs exactly once: with
				// 3 ids, from 0 gives to 3, one indexById call follows, then from becomes 3 and
				// the loop ends.
				Integer batchSize = null;

				int from = 0;
				int to;

				departments = new HashMap<String, Department>();

				do {

					// Batch size
					if (batchSize == null) batchSize = ids.size();

					// Range of batches
					to = from + batchSize > ids.size() ? ids.size() : from + batchSize;

					// Select batch
					final List<String> subList = ids.subList(from, to);

					// filter2 is reused on every pass, so its ids are replaced for each batch
					// before the lookup.
					filter2.ids = subList.toArray(new String[subList.size()]);

					// Get destructured
					departments.putAll(this.departmentService.indexById(selection2, filter2));

					// Shift range
					from = from + batchSize;

					// Go to next batch
				} while (from < ids.size());
			}
		}

		final ArrayList<SalesMode> salesModes = new ArrayList<SalesMode>(daos.size());

		for (final DAOSalesMode dao : daos) {

			final SalesMode salesMode = new SalesModeImpl()
				.setSalesModeType(dao.getSalesModeType())
				.setDescription(dao.getDescription())
				.setLocal(dao.getLocal())
				.setIdDepartment(dao.getIdDepartment())
			;

			// Destructure department from map
			final String idDepartment = dao.getIdDepartment();
			// A department missing from the lookup, or any department when none were loaded, falls
			// back to a DepartmentImpl carrying only the id, so a non-null id never yields a null
			// department.
			Department department = idDepartment != null && departments != null ? departments.get(idDepartment) : null;

			// Build department from DAO if not available in the map
			if (department == null && idDepartment != null)
				department = (Department) new DepartmentImpl().setId(idDepartment);

			// Set department
			salesMode.setDepartment(department);

			salesMode
				.setExternalId(dao.getExternalId())
				.setClock(dao.getClock())
				.setLastUpdate(dao.getLastUpdate())
				.setLive(dao.getLive())
				.setId(dao.getId())
			;

			salesModes.add(salesMode);
		}

		return salesModes;
	}

	/**
	 * filter must be non-null, because its getters are read without a check. Its values are copied
	 * field by field into a SessionFilter, the type the repository queries with.
	 */
	final public PagedResult findSalesModes(final FieldSelection selection, final SortOrder order, final SalesModeFilter filter) throws ServiceException {

		// CONSTRAINED FILTER
		final SessionFilter filter2 = new SessionFilter();

		filter2.ids = filter.getId();
		filter2.active = filter.getLive();
		filter2.since = filter.getClock();
		filter2.until = filter.getClockFrom();
		filter2.from = filter.getClockTo();
		filter2.to = filter.getValraTec();


		filter2.tokens = filter.getSalesModeType();

		// FIELD SELECTION
		final FieldSelection selection2;

		// Only the listed fields are passed on. Requesting department selects idDepartment
		// instead, because the DAO holds only the id and the department is resolved later in
		// toSalesModes. A null selection stays null.
		if (selection != null) {

			selection2 = new FieldSelection();

			if(FieldFilter.isSelected("salesModeType", selection))
				selection2.put("salesModeType", Boolean.TRUE);
			if(FieldFilter.isSelected("description", selection))
				selection2.put("description", Boolean.TRUE);
			if(FieldFilter.isSelected("local", selection))
				selection2.put("local", Boolean.TRUE);
			if(FieldFilter.isSelected("idDepartment", selection))
				selection2.put("idDepartment", Boolean.TRUE);
			if(FieldFilter.isSelected("department", selection))
				selection2.put("idDepartment", Boolean.TRUE);

			if(FieldFilter.isSelected("externalId", selection))
				selection2.put("externalId", Boolean.TRUE);
			if(FieldFilter.isSelected("clock", selection))
				selection2.put("clock", Boolean.TRUE);
			if(FieldFilter.isSelected("lastUpdate", selection))
				selection2.put("lastUpdate", Boolean.TRUE);
			if(FieldFilter.isSelected("live", selection))
				selection2.put("live", Boolean.TRUE);
			if(FieldFilter.isSelected("id", selection))
				selection2.put("id", Boolean.TRUE);
		}
		else
			selection2 = null;

		// SORT ORDER
		final SortOrder order2;

		if (order != null) {

			order2 = new SortOrder();

			// Keys other than the listed fields, including department, are dropped; each kept
			// key's value is copied unchanged.
			for (final String field : order.keySet()) {


				if (field.equals("salesModeType"))
					order2.put("salesModeType", order.get("salesModeType"));
				if (field.equals("description"))
					order2.put("description", order.get("description"));
				if (field.equals("local"))
					order2.put("local", order.get("local"));
				if (field.equals("idDepartment"))
					order2.put("idDepartment", order.get("idDepartment"));

				if (field.equals("externalId"))
					order2.put("externalId", order.get("externalId"));
				if (field.equals("clock"))
					order2.put("clock", order.get("clock"));
				if (field.equals("lastUpdate"))
					order2.put("lastUpdate", order.get("lastUpdate"));
				if (field.equals("live"))
					order2.put("live", order.get("live"));
				if (field.equals("id"))
					order2.put("id", order.get("id"));
			}
		}
		else
			order2 = null;

		try {

			final QueryResult result = repository.query(selection2, order2, filter2);

			// The caller's original selection, not selection2, is passed on so toSalesModes can
			// still see whether department was requested. A repository AppException is rethrown as
			// ServiceException.
			return new PagedResult(result.count, toSalesModes((ArrayList<DAOSalesMode>) result.records, selection));

		} catch (final AppException e) {

			throw new ServiceException(e);
		}
	}

	/**
	 * Entries are keyed by getId(), so when an id repeats, the record returned last is the one
	 * kept.
	 */
	final public HashMap<String, SalesMode> findSalesModesById(final FieldSelection selection, final SalesModeFilterImpl filter) throws ServiceException {

		final HashMap<String, SalesMode> indexed = new HashMap<String, SalesMode>();

		for (final SalesMode entity : (Collection<SalesMode>) findSalesModes(selection, null, filter).getRecords())
			indexed.put(entity.getId(), entity);

		return indexed;
	}
}
