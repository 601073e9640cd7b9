/*
 * Represents one course SKU line belonging to the entry identified by idFenteMexItem. It holds the
 * ids of its course, SKU, item, category, department and tax, a quantity, a price, a component
 * price, a multiplier, and the synchronization fields. Unlike the other entities in this package,
 * every setter returns FenteMexItemCourseSku, including the synchronization setters, so a chain of
 * setters keeps its type without casts. Scalar fields are parcelled in a fixed order, and most of
 * them also carry JSONElement annotations for the JSON mapping. The option value list and the
 * resolved Item, Sku, Category, Department and Course objects exist only in memory.
 */
package com.torvifen.cassanova.bl.menu.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.menu.entity.FenteMexItemCourseSku;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Sku;
import java.math.BigDecimal;
import java.util.List;
import com.torvifen.cassanova.bl.menu.entity.Course;
import com.torvifen.cassanova.bl.menu.entity.FenteMexItemCourseSkuOptionValue;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FenteMexItemCourseSku mapped to JSON through the getter and setter annotations.
 */
public class FenteMexItemCourseSkuImpl implements FenteMexItemCourseSku {

    /**
     * The Parcel constructor is protected, and this creator can still call it because the creator
     * is declared inside the class. newArray returns arrays typed to the interface.
     */
    public static final Parcelable.Creator<FenteMexItemCourseSku> CREATOR = new Parcelable.Creator<FenteMexItemCourseSku>() {

        public FenteMexItemCourseSku createFromParcel(Parcel in) {
            return new FenteMexItemCourseSkuImpl(in);
        }

        public FenteMexItemCourseSku[] newArray(int size) {
            return (new FenteMexItemCourseSku[size]);
        }

    };

    private String mId;

    private String mIdFenteMexItem;

    private String mIdCourse;

    private String mIdSku;

    private String mIdItem;

    private String mIdCategory;

    private String mIdDepartment;

    private String mIdTax;

    /**
     * Quantity, price, component price and multiplier are four independent BigDecimals. This class
     * computes nothing from them and applies no scale or rounding.
     */
    private BigDecimal mQuantity;

    private BigDecimal mPrice;

    private BigDecimal mComponentPrice;

    private BigDecimal mMultiplier;

    /**
     * This list is set only through its setter. It has no annotation and is not parcelled, so it
     * is null after the entity is read from JSON or a Parcel.
     */
    private List<FenteMexItemCourseSkuOptionValue> mFenteMexItemCourseSkuOptionValue;

    /**
     * The five related objects from here through mCourse are resolved copies of the rows named by
     * the id fields. They travel with neither JSON nor the Parcel.
     */
    private Item mItem;

    private Sku mSku;

    private Category mCategory;

    private Department mDepartment;

    private Course mCourse;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public FenteMexItemCourseSkuImpl() {
    }

    /**
     * Looks up the class loader again for each of the sixteen reads, so that readValue can resolve
     * classes such as BigDecimal and Date. The order must match writeToParcel. mQuantity, mPrice,
     * mComponentPrice and mMultiplier are all BigDecimal, so swapping two of them in only one
     * method would not fail; it would silently exchange, say, the price and the component price.
     */
    @SuppressWarnings("unchecked")
    protected FenteMexItemCourseSkuImpl(Parcel in) {
        mId = (String) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
        mIdFenteMexItem = (String) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
        mIdCourse = (String) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
        mIdSku = (String) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
        mIdItem = (String) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
        mIdCategory = (String) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
        mIdDepartment = (String) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
        mIdTax = (String) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
        mQuantity = (BigDecimal) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
        mPrice = (BigDecimal) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
        mComponentPrice = (BigDecimal) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
        mMultiplier = (BigDecimal) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
        // mLive is read directly after mMultiplier because writeToParcel never writes the option
        // value list or the related objects between them.
        mLive = (Boolean) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
        mLastUpdate = (Date) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
        mClock = (Long) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
        mIdSalesPoint = (Long) in.readValue(FenteMexItemCourseSkuImpl.class.getClassLoader());
    }

    @JSONElement(name = "id", type = String.class)
    @Override
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    @Override
    public FenteMexItemCourseSku setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idFenteMexItem", type = String.class)
    @Override
    public String getIdFenteMexItem() {
        return mIdFenteMexItem;
    }

    @JSONElement(name = "idFenteMexItem", type = String.class)
    @Override
    public FenteMexItemCourseSku setIdFenteMexItem(String idFenteMexItem) {
        mIdFenteMexItem = idFenteMexItem;
        return this;
    }

    @JSONElement(name = "idCourse", type = String.class)
    @Override
    public String getIdCourse() {
        return mIdCourse;
    }

    @JSONElement(name = "idCourse", type = String.class)
    @Override
    public FenteMexItemCourseSku setIdCourse(String idCourse) {
        mIdCourse = idCourse;
        return this;
    }

    @JSONElement(name = "idSku", type = String.class)
    @Override
    public String getIdSku() {
        return mIdSku;
    }

    @JSONElement(name = "idSku", type = String.class)
    @Override
    public FenteMexItemCourseSku setIdSku(String idSku) {
        mIdSku = idSku;
        return this;
    }

    @JSONElement(name = "idItem", type = String.class)
    @Override
    public String getIdItem() {
        return mIdItem;
    }

    @JSONElement(name = "idItem", type = String.class)
    @Override
    public FenteMexItemCourseSku setIdItem(String idItem) {
        mIdItem = idItem;
        return this;
    }

    @JSONElement(name = "idCategory", type = String.class)
    @Override
    public String getIdCategory() {
        return mIdCategory;
    }

    @JSONElement(name = "idCategory", type = String.class)
    @Override
    public FenteMexItemCourseSku setIdCategory(String idCategory) {
        mIdCategory = idCategory;
        return this;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    @Override
    public String getIdDepartment() {
        return mIdDepartment;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    @Override
    public FenteMexItemCourseSku setIdDepartment(String idDepartment) {
        mIdDepartment = idDepartment;
        return this;
    }

    @JSONElement(name = "idTax", type = String.class)
    @Override
    public String getIdTax() {
        return mIdTax;
    }

    @JSONElement(name = "idTax", type = String.class)
    @Override
    public FenteMexItemCourseSku setIdTax(String idTax) {
        mIdTax = idTax;
        return this;
    }

    @JSONElement(name = "quantity", type = BigDecimal.class)
    @Override
    public BigDecimal getQuantity() {
        return mQuantity;
    }

    @JSONElement(name = "quantity", type = BigDecimal.class)
    @Override
    public FenteMexItemCourseSku setQuantity(BigDecimal quantity) {
        mQuantity = quantity;
        return this;
    }

    @JSONElement(name = "price", type = BigDecimal.class)
    @Override
    public BigDecimal getPrice() {
        return mPrice;
    }

    @JSONElement(name = "price", type = BigDecimal.class)
    @Override
    public FenteMexItemCourseSku setPrice(BigDecimal price) {
        mPrice = price;
        return this;
    }

    @JSONElement(name = "componentPrice", type = BigDecimal.class)
    @Override
    public BigDecimal getComponentPrice() {
        return mComponentPrice;
    }

    /**
     * Component price is stored separately from price, and no setter here keeps the two in any
     * relation to each other.
     */
    @JSONElement(name = "componentPrice", type = BigDecimal.class)
    @Override
    public FenteMexItemCourseSku setComponentPrice(BigDecimal componentPrice) {
        mComponentPrice = componentPrice;
        return this;
    }

    @JSONElement(name = "multiplier", type = BigDecimal.class)
    @Override
    public BigDecimal getMultiplier() {
        return mMultiplier;
    }

    @JSONElement(name = "multiplier", type = BigDecimal.class)
    @Override
    public FenteMexItemCourseSku setMultiplier(BigDecimal multiplier) {
        mMultiplier = multiplier;
        return this;
    }

    @Override
    public List<FenteMexItemCourseSkuOptionValue> getFenteMexItemCourseSkuOptionValue() {
        return mFenteMexItemCourseSkuOptionValue;
    }

    /**
     * The caller's list is stored by reference, and null is accepted.
     */
    @Override
    public FenteMexItemCourseSku setFenteMexItemCourseSkuOptionValue(List<FenteMexItemCourseSkuOptionValue> fenteMexItemCourseSkuOptionValue) {
        mFenteMexItemCourseSkuOptionValue = fenteMexItemCourseSkuOptionValue;
        return this;
    }

    @Override
    public Item getItem() {
        return mItem;
    }

    @Override
    public FenteMexItemCourseSku setItem(Item item) {
        mItem = item;
        return this;
    }

    @Override
    public Sku getSku() {
        return mSku;
    }

    @Override
    public FenteMexItemCourseSku setSku(Sku sku) {
        mSku = sku;
        return this;
    }

    @Override
    public Category getCategory() {
        return mCategory;
    }

    @Override
    public FenteMexItemCourseSku setCategory(Category category) {
        mCategory = category;
        return this;
    }

    @Override
    public Department getDepartment() {
        return mDepartment;
    }

    @Override
    public FenteMexItemCourseSku setDepartment(Department department) {
        mDepartment = department;
        return this;
    }

    @Override
    public Course getCourse() {
        return mCourse;
    }

    @Override
    public FenteMexItemCourseSku setCourse(Course course) {
        mCourse = course;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    @Override
    public Boolean getLive() {
        return mLive;
    }

    /**
     * This setter returns the entity's own interface, so setLive can sit in the middle of a chain
     * of FenteMexItemCourseSku setters.
     */
    @JSONElement(name = "live", type = Boolean.class)
    @Override
    public FenteMexItemCourseSku setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * The DateType.TIMESTAMP marker on both accessors tells the JSON mapping to handle lastUpdate
     * as a timestamp.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    @Override
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    @Override
    public FenteMexItemCourseSku setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    @JSONElement(name = "clock", type = Long.class)
    @Override
    public Long getClock() {
        return mClock;
    }

    @JSONElement(name = "clock", type = Long.class)
    @Override
    public FenteMexItemCourseSku setClock(Long clock) {
        mClock = clock;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @Override
    public FenteMexItemCourseSku setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    /**
     * Zero, because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sixteen values, matching the fields the Parcel constructor restores. The option value
     * list and the five related objects are left out, so they come back null on the receiving
     * side. The flags argument does not affect what is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mId);
        dest.writeValue(mIdFenteMexItem);
        dest.writeValue(mIdCourse);
        dest.writeValue(mIdSku);
        dest.writeValue(mIdItem);
        dest.writeValue(mIdCategory);
        dest.writeValue(mIdDepartment);
        dest.writeValue(mIdTax);
        dest.writeValue(mQuantity);
        dest.writeValue(mPrice);
        dest.writeValue(mComponentPrice);
        dest.writeValue(mMultiplier);
        dest.writeValue(mLive);
        dest.writeValue(mLastUpdate);
        dest.writeValue(mClock);
        dest.writeValue(mIdSalesPoint);
    }
}
