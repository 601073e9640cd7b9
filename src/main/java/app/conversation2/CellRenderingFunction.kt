/*
 * Acts as a one-argument function whose behaviour is fixed by kind at construction. Kind 0
 * forwards the input text to the view model held in argument, together with the conversation id
 * held in target. Any other kind rebuilds the input rendering with a fresh builder and passes its
 * d field through a function built from the cell data and the view.
 */
package app.conversation2

import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * Kind 0 forwards the composer text of a conversation to the screen's view model;
 * any other kind updates a text cell rendering with the view's click listeners.
 */
class CellRenderingFunction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {
                val conversationId = target as String?
                val viewModel = argument as zendesk.messaging.android.internal.conversationscreen.k
                val composerText = input as String
                // A null id skips the call, and Unit is still returned. A null input fails
                // earlier, at the cast to a non-null String.
                if (conversationId != null) {
                    viewModel.e(
                        zendesk.messaging.android.internal.conversationscreen.b_2.e(conversationId, composerText)
                    )
                }
                return Unit
            }

            else -> {
                val view = target as TextCellView
                val cellData = argument as xt.a_2
                val cellRendering = input as xt.d
                val builder = xt.d.a_2()
                builder.a = cellRendering.a
                builder.c = cellRendering.b
                builder.b = cellRendering.c
                builder.d = cellRendering.d
                builder.d = ed.s0_2(2, cellData, view).invoke(builder.d) as xt.e
                builder.a = view.a.c
                builder.c = view.a.d
                builder.b = view.a.f
                return xt.d(builder)
            }
        }
    }
}
