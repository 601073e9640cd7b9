/*
 * Holds a customer display and its feature list as a mutable bean that the JSON mapper fills and
 * reads through annotated getter and setter pairs, and that Android passes between components
 * through Parcel. The features list nests CustomerDisplayFeatureImpl objects both in JSON and in
 * the Parcel, where each element is written with its own writeToParcel. The field order in
 * writeToParcel and in the Parcel constructor must match. All fields start null.
 */
package com.torvifen.cassanova.bl.customerdisplay.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.customerdisplay.entity.CustomerDisplay;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.torvifen.cassanova.bl.customerdisplay.entity.CustomerDisplayFeature;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of CustomerDisplay mapped to JSON through the getter and setter annotations.
 */
public class CustomerDisplayImpl implements CustomerDisplay {

    /**
     * Static factory Android uses to rebuild a display from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CustomerDisplay> CREATOR = new Parcelable.Creator<CustomerDisplay>() {

        public CustomerDisplay createFromParcel(Parcel in) {
            return new CustomerDisplayImpl(in);
        }

        public CustomerDisplay[] newArray(int size) {
            return (new CustomerDisplay[size]);
        }

    };

    private String mId;

    private String mDescription;

    private String mPairingCode;

    /**
     * Stored as given: setFeatures keeps the caller's list rather than a copy, so later changes to
     * that list show through getFeatures.
     */
    private List<CustomerDisplayFeature> mFeatures;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public CustomerDisplayImpl() {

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

    @JSONElement(name = "description", type = String.class)
    public CustomerDisplay setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "pairingCode", type = String.class)
    public String getPairingCode() {
        return mPairingCode;
    }

    @JSONElement(name = "pairingCode", type = String.class)
    public CustomerDisplay setPairingCode(String pairingCode) {
        mPairingCode = pairingCode;
        return this;
    }

    /**
     * The field is typed by interfaces, so the annotation names ArrayList and
     * CustomerDisplayFeatureImpl as the concrete classes for the list and its elements.
     */
    @JSONElement(name = "features", type = ArrayList.class, generic = {CustomerDisplayFeatureImpl.class})
    public List<CustomerDisplayFeature> getFeatures() {
        return mFeatures;
    }

    @JSONElement(name = "features", type = ArrayList.class, generic = {CustomerDisplayFeatureImpl.class})
    public CustomerDisplay setFeatures(List<CustomerDisplayFeature> features) {
        mFeatures = features;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Returns SynchronizedEntity, so chaining after setLive loses the CustomerDisplay type;
     * setDescription or setFeatures belong earlier in a chain.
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
        parcel.writeValue(mDescription);
        parcel.writeValue(mPairingCode);
        // writeValue writes a List as a list of values; each feature is Parcelable, so its class
        // name and fields are written, and a null list reads back as null, not as an empty list.
        parcel.writeValue(mFeatures);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Must read in writeToParcel's order; the unchecked cast covers the list that readValue
     * returns, an ArrayList whose features are rebuilt through the class loader below.
     */
    @SuppressWarnings("unchecked")
    public CustomerDisplayImpl(Parcel in) {
        // This class's loader lets readValue find CustomerDisplayFeatureImpl and its CREATOR for
        // the list elements.
        ClassLoader loader = CustomerDisplayImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mPairingCode = (String) in.readValue(loader);
        mFeatures = (List<CustomerDisplayFeature>) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
