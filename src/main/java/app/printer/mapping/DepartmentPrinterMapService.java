/*
 * Turns department-to-printer mapping rows from the data layer into business entities and runs
 * filtered, sorted queries over them. findByFilter builds a Constraints2 filter and a sort limited
 * to known fields, and calls the selector. It then hands the returned rows to toEntities, which
 * attaches a Department to each mapping. When departmentService is set, the departments are
 * fetched in one lookup by their distinct ids; otherwise each mapping gets a Department that
 * carries only its id. Data-layer failures reach callers as ServiceException.
 */
package app.printer.mapping;

import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.impl.DepartmentPrinterMapFilterImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.DepartmentPrinterMapImpl;
import com.torvifen.cassanova.dal.printer.entity.DAODepartmentPrinterMap;

import app.dao.AppException;
import app.result.QueryResult;
import app.items.mapper.DepartmentLoader;
import paging.PagedResult;
import app.db.printer.DepartmentPrinterMapSelector;
import app.filter.Constraints2;
import app.selection.SortOrder;
import app.service.ServiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * Department printer map
 *
 */
public final class DepartmentPrinterMapService {

	/**
	 * Only the selector is injected here, so departmentService must be assigned separately, before
	 * toEntities runs, for full departments to be loaded.
	 */
	public DepartmentPrinterMapService(DepartmentPrinterMapSelector dataAccess) {

		super();
		
		this.dataAccess = dataAccess;

	}

	/**
	 * This loader is optional: while it is null, toEntities makes no lookup and builds id-only
	 * departments.
	 */
	public DepartmentLoader departmentService;
	
	public final DepartmentPrinterMapSelector dataAccess;
	

	/**
	 * Keeps the input order and size, giving one output record per input row; a row with a null
	 * department id gets a null department.
	 */
	public final ArrayList<DepartmentPrinterMap> toEntities(ArrayList<DAODepartmentPrinterMap> entities) throws ServiceException {

		// *****************************
		// Load dependencies
		// *****************************
		HashMap<String, Department> dependDepartmentsMap = null;
		if(departmentService!=null) {
			// Collects the distinct non-null department ids in first-seen order, so rows with ids
			// A, B, A and null yield [A, B].
			List<String> idDepartments = new ArrayList<String>();
			for(DAODepartmentPrinterMap e : entities) {
				if(e.getIdDepartment()!=null && !idDepartments.contains(e.getIdDepartment()))
					idDepartments.add(e.getIdDepartment());
			}
			// When no row has an id this is skipped, the map stays null, and no lookup call is
			// made.
			if(idDepartments.size()>0) {
				DepartmentFilterImpl dependDepartmentsFilter = new DepartmentFilterImpl();
				Integer batchSize = null;
				Integer from = 0;
				dependDepartmentsMap = new HashMap<String, Department>();
				do {
					// batchSize starts null and is set to the full key count. With three keys, the
					// subList covers indexes 0 to 3, from becomes 3, and the loop ends after one
					// indexById call. The bound in subList keeps the end index inside the list.
					if(batchSize==null)
						batchSize = idDepartments.size();
					List<String> batchedKeys = idDepartments.subList(from, from+batchSize>idDepartments.size() ? idDepartments.size() : from+batchSize);
					// One filter object is reused, and its ids array is replaced on each pass.
					dependDepartmentsFilter.ids = batchedKeys.toArray(new String[batchedKeys.size()]);
					dependDepartmentsMap.putAll(departmentService.indexById(null, dependDepartmentsFilter));
					from+=batchSize;
				} while(from<idDepartments.size());
			}
		}
		
		// *****************************
		// Convert entities
		// *****************************
		ArrayList<DepartmentPrinterMap> records = new ArrayList<DepartmentPrinterMap>(entities.size());
		for(DAODepartmentPrinterMap e : entities) {
			DepartmentPrinterMap oRec = new DepartmentPrinterMapImpl().setIdPrinter(e.getIdPrinter()).setIdDepartment(e.getIdDepartment());
			Department oDepartment = null;
			if(e.getIdDepartment()!=null && dependDepartmentsMap!=null)
				oDepartment = dependDepartmentsMap.get(e.getIdDepartment());
			// A department that is missing from the loaded map, or any department when no loader
			// is set, becomes a DepartmentImpl holding only the id, so the record still names its
			// department.
			if(oDepartment==null && e.getIdDepartment()!=null)
				oDepartment = (Department) new DepartmentImpl().setId(e.getIdDepartment());
			records.add((DepartmentPrinterMap) oRec.setDepartment(oDepartment).setValue(e.getValue()).setClock(e.getClock()).setLastUpdate(e.getLastUpdate()).setLive(e.getLive()).setId(e.getId()));
		}
		
		return records;

	}

	public final PagedResult findByFilter(SortOrder paramSort, DepartmentPrinterMapFilterImpl paramFilterable) throws ServiceException {

		// *****************************
		// Count and retrieve
		// *****************************
		Constraints2 filter = new Constraints2(2);
		// Each filter field is copied onto the Constraints2 field paired with it here; clockFrom
		// is converted with Long.valueOf, and a null clockFrom stays null.
		filter.lower = paramFilterable.id;
		filter.enabled = paramFilterable.noPrinter;
		filter.upper = paramFilterable.idPrinter;
		filter.fromTs = paramFilterable.clockFrom != null ? Long.valueOf(paramFilterable.clockFrom) : null;
		filter.toTs = paramFilterable.clockAfter;
		filter.sinceTs = paramFilterable.clockTo;
		filter.untilTs = paramFilterable.clock;
		filter.keys = paramFilterable.idDepartments;
		filter.extra = paramFilterable.live;
		SortOrder sort = null;
		// Only the seven listed keys are copied, each with its own order value; any other key is
		// dropped, and a null sort is passed on as null.
		if(paramSort!=null) {
			sort = new SortOrder();
			for(String key : paramSort.keySet()) {
				if(key.equals("idPrinter"))
					sort.put("idPrinter", paramSort.get("idPrinter"));
				if(key.equals("idDepartment"))
					sort.put("idDepartment", paramSort.get("idDepartment"));
				if(key.equals("value"))
					sort.put("value", paramSort.get("value"));
				if(key.equals("clock"))
					sort.put("clock", paramSort.get("clock"));
				if(key.equals("lastUpdate"))
					sort.put("lastUpdate", paramSort.get("lastUpdate"));
				if(key.equals("live"))
					sort.put("live", paramSort.get("live"));
				if(key.equals("id"))
					sort.put("id", paramSort.get("id"));
			}
		}
		try {
			// The total count from the query and the converted records together form the returned
			// PagedResult.
			QueryResult result2 = dataAccess.query(null, sort, filter);
			PagedResult result = new PagedResult<>(result2.count, toEntities((ArrayList<DAODepartmentPrinterMap>) result2.records));
			return result;
		} catch(AppException dalEx) {
			throw new ServiceException(dalEx);
		}
	}

}
