/*
 * Acts as one of several small lambdas, picked by kind at construction; invoke casts its argument
 * to the type its branch needs, so a mismatched argument throws ClassCastException.
 */
package payment

import app.billing.PaymentMethod
import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import app.config.ConfigAction
import app.payment.isUncollectedServices
import io.ktor.client.engine.okhttp.OkHttpConfig
import kotlinx.serialization.json.JsonBuilder
import app.payment2.ValueHolder

/** Function object whose body is chosen by [kind]. */
class FunctionDispatcher(val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                (o as JsonBuilder).encodeDefaults = true
                return Unit
            }
            // Flattens one level, so [[a],[b,c]] gives [a,b,c]; each element must be a List.
            1 -> return (o as List<*>).flatMap { it as List<*> }
            2 -> return (o as PaymentMethod).type != PaymentType.CASH
            // A null held value throws a bare Throwable rather than returning null.
            3 -> return (o as ValueHolder<*>).value as AlroVioResult? ?: throw Throwable()
            4 -> return (o as DepartmentSumpUp).totalAmount
            5 -> return (o as PaymentSumpUp).payment.isUncollectedServices
            6 -> return ")"
            7 -> return Unit
            else -> {
                val engineConfig = o as OkHttpConfig
                val block = ConfigAction(6)
                // Chain the new block after the previously configured one.
                engineConfig.config(block as okhttp3.OkHttpClient.Builder.() -> Unit)
                return Unit
            }
        }
    }
}
