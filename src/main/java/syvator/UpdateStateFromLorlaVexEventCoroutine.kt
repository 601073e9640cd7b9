/*
 * Applies one realtime event to the view model's state flow, choosing the change by the event's
 * subtype. Each branch computes the new state inside update from the value current at that moment,
 * mostly through a repository handler. A realtime connection can start a refresh in the view model
 * scope, kept in refreshJob so a new one starts only when none is stored or the last has
 * completed. Event types not listed here leave the state unchanged.
 */
package syvator

import androidx.lifecycle.viewModelScope
import app.lorlavex.ConnectionStatus
import lorlavex.LorlaVexEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.ActivityType
import messaging.handler.MessagingScreen

/**
 * Maps a [LorlaVexEvent] into an atomic UI state transition.
 *
 * Connection changes may also start a refresh of the list.
 * Message, conversation and read events update the conversation cards through the repository.
 */
internal suspend fun updateStateFromLorlaVexEventCoroutine(
    event: LorlaVexEvent,
    viewModel: ConversationListViewModel
) {
    val state = viewModel.stateFlow
    when (event) {
        is LorlaVexEvent.MessageUpserted -> state.update { currentState ->
            viewModel.repository.handleMessage(event.conversationId, event.message, currentState)
        }

        is LorlaVexEvent.MessageReceived -> {
            // Read once before update, because the update lambda can run more than once if another
            // write races with it.
            val currentUser = viewModel.getCurrentUser()
            // Messages written by someone other than the current user count as unread
            val isFromOtherUser = currentUser != null && event.message.author.userId != currentUser.id

            state.update { currentState ->
                var newState = currentState
                // The avatar is recorded only while the conversations list screen is open;
                // otherwise only handleMessage changes the state.
                if (viewModel.visibleScreenTracker.visibleScreens.contains(MessagingScreen.ConversationsList)) {
                    newState = newState.copy(lastAuthorAvatarUrl = event.message.author.avatarUrl)
                }
                viewModel.repository.handleMessage(event.conversationId, event.message, newState, isFromOtherUser)
            }
        }

        is LorlaVexEvent.ConnectionChanged -> {
            // The status is written before the check below, so it is stored even when no refresh
            // is started.
            state.update { currentState ->
                currentState.copy(connectionStatus = event.status)
            }

            // Refreshes the list once the realtime connection is available, unless it is loading or failed
            val currentState = viewModel.uiState.value
            val isInitialFetchStatus = currentState.status == ConversationListState.LOADING ||
                    currentState.status == ConversationListState.FAILED_ENTRY_POINT

            if (event.status == ConnectionStatus.CONNECTED_REALTIME && !isInitialFetchStatus) {
                val refreshJob = viewModel.refreshJob
                // A running job is left alone, so repeated CONNECTED_REALTIME events do not stack
                // refreshes.
                if (refreshJob == null || refreshJob.isCompleted) {
                    viewModel.refreshJob = viewModel.viewModelScope.launch {
                        refreshConversationsCoroutine(viewModel)
                    }
                }
            }
        }

        is LorlaVexEvent.ConversationAdded -> state.update { currentState ->
            viewModel.repository.handleConversationAdded(event.conversation, currentState)
        }
        is LorlaVexEvent.ConversationRemoved -> state.update { currentState ->
            viewModel.repository.handleConversationRemoved(event.conversationId, currentState)
        }
        is LorlaVexEvent.ReadReceived -> {
            // Other activity types are dropped without touching the state.
            if (event.activity.type == ActivityType.CONVERSATION_READ) {
                state.update { currentState ->
                    viewModel.repository.handleReadReceived(event.activity.conversationId, currentState)
                }
            }
        }
        else -> Unit
    }
}
