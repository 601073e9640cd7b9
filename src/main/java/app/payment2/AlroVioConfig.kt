/*
 * Carries optional IP address, port and print-on-POS settings; any field may be null.
 */
package app.payment2

data class AlroVioConfig(
    val ipAddress: String? = null,
    val port: Int? = null,
    val printTicketOnPos: Boolean? = null,
)
