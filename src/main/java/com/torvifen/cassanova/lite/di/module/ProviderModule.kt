package com.torvifen.cassanova.lite.di.module

import app.config.AppType

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
internal object ProviderModule {
    @Provides
    @Named
    internal fun provideEnableLog() = false

    @Provides
    @Named
    fun provideAppType() = AppType.CASSANOVA

    /**
     * Fixed values; every consumer of these bindings gets the same constant. The backend domain
     * can be pointed elsewhere (the backend stand-in of stubs/) with -Dcassanova.backend.domain.
     */
    @Provides
    @Named
    internal fun provideDomain() = System.getProperty("cassanova.backend.domain") ?: "https://app-services-2.backend.example"
}
