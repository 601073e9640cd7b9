/*
 * Base for sign-in screens started through AccountManager. finishWithToken packs the account name,
 * type and token into a result intent. It passes that intent to setResult and, when present, to
 * the authenticator response, then finishes.
 */
package com.torvifen.cassanova.lite.ui.activity

import app.util5.AccountUtils
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Intent
import com.teamsystem.cassaessential.R

abstract class ALoginActivity : BaseActivity() {
  companion object {
    const val ARG_ACCOUNT_TYPE = "accountType"
    const val ARG_AUTH_TOKEN_TYPE = "authTokenType"
    const val ARG_IS_ADDING_NEW_ACCOUNT = "isAddingNewAccount"
  }

  /**
   * Lazy because the intent is read on first use, not at construction. It is null when the
   * activity was not started with an authenticator response.
   */
  val authenticatorResponse: Lazy<AccountAuthenticatorResponse?> =
    lazy {
      intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)
    }

  fun finishWithToken(accessToken: String) {
    val resultIntent = Intent().apply {
      putExtra(AccountManager.KEY_ACCOUNT_NAME, AccountUtils.getUserId(this@ALoginActivity))
      putExtra(AccountManager.KEY_ACCOUNT_TYPE, getString(R.string.authentication_account_type))
      putExtra(AccountManager.KEY_AUTHTOKEN, accessToken)
    }
    setResult(RESULT_OK, resultIntent)
    val extras = resultIntent.extras
    authenticatorResponse.value?.run {
      // The intent always carries the three extras put above, so onError is reached only if extras
      // come back null.
      if (extras != null) onResult(extras)
      else onError(AccountManager.ERROR_CODE_CANCELED, "canceled")
    }
    // Calls the superclass finish directly, bypassing any finish override in subclasses.
    super.finish()
  }
}
