/*
 * Turns stored workstation bindings into WorkstationBinding objects and can fill in each binding's
 * workstation, category and item. findByFilter translates the request filter, field selection and
 * sort order into the reader's terms, calls dao.query, then hands the raw records to
 * enrichBindings. enrichBindings collects the distinct ids each record references, loads every
 * related kind through its collaborator, and builds one output object per record, using either the
 * loaded entity or a stub that holds only the id. The three collaborator fields are public and may
 * be null; a null collaborator or an unselected field skips that lookup. WorkstationService and
 * this class can call each other through their findByFilter methods.
 */
package app.workstation;

import app.dao.AppException;
import app.database.BindingReader;
import app.items.mapper.CategoryLoader;
import app.items.mapper.ItemListMapper;
import paging.PagedResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.service.ServiceException;
import veldano.VeldaNo;

import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl;
import com.torvifen.cassanova.bl.items.entity.impl.ItemFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl;
import com.torvifen.cassanova.bl.postazioni.entity.Workstation;
import com.torvifen.cassanova.bl.postazioni.entity.WorkstationBinding;
import com.torvifen.cassanova.bl.postazioni.entity.impl.WorkstationBindingFilterImpl;
import com.torvifen.cassanova.bl.postazioni.entity.impl.WorkstationBindingImpl;
import com.torvifen.cassanova.bl.postazioni.entity.impl.WorkstationFilterImpl;
import com.torvifen.cassanova.bl.postazioni.entity.impl.WorkstationImpl;
import com.torvifen.cassanova.dal.postazioni.entity.DAOWorkstationBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class WorkstationBindingService {

    /**
     * Reader queried by findByFilter. It is the only dependency fixed at construction; the three
     * collaborators below are assigned afterwards and may stay null.
     */
    public final BindingReader dao;
    /**
     * When null, workstations are never loaded, and each binding with an idWorkstation gets an
     * id-only stub instead.
     */
    public WorkstationService workstationService;
    public CategoryLoader categoryService;
    public ItemListMapper itemService;

    public WorkstationBindingService(final BindingReader dao) {
        this.dao = dao;
    }


    /**
     * Output has the same size and order as input, with one WorkstationBinding per record. A
     * lookup runs only when its collaborator is set, its field is selected in fields, and at least
     * one record references it. A map left null means every reference of that kind becomes an
     * id-only stub.
     */
    public final ArrayList enrichBindings(ArrayList<DAOWorkstationBinding> input, FieldSelection fields) throws ServiceException {
        HashMap<String, Category> categoriesMap = null;
        if (categoryService != null && FieldFilter.isSelected("category", fields)) {
            // Distinct non-null category ids in first-seen order; records with A, null, A, B give
            // [A, B].
            List<String> ids = new ArrayList<String>();
            for (DAOWorkstationBinding item : input) {
                if (item.getIdCategory() != null && !ids.contains(item.getIdCategory())) {
                    ids.add(item.getIdCategory());
                }
            }
            if (ids.size() > 0) {
                // The category lookup receives only the part of the selection nested under
                // "category".
                FieldSelection categoryFields = FieldFilter.subSelection("category", fields);
                CategoryFilterImpl filter = new CategoryFilterImpl();
                categoriesMap = new HashMap();
                Integer subIndex = 0;
                Integer offset = null;
                // Load the referenced categories in batches of ids, indexed by id
                do {
                    if (offset == null) {
                        // The batch size is set once, on the first pass, to the full id count.
                        // With ids [A, B], toIndex is min(0 + 2, 2) = 2, one lookup covers both
                        // ids, subIndex becomes 2 and the loop ends.
                        offset = ids.size();
                    }
                    // Clamping to ids.size() keeps subList inside the list bounds.
                    int toIndex = subIndex + offset > ids.size() ? ids.size() : subIndex + offset;
                    List<String> subIds = ids.subList(subIndex, toIndex);
                    // The same filter object is reused on every pass; only its ids are
                    // overwritten.
                    filter.ids = subIds.toArray(new String[subIds.size()]);

                    // Each batch's results are merged into a single map keyed by id.
                    categoriesMap.putAll(categoryService.findCategoryMap(categoryFields, filter));

                    subIndex += offset;
                } while (subIndex < ids.size());
            }
        }
 
        HashMap<String, Workstation> workstationsMap = null;
        if (workstationService != null && FieldFilter.isSelected("workstation", fields)) {
            List<String> ids = new ArrayList<String>();
            for (DAOWorkstationBinding item : input) {
                if (item.getIdWorkstation() != null && !ids.contains(item.getIdWorkstation())) {
                    ids.add(item.getIdWorkstation());
                }
            }
            if (ids.size() > 0) {
                FieldSelection workstationFields = FieldFilter.subSelection("workstation", fields);
                WorkstationFilterImpl filter = new WorkstationFilterImpl();
                workstationsMap = new HashMap();
                Integer subIndex = 0;
                Integer offset = null;
                // Load the referenced workstations in batches of ids, indexed by id
                do {
                    if (offset == null) {
                        offset = ids.size();
                    }
                    int toIndex = subIndex + offset > ids.size() ? ids.size() : subIndex + offset;
                    List<String> subIds = ids.subList(subIndex, toIndex);
                    filter.ids = subIds.toArray(new String[subIds.size()]);

                    // Workstations come back as a paged result rather than as a map, so they are
                    // indexed by getId here before merging.
                    final HashMap<String, Workstation> m = new HashMap<String, Workstation>();
                    // findByFilter can in turn load bindings, so the depth of this mutual call
                    // chain follows the nesting of the field selection passed down.
                    for (Workstation workstation : (Collection<Workstation>) workstationService.findByFilter(workstationFields, null, filter).getRecords()) {
                        m.put(workstation.getId(), workstation);
                    }
                    workstationsMap.putAll(m);

                    subIndex += offset;
                } while (subIndex < ids.size());
            }
        }
 
        HashMap<String, Item> itemsMap = null;
        if (itemService != null && FieldFilter.isSelected("item", fields)) {
            List<String> ids = new ArrayList<String>();
            for (DAOWorkstationBinding item : input) {
                if (item.getIdItem() != null && !ids.contains(item.getIdItem())) {
                    ids.add(item.getIdItem());
                }
            }
            if (ids.size() > 0) {
                FieldSelection itemFields = FieldFilter.subSelection("item", fields);
                ItemFilterImpl filter = new ItemFilterImpl();
                itemsMap = new HashMap();
                Integer subIndex = 0;
                Integer offset = null;
                // Load the referenced items in batches of ids, indexed by id
                do {
                    if (offset == null) {
                        offset = ids.size();
                    }
                    int toIndex = subIndex + offset > ids.size() ? ids.size() : subIndex + offset;
                    List<String> subIds = ids.subList(subIndex, toIndex);
                    filter.ids = subIds.toArray(new String[subIds.size()]);

                    itemsMap.putAll(itemService.itemsById(itemFields, filter));

                    subIndex += offset;
                } while (subIndex < ids.size());
            }
        }
 
        // Initial capacity matches input, because one object is added per record whether or not
        // its related entities were found.
        ArrayList<WorkstationBinding> output = new ArrayList(input.size());
        for (DAOWorkstationBinding daoObj : input) {
            WorkstationBinding obj = new WorkstationBindingImpl().setIdWorkstation(daoObj.getIdWorkstation());
            String idWorkstation = daoObj.getIdWorkstation();
            // The lookup runs only when the id is non-null and the map was built. A key missing
            // from the map also yields null, which the stub step below covers. A null id leaves
            // the workstation null.
            Workstation workstation = idWorkstation != null && workstationsMap != null ? workstationsMap.get(idWorkstation) : null;
            // Fall back to a stub holding only the id when the workstation was not loaded
            if (workstation == null && idWorkstation != null) {
                workstation = (Workstation) new WorkstationImpl().setId(idWorkstation);
            }
            obj = obj.setWorkstation(workstation).setIdCategory(daoObj.getIdCategory());

            String idCategory = daoObj.getIdCategory();
            // Same rule as for workstations: a loaded entity if present, otherwise a stub when an
            // id exists, otherwise null.
            Category category = idCategory != null && categoriesMap != null ? categoriesMap.get(idCategory) : null;
            if (category == null && idCategory != null) {
                category = (Category) new CategoryImpl().setId(idCategory);
            }
            obj = obj.setCategory(category).setIdItem(daoObj.getIdItem());

            String idItem = daoObj.getIdItem();
            Item item = idItem != null && itemsMap != null ? itemsMap.get(idItem) : null;
            if (item == null && idItem != null) {
                item = (Item) new ItemImpl().setId(idItem);
            }

            // The scalar fields of the stored record are copied unchanged, with id set last in the
            // chain.
            output.add((WorkstationBinding) obj.setItem(item).setBindingType(daoObj.getBindingType())
                    .setClock(daoObj.getClock()).setLastUpdate(daoObj.getLastUpdate()).setLive(daoObj.getLive())
                    .setId(daoObj.getId()));
        }
        return output;
    }

    /**
     * Copies the request filter into a VeldaNo, maps the requested fields and sort keys onto
     * stored columns, queries, then enriches the page.
     */
    public final PagedResult<WorkstationBinding> findByFilter(
      FieldSelection fields,
      SortOrder order,
      WorkstationBindingFilterImpl filter
    ) throws ServiceException {

        // Filter values are copied field by field into the VeldaNo that dao.query accepts. The
        // destination names differ from the source names: idWorkstations goes to tableIds,
        // idCategories to openerUserIds and idItems to seatsAvailable. Any new filter field needs
        // its own line here.
        VeldaNo f = new VeldaNo();
f.ids =filter.ids;
f.tableIds =filter.idWorkstations;
f.openerUserIds =filter.idCategories;
f.seatsAvailable =filter.idItems;
f.entityTables =filter.entityTables;
f.valraTec =filter.valraTec;
f.live =filter.live;
f.closed =filter.closed;
f.clock =filter.clock;
f.clockFrom =filter.clockFrom;
f.clockTo =filter.clockTo;
f.parentTableId =filter.parentTableId;

        // A null fields value leaves the column selection null for dao.query. Otherwise only the
        // listed columns are requested. Selecting workstation, category or item requests the
        // matching id column, because enrichBindings needs that id to look the entity up.
        FieldSelection bindingsFields = null;
        if (fields != null) {
        bindingsFields = new FieldSelection();
        
if (FieldFilter.isSelected("idWorkstation", fields)){
 bindingsFields.put("idWorkstation", true);
}
if (FieldFilter.isSelected("workstation", fields)){
 bindingsFields.put("idWorkstation", true);
}
if (FieldFilter.isSelected("idCategory", fields)){
 bindingsFields.put("idCategory", true);
}
if (FieldFilter.isSelected("category", fields)){
 bindingsFields.put("idCategory", true);
}
if (FieldFilter.isSelected("idItem", fields)){
 bindingsFields.put("idItem", true);
}
if (FieldFilter.isSelected("item", fields)){
 bindingsFields.put("idItem", true);
}
if (FieldFilter.isSelected("bindingType", fields)){
 bindingsFields.put("bindingType", true);
}
if (FieldFilter.isSelected("clock", fields)){
 bindingsFields.put("clock", true);
}
if (FieldFilter.isSelected("lastUpdate", fields)){
 bindingsFields.put("lastUpdate", true);
}
if (FieldFilter.isSelected("live", fields)){
 bindingsFields.put("live", true);
}
if (FieldFilter.isSelected("id", fields)){
 bindingsFields.put("id", true);
}
        }

        // Only keys that name stored columns are copied, visited in order.keySet() order. Keys
        // such as workstation or item are dropped.
        SortOrder bindingsOrder = null;
        if (order != null) {
            bindingsOrder = new SortOrder();
            for (String field : order.keySet()) {
                
if (field.equals("idWorkstation")) bindingsOrder.put("idWorkstation", order.get("idWorkstation"));
if (field.equals("idCategory")) bindingsOrder.put("idCategory", order.get("idCategory"));
if (field.equals("idItem")) bindingsOrder.put("idItem", order.get("idItem"));
if (field.equals("bindingType")) bindingsOrder.put("bindingType", order.get("bindingType"));
if (field.equals("clock")) bindingsOrder.put("clock", order.get("clock"));
if (field.equals("lastUpdate")) bindingsOrder.put("lastUpdate", order.get("lastUpdate"));
if (field.equals("live")) bindingsOrder.put("live", order.get("live"));
if (field.equals("id")) bindingsOrder.put("id", order.get("id"));
            }
        }

        try {
        // daoResult.count is passed through as the total, while the records are replaced by their
        // enriched form. Enrichment receives the original fields rather than bindingsFields, so
        // nested selections reach the lookups.
        QueryResult daoResult = dao.query(bindingsFields, bindingsOrder, f);
            return new PagedResult<WorkstationBinding>(daoResult.count, enrichBindings((ArrayList) daoResult.records, fields));
        } catch (AppException e) {
            // Only AppException from the query is wrapped; a ServiceException thrown by
            // enrichBindings propagates as is.
            throw new ServiceException(e);
        }
    }

}
