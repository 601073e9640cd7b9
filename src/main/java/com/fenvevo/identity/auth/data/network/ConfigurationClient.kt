package com.fenvevo.identity.auth.data.network

import android.net.Uri
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.MonitoringHelper
import net.openid.appauth.AuthorizationServiceConfiguration
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Open, along with fetchConfiguration, so subclasses can replace the discovery fetch.
 */
internal open class ConfigurationClient @Inject constructor(
    private val monitoringHelper: MonitoringHelper,
    private val authErrorHelper: AuthErrorHelper,
) {
    /**
     * Fetches the configuration from the provided issuer.
     * This client will return the configuration in a coroutine supported way
     * @return the AuthorizationServiceConfiguration; on failure the login flow error is thrown.
     */
    internal open suspend fun fetchConfiguration(authServiceUrl: String) = suspendCoroutine<AuthorizationServiceConfiguration> { cont ->
        AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(authServiceUrl)
        ) { configuration, ex ->
            when {
                // A non-null configuration resumes successfully even if an exception is also
                // delivered.
                configuration != null -> cont.resume(configuration)
                else -> {
                    // Any missing configuration ends as a login flow error built from ex.
                    cont.resumeWithException(authErrorHelper.getLoginFlowErrorFromException(ex))
                    // Monitoring runs after the coroutine has already been resumed with the error.
                    monitoringHelper.logFailedGetDiscoveryConfig(ex)
                }
            }
        }
    }
}
