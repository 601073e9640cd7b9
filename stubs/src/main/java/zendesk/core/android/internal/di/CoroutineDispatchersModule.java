package zendesk.core.android.internal.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Stand-in for the messaging SDK's coroutine dispatchers module
 * (zendesk.core.android.internal.di.CoroutineDispatchersModule), which no registry serves: the main
 * dispatcher, and the one that storage work runs on.
 */
public final class CoroutineDispatchersModule {
    public CoroutineDispatcher mainDispatcher() {
        return Dispatchers.getMain();
    }

    public CoroutineDispatcher persistenceDispatcher() {
        return Dispatchers.getIO();
    }
}
