package com.torvifen.cassanova.app.db.settings.entity.impl;

import com.torvifen.cassanova.app.db.settings.entity.ExternalOrdersSettingsValue;

/**
 * The EXTERNAL_ORDERS_SETTINGS setting's value as read from its JSON.
 */
public class ExternalOrdersSettingsValueImpl implements ExternalOrdersSettingsValue {

    public ExternalOrdersSettingsValueImpl() {
    }
}
