/*
 * Encodes the field map given at construction as JSON and overwrites the stored fields JSON with
 * it.
 */
package metadata

import kotlinx.serialization.encodeToString

internal class SaveConversationFieldsAction(
    private val storage: MetadataStorage,
    private val fields: Map<String, Any>
) {

    suspend operator fun invoke() {
        storage.fieldsJson =
            storage.json.encodeToString<Map<String, Any>>(fields)
    }
}
