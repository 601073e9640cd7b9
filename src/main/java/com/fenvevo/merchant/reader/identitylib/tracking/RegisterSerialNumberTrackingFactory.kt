/*
 * Builds RegisterSerialNumberTracking for Toothpick. It resolves AnalyticsTracker and
 * IdentityPreferencesManager from the scope that getTargetScope returns, which is the scope passed
 * in, and passes them to the constructor in that order. No scope or singleton annotation is
 * declared, so the instance is tied to no particular scope.
 */
package com.fenvevo.merchant.reader.identitylib.tracking

import app.analytics.AnalyticsTracker

import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager

import toothpick.Factory
import toothpick.Scope

@Suppress("Unused", "ClassName")
class `RegisterSerialNumberTracking$$Factory` : Factory<RegisterSerialNumberTracking> {

    override fun createInstance(scope: Scope): RegisterSerialNumberTracking {
        val targetScope = getTargetScope(scope)
        val analyticsTracker = targetScope.getInstance(AnalyticsTracker::class.java)
        val identityPreferencesManager = targetScope.getInstance(IdentityPreferencesManager::class.java)
        return RegisterSerialNumberTracking(analyticsTracker, identityPreferencesManager)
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
