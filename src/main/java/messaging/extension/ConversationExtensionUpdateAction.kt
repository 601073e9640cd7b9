/*
 * Acts as a state reducer: given a ConversationExtensionState, it returns a copy whose content
 * state, colors, title and url come from the UI content state and the state source passed in at
 * construction. The back button is always hidden. Nothing is mutated, so callers must use the
 * returned copy.
 */
package messaging.extension

import conversationextension.ConversationExtensionContentState
import conversation.extension.ConversationExtensionState
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionStateSource

internal class ConversationExtensionUpdateAction(
    private val fragment: ConversationExtensionBottomSheetFragment,
    private val conversationExtensionState: ConversationExtensionStateSource,
    private val uiState: ConversationExtensionContentState,
) : (ConversationExtensionState) -> ConversationExtensionState {
    override fun invoke(state: ConversationExtensionState): ConversationExtensionState {
        // Accessing the lateinit property throws if it has not been initialized
        fragment.featureFlagManager
        // colors() is read separately for each field. The foreground color drives the icon and the
        // button, and the primary color drives the button background and the navigation button.
        return state.copy(
            contentState = uiState,
            iconColor = conversationExtensionState.colors().foregroundColor,
            backgroundColor = conversationExtensionState.colors().backgroundColor,
            buttonBackgroundColor = conversationExtensionState.colors().primaryColor,
            buttonColor = conversationExtensionState.colors().foregroundColor,
            indicatorColor = conversationExtensionState.colors().indicatorColor,
            navigationButtonBackgroundColor = conversationExtensionState.colors().navigationBackgroundColor,
            navigationButtonColor = conversationExtensionState.colors().primaryColor,
            title = conversationExtensionState.title(),
            url = conversationExtensionState.url(),
            showBackButton = false,
        )
    }
}
