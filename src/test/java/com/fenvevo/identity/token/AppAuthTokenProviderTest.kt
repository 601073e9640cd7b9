/*
 * Runs the token provider against fresh preferences that hold no session, so the token requests
 * here fail. It wires in the real repository, the MFA registration manager and the authorization
 * service. It adds a recording logger that takes a lock, and a callback handed to the identity
 * injection manager that counts a latch down. Answers arrive through callbacks, so each test waits
 * on a latch for at most ten seconds before asserting. The first test also waits for the
 * invalid-token callback; the second checks both the suspending token path and the callback-based
 * one.
 */
package com.fenvevo.identity.token

import androidx.test.core.app.ApplicationProvider
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.base.analytics.reporting.CrashTracker
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.identity.auth.data.AppAuthRepository
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.data.migration.PreAuthRequest
import com.fenvevo.identity.auth.data.network.ConfigurationClient
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.auth.data.storage.IdentityPrefManager
import com.fenvevo.identity.di.IdentityModuleInjectionManager
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.PythiaMonitoringHelper
import com.fenvevo.identity.mfa.KeyManagerImpl
import com.fenvevo.identity.mfa.MfaRegistrationFeatureFlag
import com.fenvevo.identity.mfa.RegistrationFlowPythiaTrackingImpl
import com.fenvevo.identity.mfa.RegistrationManagerImpl
import com.fenvevo.identity.mfa.data.MfaRepositoryImpl
import com.fenvevo.identity.mfa.data.signing.KeySigningApi
import com.fenvevo.receipts.core.ResultCallback
import com.fenvevo.receipts.core.data.extensions.runWithFreshToken
import com.fenvevo.receipts.core.data.model.api.ApiError
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class AppAuthTokenProviderTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val events = mutableListOf<PythiaLogEvent>()
    /**
     * A count of one, so the first invalid-token signal opens it. JUnit makes a new test instance
     * for each method, so each test gets its own latch.
     */
    private val invalidTokens = CountDownLatch(1)

    private fun provider(): AppAuthTokenProvider {
        // The instance is not kept, so the test relies on construction alone to make this callback
        // reachable from the provider.
        IdentityModuleInjectionManager(context) { invalidTokens.countDown() }
        val logger = object : PythiaMonitoringLogger() {
            override fun logEvent(event: PythiaLogEvent) {
                // Takes a lock because events may be logged on the threads that answer the
                // callbacks, not only on the test thread.
                synchronized(events) { events += event }
            }
        }
        val monitoringHelper = PythiaMonitoringHelper(logger, PythiaLabelsAndTagsHelper())
        val prefManager = IdentityPrefManager(context)
        // Throws if called; neither test gets as far as a migration hint.
        val unusedApi = object : LoginMigrationHintApi {
            override suspend fun requestAuthenticationHint(token: String, preAuthRequest: PreAuthRequest) =
                throw UnsupportedOperationException()
        }
        val repository = AppAuthRepository(
            ConfigurationClient(monitoringHelper, AuthErrorHelper()),
            prefManager,
            CoroutinesDispatcherProvider(),
            unusedApi,
        )
        // Creating a Retrofit proxy needs only a base URL; no converter is added.
        val signingApi = Retrofit.Builder().baseUrl("http://localhost/").build().create(KeySigningApi::class.java)
        val registrationManager = RegistrationManagerImpl(
            KeyManagerImpl(prefManager),
            MfaRepositoryImpl(signingApi, CoroutinesDispatcherProvider()),
            DeviceInformation("device-1", "Pixel", ""),
            RegistrationFlowPythiaTrackingImpl(logger),
            MfaRegistrationFeatureFlag(RemoteConfig()),
        )
        return AppAuthTokenProvider(
            AuthorizationService(context),
            repository,
            monitoringHelper,
            AuthErrorHelper(),
            CrashTracker(),
            CoroutinesDispatcherProvider(),
            registrationManager,
        )
    }

    @Test
    fun sessionWithoutRefreshTokenIsUnrecoverableAndSignsOut() {
        val errors = mutableListOf<TokenError?>()
        val answered = CountDownLatch(1)
        provider().getToken(object : TokenProvider.TokenCallback {
            override fun onSuccess(accessToken: String?) = throw AssertionError("unexpected token")
            override fun onError(tokenError: TokenError?) {
                errors += tokenError
                answered.countDown()
            }
        })

        // await returns false on timeout, so a missing answer fails the assertion instead of
        // hanging the test.
        assertTrue(answered.await(10, TimeUnit.SECONDS))
        // With no session stored, the single answer is UnrecoverableError and not any other
        // TokenError.
        assertEquals(listOf<TokenError?>(TokenError.UnrecoverableError), errors)
        // The same failure must also fire the invalid-token callback given at setup.
        assertTrue(invalidTokens.await(10, TimeUnit.SECONDS))
    }

    @Test
    fun callersWaitingForATokenGetAFailure() {
        val provider = provider()
        // getAccessToken suspends, so runBlocking drives it inside the lambda that assertThrows
        // expects to throw.
        assertThrows(TokenException::class.java) { runBlocking { provider.getAccessToken() } }

        val failures = mutableListOf<ApiError>()
        val answered = CountDownLatch(1)
        // Without a token, the action must never run; the helper goes straight to onFailure.
        provider.runWithFreshToken<String>(
            { throw AssertionError("action ran without a token") },
            object : ResultCallback<String> {
                override fun onSuccess(result: String) = throw AssertionError("unexpected success")
                override fun onFailure(error: ApiError) {
                    failures += error
                    answered.countDown()
                }
            },
        )
        assertTrue(answered.await(10, TimeUnit.SECONDS))
        // A missing token surfaces to the callback as an ApiError with this code.
        assertEquals("Invalid access token", failures.single().code)
    }
}
