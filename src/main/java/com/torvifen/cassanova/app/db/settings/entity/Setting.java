/*
 * Declares a synced setting row: a string key and value, device and local flags, and the id and
 * sync fields of SynchronizedEntity; being Parcelable, it can travel in Android bundles and
 * intents.
 */
package com.torvifen.cassanova.app.db.settings.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Setting as the backend syncs it; its fields mirror the stored row (DAOSettingImpl).
 */
public interface Setting extends Parcelable, SynchronizedEntity {

    String getKey();

    Setting setKey(String key);

    String getValue();

    Setting setValue(String value);

    Boolean getDevice();

    Setting setDevice(Boolean device);

    Boolean getLocal();

    Setting setLocal(Boolean local);

    @Override
    String getId();

    /**
     * setId returns BaseEntity, so a setter chain narrows to that type after it; call setKey and
     * the other Setting setters first.
     */
    @Override
    BaseEntity setId(String id);

}
