/*
 * Pairs an event name with a parameter Bundle that is null by default.
 */
package com.fenvevo.base.common.analytics

import android.os.Bundle

data class AnalyticsEvent(
    val eventName: String,
    val bundle: Bundle? = null,
)
