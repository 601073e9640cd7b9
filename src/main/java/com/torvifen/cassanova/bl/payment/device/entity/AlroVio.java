package com.torvifen.cassanova.bl.payment.device.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import java.util.List;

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

    /** The device's payment-type maps, loaded beside it (not synced). */
    List<AlroVioMap> getAlroVioMap();

    AlroVio setAlroVioMap(List<AlroVioMap> alroVioMap);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
