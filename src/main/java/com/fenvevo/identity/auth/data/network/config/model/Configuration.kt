/*
 * Bundles an access token, environment URL, nullable merchant code and an optional token provider
 * that defaults to null.
 */
package com.fenvevo.identity.auth.data.network.config.model

import com.fenvevo.identity.token.TokenProvider

data class Configuration(
        val accessToken: String,
        val environmentUrl: String,
        val merchantCode: String?,
        val tokenProvider: TokenProvider? = null
)
