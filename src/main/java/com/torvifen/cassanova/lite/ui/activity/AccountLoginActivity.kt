/*
 * Shows the authentication screen in the container. On a successful sign-in, its callback hands
 * the token string to finishWithToken, which returns it to AccountManager and closes the activity.
 */
package com.torvifen.cassanova.lite.ui.activity

import android.os.Bundle
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.service.entity.AccessToken
import com.torvifen.cassanova.lite.ui.fragment.AuthenticationFragment

class AccountLoginActivity : ALoginActivity() {
  companion object {
    const val NO_FLAGS2 = 0b0
  }

  /** What the authentication screen calls with the access token of a successful sign-in. */
  fun interface AuthSuccessCallback {
    fun invoke(accessToken: AccessToken)
  }

  override fun onCreate(savedInstanceBundle: Bundle?) {
    super.onCreate(savedInstanceBundle)
    setContentView(R.layout.activity_account_login)
    // Tells the caller waiting on the authenticator response that the request continues in this
    // UI.
    authenticatorResponse.value?.onRequestContinued()
    // After recreation the fragment manager restores the fragment itself, so no new one is added.
    if (savedInstanceBundle != null) return
    // Skips adding a second copy when one with this tag is already visible.
    supportFragmentManager.findFragmentByTag("AuthenticationFragment")?.run { if (isVisible) return }
    supportFragmentManager.beginTransaction().replace(
      R.id.container,
      AuthenticationFragment().apply {
        loginListener = AuthSuccessCallback { finishWithToken(it.token) }
      },
      "AuthenticationFragment"
    ).commit()
  }
}
