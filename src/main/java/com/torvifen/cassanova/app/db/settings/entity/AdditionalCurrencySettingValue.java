package com.torvifen.cassanova.app.db.settings.entity;

/**
 * Value of the additional-currency setting: whether amounts in the additional currency are shown
 * by multiplication of the main amount.
 */
public interface AdditionalCurrencySettingValue {

    Boolean getValue();
}
