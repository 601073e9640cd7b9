/*
 * Serializable record of three clock values, written under the fixed serial name
 * com.example.kmp.helk.HelkSync.
 */
package device.sastoken

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.kmp.helk.HelkSync")
data class HelkSync(
    val serverClock: Long,
    val clientClock: Long,
    val syncedHistoryClock: Long,
)
