/*
 * Sealed set of screens a customer display can show, serialized polymorphically. Each subclass's
 * @SerialName value (QR, BILL, SLIDESHOW, ERECEIPT, SIGNATURE, NFC) is the type tag written into
 * the data, so renaming one stops older payloads from decoding. Slideshow, Signature and NFC carry
 * no fields and are singletons.
 */
package app.customerdisplay

import app.serial.CDEReceiptType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class CustomerScreen {
    companion object;
}

@Serializable
@SerialName("QR")
data class Qr(
    val value: String,
    val message: Map<String, String>,
    val qrType: String?
) : CustomerScreen() {

    companion object;
}

@Serializable
@SerialName("BILL")
data class Bill(
    val bill: CDBill
) : CustomerScreen() {
    companion object;
}

@Serializable
@SerialName("SLIDESHOW")
data object Slideshow : CustomerScreen()

@Serializable
@SerialName("ERECEIPT")
data class EReceipt(
    @SerialName("ereceiptTypes")
    val eReceiptTypes: List<CDEReceiptType>,
    val email: String?,
    val customer: String?
) : CustomerScreen() {
    companion object;
}

@Serializable
@SerialName("SIGNATURE")
data object Signature: CustomerScreen()

@Serializable
@SerialName("NFC")
data object NFC: CustomerScreen()
