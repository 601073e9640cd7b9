/*
 * Decodes the stored fields JSON into a map, and returns null when no JSON is stored.
 */
package metadata

import kotlinx.serialization.decodeFromString

internal class GetConversationFieldsAction(
    private val storage: MetadataStorage
) {

    suspend operator fun invoke(): Map<String, Any>? =
        storage.fieldsJson?.let {
            storage.json.decodeFromString<Map<String, Any>?>(it)
        }
}
