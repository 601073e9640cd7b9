/*
 * Groups the app version with device, sales point and account identifiers.
 */
package app.billing

data class LicenseInformation(
    val appVersion: String,
    val deviceID: String,
    val salesPointID: String,
    val accountName: String
)
