package dispatchers;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import zendesk.core.android.internal.di.CoroutineDispatchersModule;

/**
 * Provides the dispatcher that the messaging kits' storage runs on, from the coroutine module.
 */
public final class DispatcherProvider implements Provider<CoroutineDispatcher> {
    public final CoroutineDispatchersModule module;

    public DispatcherProvider(CoroutineDispatchersModule module) {
        this.module = module;
    }

    @Override
    public CoroutineDispatcher get() {
        return module.persistenceDispatcher();
    }
}
