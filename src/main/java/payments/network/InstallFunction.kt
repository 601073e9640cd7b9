/*
 * Bundles unrelated one-argument callbacks behind a single function type and picks one by
 * caseIndex. One case sets up content negotiation with a JSON format. Others read payment flags
 * and types or negate a department total, and the rest pass the input through or return Unit. Each
 * branch casts its untyped input to the type it expects, so pairing a caseIndex with the wrong
 * input throws ClassCastException.
 */
package payments.network

import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.bl.payment.entity.Payment
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import java.math.BigDecimal
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import app.payment.isUncollectedGoods

// Several small callbacks in one class; caseIndex selects which one runs.
class InstallFunction(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Any caseIndex without its own branch returns Unit, the same result as case 6.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val config = input as ContentNegotiation.Config
                // SyncFunction(0) is used as the Json builder action, so this format parses
                // leniently, allows structured map keys and skips unknown keys.
                config.json(Json(builderAction = SyncFunction(0) as (JsonBuilder) -> Unit))
                return Unit
            }
            1 -> return input
            2 -> {
                // Identity on the messaging SDK's quick-reply rendering.
                return input
            }
            3 -> {
                val payment: Payment = (input as PaymentSumpUp).payment
                return payment.isUncollectedGoods
            }
            4 -> {
                val sumpUp = input as DepartmentSumpUp
                // negate keeps the scale, so a total of 12.50 becomes -12.50.
                val decimal: BigDecimal = sumpUp.totalAmount.negate()
                return decimal
            }
            5 -> {
                val payment = input as Payment
                return payment.paymentType
            }
            6 -> return Unit
            else -> return Unit
        }
    }
}
