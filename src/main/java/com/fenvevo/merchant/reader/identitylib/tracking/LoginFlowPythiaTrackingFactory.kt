/*
 * Creates LoginFlowPythiaTracking for Toothpick in two steps. The no-argument constructor runs
 * first, then the member injector fills pythiaMonitoringLogger from the same scope. The object is
 * returned only after injection, so no caller gets it with the logger unset. No scope or singleton
 * annotation is declared.
 */
package com.fenvevo.merchant.reader.identitylib.tracking

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("Unused", "ClassName")
class `LoginFlowPythiaTracking$$Factory` : Factory<LoginFlowPythiaTracking> {
    
    private val memberInjector: MemberInjector<LoginFlowPythiaTracking> = `LoginFlowPythiaTracking$$MemberInjector`()
    override fun createInstance(scope: Scope): LoginFlowPythiaTracking {
        val targetScope = getTargetScope(scope)
        val loginflowpythiatracking = LoginFlowPythiaTracking()
        memberInjector.inject(loginflowpythiatracking, targetScope)
        return loginflowpythiatracking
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
