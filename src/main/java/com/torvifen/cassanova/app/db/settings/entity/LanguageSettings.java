package com.torvifen.cassanova.app.db.settings.entity;

/**
 * One language the shop offers, as the LANGUAGE setting lists it.
 */
public interface LanguageSettings {

    String getLanguage();

    String getCountry();
}
