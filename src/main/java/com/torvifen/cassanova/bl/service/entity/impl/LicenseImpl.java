/*
 * Describes a license: its id, code and active flag, the sales point as both an id and a nested
 * object, and two lists, the device licenses bound to it and its activation periods. The annotated
 * getter and setter pairs map JSON, with ArrayList and the Impl classes as the concrete list and
 * element types. writeToParcel, the Parcel constructor and CREATOR move it through Android
 * parcels. ActivationImpl nests it under licenseEntity, and it in turn nests DeviceLicense and
 * LicenseActivation values, so parcelling it writes that whole tree.
 */
package com.torvifen.cassanova.bl.service.entity.impl;

import com.torvifen.cassanova.bl.service.entity.DeviceLicense;
import com.torvifen.cassanova.bl.service.entity.LicenseActivation;
import com.torvifen.cassanova.bl.service.entity.SalesPoint;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.service.entity.License;
import java.util.ArrayList;
import java.util.List;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of License mapped to JSON through the getter and setter annotations.
 */
public class LicenseImpl implements License {

    public static final Parcelable.Creator<License> CREATOR = new Parcelable.Creator<License>() {

        public License createFromParcel(Parcel in) {
            return new LicenseImpl(in);
        }

        public License[] newArray(int size) {
            return (new License[size]);
        }

    };

    private Long mId;

    private String mCode;

    /**
     * Boxed Boolean: it stays null until set, so check for null before unboxing.
     */
    private Boolean mActive;

    /**
     * Held independently of mSalesPoint; neither setter touches the other field.
     */
    private Long mIdSalesPoint;

    private SalesPoint mSalesPoint;

    /**
     * The lists keep whatever instance the setter received, with no copy, so later changes to that
     * list show through the getter.
     */
    private List<DeviceLicense> mDeviceLicenses;

    private List<LicenseActivation> mLicenseActivations;

    public LicenseImpl() {

    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "id", type = Long.class)
    public License setId(Long id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "code", type = String.class)
    public String getCode() {
        return mCode;
    }

    @JSONElement(name = "code", type = String.class)
    public License setCode(String code) {
        mCode = code;
        return this;
    }

    @JSONElement(name = "active", type = Boolean.class)
    public Boolean getActive() {
        return mActive;
    }

    @JSONElement(name = "active", type = Boolean.class)
    public License setActive(Boolean active) {
        mActive = active;
        return this;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public License setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    @JSONElement(name = "salesPoint", type = SalesPointImpl.class)
    public SalesPoint getSalesPoint() {
        return mSalesPoint;
    }

    @JSONElement(name = "salesPoint", type = SalesPointImpl.class)
    public License setSalesPoint(SalesPoint salesPoint) {
        mSalesPoint = salesPoint;
        return this;
    }

    @JSONElement(name = "deviceLicenses", type = ArrayList.class, generic = {DeviceLicenseImpl.class})
    public List<DeviceLicense> getDeviceLicenses() {
        return mDeviceLicenses;
    }

    @JSONElement(name = "deviceLicenses", type = ArrayList.class, generic = {DeviceLicenseImpl.class})
    public License setDeviceLicenses(List<DeviceLicense> deviceLicenses) {
        mDeviceLicenses = deviceLicenses;
        return this;
    }

    @JSONElement(name = "licenseActivations", type = ArrayList.class, generic = {LicenseActivationImpl.class})
    public List<LicenseActivation> getLicenseActivations() {
        return mLicenseActivations;
    }

    @JSONElement(name = "licenseActivations", type = ArrayList.class, generic = {LicenseActivationImpl.class})
    public License setLicenseActivations(List<LicenseActivation> licenseActivations) {
        mLicenseActivations = licenseActivations;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven values in a fixed order. Each list is written element by element with
     * writeValue, which nests the DeviceLicense and LicenseActivation parcels.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mCode);
        parcel.writeValue(mActive);
        parcel.writeValue(mIdSalesPoint);
        parcel.writeValue(mSalesPoint);
        parcel.writeValue(mDeviceLicenses);
        parcel.writeValue(mLicenseActivations);
    }

    /**
     * Unchecked is suppressed for the two generic List casts, which the runtime cannot verify.
     */
    @SuppressWarnings("unchecked")
    public LicenseImpl(Parcel in) {
        // One loader serves every nested read, including the list elements and their own nested
        // device, plan and module values.
        ClassLoader loader = LicenseImpl.class.getClassLoader();
        mId = (Long) in.readValue(loader);
        mCode = (String) in.readValue(loader);
        mActive = (Boolean) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        mSalesPoint = (SalesPoint) in.readValue(loader);
        // readValue returns each list as a new ArrayList, or null if a null was written.
        mDeviceLicenses = (List<DeviceLicense>) in.readValue(loader);
        mLicenseActivations = (List<LicenseActivation>) in.readValue(loader);
    }

}
