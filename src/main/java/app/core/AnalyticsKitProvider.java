/*
 * Supplies the analytics kit, a RequestHandler, by resolving four inputs and passing them to
 * AnalyticsKitModule.providesAnalyticsKit. MessagingComponentImpl wraps it with
 * DoubleCheckProvider.wrap and hands it to AnalyticsProcessorFactory.
 */
package app.core;

import android.content.Context;

import app.dispatch.RequestHandler;
import app.selection.FieldFilter;

import components.DocumentsFragmentComponent;

import config.MessagingConfig;

import di.provider.ValueProvider;

import javax.inject.Provider;
import proactive.jwt.DecoderProvider;

import zendesk.messaging.android.internal.di.AnalyticsKitModule;

public final class AnalyticsKitProvider implements ValueProvider {
    public final AnalyticsKitModule module;
    public final Provider<Context> contextProvider;
    /**
     * Yields the endpoint URL String, because MessagingComponentImpl passes its
     * endpointUrlProvider here. It likewise passes fragmentComponentProvider as retrofitProvider.
     */
    public final Provider<String> httpClientProvider;
    public final Provider<MessagingConfig> sdkConfigProvider;
    public final DecoderProvider retrofitProvider;

    public AnalyticsKitProvider(AnalyticsKitModule module, DecoderProvider contextProvider, DecoderProvider httpClientProvider, DecoderProvider sdkConfigProvider, DecoderProvider retrofitProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.httpClientProvider = httpClientProvider;
        this.sdkConfigProvider = sdkConfigProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        AnalyticsKitModule analyticsKitModule = this.module;
        Context context = this.contextProvider.get();
        String endpointUrl = this.httpClientProvider.get();
        MessagingConfig sdkConfig = this.sdkConfigProvider.get();
        // The fragment component is read from the DecoderProvider's instance field directly, not
        // through get(), and then cast.
        DocumentsFragmentComponent jsonConverter = (DocumentsFragmentComponent) this.retrofitProvider.instance;
        RequestHandler analyticsKit = analyticsKitModule.providesAnalyticsKit(context, endpointUrl, sdkConfig, jsonConverter);
        // The module's result goes through FieldFilter.checkNotNull before it is returned as the
        // provided value.
        FieldFilter.checkNotNull(analyticsKit);
        return analyticsKit;
    }
}
