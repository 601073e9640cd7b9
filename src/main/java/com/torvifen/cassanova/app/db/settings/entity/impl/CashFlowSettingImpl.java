/*
 * Holds the CASH_FLOW mode under the JSON "value" key; the class has no field for the threshold,
 * and setValue returns the class itself so it chains.
 */
package com.torvifen.cassanova.app.db.settings.entity.impl;

import app.cashflow.CashFlowMode;

import com.torvifen.cassanova.app.db.settings.entity.CashFlowSetting;

import org.daltelin.framework.serialization.JSONElement;

/**
 * The CASH_FLOW setting's value as read from its JSON; a missing "value" stays null.
 */
public class CashFlowSettingImpl implements CashFlowSetting {

    /**
     * Null until set, so callers must check it before switching on the mode.
     */
    private CashFlowMode mValue;

    public CashFlowSettingImpl() {
    }

    @Override
    @JSONElement(name = "value", type = CashFlowMode.class)
    public CashFlowMode getValue() {
        return mValue;
    }

    @JSONElement(name = "value", type = CashFlowMode.class)
    public CashFlowSettingImpl setValue(CashFlowMode value) {
        this.mValue = value;
        return this;
    }
}
