/*
 * Item list row with a description, an external id and a locked-prices flag, plus the sync fields
 * live, lastUpdate, clock and idSalesPoint. Each getter/setter pair carries the same JSONElement
 * name so the serialization framework maps the field both ways. writeToParcel and the Parcel
 * constructor move all eight fields between Android components in one shared order. Setters return
 * this for chaining.
 */
package com.torvifen.cassanova.app.bl.listini.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.app.bl.listini.entity.ItemList;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of ItemList mapped to JSON through the getter and setter annotations.
 */
public class ItemListImpl implements ItemList {

    /**
     * Android finds the static CREATOR field to rebuild an ItemList; createFromParcel defers to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<ItemList> CREATOR = new Parcelable.Creator<ItemList>() {

        public ItemList createFromParcel(Parcel in) {
            return new ItemListImpl(in);
        }

        public ItemList[] newArray(int size) {
            return (new ItemList[size]);
        }

    };

    private String mId;

    private String mDescription;

    private String mExternalId;

    private Boolean mLockedPrices;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null, so getLockedPrices returns null rather than false until it is set.
     */
    public ItemListImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity as declared, so further chained calls need a cast to reach the ItemList
     * setters.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public ItemList setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "externalId", type = String.class)
    public String getExternalId() {
        return mExternalId;
    }

    @JSONElement(name = "externalId", type = String.class)
    public ItemList setExternalId(String externalId) {
        mExternalId = externalId;
        return this;
    }

    @JSONElement(name = "lockedPrices", type = Boolean.class)
    public Boolean getLockedPrices() {
        return mLockedPrices;
    }

    /**
     * Boolean rather than boolean, so an unset value stays null, distinct from false, and
     * writeValue keeps that null in the parcel.
     */
    @JSONElement(name = "lockedPrices", type = Boolean.class)
    public ItemList setLockedPrices(Boolean lockedPrices) {
        mLockedPrices = lockedPrices;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * setLive and the other sync setters return SynchronizedEntity, so a chain that passes through
     * them loses the ItemList type.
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

    /**
     * DateType.TIMESTAMP appears on both getter and setter so the date is written and read in the
     * same form.
     */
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
     * Each writeValue stores a type tag before the value, which lets null fields and the Date
     * round-trip; this order is the contract with the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mExternalId);
        parcel.writeValue(mLockedPrices);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Mirrors writeToParcel field for field; a new field must be added at the same position in
     * both methods, or the casts below misread the parcel.
     */
    @SuppressWarnings("unchecked")
    public ItemListImpl(Parcel in) {
        ClassLoader loader = ItemListImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mExternalId = (String) in.readValue(loader);
        mLockedPrices = (Boolean) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
