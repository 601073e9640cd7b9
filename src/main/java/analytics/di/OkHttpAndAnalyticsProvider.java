/*
 * Builds one of two dependencies, selected by the constructor used. Mode 0 asks NetworkModule for
 * the HTTP client, passing a HeaderFactory and a cache directory that comes from a ValueProvider.
 * Mode 1 constructs the proactive messaging analytics manager from a frontend events repository
 * and two further injected values. All three fields change meaning with the mode, and get() casts
 * them to the types that mode expects, so a mismatched setup fails with ClassCastException at
 * get().
 */
package analytics.di;

import bn.h0_2;

import app.selection.PreconditionHelpers;

import java.io.File;

import okhttp3.OkHttpClient;

import zendesk.android.internal.frontendevents.FrontendEventsRepository;
import zendesk.android.internal.frontendevents.analyticsevents.ProactiveMessagingAnalyticsManager;
import zendesk.android.internal.network.HeaderFactory;
import zendesk.android.internal.network.NetworkModule;

public final class OkHttpAndAnalyticsProvider implements di.provider.ValueProvider {
    // Chooses which dependency get() builds: 0 is the HTTP client, anything else the analytics manager.
    public final int switchId;
    /**
     * Yields the HeaderFactory in mode 0 and the FrontendEventsRepository in mode 1.
     */
    public final javax.inject.Provider primaryProvider;
    /**
     * NetworkModule in mode 0 and a Provider in mode 1; it is typed Object so that both fit.
     */
    public final Object secondaryProvider;
    /**
     * In mode 0 this must also be a ValueProvider that returns a File, because get() casts it that
     * way.
     */
    public final javax.inject.Provider tertiaryProvider;

    public OkHttpAndAnalyticsProvider(NetworkModule networkModule, javax.inject.Provider headerFactoryProvider, di.provider.ValueProvider cacheDirProvider) {
        this.switchId = 0;
        this.secondaryProvider = networkModule;
        this.primaryProvider = headerFactoryProvider;
        this.tertiaryProvider = cacheDirProvider;
    }

    public OkHttpAndAnalyticsProvider(javax.inject.Provider primaryProvider, javax.inject.Provider secondaryProvider, javax.inject.Provider tertiaryProvider) {
        this.switchId = 1;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                // The header factory and the cache directory are fetched on every call, and a new
                // client is requested each time.
                OkHttpClient okHttpClient = ((NetworkModule) this.secondaryProvider)
                        .okHttpClient((HeaderFactory) this.primaryProvider.get(),
                                (File) ((di.provider.ValueProvider) this.tertiaryProvider).get());
                PreconditionHelpers.checkNotNullFromProvides(okHttpClient);
                return okHttpClient;

            default:
                // The argument order is fixed: first the repository, then the secondary provider's
                // value, then the tertiary provider's value.
                return new ProactiveMessagingAnalyticsManager(
                        (FrontendEventsRepository) this.primaryProvider.get(),
                        (h0_2) ((javax.inject.Provider) this.secondaryProvider).get(),
                        (tq.c) this.tertiaryProvider.get());
        }
    }
}
