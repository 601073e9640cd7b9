package metadata

import app.db.filter.PreferenceDelegate
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import storage.KeyValueStore

/**
 * Keeps the conversation fields and tags that the integrator set, as JSON text in a key-value
 * store; reads and writes are meant to run on [dispatcher].
 */
class MetadataStorage(
    store: KeyValueStore,
    @JvmField val json: Json,
    @JvmField val dispatcher: CoroutineDispatcher,
) {
    @JvmField
    val conversationFieldsDelegate = PreferenceDelegate(store, KEY_CONVERSATION_FIELDS, String::class.java)

    @JvmField
    val conversationTagsDelegate = PreferenceDelegate(store, KEY_CONVERSATION_TAGS, String::class.java)

    var fieldsJson: String? by conversationFieldsDelegate

    var tagsJson: String? by conversationTagsDelegate

    companion object {
        const val KEY_CONVERSATION_FIELDS = "MetadataStorage.CONVERSATION_FIELDS"
        const val KEY_CONVERSATION_TAGS = "MetadataStorage.CONVERSATION_TAGS"

        /** The two stored properties in the order the clear actions index them: fields, tags. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(MetadataStorage::fieldsJson, MetadataStorage::tagsJson)
    }
}
