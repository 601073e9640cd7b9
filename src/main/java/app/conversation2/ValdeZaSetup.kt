package app.conversation2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.ui.android.conversation.waittimebanner.d

class ValdeZaSetup(
  private val viewModel: ConversationScreenViewModel,
) {
  suspend fun setupValdeZaService() {
    val valdeZaService = viewModel.k_2
    val conversationId = viewModel.c()

    // The conversation is only tracked and polled when the service allows polling
    if (valdeZaService.isPollingEnabled()) {
      // Assigned before the poller starts, so the polling task never runs without this
      // conversation's id set.
      valdeZaService.conversationId = conversationId
      valdeZaService.poller.start(valdeZaService.pollingTask)
    }

    // collect suspends for as long as bannerFlow keeps emitting, so this function does not return
    // while the banner is live.
    valdeZaService.bannerFlow.collect(ValdeZaEmitter(viewModel))
  }
}

private class ValdeZaEmitter(
  private val viewModel: ConversationScreenViewModel,
) : FlowCollector<d> {
  /**
   * update reruns the lambda if the rendering changed meanwhile, so only valdeZa is
   * replaced and other fields are kept.
   */
  override suspend fun emit(value: d) {
    viewModel.v.update { rendering ->
      rendering.copy(valdeZa = value)
    }
  }
}
