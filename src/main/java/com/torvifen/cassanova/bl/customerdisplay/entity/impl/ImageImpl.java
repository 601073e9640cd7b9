/*
 * Holds a syncable image record, its URL plus the live flag, last update, clock and sales point
 * id, as a mutable bean that the JSON mapper reads and writes through annotated getter and setter
 * pairs. The same fields travel through Parcel in one fixed order that writeToParcel and the
 * Parcel constructor share. Fields start null, and setters return this for chaining.
 */
package com.torvifen.cassanova.bl.customerdisplay.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.customerdisplay.entity.Image;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Image mapped to JSON through the getter and setter annotations.
 */
public class ImageImpl implements Image {

    /**
     * When a SlideshowImageImpl carrying an ImageImpl is unparcelled, readValue finds this factory
     * by the written class name.
     */
    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {

        public Image createFromParcel(Parcel in) {
            return new ImageImpl(in);
        }

        public Image[] newArray(int size) {
            return (new Image[size]);
        }

    };

    private String mId;

    private String mImageUrl;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public ImageImpl() {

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

    @JSONElement(name = "imageUrl", type = String.class)
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * Stores the string as given; nothing here checks that it is a well-formed URL.
     */
    @JSONElement(name = "imageUrl", type = String.class)
    public Image setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Returns SynchronizedEntity, so setImageUrl has to come before setLive in a chain.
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
     * Timestamp date type for JSON; the Date is kept by reference, not copied.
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
     * Writes six values in a fixed order; writeValue records a type tag for each, so null fields
     * read back as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mImageUrl);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads the six values in the order they were written; a new field has to be added at the same
     * place in both methods.
     */
    @SuppressWarnings("unchecked")
    public ImageImpl(Parcel in) {
        ClassLoader loader = ImageImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mImageUrl = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
