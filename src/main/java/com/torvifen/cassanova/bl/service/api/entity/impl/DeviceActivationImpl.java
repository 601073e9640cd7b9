/*
 * Pairs a license id with a Device in two private fields reached only through the annotated
 * accessors; both setters return the object, so they chain.
 */
package com.torvifen.cassanova.bl.service.api.entity.impl;

import com.torvifen.cassanova.bl.service.api.entity.DeviceActivation;
import com.torvifen.cassanova.bl.service.entity.Device;
import com.torvifen.cassanova.bl.service.entity.impl.DeviceImpl;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of DeviceActivation mapped to JSON through the getter and setter annotations.
 */
public class DeviceActivationImpl implements DeviceActivation {

    private Long mIdLicense;

    private Device mDevice;

    /**
     * Leaves both fields null until the setters run.
     */
    public DeviceActivationImpl() {

    }

    @JSONElement(name = "idLicense", type = Long.class)
    public Long getIdLicense() {
        return mIdLicense;
    }

    @JSONElement(name = "idLicense", type = Long.class)
    public DeviceActivation setIdLicense(Long idLicense) {
        mIdLicense = idLicense;
        return this;
    }

    /**
     * The annotation names DeviceImpl as the type while the signature names the Device interface;
     * the getter and setter carry the same name and type.
     */
    @JSONElement(name = "device", type = DeviceImpl.class)
    public Device getDevice() {
        return mDevice;
    }

    @JSONElement(name = "device", type = DeviceImpl.class)
    public DeviceActivation setDevice(Device device) {
        mDevice = device;
        return this;
    }

}
