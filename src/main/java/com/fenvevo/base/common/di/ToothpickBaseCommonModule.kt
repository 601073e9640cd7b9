package com.fenvevo.base.common.di

import android.content.Context
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import di.binding.b_2

class ToothpickBaseCommonModule(context: Context) : b_2() {
    init {
        bind(Context::class.java).c(context)

        // Neither service is constructed here; each binding fetches it from the entry point
        // through the context.
        bind(ConfigProvider::class.java).d(
            ConfigProviderBinding<ConfigProvider>(
                context = context,
            ),
        ).a()

        bind(EnvironmentHandler::class.java).d(
            EnvironmentHandlerBinding<EnvironmentHandler>(context = context),
        )
    }

    /**
     * Binding get() calls resolve ConfigProvider and EnvironmentHandler through this interface.
     */
    @eg.b_2
    interface BaseCommonHiltEntryPoint {
        fun configProvider(): ConfigProvider

        fun environmentHandler(): EnvironmentHandler
    }
}
