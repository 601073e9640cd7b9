package zendesk.android.internal.proactivemessaging;

import kotlinx.coroutines.CoroutineDispatcher;
import storage.KeyValueStore;

/**
 * Stand-in for the messaging SDK's proactive-message storage (the SDK is not served by any
 * registry): it holds the key-value store in which the app's app.solsavel continuations keep
 * proactive messages by id.
 */
public final class ProactiveMessagingStorage {
    /** The store the continuations read and write; the R8 name they use. */
    public final KeyValueStore b;

    /** The dispatcher its reads and writes run on (the conversation kit's app processor uses it). */
    public final CoroutineDispatcher engine;

    public ProactiveMessagingStorage(KeyValueStore store, CoroutineDispatcher dispatcher) {
        this.b = store;
        this.engine = dispatcher;
    }
}
