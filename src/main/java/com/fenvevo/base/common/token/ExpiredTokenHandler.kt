package com.fenvevo.base.common.token

import android.net.Uri

/**
 * Handed in by the host app through the base scope: sends the user to sign in again, keeping the
 * deep link that was being opened.
 */
interface ExpiredTokenHandler {
    fun redirectToLogin(deepLink: Uri?)
}
