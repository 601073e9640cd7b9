/*
 * Holds one entry of a slideshow: the slideshow id, the image id, an optional nested Image and its
 * position, plus the sync fields, as a bean that the JSON mapper reads and writes through
 * annotated getter and setter pairs. The nested image is parcelled and mapped as its own object,
 * ImageImpl, so one Parcel or JSON payload carries both. writeToParcel and the Parcel constructor
 * walk the nine fields in one shared order. Fields start null, and setters chain.
 */
package com.torvifen.cassanova.bl.customerdisplay.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.customerdisplay.entity.Image;
import com.torvifen.cassanova.bl.customerdisplay.entity.SlideshowImage;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of SlideshowImage mapped to JSON through the getter and setter annotations.
 */
public class SlideshowImageImpl implements SlideshowImage {

    public static final Parcelable.Creator<SlideshowImage> CREATOR = new Parcelable.Creator<SlideshowImage>() {

        public SlideshowImage createFromParcel(Parcel in) {
            return new SlideshowImageImpl(in);
        }

        // newArray returns interface-typed arrays, so callers get SlideshowImage[] rather than the
        // implementation type.
        public SlideshowImage[] newArray(int size) {
            return (new SlideshowImage[size]);
        }

    };

    private String mId;

    private String mIdSlideshow;

    private String mIdImage;

    /**
     * mIdImage and mImage are set independently; nothing here keeps the id equal to
     * getImage().getId().
     */
    private Image mImage;

    /**
     * Order index within the slideshow; nothing here sorts entries or checks for duplicate
     * positions.
     */
    private Integer mPosition;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public SlideshowImageImpl() {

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

    @JSONElement(name = "idSlideshow", type = String.class)
    public String getIdSlideshow() {
        return mIdSlideshow;
    }

    @JSONElement(name = "idSlideshow", type = String.class)
    public SlideshowImage setIdSlideshow(String idSlideshow) {
        mIdSlideshow = idSlideshow;
        return this;
    }

    @JSONElement(name = "idImage", type = String.class)
    public String getIdImage() {
        return mIdImage;
    }

    @JSONElement(name = "idImage", type = String.class)
    public SlideshowImage setIdImage(String idImage) {
        mIdImage = idImage;
        return this;
    }

    /**
     * Image is an interface, so the annotation names ImageImpl as the class to build for the
     * nested object.
     */
    @JSONElement(name = "image", type = ImageImpl.class)
    public Image getImage() {
        return mImage;
    }

    @JSONElement(name = "image", type = ImageImpl.class)
    public SlideshowImage setImage(Image image) {
        mImage = image;
        return this;
    }

    @JSONElement(name = "position", type = Integer.class)
    public Integer getPosition() {
        return mPosition;
    }

    @JSONElement(name = "position", type = Integer.class)
    public SlideshowImage setPosition(Integer position) {
        mPosition = position;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Returns SynchronizedEntity; when chaining, set idSlideshow, idImage, image and position
     * before setLive.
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

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdSlideshow);
        parcel.writeValue(mIdImage);
        // The Image is Parcelable, so writeValue stores its class name followed by its own
        // writeToParcel output, or a null tag when no image is attached.
        parcel.writeValue(mImage);
        parcel.writeValue(mPosition);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads the nine values in writeToParcel's order; the class loader below lets readValue load
     * the nested image's class and its CREATOR.
     */
    @SuppressWarnings("unchecked")
    public SlideshowImageImpl(Parcel in) {
        ClassLoader loader = SlideshowImageImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdSlideshow = (String) in.readValue(loader);
        mIdImage = (String) in.readValue(loader);
        // Cast to the interface, so any Parcelable Image implementation written above reads back
        // here.
        mImage = (Image) in.readValue(loader);
        mPosition = (Integer) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
