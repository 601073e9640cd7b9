package syvator

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import lorlavex.ConnectionRepository
import provider.ConversationKitProvider
import messaging.handler.OpenConversationRegistry
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListRepository
import zendesk.messaging.android.internal.events.MessagingEventDispatcher

/**
 * Factory responsible for instantiating the [ConversationListViewModel] inside an [AppCompatActivity].
 *
 * Provides the required dependencies including the SDK provider, connection repository,
 * conversations list repository, visible screen tracker, event dispatcher, analytics processor
 * and also passes the SavedStateHandle to the ViewModel.
 */
internal class ConversationsListViewModelFactory(

    private val lorlaVexProvider: ConversationKitProvider,
    private val connectionRepository: ConnectionRepository,
    private val conversationsListRepository: ConversationsListRepository,
    private val visibleScreenTracker: OpenConversationRegistry,
    private val eventDispatcher: MessagingEventDispatcher,
    private val analyticsProcessor: AnalyticsProcessor,
    activity: AppCompatActivity
) : AbstractSavedStateViewModelFactory(activity, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        return ConversationListViewModel(
            lorlaVexProvider = lorlaVexProvider,
            connectionRepository = connectionRepository,
            savedStateHandle = handle,
            repository = conversationsListRepository,
            visibleScreenTracker = visibleScreenTracker,
            eventDispatcher = eventDispatcher,
            analyticsProcessor = analyticsProcessor,
        ) as T
    }

}
