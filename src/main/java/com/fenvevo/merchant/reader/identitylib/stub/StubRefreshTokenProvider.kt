package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.token.RefreshTokenProvider

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import javax.inject.Inject

/**
 * Holds no token state. Each call builds a new, empty stream.
 */
class StubRefreshTokenProvider @Inject constructor() : RefreshTokenProvider {
    override fun observeTokenRefresh(): SharedFlow<String> = MutableSharedFlow()
}
