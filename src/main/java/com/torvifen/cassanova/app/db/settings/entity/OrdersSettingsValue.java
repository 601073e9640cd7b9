package com.torvifen.cassanova.app.db.settings.entity;

import java.io.Serializable;

/**
 * Value of the ORDERS_SETTINGS setting. The app reads none of its fields: the sync hands it on in its
 * broadcast when it changes, so it is Serializable.
 */
public interface OrdersSettingsValue extends Serializable {
}
