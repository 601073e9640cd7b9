/*
 * Translates client-level item and SKU queries into the data-access layer's sort, filter and
 * field-selection objects, runs them through the shared dao, and hands the raw records to a
 * subclass-supplied enrichRecords step that builds the returned page. queryItems and querySkus
 * follow the same four steps: whitelist sort keys, copy filter values field by field into a DAO
 * filter, map requested fields (including relation aliases) to stored columns, then fetch and wrap
 * any AppException in a ServiceException. itemsById and skusById reuse those queries without
 * paging or sorting and index the results by id. The dao field must implement whichever retriever
 * interface the called query casts it to.
 */
package app.items.mapper;

import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.SkuFilter;
import com.torvifen.cassanova.bl.items.entity.SkuQueryFilter;
import com.torvifen.cassanova.bl.items.entity.impl.ItemFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuFilterImpl;

import app.selection.FieldFilter;
import app.criteria.impl.PreferenceFilter;
import app.criteria.impl.ShareFilter;
import app.criteria.impl.TextFilter;
import app.criteria.impl.UserFilter;
import app.listing.criteria.CachedValues;
import app.db2.ItemRetriever;
import app.db2.SkuRetriever;
import app.payment.provider.CustomPaymentProvider;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.dao.AppException;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public abstract class AbstractItemQuery {

    public PriceMapper handler;
    public Integer pageSize;
    /**
     * Typed as Object and cast at each call: queryItems treats it as an ItemRetriever and
     * querySkus as a SkuRetriever, so an object lacking the needed interface fails with a
     * ClassCastException at the fetch.
     */
    public Object dao;
    public CustomPaymentProvider sortOrder;
    public Object metadata;
    public Object options;
    public Object listener;


    
    /**
     * Returns one page of items. offset and limit are passed unchanged to fetchItems (itemsById
     * passes null for both), and the page count comes from the DAO's count rather than from the
     * size of the enriched list. queryFilter is dereferenced without a check, so it must not be
     * null; sort and fields may be null.
     */
    public PagedResult queryItems(
            Integer offset,
            Integer limit,
            FieldSelection fields,
            SortOrder sort,
            ItemFilterImpl queryFilter
        ) throws ServiceException {

        // translate sort fields to dao sort fields
        SortOrder daoSort = null;
        // Only the listed item columns are copied into the DAO sort, each under the same name with
        // its direction; any other key is dropped, and a null sort stays null so no sort reaches
        // the DAO. For example {position: asc, foo: desc} becomes {position: asc}.
        if (sort != null) {
            daoSort = new SortOrder();
            for (String field : sort.keySet()) {
                if (field.equals("description")) { daoSort.put("description", sort.get("description")); }
                if (field.equals("descriptionLabel")) { daoSort.put("descriptionLabel", sort.get("descriptionLabel")); }
                if (field.equals("idDepartment")) { daoSort.put("idDepartment", sort.get("idDepartment")); }
                if (field.equals("idCategory")) { daoSort.put("idCategory", sort.get("idCategory")); }
                if (field.equals("starred")) { daoSort.put("starred", sort.get("starred")); }
                if (field.equals("image")) { daoSort.put("image", sort.get("image")); }
                if (field.equals("soldByWeight")) { daoSort.put("soldByWeight", sort.get("soldByWeight")); }
                if (field.equals("multivariant")) { daoSort.put("multivariant", sort.get("multivariant")); }
                if (field.equals("defaultTare")) { daoSort.put("defaultTare", sort.get("defaultTare")); }
                if (field.equals("local")) { daoSort.put("local", sort.get("local")); }
                if (field.equals("externalId")) { daoSort.put("externalId", sort.get("externalId")); }
                if (field.equals("position")) { daoSort.put("position", sort.get("position")); }
                if (field.equals("salable")) { daoSort.put("salable", sort.get("salable")); }
                if (field.equals("menu")) { daoSort.put("menu", sort.get("menu")); }
                if (field.equals("color")) { daoSort.put("color", sort.get("color")); }
                if (field.equals("ristoEnabled")) { daoSort.put("ristoEnabled", sort.get("ristoEnabled")); }
                if (field.equals("inItemList")) { daoSort.put("inItemList", sort.get("inItemList")); }
                if (field.equals("descriptionExtended")) { daoSort.put("descriptionExtended", sort.get("descriptionExtended")); }
                if (field.equals("enableForSale")) { daoSort.put("enableForSale", sort.get("enableForSale")); }
                if (field.equals("enableForECommerce")) { daoSort.put("enableForECommerce", sort.get("enableForECommerce")); }
                if (field.equals("enableForMobileCommerce")) { daoSort.put("enableForMobileCommerce", sort.get("enableForMobileCommerce")); }
                if (field.equals("enableForSelfOrderMenu")) { daoSort.put("enableForSelfOrderMenu", sort.get("enableForSelfOrderMenu")); }
                if (field.equals("enableForKiosk")) { daoSort.put("enableForKiosk", sort.get("enableForKiosk")); }
                if (field.equals("composition")) { daoSort.put("composition", sort.get("composition")); }
                if (field.equals("soldOnlyInComposition")) { daoSort.put("soldOnlyInComposition", sort.get("soldOnlyInComposition")); }
                if (field.equals("localizedDescription")) { daoSort.put("localizedDescription", sort.get("localizedDescription")); }
                if (field.equals("localizedDescriptionLabel")) { daoSort.put("localizedDescriptionLabel", sort.get("localizedDescriptionLabel")); }
                if (field.equals("localizedDescriptionExtended")) { daoSort.put("localizedDescriptionExtended", sort.get("localizedDescriptionExtended")); }
                if (field.equals("salesHidden")) { daoSort.put("salesHidden", sort.get("salesHidden")); }
                if (field.equals("clock")) { daoSort.put("clock", sort.get("clock")); }
                if (field.equals("lastUpdate")) { daoSort.put("lastUpdate", sort.get("lastUpdate")); }
                if (field.equals("live")) { daoSort.put("live", sort.get("live")); }
                if (field.equals("id")) { daoSort.put("id", sort.get("id")); }
            }
        }
        // copy query filter to DAO query filter
        UserFilter daoFilter = new UserFilter();
        // Plain filter values are copied as references, one to one, from the item filter to the
        // DAO filter, so null values pass through as null.
        daoFilter.ids = queryFilter.ids;
        daoFilter.names = queryFilter.names;
        daoFilter.roles = queryFilter.roles;
        daoFilter.groups = queryFilter.groups;
        daoFilter.active = queryFilter.active;
        daoFilter.verified = queryFilter.verified;
        daoFilter.blocked = queryFilter.blocked;
        daoFilter.deleted = queryFilter.deleted;
        daoFilter.email = queryFilter.email;
        daoFilter.createdFrom = queryFilter.createdFrom;
        daoFilter.createdTo = queryFilter.createdTo;
        daoFilter.updatedFrom = queryFilter.updatedFrom;
        daoFilter.updatedTo = queryFilter.updatedTo;
        daoFilter.enabled = queryFilter.enabled;
        daoFilter.locked = queryFilter.locked;
        daoFilter.visible = queryFilter.visible;
        daoFilter.banned = queryFilter.banned;
        daoFilter.tags = queryFilter.tags;
        daoFilter.admin = queryFilter.admin;
        daoFilter.guest = queryFilter.guest;
        daoFilter.owner = queryFilter.owner;
        daoFilter.muted = queryFilter.muted;
        daoFilter.starred = queryFilter.starred;
        daoFilter.favorite = queryFilter.favorite;
        daoFilter.premium = queryFilter.premium;
        daoFilter.trial = queryFilter.trial;
        daoFilter.subscribed = queryFilter.subscribed;
        daoFilter.registered = queryFilter.registered;
        daoFilter.confirmed = queryFilter.confirmed;
        // The free-text query is spread over the six text slots of a TextFilter, each slot taking
        // the getter paired with it here; without a query, profile is left unset.
        if (queryFilter.query != null) {
            daoFilter.profile = new TextFilter();
            ((TextFilter) daoFilter.profile).title = queryFilter.query.getDescription();
            ((TextFilter) daoFilter.profile).body = queryFilter.query.getDescriptionLabel();
            ((TextFilter) daoFilter.profile).author = queryFilter.query.getText();
            ((TextFilter) daoFilter.profile).tag = queryFilter.query.getDescriptionReceipt();
            ((TextFilter) daoFilter.profile).label = queryFilter.query.getBarcode();
            ((TextFilter) daoFilter.profile).keyword = queryFilter.query.getTag();
        }
        // The combined id/category/local condition travels in a PreferenceFilter, with ids as
        // names, category ids as values and the local flag as enabled; without it, preferences is
        // left unset.
        if (queryFilter.idOrCategoryOrLocal != null) {
            daoFilter.preferences = new PreferenceFilter();
            daoFilter.preferences.names = queryFilter.idOrCategoryOrLocal.getId();
            daoFilter.preferences.values = queryFilter.idOrCategoryOrLocal.getIdCategory();
            daoFilter.preferences.enabled = queryFilter.idOrCategoryOrLocal.getLocal();
        }
        
        // A null field selection stays null for the DAO; otherwise only recognised item fields
        // become DAO columns, so an unknown selection requests nothing.
        FieldSelection daoFields = null;
        if (fields != null) {
            daoFields = new FieldSelection();
            if (FieldFilter.isSelected("description", fields)) {
                daoFields.put("description", true);
            }
            if (FieldFilter.isSelected("descriptionLabel", fields)) {
                daoFields.put("descriptionLabel", true);
            }
            if (FieldFilter.isSelected("idDepartment", fields)) {
                daoFields.put("idDepartment", true);
            }
            if (FieldFilter.isSelected("idCategory", fields)) {
                daoFields.put("idCategory", true);
            }
            if (FieldFilter.isSelected("starred", fields)) {
                daoFields.put("starred", true);
            }
            if (FieldFilter.isSelected("image", fields)) {
                daoFields.put("image", true);
            }
            if (FieldFilter.isSelected("soldByWeight", fields)) {
                daoFields.put("soldByWeight", true);
            }
            if (FieldFilter.isSelected("multivariant", fields)) {
                daoFields.put("multivariant", true);
            }
            if (FieldFilter.isSelected("defaultTare", fields)) {
                daoFields.put("defaultTare", true);
            }
            if (FieldFilter.isSelected("local", fields)) {
                daoFields.put("local", true);
            }
            // Selecting the related department object only needs its foreign key from the item
            // row, so it maps to idDepartment, and category below maps to idCategory the same way.
            // For example {category, description} yields {idCategory, description}, and selecting
            // both category and idCategory still yields the single key idCategory.
            if (FieldFilter.isSelected("department", fields)) {
                daoFields.put("idDepartment", true);
            }
            if (FieldFilter.isSelected("category", fields)) {
                daoFields.put("idCategory", true);
            }
            if (FieldFilter.isSelected("externalId", fields)) {
                daoFields.put("externalId", true);
            }
            if (FieldFilter.isSelected("position", fields)) {
                daoFields.put("position", true);
            }
            if (FieldFilter.isSelected("salable", fields)) {
                daoFields.put("salable", true);
            }
            if (FieldFilter.isSelected("menu", fields)) {
                daoFields.put("menu", true);
            }
            if (FieldFilter.isSelected("color", fields)) {
                daoFields.put("color", true);
            }
            if (FieldFilter.isSelected("ristoEnabled", fields)) {
                daoFields.put("ristoEnabled", true);
            }
            if (FieldFilter.isSelected("inItemList", fields)) {
                daoFields.put("inItemList", true);
            }
            if (FieldFilter.isSelected("descriptionExtended", fields)) {
                daoFields.put("descriptionExtended", true);
            }
            if (FieldFilter.isSelected("enableForSale", fields)) {
                daoFields.put("enableForSale", true);
            }
            if (FieldFilter.isSelected("enableForECommerce", fields)) {
                daoFields.put("enableForECommerce", true);
            }
            if (FieldFilter.isSelected("enableForMobileCommerce", fields)) {
                daoFields.put("enableForMobileCommerce", true);
            }
            if (FieldFilter.isSelected("enableForSelfOrderMenu", fields)) {
                daoFields.put("enableForSelfOrderMenu", true);
            }
            if (FieldFilter.isSelected("enableForKiosk", fields)) {
                daoFields.put("enableForKiosk", true);
            }
            if (FieldFilter.isSelected("composition", fields)) {
                daoFields.put("composition", true);
            }
            if (FieldFilter.isSelected("soldOnlyInComposition", fields)) {
                daoFields.put("soldOnlyInComposition", true);
            }
            if (FieldFilter.isSelected("localizedDescription", fields)) {
                daoFields.put("localizedDescription", true);
            }
            if (FieldFilter.isSelected("localizedDescriptionLabel", fields)) {
                daoFields.put("localizedDescriptionLabel", true);
            }
            if (FieldFilter.isSelected("localizedDescriptionExtended", fields)) {
                daoFields.put("localizedDescriptionExtended", true);
            }
            if (FieldFilter.isSelected("salesHidden", fields)) {
                daoFields.put("salesHidden", true);
            }
            if (FieldFilter.isSelected("clock", fields)) {
                daoFields.put("clock", true);
            }
            if (FieldFilter.isSelected("lastUpdate", fields)) {
                daoFields.put("lastUpdate", true);
            }
            if (FieldFilter.isSelected("live", fields)) {
                daoFields.put("live", true);
            }
            if (FieldFilter.isSelected("id", fields)) {
                daoFields.put("id", true);
            }
        }
        
        // execute query
        try {
            // The caller's original fields, not daoFields, go to enrichRecords, so the subclass
            // still sees relation selections such as department and their nested sub-fields; an
            // AppException from the DAO is rethrown wrapped in a ServiceException.
            QueryResult result = ((ItemRetriever)this.dao).fetchItems(offset, limit, daoFields, daoSort, daoFilter);
            // populate associated records
            return new PagedResult<>(result.count, enrichRecords((ArrayList) result.records, fields));
        }
        catch (AppException ex) { throw new ServiceException(ex); }
    }
    
    /**
     * Converts the raw DAO records of a query into the returned entity list and fills related
     * records according to fields. Both queryItems and querySkus route their records through it,
     * so one implementation must handle whichever record type its dao returns.
     */
    public abstract ArrayList enrichRecords(ArrayList records, FieldSelection fields) throws ServiceException;

    /**
     * Unlike queryItems there is no offset or limit: the DAO's query receives only fields, sort
     * and filter, so the page holds every matching SKU. skuFilter is dereferenced without a check
     * and must not be null.
     */
    public PagedResult querySkus(
            FieldSelection fields,
            SortOrder sort,
            SkuFilter skuFilter
        ) throws ServiceException {

        // translate sort fields to dao sort fields
        SortOrder daoSort = null;
        if (sort != null) {
            daoSort = new SortOrder();
            for (String field : sort.keySet()) {
                // Same whitelist as in queryItems, restricted to SKU columns; unlisted keys are
                // dropped.
                if (field.equals("idItem")) { daoSort.put("idItem", sort.get("idItem")); }
                if (field.equals("descriptionLabel")) { daoSort.put("descriptionLabel", sort.get("descriptionLabel")); }
                if (field.equals("descriptionReceipt")) { daoSort.put("descriptionReceipt", sort.get("descriptionReceipt")); }
                if (field.equals("descriptionOrderTicket")) { daoSort.put("descriptionOrderTicket", sort.get("descriptionOrderTicket")); }
                if (field.equals("code")) { daoSort.put("code", sort.get("code")); }
                if (field.equals("externalId")) { daoSort.put("externalId", sort.get("externalId")); }
                if (field.equals("local")) { daoSort.put("local", sort.get("local")); }
                if (field.equals("position")) { daoSort.put("position", sort.get("position")); }
                if (field.equals("localizedDescriptionLabel")) { daoSort.put("localizedDescriptionLabel", sort.get("localizedDescriptionLabel")); }
                if (field.equals("clock")) { daoSort.put("clock", sort.get("clock")); }
                if (field.equals("lastUpdate")) { daoSort.put("lastUpdate", sort.get("lastUpdate")); }
                if (field.equals("live")) { daoSort.put("live", sort.get("live")); }
                if (field.equals("id")) { daoSort.put("id", sort.get("id")); }
            }
        }
        // copy query filter to DAO query filter
        ShareFilter daoFilter = new ShareFilter();
        // Each SKU filter getter is copied into a ShareFilter slot whose name differs from the
        // getter's, for example getSalable into archived and getCode into roles. The pairing
        // written here, not the names, decides what the DAO filters on.
        daoFilter.ids = skuFilter.getId();
        daoFilter.names = skuFilter.getIdItem();
        daoFilter.archived = skuFilter.getSalable();
        daoFilter.hidden = skuFilter.getLocal();
        daoFilter.visible = skuFilter.getVisible();
        daoFilter.pinned = skuFilter.getInItemList();
        daoFilter.enabled = skuFilter.getEnabled();
        daoFilter.starred = skuFilter.getStarred();
        daoFilter.roles = skuFilter.getCode();
        daoFilter.keyword = skuFilter.getBarcode();
        daoFilter.since = skuFilter.getClock();
        daoFilter.until = skuFilter.getClockFrom();
        daoFilter.from = skuFilter.getClockTo();
        daoFilter.to = skuFilter.getValraTec();
        daoFilter.tags = skuFilter.getExternalId();
        daoFilter.shared = skuFilter.getLive();
        // When a text query is present, its text, receipt description and barcode fill the first
        // three slots of a CachedValues; otherwise owner is left unset.
        SkuQueryFilter query = skuFilter.getQuery();
        if (query != null) {
            daoFilter.owner = new CachedValues();
            daoFilter.owner.first = query.getText();
            daoFilter.owner.second = query.getDescriptionReceipt();
            daoFilter.owner.third = query.getBarcode();
        }
        
        FieldSelection daoFields = null;
        if (fields != null) {
            daoFields = new FieldSelection();
            if (FieldFilter.isSelected("idItem", fields)) {
                daoFields.put("idItem", true);
            }
            if (FieldFilter.isSelected("descriptionLabel", fields)) {
                daoFields.put("descriptionLabel", true);
            }
            if (FieldFilter.isSelected("descriptionReceipt", fields)) {
                daoFields.put("descriptionReceipt", true);
            }
            if (FieldFilter.isSelected("descriptionOrderTicket", fields)) {
                daoFields.put("descriptionOrderTicket", true);
            }
            if (FieldFilter.isSelected("code", fields)) {
                daoFields.put("code", true);
            }
            // Selecting the related item maps to its idItem key, as department and category do for
            // items.
            if (FieldFilter.isSelected("item", fields)) {
                daoFields.put("idItem", true);
            }
            if (FieldFilter.isSelected("externalId", fields)) {
                daoFields.put("externalId", true);
            }
            if (FieldFilter.isSelected("local", fields)) {
                daoFields.put("local", true);
            }
            if (FieldFilter.isSelected("position", fields)) {
                daoFields.put("position", true);
            }
            if (FieldFilter.isSelected("localizedDescriptionLabel", fields)) {
                daoFields.put("localizedDescriptionLabel", true);
            }
            if (FieldFilter.isSelected("clock", fields)) {
                daoFields.put("clock", true);
            }
            if (FieldFilter.isSelected("lastUpdate", fields)) {
                daoFields.put("lastUpdate", true);
            }
            if (FieldFilter.isSelected("live", fields)) {
                daoFields.put("live", true);
            }
            if (FieldFilter.isSelected("id", fields)) {
                daoFields.put("id", true);
            }
        }
        
        // execute query
        try {
            // Records and count go through enrichRecords just as in queryItems, and an
            // AppException is wrapped in a ServiceException.
            QueryResult result = ((SkuRetriever)this.dao).query(daoFields, daoSort, daoFilter);
            // populate associated records
            return new PagedResult<>(result.count, enrichRecords((ArrayList) result.records, fields));
        }
        catch (AppException ex) { throw new ServiceException(ex); }
    }

    /**
     * Runs queryItems with no offset, limit or sort and indexes the enriched records by getId. The
     * cast to Item holds only if enrichRecords returns Item objects; when two records share an id
     * the later one replaces the earlier, and a record with a null id is stored under the null
     * key.
     */
    public HashMap itemsById(
            FieldSelection fields,
            ItemFilterImpl queryFilter
        ) throws ServiceException {
        // execute query
        HashMap result = new HashMap<>();
        for (Item item: (Collection<Item>) queryItems(null, null, fields, null, queryFilter).getRecords()) {
           result.put(item.getId(), item);
        }
        return result;
    }

    /**
     * Same as itemsById for SKUs through querySkus, keyed by Sku id, with the later of two
     * duplicates kept.
     */
    public HashMap skusById(
            FieldSelection fields,
            SkuFilterImpl skuFilter
        ) throws ServiceException {
        // execute query
        HashMap result = new HashMap<>();
        for (Sku item: (Collection<Sku>) querySkus(fields, null, skuFilter).getRecords()) {
           result.put(item.getId(), item);
        }
        return result;
    }
}
