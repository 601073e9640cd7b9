package com.torvifen.cassanova.app.db.settings.entity;

import java.io.Serializable;

/**
 * Value of the WALLET setting. The app only tells whether it is stored (the wallet module needs it)
 * and hands it on when it changes (in the sync's broadcast, so it is Serializable).
 */
public interface WalletSettings extends Serializable {
}
