/*
 * Carries an account's id, login code and password, name, email, VAT number, and its nested
 * currency and reseller in two forms. JSON goes through the annotated getter and setter pairs, and
 * Android parcels go through writeToParcel and the Parcel constructor. CREATOR rebuilds instances
 * by calling that constructor, so the write order and the read order form one fixed field sequence
 * shared by both methods.
 */
package com.torvifen.cassanova.bl.service.entity.impl;

import com.torvifen.cassanova.bl.service.entity.Currency;
import com.torvifen.cassanova.bl.service.entity.Reseller;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.service.entity.Account;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Account mapped to JSON through the getter and setter annotations.
 */
public class AccountImpl implements Account {

    /**
     * Android looks up this static field by name when unparcelling, and it delegates to the Parcel
     * constructor below.
     */
    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {

        public Account createFromParcel(Parcel in) {
            return new AccountImpl(in);
        }

        // Returns an array of the interface type of the requested size, with every slot null.
        public Account[] newArray(int size) {
            return (new Account[size]);
        }

    };

    private Long mId;

    private String mCode;

    private String mPassword;

    private String mName;

    private String mEmail;

    private String mVatNumber;

    private Currency mCurrency;

    private Reseller mReseller;

    public AccountImpl() {

    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "id", type = Long.class)
    public Account setId(Long id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "code", type = String.class)
    public String getCode() {
        return mCode;
    }

    @JSONElement(name = "code", type = String.class)
    public Account setCode(String code) {
        mCode = code;
        return this;
    }

    @JSONElement(name = "password", type = String.class)
    public String getPassword() {
        return mPassword;
    }

    @JSONElement(name = "password", type = String.class)
    public Account setPassword(String password) {
        mPassword = password;
        return this;
    }

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    @JSONElement(name = "name", type = String.class)
    public Account setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(name = "email", type = String.class)
    public String getEmail() {
        return mEmail;
    }

    @JSONElement(name = "email", type = String.class)
    public Account setEmail(String email) {
        mEmail = email;
        return this;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public String getVatNumber() {
        return mVatNumber;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public Account setVatNumber(String vatNumber) {
        mVatNumber = vatNumber;
        return this;
    }

    /**
     * The currency is declared by its interface, and the annotation names CurrencyImpl as the
     * concrete type for this key.
     */
    @JSONElement(name = "currency", type = CurrencyImpl.class)
    public Currency getCurrency() {
        return mCurrency;
    }

    @JSONElement(name = "currency", type = CurrencyImpl.class)
    public Account setCurrency(Currency currency) {
        mCurrency = currency;
        return this;
    }

    @JSONElement(name = "reseller", type = ResellerImpl.class)
    public Reseller getReseller() {
        return mReseller;
    }

    @JSONElement(name = "reseller", type = ResellerImpl.class)
    public Account setReseller(Reseller reseller) {
        mReseller = reseller;
        return this;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Each field goes through writeValue, which tags the value with its kind and accepts null, so
     * unset fields come back as null. Currency and Reseller are written as nested values. The
     * order here must match the reads in the Parcel constructor, field for field.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mCode);
        parcel.writeValue(mPassword);
        parcel.writeValue(mName);
        parcel.writeValue(mEmail);
        parcel.writeValue(mVatNumber);
        parcel.writeValue(mCurrency);
        parcel.writeValue(mReseller);
    }

    @SuppressWarnings("unchecked")
    public AccountImpl(Parcel in) {
        // This class's loader lets readValue resolve nested Parcelable classes and their CREATOR
        // fields.
        ClassLoader loader = AccountImpl.class.getClassLoader();
        // Reads follow the exact write order. Swapping two lines would, for example, read mCode's
        // String into the Long cast for mId and throw ClassCastException.
        mId = (Long) in.readValue(loader);
        mCode = (String) in.readValue(loader);
        mPassword = (String) in.readValue(loader);
        mName = (String) in.readValue(loader);
        mEmail = (String) in.readValue(loader);
        mVatNumber = (String) in.readValue(loader);
        mCurrency = (Currency) in.readValue(loader);
        mReseller = (Reseller) in.readValue(loader);
    }

}
