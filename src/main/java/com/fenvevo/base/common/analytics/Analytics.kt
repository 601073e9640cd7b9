/*
 * Adds AnalyticsTracker overloads that turn an AnalyticsEvent, or a source and item pair, into the
 * tracker's name-plus-bundle call.
 */
package com.fenvevo.base.common.analytics

import app.analytics.AnalyticsTracker
import com.fenvevo.base.common.extensions.toBundle

private const val PARAM_SOURCE = "source"
private const val PARAM_ITEM = "item"

fun AnalyticsTracker.trackEvent(event: AnalyticsEvent) {
    trackEvent(event.eventName, event.bundle)
}

internal fun AnalyticsTracker.trackEvent(
    event: String,
    source: String,
    item: String,
) {
    // Packs the pair under the keys "source" and "item" via toBundle before tracking.
    trackEvent(
        event,
        mapOf(
            PARAM_SOURCE to source,
            PARAM_ITEM to item,
        ).toBundle(),
    )
}
