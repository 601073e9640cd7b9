/*
 * Holds a sales account as synced: its type, description, live flag, last update time, clock and
 * sales point id. Each field is mapped to JSON through a getter and setter pair that share one
 * JSONElement name, and is carried across a Parcel by writeToParcel and the Parcel constructor,
 * which must handle the fields in the same order. Setters return this, but setId is typed as
 * BaseEntity and the synchronized ones as SynchronizedEntity, so a chain narrows to those types.
 */
package com.torvifen.cassanova.bl.reconciliation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.reconciliation.entity.SalesAccount;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;
import reconciliation.SalesAccountType;

/**
 * A sales account (revenue account) that reconciliations book their totals on, as the backend syncs it.
 */
public class SalesAccountImpl implements SalesAccount {

    /**
     * Rebuilds instances when a Parcel is read, typed on the SalesAccount interface.
     */
    public static final Parcelable.Creator<SalesAccount> CREATOR = new Parcelable.Creator<SalesAccount>() {

        public SalesAccount createFromParcel(Parcel in) {
            return new SalesAccountImpl(in);
        }

        // Returns an array of nulls of the requested size for Parcel to fill.
        public SalesAccount[] newArray(int size) {
            return (new SalesAccount[size]);
        }

    };

    private String mId;

    /**
     * Kind of sales account, mapped as SalesAccountType rather than as a string.
     */
    private SalesAccountType mSalesAccountType;

    private String mDescription;

    /**
     * Boxed, so null means unset, which differs from false.
     */
    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null for the setters to fill.
     */
    public SalesAccountImpl() {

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

    @JSONElement(name = "salesAccountType", type = SalesAccountType.class)
    public SalesAccountType getSalesAccountType() {
        return mSalesAccountType;
    }

    @JSONElement(name = "salesAccountType", type = SalesAccountType.class)
    public SalesAccount setSalesAccountType(SalesAccountType salesAccountType) {
        mSalesAccountType = salesAccountType;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public SalesAccount setDescription(String description) {
        mDescription = description;
        return this;
    }

    /**
     * live, lastUpdate, clock and idSalesPoint come from SynchronizedEntity, which is why their
     * setters return that type.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * Getter and setter both use DateType.TIMESTAMP, so the date is written and read back in one
     * format.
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
     * 0 tells Parcel that no special objects such as file descriptors are in this entity's data.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the read order in the Parcel constructor; writeValue accepts null, so
     * unset fields come back as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mSalesAccountType);
        parcel.writeValue(mDescription);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public SalesAccountImpl(Parcel in) {
        // This class's loader lets readValue resolve the classes of stored values such as
        // SalesAccountType.
        ClassLoader loader = SalesAccountImpl.class.getClassLoader();
        // Each cast assumes the value at this position has the field's type, so any change to the
        // write order must be copied here.
        mId = (String) in.readValue(loader);
        mSalesAccountType = (SalesAccountType) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
