// Stand-in for the messaging SDK's banner state (zendesk.ui.android.common.buttonbanner.ButtonBannerState of the
// Zendesk UI kit, which no registry serves): what a button banner shows, in the order the app's code copies it.
package zendesk.ui.android.common.buttonbanner

data class ButtonBannerState(
    val type: ButtonBannerType? = null,
    val text: String? = null,
    val closable: Boolean? = null,
    val backgroundColor: Int? = null,
    val pressedBackgroundColor: Int? = null,
    val textColor: Int? = null,
)
