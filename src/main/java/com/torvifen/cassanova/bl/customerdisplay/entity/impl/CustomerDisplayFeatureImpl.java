/*
 * Holds one feature of a customer display as a mutable bean; the JSON mapper reaches every field
 * through annotated getter and setter pairs that share a key name, and Android moves the bean
 * between components through Parcel. writeToParcel and the Parcel constructor walk the seven
 * fields in one fixed order, so the two must change together. Every field starts null, and each
 * setter returns this so calls can chain.
 */
package com.torvifen.cassanova.bl.customerdisplay.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.customerdisplay.entity.CustomerDisplayFeature;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of CustomerDisplayFeature mapped to JSON through the getter and setter annotations.
 */
public class CustomerDisplayFeatureImpl implements CustomerDisplayFeature {

    /**
     * Android rebuilds instances from a Parcel through this static field, which must stay public
     * and named CREATOR; newArray types the array as the interface, not the implementation.
     */
    public static final Parcelable.Creator<CustomerDisplayFeature> CREATOR = new Parcelable.Creator<CustomerDisplayFeature>() {

        public CustomerDisplayFeature createFromParcel(Parcel in) {
            return new CustomerDisplayFeatureImpl(in);
        }

        public CustomerDisplayFeature[] newArray(int size) {
            return (new CustomerDisplayFeature[size]);
        }

    };

    private String mId;

    private String mIdCustomerDisplay;

    private String mFeature;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public CustomerDisplayFeatureImpl() {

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

    @JSONElement(name = "idCustomerDisplay", type = String.class)
    public String getIdCustomerDisplay() {
        return mIdCustomerDisplay;
    }

    @JSONElement(name = "idCustomerDisplay", type = String.class)
    public CustomerDisplayFeature setIdCustomerDisplay(String idCustomerDisplay) {
        mIdCustomerDisplay = idCustomerDisplay;
        return this;
    }

    @JSONElement(name = "feature", type = String.class)
    public String getFeature() {
        return mFeature;
    }

    @JSONElement(name = "feature", type = String.class)
    public CustomerDisplayFeature setFeature(String feature) {
        mFeature = feature;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Returns SynchronizedEntity rather than CustomerDisplayFeature, so a chain such as
     * setFeature(f).setLive(true) ends typed as SynchronizedEntity.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * Marked as a TIMESTAMP date type for JSON; the getter and setter carry the same annotation so
     * reading and writing agree.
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
     * Zero, because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so nulls and boxed types read back intact; the
     * Date goes through the Serializable path. The flags argument is ignored.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdCustomerDisplay);
        parcel.writeValue(mFeature);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them; swapping two String reads
     * would put, for example, the feature text into mIdCustomerDisplay, and swapping differently
     * typed reads throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public CustomerDisplayFeatureImpl(Parcel in) {
        ClassLoader loader = CustomerDisplayFeatureImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdCustomerDisplay = (String) in.readValue(loader);
        mFeature = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
