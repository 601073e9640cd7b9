/*
 * Turns a page of item database records into item entities, attaching related data only for the
 * fields the caller selected. enrichRecords first builds lookup maps: three localized-text maps
 * through the repository in loader, categories and departments keyed by id, and prices, SKUs and
 * option bindings grouped into lists per item id. Each related map is fetched through its own
 * collaborator field (sortOrder, metadata, handler, options, listener), and that step is skipped
 * when the field is null. It then copies each record into an ItemImpl, wires in the looked-up
 * objects, and finally attaches the localized lists by item id. The pageSize given at construction
 * bounds how many ids go into each related query.
 */
package app.items.mapper;

import app.db2.ItemRetriever;
import app.selection.FieldFilter;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.OptionBinding;
import com.torvifen.cassanova.bl.items.entity.Price;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionBindingFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.PriceFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuFilterImpl;
import com.torvifen.cassanova.dal.items.entity.DAOItem;
import data.locale.LocalizedStringRepository;
import app.payment.provider.CustomPaymentProvider;
import app.selection.FieldSelection;
import app.service.ServiceException;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Also acts as a CustomPaymentProvider: enrichRecords passes this instance to that provider's
 * default helper when it loads localized labels.
 */
public final class ItemListMapper extends AbstractItemQuery implements CustomPaymentProvider {
    /**
     * Public and not set by either constructor. While it stays null, enrichRecords skips all three
     * localized lookups, and every item's localized lists end up null.
     */
    public LocalizedStringRepository loader;

    @Override
    public final LocalizedStringRepository getLocalizedStringRepository() {
        return this.loader;
    }

    public ItemListMapper(ItemRetriever dao, int i) {
        this(dao, (Integer) 900);
    }

    @Override
    public final ArrayList enrichRecords(ArrayList records, FieldSelection fields) throws ServiceException {
        Map categories;
        Map departments;
        Map prices;
        Map skus;
        Map optionBindings;
        // The three localized maps come from the same default helper and differ only in the
        // sub-selection and the supplier built over records. An empty map stands in when the
        // loader is missing or the field was not requested, so the later lookups by item id simply
        // yield null.
        Map localizedDescriptions = (this.loader == null || !FieldFilter.has("localizedDescriptions", fields)) ? new HashMap() : CustomPaymentProvider.DefaultImpls.loadLocalizedDescriptionLabels(this, FieldFilter.get("localizedDescriptions", fields), this.pageSize, new BillSupplier(records, 0));
        Map localizedDescriptionLabels = (this.loader == null || !FieldFilter.has("localizedDescriptionLabels", fields)) ? new HashMap() : CustomPaymentProvider.DefaultImpls.loadLocalizedDescriptionLabels(this, FieldFilter.get("localizedDescriptionLabels", fields), this.pageSize, new CategoryItemSupplier(records, 0));
        Map localizedDescriptionExtendeds = (this.loader == null || !FieldFilter.has("localizedDescriptionExtendeds", fields)) ? new HashMap() : CustomPaymentProvider.DefaultImpls.loadLocalizedDescriptionLabels(this, FieldFilter.get("localizedDescriptionExtendeds", fields), this.pageSize, new PaymentsSupplier(records, 0));
        // Related records are fetched in batches of pageSize ids; without a page size all ids go in one batch.
        if (this.sortOrder != null && FieldFilter.has("category", fields)) {
            // Holds distinct category ids in first-seen order. Null ids are skipped, so records
            // without a category add nothing to the query.
            ArrayList categoryIds = new ArrayList();
            Iterator iterator = records.iterator();
            while (iterator.hasNext()) {
                DAOItem record = (DAOItem) iterator.next();
                if (record.getIdCategory() != null && !categoryIds.contains(record.getIdCategory())) {
                    categoryIds.add(record.getIdCategory());
                }
            }
            // With no ids, no query is issued and categories stays null. That case only arises
            // when every record's category id is null, so no item gets a category.
            if (categoryIds.size() > 0) {
                FieldSelection categoryFields = FieldFilter.get("category", fields);
                CategoryFilterImpl categoryFilter = new CategoryFilterImpl();
                // Kept as a local per relation, because the loop replaces null with the id count
                // on its first pass.
                Integer batchSize = this.pageSize != null ? this.pageSize : null;
                categories = new HashMap();
                int offset = 0;
                do {
                    if (batchSize == null) {
                        batchSize = categoryIds.size();
                    }
                    // Worked example: 5 ids with pageSize 2 give the batches [0,2), [2,4) and
                    // [4,5). After the third batch offset is 6 and the loop ends. The end index is
                    // clamped to the list size, so only the last batch can be short.
                    List<String> batch = categoryIds.subList(offset, batchSize.intValue() + offset > categoryIds.size() ? categoryIds.size() : offset + batchSize.intValue());
                    categoryFilter.ids = batch.toArray(new String[batch.size()]);
                    // Here sortOrder is used as a CategoryLoader. Results from every batch are
                    // merged into one map, which is read below with each record's category id.
                    categories.putAll(((CategoryLoader) this.sortOrder).findCategoryMap(categoryFields, categoryFilter));
                    offset += batchSize.intValue();
                } while (offset < categoryIds.size());
            } else {
                categories = null;
            }
        } else {
            categories = null;
        }
        // Departments follow the same pattern, with metadata acting as a DepartmentLoader2 and
        // indexById supplying each batch's map.
        if (this.metadata != null && FieldFilter.has("department", fields)) {
            ArrayList departmentIds = new ArrayList();
            Iterator iterator = records.iterator();
            while (iterator.hasNext()) {
                DAOItem record = (DAOItem) iterator.next();
                if (record.getIdDepartment() != null && !departmentIds.contains(record.getIdDepartment())) {
                    departmentIds.add(record.getIdDepartment());
                }
            }
            if (departmentIds.size() > 0) {
                FieldSelection departmentFields = FieldFilter.get("department", fields);
                DepartmentFilterImpl departmentFilter = new DepartmentFilterImpl();
                Integer batchSize = this.pageSize != null ? this.pageSize : null;
                departments = new HashMap();
                int offset = 0;
                do {
                    if (batchSize == null) {
                        batchSize = departmentIds.size();
                    }
                    List<String> batch = departmentIds.subList(offset, batchSize.intValue() + offset > departmentIds.size() ? departmentIds.size() : offset + batchSize.intValue());
                    departmentFilter.ids = batch.toArray(new String[batch.size()]);
                    departments.putAll(((DepartmentLoader2) this.metadata).indexById(departmentFields, departmentFilter));
                    offset += batchSize.intValue();
                } while (offset < departmentIds.size());
            } else {
                departments = null;
            }
        } else {
            departments = null;
        }
        if (this.handler != null && FieldFilter.has("price", fields)) {
            // Unlike category and department ids, item ids are not null-checked here, so a record
            // with a null id still joins the list.
            ArrayList itemIds = new ArrayList();
            Iterator iterator = records.iterator();
            while (iterator.hasNext()) {
                DAOItem record = (DAOItem) iterator.next();
                if (!itemIds.contains(record.getId())) {
                    itemIds.add(record.getId());
                }
            }
            FieldSelection priceFields = FieldFilter.get("price", fields);
            PriceFilterImpl priceFilter = new PriceFilterImpl();
            Integer batchSize = this.pageSize != null ? this.pageSize : null;
            // Once prices are requested this is an empty map rather than null, even with no item
            // ids. Either way, an item without prices still gets a null list, because the lookup
            // misses.
            prices = new HashMap();
            if (itemIds.size() > 0) {
                int offset = 0;
                do {
                    if (batchSize == null) {
                        batchSize = itemIds.size();
                    }
                    List<String> batch = itemIds.subList(offset, batchSize.intValue() + offset > itemIds.size() ? itemIds.size() : offset + batchSize.intValue());
                    priceFilter.itemIds = batch.toArray(new String[batch.size()]);
                    // Only the records of the paged result are read; its count plays no part.
                    Iterator priceIterator = ((Collection) this.handler.findPrices(priceFields, null, priceFilter).getRecords()).iterator();
                    while (priceIterator.hasNext()) {
                        Price price = (Price) priceIterator.next();
                        // Groups prices by the price's own item id. A list is created the first
                        // time an item id appears, so each item's prices keep the order the
                        // queries returned them in, across batches.
                        List itemPrices = (List) prices.get(price.getIdItem());
                        if (itemPrices == null) {
                            itemPrices = new LinkedList();
                            prices.put(price.getIdItem(), itemPrices);
                        }
                        itemPrices.add(price);
                    }
                    offset += batchSize.intValue();
                } while (offset < itemIds.size());
            }
        } else {
            prices = null;
        }
        // SKUs use the same per-item grouping. The query goes through options as a SkuLoader, with
        // the batch placed in the filter's idItem.
        if (this.options != null && FieldFilter.has("sku", fields)) {
            ArrayList itemIds = new ArrayList();
            Iterator iterator = records.iterator();
            while (iterator.hasNext()) {
                DAOItem record = (DAOItem) iterator.next();
                if (!itemIds.contains(record.getId())) {
                    itemIds.add(record.getId());
                }
            }
            FieldSelection skuFields = FieldFilter.get("sku", fields);
            SkuFilterImpl skuFilter = new SkuFilterImpl();
            Integer batchSize = this.pageSize != null ? this.pageSize : null;
            skus = new HashMap();
            if (itemIds.size() > 0) {
                int offset = 0;
                do {
                    if (batchSize == null) {
                        batchSize = itemIds.size();
                    }
                    List<String> batch = itemIds.subList(offset, batchSize.intValue() + offset > itemIds.size() ? itemIds.size() : offset + batchSize.intValue());
                    skuFilter.idItem = batch.toArray(new String[batch.size()]);
                    Iterator skuIterator = ((Collection) ((SkuLoader) this.options).querySkus(skuFields, null, skuFilter).getRecords()).iterator();
                    while (skuIterator.hasNext()) {
                        Sku sku = (Sku) skuIterator.next();
                        List itemSkus = (List) skus.get(sku.getIdItem());
                        if (itemSkus == null) {
                            itemSkus = new LinkedList();
                            skus.put(sku.getIdItem(), itemSkus);
                        }
                        itemSkus.add(sku);
                    }
                    offset += batchSize.intValue();
                } while (offset < itemIds.size());
            }
        } else {
            skus = null;
        }
        // Option bindings go through listener as an OptionBindingMapper, whose findOptionBindings
        // hands idItems on to the database filter.
        if (this.listener != null && FieldFilter.has("optionBindings", fields)) {
            ArrayList itemIds = new ArrayList();
            Iterator iterator = records.iterator();
            while (iterator.hasNext()) {
                DAOItem record = (DAOItem) iterator.next();
                if (!itemIds.contains(record.getId())) {
                    itemIds.add(record.getId());
                }
            }
            FieldSelection bindingFields = FieldFilter.get("optionBindings", fields);
            OptionBindingFilterImpl optionBindingFilter = new OptionBindingFilterImpl();
            Integer batchSize = this.pageSize != null ? this.pageSize : null;
            optionBindings = new HashMap();
            if (itemIds.size() > 0) {
                int offset = 0;
                do {
                    if (batchSize == null) {
                        batchSize = itemIds.size();
                    }
                    List<String> batch = itemIds.subList(offset, batchSize.intValue() + offset > itemIds.size() ? itemIds.size() : offset + batchSize.intValue());
                    optionBindingFilter.idItems = batch.toArray(new String[batch.size()]);
                    Iterator bindingIterator = ((Collection) ((OptionBindingMapper) this.listener).findOptionBindings(bindingFields, null, optionBindingFilter).getRecords()).iterator();
                    while (bindingIterator.hasNext()) {
                        OptionBinding optionBinding = (OptionBinding) bindingIterator.next();
                        List itemBindings = (List) optionBindings.get(optionBinding.getIdItem());
                        if (itemBindings == null) {
                            itemBindings = new LinkedList();
                            optionBindings.put(optionBinding.getIdItem(), itemBindings);
                        }
                        itemBindings.add(optionBinding);
                    }
                    offset += batchSize.intValue();
                } while (offset < itemIds.size());
            }
        } else {
            optionBindings = null;
        }
        // Second phase: builds one ItemImpl per record, in input order, including records with
        // repeated ids.
        ArrayList items = new ArrayList(records.size());
        Iterator recordIterator = records.iterator();
        while (recordIterator.hasNext()) {
            DAOItem record = (DAOItem) recordIterator.next();
            String idDepartment = record.getIdDepartment();
            // A department found in the map is used first. departments is null when the lookup was
            // skipped or no record had a department id.
            Department department = idDepartment == null || departments == null ? null : (Department) departments.get(idDepartment);
            // Without a loaded department, keep at least a reference holding its id.
            if (department == null && idDepartment != null) {
                department = (Department) new DepartmentImpl().setId(idDepartment);
            }
            String idCategory = record.getIdCategory();
            Category category = idCategory == null || categories == null ? null : (Category) categories.get(idCategory);
            // Same fallback as for departments: a category id with no loaded category still yields
            // a CategoryImpl holding just that id.
            if (category == null && idCategory != null) {
                category = (Category) new CategoryImpl().setId(idCategory);
            }
            // Scalar fields are copied straight from the record. The price, SKU and option-binding
            // lists are null when the item id is null, the lookup was skipped, or nothing matched
            // that id. Item images and option value bindings are always set to null here.
            items.add(new ItemImpl().setDescription(record.getDescription()).setDescriptionLabel(record.getDescriptionLabel()).setIdDepartment(record.getIdDepartment()).setIdCategory(record.getIdCategory()).setStarred(record.getStarred()).setImage(record.getImage()).setSoldByWeight(record.getSoldByWeight()).setMultivariant(record.getMultivariant()).setDefaultTare(record.getDefaultTare()).setLocal(record.getLocal()).setDepartment(department).setCategory(category).setPrice(record.getId() == null || prices == null ? null : (List) prices.get(record.getId())).setSku(record.getId() == null || skus == null ? null : (List) skus.get(record.getId())).setItemImages(null).setOptionBindings(record.getId() == null || optionBindings == null ? null : (List) optionBindings.get(record.getId())).setOptionValueBindings(null).setExternalId(record.getExternalId()).setPosition(record.getPosition()).setSalable(record.getSalable()).setMenu(record.getMenu()).setColor(record.getColor()).setRistoEnabled(record.getRistoEnabled()).setInItemList(record.getInItemList()).setDescriptionExtended(record.getDescriptionExtended()).setEnableForSale(record.getEnableForSale()).setEnableForECommerce(record.getEnableForECommerce()).setEnableForMobileCommerce(record.getEnableForMobileCommerce()).setEnableForSelfOrderMenu(record.getEnableForSelfOrderMenu()).setEnableForKiosk(record.getEnableForKiosk()).setComposition(record.getComposition()).setSoldOnlyInComposition(record.getSoldOnlyInComposition()).setLocalizedDescription(record.getLocalizedDescription()).setLocalizedDescriptionLabel(record.getLocalizedDescriptionLabel()).setLocalizedDescriptionExtended(record.getLocalizedDescriptionExtended()).setSalesHidden(record.getSalesHidden()).setClock(record.getClock()).setLastUpdate(record.getLastUpdate()).setLive(record.getLive()).setId(record.getId()));
        }
        // Third phase: attaches one localized list of each kind by item id; an id missing from a
        // map gives null.
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator itemIterator = items.iterator();
        while (itemIterator.hasNext()) {
            Item item = (Item) itemIterator.next();
            item.setLocalizedDescriptions((List) localizedDescriptions.get(item.getId()));
            item.setLocalizedDescriptionLabels((List) localizedDescriptionLabels.get(item.getId()));
            item.setLocalizedDescriptionExtendeds((List) localizedDescriptionExtendeds.get(item.getId()));
            result.add(item);
        }
        // Returns a fresh mutable copy of result rather than result itself.
        return (ArrayList) CollectionsKt.toMutableList((Collection) result);
    }

    /**
     * Main constructor. A null pageSize makes each related query a single batch holding all ids.
     */
    public ItemListMapper(ItemRetriever dao, Integer pageSize) {
        this.dao = dao;
        this.pageSize = pageSize;
    }
}
