/*
 * Picks one of two bodies for a two-argument function by kind. Kind 0 records a STATE breadcrumb
 * on a Client from a message and a metadata map, then returns null. Any other kind renders Compose
 * content for a TextCellView and returns Unit.
 */
package com.bugsnag.android

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import zendesk.ui.android.conversation.textcell.TextCellView

internal class DualArgLambda(private val target: Any?, private val kind: Int) :
    (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when (kind) {
        // Arguments are cast without checks, so an argument of the wrong type fails with
        // ClassCastException when the function is called.
        0 -> {
            (target as Client).b(BreadcrumbType.STATE, arg1 as String, arg2 as Map<String, Any?>)
            null
        }
        else -> {
            val composer = arg1 as Composer
            val changed = (arg2 as Number).toInt()
            val view = target as TextCellView
            val color = view.j_2
            // Skips the group when nothing changed, otherwise draws the disclaimer inside a trace section
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Start and end events are each emitted only while tracing is in progress.
                if (isTraceInProgress()) {
                    traceEventStart(
                        380514657, changed, -1,
                        "zendesk.ui.android.conversation.textcell.TextCellView.createAiDisclaimerComposeView.<anonymous>.<anonymous> (TextCellView.kt:102)"
                    )
                }
                // Both colour arguments are the view's colour with its alpha replaced by view.h.
                yt.e.a(
                    color.value.copy(alpha = view.h),
                    color.value.copy(alpha = view.h),
                    null, null, null, composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            Unit
        }
    }
}
