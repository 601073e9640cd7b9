/*
 * A serializable event record whose appUserId defaults to null, so decoded input may omit it.
 */
package app.faye

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name, not the Kotlin class name, identifies this class in polymorphic
 * serialized output.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.faye.WsActivityEventDto")
data class WsActivityEventDto(
    val role: String,
    val type: String,  // event type
    val appUserId: String? = null,
    val data: BillAmounts,
)
