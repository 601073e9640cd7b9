/*
 * Serializable shape of a conversations listing: settings, the conversations, paging state, the
 * current app user and further app users keyed by string.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any of the five is missing.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ConversationsResponseDto")
internal data class ConversationsResponseDto(
    val settings: SettingsDto,
    val conversations: List<ConversationDto>,
    val conversationsPagination: ConversationsPaginationDto,
    val appUser: AppUserDto,
    val appUsers: Map<String, AppUserDto>
)
