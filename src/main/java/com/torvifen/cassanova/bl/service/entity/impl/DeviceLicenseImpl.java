/*
 * Links one device to one license for a period: the ids of the device and the license, the nested
 * Device object, and the activation and validity end dates. JSON goes in and out through the
 * annotated pairs, with both dates marked TIMESTAMP. Parcels go through writeToParcel, the Parcel
 * constructor and CREATOR. LicenseImpl holds a list of these under deviceLicenses.
 */
package com.torvifen.cassanova.bl.service.entity.impl;

import com.torvifen.cassanova.bl.service.entity.Device;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.service.entity.DeviceLicense;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of DeviceLicense mapped to JSON through the getter and setter annotations.
 */
public class DeviceLicenseImpl implements DeviceLicense {

    /**
     * Android unparcels through this CREATOR, which calls the Parcel constructor.
     */
    public static final Parcelable.Creator<DeviceLicense> CREATOR = new Parcelable.Creator<DeviceLicense>() {

        public DeviceLicense createFromParcel(Parcel in) {
            return new DeviceLicenseImpl(in);
        }

        public DeviceLicense[] newArray(int size) {
            return (new DeviceLicense[size]);
        }

    };

    private Long mId;

    /**
     * mIdDevice and mDevice are independent, and nothing here keeps mIdDevice equal to the nested
     * device's id.
     */
    private Long mIdDevice;

    private Long mIdLicense;

    private Device mDevice;

    /**
     * Both dates are mutable java.util.Date objects, and the getters return the stored instance,
     * so changing a returned Date changes this object.
     */
    private Date mActivationDate;

    private Date mValidityEndDate;

    public DeviceLicenseImpl() {

    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "id", type = Long.class)
    public DeviceLicense setId(Long id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public Long getIdDevice() {
        return mIdDevice;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public DeviceLicense setIdDevice(Long idDevice) {
        mIdDevice = idDevice;
        return this;
    }

    @JSONElement(name = "idLicense", type = Long.class)
    public Long getIdLicense() {
        return mIdLicense;
    }

    @JSONElement(name = "idLicense", type = Long.class)
    public DeviceLicense setIdLicense(Long idLicense) {
        mIdLicense = idLicense;
        return this;
    }

    @JSONElement(name = "device", type = DeviceImpl.class)
    public Device getDevice() {
        return mDevice;
    }

    @JSONElement(name = "device", type = DeviceImpl.class)
    public DeviceLicense setDevice(Device device) {
        mDevice = device;
        return this;
    }

    /**
     * The TIMESTAMP date type appears on both getter and setter, and the two annotations must stay
     * alike so reading and writing agree.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "activationDate", type = Date.class)
    public Date getActivationDate() {
        return mActivationDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "activationDate", type = Date.class)
    public DeviceLicense setActivationDate(Date activationDate) {
        mActivationDate = activationDate;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityEndDate", type = Date.class)
    public Date getValidityEndDate() {
        return mValidityEndDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityEndDate", type = Date.class)
    public DeviceLicense setValidityEndDate(Date validityEndDate) {
        mValidityEndDate = validityEndDate;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The dates are written with writeValue as Serializable values and the nested Device as a
     * Parcelable. The six values follow a fixed order.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdDevice);
        parcel.writeValue(mIdLicense);
        parcel.writeValue(mDevice);
        parcel.writeValue(mActivationDate);
        parcel.writeValue(mValidityEndDate);
    }

    @SuppressWarnings("unchecked")
    public DeviceLicenseImpl(Parcel in) {
        // The loader lets readValue resolve the nested Device's class when it is read back.
        ClassLoader loader = DeviceLicenseImpl.class.getClassLoader();
        mId = (Long) in.readValue(loader);
        mIdDevice = (Long) in.readValue(loader);
        mIdLicense = (Long) in.readValue(loader);
        mDevice = (Device) in.readValue(loader);
        // Read back as a Serializable Date, a new instance distinct from the one written.
        mActivationDate = (Date) in.readValue(loader);
        mValidityEndDate = (Date) in.readValue(loader);
    }

}
