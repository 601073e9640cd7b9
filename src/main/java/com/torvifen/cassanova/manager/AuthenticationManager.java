/*
 * Stores and reads the user's login in the Android AccountManager. Every read method resolves the
 * account through AccountUtils, from the stored user id, and returns null or does nothing when no
 * account matches. saveCredentials records the username as "user_id" in the "app_pref"
 * preferences, creates or updates the account, stores the token under "auth_cassanova_token" and
 * broadcasts ON_UPDATE locally. getAuthToken and invalidateAuthToken use that same token type.
 */
package com.torvifen.cassanova.manager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.resources2.StringIds;

import app.util5.AccountUtils;

import com.torvifen.cassanova.bl.service.entity.impl.CredentialsImpl;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AuthenticationManager{

    @Inject
    Application mApplication;

    /** Set by the setup wizard's activation step once this installation is the active one. */
    public boolean isActiveInstance;

    @Inject
    public AuthenticationManager() {}

    public static final class AuthenticationEvents {
        public final static String ON_UPDATE = AuthenticationManager.class.getName() + ".event.ON_UPDATE";
    }

    /**
     * Returns null when no account matches the current user id. Otherwise it returns the account
     * name paired with the password AccountManager holds for it.
     */
    public final CredentialsImpl getCredentials() {
        String userId = AccountUtils.getUserId(mApplication);
        Account account = AccountUtils.findAccount(mApplication, userId);
        if (account != null) {
            String password = ((AccountManager) mApplication.getSystemService(Context.ACCOUNT_SERVICE)).getPassword(account);
            String username = account.name;
            return new CredentialsImpl(username, password);
        }else{
            return null;
        }
    }

    public final String getAuthToken() {
        String userId = AccountUtils.getUserId(mApplication);
        Account account = AccountUtils.findAccount(mApplication, userId);
        if (account != null) {
            AccountManager accountManager = (AccountManager)mApplication.getSystemService(Context.ACCOUNT_SERVICE);
            String authToken;
            try {
                // blockingGetAuthToken blocks until the authenticator answers, so it must not run
                // on the main thread. With notifyAuthFailure set to true, a failure may post a
                // notification. Any of the caught exceptions turns into a null return.
                authToken = accountManager.blockingGetAuthToken(account, "auth_cassanova_token", true);
            }catch (AuthenticatorException | OperationCanceledException | IOException ex){
                authToken = null;
            }
            return authToken;
        }else{
            return null;
        }
    }

    public final void invalidateAuthToken() {
        String userId = AccountUtils.getUserId(mApplication);
        Account account = AccountUtils.findAccount(mApplication, userId);
        if (account != null) {
            AccountManager accountManager = (AccountManager)mApplication.getSystemService(Context.ACCOUNT_SERVICE);
            try {
                // The current token is fetched first because invalidateAuthToken needs the token
                // value. Failures are swallowed, so the method then has no effect.
                String authToken = accountManager.blockingGetAuthToken(account, "auth_cassanova_token", true);
                accountManager.invalidateAuthToken(mApplication.getString(StringIds.authentication_account_type), authToken);
            }catch (OperationCanceledException | AuthenticatorException | IOException ex){

            }
        }
    }

    public final void saveCredentials(String authToken, String username, String password) {
        // apply() writes the preference asynchronously, and the account lookup below uses the
        // username argument directly.
        SharedPreferences preferences = mApplication.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
        preferences.edit().putString("user_id", username).apply();
        Account account = AccountUtils.findAccount(mApplication, username);
        // A missing account is created with this password; an existing account has its
        // password updated to this one.
        if (account == null) {
            AccountManager manager = (AccountManager) mApplication.getSystemService(Context.ACCOUNT_SERVICE);
            account = new Account(username, mApplication.getString(StringIds.authentication_account_type));
            manager.addAccountExplicitly(account, password, null);
        } else {
            ((AccountManager) mApplication.getSystemService(Context.ACCOUNT_SERVICE)).setPassword(account, password);
        }
        AccountManager accountManager = ((AccountManager) mApplication.getSystemService(Context.ACCOUNT_SERVICE));
        // The token is stored under the type getAuthToken asks for, so a later blocking request
        // can return this token without calling the authenticator.
        accountManager.setAuthToken(account,  "auth_cassanova_token",authToken);
        // The broadcast is sent only after the account, password and token are all stored.
        LocalBroadcastManager.getInstance(mApplication).sendBroadcast(new Intent(AuthenticationEvents.ON_UPDATE));
    }

}
