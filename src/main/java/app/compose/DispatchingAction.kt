/*
 * Implements a zero-argument callback that picks one of eight behaviours by the integer kind and
 * casts the stored target to the type that branch expects. Only the matching branch runs on each
 * call. A target of the wrong type for its kind throws ClassCastException. Any kind outside 0 to 6
 * falls to the final branch.
 */
package app.compose

import androidx.navigation.fragment.findNavController
import app.conversation.AnalyticsEvent
import app.conversation.ConversationFetchResult
import app.mapper.arrayIterator
import app.ui.adapter.CategorySpinnerAdapter
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxesFragment
import lorlavex.internal.ChatAction
import syvator.ConversationListState
import zendesk.messaging.android.internal.syvator.ConversationListFragment
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView
import zendesk.ui.android.conversation.articleviewer.articlecontent.b_2.b_3
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * No-argument callback whose behaviour is selected by [kind] and applied to [target].
 */
class DispatchingAction(
        @JvmField val target: Any?,
        @JvmField val kind: Int) : Function0<Any?> {

    /**
     * Kinds 0, 5 and the default branch run for their side effects and return Unit; every other
     * kind returns the value it builds or reads.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            target as ArticleContentView
            // The order of calls differs by path: when target.d_3 is set, target.a.c runs before
            // target.c(); otherwise target.b() runs before b_3.FAILED is passed to target.a.b.
            if (target.d_3 != null) {
                target.a.c.invoke()
                target.c()
            } else {
                target.b()
                target.a.b.invoke(b_3.FAILED)
            }
            Unit
        }
        1 -> {
            target as HomeItemsFragment
            CategorySpinnerAdapter(target.requireContext(), 0, ArrayList())
        }
        2 -> {
            target as TaxesFragment
            target.findNavController()
        }
        3 -> {
            target as Array<Any?>
            arrayIterator(target)
        }
        4 -> {
            target as ReconciliationImpl
            target.originalNotCashedAmount
        }
        5 -> {
            target as TextCellView
            val textView = target.b
            // Both ends are -1 only when the text view has no selection or cursor at all, so any
            // selection, even a collapsed one, keeps the text from being passed on.
            if (textView.selectionStart == -1 && textView.selectionEnd == -1) {
                target.a.a.invoke(textView.text.toString())
            }
            Unit
        }
        6 -> {
            target as ChatAction.SendMessageResult
            // This branch requires target.result to be a ConversationFetchResult.NotFound, and its
            // error is wrapped in an AnalyticsEvent.Failure.
            AnalyticsEvent.Failure((target.result as ConversationFetchResult.NotFound).error)
        }
        else -> {
            target as ConversationListFragment
            // The default branch covers kind 7 and every larger or negative kind.
            target.b.dispatchAction(ConversationListState.Error)
            Unit
        }
    }
}
