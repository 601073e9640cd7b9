/*
 * Fetches the next page of conversations, sized by the current pagination params, and merges it
 * into the view model's state. NotFound marks both the load-more entry and its status as FAILED
 * and stops; Found passes the new conversations and the hasMore flag to the repository to merge
 * with the existing list.
 */
package syvator

import conversationentry.ConversationEntry.LoadMoreStatus
import lorlavex.internal.ConversationFetchResult
import kotlinx.coroutines.flow.update

internal suspend fun loadMoreConversationsSuspend(viewModel: ConversationListViewModel) {
    val pageSize = viewModel.paginationParamsFlow.stateFlow.value.pageSize
    val fetchResult =
        viewModel.conversationsListRepository.lorlaVex.fetchConversations(pageSize)

    if (fetchResult is ConversationFetchResult.NotFound) {
        // Mark the load-more entry of the list as failed
        viewModel.stateFlow.update {
            it.copy(
                loadMoreAsync = viewModel.conversationsListRepository
                    .withStatus(it.loadMoreAsync, LoadMoreStatus.FAILED, it.theme),
                loadMoreStatus = LoadMoreStatus.FAILED
            )
        }
        return
    }

    // This cast relies on the NotFound branch having returned above.
    val result = (fetchResult as ConversationFetchResult.Found).data
    viewModel.stateFlow.update { oldConversations ->
        viewModel.conversationsListRepository.updateConversations(
            result.conversations,
            oldConversations,
            result.hasMore
        )
    }
}
