package com.torvifen.cassanova.lite.di.module

import initializer.Initializer

import javax.inject.Inject

/**
 * The wildcard suppression keeps this Set matching the Set<Initializer> that Dagger builds from
 * multibindings.
 */
class AppInitializer @Inject constructor(val initializer: Set<@JvmSuppressWildcards Initializer>)
