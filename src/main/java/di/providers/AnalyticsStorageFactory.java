/*
 * Builds the analytics storage object on demand: get() collects a config value, a serializer and a
 * context, hands all three to the module's providesAnalyticsKitStorage, and rejects a null result
 * before returning it.
 */
package di.providers;

import android.content.Context;

import app.selection.PreconditionHelpers;

import zendesk.analyticskit.android.internal.di.AnalyticsKitModule;

public final class AnalyticsStorageFactory implements di.provider.ValueProvider {
    public final AnalyticsKitModule module;
    public final hq.a_2 configProvider;
    public final di.provider.ValueProvider serializerProvider;
    public final hq.a_2 contextProvider;

    public AnalyticsStorageFactory(AnalyticsKitModule module, hq.a_2 configProvider, di.provider.ValueProvider serializerProvider, hq.a_2 contextProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.serializerProvider = serializerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The serializer is fetched through get() on every call, while the config and the context
        // are read from field b of their holders.
        rp.b_2 config = (rp.b_2) this.configProvider.b;
        pt.d serializer = (pt.d) this.serializerProvider.get();
        Context context = (Context) this.contextProvider.b;
        pt.b_2 storage = this.module.providesAnalyticsKitStorage(config, serializer, context);
        PreconditionHelpers.checkNotNullFromProvides(storage);
        return storage;
    }
}
