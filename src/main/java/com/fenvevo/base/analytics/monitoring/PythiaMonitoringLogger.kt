package com.fenvevo.base.analytics.monitoring

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Records monitoring events. Events are written to the log; no monitoring backend is contacted.
 */
@Singleton
open class PythiaMonitoringLogger @Inject constructor() {

    fun createMetricWithLabels(metricName: String, labels: Map<String, String>): PythiaMetric =
        PythiaMetric(metricName, labels)

    open fun logEvent(event: PythiaLogEvent) {
        Log.i(TAG, "${event.logType} ${event.message} tags=${event.tags} metric=${event.metric}")
    }

    open fun logReaderEvent(event: PythiaLogEvent) {
        logEvent(event)
    }

    private companion object {
        const val TAG = "Pythia"
    }
}
