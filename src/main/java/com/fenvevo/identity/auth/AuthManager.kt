package com.fenvevo.identity.auth

import android.app.Activity
import android.content.Intent
import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import java.util.UUID

/**
 * Interface for managing authentication.
 *
 * Provides methods for authorization, migration, sign-up, and token management for users authenticating
 * via OAuth. Use this interface to initiate authentication flows, finalize authorization, and interact
 * with cached tokens.
 */
interface AuthManager {

    /**
     * Launches the authentication screen and initiates the authorization flow.
     *
     * This method redirects the user to a screen where they can enter valid
     * credentials and proceed with the authorization.
     *
     * @param activity The current foreground [Activity] required for launching the authentication screen.
     * @param prefillEmail An optional email to pre-fill in the login screen, providing a faster login option
     * @param uuid An optional UUID to uniquely identify the user.
     *
     * @see finalizeAuthorization for processing the authorization response.
     */
    suspend fun showAuthorization(activity: Activity, prefillEmail: String?, uuid: UUID? = null)

    /**
     * Initiates the migration to the identity platform.
     *
     * This method redirects the user to a login screen where they must enter valid credentials to proceed with the migration.
     * It handles the migration of users from legacy platforms.
     *
     * @param activity The current foreground [Activity] required to launch the migration screen.
     * @param hint An optional pre-authentication hint that may be useful in certain cases.
     * @param uuid An optional UUID to associate with the migration session.
     *
     * @see AuthManager.finalizeAuthorization for processing the migration response.
     */
    suspend fun showMigration(activity: Activity, hint: String?, uuid: UUID? = null)

    /**
     * Launches the sign-up screen to initiate the user registration process.
     *
     * Redirects the user to a sign-up screen where they can register.
     *
     * @param activity The current foreground [Activity] used to launch the sign-up process.
     * @param uuid An optional UUID used to uniquely identify the user during sign-up.
     *
     * @see AuthManager.finalizeAuthorization for handling the result of the sign-up process.
     */
    suspend fun showSignUp(activity: Activity,  uuid: UUID? = null)

    /**
     * Finalizes the pending authorization process using the result carried by the provided intent.
     *
     * Completes an `AuthorizationService` request, allowing an application linked with the AppAuth
     * library to finish an in-progress authorization request.
     *
     * @param data The [Intent] returned from a completed authorization attempt, containing the result or error.
     * @param authorizationCallback A callback for notifying the application of the authorization result.
     *
     * @see AuthManager.showAuthorization for initiating the authorization flow.
     */
    fun finalizeAuthorization(data: Intent, authorizationCallback: AuthorizationCallback)

    /**
     * Retrieves the currently cached authorization token.
     *
     * Provides access to the locally stored authentication token, if available, without
     * requiring a new authorization call.
     *
     * @return The authorization token as a string if available; `null` otherwise.
     *
     * @see AuthManager.showAuthorization for initiating the authorization flow.
     */
    fun getCachedToken(): String?

    /**
     *  Retrieves a pre-authentication hint for migration sessions.
     *
     *  Fetches a hint from the server using the provided credentials to assist
     *  with the migration process during user authentication.
     *
     *  @param legacyToken An optional legacy token for migration purposes.
     *  @param legacyEmail An optional email address from the legacy account.
     *  @param legacyPassword An optional password from the legacy account.
     *
     *  @return A string hint for pre-authentication if available, otherwise `null`.
     */
    suspend fun getMigrationHint(
        legacyToken: String?,
        legacyEmail: String?,
        legacyPassword: String?,
    ): String?

    /**
     * Indicates whether the user is currently authenticated.
     *
     * @return `true` if the user is authenticated; `false` otherwise.
     *
     * @see AuthManager.showAuthorization for starting the authorization flow.
     */
    fun isAuthenticated(): Boolean

    /**
     *  Checks if a token refresh is necessary.
     *
     *  This method indicates whether the current authentication token needs to be
     *  refreshed, based on the internal state of the authentication system.
     *
     *  @return `true` if the token needs a refresh; `false` otherwise.
     */
    fun needsTokenRefresh(): Boolean

    /**
     * Clears the authorization state from the local storage
     *
     * @see isAuthenticated for checking whether the current state is authorized.
     */
    fun clear()



    /**
     * Interface for handling authorization results.
     */
    interface AuthorizationCallback {

        /**
         * Callback method to be called when the authentication process goes well and the token was exchanged
         *
         * @param accessToken string with the provided access token value
         */
        fun onSuccess(accessToken: String)

        /**
         * Callback method to be called in case of errors in the authentication or token exchange process
         *
         * @param error the error for the given auth flow attempt
         */
        fun onError(error: LoginFlowError)
    }

    /**
     * Request codes for startActivityForResult. The caller compares them in onActivityResult and
     * passes the returned data to finalizeAuthorization. They must stay non-negative, because a
     * negative request code makes startActivityForResult deliver no result. They must also differ
     * from each other and from any other request code the hosting Activity uses, or results would
     * be routed to the wrong flow.
     */
    companion object {
        /**
         * Used by showAuthorization and showSignUp, since both launch through startAuthorization.
         */
        const val RC_AUTH = 34
        /**
         * Used only by showMigration. Its result is finalized the same way as RC_AUTH, through
         * finalizeAuthorization.
         */
        const val RC_MIGRATION = 35
    }
}
