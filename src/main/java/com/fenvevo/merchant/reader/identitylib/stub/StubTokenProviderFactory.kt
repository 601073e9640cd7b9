/*
 * Builds StubTokenProvider for Toothpick with its empty constructor and resolves nothing from the
 * scope. It declares neither a scope nor a singleton annotation.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import toothpick.Factory
import toothpick.Scope

@Suppress("Unused", "Deprecation", "ClassName")
class `StubTokenProvider$$Factory` : Factory<StubTokenProvider> {

    override fun createInstance(scope: Scope): StubTokenProvider {
        return StubTokenProvider()
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
