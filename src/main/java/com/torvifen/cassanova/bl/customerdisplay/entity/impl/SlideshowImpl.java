/*
 * Holds a syncable slideshow, a description plus live flag, last update, clock and sales point id,
 * as a mutable bean that the JSON mapper reads and writes through annotated getter and setter
 * pairs. Its images are not held here; SlideshowImageImpl points at a slideshow through its
 * idSlideshow string. Parcel transport writes and reads the six fields in one shared order.
 */
package com.torvifen.cassanova.bl.customerdisplay.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.customerdisplay.entity.Slideshow;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Slideshow mapped to JSON through the getter and setter annotations.
 */
public class SlideshowImpl implements Slideshow {

    /**
     * Android unparcels through this public static CREATOR field; newArray gives a Slideshow[] of
     * the requested size.
     */
    public static final Parcelable.Creator<Slideshow> CREATOR = new Parcelable.Creator<Slideshow>() {

        public Slideshow createFromParcel(Parcel in) {
            return new SlideshowImpl(in);
        }

        public Slideshow[] newArray(int size) {
            return (new Slideshow[size]);
        }

    };

    private String mId;

    private String mDescription;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public SlideshowImpl() {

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

    /**
     * Returns Slideshow, unlike the sync setters below, which return SynchronizedEntity, so it
     * goes first in a chain.
     */
    @JSONElement(name = "description", type = String.class)
    public Slideshow setDescription(String description) {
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
     * The Date is kept by reference, so mutating the passed Date later also changes this
     * slideshow's lastUpdate.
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

    /**
     * No file descriptors among the fields, so no content flags.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type so nulls read back intact; the Date uses the
     * Serializable path.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Must mirror writeToParcel's order exactly; with description and live swapped, the stored
     * String would be cast to Boolean and throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public SlideshowImpl(Parcel in) {
        ClassLoader loader = SlideshowImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
