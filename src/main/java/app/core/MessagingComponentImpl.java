/*
 * Wires the messaging dependency graph. The constructor keeps the passed modules and values in
 * fields and wraps plain inputs. It then builds provider objects in dependency order, each taking
 * the providers it needs, so later providers share earlier ones. For example, contextProvider
 * feeds the header interceptor, analytics kit, storage, ElteRo and 24-hour providers. The create
 * methods build step and screen objects around this component, and mainDispatcher delegates to the
 * coroutine module.
 */
package app.core;

import android.content.Context;

import analytics.AnalyticsProcessorFactory;

import app.analytics.di.HeaderInterceptorProvider;
import app.analytics.di.HttpClientProvider;
import app.analytics.di.JsonConverterProvider;
import app.analytics.di.RetrofitProvider;
import app.dispatch.RequestHandler;
import app.featureflags.FeatureFlagManager;
import app.mapper.ItemMappingKt;
import okhttp3.OkHttpClient;
import app.selection.ArrayHelper;
import app.selection.FieldFilter;

import components.DocumentsFragmentComponent;

import config.ConfigRepository;
import config.MessagingConfig;

import di.provider.ProviderDelegate;

import di.provider.DoubleCheckProvider;
import di.provider.ValueProvider;

import dispatchers.DispatcherProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import guide.GuideKit;

import eltero.ElteRoProvider;

import j$.time.LocalDateTime;

import kotlinx.coroutines.CoroutineDispatcher;

import prefs.PreferenceStore;

import proactive.jwt.DecoderProvider;

import rest.RestClient;

import screens.ScreenComponent;

import serialization.MessagingStorageSerializerProvider;

import settings.MessagingSettings;

import storage.KeyValueStore;
import storage.StorageType;

import zendesk.core.android.internal.di.CoroutineDispatchersModule;
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.GuideKitModule;
import zendesk.messaging.android.internal.di.AnalyticsKitModule;
import zendesk.messaging.android.internal.di.MessagingComponent;
import zendesk.messaging.android.internal.di.MessagingDateFormatModule;
import zendesk.messaging.android.internal.di.StorageModule;
import zendesk.messaging.android.internal.events.MessagingEventDispatcher;
import zendesk.messaging.android.internal.rest.NetworkModule;

/**
 * Builds the messaging dependency graph once, at construction. Fixed inputs are wrapped with
 * DecoderProvider.of and derived values with DoubleCheckProvider.wrap.
 */
public final class MessagingComponentImpl implements MessagingComponent {
    /**
     * A reference to this instance; each create method passes it on as the new object's argument.
     */
    public final MessagingComponentImpl component = this;
    public final ArrayHelper coreModule;
    public final MessagingSettings messagingSettings;
    public final FeatureFlagManager featureFlagManager;
    public final CoroutineDispatchersModule coroutineModule;
    public final MessagingConfig messagingConfig;
    public final ConfigRepository localeHolder;
    public final ConfigRepository appIdStore;
    public final Context context;
    public final Function0<LocalDateTime> nowProvider;
    public final Function0<String> localeProvider;
    public final DocumentsFragmentComponent fragmentComponent;
    public final MessagingDateFormatModule dateFormatModule;
    public final PreferenceStore preferenceStore;
    public final ItemMappingKt itemMapping;
    public final String endpointUrl;
    public final DecoderProvider endpointUrlProvider;
    public final DecoderProvider contextProvider;
    /**
     * A delegate over contextProvider, shared by the header interceptor and the analytics
     * processor factory.
     */
    public final ProviderDelegate contextDelegate;
    public final ValueProvider<OkHttpClient> httpClientProvider;
    public final ValueProvider<RestClient> restClientProvider;
    public final DecoderProvider eventCallbackProvider;
    public final DecoderProvider messagingSettingsProvider;
    public final ValueProvider<MessagingEventDispatcher> eventDispatcherProvider;
    public final DecoderProvider messagingConfigProvider;
    public final DecoderProvider fragmentComponentProvider;
    public final ValueProvider<RequestHandler> analyticsKitProvider;
    public final ValueProvider<AnalyticsProcessor> analyticsProcessorProvider;
    public final ValueProvider<StorageType> storageKindProvider;
    public final ValueProvider<KeyValueStore> storageProvider;
    public final ValueProvider<GuideKit> elteRoProvider;
    public final DispatcherProvider dispatcherProvider;
    public final MultiValueProvider is24HoursProvider;
    public final ServiceProvider persistenceDispatcherProvider;

    /**
     * All wiring happens here; every field is final, so the graph stays fixed once the constructor
     * returns.
     */
    public MessagingComponentImpl(StorageModule storageModule, NetworkModule networkModule, ArrayHelper coreModule, CoroutineDispatchersModule coroutineModule, GuideKitModule elteRoModule, AnalyticsKitModule analyticsKitModule, ItemMappingKt itemMapping, MessagingDateFormatModule dateFormatModule, Context context, String endpointUrl, MessagingConfig messagingConfig, MessagingSettings messagingSettings, Function1 eventCallback, DocumentsFragmentComponent fragmentComponent, ConfigRepository appIdStore, ConfigRepository localeHolder, FeatureFlagManager featureFlagManager, Function0 nowProvider, Function0 localeProvider, PreferenceStore preferenceStore) {
        this.coreModule = coreModule;
        this.messagingSettings = messagingSettings;
        this.featureFlagManager = featureFlagManager;
        this.coroutineModule = coroutineModule;
        this.messagingConfig = messagingConfig;
        this.localeHolder = localeHolder;
        this.appIdStore = appIdStore;
        this.context = context;
        this.nowProvider = nowProvider;
        this.localeProvider = localeProvider;
        this.fragmentComponent = fragmentComponent;
        this.dateFormatModule = dateFormatModule;
        this.preferenceStore = preferenceStore;
        this.itemMapping = itemMapping;
        this.endpointUrl = endpointUrl;
        // Plain inputs are wrapped first because the provider objects below take providers, not
        // values.
        this.endpointUrlProvider = DecoderProvider.of(endpointUrl);
        this.contextProvider = DecoderProvider.of(context);
        this.contextDelegate = new ProviderDelegate(this.contextProvider);
        HeaderInterceptorProvider headerInterceptorProvider = new HeaderInterceptorProvider(this.contextDelegate);
        // The HTTP client is built before the Retrofit provider, which receives it together with
        // the endpoint URL and a JSON converter provider local to this constructor.
        this.httpClientProvider = DoubleCheckProvider.wrap(new HttpClientProvider(networkModule, headerInterceptorProvider, 0));
        ValueProvider jsonConverterProvider = DoubleCheckProvider.wrap(new JsonConverterProvider());
        this.restClientProvider = DoubleCheckProvider.wrap(new RetrofitProvider(networkModule, this.endpointUrlProvider, this.httpClientProvider, jsonConverterProvider));
        this.eventCallbackProvider = DecoderProvider.of(eventCallback);
        this.messagingSettingsProvider = DecoderProvider.of(messagingSettings);
        // A kind 1 MultiValueProvider, which builds a MessagingEventDispatcher from the event
        // callback and the settings.
        this.eventDispatcherProvider = DoubleCheckProvider.wrap(new MultiValueProvider(this.eventCallbackProvider, this.messagingSettingsProvider));
        this.messagingConfigProvider = DecoderProvider.of(messagingConfig);
        this.fragmentComponentProvider = DecoderProvider.of(fragmentComponent);
        // The analytics kit provider receives the endpoint URL provider in its httpClientProvider
        // slot and the fragment component provider in its retrofitProvider slot. It has to exist
        // before the analytics processor that consumes it.
        this.analyticsKitProvider = DoubleCheckProvider.wrap(new AnalyticsKitProvider(analyticsKitModule, this.contextProvider, this.endpointUrlProvider, this.messagingConfigProvider, this.fragmentComponentProvider));
        // Only AnalyticsProcessorFactory needs the feature flag manager provider, so it stays a
        // local variable.
        DecoderProvider featureFlagManagerProvider = DecoderProvider.of(featureFlagManager);
        this.analyticsProcessorProvider = DoubleCheckProvider.wrap(new AnalyticsProcessorFactory(this.analyticsKitProvider, featureFlagManagerProvider, this.messagingSettingsProvider, this.contextDelegate, this.messagingConfigProvider));
        // This serializer provider is local and goes only to the kind 0 ServiceProvider below.
        MessagingStorageSerializerProvider serializerProvider = new MessagingStorageSerializerProvider();
        // ServiceProvider kind 0: wraps the storage serializer in StorageType.Serialized.
        this.storageKindProvider = DoubleCheckProvider.wrap(new ServiceProvider(storageModule, serializerProvider));
        // The storage name comes from the messaging config. The name and the storage kind are both
        // built before StorageProvider, which combines them with the context.
        ValueProvider storageNameProvider = DoubleCheckProvider.wrap(new StorageNameProvider(storageModule, this.messagingConfigProvider, 0));
        this.storageProvider = DoubleCheckProvider.wrap(new StorageProvider(storageModule, this.contextProvider, this.storageKindProvider, storageNameProvider));
        // ElteRoProvider receives the same four providers as the analytics kit, in the same order.
        this.elteRoProvider = DoubleCheckProvider.wrap(new ElteRoProvider(elteRoModule, this.contextProvider, this.endpointUrlProvider, this.messagingConfigProvider, this.fragmentComponentProvider));
        // DispatcherProvider gets the coroutine module itself, not a provider.
        this.dispatcherProvider = new DispatcherProvider(coroutineModule);
        // Kind 0 of MultiValueProvider. Like the two lines around it, it is not wrapped in
        // DoubleCheckProvider.wrap.
        this.is24HoursProvider = new MultiValueProvider(dateFormatModule, this.contextProvider);
        // A kind 1 ServiceProvider, whose get() returns the coroutine module's persistence
        // dispatcher.
        this.persistenceDispatcherProvider = new ServiceProvider(coroutineModule, 1);
    }

    /**
     * Each create method builds a new object on every call, passing this component to its
     * constructor.
     */
    @Override
    public final ReceiptPrintingStep createReceiptPrintingStep() {
        return new ReceiptPrintingStep(this.component);
    }

    /**
     * The ListBuilder built here holds the component in rawJson rather than a list.
     */
    @Override
    public final ListBuilder createListBuilder() {
        return new ListBuilder(this.component);
    }

    @Override
    public final PrinterModelCatalog createPaymentStep() {
        return new PrinterModelCatalog(this.component);
    }

    @Override
    public final ReportingDelegate createPrinterStep() {
        return new ReportingDelegate(this.component);
    }

    @Override
    public final ScreenComponent createScreenComponent() {
        return new ScreenComponent(this.component);
    }

    @Override
    public final FidelityPointsStep createFidelityPointsStep() {
        return new FidelityPointsStep(this.component);
    }

    /**
     * Delegates to the coroutine module and checks the result with FieldFilter.checkNotNull;
     * nothing is stored on this component.
     */
    @Override
    public final CoroutineDispatcher mainDispatcher() {
        CoroutineDispatcher dispatcher = this.coroutineModule.mainDispatcher();
        FieldFilter.checkNotNull(dispatcher);
        return dispatcher;
    }
}
