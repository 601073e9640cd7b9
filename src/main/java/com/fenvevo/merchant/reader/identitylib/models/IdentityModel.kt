package com.fenvevo.merchant.reader.identitylib.models

import com.fenvevo.identity.auth.AuthManager
import javax.inject.Inject

/**
 * The merchant's sign-in state, as the auth manager knows it.
 */
open class IdentityModel @Inject constructor(private val authManager: AuthManager) {
    open val isLoggedIn: Boolean
        get() = authManager.isAuthenticated()
}
