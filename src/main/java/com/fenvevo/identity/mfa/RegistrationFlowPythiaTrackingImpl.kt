/*
 * Reports one device-registration attempt as an INFO "register_device" event carrying only tags,
 * sent through logReaderEvent.
 */
package com.fenvevo.identity.mfa

import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import java.util.LinkedHashMap
import javax.inject.Inject

internal class RegistrationFlowPythiaTrackingImpl @Inject constructor(
    private val pythiaMonitoringLogger: PythiaMonitoringLogger
) : RegistrationFlowPythiaTracking {

    override fun logRegisterDevice(
        isAfterLogin: Boolean,
        isSuccessful: Boolean,
        errorCode: Int?,
        errorDescription: String?
    ) {
        // LinkedHashMap keeps tags in insertion order: after_login, then on failure error_code and
        // error_description, then success.
        val tags = LinkedHashMap<String, String>()
        tags["after_login"] = if (isAfterLogin) "true" else "false"
        if (!isSuccessful) {
            // Error tags appear only on failure; a null errorCode becomes the text "null" and a
            // null description an empty string.
            tags["error_code"] = errorCode.toString()
            tags["error_description"] = errorDescription ?: ""
        }
        tags["success"] = if (isSuccessful) "true" else "false"
        pythiaMonitoringLogger.logReaderEvent(
            PythiaLogEvent(
                logType = LogType.INFO,
                message = "register_device",
                tags = tags
            )
        )
    }
}
