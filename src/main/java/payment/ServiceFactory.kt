package payment

import android.os.Build
import api.SessionHolder
import app.util5.ResourceHelper
import payments.network.Credentials2
import payments.network.ExternalPaymentConfiguration
import payments.network.IExternalPaymentClient

/** Creates lazily initialized instances; [id] selects which one. */
class ServiceFactory(val id: Int) : () -> Any {

    override fun invoke(): Any = when (id) {
        0 -> BaseResponse.serializer()
        1 -> dr.p.a()
        2 -> ir.r0_2.a()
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
            (SessionHolder.apiClient as IExternalPaymentClient).configuration = configuration
            SessionHolder.apiClient!!
        }
        4 -> tn.z_2.a
        else -> Unit
    }
}
