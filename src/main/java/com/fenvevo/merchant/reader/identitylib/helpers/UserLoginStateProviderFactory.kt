/*
 * Builds UserLoginStateProvider for Toothpick. createInstance resolves IdentityModel from the
 * scope that getTargetScope returns, which is the scope passed in, and hands it to the
 * constructor. Both annotation checks return false, so the instance is tied to no particular scope
 * and is not kept as a singleton.
 */
package com.fenvevo.merchant.reader.identitylib.helpers

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel

import toothpick.Factory
import toothpick.Scope

@Suppress("Unused", "Deprecation", "ClassName")
class `UserLoginStateProvider$$Factory` : Factory<UserLoginStateProvider> {

    override fun createInstance(scope: Scope): UserLoginStateProvider {
        val targetScope = getTargetScope(scope)
        val identityModel = targetScope.getInstance(IdentityModel::class.java)
        return UserLoginStateProvider(identityModel)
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
