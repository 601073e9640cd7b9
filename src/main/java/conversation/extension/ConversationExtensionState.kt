/*
 * Immutable snapshot of what the extension screen shows: its content load state, a set of colours,
 * the page title, address and user agent, and whether a back control is visible.
 */
package conversation.extension

import androidx.annotation.ColorInt
import conversationextension.ConversationExtensionContentState

/**
 * Every field has a default, so an empty state can be built and then changed with copy; colour
 * defaults of 0 are fully transparent and text defaults are empty strings.
 */
internal data class ConversationExtensionState(
    val contentState: ConversationExtensionContentState = ConversationExtensionContentState.IDLE,
    @ColorInt val iconColor: Int = 0,
    @ColorInt val backgroundColor: Int = 0,
    @ColorInt val buttonBackgroundColor: Int = 0,
    @ColorInt val textColor: Int = 0,
    @ColorInt val buttonColor: Int = 0,
    @ColorInt val indicatorColor: Int = 0,
    @ColorInt val navigationButtonBackgroundColor: Int = 0,
    @ColorInt val focusedStateBorderColor: Int = 0,
    val title: String = "",
    val url: String = "",
    val userAgent: String = "",
    val showBackButton: Boolean = false,
)
