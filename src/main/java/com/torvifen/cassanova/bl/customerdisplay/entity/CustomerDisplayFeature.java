package com.torvifen.cassanova.bl.customerdisplay.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Customer display feature as the backend syncs it; its fields mirror the stored row (DAOCustomerDisplayFeatureImpl).
 */
public interface CustomerDisplayFeature extends Parcelable, SynchronizedEntity {

    String getIdCustomerDisplay();

    CustomerDisplayFeature setIdCustomerDisplay(String idCustomerDisplay);

    String getFeature();

    CustomerDisplayFeature setFeature(String feature);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
