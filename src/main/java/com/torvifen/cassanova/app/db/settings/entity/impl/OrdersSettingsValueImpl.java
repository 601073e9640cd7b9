package com.torvifen.cassanova.app.db.settings.entity.impl;

import com.torvifen.cassanova.app.db.settings.entity.OrdersSettingsValue;

/**
 * The ORDERS_SETTINGS setting's value as read from its JSON.
 */
public class OrdersSettingsValueImpl implements OrdersSettingsValue {

    public OrdersSettingsValueImpl() {
    }
}
