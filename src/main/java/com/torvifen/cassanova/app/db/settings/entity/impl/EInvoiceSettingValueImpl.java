/*
 * Holds the single Boolean under the setting's JSON "value" key; setValue returns this so it
 * chains.
 */
package com.torvifen.cassanova.app.db.settings.entity.impl;

import com.torvifen.cassanova.app.db.settings.entity.EInvoiceSettingValue;

import org.daltelin.framework.serialization.JSONElement;

/**
 * The EINVOICE_TO_SDI_SENDING_ENABLED setting's value as read from its JSON.
 */
public class EInvoiceSettingValueImpl implements EInvoiceSettingValue {

    /**
     * Boxed, so it is null until set; unboxing it into a boolean then throws NullPointerException.
     */
    private Boolean mValue;

    public EInvoiceSettingValueImpl() {
    }

    @Override
    @JSONElement(name = "value", type = Boolean.class)
    public Boolean getValue() {
        return mValue;
    }

    @JSONElement(name = "value", type = Boolean.class)
    public EInvoiceSettingValueImpl setValue(Boolean value) {
        mValue = value;
        return this;
    }
}
