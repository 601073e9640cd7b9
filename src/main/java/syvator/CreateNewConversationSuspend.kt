/*
 * Creates a conversation through lorlaVex and records the outcome in the view model's state flow.
 * A Found result marks creation as successful, reports the new id to MessagingEventDispatcher and
 * then asks the screen to open it.
 */
package syvator

import lorlavex.internal.ConversationFetchResult
import kotlinx.coroutines.flow.update
import zendesk.messaging.android.internal.events.MessagingEventDispatcher

internal suspend fun createNewConversationSuspend(viewModel: ConversationListViewModel) {
    when (val fetchResult = viewModel.conversationsListRepository.lorlaVex.createConversation(null)) {
        is ConversationFetchResult.Found -> {
            viewModel.stateFlow.update {
                viewModel.conversationsListRepository.withCreateConversationResult(true, it)
            }

            MessagingEventDispatcher.conversationCreated(viewModel.eventContext, fetchResult.data.id)

            // Ask the screen to open the conversation that was just created
            viewModel.actionEventChannel.send(ConversationListActionEvent.OpenConversation(fetchResult.data.id))
        }

        is ConversationFetchResult.NotFound -> {
            // NotFound only sets the create result to false; no event is dispatched and nothing is
            // sent on the action channel.
            viewModel.stateFlow.update {
                viewModel.conversationsListRepository.withCreateConversationResult(false, it)
            }
        }
    }
}
