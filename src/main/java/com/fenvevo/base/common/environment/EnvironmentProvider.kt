package com.fenvevo.base.common.environment

import javax.inject.Inject

/**
 * Reads the identity server's address from the environment settings; without one it points at
 * this machine.
 */
class EnvironmentProvider @Inject constructor(
    private val environmentStorage: EnvironmentStorage,
) : EnvironmentHandler {

    override fun getAuthUrl(): String =
        environmentStorage.getString(KEY_AUTH_URL).ifEmpty { DEFAULT_AUTH_URL }

    companion object {
        const val KEY_AUTH_URL = "environment_auth_url"
        const val DEFAULT_AUTH_URL = "http://localhost:8080/"
    }
}
