/*
 * Acts as a one-argument function that rebuilds a rendering for the screen part chosen by kind,
 * reading target and argument as the view and the state, context or fragment it needs. Each branch
 * casts its inputs to the types of that kind and starts a builder from the input rendering or a
 * fresh one. It then replaces some fields with values or callbacks bound to the view or fragment,
 * and returns a new rendering built from that builder. A kind paired with the wrong target throws
 * ClassCastException at the first cast.
 */
package app.conversation2

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.syvator.ConversationListFragment
import zendesk.ui.android.conversation.form.FormView
import zendesk.ui.android.conversation.imagecell.ImageCellView

/**
 * Rendering updates selected by [kind]: 0 the postback error banner of the conversation screen,
 * 1 a form button, 2 an image cell, any other kind the conversations list screen.
 */
class ScreenRenderingFunction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {
                val view = target as ConversationScreenView
                val context = argument as Context
                val buttonBannerRendering = input as zendesk.ui.android.common.buttonbanner.ButtonBannerRendering
                // The value from view.a.y.w is wrapped in <b> tags and the string is parsed as
                // HTML in compact mode, so that part of the banner title shows in bold.
                val message = context.getString(
                    gs.f.zuia_postback_error_banner_message,
                    "<b>${view.a.y.w}</b>"
                )
                val title: Spanned = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_COMPACT)
                val builder = buttonBannerRendering.a()
                val state = builder.c
                val type = zendesk.ui.android.common.buttonbanner.d.FAILED_BANNER
                val screenState = view.a.y
                val enabled = screenState.v
                val theme = screenState.a
                val backgroundColor = theme.n
                val foregroundColor = theme.o
                // The banner state is rebuilt from the current one. screenState.v and theme.o are
                // each passed in two places, and theme.n in one.
                builder.c = zendesk.ui.android.common.buttonbanner.b_2.a(
                    state, type, null, enabled, foregroundColor, null, backgroundColor, foregroundColor, title, enabled,
                    18
                )
                builder.b = androidx.navigation.k(view, 7)
                return zendesk.ui.android.common.buttonbanner.ButtonBannerRendering(builder)
            }

            1 -> {
                val view = target as FormView
                val formState = argument as lu.v_2
                val formButtonRendering = input as st.a_2
                val builder = formButtonRendering.a()
                // Only field a changes; the other fields stay as the input's own builder returned
                // them.
                builder.a = lu.a0_2(view, formState)
                return st.a_2(builder)
            }

            2 -> {
                val view = target as ImageCellView
                val cellContent = argument as nu.c
                val textCellRendering = input as tu.b_2
                // A fresh builder is used, so only a and g come from the input, and other fields
                // keep the fresh builder's defaults. g is then passed through ImageCellView.b with
                // the cell content and view, and c, d and f are taken from view.e_3.
                val builder = tu.b_2.a_2()
                builder.a = textCellRendering.a
                builder.g = textCellRendering.g
                builder.g = ImageCellView.b(cellContent, view, builder.g)
                builder.c = view.e_3.b
                builder.d = view.e_3.c
                builder.f = view.e_3.d
                return tu.b_2(builder)
            }

            else -> {
                val listState = target as vs.h_2
                val fragment = argument as ConversationListFragment
                val currentRendering = input as vs.g
                // After the input's fields are copied, field i is rebuilt from listState, and
                // fields a through h are set to callbacks bound to the fragment. Every field set
                // here therefore ends up coming from listState or the fragment rather than from
                // the input.
                val builder = vs.g.a_2()
                builder.a = currentRendering.a
                builder.b = currentRendering.b
                builder.c = currentRendering.c
                builder.d = currentRendering.d
                builder.e = currentRendering.e
                builder.g = currentRendering.g
                builder.h = currentRendering.h
                builder.i = currentRendering.i
                builder.i = vs.h_2.a(listState, null, null, null, null, null, false, 0, null, null, 32767)
                builder.a = c7.l_2(fragment, 8)
                builder.b = c7.m_2(fragment, 7)
                builder.c = androidx.navigation.y_2(fragment, 15)
                builder.d = dd.k0(fragment, 10)
                builder.e = androidx.navigation.internal.c(fragment, 17)
                builder.g = bu.c(fragment, 7)
                builder.h = androidx.lifecycle.ZeroArgDispatcher(fragment, 7)
                builder.f = ed.r0_2(fragment, 5)
                return vs.g(builder)
            }
        }
    }
}
