/*
 * Hooks the app into the Android account framework by sending account creation and token requests
 * to the login activity instead of answering them here. AccountManager calls addAccount or
 * getAuthToken, and each returns a Bundle holding only KEY_INTENT, so the framework starts that
 * activity. The activity also receives the AccountAuthenticatorResponse so it can report the
 * outcome. confirmCredentials answers null, and the remaining operations throw
 * UnsupportedOperationException.
 */
package app.callbacks

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import api.CassanovaService
import com.torvifen.cassanova.lite.ui.activity.TSAccountLoginActivity
import com.torvifen.cassanova.manager.AuthenticationManager

class AccountAuthenticator(private val context: Context, accountManager: AuthenticationManager, private val accountHelper: CassanovaService) :
    AbstractAccountAuthenticator(context) {

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle {
        // No account is created in this method; the caller starts the Intent stored under
        // KEY_INTENT.
        val bundle = Bundle()
        val intent = Intent(context, TSAccountLoginActivity::class.java)
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)
        intent.putExtra("authTokenType", authTokenType)
        // Only this path sets isAddingNewAccount; getAuthToken builds the same Intent without it.
        intent.putExtra("isAddingNewAccount", true)

        bundle.putParcelable(AccountManager.KEY_INTENT, intent)
        return bundle
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: android.accounts.Account?,
        options: Bundle?
    ): Bundle? {
        // Returns no result and starts no activity, so credentials are never confirmed here.
        return null
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle {
        throw UnsupportedOperationException()
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        val intent = Intent(context, TSAccountLoginActivity::class.java)
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        // With a null account the type extra is null and no KEY_ACCOUNT_NAME is added, so the
        // screen receives no account identity.
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account?.type)
        intent.putExtra("authTokenType", authTokenType)

        account?.let {
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name)
        }

        // No token is ever returned directly: every request, even for a known account, goes
        // through the login screen.
        val bundle = Bundle()
        bundle.putParcelable(AccountManager.KEY_INTENT, intent)
        return bundle
    }

    override fun getAuthTokenLabel(authTokenType: String?): String {
        throw UnsupportedOperationException()
    }

    override fun hasFeatures(
        response: AccountAuthenticatorResponse,
        account: android.accounts.Account,
        features: Array<out String>
    ): Bundle {
        throw UnsupportedOperationException()
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        throw UnsupportedOperationException()
    }
}
