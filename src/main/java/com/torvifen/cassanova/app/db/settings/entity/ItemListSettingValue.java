package com.torvifen.cassanova.app.db.settings.entity;

/**
 * Value of the ITEMLISTS_ENABLED setting: whether item lists (price lists) apply; null counts as
 * enabled.
 */
public interface ItemListSettingValue {

    Boolean getValue();
}
