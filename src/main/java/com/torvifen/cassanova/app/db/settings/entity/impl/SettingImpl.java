/*
 * Holds one setting row: its key, its value as a single string, the device and local flags, and
 * the sync fields id, live, lastUpdate, clock and sales point id. Every getter and setter pair
 * shares one JSONElement key and type. The same nine fields travel through an Android Parcel,
 * written by writeToParcel and read back in the same order by the Parcel constructor, which
 * CREATOR calls. Setters return this, typed as Setting, SynchronizedEntity or BaseEntity depending
 * on the field.
 */
package com.torvifen.cassanova.app.db.settings.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.app.db.settings.entity.Setting;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Setting mapped to JSON through the getter and setter annotations.
 */
public class SettingImpl implements Setting {

    /**
     * Android reads this public static CREATOR by name when unparcelling a Setting; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<Setting> CREATOR = new Parcelable.Creator<Setting>() {

        public Setting createFromParcel(Parcel in) {
            return new SettingImpl(in);
        }

        public Setting[] newArray(int size) {
            return (new Setting[size]);
        }

    };

    private String mId;

    private String mKey;

    private String mValue;

    private Boolean mDevice;

    private Boolean mLocal;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Every field starts null; nothing is defaulted.
     */
    public SettingImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, so a chain's type narrows to that after setId; put setId last or in its
     * own statement.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "key", type = String.class)
    public String getKey() {
        return mKey;
    }

    @JSONElement(name = "key", type = String.class)
    public Setting setKey(String key) {
        mKey = key;
        return this;
    }

    /**
     * The value is kept as plain text; this class does not parse it.
     */
    @JSONElement(name = "value", type = String.class)
    public String getValue() {
        return mValue;
    }

    @JSONElement(name = "value", type = String.class)
    public Setting setValue(String value) {
        mValue = value;
        return this;
    }

    @JSONElement(name = "device", type = Boolean.class)
    public Boolean getDevice() {
        return mDevice;
    }

    @JSONElement(name = "device", type = Boolean.class)
    public Setting setDevice(Boolean device) {
        mDevice = device;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Setting setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * setLive, setLastUpdate, setClock and setIdSalesPoint return SynchronizedEntity, so Setting
     * setters must precede them in a chain.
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
     * Returns 0: no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeValue records a type tag before each value, so a null field is written as null;
     * the flags argument is not used, and this order binds the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mKey);
        parcel.writeValue(mValue);
        parcel.writeValue(mDevice);
        parcel.writeValue(mLocal);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads must follow the write order exactly: swapping the reads of mKey and mValue would
     * quietly exchange key and value, and swapping mValue and mDevice would throw
     * ClassCastException once either holds a value. The class's own loader resolves the value
     * classes.
     */
    @SuppressWarnings("unchecked")
    public SettingImpl(Parcel in) {
        ClassLoader loader = SettingImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mKey = (String) in.readValue(loader);
        mValue = (String) in.readValue(loader);
        mDevice = (Boolean) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
