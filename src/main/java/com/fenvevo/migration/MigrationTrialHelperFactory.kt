/*
 * Toothpick factory that builds a MigrationTrialHelper by resolving its MigrationTrialRepository
 * from the scope it is given.
 */
package com.fenvevo.migration

import toothpick.Factory

import toothpick.Scope

@Suppress("ClassName")
class `MigrationTrialHelper$$Factory` : Factory<MigrationTrialHelper> {

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Each call constructs a new helper, since no scope or singleton annotation is declared.
     */
    override fun createInstance(scope: Scope): MigrationTrialHelper =
        MigrationTrialHelper(
            getTargetScope(scope).getInstance(MigrationTrialRepository::class.java)
        )
}
