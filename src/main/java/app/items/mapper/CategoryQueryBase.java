/*
 * Translates service-level category and option queries into DAO queries and wraps the DAO rows as
 * paged entity results. Each find method copies the caller's filter into a DAO filter object,
 * narrows the field selection and sort order to a fixed list of field names, and calls the DAO
 * held in the dao field. It then hands the returned records to the subclass's toEntities and packs
 * them with the total count. findCategoryMap runs findCategories without sorting and indexes the
 * resulting entities by id. The dao field must hold an object castable to CategoryDao for category
 * queries and to OptionRetriever for option queries.
 */
package app.items.mapper;

import app.db2.CategoryDao;
import app.db2.OptionRetriever;
import app.dao.AppException;
import app.selection.FieldFilter;
import app.criteria.impl.PermissionFilter;
import app.criteria.impl.RoleFilter;
import app.criteria.impl.ValueFilter;

import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.CategoryIdOrLocalFilter;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionFilterImpl;

import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class CategoryQueryBase {
    /**
     * Untyped DAO reference; each find method casts it at the call to the interface it needs, so a
     * wrong type only shows up as a ClassCastException at query time.
     */
    public Object dao;
    public Object service;

    /**
     * Converts raw DAO records into entity objects. Both findCategories and findOptions route
     * their records through this one method, so an implementation has to handle the record type
     * each DAO returns. It receives the caller's original selection, not the narrowed DAO
     * selection.
     */
    public abstract ArrayList toEntities(ArrayList arrayList, FieldSelection fieldSelection) throws ServiceException;

    /**
     * Builds a PermissionFilter from the category filter plus a narrowed selection and order, then
     * queries CategoryDao. categoryFilter must be non-null because its fields are read directly;
     * fieldSelection and order may be null and are passed on as null.
     */
    public PagedResult findCategories(FieldSelection fieldSelection, SortOrder order, CategoryFilterImpl categoryFilter) throws ServiceException {
        // Plain field-by-field copy; a field added to CategoryFilterImpl has no effect on the
        // query until it is copied here as well.
        PermissionFilter filter = new PermissionFilter();
        filter.ids = categoryFilter.ids;
        filter.owner = categoryFilter.owner;
        filter.active = categoryFilter.active;
        filter.live = categoryFilter.live;
        filter.locked = categoryFilter.locked;
        filter.clockFrom = categoryFilter.clockFrom;
        filter.clockTo = categoryFilter.clockTo;
        filter.clockAt = categoryFilter.clockAt;
        filter.clockSince = categoryFilter.clockSince;
        filter.roleIds = categoryFilter.roleIds;
        filter.hidden = categoryFilter.hidden;
        filter.archived = categoryFilter.archived;
        filter.pinned = categoryFilter.pinned;

        // The owner sub-filter is converted rather than copied: its id becomes the value list and
        // its local flag becomes the negation flag of a ValueFilter. When the caller sets no owner
        // filter, the DAO filter gets null here, not an empty ValueFilter.
        CategoryIdOrLocalFilter ownerFilter = categoryFilter.ownerFilter;
        ValueFilter f = null;
        if (ownerFilter != null) {
            f = new ValueFilter();

            f.values = ownerFilter.getId();

            f.negated = ownerFilter.getLocal();
        }
        filter.ownerFilter = f;
        filter.checked = categoryFilter.checked;
        filter.starred = categoryFilter.starred;
        filter.expired = categoryFilter.expired;
        // Only the names tested below reach the DAO; a selected field outside this list is
        // dropped, and a null selection gives the DAO null rather than an empty map.
        FieldSelection daoSelection = null;
        if (fieldSelection != null) {
            daoSelection = new FieldSelection();
            if (FieldFilter.isSelected("description", fieldSelection)) {
                daoSelection.put("description",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("local", fieldSelection)) {
                daoSelection.put("local",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("externalId", fieldSelection)) {
                daoSelection.put("externalId",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("position", fieldSelection)) {
                daoSelection.put("position",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("ristoEnabled", fieldSelection)) {
                daoSelection.put("ristoEnabled",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("inItemList", fieldSelection)) {
                daoSelection.put("inItemList",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("enableForSale", fieldSelection)) {
                daoSelection.put("enableForSale",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("enableForECommerce", fieldSelection)) {
                daoSelection.put("enableForECommerce",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("enableForMobileCommerce", fieldSelection)) {
                daoSelection.put("enableForMobileCommerce",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("enableForSelfOrderMenu", fieldSelection)) {
                daoSelection.put("enableForSelfOrderMenu",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("enableForKiosk", fieldSelection)) {
                daoSelection.put("enableForKiosk",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("imageUrl", fieldSelection)) {
                daoSelection.put("imageUrl",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("mobileCommercePosition", fieldSelection)) {
                daoSelection.put("mobileCommercePosition",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("localizedDescription", fieldSelection)) {
                daoSelection.put("localizedDescription",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("salesHidden", fieldSelection)) {
                daoSelection.put("salesHidden",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("clock", fieldSelection)) {
                daoSelection.put("clock",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
                daoSelection.put("lastUpdate",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("live", fieldSelection)) {
                daoSelection.put("live",Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("id", fieldSelection)) {
                daoSelection.put("id",Boolean.valueOf(true));
            }
        }
        // Sort keys are kept only when they match one of the listed names, and their direction
        // value is copied unchanged, in the order order.keySet() yields them. For example
        // {position: x, foo: y} becomes {position: x}.
        SortOrder daoOrder = null;
        if (order != null) {
            daoOrder = new SortOrder();
            for (String temp : order.keySet()) {
                if (temp.equals("description")) {
                    daoOrder.put("description", order.get("description"));
                }
                if (temp.equals("local")) {
                    daoOrder.put("local", order.get("local"));
                }
                if (temp.equals("externalId")) {
                    daoOrder.put("externalId", order.get("externalId"));
                }
                if (temp.equals("position")) {
                    daoOrder.put("position", order.get("position"));
                }
                if (temp.equals("ristoEnabled")) {
                    daoOrder.put("ristoEnabled", order.get("ristoEnabled"));
                }
                if (temp.equals("inItemList")) {
                    daoOrder.put("inItemList", order.get("inItemList"));
                }
                if (temp.equals("enableForSale")) {
                    daoOrder.put("enableForSale", order.get("enableForSale"));
                }
                if (temp.equals("enableForECommerce")) {
                    daoOrder.put("enableForECommerce", order.get("enableForECommerce"));
                }
                if (temp.equals("enableForMobileCommerce")) {
                    daoOrder.put("enableForMobileCommerce", order.get("enableForMobileCommerce"));
                }
                if (temp.equals("enableForSelfOrderMenu")) {
                    daoOrder.put("enableForSelfOrderMenu", order.get("enableForSelfOrderMenu"));
                }
                if (temp.equals("enableForKiosk")) {
                    daoOrder.put("enableForKiosk", order.get("enableForKiosk"));
                }
                if (temp.equals("imageUrl")) {
                    daoOrder.put("imageUrl", order.get("imageUrl"));
                }
                if (temp.equals("mobileCommercePosition")) {
                    daoOrder.put("mobileCommercePosition", order.get("mobileCommercePosition"));
                }
                if (temp.equals("localizedDescription")) {
                    daoOrder.put("localizedDescription", order.get("localizedDescription"));
                }
                if (temp.equals("salesHidden")) {
                    daoOrder.put("salesHidden", order.get("salesHidden"));
                }
                if (temp.equals("clock")) {
                    daoOrder.put("clock", order.get("clock"));
                }
                if (temp.equals("lastUpdate")) {
                    daoOrder.put("lastUpdate", order.get("lastUpdate"));
                }
                if (temp.equals("live")) {
                    daoOrder.put("live", order.get("live"));
                }
                if (temp.equals("id")) {
                    daoOrder.put("id", order.get("id"));
                }
            }
        }
        // Only AppException from the DAO is wrapped as ServiceException; a ServiceException from
        // toEntities propagates as thrown.
        try {
            QueryResult daoResult;
            daoResult = ((CategoryDao)this.dao).queryCategories(daoSelection, daoOrder, filter);
            // The count is taken from the DAO result as reported, while the records are converted
            // with the caller's own selection rather than the narrowed one.
            PagedResult qr = new PagedResult(daoResult.count, toEntities((ArrayList) daoResult.records, fieldSelection));
            return qr;
        } catch (AppException e) {
            throw new ServiceException(e);
        }
    }
    
     /**
      * Same pipeline as findCategories, for options: a RoleFilter holding six copied filter
      * fields, a shorter list of selectable and sortable names, and the OptionRetriever view of
      * the dao field. Records go through the same toEntities as categories.
      */
     public PagedResult findOptions(FieldSelection fieldSelection, SortOrder order, OptionFilterImpl optionFilter) throws ServiceException {
        RoleFilter filter = new RoleFilter();
        filter.ids = optionFilter.ids;
        filter.visible = optionFilter.visible;
        filter.active = optionFilter.active;
        filter.locked = optionFilter.locked;
        filter.since = optionFilter.since;
        filter.tags = optionFilter.tags;
        // Options expose only the eight fields listed; any other name is dropped from both the
        // selection and the sort order.
        FieldSelection daoSelection = null;
        if (fieldSelection != null) {
            daoSelection = new FieldSelection();
            if (FieldFilter.isSelected("description", fieldSelection)) {
                daoSelection.put("description", Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("local", fieldSelection)) {
                daoSelection.put("local", Boolean.valueOf(true));
            }
            if (FieldFilter.isSelected("externalId", fieldSelection)) {
                daoSelection.put("externalId", Boolean.valueOf(true));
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
        }
        SortOrder daoOrder = null;
        if (order != null) {
            daoOrder = new SortOrder();
            for (String temp : order.keySet()) {
                if (temp.equals("description")) {
                    daoOrder.put("description", order.get("description"));
                }
                if (temp.equals("local")) {
                    daoOrder.put("local", order.get("local"));
                }
                if (temp.equals("externalId")) {
                    daoOrder.put("externalId", order.get("externalId"));
                }
                if (temp.equals("localizedDescription")) {
                    daoOrder.put("localizedDescription", order.get("localizedDescription"));
                }
                if (temp.equals("clock")) {
                    daoOrder.put("clock", order.get("clock"));
                }
                if (temp.equals("lastUpdate")) {
                    daoOrder.put("lastUpdate", order.get("lastUpdate"));
                }
                if (temp.equals("live")) {
                    daoOrder.put("live", order.get("live"));
                }
                if (temp.equals("id")) {
                    daoOrder.put("id", order.get("id"));
                }
            }
        }
        try {
            QueryResult daoResult;
            // Casts the same dao field to OptionRetriever, so an instance serves option queries
            // only when its DAO implements that interface.
            daoResult = ((OptionRetriever)this.dao).query(daoSelection, daoOrder, filter);
            
            PagedResult qr = new PagedResult(daoResult.count, toEntities((ArrayList) daoResult.records, fieldSelection));
            return qr;
        } catch (AppException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Returns all categories matching the filter, keyed by id, with no sort order. Records are
     * cast to Category, so toEntities must produce Category instances for category records. If two
     * records share an id, the later one replaces the earlier in the map.
     */
    public HashMap findCategoryMap(FieldSelection selection, CategoryFilterImpl filter) throws ServiceException {
        HashMap map = new HashMap();
        PagedResult categories = this.findCategories(selection, null, filter);
        Iterator iterator = categories.getRecords().iterator();

        while (iterator.hasNext()) {
            Category category = (Category) iterator.next();
            map.put(category.getId(), category);
        }

        return map;
    }

}
