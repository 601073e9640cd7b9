/*
 * Serializable postback request pairing an author with a postback; neither field has a default, so
 * both must be present when decoding.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.SendPostbackRequestDto")
internal data class SendPostbackRequestDto(
    val author: AuthorDto,
    val postback: PostbackDto
)
