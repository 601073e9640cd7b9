package com.torvifen.cassanova.bl.payment.device.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Alro vio as the backend syncs it; its fields mirror the stored row (DAOAlroVioImpl).
 */
public interface AlroVio extends Parcelable, SynchronizedEntity {

    String getDescription();

    AlroVio setDescription(String description);

    String getConfig();

    AlroVio setConfig(String config);

    String getModel();

    AlroVio setModel(String model);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
