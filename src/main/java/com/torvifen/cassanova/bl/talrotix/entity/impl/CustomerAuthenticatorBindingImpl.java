/*
 * Holds one customer-to-authenticator binding as a synced entity: its id, the customer and
 * authenticator ids, the live flag, the last update, the clock and the sales point. It travels two
 * ways: as JSON, through the key named on each getter and setter, and as an Android Parcel,
 * through writeToParcel and the Parcel constructor that CREATOR calls. The parcel form carries no
 * keys, so the write order and the read order must match field for field.
 */
package com.torvifen.cassanova.bl.talrotix.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.talrotix.entity.CustomerAuthenticatorBinding;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of CustomerAuthenticatorBinding mapped to JSON through the getter and setter annotations.
 */
public class CustomerAuthenticatorBindingImpl implements CustomerAuthenticatorBinding {

    /**
     * Android finds this public static CREATOR by name to rebuild parcelled objects. newArray
     * returns an array of the interface type, so its elements are typed
     * CustomerAuthenticatorBinding.
     */
    public static final Parcelable.Creator<CustomerAuthenticatorBinding> CREATOR = new Parcelable.Creator<CustomerAuthenticatorBinding>() {

        public CustomerAuthenticatorBinding createFromParcel(Parcel in) {
            return new CustomerAuthenticatorBindingImpl(in);
        }

        public CustomerAuthenticatorBinding[] newArray(int size) {
            return (new CustomerAuthenticatorBinding[size]);
        }

    };

    private String mId;

    private String mIdCustomer;

    private String mIdAuthenticator;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public CustomerAuthenticatorBindingImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity as the interface declares, so a chain that continues with setIdCustomer
     * or setIdAuthenticator after setId needs a cast.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idCustomer", type = String.class)
    public String getIdCustomer() {
        return mIdCustomer;
    }

    @JSONElement(name = "idCustomer", type = String.class)
    public CustomerAuthenticatorBinding setIdCustomer(String idCustomer) {
        mIdCustomer = idCustomer;
        return this;
    }

    @JSONElement(name = "idAuthenticator", type = String.class)
    public String getIdAuthenticator() {
        return mIdAuthenticator;
    }

    @JSONElement(name = "idAuthenticator", type = String.class)
    public CustomerAuthenticatorBinding setIdAuthenticator(String idAuthenticator) {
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

    /**
     * Both the getter and the setter say DateType.TIMESTAMP; change them together so the date is
     * written and read in the same form.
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
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue writes a type tag before each value and accepts null, so unset fields come back
     * null. The order is id, customer, authenticator, live, lastUpdate, clock, sales point.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdCustomer);
        parcel.writeValue(mIdAuthenticator);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A field added or moved in only one of the
     * two methods shifts every later read, so a cast throws ClassCastException or a value lands in
     * the wrong field.
     */
    @SuppressWarnings("unchecked")
    public CustomerAuthenticatorBindingImpl(Parcel in) {
        // readValue takes a loader to rebuild each value; this class's loader serves all seven
        // reads.
        ClassLoader loader = CustomerAuthenticatorBindingImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdCustomer = (String) in.readValue(loader);
        mIdAuthenticator = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
