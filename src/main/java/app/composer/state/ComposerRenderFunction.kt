/*
 * Packs four unrelated one-argument callbacks into one function object. kind picks the branch at
 * each call, first and second are values captured at construction, and p1 is the call's argument.
 * Every branch casts these with an unchecked as, so a value of the wrong type fails with a
 * ClassCastException only when the function is invoked. Kinds 0 and 1 return Unit, while kind 2
 * and every other kind return a new rendering built from the one passed in.
 */
package app.composer.state

import app.articleheader.ArticleHeaderState
import app.callbacks2.DispatchingSupplier
import com.google.android.material.bottomsheet.BottomSheetDialog
import conversation.ConversationModel
import conversation.LoadMoreStatus
import messagelist.MessageList
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.k
import zendesk.ui.android.conversation.composer.MessageComposerView

/**
 * Several one-argument callbacks in one class; [kind] selects which one runs.
 */
class ComposerRenderFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val composerView = first as MessageComposerView
                val bottomSheet = second as BottomSheetDialog
                val actionId = p1 as Int
                composerView.e_3.b.invoke(actionId)
                bottomSheet.dismiss()
                Unit
            }
            1 -> {
                val finalArticleUrl = first as String?
                val conversationScreen = second as k
                val width = p1 as Double
                // With a null URL nothing is passed to the screen, but the branch still returns
                // Unit.
                if (finalArticleUrl != null) {
                    conversationScreen.e(
                        zendesk.messaging.android.internal.conversationscreen.b_2.d(finalArticleUrl, width)
                    )
                }
                Unit
            }
            2 -> {
                val uiListener = first as MessageList.Listener
                val messageListener = second as ConversationModel.LoadMoreState
                val loadMoreRendering = p1 as zendesk.ui.android.common.loadmore.a_2
                val builder = zendesk.ui.android.common.loadmore.a_2.a_3()
                val props = loadMoreRendering.b
                builder.b = props
                builder.a = DispatchingSupplier(uiListener, 7)
                // Maps each LoadMoreStatus one to one onto the state of the same name. This when
                // is used as an expression, so it must cover every status, and a status added to
                // the enum would stop this from compiling.
                val newState = when (messageListener.status) {
                    LoadMoreStatus.LOADING -> zendesk.ui.android.common.loadmore.b_2.a_2.LOADING
                    LoadMoreStatus.FAILED -> zendesk.ui.android.common.loadmore.b_2.a_2.FAILED
                    LoadMoreStatus.NONE -> zendesk.ui.android.common.loadmore.b_2.a_2.NONE
                }
                // The new props keep the old b and c, pass null as the first argument and take the
                // state mapped above. They then replace the old props that were put into builder.b
                // earlier.
                val newProps = zendesk.ui.android.common.loadmore.b_2.a(
                    null,
                    props.b,
                    props.c,
                    newState
                )
                builder.b = newProps
                return zendesk.ui.android.common.loadmore.a_2(builder)
            }
            else -> {
                val fragment = first as GuideArticleViewerBottomSheetFragment
                val newComponentState =
                    second as zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.e.c
                val oldRendering = p1 as ArticleHeaderState
                val builder = oldRendering.toBuilder()
                val headerStyle = builder.style
                // True whenever the component state's d collection has at least one element.
                val hasRelatedArticles = !newComponentState.d.isEmpty()
                val theme = newComponentState.f
                // Arguments are positional. theme.primaryColor fills three slots and
                // theme.backgroundColor two, and the second slot is always LOADING whatever the
                // old style held.
                val newHeaderStyle = headerStyle.copy(
                    null,
                    zendesk.ui.android.conversation.articleviewer.articlecontent.b_2.b_3.LOADING,
                    theme.primaryColor,
                    theme.onPrimaryColor,
                    theme.backgroundColor,
                    theme.primaryColor,
                    theme.onBackgroundColor,
                    theme.accentColor,
                    hasRelatedArticles,
                    null,
                    theme.primaryColor,
                    theme.backgroundColor
                )
                builder.style = newHeaderStyle
                // The header's callbacks come from the fragment, so a rebuilt header reports to
                // the fragment this function was built with.
                builder.onMenuItemClicked = fragment.f
                builder.shouldOverrideUrl = fragment.g_3
                return ArticleHeaderState(builder)
            }
        }
    }
}
