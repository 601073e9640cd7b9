/*
 * Routes analytics events to one of two view models, chosen by kind. For kind 0 it casts the view
 * model to the conversation screen store and handles each event type by updating the state flow v,
 * writing keys into d_3, or launching coroutines in the store's viewModelScope for work that
 * suspends. For any other kind it casts to the list view model and launches
 * ConversationListEventJob for six event types, dropping the rest. The cast runs on every event,
 * so a view model that does not match the kind throws ClassCastException.
 */
package app.conversation2

import analytics.analyticsDispatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthHeader
import conversation.model.ActivityEvent
import conversation.model.AuthorRole
import lorlavex.AnalyticsEvent
import lorlavex.AnalyticsEventHandler
import app.lorlavex.ConnectionStatus
import conversationlist.ConversationListEventJob
import syvator.ConversationListViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messaging.handler.ProactiveResponseJob
import proactive.ProactiveConversationActionResponse
import screenstate.Consumer
import screenstate.LoadMoreStatus
import zendesk.android.Zendesk
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationscreen.b_2
import zendesk.messaging.android.internal.conversationscreen.m_2
import zendesk.messaging.android.internal.conversationscreen.n_2
import zendesk.messaging.android.internal.conversationscreen.p

class ConversationEventHandler(
    val viewModel: ViewModel,
    val kind: Int
) : AnalyticsEventHandler {
    // Kind 0 drives the conversation screen; any other kind forwards list-relevant events.
    override fun onEvent(lorlaVexEvent: AnalyticsEvent) {
        when (kind) {
            0 -> {
                val store = viewModel as ConversationScreenViewModel
                // Event types with no branch here fall through to else and are ignored.
                when (lorlaVexEvent) {
                    is AnalyticsEvent.ConversationUpdated -> {
                        val conversation = lorlaVexEvent.conversation
                        val conversationId = conversation.id
                        val messages = conversation.messages
                        // The participant value is what isFrom checks each message against in the
                        // counts and the failed-message check below.
                        val latestMessage = conversation.participant

                        // Only an update for the conversation currently held in v is applied.
                        // Updates for other ids, or arriving while no conversation is loaded, are
                        // dropped.
                        if (conversationId == store.v.value.currentConversation?.id) {
                            // c_3.b receives the conversation only while e_3 reports no open
                            // conversation ids.
                            if (store.e_3.openConversationIds.isEmpty()) {
                                store.c_3.b(conversation)
                            }

                            val proactiveId = store.p
                            // Reply detection runs only while p is set and r is still false. Once
                            // r is set to true below, this block never runs again for this store.
                            if (proactiveId != null && !store.r) {
                                // Compares matching message counts before and after the update.
                                // For example, 2 stored versus 3 incoming counts as a reply, but
                                // equal counts do not. A missing stored conversation counts as 0,
                                // so any incoming match counts as a reply.
                                val messageCountBeforeSending = store.v.value.currentConversation?.messages?.count {
                                    it.isFrom(latestMessage)
                                } ?: 0
                                val updateMessageByTemporaryId = messages.count { it.isFrom(latestMessage) }
                                if (updateMessageByTemporaryId > messageCountBeforeSending) {
                                    // If the dispatcher is null nothing is reported, but r and the
                                    // d_3 key are still set, so the report is not retried.
                                    val dispatcher = Zendesk.analyticsDispatcher()
                                    if (dispatcher != null) {
                                        dispatcher.scope.launch(
                                            block = ProactiveResponseJob(
                                                proactiveId,
                                                dispatcher,
                                                ProactiveConversationActionResponse.REPLIED_TO,
                                                null
                                            )
                                        )
                                    }
                                    store.r = true
                                    store.d_3.set("HAS_REPLIED_TO_PROACTIVE_MESSAGE", true)
                                }
                            }

                            store.v.update { current ->
                                val isPaging = when (store.v.value.screenPaginationData) {
                                    LoadMoreStatus.LOADING, LoadMoreStatus.FAILED -> true
                                    LoadMoreStatus.NONE -> false
                                }
                                // The flag is true only when not paging and the newest incoming
                                // message matches participant. For example, NONE with such a last
                                // message gives true, while FAILED gives false. With no messages
                                // the previous value is kept.
                                val showFailedMessages = if (messages.isNotEmpty()) {
                                    val latestStoredMessage = messages.last()
                                    !isPaging && latestStoredMessage.isFrom(latestMessage)
                                } else {
                                    store.v.value.showFailedMessages
                                }

                                // The state returned by store.d becomes the new value of v. It
                                // keeps the current loadingImageIds and passes an empty string and
                                // null as the last two arguments.
                                store.d(
                                    current,
                                    conversation,
                                    showFailedMessages,
                                    current.loadingImageIds,
                                    "",
                                    null
                                )
                            }
                        }
                    }
                    is AnalyticsEvent.ConnectionStatusChanged -> {
                        val connectionStatus = lorlaVexEvent.connectionStatus
                        // Writing the new status also clears connectionChangePending, whatever the
                        // status is.
                        store.v.update {
                            it.copy(connectionState = lorlaVexEvent.connectionStatus, connectionChangePending = false)
                        }

                        val currentTransientState = store.w.value.transientState
                        // A reload through m_2 starts only on CONNECTED_REALTIME while w's
                        // transientState is neither LOADING nor FAILED. It also needs x to be null
                        // or x.r() to return true. The new job is stored in x, so the next event
                        // checks against it.
                        if (connectionStatus == ConnectionStatus.CONNECTED_REALTIME && currentTransientState != ScreenLoadState.LOADING && currentTransientState != ScreenLoadState.FAILED && (store.x?.r() != false)) {
                            store.x = store.viewModelScope.launch(block = m_2(store, null))
                        }
                    }
                    is AnalyticsEvent.MessageUpdated -> {
                        // n_2 handles the update in viewModelScope, so this branch returns before
                        // the update is applied.
                        store.viewModelScope.launch(block = n_2(lorlaVexEvent, store, null))
                    }
                    is AnalyticsEvent.ConversationAdded -> {
                        val conversationId = lorlaVexEvent.conversationId
                        // Only a conversation that e_3 reports as open sends CONVERSATION_READ
                        // through store.e and shows the notification banner.
                        if (store.e_3.isOpen(conversationId)) {
                            store.e(b_2.k(ActivityEvent.CONVERSATION_READ, conversationId))
                            store.v.update {
                                it.copy(showNotificationBanner = true)
                            }
                        }
                    }
                    is AnalyticsEvent.ConversationRemoved -> {
                        val conversationId = lorlaVexEvent.conversationId
                        // Removing an open conversation hides the banner; any other id changes
                        // nothing.
                        if (store.e_3.isOpen(conversationId)) {
                            store.v.update {
                                it.copy(showNotificationBanner = false)
                            }
                        }
                    }
                    is AnalyticsEvent.ActivityReceived -> {
                        val activityData = lorlaVexEvent.activityData
                        val eventType = activityData.activity
                        val conversationId = activityData.conversationId
                        val consumerId = activityData.consumerId
                        val authorRole = activityData.role

                        // Only TYPING_START yields a typing consumer, and a null consumerId
                        // becomes the empty string. Every other activity maps to Consumer.None,
                        // which ends typing.
                        val consumer: Consumer = if (eventType == ActivityEvent.TYPING_START) {
                            Consumer.Typing(consumerId.orEmpty())
                        } else {
                            Consumer.None
                        }

                        // CONVERSATION_READ from the BUSINESS role is ignored. Other activity
                        // proceeds only if it changes consumerTyping and targets the current
                        // conversation, so repeats with the same consumer skip the rebuild.
                        if (!(eventType == ActivityEvent.CONVERSATION_READ && authorRole == AuthorRole.BUSINESS)) {
                            if (consumer != store.v.value.consumerTyping) {
                                val currentConversation = store.v.value.currentConversation
                                if (currentConversation != null) {
                                    val currentId = currentConversation.id
                                    if (currentId == conversationId) {
                                        store.v.update {
                                            it.copy(
                                                messageLog = store.b.b(
                                                    currentConversation,
                                                    store.c_3.a(currentId),
                                                    consumer,
                                                    LoadMoreStatus.NONE,
                                                    it.loadingImageIds
                                                ),
                                                consumerTyping = consumer
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is AnalyticsEvent.UserAccessRevoked -> {
                        // Revocation sets the FAILED state, s, h.h and the d_3 key together;
                        // UserUpdated reverses the three flags.
                        store.v.update {
                            it.copy(userAccessRevoked = true, transientState = ScreenLoadState.FAILED)
                        }
                        store.d_3.set("KEY_USER_ACCESS_REVOKED", true)
                        store.s = true
                        store.h.h = true
                    }
                    is AnalyticsEvent.ActionFailed -> store.viewModelScope.launch(
                        block = p(store, null, ActionStatus.FAILED, null, null)
                    )
                    is AnalyticsEvent.ActionSucceeded -> store.viewModelScope.launch(
                        block = p(store, lorlaVexEvent.actionId, ActionStatus.SUCCESS, null, null)
                    )
                    is AnalyticsEvent.UserUpdated -> {
                        // The flags are cleared and store.l(false) is called only when s is set.
                        // The authorization token is refreshed on every UserUpdated event.
                        if (store.s) {
                            store.d_3["KEY_USER_ACCESS_REVOKED"] = false
                            store.s = false
                            store.h.h = false
                            store.l(false)
                        }
                        store.v.update {
                            it.copy(
                                transientToken = AuthHeader.toAuthorizationHeader(lorlaVexEvent.user)
                            )
                        }
                    }
                    is AnalyticsEvent.MessagesChanged -> store.viewModelScope.launch(
                        block = ConversationScreenViewModel.m(lorlaVexEvent, store, null)
                    )
                    else -> {}
                }
            }
            else -> {
                // Unchecked cast: every kind other than 0 requires a ConversationListViewModel.
                val listViewModel = viewModel as ConversationListViewModel
                // These six event types are forwarded, and every other type, such as
                // MessageUpdated, is ignored by the list.
                if (lorlaVexEvent is AnalyticsEvent.ConversationAdded ||
                    lorlaVexEvent is AnalyticsEvent.ConversationRemoved ||
                    lorlaVexEvent is AnalyticsEvent.ConnectionStatusChanged ||
                    lorlaVexEvent is AnalyticsEvent.ConversationChanged ||
                    lorlaVexEvent is AnalyticsEvent.ConversationsRefreshed ||
                    lorlaVexEvent is AnalyticsEvent.ActivityReceived
                ) {
                    listViewModel.viewModelScope.launch(
                        block = ConversationListEventJob(lorlaVexEvent, listViewModel, null)
                    )
                }
            }
        }
    }
}
