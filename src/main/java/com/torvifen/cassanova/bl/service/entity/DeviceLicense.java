package com.torvifen.cassanova.bl.service.entity;

import android.os.Parcelable;
import java.util.Date;

/**
 * The use of a license by one device, from activationDate until validityEndDate (null: open-ended).
 */
public interface DeviceLicense extends Parcelable {

    Long getId();

    DeviceLicense setId(Long id);

    Long getIdDevice();

    DeviceLicense setIdDevice(Long idDevice);

    Long getIdLicense();

    DeviceLicense setIdLicense(Long idLicense);

    Device getDevice();

    DeviceLicense setDevice(Device device);

    Date getActivationDate();

    DeviceLicense setActivationDate(Date activationDate);

    Date getValidityEndDate();

    DeviceLicense setValidityEndDate(Date validityEndDate);

}
