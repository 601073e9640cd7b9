package com.fenvevo.identity.auth.data

import com.fenvevo.base.network.ApiResponse
import com.fenvevo.identity.auth.data.migration.PreAuthResponse
import com.fenvevo.migration.MigrationTrialRepository
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration

/**
 * A store for required authentication data
 */
internal interface AuthRepository : MigrationTrialRepository {
    /**
     * Fetches the server configuration as defined by the discovery endpoint.
     */
    suspend fun fetchConfiguration(authServiceUrl: String): AuthorizationServiceConfiguration

    /**
     * Saves the authentication state
     */
    fun persistAuthState(authState: AuthState)

    /**
     * Clear the authentication state
     */
    fun clearAuthState()

    /**
     * Gets the most recent authentication state
     */
    fun getLatestAuthState(): AuthState

    /**
     * Retrieves a pre-auth hint
     */
    suspend fun getLoginMigrationHint(
        token: String,
        username: String,
        password: String,
    ): ApiResponse<PreAuthResponse>
}
