/*
 * Sends a QR code and a message to one screen through the shared display service, with the code
 * under the key "it".
 */
package com.torvifen.cassanova.manager

class ShowQrJob(
    private val screenId: String,
    private val qrCode: String,
    private val message: String
) {

    suspend fun run() {
        CustomerDisplaySingleton.displayService.value.showQr(
            screenId,
            hashMapOf(
                "it" to qrCode,
            ),
            message
        )
    }
}
