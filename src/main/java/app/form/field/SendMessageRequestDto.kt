/*
 * Bundles one author and one message into a single kotlinx-serializable payload.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The descriptor uses this serial name instead of the class name.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.SendMessageRequestDto")
data class SendMessageRequestDto(
	val author: AuthorDto,
	val message: Message2,
)
