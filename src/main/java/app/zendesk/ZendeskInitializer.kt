/*
 * Builds the Zendesk instance from the settings loaded by the component and returns it wrapped in
 * e.b_2, or a wrapped error in e.a_2. The settings are checked first. The messaging client is
 * built from the integration settings, and each client event is forwarded to the event dispatcher
 * through NativeMessagingInit. The messaging service is then started, or a disabled service is
 * used, and this step may save or reload the user colors. Finally a graph of DoubleCheck providers
 * is wired, and the Zendesk instance is resolved from it. Each call builds fresh objects; the
 * object keeps no state between calls.
 */
package app.zendesk

import android.content.Context
import bindings.MessagingModule
import client.ClientSettings
import client.MessagingClient
import client.MessagingClientFactory
import clientconfig.AppConfig
import clientconfig.ConversationOptions
import clientconfig.IntegrationConfig
import clientconfig.RestConfig
import clientconfig.RetryPolicy
import colors.CachedResponseHolder
import colors.ColorValues
import colors.UserColors
import config.MessagingSettings
import config.ThemeColors
import conversation.MessagingProviderFactory
import app.di.JsonConverter
import coordination.PageViewFactory
import dagger.internal.DoubleCheck
import di.MessagingSettingsFactory
import di.ZendeskComponent
import di.ZendeskComponentImpl
import disabled.DisabledMessagingService
import dto.IntegrationSettings
import dto.Settings
import app.featureflags.FeatureFlagManager
import frontend.FrontendApiFactory
import frontend.FrontendStorageFactory
import instance.ZendeskProviderFactory
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import mapping.toTheme
import messaging.MessagingComponent
import messaging.MessagingService
import parsing.JsonParserFactory
import proactive.ProactiveClockFactory
import proactive.ProactiveProviderFactory
import proactive.ProactiveStorageFactory
import solsavel.CampaignRepositoryFactory
import solsavel.CampaignTriggerFactory
import solsavel.ConversationStateFactory
import solsavel.SolsaVelManagerFactory
import providers.ModuleFactory
import app.renvinix.EvraVelRepositoryFactory
import storage.KeyValueStore
import storage.StorageType
import support.SharedProviderFactory
import support.UserColorsRepository
import tracker.VisitTrackerFactory
import zendesk.android.Zendesk
import zendesk.android.e
import zendesk.android.internal.frontendevents.di.FrontendEventsModule
import zendesk.android.internal.proactivemessaging.di.ProactiveMessagingModule

internal object ZendeskInitializer {
    /**
     * The steps must run in this order: the client feeds startMessaging, and both feed
     * MessagingModule. If messagingComponent is null, messaging is disabled. loadColors chooses
     * between rereading the stored colors and overwriting them.
     */
    suspend fun initialiseZendesk(
        component: ZendeskComponentImpl,
        messagingComponent: MessagingComponent?,
        loadColors: Boolean,
    ): e<Zendesk, Throwable> =
        try {
            // In the e.a_2 case the function returns at once, with that result's a placed in a new
            // e.a_2, so no client or provider is ever created; only the e.b_2 case yields the
            // Settings used below.
            val settings =
                when (val settingsResult = component.settingsProvider.get().a()) {
                    is e.a_2 -> {
                        return e.a_2(settingsResult.a)
                    }

                    is e.b_2 -> {
                        settingsResult.a
                    }
                }

            // A single flag manager instance is shared by the messaging service and
            // MessagingModule.
            val featureFlagManager = FeatureFlagManager(0)

            val integrationSettings = settings.integrationSettings
            val accountKey = settings.appConfig.id
            // Both values are needed before any network object exists: integrationSettings
            // configures the client, and the app id becomes the account key. If either is null,
            // the result is MissingAppSettingsError and nothing else runs.
            if (integrationSettings == null || accountKey == null) {
                return e.a_2(InitializationError.MissingAppSettingsError)
            }

            val messagingClient = createMessagingClient(
                integrationSettings,
                accountKey,
                component,
            )

            val appConfig = settings.appConfig
            // This value is read again as a nullable, hence the safe calls. When a value is
            // missing, the enabled flags default to false and visibility defaults to true.
            val currentIntegrationSettings = settings.integrationSettings
            val lightTheme = toTheme(settings.lightTheme)
            val darkTheme = toTheme(settings.darkTheme)
            val integrationEnabled = currentIntegrationSettings?.integration?.enabled ?: false
            val appOptionEnabled = currentIntegrationSettings?.app?.options?.enabled ?: false
            val integrationVisible = currentIntegrationSettings?.integration?.visible ?: true
            val brandingEnabled = settings.brandingEnabled
            val name = settings.name
            // true for about one in every thousand initialisations
            val isSampled = Random.Default.nextInt(1000) == 463
            val optionsEnabled = settings.options?.enabled ?: false
            // The arguments are positional, so their order must match the constructor. Null texts
            // become empty strings, so this settings object carries no null brand, title,
            // subtitle, icon or name.
            val messagingSettings =
                MessagingSettings(
                    accountKey,
                    appConfig.enabled,
                    appConfig.brand?.name ?: "",
                    appConfig.title ?: "",
                    appConfig.subtitle ?: "",
                    appConfig.iconUrl ?: "",
                    lightTheme,
                    darkTheme,
                    integrationEnabled,
                    appOptionEnabled,
                    brandingEnabled,
                    name ?: "",
                    integrationVisible,
                    isSampled,
                    optionsEnabled,
                )

            // This returns DisabledMessagingService when the app is disabled or no messaging
            // component was given. In that case no colors are read or written.
            val messaging =
                startMessaging(
                    settings,
                    messagingComponent,
                    component,
                    messagingClient,
                    featureFlagManager,
                    messagingSettings,
                    loadColors,
                )

            // Wires the providers of the initialised component and resolves the Zendesk instance from them.
            val initializedComponentFactory = component.initializedComponentFactory()
            // The module packs the client, messaging service, flag manager and settings.
            // ModuleFactory, MessagingProviderFactory, MessagingSettingsFactory and
            // SharedProviderFactory take it as input.
            val module = MessagingModule(messagingClient, messaging, featureFlagManager, messagingSettings)
            val parent = initializedComponentFactory.parent
            val solsaVel = ProactiveMessagingModule()
            val evraVel = FrontendEventsModule()
            // DoubleCheck.provider memoises a factory: the first get() creates the value, and
            // later calls return that same instance. Providers such as moduleValueProvider and
            // evraVelProvider are passed into several factories, so all of their users share one
            // instance.
            val moduleValueProvider = DoubleCheck.provider(ModuleFactory(module, 2))
            val messagingProvider = DoubleCheck.provider(MessagingProviderFactory(module))
            val frontendApiProvider =
                DoubleCheck.provider(FrontendApiFactory(evraVel, parent.retrofitProvider))
            val messagingSettingsProvider = DoubleCheck.provider(MessagingSettingsFactory(module))
            val frontendStorageProvider =
                DoubleCheck.provider(
                    FrontendStorageFactory(evraVel, parent.contextProvider, messagingSettingsProvider),
                )
            val frontendRepositoryProvider =
                DoubleCheck.provider(ProactiveProviderFactory(frontendStorageProvider, parent.networkProvider, 1))
            val evraVelProvider =
                DoubleCheck.provider(
                    EvraVelRepositoryFactory(
                        frontendApiProvider,
                        parent.componentConfigProvider,
                        frontendRepositoryProvider,
                        moduleValueProvider,
                        parent.eventStorage,
                        parent.clock,
                    ),
                )
            val conversationStateProvider =
                DoubleCheck.provider(ConversationStateFactory(moduleValueProvider, parent.coroutineScopeProvider))
            val proactiveStorageProvider =
                DoubleCheck.provider(
                    ProactiveStorageFactory(solsaVel, parent.contextProvider, messagingSettingsProvider),
                )
            val campaignRepositoryProvider =
                DoubleCheck.provider(CampaignRepositoryFactory(parent.networkProvider, proactiveStorageProvider))
            val jsonParser = JsonParserFactory(parent.jsonProvider, 0)
            val proactiveApiProvider =
                DoubleCheck.provider(ProactiveProviderFactory(solsaVel, parent.retrofitProvider, 0))
            val campaignTriggerProvider =
                DoubleCheck.provider(
                    CampaignTriggerFactory(
                        parent.settingsProvider,
                        campaignRepositoryProvider,
                        jsonParser,
                        proactiveApiProvider,
                        parent.coroutineScopeProvider,
                    ),
                )
            val proactiveClockProvider = DoubleCheck.provider(ProactiveClockFactory(solsaVel))
            val visitTrackerProvider =
                DoubleCheck.provider(
                    VisitTrackerFactory(evraVelProvider, parent.coroutineScopeProvider, moduleValueProvider),
                )
            // Each provider must be declared after the providers it receives, because they are
            // constructor arguments. This manager depends on the campaign, clock and visit-tracker
            // chains built above.
            val solsaVelProvider =
                DoubleCheck.provider(
                    SolsaVelManagerFactory(
                        parent.localStorageProvider,
                        parent.coroutineScopeProvider,
                        parent.clock,
                        conversationStateProvider,
                        moduleValueProvider,
                        campaignTriggerProvider,
                        proactiveClockProvider,
                        visitTrackerProvider,
                    ),
                )
            val pageViewProvider =
                DoubleCheck.provider(
                    PageViewFactory(evraVelProvider, parent.loggerProvider, solsaVelProvider),
                )
            val zendeskProvider =
                DoubleCheck.provider(
                    ZendeskProviderFactory(
                        messagingProvider,
                        parent.coroutineScopeProvider,
                        parent.eventDispatcherProvider,
                        moduleValueProvider,
                        pageViewProvider,
                    ),
                )
            DoubleCheck.provider(SharedProviderFactory(module, 2))

            // Objects are only created here, because the memoised providers are lazy: this get()
            // resolves the messaging, page-view and manager chains through their providers.
            val zendesk: Zendesk = zendeskProvider.get()

            e.b_2(zendesk)
        } catch (ex: Exception) {
            // Cancellation is rethrown so that a cancelled caller is not turned into a returned
            // error value.
            if (ex is CancellationException) {
                throw ex
            }
            // Any other exception, including one thrown from client creation, startMessaging or a
            // provider's get(), is returned wrapped instead of thrown.
            e.a_2(ex)
        }

    /**
     * Maps the integration settings onto a RestConfig, creates the client in the component's
     * coroutine scope and registers the event listener before returning the client.
     */
    suspend fun createMessagingClient(
        integrationSettings: IntegrationSettings,
        accountKey: String,
        component: ZendeskComponent,
    ): MessagingClient {
        val channelKey = component.credentials().channelKey

        val app = integrationSettings.app
        val appConfig = AppConfig(app.id, app.status, app.name, app.options.enabled)
        val baseUrl = integrationSettings.baseUrl.url

        val integrationConfig = integrationSettings.integration
        val options = integrationConfig.conversationOptions
        // When conversationOptions is null, create, list and fields are all false, maxCount is
        // null and the refresh interval is 60.
        val conversationOptions =
            ConversationOptions(
                options?.createEnabled ?: false,
                options?.listEnabled ?: false,
                options?.fieldsEnabled ?: false,
                options?.maxCount,
                options?.refreshSeconds ?: 60,
            )
        val integration =
            IntegrationConfig(
                integrationConfig.id,
                integrationConfig.enabled,
                integrationConfig.visible,
                conversationOptions,
            )

        val retryPolicyConfig = integrationSettings.restRetryPolicy
        // The intervals, multiplier and retry count come from the settings; the last argument is a
        // fixed 4 and is not read from them.
        val retryPolicy =
            RetryPolicy(
                retryPolicyConfig.intervals.regular,
                retryPolicyConfig.intervals.aggressive,
                retryPolicyConfig.backoffMultiplier,
                retryPolicyConfig.maxRetries,
                4,
            )
        val restConfig = RestConfig(appConfig, baseUrl, channelKey, integration, retryPolicy)

        val context = component.context()
        val coroutineScope = component.coroutineScope()

        val messagingClient =
            MessagingClientFactory(context).create(
                ClientSettings(accountKey),
                restConfig,
                coroutineScope,
            )

        // Client events are forwarded to the Zendesk event dispatcher.
        messagingClient.addEventListener { event ->
            component.coroutineScope().launch {
                NativeMessagingInit(component, event)()
            }
        }

        return messagingClient
    }

    suspend fun startMessaging(
        settings: Settings,
        messagingComponent: MessagingComponent?,
        component: ZendeskComponent,
        messagingClient: MessagingClient,
        featureFlagManager: FeatureFlagManager,
        messagingSettings: MessagingSettings,
        loadColors: Boolean,
    ): MessagingService {
        // Returning early here skips loadUserColors, so the stored colors stay untouched for a
        // disabled app.
        if (!settings.appConfig.enabled || messagingComponent == null) {
            return DisabledMessagingService
        }

        // The colors come from the messaging component. Unless reloading, they overwrite or clear
        // what is stored for this integration id, and the returned value is what storage then
        // holds.
        val userColors =
            loadUserColors(
                component.context(),
                messagingSettings.integrationId,
                messagingComponent.lightColors(),
                messagingComponent.darkColors(),
                loadColors,
            )

        val channel = component.credentials().channel
        val channelKey = component.credentials().channelKey
        val context = component.context()
        val coroutineScope = component.coroutineScope()

        // A theme missing from storage stays null instead of falling back to defaults.
        val light = userColors?.light
        val lightColors = if (light != null) ThemeColors(light.primary, light.message, light.action) else null
        val dark = userColors?.dark
        val darkColors = if (dark != null) ThemeColors(dark.primary, dark.message, dark.action) else null

        val localStorage = component.localStorage()

        return messagingComponent.create(
            MessagingComponent.Parameters(
                context,
                channel,
                channelKey,
                messagingClient,
                messagingSettings,
                coroutineScope,
                { component.eventDispatcher() },
                featureFlagManager,
                lightColors,
                darkColors,
                localStorage,
            ),
        )
    }

    /**
     * Each integration id gets its own store under the same key name. The stored value is read
     * back after any write, so the caller sees the persisted state.
     */
    suspend fun loadUserColors(
        app: Context,
        integrationId: String,
        lightColors: ThemeColors?,
        darkColors: ThemeColors?,
        reload: Boolean,
    ): UserColors? {
        val key = "zendesk.android.internal.usercolors"

        val keyValueStore =
            KeyValueStore.create(
                key,
                app,
                StorageType.Serialized(
                    JsonConverter(
                        Json {
                            // encodeDefaults writes fields that hold default values.
                            // ignoreUnknownKeys lets stored JSON with fields this model lacks
                            // still decode.
                            this.encodeDefaults = true
                            this.ignoreUnknownKeys = true
                        },
                    ),
                ),
                integrationId,
            )

        val cachedResponseHolder = CachedResponseHolder(keyValueStore)
        val repository = UserColorsRepository(cachedResponseHolder)
        val dispatcher = cachedResponseHolder.dispatcher
        // With reload true, the integrator's colors are ignored and nothing is written; only the
        // stored value is returned.
        if (reload) {
            return withContext(dispatcher) { cachedResponseHolder.read() }
        }

        // Without colors from the integrator the stored colors are cleared, otherwise they are replaced.
        if (lightColors == null && darkColors == null) {
            withContext(dispatcher) { cachedResponseHolder.clear() }
        } else {
            // If only one theme is given, it is kept and the other is stored as null. For example,
            // light colors with null dark colors save UserColors(light, null).
            val light = if (lightColors != null) {
                ColorValues(lightColors.primary, lightColors.message, lightColors.action)
            } else {
                null
            }
            val dark = if (darkColors != null) {
                ColorValues(darkColors.primary, darkColors.message, darkColors.action)
            } else {
                null
            }
            val userColors = UserColors(light, dark)
            withContext(dispatcher) { cachedResponseHolder.save(userColors) }
        }

        // The read goes through the repository's holder and that holder's own dispatcher, after
        // the save or clear above has finished.
        val storedColors = repository.holder
        return withContext(storedColors.dispatcher) { storedColors.read() }
    }
}
