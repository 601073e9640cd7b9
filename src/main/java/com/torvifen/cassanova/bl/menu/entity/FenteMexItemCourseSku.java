/*
 * Declares the per-course SKU row of a menu item, linked through idFenteMexItem and parallel to
 * BillItemCourseSku. It holds ids of the course, SKU, item, category, department and tax, four
 * decimal amounts, the option value list, and the related objects. Every setter, including the
 * redeclared synchronization ones, returns this interface.
 */
package com.torvifen.cassanova.bl.menu.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Sku;
import java.math.BigDecimal;
import java.util.List;
import java.util.Date;

/**
 * The SKU chosen for a course of a parked menu item; its fields mirror the stored row (DAOFenteMexItemCourseSku). The relations (option values, item, SKU, category, department, course) are filled by the loader, not read from JSON.
 */
public interface FenteMexItemCourseSku extends Parcelable, SynchronizedEntity {

    String getIdFenteMexItem();

    FenteMexItemCourseSku setIdFenteMexItem(String idFenteMexItem);

    String getIdCourse();

    FenteMexItemCourseSku setIdCourse(String idCourse);

    String getIdSku();

    FenteMexItemCourseSku setIdSku(String idSku);

    String getIdItem();

    FenteMexItemCourseSku setIdItem(String idItem);

    String getIdCategory();

    FenteMexItemCourseSku setIdCategory(String idCategory);

    String getIdDepartment();

    FenteMexItemCourseSku setIdDepartment(String idDepartment);

    /**
     * Unlike BillItemCourseSku, this row has no stock or outgoing movement, and idTax has no Tax
     * object beside it.
     */
    String getIdTax();

    FenteMexItemCourseSku setIdTax(String idTax);

    BigDecimal getQuantity();

    FenteMexItemCourseSku setQuantity(BigDecimal quantity);

    BigDecimal getPrice();

    FenteMexItemCourseSku setPrice(BigDecimal price);

    BigDecimal getComponentPrice();

    FenteMexItemCourseSku setComponentPrice(BigDecimal componentPrice);

    BigDecimal getMultiplier();

    FenteMexItemCourseSku setMultiplier(BigDecimal multiplier);

    /**
     * The option values of this row; each one declares getIdFenteMexItemCourseSku as its link back
     * here.
     */
    List<FenteMexItemCourseSkuOptionValue> getFenteMexItemCourseSkuOptionValue();

    FenteMexItemCourseSku setFenteMexItemCourseSkuOptionValue(List<FenteMexItemCourseSkuOptionValue> fenteMexItemCourseSkuOptionValue);

    Item getItem();

    FenteMexItemCourseSku setItem(Item item);

    Sku getSku();

    FenteMexItemCourseSku setSku(Sku sku);

    Category getCategory();

    FenteMexItemCourseSku setCategory(Category category);

    Department getDepartment();

    FenteMexItemCourseSku setDepartment(Department department);

    Course getCourse();

    FenteMexItemCourseSku setCourse(Course course);

    /**
     * Each synchronization setter is redeclared to return FenteMexItemCourseSku, so a chain such
     * as setId(i).setClock(c).setLive(true).setIdCourse(k) keeps this type throughout. Every
     * implementation must return this type from them.
     */
    @Override
    FenteMexItemCourseSku setId(String id);

    @Override
    FenteMexItemCourseSku setClock(Long clock);

    @Override
    FenteMexItemCourseSku setLastUpdate(Date lastUpdate);

    @Override
    FenteMexItemCourseSku setLive(Boolean live);

    @Override
    FenteMexItemCourseSku setIdSalesPoint(Long idSalesPoint);
}
