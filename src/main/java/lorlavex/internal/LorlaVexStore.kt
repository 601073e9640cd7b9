package lorlavex.internal

import app.lorlavex.ConnectionStatus
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The conversation kit's store: each request goes through the processors in turn, and every
 * result they give is told to the listeners on [mainDispatcher].
 */
class LorlaVexStore internal constructor(
    private val processors: List<Processor>,
    private val mainDispatcher: CoroutineDispatcher,
) : AsyncSource {

    internal val listeners = CopyOnWriteArrayList<(ChatAction) -> Unit>()

    var connectionStatus: ConnectionStatus = ConnectionStatus.DISCONNECTED
        private set

    /**
     * The last processor's result, or the error that stopped one; results of
     * [ChatAction.Idle] (a request a processor doesn't take) reach no listener.
     */
    suspend fun dispatch(action: ChatCommand): ConversationFetchResult<Any?> {
        var last: ChatAction = ChatAction.Idle
        for (processor in processors) {
            val result = try {
                processor.process(action)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                return ConversationFetchResult.NotFound(e)
            }
            if (result == ChatAction.Idle) continue
            last = result
            withContext(mainDispatcher) { listeners.forEach { it(result) } }
        }
        return ConversationFetchResult.Found(last)
    }

    override suspend fun fetch(action: ChatCommand): ConversationFetchResult<Any?> = dispatch(action)

    /** Tells the listeners, as they stand now, the new connection status. */
    suspend fun updateConnectionStatus(status: ConnectionStatus) {
        connectionStatus = status
        val connectionList = ArrayList<Any?>(listeners)
        withContext(mainDispatcher, block(UpdateConnectionStatusLambda(this, connectionList, null)))
    }

    @Suppress("UNCHECKED_CAST")
    fun updateConnectionList(connectionList: ArrayList<*>) {
        val change = ChatAction.NetworkConnectionChanged(connectionStatus)
        connectionList.forEach { (it as (ChatAction) -> Unit)(change) }
    }

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun block(lambda: Any): suspend CoroutineScope.() -> Any? = lambda as suspend CoroutineScope.() -> Any?
    }
}
