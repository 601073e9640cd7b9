/*
 * Links a course to something that can be chosen for it, identified by an item id or a category
 * id, together with a multiplier, a local flag and the synchronization fields live, lastUpdate,
 * clock and idSalesPoint. Paired JSONElement annotations on the getters and setters map the scalar
 * fields to JSON. The same ten fields are written to a Parcel and read back in one fixed order.
 * The resolved Item and Category objects exist only in memory: they carry no annotation and are
 * not parcelled, so they are null after JSON reading or unparcelling until a caller sets them.
 */
package com.torvifen.cassanova.bl.menu.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.menu.entity.CourseChoice;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Item;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of CourseChoice mapped to JSON through the getter and setter annotations.
 */
public class CourseChoiceImpl implements CourseChoice {

    /**
     * Android uses this creator to rebuild a CourseChoice through the Parcel constructor and to
     * allocate arrays typed to the CourseChoice interface.
     */
    public static final Parcelable.Creator<CourseChoice> CREATOR = new Parcelable.Creator<CourseChoice>() {

        public CourseChoice createFromParcel(Parcel in) {
            return new CourseChoiceImpl(in);
        }

        public CourseChoice[] newArray(int size) {
            return (new CourseChoice[size]);
        }

    };

    private String mId;

    private String mIdCourse;

    private String mIdItem;

    private String mIdCategory;

    private BigDecimal mMultiplier;

    private Boolean mLocal;

    private Item mItem;

    private Category mCategory;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public CourseChoiceImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * setId is declared to return BaseEntity, so a chain must cast before calling setIdCourse or
     * the other course-choice setters. The same applies after setLive, setLastUpdate, setClock and
     * setIdSalesPoint, which return SynchronizedEntity.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idCourse", type = String.class)
    public String getIdCourse() {
        return mIdCourse;
    }

    @JSONElement(name = "idCourse", type = String.class)
    public CourseChoice setIdCourse(String idCourse) {
        mIdCourse = idCourse;
        return this;
    }

    @JSONElement(name = "idItem", type = String.class)
    public String getIdItem() {
        return mIdItem;
    }

    @JSONElement(name = "idItem", type = String.class)
    public CourseChoice setIdItem(String idItem) {
        mIdItem = idItem;
        return this;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public String getIdCategory() {
        return mIdCategory;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public CourseChoice setIdCategory(String idCategory) {
        mIdCategory = idCategory;
        return this;
    }

    @JSONElement(name = "multiplier", type = BigDecimal.class)
    public BigDecimal getMultiplier() {
        return mMultiplier;
    }

    /**
     * The multiplier is stored as given, with no rounding or range check; null is kept as null.
     */
    @JSONElement(name = "multiplier", type = BigDecimal.class)
    public CourseChoice setMultiplier(BigDecimal multiplier) {
        mMultiplier = multiplier;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public CourseChoice setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    /**
     * This getter and setLocal's neighbour setItem have no annotation, so the JSON mapping leaves
     * the Item out and only mIdItem travels with the entity.
     */
    public Item getItem() {
        return mItem;
    }

    public CourseChoice setItem(Item item) {
        mItem = item;
        return this;
    }

    public Category getCategory() {
        return mCategory;
    }

    /**
     * Like the item, the Category is held in memory only and is neither serialized to JSON nor
     * parcelled.
     */
    public CourseChoice setCategory(Category category) {
        mCategory = category;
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
     * Zero, because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values and skips mItem and mCategory. writeValue tags each value with its type
     * and sends mMultiplier and mLastUpdate as Serializable.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdCourse);
        parcel.writeValue(mIdItem);
        parcel.writeValue(mIdCategory);
        parcel.writeValue(mMultiplier);
        parcel.writeValue(mLocal);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public CourseChoiceImpl(Parcel in) {
        // The reads follow the same order as writeToParcel. If one method changes and the other
        // does not, every later read shifts. For example, writing mLocal before mMultiplier would
        // hand a Boolean to the BigDecimal cast and throw ClassCastException.
        ClassLoader loader = CourseChoiceImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdCourse = (String) in.readValue(loader);
        mIdItem = (String) in.readValue(loader);
        mIdCategory = (String) in.readValue(loader);
        mMultiplier = (BigDecimal) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }
}
