package com.torvifen.cassanova.app.db.settings.entity;

import java.util.List;

/**
 * The value of the LANGUAGE setting: the languages the shop offers.
 */
public interface LanguageSettingsList {

    List<LanguageSettings> getAvailableLanguages();
}
