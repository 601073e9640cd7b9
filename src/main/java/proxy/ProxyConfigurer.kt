/*
 * Holds four untyped slots whose contents depend on the constructor. The first constructor stores
 * a conversation kit, messaging, feature flags and settings. The second stores a logger, the proxy
 * string, the secret and a freshly built HMAC HttpClientConfig. applyProxy reads claims as that
 * HttpClientConfig and fills its proxy, proxy authorization and password authentication from the
 * provider's store proxy info. When no provider is given, it logs through context instead.
 */
package proxy

import client.HttpClientConfig
import com.pax.market.android.app.sdk.dto.StoreProxyInfo
import conversation.ConversationKit
import app.featureflags.FeatureFlagManager
import java.net.InetSocketAddress
import java.net.PasswordAuthentication
import java.net.Proxy
import messaging.Messaging
import settings.Settings
import to.Logger
import to.LoggerFactory

open class ProxyConfigurer {

    @JvmField
    val context: Any?

    @JvmField
    val descriptor: Any?

    @JvmField
    val application: Any?

    @JvmField
    val claims: Any?

    constructor(
        lorlaVex: ConversationKit,
        messaging: Messaging,
        featureFlagManager: FeatureFlagManager,
        settings: Settings
    ) {
        this.context = lorlaVex
        this.descriptor = messaging
        this.application = featureFlagManager
        this.claims = settings
    }

    fun applyProxy(provider: com.pax.market.android.app.sdk.c?) {
        // The cast needs claims to be an HttpClientConfig. That holds for the string constructor;
        // with the first constructor it holds only if the Settings passed is one, otherwise a
        // ClassCastException is thrown.
        val config = claims as HttpClientConfig
        if (provider != null) {
            val info: StoreProxyInfo? = provider.b()
            val authentication: PasswordAuthentication? = null
            val proxy: Proxy?
            if (info != null) {
                // Type 1 selects an HTTP proxy and type 2 a SOCKS proxy at info.host:info.port.
                // Any other type gives NO_PROXY, while missing info leaves proxy null instead. For
                // example, type 2 with port 1080 yields a SOCKS proxy on port 1080 of that host.
                val type = info.type
                proxy =
                    if (type != 1) {
                        if (type != 2) {
                            Proxy.NO_PROXY
                        } else {
                            Proxy(Proxy.Type.SOCKS, InetSocketAddress(info.host, info.port))
                        }
                    } else {
                        Proxy(Proxy.Type.HTTP, InetSocketAddress(info.host, info.port))
                    }
            } else {
                proxy = null
            }
            config.proxy = proxy
            val info1: StoreProxyInfo? = provider.b()
            // proxyAuthorization becomes null when there is no info.
            config.proxyAuthorization = info1?.authorization
            // Credentials are built only when the info and its username are both non-null, and a
            // null password becomes an empty char array. Otherwise passwordAuthentication is set
            // to null.
            config.passwordAuthentication =
                if (provider.b() != null && provider.b().username != null) {
                    PasswordAuthentication(
                        provider.b().username,
                        provider.b().password
                            ?: CharArray(0)
                    )
                } else {
                    authentication
                }
            return
        }
        (context as Logger).log("Proxy delegate is NULL, please set it before using proxy!")
    }

    constructor(
        manifest: String?,
        rawKey: String?,
        secret: String?,
        proxy: String?
    ) {
        this.context = LoggerFactory.getLogger(ProxyConfigurer::class.java.simpleName)
        this.descriptor = proxy
        this.application = secret
        val config = HttpClientConfig()
        // The secret is kept both in application and inside the config, and the proxy string only
        // in descriptor. Neither is parsed here.
        config.authType = "hmac"
        config.key = rawKey
        config.secret = secret
        config.setManifest(manifest)
        this.claims = config
    }
}
