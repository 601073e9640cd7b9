/*
 * Holds one option value bound to a FenteMexItem, with two price fields and the live, lastUpdate,
 * clock and idSalesPoint values. Annotated getter and setter pairs name each JSON key.
 * writeToParcel and the Parcel constructor copy all nine fields through an Android Parcel in one
 * fixed order, which the two methods must share. Every field starts null, and setters store
 * references without any check.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.FenteMexItemOptionValue;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FenteMexItemOptionValue mapped to JSON through the getter and setter annotations.
 */
public class FenteMexItemOptionValueImpl implements FenteMexItemOptionValue {

    /**
     * Android finds this static field by name to rebuild instances; newArray gives an array of the
     * interface type with every slot null.
     */
    public static final Parcelable.Creator<FenteMexItemOptionValue> CREATOR = new Parcelable.Creator<FenteMexItemOptionValue>() {

        public FenteMexItemOptionValue createFromParcel(Parcel in) {
            return new FenteMexItemOptionValueImpl(in);
        }

        public FenteMexItemOptionValue[] newArray(int size) {
            return (new FenteMexItemOptionValue[size]);
        }

    };

    private String mId;

    private String mIdOptionValue;

    private String mIdFenteMexItem;

    /**
     * mPrice and mPercentagePrice are independent; nothing here derives one from the other or
     * rejects both being set at once.
     */
    private BigDecimal mPrice;

    private BigDecimal mPercentagePrice;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public FenteMexItemOptionValueImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * setId returns BaseEntity and the four synchronization setters return SynchronizedEntity,
     * while the other setters return FenteMexItemOptionValue. A chain that passes through setLive
     * can therefore continue only with SynchronizedEntity methods.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idOptionValue", type = String.class)
    public String getIdOptionValue() {
        return mIdOptionValue;
    }

    @JSONElement(name = "idOptionValue", type = String.class)
    public FenteMexItemOptionValue setIdOptionValue(String idOptionValue) {
        mIdOptionValue = idOptionValue;
        return this;
    }

    @JSONElement(name = "idFenteMexItem", type = String.class)
    public String getIdFenteMexItem() {
        return mIdFenteMexItem;
    }

    @JSONElement(name = "idFenteMexItem", type = String.class)
    public FenteMexItemOptionValue setIdFenteMexItem(String idFenteMexItem) {
        mIdFenteMexItem = idFenteMexItem;
        return this;
    }

    /**
     * Both price pairs declare precision 5 on the getter and on the setter; change them together.
     */
    @JSONElement(name = "price", precision = 5, type = BigDecimal.class)
    public BigDecimal getPrice() {
        return mPrice;
    }

    @JSONElement(name = "price", precision = 5, type = BigDecimal.class)
    public FenteMexItemOptionValue setPrice(BigDecimal price) {
        mPrice = price;
        return this;
    }

    @JSONElement(name = "percentagePrice", precision = 5, type = BigDecimal.class)
    public BigDecimal getPercentagePrice() {
        return mPercentagePrice;
    }

    @JSONElement(name = "percentagePrice", precision = 5, type = BigDecimal.class)
    public FenteMexItemOptionValue setPercentagePrice(BigDecimal percentagePrice) {
        mPercentagePrice = percentagePrice;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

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
     * Returns 0 since no written value is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so a null price or flag is written and read back
     * as null. The nine writes here and the nine reads in the Parcel constructor must stay in the
     * same order, because the parcel holds no field names.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdOptionValue);
        parcel.writeValue(mIdFenteMexItem);
        parcel.writeValue(mPrice);
        parcel.writeValue(mPercentagePrice);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public FenteMexItemOptionValueImpl(Parcel in) {
        // This class's loader lets readValue resolve the classes of values that were written as
        // objects.
        ClassLoader loader = FenteMexItemOptionValueImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdOptionValue = (String) in.readValue(loader);
        mIdFenteMexItem = (String) in.readValue(loader);
        // Suppose a write were added between mIdFenteMexItem and mPrice without a matching read
        // here. This BigDecimal cast would then receive that new value, and either throw
        // ClassCastException or shift every later field by one.
        mPrice = (BigDecimal) in.readValue(loader);
        mPercentagePrice = (BigDecimal) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
