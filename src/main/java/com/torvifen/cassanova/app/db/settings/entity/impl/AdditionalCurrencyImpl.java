/*
 * Holds one additional currency (rate, code, name, decimals, local flag) together with the sync
 * fields id, live, lastUpdate, clock and sales point id. Each getter and its setter carry the same
 * JSONElement key and type. The same ten fields also travel through an Android Parcel:
 * writeToParcel writes them in a fixed order and the Parcel constructor, which CREATOR calls,
 * reads them back in that same order. Setters return this, typed as AdditionalCurrency,
 * SynchronizedEntity or BaseEntity depending on the field.
 */
package com.torvifen.cassanova.app.db.settings.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.app.db.settings.entity.AdditionalCurrency;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of AdditionalCurrency mapped to JSON through the getter and setter annotations.
 */
public class AdditionalCurrencyImpl implements AdditionalCurrency {

    /**
     * Android looks up this public static CREATOR field by name to rebuild a parcelled
     * AdditionalCurrency; newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<AdditionalCurrency> CREATOR = new Parcelable.Creator<AdditionalCurrency>() {

        public AdditionalCurrency createFromParcel(Parcel in) {
            return new AdditionalCurrencyImpl(in);
        }

        public AdditionalCurrency[] newArray(int size) {
            return (new AdditionalCurrency[size]);
        }

    };

    private String mId;

    private BigDecimal mRate;

    private String mCode;

    private String mName;

    private Integer mNumberOfDecimals;

    private Boolean mLocal;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null until the setters fill it.
     */
    public AdditionalCurrencyImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, so a chain after setId narrows to that type; call the AdditionalCurrency
     * setters before it or set the id in its own statement.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    /**
     * The only field here whose annotation asks for a precision, 5 for the rate.
     */
    @JSONElement(name = "rate", precision = 5, type = BigDecimal.class)
    public BigDecimal getRate() {
        return mRate;
    }

    @JSONElement(name = "rate", precision = 5, type = BigDecimal.class)
    public AdditionalCurrency setRate(BigDecimal rate) {
        mRate = rate;
        return this;
    }

    @JSONElement(name = "code", type = String.class)
    public String getCode() {
        return mCode;
    }

    @JSONElement(name = "code", type = String.class)
    public AdditionalCurrency setCode(String code) {
        mCode = code;
        return this;
    }

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    @JSONElement(name = "name", type = String.class)
    public AdditionalCurrency setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(name = "numberOfDecimals", type = Integer.class)
    public Integer getNumberOfDecimals() {
        return mNumberOfDecimals;
    }

    @JSONElement(name = "numberOfDecimals", type = Integer.class)
    public AdditionalCurrency setNumberOfDecimals(Integer numberOfDecimals) {
        mNumberOfDecimals = numberOfDecimals;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public AdditionalCurrency setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * setLive, setLastUpdate, setClock and setIdSalesPoint all return SynchronizedEntity, so in a
     * chain such as setCode(...).setName(...).setLive(true) the currency setters must come before
     * the sync ones.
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
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeValue writes a type tag before each value, so null fields are written as null;
     * the flags argument is not used, and this order is the contract the Parcel constructor must
     * follow field for field.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mRate);
        parcel.writeValue(mCode);
        parcel.writeValue(mName);
        parcel.writeValue(mNumberOfDecimals);
        parcel.writeValue(mLocal);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads in the write order: swapping the reads of mCode and mName would silently exchange the
     * two strings, while swapping mRate and mCode would throw ClassCastException once a String is
     * cast to BigDecimal. The class's own loader resolves the value classes.
     */
    @SuppressWarnings("unchecked")
    public AdditionalCurrencyImpl(Parcel in) {
        ClassLoader loader = AdditionalCurrencyImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mRate = (BigDecimal) in.readValue(loader);
        mCode = (String) in.readValue(loader);
        mName = (String) in.readValue(loader);
        mNumberOfDecimals = (Integer) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
