/*
 * Creates a ConversationView by first building an SDK component from the supplied dependencies and
 * then wiring the view's collaborators around it. The component gets a local-time supplier and a
 * random-UUID supplier. It is then cast to MessagingComponentImpl to reach its Retrofit provider,
 * event dispatcher, main dispatcher, lorlaVex and feature flags. These feed the conversation field
 * validation chain and the view itself. Both getters return null.
 */
package app.proactive

import androidx.navigation.w_2
import conversation.cache.CacheConfig
import app.core.MessagingComponentImpl
import app.notification.NotificationStore
import app.notification.ProactiveNotifier
import app.util.ColumnFilter
import messaging.MessagingComponent2
import messaging.handler.ConversationView
import messaging.handler.ProactiveCounterRegistry
import messaging.settings.ProviderHolder
import zendesk.messaging.android.internal.di.a_2
import zendesk.messaging.android.internal.validation.ConversationFieldManager
import zendesk.messaging.android.internal.validation.ConversationFieldRepository
import zendesk.messaging.android.internal.validation.ConversationFieldService
import zendesk.messaging.android.internal.validation.ConversationFieldValidator
import zendesk.messaging.android.internal.validation.ValidationRules

class MessagingSdkFactory : MessagingComponent2 {

    override fun createConversationView(
        dependencies: MessagingComponent2.Dependencies
    ): ConversationView {
        // When dependencies supply no settings or token provider, an empty ProviderHolder(null,
        // null, null) is passed so the call always gets a non-null holder.
        val sdkComponent = a_2().create(
            dependencies.context.applicationContext,
            dependencies.zendesk,
            dependencies.appId,
            dependencies.messagingSettings,
            dependencies.lorlaVex,
            dependencies.dispatchers,
            dependencies.coroutineScope,
            dependencies.settingsProvider ?: ProviderHolder(null, null, null),
            dependencies.tokenProvider ?: ProviderHolder(null, null, null),
            dependencies.featureFlagManager,
            CurrentTimeSupplier(),
            KindSupplier(0),
            dependencies.processLifecycleObserver,
        )
        ColumnFilter.create(w_2(7))
        LinkedHashMap<Any, Any>()
        // Throws ClassCastException if create returns any other implementation. The cast is needed
        // because the providers used below exist only on MessagingComponentImpl.
        val componentImpl = sdkComponent as MessagingComponentImpl
        return ConversationView(
            sdkCore = dependencies.zendesk,
            messagingSettings = dependencies.messagingSettings,
            lorlaVex = dependencies.lorlaVex,
            processLifecycleObserver = dependencies.processLifecycleObserver,
            coroutineScope = dependencies.coroutineScope,
            unreadMessageCounter = ProactiveCounterRegistry,
            notifier = ProactiveNotifier(
                notificationStore = NotificationStore(),
                context = dependencies.context,
            ),
            sdkComponent = sdkComponent,
            resourceProvider = CacheConfig(
                context = dependencies.context.applicationContext,
                messagingSettings = dependencies.lorlaVex.config.details.value,
                json = ColumnFilter.create(w_2(7)),
            ),
            conversationFieldManager = ConversationFieldManager(
                ConversationFieldValidator(
                    ValidationRules(),
                    componentImpl.retrofitProvider.get()
                        .create(ConversationFieldService::class.java)
                        .let(::ConversationFieldRepository),
                ),
                componentImpl.lorlaVex,
                componentImpl.eventDispatcherProvider.get(),
                componentImpl.featureFlagManager,
            ),
            featureFlagManager = dependencies.featureFlagManager,
            mainDispatcher = componentImpl.mainDispatcher(),
            exportEventDispatcher = componentImpl.eventDispatcherProvider.get(),
        )
    }

    /**
     * Returns null, so callers get no lorlaVex holder from this factory.
     */
    override fun getLorlaVex(): ProviderHolder? {
        return null
    }

    /**
     * Likewise returns null, so no messaging settings holder is offered.
     */
    override fun getMessagingSettings(): ProviderHolder? {
        return null
    }
}
