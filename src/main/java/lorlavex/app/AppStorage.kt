/*
 * Stores the conversation kit's user as a ResponseBody under one key. The user property goes
 * straight through the preference delegate, while the suspend methods run their blocks on the
 * dispatcher.
 */
package lorlavex.app

import app.db.filter.PreferenceDelegate
import conversation.model.ResponseBody
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import storage.KeyValueStore

/**
 * Keeps the signed-in user of the conversation kit in its key-value store, read and written on
 * [dispatcher].
 */
internal class AppStorage(
    @JvmField val keyValueStore: KeyValueStore,
    @JvmField val dispatcher: CoroutineDispatcher,
) {
    /**
     * Typed to ResponseBody, so the stored user is read back as that class.
     */
    @JvmField
    val userDelegate = PreferenceDelegate(keyValueStore, KEY_USER, ResponseBody::class.java)

    var user: ResponseBody? by userDelegate

    /**
     * Each block runs on dispatcher, so callers can use these methods from any coroutine.
     */
    suspend fun getUser(): ResponseBody? = withContext(dispatcher, block(GetUserContinuation(this, null)))

    suspend fun setUser(user: ResponseBody) {
        withContext(dispatcher, block<Any?>(SetUserContinuation(this, user, null)))
    }

    suspend fun clearUser() {
        withContext(dispatcher, block<Any?>(ClearUserContinuation(this, null)))
    }

    companion object {
        const val KEY_USER = "USER"

        /**
         * Index 0 is the user property that userDelegate serves.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(AppStorage::user)

        @Suppress("UNCHECKED_CAST")
        private fun <T> block(lambda: Any): suspend CoroutineScope.() -> T = lambda as suspend CoroutineScope.() -> T
    }
}
