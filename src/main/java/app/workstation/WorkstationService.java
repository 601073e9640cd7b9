/*
 * Turns stored workstation records into Workstation objects and can attach each one's printer and
 * its list of bindings. findByFilter maps the request filter, field selection and sort order onto
 * the reader's terms, calls dao.retrieve, and passes the records to enrichWorkstations. That
 * method loads printers as an id-keyed map and loads bindings grouped by workstation id, then
 * builds one object per record. The printerService and workstationBindingService fields are
 * public, set after construction and may be null; a null one disables its lookup. Binding lookups
 * go through WorkstationBindingService.findByFilter, which can call back into this class's
 * findByFilter.
 */
package app.workstation;

import app.database.WorkstationReader;
import app.printer.mapping.PrinterService;
import veldano.WorkstationFilter;

import app.dao.AppException;
import paging.PagedResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.postazioni.entity.Workstation;
import com.torvifen.cassanova.bl.postazioni.entity.WorkstationBinding;
import com.torvifen.cassanova.bl.postazioni.entity.impl.WorkstationBindingFilterImpl;
import com.torvifen.cassanova.bl.postazioni.entity.impl.WorkstationFilterImpl;
import com.torvifen.cassanova.bl.postazioni.entity.impl.WorkstationImpl;
import com.torvifen.cassanova.bl.printer.entity.Printer;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterFilterImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl;
import com.torvifen.cassanova.dal.postazioni.entity.DAOWorkstation;

import app.selection.FieldFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class WorkstationService {

    /**
     * Reader used by findByFilter; it is the only collaborator supplied through the constructor.
     */
    public final WorkstationReader dao;
    public PrinterService printerService;
    public WorkstationBindingService workstationBindingService;

    public WorkstationService(final WorkstationReader dao) {
        this.dao = dao;
    }


    /**
     * Output keeps the input order and size. Printers are loaded only when printerService is set
     * and "printer" is selected. Bindings are loaded only when workstationBindingService is set and "binding"
     * is selected.
     */
    public final ArrayList enrichWorkstations(ArrayList<DAOWorkstation> input, FieldSelection fields) throws ServiceException {
        HashMap<String, Printer> printersMap = null;
        // The printer lookup is skipped entirely when no record has a non-null idPrinter, which
        // leaves printersMap null.
        if (printerService != null && FieldFilter.isSelected("printer", fields)) {
            List<String> ids = new ArrayList<String>();
            for (DAOWorkstation item : input) {
                if (item.getIdPrinter() != null && !ids.contains(item.getIdPrinter())) {
                    ids.add(item.getIdPrinter());
                }
            }
            if (ids.size() > 0) {
                // Only the selection nested under "printer" is passed to the printer lookup.
                FieldSelection printerFields = FieldFilter.subSelection("printer", fields);
                PrinterFilterImpl filter = new PrinterFilterImpl();
                printersMap = new HashMap();
                Integer subIndex = 0;
                Integer offset = null;
                // Load the referenced printers in batches of ids, indexed by id
                do {
                    if (offset == null) {
                        offset = ids.size();
                    }
                    int toIndex = subIndex + offset > ids.size() ? ids.size() : subIndex + offset;
                    List<String> subIds = ids.subList(subIndex, toIndex);
                    filter.ids = subIds.toArray(new String[subIds.size()]);

                    // printerService returns a map directly, so the results are merged without
                    // re-indexing.
                    printersMap.putAll(printerService.findMapById(printerFields, filter));

                    subIndex += offset;
                } while (subIndex < ids.size());
            }
        }
 
        HashMap<String, List<WorkstationBinding>> bindingsMap = null;
        if (workstationBindingService != null && FieldFilter.isSelected("binding", fields)) {
            // Here the ids are those of the workstations themselves rather than a referenced key,
            // deduplicated in first-seen order.
            List<String> ids = new ArrayList<String>();
            for (DAOWorkstation item : input) {
                if (!ids.contains(item.getId())) {
                    ids.add(item.getId());
                }
            }
            FieldSelection bindingFields = FieldFilter.subSelection("binding", fields);
            WorkstationBindingFilterImpl filter = new WorkstationBindingFilterImpl();
            // The map is created before the empty check. When binding is selected but there are no
            // ids, it stays empty rather than null, and both cases give null binding lists in the
            // output.
            bindingsMap = new HashMap();
            if (ids.size() > 0) {
                Integer subIndex = 0;
                Integer offset = null;
                // Load the bindings of these workstations in batches, grouped by workstation id
                do {
                    // The batch covers every id, so a single findByFilter call is made, selecting
                    // by idWorkstations.
                    if (offset == null) {
                        offset = ids.size();
                    }
                    int toIndex = subIndex + offset > ids.size() ? ids.size() : subIndex + offset;
                    List<String> subIds = ids.subList(subIndex, toIndex);
                    filter.idWorkstations = subIds.toArray(new String[subIds.size()]);

                    // Results are grouped by their workstation id. Within a group, bindings keep
                    // the order findByFilter returns, and no sort order is requested.
                    for (WorkstationBinding obj : (Collection<WorkstationBinding>) workstationBindingService.findByFilter(bindingFields, null, filter).getRecords()) {
                        // Bindings b1(W1), b2(W2), b3(W1) end up as W1 -> [b1, b3] and W2 -> [b2].
                        List<WorkstationBinding> filteredList = bindingsMap.get(obj.getIdWorkstation());
                        if (filteredList == null) {
                            filteredList = new LinkedList<WorkstationBinding>();
                            bindingsMap.put(obj.getIdWorkstation(), filteredList);
                        }
                        filteredList.add(obj);
                    }

                    subIndex += offset;
                } while (subIndex < ids.size());
            }
        }
 
        // Output keeps the input order and size, with one Workstation per stored record.
        ArrayList<Workstation> output = new ArrayList(input.size());
        for (DAOWorkstation daoObj : input) {
            Workstation obj = new WorkstationImpl().setName(daoObj.getName())
                    .setIdPrinter(daoObj.getIdPrinter());
            String idPrinter = daoObj.getIdPrinter();
            // The map lookup happens only for a non-null id with a built map. A key missing from
            // the map yields null, which the stub step below replaces.
            Printer printer = idPrinter != null && printersMap != null ? printersMap.get(idPrinter) : null;
            // Fall back to a stub holding only the id when the printer was not loaded
            if (printer == null && idPrinter != null) {
                printer = (Printer) new PrinterImpl().setId(idPrinter);
            }
            obj = obj.setPrinter(printer).setKMonitorId(daoObj.getKMonitorId())
                    .setActive(daoObj.getActive());

            String id = daoObj.getId();
            // A workstation with no matching bindings, or whose bindings were not loaded, gets
            // null rather than an empty list.
            output.add((Workstation) obj.setBinding(id != null && bindingsMap != null ? bindingsMap.get(id) : null)
                    .setIdRoom(daoObj.getIdRoom()).setClock(daoObj.getClock())
                    .setLastUpdate(daoObj.getLastUpdate()).setLive(daoObj.getLive())
                    .setId(daoObj.getId()));
        }
        return output;
    }

    public final PagedResult<Workstation> findByFilter(
      FieldSelection fields,
      SortOrder order,
      WorkstationFilterImpl filter
    ) throws ServiceException {

        // Filter values are copied into the reader's WorkstationFilter under different names:
        // idPrinters becomes printerIds, valraTec becomes clockAfter, clock becomes clockEqual,
        // clockFrom becomes clockGreater and clockTo becomes clockUntil.
        WorkstationFilter f = new WorkstationFilter();
f.ids =filter.ids;
f.idRooms =filter.idRooms;
f.places =filter.places;
f.printerIds =filter.idPrinters;
f.idWorkstations =filter.idWorkstations;
f.clockAfter =filter.valraTec;
f.active =filter.active;
f.live =filter.live;
f.clockEqual =filter.clock;
f.clockGreater =filter.clockFrom;
f.clockUntil =filter.clockTo;

        // A null fields value passes a null column selection to dao.retrieve. Selecting printer
        // requests the idPrinter column, which the printer lookup keys on. Selecting binding adds
        // no column here.
        FieldSelection workstationsFields = null;
        if (fields != null) {
        workstationsFields = new FieldSelection();
        
if (FieldFilter.isSelected("name", fields)){
 workstationsFields.put("name", true);
}
if (FieldFilter.isSelected("idPrinter", fields)){
 workstationsFields.put("idPrinter", true);
}
if (FieldFilter.isSelected("printer", fields)){
 workstationsFields.put("idPrinter", true);
}
if (FieldFilter.isSelected("kMonitorId", fields)){
 workstationsFields.put("kMonitorId", true);
}
if (FieldFilter.isSelected("active", fields)){
 workstationsFields.put("active", true);
}
if (FieldFilter.isSelected("idRoom", fields)){
 workstationsFields.put("idRoom", true);
}
if (FieldFilter.isSelected("clock", fields)){
 workstationsFields.put("clock", true);
}
if (FieldFilter.isSelected("lastUpdate", fields)){
 workstationsFields.put("lastUpdate", true);
}
if (FieldFilter.isSelected("live", fields)){
 workstationsFields.put("live", true);
}
if (FieldFilter.isSelected("id", fields)){
 workstationsFields.put("id", true);
}
        }

        // Only stored column names are carried over, in order.keySet() order. Keys such as printer
        // or binding are dropped.
        SortOrder workstationsOrder = null;
        if (order != null) {
            workstationsOrder = new SortOrder();
            for (String field : order.keySet()) {
                
if (field.equals("name")) workstationsOrder.put("name", order.get("name"));
if (field.equals("idPrinter")) workstationsOrder.put("idPrinter", order.get("idPrinter"));
if (field.equals("kMonitorId")) workstationsOrder.put("kMonitorId", order.get("kMonitorId"));
if (field.equals("active")) workstationsOrder.put("active", order.get("active"));
if (field.equals("idRoom")) workstationsOrder.put("idRoom", order.get("idRoom"));
if (field.equals("clock")) workstationsOrder.put("clock", order.get("clock"));
if (field.equals("lastUpdate")) workstationsOrder.put("lastUpdate", order.get("lastUpdate"));
if (field.equals("live")) workstationsOrder.put("live", order.get("live"));
if (field.equals("id")) workstationsOrder.put("id", order.get("id"));
            }
        }

        try {
        // The count from the reader is kept as the total. Enrichment receives the original fields,
        // so nested selections under printer and binding reach their lookups.
        QueryResult daoResult = dao.retrieve(workstationsFields, workstationsOrder, f);
            return new PagedResult<Workstation>(daoResult.count, enrichWorkstations((ArrayList) daoResult.records, fields));
        } catch (AppException e) {
            // Only AppException from the reader is wrapped; a ServiceException raised during
            // enrichment passes through unchanged.
            throw new ServiceException(e);
        }
    }

}
