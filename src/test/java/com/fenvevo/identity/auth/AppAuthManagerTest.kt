/*
 * Drives the sign-in manager with the real repository, preferences and authorization service under
 * Robolectric. Only two parts are swapped in: a recording monitoring logger, and a migration-hint
 * API whose answer each test can replace. A failed or empty authorization result must reach the
 * callback as a login-flow error, and a failure must also log one monitoring event that names the
 * failed step. After clear() there is no session and no cached token. The migration hint is the
 * value the server sends, or null on an HTTP error or an I/O exception.
 */
package com.fenvevo.identity.auth

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.base.analytics.reporting.CrashTracker
import com.fenvevo.base.common.environment.EnvironmentProvider
import com.fenvevo.base.common.environment.EnvironmentStorage
import com.fenvevo.base.common.storage.PreferenceStorageBuilder
import com.fenvevo.identity.auth.data.AppAuthRepository
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.data.migration.PreAuthRequest
import com.fenvevo.identity.auth.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.data.network.ConfigurationClient
import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import com.fenvevo.identity.auth.data.storage.IdentityPrefManager
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.PythiaMonitoringHelper
import com.fenvevo.identity.mfa.KeyManagerImpl
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationException.GeneralErrors
import net.openid.appauth.AuthorizationService
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class AppAuthManagerTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val events = mutableListOf<PythiaLogEvent>()
    /**
     * Collects every event the monitoring helper logs, so tests can assert how many there were and
     * what they carry.
     */
    private val logger = object : PythiaMonitoringLogger() {
        override fun logEvent(event: PythiaLogEvent) {
            events += event
        }
    }
    /**
     * Read on each API call, so a test can reassign it between calls to change what the server
     * answers. The default is a successful response carrying hint-1.
     */
    private var hintResponse: () -> Response<PreAuthResponse> = { Response.success(PreAuthResponse("hint-1")) }
    private val hintApi = object : LoginMigrationHintApi {
        override suspend fun requestAuthenticationHint(token: String, preAuthRequest: PreAuthRequest) = hintResponse()
    }

    /**
     * Builds a fresh manager on each call. All managers share the preferences of the application
     * context, and they share the logger and hint API fields.
     */
    private fun manager(): AppAuthManager {
        val monitoringHelper = PythiaMonitoringHelper(logger, PythiaLabelsAndTagsHelper())
        val prefManager = IdentityPrefManager(context)
        val repository = AppAuthRepository(
            ConfigurationClient(monitoringHelper, AuthErrorHelper()),
            prefManager,
            CoroutinesDispatcherProvider(),
            hintApi,
        )
        return AppAuthManager(
            AuthorizationService(context),
            repository,
            monitoringHelper,
            AuthErrorHelper(),
            AuthConfig(context),
            CrashTracker(),
            EnvironmentProvider(EnvironmentStorage(PreferenceStorageBuilder(context))),
            KeyManagerImpl(prefManager),
        )
    }

    private class Recorder : AuthManager.AuthorizationCallback {
        val errors = mutableListOf<LoginFlowError>()
        /**
         * Any success fails the test, since each case here expects an error.
         */
        override fun onSuccess(accessToken: String) = throw AssertionError("unexpected success")
        override fun onError(error: LoginFlowError) {
            errors += error
        }
    }

    @Test
    fun failedAuthorizationIsReportedAsItsLoginFlowErrorAndMonitored() {
        val recorder = Recorder()
        // AppAuth's toIntent stores the network error in the result intent, the way a failed
        // authorization flow hands it back.
        manager().finalizeAuthorization(GeneralErrors.NETWORK_ERROR.toIntent(), recorder)

        assertEquals(listOf<LoginFlowError>(LoginFlowError.NetworkError), recorder.errors)
        // single() also asserts that exactly one event was logged.
        assertEquals("Mobile Login Steps", events.single().message)
        assertEquals("auth", events.single().metric!!.labels["failed_step"])
    }

    @Test
    fun resultWithoutResponseOrErrorIsAGenericError() {
        val recorder = Recorder()
        // An intent with neither an authorization response nor an exception ends as the generic
        // error.
        manager().finalizeAuthorization(Intent(), recorder)

        assertEquals(listOf<LoginFlowError>(LoginFlowError.GenericError), recorder.errors)
    }

    @Test
    fun withoutSignInThereIsNoSessionOrToken() {
        val manager = manager()
        manager.clear()

        assertFalse(manager.isAuthenticated())
        assertNull(manager.getCachedToken())
    }

    @Test
    fun migrationHintComesFromTheServerAndIsNullOnError() = runBlocking {
        assertEquals("hint-1", manager().getMigrationHint("legacy", "a@b.c", "pw"))

        // An HTTP 401 with a plain body yields null rather than an exception.
        hintResponse = { Response.error(401, "denied".toResponseBody()) }
        assertNull(manager().getMigrationHint("legacy", "a@b.c", "pw"))

        // A thrown IOException is also turned into null instead of reaching the caller.
        hintResponse = { throw java.io.IOException("offline") }
        assertNull(manager().getMigrationHint("legacy", "a@b.c", "pw"))
    }
}
