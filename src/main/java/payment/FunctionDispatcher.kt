package payment

import billing.PaymentOption
import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import app.config.ConfigAction
import paymenttype.PaymentType
import paymentutil.isUncollectedServices
import tn.JsonBuilder
import app.payment2.ValueHolder

/** Function object whose body is chosen by [kind]. */
class FunctionDispatcher(val kind: Int) : (Any?) -> Any? {

    /**
     * Each kind casts o to its own expected type, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                (o as JsonBuilder).a = true
                return Unit
            }
            1 -> return rj.t_2.G(o as List<*>)
            2 -> return (o as PaymentOption).type != PaymentType.CASH
            // A holder with a null value throws instead of returning null.
            3 -> return (o as ValueHolder<*>).value as AlroVioResult? ?: throw Throwable()
            4 -> return (o as DepartmentSumpUp).totalAmount
            5 -> return isUncollectedServices((o as PaymentSumpUp).payment)
            6 -> return ")"
            7 -> return Unit
            else -> {
                // Every kind other than 0 to 7 takes this branch.
                val engineConfig = o as tg.b_2
                val block = ConfigAction(6)
                // Chain the new block after the previously configured one.
                engineConfig.a_5 = tg.c(engineConfig.a_5, block)
                return Unit
            }
        }
    }
}
