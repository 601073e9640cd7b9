package sync

/**
 * Whether a sync is running, and the HTTP code of the latest finished sync (200 when none failed).
 */
data class SyncState(
    val isRunning: Boolean,
    val httpCode: Int,
)
