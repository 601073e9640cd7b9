package syvator

import kotlinx.coroutines.flow.update

internal suspend fun handleConnectionStatusSuspend(viewModel: ConversationListViewModel) {
    // Channel send suspends until accepted, so the state refresh below waits for it.
    viewModel.actionEventChannel.send(ConversationListActionEvent.RefreshConnection)

    // Rebuild the list state from the first page after the connection changed
    viewModel.stateFlow.update { oldConversations ->
        viewModel.conversationsListRepository.refreshState(oldConversations, false, 0)
    }
}
