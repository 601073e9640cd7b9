/*
 * Serves as the authentication data layer: it loads the OpenID discovery configuration off the
 * caller's thread, keeps the AuthState and last MigrationTrialInfo in IdentityStorage, and
 * requests a login migration hint. Each persist, get and clear call reads, writes or nulls one
 * shared IdentityStorage property, so they see each other's changes.
 */
package com.fenvevo.identity.auth.data

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.network.ApiResponse
import com.fenvevo.base.network.handleUnexpectedError
import com.fenvevo.base.network.getResponseFromBody
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.data.migration.PreAuthRequest
import com.fenvevo.identity.auth.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.data.network.ConfigurationClient
import com.fenvevo.identity.auth.data.storage.IdentityStorage
import com.fenvevo.migration.MigrationTrialInfo
import kotlinx.coroutines.withContext
import support.LogUtils.logVerbose
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import javax.inject.Inject

internal class AppAuthRepository @Inject constructor(
    private val configurationClient: ConfigurationClient,
    private val prefManager: IdentityStorage,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val loginMigrationHintApi: LoginMigrationHintApi,
) : AuthRepository {

    override suspend fun fetchConfiguration(authServiceUrl: String): AuthorizationServiceConfiguration {
        logVerbose("fetchConfiguration() called with: authServiceUrl = $authServiceUrl")

        // Runs the callback-based discovery fetch on the io dispatcher; the login flow error
        // thrown by ConfigurationClient is not caught here and reaches the caller.
        return withContext(coroutinesDispatcherProvider.io) {
            configurationClient.fetchConfiguration(authServiceUrl)
        }
    }

    override fun persistAuthState(authState: AuthState) {
        logVerbose("persistAuthState() called with: authState = $authState")
        // Replaces any earlier state; getLatestAuthState reads this same property.
        prefManager.authState = authState
    }

    override fun clearAuthState() {
        logVerbose("clearAuthState() called")
        prefManager.authState = null
    }

    override fun getLatestAuthState(): AuthState {
        logVerbose("getLatestAuthState() called")
        return prefManager.authState
    }

    override fun persistLastMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo) {
        logVerbose("persistLastLoginMigrationTrialInfo() called")
        prefManager.lastLoginMigrationTrialInfo = migrationTrialInfo
    }

    override fun getLastMigrationTrialInfo(): MigrationTrialInfo? {
        logVerbose("getLastLoginMigrationTrialInfo() called")
        return prefManager.lastLoginMigrationTrialInfo
    }

    override fun clearMigrationTrialInfo() {
        logVerbose("clearLoginMigrationTrialInfo() called")
        prefManager.lastLoginMigrationTrialInfo = null
    }

    /**
     * Both the request and the body parsing are wrapped, so every failure comes back as an
     * ApiResponse instead of a thrown exception. Only the username is logged.
     */
    override suspend fun getLoginMigrationHint(token: String, username: String, password: String): ApiResponse<PreAuthResponse> {
        logVerbose("getLoginMigrationHint() called with: username = $username")
        val response = try {
            // The raw token gets a "Bearer " prefix to form the Authorization header value.
            loginMigrationHintApi.requestAuthenticationHint(
                token = "Bearer $token",
                preAuthRequest = PreAuthRequest(username, password),
            )
        } catch (e: Exception) {
            // Returning here skips body parsing when the request itself threw.
            return e.handleUnexpectedError()
        }

        return try {
            // Errors while reading the body are converted the same way as request failures.
            response.getResponseFromBody<PreAuthResponse>()
        } catch (e: Exception) {
            e.handleUnexpectedError()
        }
    }
}
