package com.fenvevo.base.common.environment

/**
 * Tells the SDK modules which servers to talk to.
 */
interface EnvironmentHandler {
    fun getAuthUrl(): String
}
