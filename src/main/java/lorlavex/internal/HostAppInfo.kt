/*
 * Holds the host app and device details read when building the client payload;
 * deviceOperatingSystem defaults to "Android".
 */
package lorlavex.internal

internal data class HostAppInfo(
    val appPackage: String,
    val appInstallerPackage: String,
    val appName: String?,
    val appVersion: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val deviceOperatingSystem: String = "Android",
    val deviceOperatingSystemVersion: String,
    val deviceCarrierName: String
) {
    companion object
}
