/*
 * Holds build values that AppConfigProvider copies into its ConfigProvider properties.
 */
package com.fenvevo.base.common.config

data class BuildConfiguration(
    val applicationId: String,
    val isInternalBuild: Boolean,
    val areEnvironmentChangesAllowed: Boolean,
    val defaultEnvironment: String,
    val isSdk: Boolean,
)
