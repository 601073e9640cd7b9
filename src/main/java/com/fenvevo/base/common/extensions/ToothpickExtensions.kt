package com.fenvevo.base.common.extensions

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import di.binding.a_2
import di.binding.b_2

/**
 * Binds [T] to a provider that creates it from the Hilt entry point [E] on every request.
 */
inline fun <reified T : Any, reified E : Any> b_2.bindWithHiltProviderInstance(
    context: Context,
    noinline func: E.() -> T
): a_2<T>.b_2 =
    bind(T::class.java).toProvider(object : pj.a_2<T> {
        // Each get looks up the entry point and calls func again. This provider caches nothing.
        override fun get(): T = EntryPointAccessors.fromApplication(context, E::class.java).func()
    })
