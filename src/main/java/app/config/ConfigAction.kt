/*
 * Applies one of several small conversions or setup steps to its argument, chosen by the mode
 * fixed at construction. Some modes compute a value, such as a tax code or a non-cash flag. Others
 * change a passed builder in place and return Unit, and the rest return the argument unchanged.
 * Callers must pass the type that each mode casts to, or a ClassCastException follows.
 */
package app.config

import app.billing.PaymentMethod
import com.torvifen.cassanova.bl.items.entity.Tax
import json.AnySerializer
import json.DateSerializer
import json.LocalDateTimeSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual
import payment.PaymentType
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.Date
import java.util.concurrent.TimeUnit

@OptIn(ExperimentalSerializationApi::class)
class ConfigAction(val mode: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (mode) {
            0 -> {
                val tax = o as Tax
                // The rate is scaled by 100, truncated to an int and zero-padded to four digits,
                // so 0.19 gives "0019" and 0.075 gives "0007".
                String.format("%04d", tax.rate.multiply(BigDecimal(100)).toInt())
            }
            1 -> {
                val builder = o as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }
            2 -> {
                val builder = o as JsonBuilder
                builder.encodeDefaults = true
                builder.ignoreUnknownKeys = true
                builder.explicitNulls = false
                builder.isLenient = true
                // These contextual registrations let fields marked @Contextual of type
                // LocalDateTime, Date or Any use the app's own serializers.
                builder.serializersModule = SerializersModule {
                    contextual(LocalDateTime::class, LocalDateTimeSerializer)
                    contextual(Date::class, DateSerializer)
                    contextual(Any::class, AnySerializer)
                }
                Unit
            }
            // True for every payment type except cash.
            3 -> (o as PaymentMethod).type != PaymentType.CASH
            // 4: a copy of the messaging SDK's stored state (not served here): handed back as it is.
            4 -> o
            5 -> o
            6 -> {
                val builder = o as okhttp3.OkHttpClient.Builder
                builder.retryOnConnectionFailure(true)
                // In OkHttp a read timeout of zero means reads never time out.
                builder.readTimeout(0L, TimeUnit.SECONDS)
                Unit
            }
            else -> o
        }
    }
}
