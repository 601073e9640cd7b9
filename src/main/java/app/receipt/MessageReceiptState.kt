/*
 * Describes how a message receipt is shown: label, position, icon visibility, colours and
 * animation. Editor replaces its state with a modified copy on each setter call, so states already
 * read from it stay unchanged.
 */
package app.receipt

import androidx.annotation.ColorInt

data class MessageReceiptState(
    val label: String = "",
    val messageReceiptPosition: ReceiptPosition = ReceiptPosition.NONE,
    val showIcon: Boolean = true,
    @ColorInt val labelColor: Int? = null,
    @ColorInt val iconColor: Int? = null,
    val shouldAnimateReceipt: Boolean = false,
) {
    class Editor {

        /**
         * This property is public and mutable, so callers read the result here. Assigning a whole
         * state is the only way to change label or showIcon.
         */
        var state = MessageReceiptState()

        fun setIconColor(@ColorInt color: Int) {
            state = state.copy(iconColor = color)
        }

        fun setLabelColor(@ColorInt color: Int) {
            state = state.copy(labelColor = color)
        }

        fun setMessageReceiptPosition(messageReceiptPosition: ReceiptPosition) {
            state = state.copy(messageReceiptPosition = messageReceiptPosition)
        }

        fun setShouldAnimateReceipt(shouldAnimateReceipt: Boolean) {
            state = state.copy(shouldAnimateReceipt = shouldAnimateReceipt)
        }
    }
}
