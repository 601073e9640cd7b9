package com.torvifen.cassanova.app.db.settings.entity;

import java.math.BigDecimal;

import settings.CurrencyRoundingMode;

/**
 * Value of the CURRENCY_ROUNDING setting: whether totals are rounded, to which unit (e.g. 0.05)
 * and in which direction.
 */
public interface CurrencyRoundingSettingValue {

    boolean getEnabled();

    BigDecimal getValue();

    CurrencyRoundingMode getMode();
}
