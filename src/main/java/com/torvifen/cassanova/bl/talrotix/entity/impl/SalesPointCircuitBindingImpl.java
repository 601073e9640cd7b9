/*
 * Holds one sales point's binding to a circuit, a wallet and an authenticator as a synced entity,
 * with its live flag, last update and clock. It is read and written as JSON through the key on
 * each accessor. It is copied across Android Parcels by writeToParcel and by the Parcel
 * constructor that CREATOR calls, and both walk the eight fields in one fixed order.
 */
package com.torvifen.cassanova.bl.talrotix.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.talrotix.entity.SalesPointCircuitBinding;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of SalesPointCircuitBinding mapped to JSON through the getter and setter annotations.
 */
public class SalesPointCircuitBindingImpl implements SalesPointCircuitBinding {

    /**
     * CREATOR must stay public, static and named so for Android to rebuild the object.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array typed by
     * the interface.
     */
    public static final Parcelable.Creator<SalesPointCircuitBinding> CREATOR = new Parcelable.Creator<SalesPointCircuitBinding>() {

        public SalesPointCircuitBinding createFromParcel(Parcel in) {
            return new SalesPointCircuitBindingImpl(in);
        }

        public SalesPointCircuitBinding[] newArray(int size) {
            return (new SalesPointCircuitBinding[size]);
        }

    };

    private String mId;

    /**
     * Sales point id follows id in both the parcel write and the read. The circuit, wallet and
     * authenticator ids are Strings, and any of them may be null.
     */
    private Long mIdSalesPoint;

    private String mIdCircuit;

    private String mIdWallet;

    private String mIdAuthenticator;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    public SalesPointCircuitBindingImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * setId returns BaseEntity and setLive, setLastUpdate and setClock return SynchronizedEntity,
     * while the binding's own setters return SalesPointCircuitBinding; a chain that crosses these
     * needs casts.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    /**
     * The return is narrowed from SynchronizedEntity to SalesPointCircuitBinding, so a chain can
     * continue with setIdCircuit without a cast.
     */
    @JSONElement(name = "idSalesPoint", type = Long.class)
    public SalesPointCircuitBinding setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    @JSONElement(name = "idCircuit", type = String.class)
    public String getIdCircuit() {
        return mIdCircuit;
    }

    @JSONElement(name = "idCircuit", type = String.class)
    public SalesPointCircuitBinding setIdCircuit(String idCircuit) {
        mIdCircuit = idCircuit;
        return this;
    }

    @JSONElement(name = "idWallet", type = String.class)
    public String getIdWallet() {
        return mIdWallet;
    }

    @JSONElement(name = "idWallet", type = String.class)
    public SalesPointCircuitBinding setIdWallet(String idWallet) {
        mIdWallet = idWallet;
        return this;
    }

    @JSONElement(name = "idAuthenticator", type = String.class)
    public String getIdAuthenticator() {
        return mIdAuthenticator;
    }

    @JSONElement(name = "idAuthenticator", type = String.class)
    public SalesPointCircuitBinding setIdAuthenticator(String idAuthenticator) {
        mIdAuthenticator = idAuthenticator;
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

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is id, sales point, circuit, wallet, authenticator, live, lastUpdate, clock.
     * writeValue writes a type tag before each value and handles null, so unset fields come back
     * null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdSalesPoint);
        parcel.writeValue(mIdCircuit);
        parcel.writeValue(mIdWallet);
        parcel.writeValue(mIdAuthenticator);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
    }

    /**
     * Mirrors the order of writeToParcel. A field moved in only one of the two methods shifts
     * every later read, so a cast fails or a value lands in the wrong field.
     */
    @SuppressWarnings("unchecked")
    public SalesPointCircuitBindingImpl(Parcel in) {
        // One class loader, this class's, serves all eight readValue calls.
        ClassLoader loader = SalesPointCircuitBindingImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        mIdCircuit = (String) in.readValue(loader);
        mIdWallet = (String) in.readValue(loader);
        mIdAuthenticator = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
    }

}
