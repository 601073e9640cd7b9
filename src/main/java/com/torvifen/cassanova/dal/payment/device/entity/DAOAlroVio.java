package com.torvifen.cassanova.dal.payment.device.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A stored payment device: its model and the configuration it is opened with.
 */
public interface DAOAlroVio extends Parcelable, DAOSynchronizedEntity {

    String getId();

    String getDescription();

    String getModel();

    String getConfig();

}
