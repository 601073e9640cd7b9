// Stand-in for the analytics kit's remote feature-flag service, which is not available here.
// No flags are fetched, so every flag reads as switched off.
package com.fenvevo.analyticskit

import javax.inject.Inject

open class RemoteConfig @Inject constructor() {
    open fun boolForIdentifier(identifier: String): Boolean = false
}
