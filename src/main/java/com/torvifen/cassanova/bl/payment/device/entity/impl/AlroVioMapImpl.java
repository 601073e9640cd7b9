/*
 * Links one payment device, by alroVioId, to a payment type and a custom payment id, and carries
 * the sync fields. All fields are bound through paired getter and setter annotations to JSON keys
 * for the serializer. The same eight fields also cross Android component boundaries as a Parcel.
 * writeToParcel writes them, the Parcel constructor reads them back in the same order, and CREATOR
 * lets the platform rebuild instances.
 */
package com.torvifen.cassanova.bl.payment.device.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;
import payment.PaymentType;

/**
 * Implementation of AlroVioMap mapped to JSON through the getter and setter annotations.
 */
public class AlroVioMapImpl implements AlroVioMap {

    /**
     * The platform finds this static field by name to unparcel a map, including when an
     * AlroVioImpl reads its list of maps.
     */
    public static final Parcelable.Creator<AlroVioMap> CREATOR = new Parcelable.Creator<AlroVioMap>() {

        public AlroVioMap createFromParcel(Parcel in) {
            return new AlroVioMapImpl(in);
        }

        public AlroVioMap[] newArray(int size) {
            return (new AlroVioMap[size]);
        }

    };

    private String mId;

    /**
     * Holds the id of the owning AlroVio as a plain string; nothing here checks that such a device
     * exists.
     */
    private String mAlroVioId;

    private PaymentType mPaymentType;

    private String mCustomPaymentId;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public AlroVioMapImpl() {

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

    @JSONElement(name = "alroVioId", type = String.class)
    public String getAlroVioId() {
        return mAlroVioId;
    }

    @JSONElement(name = "alroVioId", type = String.class)
    public AlroVioMap setAlroVioId(String alroVioId) {
        mAlroVioId = alroVioId;
        return this;
    }

    @JSONElement(name = "paymentType", type = PaymentType.class)
    public PaymentType getPaymentType() {
        return mPaymentType;
    }

    /**
     * The setters for device fields return AlroVioMap, while setId returns BaseEntity and the sync
     * setters return SynchronizedEntity, so mixed chains need casts.
     */
    @JSONElement(name = "paymentType", type = PaymentType.class)
    public AlroVioMap setPaymentType(PaymentType paymentType) {
        mPaymentType = paymentType;
        return this;
    }

    @JSONElement(name = "customPaymentId", type = String.class)
    public String getCustomPaymentId() {
        return mCustomPaymentId;
    }

    @JSONElement(name = "customPaymentId", type = String.class)
    public AlroVioMap setCustomPaymentId(String customPaymentId) {
        mCustomPaymentId = customPaymentId;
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
     * Returns 0 since no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Each writeValue call tags its value's type, so nulls are
     * fine, but the order must match the constructor's reads exactly. A Parcel keeps no names, so
     * swapping, say, alroVioId and customPaymentId would silently exchange the two strings.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mAlroVioId);
        // PaymentType must be a type Parcel.writeValue can handle, or writing the map fails at run
        // time.
        parcel.writeValue(mPaymentType);
        parcel.writeValue(mCustomPaymentId);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public AlroVioMapImpl(Parcel in) {
        // Using this class's loader lets readValue find the class of the parcelled PaymentType.
        ClassLoader loader = AlroVioMapImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mAlroVioId = (String) in.readValue(loader);
        // Each cast assumes the value written in the same position, and a mismatch throws
        // ClassCastException.
        mPaymentType = (PaymentType) in.readValue(loader);
        mCustomPaymentId = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
