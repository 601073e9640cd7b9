package com.fenvevo.base.analytics.monitoring

/**
 * One monitoring event: a message with its tags and, for metric events, the metric it counts.
 */
data class PythiaLogEvent(
    val logType: LogType,
    val message: String,
    val tags: Map<String, String> = emptyMap(),
    val metric: PythiaMetric? = null,
) {
    /**
     * Reader-flow events name the code location as their message and carry their data as tags.
     */
    constructor(type: LogType, codeLocation: String, data: Map<String, String>) :
        this(logType = type, message = codeLocation, tags = data)
}

/**
 * A named metric with its labels.
 */
data class PythiaMetric(
    val name: String,
    val labels: Map<String, String>,
)
