/*
 * Supplies StubRefreshTokenProvider to Toothpick through its no-argument constructor and needs
 * nothing from the scope. Both annotation checks are false and getTargetScope returns its input,
 * so the instance belongs to no particular scope.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import toothpick.Factory
import toothpick.Scope

@Suppress("Unused", "Deprecation", "ClassName")
class `StubRefreshTokenProvider$$Factory` : Factory<StubRefreshTokenProvider> {

    override fun createInstance(scope: Scope): StubRefreshTokenProvider {
        return StubRefreshTokenProvider()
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
