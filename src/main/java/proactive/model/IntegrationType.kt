/*
 * Lists integration platforms, each written in JSON as a lowercase string such as "android".
 */
package proactive.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.model.IntegrationType")
internal enum class IntegrationType {
    @SerialName("android") ANDROID,
    @SerialName("ios") IOS,
    @SerialName("web") WEB
}
