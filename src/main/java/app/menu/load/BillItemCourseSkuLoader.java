/*
 * Loads bill-item course SKU rows and turns them into entities whose linked records are filled in.
 * findPage converts the caller's filter and field selection into a column query on the reader,
 * then hands the rows and the original selection to resolveRelations. resolveRelations handles
 * each relation that is both selected and has a collaborator set: it gathers the distinct ids,
 * fetches the linked records in batches into a map, and then builds one entity per row. Each
 * entity takes the fetched record when one is found and an id-only placeholder otherwise. The
 * collaborator fields are set from outside after construction and are read on each call.
 */
package app.menu.load;

import app.course.db.BillItemCourseSkuReader;

import zalladex.SkuCriteriaImpl;

import app.items.mapper.SkuLoader;
import app.items.mapper.StockMovementQuery;

import paging.PagedResult;

import app.selection.FieldSelection;

import app.result.QueryResult;

import app.selection.ColumnFilter;

import app.service.ServiceException;

import com.torvifen.cassanova.bl.bill.entity.OutgoingMovement;
import com.torvifen.cassanova.bl.bill.entity.impl.OutgoingMovementFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.OutgoingMovementImpl;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.StockMovement;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuImpl;
import com.torvifen.cassanova.bl.items.entity.impl.StockMovementFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.StockMovementImpl;
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl;
import com.torvifen.cassanova.bl.menu.entity.BillItemCourseSku;
import com.torvifen.cassanova.bl.menu.entity.BillItemCourseSkuOptionValue;
import com.torvifen.cassanova.bl.menu.entity.Course;
import com.torvifen.cassanova.bl.menu.entity.impl.BillItemCourseSkuFilterImpl;
import com.torvifen.cassanova.bl.menu.entity.impl.BillItemCourseSkuImpl;
import com.torvifen.cassanova.bl.menu.entity.impl.BillItemCourseSkuOptionValueFilterImpl;
import com.torvifen.cassanova.bl.menu.entity.impl.CourseFilterImpl;
import com.torvifen.cassanova.bl.menu.entity.impl.CourseImpl;
import com.torvifen.cassanova.dal.menu.entity.DAOBillItemCourseSku;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.purchase.OutgoingMovementService;

public final class BillItemCourseSkuLoader {
    /**
     * Reader that runs the column query in findPage; its failures arrive as AppException and leave
     * as ServiceException.
     */
    public final BillItemCourseSkuReader _dao;
    /**
     * Largest number of ids sent in one lookup call; when null, each relation's ids go out in a
     * single call.
     */
    public final Integer _batchSize;
    /**
     * The five collaborators here are optional: a null one skips that relation's lookup, so rows
     * keep id-only placeholders for sku, course, stockMovement and outgoingMovement, and get null
     * option values.
     */
    public SkuLoader _sku;
    public CourseMapper _course;
    public StockMovementQuery _stockMovement;
    public OutgoingMovementService _outgoingMovement;
    public OptionValueLoader _optionValue;

    public BillItemCourseSkuLoader(BillItemCourseSkuReader dao, Integer batchSize) {
        this._dao = dao;
        this._batchSize = batchSize;
    }

    /**
     * Resolves the selected relations of the rows and returns one BillItemCourseSku per row, in
     * input order. A relation is looked up only when its name is selected in select, and the
     * nested selection for that name is passed on to the lookup. Item, category, department and
     * tax are never looked up and always become id-only placeholders.
     */
    public final ArrayList resolveRelations(ArrayList<DAOBillItemCourseSku> list, FieldSelection select) throws ServiceException {

        // Stays null when sku is not resolved, and the build step below then falls back to
        // placeholders.
        Map<String, Sku> fetchSku = null;
        if (_sku != null && ColumnFilter.isSelected("sku", select)) {
            // Distinct non-null sku ids in first-seen order, so rows sharing one sku cause a
            // single lookup of it.
            ArrayList<String> ids = new ArrayList<>();
            for (DAOBillItemCourseSku e : list) {
                if (e.getIdSku() != null && !ids.contains(e.getIdSku())) {
                    ids.add(e.getIdSku());
                }
            }
            // With no ids no lookup is made and fetchSku stays null.
            if (ids.size() > 0) {
                FieldSelection nestedSelect = ColumnFilter.subSelection("sku", select);
                SkuFilterImpl f = new SkuFilterImpl();
                // A null batch is replaced by the id count on the first pass, so the loop then
                // runs once over all ids.
                Integer batch = _batchSize != null ? _batchSize : null;
                fetchSku = new HashMap<>();
                int start = 0;
                do {
                    if (batch == null) {
                        batch = ids.size();
                    }
                    // Slice from start up to start plus batch, clipped to the list end; with 5 ids
                    // and batch 2 the slices are 0-2, 2-4 and 4-5, then start reaches 6 and the
                    // loop stops.
                    List<String> sli = ids.subList(start, (start + batch) > ids.size() ? ids.size() : start + batch);
                    // One filter object is reused, and each pass overwrites its id array with the
                    // current slice.
                    f.id = sli.toArray(new String[sli.size()]);
                    // Results of all batches merge into one map keyed by id; a key returned twice
                    // keeps the later value.
                    fetchSku.putAll(_sku.skusById(nestedSelect, f));
                    start += batch;
                } while (start < ids.size());
            }
        }
        Map<String, Course> fetchCourse = null;
        // Same batched pattern as for sku, with the course ids carried in the filter's ids field
        // and fetched through the course mapper.
        if (_course != null && ColumnFilter.isSelected("course", select)) {
            ArrayList<String> ids = new ArrayList<>();
            for (DAOBillItemCourseSku e : list) {
                if (e.getIdCourse() != null && !ids.contains(e.getIdCourse())) {
                    ids.add(e.getIdCourse());
                }
            }
            if (ids.size() > 0) {
                FieldSelection nestedSelect = ColumnFilter.subSelection("course", select);
                CourseFilterImpl f = new CourseFilterImpl();
                Integer batch = _batchSize != null ? _batchSize : null;
                fetchCourse = new HashMap<>();
                int start = 0;
                do {
                    if (batch == null) {
                        batch = ids.size();
                    }
                    List<String> sli = ids.subList(start, (start + batch) > ids.size() ? ids.size() : start + batch);
                    f.ids = sli.toArray(new String[sli.size()]);
                    fetchCourse.putAll(_course.fetchCourseMap(nestedSelect, f));
                    start += batch;
                } while (start < ids.size());
            }
        }
        Map<String, StockMovement> fetchStockMovement = null;
        // Same batched pattern for stock movements.
        if (_stockMovement != null && ColumnFilter.isSelected("stockMovement", select)) {
            ArrayList<String> ids = new ArrayList<>();
            for (DAOBillItemCourseSku e : list) {
                if (e.getIdStockMovement() != null && !ids.contains(e.getIdStockMovement())) {
                    ids.add(e.getIdStockMovement());
                }
            }
            if (ids.size() > 0) {
                FieldSelection nestedSelect = ColumnFilter.subSelection("stockMovement", select);
                StockMovementFilterImpl f = new StockMovementFilterImpl();
                Integer batch = _batchSize != null ? _batchSize : null;
                fetchStockMovement = new HashMap<>();
                int start = 0;
                do {
                    if (batch == null) {
                        batch = ids.size();
                    }
                    List<String> sli = ids.subList(start, (start + batch) > ids.size() ? ids.size() : start + batch);
                    f.id = sli.toArray(new String[sli.size()]);
                    fetchStockMovement.putAll(_stockMovement.fetchById(nestedSelect, f));
                    start += batch;
                } while (start < ids.size());
            }
        }
        Map<String, OutgoingMovement> fetchOutgoingMovement = null;
        // Same batched pattern for outgoing movements, fetched through the outgoing movement
        // service.
        if (_outgoingMovement != null && ColumnFilter.isSelected("outgoingMovement", select)) {
            ArrayList<String> ids = new ArrayList<>();
            for (DAOBillItemCourseSku e : list) {
                if (e.getIdOutgoingMovement() != null && !ids.contains(e.getIdOutgoingMovement())) {
                    ids.add(e.getIdOutgoingMovement());
                }
            }
            if (ids.size() > 0) {
                FieldSelection nestedSelect = ColumnFilter.subSelection("outgoingMovement", select);
                OutgoingMovementFilterImpl f = new OutgoingMovementFilterImpl();
                Integer batch = _batchSize != null ? _batchSize : null;
                fetchOutgoingMovement = new HashMap<>();
                int start = 0;
                do {
                    if (batch == null) {
                        batch = ids.size();
                    }
                    List<String> sli = ids.subList(start, (start + batch) > ids.size() ? ids.size() : start + batch);
                    f.id = sli.toArray(new String[sli.size()]);
                    fetchOutgoingMovement.putAll(_outgoingMovement.findMovementsById(nestedSelect, f));
                    start += batch;
                } while (start < ids.size());
            }
        }
        Map<String, List<BillItemCourseSkuOptionValue>> fetchBillItemCourseSkuOptionValue = null;
        // Option values point back to these rows, so the lookup keys on each row's own id rather
        // than on a foreign key, and the results are grouped per row instead of mapped one to one.
        if (_optionValue != null && ColumnFilter.isSelected("billItemCourseSkuOptionValue", select)) {
            ArrayList<String> ids = new ArrayList<>();
            // Row ids are collected distinct, in first-seen order.
            for (DAOBillItemCourseSku e : list) {
                if (!ids.contains(e.getId())) {
                    ids.add(e.getId());
                }
            }
            FieldSelection nestedSelect = ColumnFilter.subSelection("billItemCourseSkuOptionValue", select);
            BillItemCourseSkuOptionValueFilterImpl f = new BillItemCourseSkuOptionValueFilterImpl();
            Integer batch = _batchSize != null ? _batchSize : null;
            // The map is created before the size check, so once this relation is resolved it is
            // non-null even when no values come back; rows without values then get null from get.
            fetchBillItemCourseSkuOptionValue = new HashMap<>();
            if (ids.size() > 0) {
                int start = 0;
                do {
                    if (batch == null) {
                        batch = ids.size();
                    }
                    List<String> sli = ids.subList(start, (start + batch) > ids.size() ? ids.size() : start + batch);
                    f.tableIds = sli.toArray(new String[sli.size()]);
                    // Each fetched value is filed under the row id it refers to, keeping fetch
                    // order within that row's LinkedList.
                    Collection<BillItemCourseSkuOptionValue> fetchBillItemCourseSkuOptionValueList = _optionValue.fetchOptionValues(nestedSelect, f).getRecords();
                    for (BillItemCourseSkuOptionValue optionValue : fetchBillItemCourseSkuOptionValueList) {
                        List<BillItemCourseSkuOptionValue> nestedList = fetchBillItemCourseSkuOptionValue.get(optionValue.getIdBillItemCourseSku());
                        // The first value for a row creates its list and later ones append; for
                        // example, values A and B for row r1 and C for r2 give r1 mapped to [A, B]
                        // and r2 to [C].
                        if (nestedList == null) {
                            nestedList = new LinkedList<>();
                            fetchBillItemCourseSkuOptionValue.put(optionValue.getIdBillItemCourseSku(), nestedList);
                        }
                        nestedList.add(optionValue);
                    }
                    start += batch;
                } while (start < ids.size());
            }
        }
        // Builds one entity per input row in the same order, copying the scalar fields straight
        // from the row.
        ArrayList<BillItemCourseSku> ris = new ArrayList<>(list.size());
        for (DAOBillItemCourseSku po : list) {
            // For each relation resolved above, the entity gets the fetched record when its id is
            // in the map, otherwise a new impl holding only the id, and null when the row's id is
            // null. For example, idSku s1 with fetchSku lacking s1 yields a SkuImpl carrying only
            // id s1.
            BillItemCourseSku e = new BillItemCourseSkuImpl()
                    .setId(po.getId())
                    .setIdBillItem(po.getIdBillItem())
                    .setIdCourse(po.getIdCourse())
                    .setIdSku(po.getIdSku())
                    .setIdItem(po.getIdItem())
                    .setIdCategory(po.getIdCategory())
                    .setIdDepartment(po.getIdDepartment())
                    .setIdTax(po.getIdTax())
                    .setIdStockMovement(po.getIdStockMovement())
                    .setIdOutgoingMovement(po.getIdOutgoingMovement())
                    .setQuantity(po.getQuantity())
                    .setPrice(po.getPrice())
                    .setMultiplier(po.getMultiplier())
                    .setBillItemCourseSkuOptionValue(po.getId() != null && fetchBillItemCourseSkuOptionValue != null ? fetchBillItemCourseSkuOptionValue.get(po.getId()) : null)
                    .setItem(po.getIdItem() != null ? (Item) new ItemImpl().setId(po.getIdItem()) : null)
                    .setSku(po.getIdSku() == null ? null : fetchSku != null && fetchSku.get(po.getIdSku()) != null ? fetchSku.get(po.getIdSku()) : (Sku) new SkuImpl().setId(po.getIdSku()))
                    .setCategory(po.getIdCategory() != null ? (Category) new CategoryImpl().setId(po.getIdCategory()) : null)
                    .setDepartment(po.getIdDepartment() != null ? (Department) new DepartmentImpl().setId(po.getIdDepartment()) : null)
                    .setCourse(po.getIdCourse() == null ? null : fetchCourse != null && fetchCourse.get(po.getIdCourse()) != null ? fetchCourse.get(po.getIdCourse()) : (Course) new CourseImpl().setId(po.getIdCourse()))
                    .setStockMovement(po.getIdStockMovement() == null ? null : fetchStockMovement != null && fetchStockMovement.get(po.getIdStockMovement()) != null ? fetchStockMovement.get(po.getIdStockMovement()) : (StockMovement) new StockMovementImpl().setId(po.getIdStockMovement()))
                    .setTax(po.getIdTax() != null ? (Tax) new TaxImpl().setId(po.getIdTax()) : null)
                    .setComponentPrice(po.getComponentPrice())
                    .setOutgoingMovement(po.getIdOutgoingMovement() == null ? null : fetchOutgoingMovement != null && fetchOutgoingMovement.get(po.getIdOutgoingMovement()) != null ? fetchOutgoingMovement.get(po.getIdOutgoingMovement()) : new OutgoingMovementImpl().setId(po.getIdOutgoingMovement()));
            ris.add(e);
        }
        return ris;
    }

    /**
     * Loads the rows matching bfilter and returns the query's total count together with the
     * resolved entities.
     */
    public final PagedResult<BillItemCourseSku> findPage(FieldSelection select, BillItemCourseSkuFilterImpl bfilter) throws ServiceException {
        // The id filters of bfilter are copied field by field into the criteria type the reader
        // takes.
        SkuCriteriaImpl filter = new SkuCriteriaImpl();
        filter.ids = bfilter.id;
        filter.billItemIds = bfilter.idBillItem;
        filter.courseIds = bfilter.idCourse;
        filter.skuIds = bfilter.idSku;
        filter.itemIds = bfilter.idItem;
        filter.categoryIds = bfilter.idCategory;
        filter.departmentIds = bfilter.idDepartment;
        filter.taxIds = bfilter.idTax;
        filter.stockMovementIds = bfilter.idStockMovement;

        // Translates the entity-level selection into the columns to read; a null select leaves sel
        // null, and it is passed to the query as null.
        FieldSelection sel = null;
        if (select != null) {
            sel = new FieldSelection();
            if (ColumnFilter.isSelected("id", select) == true) {
                sel.put("id", true);
            }
            if (ColumnFilter.isSelected("idBillItem", select) == true) {
                sel.put("idBillItem", true);
            }
            if (ColumnFilter.isSelected("idCourse", select) == true) {
                sel.put("idCourse", true);
            }
            if (ColumnFilter.isSelected("idSku", select) == true) {
                sel.put("idSku", true);
            }
            if (ColumnFilter.isSelected("idItem", select) == true) {
                sel.put("idItem", true);
            }
            if (ColumnFilter.isSelected("idCategory", select) == true) {
                sel.put("idCategory", true);
            }
            if (ColumnFilter.isSelected("idDepartment", select) == true) {
                sel.put("idDepartment", true);
            }
            if (ColumnFilter.isSelected("idTax", select) == true) {
                sel.put("idTax", true);
            }
            if (ColumnFilter.isSelected("idStockMovement", select) == true) {
                sel.put("idStockMovement", true);
            }
            if (ColumnFilter.isSelected("idOutgoingMovement", select) == true) {
                sel.put("idOutgoingMovement", true);
            }
            if (ColumnFilter.isSelected("quantity", select) == true) {
                sel.put("quantity", true);
            }
            if (ColumnFilter.isSelected("price", select) == true) {
                sel.put("price", true);
            }
            if (ColumnFilter.isSelected("multiplier", select) == true) {
                sel.put("multiplier", true);
            }
            // A selected relation loads its foreign key column, since resolveRelations needs that
            // id to build the fetched record or the placeholder; for example, selecting only sku
            // reads just idSku.
            if (ColumnFilter.isSelected("item", select) == true) {
                sel.put("idItem", true);
            }
            if (ColumnFilter.isSelected("sku", select) == true) {
                sel.put("idSku", true);
            }
            if (ColumnFilter.isSelected("category", select) == true) {
                sel.put("idCategory", true);
            }
            if (ColumnFilter.isSelected("department", select) == true) {
                sel.put("idDepartment", true);
            }
            if (ColumnFilter.isSelected("course", select) == true) {
                sel.put("idCourse", true);
            }
            if (ColumnFilter.isSelected("stockMovement", select) == true) {
                sel.put("idStockMovement", true);
            }
            if (ColumnFilter.isSelected("tax", select) == true) {
                sel.put("idTax", true);
            }
            if (ColumnFilter.isSelected("componentPrice", select)) {
                sel.put("componentPrice", true);
            }
            if (ColumnFilter.isSelected("outgoingMovement", select) == true) {
                sel.put("idOutgoingMovement", true);
            }
        }
        try {
            // The reader is called with no sort order; the count comes straight from the query
            // result, while the records go through resolveRelations.
            QueryResult fetchPage = _dao.query(sel, null, filter);
            // The original select, not the column selection, is passed on, so that relation names
            // and their nested selections reach the lookups.
            return new PagedResult<>(fetchPage.count, resolveRelations((ArrayList) fetchPage.records, select));
        } catch (app.dao.AppException e) {
            throw new ServiceException(e);
        }
    }
}
