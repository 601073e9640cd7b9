package zendesk.android.internal.proactivemessaging.di;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the messaging SDK's proactive messaging module
 * (zendesk.android.internal.proactivemessaging.di.ProactiveMessagingModule), which no registry
 * serves: the clock that campaigns are timed by, in epoch milliseconds.
 */
public final class ProactiveMessagingModule {
    public Function0<Long> providesCurrentTimeProvider() {
        return System::currentTimeMillis;
    }
}
