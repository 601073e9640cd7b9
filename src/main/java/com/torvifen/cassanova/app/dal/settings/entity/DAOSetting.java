package com.torvifen.cassanova.app.dal.settings.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the table that SettingImpl reads and writes.
 */
public interface DAOSetting extends DAOSynchronizedEntity {

    String getId();

    String getKey();

    String getValue();

    Boolean getDevice();

    Boolean getLocal();

    DAOSetting setValue(String value);
}
