package payment

import android.os.Build
import api.SessionHolder
import app.util5.ResourceHelper
import payments.network.Credentials2
import payments.network.ExternalPaymentConfiguration
import transport.RequestHandler

/** Creates lazily initialized instances; [id] selects which one. */
class ServiceFactory(val id: Int) : () -> Any {

    override fun invoke(): Any = when (id) {
        0 -> BaseResponse.serializer()
        // 1, 2 and 4 were the lazy serializers of libraries (the messaging SDK, kotlinx json) that
        // R8 merged in here; the libraries hold them themselves.
        3 -> {
            // Id 3 needs SessionHolder.apiClient set beforehand, or this throws.
            if (SessionHolder.apiClient == null) {
                throw UnsupportedOperationException("need initialization before call getInstance")
            }
            val credentials = SessionHolder.authManager.credentials
            // Locale list exists from API N; older versions read the single locale. Either way the
            // first locale's language is sent.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ResourceHelper.resources.configuration.locales.get(0)!!
            } else {
                ResourceHelper.resources.configuration.locale!!
            }
            val language = locale.language
            val configuration = ExternalPaymentConfiguration(
                Credentials2(credentials.account, credentials.password),
                "13.0.0",
                SessionHolder.token,
                language!!
            )
            (SessionHolder.apiClient as RequestHandler).configuration = configuration
            SessionHolder.apiClient!!
        }
        else -> Unit
    }
}
