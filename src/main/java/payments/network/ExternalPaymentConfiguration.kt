/*
 * Holds the credentials, API version, base domain and language that payment requests are built
 * from.
 */
package payments.network

public data class ExternalPaymentConfiguration(
    val credentials: Credentials2 = Credentials2("", ""),
    val apiVersion: String = "",
    val domain: String = "https://api.staging.example",
    val language: String = "IT"
)
