/*
 * Implements MigrationTrialRepository without storage: reads always return null, and persist and
 * clear ignore their input, so no trial info is kept between calls.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.migration.MigrationTrialInfo
import com.fenvevo.migration.MigrationTrialRepository

class StubMigrationRepository : MigrationTrialRepository {

    override fun getLastMigrationTrialInfo(): MigrationTrialInfo? = null

    override fun persistLastMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo) {
    }

    override fun clearMigrationTrialInfo() {
    }
}
