/*
 * Builds BillItem entities from raw bill-item rows and, on request, attaches related records
 * fetched from other services. findBillItems turns a caller's filter and field selection into the
 * DAO's criteria and column selection, runs the query, then hands the rows and the caller's
 * original selection to enrichItems. enrichItems runs one load per related kind, each only when
 * its service field is assigned and its key is selected, and it queries the distinct ids in slices
 * of batchSize. The service fields are public and mutable, so they must be assigned before a call
 * for their data to appear; otherwise items get id-only stubs or null lists.
 */
package app.purchase;

import app.dao.AppException;
import app.items.mapper.BillItemOptionValueQuery;
import app.items.mapper.DepartmentLoader2;
import app.items.mapper.PresetVariationReader;
import app.items.mapper.SkuLoader;
import app.items.mapper.StockMovementQuery;
import app.items.mapper.TaxLoader;
import app.listing.criteria.BillItemCriteria;
import app.menu.load.BillItemCourseSkuLoader;
import app.selection.FieldFilter;
import app.sqlite2.BillItemDao;
import fidelity.FidelitySystem;
import sales.SalesType;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.model.VariationType;

import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.bill.entity.BillItemFilter;
import com.torvifen.cassanova.bl.bill.entity.OutgoingMovement;
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.OutgoingMovementFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.OutgoingMovementImpl;
import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromo;
import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromoFilter;
import com.torvifen.cassanova.bl.fidelity.entity.impl.BillItemPromoFilterImpl;
import com.torvifen.cassanova.bl.items.entity.BillItemOptionValue;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.PresetVariation;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.StockMovement;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.items.entity.impl.BillItemOptionValueFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.items.entity.impl.PresetVariationFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.PresetVariationImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuImpl;
import com.torvifen.cassanova.bl.items.entity.impl.StockMovementFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.StockMovementImpl;
import com.torvifen.cassanova.bl.items.entity.impl.TaxFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl;
import com.torvifen.cassanova.bl.menu.entity.BillItemCourseSku;
import com.torvifen.cassanova.bl.menu.entity.impl.BillItemCourseSkuFilterImpl;
import com.torvifen.cassanova.dal.bill.entity.DAOBillItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Keeps no per-call state: every map built by enrichItems is local. Across calls it shares only
 * the DAO, the batch size and the service references, which are read on each call.
 */
public final class BillItemLoader {

    /**
     * Queried only by findBillItems; enrichItems works purely on the rows it is given and on the
     * service fields below.
     */
    public final BillItemDao dataSource;
    /**
     * Each service reference starts null and is set from outside. A null service makes enrichItems
     * skip its related kind, so items with a foreign id receive a stub carrying only that id, and
     * list-valued fields stay null.
     */
    public SkuLoader skuService;
    public DepartmentLoader2 departmentService;
    public TaxLoader taxService;
    public PresetVariationReader presetVariationService;
    public StockMovementQuery stockMovementService;
    public OutgoingMovementService outgoingMovementService;
    public BillItemOptionValueQuery billItemOptionValueService;
    public BillItemCourseSkuLoader billItemCourseSkuService;
    public BillItemPromoQuery billItemPromoService;
    /**
     * Maximum number of ids sent to a service in one request; null means all distinct ids go in a
     * single request. It is expected to be positive, because each batch loop advances its index by
     * exactly this amount.
     */
    public final Integer batchSize;

    /**
     * Sets only the DAO and the batch size; the services have to be assigned afterwards through
     * their public fields.
     */
    public BillItemLoader(BillItemDao dataSource, Integer batchSize) {
        this.dataSource = dataSource;
        this.batchSize = batchSize;
    } 

    /**
     * Converts DAO rows into BillItem entities, one per row and in input order, after loading the
     * related records that selection asks for. Each related kind is loaded into a map that stays
     * null when skipped, and the final loop reads those maps, so every load block must finish
     * before the conversion loop. items must not be null, since its size is read unconditionally
     * when the result list is created; an empty list returns an empty result without calling any
     * service.
     */
    public final ArrayList<BillItem> enrichItems(ArrayList<DAOBillItem> items, FieldSelection selection) throws ServiceException {

        int i;
        // Every batch loop restarts the shared cursor i from this value, so the blocks do not
        // disturb one another even though they reuse the same variable.
        Integer iStart = 0;

        // sku
        Map<String, Sku> skus = null;
        
        final Integer cacheBatchSize= batchSize;

        // Sku data is loaded only when a sku service is assigned and the selection includes sku;
        // otherwise skus stays null and the conversion loop falls back to stubs.
        if ((skuService != null) && FieldFilter.isSelected("sku", selection)) {

            // Collects distinct non-null sku ids in first-seen order; contains scans the whole
            // list, so the cost grows quadratically with the number of distinct ids.
            List<String> ids = new ArrayList<String>();
            for (DAOBillItem entity : items) {
                if (entity.getIdSku() != null && !ids.contains(entity.getIdSku())) {
                    ids.add(entity.getIdSku());
                }
            }

            SkuFilterImpl filter;
            FieldSelection skuSelection = null;

            // With no ids there is nothing to fetch, and skus remains null rather than becoming an
            // empty map.
            if (ids.size() > 0) {

                // The sku service receives only the part of the selection nested under sku, so the
                // caller decides which sku fields are loaded.
                skuSelection = FieldFilter.subSelection("sku", selection);

                // One filter is reused for every batch; its id array is replaced before each
                // request.
                filter = new SkuFilterImpl();

                // size stays null when no batch size is configured and is resolved inside the
                // loop.
                Integer size = null;
                if(cacheBatchSize != null) {
                    size = cacheBatchSize;
                }

                i = iStart;
                skus = new HashMap<String, Sku>();
                // A do-while is safe here because ids holds at least one element, so the first
                // slice is never empty.
                do {
                    // Without a batch size the whole id list becomes one slice, and the loop ends
                    // after a single pass.
                    if (size == null) {
                        size = ids.size();
                    }

                    // The end index is clamped to the list size: with 5 ids and size 2 the slices
                    // are [0,2), [2,4) and [4,5), giving three requests.
                    List<String> batchIds = ids.subList(i, (size + i > ids.size()) ? ids.size() : i + size);

                    filter.id = batchIds.toArray(new String[batchIds.size()]);

                    // The results of every batch are merged into one map keyed by sku id; a key
                    // returned by two batches keeps the later value.
                    skus.putAll(skuService.skusById(skuSelection, filter));

                    i += size;
                } while (i < ids.size());
            }
        }

        // department
        Map<String, Department> departments = null;
        // Same batching as the sku block, but the department filter takes ids through its ids
        // field, and indexById returns the map directly.
        if ((departmentService != null) && FieldFilter.isSelected("department", selection)) {

            List<String> ids = new ArrayList<String>();
            for (DAOBillItem entity : items) {
                if (entity.getIdDepartment() != null && !ids.contains(entity.getIdDepartment())) {
                    ids.add(entity.getIdDepartment());
                }
            }

            DepartmentFilterImpl filter;
            FieldSelection selectionNested = null;

            if (ids.size() > 0) {

                selectionNested = FieldFilter.subSelection("department", selection);

                filter = new DepartmentFilterImpl();

                Integer size = null;
                if(cacheBatchSize != null) {
                    size = cacheBatchSize;
                }

                i = iStart;
                departments = new HashMap<String, Department>();
                do {
                    if (size == null) {
                        size = ids.size();
                    }

                    List<String> batchIds = ids.subList(i, (size + i > ids.size()) ? ids.size() : i + size);

                    filter.ids = batchIds.toArray(new String[batchIds.size()]);

                    departments.putAll(departmentService.indexById(selectionNested, filter));

                    i += size;
                } while (i < ids.size());
            }
        }

        // tax
        Map<String, Tax> taxes = null;
        // Tax loading repeats the pattern; taxes stays null when the service is unassigned, tax is
        // unselected or no row has a tax id.
        if ((taxService != null) && FieldFilter.isSelected("tax", selection)) {

            List<String> ids = new ArrayList<String>();
            for (DAOBillItem entity : items) {
                if (entity.getIdTax() != null && !ids.contains(entity.getIdTax())) {
                    ids.add(entity.getIdTax());
                }
            }

            TaxFilterImpl filter;
            FieldSelection selectionNested = null;

            if (ids.size() > 0) {

                selectionNested = FieldFilter.subSelection("tax", selection);

                filter = new TaxFilterImpl();

                Integer size = null;
                if(cacheBatchSize != null) {
                    size = cacheBatchSize;
                }

                i = iStart;
                taxes = new HashMap<String, Tax>();
                do {
                    if (size == null) {
                        size = ids.size();
                    }

                    List<String> batchIds = ids.subList(i, (size + i > ids.size()) ? ids.size() : i + size);

                    filter.ids = batchIds.toArray(new String[batchIds.size()]);

                    taxes.putAll(taxService.findTaxMap(selectionNested, filter));

                    i += size;
                } while (i < ids.size());
            }
        }

        // preset variation
        Map<String, PresetVariation> presetVariations = null;
        // Preset variations use the same slicing, but the service returns a page of records rather
        // than a map, so each batch is indexed by record id here.
        if ((this.presetVariationService != null) && FieldFilter.isSelected("presetVariation", selection)) {

            List<String> ids = new ArrayList<String>();
            for (DAOBillItem entity : items) {
                if (entity.getIdPresetVariation() != null && !ids.contains(entity.getIdPresetVariation())) {
                    ids.add(entity.getIdPresetVariation());
                }
            }

            PresetVariationFilterImpl filter;
            FieldSelection presetVariationSelection = null;

            if (ids.size() > 0) {

                presetVariationSelection = FieldFilter.subSelection("presetVariation", selection);
                filter = new PresetVariationFilterImpl();

                Integer size = null;
                if(cacheBatchSize != null) {
                    size = cacheBatchSize;
                }

                i = iStart;
                presetVariations = new HashMap<String, PresetVariation>();
                do {
                    if (size == null) {
                        size = ids.size();
                    }

                    List<String> batchIds = ids.subList(i, (size + i > ids.size()) ? ids.size() : i + size);

                    // This filter takes its ids through a setter instead of a public field.
                    filter.setId(batchIds.toArray(new String[batchIds.size()]));

                    // index the loaded variations of this batch by id
                    Map<String, PresetVariation> batchVariations = new HashMap<String, PresetVariation>();
                    // The records are cast to a PresetVariation collection and keyed by getId; a
                    // variation returned by two batches keeps the later one once merged below.
                    for (PresetVariation variation : (Collection<PresetVariation>) this.presetVariationService.fetchPage(presetVariationSelection, filter).getRecords()) {
                        batchVariations.put(variation.getId(), variation);
                    }
                    presetVariations.putAll(batchVariations);

                    i += size;
                } while (i < ids.size());
            }
        }

        // stock movement
        Map<String, StockMovement> stockMovements = null;
        // Stock movements follow the sku pattern and are fetched by id through fetchById; the
        // unassigned, unselected and no-id cases leave the map null.
        if ((stockMovementService != null) && FieldFilter.isSelected("stockMovement", selection)) {

            List<String> ids = new ArrayList<String>();
            for (DAOBillItem entity : items) {
                if (entity.getIdStockMovement() != null && !ids.contains(entity.getIdStockMovement())) {
                    ids.add(entity.getIdStockMovement());
                }
            }

            StockMovementFilterImpl filter;
            FieldSelection selectionNested = null;

            if (ids.size() > 0) {

                selectionNested = FieldFilter.subSelection("stockMovement", selection);

                filter = new StockMovementFilterImpl();

                Integer size = null;
                if(cacheBatchSize != null) {
                    size = cacheBatchSize;
                }

                i = iStart;
                stockMovements = new HashMap<String, StockMovement>();
                do {
                    if (size == null) {
                        size = ids.size();
                    }

                    List<String> batchIds = ids.subList(i, (size + i > ids.size()) ? ids.size() : i + size);

                    filter.id = batchIds.toArray(new String[batchIds.size()]);

                    stockMovements.putAll(stockMovementService.fetchById(selectionNested, filter));

                    i += size;
                } while (i < ids.size());
            }
        }

        // outgoing movement
        Map<String, OutgoingMovement> outgoingMovements = null;
        // Outgoing movements use the same id slicing, merging the map from findMovementsById
        // across batches.
        if ((outgoingMovementService != null) && FieldFilter.isSelected("outgoingMovement", selection)) {

            List<String> ids = new ArrayList<String>();

            for (DAOBillItem entity : items) {
                if (entity.getIdOutgoingMovement() != null && !ids.contains(entity.getIdOutgoingMovement())) {
                    ids.add(entity.getIdOutgoingMovement());
                }
            }

            OutgoingMovementFilterImpl filter;
            FieldSelection selectionNested = null;

            if (ids.size() > 0) {

                selectionNested = FieldFilter.subSelection("outgoingMovement", selection);

                filter = new OutgoingMovementFilterImpl();

                Integer size = null;
                if(cacheBatchSize != null) {
                    size = cacheBatchSize;
                }

                i = iStart;
                outgoingMovements = new HashMap<String, OutgoingMovement>();
                do {
                    if (size == null) {
                        size = ids.size();
                    }

                    List<String> batchIds = ids.subList(i, (size + i > ids.size()) ? ids.size() : i + size);

                    filter.id = batchIds.toArray(new String[batchIds.size()]);

                    outgoingMovements.putAll(outgoingMovementService.findMovementsById(selectionNested, filter));

                    i += size;
                } while (i < ids.size());
            }
        }

        // load option value
        Map<String, List<BillItemOptionValue>> optionValues = null;
        // From here on the loads are one-to-many and keyed by each bill item's own id rather than
        // by a foreign id, so the results are grouped into a list per item.
        if ((billItemOptionValueService != null) && FieldFilter.isSelected("billItemOptionValue", selection)) {

            List<String> ids = new ArrayList<String>();
            for (DAOBillItem entity : items) {
                // Unlike the foreign-key blocks, no null check is made here, so a row with a null
                // id adds one null entry to the id list.
                if (!ids.contains(entity.getId())) {
                    ids.add(entity.getId());
                }
            }

            BillItemOptionValueFilterImpl filter;
            FieldSelection optionValueSelection = null;

            // The sub-selection and filter are prepared before the empty check, and optionValues
            // becomes an empty map even with no ids, so after this block runs the map is never
            // null.
            optionValueSelection = FieldFilter.subSelection("billItemOptionValue", selection);
            filter = new BillItemOptionValueFilterImpl();

            Integer size = null;
            if(cacheBatchSize != null) {
                size = cacheBatchSize;
            }

            i = iStart;
            optionValues = new HashMap<String, List<BillItemOptionValue>>();

            if (ids.size() > 0) {
                do {
                    if (size == null) {
                        size = ids.size();
                    }

                    List<String> batchIds = ids.subList(i, (size + i > ids.size()) ? ids.size() : i + size);

                    filter.id = batchIds.toArray(new String[batchIds.size()]);

                    // Each returned value is appended to the list of the bill item it names:
                    // values for items X, Y, X become X: [v1, v3] and Y: [v2], keeping the
                    // service's order within each list.
                    for (BillItemOptionValue value : (Collection<BillItemOptionValue>) this.billItemOptionValueService.fetchPage(optionValueSelection, filter).getRecords()) {
                        List<BillItemOptionValue> itemValues = optionValues.get(value.getIdBillItem());
                        if (itemValues == null) {
                            itemValues = new LinkedList<>();
                            optionValues.put(value.getIdBillItem(), itemValues);
                        }
                        itemValues.add(value);
                    }

                    i += size;
                } while (i < ids.size());
            }
        }

        // bill item course sku
        Map<String, List<BillItemCourseSku>> courseSkus = null;
        // Course skus repeat the option-value grouping; they are fetched through findPage and
        // keyed by getIdBillItem.
        if ((this.billItemCourseSkuService != null) && FieldFilter.isSelected("billItemCourseSku", selection)) {

            List<String> ids = new ArrayList<String>();
            for (DAOBillItem entity : items) {
                if (!ids.contains(entity.getId())) {
                    ids.add(entity.getId());
                }
            }

            BillItemCourseSkuFilterImpl filter;
            FieldSelection courseSkuSelection = null;

            courseSkuSelection = FieldFilter.subSelection("billItemCourseSku", selection);
            filter = new BillItemCourseSkuFilterImpl();

            Integer size = null;
            if(cacheBatchSize != null) {
                size = cacheBatchSize;
            }

            i = iStart;
            courseSkus = new HashMap<String, List<BillItemCourseSku>>();

            if (ids.size() > 0) {
                do {
                    if (size == null) {
                        size = ids.size();
                    }

                    List<String> batchIds = ids.subList(i, (size + i > ids.size()) ? ids.size() : i + size);

                    filter.id = batchIds.toArray(new String[batchIds.size()]);

                    for (BillItemCourseSku value : (Collection<BillItemCourseSku>) this.billItemCourseSkuService.findPage(courseSkuSelection, filter).getRecords()) {
                        List<BillItemCourseSku> itemValues = courseSkus.get(value.getIdBillItem());
                        if (itemValues == null) {
                            itemValues = new LinkedList<>();
                            courseSkus.put(value.getIdBillItem(), itemValues);
                        }
                        itemValues.add(value);
                    }

                    i += size;
                } while (i < ids.size());
            }
        }

        // promo
        Map<String, List<BillItemPromo>> itemPromos = null;
        // Promos repeat the grouping as well; this block declares the filter by its interface type
        // and sets the ids through setIdBillItem.
        if ((this.billItemPromoService != null) && FieldFilter.isSelected("billItemPromo", selection)) {

            List<String> ids = new ArrayList<String>();
            for (DAOBillItem entity : items) {
                if (!ids.contains(entity.getId())) {
                    ids.add(entity.getId());
                }
            }

            BillItemPromoFilter filter;
            FieldSelection promoSelection = null;

            promoSelection = FieldFilter.subSelection("billItemPromo", selection);
            filter = new BillItemPromoFilterImpl();

            Integer size = null;
            if(cacheBatchSize != null) {
                size = cacheBatchSize;
            }

            i = iStart;
            itemPromos = new HashMap<String, List<BillItemPromo>>();

            if (ids.size() > 0) {
                do {
                    if (size == null) {
                        size = ids.size();
                    }

                    List<String> batchIds = ids.subList(i, (size + i > ids.size()) ? ids.size() : i + size);

                    filter.setIdBillItem(batchIds.toArray(new String[batchIds.size()]));

                    // Promos come from find rather than fetchPage, and each one is grouped under
                    // the bill item id it reports.
                    for (BillItemPromo value : (Collection<BillItemPromo>) this.billItemPromoService.find(promoSelection, filter).getRecords()) {
                        List<BillItemPromo> itemValues = itemPromos.get(value.getIdBillItem());
                        if (itemValues == null) {
                            itemValues = new LinkedList<>();
                            itemPromos.put(value.getIdBillItem(), itemValues);
                        }
                        itemValues.add(value);
                    }

                    i += size;
                } while (i < ids.size());
            }
        }

        // Sized to the row count because exactly one entity is added per row, in input order.
        ArrayList<BillItem> list = new ArrayList<>(items.size());

        for (DAOBillItem bill : items) {

            // Scalar fields are copied as they are. For each single related entity, the loaded
            // object is used when its id is present and found in the map. A present id that was
            // not loaded yields a new impl holding only that id: sku id A, with skus null or
            // lacking A, gives a SkuImpl with id A. A null id yields null. List fields are null
            // when their load was skipped or the item had no records, never an empty list. Enum
            // fields are mapped by constant name, so valueOf throws IllegalArgumentException when
            // a name has no counterpart.
            BillItem entity = new BillItemImpl()
                .setId(bill.getId())
                .setIdBill(bill.getIdBill())
                .setIdDepartment(bill.getIdDepartment())
                .setIdTax(bill.getIdTax())
                .setIdSku(bill.getIdSku())
                .setIdSalesMode(bill.getIdSalesMode())
                .setIdStockMovement(bill.getIdStockMovement())
                .setIdCategory(bill.getIdCategory())
                .setIdItem(bill.getIdItem())
                .setPackages (bill.getPackages())
                .setRowNumber(bill.getRowNumber())
                .setQuantity(bill.getQuantity())
                .setPrice(bill.getPrice())
                .setPercentageVariation(bill.getPercentageVariation())
                .setVariation(bill.getVariation())
                .setSubtotal(bill.getSubtotal())
                // fields fetched from nested entities; a missing nested entity falls back to a stub holding only its id
                .setSku((bill.getIdSku() != null) && (skus != null) && (skus.get(bill.getIdSku()) != null) ? skus.get(bill.getIdSku()) : ((bill.getIdSku() != null) ? (Sku) new SkuImpl().setId(bill.getIdSku()) : null))
                .setDepartment((bill.getIdDepartment() != null) && (departments != null) && (departments.get(bill.getIdDepartment()) != null) ? departments.get(bill.getIdDepartment()) : ((bill.getIdDepartment() != null) ? (Department) new DepartmentImpl().setId(bill.getIdDepartment()) : null))
                .setTax((bill.getIdTax() != null) && (taxes != null) && (taxes.get(bill.getIdTax()) != null) ? taxes.get(bill.getIdTax()) : ((bill.getIdTax() != null) ? (Tax) new TaxImpl().setId(bill.getIdTax()) : null))
                .setBillItemOptionValue((bill.getId() != null) && (optionValues != null) ? (List<BillItemOptionValue>) (List<?>) optionValues.get(bill.getId()) : null)
                .setBillItemCourseSku((bill.getId() != null) && (courseSkus != null) ? courseSkus.get(bill.getId()) : null)
                .setMenu(bill.getMenu())
                .setIdFidelityIdentifier(bill.getIdFidelityIdentifier())
                .setIdFidelityAccount(bill.getIdFidelityAccount())
                .setFidelitySystem(bill.getFidelitySystem() != null ? FidelitySystem.valueOf(bill.getFidelitySystem().name()) : null)
                .setBillItemPromo((bill.getId() != null) && (itemPromos != null) ? itemPromos.get(bill.getId()) : null)
                .setIdFidelityTransaction(bill.getIdFidelityTransaction())
                .setRefund(bill.getRefund())
                .setNote(bill.getNote())
                .setRisto(bill.getRisto())
                .setIdSharedBillReason(bill.getIdSharedBillReason())
                .setCoverCharge(bill.getCoverCharge())
                .setIdConnectedBillItem(bill.getIdConnectedBillItem())
                .setStockMovementEnabled(bill.getStockMovementEnabled())
                .setIdPresetVariation(bill.getIdPresetVariation())
                .setPresetVariation((bill.getIdPresetVariation() != null) && (presetVariations != null) && (presetVariations.get(bill.getIdPresetVariation()) != null) ? presetVariations.get(bill.getIdPresetVariation()) : ((bill.getIdPresetVariation() != null) ? (PresetVariation) new PresetVariationImpl().setId(bill.getIdPresetVariation()) : null))
                .setVariationType(bill.getVariationType() != null ? VariationType.valueOf(bill.getVariationType().name()) : null)
                .setIdOutgoingMovement(bill.getIdOutgoingMovement())
                .setIdConnectedBill(bill.getIdConnectedBill())
                .setIdConnectedPurchaseDocument(bill.getIdConnectedPurchaseDocument())
                .setIdConnectedPurchaseDocumentItem(bill.getIdConnectedPurchaseDocumentItem())
                .setStockMovement((bill.getIdStockMovement() != null) && (stockMovements != null) && (stockMovements.get(bill.getIdStockMovement()) != null) ? stockMovements.get(bill.getIdStockMovement()) : ((bill.getIdStockMovement() != null) ? (StockMovement) new StockMovementImpl().setId(bill.getIdStockMovement()) : null))
                .setOutgoingMovement((bill.getIdOutgoingMovement() != null) && (outgoingMovements != null) && (outgoingMovements.get(bill.getIdOutgoingMovement()) != null) ? outgoingMovements.get(bill.getIdOutgoingMovement()) : ((bill.getIdOutgoingMovement() != null) ? new OutgoingMovementImpl().setId(bill.getIdOutgoingMovement()) : null))
                .setNoFiscalPrint(bill.getNoFiscalPrint())
                .setShippingCost(bill.getShippingCost())
                .setIdUserRisto(bill.getIdUserRisto())
                .setSalesType(bill.getSalesType() != null ? SalesType.valueOf(bill.getSalesType().name()) : null)
                .setComposition(bill.getComposition())
            ;

            list.add(entity);
        }

        // all retrieved
        return list;
    }

    /**
     * Loads one page of bill items: it builds DAO criteria from filter, narrows the column
     * selection from selection, runs the query, then enriches the rows. Related fields such as sku
     * are resolved by enrichItems from the caller's selection, not the narrowed one, so the
     * related data depends on both the columns fetched and the original selection.
     */
    public final PagedResult<BillItem> findBillItems(FieldSelection selection, BillItemFilter filter) throws ServiceException {
        // A null filter yields null criteria, which are passed unchanged to the DAO.
        BillItemCriteria filterLoc = null;

        if(filter != null) {
            filterLoc = new BillItemCriteria();
            // Only these seven filter properties are carried over, and the criteria names differ
            // from the getters; getSharedBillReasonId, for example, fills sharedBillReasonIds.
            filterLoc.ids = filter.getId();
            filterLoc.billIds = filter.getIdBill();
            filterLoc.skuIds = filter.getIdSku();
            filterLoc.taxIds = filter.getIdTax();
            filterLoc.departmentIds = filter.getIdDepartment();
            filterLoc.stockMovementIds = filter.getIdStockMovement();
            filterLoc.sharedBillReasonIds = filter.getSharedBillReasonId();
        }

        FieldSelection selLoc = null;
        // A null selection is passed on as null; otherwise each selected scalar key is copied
        // one-for-one into a fresh selection.
        if(selection != null) {
            selLoc = new FieldSelection();
            // id is requested only when it is selected itself; the option value, course sku and
            // promo loads key by each row's id and get no mapping of their own here.
            if (FieldFilter.isSelected("id", selection)) {
                selLoc.put("id", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idBill", selection)) {
                selLoc.put("idBill", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idDepartment", selection)) {
                selLoc.put("idDepartment", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idTax", selection)) {
                selLoc.put("idTax", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idSku", selection)) {
                selLoc.put("idSku", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idSalesMode", selection)) {
                selLoc.put("idSalesMode", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idStockMovement", selection)) {
                selLoc.put("idStockMovement", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idCategory", selection)) {
                selLoc.put("idCategory", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idItem", selection)) {
                selLoc.put("idItem", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("packages", selection)) {
                selLoc.put("packages", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("rowNumber", selection)) {
                selLoc.put("rowNumber", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("quantity", selection)) {
                selLoc.put("quantity", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("price", selection)) {
                selLoc.put("price", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("percentageVariation", selection)) {
                selLoc.put("percentageVariation", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("variation", selection)) {
                selLoc.put("variation", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("subtotal", selection)) {
                selLoc.put("subtotal", Boolean.TRUE);
            }
            // Selecting the nested sku requests its foreign-key column idSku, because enrichItems
            // needs each row's sku id to look the sku up or build its stub.
            if (FieldFilter.isSelected("sku", selection)) {
                selLoc.put("idSku", Boolean.TRUE);
            }
            // department and tax are mapped the same way, to their id columns idDepartment and
            // idTax.
            if (FieldFilter.isSelected("department", selection)) {
                selLoc.put("idDepartment", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("tax", selection)) {
                selLoc.put("idTax", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("menu", selection)) {
                selLoc.put("menu", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idFidelityIdentifier", selection)) {
                selLoc.put("idFidelityIdentifier", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idFidelityAccount", selection)) {
                selLoc.put("idFidelityAccount", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("fidelitySystem", selection)) {
                selLoc.put("fidelitySystem", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idFidelityTransaction", selection)) {
                selLoc.put("idFidelityTransaction", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("refund", selection)) {
                selLoc.put("refund", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("note", selection)) {
                selLoc.put("note", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("risto", selection)) {
                selLoc.put("risto", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idSharedBillReason", selection)) {
                selLoc.put("idSharedBillReason", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("coverCharge", selection)) {
                selLoc.put("coverCharge", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idConnectedBillItem", selection)) {
                selLoc.put("idConnectedBillItem", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("stockMovementEnabled", selection)) {
                selLoc.put("stockMovementEnabled", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idPresetVariation", selection)) {
                selLoc.put("idPresetVariation", Boolean.TRUE);
            }
            // presetVariation maps to idPresetVariation, the key that its load and its stub both
            // depend on.
            if (FieldFilter.isSelected("presetVariation", selection)) {
                selLoc.put("idPresetVariation", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("variationType", selection)) {
                selLoc.put("variationType", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idOutgoingMovement", selection)) {
                selLoc.put("idOutgoingMovement", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idConnectedBill", selection)) {
                selLoc.put("idConnectedBill", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idConnectedPurchaseDocument", selection)) {
                selLoc.put("idConnectedPurchaseDocument", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idConnectedPurchaseDocumentItem", selection)) {
                selLoc.put("idConnectedPurchaseDocumentItem", Boolean.TRUE);
            }
            // stockMovement and outgoingMovement likewise request only their id columns, leaving
            // the nested data to enrichItems.
            if (FieldFilter.isSelected("stockMovement", selection)) {
                selLoc.put("idStockMovement", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("outgoingMovement", selection)) {
                selLoc.put("idOutgoingMovement", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("noFiscalPrint", selection)) {
                selLoc.put("noFiscalPrint", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("shippingCost", selection)) {
                selLoc.put("shippingCost", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idUserRisto", selection)) {
                selLoc.put("idUserRisto", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("salesType", selection)) {
                selLoc.put("salesType", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("composition", selection)) {
                selLoc.put("composition", Boolean.TRUE);
            }
        }

        // An AppException raised inside this block is rethrown wrapped in a ServiceException.
        try {
            // The second argument is passed as null. The records are cast raw to ArrayList, so the
            // DAO's records must be an ArrayList at runtime or the cast throws ClassCastException.
            // The page count comes from result.count, while the items come from enrichItems, one
            // per record.
            QueryResult result = dataSource.queryBillItems(selLoc, null, filterLoc);

            // enrich with nested entities (conditional select)
            return new PagedResult<>(result.count, enrichItems((ArrayList) result.records, selection));
        } catch(AppException e) {
            throw new ServiceException(e);
        }
    }
}
