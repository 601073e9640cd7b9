/*
 * Binds the SDK's dependencies to concrete classes without Hilt. The context and build
 * configuration are bound as given.
 */
package com.fenvevo.base.common.di

import android.content.Context
import com.fenvevo.base.common.config.AppConfigProvider
import com.fenvevo.base.common.config.BuildConfiguration
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.base.common.environment.EnvironmentProvider
import toothpick.config.Module

class ToothpickSDKBaseCommonModule(buildConfiguration: BuildConfiguration, context: Context) :
    Module() {
    init {
        bind(Context::class.java).toInstance(context)
        bind(BuildConfiguration::class.java).toInstance(buildConfiguration)
        // singletonInScope makes one AppConfigProvider per scope, shared by every ConfigProvider
        // request.
        bind(ConfigProvider::class.java).to(AppConfigProvider::class.java).singletonInScope()
        // Each EnvironmentHandler request creates a new EnvironmentProvider.
        bind(EnvironmentHandler::class.java).to(EnvironmentProvider::class.java)
    }
}
