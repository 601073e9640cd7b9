/*
 * Links a device id to a payment type and a custom payment id under its own id, on top of
 * inherited synchronized-entity state, and moves the record across an Android Parcel. CREATOR
 * rebuilds it through the Parcel constructor, then reads the four fields in the order
 * writeToParcel writes them. setId is the interface's only mutator and returns this, so it can be
 * chained after construction.
 */
package com.torvifen.cassanova.dal.payment.device.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.dal.payment.device.entity.DAOAlroVioMap;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.util.Date;

import payment.PaymentType;

public class DAOAlroVioMapImpl extends DAOSynchronizedEntityImpl implements DAOAlroVioMap {

    public String id;
    public String alroVioId;
    public PaymentType paymentType;
    public String customPaymentId;

    public DAOAlroVioMapImpl() {
        super();
    }

    /**
     * Reads nothing itself; all four fields stay null until CREATOR fills them.
     */
    public DAOAlroVioMapImpl(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<DAOAlroVioMap> CREATOR = new Parcelable.Creator<DAOAlroVioMap>() {
        @Override
        public final DAOAlroVioMap createFromParcel(Parcel in) {
            DAOAlroVioMapImpl alroVioMap = new DAOAlroVioMapImpl(in);
            alroVioMap.id = (String) in.readValue(String.class.getClassLoader());
            alroVioMap.alroVioId = (String) in.readValue(String.class.getClassLoader());
            // Only paymentType is not a String. A read-order slip that moves it makes this cast
            // throw, while slips among the strings pass silently.
            alroVioMap.paymentType = (PaymentType) in.readValue(PaymentType.class.getClassLoader());
            alroVioMap.customPaymentId = (String) in.readValue(String.class.getClassLoader());
            return alroVioMap;
        }

        @Override
        public final DAOAlroVioMap[] newArray(int size) {
            return new DAOAlroVioMap[size];
        }
    };

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getIdCustomPayment() {
        return customPaymentId;
    }

    @Override
    public final String getIdAlroVio() {
        return alroVioId;
    }

    @Override
    public final PaymentType getPaymentType() {
        return paymentType;
    }

    /**
     * Overwrites the id in place and returns this same instance; the return type is the impl class
     * because the interface declares it so.
     */
    @Override
    public final DAOAlroVioMapImpl setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Inherited state first, then id, alroVioId, paymentType, customPaymentId, in the
        // order createFromParcel reads them.
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
        dest.writeValue(alroVioId);
        dest.writeValue(paymentType);
        dest.writeValue(customPaymentId);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Sets inherited state through super first, then the four fields as given; no argument is
     * checked for null.
     */
    public DAOAlroVioMapImpl(
            String id,
            String alroVioId,
            PaymentType paymentType,
            String customPaymentId,
            Long idLocale,
            Date dateCreation,
            Boolean sync
    ) {
        super(idLocale, dateCreation, sync);
        this.id = id;
        this.alroVioId = alroVioId;
        this.paymentType = paymentType;
        this.customPaymentId = customPaymentId;
    }
}
