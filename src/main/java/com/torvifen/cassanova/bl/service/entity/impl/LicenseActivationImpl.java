/*
 * Represents one activation period of a license: an id, start and end validity dates, the plan,
 * and a list of license activation modules. The annotated pairs map JSON, giving the list as an
 * ArrayList of LicenseActivationModuleImpl and the dates as TIMESTAMP. writeToParcel, the Parcel
 * constructor and CREATOR handle Android parcels. LicenseImpl holds a list of these under
 * licenseActivations.
 */
package com.torvifen.cassanova.bl.service.entity.impl;

import com.torvifen.cassanova.bl.service.entity.LicenseActivationModule;
import com.torvifen.cassanova.bl.service.entity.Plan;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.service.entity.LicenseActivation;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of LicenseActivation mapped to JSON through the getter and setter annotations.
 */
public class LicenseActivationImpl implements LicenseActivation {

    public static final Parcelable.Creator<LicenseActivation> CREATOR = new Parcelable.Creator<LicenseActivation>() {

        public LicenseActivation createFromParcel(Parcel in) {
            return new LicenseActivationImpl(in);
        }

        public LicenseActivation[] newArray(int size) {
            return (new LicenseActivation[size]);
        }

    };

    private Long mId;

    private Date mValidityStartDate;

    private Date mValidityEndDate;

    private Plan mPlan;

    /**
     * Declared as a List of interfaces, while the annotation gives ArrayList and
     * LicenseActivationModuleImpl as the concrete types for JSON. It is null, not empty, until
     * set.
     */
    private List<LicenseActivationModule> mLicenseActivationModules;

    public LicenseActivationImpl() {

    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "id", type = Long.class)
    public LicenseActivation setId(Long id) {
        mId = id;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityStartDate", type = Date.class)
    public Date getValidityStartDate() {
        return mValidityStartDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityStartDate", type = Date.class)
    public LicenseActivation setValidityStartDate(Date validityStartDate) {
        mValidityStartDate = validityStartDate;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityEndDate", type = Date.class)
    public Date getValidityEndDate() {
        return mValidityEndDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityEndDate", type = Date.class)
    public LicenseActivation setValidityEndDate(Date validityEndDate) {
        mValidityEndDate = validityEndDate;
        return this;
    }

    @JSONElement(name = "plan", type = PlanImpl.class)
    public Plan getPlan() {
        return mPlan;
    }

    @JSONElement(name = "plan", type = PlanImpl.class)
    public LicenseActivation setPlan(Plan plan) {
        mPlan = plan;
        return this;
    }

    @JSONElement(name = "licenseActivationModules", type = ArrayList.class, generic = {LicenseActivationModuleImpl.class})
    public List<LicenseActivationModule> getLicenseActivationModules() {
        return mLicenseActivationModules;
    }

    @JSONElement(name = "licenseActivationModules", type = ArrayList.class, generic = {LicenseActivationModuleImpl.class})
    public LicenseActivation setLicenseActivationModules(List<LicenseActivationModule> licenseActivationModules) {
        mLicenseActivationModules = licenseActivationModules;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeValue writes a List as its size followed by each element through writeValue, so every
     * element must be a type writeValue supports. A null list is written as a null marker.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mValidityStartDate);
        parcel.writeValue(mValidityEndDate);
        parcel.writeValue(mPlan);
        parcel.writeValue(mLicenseActivationModules);
    }

    /**
     * Unchecked is suppressed for the cast of the read list to List<LicenseActivationModule>,
     * which the runtime cannot verify.
     */
    @SuppressWarnings("unchecked")
    public LicenseActivationImpl(Parcel in) {
        // This class's loader is passed on to the list's elements, so the classes of the nested
        // plan and modules can be found.
        ClassLoader loader = LicenseActivationImpl.class.getClassLoader();
        mId = (Long) in.readValue(loader);
        mValidityStartDate = (Date) in.readValue(loader);
        mValidityEndDate = (Date) in.readValue(loader);
        mPlan = (Plan) in.readValue(loader);
        // readValue returns a new ArrayList whose elements are rebuilt by their own CREATOR. The
        // generic cast is not checked, so a wrong element type surfaces only later, when an
        // element is used.
        mLicenseActivationModules = (List<LicenseActivationModule>) in.readValue(loader);
    }

}
