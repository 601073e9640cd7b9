/*
 * Creates StubAuthManager for Toothpick with its no-argument constructor and resolves nothing from
 * the scope. It declares no scope or singleton annotation and uses the scope it is given.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import toothpick.Factory
import toothpick.Scope

@Suppress("Unused", "Deprecation", "ClassName")
class `StubAuthManager$$Factory` : Factory<StubAuthManager> {

    override fun createInstance(scope: Scope): StubAuthManager {
        return StubAuthManager()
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
