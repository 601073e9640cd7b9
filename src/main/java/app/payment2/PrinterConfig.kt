/*
 * Optional printer connection settings and line width, all defaulting to null.
 */
package app.payment2

data class PrinterConfig(
    val ipAddress: String? = null,
    val port: String? = null,
    val username: String? = null,
    val password: String? = null,
    val lineWidth: Int? = null,
)
