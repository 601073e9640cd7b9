package com.torvifen.cassanova.bl.scale.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

/**
 * A scale as the backend syncs it; its fields mirror the stored row (DAOScale).
 */
public interface Scale extends Parcelable, SynchronizedEntity {

    String getDescription();

    Scale setDescription(String description);

    String getModel();

    Scale setModel(String model);

    String getConfig();

    Scale setConfig(String config);

    String getCode();

    Scale setCode(String code);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
