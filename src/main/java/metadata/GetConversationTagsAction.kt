/*
 * Decodes the stored tags JSON into a list of strings using an explicit list serializer, and
 * returns null when nothing is stored.
 */
package metadata

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal class GetConversationTagsAction(
    private val storage: MetadataStorage
) {

    suspend operator fun invoke(): List<String>? =
        storage.tagsJson?.let {
            storage.json.decodeFromString(
                ListSerializer(String.serializer()), it
            )
        }
}
