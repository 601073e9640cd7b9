/*
 * Implements AuthManager so that nothing happens. The suspend show calls, finalizeAuthorization
 * and clear return at once without reading their arguments or invoking the callback, and each
 * query returns a constant. Callers therefore always see an unauthenticated user with no cached
 * token, a null migration hint and no refresh pending.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import android.app.Activity
import android.content.Intent

import com.fenvevo.identity.auth.AuthManager

import java.util.UUID

import javax.inject.Inject

class StubAuthManager @Inject constructor() : AuthManager {

    override suspend fun showAuthorization(
        activity: Activity,
        prefillEmail: String?,
        uuid: UUID?
    ) {
    }

    override suspend fun showSignUp(
        activity: Activity,
        uuid: UUID?
    ) {
    }

    override suspend fun getMigrationHint(
        legacyToken: String?,
        legacyEmail: String?,
        legacyPassword: String?
    ): String? = null

    override suspend fun showMigration(
        activity: Activity,
        hint: String?,
        uuid: UUID?
    ) {
    }

    override fun finalizeAuthorization(
        data: Intent,
        authorizationCallback: AuthManager.AuthorizationCallback
    ) {
    }

    override fun clear() {
    }

    override fun isAuthenticated() = false

    override fun getCachedToken(): String? = null

    override fun needsTokenRefresh() = false
}
