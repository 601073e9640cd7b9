package syvator

/**
 * Resumes the LorlaVex connection.
 */
internal suspend fun resumeLorlaVexConnectionCoroutine(viewModel: ConversationListViewModel) {
    viewModel.connectionRepository.resume()
}
