/*
 * Another caseIndex-selected set of untyped callbacks. Case 0 starts a chain of setup steps: it
 * installs ContentNegotiation on an HttpClientConfig with InstallFunction(0), which in turn
 * applies SyncFunction(0) to the Json builder. The remaining cases map payment, department and
 * device-map entities to single values, return constants, or return their input unchanged. Each
 * input is cast to the type its case expects, and a mismatch throws.
 */
package payments.network

import androidx.navigation.fragment.FragmentNavigator
import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap
import com.torvifen.cassanova.bl.payment.entity.Payment
import com.torvifen.cassanova.lite.common.PrinterMachine
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import java.math.BigDecimal
import kotlinx.serialization.json.JsonBuilder
import payment.PaymentType
import app.payment.isUncollectedServices

// Several small callbacks in one class; caseIndex selects which one runs.
class MappingFunction(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val config = input as HttpClientConfig<*>
                // The plugin's Json settings therefore come from SyncFunction(0), not from case 5
                // of this class, which sets only ignoreUnknownKeys.
                config.install(ContentNegotiation.Plugin, InstallFunction(0) as (ContentNegotiation.Config) -> Unit)
                return Unit
            }
            // Returns the String half of the pair and drops the Boolean.
            1 -> return (input as Pair<String, Boolean>).first
            2 -> return Unit
            3 -> {
                // The cast only checks that the input is Unit, and the result is always true.
                input as Unit
                return true
            }
            4 -> {
                // The Boolean's value is not used, and every input of that type gives Unit.
                input as Boolean
                return Unit
            }
            5 -> {
                val builder = input as JsonBuilder
                // Only ignoreUnknownKeys changes here, so the other Json defaults, including
                // strict parsing, stay as they are.
                builder.ignoreUnknownKeys = true
                return Unit
            }
            6 -> {
                // Identity on the messaging SDK's conversation item rendering.
                return input
            }
            7 -> {
                // Identity on the messaging SDK's quick-reply rendering.
                return input
            }
            8 -> {
                val map = input as AlroVioMap
                // True only for CREDITCARD, and any other payment type gives false.
                return map.paymentType == PaymentType.CREDITCARD
            }
            9 -> {
                // The throwable's content is never inspected, so every failure maps to the same
                // one-element list.
                input as Throwable
                return listOf(PrinterMachine.ValidationError.AUTO_CONFIG_FAILED)
            }
            10 -> {
                val sumpUp = input as DepartmentSumpUp
                // Unlike case 4 of InstallFunction, the total is returned with its sign unchanged.
                val decimal: BigDecimal = sumpUp.totalAmount
                return decimal
            }
            11 -> {
                val sumpUp = input as PaymentSumpUp
                val payment: Payment = sumpUp.payment
                return payment.isUncollectedServices
            }
            12 -> {
                val payment = input as Payment
                return payment.amount
            }
            else -> return Unit
        }
    }
}
