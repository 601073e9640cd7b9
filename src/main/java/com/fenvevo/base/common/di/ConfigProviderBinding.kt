package com.fenvevo.base.common.di

import android.content.Context
import hash2.c
import pj.a_2

class ConfigProviderBinding<T>(
    private val context: Context
) : a_2<T> {

        /**
         * The cast to T is unchecked; a wrong T fails only where the result is used.
         */
        override fun get(): T = c.f(
            context,
            ToothpickBaseCommonModule.BaseCommonHiltEntryPoint::class.java,
        ).configProvider() as T
}
