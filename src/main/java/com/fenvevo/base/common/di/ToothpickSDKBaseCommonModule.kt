package com.fenvevo.base.common.di

import android.content.Context
import com.fenvevo.base.common.config.AppConfigProvider
import com.fenvevo.base.common.config.BuildConfiguration
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.base.common.environment.EnvironmentProvider
import di.binding.b_2

/**
 * Unlike ToothpickBaseCommonModule, implementations are bound by class here rather than fetched
 * through the entry point.
 */
class ToothpickSDKBaseCommonModule(buildConfiguration: BuildConfiguration, context: Context) :
    b_2() {
    init {
        // Every request for Context gets this same instance.
        bind(Context::class.java).c(context)
        bind(BuildConfiguration::class.java).c(buildConfiguration)
        bind(ConfigProvider::class.java).b(AppConfigProvider::class.java).a()
        bind(EnvironmentHandler::class.java).b(EnvironmentProvider::class.java)
    }
}
