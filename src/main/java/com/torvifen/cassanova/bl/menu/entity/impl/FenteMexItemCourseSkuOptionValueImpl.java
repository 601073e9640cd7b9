/*
 * Holds the price of one option value on a course SKU and moves it two ways. The JSON framework
 * reads and writes it through the @JSONElement annotations on each getter and setter pair. Android
 * parcels carry it through writeToParcel and the Parcel constructor. Setters return the instance
 * so calls can chain. The linked OptionValue object travels by neither path. The sales point id is
 * parceled but has no JSON mapping.
 */
package com.torvifen.cassanova.bl.menu.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.menu.entity.FenteMexItemCourseSkuOptionValue;
import com.torvifen.cassanova.bl.items.entity.OptionValue;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FenteMexItemCourseSkuOptionValue mapped to JSON through the getter and setter annotations.
 */
public class FenteMexItemCourseSkuOptionValueImpl implements FenteMexItemCourseSkuOptionValue {

    /**
     * Android finds this field to rebuild instances from a parcel, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<FenteMexItemCourseSkuOptionValue> CREATOR = new Parcelable.Creator<FenteMexItemCourseSkuOptionValue>() {

        public FenteMexItemCourseSkuOptionValue createFromParcel(Parcel in) {
            return new FenteMexItemCourseSkuOptionValueImpl(in);
        }

        public FenteMexItemCourseSkuOptionValue[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return (new FenteMexItemCourseSkuOptionValue[size]);
        }

    };

    private String mId;

    private String mIdFenteMexItemCourseSku;

    private String mIdOptionValue;

    private BigDecimal mPrice;

    /**
     * Filled only through setOptionValue. It has no JSON annotation and is left out of the parcel,
     * so it is null after either kind of reading.
     */
    private OptionValue mOptionValue;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public FenteMexItemCourseSkuOptionValueImpl() {
    }

    /**
     * Reads the eight values in exactly the order writeToParcel wrote them, and readValue gives
     * null back where null was written. Adding or moving a field means changing both methods
     * together.
     */
    @SuppressWarnings("unchecked")
    protected FenteMexItemCourseSkuOptionValueImpl(Parcel in) {
        mId = (String) in.readValue(FenteMexItemCourseSkuOptionValueImpl.class.getClassLoader());
        mIdFenteMexItemCourseSku = (String) in.readValue(FenteMexItemCourseSkuOptionValueImpl.class.getClassLoader());
        mIdOptionValue = (String) in.readValue(FenteMexItemCourseSkuOptionValueImpl.class.getClassLoader());
        mPrice = (BigDecimal) in.readValue(FenteMexItemCourseSkuOptionValueImpl.class.getClassLoader());
        mLive = (Boolean) in.readValue(FenteMexItemCourseSkuOptionValueImpl.class.getClassLoader());
        mLastUpdate = (Date) in.readValue(FenteMexItemCourseSkuOptionValueImpl.class.getClassLoader());
        mClock = (Long) in.readValue(FenteMexItemCourseSkuOptionValueImpl.class.getClassLoader());
        mIdSalesPoint = (Long) in.readValue(FenteMexItemCourseSkuOptionValueImpl.class.getClassLoader());
    }

    @JSONElement(name = "id", type = String.class)
    @Override
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    @Override
    public FenteMexItemCourseSkuOptionValue setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idFenteMexItemCourseSku", type = String.class)
    @Override
    public String getIdFenteMexItemCourseSku() {
        return mIdFenteMexItemCourseSku;
    }

    @JSONElement(name = "idFenteMexItemCourseSku", type = String.class)
    @Override
    public FenteMexItemCourseSkuOptionValue setIdFenteMexItemCourseSku(String idFenteMexItemCourseSku) {
        mIdFenteMexItemCourseSku = idFenteMexItemCourseSku;
        return this;
    }

    @JSONElement(name = "idOptionValue", type = String.class)
    @Override
    public String getIdOptionValue() {
        return mIdOptionValue;
    }

    @JSONElement(name = "idOptionValue", type = String.class)
    @Override
    public FenteMexItemCourseSkuOptionValue setIdOptionValue(String idOptionValue) {
        mIdOptionValue = idOptionValue;
        return this;
    }

    @JSONElement(name = "price", type = BigDecimal.class)
    @Override
    public BigDecimal getPrice() {
        return mPrice;
    }

    @JSONElement(name = "price", type = BigDecimal.class)
    @Override
    public FenteMexItemCourseSkuOptionValue setPrice(BigDecimal price) {
        mPrice = price;
        return this;
    }

    @Override
    public OptionValue getOptionValue() {
        return mOptionValue;
    }

    @Override
    public FenteMexItemCourseSkuOptionValue setOptionValue(OptionValue optionValue) {
        mOptionValue = optionValue;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    @Override
    public Boolean getLive() {
        return mLive;
    }

    @JSONElement(name = "live", type = Boolean.class)
    @Override
    public FenteMexItemCourseSkuOptionValue setLive(Boolean live) {
        mLive = live;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    @Override
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    @Override
    public FenteMexItemCourseSkuOptionValue setLastUpdate(Date lastUpdate) {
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
    public FenteMexItemCourseSkuOptionValue setClock(Long clock) {
        mClock = clock;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @Override
    public FenteMexItemCourseSkuOptionValue setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * writeValue tags each value with its type, so nulls come back as null. The BigDecimal price
     * and the Date lastUpdate are written as serializable objects. mOptionValue is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mId);
        dest.writeValue(mIdFenteMexItemCourseSku);
        dest.writeValue(mIdOptionValue);
        dest.writeValue(mPrice);
        dest.writeValue(mLive);
        dest.writeValue(mLastUpdate);
        dest.writeValue(mClock);
        dest.writeValue(mIdSalesPoint);
    }
}
