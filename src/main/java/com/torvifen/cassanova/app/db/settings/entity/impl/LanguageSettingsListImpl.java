/*
 * Holds the list of offered languages under the JSON key "availableLanguages".
 */
package com.torvifen.cassanova.app.db.settings.entity.impl;

import com.torvifen.cassanova.app.db.settings.entity.LanguageSettings;
import com.torvifen.cassanova.app.db.settings.entity.LanguageSettingsList;

import org.daltelin.framework.serialization.JSONElement;

import java.util.ArrayList;
import java.util.List;

public class LanguageSettingsListImpl implements LanguageSettingsList {

    private List<LanguageSettings> mAvailableLanguages;

    public LanguageSettingsListImpl() {
    }

    /**
     * The generic entry names LanguageSettingsImpl as the concrete class of each element, since
     * the LanguageSettings interface cannot be instantiated; the getter hands out the stored list
     * itself, so changes to it change this object.
     */
    @JSONElement(name = "availableLanguages", type = ArrayList.class, generic = {LanguageSettingsImpl.class})
    public List<LanguageSettings> getAvailableLanguages() {
        return mAvailableLanguages;
    }

    @JSONElement(name = "availableLanguages", type = ArrayList.class, generic = {LanguageSettingsImpl.class})
    public void setAvailableLanguages(List<LanguageSettings> availableLanguages) {
        mAvailableLanguages = availableLanguages;
    }
}
