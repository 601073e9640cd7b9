/*
 * Holds a currency's id, code, description and number of decimals. The paired annotations convert
 * it to and from JSON, and writeToParcel with the Parcel constructor, which CREATOR calls, convert
 * it to and from Android parcels. AccountImpl nests it under its currency key and parcels it as a
 * nested value.
 */
package com.torvifen.cassanova.bl.service.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.service.entity.Currency;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Currency mapped to JSON through the getter and setter annotations.
 */
public class CurrencyImpl implements Currency {

    /**
     * Static CREATOR that Android looks up to unparcel a Currency; newArray returns an array with
     * every slot null.
     */
    public static final Parcelable.Creator<Currency> CREATOR = new Parcelable.Creator<Currency>() {

        public Currency createFromParcel(Parcel in) {
            return new CurrencyImpl(in);
        }

        public Currency[] newArray(int size) {
            return (new Currency[size]);
        }

    };

    private Long mId;

    private String mCode;

    private String mDescription;

    /**
     * Boxed Integer, so it stays null until set, and unboxing it to int while null throws
     * NullPointerException.
     */
    private Integer mNumberOfDecimals;

    public CurrencyImpl() {

    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "id", type = Long.class)
    public Currency setId(Long id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "code", type = String.class)
    public String getCode() {
        return mCode;
    }

    @JSONElement(name = "code", type = String.class)
    public Currency setCode(String code) {
        mCode = code;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public Currency setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "numberOfDecimals", type = Integer.class)
    public Integer getNumberOfDecimals() {
        return mNumberOfDecimals;
    }

    @JSONElement(name = "numberOfDecimals", type = Integer.class)
    public Currency setNumberOfDecimals(Integer numberOfDecimals) {
        mNumberOfDecimals = numberOfDecimals;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes four values in the order id, code, description, decimals. The constructor below must
     * read the same four in the same order.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mCode);
        parcel.writeValue(mDescription);
        parcel.writeValue(mNumberOfDecimals);
    }

    @SuppressWarnings("unchecked")
    public CurrencyImpl(Parcel in) {
        // Each readValue returns null wherever a null was written, so an unset field stays unset
        // after the round trip.
        ClassLoader loader = CurrencyImpl.class.getClassLoader();
        mId = (Long) in.readValue(loader);
        mCode = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mNumberOfDecimals = (Integer) in.readValue(loader);
    }

}
