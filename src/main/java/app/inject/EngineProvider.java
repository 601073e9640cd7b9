/*
 * Gives an injectable holder for the coroutine IO scheduler and, while constructing it, touches
 * the dispatcher classes so they are loaded when injection happens.
 */
package app.inject;

import javax.inject.Inject;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public class EngineProvider {

    public final DefaultIoScheduler engine;

    @Inject
    public EngineProvider() {
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        engine = DefaultIoScheduler.INSTANCE;
        // Calling getClass on a null dispatcher field throws NullPointerException, so a missing
        // main dispatcher fails here.
        MainDispatcherLoader.dispatcher.getClass();
    }
}
