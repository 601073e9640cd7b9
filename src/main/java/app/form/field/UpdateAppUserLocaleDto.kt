package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payload carrying the locale to set on the app user.
 *
 * @property locale The locale value.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.UpdateAppUserLocaleDto")
data class UpdateAppUserLocaleDto internal constructor(val locale: String)
