/*
 * Bridges Hilt-owned objects into Toothpick. The context is bound as given, and ConfigProvider and
 * EnvironmentHandler are bound to providers that fetch them from the Hilt entry point below.
 */
package com.fenvevo.base.common.di

import android.content.Context
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import toothpick.config.Module

class ToothpickBaseCommonModule(context: Context) : Module() {
    init {
        bind(Context::class.java).toInstance(context)

        // providesSingletonInScope caches the first ConfigProvider fetched, so later requests in
        // this scope reuse it.
        bind(ConfigProvider::class.java).toProviderInstance(
            ConfigProviderBinding<ConfigProvider>(
                context = context,
            ),
        ).providesSingletonInScope()

        // This binding has no singleton marker, so Hilt is queried on every injection.
        bind(EnvironmentHandler::class.java).toProviderInstance(
            EnvironmentHandlerBinding<EnvironmentHandler>(context = context),
        )
    }

    @dagger.hilt.EntryPoint
    interface BaseCommonHiltEntryPoint {
        fun configProvider(): ConfigProvider

        fun environmentHandler(): EnvironmentHandler
    }
}
