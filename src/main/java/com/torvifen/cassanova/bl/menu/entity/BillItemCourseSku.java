/*
 * Declares one course entry of a menu bill item. It holds the ids of the bill item, course, SKU,
 * item, category, department, tax, stock movement and outgoing movement, plus four decimal
 * amounts, the chosen option values, and the related objects those ids point to. Being Parcelable,
 * it can be passed between Android components, and as a SynchronizedEntity it also carries the
 * synchronization fields.
 */
package com.torvifen.cassanova.bl.menu.entity;

import com.torvifen.cassanova.bl.bill.entity.OutgoingMovement;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.StockMovement;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.menu.entity.Course;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The SKU chosen for one course of a menu (or composition) bill item, with its quantity, multiplier and component price.
 */
public interface BillItemCourseSku extends Parcelable, SynchronizedEntity {

    String getIdBillItem();

    BillItemCourseSku setIdBillItem(String idBillItem);

    String getIdCourse();

    BillItemCourseSku setIdCourse(String idCourse);

    String getIdSku();

    BillItemCourseSku setIdSku(String idSku);

    String getIdItem();

    BillItemCourseSku setIdItem(String idItem);

    String getIdCategory();

    BillItemCourseSku setIdCategory(String idCategory);

    String getIdDepartment();

    BillItemCourseSku setIdDepartment(String idDepartment);

    String getIdTax();

    BillItemCourseSku setIdTax(String idTax);

    String getIdStockMovement();

    BillItemCourseSku setIdStockMovement(String idStockMovement);

    String getIdOutgoingMovement();

    BillItemCourseSku setIdOutgoingMovement(String idOutgoingMovement);

    BigDecimal getQuantity();

    BillItemCourseSku setQuantity(BigDecimal quantity);

    BigDecimal getPrice();

    BillItemCourseSku setPrice(BigDecimal price);

    BigDecimal getMultiplier();

    BillItemCourseSku setMultiplier(BigDecimal multiplier);

    BigDecimal getComponentPrice();

    BillItemCourseSku setComponentPrice(BigDecimal componentPrice);

    List<BillItemCourseSkuOptionValue> getBillItemCourseSkuOptionValue();

    BillItemCourseSku setBillItemCourseSkuOptionValue(List<BillItemCourseSkuOptionValue> billItemCourseSkuOptionValue);

    /**
     * Each relation object sits beside its id field: item with idItem, sku with idSku, and so on.
     * The implementation in this package stores each pair in separate fields, so setting one does
     * not update the other.
     */
    Item getItem();

    BillItemCourseSku setItem(Item item);

    Sku getSku();

    BillItemCourseSku setSku(Sku sku);

    Category getCategory();

    BillItemCourseSku setCategory(Category category);

    Department getDepartment();

    BillItemCourseSku setDepartment(Department department);

    Course getCourse();

    BillItemCourseSku setCourse(Course course);

    StockMovement getStockMovement();

    BillItemCourseSku setStockMovement(StockMovement stockMovement);

    Tax getTax();

    BillItemCourseSku setTax(Tax tax);

    @Override
    String getId();

    /**
     * Redeclared so that setId returns BillItemCourseSku, which keeps a setter chain typed as this
     * interface. The inherited synchronization setters are not narrowed this way, unlike in
     * FenteMexItemCourseSku, so they belong at the end of a chain.
     */
    @Override
    BillItemCourseSku setId(String id);

    OutgoingMovement getOutgoingMovement();

    BillItemCourseSku setOutgoingMovement(OutgoingMovement outgoingMovement);
}
