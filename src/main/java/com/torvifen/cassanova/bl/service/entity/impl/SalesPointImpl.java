/*
 * Holds a sales point's identity, address, contact details, working hours and fidelity links,
 * readable from JSON and passed between Android components as a Parcelable. Each property is a
 * getter and setter pair that share one JSONElement key, and every setter returns this so calls
 * chain. writeToParcel writes the fifteen fields in one fixed order, and the Parcel constructor
 * reads them back in that same order. Parcel values carry no names, so adding, removing or
 * reordering a field in one method without the other shifts every later value onto the wrong
 * field.
 */
package com.torvifen.cassanova.bl.service.entity.impl;

import com.torvifen.cassanova.bl.service.entity.WorkingHour;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.fidelity.entity.FidelitySalesPoint;
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelitySalesPointImpl;
import com.torvifen.cassanova.bl.service.entity.SalesPoint;
import java.util.ArrayList;
import java.util.List;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of SalesPoint mapped to JSON through the getter and setter annotations.
 */
public class SalesPointImpl implements SalesPoint {

    /**
     * Android finds this creator by the name CREATOR. createFromParcel goes through the Parcel
     * constructor, and newArray sizes arrays of the SalesPoint interface rather than of this
     * class.
     */
    public static final Parcelable.Creator<SalesPoint> CREATOR = new Parcelable.Creator<SalesPoint>() {

        public SalesPoint createFromParcel(Parcel in) {
            return new SalesPointImpl(in);
        }

        public SalesPoint[] newArray(int size) {
            return (new SalesPoint[size]);
        }

    };

    private Long mId;

    /**
     * An account id kept as a plain Long and mapped to the JSON key idAccount; nothing here checks
     * it against mId.
     */
    private Long mIdAccount;

    private String mName;

    private String mDescription;

    private String mBrand;

    /**
     * The address fields are free strings: nothing here checks their format, and each is null
     * until a setter or the Parcel constructor fills it.
     */
    private String mStreet;

    private String mCity;

    private String mZipcode;

    private String mDistrict;

    private String mCountry;

    private String mVatNumber;

    private String mPhoneNumber;

    private String mEmail;

    /**
     * Declared as a list of the interface type. It stays null, not empty, when no value was given,
     * so callers must test for null before iterating.
     */
    private List<WorkingHour> mWorkingHours;

    private List<FidelitySalesPoint> mFidelitySalesPoints;

    /**
     * Leaves every field null, both lists included, until setters or the Parcel constructor fill
     * them.
     */
    public SalesPointImpl() {

    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "id", type = Long.class)
    public SalesPoint setId(Long id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idAccount", type = Long.class)
    public Long getIdAccount() {
        return mIdAccount;
    }

    @JSONElement(name = "idAccount", type = Long.class)
    public SalesPoint setIdAccount(Long idAccount) {
        mIdAccount = idAccount;
        return this;
    }

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    @JSONElement(name = "name", type = String.class)
    public SalesPoint setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public SalesPoint setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "brand", type = String.class)
    public String getBrand() {
        return mBrand;
    }

    @JSONElement(name = "brand", type = String.class)
    public SalesPoint setBrand(String brand) {
        mBrand = brand;
        return this;
    }

    @JSONElement(name = "street", type = String.class)
    public String getStreet() {
        return mStreet;
    }

    @JSONElement(name = "street", type = String.class)
    public SalesPoint setStreet(String street) {
        mStreet = street;
        return this;
    }

    @JSONElement(name = "city", type = String.class)
    public String getCity() {
        return mCity;
    }

    @JSONElement(name = "city", type = String.class)
    public SalesPoint setCity(String city) {
        mCity = city;
        return this;
    }

    @JSONElement(name = "zipcode", type = String.class)
    public String getZipcode() {
        return mZipcode;
    }

    @JSONElement(name = "zipcode", type = String.class)
    public SalesPoint setZipcode(String zipcode) {
        mZipcode = zipcode;
        return this;
    }

    @JSONElement(name = "district", type = String.class)
    public String getDistrict() {
        return mDistrict;
    }

    @JSONElement(name = "district", type = String.class)
    public SalesPoint setDistrict(String district) {
        mDistrict = district;
        return this;
    }

    @JSONElement(name = "country", type = String.class)
    public String getCountry() {
        return mCountry;
    }

    @JSONElement(name = "country", type = String.class)
    public SalesPoint setCountry(String country) {
        mCountry = country;
        return this;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public String getVatNumber() {
        return mVatNumber;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public SalesPoint setVatNumber(String vatNumber) {
        mVatNumber = vatNumber;
        return this;
    }

    @JSONElement(name = "phoneNumber", type = String.class)
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @JSONElement(name = "phoneNumber", type = String.class)
    public SalesPoint setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
        return this;
    }

    @JSONElement(name = "email", type = String.class)
    public String getEmail() {
        return mEmail;
    }

    @JSONElement(name = "email", type = String.class)
    public SalesPoint setEmail(String email) {
        mEmail = email;
        return this;
    }

    /**
     * The annotation names ArrayList as the container and WorkingHourImpl as the element class.
     * The declared type, a List of the WorkingHour interface, names neither a concrete list nor a
     * concrete element.
     */
    @JSONElement(name = "workingHours", type = ArrayList.class, generic = {WorkingHourImpl.class})
    public List<WorkingHour> getWorkingHours() {
        return mWorkingHours;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getWorkingHours.
     */
    @JSONElement(name = "workingHours", type = ArrayList.class, generic = {WorkingHourImpl.class})
    public SalesPoint setWorkingHours(List<WorkingHour> workingHours) {
        mWorkingHours = workingHours;
        return this;
    }

    /**
     * As for working hours: ArrayList is the container, and FidelitySalesPointImpl is the element
     * class that the interface type cannot supply.
     */
    @JSONElement(name = "fidelitySalesPoints", type = ArrayList.class, generic = {FidelitySalesPointImpl.class})
    public List<FidelitySalesPoint> getFidelitySalesPoints() {
        return mFidelitySalesPoints;
    }

    @JSONElement(name = "fidelitySalesPoints", type = ArrayList.class, generic = {FidelitySalesPointImpl.class})
    public SalesPoint setFidelitySalesPoints(List<FidelitySalesPoint> fidelitySalesPoints) {
        mFidelitySalesPoints = fidelitySalesPoints;
        return this;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // writeValue tags each value with its type, so null fields are allowed and come back as
        // null.
        parcel.writeValue(mId);
        parcel.writeValue(mIdAccount);
        parcel.writeValue(mName);
        parcel.writeValue(mDescription);
        parcel.writeValue(mBrand);
        parcel.writeValue(mStreet);
        parcel.writeValue(mCity);
        parcel.writeValue(mZipcode);
        parcel.writeValue(mDistrict);
        parcel.writeValue(mCountry);
        parcel.writeValue(mVatNumber);
        parcel.writeValue(mPhoneNumber);
        parcel.writeValue(mEmail);
        // A list goes through writeValue element by element. Each working hour and fidelity link
        // must therefore itself be a value that Parcel can write, such as the Parcelable
        // WorkingHourImpl.
        parcel.writeValue(mWorkingHours);
        parcel.writeValue(mFidelitySalesPoints);
    }

    @SuppressWarnings("unchecked")
    public SalesPointImpl(Parcel in) {
        // This class's loader lets readValue find the Parcelable element classes inside the two
        // lists.
        ClassLoader loader = SalesPointImpl.class.getClassLoader();
        mId = (Long) in.readValue(loader);
        mIdAccount = (Long) in.readValue(loader);
        mName = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mBrand = (String) in.readValue(loader);
        mStreet = (String) in.readValue(loader);
        mCity = (String) in.readValue(loader);
        mZipcode = (String) in.readValue(loader);
        mDistrict = (String) in.readValue(loader);
        mCountry = (String) in.readValue(loader);
        mVatNumber = (String) in.readValue(loader);
        mPhoneNumber = (String) in.readValue(loader);
        mEmail = (String) in.readValue(loader);
        // readValue gives back an ArrayList. The unchecked cast depends on the elements being what
        // writeToParcel wrote in this position.
        mWorkingHours = (List<WorkingHour>) in.readValue(loader);
        mFidelitySalesPoints = (List<FidelitySalesPoint>) in.readValue(loader);
    }

}
