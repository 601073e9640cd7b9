/*
 * Links a sku to a scale through idSku, idScale and a string value, optionally carrying the full
 * Sku object as well, plus the synchronization fields live, lastUpdate, clock and idSalesPoint.
 * The JSONElement annotation on each getter and setter pair names the JSON key and value type,
 * with the nested sku read as SkuImpl. writeToParcel and the Parcel constructor move the same nine
 * fields across Android parcels in one fixed order, and CREATOR rebuilds instances.
 */
package com.torvifen.cassanova.bl.scale.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.scale.entity.SkuScaleMap;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.impl.SkuImpl;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of SkuScaleMap mapped to JSON through the getter and setter annotations.
 */
public class SkuScaleMapImpl implements SkuScaleMap {

    /**
     * Android finds this public static field by name. createFromParcel depends on the Parcel
     * constructor mirroring writeToParcel's field order.
     */
    public static final Parcelable.Creator<SkuScaleMap> CREATOR = new Parcelable.Creator<SkuScaleMap>() {

        public SkuScaleMap createFromParcel(Parcel in) {
            return new SkuScaleMapImpl(in);
        }

        public SkuScaleMap[] newArray(int size) {
            return (new SkuScaleMap[size]);
        }

    };

    private String mId;

    private String mIdSku;

    private Sku mSku;

    private String mIdScale;

    private String mValue;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public SkuScaleMapImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    /**
     * idSku and the nested sku are stored independently. Setting one never updates the other, so
     * they can disagree or either can be null.
     */
    @JSONElement(name = "idSku", type = String.class)
    public String getIdSku() {
        return mIdSku;
    }

    @JSONElement(name = "idSku", type = String.class)
    public SkuScaleMap setIdSku(String idSku) {
        mIdSku = idSku;
        return this;
    }

    /**
     * The annotation gives the concrete SkuImpl class, while the property is typed with the Sku
     * interface, which cannot itself be instantiated.
     */
    @JSONElement(name = "sku", type = SkuImpl.class)
    public Sku getSku() {
        return mSku;
    }

    @JSONElement(name = "sku", type = SkuImpl.class)
    public SkuScaleMap setSku(Sku sku) {
        mSku = sku;
        return this;
    }

    @JSONElement(name = "idScale", type = String.class)
    public String getIdScale() {
        return mIdScale;
    }

    @JSONElement(name = "idScale", type = String.class)
    public SkuScaleMap setIdScale(String idScale) {
        mIdScale = idScale;
        return this;
    }

    /**
     * Value is a free string stored as passed. Nothing here checks it against the scale or the
     * sku.
     */
    @JSONElement(name = "value", type = String.class)
    public String getValue() {
        return mValue;
    }

    @JSONElement(name = "value", type = String.class)
    public SkuScaleMap setValue(String value) {
        mValue = value;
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

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdSku);
        // The nested Sku goes through writeValue like the other fields, so its runtime class must
        // be one writeValue can store, such as a Parcelable or a Serializable, or the call throws.
        // A null sku is written as null.
        parcel.writeValue(mSku);
        parcel.writeValue(mIdScale);
        parcel.writeValue(mValue);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public SkuScaleMapImpl(Parcel in) {
        ClassLoader loader = SkuScaleMapImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdSku = (String) in.readValue(loader);
        // If the sku was written as a Parcelable, readValue uses this loader to find its CREATOR.
        // The result is cast to the Sku interface, so any implementation that was written is
        // accepted.
        mSku = (Sku) in.readValue(loader);
        mIdScale = (String) in.readValue(loader);
        mValue = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
