/*
 * Models one device: its id, the sales point it belongs to by id, a device identifier string,
 * description, model, maker and DeviceType. The annotated getter and setter pairs give the JSON
 * mapping, while writeToParcel and the Parcel constructor give the Android parcel form, linked by
 * CREATOR. DeviceLicenseImpl nests it under its device key.
 */
package com.torvifen.cassanova.bl.service.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.service.entity.Device;
import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Device mapped to JSON through the getter and setter annotations.
 */
public class DeviceImpl implements Device {

    /**
     * CREATOR rebuilds a Device from a parcel through the constructor below and sizes arrays with
     * null slots.
     */
    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {

        public Device createFromParcel(Parcel in) {
            return new DeviceImpl(in);
        }

        public Device[] newArray(int size) {
            return (new Device[size]);
        }

    };

    /**
     * Numeric id. mDeviceId is a separate String value under its own key.
     */
    private Long mId;

    private Long mIdSalesPoint;

    private String mDeviceId;

    private String mDescription;

    private String mModel;

    private String mManifacturer;

    /**
     * Takes one of DeviceType's three constants, or null when unset.
     */
    private DeviceType mDeviceType;

    public DeviceImpl() {

    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "id", type = Long.class)
    public Device setId(Long id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public Device setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    @JSONElement(name = "deviceId", type = String.class)
    public String getDeviceId() {
        return mDeviceId;
    }

    @JSONElement(name = "deviceId", type = String.class)
    public Device setDeviceId(String deviceId) {
        mDeviceId = deviceId;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public Device setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "model", type = String.class)
    public String getModel() {
        return mModel;
    }

    @JSONElement(name = "model", type = String.class)
    public Device setModel(String model) {
        mModel = model;
        return this;
    }

    @JSONElement(name = "manifacturer", type = String.class)
    public String getManifacturer() {
        return mManifacturer;
    }

    @JSONElement(name = "manifacturer", type = String.class)
    public Device setManifacturer(String manifacturer) {
        mManifacturer = manifacturer;
        return this;
    }

    @JSONElement(name = "deviceType", type = DeviceType.class)
    public DeviceType getDeviceType() {
        return mDeviceType;
    }

    @JSONElement(name = "deviceType", type = DeviceType.class)
    public Device setDeviceType(DeviceType deviceType) {
        mDeviceType = deviceType;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeValue stores the enum as a Serializable, so it reads back as the same constant. The
     * seven values go in a fixed order that the Parcel constructor repeats.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdSalesPoint);
        parcel.writeValue(mDeviceId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mModel);
        parcel.writeValue(mManifacturer);
        parcel.writeValue(mDeviceType);
    }

    @SuppressWarnings("unchecked")
    public DeviceImpl(Parcel in) {
        // Reads the seven values in write order. A mismatch fails at the cast, for example a
        // String arriving where a Long is expected for mIdSalesPoint.
        ClassLoader loader = DeviceImpl.class.getClassLoader();
        mId = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        mDeviceId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mModel = (String) in.readValue(loader);
        mManifacturer = (String) in.readValue(loader);
        // The cast to DeviceType works because Java serialization resolves an enum back to its
        // single constant.
        mDeviceType = (DeviceType) in.readValue(loader);
    }

}
