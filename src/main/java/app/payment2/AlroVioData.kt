/*
 * Immutable device record with an id, user-set connection fields, per-model flags saying which
 * fields are required, and the accepted payment types. Each instance built without an id gets a
 * new value from DeviceLicenseUtils.newUuid().
 */
package app.payment2

import app.util5.DeviceLicenseUtils

data class AlroVioData(
    val alroVioId: String = DeviceLicenseUtils.newUuid(),
    val description: String? = null,
    val model: String? = null,
    val ipAddressRequired: Boolean = false,
    val ipAddress: String? = null,
    val portRequired: Boolean = false,
    val port: Int? = null,
    val paymentTypeCreditCard: Boolean = false,
    val paymentTypeCashCard: Boolean = false,
    val printTicketOnPosRequired: Boolean = false,
    val printTicketOnPos: Boolean? = null,
)
