package com.fenvevo.migration

import javax.inject.Inject

class MigrationTrialHelper @Inject constructor(
    private val repository: MigrationTrialRepository
) {

    /**
     * After the first failed trial we wait one day before trying again,
     * after the second failed trial 2 days, after the third 4 days,
     * and from then on always 7 days between trials.
     */
    fun canTry(timestamp: Long): Boolean {
        val lastTrialInfo = repository.getLastMigrationTrialInfo()
        // Strictly later: a timestamp exactly at the earliest allowed time is refused. With no
        // stored trial, any time is allowed.
        return lastTrialInfo == null || timestamp > getEarliestTimeToTry(lastTrialInfo)
    }

    fun recordFailedTrial(timestamp: Long) {
        repository.persistLastMigrationTrialInfo(getNextTrialInfo(timestamp))
    }

    fun recordSuccessfulTrial() {
        repository.clearMigrationTrialInfo()
    }

    private fun getEarliestTimeToTry(lastTrialInfo: MigrationTrialInfo) =
        lastTrialInfo.timestamp + lastTrialInfo.requiredDaysBeforeNextTrial * DAY_TO_MILLISECONDS

    private fun getNextTrialInfo(timestamp: Long) =
        MigrationTrialInfo(
            timestamp = timestamp,
            requiredDaysBeforeNextTrial = calculateRequiredDaysBeforeNextTrial()
        )

    /**
     * Reads the record before it is overwritten. No record gives 1, then 1 to 2 to 4, and any
     * other value stays at 7.
     */
    private fun calculateRequiredDaysBeforeNextTrial() =
        repository.getLastMigrationTrialInfo()?.run {
            when (requiredDaysBeforeNextTrial) {
                1 -> 2
                2 -> 4
                else -> 7
            }
        } ?: 1

    companion object {
        /**
         * Multiplied as Int before adding to the Long timestamp. Seven days gives 604,800,000,
         * which fits in Int.
         */
        private const val DAY_TO_MILLISECONDS = 24 * 3600 * 1000
    }
}
