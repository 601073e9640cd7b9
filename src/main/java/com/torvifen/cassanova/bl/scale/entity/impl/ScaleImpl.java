/*
 * Holds one scale record (description, model, config and code strings) plus the synchronization
 * fields live, lastUpdate, clock and idSalesPoint. The JSONElement annotation on each getter and
 * setter pair names the JSON key and value type. writeToParcel and the Parcel constructor carry
 * the same nine fields across Android parcels in one fixed order, and Android rebuilds instances
 * through CREATOR. Setters store values without checks, so an unset field stays null in both the
 * JSON and the parcelled form.
 */
package com.torvifen.cassanova.bl.scale.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.scale.entity.Scale;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Scale mapped to JSON through the getter and setter annotations.
 */
public class ScaleImpl implements Scale {

    /**
     * Android locates this public static field by name. createFromParcel relies on the Parcel
     * constructor reading fields back in writeToParcel's order.
     */
    public static final Parcelable.Creator<Scale> CREATOR = new Parcelable.Creator<Scale>() {

        public Scale createFromParcel(Parcel in) {
            return new ScaleImpl(in);
        }

        public Scale[] newArray(int size) {
            return (new Scale[size]);
        }

    };

    private String mId;

    private String mDescription;

    private String mModel;

    private String mConfig;

    private String mCode;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public ScaleImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns this as BaseEntity, so code chaining after setId must cast back to Scale to reach
     * the scale setters.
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
    public Scale setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "model", type = String.class)
    public String getModel() {
        return mModel;
    }

    @JSONElement(name = "model", type = String.class)
    public Scale setModel(String model) {
        mModel = model;
        return this;
    }

    /**
     * Config is kept as one opaque string. Nothing in this class parses or checks its contents.
     */
    @JSONElement(name = "config", type = String.class)
    public String getConfig() {
        return mConfig;
    }

    @JSONElement(name = "config", type = String.class)
    public Scale setConfig(String config) {
        mConfig = config;
        return this;
    }

    @JSONElement(name = "code", type = String.class)
    public String getCode() {
        return mCode;
    }

    @JSONElement(name = "code", type = String.class)
    public Scale setCode(String code) {
        mCode = code;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * This and the following synchronization setters return SynchronizedEntity rather than Scale,
     * which narrows what a chain can call next.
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
     * Zero means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine fields with writeValue, which tags each value's type and accepts null.
     * lastUpdate, being a Date, goes through Java serialization. The order is a contract with the
     * Parcel constructor, and a field added to only one of the two shifts every later value and
     * breaks the casts there.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mModel);
        parcel.writeValue(mConfig);
        parcel.writeValue(mCode);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads the nine values back in write order. The class's own loader lets readValue resolve the
     * classes named in the parcel, and each cast must match the type written in that slot.
     */
    @SuppressWarnings("unchecked")
    public ScaleImpl(Parcel in) {
        ClassLoader loader = ScaleImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mModel = (String) in.readValue(loader);
        mConfig = (String) in.readValue(loader);
        mCode = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
