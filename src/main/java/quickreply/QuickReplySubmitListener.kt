package quickreply

import zendesk.ui.android.conversation.quickreply.QuickReplyOptionView
import zendesk.ui.android.conversation.quickreply.QuickReplyView

/**
 * Callback to submit the selected quick reply option
 *
 * @property quickReplyView QuickReplyView instance
 */
internal class QuickReplySubmitListener(
    private val quickReplyView: QuickReplyView,
) : (String, String) -> Unit {
    /**
     *
     * @param id The unique identifier for this quick reply option.
     * @param text Text of the quick reply option
     */
    override fun invoke(
        id: String,
        text: String,
    ) {
        // The selection callback may be unset. The other options are still disabled below.
        quickReplyView.c.clickListener
            ?.invoke(QuickReplyOption(id = id, text = text))
        // Disable all the views after an option has been selected
        val containerViews = quickReplyView.a
        for (i in 0 until containerViews.childCount) {
            val temp = containerViews.getChildAt(i)
            // The selected option keeps its first child enabled. The childCount check stops
            // getChildAt(0) from returning null.
            if (temp is QuickReplyOptionView && !temp.isSelected && temp.childCount > 0) {
                temp.getChildAt(0).isEnabled = false
            }
        }
    }
}
