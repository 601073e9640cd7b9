package com.torvifen.cassanova.bl.service.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType;

/**
 * A device (till) of a sales point; deviceId is the hardware id the app reports.
 */
public interface Device extends Parcelable {

    Long getId();

    Device setId(Long id);

    Long getIdSalesPoint();

    Device setIdSalesPoint(Long idSalesPoint);

    String getDeviceId();

    Device setDeviceId(String deviceId);

    String getDescription();

    Device setDescription(String description);

    String getModel();

    Device setModel(String model);

    String getManifacturer();

    Device setManifacturer(String manifacturer);

    DeviceType getDeviceType();

    Device setDeviceType(DeviceType deviceType);

}
