package com.fenvevo.identity.helper

/**
 * Reports the steps of the sign-in flow to monitoring.
 */
interface MonitoringHelper {
    fun logFailedAuth(errorDomain: Throwable? = null)

    fun logFailedGetDiscoveryConfig(errorDomain: Throwable?)

    fun logTokenRefreshResult(isSuccess: Boolean, errorDomain: Throwable? = null)
}
