package com.fenvevo.base.common.di

import android.content.Context
import hash2.c
import pj.a_2

class EnvironmentHandlerBinding<T>(
    private val context: Context
) : a_2<T> {
    /**
     * The entry point is looked up again on every call; nothing is cached here.
     */
    override fun get(): T {
        return c.f(
            context,
            ToothpickBaseCommonModule.BaseCommonHiltEntryPoint::class.java,
        ).environmentHandler() as T
    }
}
