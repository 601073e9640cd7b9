package com.torvifen.cassanova.lite.viewmodel

import app.billing.DisposableViewModel
import app.billing.ErrorKind
import app.billing.Result
import com.torvifen.cassanova.lite.databinding.FragmentAuthenticationBinding
import com.torvifen.cassanova.lite.repository.AuthenticationRepository
import com.torvifen.cassanova.lite.ui.activity.AccountLoginActivity
import java.net.HttpURLConnection
import javax.inject.Inject

/**
 * The account login screen: signs the device's account in again when its token is asked for.
 */
class AuthenticationViewModel @Inject constructor(
    val authRepo: AuthenticationRepository,
) : DisposableViewModel() {

    /**
     * Signs in with the form's user code and password, or with the stored account when no user code
     * is typed. A failure is returned, not thrown: a refused user code or password (401) as
     * AUTHENTICATION_FAILED. The screen's result handler (ActionDispatcher case 0) hands a success's
     * token to the listener.
     */
    @Suppress("UNUSED_PARAMETER")
    fun signIn(binding: FragmentAuthenticationBinding, listener: AccountLoginActivity.AuthSuccessCallback?): Result =
        try {
            Result.Success(authRepo.signIn(
                binding.usercodeLayout.editText?.text?.toString().orEmpty(),
                binding.password.text?.toString().orEmpty(),
            ))
        } catch (e: api.ServiceException) {
            Result.Error(if (e.errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) ErrorKind.AUTHENTICATION_FAILED else ErrorKind.UNKNOWN_ERROR, e.message)
        } catch (e: Exception) {
            Result.Error(ErrorKind.UNKNOWN_ERROR, e.message)
        }
}
