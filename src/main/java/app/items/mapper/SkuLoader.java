/*
 * Loads SKU rows and assembles them into Sku entities with their related data. enrichRecords
 * checks the field selection for each relation: localized labels, item, stock configuration,
 * option values, prices and barcodes. When a relation is selected and its loader field is set, it
 * gathers the distinct ids from the rows, queries that loader in batches of pageSize ids and
 * groups the results by SKU id. It then builds one Sku per row with the grouped lists attached and
 * fills in localized labels in a second pass. The loader fields are public and stay null until
 * assigned, which keeps their relation from loading.
 */
package app.items.mapper;

import barcode.mapper.BarcodeMapper;
import com.torvifen.cassanova.bl.barcodescanner.entity.Barcode;
import com.torvifen.cassanova.bl.barcodescanner.entity.impl.BarcodeFilterImpl;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Price;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.SkuOptionValue;
import com.torvifen.cassanova.bl.items.entity.StockConfig;
import com.torvifen.cassanova.bl.items.entity.impl.ItemFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl;
import com.torvifen.cassanova.bl.items.entity.impl.PriceFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuOptionValueFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.StockConfigFilterImpl;
import com.torvifen.cassanova.dal.items.entity.DAOSku;
import app.db2.SkuRetriever;
import data.locale.LocalizedStringRepository;
import app.selection.FieldSelection;
import paging.PagedResult;
import app.payment.provider.CustomPaymentProvider;
import app.db.query.SkuItemQuery;
import app.selection.FieldFilter;
import app.service.ServiceException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class SkuLoader extends AbstractItemQuery implements CustomPaymentProvider {
    /**
     * Also returned by getLocalizedStringRepository. While it is null, localized description
     * labels are not loaded and each SKU gets a null label list.
     */
    public LocalizedStringRepository localizer;

    /**
     * Used only when item is selected; the items it returns are keyed by item id through
     * itemsById.
     */
    public ItemListMapper itemMapper;

    public BarcodeMapper barcodeMapper;

    /**
     * Queried with batches of SKU ids placed in the filter's names field.
     */
    public StockConfigQuery stockConfigDao;

    public SkuOptionValueLoader skuOptionValueDao;

    /**
     * Queried by SKU id through the price filter's skuIds field.
     */
    public PriceMapper priceQuery;

    /**
     * Delegates with a page size of 900, so each related lookup runs in batches of at most 900
     * ids.
     */
    public SkuLoader(final SkuItemQuery dao) {
        this(dao, Integer.valueOf(900));
    }

    @Override
    public final LocalizedStringRepository getLocalizedStringRepository() {
        return localizer;
    }

    @Override
    public final ArrayList enrichRecords(final ArrayList records, final FieldSelection fields) throws ServiceException {
        Map localizedDescriptionLabelsMap = null;
        Map itemsMap = null;
        Map stockBySkuMap = null;
        Map skuOptionValuesBySkuMap = null;
        Map pricesBySkuMap = null;
        Map barcodesBySkuMap = null;

        // The inherited pageSize is the batch size for every related lookup below. Null puts all
        // ids in one batch; a set value must be positive, because with zero subOffset never grows
        // and the batch loops never end.
        final Integer limit = pageSize;

        if (localizer != null && FieldFilter.isSelected("localizedDescriptionLabels", fields)) {
            localizedDescriptionLabelsMap = CustomPaymentProvider.DefaultImpls.loadLocalizedDescriptionLabels(this,
                    FieldFilter.getSubSelection("localizedDescriptionLabels", fields), limit,
                    new androidx.savedstate.ZeroArgDispatcher(records, 1));
        } else {
            // The labels map is read without a null check in the last pass, so an empty map stands
            // in when labels are not loaded.
            localizedDescriptionLabelsMap = new HashMap();
        }
        // A null itemsMap means items were not requested. Each SKU then gets at most a stub item
        // that holds only its id.
        if (itemMapper == null || !FieldFilter.isSelected("item", fields)) {
            itemsMap = null;
        } else {
            List itemIds = new ArrayList();

            Iterator i = records.iterator();

            while (i.hasNext()) {
                DAOSku item = (DAOSku) i.next();
                // Null item ids are skipped and repeats are dropped, so each item is requested
                // once, in first-seen order.
                if (item.getIdItem() != null && !itemIds.contains(item.getIdItem())) {
                    itemIds.add(item.getIdItem());
                }
            }

            // With no item ids no query runs, and itemsMap stays null.
            if (itemIds.size() > 0) {
                ItemFilterImpl criteria = new ItemFilterImpl();
                FieldSelection subFields = FieldFilter.getSubSelection("item", fields);
                Integer subLimit = limit;
                Integer subOffset = 0;
                if (subLimit != null) {
                    subLimit = subLimit;
                } else {
                    subLimit = null;
                }
                itemsMap = new HashMap();

                // Query the related records in batches of at most subLimit ids
                do {
                    // A null page size is replaced on the first pass by the full id count, which
                    // gives a single batch.
                    if (subLimit == null) {
                        subLimit = Integer.valueOf(itemIds.size());
                    }

                    // Example with pageSize 900 and 2000 distinct ids: the slices are [0,900),
                    // [900,1800) and [1800,2000), with the end clamped to the list size. subOffset
                    // goes 0, 900, 1800, 2700, and the loop stops there.
                    List subIds = itemIds.subList(subOffset.intValue(),
                            subOffset.intValue() + subLimit.intValue() > itemIds.size() ? itemIds.size() :
                                    subOffset.intValue() + subLimit.intValue());
                    // The same criteria object is reused, so each query sees only the current
                    // batch's ids.
                    criteria.ids = (String[]) subIds.toArray(new String[subIds.size()]);
                    Map subItemsMap = this.itemMapper.itemsById(subFields, criteria);
                    // Batches hold disjoint ids, so merging the per-batch maps loses no entries.
                    itemsMap.putAll(subItemsMap);
                    subOffset = Integer.valueOf(subOffset.intValue() + subLimit.intValue());
                }
                while (subOffset.intValue() < itemIds.size());
            }
        }

        // Unlike itemsMap, this map is created even when there are no SKU ids. A SKU with no stock
        // config still gets null from the lookup rather than an empty list.
        if (stockConfigDao != null && FieldFilter.isSelected("stockConfig", fields)) {
            List idsSku = new ArrayList();

            Iterator i = records.iterator();

            while (i.hasNext()) {
                DAOSku sku = (DAOSku) i.next();
                // Repeated SKU ids are queried once, in first-seen order.
                if (!idsSku.contains(sku.getId())) {
                    idsSku.add(sku.getId());
                }
            }

            FieldSelection subFields = FieldFilter.getSubSelection("stockConfig", fields);
            StockConfigFilterImpl criteria = new StockConfigFilterImpl();
            Integer subLimit = limit;
            Integer subOffset = 0;

            if (subLimit != null) {
                subLimit = subLimit;
            } else {
                subLimit = null;
            }

            stockBySkuMap = new HashMap();
            if (idsSku.size() > 0) {
                do {
                    if (subLimit == null) {
                        subLimit = Integer.valueOf(idsSku.size());
                    }

                    List subSkuIds = idsSku.subList(subOffset.intValue(),
                            subOffset.intValue() + subLimit.intValue() > idsSku.size() ? idsSku.size() :
                                    subOffset.intValue() + subLimit.intValue());

                    criteria.names = (String[]) subSkuIds.toArray(new String[subSkuIds.size()]);
                    // No ordering is passed, so each SKU's list follows the order the loader
                    // returns.
                    PagedResult subStocks = stockConfigDao.queryStockConfigs(subFields, null, criteria);
                    Iterator itx = subStocks.getRecords().iterator();

                    while (itx.hasNext()) {
                        StockConfig service = (StockConfig) itx.next();
                        // A LinkedList is created the first time a SKU id is reported, and later
                        // results for that SKU are appended to it.
                        List items = (List) stockBySkuMap.get(service.getIdSku());
                        if (items == null) {
                            items = new LinkedList();
                            stockBySkuMap.put(service.getIdSku(), items);
                        }
                        items.add(service);
                    }

                    subOffset = Integer.valueOf(subOffset.intValue() + subLimit.intValue());
                }
                while (subOffset.intValue() < idsSku.size());
            }
        }

        // Uses the same batching and grouping as stock configs, with the option-value loader.
        if (skuOptionValueDao != null && FieldFilter.isSelected("skuOptionValues", fields)) {
            List idsSku = new ArrayList();

            Iterator i = records.iterator();

            while (i.hasNext()) {
                DAOSku sku = (DAOSku) i.next();
                if (!idsSku.contains(sku.getId())) {
                    idsSku.add(sku.getId());
                }
            }

            FieldSelection subFields = FieldFilter.getSubSelection("skuOptionValues", fields);
            SkuOptionValueFilterImpl criteria = new SkuOptionValueFilterImpl();
            Integer subLimit = limit;
            Integer subOffset = 0;

            if (subLimit != null) {
                subLimit = subLimit;
            } else {
                subLimit = null;
            }

            skuOptionValuesBySkuMap = new HashMap();

            if (idsSku.size() > 0) {
                do {
                    if (subLimit == null) {
                        subLimit = Integer.valueOf(idsSku.size());
                    }

                    List subSkuIds = idsSku.subList(subOffset.intValue(),
                            subOffset.intValue() + subLimit.intValue() > idsSku.size() ? idsSku.size() :
                                    subOffset.intValue() + subLimit.intValue());

                    // As with stock configs, the SKU ids go into the filter's names field.
                    criteria.names = (String[]) subSkuIds.toArray(new String[subSkuIds.size()]);
                    PagedResult subOptionValues = skuOptionValueDao.findSkuOptionValues
                            (subFields, null, criteria);
                    Iterator itx = subOptionValues.getRecords().iterator();

                    while (itx.hasNext()) {
                        SkuOptionValue service = (SkuOptionValue) itx.next();
                        List items = (List) skuOptionValuesBySkuMap.get(service.getIdSku());
                        if (items == null) {
                            items = new LinkedList();
                            skuOptionValuesBySkuMap.put(service.getIdSku(), items);
                        }
                        items.add(service);
                    }

                    subOffset = Integer.valueOf(subOffset.intValue() + subLimit.intValue());
                }
                while (subOffset.intValue() < idsSku.size());
            }
        }

        // Prices are grouped by SKU in the same way.
        if (priceQuery != null && FieldFilter.isSelected("price", fields)) {
            List idsSku = new ArrayList();

            Iterator i = records.iterator();

            while (i.hasNext()) {
                DAOSku sku = (DAOSku) i.next();
                if (!idsSku.contains(sku.getId())) {
                    idsSku.add(sku.getId());
                }
            }

            FieldSelection subFields = FieldFilter.getSubSelection("price", fields);
            PriceFilterImpl criteria = new PriceFilterImpl();
            Integer subLimit = limit;
            Integer subOffset = 0;

            if (subLimit != null) {
                subLimit = subLimit;
            } else {
                subLimit = null;
            }

            pricesBySkuMap = new HashMap();
            if (idsSku.size() > 0) {
                do {
                    if (subLimit == null) {
                        subLimit = Integer.valueOf(idsSku.size());
                    }

                    List subSkuIds = idsSku.subList(subOffset.intValue(),
                            subOffset.intValue() + subLimit.intValue() > idsSku.size() ? idsSku.size() :
                                    subOffset.intValue() + subLimit.intValue());

                    criteria.skuIds = (String[]) subSkuIds.toArray(new String[subSkuIds.size()]);
                    PagedResult subPrices = this.priceQuery.findPrices(subFields, null, criteria);
                    Iterator itx = subPrices.getRecords().iterator();

                    while (itx.hasNext()) {
                        Price service = (Price) itx.next();
                        List items = (List) pricesBySkuMap.get(service.getIdSku());
                        if (items == null) {
                            items = new LinkedList();
                            pricesBySkuMap.put(service.getIdSku(), items);
                        }
                        items.add(service);
                    }

                    subOffset = Integer.valueOf(subOffset.intValue() + subLimit.intValue());
                }
                while (subOffset.intValue() < idsSku.size());
            }
        }

        // As with items, null means barcodes were not requested. When they are requested, an empty
        // map is created even if there are no records.
        if (barcodeMapper == null || !FieldFilter.isSelected("barcode", fields)) {
            barcodesBySkuMap = null;
        } else {
            List idsSku = new ArrayList();

            Iterator i = records.iterator();

            while (i.hasNext()) {
                DAOSku sku = (DAOSku) i.next();
                if (!idsSku.contains(sku.getId())) {
                    idsSku.add(sku.getId());
                }
            }

            FieldSelection subFields = FieldFilter.getSubSelection("barcode", fields);
            BarcodeFilterImpl criteria = new BarcodeFilterImpl();
            Integer subLimit = limit;
            Integer subOffset = 0;

            if (subLimit != null) {
                subLimit = subLimit;
            } else {
                subLimit = null;
            }

            barcodesBySkuMap = new HashMap();
            if (idsSku.size() > 0) {
                do {
                    if (subLimit == null) {
                        subLimit = Integer.valueOf(idsSku.size());
                    }

                    List subSkuIds = idsSku.subList(subOffset.intValue(),
                            subOffset.intValue() + subLimit.intValue() > idsSku.size() ? idsSku.size() :
                                    subOffset.intValue() + subLimit.intValue());

                    // For barcodes, the filter field that holds the SKU ids is idSku.
                    criteria.idSku = (String[]) subSkuIds.toArray(new String[subSkuIds.size()]);
                    PagedResult subBarcodes = this.barcodeMapper.searchBarcodes(subFields, null, criteria);
                    Iterator itx = subBarcodes.getRecords().iterator();

                    while (itx.hasNext()) {
                        Barcode service = (Barcode) itx.next();
                        List items = (List) barcodesBySkuMap.get(service.getIdSku());
                        if (items == null) {
                            items = new LinkedList();
                            barcodesBySkuMap.put(service.getIdSku(), items);
                        }
                        items.add(service);
                    }

                    subOffset = Integer.valueOf(subOffset.intValue() + subLimit.intValue());
                }
                while (subOffset.intValue() < idsSku.size());
            }
        }

        // Holds one Sku per input record, in input order, and is sized up front to the record
        // count.
        List returnValue = new ArrayList(records.size());
        Iterator i = records.iterator();

        while (i.hasNext()) {
            DAOSku dao = (DAOSku) i.next();
            // The item comes from itemsMap only when items were loaded and the record has an item
            // id.
            Item item = dao.getIdItem() != null && itemsMap != null ? (Item) itemsMap.get(dao.getIdItem()) : null;
            // Items that were not loaded are still referenced by id
            if (item == null && dao.getIdItem() != null) {
                item = (Item) new ItemImpl().setId(dao.getIdItem());
            }
            // Each related list is looked up by the record's own id. A null id, a relation that
            // was not loaded, or a SKU with no matches all give null. Supplier codes are always
            // null from this loader.
            Sku service = (Sku) new SkuImpl().setIdItem(dao.getIdItem()).setDescriptionLabel(dao.getDescriptionLabel
                    ()).setDescriptionReceipt(dao.getDescriptionReceipt()).setDescriptionOrderTicket(dao
                    .getDescriptionOrderTicket()).setBarcode(dao.getId() != null && barcodesBySkuMap != null ? (List)
                    barcodesBySkuMap.get(dao.getId()) : null).setCode(dao.getCode()).setItem(item).setStockConfig(dao.getId()
                    != null && stockBySkuMap != null ? (List) stockBySkuMap.get(dao.getId()) :
                    null).setSkuOptionValues(dao.getId() != null && skuOptionValuesBySkuMap != null ? (List)
                    skuOptionValuesBySkuMap.get(dao.getId()) : null).setExternalId(dao.getExternalId()).setLocal
                    (dao.getLocal()).setPosition(dao.getPosition()).setPrice(dao.getId() != null && pricesBySkuMap
                    != null ? (List) pricesBySkuMap.get(dao.getId()) : null).setSkuSupplierCodes(null).setLocalizedDescriptionLabel(dao.getLocalizedDescriptionLabel()).setClock(dao.getClock()).setLastUpdate(dao.getLastUpdate()).setLive(dao.getLive()).setId(dao.getId());
            returnValue.add(service);
        }

        // The second pass attaches localized labels. collectionSizeOrDefault returns returnValue's
        // size because it is a Collection, so it only sets the initial capacity.
        List v = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(returnValue, 10));
        Iterator dao = returnValue.iterator();

        while (dao.hasNext()) {
            Sku service = (Sku) dao.next();
            // A SKU with no entry in the map gets null, and so does every SKU when labels were not
            // loaded.
            service.setLocalizedDescriptionLabels((List) localizedDescriptionLabelsMap.get(service.getId()));
            v.add(service);
        }

        // The result is copied into a new ArrayList, so the caller's list is separate from v.
        return new ArrayList(kotlin.collections.CollectionsKt.toMutableList(v));
    }

    /**
     * Until this is called or the field is assigned, localized labels are skipped.
     */
    public final void setLocalizer(final LocalizedStringRepository localizer) {
        this.localizer = localizer;
    }

    /**
     * Stores the retriever as the inherited dao and the batch size as pageSize. A null pageSize
     * makes each relation load in a single batch.
     */
    public SkuLoader(final SkuRetriever dao, final Integer pageSize) {
        this.dao = dao;
        this.pageSize = pageSize;
    }
}
