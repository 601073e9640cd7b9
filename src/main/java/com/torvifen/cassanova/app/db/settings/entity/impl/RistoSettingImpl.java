package com.torvifen.cassanova.app.db.settings.entity.impl;

import com.torvifen.cassanova.app.db.settings.entity.RistoSetting;

/**
 * The RISTO setting's value as read from its JSON.
 */
public class RistoSettingImpl implements RistoSetting {

    public RistoSettingImpl() {
    }
}
