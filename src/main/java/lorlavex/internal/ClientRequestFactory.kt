/*
 * Builds the client payload for an integration. Host app and device details from HostAppInfo, the
 * SDK version and the locale tag are packed into a ClientInfo. That ClientInfo is then wrapped
 * with the ids and the optional push token in a ClientDto.
 */
package lorlavex.internal

import app.form.field.ClientDto
import app.form.field.ClientInfo
import zendesk.core.ui.android.internal.local.LocaleProvider

internal class ClientRequestFactory(
    private val sdkVersion: String,
    private val hostAppInfo: HostAppInfo,
    private val localeProvider: LocaleProvider,
) {
    /**
     * The push token may be null and is passed on as given; nothing is cached, so each call reads
     * the locale again.
     */
    fun buildRequest(integrationId: String, clientId: String, pushNotificationToken: String?): ClientDto {
        val clientInfo = ClientInfo(
            mobileSdkAppId = hostAppInfo.appPackage,
            mobileSdkAppName = hostAppInfo.appName,
            mobileSdkVersion = sdkVersion,
            deviceName = "${hostAppInfo.deviceManufacturer} ${hostAppInfo.deviceModel}",
            deviceOs = hostAppInfo.deviceOperatingSystemVersion,
            deviceAppStoreId = hostAppInfo.appInstallerPackage,
            deviceCarrierName = hostAppInfo.deviceCarrierName,
            deviceLocale = localeProvider.a().toLanguageTag()
        )
        return ClientDto(
            id = clientId,
            integrationId = integrationId,
            pushNotificationToken = pushNotificationToken,
            appVersion = hostAppInfo.appVersion,
            info = clientInfo
        )
    }
}
