/*
 * Implements TokenProvider so that getToken returns at once and never invokes the callback it
 * receives.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.token.TokenProvider

import javax.inject.Inject

class StubTokenProvider @Inject constructor() : TokenProvider {

    override fun getToken(callback: TokenProvider.TokenCallback) = Unit
}
