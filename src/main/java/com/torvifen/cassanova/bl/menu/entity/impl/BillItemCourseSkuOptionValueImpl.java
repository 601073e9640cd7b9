/*
 * Holds one option value chosen for a bill item's course SKU: its own id, the ids of the course
 * SKU and option value it links, a price, the resolved OptionValue object, and the synchronization
 * fields live, lastUpdate, clock and idSalesPoint. Each stored property has a getter and setter
 * pair with the same JSONElement name and type, and the serialization framework uses that pair to
 * map the property to and from JSON. Setters return this, so calls can be chained. To pass the
 * object between Android components, writeToParcel writes every field to a Parcel in a fixed
 * order, and the Parcel constructor reads them back in that same order.
 */
package com.torvifen.cassanova.bl.menu.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.menu.entity.BillItemCourseSkuOptionValue;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.items.entity.OptionValue;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueImpl;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of BillItemCourseSkuOptionValue mapped to JSON through the getter and setter annotations.
 */
public class BillItemCourseSkuOptionValueImpl implements BillItemCourseSkuOptionValue {

    /**
     * Android calls this creator to rebuild an instance through the Parcel constructor. newArray
     * returns an array typed to the interface, so callers that hold BillItemCourseSkuOptionValue
     * arrays need no cast.
     */
    public static final Parcelable.Creator<BillItemCourseSkuOptionValue> CREATOR = new Parcelable.Creator<BillItemCourseSkuOptionValue>() {

        public BillItemCourseSkuOptionValue createFromParcel(Parcel in) {
            return new BillItemCourseSkuOptionValueImpl(in);
        }

        public BillItemCourseSkuOptionValue[] newArray(int size) {
            return (new BillItemCourseSkuOptionValue[size]);
        }

    };

    private String mId;

    private String mIdBillItemCourseSku;

    private String mIdOptionValue;

    private BigDecimal mPrice;

    private OptionValue mOptionValue;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public BillItemCourseSkuOptionValueImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    public BillItemCourseSkuOptionValue setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idBillItemCourseSku", type = String.class)
    public String getIdBillItemCourseSku() {
        return mIdBillItemCourseSku;
    }

    @JSONElement(name = "idBillItemCourseSku", type = String.class)
    public BillItemCourseSkuOptionValue setIdBillItemCourseSku(String idBillItemCourseSku) {
        mIdBillItemCourseSku = idBillItemCourseSku;
        return this;
    }

    @JSONElement(name = "idOptionValue", type = String.class)
    public String getIdOptionValue() {
        return mIdOptionValue;
    }

    @JSONElement(name = "idOptionValue", type = String.class)
    public BillItemCourseSkuOptionValue setIdOptionValue(String idOptionValue) {
        mIdOptionValue = idOptionValue;
        return this;
    }

    /**
     * The price is kept exactly as set; this class applies no scale, rounding or range check, and
     * null is stored as null.
     */
    @JSONElement(name = "price", type = BigDecimal.class)
    public BigDecimal getPrice() {
        return mPrice;
    }

    @JSONElement(name = "price", type = BigDecimal.class)
    public BillItemCourseSkuOptionValue setPrice(BigDecimal price) {
        mPrice = price;
        return this;
    }

    /**
     * The property is declared as the OptionValue interface, so the annotation names
     * OptionValueImpl as the concrete type for the JSON mapping to use.
     */
    @JSONElement(name = "optionValue", type = OptionValueImpl.class)
    public OptionValue getOptionValue() {
        return mOptionValue;
    }

    @JSONElement(name = "optionValue", type = OptionValueImpl.class)
    public BillItemCourseSkuOptionValue setOptionValue(OptionValue optionValue) {
        mOptionValue = optionValue;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * This setter returns SynchronizedEntity rather than BillItemCourseSkuOptionValue, and so do
     * setLastUpdate, setClock and setIdSalesPoint. A chain that continues after any of them needs
     * a cast before it can call the option-value setters again.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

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
     * Zero, because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type. BigDecimal and Date are written as Serializable.
     * mOptionValue can only be written when its runtime class is one that Parcel supports, such as
     * a Parcelable; otherwise writeValue throws.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdBillItemCourseSku);
        parcel.writeValue(mIdOptionValue);
        parcel.writeValue(mPrice);
        parcel.writeValue(mOptionValue);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public BillItemCourseSkuOptionValueImpl(Parcel in) {
        // One class loader serves every read and lets readValue resolve the classes of values such
        // as mOptionValue, mPrice and mLastUpdate. The nine reads must mirror writeToParcel
        // exactly. For example, reading mPrice before mIdOptionValue would hand a String to the
        // BigDecimal cast and throw ClassCastException.
        ClassLoader loader = BillItemCourseSkuOptionValueImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdBillItemCourseSku = (String) in.readValue(loader);
        mIdOptionValue = (String) in.readValue(loader);
        mPrice = (BigDecimal) in.readValue(loader);
        mOptionValue = (OptionValue) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
