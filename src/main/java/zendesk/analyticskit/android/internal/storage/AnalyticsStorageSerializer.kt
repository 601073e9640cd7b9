package zendesk.analyticskit.android.internal.storage

import http.observer.b_2
import javax.inject.Inject
import kotlinx.serialization.json.Json

internal class AnalyticsStorageSerializer @Inject constructor(
    val json: Json
) : pt.a_2 {

    companion object

    @Suppress("TooGenericExceptionCaught")
    override fun <T : Any> a(type: Class<*>, value: String?): T? = try {
        @Suppress("UNCHECKED_CAST")
        val strategy = json.a(b_2.r(json.b, type), value) as T
        strategy
    } catch (e: Exception) {
        // the error is dropped; an unreadable value comes back as null
        e.message
        fs.a_2.a
        null
    }

    /**
     * Encoding has no catch, so a failure here reaches the caller.
     */
    override fun <T : Any> b(type: Class<*>, value: T?): String =
        json.b(b_2.r(json.b, type), value)
}
