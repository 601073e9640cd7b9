/*
 * Turns login and token-refresh outcomes into metric events on the Pythia logger. Each method
 * builds a label map and wraps it in a metric through createMetricWithLabels. It then derives tags
 * from the throwable with createErrorTags and sends one INFO-level PythiaLogEvent through
 * logEvent. The two login-step methods share the metric name "mobile_login_steps" and differ only
 * in the step label, while token refresh builds its labels by hand under its own metric name.
 */
package com.fenvevo.identity.helper

import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import javax.inject.Inject

internal open class PythiaMonitoringHelper @Inject constructor(
    private val pythiaLogger: PythiaMonitoringLogger,
    private val pythiaLabelsAndTagsHelper: PythiaLabelsAndTagsHelper
) : MonitoringHelper {

    override fun logFailedAuth(errorDomain: Throwable?) {
        // The step label "auth" is what separates this event from the discovery-config one; the
        // other positional arguments are the same in both methods.
        val labels =
            pythiaLabelsAndTagsHelper.createMobileLoginStepMetricLabels(
                false,
                "auth",
                null,
                false,
                true
            )
        val metric = pythiaLogger.createMetricWithLabels(
            metricName = "mobile_login_steps",
            labels = labels
        )
        // A null errorDomain is passed to createErrorTags as is.
        val tags = pythiaLabelsAndTagsHelper.createErrorTags(errorDomain)
        pythiaLogger.logEvent(
            PythiaLogEvent(
                logType = LogType.INFO,
                message = "Mobile Login Steps",
                tags = tags,
                metric = metric
            )
        )
    }

    override fun logFailedGetDiscoveryConfig(errorDomain: Throwable?) {
        // Same shape as logFailedAuth, with the step label "getDiscoveryConfig".
        val labels =
            pythiaLabelsAndTagsHelper.createMobileLoginStepMetricLabels(
                false,
                "getDiscoveryConfig",
                null,
                false,
                true
            )
        val metric = pythiaLogger.createMetricWithLabels(
            metricName = "mobile_login_steps",
            labels = labels
        )
        val tags = pythiaLabelsAndTagsHelper.createErrorTags(errorDomain)
        pythiaLogger.logEvent(
            PythiaLogEvent(
                logType = LogType.INFO,
                message = "Mobile Login Steps",
                tags = tags,
                metric = metric
            )
        )
    }

    override fun logTokenRefreshResult(isSuccess: Boolean, errorDomain: Throwable?) {
        // error_type depends only on isSuccess: a failure is always labelled "invalid_token"
        // whatever errorDomain holds, and a success gets "n/a".
        val labels = hashMapOf(
            "success" to if (isSuccess) "true" else "false",
            PYTHIA_LOG_ERROR_TYPE to if (isSuccess) "n/a" else PYTHIA_LOG_INVALID_TOKEN
        )
        val metric = pythiaLogger.createMetricWithLabels(
            metricName = PYTHIA_NAME_MOBILE_IDENTITY_TOKEN_REFRESH,
            labels = labels
        )
        // Tags are built on success as well, from whatever errorDomain is given.
        val tags = pythiaLabelsAndTagsHelper.createErrorTags(errorDomain)
        pythiaLogger.logEvent(
            PythiaLogEvent(
                logType = LogType.INFO,
                message = PYTHIA_MESSAGE_MOBILE_IDENTITY_TOKEN_REFRESH,
                tags = tags,
                metric = metric
            )
        )
    }

    companion object {

        /**
         * Label key and value used by the token-refresh labels.
         */
        const val PYTHIA_LOG_ERROR_TYPE = "error_type"
        const val PYTHIA_LOG_INVALID_TOKEN = "invalid_token"

        // Names of the metrics and corresponding messages
        const val PYTHIA_NAME_MOBILE_IDENTITY_TOKEN_REFRESH = "mobile_identity_token_refresh"
        const val PYTHIA_MESSAGE_MOBILE_IDENTITY_TOKEN_REFRESH = "Mobile Identity Token Refresh"
    }
}
