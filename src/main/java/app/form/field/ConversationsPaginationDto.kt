/*
 * Serializable paging flag for a conversations listing; when hasMore is absent from the input, it
 * decodes as false.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ConversationsPaginationDto")
internal data class ConversationsPaginationDto(
    val hasMore: Boolean = false
)
