package com.torvifen.cassanova.bl.service.entity;

import android.os.Parcelable;

/**
 * A module enabled by a license activation.
 */
public interface LicenseActivationModule extends Parcelable {

    Long getId();

    LicenseActivationModule setId(Long id);

    Module getModule();

    LicenseActivationModule setModule(Module module);

}
