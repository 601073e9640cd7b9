package com.fenvevo.migration

/**
 * Keeps the last failed migration trial, which decides when the next one may run.
 */
interface MigrationTrialRepository {
    fun getLastMigrationTrialInfo(): MigrationTrialInfo?

    fun persistLastMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo)

    fun clearMigrationTrialInfo()
}
