package conversation.model

/**
 * R8 lambda group of the messaging UI's no-argument callbacks; [kind] selects the case. Kind 6 is a
 * button banner's default secondary click (zendesk.ui.android.common.buttonbanner.ButtonBannerRendering): it does nothing.
 */
class o0_2(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> Unit
            else -> throw IllegalArgumentException("no case $kind")
        }
    }
}
