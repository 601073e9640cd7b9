/*
 * Implements ConfigProvider by copying values from an injected BuildConfiguration once, at
 * construction. Only isAppInBackground changes afterwards.
 */
package com.fenvevo.base.common.config

import javax.inject.Inject

internal class AppConfigProvider @Inject constructor(
    buildConfiguration: BuildConfiguration,
) : ConfigProvider {

    override val applicationId = buildConfiguration.applicationId

    override val isInternalBuild: Boolean = buildConfiguration.isInternalBuild

    override val isSdk: Boolean = buildConfiguration.isSdk

    /**
     * Starts false, and nothing in this class updates it, so other code must set it.
     */
    override var isAppInBackground: Boolean = false

    override val areEnvironmentChangesAllowed = buildConfiguration.areEnvironmentChangesAllowed
    override val defaultEnvironment = buildConfiguration.defaultEnvironment
}
