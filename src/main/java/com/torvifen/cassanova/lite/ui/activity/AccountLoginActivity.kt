package com.torvifen.cassanova.lite.ui.activity

import android.os.Bundle
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.fragment.AuthenticationFragment

class AccountLoginActivity : ALoginActivity() {
  companion object {
    const val NO_FLAGS2 = 0b0
  }

  override fun onCreate(savedInstanceBundle: Bundle?) {
    super.onCreate(savedInstanceBundle)
    setContentView(R.layout.activity_account_login)
    // Tells the account manager the request is still in progress while the login screen is shown.
    authenticatorResponse.value?.onRequestContinued()
    // After recreation the fragment manager restores the fragment itself, so none is added here.
    if (savedInstanceBundle != null) return
    supportFragmentManager.findFragmentByTag("AuthenticationFragment")?.run { if (isVisible) return }
    supportFragmentManager.beginTransaction().replace(
      R.id.container,
      AuthenticationFragment().apply {
        loginListener = { finishWithToken(it.token) }
      },
      "AuthenticationFragment"
    ).commit()
  }
}
