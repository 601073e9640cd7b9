/*
 * Tells Toothpick how to build InjectFragmentFactory. It declares no scope annotations, so each
 * request gets a new instance built in the requesting scope. Its provider map comes from that
 * scope's Map binding.
 */
package com.fenvevo.base.common.di

import toothpick.Factory
import androidx.fragment.app.Fragment
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class `InjectFragmentFactory$$Factory`() : Factory<InjectFragmentFactory> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): InjectFragmentFactory {
        val targetScope = getTargetScope(scope)

        return InjectFragmentFactory(
            providerMap = targetScope.getInstance(Map::class.java) as Map<Class<out Fragment>, javax.inject.Provider<Fragment>>,
        )
    }
}
