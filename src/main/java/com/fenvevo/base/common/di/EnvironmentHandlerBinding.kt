/*
 * Supplies EnvironmentHandler to Toothpick by asking the application's Hilt entry point again on
 * every get call. T is cast unchecked, so it must match EnvironmentHandler.
 */
package com.fenvevo.base.common.di

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Provider

class EnvironmentHandlerBinding<T>(
    private val context: Context
) : Provider<T> {
    override fun get(): T {
        return EntryPointAccessors.fromApplication(
            context,
            ToothpickBaseCommonModule.BaseCommonHiltEntryPoint::class.java,
        ).environmentHandler() as T
    }
}
