/*
 * Holds a reseller's identity and contact details, a Long id plus ten nullable Strings, and moves
 * them between JSON, Android Parcels and Java code. Each property has a getter and a setter that
 * carry the same JSONElement key and type, and every setter returns this for chaining.
 * writeToParcel and the ResellerImpl(Parcel) constructor form the Parcel round trip and must agree
 * on field order. CREATOR calls that constructor when Android unparcels a Reseller.
 */
package com.torvifen.cassanova.bl.service.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.bl.service.entity.Reseller;

import org.daltelin.framework.serialization.JSONElement;

public class ResellerImpl implements Reseller {

    /**
     * Android finds this field by name. It returns Reseller interface references, and newArray
     * gives a Reseller array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<Reseller> CREATOR = new Parcelable.Creator<Reseller>() {

        public Reseller createFromParcel(Parcel in) {
            return new ResellerImpl(in);
        }

        public Reseller[] newArray(int size) {
            return (new Reseller[size]);
        }

    };

    /**
     * mId is the only field that is not a String; every field stays null until it is set by a
     * constructor, a setter or the Parcel.
     */
    private Long mId;

    private String mName;

    private String mFirstname;

    private String mSurname;

    private String mStreet;

    private String mCity;

    private String mZipcode;

    private String mDistrict;

    private String mVatNumber;

    private String mPhoneNumber;

    private String mEmail;

    /**
     * Leaves every field null so that a reseller can be filled through the chained setters.
     */
    public ResellerImpl() {

    }

    /**
     * The ten String parameters follow the id in a row, so passing arguments in the wrong order
     * still compiles. For example, swapping firstname and surname silently stores each in the
     * other's field.
     */
    public ResellerImpl(Long id, String name, String firstname, String surname, String street, String city, String zipcode, String district, String vatNumber, String phoneNumber, String email) {
        mId = id;
        mName = name;
        mFirstname = firstname;
        mSurname = surname;
        mStreet = street;
        mCity = city;
        mZipcode = zipcode;
        mDistrict = district;
        mVatNumber = vatNumber;
        mPhoneNumber = phoneNumber;
        mEmail = email;
    }

    @JSONElement(name = "city", type = String.class)
    public String getCity() {
        return mCity;
    }

    @JSONElement(name = "district", type = String.class)
    public String getDistrict() {
        return mDistrict;
    }

    @JSONElement(name = "email", type = String.class)
    public String getEmail() {
        return mEmail;
    }

    @JSONElement(name = "firstname", type = String.class)
    public String getFirstname() {
        return mFirstname;
    }

    /**
     * id is the only property with type Long in its JSON annotation, both here and on setId; every
     * other key is typed String.
     */
    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    @JSONElement(name = "phoneNumber", type = String.class)
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @JSONElement(name = "street", type = String.class)
    public String getStreet() {
        return mStreet;
    }

    @JSONElement(name = "surname", type = String.class)
    public String getSurname() {
        return mSurname;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public String getVatNumber() {
        return mVatNumber;
    }

    @JSONElement(name = "zipcode", type = String.class)
    public String getZipcode() {
        return mZipcode;
    }

    /**
     * Each setter stores its argument unchanged, null included, and returns this typed as
     * Reseller, so a chain such as setCity(city).setZipcode(zip) can only reach methods that
     * Reseller declares.
     */
    @JSONElement(name = "city", type = String.class)
    public Reseller setCity(String city) {
        mCity = city;
        return this;
    }

    @JSONElement(name = "district", type = String.class)
    public Reseller setDistrict(String district) {
        mDistrict = district;
        return this;
    }

    @JSONElement(name = "email", type = String.class)
    public Reseller setEmail(String email) {
        mEmail = email;
        return this;
    }

    @JSONElement(name = "firstname", type = String.class)
    public Reseller setFirstname(String firstname) {
        mFirstname = firstname;
        return this;
    }

    @JSONElement(name = "id", type = Long.class)
    public Reseller setId(Long id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "name", type = String.class)
    public Reseller setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(name = "phoneNumber", type = String.class)
    public Reseller setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
        return this;
    }

    @JSONElement(name = "street", type = String.class)
    public Reseller setStreet(String street) {
        mStreet = street;
        return this;
    }

    @JSONElement(name = "surname", type = String.class)
    public Reseller setSurname(String surname) {
        mSurname = surname;
        return this;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public Reseller setVatNumber(String vatNumber) {
        mVatNumber = vatNumber;
        return this;
    }

    @JSONElement(name = "zipcode", type = String.class)
    public Reseller setZipcode(String zipcode) {
        mZipcode = zipcode;
        return this;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so null fields come back as null. The flags
     * argument is not used. A new field must be added here and in ResellerImpl(Parcel) at the same
     * position.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mName);
        parcel.writeValue(mFirstname);
        parcel.writeValue(mSurname);
        parcel.writeValue(mStreet);
        parcel.writeValue(mCity);
        parcel.writeValue(mZipcode);
        parcel.writeValue(mDistrict);
        parcel.writeValue(mVatNumber);
        parcel.writeValue(mPhoneNumber);
        parcel.writeValue(mEmail);
    }

    /**
     * Reads the values in the order writeToParcel wrote them: id, name, firstname, surname,
     * street, city, zipcode, district, vatNumber, phoneNumber, email. Because the ten reads after
     * the id are all Strings, a mismatched order raises no error at runtime; it simply puts a
     * value such as the city into mStreet.
     */
    public ResellerImpl(Parcel in) {
        this.mId = (Long) in.readValue(Long.class.getClassLoader());
        this.mName = (String) in.readValue(String.class.getClassLoader());
        this.mFirstname = (String) in.readValue(String.class.getClassLoader());
        this.mSurname = (String) in.readValue(String.class.getClassLoader());
        this.mStreet = (String) in.readValue(String.class.getClassLoader());
        this.mCity = (String) in.readValue(String.class.getClassLoader());
        this.mZipcode = (String) in.readValue(String.class.getClassLoader());
        this.mDistrict = (String) in.readValue(String.class.getClassLoader());
        this.mVatNumber = (String) in.readValue(String.class.getClassLoader());
        this.mPhoneNumber = (String) in.readValue(String.class.getClassLoader());
        this.mEmail = (String) in.readValue(String.class.getClassLoader());
    }
}
