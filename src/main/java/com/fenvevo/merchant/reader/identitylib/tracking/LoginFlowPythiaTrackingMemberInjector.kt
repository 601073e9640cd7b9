/*
 * Assigns the lateinit pythiaMonitoringLogger of an already constructed LoginFlowPythiaTracking by
 * resolving PythiaMonitoringLogger from the scope it is given.
 */
package com.fenvevo.merchant.reader.identitylib.tracking

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger

import toothpick.MemberInjector
import toothpick.Scope

@Suppress("Unused", "ClassName")
class `LoginFlowPythiaTracking$$MemberInjector` : MemberInjector<LoginFlowPythiaTracking>  {

    override  fun inject(target: LoginFlowPythiaTracking, scope: Scope) {
        target.pythiaMonitoringLogger = scope.getInstance(PythiaMonitoringLogger::class.java)
    }
}
