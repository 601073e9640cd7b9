/*
 * Wait-time and queue-position display switches, an optional wait-time override and the queue
 * polling interval.
 */
package conversation.model

public data class WaitTimeConfig(
    val waitTimeEnabled: Boolean,
    val queuePositionEnabled: Boolean,
    val onlyDecreasingQueue: Boolean,
    val waitTimeOverride: Int?,
    val queuePollingInterval: Int
)
