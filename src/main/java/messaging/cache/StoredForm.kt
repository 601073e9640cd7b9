package messaging.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Stored answers for one form, identified by [formId], keyed by field index. */
@Serializable
@SerialName("zendesk.messaging.android.internal.conversationscreen.cache.StoredForm")
data class StoredForm(
    val formId: String,
    val fields: Map<Int, String?> = linkedMapOf()
)
