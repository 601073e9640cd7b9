package app.customerdisplay

/**
 * The screens a customer display can show, one per CustomerScreen type.
 */
enum class DisplayFeatureName {
    QR,
    BILL,
    SLIDESHOW,
    ERECEIPT,
    SIGNATURE,
    NFC,
}
