/*
 * Holds the company record as a mutable bean exchanged as JSON and passed as a Parcel. Each
 * property's getter and setter carry the same JSONElement name and type, and setters return this
 * for chaining. The eleven strings followed by lastUpdate, twelve values in all, are written by
 * writeToParcel and read back by the Parcel constructor in one fixed order that CREATOR depends
 * on. The class has no id or sync fields, and lastUpdate is its only date.
 */
package com.torvifen.cassanova.bl.managment.entity.impl;

import org.daltelin.framework.serialization.DateType;

import java.util.Date;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of CompanyInfo mapped to JSON through the getter and setter annotations.
 */
public class CompanyInfoImpl implements CompanyInfo {

    /**
     * Android finds this static CREATOR field by name when it unparcels the object. It returns the
     * CompanyInfo interface type.
     */
    public static final Parcelable.Creator<CompanyInfo> CREATOR = new Parcelable.Creator<CompanyInfo>() {

        public CompanyInfo createFromParcel(Parcel in) {
            return new CompanyInfoImpl(in);
        }

        public CompanyInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return (new CompanyInfo[size]);
        }

    };

    /**
     * All fields start null, and the no-argument constructor leaves them that way until setters
     * run.
     */
    private String mName;

    private String mBrand;

    private String mStreet;

    private String mCity;

    private String mZipcode;

    private String mDistrict;

    private String mCountry;

    private String mVatNumber;

    private String mCf;

    private String mPhoneNumber;

    private String mEmail;

    public CompanyInfoImpl() {

    }

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    /**
     * Every setter except setLastUpdate returns this as CompanyInfo, the interface type.
     */
    @JSONElement(name = "name", type = String.class)
    public CompanyInfo setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(name = "brand", type = String.class)
    public String getBrand() {
        return mBrand;
    }

    @JSONElement(name = "brand", type = String.class)
    public CompanyInfo setBrand(String brand) {
        mBrand = brand;
        return this;
    }

    @JSONElement(name = "street", type = String.class)
    public String getStreet() {
        return mStreet;
    }

    @JSONElement(name = "street", type = String.class)
    public CompanyInfo setStreet(String street) {
        mStreet = street;
        return this;
    }

    @JSONElement(name = "city", type = String.class)
    public String getCity() {
        return mCity;
    }

    @JSONElement(name = "city", type = String.class)
    public CompanyInfo setCity(String city) {
        mCity = city;
        return this;
    }

    @JSONElement(name = "zipcode", type = String.class)
    public String getZipcode() {
        return mZipcode;
    }

    @JSONElement(name = "zipcode", type = String.class)
    public CompanyInfo setZipcode(String zipcode) {
        mZipcode = zipcode;
        return this;
    }

    @JSONElement(name = "district", type = String.class)
    public String getDistrict() {
        return mDistrict;
    }

    @JSONElement(name = "district", type = String.class)
    public CompanyInfo setDistrict(String district) {
        mDistrict = district;
        return this;
    }

    @JSONElement(name = "country", type = String.class)
    public String getCountry() {
        return mCountry;
    }

    @JSONElement(name = "country", type = String.class)
    public CompanyInfo setCountry(String country) {
        mCountry = country;
        return this;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public String getVatNumber() {
        return mVatNumber;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public CompanyInfo setVatNumber(String vatNumber) {
        mVatNumber = vatNumber;
        return this;
    }

    @JSONElement(name = "cf", type = String.class)
    public String getCf() {
        return mCf;
    }

    @JSONElement(name = "cf", type = String.class)
    public CompanyInfo setCf(String cf) {
        mCf = cf;
        return this;
    }

    @JSONElement(name = "phoneNumber", type = String.class)
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @JSONElement(name = "phoneNumber", type = String.class)
    public CompanyInfo setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
        return this;
    }

    @JSONElement(name = "email", type = String.class)
    public String getEmail() {
        return mEmail;
    }

    @JSONElement(name = "email", type = String.class)
    public CompanyInfo setEmail(String email) {
        mEmail = email;
        return this;
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so nulls round-trip. This sequence is the exact
     * order the Parcel constructor reads, and the flags argument i is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mName);
        parcel.writeValue(mBrand);
        parcel.writeValue(mStreet);
        parcel.writeValue(mCity);
        parcel.writeValue(mZipcode);
        parcel.writeValue(mDistrict);
        parcel.writeValue(mCountry);
        parcel.writeValue(mVatNumber);
        parcel.writeValue(mCf);
        parcel.writeValue(mPhoneNumber);
        parcel.writeValue(mEmail);
        // Written last because the constructor reads it last. The Date goes through Parcel's
        // Serializable fallback.
        parcel.writeValue(lastUpdate);
    }

    @SuppressWarnings("unchecked")
    public CompanyInfoImpl(Parcel in) {
        // Passes this class's loader so readValue can resolve the classes of the stored values.
        ClassLoader loader = CompanyInfoImpl.class.getClassLoader();
        // The casts only catch a change of type. Swapping the reads of mCity and mZipcode, which
        // are both Strings, would silently put the zip code into the city.
        mName = (String) in.readValue(loader);
        mBrand = (String) in.readValue(loader);
        mStreet = (String) in.readValue(loader);
        mCity = (String) in.readValue(loader);
        mZipcode = (String) in.readValue(loader);
        mDistrict = (String) in.readValue(loader);
        mCountry = (String) in.readValue(loader);
        mVatNumber = (String) in.readValue(loader);
        mCf = (String) in.readValue(loader);
        mPhoneNumber = (String) in.readValue(loader);
        mEmail = (String) in.readValue(loader);
        // This assigns a field declared further down. That works because Java does not require a
        // field to be declared before a constructor that uses it.
        lastUpdate = (Date) in.readValue(loader);
    }

    /**
     * Has no initializer, so nothing overwrites the value the Parcel constructor assigns. It is
     * null after the no-argument constructor.
     */
    private Date lastUpdate;


    /**
     * Annotated with DateType.TIMESTAMP on both the getter and the setter, unlike the string
     * properties, which have no dateType.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public Date getLastUpdate() {
        return lastUpdate;
    }


    /**
     * Returns CompanyInfoImpl, a covariant override of the interface's setLastUpdate. A chain
     * called on an implementation reference therefore keeps the implementation type.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public CompanyInfoImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }
}
