/*
 * Stores one FenteMex in six nullable fields: id, description and the live, lastUpdate, clock and
 * idSalesPoint values of SynchronizedEntity. JSON mapping rests on the JSONElement annotations,
 * which give each getter and its setter the same name and type. For Android parceling,
 * writeToParcel writes the six fields in a fixed order. CREATOR hands a Parcel to the Parcel
 * constructor, which reads them back in that same order. Setters store values as given and return
 * this.
 */
package com.torvifen.cassanova.bl.fentemex.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.fentemex.entity.FenteMex;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FenteMex mapped to JSON through the getter and setter annotations.
 */
public class FenteMexImpl implements FenteMex {

    /**
     * Android's Parcelable machinery looks up this public static CREATOR field to rebuild
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<FenteMex> CREATOR = new Parcelable.Creator<FenteMex>() {

        public FenteMex createFromParcel(Parcel in) {
            return new FenteMexImpl(in);
        }

        public FenteMex[] newArray(int size) {
            // Returns an array of nulls of the requested length; newArray(3) gives three empty
            // slots.
            return (new FenteMex[size]);
        }

    };

    private String mId;

    private String mDescription;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public FenteMexImpl() {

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

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public FenteMex setDescription(String description) {
        mDescription = description;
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

    /**
     * Stores the Date reference itself, so later changes to the caller's Date object also change
     * this entity.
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
     * Parcel.writeValue tags each value with its type, so nulls and the Date round-trip; this
     * order is the contract the Parcel constructor reads back.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public FenteMexImpl(Parcel in) {
        // Each cast follows the write order; reordering either side puts a value into the wrong
        // field or throws ClassCastException.
        ClassLoader loader = FenteMexImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
