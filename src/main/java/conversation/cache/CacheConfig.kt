package conversation.cache

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import tn.p

internal class CacheConfig(
    val context: Context,
    val name: String,
    val loader: p
) {
    /**
     * Fixed to the IO pool; callers cannot pass a different dispatcher.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
