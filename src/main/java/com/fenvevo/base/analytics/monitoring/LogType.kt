package com.fenvevo.base.analytics.monitoring

/**
 * Severity of a monitoring event.
 */
enum class LogType {
    INFO,
}
