package zendesk.analyticskit.android.internal.storage

import analytics.model.AnalyticsEvent
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.builtins.ListSerializer
import storage.KeyValueStore
import kotlinx.serialization.json.Json

/**
 * Holds the storage, the dispatcher for persistence work and the JSON codec; no other state.
 */
internal class AnalyticsStorage @Inject constructor(
    @Named val storage: KeyValueStore,
    @Named val dispatcher: CoroutineDispatcher,
    val json: Json
) {

    private val eventsSerializer = ListSerializer(AnalyticsEvent.serializer())

    /** The events not sent yet, oldest first; the whole list is kept as one JSON entry. */
    fun loadPendingEvents(): List<AnalyticsEvent> =
        storage.get(KEY_ANALYTICS_EVENTS_ID, String::class.java)
            ?.let { json.decodeFromString(eventsSerializer, it) }
            ?: emptyList()

    fun saveEvent(event: AnalyticsEvent) {
        write(loadPendingEvents() + event)
    }

    /** Removes the given events (a sent batch); events saved meanwhile stay. */
    fun deleteEvents(events: List<AnalyticsEvent>) {
        val sent = events.toSet()
        write(loadPendingEvents().filterNot { it in sent })
    }

    private fun write(events: List<AnalyticsEvent>) {
        storage.put(KEY_ANALYTICS_EVENTS_ID, json.encodeToString(eventsSerializer, events), String::class.java)
    }

    companion object {
        const val KEY_ANALYTICS_EVENTS_ID: String = "AnalyticsStorage.KEY_ANALYTICS_EVENTS_ID"
    }
}
