package app.serial

import kotlinx.serialization.Serializable

/**
 * A way of delivering the e-receipt that the customer picks on the display. The first commit
 * names none of its constants.
 */
@Serializable
enum class CDEReceiptType
