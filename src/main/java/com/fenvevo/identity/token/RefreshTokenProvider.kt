/*
 * Declares a source of refreshed tokens as a shared flow of nullable strings.
 */
package com.fenvevo.identity.token

import kotlinx.coroutines.flow.SharedFlow

interface RefreshTokenProvider {
    fun observeTokenRefresh(): SharedFlow<String?>
}
