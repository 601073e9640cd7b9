package com.torvifen.cassanova.app.db.settings.entity.impl;

import com.torvifen.cassanova.app.db.settings.entity.DebitCardsSetting;

/**
 * The DEBIT_CARDS setting's value as read from its JSON.
 */
public class DebitCardsSettingImpl implements DebitCardsSetting {

    public DebitCardsSettingImpl() {
    }
}
