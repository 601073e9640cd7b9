/*
 * Holds the rounding switch, the rounding unit and the rounding mode, each under its own JSON key
 * through annotated getter and setter pairs; setters return this typed as the class, so they
 * chain.
 */
package com.torvifen.cassanova.app.db.settings.entity.impl;

import com.torvifen.cassanova.app.db.settings.entity.CurrencyRoundingSettingValue;

import java.math.BigDecimal;

import org.daltelin.framework.serialization.JSONElement;

import settings.CurrencyRoundingMode;

/**
 * The CURRENCY_ROUNDING setting's value as read from its JSON; fields not in the JSON stay at
 * their defaults (disabled, no unit, half up).
 */
public class CurrencyRoundingSettingValueImpl implements CurrencyRoundingSettingValue {

    private boolean mEnabled;
    /**
     * Stays null until set, whatever the enabled flag says.
     */
    private BigDecimal mValue;
    private CurrencyRoundingMode mMode = CurrencyRoundingMode.HALF_UP;

    public CurrencyRoundingSettingValueImpl() {
    }

    /**
     * Stores the mode as given, so passing null replaces the HALF_UP default with null.
     */
    public CurrencyRoundingSettingValueImpl(boolean enabled, BigDecimal value, CurrencyRoundingMode mode) {
        this.mEnabled = enabled;
        this.mValue = value;
        this.mMode = mode;
    }

    /**
     * The primitive boolean can never be null: when unset it reads false.
     */
    @Override
    @JSONElement(name = "enabled", type = Boolean.class)
    public boolean getEnabled() {
        return mEnabled;
    }

    @JSONElement(name = "enabled", type = Boolean.class)
    public CurrencyRoundingSettingValueImpl setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        return this;
    }

    @Override
    @JSONElement(name = "value", type = BigDecimal.class)
    public BigDecimal getValue() {
        return mValue;
    }

    @JSONElement(name = "value", type = BigDecimal.class)
    public CurrencyRoundingSettingValueImpl setValue(BigDecimal value) {
        this.mValue = value;
        return this;
    }

    @Override
    @JSONElement(name = "mode", type = CurrencyRoundingMode.class)
    public CurrencyRoundingMode getMode() {
        return mMode;
    }

    /**
     * As in the constructor, a null argument overwrites the HALF_UP default.
     */
    @JSONElement(name = "mode", type = CurrencyRoundingMode.class)
    public CurrencyRoundingSettingValueImpl setMode(CurrencyRoundingMode mode) {
        this.mMode = mode;
        return this;
    }
}
