/*
 * Holds one language and country pair under the JSON keys "language" and "country".
 */
package com.torvifen.cassanova.app.db.settings.entity.impl;

import com.torvifen.cassanova.app.db.settings.entity.LanguageSettings;

import org.daltelin.framework.serialization.JSONElement;

/**
 * Unlike the other setting values, the fields are public and the setters return void, so values
 * can be written directly but setters cannot be chained.
 */
public class LanguageSettingsImpl implements LanguageSettings {

    public String language;

    public String country;

    public LanguageSettingsImpl() {
    }

    @JSONElement(name = "language", type = String.class)
    public String getLanguage() {
        return language;
    }

    @JSONElement(name = "language", type = String.class)
    public void setLanguage(String language) {
        this.language = language;
    }

    @JSONElement(name = "country", type = String.class)
    public String getCountry() {
        return country;
    }

    @JSONElement(name = "country", type = String.class)
    public void setCountry(String country) {
        this.country = country;
    }
}
