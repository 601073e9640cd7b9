/*
 * Holds one payment device's description, JSON config text, model, sync fields and its list of
 * payment-type maps. Every field except the map list is bound, through paired getter and setter
 * annotations, to a JSON key, so the serializer can read and write it. The same fields, map list
 * included, travel between Android components as a Parcel. writeToParcel and the Parcel
 * constructor move them in one fixed order, and CREATOR lets the platform rebuild instances.
 */
package com.torvifen.cassanova.bl.payment.device.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio;
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of AlroVio mapped to JSON through the getter and setter annotations.
 */
public class AlroVioImpl implements AlroVio {

    /**
     * Android finds this static CREATOR field by name when unparcelling, and createFromParcel
     * hands the work to the Parcel constructor.
     */
    public static final Parcelable.Creator<AlroVio> CREATOR = new Parcelable.Creator<AlroVio>() {

        public AlroVio createFromParcel(Parcel in) {
            return new AlroVioImpl(in);
        }

        public AlroVio[] newArray(int size) {
            return (new AlroVio[size]);
        }

    };

    private String mId;

    private String mDescription;

    private String mConfig;

    private String mModel;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    private List<AlroVioMap> mAlroVioMap;

    public AlroVioImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, and the sync setters return SynchronizedEntity, so a chain that mixes
     * them with setDescription or setModel needs casts back to AlroVio.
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
    public AlroVio setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "config", type = String.class)
    public String getConfig() {
        return mConfig;
    }

    @JSONElement(name = "config", type = String.class)
    public AlroVio setConfig(String config) {
        mConfig = config;
        return this;
    }

    @JSONElement(name = "model", type = String.class)
    public String getModel() {
        return mModel;
    }

    @JSONElement(name = "model", type = String.class)
    public AlroVio setModel(String model) {
        mModel = model;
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
     * Has no JSONElement annotation, unlike every other accessor here, yet writeToParcel still
     * includes the list.
     */
    public List<AlroVioMap> getAlroVioMap() {
        return mAlroVioMap;
    }

    public AlroVio setAlroVioMap(List<AlroVioMap> alroVioMap) {
        mAlroVioMap = alroVioMap;
        return this;
    }

    /**
     * Returns 0 because none of the parcelled values are file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so null fields parcel without special cases, and
     * the flags argument is ignored. The write order here must match the reads in the Parcel
     * constructor one for one. A Parcel holds no field names, so a swap would put a value into the
     * wrong field or fail its cast.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mConfig);
        parcel.writeValue(mModel);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        // The list's elements also go through writeValue, so each AlroVioMap is parcelled by its
        // own writeToParcel.
        parcel.writeValue(mAlroVioMap);
    }

    @SuppressWarnings("unchecked")
    public AlroVioImpl(Parcel in) {
        // The class's own loader lets readValue resolve the Parcelable map elements inside the
        // list.
        ClassLoader loader = AlroVioImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mConfig = (String) in.readValue(loader);
        mModel = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        // readValue gives back a raw list, hence the unchecked cast; the element types are not
        // checked here.
        mAlroVioMap = (List<AlroVioMap>) in.readValue(loader);
    }

}
