package com.torvifen.cassanova.bl.service.api.entity;

import com.torvifen.cassanova.bl.service.entity.Device;

/**
 * What /activateDevice takes: the device to activate and the license it uses.
 */
public interface DeviceActivation {

    Long getIdLicense();

    DeviceActivation setIdLicense(Long idLicense);

    Device getDevice();

    DeviceActivation setDevice(Device device);

}
