/*
 * Supplies ConfigProvider to Toothpick by looking it up through the application's Hilt entry point
 * each time get is called.
 */
package com.fenvevo.base.common.di

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Provider

class ConfigProviderBinding<T>(
    private val context: Context
) : Provider<T> {

        /**
         * The result is cast unchecked, so T must be ConfigProvider or one of its supertypes.
         */
        override fun get(): T = EntryPointAccessors.fromApplication(
            context,
            ToothpickBaseCommonModule.BaseCommonHiltEntryPoint::class.java,
        ).configProvider() as T
}
