package com.torvifen.cassanova.app.db.settings.entity;

/**
 * Value of the WALLET setting. The app only tells whether it is stored (the wallet module needs it)
 * and hands it on when it changes.
 */
public interface WalletSettings {
}
