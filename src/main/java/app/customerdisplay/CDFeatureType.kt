package app.customerdisplay

import kotlinx.serialization.Serializable

/**
 * A feature installed on a customer display, named as its DisplayFeatureName.
 */
@Serializable
enum class CDFeatureType {
    QR,
    BILL,
    SLIDESHOW,
    ERECEIPT,
    SIGNATURE,
    NFC,
}
