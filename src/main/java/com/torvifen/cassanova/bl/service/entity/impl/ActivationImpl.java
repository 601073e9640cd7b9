/*
 * Describes one activation: a demo flag, the owning account, and the sales point and license, each
 * held both as an id and as a nested object. Data enters from JSON through the annotated getter
 * and setter pairs, or from a parcel through CREATOR and the Parcel constructor, and leaves the
 * same two ways. The id fields and the object fields are stored independently, so setting one
 * never updates the other.
 */
package com.torvifen.cassanova.bl.service.entity.impl;

import com.torvifen.cassanova.bl.service.entity.Account;
import com.torvifen.cassanova.bl.service.entity.License;
import com.torvifen.cassanova.bl.service.entity.SalesPoint;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.service.entity.Activation;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Activation mapped to JSON through the getter and setter annotations.
 */
public class ActivationImpl implements Activation {

    /**
     * Android reads this static field to rebuild an Activation from a parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Activation> CREATOR = new Parcelable.Creator<Activation>() {

        public Activation createFromParcel(Parcel in) {
            return new ActivationImpl(in);
        }

        public Activation[] newArray(int size) {
            return (new Activation[size]);
        }

    };

    /**
     * Boxed Boolean: it stays null until set, and unboxing it to boolean while null throws
     * NullPointerException.
     */
    private Boolean mDemo;

    private Account mAccount;

    /**
     * Kept alongside mSalesPoint with no check that the nested object's id matches it.
     */
    private Long mSalesPointId;

    private SalesPoint mSalesPoint;

    private Long mLicenseId;

    private License mLicenseEntity;

    public ActivationImpl() {

    }

    @JSONElement(name = "demo", type = Boolean.class)
    public Boolean getDemo() {
        return mDemo;
    }

    @JSONElement(name = "demo", type = Boolean.class)
    public Activation setDemo(Boolean demo) {
        mDemo = demo;
        return this;
    }

    @JSONElement(name = "account", type = AccountImpl.class)
    public Account getAccount() {
        return mAccount;
    }

    @JSONElement(name = "account", type = AccountImpl.class)
    public Activation setAccount(Account account) {
        mAccount = account;
        return this;
    }

    @JSONElement(name = "salesPointId", type = Long.class)
    public Long getSalesPointId() {
        return mSalesPointId;
    }

    @JSONElement(name = "salesPointId", type = Long.class)
    public Activation setSalesPointId(Long salesPointId) {
        mSalesPointId = salesPointId;
        return this;
    }

    @JSONElement(name = "salesPoint", type = SalesPointImpl.class)
    public SalesPoint getSalesPoint() {
        return mSalesPoint;
    }

    @JSONElement(name = "salesPoint", type = SalesPointImpl.class)
    public Activation setSalesPoint(SalesPoint salesPoint) {
        mSalesPoint = salesPoint;
        return this;
    }

    @JSONElement(name = "licenseId", type = Long.class)
    public Long getLicenseId() {
        return mLicenseId;
    }

    @JSONElement(name = "licenseId", type = Long.class)
    public Activation setLicenseId(Long licenseId) {
        mLicenseId = licenseId;
        return this;
    }

    @JSONElement(name = "licenseEntity", type = LicenseImpl.class)
    public License getLicenseEntity() {
        return mLicenseEntity;
    }

    @JSONElement(name = "licenseEntity", type = LicenseImpl.class)
    public Activation setLicenseEntity(License licenseEntity) {
        mLicenseEntity = licenseEntity;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the contract with the Parcel constructor. A new field must be added
     * at the same position in both.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mDemo);
        parcel.writeValue(mAccount);
        parcel.writeValue(mSalesPointId);
        parcel.writeValue(mSalesPoint);
        parcel.writeValue(mLicenseId);
        parcel.writeValue(mLicenseEntity);
    }

    @SuppressWarnings("unchecked")
    public ActivationImpl(Parcel in) {
        // This class's loader lets readValue locate the classes of the nested Parcelable values.
        ClassLoader loader = ActivationImpl.class.getClassLoader();
        // The casts follow the write sequence: demo, account, sales point id, sales point, license
        // id, license.
        mDemo = (Boolean) in.readValue(loader);
        mAccount = (Account) in.readValue(loader);
        mSalesPointId = (Long) in.readValue(loader);
        mSalesPoint = (SalesPoint) in.readValue(loader);
        mLicenseId = (Long) in.readValue(loader);
        mLicenseEntity = (License) in.readValue(loader);
    }

}
