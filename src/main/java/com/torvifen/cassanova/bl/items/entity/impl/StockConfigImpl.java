/*
 * Holds one stock configuration record: its id, the SKU id it belongs to, a BigDecimal warning
 * level, and the sync fields live, lastUpdate, clock and idSalesPoint. The seven stored fields
 * move to and from JSON through the annotated getter and setter pairs. They also travel through an
 * Android Parcel via writeToParcel and the Parcel constructor, which write and read them in one
 * fixed order. A linked StockStatus object is kept alongside but is neither annotated nor
 * parceled.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.StockStatus;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.StockConfig;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of StockConfig mapped to JSON through the getter and setter annotations.
 */
public class StockConfigImpl implements StockConfig {

    /**
     * Used by Android to rebuild a StockConfig from a Parcel; newArray returns slots typed as the
     * interface, all starting null.
     */
    public static final Parcelable.Creator<StockConfig> CREATOR = new Parcelable.Creator<StockConfig>() {

        public StockConfig createFromParcel(Parcel in) {
            return new StockConfigImpl(in);
        }

        public StockConfig[] newArray(int size) {
            return (new StockConfig[size]);
        }

    };

    private String mId;

    private String mIdSku;

    private BigDecimal mWarningLevel;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public StockConfigImpl() {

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

    @JSONElement(name = "idSku", type = String.class)
    public String getIdSku() {
        return mIdSku;
    }

    @JSONElement(name = "idSku", type = String.class)
    public StockConfig setIdSku(String idSku) {
        mIdSku = idSku;
        return this;
    }

    /**
     * The annotation carries precision = 5 for this BigDecimal; the getter and setter declare the
     * same name, type and precision, so a written value reads back under the same key.
     */
    @JSONElement(name = "warningLevel", precision = 5, type = BigDecimal.class)
    public BigDecimal getWarningLevel() {
        return mWarningLevel;
    }

    @JSONElement(name = "warningLevel", precision = 5, type = BigDecimal.class)
    public StockConfig setWarningLevel(BigDecimal warningLevel) {
        mWarningLevel = warningLevel;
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

    /**
     * Writes seven values in a fixed order; writeValue records each value's type, so null fields
     * survive and come back as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdSku);
        parcel.writeValue(mWarningLevel);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public StockConfigImpl(Parcel in) {
        // The class loader lets readValue resolve value types that Parcel has no built-in tag for.
        ClassLoader loader = StockConfigImpl.class.getClassLoader();
        // Reads in write order. mId and mIdSku are both Strings, so if one side swapped them the
        // ids would load reversed with no error. A swap of mWarningLevel and mLive would instead
        // fail the casts with ClassCastException.
        mId = (String) in.readValue(loader);
        mIdSku = (String) in.readValue(loader);
        mWarningLevel = (BigDecimal) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /**
     * Not part of JSON or the Parcel, so it is null on any copy rebuilt from a Parcel.
     */
    private StockStatus stockStatus;


    public StockStatus getStockStatus() {
        return stockStatus;
    }


    /**
     * Returns StockConfigImpl rather than an interface type, unlike the other setters.
     */
    public StockConfigImpl setStockStatus(StockStatus stockStatus) {
        this.stockStatus = stockStatus;
        return this;
    }
}
