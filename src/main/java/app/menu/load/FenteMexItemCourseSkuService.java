/*
 * Runs one item/course/SKU query per call against the injected reader and returns a page of
 * entities. findBillItemCourseSkus rewrites the caller's filter, field selection and sort order
 * into the reader's names. It calls repository.select once and passes the returned rows to
 * toBillItemCourseSkus. No state is kept between calls apart from the reader, and an AppException
 * from the reader surfaces as ServiceException.
 */
package app.menu.load;

import app.course.db.FenteMexItemCourseSkuReader;
import app.dao.AppException;
import paging.PagedResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuImpl;
import com.torvifen.cassanova.bl.menu.entity.Course;
import com.torvifen.cassanova.bl.menu.entity.FenteMexItemCourseSku;
import com.torvifen.cassanova.bl.menu.entity.impl.CourseImpl;
import com.torvifen.cassanova.bl.menu.entity.impl.FenteMexItemCourseSkuFilterImpl;
import com.torvifen.cassanova.bl.menu.entity.impl.FenteMexItemCourseSkuImpl;
import com.torvifen.cassanova.dal.menu.entity.DAOFenteMexItemCourseSku;

import zalladex.FenteMexItemCourseSkuFilter;

import java.util.ArrayList;
import java.util.Set;

/**
 * Translates the caller's filter, field selection and sort order into the reader's own types, then
 * turns the DAO rows it returns into FenteMexItemCourseSku entities.
 */
public final class FenteMexItemCourseSkuService {
    /**
     * Set once by the constructor; every query goes through its select method, and being final it
     * cannot be replaced after construction.
     */
    public final FenteMexItemCourseSkuReader repository;

    public FenteMexItemCourseSkuService(FenteMexItemCourseSkuReader dao) {
        this.repository = dao;
    }

    /**
     * filterImpl must not be null: its fields are read unconditionally, so a null filter fails
     * with NullPointerException before any query runs. A null fieldSelection or sortOrder stays
     * null and reaches the reader as null, not as an empty map.
     */
    public final PagedResult findBillItemCourseSkus(FieldSelection fieldSelection, SortOrder sortOrder, FenteMexItemCourseSkuFilterImpl filterImpl) throws ServiceException {
        FieldSelection _fieldSelection = null;
        SortOrder _sortOrder = null;
        // Filter fields are copied one by one by name. A field added to
        // FenteMexItemCourseSkuFilterImpl has no effect until it is copied here as well.
        FenteMexItemCourseSkuFilter filter = new FenteMexItemCourseSkuFilter();
        filter.ids = filterImpl.ids;
        filter.local = filterImpl.local;
        // From here the id lists take plural names (idCourse becomes idCourses, idCategory becomes
        // idCategories, and so on); ids, local, live and sinceClock keep theirs.
        filter.idFenteMexItems = filterImpl.idFenteMexItem;
        filter.idCourses = filterImpl.idCourse;
        filter.idSkus = filterImpl.idSku;
        filter.idItems = filterImpl.idItem;
        filter.idCategories = filterImpl.idCategory;
        filter.idDepartments = filterImpl.idDepartment;
        filter.idTaxes = filterImpl.idTax;
        filter.live = filterImpl.live;
        filter.sinceClock = filterImpl.sinceClock;
        // The clock bounds are renamed: fromClock becomes clockGreaterThan, toClock becomes
        // clockUpTo and clock becomes clockEquals, so swapping two of these changes which rows
        // match.
        filter.clockGreaterThan = filterImpl.fromClock;
        filter.clockUpTo = filterImpl.toClock;
        filter.clockEquals = filterImpl.clock;
        // Only the names tested below carry over, and any other name in the caller's selection is
        // dropped. A selection that matches none of them still yields an empty, non-null map.
        if (fieldSelection != null) {
            _fieldSelection = new FieldSelection();
            if (FieldFilter.contains("idFenteMexItem", fieldSelection)) _fieldSelection.put("idFenteMexItem", Boolean.TRUE);
            if (FieldFilter.contains("idCourse", fieldSelection)) _fieldSelection.put("idCourse", Boolean.TRUE);
            if (FieldFilter.contains("idSku", fieldSelection)) _fieldSelection.put("idSku", Boolean.TRUE);
            if (FieldFilter.contains("idItem", fieldSelection)) _fieldSelection.put("idItem", Boolean.TRUE);
            if (FieldFilter.contains("idCategory", fieldSelection)) _fieldSelection.put("idCategory", Boolean.TRUE);
            if (FieldFilter.contains("idDepartment", fieldSelection)) _fieldSelection.put("idDepartment", Boolean.TRUE);
            if (FieldFilter.contains("idTax", fieldSelection)) _fieldSelection.put("idTax", Boolean.TRUE);
            if (FieldFilter.contains("quantity", fieldSelection)) _fieldSelection.put("quantity", Boolean.TRUE);
            if (FieldFilter.contains("price", fieldSelection)) _fieldSelection.put("price", Boolean.TRUE);
            if (FieldFilter.contains("componentPrice", fieldSelection)) _fieldSelection.put("componentPrice", Boolean.TRUE);
            if (FieldFilter.contains("multiplier", fieldSelection)) _fieldSelection.put("multiplier", Boolean.TRUE);
            // Entity names map onto their id columns: item, sku, category, department and course
            // select idItem, idSku, idCategory, idDepartment and idCourse, which the mapper needs
            // to build the reference stubs. Example: {course, price} becomes {idCourse, price},
            // and asking for both item and idItem still gives a single idItem entry.
            if (FieldFilter.contains("item", fieldSelection)) _fieldSelection.put("idItem", Boolean.TRUE);
            if (FieldFilter.contains("sku", fieldSelection)) _fieldSelection.put("idSku", Boolean.TRUE);
            if (FieldFilter.contains("category", fieldSelection)) _fieldSelection.put("idCategory", Boolean.TRUE);
            if (FieldFilter.contains("department", fieldSelection)) _fieldSelection.put("idDepartment", Boolean.TRUE);
            if (FieldFilter.contains("course", fieldSelection)) _fieldSelection.put("idCourse", Boolean.TRUE);
            if (FieldFilter.contains("clock", fieldSelection)) _fieldSelection.put("clock", Boolean.TRUE);
            if (FieldFilter.contains("lastUpdate", fieldSelection)) _fieldSelection.put("lastUpdate", Boolean.TRUE);
            if (FieldFilter.contains("live", fieldSelection)) _fieldSelection.put("live", Boolean.TRUE);
            if (FieldFilter.contains("id", fieldSelection)) _fieldSelection.put("id", Boolean.TRUE);
        }
        // Each recognised key is copied with the caller's value unchanged. Unknown keys, including
        // the entity names item, sku, category, department and course, are dropped, so the reader
        // never sorts by them.
        if (sortOrder != null) {
            _sortOrder = new SortOrder();
            Set<String> keys = sortOrder.keySet();
            // Keys are visited in the caller's keySet order and put into _sortOrder in that same
            // sequence.
            for (String key : keys) {
                if (key.equals("idFenteMexItem")) _sortOrder.put("idFenteMexItem", sortOrder.get("idFenteMexItem"));
                if (key.equals("idCourse")) _sortOrder.put("idCourse", sortOrder.get("idCourse"));
                if (key.equals("idSku")) _sortOrder.put("idSku", sortOrder.get("idSku"));
                if (key.equals("idItem")) _sortOrder.put("idItem", sortOrder.get("idItem"));
                if (key.equals("idCategory")) _sortOrder.put("idCategory", sortOrder.get("idCategory"));
                if (key.equals("idDepartment")) _sortOrder.put("idDepartment", sortOrder.get("idDepartment"));
                if (key.equals("idTax")) _sortOrder.put("idTax", sortOrder.get("idTax"));
                if (key.equals("quantity")) _sortOrder.put("quantity", sortOrder.get("quantity"));
                if (key.equals("price")) _sortOrder.put("price", sortOrder.get("price"));
                if (key.equals("componentPrice")) _sortOrder.put("componentPrice", sortOrder.get("componentPrice"));
                if (key.equals("multiplier")) _sortOrder.put("multiplier", sortOrder.get("multiplier"));
                if (key.equals("clock")) _sortOrder.put("clock", sortOrder.get("clock"));
                if (key.equals("lastUpdate")) _sortOrder.put("lastUpdate", sortOrder.get("lastUpdate"));
                if (key.equals("live")) _sortOrder.put("live", sortOrder.get("live"));
                if (key.equals("id")) _sortOrder.put("id", sortOrder.get("id"));
            }
        }
        try {
            QueryResult orders = repository.select(_fieldSelection, _sortOrder, filter);
            // total is cast to Integer and rows to a raw ArrayList of DAOFenteMexItemCourseSku.
            // Any other runtime type there fails with ClassCastException. The page total comes
            // from the reader, not from rows.size().
            return new PagedResult<>(orders.count, toBillItemCourseSkus((ArrayList) orders.records));
        } catch (AppException e) {
            // Only AppException is wrapped; unchecked exceptions from the reader or from the casts
            // in the return statement pass through unchanged.
            throw new ServiceException(e);
        }
    }

    /**
     * Maps rows in list order, so the result has the same size and order as _daos; an empty list
     * gives an empty list and a null one fails at size(). Scalars are copied as they are and the
     * option value is always null. Item, Sku, Category, Department and Course become fresh stubs
     * holding only their id, or null when that id is null. Example: a row with a non-null idItem
     * and a null idSku gets an Item holding that id and a null Sku.
     */
    public static ArrayList<FenteMexItemCourseSku> toBillItemCourseSkus(ArrayList<DAOFenteMexItemCourseSku> _daos) throws ServiceException {
        // Presized to the row count because exactly one entity is added per row.
        ArrayList<FenteMexItemCourseSku> billitemcourseskus = new ArrayList<FenteMexItemCourseSku>(_daos.size());
        for (DAOFenteMexItemCourseSku dao : _daos) {
            FenteMexItemCourseSku billItemCourseSku = new FenteMexItemCourseSkuImpl().setIdFenteMexItem(dao.getIdFenteMexItem()).setIdCourse(dao.getIdCourse()).setIdSku(dao.getIdSku()).setIdItem(dao.getIdItem()).setIdCategory(dao.getIdCategory()).setIdDepartment(dao.getIdDepartment()).setIdTax(dao.getIdTax()).setQuantity(dao.getQuantity()).setPrice(dao.getPrice()).setComponentPrice(dao.getComponentPrice()).setMultiplier(dao.getMultiplier()).setFenteMexItemCourseSkuOptionValue(null).setItem(dao.getIdItem() != null ? (Item) new ItemImpl().setId(dao.getIdItem()) : null).setSku(dao.getIdSku() != null ? (Sku) new SkuImpl().setId(dao.getIdSku()) : null).setCategory(dao.getIdCategory() != null ? (Category) new CategoryImpl().setId(dao.getIdCategory()) : null).setDepartment(dao.getIdDepartment() != null ? (Department) new DepartmentImpl().setId(dao.getIdDepartment()) : null).setCourse(dao.getIdCourse() != null ? (Course) new CourseImpl().setId(dao.getIdCourse()) : null).setClock(dao.getClock()).setLastUpdate(dao.getLastUpdate()).setLive(dao.getLive()).setId(dao.getId());
            billitemcourseskus.add(billItemCourseSku);
        }
        return billitemcourseskus;
    }
}
