/*
 * Reads cover charges from the DAO and turns its rows into business entities, optionally filling
 * in each row's department. findCoverCharges builds a query from a filter, a field selection and a
 * sort order, runs it through coverChargeDao, and hands the rows to toCoverCharges. toCoverCharges
 * first loads all referenced departments in one indexed lookup through departmentService, then
 * maps each row and attaches the loaded or stub department. findCoverChargesById reuses
 * findCoverCharges and keys the results by id.
 */
package app.orders;

import app.selection.FieldFilter;

import app.items.mapper.DepartmentLoader2;

import app.database2.CoverChargeDao;

import app.filter.Criteria;

import app.dao.AppException;

import app.service.ServiceException;

import paging.PagedResult;

import app.result.QueryResult;

import app.selection.FieldSelection;

import app.selection.SortOrder;

import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.risto.entity.CoverCharge;
import com.torvifen.cassanova.bl.risto.entity.impl.CoverChargeFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.CoverChargeImpl;
import com.torvifen.cassanova.dal.risto.entity.DAOCoverCharge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CoverChargeMapper {

    public final CoverChargeDao coverChargeDao;
    /**
     * Optional and set from outside: while it is null, toCoverCharges loads no departments and
     * every charge with a department id gets a stub department carrying only that id.
     */
    public DepartmentLoader2 departmentService;

    public CoverChargeMapper(CoverChargeDao coverChargeDao) {
        this.coverChargeDao = coverChargeDao;
    }

    /**
     * Keeps row order and returns one CoverCharge per DAO row, so an empty input gives an empty
     * list without any department lookup.
     */
    public final ArrayList toCoverCharges(ArrayList daoCoverCharges, FieldSelection fieldSelection) throws ServiceException {
        //PREPARE Department
        HashMap indexedDepartments = null;
        // Departments are loaded only when the caller asked for "department" and a loader is
        // present, which avoids a second query when the relation is not wanted.
        if (this.departmentService != null && (FieldFilter.isSelected("department", fieldSelection))) {
            List idDepartments = new ArrayList();
            for (DAOCoverCharge coverCharges : (ArrayList<DAOCoverCharge>)daoCoverCharges) {
                // Null ids are skipped and duplicates kept out, so three rows pointing at
                // departments A, A, B send only A and B to the loader.
                if (((coverCharges.getIdDepartment() != null) && (!idDepartments.contains(coverCharges.getIdDepartment())))) {
                    idDepartments.add(coverCharges.getIdDepartment());
                }
            }
            if (idDepartments.size() > 0) {
                FieldSelection departmentSelection = FieldFilter.subSelection("department", fieldSelection);
                DepartmentFilterImpl departmentFilter = new DepartmentFilterImpl();
                // departments are loaded in batches; the batch size is the whole id list
                Integer batchSize = null;
                Integer index = 0;
                indexedDepartments = new HashMap();
                do {
                    // The batch size is fixed on the first pass to the full list length, so the
                    // loop runs once: with 3 ids it takes subList(0, 3), moves index to 3 and
                    // stops.
                    if (batchSize == null) {
                        batchSize = idDepartments.size();
                    }
                    // The end of the slice is clamped to the list size so a last, shorter batch
                    // cannot run past the end.
                    departmentFilter.ids = (String[]) idDepartments.subList(index, (index.intValue() + batchSize.intValue()) > idDepartments.size() ? idDepartments.size(): index.intValue() + batchSize.intValue()).toArray(new String[] {});
                    // Results of every batch are merged into one map keyed by department id, which
                    // the mapping loop below reads.
                    indexedDepartments.putAll(this.departmentService.indexById(departmentSelection, departmentFilter));
                    index = Integer.valueOf(index.intValue() + batchSize.intValue());
                } while (index.intValue() < idDepartments.size());
            }
        }
        //MAP COVER_CHARGE
        ArrayList coverCharges = new ArrayList(daoCoverCharges.size());
        for (DAOCoverCharge records : (ArrayList<DAOCoverCharge>)daoCoverCharges) {
            CoverCharge record = new CoverChargeImpl().setDescription(records.getDescription()).setPrice(records.getPrice()).setIdDepartment(records.getIdDepartment());
            Department department = null;
            // The lookup is attempted only when there is an id and the departments were actually
            // loaded.
            if (records.getIdDepartment() != null && indexedDepartments != null) department = (Department) indexedDepartments.get(records.getIdDepartment());
            // An id not found by the loader, or not loaded at all, still yields a department
            // object holding just that id; a null id leaves the department null.
            if (department == null && records.getIdDepartment() != null) department = (Department) new DepartmentImpl().setId(records.getIdDepartment());
            coverCharges.add(record.setDepartment(department).setLocalizedDescription(records.getLocalizedDescription()).setClock(records.getClock()).setLastUpdate(records.getLastUpdate()).setLive(records.getLive()).setId(records.getId()));
        }
        return coverCharges;
    }

    public final PagedResult findCoverCharges(FieldSelection fieldSelection, SortOrder sortOrder, CoverChargeFilterImpl filter) throws ServiceException {
       // Copies the filter's values into the DAO criteria; the query is driven entirely by these
       // criteria plus the selection and sort order below.
       Criteria criteria = new Criteria(0);       criteria.keys = filter.getId();
       criteria.values = filter.getIdDepartment();
       criteria.createdFrom = filter.getClock();
       criteria.createdTo = filter.getClockFrom();
       criteria.updatedFrom = filter.getClockTo();
       criteria.updatedTo = filter.getValraTec();
       criteria.active = filter.getLive();
       FieldSelection daoSelection;
       // A null selection is passed on as null rather than as an empty selection, and
       // toCoverCharges then receives the same null.
       if(fieldSelection != null){
             daoSelection = new FieldSelection();
             if (FieldFilter.isSelected("description", fieldSelection)) {
                daoSelection.put("description", Boolean.valueOf(true));
             }
             if (FieldFilter.isSelected("price", fieldSelection)) {
                daoSelection.put("price", Boolean.valueOf(true));
             }
             if (FieldFilter.isSelected("idDepartment", fieldSelection)) {
                daoSelection.put("idDepartment", Boolean.valueOf(true));
             }
             // Asking for "department" also fetches the idDepartment column, because
             // toCoverCharges needs those ids to load the departments.
             if (FieldFilter.isSelected("department", fieldSelection)) {
                daoSelection.put("idDepartment", Boolean.valueOf(true));
             }
             if (FieldFilter.isSelected("localizedDescription", fieldSelection)) {
                daoSelection.put("localizedDescription", Boolean.valueOf(true));
             }
             if (FieldFilter.isSelected("clock", fieldSelection)) {
                daoSelection.put("clock", Boolean.valueOf(true));
             }
             if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
                daoSelection.put("lastUpdate", Boolean.valueOf(true));
             }
             if (FieldFilter.isSelected("live", fieldSelection)) {
                daoSelection.put("live", Boolean.valueOf(true));
             }
             if (FieldFilter.isSelected("id", fieldSelection)) {
                daoSelection.put("id", Boolean.valueOf(true));
             }
        } else {
            daoSelection = null;
        }
       SortOrder daoSortOrder;
       // Only the listed entity fields are copied into the DAO sort order with their direction;
       // any other key, such as "department", is dropped silently.
       if( sortOrder != null){
                 daoSortOrder = new SortOrder();
           Iterator<String> i = sortOrder.keySet().iterator();
           for(;i.hasNext();){
                    String field = i.next();
                    if(field.equals("description")){daoSortOrder.put("description",sortOrder.get("description"));}
                    if(field.equals("price")){daoSortOrder.put("price",sortOrder.get("price"));}
                    if(field.equals("idDepartment")){daoSortOrder.put("idDepartment",sortOrder.get("idDepartment"));}
                    if(field.equals("localizedDescription")){daoSortOrder.put("localizedDescription",sortOrder.get("localizedDescription"));}
                    if(field.equals("clock")){daoSortOrder.put("clock",sortOrder.get("clock"));}
                    if(field.equals("lastUpdate")){daoSortOrder.put("lastUpdate",sortOrder.get("lastUpdate"));}
                    if(field.equals("live")){daoSortOrder.put("live",sortOrder.get("live"));}
                    if(field.equals("id")){daoSortOrder.put("id",sortOrder.get("id"));}
            }
        } else {
            daoSortOrder = null;
        }
      try {
		  // The DAO reports failures as AppException, which is wrapped in ServiceException so
		  // callers see a single exception type.
		  QueryResult results = coverChargeDao.select(daoSelection, daoSortOrder, criteria);
		  // The total count comes from the query result as is, while the records pass through
		  // toCoverCharges so they arrive as entities.
		  return new PagedResult(results.count, toCoverCharges((ArrayList)results.records, fieldSelection));
	  } catch (AppException e){
		  throw new ServiceException(e);
	  }
    }

    /**
     * Runs the query without a sort order and returns the cover charges in a map keyed by id.
     */
    public final HashMap findCoverChargesById(FieldSelection fieldSelection, CoverChargeFilterImpl filter) throws ServiceException {
        Collection coverCharges = findCoverCharges(fieldSelection, null, filter).getRecords();
        HashMap indexedCoverCharges = new HashMap();
        for (Iterator i = coverCharges.iterator(); i.hasNext(); ) {
            CoverCharge coverCharge = (CoverCharge)i.next();
            // Should two records share an id, the later one replaces the earlier in the map.
            indexedCoverCharges.put(coverCharge.getId(), coverCharge);
        }
        return indexedCoverCharges;
    }
}
