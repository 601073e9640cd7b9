/*
 * Builds the identity tracking classes through a Toothpick scope. The scope's module binds a
 * recording monitoring logger, a recording analytics tracker and real identity preferences. Each
 * test drives one tracker and reads back what reached the recorders: the tags on login-flow
 * events, or the number of serial-number events sent.
 */
package com.fenvevo.merchant.reader.identitylib.tracking

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.base.analytics.monitoring.isReportingIdentityFlow
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
class IdentityTrackingTest {

    private val events = mutableListOf<PythiaLogEvent>()
    private val tracked = mutableListOf<Pair<String, Bundle?>>()

    /**
     * The scope is keyed by this test instance, and getInstance below resolves the dependencies of
     * the trackers from these bindings.
     */
    private val scope = Toothpick.openScope(this).apply {
        installModules(object : Module() {
            init {
                // toInstance binds these very objects, so the lists above see whatever the
                // trackers log.
                bind(PythiaMonitoringLogger::class.java).toInstance(object : PythiaMonitoringLogger() {
                    override fun logEvent(event: PythiaLogEvent) {
                        events += event
                    }
                })
                bind(AnalyticsTracker::class.java).toInstance(object : AnalyticsTracker {
                    override fun setUserID(string: String?) = Unit
                    override fun setUserProperty(string: String, string2: String?) = Unit
                    override fun trackEvent(string: String, params: Bundle?) {
                        tracked += string to params
                    }
                })
                bind(IdentityPreferencesManager::class.java)
                    .toInstance(IdentityPreferencesManager(ApplicationProvider.getApplicationContext()))
            }
        })
    }

    @After
    fun closeScope() = Toothpick.closeScope(this)

    @Test
    fun loginFlowEventsCarryTheirFlowAndOnlyLoginsCarryAutoLogin() {
        val tracking = scope.getInstance(LoginFlowPythiaTracking::class.java)
        // A login with SSO and auto-login, which must carry exactly the four tags asserted below.
        tracking.logMainScreenPresentation(isSignup = false, isSSOEnabled = true, isAutoLogin = true)
        // A signup with isAutoLogin set to true; its event must still lack the auto_login tag.
        tracking.logMainScreenPresentation(isSignup = true, isSSOEnabled = false, isAutoLogin = true)
        tracking.logFlowResult(isSignup = false, isSSOEnabled = false, error = RuntimeException("boom"))

        assertEquals(
            mapOf("action" to "present", "view" to "main", "auth_type" to "sso", "auto_login" to "true"),
            events[0].tags,
        )
        assertFalse(events[1].tags.containsKey("auto_login"))
        // The message of the exception becomes the error tag.
        assertEquals("boom", events[2].tags["error"])
        assertTrue(events.all { it.isReportingIdentityFlow() })
    }

    @Test
    fun serialNumberIsTrackedOnlyOnce() {
        val tracking = scope.getInstance(RegisterSerialNumberTracking::class.java)
        tracking.trackRegisterSerialNumber()
        // The second call sends nothing, so the tracked list ends up holding a single event.
        tracking.trackRegisterSerialNumber()

        assertEquals(listOf(RegisterSerialNumberTracking.EVENT_REGISTER_SERIAL_NUMBER), tracked.map { it.first })
        assertTrue(tracked.single().second!!.containsKey(RegisterSerialNumberTracking.PARAM_SERIAL_NUMBER))
    }
}
