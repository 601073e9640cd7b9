/*
 * Gives the app one token-refresh flow, shared through the singleton scope.
 */
package com.fenvevo.identity.token

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Keeps the stream that token-refresh observers listen to.
 */
@Singleton
internal class AppRefreshTokenProvider @Inject constructor() : RefreshTokenProvider {
    /**
     * The default MutableSharedFlow has no replay, so an observer sees only refreshes emitted
     * after it starts collecting.
     */
    private val tokenRefresh = MutableSharedFlow<String?>()

    /**
     * Typed as a SharedFlow, so observers get no emit method.
     */
    override fun observeTokenRefresh(): SharedFlow<String?> = tokenRefresh
}
