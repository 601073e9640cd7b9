package com.fenvevo.base.common.extensions

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import toothpick.config.Binding
import toothpick.config.Module

/**
 * Binds [T] to a provider that creates it from the Hilt entry point [E] on every request.
 */
inline fun <reified T : Any, reified E : Any> Module.bindWithHiltProviderInstance(
    context: Context,
    noinline func: E.() -> T
): Binding<T>.BoundStateForProviderInstanceBinding =
    bind(T::class.java).toProviderInstance(object : javax.inject.Provider<T> {
        // Each get looks up the entry point and calls func again. This provider caches nothing.
        override fun get(): T = EntryPointAccessors.fromApplication(context, E::class.java).func()
    })
