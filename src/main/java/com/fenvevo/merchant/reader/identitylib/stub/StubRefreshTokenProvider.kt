package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.token.RefreshTokenProvider

import en.s0_2
import en.v0_2

import javax.inject.Inject

/**
 * Holds no token state. Each call builds a new stream from v0_2.a.
 */
class StubRefreshTokenProvider @Inject constructor() : RefreshTokenProvider {
    override fun observeTokenRefresh(): s0_2<String> = v0_2.a(7, null)
}
