/*
 * Maps one argument to a result chosen by kind, and each kind casts the argument to the type it
 * expects, so an argument of another type throws. The kinds cover a value-mode check, builder
 * flags, serializer lookup by class, payment sum-up fields and map-entry formatting. Any kind
 * above 7, or a negative one, falls to the entry formatting.
 */
package androidx.savedstate.serialization

import adapter.ValueMode
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.bl.payment.entity.Payment
import java.math.BigDecimal
import kotlin.reflect.KClass
import on.c
import on.f
import payment.isTicket
import payment.isToBeCollected
import tn.g
import tn.k

/**
 * Shared function body; [kind] selects which of the bundled lambdas runs on the argument.
 */
class a_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> SavedStateConfig_androidKt.a(input as List<*>)
            1 -> (input as ValueMode) == ValueMode.ABSOLUTE
            2 -> {
                input as List<*>
                Unit
            }
            3 -> {
                val builder = input as g
                builder.a = true
                builder.c = true
                Unit
            }
            4 -> {
                val kClass = input as KClass<*>
                // The lookup through ah.b_2.s comes first. f is tried only when sn.o1_2.c accepts
                // the class, and the result is null when neither step gives a serializer.
                var serializer: c<*>? = ah.b_2.s(kClass)
                if (serializer == null) {
                    serializer = if (sn.o1_2.c(kClass)) f(kClass) else null
                }
                if (serializer != null) pn.a_2.d(serializer) else null
            }
            5 -> {
                val totalAmount: BigDecimal = (input as PaymentSumpUp).totalAmount
                totalAmount
            }
            6 -> {
                val payment: Payment = (input as PaymentSumpUp).payment
                payment.isTicket()
            }
            7 -> !(input as Payment).isToBeCollected()
            else -> {
                // The key is appended through un.q0_2.a, followed by a colon and the value's
                // string form.
                val (key, value) = input as Map.Entry<String, k>
                val builder = StringBuilder()
                un.q0_2.a(key, builder)
                builder.append(':').append(value).toString()
            }
        }
    }
}
