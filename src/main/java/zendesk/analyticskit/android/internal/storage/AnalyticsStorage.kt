package zendesk.analyticskit.android.internal.storage

import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import pt.b_2
import kotlinx.serialization.json.Json

/**
 * Holds the storage, the dispatcher for persistence work and the JSON codec; no other state.
 */
internal class AnalyticsStorage @Inject constructor(
    @Named val storage: b_2,
    @Named val persistenceDispatcher: CoroutineDispatcher,
    val json: Json
) {

    companion object {
        const val KEY_ANALYTICS_EVENTS_ID: String = "AnalyticsStorage.KEY_ANALYTICS_EVENTS_ID"
    }
}
