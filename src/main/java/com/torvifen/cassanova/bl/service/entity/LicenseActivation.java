package com.torvifen.cassanova.bl.service.entity;

import android.os.Parcelable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A period in which a license is paid for, with the plan and modules it enables.
 */
public interface LicenseActivation extends Parcelable {

    Long getId();

    LicenseActivation setId(Long id);

    Date getValidityStartDate();

    LicenseActivation setValidityStartDate(Date validityStartDate);

    Date getValidityEndDate();

    LicenseActivation setValidityEndDate(Date validityEndDate);

    Plan getPlan();

    LicenseActivation setPlan(Plan plan);

    List<LicenseActivationModule> getLicenseActivationModules();

    LicenseActivation setLicenseActivationModules(List<LicenseActivationModule> licenseActivationModules);

}
