/*
 * Picks one of three unrelated transforms by kind. Each reads its captured first and second values
 * plus the incoming argument p1, so the kind given at construction must match the runtime types of
 * all three or the casts throw. Kind 0 turns a boolean into an async result, and kind 1 wraps a
 * new MessagesDividerState in a ViewerStateHolder. Any other kind builds an ArticleHeaderStyle
 * from content e.d and the fragment's base URL.
 */
package app.billing

import android.net.Uri
import app.articleheader.ArticleHeaderStyle
import callables.CallChain
import app.callbacks.FlowSchedulers
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel
import conversation.ConversationModel
import conversation.ThemeColors
import reactive.AsyncSource
import state.MessagesDividerState
import app.compose.state.ViewerStateHolder
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.e
import zendesk.ui.android.conversation.articleviewer.articlecontent.b_2

class ActionFunction(val kind: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val viewModel = first as ReceiptViewModel?
                val bill = second as Bill?
                val deletable = p1 as Boolean
                // Only a true flag schedules work: ActionTask(1, viewModel, bill) runs through a
                // CallChain subscribed on the IO scheduler. A false flag is wrapped unchanged by
                // AsyncSource.of, so the caller gets an async value either way.
                if (deletable) {
                    val callable = ActionTask(1, viewModel, bill)
                    val callChain = CallChain(callable)
                    androidx.compose.animation.b_2.subscribeOnIo(FlowSchedulers.Companion, callChain)
                } else {
                    AsyncSource.of(deletable)
                }
            }
            1 -> {
                val receivePaymentConfirm = first as ConversationModel.MessageDivider
                val continuationHeader = second as MessagesDividerState
                val messagesDividerRendering = p1 as ViewerStateHolder
                val builder = ViewerStateHolder.StateHolderBuilder()
                builder.state = messagesDividerRendering.state
                // The divider text comes from the captured message divider, while count, start and
                // end are copied from the captured state.
                builder.state = MessagesDividerState(receivePaymentConfirm.text, continuationHeader.count, continuationHeader.start, continuationHeader.end)
                ViewerStateHolder(builder)
            }
            else -> {
                val content = first as e.d
                val fragment = second as GuideArticleViewerBottomSheetFragment
                val style = p1 as ArticleHeaderStyle
                val creator = b_2.b_3.SUCCESS
                // The attachment icon flag is true whenever content.d is not empty.
                val isAttachmentIconVisible = !content.d.isEmpty()
                val loadUrl = Uri.parse(content.e_3)
                val locale = content.f
                val t = content.g
                val baseUrl = fragment.baseUrl
                val articleContent = b_2.a_2(loadUrl, locale, t, baseUrl)
                val themeColors: ThemeColors = content.i
                val articleBodyTextColor = themeColors.bodyTextColor
                val articleHeaderTextColor = themeColors.headerTextColor
                val articleHeaderBackgroundColor = themeColors.headerBackgroundColor
                // The body text color is passed in three positions and the header background color
                // in two; the other arguments come straight from content and themeColors.
                ArticleHeaderStyle.create(style, articleContent,
                        creator, articleBodyTextColor, articleHeaderTextColor, articleHeaderBackgroundColor,
                        articleBodyTextColor, themeColors.secondaryColor,
                        themeColors.primaryColor,
                        isAttachmentIconVisible, content.h,
                        articleBodyTextColor, articleHeaderBackgroundColor, 24576)
            }
        }
    }
}
