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
import paymentutils.isUncollectedServices
import util.singletonList2

// Several small callbacks in one class; caseIndex selects which one runs.
class MappingFunction(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Each case casts input to the type it expects; a mismatched input throws ClassCastException.
     * Unknown indices return Unit.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val config = input as HttpClientConfig<*>
                // The JSON setup for content negotiation comes from InstallFunction case 0.
                config.install(ContentNegotiation.Plugin, InstallFunction(0) as (ContentNegotiation.Config) -> Unit)
                return Unit
            }
            1 -> return FragmentNavigator.f(input as Pair<String, Boolean>)
            2 -> return Unit
            3 -> {
                input as Unit
                return true
            }
            4 -> {
                input as Boolean
                return Unit
            }
            5 -> {
                val builder = input as JsonBuilder
                builder.c = true
                return Unit
            }
            6 -> {
                val rendering = input as zendesk.ui.android.conversation.item.a_2
                return rendering
            }
            7 -> {
                val rendering = input as zendesk.ui.android.conversation.quickreply.a_2
                return rendering
            }
            8 -> {
                val map = input as AlroVioMap
                // True only for maps whose payment type is credit card; every other type gives
                // false.
                return map.paymentType == PaymentType.CREDITCARD
            }
            9 -> {
                input as Throwable
                // Any failure gives a one-element list holding the auto-config-failed state; the
                // throwable itself is discarded.
                return singletonList2(PrinterMachine.State.AUTO_CONFIG_FAILED)
            }
            10 -> {
                val sumpUp = input as DepartmentSumpUp
                val decimal: BigDecimal = sumpUp.totalAmount
                return decimal
            }
            11 -> {
                val sumpUp = input as PaymentSumpUp
                val payment: Payment = sumpUp.payment
                return isUncollectedServices(payment)
            }
            12 -> {
                val payment = input as Payment
                // Returns the amount unchanged, with no sign flip or rounding.
                return payment.amount
            }
            else -> return Unit
        }
    }
}
