package lorlavex.internal

import app.db.filter.PreferenceDelegate
import conversation.model.ConversationCreateMode
import java.util.UUID
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import storage.KeyValueStore

/**
 * What the store keeps between starts: the client id, the push token, the integration id and
 * the visit type, in a key-value store. Reads and writes run on [dispatcher].
 */
internal class LorlaVexStorage(
    @JvmField val keyValueStore: KeyValueStore,
    @JvmField val dispatcher: CoroutineDispatcher,
) {
    @JvmField
    val pushTokenDelegate = PreferenceDelegate(keyValueStore, KEY_PUSH_TOKEN, String::class.java)

    @JvmField
    val integrationIdDelegate = PreferenceDelegate(keyValueStore, KEY_INTEGRATION_ID, String::class.java)

    @JvmField
    val visitTypeDelegate = PreferenceDelegate(keyValueStore, KEY_VISIT_TYPE, String::class.java)

    var pushToken: String? by pushTokenDelegate

    var integrationId: String? by integrationIdDelegate

    var visitType: String? by visitTypeDelegate

    /** The id this install is known by; made and saved on first use. */
    suspend fun getClientId(): String {
        val saved = withContext(dispatcher) { keyValueStore.get(KEY_CLIENT_ID, String::class.java) }
        if (saved != null) return saved
        val clientId = UUID.randomUUID().toString()
        withContext(dispatcher, block<Any?>(ClientIdSaveLambda(this, clientId, null)))
        return clientId
    }

    /** The saved visit type; a first visit is saved and returned as NEW. */
    suspend fun getVisitType(): ConversationCreateMode {
        val saved = withContext(dispatcher) { visitType }
        if (saved != null) return ConversationCreateMode.valueOf(saved)
        withContext(dispatcher, block<Any?>(VisitTypeDefaultLambda(this, null)))
        return ConversationCreateMode.NEW
    }

    suspend fun setVisitType(visitType: ConversationCreateMode) {
        withContext(dispatcher, block<Any?>(SetVisitTypeLambda(this, visitType, null)))
    }

    suspend fun getPushToken(): String? = withContext(dispatcher, block<String?>(PushTokenLambda(this, null)))

    suspend fun setPushToken(pushToken: String?) {
        withContext(dispatcher, block<Any?>(SetPushTokenLambda(this, pushToken, null)))
    }

    suspend fun setIntegrationId(integrationId: String?) {
        withContext(dispatcher, block<Any?>(SetIntegrationIdLambda(this, integrationId, null)))
    }

    companion object {
        const val KEY_CLIENT_ID = "CLIENT_ID"
        const val KEY_VISIT_TYPE = "VISIT_TYPE"
        const val KEY_PUSH_TOKEN = "PUSH_TOKEN"
        const val KEY_INTEGRATION_ID = "INTEGRATION_ID"

        /** The delegated properties in the order the lambdas index them: push token, integration id, visit type. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> =
            arrayOf(LorlaVexStorage::pushToken, LorlaVexStorage::integrationId, LorlaVexStorage::visitType)

        /** The storage's suspend lambdas are (scope, continuation) functions: run them as blocks. */
        @Suppress("UNCHECKED_CAST")
        private fun <T> block(lambda: Any): suspend CoroutineScope.() -> T = lambda as suspend CoroutineScope.() -> T
    }
}
