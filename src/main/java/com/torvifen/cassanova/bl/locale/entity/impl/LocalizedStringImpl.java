/*
 * Holds one localized string record, meaning its id, locale, value and the four sync fields, as a
 * mutable bean exchanged as JSON and passed as a Parcel. Each property's getter and setter share
 * one JSONElement name and type, and setters return this for chaining. writeToParcel and the
 * Parcel constructor handle the seven fields in the same fixed order, and CREATOR relies on that
 * order. Keep both lists aligned whenever a field changes.
 */
package com.torvifen.cassanova.bl.locale.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of LocalizedString mapped to JSON through the getter and setter annotations.
 */
public class LocalizedStringImpl implements LocalizedString {

    /**
     * Android looks up this static CREATOR field by name when it unparcels the object. It is typed
     * to the interface, so callers receive LocalizedString.
     */
    public static final Parcelable.Creator<LocalizedString> CREATOR = new Parcelable.Creator<LocalizedString>() {

        public LocalizedString createFromParcel(Parcel in) {
            return new LocalizedStringImpl(in);
        }

        public LocalizedString[] newArray(int size) {
            return (new LocalizedString[size]);
        }

    };

    /**
     * Every field starts null, so an absent value stays distinguishable from false, zero or an
     * empty string.
     */
    private String mId;

    private String mLocale;

    private String mValue;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public LocalizedStringImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns this typed as BaseEntity, as the interface declares. The locale and value setters
     * return LocalizedString, and the sync setters return SynchronizedEntity.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "locale", type = String.class)
    public String getLocale() {
        return mLocale;
    }

    @JSONElement(name = "locale", type = String.class)
    public LocalizedString setLocale(String locale) {
        mLocale = locale;
        return this;
    }

    @JSONElement(name = "value", type = String.class)
    public String getValue() {
        return mValue;
    }

    @JSONElement(name = "value", type = String.class)
    public LocalizedString setValue(String value) {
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

    /**
     * lastUpdate is the only property here annotated with DateType.TIMESTAMP, and the getter and
     * the setter state it alike.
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
     * Returns 0 because no file descriptor is written to the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so null fields round-trip. The Date in mLastUpdate
     * goes through Parcel's Serializable fallback, and the flags argument is unused.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mLocale);
        parcel.writeValue(mValue);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public LocalizedStringImpl(Parcel in) {
        ClassLoader loader = LocalizedStringImpl.class.getClassLoader();
        // The reads must follow the write order. Swapping mLocale and mValue, which are both
        // Strings, would raise no error and would just exchange the two values.
        mId = (String) in.readValue(loader);
        mLocale = (String) in.readValue(loader);
        mValue = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
