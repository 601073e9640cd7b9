/*
 * Drives the OAuth authorization-code flow through AppAuth and keeps the resulting AuthState in
 * AuthRepository. Each show method fetches the service configuration for the current environment's
 * auth URL, persists a fresh AuthState built from it, builds a request with shared scopes and
 * extra parameters, and launches it for an activity result. The caller must then pass the returned
 * Intent to finalizeAuthorization. That method records the response or error in the stored state
 * and, on success, exchanges the code for tokens asynchronously before reporting to the callback.
 * The token and status queries read whatever state the repository last persisted.
 */
package com.fenvevo.identity.auth

import android.app.Activity
import android.content.Intent
import com.fenvevo.base.analytics.reporting.CrashTracker
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.MonitoringHelper
import com.fenvevo.identity.mfa.KeyManager
import support.LogUtils as Logger
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

/**
 * Holds no mutable fields, so the state linking a launched flow to its later finalization is read
 * back from the repository.
 */
internal class AppAuthManager @Inject constructor(
    private val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val monitoringHelper: MonitoringHelper,
    private val authErrorHelper: AuthErrorHelper,
    private val authConfig: AuthConfig,
    private val crashTracker: CrashTracker,
    private val environmentHandler: EnvironmentHandler,
    private val keyManager: KeyManager,
) : AuthManager {

    /**
     * The same scopes go out with every request, whether login, sign-up or migration.
     */
    private val scopes = listOf("openid", "offline", "classic")

    override suspend fun showAuthorization(
        activity: Activity,
        prefillEmail: String?,
        uuid: UUID?,
    ) {
        Logger.logVerbose("showAuthorization() called with: activity = $activity, prefillEmail = $prefillEmail")

        val authConfiguration = repository.fetchConfiguration(environmentHandler.getAuthUrl())
        // Persisting a fresh AuthState before launch means finalizeAuthorization, which reads the
        // latest stored state, updates one built from this configuration rather than an earlier
        // session's.
        val initialAuthState = AuthState(authConfiguration)
        repository.persistAuthState(initialAuthState)
        val request = getAuthorizationRequest(
            authConfiguration = authConfiguration,
            prefillEmail = prefillEmail,
            uuid = uuid,
        )
        startAuthorization(
            activity = activity,
            authorizationRequest = request,
        )
    }

    override suspend fun showSignUp(activity: Activity, uuid: UUID?) {
        Logger.logVerbose("signUp() called with: activity = $activity")

        val authConfiguration = repository.fetchConfiguration(environmentHandler.getAuthUrl())
        val initialAuthState = AuthState(authConfiguration)
        repository.persistAuthState(initialAuthState)
        // Sign-up differs from login only by isSignUp, which switches the prompt to PROMPT_CREATE,
        // and by sending no login hint.
        val request = getAuthorizationRequest(
            authConfiguration = authConfiguration,
            isSignUp = true,
            uuid = uuid,
        )
        startAuthorization(
            activity = activity,
            authorizationRequest = request,
        )
    }

    override suspend fun showMigration(activity: Activity, hint: String?, uuid: UUID?) {
        Logger.logVerbose("showMigration() called with: activity = $activity, hint = $hint")

        val authConfiguration = repository.fetchConfiguration(environmentHandler.getAuthUrl())
        val initialAuthState = AuthState(authConfiguration)
        repository.persistAuthState(initialAuthState)

        val request = getAuthorizationRequest(
            authConfiguration = authConfiguration,
            preAuthHint = hint,
            uuid = uuid,
        )
        // Launched directly with RC_MIGRATION rather than through startAuthorization, so the
        // activity can tell a migration result from a login or sign-up result.
        val intent = authorizationService.getAuthorizationRequestIntent(request)

        activity.startActivityForResult(intent, AuthManager.RC_MIGRATION)
    }

    override fun clear() {
        Logger.logVerbose("clear() called")

        repository.clearAuthState()
    }

    override fun getCachedToken(): String? {
        Logger.logVerbose("getCachedToken() called")

        val authState = repository.getLatestAuthState()

        // AuthState yields null here until a response carrying an access token has been applied.
        return authState.accessToken
    }

    override fun isAuthenticated(): Boolean {
        Logger.logVerbose("isAuthenticated() called")

        val authState = repository.getLatestAuthState()

        // AppAuth reports true when an access or ID token is held and no error was recorded by the
        // last update.
        return authState.isAuthorized
    }

    override fun needsTokenRefresh(): Boolean {
        Logger.logVerbose("needsTokenRefresh() called")

        val authState = repository.getLatestAuthState()

        // AppAuth reports true when there is no access token, or when its expiry time is at or
        // near the current time.
        return authState.needsTokenRefresh
    }

    override suspend fun getMigrationHint(
        legacyToken: String?,
        legacyEmail: String?,
        legacyPassword: String?,
    ): String? {
        Logger.logVerbose("getMigrationHint() called with: legacyEmail=$legacyEmail")

        // Null arguments become empty strings, so the repository always receives all three values.
        val response = repository.getLoginMigrationHint(
            token = legacyToken.orEmpty(),
            username = legacyEmail.orEmpty(),
            password = legacyPassword.orEmpty(),
        )

        // Null when the response has no data or the data has no hint.
        return response.dataOrNull()?.hint
    }

    /**
     * Ends in one of three ways: an error callback for an exception, an asynchronous token
     * exchange for a response, or an error callback when the intent held neither.
     */
    override fun finalizeAuthorization(
        data: Intent,
        authorizationCallback: AuthManager.AuthorizationCallback
    ) {
        Logger.logVerbose("handleAuthorizationResult() called with: data = [$data]")

        /*
         * data can carry an AuthorizationResponse or, if the authentication
         * failed, an AuthorizationException.
         */
        val authResp = AuthorizationResponse.fromIntent(data)
        val authException = AuthorizationException.fromIntent(data)

        Logger.logDebug("Authorization response=$authResp" + "exception=$authException")

        // The state is updated before branching, so a failure is persisted in the AuthState as
        // well as a success. AuthState takes exactly one of the two, so an empty result leaves it.
        if (authResp != null || authException != null) updateAuthState(authResp, authException)

        // The exception is checked first, so if the intent carried both, the error path wins and
        // no token exchange starts.
        if (authException != null) {
            Logger.logError("Authentication failed, ex=$authException")

            authorizationCallback.onError(
                authErrorHelper.getLoginFlowErrorFromException(authException)
            )
            crashTracker.logException(authException)
            monitoringHelper.logFailedAuth(authException)
            return
        }

        if (authResp != null) {
            // The callback is not invoked here; exchangeToken invokes it later, when the token
            // request completes.
            exchangeToken(
                authorizationService = authorizationService,
                authorizationResponse = authResp,
                authorizationCallback = authorizationCallback,
            )

            return
        }

        // Reached only when the intent carried neither a response nor an exception; the stored
        // AuthState was left unchanged and the error mapper receives null.
        Logger.logError("Authentication response is null")

        authorizationCallback.onError(
            (authErrorHelper.getLoginFlowErrorFromException(null))
        )
        monitoringHelper.logFailedAuth()
    }

    /**
     * Builds the code-for-token request from the authorization response, and AppAuth calls the
     * lambda later with either a token response or an exception.
     */
    private fun exchangeToken(
        authorizationService: AuthorizationService,
        authorizationResponse: AuthorizationResponse,
        authorizationCallback: AuthManager.AuthorizationCallback,
    ) {
        Logger.logVerbose("exchangeToken() called with: authorizationService = $authorizationService, authorizationResponse = $authorizationResponse, authorizationCallback = $authorizationCallback")

        // exchange authorization code for tokens
        authorizationService.performTokenRequest(
            authorizationResponse.createTokenExchangeRequest()
        ) { tokenResp, ex ->
            if (tokenResp != null) {
                Logger.logDebug("Authorization token exchange succeeded")
                // Stored before onSuccess, so a caller that reads getCachedToken or
                // isAuthenticated from the callback sees the new tokens.
                updateAuthState(tokenResp, ex)
                // A token response without an access token reaches the callback as an empty
                // string, not null.
                authorizationCallback.onSuccess(tokenResp.accessToken.orEmpty())
            } else {
                // This branch only reports and logs; the stored state keeps the authorization
                // response applied in finalizeAuthorization.
                Logger.logError("Authorization token exchange failed, ex=$ex")
                authorizationCallback.onError(
                    (authErrorHelper.getLoginFlowErrorFromException(ex))
                )
                monitoringHelper.logFailedAuth(ex)
                crashTracker.logException(ex)
            }
        }
    }

    /**
     * The defaults let each caller set only what differs: login passes prefillEmail, sign-up
     * passes isSignUp, migration passes preAuthHint.
     */
    private fun getAuthorizationRequest(
        authConfiguration: AuthorizationServiceConfiguration,
        prefillEmail: String? = null,
        isSignUp: Boolean = false,
        preAuthHint: String? = null,
        uuid: UUID? = null,
    ): AuthorizationRequest {
        // The client ID and code response type are fixed, and the redirect URI comes from
        // AuthConfig and is derived from the package name.
        val builder = AuthorizationRequest.Builder(
            authConfiguration,
            CLIENT_ID,
            ResponseTypeValues.CODE,
            authConfig.getRedirectUri(),
        )
            .setScopes(scopes)
            .setLoginHint(prefillEmail)
            .setPrompt(
                if (isSignUp) {
                    PROMPT_CREATE
                } else {
                    PROMPT_LOGIN
                }
            )

        val extraParams = mutableMapOf<String, String>()
        // Locale.toString gives the language_country form, so US English is sent as en_US.
        extraParams["ui_locales"] = Locale.getDefault().toString()
        extraParams["in_app"] = true.toString()
        // Only migration supplies a hint, so the key is absent from login and sign-up requests.
        preAuthHint?.let { hint ->
            extraParams[PARAM_PRE_AUTH_HINT] = hint
        }

        // Added only when KeyManager currently returns a key ID; otherwise the parameter is
        // omitted.
        keyManager.getKeyId()?.let { keyId ->
            extraParams[KEY_ID] = keyId
        }

        // Sent in the UUID's standard 36-character hyphenated form.
        uuid?.let { uuid ->
            extraParams[DEVICE_ID] = uuid.toString()
        }

        builder.setAdditionalParameters(extraParams)

        val request = builder.build()

        return request
    }

    private fun startAuthorization(
        activity: Activity,
        authorizationRequest: AuthorizationRequest
    ) {
        Logger.logVerbose("startAuthorization() called with: activity = $activity, authorizationRequest = $authorizationRequest")

        // Login and sign-up both use RC_AUTH, so their results arrive under the same request code.
        val intent = authorizationService.getAuthorizationRequestIntent(authorizationRequest)

        activity.startActivityForResult(
            intent,
            AuthManager.RC_AUTH
        )
    }

    /**
     * Reads the latest stored state, applies the authorization response or exception, and writes
     * it back, so the stored copy stays the one that queries see.
     */
    private fun updateAuthState(
        authResp: AuthorizationResponse?,
        ex: AuthorizationException?
    ) {
        Logger.logVerbose("updateAuthState() called with: authResp = $authResp, ex = $ex")

        val authState = repository.getLatestAuthState()

        authState.update(authResp, ex)
        repository.persistAuthState(authState)
    }

    /**
     * Token-response overload used after the code exchange; it follows the same read, update and
     * persist order.
     */
    private fun updateAuthState(
        tokenResp: TokenResponse?,
        ex: AuthorizationException?
    ) {
        Logger.logVerbose("updateAuthState() called with: tokenResp = $tokenResp, ex = $ex")

        val authState = repository.getLatestAuthState()

        authState.update(tokenResp, ex)
        repository.persistAuthState(authState)
    }

    companion object {
        private const val CLIENT_ID = "android_merchant_app"
        private const val PROMPT_LOGIN = "login"
        private const val PROMPT_CREATE = "create"
        private const val PARAM_PRE_AUTH_HINT = "preauth_hint"
        private const val KEY_ID = "key_id"
        private const val DEVICE_ID = "device_id"
    }

}
