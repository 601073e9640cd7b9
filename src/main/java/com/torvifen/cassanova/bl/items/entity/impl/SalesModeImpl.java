/*
 * Represents a sales mode that moves two ways: the JSONElement annotations pair each getter with
 * its setter under the same JSON name and type, and the Parcelable methods flatten it for Android.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because
 * values are read back by position rather than by name. The department is held both as an id and
 * as a nested Department object, and nothing here keeps the two in step.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import com.torvifen.cassanova.bl.items.entity.Department;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of SalesMode mapped to JSON through the getter and setter annotations.
 */
public class SalesModeImpl implements SalesMode {

    /**
     * Android looks up this static field to rebuild instances from a Parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray makes an empty SalesMode array of the
     * requested length.
     */
    public static final Parcelable.Creator<SalesMode> CREATOR = new Parcelable.Creator<SalesMode>() {

        public SalesMode createFromParcel(Parcel in) {
            return new SalesModeImpl(in);
        }

        public SalesMode[] newArray(int size) {
            return (new SalesMode[size]);
        }

    };

    private String mId;

    private String mDescription;

    private Boolean mLocal;

    private String mSalesModeType;

    private String mIdDepartment;

    private String mExternalId;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    private Department mDepartment;

    public SalesModeImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Setters return different types (BaseEntity here, SalesMode or SynchronizedEntity elsewhere),
     * so a chain that starts with setId can only continue with BaseEntity methods without a cast.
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
    public SalesMode setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public SalesMode setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    @JSONElement(name = "salesModeType", type = String.class)
    public String getSalesModeType() {
        return mSalesModeType;
    }

    @JSONElement(name = "salesModeType", type = String.class)
    public SalesMode setSalesModeType(String salesModeType) {
        mSalesModeType = salesModeType;
        return this;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    public String getIdDepartment() {
        return mIdDepartment;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    public SalesMode setIdDepartment(String idDepartment) {
        mIdDepartment = idDepartment;
        return this;
    }

    @JSONElement(name = "externalId", type = String.class)
    public String getExternalId() {
        return mExternalId;
    }

    @JSONElement(name = "externalId", type = String.class)
    public SalesMode setExternalId(String externalId) {
        mExternalId = externalId;
        return this;
    }

    /**
     * The JSON type names the concrete class DepartmentImpl, while the field itself is declared as
     * the Department interface.
     */
    @JSONElement(name = "department", type = DepartmentImpl.class)
    public Department getDepartment() {
        return mDepartment;
    }

    @JSONElement(name = "department", type = DepartmentImpl.class)
    public SalesMode setDepartment(Department department) {
        mDepartment = department;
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
     * lastUpdate is the only element with a dateType. Getter and setter carry the same TIMESTAMP
     * setting, so reading and writing treat the date alike.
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
     * Zero reports that the flattened form holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so null fields come back as null. Each value must
     * be a type Parcel can write, which for mDepartment depends on its runtime class, and the Date
     * goes through Java serialization.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mLocal);
        parcel.writeValue(mSalesModeType);
        parcel.writeValue(mIdDepartment);
        parcel.writeValue(mExternalId);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        parcel.writeValue(mDepartment);
    }

    /**
     * Reads the eleven values back in exactly the order writeToParcel wrote them. A new field must
     * go at the same position in both methods, or every later field receives the wrong value or
     * fails its cast.
     */
    @SuppressWarnings("unchecked")
    public SalesModeImpl(Parcel in) {
        // The class's own loader is passed so readValue can resolve app classes, such as the
        // Department implementation, when they are unparcelled.
        ClassLoader loader = SalesModeImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mSalesModeType = (String) in.readValue(loader);
        mIdDepartment = (String) in.readValue(loader);
        mExternalId = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        mDepartment = (Department) in.readValue(loader);
    }

}
