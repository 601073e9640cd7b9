/*
 * Packs unrelated one-argument callbacks into one Function1 whose branch is chosen by an index,
 * with invoke declared to return Any?. The branches range from navigation helpers and payment
 * checks to serialization builder tweaks that mutate the builder passed in and return Unit.
 */
package androidx.navigation

import android.view.View
import antiflicker.AntiFlicker
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.lite.common.PrinterMachine
import emissions.Emissions
import app.payment2.ValueHolder
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder
import mappers.ResultMappers
import payments.isCollected

/** Single-argument function whose behaviour is selected by [index]. */
class NullableIndexedLambda(@JvmField val index: Int) : Function1<Any?, Any?> {

    /**
     * The serializer argument is discarded. This constructor only selects branch 7, which clears a
     * descriptor builder's annotations.
     */
    constructor(serializer: on.a_2) : this(7)

    override fun invoke(arg: Any?): Any? {
        when(index) {
            0 -> return NavController.d(arg as PopUpToBuilder)

            1 -> return Navigation.a(arg as View)

            2 -> {
                val antiFlicker = arg as AntiFlicker<*>
                // A missing value becomes a thrown error rather than a null result, so a consumer
                // of branch 2 never receives null.
                return antiFlicker.value ?: throw Throwable("Can't emit null")
            }

            3 -> {
                val args = arg as Array<Any?>
                return ResultMappers.fromArgs(args)
            }

            4 -> {
                val builder = arg as JsonBuilder
                builder.c = true
                return Unit
            }

            5 -> {
                arg as Int
                return Unit
            }

            6 -> {
                arg as su.b_2
                return su.b_2(su.b_2.a_2())
            }

            7 -> {
                val builder = arg as ClassSerialDescriptorBuilder
                builder.annotations = emptyList()
                return Unit
            }

            8 -> {
                val holder = arg as ValueHolder<*>
                return holder.value != null
            }

            9 -> {
                val payment = (arg as PaymentSumpUp).payment
                return isCollected(payment)
            }

            // Branch 10 returns the negated total, so a total of 12.50 becomes -12.50.
            10 -> return (arg as PaymentSumpUp).totalAmount.negate()

            11 -> {
                arg as String
                return " ("
            }
            12 -> {
                arg as Throwable
                return Emissions.of(PrinterMachine.PrinterState.AUTO_CONFIG_FAILED)
            }
            13 -> return arg as uu.a_2
            else -> {
                arg as au.i_2
                return Unit
            }
        }
    }
}
