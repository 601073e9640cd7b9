/*
 * A bound Android service that hands the system an account authenticator. onBind returns the
 * binder of an AccountAuthenticator, built lazily from the AuthenticationManager and
 * CassanovaService that Hilt injects. The anonymous authenticator in the authenticator property is
 * a separate object: editProperties reports success and every other callback returns null. Both
 * lazy properties are built on first access.
 */
package com.torvifen.cassanova.lite.ui.service

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import api.CassanovaService
import app.callbacks.AccountAuthenticator
import com.torvifen.cassanova.manager.AuthenticationManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AccountService : Hilt_AccountService() {
    /**
     * Every callback except editProperties returns null without calling the response.
     */
    private val authenticator by lazy {
        object : AbstractAccountAuthenticator(this) {
            override fun editProperties(
                response: AccountAuthenticatorResponse,
                accountType: String,
            ): Bundle {
                // editProperties sets KEY_BOOLEAN_RESULT to true, passes that bundle to the
                // response and also returns it.
                val bundle = Bundle()
                bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true)
                response.onResult(bundle)
                return bundle
            }

            override fun addAccount(
                response: AccountAuthenticatorResponse,
                accountType: String,
                authTokenType: String?,
                requiredFeatures: Array<out String>?,
                options: Bundle?,
            ): Bundle? {
                return null
            }

            override fun confirmCredentials(
                response: AccountAuthenticatorResponse,
                account: Account,
                options: Bundle?,
            ): Bundle? = null

            override fun getAuthToken(
                response: AccountAuthenticatorResponse,
                accountName: Account,
                authTokenType: String,
                options: Bundle?,
            ): Bundle? = null

            override fun getAuthTokenLabel(authTokenType: String): String? = null

            override fun updateCredentials(
                response: AccountAuthenticatorResponse,
                account: Account,
                authTokenType: String?,
                options: Bundle?,
            ): Bundle? = null

            override fun hasFeatures(
                response: AccountAuthenticatorResponse,
                account: Account,
                features: Array<out String>
            ): Bundle? = null
        }
    }

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    @Inject
    lateinit var cassanovaAppBackend: CassanovaService

    /** The app's account authenticator: adding an account or asking for its token opens the login screen. */
    private val accountAuthenticator by lazy { AccountAuthenticator(this, authenticationManager, cassanovaAppBackend) }

    /**
     * The first bind reads accountAuthenticator and so builds it. Hilt injects the fields in
     * onCreate, which runs before onBind, so both lateinit fields are set by the time the lazy
     * block uses them.
     */
    override fun onBind(intent: Intent?): IBinder = accountAuthenticator.iBinder
}
