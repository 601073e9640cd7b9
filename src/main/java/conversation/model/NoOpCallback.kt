package conversation.model

/**
 * R8 lambda group of the messaging UI's no-argument callbacks; [kind] selects the case. Kind 3 is a
 * carousel button's default click (zendesk.ui.state.ConfigState): it does nothing.
 */
class NoOpCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> Unit
            else -> throw IllegalArgumentException("no case $kind")
        }
    }
}
