/*
 * Immutable holder of a FeatureFlags value, defaulting to a newly constructed one.
 */
package com.bugsnag.android

data class FeatureFlagState(val featureFlags: FeatureFlags = FeatureFlags()) : j()
