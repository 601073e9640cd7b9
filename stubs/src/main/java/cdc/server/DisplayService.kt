// Stand-in for the customer-display server SDK, whose display device is not available here.
// It keeps what the display would show: the features hidden and the last QR code sent.
package cdc.server

import app.customerdisplay.DisplayFeatureName

class DisplayService {

    /** The features currently hidden on the display. */
    val hiddenFeatures: MutableSet<DisplayFeatureName> = LinkedHashSet()

    /** The screen, values and message of the last QR code shown, or null. */
    var shownQr: Triple<String, Map<String, String>, String>? = null
        private set

    @Synchronized
    fun hideFeature(feature: DisplayFeatureName) {
        hiddenFeatures.add(feature)
    }

    @Synchronized
    fun showQr(screenId: String, values: Map<String, String>, message: String) {
        shownQr = Triple(screenId, values, message)
    }
}
