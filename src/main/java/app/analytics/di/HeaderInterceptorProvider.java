/*
 * Builds HTTP header handling for one of two setups, selected by an int given at construction.
 * Kind 0 reads a HeaderFactory from the wrapped provider and pairs six header names with suspend
 * lambdas in a HeaderInterceptor. It then returns an OkHttpClient carrying that interceptor
 * followed by the factory's own interceptor. Any other kind reads a LocaleProvider from a
 * ProviderDelegate and returns just a HeaderInterceptor fed by provider objects for the same six
 * headers. Every get call builds new objects; nothing is cached.
 */
package app.analytics.di;

import java.util.Set;

import di.providers.JsonAcceptHeaderProvider;
import di.providers.JsonContentTypeHeaderProvider;
import di.providers.LanguageTagHeaderProvider;
import di.providers.SdkPlatformHeaderProvider;
import di.providers.SdkUserAgentHeaderProvider;
import di.providers.SdkVersionHeaderProvider;

import kotlin.Pair;

import di.provider.ProviderDelegate;

import kotlin.collections.ArraysKt;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import zendesk.core.ui.android.internal.local.LocaleProvider;
import zendesk.messaging.android.internal.rest.HeaderFactory;
import zendesk.okhttp.HeaderInterceptor;

public final class HeaderInterceptorProvider implements di.provider.ValueProvider {
    public final int kind;
    public final di.provider.ValueProvider source;

    /**
     * factory is ignored. locale must match sdkType: a provider of the HeaderFactory for 0, a
     * ProviderDelegate for anything else. Otherwise the casts in get throw ClassCastException.
     */
    public HeaderInterceptorProvider(Object factory, di.provider.ValueProvider locale, int sdkType) {
        kind = sdkType;
        source = locale;
    }

    // kind 0 builds the HTTP client with both interceptors, any other kind only the header interceptor
    public final Object get() {
        switch (kind) {
            case 0: {
                HeaderFactory sdkInfo = (HeaderFactory) source.get();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // The pairs are gathered into a set. Only the Accept-Language entry is bound to
                // runtime data, the HeaderFactory; the other five return constants.
                Set headers = ArraysKt.toSet(new Pair[]{
                    new Pair<>("Accept", new AcceptHeaderLambda(1, null)),
                    new Pair<>("Content-Type", new ContentTypeHeaderLambda(1, null)),
                    new Pair<>("Accept-Language", new LocaleHeaderLambda(sdkInfo, null)),
                    new Pair<>("User-Agent", new UserAgentHeaderLambda(1, null)),
                    new Pair<>("X-Zendesk-Client", new ClientHeaderLambda(1, null)),
                    new Pair<>("X-Zendesk-Client-Version", new ClientVersionHeaderLambda(1, null))
                });
                HeaderInterceptor headerInterceptor = new HeaderInterceptor(headers);
                // The header interceptor is added first, so it runs ahead of the factory's
                // interceptor in the client's chain.
                Interceptor[] interceptors = {headerInterceptor, sdkInfo.interceptor};
                for (int i = 0; i < 2; i++) {
                    builder.addInterceptor(interceptors[i]);
                }
                return builder.build();
            }
            default: {
                LocaleProvider locale = ((ProviderDelegate) source).get();
                Set headers = ArraysKt.toSet(new Pair[]{
                    new Pair<>("Accept", new JsonAcceptHeaderProvider(1, null)),
                    new Pair<>("Content-Type", new JsonContentTypeHeaderProvider(1, null)),
                    new Pair<>("Accept-Language", new LanguageTagHeaderProvider(locale, null)),
                    new Pair<>("User-Agent", new SdkUserAgentHeaderProvider(1, null)),
                    new Pair<>("X-Zendesk-Client", new SdkPlatformHeaderProvider(1, null)),
                    new Pair<>("X-Zendesk-Client-Version", new SdkVersionHeaderProvider(1, null))
                });
                // Unlike kind 0, only the interceptor is returned; no client is built here.
                return new HeaderInterceptor(headers);
            }
        }
    }
}
