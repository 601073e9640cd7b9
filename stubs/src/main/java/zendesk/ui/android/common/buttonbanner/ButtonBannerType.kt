// Stand-in for the messaging SDK's banner kinds (zendesk.ui.android.common.buttonbanner.ButtonBannerType of the
// Zendesk UI kit, which no registry serves): the two kinds the app's message log shows.
package zendesk.ui.android.common.buttonbanner

enum class ButtonBannerType {
    NEW_MESSAGES,
    SEE_LATEST,
}
