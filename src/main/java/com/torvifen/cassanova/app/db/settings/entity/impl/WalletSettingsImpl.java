package com.torvifen.cassanova.app.db.settings.entity.impl;

import com.torvifen.cassanova.app.db.settings.entity.WalletSettings;

/**
 * The WALLET setting's value as read from its JSON.
 */
public class WalletSettingsImpl implements WalletSettings {

    public WalletSettingsImpl() {
    }
}
