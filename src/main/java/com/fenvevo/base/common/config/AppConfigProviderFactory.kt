/*
 * A Toothpick Factory that builds a new AppConfigProvider on each createInstance call. It resolves
 * the BuildConfiguration from the scope it is given, and it declares no scope annotation.
 */
package com.fenvevo.base.common.config

import toothpick.Factory
import toothpick.Scope

internal class `AppConfigProvider$$Factory` : Factory<AppConfigProvider> {
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): AppConfigProvider {
        val configuration = getTargetScope(scope).getInstance(BuildConfiguration::class.java)
        return AppConfigProvider(buildConfiguration = configuration)
    }
}
