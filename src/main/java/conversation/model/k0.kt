package conversation.model

/**
 * R8 lambda group of the messaging UI's no-argument callbacks; [kind] selects the case. Kind 3 is a
 * button banner's default primary click (zendesk.ui.android.common.buttonbanner.ButtonBannerRendering): it does nothing.
 */
class k0(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> Unit
            else -> throw IllegalArgumentException("no case $kind")
        }
    }
}
