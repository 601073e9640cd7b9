/*
 * Builds a value by kind from two captured objects and the argument it receives. Kind 1 adds two
 * elements, "first" and "second", to a class serial descriptor, using the descriptors of the two
 * captured serializers. Any other kind builds a new text-cell state from a captured button and
 * view.
 */
package app.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * Kinds R8 merged into SwitchFunction1 besides kind 0 (the home items list): a serial descriptor's
 * elements and the messaging SDK's text-cell state, which no file constructs. Kept out of the build.
 */
class SwitchFunction1UncalledCases(
    val kind: Int,
    val first: Any,
    val second: Any
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            1 -> {
                val firstSerializer = first as KSerializer<*>
                val secondSerializer = second as KSerializer<*>
                val builder = it as ClassSerialDescriptorBuilder
                // Elements are added in this order, so "first" gets index 0 and "second" gets
                // index 1. Neither element carries any annotations.
                builder.element("first", firstSerializer.descriptor, emptyList())
                builder.element("second", secondSerializer.descriptor, emptyList())
                return Unit
            }
            else -> {
                val button = first as xt.a_2
                val view = second as TextCellView
                val state = it as xt.e
                val text = button.a
                val supported = button.d
                // The button's d flag picks which one of the two colour pairs from the view is
                // used for both the fill and the border.
                val fillColor = if (supported) view.a.g.m else view.a.g.o
                val borderColor = if (supported) view.a.g.l else view.a.g.n
                // Apart from the two colours, every argument comes from the button, except the
                // eighth, which is always false, and the last, which is taken from the incoming
                // state.
                return xt.e(
                    text,
                    button.b,
                    supported,
                    button.e,
                    borderColor,
                    fillColor,
                    button.f,
                    false,
                    button.g,
                    state.j
                )
            }
        }
    }
}
