/*
 * Serves two unrelated values from one class, chosen by the kind field that each constructor sets.
 * Kind 0, from the two-argument constructor, builds a header interceptor from six header names,
 * each paired with a coroutine function that yields its value. The locale provider is fetched once
 * from the delegate and is used only by the Accept-Language entry. Kind 1, from the
 * single-argument constructor, returns the module's component data after a not-null check.
 */
package app.eltero.network;

import app.selection.ColumnFilter;

import java.util.Set;

import kotlin.Pair;
import kotlin.collections.SetsKt;

import config.ComponentData;
import di.provider.ProviderDelegate;
import di.provider.ValueProvider;
import zendesk.okhttp.HeaderInterceptor;
import zendesk.android.internal.di.ZendeskModule;
import zendesk.core.ui.android.internal.local.LocaleProvider;
import zendesk.guidekit.android.internal.di.module.NetworkModule;

public final class NetworkModuleProvider implements ValueProvider {
    public final int kind;
    /**
     * Holds the delegate for kind 0 and the module for kind 1; get casts it according to kind, so
     * the two fields must stay in step.
     */
    public final Object source;

    public NetworkModuleProvider(ZendeskModule zendeskModule) {
        this.kind = 1;
        this.source = zendeskModule;
    }

    public NetworkModuleProvider(NetworkModule networkModule, ProviderDelegate providerDelegate) {
        this.kind = 0;
        this.source = providerDelegate;
    }

    @Override
    public final Object get() {
        // 0 builds the header interceptor, anything else provides the component data
        switch (this.kind) {
            case 0:
                LocaleProvider localeProvider = ((ProviderDelegate) this.source).get();
                Set set = SetsKt.setOf(new Pair[]{new Pair<>("Accept", new AcceptHeaderProvider(1, null)), new Pair<>("Content-Type", new ContentTypeHeaderProvider(1, null)), new Pair<>("Accept-Language", new AcceptLanguageHeaderProvider(localeProvider, null)), new Pair<>("User-Agent", new UserAgentHeaderProvider(1, null)), new Pair<>("X-Zendesk-Client", new ClientHeaderProvider(1, null)), new Pair<>("X-Zendesk-Client-Version", new ClientVersionHeaderProvider(1, null))});
                return new HeaderInterceptor(set);
            default:
                ComponentData componentData = ((ZendeskModule) this.source).componentData$zendesk_zendesk_android();
                ColumnFilter.checkNotNull(componentData);
                return componentData;
        }
    }
}
