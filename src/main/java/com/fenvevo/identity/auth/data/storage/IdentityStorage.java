package com.fenvevo.identity.auth.data.storage;

import com.fenvevo.migration.MigrationTrialInfo;

import net.openid.appauth.AuthState;

/**
 * What the identity module keeps on the device: the AppAuth state, the MFA key id and the last
 * migration trial.
 */
public interface IdentityStorage {
    AuthState getAuthState();

    void setAuthState(AuthState state);

    void clearKeyId();

    String getKeyId();

    void setKeyId(String mfaKeyId);

    MigrationTrialInfo getLastLoginMigrationTrialInfo();

    void setLastLoginMigrationTrialInfo(MigrationTrialInfo migrationTrialInfo);
}
