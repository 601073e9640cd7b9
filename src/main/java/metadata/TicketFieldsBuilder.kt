/*
 * Reads the stored fields and tags on the storage dispatcher and merges them into one flat map of
 * ticket entries. It can then compare that map with a set of expected values.
 */
package metadata

import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class TicketFieldsBuilder(
    val storage: MetadataStorage,
    private val serializer: Json,
) {

    suspend fun buildTicketFields(): Map<String, Any>? {
        val getConversationFieldsAction = GetConversationFieldsAction(storage)
        val getConversationTagsAction = GetConversationTagsAction(storage)
        // Both reads run on the storage dispatcher, with fields read before tags.
        val fields = withContext(storage.dispatcher) { getConversationFieldsAction.invoke() }
        val tags = withContext(storage.dispatcher) { getConversationTagsAction.invoke() }

        val ticketFields = mutableMapOf<String, Any>().apply {
            // Each field key gets a prefix, so "priority" becomes "zen:ticket_field:priority", and
            // its value is kept unchanged.
            if (fields?.isNotEmpty() == true) {
                putAll(
                    fields.mapKeys { "zen:ticket_field:${it.key}" }
                )
            }

            // All tags collapse into a single comma-joined entry, so ["a","b"] becomes "a,b".
            if (tags?.isNotEmpty() == true) {
                putAll(
                    mutableMapOf<String, Any>().apply {
                        if (tags.isNotEmpty()) {
                            put("zen:ticket:tags", tags.joinToString(separator = ","))
                        }
                    }
                )
            }
        }

        // Callers get null instead of an empty map when neither fields nor tags are stored.
        return if (ticketFields.isEmpty()) {
            null
        } else {
            ticketFields
        }
    }


    // Returns true when any stored ticket field differs from the expected value.
    suspend fun matchesFields(expectedFields: Map<String, Any>?): Boolean {

        val currentFields = buildTicketFields()
        if (currentFields?.isEmpty() == true) return false

        currentFields?.forEach {
            // A key missing from expectedFields, or a null expectedFields, counts as a difference.
            // A null result from buildTicketFields gives false.
            if (expectedFields?.get(it.key) != it.value) {
                return true
            }
        }
        return false
    }
}
