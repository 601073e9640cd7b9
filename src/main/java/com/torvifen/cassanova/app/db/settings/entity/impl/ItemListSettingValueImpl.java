/*
 * Holds the single Boolean under the item-list setting's JSON "value" key, with a setter that
 * chains.
 */
package com.torvifen.cassanova.app.db.settings.entity.impl;

import com.torvifen.cassanova.app.db.settings.entity.ItemListSettingValue;

import org.daltelin.framework.serialization.JSONElement;

/**
 * The ITEMLISTS_ENABLED setting's value as read from its JSON.
 */
public class ItemListSettingValueImpl implements ItemListSettingValue {

    /**
     * Keeps a null as null; this class applies no default of its own.
     */
    private Boolean mValue;

    public ItemListSettingValueImpl() {
    }

    @Override
    @JSONElement(name = "value", type = Boolean.class)
    public Boolean getValue() {
        return mValue;
    }

    @JSONElement(name = "value", type = Boolean.class)
    public ItemListSettingValueImpl setValue(Boolean value) {
        mValue = value;
        return this;
    }
}
