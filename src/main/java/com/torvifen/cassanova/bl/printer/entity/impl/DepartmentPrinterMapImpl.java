/*
 * Carries one link from a department to a printer, with its value, as a synced record. Annotated
 * getter and setter pairs map each JSON key both ways. The Parcel constructor reads back, in the
 * same order, what writeToParcel writes. Unlike the JSON mapping, the parcel also carries the
 * attached Department.
 */
package com.torvifen.cassanova.bl.printer.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import com.torvifen.cassanova.bl.items.entity.Department;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of DepartmentPrinterMap mapped to JSON through the getter and setter annotations.
 */
public class DepartmentPrinterMapImpl implements DepartmentPrinterMap {

    /**
     * Android rebuilds the object through this static CREATOR; newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Parcelable.Creator<DepartmentPrinterMap> CREATOR = new Parcelable.Creator<DepartmentPrinterMap>() {

        public DepartmentPrinterMap createFromParcel(Parcel in) {
            return new DepartmentPrinterMapImpl(in);
        }

        public DepartmentPrinterMap[] newArray(int size) {
            return (new DepartmentPrinterMap[size]);
        }

    };

    private String mId;

    private String mIdDepartment;

    private String mIdPrinter;

    private String mValue;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Has no JSONElement annotation, so the serializer does not map it; it is filled only through
     * setDepartment or the Parcel constructor.
     */
    private Department mDepartment;

    public DepartmentPrinterMapImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * setId returns BaseEntity and the sync setters return SynchronizedEntity, so a fluent chain
     * must start with the DepartmentPrinterMap setters to keep calling them without a cast.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    public String getIdDepartment() {
        return mIdDepartment;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    public DepartmentPrinterMap setIdDepartment(String idDepartment) {
        mIdDepartment = idDepartment;
        return this;
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public String getIdPrinter() {
        return mIdPrinter;
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public DepartmentPrinterMap setIdPrinter(String idPrinter) {
        mIdPrinter = idPrinter;
        return this;
    }

    @JSONElement(name = "value", type = String.class)
    public String getValue() {
        return mValue;
    }

    @JSONElement(name = "value", type = String.class)
    public DepartmentPrinterMap setValue(String value) {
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
     * The TIMESTAMP date type sits on both getter and setter, so lastUpdate is written and read in
     * the same form.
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

    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values in a fixed order, and writeValue tags each with its type so nulls
     * survive. The last value, the Department, must be a type Parcel.writeValue accepts, otherwise
     * writing throws a RuntimeException.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdDepartment);
        parcel.writeValue(mIdPrinter);
        parcel.writeValue(mValue);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        parcel.writeValue(mDepartment);
    }

    /**
     * Reads in the order writeToParcel writes, ending with the Department. A field added to one
     * method but not the other shifts every later read. The class loader lets readValue find the
     * Department's class.
     */
    @SuppressWarnings("unchecked")
    public DepartmentPrinterMapImpl(Parcel in) {
        ClassLoader loader = DepartmentPrinterMapImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdDepartment = (String) in.readValue(loader);
        mIdPrinter = (String) in.readValue(loader);
        mValue = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        mDepartment = (Department) in.readValue(loader);
    }

    public Department getDepartment() {
        return mDepartment;
    }

    /**
     * Stored as given and does not change idDepartment, so the two can disagree if a caller sets
     * only one of them.
     */
    public DepartmentPrinterMap setDepartment(Department department) {
        mDepartment = department;
        return this;
    }
}
