/*
 * Bundles an Android context, a name and a Json instance for a cache, and fixes its coroutine
 * dispatcher to Dispatchers.IO.
 */
package conversation.cache

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json

internal class CacheConfig(
    val context: Context,
    val name: String,
    val loader: Json
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
