/*
 * Declares a syncable customer display, Parcelable for Android transport, with a description,
 * pairing code and list of features; its setters return the display so calls can chain, while
 * setId keeps the BaseEntity return type it overrides.
 */
package com.torvifen.cassanova.bl.customerdisplay.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import java.util.List;

/**
 * Customer display as the backend syncs it; its fields mirror the stored row (DAOCustomerDisplayImpl).
 */
public interface CustomerDisplay extends Parcelable, SynchronizedEntity {

    String getDescription();

    CustomerDisplay setDescription(String description);

    String getPairingCode();

    CustomerDisplay setPairingCode(String pairingCode);

    List<CustomerDisplayFeature> getFeatures();

    CustomerDisplay setFeatures(List<CustomerDisplayFeature> features);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
