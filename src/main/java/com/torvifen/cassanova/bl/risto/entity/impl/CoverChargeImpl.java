/*
 * Holds a cover charge record: an id, a description and a localized one, a price, a department
 * given both by id and as an object, and the sync fields live, lastUpdate, clock and idSalesPoint.
 * Each JSON-mapped value carries the same JSONElement name on its getter and its setter, so
 * renaming a key means editing both. The Parcelable side writes ten values in a fixed order, and
 * the Parcel constructor reached through CREATOR reads them back in that same order.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.risto.entity.CoverCharge;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of CoverCharge mapped to JSON through the getter and setter annotations.
 */
public class CoverChargeImpl implements CoverCharge {

    /**
     * Android rebuilds cover charges from a parcel through this field; it is typed on the
     * interface, so newArray yields a CoverCharge[] whose slots start null.
     */
    public static final Parcelable.Creator<CoverCharge> CREATOR = new Parcelable.Creator<CoverCharge>() {

        // Delegates to the Parcel constructor, which must consume values in exactly the order
        // writeToParcel produced them.
        public CoverCharge createFromParcel(Parcel in) {
            return new CoverChargeImpl(in);
        }

        public CoverCharge[] newArray(int size) {
            return (new CoverCharge[size]);
        }

    };

    private String mId;

    private String mDescription;

    private BigDecimal mPrice;

    private String mIdDepartment;

    /**
     * The linked department object, kept apart from mIdDepartment: its accessors carry no
     * JSONElement annotation, and setting one of the two never updates the other.
     */
    private com.torvifen.cassanova.bl.items.entity.Department mDepartment;

    private String mLocalizedDescription;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public CoverChargeImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, and the sync setters return SynchronizedEntity, so a chain that calls a
     * CoverCharge setter after one of them needs a cast or a different call order.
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
    public CoverCharge setDescription(String description) {
        mDescription = description;
        return this;
    }

    /**
     * Nothing checks the price, so null or a negative value is stored as given, like every other
     * boxed field here.
     */
    @JSONElement(name = "price", precision = 5, type = BigDecimal.class)
    public BigDecimal getPrice() {
        return mPrice;
    }

    @JSONElement(name = "price", precision = 5, type = BigDecimal.class)
    public CoverCharge setPrice(BigDecimal price) {
        mPrice = price;
        return this;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    public String getIdDepartment() {
        return mIdDepartment;
    }

    public com.torvifen.cassanova.bl.items.entity.Department getDepartment() {
        return mDepartment;
    }

    public CoverCharge setDepartment(com.torvifen.cassanova.bl.items.entity.Department department) {
        mDepartment = department;
        return this;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    public CoverCharge setIdDepartment(String idDepartment) {
        mIdDepartment = idDepartment;
        return this;
    }

    @JSONElement(name = "localizedDescription", type = String.class)
    public String getLocalizedDescription() {
        return mLocalizedDescription;
    }

    @JSONElement(name = "localizedDescription", type = String.class)
    public CoverCharge setLocalizedDescription(String localizedDescription) {
        mLocalizedDescription = localizedDescription;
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
     * Zero tells Android the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Values go through writeValue so null fields survive; String, Boolean and Long have their own
     * tags, while BigDecimal and Date fall back to Java serialization. The department is written
     * last, not in declaration order, and the constructor mirrors that; a new field has to go into
     * both at the same position.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mPrice);
        parcel.writeValue(mIdDepartment);
        parcel.writeValue(mLocalizedDescription);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        parcel.writeValue(mDepartment);
    }

    @SuppressWarnings("unchecked")
    public CoverChargeImpl(Parcel in) {
        // readValue uses this loader for any app class it has to instantiate while reading, such
        // as the department type.
        ClassLoader loader = CoverChargeImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mPrice = (BigDecimal) in.readValue(loader);
        mIdDepartment = (String) in.readValue(loader);
        mLocalizedDescription = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        mDepartment = (com.torvifen.cassanova.bl.items.entity.Department) in.readValue(loader);
    }

}
