/*
 * Holds one course entry of a menu bill item as plain fields: the ids it refers to, four
 * BigDecimal amounts, the chosen option values, the related objects, and the synchronization
 * fields. Each annotated getter and setter pair names a JSON key and the concrete class to build.
 * writeToParcel and the Parcel constructor, reached through CREATOR, carry all the annotated
 * fields in one fixed order. Setters only assign and return this and never check or derive a
 * value, so an id and its object agree only as far as callers set both.
 */
package com.torvifen.cassanova.bl.menu.entity.impl;

import com.torvifen.cassanova.bl.bill.entity.OutgoingMovement;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.menu.entity.BillItemCourseSku;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.impl.SkuImpl;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.items.entity.StockMovement;
import com.torvifen.cassanova.bl.items.entity.impl.StockMovementImpl;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl;
import com.torvifen.cassanova.bl.menu.entity.Course;
import com.torvifen.cassanova.bl.menu.entity.impl.CourseImpl;
import com.torvifen.cassanova.bl.menu.entity.BillItemCourseSkuOptionValue;
import com.torvifen.cassanova.bl.menu.entity.impl.BillItemCourseSkuOptionValueImpl;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of BillItemCourseSku mapped to JSON through the getter and setter annotations.
 */
public class BillItemCourseSkuImpl implements BillItemCourseSku {

    /**
     * Android looks up this public static field by name to rebuild instances from a parcel. It is
     * typed for the interface but always returns a BillItemCourseSkuImpl built by the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<BillItemCourseSku> CREATOR = new Parcelable.Creator<BillItemCourseSku>() {

        public BillItemCourseSku createFromParcel(Parcel in) {
            return new BillItemCourseSkuImpl(in);
        }

        // Returns an array of the requested size whose slots are all null.
        public BillItemCourseSku[] newArray(int size) {
            return (new BillItemCourseSku[size]);
        }

    };

    private String mId;

    private String mIdBillItem;

    private String mIdCourse;

    private String mIdSku;

    private String mIdItem;

    private String mIdCategory;

    private String mIdDepartment;

    private String mIdTax;

    private String mIdStockMovement;

    /**
     * Only this id is annotated and parcelled; the object form lives in the separate
     * outgoingMovement field at the end of the class.
     */
    private String mIdOutgoingMovement;

    private BigDecimal mQuantity;

    private BigDecimal mPrice;

    private BigDecimal mMultiplier;

    private BigDecimal mComponentPrice;

    /**
     * Null until set. The setter stores the caller's list itself, so later changes to that list
     * show through this object.
     */
    private List<BillItemCourseSkuOptionValue> mBillItemCourseSkuOptionValue;

    /**
     * Each relation object below is independent of its id field above: setItem does not change
     * mIdItem, and setIdItem does not change mItem.
     */
    private Item mItem;

    private Sku mSku;

    private Category mCategory;

    private Department mDepartment;

    private Course mCourse;

    private StockMovement mStockMovement;

    private Tax mTax;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null, so every getter returns null until its setter runs.
     */
    public BillItemCourseSkuImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returning BillItemCourseSku keeps chains like setId(i).setIdCourse(c) compiling without a
     * cast.
     */
    @JSONElement(name = "id", type = String.class)
    public BillItemCourseSku setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idBillItem", type = String.class)
    public String getIdBillItem() {
        return mIdBillItem;
    }

    @JSONElement(name = "idBillItem", type = String.class)
    public BillItemCourseSku setIdBillItem(String idBillItem) {
        mIdBillItem = idBillItem;
        return this;
    }

    @JSONElement(name = "idCourse", type = String.class)
    public String getIdCourse() {
        return mIdCourse;
    }

    @JSONElement(name = "idCourse", type = String.class)
    public BillItemCourseSku setIdCourse(String idCourse) {
        mIdCourse = idCourse;
        return this;
    }

    @JSONElement(name = "idSku", type = String.class)
    public String getIdSku() {
        return mIdSku;
    }

    @JSONElement(name = "idSku", type = String.class)
    public BillItemCourseSku setIdSku(String idSku) {
        mIdSku = idSku;
        return this;
    }

    @JSONElement(name = "idItem", type = String.class)
    public String getIdItem() {
        return mIdItem;
    }

    @JSONElement(name = "idItem", type = String.class)
    public BillItemCourseSku setIdItem(String idItem) {
        mIdItem = idItem;
        return this;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public String getIdCategory() {
        return mIdCategory;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public BillItemCourseSku setIdCategory(String idCategory) {
        mIdCategory = idCategory;
        return this;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    public String getIdDepartment() {
        return mIdDepartment;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    public BillItemCourseSku setIdDepartment(String idDepartment) {
        mIdDepartment = idDepartment;
        return this;
    }

    @JSONElement(name = "idTax", type = String.class)
    public String getIdTax() {
        return mIdTax;
    }

    @JSONElement(name = "idTax", type = String.class)
    public BillItemCourseSku setIdTax(String idTax) {
        mIdTax = idTax;
        return this;
    }

    @JSONElement(name = "idStockMovement", type = String.class)
    public String getIdStockMovement() {
        return mIdStockMovement;
    }

    @JSONElement(name = "idStockMovement", type = String.class)
    public BillItemCourseSku setIdStockMovement(String idStockMovement) {
        mIdStockMovement = idStockMovement;
        return this;
    }

    @JSONElement(name = "idOutgoingMovement", type = String.class)
    public String getIdOutgoingMovement() {
        return mIdOutgoingMovement;
    }

    @JSONElement(name = "idOutgoingMovement", type = String.class)
    public BillItemCourseSku setIdOutgoingMovement(String idOutgoingMovement) {
        mIdOutgoingMovement = idOutgoingMovement;
        return this;
    }

    /**
     * Quantity, price, multiplier and component price are stored exactly as given. Nothing here
     * rounds, rescales or combines them, and a null stays null.
     */
    @JSONElement(name = "quantity", type = BigDecimal.class)
    public BigDecimal getQuantity() {
        return mQuantity;
    }

    @JSONElement(name = "quantity", type = BigDecimal.class)
    public BillItemCourseSku setQuantity(BigDecimal quantity) {
        mQuantity = quantity;
        return this;
    }

    @JSONElement(name = "price", type = BigDecimal.class)
    public BigDecimal getPrice() {
        return mPrice;
    }

    @JSONElement(name = "price", type = BigDecimal.class)
    public BillItemCourseSku setPrice(BigDecimal price) {
        mPrice = price;
        return this;
    }

    @JSONElement(name = "multiplier", type = BigDecimal.class)
    public BigDecimal getMultiplier() {
        return mMultiplier;
    }

    @JSONElement(name = "multiplier", type = BigDecimal.class)
    public BillItemCourseSku setMultiplier(BigDecimal multiplier) {
        mMultiplier = multiplier;
        return this;
    }

    @JSONElement(name = "componentPrice", type = BigDecimal.class)
    public BigDecimal getComponentPrice() {
        return mComponentPrice;
    }

    @JSONElement(name = "componentPrice", type = BigDecimal.class)
    public BillItemCourseSku setComponentPrice(BigDecimal componentPrice) {
        mComponentPrice = componentPrice;
        return this;
    }

    /**
     * type ArrayList with generic BillItemCourseSkuOptionValueImpl names the collection class and
     * element class to build for the interface-typed list.
     */
    @JSONElement(name = "billItemCourseSkuOptionValue", type = ArrayList.class, generic = {BillItemCourseSkuOptionValueImpl.class})
    public List<BillItemCourseSkuOptionValue> getBillItemCourseSkuOptionValue() {
        return mBillItemCourseSkuOptionValue;
    }

    @JSONElement(name = "billItemCourseSkuOptionValue", type = ArrayList.class, generic = {BillItemCourseSkuOptionValueImpl.class})
    public BillItemCourseSku setBillItemCourseSkuOptionValue(List<BillItemCourseSkuOptionValue> billItemCourseSkuOptionValue) {
        mBillItemCourseSkuOptionValue = billItemCourseSkuOptionValue;
        return this;
    }

    /**
     * ItemImpl here, and the other Impl classes in the annotations below, name the concrete type
     * to build for each interface-typed relation.
     */
    @JSONElement(name = "item", type = ItemImpl.class)
    public Item getItem() {
        return mItem;
    }

    @JSONElement(name = "item", type = ItemImpl.class)
    public BillItemCourseSku setItem(Item item) {
        mItem = item;
        return this;
    }

    @JSONElement(name = "sku", type = SkuImpl.class)
    public Sku getSku() {
        return mSku;
    }

    @JSONElement(name = "sku", type = SkuImpl.class)
    public BillItemCourseSku setSku(Sku sku) {
        mSku = sku;
        return this;
    }

    @JSONElement(name = "category", type = CategoryImpl.class)
    public Category getCategory() {
        return mCategory;
    }

    @JSONElement(name = "category", type = CategoryImpl.class)
    public BillItemCourseSku setCategory(Category category) {
        mCategory = category;
        return this;
    }

    @JSONElement(name = "department", type = DepartmentImpl.class)
    public Department getDepartment() {
        return mDepartment;
    }

    @JSONElement(name = "department", type = DepartmentImpl.class)
    public BillItemCourseSku setDepartment(Department department) {
        mDepartment = department;
        return this;
    }

    @JSONElement(name = "course", type = CourseImpl.class)
    public Course getCourse() {
        return mCourse;
    }

    @JSONElement(name = "course", type = CourseImpl.class)
    public BillItemCourseSku setCourse(Course course) {
        mCourse = course;
        return this;
    }

    @JSONElement(name = "stockMovement", type = StockMovementImpl.class)
    public StockMovement getStockMovement() {
        return mStockMovement;
    }

    @JSONElement(name = "stockMovement", type = StockMovementImpl.class)
    public BillItemCourseSku setStockMovement(StockMovement stockMovement) {
        mStockMovement = stockMovement;
        return this;
    }

    @JSONElement(name = "tax", type = TaxImpl.class)
    public Tax getTax() {
        return mTax;
    }

    @JSONElement(name = "tax", type = TaxImpl.class)
    public BillItemCourseSku setTax(Tax tax) {
        mTax = tax;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Returns SynchronizedEntity, not BillItemCourseSku, as do setLastUpdate, setClock and
     * setIdSalesPoint below. A chain that continues with BillItemCourseSku setters therefore needs
     * a cast, so call these last.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * DateType.TIMESTAMP marks lastUpdate to be mapped as a timestamp.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public SynchronizedEntity setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    @JSONElement(name = "clock", type = Long.class)
    public Long getClock() {
        return mClock;
    }

    @JSONElement(name = "clock", type = Long.class)
    public SynchronizedEntity setClock(Long clock) {
        mClock = clock;
        return this;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public SynchronizedEntity setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR flag is not
     * set.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 26 values with writeValue, which prefixes each with a type tag and accepts null, so
     * null fields come back as null. The order is the only link to the Parcel constructor, which
     * must read them in the same order.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdBillItem);
        parcel.writeValue(mIdCourse);
        parcel.writeValue(mIdSku);
        parcel.writeValue(mIdItem);
        parcel.writeValue(mIdCategory);
        parcel.writeValue(mIdDepartment);
        parcel.writeValue(mIdTax);
        parcel.writeValue(mIdStockMovement);
        parcel.writeValue(mIdOutgoingMovement);
        // Parcel has no dedicated type for BigDecimal, so writeValue writes these as Serializable,
        // and the Date below likewise.
        parcel.writeValue(mQuantity);
        parcel.writeValue(mPrice);
        parcel.writeValue(mMultiplier);
        parcel.writeValue(mComponentPrice);
        // A List is written element by element with writeValue, so every element must be a type
        // Parcel can write. It is read back as an ArrayList.
        parcel.writeValue(mBillItemCourseSkuOptionValue);
        // Relation objects are written according to their runtime class, for example as Parcelable
        // with their class name. A class Parcel cannot write makes writeValue throw a
        // RuntimeException.
        parcel.writeValue(mItem);
        parcel.writeValue(mSku);
        parcel.writeValue(mCategory);
        parcel.writeValue(mDepartment);
        parcel.writeValue(mCourse);
        parcel.writeValue(mStockMovement);
        parcel.writeValue(mTax);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads the 26 values back in writeToParcel's order, so a new field must go at the same
     * position in both methods. For example, a value inserted after mIdTax in writeToParcel only
     * would land in mIdStockMovement and shift every later field by one. It would then fail with a
     * ClassCastException once the String for mIdOutgoingMovement reaches the BigDecimal cast,
     * unless those values are null.
     */
    @SuppressWarnings("unchecked")
    public BillItemCourseSkuImpl(Parcel in) {
        // readValue uses this loader to find the concrete classes of Parcelable values, such as
        // the Impl relation objects.
        ClassLoader loader = BillItemCourseSkuImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdBillItem = (String) in.readValue(loader);
        mIdCourse = (String) in.readValue(loader);
        mIdSku = (String) in.readValue(loader);
        mIdItem = (String) in.readValue(loader);
        mIdCategory = (String) in.readValue(loader);
        mIdDepartment = (String) in.readValue(loader);
        mIdTax = (String) in.readValue(loader);
        mIdStockMovement = (String) in.readValue(loader);
        mIdOutgoingMovement = (String) in.readValue(loader);
        mQuantity = (BigDecimal) in.readValue(loader);
        mPrice = (BigDecimal) in.readValue(loader);
        mMultiplier = (BigDecimal) in.readValue(loader);
        mComponentPrice = (BigDecimal) in.readValue(loader);
        // readValue returns an untyped ArrayList here, and the cast to
        // List<BillItemCourseSkuOptionValue> is unchecked, hence the suppressed warning. A wrong
        // element type surfaces only when an element is used.
        mBillItemCourseSkuOptionValue = (List<BillItemCourseSkuOptionValue>) in.readValue(loader);
        mItem = (Item) in.readValue(loader);
        mSku = (Sku) in.readValue(loader);
        mCategory = (Category) in.readValue(loader);
        mDepartment = (Department) in.readValue(loader);
        mCourse = (Course) in.readValue(loader);
        mStockMovement = (StockMovement) in.readValue(loader);
        mTax = (Tax) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /**
     * Object form of the outgoing movement. It has no JSON annotation and writeToParcel does not
     * write it, so it is set only through setOutgoingMovement.
     */
    private OutgoingMovement outgoingMovement;


    public OutgoingMovement getOutgoingMovement() {
        return outgoingMovement;
    }


    /**
     * Declares BillItemCourseSkuImpl as the return type, narrower than the interface's
     * BillItemCourseSku, so callers holding the Impl keep that type in a chain.
     */
    public BillItemCourseSkuImpl setOutgoingMovement(OutgoingMovement outgoingMovement) {
        this.outgoingMovement = outgoingMovement;
        return this;
    }
}
