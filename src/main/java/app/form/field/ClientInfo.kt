package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The host app and device details sent inside [ClientDto.info]. Every value is optional.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ClientInfo")
public data class ClientInfo(
    val mobileSdkAppId: String? = null,
    val mobileSdkAppName: String? = null,
    val mobileSdkVersion: String? = null,
    val deviceName: String? = null,
    val deviceOs: String? = null,
    val deviceAppStoreId: String? = null,
    val deviceCarrierName: String? = null,
    val deviceLocale: String? = null,
)
