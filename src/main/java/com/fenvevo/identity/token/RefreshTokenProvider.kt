package com.fenvevo.identity.token

import en.s0_2

/**
 * Carries nullable token strings for observers of token refreshes.
 */
interface RefreshTokenProvider {
    fun observeTokenRefresh(): s0_2<String?>
}
