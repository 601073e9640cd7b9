package app.serial

import kotlinx.serialization.Serializable

/**
 * A way of delivering the e-receipt that the customer picks on the display. EMAIL is the one the
 * first commit names (the receipt settings' default).
 */
@Serializable
enum class CDEReceiptType {
    EMAIL
}
