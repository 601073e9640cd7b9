/*
 * Holds one SKU option value record: its own id, the ids of the option value binding and of the
 * SKU it joins, and the sync fields live, lastUpdate, clock and idSalesPoint. Each stored field
 * can move as JSON through its annotated getter and setter pair. It can also cross Android
 * components as a Parcel through writeToParcel and the Parcel constructor, which must handle the
 * same seven fields in the same order. The resolved OptionValueBinding object is held beside these
 * fields but takes no part in either path.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.OptionValueBinding;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.SkuOptionValue;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of SkuOptionValue mapped to JSON through the getter and setter annotations.
 */
public class SkuOptionValueImpl implements SkuOptionValue {

    /**
     * Rebuilds instances from a Parcel; newArray gives an array of the interface type whose slots
     * start null.
     */
    public static final Parcelable.Creator<SkuOptionValue> CREATOR = new Parcelable.Creator<SkuOptionValue>() {

        public SkuOptionValue createFromParcel(Parcel in) {
            return new SkuOptionValueImpl(in);
        }

        public SkuOptionValue[] newArray(int size) {
            return (new SkuOptionValue[size]);
        }

    };

    private String mId;

    private String mIdOptionValueBinding;

    private String mIdSku;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null until setters fill it.
     */
    public SkuOptionValueImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns the BaseEntity type, so chaining a SkuOptionValue setter after it needs a cast.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idOptionValueBinding", type = String.class)
    public String getIdOptionValueBinding() {
        return mIdOptionValueBinding;
    }

    @JSONElement(name = "idOptionValueBinding", type = String.class)
    public SkuOptionValue setIdOptionValueBinding(String idOptionValueBinding) {
        mIdOptionValueBinding = idOptionValueBinding;
        return this;
    }

    @JSONElement(name = "idSku", type = String.class)
    public String getIdSku() {
        return mIdSku;
    }

    @JSONElement(name = "idSku", type = String.class)
    public SkuOptionValue setIdSku(String idSku) {
        mIdSku = idSku;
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
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven values with writeValue, which tags each with its type and accepts null; the
     * flags argument is ignored. The order here is the contract the Parcel constructor reads back.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdOptionValueBinding);
        parcel.writeValue(mIdSku);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public SkuOptionValueImpl(Parcel in) {
        // readValue needs a class loader to resolve value types that Parcel has no built-in tag
        // for, and this class's own loader is used.
        ClassLoader loader = SkuOptionValueImpl.class.getClassLoader();
        // Reads in write order; mId, mIdOptionValueBinding and mIdSku are all Strings, so swapping
        // two of them on either side would load the wrong ids without any exception.
        mId = (String) in.readValue(loader);
        mIdOptionValueBinding = (String) in.readValue(loader);
        mIdSku = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /**
     * Not annotated and not parceled, so JSON mapping skips it and a copy rebuilt from a Parcel
     * has it null.
     */
    private OptionValueBinding mOptionValueBinding;

    public OptionValueBinding getOptionValueBinding() {
        return mOptionValueBinding;
    }

    public SkuOptionValue setOptionValueBinding(OptionValueBinding optionValueBinding) {
        mOptionValueBinding = optionValueBinding;
        return this;
    }
}
