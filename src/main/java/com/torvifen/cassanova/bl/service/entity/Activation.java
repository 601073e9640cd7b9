package com.torvifen.cassanova.bl.service.entity;

import android.os.Parcelable;

/**
 * What this device was activated with: the account, the sales point and the license; demo when it runs without one.
 */
public interface Activation extends Parcelable {

    Boolean getDemo();

    Activation setDemo(Boolean demo);

    Account getAccount();

    Activation setAccount(Account account);

    Long getSalesPointId();

    Activation setSalesPointId(Long salesPointId);

    SalesPoint getSalesPoint();

    Activation setSalesPoint(SalesPoint salesPoint);

    Long getLicenseId();

    Activation setLicenseId(Long licenseId);

    License getLicenseEntity();

    Activation setLicenseEntity(License licenseEntity);

}
