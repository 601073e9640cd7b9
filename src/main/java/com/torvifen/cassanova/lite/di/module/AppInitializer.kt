package com.torvifen.cassanova.lite.di.module

import app.ui2.AppInitializer2

import javax.inject.Inject

/**
 * The wildcard suppression keeps this Set matching the Set<AppInitializer2> that Dagger builds from
 * multibindings.
 */
class AppInitializer @Inject constructor(val initializers: Set<@JvmSuppressWildcards AppInitializer2>)
