/*
 * Checks the back-off between failed migration trials, and the JSON adapter for the stored trial
 * info. Trial state lives in preferences behind the repository. A new helper over a new repository
 * must therefore see what an earlier helper recorded, as it would after a restart.
 */
package com.fenvevo.migration

import androidx.test.core.app.ApplicationProvider
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.identity.auth.data.AppAuthRepository
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.data.network.ConfigurationClient
import com.fenvevo.identity.auth.data.storage.IdentityPrefManager
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.PythiaMonitoringHelper
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MigrationTrialHelperTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000. It is the unit of the timestamps
     * passed to canTry.
     */
    private val day = 24L * 3600 * 1000

    /**
     * Returns the auth repository through its migration-trial interface. Each call builds a new
     * object over the same application preferences.
     */
    private fun repository(): MigrationTrialRepository {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val monitoringHelper = PythiaMonitoringHelper(PythiaMonitoringLogger(), PythiaLabelsAndTagsHelper())
        val unusedApi = object : LoginMigrationHintApi {
            override suspend fun requestAuthenticationHint(
                token: String,
                preAuthRequest: com.fenvevo.identity.auth.data.migration.PreAuthRequest,
            ) = throw UnsupportedOperationException()
        }
        return AppAuthRepository(
            ConfigurationClient(monitoringHelper, AuthErrorHelper()),
            IdentityPrefManager(context),
            CoroutinesDispatcherProvider(),
            unusedApi,
        )
    }

    @Test
    fun failedTrialsBackOffOneTwoFourThenSevenDaysAndSurviveARestart() {
        val helper = MigrationTrialHelper(repository())
        // With nothing recorded, a trial is allowed even at time 0.
        assertTrue(helper.canTry(0))

        var last = 0L
        // The waits grow from 1 to 2 to 4 days and then stay at 7, and a trial is blocked at
        // exactly the end of the wait. In the first pass a failure at 0 is still blocked at
        // 86,400,000 and allowed at 86,400,001.
        for (days in listOf(1, 2, 4, 7, 7)) {
            helper.recordFailedTrial(last)
            // A new helper over the stored preferences sees the same trial.
            val restarted = MigrationTrialHelper(repository())
            assertFalse(restarted.canTry(last + days * day))
            assertTrue(restarted.canTry(last + days * day + 1))
            // The next failure is recorded at the first allowed instant. In the second pass that
            // instant is 86,400,001, so the block lasts through 86,400,001 + 172,800,000 =
            // 259,200,001.
            last += days * day + 1
        }

        helper.recordSuccessfulTrial()
        assertTrue(MigrationTrialHelper(repository()).canTry(last))
    }

    @Test
    fun jsonAdapterRoundTripsAndRejectsAMissingField() {
        val adapter = MigrationTrialInfoJsonAdapter(Moshi.Builder().build())
        val info = MigrationTrialInfo(timestamp = 1234L, requiredDaysBeforeNextTrial = 4)

        assertEquals(info, adapter.fromJson(adapter.toJson(info)))
        // A JSON object missing requiredDaysBeforeNextTrial is rejected instead of leaving the
        // field at a default.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"timestamp":1}""") }
    }
}
