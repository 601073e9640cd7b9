/*
 * Describes one course attached to an item. It holds a description and a localized description, a
 * position, min and max values, a local flag, an order-ticket course number, and the
 * synchronization fields live, lastUpdate, clock and idSalesPoint. Scalar properties are mapped to
 * JSON through paired JSONElement annotations on their getter and setter. The same thirteen fields
 * are written to a Parcel and read back in one fixed order. The list of course choices and the raw
 * list of localized descriptions exist only in memory, because they have no annotation and are not
 * parcelled.
 */
package com.torvifen.cassanova.bl.menu.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.menu.entity.Course;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.List;
import com.torvifen.cassanova.bl.menu.entity.CourseChoice;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Course mapped to JSON through the getter and setter annotations.
 */
public class CourseImpl implements Course {

    /**
     * Android uses this creator to rebuild a Course through the Parcel constructor and to allocate
     * arrays typed to the Course interface.
     */
    public static final Parcelable.Creator<Course> CREATOR = new Parcelable.Creator<Course>() {

        public Course createFromParcel(Parcel in) {
            return new CourseImpl(in);
        }

        public Course[] newArray(int size) {
            return (new Course[size]);
        }

    };

    private String mId;

    private String mIdItem;

    private String mDescription;

    private Integer mPosition;

    private Integer mMin;

    private Integer mMax;

    private Boolean mLocal;

    private Integer mOrderTicketCourseNumber;

    private String mLocalizedDescription;

    /**
     * This list is set only through setCourseChoices. Neither JSON nor the Parcel carries it, so
     * it is null on any instance just read from either.
     */
    private List<CourseChoice> mCourseChoices;

    /**
     * This is a raw List with no element type, so callers must cast its elements. Like
     * mCourseChoices, it is not carried by JSON or the Parcel.
     */
    private List mLocalizedDescriptions;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public CourseImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * setId returns BaseEntity, and the synchronization setters return SynchronizedEntity. A chain
     * that continues after any of them needs a cast before it can call Course setters.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idItem", type = String.class)
    public String getIdItem() {
        return mIdItem;
    }

    @JSONElement(name = "idItem", type = String.class)
    public Course setIdItem(String idItem) {
        mIdItem = idItem;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public Course setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "position", type = Integer.class)
    public Integer getPosition() {
        return mPosition;
    }

    @JSONElement(name = "position", type = Integer.class)
    public Course setPosition(Integer position) {
        mPosition = position;
        return this;
    }

    /**
     * min and max are stored exactly as set. Nothing here keeps min at or below max, keeps either
     * non-negative or rejects null.
     */
    @JSONElement(name = "min", type = Integer.class)
    public Integer getMin() {
        return mMin;
    }

    @JSONElement(name = "min", type = Integer.class)
    public Course setMin(Integer min) {
        mMin = min;
        return this;
    }

    @JSONElement(name = "max", type = Integer.class)
    public Integer getMax() {
        return mMax;
    }

    @JSONElement(name = "max", type = Integer.class)
    public Course setMax(Integer max) {
        mMax = max;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Course setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    @JSONElement(name = "orderTicketCourseNumber", type = Integer.class)
    public Integer getOrderTicketCourseNumber() {
        return mOrderTicketCourseNumber;
    }

    @JSONElement(name = "orderTicketCourseNumber", type = Integer.class)
    public Course setOrderTicketCourseNumber(Integer orderTicketCourseNumber) {
        mOrderTicketCourseNumber = orderTicketCourseNumber;
        return this;
    }

    /**
     * Only this single localized string is mapped to JSON and parcelled. The list held in
     * mLocalizedDescriptions is not.
     */
    @JSONElement(name = "localizedDescription", type = String.class)
    public String getLocalizedDescription() {
        return mLocalizedDescription;
    }

    @JSONElement(name = "localizedDescription", type = String.class)
    public Course setLocalizedDescription(String localizedDescription) {
        mLocalizedDescription = localizedDescription;
        return this;
    }

    public List<CourseChoice> getCourseChoices() {
        return mCourseChoices;
    }

    /**
     * The caller's list is stored by reference, so later changes the caller makes to that list are
     * seen through getCourseChoices.
     */
    public Course setCourseChoices(List<CourseChoice> courseChoices) {
        mCourseChoices = courseChoices;
        return this;
    }

    public List getLocalizedDescriptions() {
        return mLocalizedDescriptions;
    }

    public Course setLocalizedDescriptions(List localizedDescriptions) {
        mLocalizedDescriptions = localizedDescriptions;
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
     * Writes thirteen values in declaration order and leaves out both lists. Strings, Integers,
     * Booleans and Longs get their own Parcel type tags, while the Date is written as
     * Serializable.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdItem);
        parcel.writeValue(mDescription);
        parcel.writeValue(mPosition);
        parcel.writeValue(mMin);
        parcel.writeValue(mMax);
        parcel.writeValue(mLocal);
        parcel.writeValue(mOrderTicketCourseNumber);
        parcel.writeValue(mLocalizedDescription);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public CourseImpl(Parcel in) {
        // The reads must keep writeToParcel's order. mMin and mMax are both Integer, so swapping
        // them in only one method would not throw; it would silently exchange the two values on
        // the receiving side.
        ClassLoader loader = CourseImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdItem = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mPosition = (Integer) in.readValue(loader);
        mMin = (Integer) in.readValue(loader);
        mMax = (Integer) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mOrderTicketCourseNumber = (Integer) in.readValue(loader);
        mLocalizedDescription = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }
}
