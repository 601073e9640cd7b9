package com.torvifen.cassanova.lite.viewmodel

import app.billing.DisposableViewModel
import app.billing.ErrorKind
import app.billing.Result
import com.torvifen.cassanova.lite.databinding.FragmentAuthenticationBinding
import com.torvifen.cassanova.lite.repository.AuthenticationRepository
import com.torvifen.cassanova.lite.ui.activity.AccountLoginActivity
import javax.inject.Inject

/**
 * The account login screen: signs the device's account in again when its token is asked for.
 */
class AuthenticationViewModel @Inject constructor(
    val authRepo: AuthenticationRepository,
) : DisposableViewModel() {

    /**
     * Signs in with the stored account, or with the form's user code and password when none is
     * stored; a success hands the access token to the listener. A failure is returned, not thrown.
     */
    fun signIn(binding: FragmentAuthenticationBinding, listener: AccountLoginActivity.AuthSuccessCallback?): Result =
        try {
            val token = authRepo.signIn(
                binding.usercodeLayout.editText?.text?.toString().orEmpty(),
                binding.password.text?.toString().orEmpty(),
            )
            listener?.invoke(token)
            Result.Success(token)
        } catch (e: Exception) {
            Result.Error(ErrorKind.AUTHENTICATION_FAILED, e.message)
        }
}
