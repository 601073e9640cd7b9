/*
 * Maps each screen variant to a feature name and an integer code. Both whens cover every subclass
 * with no else branch, so adding a subclass stops compiling until it is mapped here.
 */
package app.customerdisplay

fun CustomerScreen.toScreenType(): DisplayFeatureName = when(this) {
    is Qr -> DisplayFeatureName.QR
    is Bill -> DisplayFeatureName.BILL
    is Slideshow -> DisplayFeatureName.SLIDESHOW
    is EReceipt -> DisplayFeatureName.ERECEIPT
    is Signature -> DisplayFeatureName.SIGNATURE
    is NFC -> DisplayFeatureName.NFC
}

/**
 * Codes run 0 to 5 but do not follow declaration order: Slideshow is 0, Bill 1 and Qr 2.
 */
fun CustomerScreen.toTypeCode(): Int = when(this) {
    is Qr -> 2
    is Bill -> 1
    is Slideshow -> 0
    is EReceipt -> 3
    is Signature -> 4
    is NFC -> 5
}
