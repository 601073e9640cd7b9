package com.torvifen.cassanova.bl.service.entity;

import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * A license of a sales point: its activations (paid periods) and the devices that use it.
 */
public interface License extends Parcelable {

    Long getId();

    License setId(Long id);

    String getCode();

    License setCode(String code);

    Boolean getActive();

    License setActive(Boolean active);

    Long getIdSalesPoint();

    License setIdSalesPoint(Long idSalesPoint);

    SalesPoint getSalesPoint();

    License setSalesPoint(SalesPoint salesPoint);

    List<DeviceLicense> getDeviceLicenses();

    License setDeviceLicenses(List<DeviceLicense> deviceLicenses);

    List<LicenseActivation> getLicenseActivations();

    License setLicenseActivations(List<LicenseActivation> licenseActivations);

}
