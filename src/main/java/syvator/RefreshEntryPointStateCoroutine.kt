package syvator

import conversationslist.withListState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Loads the entry point of the conversations list.
 * On failure, updates the list state to [ConversationListState.FAILED_ENTRY_POINT].
 */
internal suspend fun refreshEntryPointStateCoroutine(viewModel: ConversationListViewModel) {
    try {
        viewModel.loadEntryPoint()
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception

        viewModel.stateFlow.update { currentState ->
            withListState(currentState, ConversationListState.FAILED_ENTRY_POINT)
        }
    }
}
